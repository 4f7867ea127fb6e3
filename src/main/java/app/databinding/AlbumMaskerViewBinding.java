/*
 * Gives typed access to the views of layout album_masker_view and to the AlbumMaskViewModel shown
 * there. Callers get an instance from one of the static inflate or bind factories, and each one
 * ends in a ViewDataBinding helper keyed by R.layout.album_masker_view that returns an object
 * whose class implements the abstract setItem. The five view fields are fixed once the constructor
 * runs, while item starts null and changes only through setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.book.viewmodel.AlbumMaskViewModel;

public abstract class AlbumMaskerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final View maskView;

  @Bindable
  public AlbumMaskViewModel item;

  public AlbumMaskerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, LinearLayout topPanel, FrameLayout contentFrame,
      LinearLayout bottomPanel, View maskView) {
    // The base constructor keeps _root as the view later returned by getRoot() and sizes its table
    // of observed local fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.topPanel = topPanel;
    this.contentFrame = contentFrame;
    this.bottomPanel = bottomPanel;
    this.maskView = maskView;
  }

  public abstract void setItem(@Nullable AlbumMaskViewModel item);

  @Nullable
  public AlbumMaskViewModel getItem() {
    return item;
  }

  @NonNull
  public static AlbumMaskerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null, then
    // inflates with no parent and attachToRoot false, so the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlbumMaskerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false and a non-null root,
    // root only supplies layout params for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlbumMaskerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AlbumMaskerViewBinding>inflateInternal(inflater, R.layout.album_masker_view, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AlbumMaskerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AlbumMaskerViewBinding>inflateInternal(inflater, R.layout.album_masker_view, null, false, bindingComponent);
  }

  /**
   * The view should be the root of an inflated album_masker_view layout; the result is cast, so a
   * binding of another class would throw ClassCastException.
   */
  public static AlbumMaskerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlbumMaskerViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (AlbumMaskerViewBinding)bind(bindingComponent, view, R.layout.album_masker_view);
  }
}
