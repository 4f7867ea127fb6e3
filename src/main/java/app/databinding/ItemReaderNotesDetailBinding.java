/*
 * Binds the item_reader_notes_detail layout to a NoteEditViewModel in mDetail. It exposes the
 * layout's text input, back and clear icons, and three nested bindings: two
 * IncludeCommonSquareBinding buttons and an ItemCommonThemeTitleBinding toolbar. Each factory
 * passes R.layout.item_reader_notes_detail to the base class, adding the default binding component
 * when none is given, so inflating fresh and binding an existing view both return this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.reader.NoteEditViewModel;

public abstract class ItemReaderNotesDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;

  /**
   * leftButton and rightButton share one binding type, so the constructor tells them apart only by
   * argument position; swapping the arguments there would swap which included square each field
   * refers to.
   */
  @NonNull
  public final IncludeCommonSquareBinding leftButton;

  @NonNull
  public final IncludeCommonSquareBinding rightButton;

  @NonNull
  public final ItemCommonThemeTitleBinding toolbar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @Bindable
  public NoteEditViewModel mDetail;

  /**
   * Stores six references, three of which are binding objects for sub-layouts rather than plain
   * views; all are final and stay fixed for this binding's life.
   */
  public ItemReaderNotesDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText input, IncludeCommonSquareBinding leftButton,
      IncludeCommonSquareBinding rightButton, ItemCommonThemeTitleBinding toolbar, ImageView back,
      ImageView clear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.toolbar = toolbar;
    this.back = back;
    this.clear = clear;
  }

  /**
   * Abstract; getDetail returns mDetail as it stands, which stays null until something assigns it.
   */
  public abstract void setDetail(@Nullable NoteEditViewModel detail);

  @Nullable
  public NoteEditViewModel getDetail() {
    return mDetail;
  }

  @NonNull
  public static ItemReaderNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReaderNotesDetailBinding>inflateInternal(inflater, R.layout.item_reader_notes_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReaderNotesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderNotesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ItemReaderNotesDetailBinding>inflateInternal(inflater, R.layout.item_reader_notes_detail, null, false, component);
  }

  public static ItemReaderNotesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReaderNotesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemReaderNotesDetailBinding)bind(component, view, R.layout.item_reader_notes_detail);
  }
}
