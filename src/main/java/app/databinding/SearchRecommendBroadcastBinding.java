/*
 * Exposes the icons, dividers, container, images and three text views of the
 * item_search_recommend_broadcast layout as final fields, and holds the
 * RecommendBroadcastViewModel that fills them. Its field set matches SearchHeJiBinding's apart
 * from the label, separator and name views. An instance is made by inflating the layout or by
 * binding a view that already exists, both with the same layout id, and is then given a model
 * through setModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import search.item.RecommendBroadcastViewModel;

public abstract class SearchRecommendBroadcastBinding extends ViewDataBinding {
  @Bindable
  public RecommendBroadcastViewModel model;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView countText;

  /**
   * Each view is stored as given. Parameters of the same type, such as the five ImageViews and the
   * two plain divider Views, must come in this exact order, because a swap would compile and still
   * wire the wrong widgets.
   */
  public SearchRecommendBroadcastBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
      View topDivider, View bottomDivider, ConstraintLayout container, ImageView imageFirst,
      ImageView imageSecond, TextView titleText, TextView detailText, TextView countText) {
    // Java needs the super call before any final field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.container = container;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.titleText = titleText;
    this.detailText = detailText;
    this.countText = countText;
  }

  /**
   * Abstract: the concrete subclass decides how a model, or null, updates the icons and text
   * views.
   */
  public abstract void setModel(@Nullable RecommendBroadcastViewModel model);

  @Nullable
  public RecommendBroadcastViewModel getModel() {
    return model;
  }

  @NonNull
  public static SearchRecommendBroadcastBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attach, so the root view gets no layout
    // params from a parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRecommendBroadcastBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component and keeps the caller's root and attach choice.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecommendBroadcastBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only shapes the layout params and the view is
    // not added to it.
    return ViewDataBinding.<SearchRecommendBroadcastBinding>inflateInternal(inflater, R.layout.item_search_recommend_broadcast, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchRecommendBroadcastBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchRecommendBroadcastBinding>inflateInternal(inflater, R.layout.item_search_recommend_broadcast, null, false, component);
  }

  public static SearchRecommendBroadcastBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRecommendBroadcastBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The view must come from item_search_recommend_broadcast, since bind looks it up under that
    // layout id before the cast.
    return (SearchRecommendBroadcastBinding)bind(component, view, R.layout.item_search_recommend_broadcast);
  }
}
