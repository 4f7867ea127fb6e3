/*
 * Binds layout item_full_screen to a FullScreenViewModel without exposing any named child view.
 * The only view reachable from here is the root, through getRoot(). The static inflate and bind
 * factories pass R.layout.item_full_screen to ViewDataBinding, using the default binding component
 * unless the caller gives one, and the model changes only through setItem.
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

import app.viewmodel.player.FullScreenViewModel;

public abstract class ItemFullScreenBinding extends ViewDataBinding {
  @Bindable
  public FullScreenViewModel item;

  /**
   * Stores nothing of its own; the base class keeps the root view and the observed-field count.
   */
  public ItemFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable FullScreenViewModel item);

  @Nullable
  public FullScreenViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, null parent and attachToRoot false, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root lends only
    // layout params.
    return ViewDataBinding.<ItemFullScreenBinding>inflateInternal(inflater, R.layout.item_full_screen, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemFullScreenBinding>inflateInternal(inflater, R.layout.item_full_screen, null, false, bindingComponent);
  }

  /**
   * view must already be the root of an inflated item_full_screen layout; the result is cast to
   * this class.
   */
  public static ItemFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFullScreenBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemFullScreenBinding)bind(bindingComponent, view, R.layout.item_full_screen);
  }
}
