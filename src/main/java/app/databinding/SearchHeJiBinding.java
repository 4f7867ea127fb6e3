/*
 * Gives typed, final access to the text views, icons, images, dividers and container of the
 * item_search_he_ji layout, and holds the SearchResultViewModel shown in them. A binding is made
 * by inflating the layout through an inflateView overload or by wrapping a view that already
 * exists through bindView. All overloads share that one layout id. The model is supplied
 * afterwards through setModel and read back through getModel.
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

import search.item.SearchResultViewModel;

public abstract class SearchHeJiBinding extends ViewDataBinding {
  @Bindable
  public SearchResultViewModel model;

  @NonNull
  public final TextView titleText;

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

  /**
   * The one ConstraintLayout among the fields; the code does not say which of the other views it
   * contains.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  /**
   * labelText, separatorView and nameText are in this binding but not in
   * SearchRecommendBroadcastBinding, even though many other field names are the same in both.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView countText;

  /**
   * Views are stored in the order given. Many parameters share a type, such as the five
   * ImageViews, the five TextViews and the three plain Views, so passing them in the wrong order
   * would still compile but bind the wrong widgets.
   */
  public SearchHeJiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
      View topDivider, View bottomDivider, ConstraintLayout container, ImageView imageFirst,
      ImageView imageSecond, TextView labelText, View separatorView, TextView nameText,
      TextView detailText, TextView countText) {
    // The super call must come first; only after it can the final fields be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.container = container;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.labelText = labelText;
    this.separatorView = separatorView;
    this.nameText = nameText;
    this.detailText = detailText;
    this.countText = countText;
  }

  /**
   * Abstract; the concrete subclass pushes the model, or null, into the views.
   */
  public abstract void setModel(@Nullable SearchResultViewModel model);

  @Nullable
  public SearchResultViewModel getModel() {
    return model;
  }

  @NonNull
  public static SearchHeJiBinding inflateView(@NonNull LayoutInflater inflater) {
    // Goes through the component overload: default component, null parent and no attach, so no
    // parent layout params are applied.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHeJiBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHeJiBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout params and does not receive
    // the inflated view.
    return ViewDataBinding.<SearchHeJiBinding>inflateInternal(inflater, R.layout.item_search_he_ji, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchHeJiBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchHeJiBinding>inflateInternal(inflater, R.layout.item_search_he_ji, null, false, component);
  }

  public static SearchHeJiBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHeJiBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_search_he_ji, since bind resolves the
    // binding under that layout id.
    return (SearchHeJiBinding)bind(component, view, R.layout.item_search_he_ji);
  }
}
