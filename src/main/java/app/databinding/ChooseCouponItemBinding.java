/*
 * Wraps the item_choose_coupon layout, keeping its CheckBox and its LinearLayout container
 * together with a ChooseCouponViewModel. Instances come from inflateView, which inflates the
 * layout, or from bindView, which attaches to a view that is already inflated. Each overload that
 * takes no component fills in DataBindingUtil's default component and delegates to the
 * marked-deprecated overload that accepts one. setCouponItem is abstract, so storing and applying
 * the model is left to a subclass, while getCouponItem only reads the public field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ChooseCouponViewModel;

import com.elrelor.android.R;

public abstract class ChooseCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @Bindable
  public ChooseCouponViewModel mCouponItem;

  public ChooseCouponItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
  }

  public abstract void setCouponItem(@Nullable ChooseCouponViewModel couponItem);

  @Nullable
  public ChooseCouponViewModel getCouponItem() {
    return mCouponItem;
  }

  @NonNull
  public static ChooseCouponItemBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseCouponItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the view is returned with no parent.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChooseCouponItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChooseCouponItemBinding>inflateInternal(inflater, R.layout.item_choose_coupon, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ChooseCouponItemBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is null here, so the layout's top view is returned with no parent and without the
    // parent's layout parameters.
    return ViewDataBinding.<ChooseCouponItemBinding>inflateInternal(inflater, R.layout.item_choose_coupon, null, false, bindingComponent);
  }

  public static ChooseCouponItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseCouponItemBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Reuses the given view rather than inflating, so the view must come from item_choose_coupon
    // for the cast to hold.
    return (ChooseCouponItemBinding)bind(bindingComponent, view, R.layout.item_choose_coupon);
  }
}
