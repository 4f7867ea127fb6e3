/*
 * Binds the nine text and image views of item_coupon_group to a CouponGroupViewModel held in
 * mItem. Both paths, inflate for a new tree and bind for an existing one, end in ViewDataBinding
 * with the item_coupon_group layout id. DataBindingUtil's default component is used wherever the
 * caller passes none. The view fields are final and set before any instance is returned, so they
 * can be read at once, while mItem stays null until something assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.CouponGroupViewModel;

import com.elrelor.android.R;

public abstract class CouponGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView badgeText;

  @Bindable
  public CouponGroupViewModel mItem;

  public CouponGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView subtitleText, TextView priceText, ImageView iconImage,
      TextView countText, TextView dateText, TextView tagText, ImageView arrowImage,
      TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.iconImage = iconImage;
    this.countText = countText;
    this.dateText = dateText;
    this.tagText = tagText;
    this.arrowImage = arrowImage;
    this.badgeText = badgeText;
  }

  /**
   * The concrete subclass decides how storing an item refreshes the views; null is accepted, as
   * the annotation states.
   */
  public abstract void setItem(@Nullable CouponGroupViewModel item);

  @Nullable
  public CouponGroupViewModel getItem() {
    // Returns the stored reference as is, with no copy or lookup, so it is null when no item has
    // been set.
    return mItem;
  }

  @NonNull
  public static CouponGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouponGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the inflated
    // tree is added to root, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CouponGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_coupon_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CouponGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_coupon_group, null, false, component);
  }

  public static CouponGroupBinding bind(@NonNull View view) {
    // Use this form for a view inflated elsewhere; it binds that view with the default component
    // instead of creating views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (CouponGroupBinding)bind(component, view, R.layout.item_coupon_group);
  }
}
