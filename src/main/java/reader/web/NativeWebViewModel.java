/*
 * Drives a platform WebView inside a reader item: on attachment it installs a client, rewrites the
 * stored url's query and loads it. Signing depends on login state: logged-in loads add a Base64
 * token, user id and fresh stamp, and logged-out loads strip the token and id. Embedded pages get
 * night mode as a changeMode script after each load, and others get it as a night query parameter.
 * Lifecycle callbacks pause, resume and destroy the view, and subclasses change loading, page
 * start and link handling through overridable hooks.
 */
package reader.web;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.DayNightModeEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Views;
import io.galvafen.utils.util.gson.Gsons;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import app.common.UriQueryUtils;

import app.databinding.ItemReaderNativeWebBinding;

import app.router.WebViewHelper;

import app.user.UserSession;

public class NativeWebViewModel extends UrlViewModel<ViewInterface<ItemReaderNativeWebBinding>> {
    /**
     * Embedded pages skip the note_id and night query parameters, receive night mode by script,
     * and are torn down more fully on destroy.
     */
    public boolean embedded;
    /**
     * Holds a color resource id, not a color value; getBgColorInt resolves it through getColors.
     */
    public ObservableInt bgColor = new ObservableInt(R.color.color_bg_FFFFFF);
    public ObservableInt extraHeight = new ObservableInt(0);
    /**
     * Sent as note_id only for non-embedded pages and only when non-empty.
     */
    public String noteId;
    /**
     * When true, onWebPageLoaded leaves the layout height alone instead of switching to
     * WRAP_CONTENT.
     */
    public boolean fixedHeight;
    public ObservableBoolean nightMode = new ObservableBoolean();

    public NativeWebViewModel(String pageUrl) {
        super(pageUrl);
    }

    public int getBgColorInt() {
        return getColors(bgColor.get());
    }

    public ObservableInt getBgColor() {
        return bgColor;
    }

    public ObservableInt getExtraHeight() {
        return extraHeight;
    }

    /**
     * Returns null while no view is attached.
     */
    public WebView getWebView() {
        if (isAttach()) {
            return getView().getBinding().webView;
        }
        return null;
    }

    public View getWebContainer() {
        return getView().getBinding().rightFrame;
    }

