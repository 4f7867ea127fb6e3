/*
 * Binds the space-line layout, which keeps no child views as fields, only the SpaceLineViewModel
 * it is bound to. Callers get an instance by inflating include_space_line or by binding an
 * existing view of it. Each short overload forwards to a longer one that supplies the default
 * component. The model then flows in through the abstract setItem and out through getItem.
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

import app.viewmodel2.SpaceLineViewModel;

import com.elrelor.android.R;

public abstract class IncludeSpaceLineBinding extends ViewDataBinding {
  @Bindable
  public SpaceLineViewModel mItem;

  /**
   * Only the base arguments are passed on, because this binding keeps no view fields of its own.
   */
  public IncludeSpaceLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SpaceLineViewModel Item);

  @Nullable
  public SpaceLineViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static IncludeSpaceLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument form, which calls inflateInternal with a null parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSpaceLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeSpaceLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSpaceLineBinding>inflateInternal(inflater, R.layout.include_space_line, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeSpaceLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeSpaceLineBinding>inflateInternal(inflater, R.layout.include_space_line, null, false, component);
  }

  public static IncludeSpaceLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSpaceLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding builds a binding of this layout for the view; the
    // result is cast to this type.
    return (IncludeSpaceLineBinding) ViewDataBinding.<IncludeSpaceLineBinding>bind(component, view, R.layout.include_space_line);
  }
}
