/*
 * Binding for include_web_view_model with a root WebView and one bindable WebViewModel.
 * WebViewBindingImpl implements setViewModel and loads the model into the view. This class holds
 * the view, the variable and the static factories. Each factory lacking a component argument
 * passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.widget.WebViewModel;


public abstract class WebViewBinding extends ViewDataBinding {
  /**
   * Root WebView, passed in by WebViewBindingImpl from its mapped bindings.
   */
  @NonNull
  public final WebView webView;

  /**
   * Getter returns the last model set, even before executeBindings has applied it to the WebView.
   */
  @Bindable
  public WebViewModel viewModel;

  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  /**
   * WebViewBindingImpl's version also registers the model in observable slot 0 before marking bit
   * 1 dirty.
   */
  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return viewModel;
  }

  public static WebViewBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast only holds for a view inflated from include_web_view_model.
    return (WebViewBinding)bind(bindingComponent, view, io.galvafen.viewmodel.R.layout.include_web_view_model);
  }

  @NonNull
  public static WebViewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebViewBinding inflateViewWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (WebViewBinding)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.include_web_view_model, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static WebViewBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return (WebViewBinding)inflateInternal(inflater, io.galvafen.viewmodel.R.layout.include_web_view_model, null, false, bindingComponent);
  }
}
