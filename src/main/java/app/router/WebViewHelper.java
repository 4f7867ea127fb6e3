/*
 * Turns links raised by embedded web pages or native code into app screens, payment and share bus
 * events, or system intents, and also configures WebViews and builds the JavaScript sent back to
 * them. handleUrl serves WebView link interception and its boolean says whether the link was
 * consumed. openNativeUrl runs a parallel dispatch with no result and falls back to the in-app
 * browser. Two static fields are shared state: lastHost, written when handleUrl finishes a
 * readerapp link and read by onLoginSuccess, and currentPage, written by setCurrentPage and read
 * for analytics. initWebView sets up a WebView, then subscribes it weakly to login, share and
 * bind-phone bus events, which answer the page through notifyScript.
 */
package app.router;

import app.config.AppConfig;
import app.common.CourseHelper;
import app.common.NumberParser;
import app.common.UriQueryUtils;
import app.config2.FontSizeSetting;
import app.config2.ThemeModeSetting;
import app.share4.MiniProgramShareHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DeviceUtils;
import app.util.EventTracker;
import app.util.TimedValueCache;
import app.util.ToastUtil;
import app.util.ZoomScripts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.H5ShareEntity;
import com.elrelor.android.entity.H5SharePoster;
import com.elrelor.android.entity.NotePathEntity;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.entity.params.NoteShareParams;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.ui.activity.ArtFirstGuideActivity;
import com.elrelor.android.newFramework.ui.activity.ArticleRankActivity;
import com.elrelor.android.newFramework.ui.activity.BadgesActivity;
import com.elrelor.android.newFramework.ui.activity.BooksClubsActivity;
import com.elrelor.android.newFramework.ui.activity.CertPageActivity;
import com.elrelor.android.newFramework.ui.activity.CommodityDetailActivity;
import com.elrelor.android.newFramework.ui.activity.ContentRankActivity;
import com.elrelor.android.newFramework.ui.activity.CreateWorkOrderActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackSecondActivity;
import com.elrelor.android.newFramework.ui.activity.FeedbackFollowUpActivity;
import com.elrelor.android.newFramework.ui.activity.FreeLimitActivity;
import com.elrelor.android.newFramework.ui.activity.GoldenWordsActivity;
import com.elrelor.android.newFramework.ui.activity.HomeAlbumListActivity;
import com.elrelor.android.newFramework.ui.activity.InvoiceDetailActivity;
import com.elrelor.android.newFramework.ui.activity.InvoiceManagerActivity;
import com.elrelor.android.newFramework.ui.activity.InvoicesActivity;
import com.elrelor.android.newFramework.ui.activity.LastUpdateActivity;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.activity.LightPointActivity;
import com.elrelor.android.newFramework.ui.activity.ListenDataNewActivity;
import com.elrelor.android.newFramework.ui.activity.ListenNoteDetailActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.MyCollectionActivity;
import com.elrelor.android.newFramework.ui.activity.MyCreatedBroadcastActivity;
import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.newFramework.ui.activity.MyOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableListActivity;
import com.elrelor.android.newFramework.ui.activity.PublishReadBookNoteActivity;
import com.elrelor.android.newFramework.ui.activity.PunchClockActivity;
import com.elrelor.android.newFramework.ui.activity.ReadBookNoteDetailActivity;
import com.elrelor.android.newFramework.ui.activity.ShoppingCartActivity;
import com.elrelor.android.newFramework.ui.activity.SingleContentNoteListActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerRankActivity;
import com.elrelor.android.newFramework.ui.activity.ThematicListActivity;
import com.elrelor.android.newFramework.ui.activity.TodaySignActivity;
import com.elrelor.android.newFramework.ui.activity.VenueDetailActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.PreviewMediaActivity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.BuyKeyWordClassBookListActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.IdleBookActivity;
import com.elrelor.android.view.activity.book.MoreGroupsActivity;
import com.elrelor.android.view.activity.book.ReadBookClubActivity;
import com.elrelor.android.view.activity.mine.CouponClassBookListActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.LanvoDorActivity;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.activity.setting.AccountBindActivity;
import com.elrelor.android.view.activity.setting.SettingActivity;
import com.elrelor.android.view.dialog.DownLoadApkDialog;
import com.tencent.smtt.sdk.WebSettings;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * WebView 辅助类：管理 WebSettings、JS 桥接事件、主题/字号脚本注入
 */
public class WebViewHelper {
    /**
     * Day-theme call for the page helper; getModeScript returns it or the night variant below, and
     * notifyScript adds JAVASCRIPT_PREFIX before evaluating.
     */
    public static final String MODE_SCRIPT = "helper.mode();";
    public static final String NIGHT_MODE_SCRIPT = "helper.mode('night');";
    /**
     * Returned by getNightParam in night mode. buildSignedUrl splits it on "=", so it must stay a
     * single key=value pair with a non-empty key or it is silently left out.
     */
    public static final String NIGHT_PARAM = "night=1";
    public static final String EMPTY_PARAM = "";
    /**
     * Returned by getZoomParam for font progress 0. The same single key=value rule as NIGHT_PARAM
     * applies when buildSignedUrl splits it.
     */
    public static final String ZOOM_SMALL_PARAM = "zoom=small";

    public static final String ZOOM_BIG_PARAM = "zoom=big";
    /**
     * Fixed-scale zoom calls for the page helper; the font script picked per setting comes from
     * ZoomScripts instead (see getFontScript).
     */
    public static final String ZOOM_092_SCRIPT = "helper.zoom(0.92);";
    public static final String ZOOM_100_SCRIPT = "helper.zoom(1);";
    public static final String ZOOM_110_SCRIPT = "helper.zoom(1.1);";
    public static final String EMPTY_SCRIPT = "";
    public static final String GET_SELECTION_SCRIPT = "helper.getCurrentSelection();";
    public static final String JS_BRIDGE_NAME = "jsbridge";
    /**
     * notifyScript and notifyTbsScript put this in front of every script before
     * evaluateJavascript. As JavaScript source it parses as a statement label, so the code after
     * it still runs.
     */
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    /**
     * 记录上一个应用内协议 URL 的 Host（用于登录回调）
     */
    public static String lastHost = "";

    /**
     * Both scheme checks use startsWith, so any https URL also matches HTTP_SCHEME.
     */
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";

    /**
     * 当前页面标识
     */
    public static String currentPage = null;


    /**
     * Setup runs first, then the three bus subscriptions. A null WebView skips both. Each
     * subscription holds the WebView only through a WeakReference, and its handler checks that
     * reference, so a collected WebView turns later events into no-ops. The Subscription objects
     * are not kept here.
     */
    public static void initWebView(WebView webView, WebViewClient client, WebChromeClient chromeClient) {
        if (webView == null) {
            return;
        }
        setupWebView(webView, client, chromeClient);
        subscribeLoginEvent(webView);
        subscribeShareEvent(webView);
        subscribeBindPhoneEvent(webView);
    }

    /**
     * Caller must pass a non-null WebView; unlike setupTbsWebView there is no null check here, and
     * initWebView is the guarded entry point. This path also applies the user's font size as text
     * zoom and extends the user agent, which the Tencent variant does not.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ObsoleteSdkInt"})
    public static void setupWebView(WebView webView, WebViewClient client, WebChromeClient chromeClient) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // getUserAgentSuffix() is appended directly to the engine's default user agent. The same
        // suffix is sent as the User-Agent value in getHeadMap.
        settings.setUserAgentString(settings.getUserAgentString() + getUserAgentSuffix());
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        // The settings are tested in order extra-large, large, medium, and the first match wins.
        // Each maps to a different ZoomScripts percentage, and any other setting gets plain 100
        // percent.
        if (FontSizeSetting.getInstance().isExtraLargeSize()) {
            settings.setTextZoom(ZoomScripts.getDefaultZoomPercent());
        } else if (FontSizeSetting.getInstance().isLargeSize()) {
            settings.setTextZoom(ZoomScripts.getMaxZoomPercent());
        } else if (FontSizeSetting.getInstance().isMediumSize()) {
            settings.setTextZoom(ZoomScripts.getMinZoomPercent());
        } else {
            // 默认字体
            settings.setTextZoom(100);
        }

        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        // This view uses NARROW_COLUMNS, while setupTbsWebView uses NORMAL for the Tencent engine.
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setFocusable(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setFocusableInTouchMode(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setLoadsImagesAutomatically(true);

        // Clients are attached only after every setting is applied, so page callbacks start with
        // the final configuration.
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        WebView.setWebContentsDebuggingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
    }

    /**
     * Same role as setupWebView for the Tencent X5 WebView. It returns early on a null view and
     * leaves the user agent and text zoom unchanged. It also turns on the engine's app cache.
     */
    public static void setupTbsWebView(com.tencent.smtt.sdk.WebView webView,
                                       com.tencent.smtt.sdk.WebViewClient client,
                                       com.tencent.smtt.sdk.WebChromeClient chromeClient) {
        if (webView == null) {
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(-1);
        settings.setAppCacheEnabled(true);
        // The app cache lives under the context's cache directory, which the system may clear when
        // storage runs low.
        settings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setNeedInitialFocus(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setFocusable(true);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setFocusableInTouchMode(true);
        settings.setMixedContentMode(-1);
        settings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
    }


    /**
     * Receives String payloads posted under "event_share_success". Work is observed on the main
     * thread because evaluateJavascript must run on the UI thread. An exception in the handler
     * reaches the error action, and under RxJava that ends this subscription.
     */
    public static void subscribeShareEvent(WebView webView) {
        WeakReference<WebView> weakReference = new WeakReference<>(webView);
        RxBus.getDefault()
                .receiveEvent(String.class, "event_share_success")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shareType -> onShareSuccess(weakReference.get(), weakReference, shareType))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subShareSuccessEvent--"));
    }

    /**
     * The login payload itself is ignored. onLoginSuccess only acts when lastHost shows that the
     * last readerapp link handled by handleUrl was loginWithCallback.
     */
    public static void subscribeLoginEvent(WebView webView) {
        WeakReference<WebView> weakReference = new WeakReference<>(webView);
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onLoginSuccess(weakReference.get(), weakReference, o))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * Passes the WebView both strongly and as its weak reference. onBindPhoneSuccess returns if
     * either is null, then calls the page's bindPhoneSuccess function.
     */
    public static void subscribeBindPhoneEvent(WebView webView) {
        WeakReference<WebView> weakReference = new WeakReference<>(webView);
        RxBus.getDefault()
                .receiveEvent(Object.class, "event_bind_phone_success")
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onBindPhoneSuccess(weakReference.get(), weakReference, o))
                .subscribe(Actions.empty(), RxActions.printThrowable("observeBindPhoneEvent"));
    }

