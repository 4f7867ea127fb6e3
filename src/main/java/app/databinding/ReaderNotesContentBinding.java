/*
 * Binds item_reader_notes_content to a NoteContentViewModel and exposes its SwipeMenuLayout plus
 * four text views: a headline, a date, and edit and delete labels. The inflate and bind factories
 * differ only in the defaults they supply; each reaches ViewDataBinding with that fixed layout id.
 * setNotes is abstract, so how a new note updates these views is defined by a concrete subclass.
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
import com.elrelor.android.newFramework.widget.swipemenu.SwipeMenuLayout;

import app.reader.NoteContentViewModel;

public abstract class ReaderNotesContentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuLayout swipeMenu;

  /**
   * Filled from the constructor parameter named text; anything looking for a text field must use
   * headlineView.
   */
  @NonNull
  public final TextView headlineView;

  @NonNull
  public final TextView date;

  /**
   * edit and delete are TextViews typed as such, so they are only labels here, with no listeners
   * set in this class.
   */
  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView delete;

  /**
   * Null until setNotes stores a model; getNotes returns it unchanged.
   */
  @Bindable
  public NoteContentViewModel notes;

  /**
   * The parameter text is stored as headlineView; the others keep their names, and
   * _localFieldCount goes to the base class.
   */
  public ReaderNotesContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeMenuLayout swipeMenu, TextView text, TextView date, TextView edit, TextView delete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeMenu = swipeMenu;
    this.headlineView = text;
    this.date = date;
    this.edit = edit;
    this.delete = delete;
  }

  public abstract void setNotes(@Nullable NoteContentViewModel notes);

  @Nullable
  public NoteContentViewModel getNotes() {
    return notes;
  }

  @NonNull
  public static ReaderNotesContentBinding inflateView(@NonNull LayoutInflater inflater) {
    // Ends in inflation with no parent and attachToParent false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReaderNotesContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Only the default component is added before delegating.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderNotesContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root means the caller must attach the returned root itself.
    return ViewDataBinding.<ReaderNotesContentBinding>inflateInternal(inflater, R.layout.item_reader_notes_content, null, false, bindingComponent);
  }

  public static ReaderNotesContentBinding bindView(@NonNull View view) {
    // view must be the root of item_reader_notes_content.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderNotesContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // true adds the inflated root to root; false uses root only for layout params.
    return ViewDataBinding.<ReaderNotesContentBinding>inflateInternal(inflater, R.layout.item_reader_notes_content, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ReaderNotesContentBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind receives this layout id and its result is cast to ReaderNotesContentBinding.
    return (ReaderNotesContentBinding)bind(bindingComponent, view, R.layout.item_reader_notes_content);
  }
}
