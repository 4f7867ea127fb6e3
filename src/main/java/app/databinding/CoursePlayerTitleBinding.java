/*
 * Wraps the item_course_player_title2 layout with its six views: two ImageViews at the edges,
 * three TextViews, and a divider, alongside a PlayerTitleViewModel. A binding is created by
 * inflating the layout through inflateView or by attaching to an existing view through bindView;
 * the overloads without a component pass DataBindingUtil's default. The constructor stores each
 * view argument into the field of the same name. The title model is pushed through the abstract
 * setTitleItem and read back through getTitleItem.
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

import app.viewmodel.player.PlayerTitleViewModel;

import com.elrelor.android.R;

public abstract class CoursePlayerTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  @NonNull
  public final ImageView actionImage;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @Bindable
  public PlayerTitleViewModel mTitleItem;

  /**
   * The three TextView parameters share one type, so passing them in a different order would still
   * compile but would put the wrong views in primaryText, secondaryText and tertiaryText.
   */
  public CoursePlayerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView primaryText, TextView secondaryText, TextView tertiaryText,
      ImageView actionImage, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.actionImage = actionImage;
    this.divider = divider;
  }

  public abstract void setTitleItem(@Nullable PlayerTitleViewModel titleItem);

  @Nullable
  public PlayerTitleViewModel getTitleItem() {
    // Reads the public field, which is null until a value is assigned.
    return mTitleItem;
  }

  @NonNull
  public static CoursePlayerTitleBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoursePlayerTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoursePlayerTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates item_course_player_title2 and returns it as this binding type, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<CoursePlayerTitleBinding>inflateInternal(inflater, R.layout.item_course_player_title2, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CoursePlayerTitleBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<CoursePlayerTitleBinding>inflateInternal(inflater, R.layout.item_course_player_title2, null, false, bindingComponent);
  }

  public static CoursePlayerTitleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursePlayerTitleBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CoursePlayerTitleBinding)bind(bindingComponent, view, R.layout.item_course_player_title2);
  }
}
