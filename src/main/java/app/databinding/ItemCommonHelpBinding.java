/*
 * Binds layout item_common_help, whose only named child is a nested CommonTextBinding, to a
 * HelpItemViewModel. Every factory resolves through ViewDataBinding with
 * R.layout.item_common_help, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Code that needs the help text views goes through
 * helpView, while the model is read with getItem and set with setItem.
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

import app.viewmodel2.HelpItemViewModel;

public abstract class ItemCommonHelpBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View; reach its widgets through its own fields.
   */
  @NonNull
  public final CommonTextBinding helpView;

  @Bindable
  public HelpItemViewModel item;

  public ItemCommonHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonTextBinding helpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpView = helpView;
  }

  public abstract void setItem(@Nullable HelpItemViewModel item);

  @Nullable
  public HelpItemViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemCommonHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, null parent and no attach, so the caller places getRoot() in a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommonHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCommonHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Reached by the three-argument inflate; with attachToRoot true the inflated view is added to
    // root.
    return ViewDataBinding.<ItemCommonHelpBinding>inflateInternal(inflater, R.layout.item_common_help, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemCommonHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemCommonHelpBinding>inflateInternal(inflater, R.layout.item_common_help, null, false, bindingComponent);
  }

  /**
   * For a view that is already the root of item_common_help; the returned binding is cast to this
   * class.
   */
  public static ItemCommonHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemCommonHelpBinding)bind(bindingComponent, view, R.layout.item_common_help);
  }
}
