/*
 * Specialises the native web model for article reading. Pages load a signed url with a header map,
 * and on attach a jsbridge interface is added with this page as its view-height callback. Text
 * zoom follows the font size setting. When content height is reported, layout goes to a
 * HeightListener, or for fixed-height pages the web view and its container are sized here. A
 * loading view shows on page start and hides on finish or layout, and a pending locate script runs
 * once after a load.
 */
package reader.web;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.card.WebViewListener;

import app.config2.FontSizeSetting;

import app.router.WebViewHelper;

import app.util.ZoomScripts;

import reader.bridge.ReaderJsInterface;

public abstract class ReaderWebPage extends NativeWebViewModel implements ReaderJsInterface.ViewHeightCallback {

    /**
     * Stored and returned by getBridgeListener; the bridge built in createBridge is given this
     * page, not this listener.
     */
    public ReaderJsInterface.ViewHeightCallback bridgeListener;
    public boolean textZoomEnabled;
    public WebViewListener pageListener;

    /**
     * Sent through buildLocateArticleScript after the next load that had no note id, then cleared.
     */
    public String pendingJs = "";
    public HeightListener heightListener;

    public ReaderWebPage(String pageUrl) {
        super(pageUrl);
    }

    /**
     * Loads the signed url again instead of calling reload, so the signature is rebuilt; does
     * nothing while detached.
     */
    public void reloadUrl() {
        if (!isAttach()) {
            return;
        }
        getWebView().loadUrl(WebViewHelper.buildSignedUrl(url), WebViewHelper.getHeadMap());
    }

    /**
     * Maps the font setting to a scale: extra large gives 1.2, medium gives 0.8, and large or any
     * other size gives 1.0.
     */
    public static float getTextScale() {
        float scale = 1.0f;
        if (FontSizeSetting.getInstance().isExtraLargeSize()) {
            scale = 1.2f;
        } else if (FontSizeSetting.getInstance().isLargeSize()) {
            scale = 1.0f;
        } else if (FontSizeSetting.getInstance().isMediumSize()) {
            scale = 0.8f;
        }
        return scale;
    }

    /**
     * Extra height in pixels added below fixed-height content: extra large 100, large 140, medium
     * 160, otherwise 100.
     */
    public static int getTextExtraHeight() {
        int height = 100;
        if (FontSizeSetting.getInstance().isExtraLargeSize()) {
            height = 100;
        } else if (FontSizeSetting.getInstance().isLargeSize()) {
            height = 140;
        } else if (FontSizeSetting.getInstance().isMediumSize()) {
            height = 160;
        }
        return height;
    }

    @Override
    public void onProgressChanged(int textSize) {
        super.onProgressChanged(textSize);
        // Expects an attached view, since getWebView returns null otherwise. Without
        // textZoomEnabled the zoom resets to 100 percent, and in both cases the page is then
        // reloaded.
        WebSettings webSettings = getWebView().getSettings();
        if (textZoomEnabled) {
            if (FontSizeSetting.getInstance().isExtraLargeSize()) {
                webSettings.setTextZoom(ZoomScripts.getDefaultZoomPercent());
            } else if (FontSizeSetting.getInstance().isLargeSize()) {
                webSettings.setTextZoom(ZoomScripts.getMaxZoomPercent());
            } else if (FontSizeSetting.getInstance().isMediumSize()) {
                webSettings.setTextZoom(ZoomScripts.getMinZoomPercent());
            } else {
                webSettings.setTextZoom(100);
            }
        } else {
            webSettings.setTextZoom(100);
        }
        reloadUrl();
    }

    /**
     * 加载一个新的链接
     */
    public void loadNewUrl(String url) {
        if (!isAttach()) {
            return;
        }
        // While detached, the stored url is left unchanged too.
        this.url = url;
        getWebView().loadUrl(WebViewHelper.buildSignedUrl(this.url), WebViewHelper.getHeadMap());
    }

    @Override
    public void onNightModeChanged(int nightMode, boolean isMode) {
        super.onNightModeChanged(nightMode, isMode);
        WebViewHelper.notifyScript(getWebView(), WebViewHelper.getModeScript(), null);
    }

