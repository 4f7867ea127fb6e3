/*
 * Typed binding for the item_search_tabs layout, holding the bound SearchTabsModel in item with no
 * view fields. setItem is left to a concrete subclass. The static helpers inflate the layout or
 * bind an existing view through inflateInternal or bind with that layout id, casting each result.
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

import search.item.SearchTabsModel;

public abstract class ItemSearchTabsBinding extends ViewDataBinding {
  @Bindable
  public SearchTabsModel item;

  public ItemSearchTabsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Forwards the observable slot count to ViewDataBinding as given.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SearchTabsModel item);

  @Nullable
  public SearchTabsModel getItem() {
    // Returns null until item is assigned.
    return item;
  }

  @NonNull
  public static ItemSearchTabsBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTabsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's choice of parent and attach flag.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchTabsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemSearchTabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_tabs, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchTabsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching: the caller must add the returned root view itself.
    return (ItemSearchTabsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_tabs, null, false, bindingComponent);
  }

  public static ItemSearchTabsBinding bindView(@NonNull View view) {
    // Default-component form of bindView, for a view already inflated from item_search_tabs.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchTabsBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemSearchTabsBinding)bind(bindingComponent, view, R.layout.item_search_tabs);
  }
}
