/*
 * Shows a page url in a platform WebView from an article item layout. On attachment it installs a
 * client and loads the url as given. Navigation helpers resume the view before going back, forward
 * or reloading, and stopWebView pauses it. Callers may supply their own WebViewClient and
 * WebChromeClient before attachment; otherwise a default client wraps the view height to its
 * content and runs an optional error action. Lifecycle callbacks pause, resume and destroy the
 * view while attached.
 */
package reader.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import rx.functions.Action0;

import app.databinding.ItemArticleWebViewBinding;

import app.list.ThemeViewModel;

import app.router.WebViewHelper;

public class WebPageViewModel<T extends ViewInterface<ItemArticleWebViewBinding>> extends ThemeViewModel<T> {

    /**
     * Observable so that bound views see changes; an empty value stops bindWebClient and
     * reloadWebView.
     */
    public ObservableField<String> pageUrl = new ObservableField<>();
    public Action0 errorAction;
    /**
     * Used in place of createWebViewClient when set before attachment.
     */
    public WebViewClient webViewClient;
    public WebChromeClient chromeClient;

    public WebView getWebView() {
        if (isAttach()) {
            return getView().getBinding().webView;
        }
        return null;
    }

    /**
     * Zero while detached, and also before layout has measured the view.
     */
    public int getWebViewHeight() {
        if (isAttach() && getWebView() != null) {
            return getWebView().getHeight();
        }
        return 0;
    }

    public WebPageViewModel(String pageUrl) {
        this.pageUrl.set(pageUrl);
    }

    /**
     * Calls onResume first, in case stopWebView paused the view; does nothing when there is no
     * history to return to.
     */
    public void goBackInWeb() {
        if (getWebView() == null) {
            return;
        }
        if (getWebView().canGoBack()) {
            getWebView().onResume();
            getWebView().goBack();
        }
    }

    public void goForwardInWeb() {
        if (getWebView() == null) {
            return;
        }
        if (getWebView().canGoForward()) {
            getWebView().onResume();
            getWebView().goForward();
        }
    }

    /**
     * pauseTimers acts on the whole process and pauses timers for every WebView, not only this
     * one.
     */
    public void stopWebView() {
        if (getWebView() == null) {
            return;
        }
        getWebView().onPause();
        getWebView().stopLoading();
        getWebView().pauseTimers();
    }

    public void reloadWebView() {
        if (getWebView() == null) {
            return;
        }
        // A reload happens only when a page url is set.
        if (Strings.isNotEmpty(pageUrl.get())) {
            getWebView().onResume();
            getWebView().reload();
        }
    }


    public void bindWebClient(WebView webView) {
        if (!isAttach()) {
            return;
        }
        if (Strings.isEmpty(pageUrl.get())) {
            return;
        }
        WebViewHelper.setupWebView(webView,
                webViewClient == null ? createWebViewClient() : webViewClient,
                chromeClient);
    }

    /**
     * Child views are removed before destroy; the view is touched only while attached.
     */
    @Override
    public void onDestroy() {
        if (isAttach()) {
            getWebView().removeAllViews();
            getWebView().destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        if (isAttach()) {
            getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isAttach()) {
            getWebView().onResume();
        }
        super.onResume();
    }

    @Override
    public void onViewAttached(View view) {
        // The client is bound before the url loads, so the first page already reports to it; a
        // subclass override of bindWebClient also runs here.
        bindWebClient(getWebView());
        loadPageUrl(getWebView());
    }

    public void loadPageUrl(WebView webView) {
        // Loads the stored url as it is, with no added parameters or headers.
        webView.loadUrl(pageUrl.get());
    }

    /**
     * 创建WebViewClient
     *
     * @return client
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // WRAP_CONTENT lets the view resize to its loaded content.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The framework default runs first; errorAction is optional.
                if (errorAction != null) {
                    errorAction.call();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        };
    }


    public <V extends WebPageViewModel> V setErrorAction(Action0 action0) {
        this.errorAction = action0;
        // Unchecked cast to the subtype the caller assigns the result to.
        return (V) this;
    }

    public <V extends WebPageViewModel> V setPageUrl(String url) {
        this.pageUrl.set(url);
        return (V) this;
    }


    public <V extends WebPageViewModel> V setChromeClient(WebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
        return (V) this;
    }

    public <V extends WebPageViewModel> V setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return (V) this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_article_web_view;
    }
}
