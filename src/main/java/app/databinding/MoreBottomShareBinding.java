/*
 * Links the item_more_bottom_share layout to a ShareMoreViewModel by means of Android data
 * binding. The only view it exposes is a LinearLayout container. A caller gets an instance from
 * inflate or bind and then calls setItem with the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.viewmodel.player.ShareMoreViewModel;

public abstract class MoreBottomShareBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  public ShareMoreViewModel item;

  /**
   * Keeps the container reference. The component, root view and local field count go up to
   * ViewDataBinding.
   */
  public MoreBottomShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Implemented in a subclass. Passing null clears the model.
   */
  public abstract void setItem(@Nullable ShareMoreViewModel item);

  @Nullable
  public ShareMoreViewModel getItem() {
    // Reads the field directly, which is null before a model is set.
    return item;
  }

  @NonNull
  public static MoreBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because there is no root and attachToRoot is false, the view is returned detached.
    return (MoreBottomShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_more_bottom_share, null, false, component);
  }

  @NonNull
  public static MoreBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Passing a null root makes attachToRoot have no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MoreBottomShareBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_more_bottom_share, root, attachToRoot, component);
  }

  public static MoreBottomShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreBottomShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting fails with ClassCastException if the view is bound to another binding class.
    return (MoreBottomShareBinding)bind(component, view, R.layout.item_more_bottom_share);
  }
}
