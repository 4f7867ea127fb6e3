/*
 * Binds item_mine_pay_amount to a PayAmountViewModel; unlike the other bindings here it declares
 * no view fields, so callers reach the layout only through the bound amount and the root view.
 * Each factory forwards to ViewDataBinding's inflateInternal or bind with that one layout id, the
 * short forms first adding DataBindingUtil's default component. setAmount is abstract and supplied
 * by a concrete subclass.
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

import app.viewmodel.PayAmountViewModel;

public abstract class MinePayAmountBinding extends ViewDataBinding {
  /**
   * Null until setAmount stores a value; getAmount returns it unchanged.
   */
  @Bindable
  public PayAmountViewModel amount;

  /**
   * With no child views to keep, only the component, root and field count go to the base class.
   */
  public MinePayAmountBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAmount(@Nullable PayAmountViewModel amount);

  @Nullable
  public PayAmountViewModel getAmount() {
    return amount;
  }

  @NonNull
  public static MinePayAmountBinding inflateView(@NonNull LayoutInflater inflater) {
    // Ends in inflation with a null root and attachToParent false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MinePayAmountBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Adds the default component; root and attachToParent pass through.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MinePayAmountBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The inflated root has no parent, so the caller must add it somewhere.
    return ViewDataBinding.<MinePayAmountBinding>inflateInternal(inflater, R.layout.item_mine_pay_amount, null, false, bindingComponent);
  }

  public static MinePayAmountBinding bindView(@NonNull View view) {
    // view is expected to be the root of item_mine_pay_amount.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MinePayAmountBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // true attaches the result to root; false only borrows root's layout params.
    return ViewDataBinding.<MinePayAmountBinding>inflateInternal(inflater, R.layout.item_mine_pay_amount, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static MinePayAmountBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The result of bind for this layout id is cast to MinePayAmountBinding.
    return (MinePayAmountBinding)bind(bindingComponent, view, R.layout.item_mine_pay_amount);
  }
}
