/*
 * Binds the item_banner_dot_layout layout, a single LinearLayout, to a BannerDotsViewModel. A
 * caller inflates the layout, or binds an existing view, with the static methods, then passes the
 * model through setDots so the layout's expressions can read it. Each overload without a component
 * resolves DataBindingUtil's default component and forwards to the deprecated form that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.BannerDotsViewModel;

import com.elrelor.android.R;

public abstract class ItemBannerDotLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dotLayout;

  @Bindable
  public BannerDotsViewModel mDots;

  public ItemBannerDotLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dotLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotLayout = dotLayout;
  }

  /**
   * Abstract: the binding produced by inflate or bind implements setting the dots and refreshing
   * dotLayout.
   */
  public abstract void setDots(@Nullable BannerDotsViewModel dots);

  @Nullable
  public BannerDotsViewModel getDots() {
    return mDots;
  }

  @NonNull
  public static ItemBannerDotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBannerDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the dot row comes back detached. It has
    // no parent layout params until it is added to a container.
    return ViewDataBinding.<ItemBannerDotLayoutBinding>inflateInternal(inflater, R.layout.item_banner_dot_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ItemBannerDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBannerDotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemBannerDotLayoutBinding>inflateInternal(inflater, R.layout.item_banner_dot_layout, root, attachToRoot, bindingComponent);
  }

  public static ItemBannerDotLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerDotLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The passed view must be the root of an item_banner_dot_layout hierarchy, since
    // ViewDataBinding.bind looks up the binding by that layout id before the cast.
    return (ItemBannerDotLayoutBinding)bind(bindingComponent, view, R.layout.item_banner_dot_layout);
  }
}
