/*
 * Holds a URL and a loading flag for a web content row. The loadUrl binding adapter configures the
 * WebView, loads the page and lets the view grow to its content when loading finishes. The flag
 * also acts as a guard, so later bindings of the same model skip all setup.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.viewmodel.R;

import ui.binding2.WebViewBinding;

public class WebViewModel extends BaseViewModel<ViewInterface<WebViewBinding>> {
    /**
     * bindUrl sets this to true at its start; nothing in this class clears it.
     */
    public ObservableBoolean loading = new ObservableBoolean(false);
    public String url;

    public ObservableBoolean getLoading() {
        return loading;
    }

    public String getUrl() {
        return url;
    }

    public WebViewModel(String url) {
        this.url = url;
    }

    /**
     * Runs on every binding of loadUrl; a null model, or one already marked loading, returns at
     * once.
     */
    @BindingAdapter("loadUrl")
    public static void bindUrl(final WebView webView, final WebViewModel model) {
        if (model == null || model.getLoading().get())
            return;
        model.getLoading().set(true);


        // The flag is already set at this point, so an empty URL hides a visible view once, and
        // later bindings of this model do not retry even if url changes. If the view is already
        // hidden, an empty URL falls through to the setup below.
        if (Strings.isEmpty(model.getUrl()) && webView.getVisibility() == View.VISIBLE) {
            webView.setVisibility(View.GONE);
            return;
        }
        if (!Strings.isEmpty(model.getUrl()))
            webView.setVisibility(View.VISIBLE);
        webView.setLongClickable(false);
        webView.setPadding(0, 0, 0, 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        webView.loadUrl(model.getUrl());
        webView.setWebChromeClient(new WebChromeClient());
        // onPageFinished switches the height to WRAP_CONTENT so the view resizes to the loaded
        // page instead of keeping its layout height.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    public void onViewAttached(View view) {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_web_view_model;
    }
}
