/*
 * Binds the item_browser_web_view layout to a nullable WebViewModel: the constructor keeps final
 * references to the content container, loading bar, refresh layout, overlay and web view, and the
 * static factories inflate or bind that layout. Overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward it, so both inflate paths and the bind path
 * reach ViewDataBinding with the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.browser.WebViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.SmartHorizontalWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BrowserWebViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final View overlayView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartHorizontalWebView webView;

  /**
   * Read back unchanged by getViewModel; it stays null until something assigns it.
   */
  @Bindable
  public WebViewModel viewModel;

  /**
   * refreshLayout comes before overlayView here, unlike the field order, and overlayView accepts
   * any View, so a swapped pair of arguments would compile without complaint.
   */
  public BrowserWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, ProgressBar loadingBar, SmartRefreshLayout refreshLayout,
      View overlayView, SmartHorizontalWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.loadingBar = loadingBar;
    this.refreshLayout = refreshLayout;
    this.overlayView = overlayView;
    this.webView = webView;
  }

  /**
   * Abstract, so a concrete subclass applies the model, or null, to the views.
   */
  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BrowserWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BrowserWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowserWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowserWebViewBinding>inflateInternal(inflater, R.layout.item_browser_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BrowserWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false the inflated view stays detached; the caller adds the
    // binding's root to a parent itself.
    return ViewDataBinding.<BrowserWebViewBinding>inflateInternal(inflater, R.layout.item_browser_web_view, null, false, component);
  }

  public static BrowserWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowserWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view is not a
    // BrowserWebViewBinding.
    return (BrowserWebViewBinding)bind(component, view, R.layout.item_browser_web_view);
  }
}
