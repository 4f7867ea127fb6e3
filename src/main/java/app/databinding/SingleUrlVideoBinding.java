/*
 * Gives typed access to a content LinearLayout and a RatioFrameLayout named videoFrame in the
 * include_base_common_single_url_video layout, along with one bindable VideoPlayerViewModel. The
 * inflate and bind factories either inflate that layout or wrap a view already inflated from it,
 * filling in the default binding component when the caller gives none. The player model arrives
 * through the abstract setVideo and is read back by getVideo.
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

import app.viewmodel2.VideoPlayerViewModel;

import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.elrelor.android.R;

public abstract class SingleUrlVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RatioFrameLayout videoFrame;

  @Bindable
  public VideoPlayerViewModel mVideo;

  /**
   * Both views go into final fields; the base constructor gets the component, the root and the
   * local field count.
   */
  public SingleUrlVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, RatioFrameLayout videoFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.videoFrame = videoFrame;
  }

  /**
   * Abstract; the implementing subclass decides how the model is applied to videoFrame and
   * contentLayout, and the annotation accepts null.
   */
  public abstract void setVideo(@Nullable VideoPlayerViewModel video);

  @Nullable
  public VideoPlayerViewModel getVideo() {
    return mVideo;
  }

  @NonNull
  public static SingleUrlVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, Object) overload, producing a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleUrlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleUrlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleUrlVideoBinding>inflateInternal(inflater, R.layout.include_base_common_single_url_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SingleUrlVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleUrlVideoBinding>inflateInternal(inflater, R.layout.include_base_common_single_url_video, null, false, component);
  }

  public static SingleUrlVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleUrlVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (SingleUrlVideoBinding)bind(component, view, R.layout.include_base_common_single_url_video);
  }
}
