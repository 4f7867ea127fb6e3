package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import io.galvafen.library.R;
import viewmodel.ViewStubViewModel;

/**
 * Binding for layout R.layout.include_stub_view_model. Its only view field is a ViewStubProxy, and the stub's own
 * binding exists only after the stub is inflated.
 */
public abstract class ViewStubBinding extends ViewDataBinding {
  @Bindable
  public ViewStubViewModel mViewModel;

  /**
   * getBinding() on this proxy returns null until the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  public ViewStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewStub = viewStub;
  }

  public abstract void setViewModel(@Nullable ViewStubViewModel viewModel);

  @Nullable
  public ViewStubViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the result is detached. The caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ViewStubBinding>inflateInternal(
        inflater,
        R.layout.include_stub_view_model,
        null,
        false,
        bindingComponent
    );
  }

  @NonNull
  public static ViewStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ViewStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewStubBinding>inflateInternal(
        inflater,
        R.layout.include_stub_view_model,
        root,
        attachToRoot,
        bindingComponent
    );
  }

  /**
   * The view is expected to be the root of a hierarchy inflated from R.layout.include_stub_view_model.
   */
  public static ViewStubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewStubBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ViewStubBinding) ViewDataBinding.bind(
        bindingComponent,
        view,
        R.layout.include_stub_view_model
    );
  }
}
