/*
 * Binds two ImageViews in the include_common_share_child layout to a ShareChildViewModel.
 * Instances come from the inflate methods or bind, which end in ViewDataBinding using the default
 * component unless another is passed. The model is set through the abstract setShareChild and read
 * through getShareChild.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ShareChildViewModel;

import com.elrelor.android.R;

public abstract class IncludeCommonShareChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  /**
   * Model that getShareChild returns; null until assigned.
   */
  @Bindable
  public ShareChildViewModel mShareChild;

  /**
   * icon1 and icon2 are taken in this order, so swapping the two arguments swaps the fields
   * without any error.
   */
  public IncludeCommonShareChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon1, ImageView icon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
  }

  public abstract void setShareChild(@Nullable ShareChildViewModel shareChild);

  @Nullable
  public ShareChildViewModel getShareChild() {
    return mShareChild;
  }

  @NonNull
  public static IncludeCommonShareChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument form with the default component, inflating with no parent and
    // without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeCommonShareChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeCommonShareChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return ViewDataBinding.<IncludeCommonShareChildBinding>inflateInternal(inflater, R.layout.include_common_share_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeCommonShareChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeCommonShareChildBinding>inflateInternal(inflater, R.layout.include_common_share_child, null, false, component);
  }

  public static IncludeCommonShareChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonShareChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from include_common_share_child.
    return (IncludeCommonShareChildBinding)bind(component, view, R.layout.include_common_share_child);
  }
}
