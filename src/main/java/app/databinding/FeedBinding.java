/*
 * Holds references to the thirteen views of item_feed, together with the FeedViewModel they
 * display. These cover the cover and the like, share and more icons, the title, name, time and
 * count texts, and the layouts and containers that group them. Instances come from inflate, which
 * creates a new tree, or from bind, which wraps an existing one. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() down to the deprecated forms, which call
 * ViewDataBinding. Every view field is set once in the constructor and never changes; only mItem
 * varies over the binding's life.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.FeedViewModel;

import com.elrelor.android.R;

public abstract class FeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final FrameLayout rightContainer;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  /**
   * The feed entry currently bound. It is null until assigned, and any code that reads it must
   * handle that case.
   */
  @Bindable
  public FeedViewModel mItem;

  /**
   * Subclasses pass the views by position, so argument order must match the field order. Swapping
   * two same-typed arguments, such as leftContainer and rightContainer or two of the TextViews,
   * still compiles but points the fields at the wrong views.
   */
  public FeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, LinearLayout infoLayout, FrameLayout leftContainer,
      FrameLayout rightContainer, ImageView moreIcon, ImageView likeIcon,
      LinearLayout footerLayout, ImageView shareIcon, TextView titleText, TextView nameText,
      TextView timeText, TextView countText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.moreIcon = moreIcon;
    this.likeIcon = likeIcon;
    this.footerLayout = footerLayout;
    this.shareIcon = shareIcon;
    this.titleText = titleText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.divider = divider;
  }

  /**
   * Implemented by the concrete subclass. Per the annotation, null is a legal argument.
   */
  public abstract void setItem(@Nullable FeedViewModel item);

  @Nullable
  public FeedViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component along so that callers need not fetch it themselves. This form
    // then calls the deprecated four-argument overload, which is the one that inflates item_feed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent: a null root and attachToRoot false, so the returned root view has
    // no parent yet.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_feed, null, false, component);
  }

  public static FeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view against item_feed instead of inflating a new one.
    return (FeedBinding)bind(component, view, R.layout.item_feed);
  }
}
