/*
 * Exposes the six views of item_login_input, among them the EditText inputField and the containers
 * around it, and holds a LoginInputViewModel as the bound item. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding's bind, both
 * with the item_login_input id. DataBindingUtil's default component is used when none is given.
 * The view fields never change after construction, while mItem is exchanged through setItem and
 * getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.LoginInputViewModel;

import com.elrelor.android.R;

public abstract class LoginInputBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider;

  @Bindable
  public LoginInputViewModel mItem;

  public LoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText inputField, LinearLayout inputContainer,
      TextView titleText, TextView hintText, View divider) {
    // ViewDataBinding is set up first with the component, root and observed-field count; only then
    // are the view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.inputContainer = inputContainer;
    this.titleText = titleText;
    this.hintText = hintText;
    this.divider = divider;
  }

  /**
   * The concrete subclass implements this; null is an accepted value.
   */
  public abstract void setItem(@Nullable LoginInputViewModel item);

  @Nullable
  public LoginInputViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static LoginInputBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: adds the default component and ends up inflating detached, with no parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through. With false, root only supplies layout params; with
    // true, the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms name item_login_input; the non-deprecated forms all reach
    // ViewDataBinding through one of them.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_login_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_login_input, null, false, component);
  }

  public static LoginInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view with the given component instead of creating views.
    return (LoginInputBinding)bind(component, view, R.layout.item_login_input);
  }
}
