/*
 * A WebView whose page scripts can tell it when they are scrolling, so that its ancestors stop
 * intercepting the touch gesture; it also exposes a token lookup and a refresh event to those
 * scripts. initWebView enables JavaScript and registers a JsBridge under the name "jsbridge".
 * onScrollState passes the flag to every ancestor through disallowParentIntercept. getToken
 * returns the session's API token only to pages whose address WebViewHelper.isOwnUrl accepts, and
 * refreshVipPage posts a refresh event on the RxBus.
 */
package com.elrelor.android.newFramework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elrelor.android.bean.EventConstants;

import app.router.WebViewHelper;
import app.user.UserSession;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.bus.RxBus;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class SmartHorizontalWebView extends WebView {

    public SmartHorizontalWebView(Context context) {
        super(context);
        initWebView();
    }

    public SmartHorizontalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public SmartHorizontalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);

        // 注册 JS 桥接
        addJavascriptInterface(new JsBridge(this), "jsbridge");
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 允许或禁止父容器拦截触摸事件
     */
    public final void disallowParentIntercept(boolean disallow) {
        // Walks up to the root rather than stopping at the direct parent, so each container up the
        // tree gets the same flag.
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
            parent = parent.getParent();
        }
    }

    /**
     * JavaScript 桥接类
     */
    public static class JsBridge {
        /**
         * The bridge keeps the view it was created for and acts on that view only.
         */
        public final SmartHorizontalWebView webView;

        public JsBridge(SmartHorizontalWebView webView) {
            this.webView = webView;
        }

        /**
         * H5 调用此方法通知安卓滚动状态（true=正在滚动，false=已停止）
         */
        @JavascriptInterface
        public void onScrollState(boolean isScrolling) {
            // 当H5滚动时，禁止父容器拦截；滚动停止后恢复
            setDisallowIntercept(webView, isScrolling);
        }

        /**
         * Accepts log messages from the page and discards them.
         */
        @JavascriptInterface
        public void log(String message) {
        }

        /**
         * Only the app's own pages get the token. The bridge runs off the main thread, so the
         * page's address is read on the web view's thread.
         */
        @JavascriptInterface
        public String getToken() {
            FutureTask<String> pageUrl = new FutureTask<>(webView::getUrl);
            webView.post(pageUrl);
            // A timeout after 2 seconds, an interruption or a failure reading the address returns
            // an empty string, as does an address that isOwnUrl rejects.
            try {
                if (!WebViewHelper.isOwnUrl(pageUrl.get(2, TimeUnit.SECONDS))) {
                    return "";
                }
            } catch (Exception e) {
                return "";
            }
            // A missing session, token property or token value each give an empty string rather
            // than null.
            if (UserSession.getInstance() != null) {
                UserSession session = UserSession.getInstance();
                if (session != null) {
                    RxProperty<String> rxProperty = session.getApiToken();
                    if (rxProperty != null) {
                        String value = rxProperty.get();
                        return value != null ? value : "";
                    }
                }
            }
            return "";
        }

        @JavascriptInterface
        public void refreshVipPage() {
            // Posts a refresh event on the app-wide RxBus under EVENT_ACTIVITY_REFRESH.
            RxBus.getDefault().send("refresh", EventConstants.EVENT_ACTIVITY_REFRESH);
        }

    }

    /**
     * Static entry point the bridge uses to reach its view's disallowParentIntercept.
     */
    public static void setDisallowIntercept(SmartHorizontalWebView webView, boolean disallow) {
        webView.disallowParentIntercept(disallow);
    }
}
