/*
 * Typed binding for the item_search_all_header_right layout; it exposes no view fields and only
 * carries the bound ContentAllHeaderViewModel in item. A concrete subclass implements setItem. The
 * static helpers inflate the layout or bind an existing view, and each one ends in inflateInternal
 * or bind with that layout id before casting to this type.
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

import app.search.ContentAllHeaderViewModel;

public abstract class ItemSearchAllHeaderRightBinding extends ViewDataBinding {
  @Bindable
  public ContentAllHeaderViewModel item;

  public ItemSearchAllHeaderRightBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count is passed on unchanged; this class registers no observables of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ContentAllHeaderViewModel item);

  @Nullable
  public ContentAllHeaderViewModel getItem() {
    // Returns the value held in item, which is null until it is assigned.
    return item;
  }

  @NonNull
  public static ItemSearchAllHeaderRightBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchAllHeaderRightBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchAllHeaderRightBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSearchAllHeaderRightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_all_header_right, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchAllHeaderRightBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemSearchAllHeaderRightBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_all_header_right, null, false, bindingComponent);
  }

  public static ItemSearchAllHeaderRightBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchAllHeaderRightBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind works on a view that is already inflated instead of creating a new hierarchy.
    return (ItemSearchAllHeaderRightBinding)bind(bindingComponent, view, R.layout.item_search_all_header_right);
  }
}
