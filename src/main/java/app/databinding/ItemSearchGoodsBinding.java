/*
 * Binds the item_search_goods layout to a SearchGoodsItem in mGoods and exposes its image plus
 * four text views for name, price, sales and label. Static factories either inflate that layout or
 * bind to a view already inflated from it, passing the default binding component when the caller
 * gives none. setGoods, implemented by a concrete subclass, supplies the item, and getGoods reads
 * mGoods back.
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

import com.elrelor.android.R;

import search.item.SearchGoodsItem;

public abstract class ItemSearchGoodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView sales;

  @NonNull
  public final TextView label;

  /**
   * getGoods returns this field as it stands, null until something assigns it; this class never
   * writes it itself.
   */
  @Bindable
  public SearchGoodsItem mGoods;

  /**
   * Four of the arguments are TextViews, so their order (name, then price, sales and label after
   * the image) is the only thing that keeps each field on the right view.
   */
  public ItemSearchGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, ImageView image, TextView price, TextView sales, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.image = image;
    this.price = price;
    this.sales = sales;
    this.label = label;
  }

  public abstract void setGoods(@Nullable SearchGoodsItem goods);

  @Nullable
  public SearchGoodsItem getGoods() {
    return mGoods;
  }

  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchGoodsBinding>inflateInternal(inflater, R.layout.item_search_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchGoodsBinding>inflateInternal(inflater, R.layout.item_search_goods, null, false, component);
  }

  public static ItemSearchGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting the base result requires the view to be the root of an item_search_goods inflation;
    // a view from another layout does not give an ItemSearchGoodsBinding.
    return (ItemSearchGoodsBinding)bind(component, view, R.layout.item_search_goods);
  }
}
