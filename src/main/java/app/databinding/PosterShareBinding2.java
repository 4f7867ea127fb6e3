/*
 * Binds the dialog_poster_share layout, holding its title text, a frame container, an image view
 * and a progress bar together with one bindable PosterShareViewModel. Static inflate and bind
 * methods create the binding. When the caller supplies no binding component, they pass the default
 * one to the deprecated overloads. The model enters through the abstract setPoster; getPoster only
 * returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.share2.PosterShareViewModel;

import com.elrelor.android.R;

public abstract class PosterShareBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @Bindable
  public PosterShareViewModel mPoster;

  /**
   * All four views are kept in final fields; the base class gets only the component, the root and
   * the local field count.
   */
  public PosterShareBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, FrameLayout container, ImageView image, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.image = image;
    this.progress = progress;
  }

  public abstract void setPoster(@Nullable PosterShareViewModel poster);

  @Nullable
  public PosterShareViewModel getPoster() {
    return mPoster;
  }

  @NonNull
  public static PosterShareBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Selects the (inflater, Object) overload, since the default component is not a ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PosterShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PosterShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PosterShareBinding2>inflateInternal(inflater, R.layout.dialog_poster_share, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PosterShareBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PosterShareBinding2>inflateInternal(inflater, R.layout.dialog_poster_share, null, false, component);
  }

  public static PosterShareBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PosterShareBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding returned by the library to this type.
    return (PosterShareBinding2)bind(component, view, R.layout.dialog_poster_share);
  }
}
