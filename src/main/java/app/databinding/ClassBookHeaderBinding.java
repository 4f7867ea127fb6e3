/*
 * Connects the item_class_book_header layout to a CourseHeaderViewModel2, exposing the cover
 * ImageView and the header LinearLayout. Callers obtain a binding through inflateView, which
 * inflates with an optional parent, or through bindView on an existing view; the overloads that
 * take no component supply DataBindingUtil's default one. The model is handed in through the
 * abstract setClassBookItem and read back through getClassBookItem, which returns the public
 * mClassBookItem field.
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

import app.book.viewmodel.CourseHeaderViewModel2;

import com.elrelor.android.R;

public abstract class ClassBookHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout headerContainer;

  @Bindable
  public CourseHeaderViewModel2 mClassBookItem;

  /**
   * Passes the component, root and local field count on to ViewDataBinding, then stores the two
   * view references as given, with no null check of its own.
   */
  public ClassBookHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, LinearLayout headerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.headerContainer = headerContainer;
  }

  public abstract void setClassBookItem(@Nullable CourseHeaderViewModel2 classBookItem);

  @Nullable
  public CourseHeaderViewModel2 getClassBookItem() {
    // Returns the stored field directly, so it is null until a value has been assigned to it.
    return mClassBookItem;
  }

  @NonNull
  public static ClassBookHeaderBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassBookHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClassBookHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The bindingComponent may be null; it is passed unchanged to inflateInternal together with
    // item_class_book_header.
    return ViewDataBinding.<ClassBookHeaderBinding>inflateInternal(inflater, R.layout.item_class_book_header, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ClassBookHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ClassBookHeaderBinding>inflateInternal(inflater, R.layout.item_class_book_header, null, false, bindingComponent);
  }

  public static ClassBookHeaderBinding bindView(@NonNull View view) {
    // Uses the default component from DataBindingUtil, which is the same value the no-component
    // inflateView overloads use.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookHeaderBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ClassBookHeaderBinding)bind(bindingComponent, view, R.layout.item_class_book_header);
  }
}
