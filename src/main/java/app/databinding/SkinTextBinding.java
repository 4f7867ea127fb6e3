/*
 * Binds a finish-list item from a view model. The statusText field fills name, the visible flag
 * drives container's visibility, the inverted finished flag drives icon's visibility, and the
 * toggle click listener is set on listContainer. Bits: 0x1 finished, 0x2 visible, 0x4 statusText,
 * 0x8 view model, 0x10 full rebind. Change callbacks and setViewModel set these bits and schedule
 * a rebind; executeBindings takes and clears them and reapplies only the groups they touch.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.viewmodel2.FinishItemViewModel;

public class SkinTextBinding extends ItemLibFinishBinding {
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final android.util.SparseIntArray sparseIncludes = null;

  // views
  @NonNull
  public final android.widget.ImageView icon;

  public SkinTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 container, 1 listContainer and 3 name go to the superclass, and 2, icon, is
    // kept here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIncludes));
  }
  public SkinTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the count of observable slots: 0 finished, 1 visible, 2 statusText, 3 view model.
    super(bindingComponent, root, 4
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (com.elrelor.android.skinviews.SkinnableSRTextView) bindings[3]
        );
    this.container.setTag(null);
    this.listContainer.setTag(null);
    this.icon = (android.widget.ImageView) bindings[2];
    this.icon.setTag(null);
    this.name.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (2 == variableId) {
      setViewModel((FinishItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FinishItemViewModel ViewModel) {
    // The view model is watched in slot 3; its bit 0x8 is in every group mask, so a new view model
    // refreshes all four views.
    updateRegistration(3, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the registrations in executeBindings, not the method names: 0 is finished, 1 is
    // visible and 2 is statusText.
    switch (localFieldId) {
      case 0 :
        return onChangeNightFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeSelected((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeText((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModel((FinishItemViewModel) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeNightFlag(ObservableBoolean NightFlag, int fieldId) {
    // Slot 0, the finished field: bit 0x1 reruns the 0x19 group, which only touches icon.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
    // Slot 1, the visible field: bit 0x2 reruns the 0x1a group, which only touches container.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeText(ObservableField<String> Text, int fieldId) {
    // Slot 2, the statusText field: bit 0x4 reruns the 0x1c group, which only touches name's text.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModel(FinishItemViewModel ViewModel, int fieldId) {
    // A whole-object notice from the view model sets 0x8, so every group is reread.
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
    synchronized(this) {
        // The bits are taken and cleared in one locked step, so a change arriving mid-pass is kept
        // for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean viewModelFinishedGetViewGONEViewVISIBLE = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
    app.viewmodel2.FinishItemViewModel viewModel = this.viewModel;
    boolean viewModelVisibleGet = false;
    boolean viewModelFinishedGet = false;
    androidx.databinding.ObservableBoolean viewModelFinished = null;
    java.lang.String viewModelStatusTextGet = null;
    View.OnClickListener viewModelToggleClickListener = null;
    androidx.databinding.ObservableBoolean viewModelVisible = null;

    if ((dirtyFlags & 0x1fL) != 0) {

      // The toggle listener comes from a plain getter, not an observable field, so it is reread
      // only for 0x8 or 0x10 (mask 0x18). Bits 0x1 to 0x4 leave the listener as it was.
      if ((dirtyFlags & 0x18L) != 0) {

          if (viewModel != null) {
              viewModelToggleClickListener = viewModel.getToggleClickListener();
          }
      }
      if ((dirtyFlags & 0x19L) != 0) {

          if (viewModel != null) {
              viewModelFinished = viewModel.finished;
          }
          updateRegistration(0, viewModelFinished);


          if (viewModelFinished != null) {
              viewModelFinishedGet = viewModelFinished.get();
          }

          // Inverts finished, so icon's flag is true only while finished is false. The flag is
          // also true when there is no view model or field, because finishedGet then stays false.
          viewModelFinishedGetViewGONEViewVISIBLE = viewModelFinishedGet ? false : true;
      }
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
              viewModelVisible = viewModel.visible;
          }
          // Points slot 1 at the current visible field, or at null without a view model, so later
          // changes reach onChangeSelected.
          updateRegistration(1, viewModelVisible);


          if (viewModelVisible != null) {
              viewModelVisibleGet = viewModelVisible.get();
          }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
              viewModelStatusText = viewModel.statusText;
          }
          updateRegistration(2, viewModelStatusText);


          if (viewModelStatusText != null) {
              viewModelStatusTextGet = viewModelStatusText.get();
          }
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {
            // With no view model, the listener passed is null.
            this.listContainer.setOnClickListener(viewModelToggleClickListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.icon, viewModelFinishedGetViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // container's flag is false when there is no view model or no visible field.
        io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.container, viewModelVisibleGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        // With no view model or an empty field, name's text is set to null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelStatusTextGet);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
