/*
 * Binds the item_relate_img layout to a RelateItemViewModel and keeps a typed handle on its single
 * ImageView, named picture. Each factory forwards to ViewDataBinding's inflateInternal or bind
 * with that one layout id, and the short forms first add DataBindingUtil's default component.
 * setImage is abstract, left to a concrete subclass.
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

import com.elrelor.android.R;

import app.book.viewmodel.RelateItemViewModel;

public abstract class RelateImgBinding extends ViewDataBinding {
  /**
   * The view is picture; image below is the bound model, not this view.
   */
  @NonNull
  public final ImageView picture;

  /**
   * Null until setImage stores a model; getImage returns that reference.
   */
  @Bindable
  public RelateItemViewModel image;

  /**
   * picture is stored as passed; the field count is forwarded to the base class.
   */
  public RelateImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView picture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picture = picture;
  }

  public abstract void setImage(@Nullable RelateItemViewModel image);

  @Nullable
  public RelateItemViewModel getImage() {
    return image;
  }

  @NonNull
  public static RelateImgBinding inflateView(@NonNull LayoutInflater inflater) {
    // Ends in inflation with a null root and no attachment.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RelateImgBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Adds only the default component.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RelateImgBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The returned root is detached, so the caller must add it to a parent.
    return ViewDataBinding.<RelateImgBinding>inflateInternal(inflater, R.layout.item_relate_img, null, false, bindingComponent);
  }

  public static RelateImgBinding bindView(@NonNull View view) {
    // view is expected to be the root of item_relate_img.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RelateImgBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent true adds the views to root; false only borrows its layout params.
    return ViewDataBinding.<RelateImgBinding>inflateInternal(inflater, R.layout.item_relate_img, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static RelateImgBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The result of bind for this layout id is cast to RelateImgBinding.
    return (RelateImgBinding)bind(bindingComponent, view, R.layout.item_relate_img);
  }
}
