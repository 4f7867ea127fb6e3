/*
 * Binds the include_common_book_info layout to a BookInfoViewModel without exposing any of its
 * views as fields, so the model variable is the only way to interact with it. The static inflate
 * and bind factories create the binding, setBookInfo supplies the model and getBookInfo returns
 * the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.BookInfoViewModel;

public abstract class CommonBookInfoBinding extends ViewDataBinding {
  /**
   * Public, so it can also be read directly; it is null until assigned.
   */
  @Bindable
  public BookInfoViewModel mBookInfo;

  /**
   * Takes no view arguments because no views are exposed, and forwards only the three superclass
   * values.
   */
  public CommonBookInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete subclass implements this; it accepts null.
   */
  public abstract void setBookInfo(@Nullable BookInfoViewModel bookInfo);

  @Nullable
  public BookInfoViewModel getBookInfo() {
    return mBookInfo;
  }

  @NonNull
  public static CommonBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the default component and ends in inflateInternal with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The only place where this layout's resource id meets inflateInternal for parented inflation.
    return androidx.databinding.ViewDataBinding.<CommonBookInfoBinding>inflateInternal(inflater, R.layout.include_common_book_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<CommonBookInfoBinding>inflateInternal(inflater, R.layout.include_common_book_info, null, false, component);
  }

  public static CommonBookInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonBookInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from include_common_book_info.
    return (CommonBookInfoBinding)bind(component, view, R.layout.include_common_book_info);
  }
}
