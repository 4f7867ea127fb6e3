/*
 * Binds a SearchTitleModel to a row holding a LinearLayout, a dot ImageView and a title TextView.
 * Three observable slots feed mDirtyFlags: slot 0 is the model's title ObservableField, slot 1 its
 * isNight ObservableBoolean and slot 2 the model itself, each mapped to one bit by onFieldChange.
 * executeBindings snapshots the bits and splits the work by mask. 0xd (title, item, invalidate
 * all) refreshes the title text, and 0xe (isNight, item, invalidate all) refreshes the dot
 * drawable and the text color.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import search.item.SearchTitleModel;

public class DotIndicatorBinding extends ItemSearchTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final ImageView dotView;

    public DotIndicatorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: index 0 a LinearLayout, 1 the dot ImageView and 2 a TextView;
        // the first and last are handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DotIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one for each case in onFieldChange.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        this.dotView = (ImageView) bindings[1];
        this.dotView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both 0xd and 0xe, so the first pass sets the text, the color
                // and the drawable.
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
     * Only variable id 2 is recognised; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((SearchTitleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SearchTitleModel Item) {
        // The model is observed in slot 2; a null model removes the previous registration.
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
                return onTitleChanged((ObservableField) object, fieldId);
            case 1 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((SearchTitleModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1, which only the 0xd tests include, so a title change updates the text
     * but not the color or the dot.
     */
    public final boolean onTitleChanged(ObservableField<String> ViewModelTitle, int fieldId) {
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
     * Bit 0x2 is tested only by the 0xe masks, so a night change reapplies the color and the dot
     * but leaves the text alone.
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
    public final boolean onViewModelChanged(SearchTitleModel ViewModel, int fieldId) {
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
        ObservableField<String> ViewModelTitle = null;
        int titleTextColor = 0;
        SearchTitleModel Item = mItem;
        boolean isNightGet = false;
        ObservableBoolean ViewModelIsNight = null;
        String titleTextTitleGet = null;
        Drawable dotDrawable = null;

        synchronized(this) {
            // Taken and cleared under the lock, so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (Item != null) {
                        ViewModelTitle = Item.title;
                    }
                    // Observing the current title field keeps the text live. A null item or title
                    // unregisters slot 0, and the text value passed below is then null.
                    updateRegistration(0, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        titleTextTitleGet = ViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (Item != null) {
                        ViewModelIsNight = Item.isNight;
                    }
                    updateRegistration(1, ViewModelIsNight);


                    if (ViewModelIsNight != null) {
                        isNightGet = ViewModelIsNight.get();
                    }
                // Always true inside this branch. Exactly one pair of bits is added, and only to
                // the local copy; for example, isNight true adds 0x20 and 0x80.
                if((dirtyFlags & 0xeL) != 0) {
                    if(isNightGet) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }


                    // the same color and dot are used in day and night mode
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                    // The drawable is resolved through the dot view's own context each time this
                    // branch runs.
                    dotDrawable = AppCompatResources.getDrawable(dotView.getContext(), R.drawable.shape_dot_a1a8ad);
            }
        }
        // For example, a title change alone gives 0x1, which fails 0xe, so the dot and the color
        // are left as they were.
        if ((dirtyFlags & 0xeL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.dotView, dotDrawable);
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextTitleGet);
        }
    }
    // dirty flags: 0x1 title, 0x2 isNight, 0x4 item, 0x8 invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
