/*
 * Forwards Sonic session loads to a WebView. setWebView must be called before any load method,
 * since each one calls straight into that view.
 */
package app.router;

import android.os.Bundle;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

public class SonicWebSessionClient extends SonicSessionClient {

    public WebView webView;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        this.webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding, String historyUrl, HashMap<String, String> headers) {
        this.webView.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        this.webView.loadUrl(url);

    }
}
