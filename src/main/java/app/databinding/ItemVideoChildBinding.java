/*
 * Holds the ImageView of the item_video_child layout and a bindable VideoChildItem for it.
 * Instances come either from the inflate overloads, which inflate that layout, or from bind, which
 * wraps a view already inflated from it. The overloads that take no component use
 * DataBindingUtil's default one. setVideoModel is abstract, so the subclass that is created
 * decides how the item reaches the image.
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

import app.reader.VideoChildItem;

import com.elrelor.android.R;

public abstract class ItemVideoChildBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;

  /**
   * getVideoModel returns this field unchanged, so it reflects only what a setVideoModel
   * implementation writes here.
   */
  @Bindable
  public VideoChildItem videoModel;

  public ItemVideoChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setVideoModel(@Nullable VideoChildItem videoModel);

  @Nullable
  public VideoChildItem getVideoModel() {
    return videoModel;
  }

  @NonNull
  public static ItemVideoChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, so the caller must
    // add it to a container.
    return ViewDataBinding.<ItemVideoChildBinding>inflateInternal(inflater, R.layout.item_video_child, null, false, component);
  }

  @NonNull
  public static ItemVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoChildBinding>inflateInternal(inflater, R.layout.item_video_child, root, attachToRoot, component);
  }

  public static ItemVideoChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_video_child for this cast to hold.
    return (ItemVideoChildBinding)bind(component, view, R.layout.item_video_child);
  }
}
