/*
 * Binds the item_mine_line layout, which exposes no child views as fields, to a LayoutViewModel.
 * The root view passed to the constructor is the only view the binding holds, so callers reach it
 * through ViewDataBinding's getRoot. The short inflate and bind forms delegate to the deprecated
 * ones with DataBindingUtil.getDefaultComponent(), ending in ViewDataBinding with
 * R.layout.item_mine_line.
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

import app.widget.LayoutViewModel;

import com.elrelor.android.R;

public abstract class ItemMineLineBinding extends ViewDataBinding {
  @Bindable
  public LayoutViewModel mItem;

  public ItemMineLineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This is abstract, so the subclass decides how the model is stored and applied. Until it or a
   * direct write sets mItem, getItem returns null.
   */
  public abstract void setItem(@Nullable LayoutViewModel item);

  @Nullable
  public LayoutViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMineLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemMineLineBinding>inflateInternal(inflater, R.layout.item_mine_line, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemMineLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemMineLineBinding>inflateInternal(inflater, R.layout.item_mine_line, root, attachToRoot, _bindingComponent);
  }

  public static ItemMineLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineLineBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // bind does not inflate anything: view must already be a hierarchy built from item_mine_line.
    return (ItemMineLineBinding)bind(_bindingComponent, view, R.layout.item_mine_line);
  }
}
