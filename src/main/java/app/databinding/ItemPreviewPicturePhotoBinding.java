/*
 * Binds the item_preview_picture layout to this type, exposing its PhotoView and an optional
 * PreviewPictureViewModel. The class name and the layout name differ: every inflate and bind here
 * uses R.layout.item_preview_picture. Bindings come from inflate or from bind on an existing view.
 * Overloads without a component forward with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.PreviewPictureViewModel;

import com.elrelor.android.R;

import uk.co.senab.photoview.PhotoView;

public abstract class ItemPreviewPicturePhotoBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photo;

  /**
   * Null after construction. getModel returns it without any check.
   */
  @Bindable
  public PreviewPictureViewModel mModel;

  public ItemPreviewPicturePhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhotoView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
  }

  public abstract void setModel(@Nullable PreviewPictureViewModel model);

  @Nullable
  public PreviewPictureViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemPreviewPicturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreviewPicturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses R.layout.item_preview_picture. With a non-null root and attachToRoot false, the root
    // only supplies layout parameters.
    return ViewDataBinding.<ItemPreviewPicturePhotoBinding>inflateInternal(inflater, R.layout.item_preview_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreviewPicturePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPreviewPicturePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemPreviewPicturePhotoBinding>inflateInternal(inflater, R.layout.item_preview_picture, null, false, component);
  }

  public static ItemPreviewPicturePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreviewPicturePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing item_preview_picture view onto this type and casts it; no new view is
    // inflated.
    return (ItemPreviewPicturePhotoBinding)bind(component, view, R.layout.item_preview_picture);
  }
}
