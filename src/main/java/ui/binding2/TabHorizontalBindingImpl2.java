/*
 * Applies a TabViewModel to a TabHorizontalLayout. Setting the model, or a change notification,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then consumes those bits to set
 * the layout's background colour and feed it a TabModel. Slot 1 observes the view model and slot 0
 * its isNight flag, which is re-registered on each pass. Bit 1 marks a night-mode change, bit 2 a
 * new or changed model and bit 4 a full invalidation, while bits 8 and 16 exist only inside one
 * executeBindings call.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.widget.TabViewModel;

import com.galvafen.tab.model.TabModel;
import com.galvafen.tab.view.TabHorizontalLayout;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.BR;

public class TabHorizontalBindingImpl2 extends TabHorizontalBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // Bit flags of the bindings that still have to be applied
    public long mDirtyFlags = -1L;

    public TabHorizontalBindingImpl2(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public TabHorizontalBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for isNight, 1 for the view model.
        super(bindingComponent, root, 2
                , (TabHorizontalLayout) bindings[0]
        );
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs bit 4, which every mask in executeBindings includes, so the
            // next pass re-applies everything.
            mDirtyFlags = 4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((TabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabViewModel ViewModel) {
        // Moving slot 1 to the new model stops notifications from the previous one reaching
        // onFieldChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((TabViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onViewModelChanged(TabViewModel object, int field) {
        // Only whole-object notifications (BR._all) mark the model dirty; a change to a single
        // property returns false and schedules nothing.
        if (field == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightModeChanged(ObservableBoolean nightMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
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

        TabViewModel viewModel = this.viewModel;
        long dirtyFlags1 = dirtyFlags & 7L;
        ObservableBoolean nightMode = null;
        TabModel viewModelBuildTabModel = null;
        int colorCom = 0;
        if (dirtyFlags1 != 0) {
            // The tab model is rebuilt only for bit 2 or 4; a pure night-mode change (bit 1)
            // leaves it null, and the bindModel step below is skipped.
            viewModelBuildTabModel = (dirtyFlags & 6L) != 0 && viewModel != null ? viewModel.buildTabModel() : null;
            if (viewModel != null) {
                nightMode = viewModel.isNight;
            }
            // Re-registering on each pass moves slot 0 to the current model's isNight, or clears
            // it when the model is null.
            updateRegistration(0, nightMode);

            boolean nightModeGet = nightMode != null ? nightMode.get() : false;
            // Bits 16 and 8 record which branch of the night-mode check applies
            if (dirtyFlags1 != 0) {
                if (nightModeGet) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        }
        // Bits 8 and 16 are set only in the branch above, so the colour is read exactly when one
        // of bits 1, 2 or 4 was dirty. Example: setViewModel alone gives 2; 2 & 7 is nonzero,
        // night mode off adds 8 to make 10, so the colour is fetched and applied, and 10 & 6 = 2
        // also rebinds the tab model.
        int backgroundColor = (dirtyFlags & 24) != 0 && viewModel != null ? viewModel.getBackgroundColor() : 0;
        long dirtyFlags2 = dirtyFlags & 7L;
        if (dirtyFlags2 != 0) {
            colorCom = backgroundColor;
        }
        if (dirtyFlags2 != 0) {
            BaseBindingAdapter.backgroundColor(this.tabLayout, colorCom);
        }
        if ((dirtyFlags & 6) != 0) {
            // Receives null when the view model is null.
            this.tabLayout.bindModel(viewModelBuildTabModel);
        }
    }
}
