/*
 * Holds typed references to the cover, icon and arrow images and the title and subtitle texts of
 * item_search_dan_ji, plus the SearchDanJiItem bound to them. Inflating and binding all run
 * through ViewDataBinding with that single layout id, and the non-deprecated overloads only add
 * DataBindingUtil's default component. setItem is abstract, so a concrete subclass defines how the
 * item fills these views.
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

import search.item.SearchDanJiItem;

public abstract class SearchDanJiBinding extends ViewDataBinding {
  /**
   * Three ImageViews share one type, so only the field name tells cover, icon and arrow apart.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Null until setItem stores an item; getItem returns it as is.
   */
  @Bindable
  public SearchDanJiItem item;

  /**
   * Views are stored in parameter order, images first and then the two texts; _localFieldCount
   * goes to the base class.
   */
  public SearchDanJiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, ImageView icon, ImageView arrow, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.icon = icon;
    this.arrow = arrow;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setItem(@Nullable SearchDanJiItem item);

  @Nullable
  public SearchDanJiItem getItem() {
    return item;
  }

  @NonNull
  public static SearchDanJiBinding inflateView(@NonNull LayoutInflater inflater) {
    // Resolves to inflation with no parent and attachToParent false.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchDanJiBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Only the default component is added; root and attachToParent pass through.
    return inflateView(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDanJiBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<SearchDanJiBinding>inflateInternal(inflater, R.layout.item_search_dan_ji, null, false, bindingComponent);
  }

  public static SearchDanJiBinding bindView(@NonNull View view) {
    // view should be the root of item_search_dan_ji.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDanJiBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // true adds the new root to root at once; false leaves it detached.
    return ViewDataBinding.<SearchDanJiBinding>inflateInternal(inflater, R.layout.item_search_dan_ji, root, attachToParent, bindingComponent);
  }

  @Deprecated
  public static SearchDanJiBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
    // bind is given item_search_dan_ji and its result is cast to SearchDanJiBinding.
    return (SearchDanJiBinding)bind(bindingComponent, view, R.layout.item_search_dan_ji);
  }
}
