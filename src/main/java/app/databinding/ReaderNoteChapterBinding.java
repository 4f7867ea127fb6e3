/*
 * Binds a NoteChapterViewModel to item_reader_note_chapter, which exposes two bold serif text
 * views as final fields. A binding is obtained by inflating that layout or by binding a view
 * already inflated from it. Both paths end in ViewDataBinding calls carrying the same layout id.
 * The convenience overloads fill in DataBindingUtil.getDefaultComponent().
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

import app.reader.NoteChapterViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ReaderNoteChapterBinding extends ViewDataBinding {
  /**
   * Public and mutable. A direct assignment stores the model without running setModel, and
   * getModel then returns it unchanged.
   */
  @Bindable
  public NoteChapterViewModel model;

  @NonNull
  public final SerifBoldTextView subtitleText;

  @NonNull
  public final SerifBoldTextView titleText;

  /**
   * Both views are SerifBoldTextViews, so subtitleText must stay before titleText in the argument
   * list. Swapping them would still compile but put the subtitle into the title field.
   */
  public ReaderNoteChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifBoldTextView subtitleText, SerifBoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ReaderNoteChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag untouched. Only the binding component is defaulted here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderNoteChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderNoteChapterBinding>inflateInternal(inflater, R.layout.item_reader_note_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderNoteChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReaderNoteChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the chapter row is returned unattached and its
    // parent-dependent layout attributes are not applied.
    return ViewDataBinding.<ReaderNoteChapterBinding>inflateInternal(inflater, R.layout.item_reader_note_chapter, null, false, component);
  }

  public static ReaderNoteChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderNoteChapterBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_reader_note_chapter, because the binding returned
    // for that layout id is cast straight to this type.
    return (ReaderNoteChapterBinding)bind(component, view, R.layout.item_reader_note_chapter);
  }

  @Nullable
  public NoteChapterViewModel getModel() {
    return model;
  }

  public abstract void setModel(@Nullable NoteChapterViewModel model);
}
