/*
 * Wraps the eight views of item_idle_book and the IdleBookViewModel they show. Here authorText is
 * a SerifBoldTextView and titleText a plain TextView, the reverse of CollectIdleItemBinding, so
 * code that shares logic between the two must not assume the same types. Inflate overloads create
 * a new tree, while bind overloads wrap an existing one. Each path ends in ViewDataBinding with
 * the item_idle_book id, and the default component is substituted when none is passed.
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

import app.viewmodel2.IdleBookViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class IdleBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SerifBoldTextView authorText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @Bindable
  public IdleBookViewModel mItem;

  public IdleBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, TextView titleText, SerifBoldTextView authorText,
      TextView categoryText, TextView ratingText, TextView priceText, View divider,
      View bottomDivider) {
    // The base class stores the component and root and tracks _localFieldCount observed fields;
    // the view fields are assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.categoryText = categoryText;
    this.ratingText = ratingText;
    this.priceText = priceText;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Declared abstract so that the concrete subclass supplies how an item, or null, reaches the
   * views.
   */
  public abstract void setItem(@Nullable IdleBookViewModel item);

  @Nullable
  public IdleBookViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static IdleBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdleBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater. A non-null root with false only shapes
    // the layout params, while true also attaches the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IdleBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_idle_book, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IdleBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, because the parent is null and attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_idle_book, null, false, component);
  }

  public static IdleBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdleBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding around a view that already exists, using item_idle_book and the given
    // component, which may be null.
    return (IdleBookBinding)bind(component, view, R.layout.item_idle_book);
  }
}
