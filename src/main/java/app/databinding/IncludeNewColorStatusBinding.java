/*
 * Binds a single status bar View in the include_new_color_status layout to a StatusBarViewModel.
 * Instances come from the inflate methods or bind, which end in ViewDataBinding using the default
 * component unless one is passed. The model is set through the abstract setColorStatus and read
 * through getColorStatus.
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

import app.viewmodel2.StatusBarViewModel;

import com.elrelor.android.R;

public abstract class IncludeNewColorStatusBinding extends ViewDataBinding {
  @NonNull
  public final View statusBar;

  /**
   * Model that getColorStatus returns; null until assigned.
   */
  @Bindable
  public StatusBarViewModel mColorStatus;

  public IncludeNewColorStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
  }

  /**
   * Abstract, so the instance from inflate or bind must be a subclass that implements it.
   */
  public abstract void setColorStatus(@Nullable StatusBarViewModel colorStatus);

  @Nullable
  public StatusBarViewModel getColorStatus() {
    return mColorStatus;
  }

  @NonNull
  public static IncludeNewColorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent, not attached: the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNewColorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNewColorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<IncludeNewColorStatusBinding>inflateInternal(inflater, R.layout.include_new_color_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeNewColorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeNewColorStatusBinding>inflateInternal(inflater, R.layout.include_new_color_status, null, false, component);
  }

  public static IncludeNewColorStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNewColorStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from include_new_color_status.
    return (IncludeNewColorStatusBinding)bind(component, view, R.layout.include_new_color_status);
  }
}
