/*
 * Binds the item_dialog_ad layout to an AdDialogViewModel without exposing any child view as a
 * field, so callers reach the views only through the root that ViewDataBinding holds. The inflate
 * overloads converge on inflateInternal with R.layout.item_dialog_ad. The bindView overloads
 * converge on bind. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import app.share2.AdDialogViewModel;

public abstract class ItemDialogAdBinding extends ViewDataBinding {
  @Bindable
  public AdDialogViewModel viewModel;

  /**
   * Only forwards to the superclass; no child view references are captured for this layout.
   */
  public ItemDialogAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AdDialogViewModel viewModel);

  /**
   * Returns the last model stored by setViewModel, or null if none was set.
   */
  @Nullable
  public AdDialogViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogAdBinding>inflateInternal(inflater, R.layout.item_dialog_ad, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDialogAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach: the view is returned detached, and the caller must add it to a
    // parent.
    return ViewDataBinding.<ItemDialogAdBinding>inflateInternal(inflater, R.layout.item_dialog_ad, null, false, component);
  }

  public static ItemDialogAdBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogAdBinding bindView(@NonNull View view, @Nullable Object component) {
    // Narrowing cast from the ViewDataBinding that bind returns.
    return (ItemDialogAdBinding)bind(component, view, R.layout.item_dialog_ad);
  }
}
