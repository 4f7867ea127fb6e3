/*
 * Wraps item_search_more, which exposes a single TextView named label, and keeps the
 * SearchMoreItem given to setModel. The inflate overloads create the layout and the bind overloads
 * attach to an existing root, all through ViewDataBinding with this layout id. The variants
 * without a component fill in DataBindingUtil.getDefaultComponent().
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

import search.item.SearchMoreItem;

import com.elrelor.android.R;

public abstract class SearchMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * A public field, so it can be assigned without calling setModel. Doing so skips anything
   * setModel does besides storing the value.
   */
  @Bindable
  public SearchMoreItem model;

  /**
   * The only view parameter is label, so argument order here cannot put a view in the wrong field.
   */
  public SearchMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @NonNull
  public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults only the binding component; root and attachToRoot reach LayoutInflater exactly as
    // given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchMoreBinding>inflateInternal(inflater, R.layout.item_search_more, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned label row carries no container layout params until the caller
    // attaches it.
    return ViewDataBinding.<SearchMoreBinding>inflateInternal(inflater, R.layout.item_search_more, null, false, component);
  }

  public static SearchMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_search_more, since the binding found for that
    // layout id is cast to this type.
    return (SearchMoreBinding)bind(component, view, R.layout.item_search_more);
  }

  @Nullable
  public SearchMoreItem getModel() {
    return model;
  }

  public abstract void setModel(@Nullable SearchMoreItem model);
}
