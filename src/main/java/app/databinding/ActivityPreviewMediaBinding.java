/*
 * Connects the activity_preview_media layout to a MediaPreviewViewModel. The static inflate and
 * bind methods return a binding whose final fields hold the layout's frames, linear layouts and
 * MagicIndicator, and setState passes the view model to the layout's expressions. Each overload
 * without a component fetches DataBindingUtil's default component and forwards to the overload
 * that takes one. As a result, all inflation goes through inflateInternal and all binding through
 * ViewDataBinding.bind, with the same layout id. The view fields are assigned once in the
 * constructor; only mState changes afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel3.MediaPreviewViewModel;

import com.elrelor.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityPreviewMediaBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final FrameLayout audioFrame;

  @NonNull
  public final LinearLayout thumbLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout footerFrame;

  @Bindable
  public MediaPreviewViewModel mState;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its table of observed
   * fields. Each view argument is stored as is, so it must come from the same inflated layout as
   * _root.
   */
  public ActivityPreviewMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, FrameLayout imageFrame, FrameLayout videoFrame,
      FrameLayout audioFrame, LinearLayout thumbLayout, LinearLayout actionLayout,
      LinearLayout bottomLayout, FrameLayout overlayFrame, MagicIndicator indicator,
      FrameLayout footerFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.imageFrame = imageFrame;
    this.videoFrame = videoFrame;
    this.audioFrame = audioFrame;
    this.thumbLayout = thumbLayout;
    this.actionLayout = actionLayout;
    this.bottomLayout = bottomLayout;
    this.overlayFrame = overlayFrame;
    this.indicator = indicator;
    this.footerFrame = footerFrame;
  }

  /**
   * Declared abstract, so it runs on the concrete binding that inflate or bind returns. Null is
   * accepted, which clears the state the layout sees.
   */
  public abstract void setState(@Nullable MediaPreviewViewModel state);

  @Nullable
  public MediaPreviewViewModel getState() {
    return mState;
  }

  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the root view is detached and gets no
    // parent layout params. The caller must place it, for example with setContentView(getRoot()).
    return ViewDataBinding.<ActivityPreviewMediaBinding>inflateInternal(inflater, R.layout.activity_preview_media, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPreviewMediaBinding>inflateInternal(inflater, R.layout.activity_preview_media, root, attachToRoot, bindingComponent);
  }

  public static ActivityPreviewMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewMediaBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view's hierarchy came from activity_preview_media, because
    // ViewDataBinding.bind looks up the binding by that layout id.
    return (ActivityPreviewMediaBinding)bind(bindingComponent, view, R.layout.activity_preview_media);
  }
}
