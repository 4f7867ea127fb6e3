/*
 * Binds the class-book bottom menu layout, exposing its TextViews, LinearLayouts and
 * RelativeLayout and holding a ClassBookBottomMenuViewModel. Six views come in through the
 * constructor, but eight fields reference them, because two of those views are each stored under a
 * second name. Every factory ends in ViewDataBinding with item_class_book_bottom_menu as the
 * layout id, using the default component when none is passed. The model passes through the
 * abstract setItem and through getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.ClassBookBottomMenuViewModel;

import com.elrelor.android.R;

public abstract class ItemClassBookBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView hours;

  @NonNull
  public final LinearLayout llBottomMenu;
  /** The view of llBottomMenu, under the name GiftBottomBinding2 gives it. */
  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final RelativeLayout layoutSelf;

  @NonNull
  public final TextView tvBannerTip;
  /** The view of tvBannerTip, under the name GiftBottomBinding2 gives it. */
  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvStrikePrice;

  @NonNull
  public final LinearLayout viewBottomBar;

  @Bindable
  public ClassBookBottomMenuViewModel mItem;

  /**
   * Parameter names differ from the field names: textView1 becomes hours, relativeLayout1 becomes
   * layoutSelf, textView3 becomes tvStrikePrice and linearLayout2 becomes viewBottomBar.
   */
  public ItemClassBookBottomMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView1, LinearLayout linearLayout1,
      RelativeLayout relativeLayout1, TextView textView2, TextView textView3,
      LinearLayout linearLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hours = textView1;
    this.llBottomMenu = linearLayout1;
    // This is the same object as llBottomMenu, so visibility or child changes made through
    // layoutCountdown also show up under llBottomMenu.
    this.layoutCountdown = linearLayout1;
    this.layoutSelf = relativeLayout1;
    this.tvBannerTip = textView2;
    // Shares its TextView with tvBannerTip, so setting text through either field overwrites what
    // the other one shows.
    this.tvFreeTrial = textView2;
    this.tvStrikePrice = textView3;
    this.viewBottomBar = linearLayout2;
  }

  public abstract void setItem(@Nullable ClassBookBottomMenuViewModel Item);

  @Nullable
  public ClassBookBottomMenuViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemClassBookBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument inflate with the default component; the resulting view has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassBookBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassBookBottomMenuBinding>inflateInternal(inflater, R.layout.item_class_book_bottom_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemClassBookBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassBookBottomMenuBinding>inflateInternal(inflater, R.layout.item_class_book_bottom_menu, null, false, component);
  }

  public static ItemClassBookBottomMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassBookBottomMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds, and the cast assumes it is this
    // class.
    return (ItemClassBookBottomMenuBinding) ViewDataBinding.<ItemClassBookBottomMenuBinding>bind(component, view, R.layout.item_class_book_bottom_menu);
  }
}
