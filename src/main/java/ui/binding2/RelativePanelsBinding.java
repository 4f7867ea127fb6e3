/*
 * Concrete LinearPanelsBinding that fills the header, content and footer panels from a
 * SectionViewModel and styles the RelativeLayout root. setViewModel and the isNight listener OR
 * bits into dirtyFlags and request a rebind. executeBindings takes the mask, reads only the
 * view-model values the set bits need, and applies visibility, item lists, elevation and
 * background. Bits: 0x1 isNight, 0x2 view model, 0x4 full invalidation; 0x8 and 0x10 record the
 * false and true isNight branch within one pass.
 */
package ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.BR;
import app.widget.SectionViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.List;

public class RelativePanelsBinding extends LinearPanelsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIds = null;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x4 before any pass.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final RelativeLayout rootLayout;

    public RelativePanelsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no included layouts and no id lookups, so mapBindings fills the four slots
        // from tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    public RelativePanelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for isNight, 1 for the view model. In the array, slot 0 is the
        // root and slots 1 to 3 are the header, content and footer panels.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.headerPanel.setTag(null);
        this.contentPanel.setTag(null);
        this.footerPanel.setTag(null);
        // The root is held here because the base type declares only the three panels.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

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
        // Any id other than BR.viewModel returns false without touching the binding.
        if (BR.viewModel == variableId) {
            setViewModel((SectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SectionViewModel ViewModel) {
        // Moves the whole-object listener to the new view model, or drops it for null.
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
                return onViewModelChanged((SectionViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean NightObservableBoolean, int fieldId) {
        // Only BR._all marks the bit, which is what ObservableBoolean.set sends; other field ids
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(SectionViewModel ViewModel, int fieldId) {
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
        // Copy and clear under the lock so that changes made during this pass schedule another
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer viewModelVisibility = null;
        List<BaseViewModel> viewModelHeaderItems = null;
        Drawable viewModelDrawable = null;
        List<BaseViewModel> viewModelFooterItems = null;
        boolean viewModelHeaderVisible = false;
        List<BaseViewModel> viewModelBodyItems = null;
        int ViewModelVisibilityInt0 = 0;
        ObservableBoolean NightObservableBoolean = null;
        boolean NightViewModelIsNight = false;
        boolean viewModelCollapsed = false;

        SectionViewModel viewModel = this.viewModel;
        // Example: only isNight changes, giving mask 0x1; this block runs but the 6L block is
        // skipped, so panel lists and visibility stay as they were while the isNight listener is
        // renewed and a branch bit is set.
        if ((dirtyFlags & 7L) != 0) {
                if ((dirtyFlags & 6L) != 0) {
                    if (viewModel != null) {
                        viewModelCollapsed = viewModel.isCollapsed();
                        viewModelHeaderItems = viewModel.getHeaderItems();
                        viewModelBodyItems = viewModel.getBodyItems();
                        // A null visibility, including the null view model case, unboxes to 0 just
                        // below.
                        viewModelVisibility = viewModel.getVisibility();
                        viewModelHeaderVisible = viewModel.isHeaderVisible();
                        viewModelFooterItems = viewModel.getFooterItems();
                    }
                    // read viewModel.visibility.intValue()
                    ViewModelVisibilityInt0 = ViewDataBinding.safeUnbox(viewModelVisibility);
                }
                if (viewModel != null) {
                    // read viewModel.isNight
                    NightObservableBoolean = viewModel.isNight;
                }
                // Re-registered on every pass so the listener follows whichever view model is
                // current.
                updateRegistration(0, NightObservableBoolean);
                if (NightObservableBoolean != null) {
                    NightViewModelIsNight = NightObservableBoolean.get();
                }
                // mark which night-dependent branch is taken
                if (NightViewModelIsNight) {
                    // Branch bits live only in the local copy; either one makes the drawable read
                    // below run.
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
        }
        if ((dirtyFlags & 24L) != 0) {
                if (viewModel != null) {
                    // read viewModel.drawable
                    viewModelDrawable = viewModel.getDrawable();
                }
        }
        if ((dirtyFlags & 6L) != 0) {
            // Header visibility uses the unboxed int, while the root's visibility comes from
            // isHeaderVisible.
            BaseBindingAdapter.visibility(this.headerPanel, ViewModelVisibilityInt0);
            io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter.appendViewList(this.headerPanel, viewModelHeaderItems);
            // The collapsed flag drives elevation on all three panels and on the root.
            io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter.setEnableElevation(this.headerPanel, viewModelCollapsed);
            io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter.appendViewList(this.contentPanel, viewModelBodyItems);
            io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter.setEnableElevation(this.contentPanel, viewModelCollapsed);
            io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter.appendViewList(this.footerPanel, viewModelFooterItems);
            io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter.setEnableElevation(this.footerPanel, viewModelCollapsed);

            BaseBindingAdapter.visible(this.rootLayout, viewModelHeaderVisible);

            io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter.setEnableElevation(this.rootLayout, viewModelCollapsed);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Runs on any input bit; with a null view model the drawable stays null and the
            // background is cleared.
            ViewBindingAdapter.setBackground(this.rootLayout, viewModelDrawable);
        }
    }
}
