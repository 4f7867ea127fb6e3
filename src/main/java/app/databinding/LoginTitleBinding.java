/*
 * Links the item_login_title layout to a LoginTitleViewModel through Android data binding. The
 * binding holds a SerifBoldTextView title and a divider view. Instances come from inflate, which
 * creates the views, or from bind, which wraps existing ones. The model is then supplied through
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import app.login.LoginTitleViewModel;

public abstract class LoginTitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final SerifBoldTextView title;

  @NonNull
  public final View divider;

  @Bindable
  public LoginTitleViewModel item;

  /**
   * Stores the title and divider views passed in. Everything else is handled by the
   * ViewDataBinding constructor.
   */
  public LoginTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView title, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.divider = divider;
  }

  /**
   * Abstract, so the way the model reaches the title is defined in a subclass. Null is accepted.
   */
  public abstract void setItem(@Nullable LoginTitleViewModel item);

  @Nullable
  public LoginTitleViewModel getItem() {
    // Returns the stored model, or null if none has been set yet.
    return item;
  }

  @NonNull
  public static LoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both deprecated overloads take an explicit binding component. The newer ones fetch it from
    // DataBindingUtil.getDefaultComponent() instead.
    return (LoginTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_login_title, null, false, component);
  }

  @NonNull
  public static LoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is used for layout params, and the new view is added to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoginTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_login_title, root, attachToRoot, component);
  }

  public static LoginTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_login_title. Otherwise the cast fails with ClassCastException.
    return (LoginTitleBinding)bind(component, view, R.layout.item_login_title);
  }
}
