/*
 * Binds the item_mine_recharge_amount layout to a RechargeAmountViewModel. Unlike the other
 * bindings here it keeps no typed view references, so the layout's content is reached only through
 * the amount variable or the root view. The static factories fetch the default binding component
 * when none is given and pass R.layout.item_mine_recharge_amount to the base class, which inflates
 * or attaches; setAmount then supplies the model.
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

import app.viewmodel.RechargeAmountViewModel;

public abstract class ItemMineRechargeAmountBinding extends ViewDataBinding {
  @Bindable
  public RechargeAmountViewModel mAmount;

  /**
   * Passes only the base arguments because the layout exposes no named views to store.
   */
  public ItemMineRechargeAmountBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so a concrete subclass decides how the value is stored and pushed into the views;
   * getAmount only reads mAmount.
   */
  public abstract void setAmount(@Nullable RechargeAmountViewModel amount);

  @Nullable
  public RechargeAmountViewModel getAmount() {
    return mAmount;
  }

  @NonNull
  public static ItemMineRechargeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineRechargeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMineRechargeAmountBinding>inflateInternal(inflater, R.layout.item_mine_recharge_amount, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMineRechargeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMineRechargeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMineRechargeAmountBinding>inflateInternal(inflater, R.layout.item_mine_recharge_amount, null, false, component);
  }

  public static ItemMineRechargeAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMineRechargeAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_mine_recharge_amount; a view from another
    // layout does not yield this type.
    return (ItemMineRechargeAmountBinding)bind(component, view, R.layout.item_mine_recharge_amount);
  }
}