    /**
     * The query is parsed into a map, so put replaces an existing key instead of adding a
     * duplicate, and the rebuilt url is stored back into url.
     */
    public final void appendAuthParams() {
        HashMap<String, String> params = UriQueryUtils.parseQueryParams(url);

        if (!embedded && !TextUtils.isEmpty(noteId)) {
            params.put("note_id", noteId);
        }
        // A url that already carries base64_token keeps its token and uid; note_id and t_stamp are
        // still refreshed.
        if (!url.contains("base64_token")) {
            String auth = "";
            try {
                // URL_SAFE swaps + and / for - and _, but the encoder still emits line breaks,
                // hence the stripping below. Java guarantees UTF-8, so the catch is not expected
                // to run.
                auth = Base64.encodeToString(UserSession.getInstance().getApiToken().get().getBytes("UTF-8"), Base64.URL_SAFE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String uid = "";
            try {
                uid = Base64.encodeToString(UserSession.getInstance().getUserId().get().getBytes("UTF-8"), Base64.URL_SAFE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // An empty result leaves the parameter out of the query.
            if (!TextUtils.isEmpty(auth)) {
                auth = auth.replaceAll("[\n\r]", "");
                params.put("base64_token", auth);

            }
            if (!TextUtils.isEmpty(uid)) {
                uid = uid.replaceAll("[\n\r]", "");
                params.put("uid", uid);
            }
        }
        // 时间戳：当前时间 + 开机时长（毫秒）
        String timestamp = String.valueOf(System.currentTimeMillis()) + String.valueOf(SystemClock.elapsedRealtime());
        // The two values are joined as strings, not added: 1000 and 250 give "1000250", so each
        // call yields a new stamp.
        params.put("t_stamp", timestamp);

        url = UriQueryUtils.mergeQueryParams(url, params);
    }

    /**
     * Logged-out loads drop any token and uid left from an earlier signed url, while note_id is
     * still added for non-embedded pages.
     */
    public void loadPage(WebView webView) {
        if (UserSession.getInstance().getLoggedIn().get()) {
            appendAuthParams();
        } else {
            HashMap<String, String> params = UriQueryUtils.parseQueryParams(url);
            params.remove("base64_token");
            params.remove("uid");
            if (!embedded && !TextUtils.isEmpty(noteId)) {
                params.put("note_id", noteId);
            }
            url = UriQueryUtils.mergeQueryParams(url, params);
        }

        // Embedded pages get night mode through changeMode after loading rather than through the
        // url.
        if (!embedded) {
            url = appendNightParam(url);
        }
        // The font script is sent before loadUrl starts the new page.
        WebViewHelper.notifyScript(getWebView(), WebViewHelper.getFontScript(), null);
        webView.loadUrl(url);
    }

    /**
     * Embedded views are blanked, stopped, stripped of script and history and detached from
     * rightFrame before destroy; a failure there is only printed, so destroy still runs.
     * Non-embedded views are destroyed directly.
     */
    public void destroyWebView() {
        if (isAttach()) {
            if (embedded) {
                try {
                    getWebView().loadUrl("about:blank");
                    getWebView().stopLoading();
                    getWebView().getSettings().setJavaScriptEnabled(false);
                    getWebView().clearHistory();
                    getWebView().removeAllViews();
                    getView().getBinding().rightFrame.removeView(getWebView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getWebView().destroy();
        }
    }

    /**
     * Runs from the client's onPageFinished, before the embedded night-mode script is sent. With
     * autoHeight set, webHeight becomes half of what Views.getHeight reports, so 800 gives 400.
     */
    public void onWebPageLoaded(WebView view, String url) {
        if (!fixedHeight) {
            // WRAP_CONTENT lets the view grow to the loaded content unless fixedHeight pins it.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }

        if (autoHeight.get()) {
            this.webHeight.set(Views.getHeight(view) / 2);
        }

    }

    public void pauseWebView() {
        if (isAttach()) {
            getWebView().onPause();
        }
    }

    public void resumeWebView() {
        if (isAttach()) {
            getWebView().onResume();
        }
    }

    @Override
    public void onDestroy() {
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        pauseWebView();
        super.onPause();
    }

    @Override
    public void onResume() {
        resumeWebView();
        super.onResume();
    }

    /**
     * Does not call the superclass. loadUrlIfValid installs the client only when attached with a
     * url, and the check here keeps loadPage from loading an empty address.
     */
    @Override
    public void onViewAttached(View view) {
        loadUrlIfValid();
        if (!Strings.isEmpty(url)) {
            loadPage(getWebView());
        }
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Pushes the mode into a page that is already loaded; the client sends the same script
        // after every page finish.
        if (embedded && isViewBindingValid() && getWebView() != null) {
            DayNightModeEntity dayNightModeDto = new DayNightModeEntity();
            dayNightModeDto.setDarkMode(BaseViewModel.isBooleanNight ? "1" : "0");
            String jsonParam = Gsons.toJson(dayNightModeDto);
            // Quotes are escaped and the JSON is wrapped in quotes, so changeMode receives one
            // JavaScript string: {"a":"1"} becomes "{\"a\":\"1\"}".
            jsonParam = jsonParam.replace("\"", "\\\"");
            jsonParam = "\"" + jsonParam + "\"";
            WebViewHelper.notifyScript(getWebView(), "changeMode(" + jsonParam + ")", null);
        }
    }


    /**
     * Hook called from the client's onPageStarted; empty here, so subclasses add the start
     * behaviour.
     */
    public void onWebPageStarted(WebView view, String url) {

    }

    public NativeWebViewModel setEmbedded(boolean embedded) {
        this.embedded = embedded;
        return this;
    }


    public NativeWebViewModel setFixedHeight(boolean fixedHeight) {
        this.fixedHeight = fixedHeight;
        return this;
    }

    /**
     * Zero is ignored and the previous resource id is kept, so callers may pass 0 to mean no
     * change.
     */
    public NativeWebViewModel setBgColor(int bgColor) {
        if (bgColor == 0) {
            return this;
        }
        this.bgColor.set(bgColor);
        return this;
    }

    public NativeWebViewModel setExtraHeight(int extraHeight) {
        this.extraHeight.set(extraHeight);
        return this;
    }

    public void loadUrlIfValid() {
        if (!isAttach()) {
            return;
        }
        if (Strings.isEmpty(url)) {
            return;
        }
        attachWebClient();
    }

    public static boolean checkEmbedded(NativeWebViewModel model) {
        return model.embedded;
    }

    /**
     * The client forwards page start, page finish and link decisions to overridable hooks, so
     * subclasses change behaviour without replacing the client.
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onWebPageLoaded(view, url);
                if (checkEmbedded(NativeWebViewModel.this) && isViewBindingValid() && view != null) {
                    DayNightModeEntity dayNightModeDto = new DayNightModeEntity();
                    dayNightModeDto.setDarkMode(BaseViewModel.isBooleanNight ? "1" : "0");
                    String jsonParam = Gsons.toJson(dayNightModeDto);
                    jsonParam = jsonParam.replace("\"", "\\\"");
                    jsonParam = "\"" + jsonParam + "\"";
                    WebViewHelper.notifyScript(view, "changeMode(" + jsonParam + ")", null);
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                onWebPageStarted(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default decision is passed on as isNative; onOverrideUrl returns it
                // unchanged unless a subclass overrides it.
                boolean isNative = super.shouldOverrideUrlLoading(view, url);
                return onOverrideUrl(view, url, isNative);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        };
    }

    public boolean onOverrideUrl(WebView view, String url, boolean isNative) {
        return isNative;
    }

    /**
     * Each call builds a new client from createWebViewClient and passes no chrome client.
     */
    public void attachWebClient() {
        WebViewHelper.setupWebView(getWebView(), createWebViewClient(), null);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_native_web;
    }

    public NativeWebViewModel setNoteId(String id) {
        this.noteId = id;
        return this;
    }

    public String getNoteId() {
        return noteId;
    }


    public boolean isEmbedded() {
        return embedded;
    }

    public boolean isFixedHeight() {
        return fixedHeight;
    }
}
