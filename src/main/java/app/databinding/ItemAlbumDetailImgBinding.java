/*
 * Binds the item_album_detail_img layout, which exposes a single image view, to an
 * AlbumBannerViewModel. A caller either inflates a new hierarchy with one of the inflate overloads
 * or wraps an existing root with bind. It then supplies the model through setData, implemented by
 * the concrete subclass that ViewDataBinding creates.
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

import app.book.viewmodel.AlbumBannerViewModel;

public abstract class ItemAlbumDetailImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @Bindable
  public AlbumBannerViewModel data;

  /**
   * The image is found during inflation and stored once; the field count is forwarded unchanged to
   * the base class.
   */
  public ItemAlbumDetailImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setData(@Nullable AlbumBannerViewModel data);

  @Nullable
  public AlbumBannerViewModel getData() {
    // Returns the stored field directly, so it is null before any model has been assigned.
    return data;
  }

  @NonNull
  public static ItemAlbumDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless the app registered
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAlbumDetailImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumDetailImgBinding>inflateInternal(inflater, R.layout.item_album_detail_img, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAlbumDetailImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumDetailImgBinding>inflateInternal(inflater, R.layout.item_album_detail_img, null, false, component);
  }

  public static ItemAlbumDetailImgBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_album_detail_img instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAlbumDetailImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlbumDetailImgBinding)bind(component, view, R.layout.item_album_detail_img);
  }
}
