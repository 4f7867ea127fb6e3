/*
 * A ReaderWebPage that loads its url through buildUrlWithParams with no header map, instead of the
 * signed url, and keeps its bridge enabled.
 */
package reader.web;

import android.webkit.WebView;

import app.router.WebViewHelper;

public class OfflineWebPage extends ReaderWebPage {
    public OfflineWebPage(String pageUrl) {
        super(pageUrl);
    }

    @Override
    public void loadPage(WebView webView) {
        webView.loadUrl(WebViewHelper.buildUrlWithParams(getUrl()));
    }

    @Override
    public boolean isBridgeEnabled() {
        return true;
    }
}
