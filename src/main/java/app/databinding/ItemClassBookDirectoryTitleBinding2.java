/*
 * Wraps layout item_class_book_directory_title_0, where a title and a subtitle are both
 * SerifBoldTextView, and keeps the ClassBookDirectoryTitleViewModel they present. The class name
 * ends in 2, but every factory uses R.layout.item_class_book_directory_title_0, so that layout is
 * the one inflated or bound. Inflate overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), and both bind overloads go through ViewDataBinding with
 * the same layout id. The text views are final, and item changes only through setItem.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.book.viewmodel.ClassBookDirectoryTitleViewModel;

public abstract class ItemClassBookDirectoryTitleBinding2 extends ViewDataBinding {
  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final SerifBoldTextView subtitleText;

  /**
   * Holds the bound model for getItem; it is null before any setItem call and may be set back to
   * null.
   */
  @Bindable
  public ClassBookDirectoryTitleViewModel item;

  /**
   * titleText and subtitleText have the same type, so only their position tells them apart in this
   * call.
   */
  public ItemClassBookDirectoryTitleBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, SerifBoldTextView titleText, SerifBoldTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable ClassBookDirectoryTitleViewModel item);

  @Nullable
  public ClassBookDirectoryTitleViewModel getItem() {
    return item;
  }

  @NonNull
  public static ItemClassBookDirectoryTitleBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, and the parentless overload it calls leaves attachment to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemClassBookDirectoryTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClassBookDirectoryTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The three-argument inflate reaches this method; attachToRoot true makes root the parent of
    // the inflated view.
    return ViewDataBinding.<ItemClassBookDirectoryTitleBinding2>inflateInternal(inflater, R.layout.item_class_book_directory_title_0, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemClassBookDirectoryTitleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemClassBookDirectoryTitleBinding2>inflateInternal(inflater, R.layout.item_class_book_directory_title_0, null, false, bindingComponent);
  }

  public static ItemClassBookDirectoryTitleBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the library returns for view under this layout id; a binding of another
   * class throws ClassCastException.
   */
  @Deprecated
  public static ItemClassBookDirectoryTitleBinding2 bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemClassBookDirectoryTitleBinding2)bind(bindingComponent, view, R.layout.item_class_book_directory_title_0);
  }
}
