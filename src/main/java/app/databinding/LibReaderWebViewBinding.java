/*
 * Gives typed access to the FrameLayout container in item_lib_reader_web_view and holds the
 * LibArticleWebViewModel bound to that layout. Inflating and binding all run through
 * ViewDataBinding with that fixed layout id, while the shorter overloads only supply
 * DataBindingUtil's default component. setContent is abstract and is implemented by a concrete
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.reader.LibArticleWebViewModel;

public abstract class LibReaderWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Holds the last value given to setContent, null before any call; getContent reads it back
   * directly.
   */
  @Bindable
  public LibArticleWebViewModel content;

  /**
   * container is kept as the same FrameLayout instance passed in; the field count goes to the base
   * class.
   */
  public LibReaderWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setContent(@Nullable LibArticleWebViewModel content);

  @Nullable
  public LibArticleWebViewModel getContent() {
    return content;
  }

  @NonNull
  public static LibReaderWebViewBinding inflateView(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which in turn inflates without a parent.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibReaderWebViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Only the default component is added before delegating.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LibReaderWebViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // root null and attach false: the caller owns placing the returned root in a hierarchy.
    return ViewDataBinding.<LibReaderWebViewBinding>inflateInternal(inflater, R.layout.item_lib_reader_web_view, null, false, bindingComponent);
  }

  public static LibReaderWebViewBinding bindView(@NonNull View view) {
    // Expects view to be the root of an inflated item_lib_reader_web_view.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LibReaderWebViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent true adds the views to root; false uses root only for layout params.
    return ViewDataBinding.<LibReaderWebViewBinding>inflateInternal(inflater, R.layout.item_lib_reader_web_view, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static LibReaderWebViewBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind is given this layout id and its result is cast to LibReaderWebViewBinding.
    return (LibReaderWebViewBinding)bind(bindingComponent, view, R.layout.item_lib_reader_web_view);
  }
}
