/*
 * Binds an EmptyViewModel2 to a layout made of a root LinearLayout, an ImageView and the inherited
 * title and message text views. setViewModel and the observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the model, and writes only the views whose bits were set. The model is watched as
 * local field 1 and its isNight ObservableBoolean as local field 0, so a change to either marks
 * the binding dirty again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

/**
 * Concrete binding whose superclass holds the viewModel field and the messageText and titleText
 * views that this class tags and fills.
 */
public class ItemIconTextBinding extends IncludeCommonEmptyViewBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id, so the bindings array holds only the views that
     * mapBindings finds through their binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView mboundView1;

    /**
     * Walks the root's view tree into a 4-slot array: slot 0 is the root LinearLayout, 1 the
     * ImageView, 2 the title and 3 the message, matching the casts in the next constructor.
     */
    public ItemIconTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemIconTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: 0 for isNight and 1 for the view model, the
        // ids that onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker used during mapping before setRootTag
        // stores this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-rebind bit and
        // schedules the first pass, so every view is filled once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the full-rebind bit, and both masks in
                // executeBindings (0x7 and 0x6) contain it, so this one bit refreshes every view.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for viewModel; any other id leaves the binding unchanged and
        // returns false.
        if (2 == variableId) {
            setViewModel((app.viewmodel2.EmptyViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel2.EmptyViewModel2 ViewModel) {
        // Moves the change listener from the previous model to this one under local field 1 before
        // storing it, so later notifications from the new model reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding with property id 2, the same id that setVariable maps
        // to viewModel.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the
        // superclass that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((app.viewmodel2.EmptyViewModel2) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsNight(androidx.databinding.ObservableBoolean IsNight, int fieldId) {
        // Only property id 0, the id of a whole-value change, sets bit 0x1; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel2.EmptyViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while the
            // views are being written sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel2.EmptyViewModel2 viewModel = this.viewModel;
        int viewModelMessageTextGetColor = 0;
        int viewModelTitleTextGetColor = 0;
        androidx.databinding.ObservableBoolean isNight = null;
        java.lang.String viewModelTitleGet = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        java.lang.String viewModelMessageGet = null;
        boolean isNightGet = false;

        // 0x7 covers isNight (0x1), the model (0x2) and the full-rebind bit (0x4).
        if ((dirtyFlags & 0x7L) != 0) {


                // Icon, title and message are read only when the model bit or the full-rebind bit
                // is set; with a null model all three stay null and the views are cleared.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.icon
                    viewModelIconGet = viewModel.getIcon();
                    // read viewModel.title
                    viewModelTitleGet = viewModel.getTitle();
                    // read viewModel.message
                    viewModelMessageGet = viewModel.getMessage();
                }


                if (viewModel != null) {
                    // read viewModel.isNight
                    isNight = viewModel.isNight;
                }

                // Re-registers local field 0 on the current isNight, or on null, which drops the
                // listener held on a previous model's isNight.
                updateRegistration(0, isNight);


                if (isNight != null) {
                    // read viewModel.isNight.get()
                    isNightGet = isNight.get();
                }
            // Records the branch taken on isNight (0x10 and 0x40 when true, 0x8 and 0x20 when
            // false); these bits live only in the local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(isNightGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read @color/color_txt_333333
                viewModelMessageTextGetColor = getColorFromResource(this.messageText, R.color.color_txt_333333);
                // read @color/color_txt_333333
                viewModelTitleTextGetColor = getColorFromResource(this.titleText, R.color.color_txt_333333);
        }
        // Example: isNight changing alone gives dirtyFlags 0x1, which fails this 0x6 test, so the
        // icon and texts stay as they were while the colors below are set again.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIconGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.messageText.setTextColor(viewModelMessageTextGetColor);
            this.titleText.setTextColor(viewModelTitleTextGetColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isNight
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !viewModel.isNight.get()
        flag 4 (0x10L): viewModel.isNight.get()
        flag 5 (0x20L): !viewModel.isNight.get()
        flag 6 (0x40L): viewModel.isNight.get()
    flag mapping end*/
}
