/*
 * Holds typed references to the views of the item_group layout and to the GroupViewModel bound to
 * them, on top of ViewDataBinding. The static inflate overloads lead to
 * ViewDataBinding.inflateInternal with R.layout.item_group. The bind overloads lead to
 * ViewDataBinding's bind for a view that already exists. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart. setItem is
 * abstract, so storing the model and refreshing the views is left to a concrete subclass, while
 * getItem only reads mItem.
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

import app.viewmodel4.GroupViewModel;

import com.elrelor.android.R;

public abstract class ItemGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  public GroupViewModel mItem;

  /**
   * The parameter order differs from the field order, and six parameters share the TextView type,
   * so a caller that swaps two of them still compiles but wires each field to the wrong view.
   */
  public ItemGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, TextView countText, TextView priceText, ImageView coverImage,
      TextView statusText, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.countText = countText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable GroupViewModel item);

  @Nullable
  public GroupViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null root and attachToRoot false, the inflater ignores the layout parameters of the
    // XML root. Use the three-argument form with a parent to keep them.
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.<ItemGroupBinding>inflateInternal(inflater, R.layout.item_group, root, attachToRoot, _bindingComponent);
  }

  public static ItemGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (ItemGroupBinding)bind(_bindingComponent, view, R.layout.item_group);
  }
}
