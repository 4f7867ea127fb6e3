/*
 * Holds the root view for the layout x_fragment_main_common, exposing its FrameLayout as container
 * along with a bindable CommonMainFragment view model. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload attaches to an
 * existing view of it. Overloads that take no component pass DataBindingUtil's default component.
 * A concrete subclass supplies setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.bramevio.CommonMainFragment;

public abstract class FragmentMainCommonBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  public CommonMainFragment viewModel;

  /**
   * The subclass passes the container view it found, and the field count goes to the base class
   * unchanged.
   */
  public FragmentMainCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static FragmentMainCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMainCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x_fragment_main_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not added to any parent; the
    // caller attaches it.
    return (FragmentMainCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x_fragment_main_common, null, false, component);
  }

  public static FragmentMainCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns an instance of this class for the
    // x_fragment_main_common layout.
    return (FragmentMainCommonBinding)bind(component, view, R.layout.x_fragment_main_common);
  }

  @Nullable
  public CommonMainFragment getViewModel() {
    return viewModel;
  }

  /**
   * Abstract so the concrete subclass can store the model and schedule the rebind that updates the
   * views.
   */
  public abstract void setViewModel(@Nullable CommonMainFragment viewModel);
}
