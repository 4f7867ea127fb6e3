/*
 * Binds a LearnStatusViewModel to a single view, setting its background color from the model's
 * observable status value and its layout height from getStatusBarHeight. The model is registered
 * in slot 1 and its status property in slot 0. A change in either, or invalidateAll, raises a bit
 * in mDirtyFlags, and executeBindings takes and clears those bits under the lock before writing
 * the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.LearnStatusViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import ui.binding.ViewBindingAdapters;

public class StatusBarBinding2 extends LearnStatusBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final View backgroundView;
    /**
     * Bit 0x1 is the status property (slot 0), 0x2 the model (slot 1) and 0x4 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public StatusBarBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public StatusBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches registration slots 0 and 1; bindings[0], the only slot from mapBindings, is
        // the root view itself.
        super(bindingComponent, root, 2
        );
        this.backgroundView = (View) bindings[0];
        this.backgroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setStatus((LearnStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStatus(@Nullable LearnStatusViewModel searchViewModel) {
        // Registering the model in slot 1 makes a whole-model change from it return as bit 0x2,
        // which also re-reads the height.
        updateRegistration(1, searchViewModel);
        this.mStatus = searchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeightChanged((ObservableInt) object, fieldId);
            case 1:
                return onStatusBarModelChanged((LearnStatusViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onHeightChanged(ObservableInt object, int fieldId) {
        // Handles slot 0, the status property registered in executeBindings; fieldId 0 raises 0x1,
        // which refreshes only the color.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onStatusBarModelChanged(LearnStatusViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt statusColorProperty = null;
        LearnStatusViewModel statusModelData = this.mStatus;
        int statusColor = 0;
        int statusStatusBarHeight = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // Height comes from a plain getter, not an observable, so it is refreshed only for a
            // new or changed model or an invalidation (0x6), not for a status change alone.
            if ((dirtyFlags & 0x6L) != 0 && statusModelData != null) {
                statusStatusBarHeight = statusModelData.getStatusBarHeight();
            }

            // The status property is re-registered on every pass, so slot 0 follows the current
            // model; a null model clears the slot and leaves the color at 0.
            if (statusModelData != null) {
                statusColorProperty = statusModelData.status;
            }
            updateRegistration(0, statusColorProperty);

            if (statusColorProperty != null) {
                statusColor = statusColorProperty.get();
            }
        }
        // Example: with a null model both values stay 0, so the background color is set to 0 and,
        // on a 0x6 pass, the layout height to 0.
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindingAdapter.backgroundColor(this.backgroundView, statusColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setLayoutHeight(this.backgroundView, statusStatusBarHeight);
        }
    }
}
