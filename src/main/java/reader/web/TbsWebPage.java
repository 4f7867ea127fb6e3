/*
 * Runs a reader page in the com.tencent.smtt.sdk WebView. Urls go through buildSignedUrl without
 * headers, a jsbridge interface is added after attachment, and every link is passed to
 * interceptUrl. A font size change shows a loading indicator when the context supports one and
 * reloads the page. The finished-page callback hides the indicator again.
 */
package reader.web;

import android.content.Context;
import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.MaterLoaingInterface;

import app.router.WebViewHelper;

import reader.bridge.ReaderJsInterface;

public abstract class TbsWebPage extends ReaderX5WebItem {
    public TbsWebPage(String url) {
        super(url);
    }


    /**
     * Skipped while detached; it loads the current url, so an address set by loadNewUrl is the one
     * reloaded later.
     */
    public void loadInitialUrl() {
        if (!isAttach()) {
            return;
        }
        getTbsWebView().loadUrl(WebViewHelper.buildSignedUrl(url));
    }

    /**
     * 加载一个新的链接
     */
    public void loadNewUrl(String url) {
        if (!isAttach()) {
            return;
        }
        this.url = url;
        getTbsWebView().loadUrl(WebViewHelper.buildSignedUrl(this.url));
    }

    @Override
    public void onNightModeChanged(int nightMode, boolean isMode) {
        super.onNightModeChanged(nightMode, isMode);
        WebViewHelper.notifyTbsScript(getTbsWebView(), WebViewHelper.getModeScript(), null);
    }


    @Override
    public void onProgressChanged(int textSize) {
        super.onProgressChanged(textSize);
        // The indicator is shown only when the context implements MaterLoaingInterface, and
        // onTbsPageFinished applies the same check to hide it.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.loading));
        }
        loadInitialUrl();
    }

    @Override
    public void onTbsPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
        super.onTbsPageFinished(webView, url);
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        createBridge();
    }

    /**
     * The default isNative result is ignored here.
     */
    @Override
    public boolean onTbsOverrideUrl(com.tencent.smtt.sdk.WebView webView, String url, boolean isNative) {
        return interceptUrl(url);
    }

    public void createBridge() {
        ReaderJsInterface jsInterface = new ReaderJsInterface(callback)
                .setEnabled(isBridgeEnabled());
        getTbsWebView().addJavascriptInterface(jsInterface, "jsbridge");
    }

    public abstract boolean isBridgeEnabled();

    @Override
    public void loadTbsPage(com.tencent.smtt.sdk.WebView webView) {
        webView.loadUrl(WebViewHelper.buildSignedUrl(url));
    }
}
