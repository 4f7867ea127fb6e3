/*
 * Binds the item_relate_list_model layout, whose only named view is a RecyclerView, to a
 * RelateListViewModel stored in mRelate. The static inflate and bind overloads all reach the base
 * class with R.layout.item_relate_list_model, adding the default binding component when none is
 * given. setRelate is abstract and is supplied by a concrete subclass, while getRelate reads
 * mRelate directly.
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
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;

import app.book.viewmodel.RelateListViewModel;

public abstract class ItemRelateListModelBinding extends ViewDataBinding {
  /**
   * This class sets no adapter on the list, and the RecyclerView shows no items until one is set.
   */
  @NonNull
  public final RecyclerView list;

  @Bindable
  public RelateListViewModel mRelate;

  public ItemRelateListModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setRelate(@Nullable RelateListViewModel relate);

  @Nullable
  public RelateListViewModel getRelate() {
    return mRelate;
  }

  @NonNull
  public static ItemRelateListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelateListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root and the return value is still this
    // binding; with false, root, if not null, only provides layout parameters.
    return ViewDataBinding.<ItemRelateListModelBinding>inflateInternal(inflater, R.layout.item_relate_list_model, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRelateListModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRelateListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRelateListModelBinding>inflateInternal(inflater, R.layout.item_relate_list_model, null, false, component);
  }

  public static ItemRelateListModelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRelateListModelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRelateListModelBinding)bind(component, view, R.layout.item_relate_list_model);
  }
}
