/*
 * Binds the layout item_feed_back_img, whose one named view is an ImageView, to one bindable
 * PhotoItemModel. inflate builds the tree from the layout, and bind wraps one that was already
 * built. Each overload without a component argument passes the default binding component to the
 * one that takes it. The constructor stores the image view, and setItem, which a subclass
 * implements, supplies the model that getItem returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import app.feedback.PhotoItemModel;

public abstract class FeedBackImgBinding extends ViewDataBinding {
  
  @androidx.annotation.NonNull
  public final ImageView imageView;
  
  /**
   * Remains null until setItem runs or the public field is written.
   */
  @Bindable
  public PhotoItemModel mItem;

  /**
   * Keeps the single image view in a final field and passes the local field count to
   * ViewDataBinding unchanged.
   */
  public FeedBackImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setItem(@androidx.annotation.Nullable PhotoItemModel Item);

  @androidx.annotation.Nullable
  public PhotoItemModel getItem() {
    return mItem;
  }

  @androidx.annotation.NonNull
  public static FeedBackImgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree joins root. With false, root only lends layout parameters,
    // and a null root lends none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FeedBackImgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FeedBackImgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return ViewDataBinding.<FeedBackImgBinding>inflateInternal(inflater, R.layout.item_feed_back_img, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static FeedBackImgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent and false produce a detached tree.
    return ViewDataBinding.<FeedBackImgBinding>inflateInternal(inflater, R.layout.item_feed_back_img, null, false, component);
  }

  public static FeedBackImgBinding bind(@androidx.annotation.NonNull View view) {
    // view has to be the root of an item_feed_back_img tree, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedBackImgBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FeedBackImgBinding)bind(component, view, R.layout.item_feed_back_img);
  }
}
