/*
 * Abstract binding for the item_search_title layout. It exposes the container LinearLayout and the
 * title TextView, and holds a bindable SearchTitleModel. Each bind and inflate overload resolves
 * through ViewDataBinding with R.layout.item_search_title, uses DataBindingUtil's default
 * component when none is passed, and casts the result to this type. setItem is implemented by a
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.item.SearchTitleModel;

import com.elrelor.android.R;

public abstract class ItemSearchTitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Returned as is by getItem, so null until something assigns it.
   */
  @Bindable
  public SearchTitleModel mItem;

  /**
   * Both views come in already located and are stored in final fields; _localFieldCount is handed
   * to ViewDataBinding unchanged.
   */
  public ItemSearchTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable SearchTitleModel item);

  @Nullable
  public SearchTitleModel getItem() {
    return mItem;
  }

  public static ItemSearchTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchTitleBinding bind(@NonNull View view,
                                            @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from item_search_title.
    return (ItemSearchTitleBinding) bind(bindingComponent, view, R.layout.item_search_title);
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal with a null parent and attachToParent false, so no parent-based
    // layout params are created for the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false for attachToParent builds layout params from it without
    // adding the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (ItemSearchTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_title, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
    return (ItemSearchTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_title, null, false, bindingComponent);
  }
}
