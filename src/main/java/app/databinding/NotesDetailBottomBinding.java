/*
 * Binds the item_reader_notes_detail_bottom layout to a NoteDeleteViewModel. It has no child view
 * fields, so code outside reaches the layout only through the root that ViewDataBinding keeps.
 * Instances come from the inflateView overloads or from bindView, and all of them use the same
 * layout id.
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

import app.reader.NoteDeleteViewModel;

public abstract class NotesDetailBottomBinding extends ViewDataBinding {
  @Bindable
  public NoteDeleteViewModel model;

  /**
   * The only thing to pass on is the base state, because the class declares no view fields.
   */
  public NotesDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract; the concrete subclass applies the model, or null, to the layout.
   */
  public abstract void setModel(@Nullable NoteDeleteViewModel model);

  @Nullable
  public NoteDeleteViewModel getModel() {
    return model;
  }

  @NonNull
  public static NotesDetailBottomBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent, so the parent's layout params are not applied.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotesDetailBottomBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesDetailBottomBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotesDetailBottomBinding>inflateInternal(inflater, R.layout.item_reader_notes_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NotesDetailBottomBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NotesDetailBottomBinding>inflateInternal(inflater, R.layout.item_reader_notes_detail_bottom, null, false, component);
  }

  public static NotesDetailBottomBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NotesDetailBottomBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must come from item_reader_notes_detail_bottom, because bind looks it up under that
    // layout id before the cast.
    return (NotesDetailBottomBinding)bind(component, view, R.layout.item_reader_notes_detail_bottom);
  }
}
