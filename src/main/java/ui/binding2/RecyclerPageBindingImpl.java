/*
 * Binds a BaseLoginPageViewModel to the include_hf_recycler views by recording which inputs
 * changed in a bit mask and updating only the views those inputs affect. Setters and observable
 * callbacks OR bits into dirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears the mask, reads the view model's observables, re-registers listeners on
 * them, and pushes elevation, layout-change animation and background values to the panels and
 * root. The nested recyclerBinding is invalidated, checked for pending work and executed along
 * with this binding, so both stay in step.
 */
package ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ViewGroupBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.BR;
import app.widget.BaseLoginPageViewModel;
import io.galvafen.library.R;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter;

public class RecyclerPageBindingImpl extends RecyclerPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Seven binding slots; the view in slot 3 (the container) holds an include of
        // include_recycler whose binding goes into slot 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(3, new String[]{"include_recycler"}, new int[]{5}, new int[]{R.layout.include_recycler});
        viewIds = new SparseIntArray();
        // The progress bar is looked up by its id P3 rather than by a binding tag and lands in
        // slot 6.
        viewIds.put(io.galvafen.library.R.id.P3, 6);
    }

    /**
     * Bits: 0x1 right-panel elevation, 0x2 animate layout changes, 0x4 center-panel elevation, 0x8
     * recycler binding, 0x10 isNight, 0x20 view model, 0x40 full invalidation; 0x80 and 0x100 mark
     * the false and true isNight branch and are set only on the local copy in executeBindings. The
     * -1 start value is replaced by 0x40 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public RecyclerPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a seven-element array in slot order, which the
        // next constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    public RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots used by onFieldChange. Array order: 0 root, 1 right
        // panel, 2 center panel, 3 container, 4 left panel, 5 nested recycler binding, 6 progress
        // bar.
        super(bindingComponent, root, 6
                , (android.widget.FrameLayout) bindings[3]
                , (io.galvafen.library.databinding.IncludeRecyclerBinding) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[6]
                , (com.zhy.android.percent.support.PercentRelativeLayout) bindings[0]
        );
        // Clears the tags that mapBindings used to find these views once the references are held;
        // the progress bar was found by id, so it has no tag to clear.
        this.container.setTag(null);
        // Registers the included binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.recyclerBinding);
        this.leftPanel.setTag(null);
        this.centerPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);

        // Marks every value dirty so the first executeBindings pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        // The nested binding is invalidated too, so it also rebinds from scratch.
        recyclerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any local bit is set or the nested binding has work; the nested check
            // runs outside the lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is recognised; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((BaseLoginPageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseLoginPageViewModel ViewModel) {
        // Slot 5 moves the listener from the previous view model to this one, or removes it when
        // null, so whole-object notifications reach onViewModelChanged.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 is part of every read mask, so the next pass re-reads all four observables and
            // re-registers their listeners against the new view model.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recyclerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; the return value tells the framework
        // whether a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onRightPanelElevationEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onAnimateLayoutChangesChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onCenterPanelElevationEnabledChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onRecyclerBindingChanged((IncludeRecyclerBinding) object, fieldId);
            case 4:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onViewModelChanged((BaseLoginPageViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onRightPanelElevationEnabledChanged(ObservableBoolean rightPanelElevationEnabledObservable, int fieldId) {
        // Only a whole-object change (BR._all), which is what ObservableBoolean.set sends, marks
        // the bit; any other field id returns false and schedules nothing. The handlers below
        // follow the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAnimateLayoutChangesChanged(ObservableBoolean animateLayoutChangesObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCenterPanelElevationEnabledChanged(ObservableBoolean centerPanelElevationEnabledObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onRecyclerBindingChanged(IncludeRecyclerBinding RecyclerBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean NightObservableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(BaseLoginPageViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseLoginPageViewModel viewModel = this.viewModel;
        // These defaults apply when the view model or an observable is null: elevation off, no
        // layout-change animation, null background.
        boolean rightPanelElevationEnabled = false;
        boolean animateLayoutChanges = false;
        boolean centerPanelElevationEnabled = false;
        Drawable viewModelBackgroundDrawable = null;
        // 0x77 is the union of the four inner masks; each inner mask joins one observable bit with
        // 0x20 and 0x40, so a new view model or a full invalidation re-reads all four while a
        // single observable change re-reads only itself.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableBoolean rightPanelElevationEnabledObservable = null;
                if (viewModel != null) {
                    rightPanelElevationEnabledObservable = viewModel.getRightPanelElevationEnabled();
                }
                // Re-registering on every pass moves the listener to the current view model's
                // observable, or drops it when that is null.
                updateRegistration(0, rightPanelElevationEnabledObservable);
                if (rightPanelElevationEnabledObservable != null) {
                    rightPanelElevationEnabled = rightPanelElevationEnabledObservable.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean animateLayoutChangesObservable = null;
                if (viewModel != null) {
                    animateLayoutChangesObservable = viewModel.getAnimateLayoutChanges();
                }
                updateRegistration(1, animateLayoutChangesObservable);
                if (animateLayoutChangesObservable != null) {
                    animateLayoutChanges = animateLayoutChangesObservable.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean centerPanelElevationEnabledObservable = null;
                if (viewModel != null) {
                    centerPanelElevationEnabledObservable = viewModel.getCenterPanelElevationEnabled();
                }
                updateRegistration(2, centerPanelElevationEnabledObservable);
                if (centerPanelElevationEnabledObservable != null) {
                    centerPanelElevationEnabled = centerPanelElevationEnabledObservable.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableBoolean NightObservableBoolean = null;
                if (viewModel != null) {
                    // read viewModel.isNight
                    NightObservableBoolean = viewModel.isNight;
                }
                updateRegistration(4, NightObservableBoolean);
                // A null view model or observable gives false here, which selects the 0x80 branch.
                boolean NightViewModelIsNight = NightObservableBoolean != null ? NightObservableBoolean.get() : false;
                // mark which night-dependent branch is taken
                if (NightViewModelIsNight) {
                    // Example: isNight turning true gives 0x10, and this adds 0x100; 0x110 passes
                    // the 0x180 check below and the 0x70 check that sets the background, while the
                    // elevation and animation blocks are skipped.
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }
        // The drawable is re-read only in a pass where the isNight branch ran, so a night change
        // refreshes the background even though getBackgroundDrawable takes no argument.
        if ((dirtyFlags & 0x180L) != 0) {
            if (viewModel != null) {
                viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The animation flag goes to the left panel, right panel and root.
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.leftPanel, animateLayoutChanges);
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.rightPanel, animateLayoutChanges);
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.rootLayout, animateLayoutChanges);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BaseBindingAdapter.setEnableElevation(this.centerPanel, centerPanelElevationEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BaseBindingAdapter.setEnableElevation(this.rightPanel, rightPanelElevationEnabled);
        }
        // Same mask as the isNight read, so the background is set in exactly the passes that
        // re-read the drawable.
        if ((dirtyFlags & 0x70L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, viewModelBackgroundDrawable);
        }
        // Runs the nested binding's pending work after this binding's own views are updated.
        executeBindingsOn(recyclerBinding);
    }
}
