/*
 * Connects the include_subscribe_pre_sale_enter layout to a PreSaleEnterViewModel while keeping no
 * view fields. All access to the layout therefore goes through the model set with setData or
 * through the root view held by the base class. Inflating a new hierarchy and binding an existing
 * view both go through ViewDataBinding, which returns the concrete subclass that implements
 * setData.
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

import presale.PreSaleEnterViewModel;

public abstract class IncludeSubscribePreSaleEnterBinding extends ViewDataBinding {
  @Bindable
  public PreSaleEnterViewModel data;

  /**
   * Only the component, the root view and the observable field count are needed, since no views
   * are stored in this class.
   */
  public IncludeSubscribePreSaleEnterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable PreSaleEnterViewModel data);

  @Nullable
  public PreSaleEnterViewModel getData() {
    return data;
  }

  @NonNull
  public static IncludeSubscribePreSaleEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSubscribePreSaleEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSubscribePreSaleEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSubscribePreSaleEnterBinding>inflateInternal(inflater, R.layout.include_subscribe_pre_sale_enter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeSubscribePreSaleEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root returned here is not attached to any parent, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<IncludeSubscribePreSaleEnterBinding>inflateInternal(inflater, R.layout.include_subscribe_pre_sale_enter, null, false, component);
  }

  public static IncludeSubscribePreSaleEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSubscribePreSaleEnterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of an include_subscribe_pre_sale_enter
    // hierarchy.
    return (IncludeSubscribePreSaleEnterBinding)bind(component, view, R.layout.include_subscribe_pre_sale_enter);
  }
}
