/*
 * Binds the item_loadmore layout, which exposes one text view, to a LoadMoreViewModel held in
 * mModel. Creation goes through the static inflate and bind factories, which all resolve to the
 * base class with R.layout.item_loadmore. The model is then supplied through setModel, and
 * getModel returns whatever is stored, or null before any model is set.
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

import app.viewmodel4.LoadMoreViewModel;

public abstract class ItemLoadmoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadMore;

  @Bindable
  public LoadMoreViewModel mModel;

  public ItemLoadmoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loadMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMore = loadMore;
  }

  public abstract void setModel(@Nullable LoadMoreViewModel model);

  @Nullable
  public LoadMoreViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoadmoreBinding>inflateInternal(inflater, R.layout.item_loadmore, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the returned root carries no layout parameters
    // from a parent until something adds it.
    return ViewDataBinding.<ItemLoadmoreBinding>inflateInternal(inflater, R.layout.item_loadmore, null, false, component);
  }

  public static ItemLoadmoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLoadmoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLoadmoreBinding)bind(component, view, R.layout.item_loadmore);
  }
}
