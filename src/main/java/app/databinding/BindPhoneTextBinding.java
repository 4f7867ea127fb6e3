/*
 * Wraps the item_bind_phone_text layout in a binding that holds no view fields, only a bindable
 * LayoutViewModel named mPhoneText. Instances come from inflate or bind, and their short forms
 * supply the default binding component. The model is set through the abstract setPhoneText and
 * read back unchanged by getPhoneText.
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

import app.widget.LayoutViewModel;

import com.elrelor.android.R;

public abstract class BindPhoneTextBinding extends ViewDataBinding {
  @Bindable
  public LayoutViewModel mPhoneText;

  /**
   * Only the component, the root and the local field count go to the base class; this type keeps
   * no view references of its own.
   */
  public BindPhoneTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPhoneText(@Nullable LayoutViewModel phoneText);

  @Nullable
  public LayoutViewModel getPhoneText() {
    return mPhoneText;
  }

  @NonNull
  public static BindPhoneTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BindPhoneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindPhoneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindPhoneTextBinding>inflateInternal(inflater, R.layout.item_bind_phone_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BindPhoneTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BindPhoneTextBinding>inflateInternal(inflater, R.layout.item_bind_phone_text, null, false, component);
  }

  /**
   * Delegates with the default component; the two-argument form asks the library for the binding
   * for item_bind_phone_text and casts it to this type.
   */
  public static BindPhoneTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPhoneTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (BindPhoneTextBinding)bind(component, view, R.layout.item_bind_phone_text);
  }
}