    @Override
    public void onPageLayout(float height, float scale) {
        getView().getBinding().layoutThree.setVisibility(View.GONE);

        // Height is divided by scale, then multiplied by the view width: height 1.5, scale 0.5 and
        // width 360 give 1080.
        float offset = height / scale * getWebView().getWidth();
        if (heightListener != null) {
            heightListener.onHeightOffset(offset);
        }
        // A listener takes over layout entirely; the built-in sizing runs only when there is no
        // listener, and only for fixed-height pages.
        if (heightListener != null) {
            heightListener.onLayoutAdjust(isFixedHeight(), getWebView(), getWebContainer(), height, scale, getView().getBinding().layoutTwo);
        } else {
            if (isFixedHeight()) {
                ViewGroup.LayoutParams params = getWebView().getLayoutParams();
                // With offset 1080 and medium font, the view becomes 60 + 1080 + 160 = 1300 and
                // the container 1080 + 60 = 1140; the cast truncates the float sum.
                params.height = (int) (getHeaderHeight() + offset + getTextExtraHeight());
                getWebView().setLayoutParams(params);

                ViewGroup.LayoutParams frameLayoutParams = getWebContainer().getLayoutParams();
                frameLayoutParams.height = (int) (offset) + getHeaderHeight();
                getWebContainer().setLayoutParams(frameLayoutParams);
            }
        }
    }

    @Override
    public void onWebPageLoaded(WebView view, String url) {
        super.onWebPageLoaded(view, url);
        if (!isAttach()) {
            return;
        }
        // The note id is read and cleared, so it affects only this load. pendingJs runs only when
        // that load had no note id, and otherwise stays queued for a later load.
        String contentId = getNoteId();
        setNoteId("");
        if (!TextUtils.isEmpty(pendingJs) && TextUtils.isEmpty(contentId)) {
            WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildLocateArticleScript(pendingJs), null);
            pendingJs = "";
        }
        getView().getBinding().layoutThree.setVisibility(View.GONE);
        WebViewListener listener = pageListener;
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onWebPageStarted(WebView view, String url) {
        super.onWebPageStarted(view, url);
        // Shown on every page start and hidden again in onWebPageLoaded and onPageLayout.
        getView().getBinding().layoutThree.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        createBridge();
    }

    /**
     * With no listener, or when the listener asks for interception, the url goes to interceptUrl;
     * otherwise the listener decides and receives the default isNative result.
     */
    @Override
    public boolean onOverrideUrl(WebView view, String url, boolean isNative) {
        if (pageListener == null) {
            return interceptUrl(url);
        }
        if (pageListener.shouldInterceptUrl()) {
            return interceptUrl(url);
        }
        return pageListener.handleUrl(view, url, isNative);
    }

    public void createBridge() {
        ReaderJsInterface jsInterface = new ReaderJsInterface(callback)
                .setEnabled(isBridgeEnabled())
                .setViewHeightCallBack(this);
        getWebView().addJavascriptInterface(jsInterface, "jsbridge");
    }

    /**
     * Fixed header allowance that onPageLayout adds to both the web view height and the container
     * height.
     */
    public static int getHeaderHeight() {
        return 60;

    }

    public boolean isTextZoomEnabled() {
        return textZoomEnabled;
    }

    public abstract boolean isBridgeEnabled();

    public ReaderWebPage setTextZoomEnabled(boolean textZoomEnabled) {
        this.textZoomEnabled = textZoomEnabled;
        return this;
    }

    public ReaderWebPage setPageListener(WebViewListener pageListener) {
        this.pageListener = pageListener;
        return this;
    }

    public ReaderWebPage setPendingJs(String pendingJs) {
        this.pendingJs = pendingJs;
        return this;
    }

    /**
     * These overrides only narrow the return type for chaining; the cast holds because the object
     * is a ReaderWebPage.
     */
    @Override
    public ReaderWebPage setBgColor(int bgColor) {
        return (ReaderWebPage) super.setBgColor(bgColor);
    }

    @Override
    public ReaderWebPage setExtraHeight(int extraHeight) {
        return (ReaderWebPage) super.setExtraHeight(extraHeight);
    }

    public void setHeightListener(HeightListener heightListener) {
        this.heightListener = heightListener;
    }

    /**
     * Lets a host take over sizing: onHeightOffset receives the computed offset first, then
     * onLayoutAdjust receives the raw values and the views.
     */
    public interface HeightListener {
        public void onHeightOffset(float offset);

        public void onLayoutAdjust(boolean fixedHeight, WebView webView, View container,
                                   float height, float scale, View extraView);
    }

    public ReaderWebPage setBridgeListener(ReaderJsInterface.ViewHeightCallback bridgeListener) {
        this.bridgeListener = bridgeListener;
        return this;
    }

    /**
     * Replaces the base load, so the base token, uid, note_id, stamp and night parameters are not
     * added; the url goes through buildSignedUrl and is sent with the header map.
     */
    @Override
    public void loadPage(WebView webView) {
        webView.loadUrl(WebViewHelper.buildSignedUrl(url), WebViewHelper.getHeadMap());
    }

    public ReaderJsInterface.ViewHeightCallback getBridgeListener() {
        return bridgeListener;
    }
}
