/*
 * Holds typed references to the views of the item_book_note_sort layout (three radio buttons and a
 * linear layout), plus the BookNoteSortViewModel bound to them. Callers get an instance either
 * through inflate, which builds the view tree from that layout, or through bind, which wraps a
 * tree that already exists. Both paths use DataBindingUtil's default component unless one is
 * passed in. The constructor fills the view fields once, and only mNoteSort changes after that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.BookNoteSortViewModel;

import com.elrelor.android.R;

public abstract class BookNoteSortBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton sortDefault;

  @NonNull
  public final LinearLayout sortList;

  @NonNull
  public final RadioButton sortTime;

  @NonNull
  public final RadioButton sortName;

  /**
   * Null until a model is stored here, and getNoteSort only reads this field back.
   */
  @Bindable
  public BookNoteSortViewModel mNoteSort;

  /**
   * The views arrive by position and are stored in that order, so a caller that swaps two radio
   * buttons would compile but bind the wrong views. The component, root and local field count pass
   * unchanged to ViewDataBinding.
   */
  public BookNoteSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton sortDefault, LinearLayout sortList, RadioButton sortTime, RadioButton sortName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortDefault = sortDefault;
    this.sortList = sortList;
    this.sortTime = sortTime;
    this.sortName = sortName;
  }

  /**
   * Abstract, so the concrete binding decides how a new model reaches the views. The parameter
   * accepts null.
   */
  public abstract void setNoteSort(@Nullable BookNoteSortViewModel noteSort);

  @Nullable
  public BookNoteSortViewModel getNoteSort() {
    return mNoteSort;
  }

  @NonNull
  public static BookNoteSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, which stays null unless one
    // was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookNoteSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters for
    // the new view. With true, the view is also added to root.
    return ViewDataBinding.<BookNoteSortBinding>inflateInternal(inflater, R.layout.item_book_note_sort, root, attachToRoot, component);
  }

  @NonNull
  public static BookNoteSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookNoteSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root is passed, so layout parameters on the layout's top element are not applied until
    // the view is placed in a parent.
    return ViewDataBinding.<BookNoteSortBinding>inflateInternal(inflater, R.layout.item_book_note_sort, null, false, component);
  }

  public static BookNoteSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookNoteSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's tree came from item_book_note_sort.
    return (BookNoteSortBinding)bind(component, view, R.layout.item_book_note_sort);
  }
}
