/*
 * Base for models that show one url in a web view. It holds the mutable url, an observable web
 * height, an auto-height flag and a bridge callback. Its fluent setters return whichever subtype
 * the caller assigns them to. Link interception goes through WebViewHelper.handleUrl.
 */
package reader.web;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.HashMap;

import app.common.UriQueryUtils;

import app.list.ThemeViewModel;

import app.router.WebViewHelper;

import reader.bridge.ReaderJsInterface;

public abstract class UrlViewModel<T extends ViewInterface> extends ThemeViewModel<T> {
    public String url;
    public ObservableInt webHeight = new ObservableInt(0);
    public ReaderJsInterface.ReaderCallback callback;

    public UrlViewModel(String pageUrl) {
        this.url = pageUrl;
    }

    /**
     * A null map from the parser is replaced by an empty one. night is set to 1 or 0 from the
     * global night flag and replaces any earlier value.
     */
    public static String appendNightParam(String url) {
        HashMap<String, String> params = UriQueryUtils.parseQueryParams(url);
        if (params == null) {
            params = new HashMap<>();
        }
        if (BaseViewModel.isBooleanNight) {
            params.put("night", "1");
        } else {
            params.put("night", "0");
        }
        return UriQueryUtils.mergeQueryParams(url, params);
    }

    public ReaderJsInterface.ReaderCallback getCallback() {
        return callback;
    }

    public ObservableInt getWebHeight() {
        return webHeight;
    }

    public String getUrl() {
        return url;
    }

    public ObservableBoolean getAutoHeight() {
        return autoHeight;
    }

    /**
     * The result is returned to the web view as its decision on whether to override loading.
     */
    public boolean interceptUrl(String url) {
        return WebViewHelper.handleUrl(url, Boolean.TRUE, this);
    }

    public ObservableBoolean autoHeight = new ObservableBoolean(false);

    /**
     * 设置回调
     */
    public <V extends UrlViewModel> V setCallback(ReaderJsInterface.ReaderCallback callback) {
        this.callback = callback;
        // Unchecked cast: assigning the result to the wrong subtype throws ClassCastException at
        // the caller.
        return (V) this;
    }

    /**
     * 设置webView的高度
     */
    public <V extends UrlViewModel> V setWebHeight(ObservableInt webHeight) {
        // Replaces the observable itself, so views bound to the old instance see no further
        // updates; passing a shared instance lets a caller read the heights written in
        // onWebPageLoaded.
        this.webHeight = webHeight;
        return (V) this;
    }

    /**
     * 设置url
     */
    public <V extends UrlViewModel> V setUrl(String url) {
        this.url = url;
        return (V) this;
    }

    /**
     * 支持webViews根据内容调整高度
     */
    public <V extends UrlViewModel> V setAutoHeight(ObservableBoolean autoHeight) {
        this.autoHeight = autoHeight;
        return (V) this;
    }
}
