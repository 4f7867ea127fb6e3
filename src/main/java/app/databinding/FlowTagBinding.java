/*
 * Binds a SearchLabelViewModel to a ConstraintLayout row with two bound text views and a
 * TagFlowLayout. The model is observed in slot 2, and executeBindings observes its keyword
 * ObservableField in slot 0 and its isNight ObservableBoolean in slot 1. onFieldChange turns
 * changes from these slots into bits of mDirtyFlags. On each pass the keyword is written to
 * moreText and both text colors are set. The model's click listener is attached to titleText and
 * also decides its visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.viewmodel2.SearchLabelViewModel;

public class FlowTagBinding extends ItemSearchLabelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // flow_tag has no binding expression, so it is found by id and stored at index 3 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flow_tag, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FlowTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are gathered: 0 the root, 1 and 2 the two bound text views, and 3 the flow
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FlowTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (TagFlowLayout) bindings[3]
            , (TextView) bindings[2]
            , (SerifRegularTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches every mask tested in executeBindings (0xd, 0xe and 0xc), so the
                // first pass applies everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((SearchLabelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchLabelViewModel Item) {
        // Observes the new model in slot 2; a null model drops the previous registration.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextChanged((ObservableField) object, fieldId);
            case 1 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((SearchLabelViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets the keyword bit 0x1, which only the 0xd tests include.
     */
    public final boolean onTextChanged(ObservableField<String> ViewModelKeyword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x2, which is tested only by the 0xe masks that handle the colors.
     */
    public final boolean onNightChanged(ObservableBoolean ViewModelIsNight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 is part of every mask, so any model change reruns all three sections of
     * executeBindings.
     */
    public final boolean onViewModelChanged(SearchLabelViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        View.OnClickListener itemClickListenerGetClickListener = null;
        SearchLabelViewModel Item = mItem;
        String moreTextKeywordString = null;
        int titleTextColor = 0;
        boolean viewModelIsNightGet = false;
        ObservableBoolean ViewModelIsNight = null;
        ObservableField<String> ViewModelKeyword = null;
        int moreTextColor = 0;

        synchronized(this) {
            // Copied and cleared together under the lock, so a change made during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (Item != null) {
                        ViewModelKeyword = Item.getKeyword();
                    }
                    // Observing the current keyword field makes later edits to it reach
                    // onTextChanged. With a null item or field, slot 0 is unregistered and a null
                    // string is passed to moreText.
                    updateRegistration(0, ViewModelKeyword);


                    if (ViewModelKeyword != null) {
                        moreTextKeywordString = ViewModelKeyword.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Item != null) {
                        viewModelIsNightGet = false;
                        ViewModelIsNight = Item.isNight;
                    }
                    updateRegistration(1, ViewModelIsNight);


                    // Without an observable the flag stays false, which selects the day bits.
                    if (ViewModelIsNight != null) {
                        viewModelIsNightGet = ViewModelIsNight.get();
                    }
                // These bits are added to the local copy only; for example, night adds 0x20 and
                // 0x80, and day adds 0x10 and 0x40.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsNightGet) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }


                    // the same colors are used in day and night mode
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                    moreTextColor = ViewDataBinding.getColorFromResource(moreText, R.color.color_txt_28354A);
            }
            // 0xc means item or invalidate all, since the listener can change only when the model
            // itself changes.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (Item != null) {
                        itemClickListenerGetClickListener = Item.getClickListener();
                    }
            }
        }
        // For example, a keyword change gives 0x1, which fails 0xc, so the listener and the
        // visibility are left as they were.
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleText.setOnClickListener(itemClickListenerGetClickListener);
            // shown only when there is something to click
            BaseBindingAdapter.visible(this.titleText, (itemClickListenerGetClickListener) != (null));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.titleText.setTextColor(titleTextColor);
            this.moreText.setTextColor(moreTextColor);
        }
        // Runs for a keyword change, an item change or a full invalidation; a night change alone
        // (0x2) skips it, since 0x2 & 0xd is 0.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.moreText, moreTextKeywordString);
        }
    }
    // dirty flags: 0x1 keyword, 0x2 isNight, 0x4 item, 0x8 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
