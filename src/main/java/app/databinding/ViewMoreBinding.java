/*
 * Binds the include_view_more layout while keeping no child view references, only a @Bindable
 * ViewMoreViewModel slot. Instances come from the static factories. These inflate the layout or
 * bind an existing view, defaulting to DataBindingUtil's binding component when none is given, and
 * cast the result to this class.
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

import com.elrelor.android.R;

import app.viewmodel2.ViewMoreViewModel;

public abstract class ViewMoreBinding extends ViewDataBinding {
  @Bindable
  public ViewMoreViewModel mModel;

  public ViewMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Only the root reaches the base class. Because no child views are stored, code that needs one
    // must look it up from the root itself.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so a subclass defines how the model is applied. Null is allowed.
   */
  public abstract void setModel(@Nullable ViewMoreViewModel model);

  @Nullable
  public ViewMoreViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ViewMoreBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root is returned detached.
    return inflateViewWith(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoreBinding inflateViewInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateViewInGroupWith(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ViewMoreBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMoreBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach set to false, the root is standalone. The cast fails if this
    // layout's binding is of another type.
    return (ViewMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_view_more, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewMoreBinding inflateViewInGroupWith(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (ViewMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.include_view_more, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  public static ViewMoreBinding bindViewWith(@NonNull View view,
      @Nullable Object bindingComponent) {
    // bind does not inflate. The view must already be an include_view_more root.
    return (ViewMoreBinding)bind(bindingComponent, view, R.layout.include_view_more);
  }
}
