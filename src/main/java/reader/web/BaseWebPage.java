/*
 * Adapts the article web page for reader use. It registers a jsbridge JavaScript interface whose
 * callback and enabled flag come from subclasses. When text size or night mode changes, it
 * re-sends the font or mode script to the loaded page. It disables the view once the superclass
 * has bound and loaded it.
 */
package reader.web;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;

import app.databinding.ItemArticleWebViewBinding;

import app.router.WebViewHelper;

import io.galvafen.library.viewmodel.view.ViewInterface;

import reader.bridge.ReaderJsInterface;

public abstract class BaseWebPage extends WebPageViewModel<ViewInterface<ItemArticleWebViewBinding>> {

    /**
     * The font script goes to the page that is already loaded once the superclass has handled the
     * new size, and no reload is started here.
     */
    @Override
    public void onProgressChanged(int textSize) {
        super.onProgressChanged(textSize);
        WebViewHelper.notifyScript(getWebView(), WebViewHelper.getFontScript(), null);
    }


    @Override
    public void onNightModeChanged(int nightMode, boolean isMode) {
        super.onNightModeChanged(nightMode, isMode);
        WebViewHelper.notifyScript(getWebView(), WebViewHelper.getModeScript(), null);
    }

    public BaseWebPage(String pageUrl) {
        super(pageUrl);
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void bindWebClient(WebView webView) {
        super.bindWebClient(webView);
        // The superclass returns early when the view is detached or has no page url, but the
        // bridge is still added here. WebPageViewModel.onViewAttached calls this before loading,
        // so the interface is in place before the page loads.
        webView.addJavascriptInterface(new ReaderJsInterface(getBridgeCallback())
                .setEnabled(isBridgeEnabled()), "jsbridge");
    }

    @Override
    public void onViewAttached(View view) {
        // The superclass has already bound the client and started the load when the view is
        // disabled below.
        super.onViewAttached(view);
        // 禁用 WebView 并使其不可获取焦点
        getWebView().setEnabled(false);
        getWebView().setFocusable(false);
    }

    public abstract ReaderJsInterface.ReaderCallback getBridgeCallback();

    public abstract boolean isBridgeEnabled();
}
