/*
 * Binds the item_reader_native_web layout to a NativeWebViewModel. The layout contains a
 * HideActionModelWebView plus frames, LinearLayouts, images, text views, a divider and a
 * constraint Group. Several views are stored under more than one field name, so code using any of
 * those names reaches the same view; layoutTwo alone has five names. inflate creates a new
 * hierarchy and bind wraps an existing one, both ending in ViewDataBinding with
 * R.layout.item_reader_native_web and the default binding component unless one is passed. setItem
 * is abstract and getItem only reads mItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import reader.web.NativeWebViewModel;

import com.elrelor.android.R;
import com.elrelor.android.view.widget.view.HideActionModelWebView;

public abstract class ItemReaderNativeWebBinding extends ViewDataBinding {
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final HideActionModelWebView webView;

  @NonNull
  public final ImageView trialBackground;

  @NonNull
  public final ImageView adImage;
  /** The view of adImage, under the name LibArticleWebViewModel gives it. */
  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final LinearLayout layoutOne;
  /** The view of layoutOne, under the name ReaderWebViewModel gives it. */
  @NonNull
  public final LinearLayout bottomSpace;

  @NonNull
  public final LinearLayout layoutTwo;
  /** The view of layoutTwo, under the name ReaderWebViewModel gives it. */
  @NonNull
  public final LinearLayout tailBox;
  /** The view of layoutTwo, under the name ReaderWebViewModel gives it. */
  @NonNull
  public final LinearLayout tailContainer;
  /** The view of layoutTwo, under the name LibArticleWebViewModel gives it. */
  @NonNull
  public final LinearLayout tailLayout;
  /** The view of layoutTwo, under the name LanvoDorWebViewModel gives it. */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final TextView trialTime;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textFour;

  @Bindable
  public NativeWebViewModel mItem;

  /**
   * Several parameter names differ from the fields they fill: iconOne becomes trialBackground,
   * iconTwo becomes adImage and bannerImage, and textOne becomes trialTime. No field is named
   * textOne, iconOne or iconTwo, so those names exist only here. Parameters of the same type (two
   * FrameLayouts, three LinearLayouts, four TextViews, two ImageViews) can be swapped by a caller
   * without a compile error.
   */
  public ItemReaderNativeWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftFrame, FrameLayout rightFrame, Group headerGroup, ImageView iconOne,
      ImageView iconTwo, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      View divider, ConstraintLayout container, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, HideActionModelWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerGroup = headerGroup;
    this.divider = divider;
    this.container = container;
    this.leftFrame = leftFrame;
    this.webView = webView;
    this.trialBackground = iconOne;
    this.adImage = iconTwo;
    // adImage and bannerImage hold one ImageView, so loading an image through either replaces what
    // the other shows.
    this.bannerImage = iconTwo;
    this.rightFrame = rightFrame;
    this.layoutOne = layoutOne;
    this.bottomSpace = layoutOne;
    // layoutTwo, tailBox, tailContainer, tailLayout and footer all reference the same
    // LinearLayout. Adding children or changing visibility through any of them affects all five.
    this.layoutTwo = layoutTwo;
    this.tailBox = layoutTwo;
    this.tailContainer = layoutTwo;
    this.tailLayout = layoutTwo;
    this.footer = layoutTwo;
    this.layoutThree = layoutThree;
    // trialTime is filled from textOne, unlike textTwo to textFour, which keep their parameter
    // names.
    this.trialTime = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.textFour = textFour;
  }

  public abstract void setItem(@Nullable NativeWebViewModel item);

  @Nullable
  public NativeWebViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemReaderNativeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderNativeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemReaderNativeWebBinding>inflateInternal(inflater, R.layout.item_reader_native_web, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemReaderNativeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderNativeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root may be null here as well. With attachToRoot true and a non-null root, the inflated view
    // is added to root immediately.
    return ViewDataBinding.<ItemReaderNativeWebBinding>inflateInternal(inflater, R.layout.item_reader_native_web, root, attachToRoot, _bindingComponent);
  }

  public static ItemReaderNativeWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReaderNativeWebBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemReaderNativeWebBinding)bind(_bindingComponent, view, R.layout.item_reader_native_web);
  }
}
