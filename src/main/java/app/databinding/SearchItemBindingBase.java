/*
 * Binds the item_search_class_book layout to a SearchResultViewModel; every inflate and bind path
 * names that layout resource. It keeps final references to a cover frame and image, a badge image,
 * two dividers and several TextViews, five of which are each stored under two field names. The
 * short inflate and bind overloads add DataBindingUtil.getDefaultComponent() and call the
 * deprecated forms, which reach ViewDataBinding. setItem is abstract and getItem returns mItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.SearchResultViewModel;

import com.elrelor.android.R;

public abstract class SearchItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView headlineText;
  /** The view of headlineText, under the name SearchItemBinding2 gives it. */
  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView descText;
  /** The view of descText, under the name SearchItemBinding2 gives it. */
  @NonNull
  public final TextView badgeView;

  @NonNull
  public final TextView promotionText;
  /** The view of promotionText, under the name SearchItemBinding2 gives it. */
  @NonNull
  public final TextView markView;

  @NonNull
  public final TextView vipTipText;
  /** The view of vipTipText, under the name SearchItemBinding2 gives it. */
  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView priceLabel;
  /** The view of priceLabel, under the name SearchItemBinding2 gives it. */
  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public SearchResultViewModel mItem;

  /**
   * textOne to textFive have no field of their own; each fills a pair of fields. textOne fills
   * headlineText and tagText, textTwo fills descText and badgeView, textThree fills promotionText
   * and markView, textFour fills vipTipText and rightText, and textFive fills priceLabel and
   * priceText. Eight TextView parameters sit in one list, so reordering them at a call site
   * compiles and binds the wrong views.
   */
  public SearchItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, TextView titleText, FrameLayout coverFrame, TextView subtitleText,
      ImageView badgeImage, ImageView coverImage, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, View dividerBottom,
      View dividerTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.coverFrame = coverFrame;
    this.coverImage = coverImage;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.headlineText = textOne;
    // Each pair below is one view, not two. For example, setting tagText to GONE also hides
    // headlineText, because both fields point to the textOne argument.
    this.tagText = textOne;
    this.descText = textTwo;
    this.badgeView = textTwo;
    this.promotionText = textThree;
    this.markView = textThree;
    this.vipTipText = textFour;
    this.rightText = textFour;
    this.priceLabel = textFive;
    this.priceText = textFive;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable SearchResultViewModel item);

  @Nullable
  public SearchResultViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static SearchItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null root and attachToRoot false, the result has no parent. The width and height of
    // the XML root are not applied until the view is added to a parent with its own layout
    // parameters.
    return ViewDataBinding.<SearchItemBindingBase>inflateInternal(inflater, R.layout.item_search_class_book, null, false, _bindingComponent);
  }

  @NonNull
  public static SearchItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<SearchItemBindingBase>inflateInternal(inflater, R.layout.item_search_class_book, root, attachToRoot, _bindingComponent);
  }

  public static SearchItemBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemBindingBase bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast to SearchItemBindingBase throws ClassCastException if the binding obtained for this
    // view is of another type.
    return (SearchItemBindingBase)bind(_bindingComponent, view, R.layout.item_search_class_book);
  }
}
