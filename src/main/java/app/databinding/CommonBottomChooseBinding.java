/*
 * Binds the include_common_bottom_choose layout, which this class sees as a single CheckBox, and
 * carries the BottomChooseViewModel attached to it. The factories either inflate that layout or
 * bind an existing view, then cast the result to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.BottomChooseViewModel;

public abstract class CommonBottomChooseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @Bindable
  public BottomChooseViewModel mModel;

  public CommonBottomChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    // checkBox is set once here. Because it is final, the same CheckBox instance is used for the
    // life of the binding.
    this.checkBox = checkBox;
  }

  /**
   * Abstract, so a subclass supplies how the model reaches the CheckBox. Null is accepted.
   */
  public abstract void setModel(@Nullable BottomChooseViewModel model);

  @Nullable
  public BottomChooseViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static CommonBottomChooseBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBottomChooseBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the new root to parent. False uses parent only for layout params.
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static CommonBottomChooseBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonBottomChooseBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (CommonBottomChooseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_bottom_choose, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CommonBottomChooseBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // Uses the same layout id as inflateViewWith. Only the parent and the attach flag differ, so
    // both paths yield the same binding class.
    return (CommonBottomChooseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_common_bottom_choose, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static CommonBottomChooseBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an already inflated include_common_bottom_choose root. A view from another layout
    // makes the cast fail.
    return (CommonBottomChooseBinding)bind(bindingComponent, view, R.layout.include_common_bottom_choose);
  }
}
