/*
 * Base data binding for a shared close button layout that exposes no view fields, only a
 * CloseButtonViewModel model. Its static factories inflate the layout or bind a view that already
 * exists, falling back to DataBindingUtil's default component, and the concrete setModel comes
 * from a subclass.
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

import app.viewmodel2.CloseButtonViewModel;

public abstract class IncludeCommonCloseBtnBinding extends ViewDataBinding {
  /**
   * Bindable model field returned by getModel; it stays null until a model is stored in it.
   */
  @Bindable
  public CloseButtonViewModel mModel;

  /**
   * Passes only the root and the observable slot count up to ViewDataBinding, since the layout
   * captures no views by name.
   */
  public IncludeCommonCloseBtnBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so each subclass stores the model and triggers its own rebind.
   */
  public abstract void setModel(@Nullable CloseButtonViewModel model);

  @Nullable
  public CloseButtonViewModel getModel() {
    return mModel;
  }

  /**
   * The common entry point, delegating to the deprecated overload with the default component.
   */
  @NonNull
  public static IncludeCommonCloseBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommonCloseBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeCommonCloseBtnBinding>inflateInternal(inflater, R.layout.include_common_close_btn, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IncludeCommonCloseBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates include_common_close_btn with no parent, so the caller must add the view to a
   * container.
   */
  @Deprecated
  @NonNull
  public static IncludeCommonCloseBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<IncludeCommonCloseBtnBinding>inflateInternal(inflater, R.layout.include_common_close_btn, null, false, bindingComponent);
  }

  public static IncludeCommonCloseBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from include_common_close_btn.
   */
  @Deprecated
  public static IncludeCommonCloseBtnBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (IncludeCommonCloseBtnBinding)bind(bindingComponent, view, R.layout.include_common_close_btn);
  }
}
