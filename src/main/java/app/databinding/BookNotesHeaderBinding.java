/*
 * Gives typed access to the title and subtitle views of the item_reader_book_notes_header layout
 * and to the BookNotesHeaderViewModel shown in them. An instance comes from inflating the layout
 * through an inflateView overload, or from wrapping an already inflated view through bindView.
 * Every overload ends in the library's inflateInternal or bind call with that same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.reader.BookNotesHeaderViewModel;

public abstract class BookNotesHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public BookNotesHeaderViewModel model;

  public BookNotesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final view fields are set once here and do not change for the life of the binding.
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Abstract, so a concrete subclass decides how a new model reaches the two text views; null is
   * accepted.
   */
  public abstract void setModel(@Nullable BookNotesHeaderViewModel model);

  @Nullable
  public BookNotesHeaderViewModel getModel() {
    // Returns null until a model has been stored, because the field starts unset.
    return model;
  }

  @NonNull
  public static BookNotesHeaderBinding inflateView(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, which inflates with a null root and attachToRoot
    // false, so the parent's layout params are not applied to the root view.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookNotesHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookNotesHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookNotesHeaderBinding>inflateInternal(inflater, R.layout.item_reader_book_notes_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookNotesHeaderBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookNotesHeaderBinding>inflateInternal(inflater, R.layout.item_reader_book_notes_header, null, false, component);
  }

  public static BookNotesHeaderBinding bindView(@NonNull View view) {
    // The view must be the root of an inflated item_reader_book_notes_header, because bind
    // resolves it under that layout id and the result is cast to this type.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNotesHeaderBinding bindView(@NonNull View view, @Nullable Object component) {
    return (BookNotesHeaderBinding)bind(component, view, R.layout.item_reader_book_notes_header);
  }
}
