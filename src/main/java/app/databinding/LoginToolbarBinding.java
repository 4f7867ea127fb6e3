/*
 * Binds the item_login_toolbar layout, which has a single image view, to a LoginToolbarViewModel.
 * Static inflate overloads create the toolbar, and bind overloads wrap an existing one. Each call
 * delegates to ViewDataBinding with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.login.LoginToolbarViewModel;

/**
 * The class is abstract because setToolbarData has no body here. Callers use inflate or bind.
 */
public abstract class LoginToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * The toolbar model, or null until assigned. getToolbarData returns this field as is.
   */
  @Bindable
  public LoginToolbarViewModel mToolbarData;

  /**
   * icon is the only view the layout exposes. It is kept in a final field that must not be null.
   */
  public LoginToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  /**
   * A null argument is accepted. How icon changes is left to the subclass.
   */
  public abstract void setToolbarData(@Nullable LoginToolbarViewModel toolbarData);

  @Nullable
  public LoginToolbarViewModel getToolbarData() {
    return mToolbarData;
  }

  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the toolbar becomes a child of root. With false, root only lends
    // layout parameters.
    return ViewDataBinding.<LoginToolbarBinding>inflateInternal(inflater, R.layout.item_login_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with neither a parent nor attachment, so the caller must add getRoot() to the
    // screen.
    return ViewDataBinding.<LoginToolbarBinding>inflateInternal(inflater, R.layout.item_login_toolbar, null, false, component);
  }

  public static LoginToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the top of an item_login_toolbar tree. Otherwise the cast has no matching
    // binding.
    return (LoginToolbarBinding)bind(component, view, R.layout.item_login_toolbar);
  }
}
