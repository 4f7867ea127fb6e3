/*
 * Connects the item_mine_menu_child layout to a MenuItemViewModel. You get an instance either by
 * inflating the layout with an inflate overload or by wrapping a view that is already inflated
 * with bind. You then give it a model through setModel. Each overload without a component argument
 * fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that
 * takes one.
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

import app.viewmodel.MenuItemViewModel;

import com.elrelor.android.R;

public abstract class ItemMineMenuChildBinding extends ViewDataBinding {
  /**
   * The field is public and writable, but assigning it directly bypasses setModel, so anything
   * setModel does beyond storing the value never runs. Java leaves it null until it is assigned.
   */
  @Bindable
  public MenuItemViewModel model;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding and tells it how many observable local
   * fields this binding tracks.
   */
  public ItemMineMenuChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMineMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding always describes item_mine_menu_child no matter
    // which inflater or parent is passed.
    return ViewDataBinding.<ItemMineMenuChildBinding>inflateInternal(inflater, R.layout.item_mine_menu_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineMenuChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMineMenuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineMenuChildBinding>inflateInternal(inflater, R.layout.item_mine_menu_child, null, false, component);
  }

  public static ItemMineMenuChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineMenuChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of an inflated item_mine_menu_child, because the layout id is
    // what ViewDataBinding uses to pick the binding, and the cast only holds when that binding is
    // this type.
    return (ItemMineMenuChildBinding)bind(component, view, R.layout.item_mine_menu_child);
  }

  @Nullable
  public MenuItemViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable MenuItemViewModel model);
}
