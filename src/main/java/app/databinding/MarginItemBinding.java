/*
 * Binds a SpaceLineViewModel to a LinearLayout root and one child View, contentView. The binding
 * sets the root's background and contentView's background, alpha, width, height and side margins.
 * Five observables sit in slots 0 to 4: getVisibilityState(), getNightState(), the model,
 * getAlpha() and getLineHeight(). A change to any of them sets one bit in mDirtyFlags.
 * executeBindings tests masks built from those bits, so a change redoes only the view updates that
 * depend on it. All reads and writes of the flags happen under a lock on the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MarginItemBinding extends IncludeSpaceLineBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final android.util.SparseIntArray viewsWithIds = null;


    public MarginItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped, so the two slots come only from tagged views: slot 0 the root
        // LinearLayout, slot 1 contentView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public MarginItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.contentView = (android.view.View) bindings[1];
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask tested in executeBindings (0x24, 0x25, 0x26, 0x2c,
                // 0x34), so the first pass sets every view property.
                mDirtyFlags = 0x20L;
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
        // Only variable id 2 is accepted and goes to setItem; the cast throws ClassCastException
        // for another type, and other ids return false.
        if (2 == variableId) {
            setItem((app.viewmodel2.SpaceLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.viewmodel2.SpaceLineViewModel ViewModel) {
        // Slot 2 follows the model itself; its whole-object notices arrive in onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mItem = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in every mask, so a new item refreshes everything, including margins
            // that have no observable of their own.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 getVisibilityState(), 1
        // getNightState(), 2 the model, 3 getAlpha(), 4 getLineHeight().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMarginValue((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((app.viewmodel2.SpaceLineViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            // Slot 4 is registered with getLineHeight(). This handler sets 0x10, which the 0x34
            // height mask picks up.
            case 4 :
                return onChangeViewModelTextColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelMarginValue(androidx.databinding.ObservableInt ViewModelMarginValue, int fieldId) {
        // Each handler below reacts only to field id 0, the id a plain observable reports from
        // set(), and sets just its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel2.SpaceLineViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAlpha(androidx.databinding.ObservableFloat ViewModelAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTextColor(androidx.databinding.ObservableInt ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMarginRight = 0;
        int viewModelMarginLeft = 0;
        android.graphics.drawable.Drawable viewModelSelectedDrawable = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        android.graphics.drawable.Drawable viewModelTopDrawable = null;
        boolean viewModelSelected_get = false;
        app.viewmodel2.SpaceLineViewModel viewModel = this.mItem;
        int viewModelLineHeight_get = 0;
        android.graphics.drawable.Drawable viewModelBottomDrawable = null;
        float viewModelAlpha_get = 0f;
        androidx.databinding.ObservableInt viewModelMarginValue = null;
        int viewModelMarginValue_get = 0;
        androidx.databinding.ObservableInt viewModelLineHeight = null;
        androidx.databinding.ObservableFloat viewModelAlpha = null;
        android.graphics.drawable.Drawable viewModelLeftDrawable = null;

        if ((dirtyFlags & 0x3fL) != 0) {


                // Margins come from plain getters with no observable, so only a new item (0x4) or
                // a full pass (0x20) rereads them.
                if ((dirtyFlags & 0x24L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.marginRight
                            viewModelMarginRight = viewModel.getMarginRight();
                            // read viewModel.marginLeft
                            viewModelMarginLeft = viewModel.getMarginLeft();
                        }
                }
                // Width comes from getVisibilityState(). Slot 0 is re-registered to the current
                // model's observable, and a null model or observable leaves the width at 0.
                if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.marginValue
                        viewModelMarginValue = viewModel.getVisibilityState();
                    }
                    updateRegistration(0, viewModelMarginValue);


                    if(viewModelMarginValue != null) {
                        // read viewModel.marginValue.get()
                        viewModelMarginValue_get = viewModelMarginValue.get();
                    }
                }
                // getNightState() selects between drawables, and slot 1 listens to it.
                if ((dirtyFlags & 0x26L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getNightState();
                    }
                    updateRegistration(1, viewModelSelected);


                    if(viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelected_get = viewModelSelected.get();
                    }
                    // Decides which drawables to fetch: true adds 0x80 (bottom) and 0x200 (left),
                    // false adds 0x40 (top) and 0x100 (left). Example: a pass started by 0x2 with
                    // the state true ends with 0x282, so bottom and left are read and top is
                    // skipped.
                    if((dirtyFlags & 0x26L) != 0) {
                        if(viewModelSelected_get) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                // Slot 3 follows getAlpha(). With a null model the value stays 0f and is still
                // applied below.
                if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.alpha
                        viewModelAlpha = viewModel.getAlpha();
                    }
                    updateRegistration(3, viewModelAlpha);


                    if(viewModelAlpha != null) {
                        // read viewModel.alpha.get()
                        viewModelAlpha_get = viewModelAlpha.get();
                    }
                }
                // Slot 4 follows getLineHeight(); a change there sets 0x10 through
                // onChangeViewModelTextColor.
                if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lineHeight
                        viewModelLineHeight = viewModel.getLineHeight();
                    }
                    updateRegistration(4, viewModelLineHeight);


                    if(viewModelLineHeight != null) {
                        // read viewModel.lineHeight.get()
                        viewModelLineHeight_get = viewModelLineHeight.get();
                    }
                }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // read viewModel.bottomDrawable
                viewModelBottomDrawable = viewModel.getBottomDrawable();
            }
        }
        // Read in both states, since one of 0x100 or 0x200 was always added above.
        if ((dirtyFlags & 0x300L) != 0) {
            if (viewModel != null) {
                // read viewModel.leftDrawable
                viewModelLeftDrawable = viewModel.getLeftDrawable();
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                // read viewModel.topDrawable
                viewModelTopDrawable = viewModel.getTopDrawable();
            }
        }
        // The root shows the bottom drawable when selected and the top one otherwise. Both are
        // null with a null model, which clears the background.
        if ((dirtyFlags & 0x26L) != 0) {
            viewModelSelectedDrawable = viewModelSelected_get
                               ? viewModelBottomDrawable
                               : viewModelTopDrawable;
        }
        // batch finished
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout, viewModelSelectedDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentView, viewModelLeftDrawable);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // View.setAlpha exists from API 11, so older builds skip the call.
            if(getBuildSdkInt() >= 11) {
                this.contentView.setAlpha(viewModelAlpha_get);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Height and width pass unchanged to the app's layout adapters, each only when its own
            // bit, the item bit or the full-pass bit is set.
            ui.binding.ViewBindingAdapters.setLayoutHeight(this.contentView, viewModelLineHeight_get);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ui.binding.ViewBindingAdapters.setLayoutWidth(this.contentView, viewModelMarginValue_get);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Only left and right margins come from the model; top and bottom are always 0.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.setMargin(this.contentView, viewModelMarginLeft, 0, viewModelMarginRight, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Assigned in the array constructor from slots 0 and 1.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.view.View contentView;
    /* flag mapping
        flag 0 (0x1L): viewModel.marginValue
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.alpha
        flag 4 (0x10L): viewModel.lineHeight
        flag 5 (0x20L): null
    flag mapping end*/
}
