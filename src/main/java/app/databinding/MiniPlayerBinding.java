/*
 * Gives typed handles to the eight views of item_mini_player: two FrameLayouts, a cover image,
 * three ImageButtons and two texts. It also keeps the MiniPlayerViewModel they display. Instances
 * come from inflate, which creates the views, or bind, which attaches to existing ones. Each such
 * path ends in ViewDataBinding with the item_mini_player id, and DataBindingUtil's default
 * component fills in a missing component. The view fields are final, whereas mItem changes through
 * setItem and reads back through getItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.MiniPlayerViewModel;

import com.elrelor.android.R;

public abstract class MiniPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public MiniPlayerViewModel mItem;

  public MiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, FrameLayout contentContainer, ImageView coverImage,
      ImageButton playButton, ImageButton nextButton, ImageButton closeButton,
      TextView titleText, TextView subtitleText) {
    // The base constructor runs before any view field is set, receiving the component, root and
    // count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Left abstract for the concrete subclass; null may be passed.
   */
  public abstract void setItem(@Nullable MiniPlayerViewModel item);

  @Nullable
  public MiniPlayerViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and, through the deprecated overload, inflates with a null parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the player view is added to root while it is
    // inflated; with false, root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Calls inflateInternal with the item_mini_player layout id and the caller's component, which
    // may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mini_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: a null root and attachToRoot false, so the caller must place the
    // returned root in a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mini_player, null, false, component);
  }

  public static MiniPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiniPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, already inflated elsewhere, against item_mini_player with the given
    // component instead of inflating new views.
    return (MiniPlayerBinding)bind(component, view, R.layout.item_mini_player);
  }
}
