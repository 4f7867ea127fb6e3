/*
 * Binds an empty-state panel to an EmptyViewModel3. The message text fills emptyText, the
 * observable drawable becomes emptyView's background, and emptyText gets a color from resources.
 * mDirtyFlags uses 0x1 for visible, 0x2 for drawable, 0x4 for isNight, 0x8 for the view model and
 * 0x10 for a full rebind. executeBindings adds bits on its local copy: reading visible sets 0x80
 * or 0x100, which lead to reading the message, and reading isNight sets 0x200 or 0x400, which lead
 * to reading the drawable. The views are then set by the five original bits.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrelor.android.R;

public class NightTextBinding4 extends IncludeCommonLayoutEmptyViewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookups: all three slots of mapBindings are views whose tags the constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NightTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public NightTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, ids 0 to 3, as dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.emptyView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // Only the full-rebind bit 0x10 is left, and it passes 0x19, 0x1e and 0x1c, so the first
        // pass sets the text, the background and the color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Accepts variable id 2 only; any other id returns false.
        if (2 == variableId) {
            setViewModel((app.viewmodel2.EmptyViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel2.EmptyViewModel3 ViewModel) {
        // Local field 3 carries the view model's own notifications. Bit 0x8 is in every mask, so a
        // new view model refreshes all three views.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 visible, 1 drawable, 2 isNight, 3 the view
        // model.
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onIconChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((app.viewmodel2.EmptyViewModel3) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        // Handles visible: field id 0 marks 0x1, and other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onIconChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelDrawable, int fieldId) {
        // Handles drawable: field id 0 marks 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        // Handles isNight: field id 0 marks 0x4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onViewModelChanged(app.viewmodel2.EmptyViewModel3 ViewModel, int fieldId) {
        // Handles the view model: field id 0 marks 0x8.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits raised during the pass stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelVisible = null;
        app.viewmodel2.EmptyViewModel3 viewModel = this.viewModel;
        boolean viewModelIsNight = false;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelDrawable = null;
        android.graphics.drawable.Drawable viewModelDrawableGet = null;
        boolean viewModelVisibleBooleanViewVisibleViewGONE = false;
        androidx.databinding.ObservableBoolean viewModelIsNight1 = null;
        int CalculateCommonresColorTxt505D66mboundView2AndroidColorWhite = 0;
        java.lang.String viewModelMessageText = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // visible's value picks 0x100 when true and 0x80 otherwise. Either bit passes the
            // 0x180 test below, so getMessageText is read whenever this block runs.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }
                // Registered even when null, so local field 0 follows the current view model.
                updateRegistration(0, viewModelVisible);

                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleBooleanViewVisibleViewGONE = viewModelVisible.get();
                }
                if(viewModelVisibleBooleanViewVisibleViewGONE) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The mask includes the drawable bit 0x2 because the drawable is read only after
            // isNight sets 0x200 or 0x400. For example, a drawable change gives 0x2, which misses
            // 0x19 and 0x1c, rereads isNight, sets 0x200 or 0x400, then rereads the drawable and
            // sets only emptyView's background.
            if ((dirtyFlags & 0x1eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight1 = viewModel.isNight;
                }
                updateRegistration(2, viewModelIsNight1);

                if (viewModelIsNight1 != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNight = viewModelIsNight1.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelIsNight) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelIsNight) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The color is color_txt_505D66 whichever way isNight points. It is fetched only
                // when isNight, the view model or a full rebind is dirty.
                if((dirtyFlags & 0x1cL) != 0) {
                    CalculateCommonresColorTxt505D66mboundView2AndroidColorWhite = getColorFromResource(emptyText, R.color.color_txt_505D66);
                }
            }
        }
        // Reached whenever the visible block ran, since that block always sets one of these bits;
        // a null view model leaves the message null.
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel::getMessageText
                    viewModelMessageText = viewModel.getMessageText();
                }
        }
        // Reached whenever the isNight block ran. Registering local field 1 here makes later
        // drawable changes arrive at onIconChanged.
        if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.drawable
                    viewModelDrawable = viewModel.drawable;
                }
                updateRegistration(1, viewModelDrawable);

                if (viewModelDrawable != null) {
                    // read viewModel.drawable.get()
                    viewModelDrawableGet = viewModelDrawable.get();
                }
        }
        java.lang.String viewModelMessageTextViewModelMessageTextNull = null;
        android.graphics.drawable.Drawable viewModelDrawableViewModelDrawableNull = null;

        // The values are copied only under the masks that apply them; when a mask misses, its copy
        // stays null and is never used.
        if ((dirtyFlags & 0x19L) != 0) {

                viewModelMessageTextViewModelMessageTextNull = viewModelMessageText;
        }
        if ((dirtyFlags & 0x1eL) != 0) {

                viewModelDrawableViewModelDrawableNull = viewModelDrawableGet;
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.emptyView, viewModelDrawableViewModelDrawableNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelMessageTextViewModelMessageTextNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.emptyText.setTextColor(CalculateCommonresColorTxt505D66mboundView2AndroidColorWhite);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
