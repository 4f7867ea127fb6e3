/*
 * Binds the include_common_tag_title layout to a nullable TextItemViewModel without exposing any
 * view as a field, so its views can be reached only through getRoot() from ViewDataBinding or
 * through a subclass. Static inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() when no component is given and forward to ViewDataBinding
 * with this layout resource.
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

import app.viewmodel2.TextItemViewModel;

import com.elrelor.android.R;

public abstract class CommonTagTitleBinding extends ViewDataBinding {
  @Bindable
  public TextItemViewModel viewModel;

  /**
   * Takes no view arguments; only the component, root view and local field count reach
   * ViewDataBinding.
   */
  public CommonTagTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so a concrete subclass decides how the model, or null, reaches the views.
   */
  public abstract void setViewModel(@Nullable TextItemViewModel viewModel);

  @Nullable
  public TextItemViewModel getViewModel() {
    // Reads the public field as is; null until something assigns it.
    return viewModel;
  }

  @NonNull
  public static CommonTagTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonTagTitleBinding>inflateInternal(inflater, R.layout.include_common_tag_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonTagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<CommonTagTitleBinding>inflateInternal(inflater, R.layout.include_common_tag_title, null, false, component);
  }

  public static CommonTagTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTagTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the returned binding is not a CommonTagTitleBinding.
    return (CommonTagTitleBinding)bind(component, view, R.layout.include_common_tag_title);
  }
}
