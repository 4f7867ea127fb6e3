/*
 * Exposes the cover, play button, title, time, duration and two mask views of layout
 * item_idle_player, along with the PlayerControlViewModel they show. Each static factory ends in
 * ViewDataBinding with R.layout.item_idle_player, and those without a component argument use
 * DataBindingUtil.getDefaultComponent(). Inflating builds a new view tree, while bind wraps a root
 * that already exists. The seven view fields never change after the constructor, and item is
 * replaced only through setItem.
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

import com.elrelor.android.R;

import app.idle.PlayerControlViewModel;

public abstract class ItemIdlePlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView durationText;

  /**
   * topMask and bottomMask are plain Views, so only View methods apply without a cast.
   */
  @NonNull
  public final View topMask;

  @NonNull
  public final View bottomMask;

  @Bindable
  public PlayerControlViewModel item;

  /**
   * The TextViews and the two mask Views share types, so passing them out of order compiles but
   * misassigns fields; keep this order.
   */
  public ItemIdlePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, TextView timeText, ImageView playButton,
      TextView durationText, View topMask, View bottomMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.timeText = timeText;
    this.playButton = playButton;
    this.durationText = durationText;
    this.topMask = topMask;
    this.bottomMask = bottomMask;
  }

  public abstract void setItem(@Nullable PlayerControlViewModel item);

  @Nullable
  public PlayerControlViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemIdlePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, no parent and no attach, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIdlePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIdlePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Reached by the three-argument inflate; a non-null root with attachToRoot false only supplies
    // layout params.
    return ViewDataBinding.<ItemIdlePlayerBinding>inflateInternal(inflater, R.layout.item_idle_player, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemIdlePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemIdlePlayerBinding>inflateInternal(inflater, R.layout.item_idle_player, null, false, bindingComponent);
  }

  /**
   * For a view that is already the root of item_idle_player; a binding of any other class makes
   * the cast throw ClassCastException.
   */
  public static ItemIdlePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIdlePlayerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemIdlePlayerBinding)bind(bindingComponent, view, R.layout.item_idle_player);
  }
}
