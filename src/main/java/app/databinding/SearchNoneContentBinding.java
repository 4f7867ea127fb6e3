/*
 * Binds item_search_none_content to a SearchNoneContentItem and keeps a typed handle on its
 * message text view. The short inflate and bind overloads take DataBindingUtil's default component
 * and forward to deprecated ones, which pass the fixed layout id to ViewDataBinding's
 * inflateInternal or bind. setItem is abstract, so how the item's content reaches message is
 * decided by a concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import search.item.SearchNoneContentItem;

public abstract class SearchNoneContentBinding extends ViewDataBinding {
  /**
   * The only view exposed; other parts of the layout are reached through the root.
   */
  @NonNull
  public final TextView message;

  /**
   * Null until setItem stores an item; getItem returns that reference.
   */
  @Bindable
  public SearchNoneContentItem item;

  /**
   * message is stored as passed; the field count is forwarded to the base class.
   */
  public SearchNoneContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  public abstract void setItem(@Nullable SearchNoneContentItem item);

  @Nullable
  public SearchNoneContentItem getItem() {
    return item;
  }

  @NonNull
  public static SearchNoneContentBinding inflateView(@NonNull LayoutInflater inflater) {
    // Ends in inflation with a null root and no attachment.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchNoneContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Adds the default component before delegating.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchNoneContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The result is detached, so the caller attaches it to a parent.
    return ViewDataBinding.<SearchNoneContentBinding>inflateInternal(inflater, R.layout.item_search_none_content, null, false, bindingComponent);
  }

  public static SearchNoneContentBinding bindView(@NonNull View view) {
    // view is expected to be the root of item_search_none_content.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchNoneContentBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent true adds the views to root; false uses root only for layout params.
    return ViewDataBinding.<SearchNoneContentBinding>inflateInternal(inflater, R.layout.item_search_none_content, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static SearchNoneContentBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // The result of bind for this layout id is cast to SearchNoneContentBinding.
    return (SearchNoneContentBinding)bind(bindingComponent, view, R.layout.item_search_none_content);
  }
}
