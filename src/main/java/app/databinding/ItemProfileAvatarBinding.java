/*
 * Binds the item_profile_avatar layout to a ProfileAvatarViewModel and exposes its avatar
 * ImageView and name TextView as final fields. The inflate overloads converge on inflateInternal
 * with R.layout.item_profile_avatar. The bindView overloads converge on bind. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent(), and the model passes through the
 * abstract setViewModel and getViewModel.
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

import com.elrelor.android.R;

import app.viewmodel.ProfileAvatarViewModel;

public abstract class ItemProfileAvatarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @Bindable
  public ProfileAvatarViewModel viewModel;

  /**
   * Stores avatar and name once, in parameter order, after the superclass has received the root
   * and the local field count.
   */
  public ItemProfileAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
  }

  public abstract void setViewModel(@Nullable ProfileAvatarViewModel viewModel);

  /**
   * Returns the model last stored, or null before any set.
   */
  @Nullable
  public ProfileAvatarViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: this calls inflate(inflater, defaultComponent), which inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the layout is added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<ItemProfileAvatarBinding>inflateInternal(inflater, R.layout.item_profile_avatar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProfileAvatarBinding>inflateInternal(inflater, R.layout.item_profile_avatar, null, false, component);
  }

  public static ItemProfileAvatarBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProfileAvatarBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns ViewDataBinding.
    return (ItemProfileAvatarBinding)bind(component, view, R.layout.item_profile_avatar);
  }
}
