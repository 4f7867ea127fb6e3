/*
 * Binds the item_reader_x5_web layout, whose only view field is a HideActionModelX5WebView, to a
 * ReaderX5WebItem. The inflate overloads build the view tree from R.layout.item_reader_x5_web, and
 * the bind overloads wrap a tree that is already inflated. Each short form passes
 * DataBindingUtil.getDefaultComponent() to its deprecated long form. setItem is abstract, so
 * storing and applying the item belongs to a subclass, and getItem just reads mItem.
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

import reader.web.ReaderX5WebItem;

import com.elrelor.android.R;
import com.elrelor.android.view.widget.view.HideActionModelX5WebView;

public abstract class ItemReaderX5WebBinding extends ViewDataBinding {
  @NonNull
  public final HideActionModelX5WebView webView;

  @Bindable
  public ReaderX5WebItem mItem;

  /**
   * Only the web view is kept as a field; any other part of the tree must be reached from the root
   * view.
   */
  public ItemReaderX5WebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HideActionModelX5WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setItem(@Nullable ReaderX5WebItem item);

  @Nullable
  public ReaderX5WebItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemReaderX5WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderX5WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemReaderX5WebBinding>inflateInternal(inflater, R.layout.item_reader_x5_web, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemReaderX5WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemReaderX5WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemReaderX5WebBinding>inflateInternal(inflater, R.layout.item_reader_x5_web, root, attachToRoot, _bindingComponent);
  }

  public static ItemReaderX5WebBinding bind(@NonNull View view) {
    // Delegates with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReaderX5WebBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (ItemReaderX5WebBinding)bind(_bindingComponent, view, R.layout.item_reader_x5_web);
  }
}
