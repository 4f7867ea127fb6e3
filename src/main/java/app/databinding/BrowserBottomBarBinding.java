/*
 * Gives the layout item_browser_bottom_bar a typed handle that exposes no child views, only one
 * bindable BrowserBottomBarViewModel. Instances come from two places: inflate builds the tree from
 * the layout, and bind wraps a tree that was already built. Overloads without a component argument
 * use the default binding component. setItem, which a subclass implements, supplies the model that
 * getItem returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.viewmodel4.BrowserBottomBarViewModel;

public abstract class BrowserBottomBarBinding extends ViewDataBinding {
  
  @Bindable
  public BrowserBottomBarViewModel mItem;

  /**
   * Takes no view arguments, so the root passed to super is the only view this class holds.
   */
  public BrowserBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@androidx.annotation.Nullable BrowserBottomBarViewModel Item);

  @androidx.annotation.Nullable
  public BrowserBottomBarViewModel getItem() {
    // Null until a model is stored through setItem or by writing the public mItem field.
    return mItem;
  }

  @androidx.annotation.NonNull
  public static BrowserBottomBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static BrowserBottomBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree stays detached and the layout's root parameters are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static BrowserBottomBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // All four inflate overloads end either here or in the two-argument form below, and both name
    // item_browser_bottom_bar.
    return ViewDataBinding.<BrowserBottomBarBinding>inflateInternal(inflater, R.layout.item_browser_bottom_bar, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static BrowserBottomBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<BrowserBottomBarBinding>inflateInternal(inflater, R.layout.item_browser_bottom_bar, null, false, component);
  }

  public static BrowserBottomBarBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserBottomBarBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds only when view was inflated from item_browser_bottom_bar.
    return (BrowserBottomBarBinding)bind(component, view, R.layout.item_browser_bottom_bar);
  }
}
