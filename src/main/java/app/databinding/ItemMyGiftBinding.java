/*
 * Gives typed access to the views of the item_my_gift layout and holds the GiftItemViewModel they
 * display. Two of the views are each stored in two fields, so code written against either name
 * reaches the same TextView. Instances are made through the inflate and bind overloads, which add
 * DataBindingUtil.getDefaultComponent() when no component is given and end in ViewDataBinding with
 * R.layout.item_my_gift. setItem is left to a subclass.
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

import app.viewmodel.GiftItemViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ItemMyGiftBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView textOne;
  /** The view of textOne, under the name ThemedTextItemBinding gives it. */
  @NonNull
  public final TextView giveText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView redeemText;

  @NonNull
  public final TextView textTwo;
  /** The view of textTwo, under the name ThemedTextItemBinding gives it. */
  @NonNull
  public final TextView hintText;

  @NonNull
  public final SerifBoldTextView titleText;

  @Bindable
  public GiftItemViewModel mItem;

  /**
   * Parameter names do not match field names: textFive becomes subtitleText, textFour becomes
   * secondTitleText, textSix becomes confirmText and textThree becomes redeemText. textOne and
   * textTwo keep their names and also fill giveText and hintText. Six parameters share the
   * TextView type, so the compiler will not catch a mix-up.
   */
  public ItemMyGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView titleText, ImageView badgeView, ImageView iconView, TextView textFive,
      TextView textFour, TextView textOne, TextView textSix, TextView textThree, TextView textTwo,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.subtitleText = textFive;
    this.secondTitleText = textFour;
    this.textOne = textOne;
    // giveText is the same object as textOne, not a copy, so setting text or visibility through
    // one shows through the other.
    this.giveText = textOne;
    this.confirmText = textSix;
    this.redeemText = textThree;
    this.textTwo = textTwo;
    // hintText and textTwo share one view in the same way.
    this.hintText = textTwo;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable GiftItemViewModel item);

  @Nullable
  public GiftItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null root and attachToRoot false, the returned root view has no parent, and the
    // layout parameters of the XML root are not applied.
    return ViewDataBinding.<ItemMyGiftBinding>inflateInternal(inflater, R.layout.item_my_gift, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemMyGiftBinding>inflateInternal(inflater, R.layout.item_my_gift, root, attachToRoot, _bindingComponent);
  }

  public static ItemMyGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyGiftBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (ItemMyGiftBinding)bind(_bindingComponent, view, R.layout.item_my_gift);
  }
}
