/*
 * Links the item_search_ad layout to a SearchAdViewModel through Android data binding. It holds no
 * view fields, so any views are reached from getRoot(). A caller gets the binding from inflate or
 * bind and sets the model with setItem.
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
import search.item.SearchAdViewModel;

public abstract class SearchAdBinding extends androidx.databinding.ViewDataBinding {
  @Bindable
  public SearchAdViewModel item;

  /**
   * Only forwards to ViewDataBinding, because this layout names no views that need a field.
   */
  public SearchAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass provides the implementation. Null clears the model.
   */
  public abstract void setItem(@Nullable SearchAdViewModel item);

  @Nullable
  public SearchAdViewModel getItem() {
    // Returns the stored model, or null.
    return item;
  }

  @NonNull
  public static SearchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns the view detached.
    return (SearchAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ad, null, false, component);
  }

  @NonNull
  public static SearchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchAdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_ad, root, attachToRoot, component);
  }

  public static SearchAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_search_ad, or the cast throws ClassCastException.
    return (SearchAdBinding)bind(component, view, R.layout.item_search_ad);
  }
}
