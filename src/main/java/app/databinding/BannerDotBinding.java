/*
 * Holds the views and bound model for the item_banner_dot layout: one ImageView for the dot and a
 * BannerDotViewModel slot. An instance comes either from inflating the layout through inflateView
 * or from wrapping an already inflated view through bindView. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and uses the default binding
 * component unless one is passed in. The model goes in through the abstract setBannerItem, which a
 * concrete subclass implements, and comes back out through getBannerItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.banner.BannerDotViewModel;

import com.elrelor.android.R;

public abstract class BannerDotBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, so it refers to the same ImageView for the life of the binding.
   */
  @NonNull
  public final ImageView dotImage;

  @Bindable
  public BannerDotViewModel mBannerItem;

  public BannerDotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dotImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotImage = dotImage;
  }

  public abstract void setBannerItem(@Nullable BannerDotViewModel bannerItem);

  @Nullable
  public BannerDotViewModel getBannerItem() {
    // Returns the field exactly as stored, so the result is null until something assigns
    // mBannerItem.
    return mBannerItem;
  }

  @NonNull
  public static BannerDotBinding inflateView(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which passes a null parent and attachToRoot false,
    // so the caller must add the returned root view to a container itself.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerDotBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerDotBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<BannerDotBinding>inflateInternal(inflater, R.layout.item_banner_dot, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static BannerDotBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<BannerDotBinding>inflateInternal(inflater, R.layout.item_banner_dot, null, false, bindingComponent);
  }

  public static BannerDotBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerDotBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes that bind returns this binding type for a view inflated from
    // item_banner_dot.
    return (BannerDotBinding)bind(bindingComponent, view, R.layout.item_banner_dot);
  }
}
