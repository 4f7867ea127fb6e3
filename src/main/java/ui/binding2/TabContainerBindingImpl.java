/*
 * Binds a TabRecyclerViewModel to a layout made of a FrameLayout root and a TabLayout, setting the
 * root's background color from the view model's theme color. setViewModel and the isNight listener
 * set bits in dirtyFlags and request a rebind. executeBindings takes the bits, re-registers the
 * isNight listener, reads themeColor and applies it. Bits: 0x1 isNight, 0x2 view model, 0x4 full
 * invalidation; 0x8 and 0x10 mark the false and true isNight branch within one pass.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.widget.TabRecyclerViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TabContainerBindingImpl extends TabLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The TabLayout is found by its id M7 and placed in slot 1; the root takes slot 0 from its
        // tag.
        viewIds.put(io.galvafen.library.R.id.M7, 1);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout container;

    public TabContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the TabLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    public TabContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, 0 for isNight and 1 for the view model; the TabLayout is passed to
        // the base constructor.
        super(bindingComponent, root, 2
                , (com.google.android.material.tabs.TabLayout) bindings[1]
        );
        // The container is assigned here because it is not passed to the base type.
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);

        // Sets 0x4 so the first pass applies the color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((TabRecyclerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabRecyclerViewModel ViewModel) {
        // Moves the whole-object listener to the new view model, or removes it when null.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((TabRecyclerViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean NightObservableBoolean, int fieldId) {
        // Only whole-object notifications (BR._all) mark the bit; other field ids schedule
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(TabRecyclerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and clear under the lock so a change during the pass triggers another one.
            this.dirtyFlags = 0;
        }
        TabRecyclerViewModel ViewModel = this.viewModel;
        ObservableBoolean NightObservableBoolean = null;
        boolean NightViewModelIsNight = false;
        int ViewModelThemeColor = 0;
        // Any input bit renews the isNight listener; a null view model leaves the night value
        // false and selects 0x8.
        if ((dirtyFlags & 7L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.isNight
                    NightObservableBoolean = ViewModel.isNight;
                }
                updateRegistration(0, NightObservableBoolean);
                if (NightObservableBoolean != null) {
                    NightViewModelIsNight = NightObservableBoolean.get();
                }
                // mark which night-dependent branch is taken
                if (NightViewModelIsNight) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
        }
        // Either branch bit triggers the read, so themeColor is re-read in every pass that reached
        // the block above.
        if ((dirtyFlags & 24L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.themeColor
                    ViewModelThemeColor = ViewModel.getThemeColor();
                }
        }
        if ((dirtyFlags & 7L) != 0) {
            // With a null view model the color stays 0, and 0 is what gets passed to the adapter.
            BaseBindingAdapter.backgroundColor(this.container, ViewModelThemeColor);
        }
    }
}
