/*
 * Drives one status-bar view's background, visibility and height from a StatusBarViewModel2. Three
 * observable slots feed mDirtyFlags: nightState sets 0x1, the view model itself 0x2 and paddingTop
 * 0x4, while invalidateAll sets 0x8. executeBindings reads only what the snapshot needs:
 * statusBarHeight for 0xa, night state and background for 0xb, and paddingTop for 0xe. A
 * night-state change therefore re-applies only the background, and a paddingTop change only the
 * visibility.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.viewmodel2.StatusBarViewModel2;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import ui.binding.ViewBindingAdapters;

public class StatusBarBinding3 extends IncludeStatusBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * The initial -1 is replaced by 0x8 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public StatusBarBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public StatusBarBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (View) bindings[0]
        );
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 nightState, 1 the view model, 2 paddingTop.
        switch (localFieldId) {
            case 0 :
                return onNightStateChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((StatusBarViewModel2) object, fieldId);
            case 2 :
                return onPaddingTopChange((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(StatusBarViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightStateChange(ObservableBoolean ViewModelNightState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPaddingTopChange(ObservableInt ViewModelPaddingTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StatusBarViewModel2 ViewModel) {
        // Registering the model in slot 1 means its own notifications set 0x2, which is in all
        // three read masks.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (2 == variableId) {
            setViewModel((StatusBarViewModel2) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StatusBarViewModel2 viewModel = this.viewModel;
        ObservableBoolean viewModelNightState = null;
        boolean viewModelNightStateBoolean = false;
        int viewModelStatusBarHeight = 0;
        ObservableInt viewModelPaddingTop = null;
        int viewModelPaddingTopInt = 0;
        Drawable viewModelBackgroundDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // statusBarHeight is read through a plain getter and is not registered, so a new
                // value is applied only when the model notifies (0x2) or on invalidate (0x8).
                if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                    // read viewModel.statusBarHeight
                    viewModelStatusBarHeight = viewModel.getStatusBarHeight();
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nightState
                            viewModelNightState = viewModel.getNightState();
                        }
                        // Registration also runs with null, replacing a slot tied to an earlier
                        // model's nightState.
                        updateRegistration(0, viewModelNightState);


                        if (viewModelNightState != null) {
                            // read viewModel.nightState.boolean
                            viewModelNightStateBoolean = viewModelNightState.get();
                        }
                    // bits 0x10 and 0x20 request the background drawable read below
                    if((dirtyFlags & 0xbL) != 0) {
                        // One of the two bits is always set here, so the 0x30 test below passes
                        // exactly when 0xb matched.
                        if(viewModelNightStateBoolean) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.paddingTop
                            viewModelPaddingTop = viewModel.getPaddingTop();
                        }
                        updateRegistration(2, viewModelPaddingTop);


                        if (viewModelPaddingTop != null) {
                            // read viewModel.paddingTop.int
                            viewModelPaddingTopInt = viewModelPaddingTop.get();
                        }
                }
        }

        // The drawable getter takes no argument; the night state only decides when it is re-read.
        // Example: a snapshot of 0x1 sets 0x10 or 0x20, the drawable is fetched, and setBackground
        // runs.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backgroundDrawable
                    viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setBackground(this.statusView, viewModelBackgroundDrawable);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The paddingTop int is passed to visibility as read; a null model or a null
            // paddingTop passes 0.
            BaseBindingAdapter.visibility(this.statusView, viewModelPaddingTopInt);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null model leaves the height at 0.
            ViewBindingAdapters.setLayoutHeight(this.statusView, viewModelStatusBarHeight);
        }
    }
}
