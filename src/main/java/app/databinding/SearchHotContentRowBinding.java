/*
 * Links the item_search_hot_content_row layout to a HotContentViewModel using Android data
 * binding. The binding holds two images, a cover and an icon, plus three text views: a title, a
 * subtitle and a detail line. Instances come from the inflate overloads, which build the row's
 * views, or from bind, which wraps an existing row view. Afterwards setItem passes in the model.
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
import search.item.HotContentViewModel;

public abstract class SearchHotContentRowBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  @Bindable
  public HotContentViewModel item;

  /**
   * Stores the five views in the order given. The ViewDataBinding constructor receives the
   * remaining three arguments.
   */
  public SearchHotContentRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage, ImageView iconImage, TextView title, TextView subtitle,
      TextView detail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  /**
   * Abstract, so a subclass decides how the model fills the images and texts. Null is accepted.
   */
  public abstract void setItem(@Nullable HotContentViewModel item);

  @Nullable
  public HotContentViewModel getItem() {
    // Holds null until a model has been set.
    return item;
  }

  @NonNull
  public static SearchHotContentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHotContentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the caller must add the returned view to a
    // parent.
    return (SearchHotContentRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_hot_content_row, null, false, component);
  }

  @NonNull
  public static SearchHotContentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHotContentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchHotContentRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_hot_content_row, root, attachToRoot, component);
  }

  public static SearchHotContentRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHotContentRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting fails with ClassCastException if the view's binding is of a different class.
    return (SearchHotContentRowBinding)bind(component, view, R.layout.item_search_hot_content_row);
  }
}
