/*
 * Exposes the item_directory_function layout: a serif bold title, four icon and item-layout pairs,
 * and four label TextViews, all bound to a DirectoryItemViewModel. The constructor receives the
 * labels as labelOne to labelFour. Only labelOne keeps that name as a field; it is also stored as
 * titleDown, while labelTwo, labelThree and labelFour are stored as titleFocus, titleRound and
 * titleStudyPlan. As in the other bindings, inflateView and bindView build an instance from
 * item_directory_function with the default component unless one is given. The model is set through
 * the abstract setFunctionItem.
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

import app.book.viewmodel.DirectoryItemViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class DirectoryFunctionBinding extends ViewDataBinding {
  /**
   * firstIcon to fourthIcon are filled from the constructor's first four view arguments, in that
   * order.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  /**
   * firstItem to fourthItem come from the next four arguments, the LinearLayouts, again in order.
   */
  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final LinearLayout fourthItem;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final TextView labelOne;
  /** The view of labelOne, under the name TrackItemBinding gives it. */
  @NonNull
  public final TextView titleDown;

  /**
   * Holds the constructor's labelTwo argument; the class has no field named labelTwo.
   */
  @NonNull
  public final TextView titleFocus;

  /**
   * Holds the constructor's labelThree argument.
   */
  @NonNull
  public final TextView titleRound;

  /**
   * Holds the constructor's labelFour argument.
   */
  @NonNull
  public final TextView titleStudyPlan;

  @Bindable
  public DirectoryItemViewModel mFunctionItem;

  /**
   * After the superclass arguments it takes thirteen views: four ImageViews, four LinearLayouts,
   * the title and four TextViews. Same-typed arguments can be swapped without a compile error, so
   * the order must be kept.
   */
  public DirectoryFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
      LinearLayout firstItem, LinearLayout secondItem, LinearLayout thirdItem,
      LinearLayout fourthItem, SerifBoldTextView titleText, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.titleText = titleText;
    this.labelOne = labelOne;
    // labelOne and titleDown are set from the same argument, so both fields refer to one TextView,
    // and a change made through either shows in the other.
    this.titleDown = labelOne;
    this.titleFocus = labelTwo;
    this.titleRound = labelThree;
    this.titleStudyPlan = labelFour;
  }

  public abstract void setFunctionItem(@Nullable DirectoryItemViewModel functionItem);

  @Nullable
  public DirectoryItemViewModel getFunctionItem() {
    // Returns the stored model, which is null until one is assigned.
    return mFunctionItem;
  }

  @NonNull
  public static DirectoryFunctionBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DirectoryFunctionBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectoryFunctionBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DirectoryFunctionBinding>inflateInternal(inflater, R.layout.item_directory_function, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DirectoryFunctionBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the returned root is unattached.
    return ViewDataBinding.<DirectoryFunctionBinding>inflateInternal(inflater, R.layout.item_directory_function, null, false, bindingComponent);
  }

  public static DirectoryFunctionBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectoryFunctionBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (DirectoryFunctionBinding)bind(bindingComponent, view, R.layout.item_directory_function);
  }
}
