/*
 * Wraps the include_shadow_view layout in a binding that keeps no view fields, only a bindable
 * ShadowViewModel. The factories inflate the layout or bind an existing view, supplying the
 * default binding component to the deprecated overloads when none is given. setShadow is abstract,
 * and getShadow returns the field as stored.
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

import app.viewmodel2.ShadowViewModel;

import com.elrelor.android.R;

public abstract class ShadowViewBinding extends ViewDataBinding {
  @Bindable
  public ShadowViewModel mShadow;

  /**
   * Keeps no view references; the base class records the component, the root view and the local
   * field count.
   */
  public ShadowViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setShadow(@Nullable ShadowViewModel shadow);

  @Nullable
  public ShadowViewModel getShadow() {
    return mShadow;
  }

  @NonNull
  public static ShadowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShadowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given and attachToRoot is false, root only lends layout params to the inflated
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShadowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShadowViewBinding>inflateInternal(inflater, R.layout.include_shadow_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShadowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShadowViewBinding>inflateInternal(inflater, R.layout.include_shadow_view, null, false, component);
  }

  public static ShadowViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShadowViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the library's binding for include_shadow_view, cast to this type.
    return (ShadowViewBinding)bind(component, view, R.layout.include_shadow_view);
  }
}
