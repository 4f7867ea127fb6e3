/*
 * Connects the item_bottom_button layout to a BottomButtonViewModel without exposing any of its
 * views as fields. Apart from the root view, the model handed to setData is therefore the only way
 * to drive the layout from code. The static inflate and bind overloads create or adopt the view
 * tree, and getData returns the current model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel4.BottomButtonViewModel;

public abstract class ItemBottomButtonBinding extends ViewDataBinding {
  @Bindable
  public BottomButtonViewModel mData;

  /**
   * With no view handles to store, the constructor only forwards the component, root and local
   * field count to ViewDataBinding.
   */
  public ItemBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable BottomButtonViewModel data);

  @Nullable
  public BottomButtonViewModel getData() {
    return mData;
  }

  @NonNull
  public static ItemBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBottomButtonBinding>inflateInternal(inflater, R.layout.item_bottom_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBottomButtonBinding>inflateInternal(inflater, R.layout.item_bottom_button, null, false, component);
  }

  public static ItemBottomButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBottomButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from item_bottom_button.
    return (ItemBottomButtonBinding)bind(component, view, R.layout.item_bottom_button);
  }
}
