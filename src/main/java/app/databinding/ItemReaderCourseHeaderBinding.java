/*
 * Binds the item_reader_course_header layout to a CourseHeaderViewModel2. It holds a LinearLayout
 * container, avatar and badge ImageViews, and title and subtitle SerifBoldTextViews as final
 * fields. Every inflate overload ends in inflateInternal with R.layout.item_reader_course_header.
 * Every bindView overload ends in bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the model is set through the abstract setViewModel
 * and read by getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.reader.CourseHeaderViewModel2;

public abstract class ItemReaderCourseHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final SerifBoldTextView titleView;

  @NonNull
  public final SerifBoldTextView subtitleView;

  @Bindable
  public CourseHeaderViewModel2 viewModel;

  /**
   * The views are positional. avatar and badge share a type, and so do titleView and subtitleView,
   * so swapping either pair compiles but mislabels the fields.
   */
  public ItemReaderCourseHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView avatar, ImageView badge,
      SerifBoldTextView titleView, SerifBoldTextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.avatar = avatar;
    this.badge = badge;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Abstract; the concrete subclass stores the model and drives the five views from it.
   */
  public abstract void setViewModel(@Nullable CourseHeaderViewModel2 viewModel);

  @Nullable
  public CourseHeaderViewModel2 getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ItemReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, ending in inflateInternal with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit component; root and attachToRoot follow LayoutInflater's attach and
    // layout-params rules.
    return ViewDataBinding.<ItemReaderCourseHeaderBinding>inflateInternal(inflater, R.layout.item_reader_course_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemReaderCourseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is returned detached, so the caller must add it to a parent.
    return ViewDataBinding.<ItemReaderCourseHeaderBinding>inflateInternal(inflater, R.layout.item_reader_course_header, null, false, component);
  }

  public static ItemReaderCourseHeaderBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReaderCourseHeaderBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // Narrowing cast of the ViewDataBinding that bind returns for this layout.
    return (ItemReaderCourseHeaderBinding)bind(component, view, R.layout.item_reader_course_header);
  }
}
