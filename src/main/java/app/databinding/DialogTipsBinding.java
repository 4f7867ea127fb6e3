/*
 * Binding for item_dialog_tips that keeps no view references of its own, only the root held by
 * ViewDataBinding and a HomeAdTipsViewModel item. Each inflate and bind overload ends in
 * ViewDataBinding with the item_dialog_tips layout id, using DataBindingUtil's default component
 * when none is given.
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

import app.share2.HomeAdTipsViewModel;

import com.elrelor.android.R;

public abstract class DialogTipsBinding extends ViewDataBinding {
  @Bindable
  public HomeAdTipsViewModel mItem;

  /**
   * Only the base arguments are passed and no view fields are stored, so code that needs a view
   * must reach it through getRoot().
   */
  public DialogTipsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HomeAdTipsViewModel item);

  @Nullable
  public HomeAdTipsViewModel getItem() {
    // Yields whatever was last stored in mItem, or null if nothing has been stored.
    return mItem;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_tips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree that the caller must add to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_tips, null, false, component);
  }

  public static DialogTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTipsBinding)bind(component, view, R.layout.item_dialog_tips);
  }
}
