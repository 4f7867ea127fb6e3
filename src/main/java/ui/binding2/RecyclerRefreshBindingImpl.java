/*
 * Drives the list layout from a BaseListViewModel. The model and four ObservableBoolean values
 * taken from it each own a dirty bit, and executeBindings recomputes only the groups whose bits
 * are set. From those values it applies the background drawable, layout-change animation on five
 * containers and elevation on three panels, then executes the nested recycler binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the nested binding, so
 * it is invalidated, queried and given the lifecycle owner along with this one.
 */
package ui.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ViewGroupBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.zhy.android.percent.support.PercentFrameLayout;

import app.BR;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.ui.bindingadapter.viewgroup.BaseBindingAdapter;
import io.galvafen.library.ui.widget.VpSwipeRefreshLayout;
import app.widget.BaseListViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class RecyclerRefreshBindingImpl extends RecyclerRefreshBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The array holds 15 entries. Indices 0 to 7 are tagged views, 8 is the included recycler
    // binding placed inside the view at index 4, and 9 to 14 are found by the ids below.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(4, 
        new String[] {"include_recycler"},
        new int[] {8},
        new int[] {io.galvafen.library.R.layout.include_recycler});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(io.galvafen.library.R.id.J7, 9);
    sViewsWithIds.put(io.galvafen.library.R.id.w2, 10);
    sViewsWithIds.put(io.galvafen.library.R.id.R3, 11);
    sViewsWithIds.put(io.galvafen.library.R.id.y2, 12);
    sViewsWithIds.put(io.galvafen.library.R.id.P3, 13);
    sViewsWithIds.put(io.galvafen.library.R.id.G3, 14);
  }

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final FrameLayout mboundView0;

  /**
   * Bits 0x1 to 0x20 follow observable slots 0 to 5 in onFieldChange, and 0x40 is full
   * invalidation. Bits 0x80 and 0x100 exist only in the local copy during executeBindings. The
   * starting -1 is overwritten by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  public RecyclerRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));

  }

  public RecyclerRefreshBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 6 gives slots 0 to 5 for the observables dispatched in onFieldChange. Each
    // cast picks a view by its index in the mapped array.
    super(bindingComponent, root, 6, (FrameLayout) bindings[10], (PercentFrameLayout) bindings[12], (IncludeRecyclerBinding) bindings[8], (LinearLayout) bindings[5], (LinearLayout) bindings[14], (LinearLayout) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (MaterialProgressBar) bindings[13], (View) bindings[11], (RelativeLayout) bindings[1], (VpSwipeRefreshLayout) bindings[9]);
    // Registers the included binding as a child, so rebind requests from it are routed through
    // this binding.
    setContainedBinding(this.recyclerInclude);
    // Only views located by binding tag, indices 0 to 7, have that tag cleared here. Views found
    // by id keep their tags.
    this.leftPanel.setTag(null);
    this.rightPanel.setTag(null);
    this.headerPanel.setTag(null);
    this.bottomPanel.setTag(null);
    this.topPanel.setTag(null);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[4];
    this.mboundView0.setTag(null);
    this.emptyPanel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x40 alone is enough, because every group mask in executeBindings (0x43, 0x46,
        // 0x4a, 0x52) includes it.
        mDirtyFlags = 0x40L;
    }
    recyclerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested recycler binding counts as pending here, even when this binding's
    // own flags are zero.
    if (recyclerInclude.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((BaseListViewModel) variable);
    }
    else {
      variableSet = false;
    }
            return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseListViewModel ViewModel) {
    // The model lives in slot 1. Re-registering moves the listener from any previous model to the
    // new one, or removes it for null.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 is in all four group masks, so a new model re-reads every observable and reapplies
      // every view property.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included layout observes with the same lifecycle owner as this one.
    recyclerInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onShowBackgroundChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onViewModelChanged((BaseListViewModel) object, fieldId);
      case 2 :
        return onBottomPanelElevationChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onAnimateLayoutChangesChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 4 :
        return onPanelElevationChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 5 :
        return onRecyclerChanged((io.galvafen.library.databinding.IncludeRecyclerBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onShowBackgroundChanged(androidx.databinding.ObservableBoolean ShowBackground, int fieldId) {
    // Here and in each handler below, only a BR._all notification sets the slot's bit. A
    // notification with any other field id returns false and leaves the flags unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onViewModelChanged(BaseListViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onBottomPanelElevationChanged(androidx.databinding.ObservableBoolean BottomPanelElevation, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onAnimateLayoutChangesChanged(androidx.databinding.ObservableBoolean AnimateLayoutChanges, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onPanelElevationChanged(androidx.databinding.ObservableBoolean PanelElevation, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onRecyclerChanged(io.galvafen.library.databinding.IncludeRecyclerBinding Recycler, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared under the lock, so changes arriving during this pass set new
      // bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    boolean showBackground = false;
    BaseListViewModel viewModel = mViewModel;
    Drawable backgroundDrawable = null;
    boolean bottomPanelElevation = false;
    boolean panelElevation = false;
    boolean animateLayoutChanges = false;

    // 0x5f is the union of the four group masks; bit 0x20 from the recycler slot is not in it. For
    // example, a bottom panel elevation change sets 0x4, which matches only 0x46. Only that
    // observable is then re-read, and only bottomPanel's elevation is reapplied.
    if ((dirtyFlags & 0x5fL) != 0) {
        if ((dirtyFlags & 0x43L) != 0) {
            ObservableBoolean showBackgroundObservable = null;
            if (viewModel != null) {
                showBackgroundObservable = viewModel.getShowBackground();
            }
            // Registering on every pass, even with null, keeps slot 0 on the current model's
            // observable. An old model's ObservableBoolean then stops triggering rebinds after a
            // swap.
            updateRegistration(0, showBackgroundObservable);
            if (showBackgroundObservable != null) {
                showBackground = showBackgroundObservable.get();
            }
            // bits 0x100 and 0x80 record which value the background flag has
            if(showBackground) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x46L) != 0) {
            ObservableBoolean bottomPanelElevationObservable = null;
            if (viewModel != null) {
                bottomPanelElevationObservable = viewModel.getBottomPanelElevation();
            }
            updateRegistration(2, bottomPanelElevationObservable);
            if (bottomPanelElevationObservable != null) {
                bottomPanelElevation = bottomPanelElevationObservable.get();
            }
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            ObservableBoolean animateLayoutChangesObservable = null;
            if (viewModel != null) {
                animateLayoutChangesObservable = viewModel.getAnimateLayoutChanges();
            }
            updateRegistration(3, animateLayoutChangesObservable);
            if (animateLayoutChangesObservable != null) {
                animateLayoutChanges = animateLayoutChangesObservable.get();
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            ObservableBoolean panelElevationObservable = null;
            if (viewModel != null) {
                panelElevationObservable = viewModel.getPanelElevation();
            }
            updateRegistration(4, panelElevationObservable);
            if (panelElevationObservable != null) {
                panelElevation = panelElevationObservable.get();
            }
        }
    }
    // 0x100 is set only by the showBackground branch above when the flag is true, so the drawable
    // is read only when that branch ran and found the flag set.
    if ((dirtyFlags & 0x100L) != 0) {
        if (viewModel != null) {
            backgroundDrawable = viewModel.getBackgroundDrawable();
        }
    }
    if ((dirtyFlags & 0x43L) == 0) {
        backgroundDrawable = null;
    }
    if ((dirtyFlags & 0x4aL) != 0) {
        // All five ViewGroups get the same flag. mboundView0 is the frame at index 4 that holds
        // the included recycler.
        ViewGroupBindingAdapter.setAnimateLayoutChanges(this.leftPanel, animateLayoutChanges);
        ViewGroupBindingAdapter.setAnimateLayoutChanges(this.bottomPanel, animateLayoutChanges);
        ViewGroupBindingAdapter.setAnimateLayoutChanges(this.topPanel, animateLayoutChanges);
        ViewGroupBindingAdapter.setAnimateLayoutChanges(this.mboundView0, animateLayoutChanges);
        ViewGroupBindingAdapter.setAnimateLayoutChanges(this.emptyPanel, animateLayoutChanges);
    }
    if ((dirtyFlags & 0x52L) != 0) {
        // rightPanel and headerPanel share panelElevation, while bottomPanel below follows its own
        // bottomPanelElevation value.
        BaseBindingAdapter.setEnableElevation(this.rightPanel, panelElevation);
        BaseBindingAdapter.setEnableElevation(this.headerPanel, panelElevation);
    }
    if ((dirtyFlags & 0x46L) != 0) {
        BaseBindingAdapter.setEnableElevation(this.bottomPanel, bottomPanelElevation);
    }
    if ((dirtyFlags & 0x43L) != 0) {
        // When showBackground is false or the model is null, backgroundDrawable stays null and the
        // background is cleared.
        ViewBindingAdapter.setBackground(this.coordinatorRoot, backgroundDrawable);
    }
    // Runs on every pass, after this binding's own views are set and whatever bits were dirty, so
    // pending changes in the nested binding are flushed here.
    executeBindingsOn(recyclerInclude);
  }
}
