/*
 * Wraps the item_more_download layout, exposing its FrameLayout container and an optional
 * DownloadMenuViewModel. A binding is produced by inflate, which builds the layout, or by bind,
 * which attaches to an existing view of it. Overloads without a component fill in
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.player.DownloadMenuViewModel;

import com.elrelor.android.R;

public abstract class ItemMoreDownloadBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * getModel returns this field directly. It is null after construction and until a model is
   * stored.
   */
  @Bindable
  public DownloadMenuViewModel mModel;

  public ItemMoreDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Abstract, so the concrete subclass owns storing the model and refreshing the views from it.
   */
  public abstract void setModel(@Nullable DownloadMenuViewModel model);

  @Nullable
  public DownloadMenuViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemMoreDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoreDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_more_download. A non-null root with attachToRoot true adds the view
    // to that root immediately.
    return ViewDataBinding.<ItemMoreDownloadBinding>inflateInternal(inflater, R.layout.item_more_download, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoreDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMoreDownloadBinding>inflateInternal(inflater, R.layout.item_more_download, null, false, component);
  }

  public static ItemMoreDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoreDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_more_download instead of inflating a new one, then
    // casts the result.
    return (ItemMoreDownloadBinding)bind(component, view, R.layout.item_more_download);
  }
}
