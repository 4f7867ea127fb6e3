/*
 * Binds the item_feed_back_camera layout, whose only stored view is one ImageView, to a
 * FeedbackCameraItemModel. A caller either inflates that layout or wraps an existing view with
 * bind. The non-deprecated overloads fill in DataBindingUtil's default component before
 * forwarding. The constructor sets cameraImage once, and mCameraItem holds the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feedback.FeedbackCameraItemModel;

import com.elrelor.android.R;

public abstract class FeedBackCameraBinding extends ViewDataBinding {
  /**
   * Set once from the constructor argument and never reassigned.
   */
  @NonNull
  public final ImageView cameraImage;

  /**
   * Null until an item model is stored here, and getCameraItem only returns this field.
   */
  @Bindable
  public FeedbackCameraItemModel mCameraItem;

  /**
   * Passes the component, root and local field count to ViewDataBinding before keeping the single
   * image view.
   */
  public FeedBackCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraImage = cameraImage;
  }

  /**
   * Abstract, so the concrete binding decides how the item reaches cameraImage. The parameter
   * accepts null.
   */
  public abstract void setCameraItem(@Nullable FeedbackCameraItemModel cameraItem);

  @Nullable
  public FeedbackCameraItemModel getCameraItem() {
    return mCameraItem;
  }

  @NonNull
  public static FeedBackCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedBackCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root with attachToRoot false gives only layout parameters. With true, the camera item is
    // also added to root.
    return ViewDataBinding.<FeedBackCameraBinding>inflateInternal(inflater, R.layout.item_feed_back_camera, root, attachToRoot, component);
  }

  @NonNull
  public static FeedBackCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedBackCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the item's layout parameters wait until it is placed in a container.
    return ViewDataBinding.<FeedBackCameraBinding>inflateInternal(inflater, R.layout.item_feed_back_camera, null, false, component);
  }

  public static FeedBackCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBackCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_feed_back_camera.
    return (FeedBackCameraBinding)bind(component, view, R.layout.item_feed_back_camera);
  }
}
