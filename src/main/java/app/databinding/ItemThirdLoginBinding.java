/*
 * Abstract binding for the item_third_login layout that keeps no child view references, only the
 * root passed to ViewDataBinding, and a bindable ThirdLoginViewModel. The static bind and inflate
 * overloads resolve through ViewDataBinding with R.layout.item_third_login, default to
 * DataBindingUtil's component, and cast the result to this type. A concrete subclass implements
 * setItem.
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

import app.login.ThirdLoginViewModel;

import com.elrelor.android.R;

public abstract class ItemThirdLoginBinding extends ViewDataBinding {
  /**
   * getItem hands back this field unchanged, so it is null before any assignment.
   */
  @Bindable
  public ThirdLoginViewModel mItem;

  /**
   * No child views are passed in; code that needs the layout reaches it through the root view
   * alone.
   */
  public ItemThirdLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ThirdLoginViewModel item);

  @Nullable
  public ThirdLoginViewModel getItem() {
    return mItem;
  }

  public static ItemThirdLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThirdLoginBinding bind(@NonNull View view,
                                           @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_third_login.
    return (ItemThirdLoginBinding) bind(bindingComponent, view, R.layout.item_third_login);
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout params are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets layout params be built from it while the
    // caller adds the view later.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ItemThirdLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_third_login, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object bindingComponent) {
    // Same as the four-argument overload with a null parent and attachToParent false.
    return (ItemThirdLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_third_login, null, false, bindingComponent);
  }
}
