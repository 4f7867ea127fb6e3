/*
 * Gives typed access to the views of the item_collect_idle layout and to the
 * AvailableCourseViewModel shown in them. Callers get an instance either from an inflate method,
 * which builds a new view tree, or from bind, which wraps a view that is already inflated. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * to a deprecated overload, which calls ViewDataBinding directly. The eight view references are
 * fixed in the constructor, while the item goes through the abstract setItem supplied by a
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AvailableCourseViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

public abstract class CollectIdleItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final SerifBoldTextView titleText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @Bindable
  public AvailableCourseViewModel mItem;

  public CollectIdleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView coverImage, SerifBoldTextView titleText, TextView authorText,
      TextView priceText, TextView statusText, View divider, View bottomDivider) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setItem(@Nullable AvailableCourseViewModel item);

  @Nullable
  public AvailableCourseViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static CollectIdleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached: the chain ends in inflateInternal with a null
    // parent and attachToRoot false, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectIdleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectIdleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_collect_idle, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CollectIdleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_collect_idle, null, false, component);
  }

  public static CollectIdleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectIdleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating a new one, using the item_collect_idle layout id
    // and the given component, which may be null.
    return (CollectIdleItemBinding)bind(component, view, R.layout.item_collect_idle);
  }
}
