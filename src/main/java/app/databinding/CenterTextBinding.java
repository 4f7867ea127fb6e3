/*
 * Gives typed access to the image view, title text and divider of the item_center_text layout, and
 * carries the CenterTextViewModel bound to them. Callers obtain an instance through the static
 * factories. Each factory either inflates the layout or attaches to a view that is already
 * inflated, then casts the binding that ViewDataBinding returns.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import app.viewmodel4.CenterTextViewModel;

public abstract class CenterTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @Bindable
  public CenterTextViewModel mModel;

  @NonNull
  public final SerifRegularTextView titleText;

  @NonNull
  public final View divider;

  public CenterTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SerifRegularTextView titleText, View divider) {
    // The views arrive in the order imageView, titleText, divider. They are kept in final fields,
    // so they cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setModel(@Nullable CenterTextViewModel model);

  @Nullable
  public CenterTextViewModel getModel() {
    // Returns the mModel field as it stands, which is null if no model has been assigned yet.
    return mModel;
  }

  @NonNull
  public static CenterTextBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CenterTextBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static CenterTextBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CenterTextBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach set to false, the root is inflated standalone. Layout params
    // that need a parent are not built until the caller adds the root to a container.
    return (CenterTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_center_text, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CenterTextBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (CenterTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_center_text, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static CenterTextBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind does not inflate anything. The view passed in must already be the root of an inflated
    // item_center_text layout, or the cast to CenterTextBinding fails.
    return (CenterTextBinding)bind(bindingComponent, view, R.layout.item_center_text);
  }
}
