/*
 * Abstract binding for the item_reader_class_entrance_video layout: it exposes the layout's cover
 * ImageView and title SerifBoldTextView and holds a bindable ReaderVideoEntranceViewModel. Every
 * static bind and inflate overload ends in a ViewDataBinding call with that layout id. The
 * overloads without a component argument pass DataBindingUtil's default component, and each casts
 * the result to this type. A concrete subclass supplies setItem.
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

import app.viewmodel4.ReaderVideoEntranceViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class ItemReaderClassEntranceVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final SerifBoldTextView title;

  /**
   * getItem returns this field as it stands, so it reads null until something assigns it.
   */
  @Bindable
  public ReaderVideoEntranceViewModel mItem;

  /**
   * The views arrive already located by the caller; _localFieldCount is passed straight through to
   * ViewDataBinding as the number of observable slots.
   */
  public ItemReaderClassEntranceVideoBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, ImageView cover, SerifBoldTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.title = title;
  }

  public abstract void setItem(@Nullable ReaderVideoEntranceViewModel item);

  @Nullable
  public ReaderVideoEntranceViewModel getItem() {
    return mItem;
  }

  public static ItemReaderClassEntranceVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReaderClassEntranceVideoBinding bind(@NonNull View view,
                                                         @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_reader_class_entrance_video.
    return (ItemReaderClassEntranceVideoBinding) bind(bindingComponent, view, R.layout.item_reader_class_entrance_video);
  }

  @NonNull
  public static ItemReaderClassEntranceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToParent false, so the root's layout
    // params are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReaderClassEntranceVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets LayoutInflater build the root's layout
    // params from that parent while leaving it detached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderClassEntranceVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ItemReaderClassEntranceVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_class_entrance_video, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemReaderClassEntranceVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
    return (ItemReaderClassEntranceVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_class_entrance_video, null, false, bindingComponent);
  }
}
