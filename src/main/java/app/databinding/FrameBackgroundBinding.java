/*
 * Binds a divider row from a view model. The view model supplies the divider's colour resource,
 * its height, side insets applied as padding on the outer frame, and an isNight flag that switches
 * the divider to a fixed dark colour. Changes only set bits in mDirtyFlags and schedule a rebind;
 * executeBindings takes and clears the bits and reapplies the parts they cover. Bits: 0x1 isNight
 * field, 0x2 view model, 0x4 full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel2.DividerViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import ui.binding.ViewBindingAdapters;

public class FrameBackgroundBinding extends ItemDividerBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray sparseIncludes = null;

  // views
  @NonNull
  public final android.widget.FrameLayout frame;

  public FrameBackgroundBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the FrameLayout root, and 1 is the divider view passed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIncludes));
  }
  public FrameBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the count of observable slots: 0 for the isNight field, 1 for the view model.
    super(bindingComponent, root, 2
        , (android.view.View) bindings[1]
        );
    this.divider.setTag(null);
    this.frame = (android.widget.FrameLayout) bindings[0];
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (2 == variableId) {
      setViewModel((DividerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DividerViewModel ViewModel) {
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeNight((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModel((DividerViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Receives changes from slot 0, the isNight field. Bit 0x1 reruns only the final night or day
   * colour choice, not the size or padding.
   */
  public final boolean onChangeNight(ObservableBoolean Night, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModel(DividerViewModel ViewModel, int fieldId) {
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
      // The bits are read and cleared together under the lock, so a change made during this pass
      // sets new bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorRes = 0;
    boolean nightGet = false;
    int bgNightRes = 0;
    int marginRight = 0;
    ObservableBoolean Night = null;
    int marginLeft = 0;
    int height = 0;
    DividerViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {

      // Size and margins come from plain getters. They are reread only when the view model
      // itself is marked (0x2) or on a full rebind (0x4); a night change alone (0x1) leaves them
      // as they were.
      if ((dirtyFlags & 0x6L) != 0) {

          if (viewModel != null) {
              marginRight = viewModel.getMarginRight();
              marginLeft = viewModel.getMarginLeft();
              height = viewModel.getHeight();
          }
      }

      if (viewModel != null) {
          Night = viewModel.isNight;
          // colorRes is read on every pass, outside the 0x6 block, because the day branch at the
          // end needs it even when only isNight changed. For example, turning night off gives 0x1,
          // and the divider returns to colorRes.
          colorRes = viewModel.getColorRes();
      }
      // Keeps slot 0 on the current view model's isNight field, or on null when there is no view
      // model.
      updateRegistration(0, Night);

      if (Night != null) {
          nightGet = Night.get();
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if(nightGet) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }

      // The night colour comes from a fixed resource rather than from the view model, resolved
      // against the divider's context.
      bgNightRes = ViewDataBinding.getColorFromResource(this.divider, R.color.color_bg_333333);
    }
    // Runs before the night block, so a night colour applied below replaces this background. For
    // example, setting a view model whose isNight is true gives 0x2: the divider first gets
    // colorRes, then bgNightRes.
    if ((dirtyFlags & 0x6L) != 0) {
      BaseBindingAdapter.background(this.divider, colorRes);
      // With no view model, height, both paddings and colorRes all stay at 0.
      ViewBindingAdapters.setLayoutHeight(this.divider, height);
      ViewBindingAdapter.setPaddingLeft(this.frame, marginLeft);
      ViewBindingAdapter.setPaddingRight(this.frame, marginRight);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // nightGet stays false when there is no view model or no isNight field, so the day branch is
      // taken.
      if (nightGet) {
        BaseBindingAdapter.backgroundColor(this.divider, bgNightRes);
      }
      else {
        BaseBindingAdapter.background(this.divider, colorRes);
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
