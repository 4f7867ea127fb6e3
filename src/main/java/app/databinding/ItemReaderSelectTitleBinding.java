/*
 * Typed binding for the item_reader_select_title layout: it exposes the title text view and the
 * divider, holds the bound SelectTitleViewModel in item, and leaves setItem to a concrete
 * subclass. The static helpers either inflate that layout or attach to a view that is already
 * inflated. Every path ends in ViewDataBinding.inflateInternal or bind with the same layout id and
 * casts the result to this type.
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
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.reader.SelectTitleViewModel;

public abstract class ItemReaderSelectTitleBinding extends ViewDataBinding {
  @NonNull
  public final SerifRegularTextView title;

  @NonNull
  public final View divider;

  @Bindable
  public SelectTitleViewModel item;

  public ItemReaderSelectTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerifRegularTextView title, View divider) {
    // _localFieldCount goes straight to the superclass as the number of observable slots a
    // concrete subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.divider = divider;
  }

  public abstract void setItem(@Nullable SelectTitleViewModel item);

  @Nullable
  public SelectTitleViewModel getItem() {
    // Returns whatever was last stored in item; nothing in this class assigns it.
    return item;
  }

  @NonNull
  public static ItemReaderSelectTitleBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Passes the default component to the overload that inflates with no parent and attachToRoot
    // false.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReaderSelectTitleBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderSelectTitleBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return (ItemReaderSelectTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_select_title, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemReaderSelectTitleBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemReaderSelectTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reader_select_title, null, false, bindingComponent);
  }

  public static ItemReaderSelectTitleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReaderSelectTitleBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemReaderSelectTitleBinding)bind(bindingComponent, view, R.layout.item_reader_select_title);
  }
}
