/*
 * Binds the item_divider layout to a DividerViewModel and keeps the divider view as a final field.
 * Every inflate overload ends in inflateInternal with R.layout.item_divider. bindView wraps a view
 * that is already inflated through bind. The no-component overloads supply
 * DataBindingUtil.getDefaultComponent() before delegating.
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

import app.viewmodel2.DividerViewModel;

public abstract class ItemDividerBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only generic View properties are available without a cast. It is set
   * once in the constructor.
   */
  @NonNull
  public final View divider;

  @Bindable
  public DividerViewModel viewModel;

  public ItemDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  /**
   * Left abstract; the concrete binding stores the model and updates divider from it.
   */
  public abstract void setViewModel(@Nullable DividerViewModel viewModel);

  @Nullable
  public DividerViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and passes root and attachToRoot straight through, so a true flag
    // attaches the divider to a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDividerBinding>inflateInternal(inflater, R.layout.item_divider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDividerBinding>inflateInternal(inflater, R.layout.item_divider, null, false, component);
  }

  public static ItemDividerBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDividerBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast is needed because bind returns ViewDataBinding rather than this type.
    return (ItemDividerBinding)bind(component, view, R.layout.item_divider);
  }
}
