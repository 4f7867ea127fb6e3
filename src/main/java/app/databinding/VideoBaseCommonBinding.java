/*
 * Connects a ReaderVideoViewModel to the include_base_common_new_video layout. That layout id
 * differs from the class name, so calls to inflate and bind here load that file. The binding holds
 * a LinearLayout container and a RatioFrameLayout for the player, and setVideo hands over the
 * model. Overloads without a component use DataBindingUtil's default one and forward it, so every
 * route reaches ViewDataBinding with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ReaderVideoViewModel;

import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.elrelor.android.R;

public abstract class VideoBaseCommonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * The frame the player is placed in. Its RatioFrameLayout type comes from the playerkit widgets
   * package.
   */
  @NonNull
  public final RatioFrameLayout playerLayout;

  @Bindable
  public ReaderVideoViewModel mVideo;

  public VideoBaseCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RatioFrameLayout playerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.playerLayout = playerLayout;
  }

  /**
   * Abstract, so the binding returned by inflate or bind performs storing the video model and
   * updating the player views.
   */
  public abstract void setVideo(@Nullable ReaderVideoViewModel video);

  @Nullable
  public ReaderVideoViewModel getVideo() {
    return mVideo;
  }

  @NonNull
  public static VideoBaseCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoBaseCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates include_base_common_new_video with no parent and attachToRoot false, so the caller
    // attaches the returned root wherever the player should appear.
    return ViewDataBinding.<VideoBaseCommonBinding>inflateInternal(inflater, R.layout.include_base_common_new_video, null, false, bindingComponent);
  }

  @NonNull
  public static VideoBaseCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoBaseCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<VideoBaseCommonBinding>inflateInternal(inflater, R.layout.include_base_common_new_video, root, attachToRoot, bindingComponent);
  }

  public static VideoBaseCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoBaseCommonBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from include_base_common_new_video, not from a layout matching the class
    // name. The cast trusts the binding found by that id.
    return (VideoBaseCommonBinding)bind(bindingComponent, view, R.layout.include_base_common_new_video);
  }
}
