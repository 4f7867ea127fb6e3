/*
 * Exposes five image views from the include_common_courses_cover layout, named first to fifth, and
 * one bindable CoursesCoverViewModel. The factories inflate that layout or bind an existing view
 * of it, forwarding the default binding component when the caller gives none. The model goes in
 * through the abstract setCover and is read back by getCover.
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

import app.viewmodel2.CoursesCoverViewModel;

import com.elrelor.android.R;

public abstract class CoursesCoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @Bindable
  public CoursesCoverViewModel mCover;

  /**
   * The five images are separate final fields, not an array, so code that picks one by position
   * has to map each index to its field itself.
   */
  public CoursesCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth,
      ImageView imageFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
  }

  /**
   * Abstract; a concrete subclass decides how the cover model is applied to the views.
   */
  public abstract void setCover(@Nullable CoursesCoverViewModel cover);

  @Nullable
  public CoursesCoverViewModel getCover() {
    return mCover;
  }

  @NonNull
  public static CoursesCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the (inflater, Object) overload, so the view is inflated with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoursesCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursesCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CoursesCoverBinding>inflateInternal(inflater, R.layout.include_common_courses_cover, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CoursesCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CoursesCoverBinding>inflateInternal(inflater, R.layout.include_common_courses_cover, null, false, component);
  }

  public static CoursesCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursesCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns a general ViewDataBinding.
    return (CoursesCoverBinding)bind(component, view, R.layout.include_common_courses_cover);
  }
}
