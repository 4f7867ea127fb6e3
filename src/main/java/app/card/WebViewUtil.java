/*
 * Static WebView helpers. shouldInterceptUrl answers true for any listener, and both page hooks
 * have empty bodies.
 */
package app.card;

import android.webkit.WebView;

public final class WebViewUtil {

    /**
     * Does not consult the listener's own shouldInterceptUrl, so the listener's answer has no
     * effect here.
     */
    public static boolean shouldInterceptUrl(WebViewListener listener) {
        return true;
    }

    public static void onPageStarted(WebViewListener listener, WebView webView, String url) {}

    public static void onPageFinished(WebViewListener listener, WebView webView, String url) {}
}
