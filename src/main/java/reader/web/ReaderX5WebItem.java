/*
 * List item that shows a page in a Tencent X5 WebView taken from its binding. When the view
 * attaches, it installs a WebViewClient and loads a signed form of the item's url. When a page
 * finishes, the WebView is switched to wrap-content height, and if autoHeight is on, half its
 * measured height is stored in webHeight. onDestroy destroys the WebView only while a view is
 * attached.
 */
package reader.web;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Views;

import app.databinding.ItemReaderX5WebBinding;

import app.router.WebViewHelper;

public class ReaderX5WebItem extends UrlViewModel<ViewInterface<ItemReaderX5WebBinding>> {

    public ReaderX5WebItem(String pageUrl) {
        super(pageUrl);
    }

    public WebView getTbsWebView() {
        // Returns null when no view is attached, so callers outside the attached state must check
        // the result.
        if (isAttach()) {
            return getView().getBinding().webView;
        }
        return null;
    }

    public void loadTbsPage(WebView webView) {
        webView.loadUrl(WebViewHelper.buildSignedUrl(url));
    }

    public void onTbsPageFinished(WebView webView, String url) {
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(params);
        if (autoHeight.get()) {
            // Stores half the measured height: a WebView measured at 1200 px gives 600.
            this.webHeight.set(Views.getHeight(webView) / 2);
        }
    }

    public boolean onTbsOverrideUrl(WebView webView, String url, boolean isNative) {
        return isNative;
    }

    public WebViewClient createTbsWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onTbsPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Takes the base client's decision, and onTbsOverrideUrl passes it through
                // unchanged so subclasses can change it.
                boolean isNative = super.shouldOverrideUrlLoading(view, url);
                return onTbsOverrideUrl(view, url, isNative);
            }
        };
    }

    @Override
    public void onViewAttached(View view) {
        getTbsWebView().setWebViewClient(createTbsWebViewClient());
        loadTbsPage(getTbsWebView());
    }

    @Override
    public void onDestroy() {
        if (isAttach()) {
            getTbsWebView().destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_x5_web;
    }
}
