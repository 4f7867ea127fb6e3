/*
 * Holds the views of item_search_command_code: two images and three texts. It also keeps the
 * SearchCommandCodeItem set through setModel. Callers either inflate the layout or bind an already
 * inflated root. Each path hands the fixed layout id to ViewDataBinding, and the shortcut
 * overloads supply DataBindingUtil.getDefaultComponent() in place of an explicit component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import search.item.SearchCommandCodeItem;

import com.elrelor.android.R;

public abstract class SearchCommandCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Unlike most bindings in this package, the model here is an item type rather than a view model.
   * It is still a public field that can be set without setModel.
   */
  @Bindable
  public SearchCommandCodeItem model;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments mix three TextViews and two ImageViews in an order unlike the field order.
   * closeImage and iconImage are adjacent ImageViews, so swapping them compiles but exchanges the
   * two icons.
   */
  public SearchCommandCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView closeImage, ImageView iconImage, TextView descText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.closeImage = closeImage;
    this.descText = descText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static SearchCommandCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice through and adds only the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCommandCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchCommandCodeBinding>inflateInternal(inflater, R.layout.item_search_command_code, root, attachToRoot, component);
  }

  @NonNull
  public static SearchCommandCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCommandCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Called with a null parent and attachToRoot false, so the caller receives a detached root
    // whose parent-dependent layout attributes are ignored.
    return ViewDataBinding.<SearchCommandCodeBinding>inflateInternal(inflater, R.layout.item_search_command_code, null, false, component);
  }

  public static SearchCommandCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchCommandCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a root inflated from item_search_command_code. The result of the layout-id lookup
    // is cast directly to SearchCommandCodeBinding.
    return (SearchCommandCodeBinding)bind(component, view, R.layout.item_search_command_code);
  }

  @Nullable
  public SearchCommandCodeItem getModel() {
    return model;
  }

  public abstract void setModel(@Nullable SearchCommandCodeItem model);
}
