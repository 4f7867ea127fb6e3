/*
 * Binds the item_choose_no_coupon layout, whose only referenced view is a CheckBox, to a
 * NoCouponViewModel. The static inflate and bind methods create the binding, and setCoupon hands
 * over the model the layout's expressions read. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent() and delegate, so every path ends in ViewDataBinding with
 * this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.NoCouponViewModel;

import com.elrelor.android.R;

public abstract class ItemChooseNoCouponBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @Bindable
  public NoCouponViewModel mCoupon;

  public ItemChooseNoCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  /**
   * Abstract, so the binding returned by inflate or bind performs the work of storing the coupon
   * and updating checkBox.
   */
  public abstract void setCoupon(@Nullable NoCouponViewModel coupon);

  @Nullable
  public NoCouponViewModel getCoupon() {
    return mCoupon;
  }

  @NonNull
  public static ItemChooseNoCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseNoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemChooseNoCouponBinding>inflateInternal(inflater, R.layout.item_choose_no_coupon, null, false, bindingComponent);
  }

  @NonNull
  public static ItemChooseNoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChooseNoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the item is added to root during inflation. With false, root only
    // supplies layout params, which suits a list adapter that attaches the view itself.
    return ViewDataBinding.<ItemChooseNoCouponBinding>inflateInternal(inflater, R.layout.item_choose_no_coupon, root, attachToRoot, bindingComponent);
  }

  public static ItemChooseNoCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseNoCouponBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast depends on the view having been inflated from item_choose_no_coupon;
    // ViewDataBinding.bind resolves the binding type from that layout id.
    return (ItemChooseNoCouponBinding)bind(bindingComponent, view, R.layout.item_choose_no_coupon);
  }
}
