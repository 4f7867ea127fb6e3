/*
 * Typed binding for the item_search_hot_content_title layout; it carries a
 * HotContentTitleViewModel in item and has no view fields. Subclasses supply setItem. The static
 * factories inflate the layout, with or without a parent, or wrap an existing view, always casting
 * what inflateInternal or bind returns for that layout id.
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

import search.item.HotContentTitleViewModel;

public abstract class ItemSearchHotContentTitleBinding extends ViewDataBinding {
  @Bindable
  public HotContentTitleViewModel item;

  public ItemSearchHotContentTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The slot count passed in is handed to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable HotContentTitleViewModel item);

  @Nullable
  public HotContentTitleViewModel getItem() {
    // Reads the field directly; it holds null until something assigns a model.
    return item;
  }

  @NonNull
  public static ItemSearchHotContentTitleBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Shortcut that uses the default component, inflates without a parent and does not attach.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchHotContentTitleBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotContentTitleBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSearchHotContentTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_hot_content_title, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotContentTitleBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root view is not attached anywhere.
    return (ItemSearchHotContentTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_hot_content_title, null, false, bindingComponent);
  }

  public static ItemSearchHotContentTitleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotContentTitleBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSearchHotContentTitleBinding)bind(bindingComponent, view, R.layout.item_search_hot_content_title);
  }
}
