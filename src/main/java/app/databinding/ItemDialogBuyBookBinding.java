/*
 * Gives typed access to the sixteen views of layout item_dialog_buy_book, including a cover and an
 * icon image, a progress container with a MaterialProgressBar, a SwitchButton, a divider and
 * several price, balance, discount, total, confirm and cancel texts. It also holds the
 * BuyBookViewModel they display. Instances come from the static inflate or bind factories, which
 * pass R.layout.item_dialog_buy_book and a binding component, by default
 * DataBindingUtil.getDefaultComponent(), to ViewDataBinding. After the constructor stores the
 * views they do not change; item changes only through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;
import com.zhy.android.percent.support.PercentLinearLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.share2.BuyBookViewModel;

public abstract class ItemDialogBuyBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout container;

  /**
   * Typed as PercentLinearLayout, so code touching it needs that widget type rather than a plain
   * LinearLayout.
   */
  @NonNull
  public final PercentLinearLayout progressContainer;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView originalPriceText;

  /**
   * Typed only as View, so no text or image methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @Bindable
  public BuyBookViewModel item;

  /**
   * Nine of these parameters are TextView, so a swapped pair still compiles but points fields at
   * the wrong views; the argument order must match the field order here.
   */
  public ItemDialogBuyBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView iconImage, LinearLayout container,
      PercentLinearLayout progressContainer, MaterialProgressBar progressBar,
      SwitchButton switchButton, TextView titleText, TextView priceText, TextView descText,
      TextView originalPriceText, View divider, TextView balanceText, TextView discountText,
      TextView totalText, TextView confirmText, TextView cancelText) {
    // The base class records the root view and sizes its observer table from _localFieldCount
    // before the sixteen fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.container = container;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.switchButton = switchButton;
    this.titleText = titleText;
    this.priceText = priceText;
    this.descText = descText;
    this.originalPriceText = originalPriceText;
    this.divider = divider;
    this.balanceText = balanceText;
    this.discountText = discountText;
    this.totalText = totalText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
  }

  /**
   * The concrete binding class implements this; a null argument is allowed.
   */
  public abstract void setItem(@Nullable BuyBookViewModel item);

  @Nullable
  public BuyBookViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemDialogBuyBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent with attachToRoot false, so the caller must add
    // getRoot() to the dialog itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogBuyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root supplies only layout params; with true,
    // the view becomes root's child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogBuyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemDialogBuyBookBinding>inflateInternal(inflater, R.layout.item_dialog_buy_book, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDialogBuyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemDialogBuyBookBinding>inflateInternal(inflater, R.layout.item_dialog_buy_book, null, false, bindingComponent);
  }

  /**
   * view should be the root of an inflated item_dialog_buy_book layout; any other binding class
   * makes the cast throw ClassCastException.
   */
  public static ItemDialogBuyBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogBuyBookBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemDialogBuyBookBinding)bind(bindingComponent, view, R.layout.item_dialog_buy_book);
  }
}
