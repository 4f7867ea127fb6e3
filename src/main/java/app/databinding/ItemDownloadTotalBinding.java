/*
 * Binds the item_download_total layout to a DownloadTotalViewModel without keeping any view
 * fields, so views are reached only through the root view held by the base class. Callers inflate
 * a new hierarchy with inflate or wrap an existing root with bind. ViewDataBinding returns the
 * concrete subclass, whose setData receives the model.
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

import app.viewmodel4.DownloadTotalViewModel;

public abstract class ItemDownloadTotalBinding extends ViewDataBinding {
  @Bindable
  public DownloadTotalViewModel data;

  /**
   * Only the component, the root and the observable field count are passed on, because this class
   * stores no views.
   */
  public ItemDownloadTotalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable DownloadTotalViewModel data);

  @Nullable
  public DownloadTotalViewModel getData() {
    // Returned as stored, so it is null until a model is assigned.
    return data;
  }

  @NonNull
  public static ItemDownloadTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDownloadTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the caller must add the returned root view to a container.
    return ViewDataBinding.<ItemDownloadTotalBinding>inflateInternal(inflater, R.layout.item_download_total, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemDownloadTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadTotalBinding>inflateInternal(inflater, R.layout.item_download_total, null, false, component);
  }

  public static ItemDownloadTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadTotalBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of an item_download_total hierarchy, as the result is cast to this
    // class.
    return (ItemDownloadTotalBinding)bind(component, view, R.layout.item_download_total);
  }
}