    /**
     * Whether the link is on one of the app's own hosts: the API's (Config "currentEnvironment"),
     * the shop's, or the h5 pages' .readerapp.example.
     */
    public static boolean isOwnUrl(String url) {
        // A null URL, or one whose parsed host is null, gives false. Otherwise the host must equal
        // the host of AppConfig.baseUrl or AppConfig.shopUrl exactly, or end with the h5 domain
        // suffix. That suffix starts with a dot, so the bare domain with no subdomain does not
        // match.
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(AppConfig.baseUrl).getHost())
                || host.equals(Uri.parse(AppConfig.shopUrl).getHost()) || host.endsWith(".readerapp.example"));
    }

    /**
     * Returns true when the link was consumed here, whether acted on or dropped. Returns false
     * when it is left for the caller to load: own-domain h5 pages not mapped below, .pdf links
     * handed to a viewer, open-outside-web after launching, and links with no host. isExternal is
     * unboxed in the link case, so it must be non-null there. baseViewModel must be non-null for
     * buy and for the share/title branches.
     */
    public static boolean handleUrl(String url, Boolean isExternal, BaseViewModel baseViewModel) {
        // Null or empty links are consumed so nothing gets loaded.
        if (Strings.isEmpty(url)) {
            return true;
        }
        // Only links whose whole text ends in ".pdf" reach this branch. For example,
        // ".../a.pdf?x=1" does not, and falls through to the host checks below.
        if (url.startsWith(HTTP_SCHEME) || url.startsWith(HTTPS_SCHEME)) {
            if (url.endsWith(".pdf")) {
                // With no current activity nothing is opened, but false is still returned. A
                // destroyed activity makes the link consumed instead.
                if (AppManager.currentActivity() != null) {
                    Activity currentActivity = AppManager.currentActivity();
                    if (currentActivity.isDestroyed()) {
                        return true;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri webPage = Uri.parse(url);
                    intent.setData(webPage);
                    currentActivity.startActivity(intent);
                }
                return false;
            }
        }

        if (url.startsWith("content") || url.startsWith("course")) {
            String[] params = splitScheme(url);
            return openBookByType(params, null);
        } else if (url.startsWith("weixin://wap/pay?")) {
            //微信支付
            try {
                // A missing WeChat app surfaces as ActivityNotFoundException from startActivity,
                // which becomes the toast. With no live activity nothing happens, yet the link is
                // still consumed.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String wechatURL = url;
                Uri webPage = Uri.parse(wechatURL);
                intent.setData(webPage);
                Activity currentActivity = AppManager.currentActivity();
                if (currentActivity != null && !currentActivity.isDestroyed()) {
                    currentActivity.startActivity(intent);
                }
            } catch (Exception e) {
                ToastUtil.showToastReusing("未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                Activity currentActivity = AppManager.currentActivity();
                if (currentActivity != null && !currentActivity.isDestroyed()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    currentActivity.startActivity(intent);
                }
            } catch (Exception e) {
                ToastUtil.showToastReusing("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return true;
        }
        String path = uri.getPath();
        // Only exact path matches on hosts containing the h5 domain are opened natively, reading
        // one query parameter each. An unmatched path on such a host falls through to the final
        // return false, so the WebView loads it. http(s) links on any other host instead reach the
        // system-intent block near the end.
        if (url.startsWith(HTTP_SCHEME) || url.startsWith(HTTPS_SCHEME)) {
            String host = uri.getHost();
            // 处理内链
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(host) && host.contains(".readerapp.example")) {
                // Stays false for unmatched paths so the method can keep going rather than consume
                // the link.
                boolean handleResult = false;
                if (TextUtils.equals("/article_intro_h5", path)) {
                    String readId = uri.getQueryParameter("read_id");
                    LanvoDorActivity.start(AppManager.currentActivity(), readId, "", "");
                    handleResult = true;
                } else if (TextUtils.equals("/detail", path)) {
                    String id = uri.getQueryParameter("id");
                    ClassBookActivity.startWithSource(AppManager.currentActivity(), id, "");
                    handleResult = true;
                } else if (TextUtils.equals("/article", path)) {
                    String articleId = uri.getQueryParameter("article_id");
                    ReaderActivity.startReaderWithNote(
                            AppManager.currentActivity(),
                            null,
                            articleId,
                            null,
                            "",
                            false
                    );
                    handleResult = true;
                } else if (TextUtils.equals("/goods", path)) {
                    String goodsId = uri.getQueryParameter("goods_id");
                    CommodityDetailActivity.start(AppManager.currentActivity(), goodsId);
                    handleResult = true;
                }
                if (handleResult) {
                    return true;
                }
            }
        }
        // 应用内协议
        if (uri.getScheme() != null && uri.getScheme().equals("readerapp")) {
            // getQueryParameter throws UnsupportedOperationException on opaque URIs such as
            // "readerapp:x", which is why this runs in a try. A source value is kept in
            // TimedValueCache, and a failure clears any value held there.
            try {
                String sourceString = uri.getQueryParameter("source");
                if (!TextUtils.isEmpty(sourceString)) {
                    TimedValueCache.save(sourceString);
                }
            } catch (Exception e) {
                e.printStackTrace();
                TimedValueCache.clear();
            }
            // A readerapp link must have a host: switching on a null String throws
            // NullPointerException. Only hosts listed below do anything, and unknown ones fall to
            // default.
            String host = uri.getHost();
            switch (host) {
                case "gold-content-list": {
                    String id = uri.getQueryParameter("id");
                    GoldenWordsActivity.start(AppManager.currentActivity(), id);
                    break;
                }
                // Launching returns false and skips the lastHost update. An empty url or no
                // current activity breaks instead, so the link is consumed and lastHost is
                // recorded.
                case "open-outside-web": {
                    String outsideUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(outsideUrl) || AppManager.currentActivity() == null) {
                        break;
                    }
                    Activity currentActivity = AppManager.currentActivity();
                    if (currentActivity != null && !currentActivity.isDestroyed()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(outsideUrl));
                        currentActivity.startActivity(intent);
                        return false;
                    }
                    return true;
                }
                case "user-buy-broadcast":
                    MyCreatedBroadcastActivity.startWithListType(AppManager.currentActivity(), "user_buy_broadcast");
                    break;
                case "my-badge":
                    BadgesActivity.start(AppManager.currentActivity());
                    break;
                // Only URLs on the app's own hosts (isOwnUrl) get the download dialog. Others, and
                // a finishing or destroyed activity, return true before lastHost is updated. The
                // UpdateEntity carries just the download URL.
                case "apk-download": {
                    Activity activity1 = AppManager.currentActivity();
                    String downUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(downUrl) || !isOwnUrl(downUrl)) {
                        return true;
                    }
                    if (activity1 != null && !activity1.isFinishing() && !activity1.isDestroyed()) {
                        UpdateEntity updateEntity = new UpdateEntity();
                        updateEntity.setUpdateUrl(downUrl);
                        new DownLoadApkDialog(activity1, updateEntity).show();
                        break;
                    }
                    return true;
                }
                case "my-order": {
                    // Integer.parseInt is not guarded here, so a missing or non-numeric type
                    // throws NumberFormatException out of handleUrl.
                    int orderType = Integer.parseInt(uri.getQueryParameter("type"));
                    MyOrderActivity.launch(AppManager.currentActivity(), orderType);
                    break;
                }
                // Nothing opens without a comment_id; article_id is passed even when empty or
                // null.
                case "support": {
                    String commentId = uri.getQueryParameter("comment_id");
                    String articleId = uri.getQueryParameter("article_id");
                    if (!TextUtils.isEmpty(commentId)) {
                        CommentDetailActivity.startDefault(AppManager.currentActivity(), "", commentId, articleId);
                    }
                    break;
                }
                case "hot-author":
                    SpeakerRankActivity.start(AppManager.currentActivity(), "");
                    break;
                case "received-giftpack":
                    RxBus.getDefault().send(new Object(), "event_refresh_home");
                    break;
                case "venue-list":
                    VenueDetailActivity.startVenueDetail(AppManager.currentActivity(), uri.getQueryParameter("venue_id"), "list");
                    break;
                case "jump-content":
                    ClassBookActivity.startWithSource(AppManager.currentActivity(), uri.getQueryParameter("content_id"), "网页");
                    break;
                // Logged-out users get the login screen and the link is consumed without recording
                // lastHost. The whole original url, not a parameter of it, is passed to the guide
                // screen.
                case "art-gallery": {
                    if (!UserSession.isLoggedIn()) {
                        LoginOrRegisterActivity.launch(AppManager.currentActivity());
                        return true;
                    }
                    int guideShow = AppPrefs.getInstance().getInt("guide_art_show", -1);
                    if (TextUtils.isEmpty(url)) {
                        return true;
                    }
                    // The stored flag goes from the -1 default to 0 only on the first visit; an
                    // existing value is left untouched.
                    if (guideShow < 0) {
                        AppPrefs.getInstance().saveInt("guide_art_show", 0);
                    }
                    ArtFirstGuideActivity.startFromActivity(AppManager.currentActivity(), url);
                    break;
                }
                case "feedbacks": {
                    // ClickDebouncer.isFastClick() true means a repeated tap. Such a tap is
                    // consumed with no screen and no lastHost update; several cases below follow
                    // the same rule.
                    if (ClickDebouncer.isFastClick()) return true;
                    String questionType = uri.getQueryParameter("question_type");
                    String questionTypeStr = uri.getQueryParameter("question_type_str");
                    CreateWorkOrderActivity.launch(AppManager.currentActivity(), questionType, questionTypeStr);
                    break;
                }
                case "broadcast": {
                    //直播详情
                    String broadcastId = uri.getQueryParameter("broadcast_id");
                    String shareUid = uri.getQueryParameter("share_uid");
                    if (!TextUtils.isEmpty(broadcastId)) {
                        PlayTableDetailActivity.startActivityWithShare(AppManager.currentActivity(), broadcastId, shareUid);
                    }
                    break;
                }
                case "library-article":
                    LibReaderActivity.start(AppManager.currentActivity(), uri.getQueryParameter("library_article_id"), true);
                    break;
                case "content-author":
                case "author":
                    if (ClickDebouncer.isFastClick()) {
                        return true;
                    }
                    SpeakerDetailActivity.start(AppManager.currentActivity(), uri.getQueryParameter("author_id"));
                    break;
                // Because this case ends with break, lastHost becomes "loginWithCallback". That
                // makes onLoginSuccess send login data back to the page once the bus reports
                // success.
                case "loginWithCallback": {
                    if (ClickDebouncer.isFastClick()) return true;
                    String jumpWelfare = uri.getQueryParameter("jumpWelfare");
                    Config.putString("login_with_web_channel", "WebViewHelper");
                    // login_with_web is set true only when jumpWelfare is exactly "false". A
                    // missing value or any other value stores false.
                    if (TextUtils.equals("false", jumpWelfare)) {
                        Config.putBoolean("login_with_web", true);
                    } else {
                        Config.putBoolean("login_with_web", false);
                    }
                    LoginOrRegisterActivity.launch(AppManager.currentActivity());
                    break;
                }
                case "opennew": {
                    String redirectUrl = uri.getQueryParameter("redirect_url");
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        try {
                            redirectUrl = URLDecoder.decode(redirectUrl, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        BrowserActivity.start(AppManager.currentActivity(), "", redirectUrl);
                    }
                    break;
                }
                case "invoice-detail": {
                    String invoiceTitleId = uri.getQueryParameter("invoice_id");
                    InvoiceDetailActivity.launch(AppManager.currentActivity(), invoiceTitleId);
                    break;
                }
                case "question-list":
                    // showLoginIfNeeded() returning false lets the feedback list open; when it
                    // returns true nothing more happens here. The checkin, ticket-list,
                    // listen-data and invoice cases use the same gate.
                    if (!UserSession.getInstance().showLoginIfNeeded()) {
                        FeedBackSecondActivity.start(AppManager.currentActivity());
                    }
                    break;
                // With no live activity the link is consumed and lastHost is not recorded.
                case "buy-list":
                    if (AppManager.currentActivity() != null && !AppManager.currentActivity().isDestroyed()) {
                        String buyType = uri.getQueryParameter("type");
                        String vipType = "";
                        RxProperty<UserEntity> userEntityRxProperty = UserSession.getInstance().getUserEntity();
                        if (userEntityRxProperty != null && userEntityRxProperty.get() != null) {
                            vipType = userEntityRxProperty.get().getVipType();
                        }
                        // A VIP type picks one of two fixed shop types, while an explicit type
                        // parameter replaces that choice. For example type=X gives shopUrl +
                        // "?hide_bar=1&type=X". With neither, the URL ends at "?hide_bar=1", so
                        // shopUrl must carry no query of its own.
                        String vipTypeParam = "";
                        if (!TextUtils.isEmpty(vipType)) {
                            if (TextUtils.equals(vipType, "lixiangjia")) {
                                vipTypeParam = "&type=TLXJ0010";
                            } else {
                                vipTypeParam = "&type=TCTK0011";
                            }
                        }
                        if (!TextUtils.isEmpty(buyType)) {
                            vipTypeParam = "&type=" + buyType;
                        }
                        String shopUrl = AppConfig.shopUrl + "?hide_bar=1" + vipTypeParam;
                        BrowserActivity.start(AppManager.currentActivity(), "", shopUrl);
                        break;
                    }
                    return true;
                case "feedback": {
                    final String ty = uri.getQueryParameter("type");
                    final String data_id = uri.getQueryParameter("data_id");
                    String ticket_id = uri.getQueryParameter("ticket_id");
                    FeedBackChatListActivity.start(AppManager.currentActivity(), data_id, ty, ticket_id);
                    break;
                }
                case "bindPhone":
                    // Without a stored UserAuthEntity the link is consumed with nothing shown and
                    // no lastHost update.
                    if (UserSession.getInstance().getUserAuth().get() == null) {
                        return true;
                    }
                    // The bind screen opens only when the auth entity flags "1" and the session
                    // has no phone; mode 2 and the auth entity are passed on.
                    if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                            && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                        LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2,
                                UserSession.getInstance().getUserAuth().get());
                    }
                    break;
                case "album-list":
                    HomeAlbumListActivity.launch(AppManager.currentActivity());
                    break;
                // type 8 opens the list with last argument "1", type 7 opens the feed variant with
                // fixed type 7, and every other value is parsed as an int. For example type=3
                // opens CommentActivity with 3 and "0". A missing or non-numeric type throws
                // NumberFormatException.
                case "jump-commentlist": {
                    if (ClickDebouncer.isFastClick()) return true;
                    String commentType = uri.getQueryParameter("type");
                    String targetId = uri.getQueryParameter("target_id");
                    if (!TextUtils.equals("7", commentType) && !TextUtils.equals("8", commentType)) {
                        CommentActivity.start(AppManager.currentActivity(), Integer.parseInt(commentType),
                                uri.getQueryParameter("target_id"), "", "", "0");
                        break;
                    }
                    if (TextUtils.equals("8", commentType)) {
                        CommentActivity.start(AppManager.currentActivity(), Integer.parseInt(commentType),
                                uri.getQueryParameter("target_id"), "", "", "1");
                        break;
                    }
                    CommentActivity.startWithFeed(AppManager.currentActivity(), "", "", targetId, 7, "0");
                    break;
                }
                // Analytics run before the reader opens and depend on currentPage. One page label
                // sends trackConJumpClick and another sends trackDocJumpClick, each with
                // "article_id:" plus the id. Any other currentPage value, or null, tracks nothing.
                case "article":
                    if (ClickDebouncer.isFastClick()) return true;
                    if (currentPage != null) {
                        if (currentPage.equals("课程详情页")) {
                            EventTracker.getInstance().trackConJumpClick("", "article_id:" + uri.getQueryParameter("article_id"));
                        }
                        if (currentPage.equals("阅读器页面")) {
                            EventTracker.getInstance().trackDocJumpClick("article_id:" + uri.getQueryParameter("article_id"));
                        }
                    }
                    // Opens the reader at the article with note_id and last flag true;
                    // openNativeUrl passes false for this host.
                    ReaderActivity.startReaderWithNote(
                            AppManager.currentActivity(),
                            null,
                            uri.getQueryParameter("article_id"),
                            null,
                            uri.getQueryParameter("note_id"),
                            true
                    );
                    break;
                case "webshare":
                    try {
                        // Everything after the first "share_info=" in the raw URL is decoded, so
                        // share_info must be the last parameter. A missing parameter throws
                        // ArrayIndexOutOfBoundsException, which the catch swallows along with JSON
                        // and null-entity failures.
                        String[] stArray = url.split("share_info=");
                        String shareInfo = stArray[1];
                        String shareInfoBase64 = decodeBase64Param(shareInfo);
                        H5ShareEntity h5ShareEntity = Gsons.fromJson(shareInfoBase64, H5ShareEntity.class);
                        // The entity carries baseViewModel's hashCode before it is posted on
                        // EVENT_H5SHAREINFO.
                        h5ShareEntity.setHash(baseViewModel.hashCode());
                        RxBus.getDefault().send(h5ShareEntity, "EVENT_H5SHAREINFO");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "webtitle":
                    try {
                        // Same tail-of-URL rule as webshare, but for "title=". A title that
                        // decodes to empty sends no event.
                        String[] stArray = url.split("title=");
                        String shareInfo = stArray[1];
                        String title = decodeBase64Param(shareInfo);
                        if (title != null && !title.equals("")) {
                            H5ShareEntity h5ShareEntity = new H5ShareEntity();
                            h5ShareEntity.setBannerTitle(title);
                            h5ShareEntity.setHash(baseViewModel.hashCode());
                            RxBus.getDefault().send(h5ShareEntity, "EVENT_H5TITLE");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "venue-map":
                    VenueDetailActivity.startVenueDetail(AppManager.currentActivity(), uri.getQueryParameter("venue_id"), "map");
                    break;
                case "webPlayAudio":
                    // The debounce comes first, then tracking for one page label, then the login
                    // check. A logged-out tap is therefore still tracked before the login screen
                    // opens.
                    if (ClickDebouncer.isFastClick()) return true;
                    try {
                        String contentId = uri.getQueryParameter("content_id");
                        String catalogId = uri.getQueryParameter("catalog_id");
                        String articleId = uri.getQueryParameter("article_id");
                        if (currentPage != null) {
                            if (currentPage.equals("课程详情页")) {
                                EventTracker.getInstance().trackConVideoPlay(contentId);
                            }
                        }

                        if (!UserSession.isLoggedIn()) {
                            LoginOrRegisterActivity.launch(AppManager.currentActivity());
                            return true;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("content_id", contentId);
                        bundle.putString("article_id", articleId);
                        bundle.putString("contentType", "0");
                        // Playback is requested through MusicManager with content and article ids
                        // and a fixed contentType "0", not by opening a screen.
                        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "webPlayMedia": {
                    // This split is outside any try, so a link without "info=" throws
                    // ArrayIndexOutOfBoundsException out of handleUrl. The split also matches
                    // inside any longer parameter name that ends in "info=". An empty decode
                    // result skips the preview.
                    String[] stArray = url.split("info=");
                    String mediaInfo = stArray[1];
                    mediaInfo = decodeBase64Param(mediaInfo);
                    if (TextUtils.isEmpty(mediaInfo)) break;
                    PreviewMediaActivity.startPreview(AppManager.currentActivity(),
                            mediaInfo,
                            0,
                            0,
                            true
                    );
                    break;
                }
                case "invoice-apply": {
                    int tab = NumberParser.parseInt(uri.getQueryParameter("tab"));
                    // tab 0 and tab 1 both open index 0, and any other parsed value opens index 1.
                    // For example tab=2 gives 1.
                    int tabIndex = tab != 0 && tab != 1 ? 1 : 0;
                    InvoicesActivity.launchAtIndex(AppManager.currentActivity(), tabIndex);
                    break;
                }
                case "class-list": {
                    String classId = uri.getQueryParameter("class_id");
                    String sort = uri.getQueryParameter("sort");
                    String level1Id = uri.getQueryParameter("level1_id");
                    String level2Id = uri.getQueryParameter("level2_id");

                    // Empty level ids become "", while class_id and sort are passed on as read,
                    // including null.
                    level1Id = TextUtils.isEmpty(level1Id) ? "" : level1Id;
                    level2Id = TextUtils.isEmpty(level2Id) ? "" : level2Id;
                    AllContentDetailActivity.start(AppManager.currentActivity(), classId, sort, level1Id, level2Id);
                    break;
                }
                case "lixiangjia": {
                    String vipStatus = uri.getQueryParameter("status");
                    // A status is posted on EVENT_VIP_SWITCH only when present, and main tab 1
                    // opens either way.
                    if (!TextUtils.isEmpty(vipStatus)) {
                        RxBus.getDefault().send(vipStatus, EventConstants.EVENT_VIP_SWITCH);
                    }
                    MainActivity.startAtTab(AppManager.currentActivity(), 1);
                    break;
                }
                case "today-topic": {
                    String date = uri.getQueryParameter("date");
                    TodaySignActivity.start(AppManager.currentActivity(), date);
                    break;
                }
                case "my":
                    if (ClickDebouncer.isFastClick()) return true;
                    MainActivity.startAtTab(AppManager.currentActivity(), 3);
                    break;
                case "buy": {
                    if (ClickDebouncer.isFastClick()) return true;
                    // getLoggedIn().get() is unboxed, so the session property must hold a value.
                    // Logged-out users are sent to login and the link is consumed without
                    // recording lastHost.
                    if (!UserSession.getInstance().getLoggedIn().get()) {
                        LoginOrRegisterActivity.launch(AppManager.currentActivity());
                        return true;
                    }
                    final String goodsType = uri.getQueryParameter("goods_type");
                    // goods_type 1 and 2 skip this block and use the target_id branch below; every
                    // other value, null included, enters it.
                    if (!"1".equals(goodsType) && !"2".equals(goodsType)) {
                        // goods_type 4 posts a bare EVENT_H5PAY callback holding only the hash and
                        // goods type.
                        if ("4".equals(goodsType)) {
                            H5PayCallBack h5PayCallBack = new H5PayCallBack();
                            h5PayCallBack.setHash(baseViewModel.hashCode());
                            h5PayCallBack.setGoodsType(uri.getQueryParameter("goods_type"));
                            RxBus.getDefault().send(h5PayCallBack, "EVENT_H5PAY");
                            break;
                        }
                        // A physical order screen opens only when sku_ids, num and is_book_card
                        // are all present; otherwise nothing happens.
                        if ("7".equals(goodsType)) { // 图书购买
                            String goodsIds = uri.getQueryParameter("sku_ids");
                            String num = uri.getQueryParameter("num");
                            String is_book_card = uri.getQueryParameter("is_book_card");
                            uri.getBooleanQueryParameter("isNum", false);
                            boolean hasNum = !TextUtils.isEmpty(num);
                            if (!TextUtils.isEmpty(goodsIds) && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(is_book_card)) {
                                PhysicalOrderActivity.startWithSkus(AppManager.currentActivity(), goodsIds, num, is_book_card, hasNum);
                            }
                            break;
                        }
                        // Every other goods type posts a full callback built from named query
                        // parameters. gift_id, is_not_close and vip_gift_id are set only when
                        // non-empty, and goods_type 9 also adds content_id.
                        H5PayCallBack h5PayCallBack = new H5PayCallBack();
                        h5PayCallBack.setHash(baseViewModel.hashCode());
                        h5PayCallBack.setGoodsType(uri.getQueryParameter("goods_type"));
                        h5PayCallBack.setGroupBuyTaskId(uri.getQueryParameter("group_buy_task_id"));
                        h5PayCallBack.setActivityId(uri.getQueryParameter("activity_id"));
                        h5PayCallBack.setItemId(uri.getQueryParameter("item_id"));
                        h5PayCallBack.setDate(uri.getQueryParameter("date"));
                        h5PayCallBack.setReturnUrl(uri.getQueryParameter("return_url"));
                        h5PayCallBack.setGoodsId(uri.getQueryParameter("goods_id"));
                        h5PayCallBack.setQuantity(uri.getQueryParameter("quantity"));
                        h5PayCallBack.setContentIds(uri.getQueryParameter("content_ids"));
                        if ("9".equals(goodsType)) {
                            h5PayCallBack.setContentId(uri.getQueryParameter("content_id"));
                        }
                        String giftId = uri.getQueryParameter("gift_id");
                        if (!TextUtils.isEmpty(giftId)) {
                            h5PayCallBack.setGiftId(giftId);
                        }
                        String isNotClose = uri.getQueryParameter("is_not_close");
                        if (!TextUtils.isEmpty(isNotClose)) {
                            h5PayCallBack.setIsNotClose(isNotClose);
                        }
                        String vipGiftId = uri.getQueryParameter("vip_gift_id");
                        if (!TextUtils.isEmpty(vipGiftId)) {
                            h5PayCallBack.setVipGiftId(vipGiftId);
                        }
                        // Every query parameter is also copied into a map, so receivers can read
                        // values this branch does not name. Repeated keys keep only the first
                        // value, since getQueryParameter returns the first.
                        ArrayMap<String, String> params = new ArrayMap<>();
                        for (String key : uri.getQueryParameterNames()) {
                            params.put(key, uri.getQueryParameter(key));
                        }
                        h5PayCallBack.setmParams(params);
                        RxBus.getDefault().send(h5PayCallBack, "EVENT_H5PAY");
                        break;
                    }
                    // For goods_type 1 or 2 an event is posted only when target_id is present,
                    // with buy_type and gift_id defaulting to "".
                    if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                        String buyType = TextUtils.isEmpty(uri.getQueryParameter("buy_type")) ? ""
                                : uri.getQueryParameter("buy_type");
                        String giftId = !TextUtils.isEmpty(uri.getQueryParameter("gift_id"))
                                ? uri.getQueryParameter("gift_id") : "";
                        H5PayCallBack h5PayCallBack = new H5PayCallBack();
                        h5PayCallBack.setHash(baseViewModel.hashCode());
                        h5PayCallBack.setGoodsType(uri.getQueryParameter("goods_type"));
                        h5PayCallBack.setTargetId(uri.getQueryParameter("target_id"));
                        h5PayCallBack.setContentIds(uri.getQueryParameter("content_ids"));
                        h5PayCallBack.setBuyType(buyType);
                        h5PayCallBack.setGiftId(giftId);
                        RxBus.getDefault().send(h5PayCallBack, "EVENT_H5PAY");
                    }
                    break;
                }
                // AppManager.currentActivity() must be non-null here because finish() is called on
                // it directly. The venue map event is posted before the activity closes.
                case "map":
                    RxBus.getDefault().send(new Object(), "event_jump_venue_map");
                    AppManager.currentActivity().finish();
                    break;
                case "home":
                    MainActivity.startAtTab(AppManager.currentActivity(), 0);
                    break;
                case "link": {
                    String linkUrl = uri.getQueryParameter("url");
                    if (TextUtils.isEmpty(linkUrl)) {
                        break;
                    }
                    // External callers get non-.pdf links in the in-app browser and the link is
                    // consumed. A non-external, non-.pdf link just breaks, so it is consumed with
                    // nothing opened. A .pdf link goes to the system viewer and returns false.
                    if (isExternal && !linkUrl.endsWith(".pdf")) {
                        BrowserActivity.start(AppManager.currentActivity(), "", linkUrl);
                        return true;
                    }
                    if (linkUrl.endsWith(".pdf")) {
                        if (AppManager.currentActivity() != null) {
                            Activity currentActivity = AppManager.currentActivity();
                            if (currentActivity.isDestroyed()) {
                                return true;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(linkUrl));
                            currentActivity.startActivity(intent);
                        }
                        return false;
                    }
                    break;
                }
                case "booknote-detail": {
                    String noteID = uri.getQueryParameter("note_id");
                    if (!TextUtils.isEmpty(noteID)) {
                        ReadBookNoteDetailActivity.launch(AppManager.currentActivity(), noteID);
                    }
                    break;
                }
                case "album":
                    if (ClickDebouncer.isFastClick()) return true;
                    if (currentPage != null) {
                        if (currentPage.equals("课程详情页")) {
                            EventTracker.getInstance().trackConJumpClick("", "album_id:" + uri.getQueryParameter("album_id"));
                        }
                        if (currentPage.equals("阅读器页面")) {
                            EventTracker.getInstance().trackDocJumpClick("article_id:" + uri.getQueryParameter("album_id"));
                        }
                    }
                    AlbumDetailActivity.launch(AppManager.currentActivity(), uri.getQueryParameter("album_id"));
                    break;
                case "goods":
                    CommodityDetailActivity.start(AppManager.currentActivity(), uri.getQueryParameter("goods_id"));
                    break;
                case "group":
                    if (ClickDebouncer.isFastClick()) return true;
                    MoreGroupsActivity.launch(AppManager.currentActivity(), uri.getQueryParameter("group_id"));
                    break;
                case "login":
                    if (ClickDebouncer.isFastClick()) return true;
                    LoginOrRegisterActivity.launch(AppManager.currentActivity());
                    break;
                case "order":
                    PhysicalOrderDetailActivity.launch(AppManager.currentActivity(), uri.getQueryParameter("order_sn"));
                    break;
                case "reply": {
                    String replyCommentId = uri.getQueryParameter("comment_id");
                    String replyArticleId = uri.getQueryParameter("article_id");
                    if (!TextUtils.isEmpty(replyCommentId)) {
                        CommentDetailActivity.startDefault(AppManager.currentActivity(), "", replyCommentId, replyArticleId);
                    }
                    break;
                }
                case "today":
                    MainActivity.startAtTab(AppManager.currentActivity(), 1);
                    break;
                case "venue":
                    VenueDetailActivity.startVenueDetail(AppManager.currentActivity(), uri.getQueryParameter("venue_id"), "list");
                    break;
                case "library": {
                    String library_id = uri.getQueryParameter("library_id");
                    // video_url goes through decodeBase64Param, so a missing or undecodable value
                    // becomes "".
                    String videoUrl = decodeBase64Param(uri.getQueryParameter("video_url"));
                    if (!TextUtils.isEmpty(library_id)) {
                        LibraryDetailsActivity.startWithSource(
                                AppManager.currentActivity(),
                                library_id,
                                videoUrl
                        );
                    }
                    break;
                }
                // Logged-out users get nothing, not even a login prompt. The "busness_type"
                // parameter name is read exactly as spelled.
                case "cart-list":
                    if (UserSession.isLoggedIn()) {
                        String businessType = uri.getQueryParameter("busness_type");
                        String goodsIdStr = uri.getQueryParameter("goods_id");
                        ShoppingCartActivity.startWithExtras(AppManager.currentActivity(), businessType, goodsIdStr);
                    }
                    break;
                case "ticket-list":
                    if (!UserSession.getInstance().showLoginIfNeeded()) {
                        FeedbackFollowUpActivity.start(AppManager.currentActivity());
                    }
                    break;
                case "article-note-detail": {
                    String noteId = uri.getQueryParameter("noteId");
                    ListenNoteDetailActivity.launch(AppManager.currentActivity(), noteId);
                    break;
                }
                case "subscription":
                    MainActivity.startAtTab(AppManager.currentActivity(), 2);
                    break;
                case "recent-update":
                    LastUpdateActivity.start(AppManager.currentActivity());
                    break;
                // The whole parsed uri is handed to DeviceUtils, which reads whatever mini-program
                // details it needs.
                case "wxmini-program":
                    // 打开微信小程序
                    DeviceUtils.openWeChatMiniProgram("YOUR_WECHAT_APP_ID", uri);
                    break;
                case "broadcastlists":
                    PlayTableListActivity.start(AppManager.currentActivity());
                    break;
                case "gift-give":
                    MyGiftActivity.launchWithIndex(AppManager.currentActivity(), 0);
                    break;
                case "lead-read-detail": {
                    String leadId = uri.getQueryParameter("id");
                    String source = uri.getQueryParameter("source");
                    LanvoDorActivity.start(AppManager.currentActivity(), leadId, "", source);
                    break;
                }
                case "hot-articles":
                    ArticleRankActivity.startRankActivity(AppManager.currentActivity(), "article", "热播单集");
                    break;
                case "light-point":
                    LightPointActivity.start(AppManager.currentActivity());
                    break;
                // Only type 3 selects tab 1; any other value selects tab 0.
                case "my-favorite": {
                    int collectTab = 0;
                    if (NumberParser.parseInt(uri.getQueryParameter("type")) == 3) {
                        collectTab = 1;
                    }
                    MyCollectionActivity.launchPage(AppManager.currentActivity(), collectTab);
                    break;
                }
                case "checkin":
                    if (!UserSession.getInstance().showLoginIfNeeded()) {
                        PunchClockActivity.start(AppManager.currentActivity());
                    }
                    break;
                case "comment_recommend": {
                    String comment_id = uri.getQueryParameter("comment_id");
                    String article_id = uri.getQueryParameter("article_id");
                    if (!TextUtils.isEmpty(comment_id)) {
                        CommentDetailActivity.startDefault(AppManager.currentActivity(), "", comment_id, article_id);
                    }
                    break;
                }
                case "page-list":
                    ThematicListActivity.startThematicList(AppManager.currentActivity());
                    break;
                case "booknote-publish": {
                    String publishBookClubId = uri.getQueryParameter("bookclub_id");
                    String contentTitle = uri.getQueryParameter("title");
                    if (!TextUtils.isEmpty(publishBookClubId)) {
                        PublishReadBookNoteActivity.launch(AppManager.currentActivity(), publishBookClubId, contentTitle);
                    }
                    break;
                }
                case "giftList":
                    if (ClickDebouncer.isFastClick()) {
                        return true;
                    }
                    MyGiftActivity.launch(AppManager.currentActivity());
                    break;
                case "jump-article":
                    ReaderActivity.startReaderWithNote(
                            AppManager.currentActivity(),
                            null,
                            uri.getQueryParameter("article_id"),
                            null,
                            uri.getQueryParameter("note_id"),
                            true
                    );
                    break;
                case "shareposter":
                    try {
                        String[] stArray = url.split("share_info=");
                        String shareInfo = stArray[1];
                        String shareInfoBase64 = decodeBase64Param(shareInfo);
                        H5SharePoster h5SharePoster = Gsons.fromJson(shareInfoBase64, H5SharePoster.class);
                        h5SharePoster.setHash(baseViewModel.hashCode());
                        RxBus.getDefault().send(h5SharePoster, "EVENT_H5SHAREPOSTER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "my-coupon":
                    if (ClickDebouncer.isFastClick()) return true;
                    if (!UserSession.getInstance().getLoggedIn().get()) {
                        LoginOrRegisterActivity.launch(AppManager.currentActivity());
                        return true;
                    }
                    MyCouponActivity.launch(AppManager.currentActivity());
                    break;
                case "use-coupon": {
                    if (ClickDebouncer.isFastClick()) return true;
                    if (!UserSession.getInstance().getLoggedIn().get()) {
                        LoginOrRegisterActivity.launch(AppManager.currentActivity());
                        return true;
                    }
                    String couponId = uri.getQueryParameter("coupon_code_id");
                    CouponClassBookListActivity.launch(AppManager.currentActivity(), couponId);
                    break;
                }
                case "content":
                    if (ClickDebouncer.isFastClick()) return true;
                    if (currentPage != null) {
                        if (currentPage.equals("课程详情页")) {
                            EventTracker.getInstance().trackConJumpClick("", "content_id:" + uri.getQueryParameter("content_id"));
                        }
                        if (currentPage.equals("阅读器页面")) {
                            EventTracker.getInstance().trackDocJumpClick("content_id:" + uri.getQueryParameter("content_id"));
                        }
                    }
                    ClassBookActivity.startWithSource(AppManager.currentActivity(), uri.getQueryParameter("content_id"), "网页");
                    break;
                case "update-course": {
                    String contentId = uri.getQueryParameter("content_id");
                    ClassBookActivity.startWithSource(AppManager.currentActivity(), contentId, "网页");
                    break;
                }
                case "homeTab": {
                    String index = uri.getQueryParameter("index");

                    // A missing or non-numeric index raises NumberFormatException
                    // (Integer.parseInt(null) included), which is caught and leaves tab 0.
                    int indexPos = 0;
                    try {
                        indexPos = Integer.parseInt(index);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // When MainActivity is already on top only the sub-tab event is posted.
                    // Otherwise MainActivity is started at tab 0 and the same event is posted
                    // right after.
                    Activity mainActivity = AppManager.currentActivity();
                    if (mainActivity != null) {
                        if (mainActivity instanceof MainActivity) {
                            RxBus.getDefault().send(indexPos, EventConstants.EVENT_HOME_SUB_SWITCH);
                        } else {
                            MainActivity.startAtTab(AppManager.currentActivity(), 0);
                            RxBus.getDefault().send(indexPos, EventConstants.EVENT_HOME_SUB_SWITCH);
                        }
                    }
                    break;
                }
                case "user-broadcast":
                    MyCreatedBroadcastActivity.startUserBroadcasts(AppManager.currentActivity());
                    break;
                case "listen-data":
                    if (!UserSession.getInstance().showLoginIfNeeded()) {
                        ListenDataNewActivity.open(AppManager.currentActivity());
                    }
                    break;
                case "bookclub-list":
                    BooksClubsActivity.start(AppManager.currentActivity());
                    break;
                case "user-equity-limited": {
                    String channelId = uri.getQueryParameter("channel_id");
                    if (!TextUtils.isEmpty(channelId)) {
                        FreeLimitActivity.launch(AppManager.currentActivity(), channelId);
                    }
                    break;
                }
                case "call_popup":
                    if (ClickDebouncer.isFastClick()) {
                        return true;
                    }
                    try {
                        // MiniProgramShareHelper extracts share_info by name, unlike the
                        // split-based branches. An empty result gives a fresh H5ShareEntity, as
                        // does a null parse.
                        String shareInfoParam = MiniProgramShareHelper.getQueryParam(url, "share_info");
                        String shareInfo = MiniProgramShareHelper.decodeBase64Text(shareInfoParam);
                        H5ShareEntity h5ShareEntity = TextUtils.isEmpty(shareInfo)
                                ? new H5ShareEntity()
                                : Gsons.fromJson(shareInfo, H5ShareEntity.class);
                        if (h5ShareEntity == null) {
                            h5ShareEntity = new H5ShareEntity();
                        }
                        String mediaCard = MiniProgramShareHelper.getQueryParam(url, "mini_program_card");
                        String mediaCardDecoded = MiniProgramShareHelper.decodeBase64Text(mediaCard);
                        // The card is parsed from the still-encoded parameter; the decoded text is
                        // used only in the debug log.
                        h5ShareEntity.setMiniProgramCard(MiniProgramShareHelper.parseMiniProgramCard(mediaCard));
                        Log.d("MiniProgramShare", "call_popup share_info=" + shareInfo);
                        Log.d("MiniProgramShare", "call_popup mini_program_card=" + mediaCardDecoded);

                        // Posted on EVENT_H5SHARE, a different channel from webshare's
                        // EVENT_H5SHAREINFO. Any exception in this block is printed and the link
                        // is still consumed.
                        h5ShareEntity.setHash(baseViewModel.hashCode());
                        RxBus.getDefault().send(h5ShareEntity, "EVENT_H5SHARE");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "account-security":
                    if (!UserSession.getInstance().showLoginIfNeeded()) {
                        AccountBindActivity.start(AppManager.currentActivity());
                    }
                    break;
                case "certificate": {
                    String cert_custom_content_id = uri.getQueryParameter("content_id");
                    if (!TextUtils.isEmpty(cert_custom_content_id)) {
                        //证书详情页
                        CertPageActivity.start(AppManager.currentActivity(), cert_custom_content_id);
                    }
                    break;
                }
                case "hotcontents":
                    ContentRankActivity.start(AppManager.currentActivity(), "content", "热门节目");
                    break;
                case "setting":
                    if (ClickDebouncer.isFastClick()) return true;
                    if (!UserSession.getInstance().getLoggedIn().get()) {
                        LoginOrRegisterActivity.launch(AppManager.currentActivity());
                        return true;
                    }
                    SettingActivity.start(AppManager.currentActivity());
                    break;
                case "bookclub": {
                    String bookClubId = uri.getQueryParameter("bookclub_id");
                    String tabType = uri.getQueryParameter("main_tab");
                    String type = uri.getQueryParameter("booknote_tab");
                    if (!TextUtils.isEmpty(bookClubId)) {
                        ReadBookClubActivity.startWithTabs(AppManager.currentActivity(), bookClubId, tabType, type, "");
                    }
                    break;
                }
                case "invoice-order-list":
                    if (!UserSession.getInstance().showLoginIfNeeded()) {
                        InvoiceManagerActivity.start(AppManager.currentActivity());
                    }
                    break;
                case "lixiangjia-pop": {
                    String control = uri.getQueryParameter("status");
                    // The status is posted as read, even when the parameter is missing.
                    RxBus.getDefault().send(control, "event_control_masker");
                    break;
                }
                default:
                    break;
            }
            // Reached only by cases that end with break, unknown hosts included. Cases that return
            // early leave the previous lastHost in place, which matters for the loginWithCallback
            // check in onLoginSuccess.
            lastHost = uri.getHost();
            return true;
        }
        // 其他应用的协议交给系统打开
        if (!TextUtils.isEmpty(uri.getScheme()) && uri.getHost() != null
                && !uri.getHost().contains("readerapp.example")) {
            // Catches any other scheme with a host, and also http(s) links on hosts outside the
            // own domain, and hands them to the system. "tel:123" has no host and reaches return
            // false. A failed start only shows a toast for ActivityNotFoundException, and true is
            // returned regardless.
            Activity currentActivity = AppManager.currentActivity();
            if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                try {
                    currentActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof ActivityNotFoundException) {
                        ToastUtil.showToastReusing("暂无该页面或者应用");
                    }
                }
            }
            return true;
        }
        // Left to the caller: own-domain http(s) pages not mapped above and links whose parsed
        // host is null.
        return false;
    }

    /**
     * Dispatch for links raised from native UI rather than a WebView, so nothing is reported back.
     * A null or destroyed activity or an empty link is ignored. Compared with handleUrl, no case
     * here debounces or tracks analytics, lastHost is never written, and the share/title hosts are
     * absent. content-note and note-list exist only here, and non-own http(s) links open in the
     * in-app browser.
     */
    public static void openNativeUrl(Activity activity, String link) {
        if (activity == null || activity.isDestroyed() || TextUtils.isEmpty(link)) {
            return;
        }
        // Some cases start screens from this weak reference to the passed activity, others from
        // AppManager.currentActivity(); the two may differ if another activity is on top.
        WeakReference<Context> weakReference = new WeakReference<>(activity);
        Uri uri = Uri.parse(link);
        if (uri == null) {
            return;
        }
        // Any link not starting with "http" takes the custom-scheme path, and any link starting
        // with "http", https included, takes the web path below.
        if (!link.startsWith("http") && !link.startsWith("https")) {
            // A non-empty host is required here, so the switch cannot see null. A readerapp link
            // with no host falls to the else branch and goes to the system as a foreign scheme.
            if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost()) && uri.getScheme().equals("readerapp")) {
                try {
                    String sourceString = uri.getQueryParameter("source");
                    if (!TextUtils.isEmpty(sourceString)) {
                        TimedValueCache.save(sourceString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TimedValueCache.clear();
                }
                String host = uri.getHost();
                switch (host) {
                    case "gold-content-list": {
                        String id = uri.getQueryParameter("id");
                        GoldenWordsActivity.start(weakReference.get(), id);
                        break;
                    }
                    case "open-outside-web": {
                        String outsideUrl = uri.getQueryParameter("url");
                        if (TextUtils.isEmpty(outsideUrl) || AppManager.currentActivity() == null) {
                            break;
                        }
                        Activity currentActivity = AppManager.currentActivity();
                        if (currentActivity != null && !currentActivity.isDestroyed()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(outsideUrl));
                            currentActivity.startActivity(intent);
                            break;
                        }
                        return;
                    }
                    case "user-buy-broadcast":
                        MyCreatedBroadcastActivity.startWithListType(AppManager.currentActivity(), "user_buy_broadcast");
                        break;
                    case "my-badge":
                        BadgesActivity.start(AppManager.currentActivity());
                        break;
                    case "apk-download": {
                        Activity activity1 = AppManager.currentActivity();
                        String downUrl = uri.getQueryParameter("url");
                        // Same rule as handleUrl: only own-host URLs get the download dialog, and
                        // a finishing activity is skipped without error.
                        if (TextUtils.isEmpty(downUrl) || !isOwnUrl(downUrl)) {
                            return;
                        }
                        if (activity1 != null && !activity1.isFinishing() && !activity1.isDestroyed()) {
                            UpdateEntity updateEntity = new UpdateEntity();
                            updateEntity.setUpdateUrl(downUrl);
                            new DownLoadApkDialog(activity1, updateEntity).show();
                        }
                        break;
                    }
                    case "my-order": {
                        // As in handleUrl, a missing or non-numeric type throws
                        // NumberFormatException out of this method.
                        int orderType = Integer.parseInt(uri.getQueryParameter("type"));
                        MyOrderActivity.launch(weakReference.get(), orderType);
                        break;
                    }
                    case "support": {
                        String commentId = uri.getQueryParameter("comment_id");
                        String articleId = uri.getQueryParameter("article_id");
                        if (!TextUtils.isEmpty(commentId)) {
                            CommentDetailActivity.startDefault(AppManager.currentActivity(), "", commentId, articleId);
                        }
                        break;
                    }
                    case "hot-author":
                        SpeakerRankActivity.start(weakReference.get(), "");
                        break;
                    case "received-giftpack":
                        RxBus.getDefault().send(new Object(), "event_refresh_home");
                        break;
                    case "venue-list":
                        VenueDetailActivity.startVenueDetail(weakReference.get(), uri.getQueryParameter("venue_id"), "list");
                        break;
                    case "jump-content":
                        ClassBookActivity.startWithSource(AppManager.currentActivity(), uri.getQueryParameter("content_id"), "网页");
                        break;
                    // The whole link is passed to the guide screen after the login check and the
                    // first-visit flag update.
                    case "art-gallery":
                        if (!UserSession.isLoggedIn()) {
                            LoginOrRegisterActivity.launch(AppManager.currentActivity());
                            return;
                        }
                        if (AppPrefs.getInstance().getInt("guide_art_show", -1) < 0) {
                            AppPrefs.getInstance().saveInt("guide_art_show", 0);
                        }
                        ArtFirstGuideActivity.startFromActivity(AppManager.currentActivity(), link);
                        break;
                    case "feedbacks": {
                        String questionType = uri.getQueryParameter("question_type");
                        String questionTypeStr = uri.getQueryParameter("question_type_str");
                        CreateWorkOrderActivity.launch(AppManager.currentActivity(), questionType, questionTypeStr);
                        break;
                    }
                    case "broadcast": {
                        //直播详情
                        String broadcastId = uri.getQueryParameter("broadcast_id");
                        String shareUid = uri.getQueryParameter("share_uid");
                        if (!TextUtils.isEmpty(broadcastId)) {
                            PlayTableDetailActivity.startActivityWithShare(weakReference.get(), broadcastId, shareUid);
                        }
                        break;
                    }
                    case "library-article":
                        LibReaderActivity.start(AppManager.currentActivity(), uri.getQueryParameter("library_article_id"), true);
                        break;
                    case "content-author":
                    case "author":
                        SpeakerDetailActivity.start(weakReference.get(), uri.getQueryParameter("author_id"));
                        break;
                    case "loginWithCallback": {
                        String jumpWelfare = uri.getQueryParameter("jumpWelfare");
                        Config.putString("login_with_web_channel", "WebViewHelper");
                        if (TextUtils.equals("false", jumpWelfare)) {
                            Config.putBoolean("login_with_web", true);
                        } else {
                            Config.putBoolean("login_with_web", false);
                        }

                        LoginOrRegisterActivity.launch(weakReference.get());
                        break;
                    }
                    case "opennew": {
                        String redirectUrl = uri.getQueryParameter("redirect_url");
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            try {
                                redirectUrl = URLDecoder.decode(redirectUrl, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            BrowserActivity.start(weakReference.get(), "", redirectUrl);
                        }
                        break;
                    }
                    case "invoice-detail": {
                        String invoiceTitleId = uri.getQueryParameter("invoice_id");
                        InvoiceDetailActivity.launch(AppManager.currentActivity(), invoiceTitleId);
                        break;
                    }
                    // Unlike handleUrl there is no login gate here; the same holds for ticket-list
                    // below.
                    case "question-list":
                        FeedBackSecondActivity.start(AppManager.currentActivity());
                        break;
                    // Builds the shop URL by the same VIP/type rules as handleUrl, but a missing
                    // live activity just skips it.
                    case "buy-list":
                        if (AppManager.currentActivity() != null && !AppManager.currentActivity().isDestroyed()) {
                            String buyType = uri.getQueryParameter("type");
                            String vipType = "";
                            RxProperty<UserEntity> userEntityRxProperty = UserSession.getInstance().getUserEntity();
                            if (userEntityRxProperty != null && userEntityRxProperty.get() != null) {
                                vipType = userEntityRxProperty.get().getVipType();
                            }
                            String vipTypeParam = "";
                            if (!TextUtils.isEmpty(vipType)) {
                                if (TextUtils.equals(vipType, "lixiangjia")) {
                                    vipTypeParam = "&type=TLXJ0010";
                                } else {
                                    vipTypeParam = "&type=TCTK0011";
                                }
                            }
                            if (!TextUtils.isEmpty(buyType)) {
                                vipTypeParam = "&type=" + buyType;
                            }

                            String url = AppConfig.shopUrl + "?hide_bar=1" + vipTypeParam;

                            BrowserActivity.start(AppManager.currentActivity(), "", url);
                        }
                        break;
                    case "bindPhone":
                        if (UserSession.getInstance().getUserAuth().get() == null) {
                            return;
                        }
                        // Same bind-phone rule as handleUrl: the auth flag must be "1" and the
                        // session phone empty.
                        if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                                && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                            LoginOrRegisterActivity.launchWithUserAuth(weakReference.get(), 2,
                                    UserSession.getInstance().getUserAuth().get());
                        }
                        break;
                    case "album-list":
                        HomeAlbumListActivity.launch(weakReference.get());
                        break;
                    // Same type routing as handleUrl: 8 gives "1", 7 opens the feed variant, and
                    // other values are parsed with Integer.parseInt, which throws on a missing
                    // type.
                    case "jump-commentlist": {
                        String commentType = uri.getQueryParameter("type");
                        String targetId = uri.getQueryParameter("target_id");
                        if (!TextUtils.equals("7", commentType) && !TextUtils.equals("8", commentType)) {
                            CommentActivity.start(weakReference.get(), Integer.parseInt(commentType),
                                    uri.getQueryParameter("target_id"), "", "", "0");
                            break;
                        }
                        if (TextUtils.equals("8", commentType)) {
                            CommentActivity.start(weakReference.get(), Integer.parseInt(commentType),
                                    uri.getQueryParameter("target_id"), "", "", "1");
                            break;
                        }
                        CommentActivity.startWithFeed(weakReference.get(), "", "", targetId, 7, "0");
                        break;
                    }
                    case "article":
                        // Unlike the handleUrl article case, the last flag is false and no
                        // analytics are sent.
                        ReaderActivity.startReaderWithNote(
                                AppManager.currentActivity(),
                                null,
                                uri.getQueryParameter("article_id"),
                                null,
                                uri.getQueryParameter("note_id"),
                                false
                        );
                        break;
                    case "venue-map":
                        VenueDetailActivity.startVenueDetail(weakReference.get(), uri.getQueryParameter("venue_id"), "map");
                        break;
                    // No login check here, unlike handleUrl: playback is requested straight away
                    // with the content and article ids.
                    case "webPlayAudio":
                        try {
                            String contentId = uri.getQueryParameter("content_id");
                            String articleId = uri.getQueryParameter("article_id");
                            Bundle bundle = new Bundle();
                            bundle.putString("content_id", contentId);
                            bundle.putString("article_id", articleId);
                            bundle.putString("contentType", "0");
                            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "webPlayMedia": {
                        // Takes the text after the first "info=" and throws
                        // ArrayIndexOutOfBoundsException when it is missing. An empty decode
                        // result returns before any preview.
                        String[] stArray = link.split("info=");
                        String mediaInfo = stArray[1];
                        mediaInfo = decodeBase64Param(mediaInfo);
                        if (TextUtils.isEmpty(mediaInfo)) {
                            return;
                        }
                        PreviewMediaActivity.startPreview(AppManager.currentActivity(),
                                mediaInfo,
                                0,
                                0,
                                true
                        );
                        break;
                    }
                    case "invoice-apply": {
                        int tab = NumberParser.parseInt(uri.getQueryParameter("tab"));
                        int tabIndex = tab != 0 && tab != 1 ? 1 : 0;
                        InvoicesActivity.launchAtIndex(AppManager.currentActivity(), tabIndex);
                        break;
                    }
                    case "class-list": {
                        String classId = uri.getQueryParameter("class_id");
                        String sort = uri.getQueryParameter("sort");
                        String level1Id = uri.getQueryParameter("level1_id");
                        String level2Id = uri.getQueryParameter("level2_id");

                        level1Id = TextUtils.isEmpty(level1Id) ? "" : level1Id;
                        level2Id = TextUtils.isEmpty(level2Id) ? "" : level2Id;
                        AllContentDetailActivity.start(weakReference.get(), classId, sort, level1Id, level2Id);
                        break;
                    }
                    case "lixiangjia": {
                        String vipStatus = uri.getQueryParameter("status");
                        if (!TextUtils.isEmpty(vipStatus)) {
                            RxBus.getDefault().send(vipStatus, EventConstants.EVENT_VIP_SWITCH);
                        }
                        MainActivity.startAtTab(weakReference.get(), 1);
                        break;
                    }
                    case "feedback": {
                        final String ty = uri.getQueryParameter("type");
                        final String data_id = uri.getQueryParameter("data_id");
                        String ticket_id = uri.getQueryParameter("ticket_id");
                        FeedBackChatListActivity.start(weakReference.get(), data_id, ty, ticket_id);
                        break;
                    }
                    case "today-topic": {
                        String date = uri.getQueryParameter("date");
                        TodaySignActivity.start(weakReference.get(), date);
                        break;
                    }
                    case "my":
                        MainActivity.startAtTab(weakReference.get(), 3);
                        break;
                    case "buy": {
                        // Logged-out users are sent to login; the Boolean is unboxed, so the
                        // session property must hold a value.
                        if (!UserSession.getInstance().getLoggedIn().get()) {
                            LoginOrRegisterActivity.launch(AppManager.currentActivity());
                            return;
                        }
                        final String goodsType = uri.getQueryParameter("goods_type");
                        // goods_type 9 needs content_id and posts on "event_native_pay". Types 7,
                        // 8 and 22 have their own branches, and any other goods type does nothing
                        // here.
                        if ("9".equals(goodsType)) {
                            final String contentId = uri.getQueryParameter("content_id");
                            if (TextUtils.isEmpty(contentId)) {
                                return;
                            }
                            H5PayCallBack h5PayCallBack = new H5PayCallBack();
                            h5PayCallBack.setGoodsType(uri.getQueryParameter("goods_type"));
                            h5PayCallBack.setContentId(contentId);
                            RxBus.getDefault().send(h5PayCallBack, "event_native_pay");
                        } else if ("7".equals(goodsType)) { // 图书购买
                            String goodsIds = uri.getQueryParameter("sku_ids");
                            String num = uri.getQueryParameter("num");
                            String is_book_card = uri.getQueryParameter("is_book_card");
                            boolean isNum = uri.getBooleanQueryParameter("isNum", false);
                            if (!TextUtils.isEmpty(goodsIds) && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(is_book_card)) {
                                PhysicalOrderActivity.startWithSkus(AppManager.currentActivity(), goodsIds, num, is_book_card, isNum);
                            }
                        } else if ("8".equals(goodsType) || "22".equals(goodsType)) { // vip购买
                            final H5PayCallBack h5PayCallBack = new H5PayCallBack();
                            // The hash comes from the passed activity, since there is no view
                            // model on this path.
                            h5PayCallBack.setHash(activity.hashCode());
                            h5PayCallBack.setGoodsType(uri.getQueryParameter("goods_type"));
                            h5PayCallBack.setVipType(uri.getQueryParameter("vip_type"));
                            h5PayCallBack.setId(uri.getQueryParameter("id"));
                            h5PayCallBack.setProductId(uri.getQueryParameter("product_id"));
                            h5PayCallBack.setContentId(uri.getQueryParameter("content_id"));
                            h5PayCallBack.setIsNotClose(uri.getQueryParameter("is_not_close"));
                            h5PayCallBack.setVipGiftId(uri.getQueryParameter("vip_gift_id"));
                            // All query parameters are copied as in handleUrl, with the first
                            // value kept for repeated keys, and the callback is posted on
                            // "event_native_vip_pay".
                            ArrayMap<String, String> params = new ArrayMap<>();
                            for (String key : uri.getQueryParameterNames()) {
                                params.put(key, uri.getQueryParameter(key));
                            }
                            h5PayCallBack.setmParams(params);
                            RxBus.getDefault().send(h5PayCallBack, "event_native_vip_pay");
                        }
                        break;
                    }
                    // finish() is called on AppManager.currentActivity() directly, so a current
                    // activity must exist.
                    case "map":
                        RxBus.getDefault().send(new Object(), "event_jump_venue_map");
                        AppManager.currentActivity().finish();
                        break;
                    case "home":
                        MainActivity.startAtTab(weakReference.get(), 0);
                        break;
                    case "link": {
                        String linkUrl = uri.getQueryParameter("url");
                        if (TextUtils.isEmpty(linkUrl)) {
                            break;
                        }
                        // Every non-.pdf URL opens in the in-app browser; there is no isExternal
                        // switch here.
                        if (!linkUrl.endsWith(".pdf")) {
                            BrowserActivity.start(AppManager.currentActivity(), "", linkUrl);
                            return;
                        }
                        // A .pdf URL goes to the system viewer only when a current activity exists
                        // and is not destroyed.
                        if (AppManager.currentActivity() != null) {
                            Activity currentActivity = AppManager.currentActivity();
                            if (currentActivity.isDestroyed()) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(linkUrl));
                            currentActivity.startActivity(intent);
                        }
                        return;
                    }
                    case "booknote-detail": {
                        String noteID = uri.getQueryParameter("note_id");
                        if (!TextUtils.isEmpty(noteID)) {
                            ReadBookNoteDetailActivity.launch(AppManager.currentActivity(), noteID);
                        }
                        break;
                    }
                    case "album":
                        AlbumDetailActivity.launch(weakReference.get(), uri.getQueryParameter("album_id"));
                        break;
                    case "goods": {
                        String goodsId = uri.getQueryParameter("goods_id");
                        CommodityDetailActivity.start(weakReference.get(), goodsId);
                        break;
                    }
                    case "group":
                        MoreGroupsActivity.launch(weakReference.get(), uri.getQueryParameter("group_id"));
                        break;
                    case "login":
                        LoginOrRegisterActivity.launch(weakReference.get());
                        break;
                    case "order":
                        PhysicalOrderDetailActivity.launch(weakReference.get(), uri.getQueryParameter("order_sn"));
                        break;
                    case "reply": {
                        String replyCommentId = uri.getQueryParameter("comment_id");
                        String replyArticleId = uri.getQueryParameter("article_id");
                        if (!TextUtils.isEmpty(replyCommentId)) {
                            CommentDetailActivity.startDefault(AppManager.currentActivity(), "", replyCommentId, replyArticleId);
                        }
                        break;
                    }
                    case "today":
                        MainActivity.startAtTab(weakReference.get(), 1);
                        break;
                    case "venue":
                        VenueDetailActivity.startVenueDetail(weakReference.get(), uri.getQueryParameter("venue_id"), "list");
                        break;
                    case "library": {
                        String library_id = uri.getQueryParameter("library_id");
                        String videoUrl = decodeBase64Param(uri.getQueryParameter("video_url"));
                        if (!TextUtils.isEmpty(library_id)) {
                            LibraryDetailsActivity.startWithSource(
                                    AppManager.currentActivity(),
                                    library_id,
                                    videoUrl
                            );
                        }
                        break;
                    }
                    case "cart-list":
                        if (UserSession.isLoggedIn()) {
                            String businessType = uri.getQueryParameter("busness_type");
                            String goodsIdStr = uri.getQueryParameter("goods_id");
                            ShoppingCartActivity.startWithExtras(weakReference.get(), businessType, goodsIdStr);
                        }
                        break;
                    case "ticket-list":
                        FeedbackFollowUpActivity.start(AppManager.currentActivity());
                        break;
                    case "article-note-detail": {
                        String noteId = uri.getQueryParameter("noteId");
                        ListenNoteDetailActivity.launch(AppManager.currentActivity(), noteId);
                        break;
                    }
                    case "subscription":
                        MainActivity.startAtTab(weakReference.get(), 2);
                        break;
                    case "recent-update":
                        LastUpdateActivity.start(weakReference.get());
                        break;
                    case "wxmini-program":
                        // 打开微信小程序
                        DeviceUtils.openWeChatMiniProgram("YOUR_WECHAT_APP_ID", uri);
                        break;
                    case "broadcastlists":
                        PlayTableListActivity.start(weakReference.get());
                        break;
                    case "gift-give":
                        MyGiftActivity.launchWithIndex(AppManager.currentActivity(), 0);
                        break;
                    case "lead-read-detail": {
                        String leadId = uri.getQueryParameter("id");
                        String source = uri.getQueryParameter("source");
                        LanvoDorActivity.start(AppManager.currentActivity(), leadId, "", source);
                        break;
                    }
                    case "hot-articles":
                        ArticleRankActivity.startRankActivity(AppManager.currentActivity(), "article", "热播单集");
                        break;
                    case "light-point":
                        LightPointActivity.start(weakReference.get());
                        break;
                    case "my-favorite": {
                        int collectTab = 0;
                        if (NumberParser.parseInt(uri.getQueryParameter("type")) == 3) {
                            collectTab = 1;
                        }
                        MyCollectionActivity.launchPage(AppManager.currentActivity(), collectTab);
                        break;
                    }
                    case "checkin":
                        if (!UserSession.getInstance().showLoginIfNeeded()) {
                            PunchClockActivity.start(AppManager.currentActivity());
                        }
                        break;
                    // Only this dispatcher handles content-note, opening the single-content note
                    // list for content_id.
                    case "content-note": {
                        String content_id = uri.getQueryParameter("content_id");
                        SingleContentNoteListActivity.start(AppManager.currentActivity(), "", "", content_id);
                        break;
                    }
                    case "comment_recommend": {
                        String comment_id = uri.getQueryParameter("comment_id");
                        String article_id = uri.getQueryParameter("article_id");
                        if (!TextUtils.isEmpty(comment_id)) {
                            CommentDetailActivity.startDefault(AppManager.currentActivity(), "", comment_id, article_id);
                        }
                        break;
                    }
                    case "page-list":
                        ThematicListActivity.startThematicList(AppManager.currentActivity());
                        break;
                    case "booknote-publish": {
                        String publishBookClubId = uri.getQueryParameter("bookclub_id");
                        String contentTitle = uri.getQueryParameter("title");
                        if (!TextUtils.isEmpty(publishBookClubId)) {
                            PublishReadBookNoteActivity.launch(AppManager.currentActivity(), publishBookClubId, contentTitle);
                        }
                        break;
                    }
                    case "giftList":
                        MyGiftActivity.launch(weakReference.get());
                        break;
                    case "jump-article":
                        ReaderActivity.startReaderWithNote(
                                AppManager.currentActivity(),
                                null,
                                uri.getQueryParameter("article_id"),
                                null,
                                uri.getQueryParameter("note_id"),
                                true
                        );
                        break;
                    case "my-coupon":
                        if (!UserSession.getInstance().getLoggedIn().get()) {
                            LoginOrRegisterActivity.launch(weakReference.get());
                            return;
                        }
                        MyCouponActivity.launch(weakReference.get());
                        break;
                    case "use-coupon": {
                        if (!UserSession.getInstance().getLoggedIn().get()) {
                            LoginOrRegisterActivity.launch(weakReference.get());
                            return;
                        }
                        String couponId = uri.getQueryParameter("coupon_code_id");
                        CouponClassBookListActivity.launch(weakReference.get(), couponId);
                        break;
                    }
                    case "content":
                        ClassBookActivity.startWithSource(weakReference.get(), uri.getQueryParameter("content_id"), "网页");
                        break;
                    case "update-course": {
                        String contentId = uri.getQueryParameter("content_id");
                        ClassBookActivity.startWithSource(AppManager.currentActivity(), contentId, "网页");
                        break;
                    }
                    case "homeTab": {
                        String index = uri.getQueryParameter("index");

                        int indexPos = 0;
                        try {
                            indexPos = Integer.parseInt(index);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        Activity mainActivity = AppManager.currentActivity();
                        if (mainActivity != null) {
                            if (mainActivity instanceof MainActivity) {
                                RxBus.getDefault().send(indexPos, EventConstants.EVENT_HOME_SUB_SWITCH);
                            } else {
                                MainActivity.startAtTab(AppManager.currentActivity(), 0);
                                RxBus.getDefault().send(indexPos, EventConstants.EVENT_HOME_SUB_SWITCH);
                            }

                        }
                        break;
                    }
                    case "user-broadcast":
                        MyCreatedBroadcastActivity.startUserBroadcasts(AppManager.currentActivity());
                        break;
                    case "listen-data":
                        if (!UserSession.getInstance().showLoginIfNeeded()) {
                            ListenDataNewActivity.open(AppManager.currentActivity());
                        }
                        break;
                    case "bookclub-list":
                        BooksClubsActivity.start(AppManager.currentActivity());
                        break;
                    // Only this dispatcher handles note-list, opening MyNotesActivity at index 0.
                    case "note-list":
                        MyNotesActivity.launch(AppManager.currentActivity(), 0);
                        break;
                    case "user-equity-limited": {
                        String channelId = uri.getQueryParameter("channel_id");
                        if (!TextUtils.isEmpty(channelId)) {
                            // Uses the passed activity directly rather than the weak reference or
                            // AppManager.
                            FreeLimitActivity.launch(activity, channelId);
                        }
                        break;
                    }
                    case "account-security":
                        if (!UserSession.getInstance().showLoginIfNeeded()) {
                            AccountBindActivity.start(AppManager.currentActivity());
                        }
                        break;
                    case "certificate": {
                        String cert_custom_content_id = uri.getQueryParameter("content_id");
                        if (!TextUtils.isEmpty(cert_custom_content_id)) {
                            //证书详情页
                            CertPageActivity.start(AppManager.currentActivity(), cert_custom_content_id);
                        }
                        break;
                    }
                    case "hotcontents":
                        ContentRankActivity.start(AppManager.currentActivity(), "content", "热门节目");
                        break;
                    case "setting":
                        if (!UserSession.getInstance().getLoggedIn().get()) {
                            LoginOrRegisterActivity.launch(weakReference.get());
                            return;
                        }
                        SettingActivity.start(weakReference.get());
                        break;
                    case "bookclub": {
                        String bookClubId = uri.getQueryParameter("bookclub_id");
                        String tabType = uri.getQueryParameter("main_tab");
                        String type = uri.getQueryParameter("booknote_tab");
                        if (!TextUtils.isEmpty(bookClubId)) {
                            ReadBookClubActivity.startWithTabs(AppManager.currentActivity(), bookClubId, tabType, type, "");
                        }
                        break;
                    }
                    case "invoice-order-list":
                        if (!UserSession.getInstance().showLoginIfNeeded()) {
                            InvoiceManagerActivity.start(AppManager.currentActivity());
                        }
                        break;
                    case "lixiangjia-pop": {
                        String control = uri.getQueryParameter("status");
                        RxBus.getDefault().send(control, "event_control_masker");
                        break;
                    }
                    default:
                        break;
                }
            } else if (!TextUtils.isEmpty(uri.getScheme())) {
                // 其他应用的协议交给系统打开
                Activity currentActivity = AppManager.currentActivity();
                // Only ActivityNotFoundException is caught here, and it shows the toast; other
                // exceptions from startActivity propagate.
                if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    try {
                        currentActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.showToastReusing("暂无该页面或者应用");
                    }
                }
            }
        } else if (link.endsWith(".pdf")) {
            // http(s) links whose text ends in ".pdf" go to the system viewer. Unlike handleUrl's
            // PDF branch, any launch exception is caught.
            if (AppManager.currentActivity() != null) {
                Activity currentActivity = AppManager.currentActivity();
                if (currentActivity.isDestroyed()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri webPage = Uri.parse(link);
                intent.setData(webPage);
                try {
                    currentActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof ActivityNotFoundException) {
                        ToastUtil.showToastReusing("暂无该页面或者应用");
                    }
                }
            }
        } else {
            // Own-domain paths map to native screens as in handleUrl. Every other web link,
            // including foreign hosts, opens in the in-app browser rather than the system.
            String path = uri.getPath();
            String host = uri.getHost();
            boolean handleResult = false;
            // For example, a "/goods?goods_id=5" path on an own-domain host opens the commodity
            // screen for "5", while "/about" falls back to the browser.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(host) && host.contains(".readerapp.example")) {
                if (TextUtils.equals("/article_intro_h5", path)) {
                    String readId = uri.getQueryParameter("read_id");

                    LanvoDorActivity.start(AppManager.currentActivity(), readId, "", "");
                    handleResult = true;
                } else if (TextUtils.equals("/detail", path)) {
                    String id = uri.getQueryParameter("id");
                    ClassBookActivity.startWithSource(weakReference.get(), id, "");
                    handleResult = true;
                } else if (TextUtils.equals("/article", path)) {
                    String articleId = uri.getQueryParameter("article_id");
                    ReaderActivity.startReaderWithNote(
                            AppManager.currentActivity(),
                            null,
                            articleId,
                            null,
                            "",
                            false
                    );
                    handleResult = true;
                } else if (TextUtils.equals("/goods", path)) {
                    String goodsId = uri.getQueryParameter("goods_id");
                    CommodityDetailActivity.start(weakReference.get(), goodsId);
                    handleResult = true;
                }
            }

            if (!handleResult) {
                BrowserActivity.start(AppManager.currentActivity(), "", link);
            }
        }

    }


    /**
     * 获取用户设置/应用程序当前的网页随之缩放比例参数
     *
     * @return
     */
    public static String getZoomParam() {
        // Progress 0 gives "zoom=small", 1 gives no parameter, and every other value, negatives
        // included, gives "zoom=big".
        int readZoomType = FontSizeSetting.getInstance().getProgress();
        if (readZoomType == 0) {
            return ZOOM_SMALL_PARAM;
        } else if (readZoomType == 1) {
            return EMPTY_PARAM;
        } else {
            return ZOOM_BIG_PARAM;
        }
    }

    /**
     * 按字号设置获取阅读器字体脚本
     */
    public static String getFontScript() {
        // Extra-large maps to the large script and medium to the small one. Every other setting,
        // the large one included, gets the normal script.
        if (FontSizeSetting.getInstance().isExtraLargeSize()) {
            return ZoomScripts.getLargeZoomScript();
        }
        if (FontSizeSetting.getInstance().isMediumSize()) {
            return ZoomScripts.getSmallZoomScript();
        }
        return ZoomScripts.getNormalZoomScript();
    }

    /**
     * 返回带夜间/日间/缩放模式的Url
     *
     * @param url
     * @return
     */
    public static String buildUrlWithParams(String url) {
        // url must not already have a query, since "?" is appended unconditionally. Night mode
        // with progress 0 gives "page?night=1&zoom=small", and day mode with progress 1 gives
        // "page?".
        String nightParam = getNightParam();
        String zoomParam = getZoomParam();
        StringBuilder builder = new StringBuilder(url);
        builder.append("?");
        if (Strings.isNotEmpty(nightParam)) {
            builder.append(nightParam)
                    .append("&");
        }
        if (Strings.isNotEmpty(zoomParam)) {
            builder.append(zoomParam);
        }
        return builder.toString();
    }

    /**
     * Null or empty input gives "", as does any failure, so callers never receive null.
     */
    public static String decodeBase64Param(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        // The raw text is decoded first because URL-decoding would turn a Base64 '+' into a space.
        // Android's Base64.decode throws IllegalArgumentException on characters outside the
        // alphabet, such as '%'.
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            return new String(data, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Retries after URL-decoding, which covers values whose '=' padding or other
            // characters arrived percent-escaped.
            try {
                String decodeResult = URLDecoder.decode(text, "UTF-8");
                byte[] data = Base64.decode(decodeResult, Base64.NO_WRAP);
                return new String(data, StandardCharsets.UTF_8);
            } catch (Exception err) {
                err.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Existing query parameters are parsed into a map, app keys are added over them, and the map
     * is merged back into url. Because it is a map, a key already in the URL (user-device, night,
     * zoom, t_stamp) is replaced rather than duplicated.
     */
    public static String buildSignedUrl(String url) {
        /**
         * 1. 添加夜间模式标识参数
         * 2. 添加字体缩放标识参数
         * 3. 添加 user-device=android 参数
         * 4. 用户信息
         */
        String nightParam = getNightParam();
        String zoomParam = getZoomParam();

        /**
         * 1. 解析 query 参数
         * 2. 添加参数到 map 集合
         * 3. 合并到 URL
         */
        HashMap<String, String> queryParamWithOptions = UriQueryUtils.parseQueryParams(url);

        // user-device is added on every call; night and zoom only when their settings yield a
        // pair.
        queryParamWithOptions.put("user-device", "android");

        if (!TextUtils.isEmpty(nightParam)) {
            // "night=1" splits into key "night" and value "1". An empty parameter is skipped
            // before splitting, and a malformed one is ignored.
            String[] nightParamArray = nightParam.split("=");
            if (nightParamArray.length == 2 && !TextUtils.isEmpty(nightParamArray[0])) {
                queryParamWithOptions.put(nightParamArray[0], nightParamArray[1]);
            }
        }

        if (!TextUtils.isEmpty(zoomParam)) {
            String[] zoomParamArray = zoomParam.split("=");
            if (zoomParamArray.length == 2 && !TextUtils.isEmpty(zoomParamArray[0])) {
                queryParamWithOptions.put(zoomParamArray[0], zoomParamArray[1]);
            }
        }

        // Credentials are added only for a logged-in session and only when the URL text does not
        // already contain "base64_token" anywhere.
        if (UserSession.getInstance().getLoggedIn().get() && !url.contains("base64_token")) {
            String tokenEncryptStr = "";
            try {
                // Android's URL_SAFE flag still wraps long output and ends it with a newline,
                // which is why line breaks are stripped before the value goes into the query.
                tokenEncryptStr = Base64.encodeToString(UserSession.getInstance().getApiToken().get().getBytes("UTF-8"), Base64.URL_SAFE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String uidEncryptStr = "";
            try {
                uidEncryptStr = Base64.encodeToString(UserSession.getInstance().getUserId().get().getBytes("UTF-8"), Base64.URL_SAFE);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(tokenEncryptStr)) {
                queryParamWithOptions.put("base64_token", tokenEncryptStr.replaceAll("[\n\r]", ""));
            }

            if (!TextUtils.isEmpty(uidEncryptStr)) {
                queryParamWithOptions.put("uid", uidEncryptStr.replaceAll("[\n\r]", ""));
            }

        }
        // Wall-clock milliseconds and elapsed-realtime milliseconds are joined as digits with no
        // separator; for example 1000 and 25 give "100025". The value changes on each call, so
        // URLs built at different times differ.
        String canIgnoreCheck = System.currentTimeMillis() + "" + SystemClock.elapsedRealtime();
        queryParamWithOptions.put("t_stamp", canIgnoreCheck);
        // UriQueryUtils rebuilds url from its base plus this map.
        return UriQueryUtils.mergeQueryParams(url, queryParamWithOptions);
    }


    /**
     * No condition is checked; true is returned on every call.
     */
    public static boolean isSupported() {
        return true;
    }


    /**
     * 获取用户设置/应用程序当前是否夜间模式
     *
     * @return
     */
    public static String getModeScript() {
        // Read on every call, so a theme change takes effect the next time a script is built.
        return ThemeModeSetting.getInstance().isNightMode() ? NIGHT_MODE_SCRIPT : MODE_SCRIPT;
    }

    /**
     * 获取用户设置/应用程序当前是否夜间模式参数
     *
     * @return
     */
    public static String getNightParam() {
        // The empty result is what lets buildUrlWithParams and buildSignedUrl leave the night key
        // out in day mode.
        return ThemeModeSetting.getInstance().isNightMode() ? NIGHT_PARAM : EMPTY_PARAM;
    }

    /**
     * Returns false only for a malformed pair: anything other than exactly two parts, or an empty
     * type or id. Any well-formed pair returns true even when the type matches none of the three
     * CourseHelper checks and nothing opens. view is used only by the idle-book launch.
     */
    public static boolean openBookByType(String[] params, View view) {
        if (params.length != 2) {
            return false;
        }

        String type = params[0];
        String id = params[1];
        if (Strings.isEmpty(type) || Strings.isEmpty(id)) {
            return false;
        }

        if (CourseHelper.isCourseType(type)) {
            ClassBookActivity.startWithSource(AppManager.currentActivity(), id, "网页");
        } else if (CourseHelper.isAvailableStatus(type)) {
            IdleBookActivity.launch(AppManager.currentActivity(), new AvailableParams().setId(id), view);
        } else if (CourseHelper.isTagType(type)) {
            BuyKeyWordClassBookListActivity.launch(AppManager.currentActivity(), id);
        }
        return true;
    }

    /**
     * Null or empty JSON gives null without calling Gson.
     */
    public static NotePathEntity parseNotePath(String json) {
        if (Strings.isEmpty(json)) {
            return null;
        }
        return Gsons.fromJson(json, NotePathEntity.class);
    }

    /**
     * Same empty-input rule as parseNotePath, for the put-note shape.
     */
    public static NotePutEntity parseNotePut(String json) {
        if (Strings.isEmpty(json)) {
            return null;
        }
        return Gsons.fromJson(json, NotePutEntity.class);
    }

    /**
     * note must be non-null. The field names differ between the types: the note's remark text
     * becomes remarkSentence, while its note content becomes remarkText.
     */
    public static NoteShareParams buildNoteShareParams(NoteBean note, String shareTitle, String shareDesc) {
        NoteShareParams params = new NoteShareParams();
        params.setBookName(note.getContentTitle());
        params.setContentId(note.getContentId());
        params.setPartId(note.getArticleId());
        params.setAuthor(note.getAuthor());
        params.setRemarkSentence(note.getRemarkText());
        params.setPartTitle(note.getArticleTitle());
        params.setBackgroundImg(note.getImage());
        params.setRemarkText(note.getNoteContent());
        params.setNoteCreateTime(note.getUpdateDate());
        params.setShareUrl(note.getShareUrl());
        // 笔记类型为 1 且有笔记内容时按带笔记分享
        boolean withNote = TextUtils.equals("1", note.getNoteType()) && !TextUtils.isEmpty(note.getNoteContent());
        params.setShareType(withNote ? "1" : "0");
        params.setArticleType(note.getArticleType());
        params.setShareFreeCount(note.getShareFreeCount());
        return params;
    }

    /**
     * Built without a trailing semicolon; notifyScript adds only the prefix.
     */
    public static String buildCartRefreshScript() {
        return "shoppingCartRefresh()";
    }

    /**
     * Splits on each "://", so callers such as openBookByType must check the part count.
     */
    public static String[] splitScheme(String url) {
        return url.split("://");
    }

    /**
     * The JSON goes inside a single-quoted JavaScript string with no escaping, so it must not
     * contain an unescaped single quote or backslash. The other quoted builders below follow the
     * same rule.
     */
    public static String buildLoginCallbackScript(String jsonString) {
        return "callbackLogin('" + jsonString + "')";
    }

    //向网页提供两个加密的参数
    public static Map<String, String> getHeadMap() {
        // Unlike buildSignedUrl there is no login check here, so a token and user id must be
        // present in the session.
        Map<String, String> headerMap = new HashMap<>();

        String tokenEncryptStr = null;
        try {
            tokenEncryptStr = Base64.encodeToString(UserSession.getInstance().getApiToken().get().getBytes("UTF-8"), Base64.URL_SAFE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(tokenEncryptStr)) {
            // Line breaks added by URL_SAFE encoding are stripped so the value fits in a header.
            headerMap.put("base64_token", tokenEncryptStr.replaceAll("[\n\r]", ""));
        }

        String uidEncryptStr = null;
        try {
            uidEncryptStr = Base64.encodeToString(UserSession.getInstance().getUserId().get().getBytes("UTF-8"), Base64.URL_SAFE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(uidEncryptStr)) {
            headerMap.put("uid", uidEncryptStr.replaceAll("[\n\r]", ""));
        }

        // Only the app suffix is sent as User-Agent, not the full engine string.
        headerMap.put("User-Agent", getUserAgentSuffix());
        return headerMap;
    }

    /**
     * Run by onBindPhoneSuccess after the bind-phone bus event.
     */
    public static String buildBindPhoneScript() {
        return "bindPhoneSuccess()";
    }

    /**
     * onShareSuccess wraps {"share_type": ...} JSON in this call.
     */
    public static String buildShareSuccessScript(String jsonString) {
        return "callbackShareSuccess('" + jsonString + "')";
    }

    /**
     * The share URL is embedded raw between single quotes.
     */
    public static String buildShareClickScript(String shareUrl) {
        return "callbackShareClick('" + shareUrl + "')";
    }

    public static String buildReturnScript() {
        return "callbackReturn()";
    }

    /**
     * Same single-quoted embedding as the other callback builders.
     */
    public static String buildPayInfoScript(String jsonString) {
        return "callPayInfo('" + jsonString + "')";
    }

    public static String buildLoginScript(String jsonString) {
        return "callLogin('" + jsonString + "')";
    }

    /**
     * The note id is passed as a quoted string, unlike buildCleanNoteScript.
     */
    public static String buildLocateArticleScript(String noteId) {
        return "callLocateArticleText('" + noteId + "')";
    }

    public static String buildNoteInfoCallback(String jsonString) {
        return "callbackNoteInfo('" + jsonString + "')";
    }

    public static String buildNoteCallbackScript(String json) {
        return buildNoteInfoCallback(json);
    }

    /**
     * json is inserted as a JavaScript literal, not a string, so it must be valid JSON; a list
     * becomes an array argument.
     */
    public static String buildRedrawNotesScript(String json) {
        return "helper.redrawNotes(" + json + ")";
    }

    /**
     * Serialises the list with Gson and passes the array text straight to the page helper.
     */
    public static String buildRedrawNotesFromList(List<NotePutEntity> list) {
        String json = Gsons.toJson(list);
        return WebViewHelper.buildRedrawNotesScript(json);
    }

    /**
     * Gson serialises the whole NoteBean, then it is wrapped in the callbackNoteInfo call.
     */
    public static String buildNoteScript(NoteBean note) {
        return buildNoteCallbackScript(Gsons.toJson(note));
    }

    /**
     * The id goes in unquoted, so "42" becomes helper.cleanNote(42) and the page receives a
     * number.
     */
    public static String buildCleanNoteScript(String noteId) {
        return "helper.cleanNote(" + noteId + ")";
    }

    /**
     * Appended to the engine user agent in setupWebView and sent alone as a header in getHeadMap.
     */
    public static String getUserAgentSuffix() {
        return "readerapp/4.15.0/android";
    }


    /**
     * Java string concatenation of a null token yields "Bearer null" rather than failing.
     */
    public static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        String token = UserSession.getInstance().getApiToken().get();
        headers.put("Authorization", "Bearer " + token);
        headers.put("App-Version", "4.15.0");
        return headers;
    }

    /**
     * A mutable single-entry map; a null key or value is accepted.
     */
    public static Map<String, String> buildSingleMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * A null view or an empty script returns without evaluating, so the callback is never called
     * in those cases.
     */
    public static void notifyTbsScript(com.tencent.smtt.sdk.WebView webView, String script,
                                       com.tencent.smtt.sdk.ValueCallback<String> callback) {
        if (webView == null) {
            return;
        }
        if (Strings.isEmpty(script)) {
            return;
        }
        // The prefix is kept for parity with notifyScript, and as JavaScript it is a label, so the
        // script body still runs.
        String evaluatedScript = JAVASCRIPT_PREFIX + script;
        webView.evaluateJavascript(evaluatedScript, callback);
    }

    /**
     * Must run on the UI thread, as evaluateJavascript requires; the bus handlers above observe on
     * the main thread for this reason.
     */
    public static void notifyScript(WebView webView, String script, ValueCallback<String> callback) {
        if (webView == null) {
            return;
        }
        if (Strings.isEmpty(script)) {
            return;
        }
        String evaluatedScript = JAVASCRIPT_PREFIX + script;
        webView.evaluateJavascript(evaluatedScript, callback);
    }

    /**
     * Both the passed view and the reference are checked, so a view collected between dispatch and
     * handling is skipped.
     */
    public static void onShareSuccess(WebView webView, WeakReference<WebView> webViewRef, String payload) {
        if (webView == null) {
            return;
        }
        WebView currentWeb = webViewRef.get();

        if (currentWeb == null) {
            return;
        }

        // A payload of "1" becomes callbackShareSuccess('{"share_type":"1"}').
        JSONObject json = new JSONObject();
        json.put("share_type", payload);
        String jsonString = json.toJSONString();

        String script = buildShareSuccessScript(jsonString);
        // The page's return value is ignored.
        notifyScript(currentWeb, script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Does nothing unless the last readerapp link dispatched by handleUrl was loginWithCallback
     * and a UserAuthEntity is stored.
     */
    public static void onLoginSuccess(WebView webView, WeakReference<WebView> webViewRef, Object payload) {
        // Every subscribed WebView receives the login event and runs this check on its own.
        if (Strings.isEquals(lastHost, "loginWithCallback")) {
            UserAuthEntity userAuthEntity = UserSession.getInstance().getUserAuth().get();
            if (userAuthEntity != null) {
                JSONObject json = new JSONObject();
                json.put("token", userAuthEntity.getApiToken());
                json.put("is_new_register", userAuthEntity.getIsNewRegister());
                json.put("vip_type", userAuthEntity.getVipType());

                String jsonString = json.toJSONString();

                // If the view is gone, lastHost keeps its value, so a later login event can still
                // reach another page.
                if (webView == null) {
                    return;
                }
                WebView currentWeb = webViewRef.get();

                if (currentWeb == null) {
                    return;
                }

                String script = buildLoginCallbackScript(jsonString);
                // lastHost is cleared in the evaluation callback, so only after the page has run
                // the login script; the returned value itself is ignored.
                notifyScript(currentWeb, script, value -> resetLastHost(value));
            }
        }
    }

    /**
     * Clears the loginWithCallback marker so later login events are not forwarded to the page.
     */
    public static void resetLastHost(String value) {
        lastHost = "";
    }

    /**
     * The payload is ignored; the page only learns that binding succeeded.
     */
    public static void onBindPhoneSuccess(WebView webView, WeakReference<WebView> webViewRef, Object payload) {
        if (webView == null) {
            return;
        }
        WebView currentWeb = webViewRef.get();
        if (currentWeb == null) {
            return;
        }
        String script = buildBindPhoneScript();
        notifyScript(currentWeb, script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    /**
     * Static, so the last page to call this decides which analytics events handleUrl sends for the
     * whole app. Only exact matches with the two page labels in handleUrl trigger tracking.
     */
    public static void setCurrentPage(String page) {
        currentPage = page;
    }
}
