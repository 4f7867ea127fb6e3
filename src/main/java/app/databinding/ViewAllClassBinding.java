/*
 * Binds the include_view_all_class layout to a ClassViewAllViewModel without exposing any views as
 * fields. The static inflate and bind factories create the binding, setClassInfo supplies the
 * model and getClassInfo returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.ClassViewAllViewModel;

public abstract class ViewAllClassBinding extends ViewDataBinding {
  /**
   * Public and null until assigned; getClassInfo returns it as it stands.
   */
  @Bindable
  public ClassViewAllViewModel mClassInfo;

  /**
   * Has no view parameters because no views are exposed, and only the superclass values pass
   * through.
   */
  public ViewAllClassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the concrete subclass; accepts null.
   */
  public abstract void setClassInfo(@Nullable ClassViewAllViewModel classInfo);

  @Nullable
  public ClassViewAllViewModel getClassInfo() {
    return mClassInfo;
  }

  @NonNull
  public static ViewAllClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and inflates without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAllClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAllClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only supplies
    // layout parameters.
    return androidx.databinding.ViewDataBinding.<ViewAllClassBinding>inflateInternal(inflater, R.layout.include_view_all_class, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewAllClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachment return a root view that the caller must place itself.
    return androidx.databinding.ViewDataBinding.<ViewAllClassBinding>inflateInternal(inflater, R.layout.include_view_all_class, null, false, component);
  }

  public static ViewAllClassBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from include_view_all_class.
    return (ViewAllClassBinding)bind(component, view, R.layout.include_view_all_class);
  }
}
