/*
 * Binds the item_reader_class_entrance layout, with its icon and label, to a
 * ReaderEntranceViewModel. Static inflate overloads create the layout and bind overloads wrap one
 * that already exists. Every call hands this layout id to ViewDataBinding. After creation,
 * setEntrance supplies the model and getEntrance returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import app.viewmodel4.ReaderEntranceViewModel;

/**
 * The class is abstract because setEntrance has no body here. Instances come only from the static
 * factories.
 */
public abstract class ReaderClassEntranceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  /**
   * label uses SerifBoldTextView rather than a plain TextView, so this field exposes that type's
   * members as well.
   */
  @NonNull
  public final SerifBoldTextView label;

  /**
   * The entrance model, or null until set. getEntrance returns this field as is.
   */
  @Bindable
  public ReaderEntranceViewModel mEntrance;

  /**
   * Stores icon and label as final, non-null fields. The local field count goes to the base class.
   */
  public ReaderClassEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SerifBoldTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  /**
   * Null is accepted. The concrete subclass decides how icon and label update.
   */
  public abstract void setEntrance(@Nullable ReaderEntranceViewModel entrance);

  @Nullable
  public ReaderEntranceViewModel getEntrance() {
    return mEntrance;
  }

  @NonNull
  public static ReaderClassEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which stays null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderClassEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the entrance view joins root. With false, root supplies layout
    // parameters only.
    return ViewDataBinding.<ReaderClassEntranceBinding>inflateInternal(inflater, R.layout.item_reader_class_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderClassEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderClassEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so getRoot() must be added to a container by the caller.
    return ViewDataBinding.<ReaderClassEntranceBinding>inflateInternal(inflater, R.layout.item_reader_class_entrance, null, false, component);
  }

  public static ReaderClassEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderClassEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the top of an item_reader_class_entrance tree, or the cast has no matching
    // binding.
    return (ReaderClassEntranceBinding)bind(component, view, R.layout.item_reader_class_entrance);
  }
}
