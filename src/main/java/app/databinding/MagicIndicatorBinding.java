/*
 * Binds a DotIndicatorViewModel to a layout. The model's background drawable goes onto the root
 * FrameLayout, and the MagicIndicator child is handed to the superclass. setItem stores the model,
 * sets a dirty bit and schedules a rebind. executeBindings later consumes the dirty bits,
 * re-registers a listener on the model's isNight observable and applies getBackgroundDrawable() to
 * the root. Change callbacks only set bits in mDirtyFlags, which is read and written under a lock
 * on the binding, so several changes before the next frame lead to one rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.R;

public class MagicIndicatorBinding extends IncludeDotIndicatorBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Puts the magicIndicator view into slot 1 of the array that mapBindings fills; slot 0 holds
     * the root FrameLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.magicIndicator, 1);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    public MagicIndicatorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two view slots from root and passes them to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public MagicIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding listens on: slot 0 for isNight and
        // slot 1 for the model itself.
        super(bindingComponent, root, 2
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with 0x4, the full-pass bit. It lies in the 0x7 mask, so the
                // next executeBindings rereads isNight and reapplies the background even with no
                // item set.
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
        // Only variable id 2 is accepted and goes to setItem; the cast throws ClassCastException
        // for any other type. Other ids return false and change nothing.
        if (2 == variableId) {
            setItem((app.viewmodel2.DotIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.viewmodel2.DotIndicatorViewModel ViewModel) {
        // Slot 1 now follows this model, so its whole-object change notices reach onFieldChange
        // case 1.
        updateRegistration(1, ViewModel);
        this.mItem = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of the binding that variable 2 changed, then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModel((app.viewmodel2.DotIndicatorViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsNight(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        // Only field id 0, the id an ObservableBoolean reports from set(), sets the bit; any other
        // id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel2.DotIndicatorViewModel ViewModel, int fieldId) {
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
            // Copying and clearing under the lock keeps any change that arrives during the view
            // updates for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsNight_get = false;
        app.viewmodel2.DotIndicatorViewModel viewModel = this.mItem;
        android.graphics.drawable.Drawable viewModelBackgroundDrawable = null;
        androidx.databinding.ObservableBoolean viewModelIsNight = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelIsNight = viewModel.isNight;
                }
                // Re-registering on every pass keeps slot 0 on the isNight of the current model,
                // so swapping the item moves the listener too.
                updateRegistration(0, viewModelIsNight);


                if(viewModelIsNight != null) {
                    // read viewModel.isNight.get()
                    viewModelIsNight_get = viewModelIsNight.get();
                }
                // Adds 0x10 for night or 0x8 for day; either falls in the 0x18 mask below.
                // Example: after invalidateAll the bits are 0x4, isNight false makes them 0xC, and
                // 0xC & 0x18 = 0x8, so the drawable is read.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsNight_get) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The same getter serves both cases; with a null model the drawable stays null and
            // setBackground clears the background.
            if (viewModel != null) {
                // read viewModel.backgroundDrawable
                viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameLayout, viewModelBackgroundDrawable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isNight
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
