/*
 * Gives typed access to the two bold-serif text views of the item_class_book_author_info layout
 * and carries one bindable BookAuthorViewModel. The static inflate and bind methods are the entry
 * points. The non-deprecated ones look up the default binding component and forward it, and the
 * deprecated ones call into ViewDataBinding with the layout id. A concrete subclass implements
 * setAuthorInfo to store the model and apply it to the views.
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

import app.book.viewmodel.BookAuthorViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ClassBookAuthorInfoBinding extends ViewDataBinding {
  @NonNull
  public final SerifBoldTextView nameText;

  @NonNull
  public final SerifBoldTextView titleText;

  @Bindable
  public BookAuthorViewModel mAuthorInfo;

  /**
   * Both text views are stored in final fields, so these references cannot change after
   * construction.
   */
  public ClassBookAuthorInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView nameText, SerifBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.titleText = titleText;
  }

  public abstract void setAuthorInfo(@Nullable BookAuthorViewModel authorInfo);

  @Nullable
  public BookAuthorViewModel getAuthorInfo() {
    return mAuthorInfo;
  }

  @NonNull
  public static ClassBookAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument (inflater, Object) overload, which gives a view with no parent
    // that is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClassBookAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClassBookAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClassBookAuthorInfoBinding>inflateInternal(inflater, R.layout.item_class_book_author_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ClassBookAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ClassBookAuthorInfoBinding>inflateInternal(inflater, R.layout.item_class_book_author_info, null, false, component);
  }

  public static ClassBookAuthorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClassBookAuthorInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general ViewDataBinding, hence the cast to this type.
    return (ClassBookAuthorInfoBinding)bind(component, view, R.layout.item_class_book_author_info);
  }
}
