package app.card;

import android.webkit.WebView;

/**
 * handleUrl and shouldInterceptUrl both return a boolean.
 */
public interface WebViewListener {
    boolean handleUrl(WebView webView, String url, boolean flag);

    void onPageStarted(WebView webView, String url);

    boolean shouldInterceptUrl();
}
