/*
 * Binds the include_subscribe_on_login_view layout to a SubscribeGuideViewModel. Unlike the other
 * bindings here it exposes no view fields, only the bindable model. The inflate and bind factories
 * route through ViewDataBinding with the default binding component when none is given. A concrete
 * subclass implements setViewModel.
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
import app.viewmodel2.SubscribeGuideViewModel;

public abstract class IncludeSubscribeOnLoginViewBinding extends ViewDataBinding {
  /**
   * The only bindable state. Read it through getViewModel and write it through the subclass's
   * setViewModel.
   */
  @Bindable
  public SubscribeGuideViewModel viewModel;

  /**
   * Takes only the base arguments because no views of this layout are kept as fields.
   */
  public IncludeSubscribeOnLoginViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SubscribeGuideViewModel getViewModel() {
    // Null until setViewModel has stored a model.
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SubscribeGuideViewModel viewModel);

  @NonNull
  public static IncludeSubscribeOnLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, inflating the layout detached and without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSubscribeOnLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged; only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSubscribeOnLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.include_subscribe_on_login_view and the binding it returns
    // is cast to this type.
    return (IncludeSubscribeOnLoginViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_subscribe_on_login_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static IncludeSubscribeOnLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the four-argument form with no root and no attachment.
    return (IncludeSubscribeOnLoginViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_subscribe_on_login_view, null, false, bindingComponent);
  }

  public static IncludeSubscribeOnLoginViewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSubscribeOnLoginViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the base class which binding to construct for the view.
    return (IncludeSubscribeOnLoginViewBinding)bind(bindingComponent, view, R.layout.include_subscribe_on_login_view);
  }
}
