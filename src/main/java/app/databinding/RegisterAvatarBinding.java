/*
 * Exposes the avatarImage and hintText views of item_register_avatar and carries the
 * AvatarViewModel given to setModel. The static inflate overloads create the layout, and the bind
 * overloads attach to a view that already exists. The overloads without a component delegate to
 * the deprecated ones, passing DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.login.AvatarViewModel;

import com.elrelor.android.R;

public abstract class RegisterAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView hintText;

  /**
   * Public, so it can be written without setModel, in which case nothing beyond the stored value
   * changes. Java leaves it null until it is assigned.
   */
  @Bindable
  public AvatarViewModel model;

  /**
   * avatarImage is an ImageView and hintText a TextView. Their distinct types mean an argument
   * swap here would fail to compile rather than silently mis-wire.
   */
  public RegisterAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.hintText = hintText;
  }

  @NonNull
  public static RegisterAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the binding component is defaulted; the parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegisterAvatarBinding>inflateInternal(inflater, R.layout.item_register_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static RegisterAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned avatar root has no layout params from a container and is
    // not attached anywhere.
    return ViewDataBinding.<RegisterAvatarBinding>inflateInternal(inflater, R.layout.item_register_avatar, null, false, component);
  }

  public static RegisterAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_register_avatar for the cast to this binding
    // type to succeed.
    return (RegisterAvatarBinding)bind(component, view, R.layout.item_register_avatar);
  }

  @Nullable
  public AvatarViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable AvatarViewModel model);
}
