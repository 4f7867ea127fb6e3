/*
 * Declares the data-binding class for the layout class_book_directory_player_recycler. It exposes
 * final references to the root percent frame, a frame container, four linear layouts and a
 * material progress bar, plus a bindable CoursePageViewModel. The static inflate and bind methods
 * resolve the layout id through ViewDataBinding and cast the result to this type. The concrete
 * subclass produced there implements setViewModel. Overloads that take no component use
 * DataBindingUtil's default component.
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

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.book.viewmodel.CoursePageViewModel;

public abstract class BookDirectoryPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PercentFrameLayout rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final MaterialProgressBar loadingBar;

  /**
   * This field holds the current model, and getViewModel returns it; it stays null until
   * setViewModel runs.
   */
  @Bindable
  public CoursePageViewModel mViewModel;

  public BookDirectoryPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentFrameLayout rootLayout,
      FrameLayout frameContainer, LinearLayout headerLayout,
      LinearLayout contentLayout, LinearLayout footerLayout,
      LinearLayout controlsLayout,
      MaterialProgressBar loadingBar) {
    // The superclass receives the local observable slot count that the concrete subclass passes
    // in, and each view is stored as a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.controlsLayout = controlsLayout;
    this.loadingBar = loadingBar;
  }

  /**
   * The concrete binding stores the model and schedules the views to update from it.
   */
  public abstract void setViewModel(@Nullable CoursePageViewModel viewModel);

  @Nullable
  public CoursePageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookDirectoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload supplies the default binding component, so callers without a custom component
    // need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookDirectoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which generated binding class inflateInternal builds, and the cast
    // holds only while that class extends this one.
    return (BookDirectoryPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.class_book_directory_player_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static BookDirectoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookDirectoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached view with no parent layout params
    // applied.
    return (BookDirectoryPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.class_book_directory_player_recycler, null, false, component);
  }

  public static BookDirectoryPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookDirectoryPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must already be inflated from class_book_directory_player_recycler, or
    // the returned binding does not match this type.
    return (BookDirectoryPlayerBinding) ViewDataBinding.bind(component, view, R.layout.class_book_directory_player_recycler);
  }
}
