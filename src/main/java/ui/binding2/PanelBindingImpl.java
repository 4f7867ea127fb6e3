/*
 * Connects a PanelViewModel to the root RelativeLayout of the three-panel layout. Setting or
 * changing the model raises a dirty bit, and requestRebind schedules executeBindings, which reads
 * the model's click listener and clickable flag and applies both to the root. The three
 * LinearLayout panels are found by id and passed to PanelBinding with no bound values.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.BR;
import viewmodel.PanelViewModel;

public class PanelBindingImpl extends PanelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // mapBindings fills indices 1 to 3 of its array through these ids. Index 0 is the tagged root,
    // so the array length passed below is 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(io.galvafen.library.R.id.L3, 1);
    sViewsWithIds.put(io.galvafen.library.R.id.M3, 2);
    sViewsWithIds.put(io.galvafen.library.R.id.N3, 3);
  }

  @NonNull
  public final RelativeLayout mboundView0;

  /**
   * Bit 0x1 marks a view model change and 0x2 a full invalidation. The constructor's invalidateAll
   * replaces the starting -1 with 0x2.
   */
  public long mDirtyFlags = -1L;

  public PanelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

  }

  public PanelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag that marked this view as bound in the layout. setRootTag then records this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((PanelViewModel) variable);
    }
    else {
      variableSet = false;
    }
            return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PanelViewModel ViewModel) {
    // Slot 0 is the only observable slot, since the local field count is 1. Re-registering drops
    // the listener on any previous model, so that model's changes stop dirtying this binding.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((PanelViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onViewModelChanged(PanelViewModel ViewModel, int fieldId) {
    // Only a BR._all notification marks the model dirty. A notification for a single property
    // returns false and triggers no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
      mDirtyFlags = 0;
    }
    boolean viewModelHasRightAction = false;
    PanelViewModel viewModel = mViewModel;
    View.OnClickListener viewModelDefaultActionViewViewOnClickListener = null;

    // Mask 0x3 covers both bits, so either a new model or invalidateAll re-reads the model. With a
    // null model the listener stays null and clickable stays false, which clears any earlier click
    // handling on the root.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
            viewModelHasRightAction = viewModel.isClickable();
            viewModelDefaultActionViewViewOnClickListener = viewModel.getOnClickListener();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ViewBindingAdapter.setOnClick(this.mboundView0, viewModelDefaultActionViewViewOnClickListener, viewModelHasRightAction);
    }
  }
}
