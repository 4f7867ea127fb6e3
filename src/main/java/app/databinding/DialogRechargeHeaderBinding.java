/*
 * Binds the item_dialog_recharge_header layout to a RechargeHeaderViewModel. No child views are
 * kept as fields, so the views are reachable only through the root held by ViewDataBinding.
 * Instances come from inflate or bind. The component-free overloads supply DataBindingUtil's
 * default component and delegate to the deprecated overloads.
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

import app.share2.RechargeHeaderViewModel;

import com.elrelor.android.R;

public abstract class DialogRechargeHeaderBinding extends ViewDataBinding {
  /**
   * Null until a header model is stored, and getRechargeHeader only reads it.
   */
  @Bindable
  public RechargeHeaderViewModel mRechargeHeader;

  /**
   * With no child views to keep, the constructor only passes the component, root and local field
   * count to ViewDataBinding.
   */
  public DialogRechargeHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the concrete binding decides what a new header model changes. The parameter
   * accepts null.
   */
  public abstract void setRechargeHeader(@Nullable RechargeHeaderViewModel rechargeHeader);

  @Nullable
  public RechargeHeaderViewModel getRechargeHeader() {
    return mRechargeHeader;
  }

  @NonNull
  public static DialogRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root supplies only layout parameters. When it is
    // true, the header is also added to root.
    return ViewDataBinding.<DialogRechargeHeaderBinding>inflateInternal(inflater, R.layout.item_dialog_recharge_header, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRechargeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the header's top-level layout parameters are not applied until it is
    // added somewhere.
    return ViewDataBinding.<DialogRechargeHeaderBinding>inflateInternal(inflater, R.layout.item_dialog_recharge_header, null, false, component);
  }

  public static DialogRechargeHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRechargeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_dialog_recharge_header.
    return (DialogRechargeHeaderBinding)bind(component, view, R.layout.item_dialog_recharge_header);
  }
}
