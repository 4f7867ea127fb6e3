/*
 * Drives a single status-bar view from a StatusBarViewModel: its height, its background drawable
 * and a visibility value taken from an observable int. The model and its night-state, drawable and
 * alpha observables each feed one dirty bit, through setColorStatus or onFieldChange.
 * executeBindings turns the collected bits into only the reads and view writes they need. All
 * dirty-bit access happens under the object lock, and the constructor's invalidateAll sets the
 * everything bit 0x10 so the first pass sets height, background and visibility.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import ui.binding.ViewBindingAdapters;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.viewmodel2.StatusBarViewModel;

public class StatusBarBinding extends IncludeNewColorStatusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = null;

    public StatusBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped: the status-bar view at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }
    public StatusBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of watched observables, local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (View) bindings[0]
            );
        this.statusBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x12, 0x17, 0x1a), so this one
                // bit is enough to rebuild all three view properties.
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
        // Any id other than 2 returns false, so the caller can tell the variable is not part of
        // this layout.
        if (2 == variableId) {
            setColorStatus((StatusBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColorStatus(@Nullable StatusBarViewModel colorStatus) {
        // Local id 1 receives the change events of the model itself; a null model only drops the
        // old registration.
        updateRegistration(1, colorStatus);
        this.mColorStatus = colorStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations: 0 night state, 1 model, 2 drawable field, 3 alpha
        // observable; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onFlagChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((StatusBarViewModel) object, fieldId);
            case 2 :
                return onDrawableChange((ObservableField) object, fieldId);
            case 3 :
                return onIndexChange((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(StatusBarViewModel colorStatus, int fieldId) {
        // Only field id 0 counts; other property ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDrawableChange(ObservableField<Drawable> drawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFlagChange(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onIndexChange(ObservableInt index, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together keeps a change that lands during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorStatusStatusBarHeight = 0;
        StatusBarViewModel colorStatus = this.mColorStatus;
        int colorStatusOIndex = 0;
        ObservableInt colorStatusAlpha = null;
        ObservableBoolean colorStatusO = null;
        Drawable colorStatusOIsFlagColorStatusDrawableColorStatusDrawableColorStatusDrawable = null;
        ObservableField<Drawable> colorStatusDrawable = null;
        Drawable colorStatusDrawableGet = null;
        boolean colorStatusODefalutM = false;

    if ((dirtyFlags & 0x1fL) != 0) {

    if ((dirtyFlags & 0x12L) != 0) {
            // Mask 0x12 is model or invalidate-all; a null model gives height 0, which is still
            // applied below.
            colorStatusStatusBarHeight = (colorStatus != null) ? colorStatus.getStatusBarHeight() : 0;
    }

    if ((dirtyFlags & 0x17L) != 0) {

        // Mask 0x17 covers night state, model, drawable field and invalidate-all, because each of
        // these can change the background written below.
        colorStatusO = (colorStatus != null) ? colorStatus.getNightState() : null;
        updateRegistration(0, colorStatusO);

        colorStatusODefalutM = (colorStatusO != null) ? colorStatusO.get() : false;

    if((dirtyFlags & 0x17L) != 0) {
        // either bit makes the drawable get read below
        if(colorStatusODefalutM) {
                // A drawable change alone gives 0x4, which passes 0x17, so 0x20 or 0x40 is set
                // here and the 0x60 test below re-reads the field.
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x20L;
        }
    }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // Mask 0x1a is model, alpha observable or invalidate-all; registering under id 3 makes
        // later changes to it arrive as bit 0x8.
        colorStatusAlpha = (colorStatus != null) ? colorStatus.getAlphaObservable() : null;
        updateRegistration(3, colorStatusAlpha);

        if (colorStatusAlpha != null) {
            // A missing observable leaves the value at 0, and that 0 is still passed to the
            // visibility adapter.
            colorStatusOIndex = colorStatusAlpha.get();
        }
    }
}
if ((dirtyFlags & 0x60L) != 0) {
        // Reached only through the bits set in the 0x17 block, so the drawable field is registered
        // as local id 2 only after that block has run.
        colorStatusDrawable = (colorStatus != null) ? colorStatus.drawable : null;
        updateRegistration(2, colorStatusDrawable);

        colorStatusDrawableGet = (colorStatusDrawable != null) ? colorStatusDrawable.get() : null;
}
        // Outside a 0x17 pass the value is null, but it is then not applied either, because the
        // write below uses the same mask.
        colorStatusOIsFlagColorStatusDrawableColorStatusDrawableColorStatusDrawable = ((dirtyFlags & 0x17L) != 0) ? colorStatusDrawableGet : null;
        if ((dirtyFlags & 0x17L) != 0) {
            ViewBindingAdapter.setBackground(this.statusBar, colorStatusOIsFlagColorStatusDrawableColorStatusDrawableColorStatusDrawable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The int read from getAlphaObservable goes to the adapter unchanged.
            BaseBindingAdapter.visibility(this.statusBar, colorStatusOIndex);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            ViewBindingAdapters.setLayoutHeight(this.statusBar, colorStatusStatusBarHeight);
        }
    }
    // dirty flag: 0x1 flag, 0x2 view model, 0x4 drawable, 0x8 visibility, 0x10 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
