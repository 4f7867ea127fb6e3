/*
 * WebView page callbacks. Implementers decide URL handling and interception. The default
 * page-start and page-finish hooks pass this listener on to WebViewUtil, whose matching methods
 * have empty bodies.
 */
package app.card;

import android.webkit.WebView;

public interface WebViewListener {
    boolean handleUrl(WebView webView, String url, boolean flag);

    /**
     * An implementer that overrides this default skips the WebViewUtil call entirely.
     */
    default void onPageStarted(WebView webView, String url) {
        WebViewUtil.onPageStarted(this, webView, url);
    }

    boolean shouldInterceptUrl();

    default void onPageFinished(WebView webView, String url) {
        WebViewUtil.onPageFinished(this, webView, url);
    }
}
