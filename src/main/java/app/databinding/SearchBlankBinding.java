/*
 * Binds the item_search_blank layout to a SearchBlankItem. The layout exposes no named child
 * views, so the binding carries only the root view and the bound item. Every static inflate and
 * bind overload resolves to the same layout id and uses DataBindingUtil's default component when
 * the caller passes none.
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

import search.item.SearchBlankItem;

import com.elrelor.android.R;

public abstract class SearchBlankBinding extends ViewDataBinding {
  /**
   * Written by the subclass implementation of setBlankItem; getBlankItem returns null until that
   * setter runs.
   */
  @Bindable
  public SearchBlankItem mBlankItem;

  public SearchBlankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBlankItem(@Nullable SearchBlankItem blankItem);

  @Nullable
  public SearchBlankItem getBlankItem() {
    return mBlankItem;
  }

  @NonNull
  public static SearchBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false, so the caller must place the returned
    // root view in a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchBlankBinding>inflateInternal(inflater, R.layout.item_search_blank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object
      component) {
    return ViewDataBinding.<SearchBlankBinding>inflateInternal(inflater, R.layout.item_search_blank, null, false, component);
  }

  @Deprecated
  public static SearchBlankBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchBlankBinding)bind(component, view, R.layout.item_search_blank);
  }

  public static SearchBlankBinding bind(@NonNull View view) {
    // Looks up the binding for a view that was inflated from item_search_blank, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
