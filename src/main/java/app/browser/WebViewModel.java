/*
 * Hosts a web page inside a list item. It builds the page address from a base URL plus query
 * parameters for the session, the status bar size and, optionally, night mode. It intercepts
 * navigations with custom hosts from the page and turns them into native actions: loading
 * indicators, status bar styling, dialogs, keeping the screen awake, and saving an image. It also
 * pushes native events back into the page as script calls. The constructors compute the decorated
 * address into the observable url. onViewAttached configures the WebView, loads that address and
 * subscribes to login, token-error and payment bus events. Login, token-error and cart flags are
 * shared state that handlePendingEvents consumes and then clears. That happens both when an event
 * arrives and on every resume. onDestroy releases dialogs, helpers, the WebView, the
 * keep-screen-on flag and the share bitmap.
 */
package app.browser;

import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.WebFileChooser;
import app.util.MediaStoreHelper;
import app.util.ScreenUtils2;
import app.util.PermissionRequester;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.span.CloseEventSheetFragment;

import app.router.WebViewHelper;

import com.bumptech.glide.request.FutureTarget;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.WebDialogModel;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.entity.params.DayNightModeEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.newFramework.ui.dialog.MemberJoinDialog;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.util.web.WebNoteDialogUtils;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.CommonHintDialog;
import com.scwang.smartrefresh.header.MaterialHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Bitmaps;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;
import io.galvafen.utils.util.log.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.viewmodel2.TextItemViewModel;
import app.viewmodel2.StatusBarViewModel2;

import app.ui.WebDialogBottomSheet;
import app.ui.PayResultHandler;

import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.common.UriQueryUtils;

import app.router2.PayController;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.BrowserWebViewBinding;

import app.widget.SectionViewModel;

import app.user.UserSession;

import com.gyf.immersionbar.ImmersionBar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The view is a ViewInterface over BrowserWebViewBinding. Through getView().getBinding() it
 * supplies the webView, loadingBar, contentContainer, refreshLayout and overlayView that the
 * methods below use. Most of those methods dereference the binding directly, so they need the view
 * attached.
 */
public class WebViewModel extends BaseViewModel<ViewInterface<BrowserWebViewBinding>> {
    /**
     * Only the value 1 has an effect: a VIP purchase success event then rebuilds the decorated
     * address from currentUrl and reloads the page. Any other value leaves the page as it is after
     * such a purchase.
     */
    public int reloadType;
    /**
     * Receives the isshow, feedId and modelType values, in that order, decoded from a webrecording
     * navigation.
     */
    private Action3<String,String,String> webRecordingCallback;
    /**
     * Appended to both this instance's hash code and the hash carried by an incoming payment
     * callback. A payment event is handled only when the two resulting strings match.
     */
    private long sessionId;
    /**
     * Called with "0" when a page finishes and with "1" from the legacy error callback, so a
     * listener can tell success from failure of a load.
     */
    private Action1<String> loadStatusCallback;

    /**
     * Replaces the property that the chrome client sets to true while progress is between 1 and 99
     * and to false otherwise. A host can pass its own property to observe loading. The field is
     * read at callback time, so replacing it later still takes effect.
     */
    public WebViewModel setLoadingState(RxProperty<Boolean> loadingState) {
        this.loadingState = loadingState;
        return this;
    }

    private RxProperty<Boolean> loadingState = new RxProperty<>(Boolean.FALSE);
    // 弹窗
    private ReusableDialog popDialog;
    /**
     * 页面是否关注购物车变化
     */
    private boolean shoppingCartChanged;
    /**
     * 延迟更新购物车
     */
    private boolean cartChangedPending;

    /**
     * loginSuccess and tokenError are set in opposite ways by the two bus handlers.
     * handlePendingEvents gives login priority and resets both when it finishes.
     */
    private boolean loginSuccess;
    private boolean tokenError;

    public WebViewModel setTag(String tag) {
        this.tag = tag;
        return this;
    }

    private String tag;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_browser_web_view;
    }
    public boolean isProgressHidden() {
        return progressHidden;
    }

    public WebViewModel setProgressHidden(boolean progressHidden) {
        this.progressHidden = progressHidden;
        return this;
    }

    /**
     * When true, setProgressBarVisibility ignores the requested value and hides the bar with GONE.
     */
    private boolean progressHidden;

    public boolean isSslCheckEnabled() {
        return sslCheckEnabled;
    }

    public WebViewModel setSslCheckEnabled(boolean sslCheckEnabled) {
        this.sslCheckEnabled = sslCheckEnabled;
        return this;
    }

    /**
     * Defaults to true, which leaves SSL errors to the default WebViewClient handling. When false,
     * onReceivedSslError calls handler.proceed() and the load continues.
     */
    private boolean sslCheckEnabled = true;

    public void setUrl(ObservableField<String> url) {
        this.url = url;
    }

    /**
     * Holds the fully decorated address. loadUrlWithParams writes it, and initWebView, refresh,
     * reloadPage and onVipBuySuccess read it for loading.
     */
    private ObservableField<String> url = new ObservableField<>();

    /**
     * Base address used whenever the decorated one is rebuilt. onPageFinished overwrites it with
     * the WebView's actual URL while needReload is true, and a token error strips its query
     * string.
     */
    private String currentUrl = "";

    /**
     * Optional client supplied by the host. When it is set, initWebView uses it instead of
     * createWebViewClient(), so none of the custom-host handling below runs.
     */
    private WebViewClient webViewClient;

    public WebViewModel setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    /**
     * True until a main-frame error occurs. On page finish, true hides the retry container and
     * records the loaded URL; false keeps the container visible. refresh() sets it back to true
     * while the activity is alive.
     */
    private boolean needReload = true;

    /**
     * Tracks whether this model itself added FLAG_KEEP_SCREEN_ON. The flag is then added or
     * cleared only once per change, and clearScreenFlags removes it on destroy.
     */
    private boolean keepScreenOn = false;

    public ObservableField<String> getUrl() {
        return url;
    }

    private PermissionRequester permissionHelper;

    /**
     * Created lazily by onShowFileChooser the first time the page asks for a file, and then
     * reused. onActivityResult forwards results to it, and onDestroy releases it.
     */
    private WebFileChooser fileChooser;

    /**
     * Receives true when a webReturn navigation carries info=1 and false for any other value or a
     * missing value.
     */
    private Action1<Boolean> webReturnCallback;

    public WebViewModel useNativeVipPop(boolean useNativeVipPop) {
        this.useNativeVipPop = useNativeVipPop;
        return this;
    }

    /**
     * Decides how a webVipModalView payload is handled. False stores it in preferences and marks
     * the member dot on MainActivity. True clears the stored payload and shows the member join
     * dialog at once.
     */
    private boolean useNativeVipPop = false;
    /**
     * Runs after a successful payment only when the callback's buy type is "giveGift".
     */
    private Action0 giveGiftAction; // 付款成功之后单独处理赠送

    public WebViewModel setGiveGiftAction(Action0 giveGiftAction) {
        this.giveGiftAction = giveGiftAction;
        return this;
    }

    /**
     * 横向渐显边界
     */
    private boolean horizontalFading;
    /**
     * 竖向渐显边界
     */
    private boolean verticalFading;
    /**
     * 刷新标志
     */
    private boolean refreshEnabled;

    /**
     * The title bar's first body item, if it is a TextItemViewModel, receives page titles. set_bar
     * navigations also show or hide its header.
     */
    public WebViewModel setTitleBar(SectionViewModel titleBar) {
        this.titleBar = titleBar;
        return this;
    }

    private SectionViewModel titleBar;

    /**
     * The nav bar's top padding is switched between 8 and 0 by set_bar navigations, depending on
     * whether the title header is hidden.
     */
    public WebViewModel setNavBar(StatusBarViewModel2 navBar) {
        this.navBar = navBar;
        return this;
    }

    /**
     * Read only in onViewAttached, so it has to be set before the view attaches to take effect.
     */
    public WebViewModel setVerticalFading(boolean verticalFading) {
        this.verticalFading = verticalFading;
        return this;
    }

    private StatusBarViewModel2 navBar;

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * Read by initRefresh at attach time to enable the pull-to-refresh header. It is also read by
     * the page-finish and error callbacks, which call finishLoadMore on the refresh layout.
     */
    public WebViewModel setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    public boolean isHorizontalFading() {
        return horizontalFading;
    }

    /**
     * Like the vertical setting, this is applied to the WebView only in onViewAttached.
     */
    public WebViewModel setHorizontalFading(boolean horizontalFading) {
        this.horizontalFading = horizontalFading;
        return this;
    }

    public boolean isVerticalFading() {
        return verticalFading;
    }

    public WebViewModel setReloadType(int reloadType) {
        this.reloadType = reloadType;
        return this;
    }

    public WebViewModel setSessionId(long sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    private String initialUrl;
    /**
     * When true, loadUrlWithParams adds the night parameter to the address, and
     * setDayNightModeThings rebuilds the address instead of calling the page's changeMode script.
     */
    private boolean dayNightMode;
    public WebViewModel setDayNightMode(boolean dayNightMode) {
        this.dayNightMode = dayNightMode;
        return this;
    }

    /**
     * On an empty URL this shows a toast and returns, leaving url unset. initWebView then hides
     * the progress bar and never configures or loads the WebView. The toast is wrapped so that a
     * failure while showing it cannot break construction.
     */
    public WebViewModel(String url) {
        if (Strings.isEmpty(url)) {
            try {
                ToastHelper.showMessage(AppContext.getApp(), "地址为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        this.initialUrl = url;
        this.currentUrl = url;
        // Only builds the decorated address into url. The WebView itself loads it later in
        // initWebView, once the view attaches.
        loadUrlWithParams(url);
    }

    private MemberJoinDialog memberJoinDialog;

    private boolean imageDownloading;

    /**
     * Same flow as the single-argument constructor, but it sets dayNightMode before building the
     * address, so the night parameter is included in the first load.
     */
    public WebViewModel(String url,boolean isNight) {
        if (Strings.isEmpty(url)) {
            try {
                ToastHelper.showMessage(AppContext.getApp(), "地址为空");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        this.initialUrl = url;
        this.currentUrl = url;
        this.dayNightMode = isNight;
        loadUrlWithParams(url);
    }

    /**
     * Loads the page first, then subscribes to bus events bound to this model. Clicking the retry
     * container calls refresh(). Fading edges and the refresh layout are applied from the flags
     * set before attach.
     */
    @Override
    public void onViewAttached(View view) {
        initWebView(getWebView());
        subscribeLoginEvent();
        subscribeTokenError();
        subscribePayEvents();
        getView().getBinding().contentContainer.setOnClickListener(this::onButtonClick);
        getView().getBinding().webView.setHorizontalFadingEdgeEnabled(horizontalFading);
        getView().getBinding().webView.setVerticalFadingEdgeEnabled(verticalFading);
        initRefresh();
    }

    /**
     * Returns null when no view is attached. refresh, reloadPage and the purchase handlers use the
     * result without a null check, so they need the view attached.
     */
    public WebView getWebView() {
        if (isAttach()) {
            return getView().getBinding().webView;
        }
        return null;
    }

    /**
     * Returns the context's Activity only when it is neither finishing nor destroyed. Window and
     * dialog work below goes through this check, and the callers return early on null.
     */
    @Nullable
    private Activity getHostActivity() {
        Context ctx = getContext();
        if (!(ctx instanceof Activity)) {
            return null;
        }
        Activity host = (Activity) ctx;
        if (host.isFinishing() || host.isDestroyed()) {
            return null;
        }
        return host;
    }

    /**
     * Runs six seconds after show_loading_delay. By then the binding or activity may be gone, so
     * each step is checked again before the host's loading indicator is hidden.
     */
    private void hideLoadingDelayed() {
        if (!isViewBindingValid() || getView().getBinding().webView == null) {
            return;
        }
        Context ctx = getView().getBinding().webView.getContext();
        if (!(ctx instanceof Activity)) {
            return;
        }
        Activity host = (Activity) ctx;
        if (host.isDestroyed()) {
            return;
        }
        try {
            if (host instanceof MaterLoaingInterface) {
                MaterLoaingInterface loading = (MaterLoaingInterface) host;
                loading.hideMaterLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true on every path, so the navigation is consumed whether or not an indicator
     * appears. The delayed hide is posted only when the host activity implements
     * MaterLoaingInterface.
     */
    private boolean showLoadingWithDelay() {
        if (!isViewBindingValid() || getView().getBinding().webView == null) {
            return true;
        }
        WebView webView = getView().getBinding().webView;
        Context ctx = webView.getContext();
        if (!(ctx instanceof Activity)) {
            return true;
        }
        Activity host = (Activity) ctx;
        if (host.isDestroyed()) {
            return true;
        }
        if (host instanceof MaterLoaingInterface) {
            try {
                MaterLoaingInterface loading = (MaterLoaingInterface) host;
                loading.showMaterLoading(host, getStrings(R.string.loading));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Hides the indicator after 6000 ms even if the page never asks for it to be hidden.
            webView.postDelayed(this::hideLoadingDelayed, 6000);
        }
        return true;
    }

    // 日志中去掉查询参数，避免输出登录凭证
    private static String stripQuery(String link) {
        if (link == null) {
            return null;
        }
        int index = link.indexOf('?');
        return index >= 0 ? link.substring(0, index) : link;
    }

    /**
     * Each navigation URL is tested against a redirect_url parameter and then a series of custom
     * hosts under the bramevio scheme. Most matches return true so the WebView does not load the
     * custom URL. Anything unmatched falls through to WebViewHelper.handleUrl, whose return value
     * decides whether the load is consumed.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.v("aptx", "onbrowserweb_url="+stripQuery(url));
                Uri parse = Uri.parse(url);
                // 带 redirect_url 参数时在新的浏览页打开
                if (parse.getHost() != null) {
                    // This check comes before the scheme checks. Any URL that has a host and a
                    // non-empty redirect_url, custom scheme or not, opens the decoded value in a
                    // new browser page and cancels this navigation.
                    String param = parse.getQueryParameter("redirect_url");

                    if(!TextUtils.isEmpty(param)){
                        try {
                            // If decoding throws, param keeps its raw, still-encoded value and is
                            // opened as is.
                            param=URLDecoder.decode(param, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        BrowserActivity.start(AppManager.currentActivity(), "", param);
                        return true;
                    }

                }
                // The record parameter is decoded from base64 into a JSON string map. The callback
                // fires only for a map with exactly three entries. Otherwise the URL continues
                // through the later checks and can reach handleUrl.
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "webrecording")) {
                    String param = parse.getQueryParameter("record");
                    if(webRecordingCallback!=null&&!TextUtils.isEmpty(param)){
                        String decodeInfo = WebViewHelper.decodeBase64Param(param);
                        Map<String, String> infoMap = new Gson().fromJson(decodeInfo, new TypeToken<HashMap<String, String>>() {
                        }.getType());
                        if (infoMap != null && infoMap.size() == 3) {
                            String isShow = infoMap.get("isshow");
                            String feedId = infoMap.get("feedId");
                            String pageType = infoMap.get("modelType");
                            if(webRecordingCallback!=null){
                                webRecordingCallback.call(isShow,feedId,pageType);
                                return true;
                            }
                        }
                    }
                }

                // Subscribes to cart-change events and marks the page as interested, but does not
                // return. The URL therefore keeps going through the remaining checks and finally
                // reaches handleUrl.
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "shoppingcart")) {
                    subscribeShoppingCartEvent();
                    shoppingCartChanged = true;
                }


                // unlock=1 keeps the screen on; any other value, including none, clears the flag
                // if this model set it.
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "wakeLock")) {
                    String param = parse.getQueryParameter("unlock");
                    boolean unlock = TextUtils.equals("1", param);
                    setKeepScreenOn(unlock);
                    return true;
                }

                // setStatusBarStyle returns true whether or not config_info is present, so this
                // navigation is always consumed.
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "set_bar") ) {
                    String param = parse.getQueryParameter("config_info");
                    Log.v("aptx","set_bar");
                    return setStatusBarStyle(view, param);
                }

                // Casts the WebView's context to Activity and finishes it, closing the whole page
                // host.
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "closeH5Web") ) {
                    ((Activity)view.getContext()).finish();
                    return true;
                }

                // Consumed even when no callback is registered, so the page never navigates to
                // this URL.
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "webReturn") ) {
                    if (webReturnCallback != null) {
                        String param = parse.getQueryParameter("info");
                        webReturnCallback.call(TextUtils.equals("1", param));
                    }
                    return true;
                }

                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "popmsg") ) {
                    // The payload is the raw text after the first "msg_info=", not a
                    // getQueryParameter value. It is therefore not URL-decoded before base64
                    // decoding. An empty decode result falls through to the later checks.
                    String param = url.split("msg_info=")[1];
                    String result = WebViewHelper.decodeBase64Param(param);
                    if (!TextUtils.isEmpty(result)) {
                        WebPopBean webPopBean = Gsons.fromJson(result, WebPopBean.class);
                        showPopup(webPopBean, null);
                        return true;
                    }
                }

                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "webVipModalView") ) {
                    String param = url.split("vip_pop_data=")[1];
                    String result = WebViewHelper.decodeBase64Param(param);
                    if (!TextUtils.isEmpty(result)) {
                        // Without the native pop, the payload is kept in preferences for later use
                        // and the main screen's member dot is shown. With it, the stored payload
                        // is cleared and the dialog is shown right away.
                        if(!useNativeVipPop){
                            Context ctx = getContext();
                            if (ctx instanceof MainActivity) {
                                ((MainActivity) ctx).setMemberDotVisibility(View.VISIBLE);
                            }
                            AppPrefs.getInstance().saveString("MEMBER_GROUP_POP", result);
                        } else{
                            AppPrefs.getInstance().saveString("MEMBER_GROUP_POP", "");
                            VipPopEntity vipPopEntity = Gsons.fromJson(result, VipPopEntity.class);
                            showMemberJoinDialog(vipPopEntity);
                        }
                        return true;
                    }
                }

                // Shows the host's loading indicator with no scheduled hide, unlike
                // show_loading_delay.
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "show_loading") ) {
                    try {
                        Context ctx = view.getContext();
                        if (ctx instanceof MaterLoaingInterface) {
                            MaterLoaingInterface loaingInterface = (MaterLoaingInterface) ctx;
                            loaingInterface.showMaterLoading(getContext(), getStrings(R.string.loading));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (parse.getScheme() != null && parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "show_loading_delay") ) {
                    return showLoadingWithDelay();
                }

                // A new WebNoteDialogUtils handles each such navigation, and its result decides
                // whether the load is consumed.
                if(parse.getScheme() != null&& parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "webNote")) {
                    WebNoteDialogUtils util = new WebNoteDialogUtils(getContext());
                    return util.handleUrl(view, url, true,true,WebViewModel.this);
                }
                if(parse.getScheme() != null&& parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "webModalView")) {
                    String param = parse.getQueryParameter("modal_info");
                    // An empty or undecodable modal_info is still consumed, so nothing loads and
                    // no dialog appears.
                    String result = WebViewHelper.decodeBase64Param(param);
                    if (TextUtils.isEmpty(result)) {
                        return true;
                    }
                    WebDialogModel webDialogModel= Gsons.fromJson(result, WebDialogModel.class);
                    showWebPicDialog(webDialogModel);
                    return true;
                }

                if(parse.getScheme() != null&& parse.getScheme().equals("bramevio") && TextUtils.equals(parse.getHost(), "webDownloadImg")) {
                    String param = parse.getQueryParameter("imgUrl");
                    // The decoded image URL starts the download, permission and save-to-gallery
                    // chain in downloadImage.
                    String result = WebViewHelper.decodeBase64Param(param);
                    downloadImage(result);
                    return true;
                }

                return WebViewHelper.handleUrl(url,true,WebViewModel.this);
            }

            // Passes the raw URL, query included, to a BrowserActivity host so it knows which link
            // is showing.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.e("onDefaultWebViewClient:" + "onPageStarted:"+stripQuery(url));
                Context ctx = getContext();
                if (ctx instanceof BrowserActivity) {
                    BrowserActivity browserActivity = (BrowserActivity) ctx;
                    browserActivity.setLinkUrl(url);
                }
            }

            // Reports "0" to the load listener, updates the retry container, ends any load-more
            // state, hides the progress bar, and then sends the current dark-mode setting to the
            // page.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.e("onDefaultWebViewClient:" + "url:" + stripQuery(url));
                if (loadStatusCallback != null) {
                    loadStatusCallback.call("0");
                }
                // needReload still true means no main-frame error since the last refresh. The
                // retry container is hidden, and the URL the WebView actually ended on, after
                // redirects, becomes the base for later rebuilds.
                if (needReload) {
                    getView().getBinding().contentContainer.setVisibility(View.GONE);
                    currentUrl = view.getUrl();
                } else {
                    getView().getBinding().contentContainer.setVisibility(View.VISIBLE);
                }
                if(refreshEnabled){
                    getView().getBinding().refreshLayout.finishLoadMore();
                }
                setProgressBarVisibility(View.GONE);
                if (isViewBindingValid() && getWebView() != null) {
                    DayNightModeEntity dayNightModeEntity = new DayNightModeEntity();
                    String darkMode = isBooleanNight ? "1" : "0";
                    dayNightModeEntity.setDarkMode(darkMode);
                    String json = Gsons.toJson(dayNightModeEntity);
                    // Inner quotes are escaped and the whole JSON is wrapped in quotes. For JSON
                    // like {"k":"1"} the script becomes changeMode("{\"k\":\"1\"}"), so the page
                    // receives a JSON string, not an object.
                    json = json.replace("\"", "\\\"");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("\"");
                    stringBuilder.append(json);
                    stringBuilder.append("\"");
                    json = stringBuilder.toString();
                    String scriptStr = "changeMode(" + json + ")";
                    WebViewHelper.notifyScript(getWebView(), scriptStr, null);
                }
            }

            // This legacy overload reports "1" to the load listener. It does not touch the retry
            // container; the request-based overload below handles that.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("onDefaultWebViewClient:" + "onReceivedError:" +stripQuery(failingUrl));
                if (loadStatusCallback != null) {
                    loadStatusCallback.call("1");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (sslCheckEnabled) {
                    super.onReceivedSslError(view, handler, error);
                } else {
                    handler.proceed();
                }
            }

            // Only main-frame failures show the retry container and clear needReload, so the
            // onPageFinished that follows keeps the container visible. Failures of subresources
            // leave the page as shown.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    getView().getBinding().contentContainer.setVisibility(View.VISIBLE);
                    needReload = false;
                }
                if(refreshEnabled){
                    getView().getBinding().refreshLayout.finishLoadMore();
                }
            }

        };
    }

    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress from 1 to 99 shows the bar and marks loading. A value of 0 or 100 hides
                // the bar with INVISIBLE, which keeps its layout space, and clears the loading
                // flag.
                if (newProgress > 0 && newProgress < 100) {
                    setProgressBarVisibility(View.VISIBLE);
                    setProgressBarVisibility(newProgress);
                    loadingState.set(true);
                } else {
                    setProgressBarVisibility(View.INVISIBLE);
                    loadingState.set(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(titleBar != null) {
                    List<BaseViewModel> bodyItems= titleBar.getBodyItems();
                    if(bodyItems == null || bodyItems.isEmpty()) {
                        return;
                    }
                    BaseViewModel target= bodyItems.get(0);
                    if(target instanceof TextItemViewModel){
                        if(!TextUtils.isEmpty(title)){
                            if (view.getUrl() != null && !view.getUrl().contains(title) && !title.contains("http://") && !title.contains("https://")) {
                                TextItemViewModel textItemViewModel=(TextItemViewModel)target;
                                // Titles containing any of these error-page phrases are skipped,
                                // so the bar keeps its previous text when a load fails.
                                if (!title.contains("网页") && !title.contains("网页无法") &&
                                        !title.contains("页面无法") && !title.contains("无法打开")) {
                                    textItemViewModel.getText().set(title);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returns false, which lets the WebView cancel the request, when the context is
                // not a FragmentActivity. Otherwise one chooser is built once and reused for later
                // requests.
                if (fileChooser == null) {
                    Context ctx = getContext();
                    if (!(ctx instanceof FragmentActivity)) {
                        return false;
                    }
                    FragmentActivity activity = (FragmentActivity) ctx;
                    fileChooser = new WebFileChooser(activity);
                }
                return fileChooser.showFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };
    }

    private void initWebView(WebView webView) {
        if(!isAttach()) {
            return;
        }
        // An empty address hides the progress bar and skips setup entirely, so no clients are
        // installed on the WebView in that case.
        if (url == null || TextUtils.isEmpty(url.get())) {
            setProgressBarVisibility(View.GONE);
        }else {
            setProgressBarVisibility(View.VISIBLE);
            WebViewClient client = webViewClient != null ? webViewClient : createWebViewClient();
            WebViewHelper.setupWebView(webView, client, createChromeClient());
            onViewReady();
            Map<String,String> headers = WebViewHelper.getHeadMap();
            // The headers from buildHeaders are added over those from getHeadMap, so on a
            // duplicate key the buildHeaders value is the one sent.
            headers.putAll(WebViewHelper.buildHeaders());
            webView.loadUrl(url.get()==null?"":url.get(), headers);
        }
    }

    /**
     * Hook for subclasses, called after the clients are installed and before the first loadUrl.
     */
    protected void onViewReady() {
    }

    /**
     * Load-more is always disabled. The Material header and pull-to-refresh are enabled only when
     * refreshEnabled is true. The refresh listener is attached in both cases and calls refresh().
     */
    private void initRefresh() {
        getView().getBinding().refreshLayout.setEnableLoadMore(false);

        if(refreshEnabled){
            MaterialHeader header = new MaterialHeader(getView().getBinding().refreshLayout.getContext());
            header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
            getView().getBinding().refreshLayout.setRefreshHeader(header);
            getView().getBinding().refreshLayout.setEnableRefresh(true);
        }else{
            getView().getBinding().refreshLayout.setEnableRefresh(false);
        }
        getView().getBinding().refreshLayout.setOnRefreshListener(this::onRefresh);//刷新监听
    }

    /**
     * Besides the View visibility constants, the chrome client also passes the raw progress value
     * through here. With progressHidden set, every request turns into GONE.
     */
    public void setProgressBarVisibility(int visibility) {
        if (!progressHidden) {
            getProgressBar().setVisibility(visibility);
        } else {
            getProgressBar().setVisibility(View.GONE);
        }
    }

    /**
     * 进度条
     */
    private ProgressBar getProgressBar() {
        return getView().getBinding().loadingBar;
    }

    /**
     * config_info is base64 JSON with isStatusBarLightColor and isNavBarAlpha. Example:
     * {"isStatusBarLightColor":"true","isNavBarAlpha":"true"} turns the dark status bar font off,
     * hides the title header and gives the nav bar 8 of top padding. Any other values show the
     * header and reset the padding to 0. Both branches return true, so the navigation is consumed.
     */
    private boolean setStatusBarStyle(WebView webView, String param) {
        if (!TextUtils.isEmpty(param)) {
            String decodeInfo = WebViewHelper.decodeBase64Param(param);
            Map<String, String> infoMap = new Gson().fromJson(decodeInfo, new TypeToken<HashMap<String, String>>() {
            }.getType());
            String isColorLight = infoMap.get("isStatusBarLightColor");
            String isNavBarAlpha = infoMap.get("isNavBarAlpha");
            boolean hide = TextUtils.equals(isNavBarAlpha, "true");
            boolean value = !TextUtils.equals(isColorLight, "true");
            ImmersionBar.with((Activity) webView.getContext()).statusBarDarkFont(value).init();
            if (titleBar != null && navBar != null) {
                if (hide) {
                    titleBar.getBuilder().setHeaderVisible(false);
                    // The view model is bound to the binding again after the builder changes, so
                    // the layout picks up the new header visibility.
                    titleBar.getView().getBinding().setViewModel(titleBar);
                    navBar.setPaddingTop(8);
                    navBar.getView().getBinding().setViewModel(navBar);
                } else {
                    titleBar.getBuilder().setHeaderVisible(true);
                    titleBar.getView().getBinding().setViewModel(titleBar);
                    navBar.setPaddingTop(0);
                    navBar.getView().getBinding().setViewModel(navBar);
                }
            } else if (titleBar != null) {
                if (hide) {
                    titleBar.getBuilder().setHeaderVisible(false);
                    titleBar.getView().getBinding().setViewModel(titleBar);
                } else {
                    titleBar.getBuilder().setHeaderVisible(true);
                    titleBar.getView().getBinding().setViewModel(titleBar);
                }
            } else if (navBar != null) {
                if (hide) {
                    navBar.setPaddingTop(8);
                    navBar.getView().getBinding().setViewModel(navBar);
                } else {
                    navBar.setPaddingTop(0);
                    navBar.getView().getBinding().setViewModel(navBar);
                }
            }
            return true;
        } else {
            return true;
        }
    }

    public String stripScheme(String url) {
        url = url.replace("https://", "");
        url = url.replace("http://", "");
        return url;
    }

    /**
     * These empty static methods serve as result callbacks for WebViewHelper.notifyScript, so the
     * script results are received and discarded.
     */
    public static void onSendResult(String param) {
    }

    public static void onLogoutResult(String param) {
    }

    public static void onUserInfoSent(String param) {

    }

    public static void onShoppingResult(String param){


    }

    public static void onFailResult(String param) {
    }

    public static void onSuccessResult(String param) {
    }


    /**
     * Handled on the main thread and bound to this view model's lifecycle, so the subscription
     * ends with the view model.
     */
    private void subscribeLoginEvent() {
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * Public entry point that sends a payment callback's JSON to the page through the pay-info
     * script.
     */
    public void sendPayResult(final H5PayCallBack callBack) {
        WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildPayInfoScript(callBack.toJson()), WebViewModel::onSendResult);
    }

    public void refresh(){
        // needReload is reset only while the WebView exists and the activity is alive, so a later
        // error can show the retry container again.
        if(getView().getBinding().webView!=null&&getContext() instanceof Activity &&!((Activity)getContext()).isDestroyed()){
            needReload = true;
        }
        if (url != null) {
            // Clearing first means the next set differs from the current value, so the
            // ObservableField notifies observers even when the rebuilt address is unchanged.
            url.set("");
        }
        loadUrlWithParams(currentUrl);
        getWebView().onResume();
        // Unlike initWebView, this load sends only the getHeadMap headers, without the
        // buildHeaders extras.
        getWebView().loadUrl(url == null || url.get()==null?"":url.get(), WebViewHelper.getHeadMap());
    }

    /**
     * Sets both base fields even when the address is empty. An empty address shows a toast and
     * leaves url as it was. Nothing is loaded here; only url changes, and loading is left to
     * whoever reads it.
     */
    public WebViewModel reloadUrl(String url){
        this.initialUrl = url;
        this.currentUrl = url;
        if (Strings.isEmpty(url)) {
            ToastHelper.showMessage(getContext(), "地址为空");
            return this;
        }
        loadUrlWithParams(url);
        return this;
    }

    /**
     * Rebuilds and reloads from currentUrl like refresh(), but leaves needReload as it is.
     */
    public void reloadPage() {
        if (url != null) {
            url.set("");
        }
        loadUrlWithParams(currentUrl);
        getWebView().onResume();
        getWebView().loadUrl(url == null || url.get()==null?"":url.get(), WebViewHelper.getHeadMap());
    }

    /**
     * Starts from the address's own query parameters. It adds or strips the session parameters,
     * adds the status bar height in pixels and the screen width, and optionally the night flag. It
     * then merges these back into the address and sets url.
     */
    private void loadUrlWithParams(String url) {
        HashMap<String, String> params = UriQueryUtils.parseQueryParams(url);
        UserSession userSession = UserSession.getInstance();
        if (userSession.getLoggedIn().get()) {
            // URL_SAFE avoids '+' and '/' in the query. Without NO_WRAP, Base64 adds line breaks,
            // which the replaceAll below removes. Example: token "abc" encodes to "YWJj\n" and is
            // sent as "YWJj".
            String base64Token = Base64.encodeToString(userSession.getApiToken().get().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
            String base64UserId = Base64.encodeToString(userSession.getUserId().get().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
            if (!TextUtils.isEmpty(base64Token)) {
                params.put("base64_token", base64Token.replaceAll("[\n\r]", ""));
            }
            if (!TextUtils.isEmpty(base64UserId)) {
                params.put("uid", base64UserId.replaceAll("[\n\r]", ""));
            }
            RxProperty<UserEntity> userEntity = UserSession.getInstance().getUserEntity();
            if (userEntity != null && userEntity.get() != null) {
                UserEntity entity = userEntity.get();
                if (!TextUtils.isEmpty(entity.getVipType())) {
                    params.put("vip_type", entity.getVipType());
                }
            }
        } else {
            // The base address may have been taken from a loaded URL that already carries these
            // parameters. Removing them keeps a logged-out rebuild from reusing the earlier
            // values.
            params.remove("base64_token");
            params.remove("uid");
            params.remove("vip_type");
        }
        params.put("kStatusBarHeight", String.valueOf(getStatusBarHeight()));
        params.put("StatusBarWidth", String.valueOf(ScreenUtils2.getScreenWidth(AppContext.getAppContext())));
        String newUrl;
        if(dayNightMode){
            newUrl = UriQueryUtils.mergeQueryParams(url, addNightParam(params));
        }else{
            newUrl = UriQueryUtils.mergeQueryParams(url, params);
        }
        this.url.set(newUrl);
    }

    /**
     * Dismisses any previous member dialog first, so only one is open. A null entity does nothing.
     * The context is cast to Activity.
     */
    private void showMemberJoinDialog(VipPopEntity vipPopEntity) {
        if (vipPopEntity == null) {
            return;
        }
        if (memberJoinDialog != null) {
            try {
                memberJoinDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        memberJoinDialog = new MemberJoinDialog((Activity) getContext(), vipPopEntity);
        memberJoinDialog.show();
    }

    /**
     * Each cart-change event only marks a change as pending. The page's cart is refreshed on the
     * next handlePendingEvents run.
     */
    private void subscribeShoppingCartEvent() {
        RxBus.getDefault().receiveEvent(String.class, "event_shoppcart_change")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onShoppingCartChange)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subShoppingcartChange--"));
    }


    /**
     * Token errors are handled on the main thread by onTokenError. Unlike the other subscriptions,
     * this one is not composed with the view model lifecycle binding.
     */
    private void subscribeTokenError() {
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    /**
     * Not called from onViewAttached; a host has to call it to get note updates. Non-null events
     * that pass isNoteUpdateValid go to onNoteUpdate on the main thread.
     */
    public void subscribeNoteUpdateEvent() {
        RxBus.getDefault().receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(this::isNoteUpdateValid)
                .doOnNext(this::onNoteUpdate)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subWebViewEvent--"));
    }

    /**
     * Accepts an update only while a WebView is attached and the update carries a note bean. The
     * article id is read, but it does not affect the result.
     */
    private Boolean isNoteUpdateValid(WebViewUpdateBean updateBean) {
        if (getWebView() == null) {
            return false;
        }
        if (updateBean == null) {
            return false;
        }
        updateBean.getArticleId();
        return updateBean.getNoteBean() != null;
    }

    /**
     * Shows a hint only while the BrowserActivity host is resumed: change type 1 or 2 gets the
     * submit-success hint and type 3 gets the delete-success hint. The note script is sent to the
     * page either way. checkNull runs on the note before the script is built.
     */
    private void onNoteUpdate(WebViewUpdateBean updateBean) {
        if (updateBean == null) {
            return;
        }
        NoteBean noteBean = updateBean.getNoteBean();
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Context ctx = getContext();
        if (!(ctx instanceof BrowserActivity)) {
            return;
        }
        BasePlayerVMActivity activity = (BrowserActivity) ctx;
        if (activity.isActivityResumed()) {
            int changeType = updateBean.getChangeType();
            if (changeType == 1 || changeType == 2) {
                new CommonHintDialog(activity).setShowCancel(true).setHintRes(R.string.lable_submit_suc)
                        .setShowClose(false).show();
            } else if (changeType == 3) {
                new CommonHintDialog(activity).setShowCancel(true).setHintRes(R.string.label_del_note_suc)
                        .setShowClose(false).show();
            }
        }
        noteBean.checkNull();
        WebViewHelper.notifyScript(webView, WebViewHelper.buildNoteScript(noteBean), null);
    }

    /**
     * Three subscriptions, all bound to the lifecycle: H5 payment requests, course purchase
     * success, and VIP purchase success.
     */
    private void subscribePayEvents() {
        //H5支付
        RxBus.getDefault().receiveEvent(H5PayCallBack.class, "EVENT_H5PAY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5PayCallBack>() {
                    @Override
                    public void call(final H5PayCallBack callBack) {
                        //需要绑定手机号时先进入绑定流程
                        if (UserSession.getInstance().getUserAuth().get() != null
                                && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                                && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                            return;
                        }
                        // Example: hash code 12345 and sessionId 7 give "123457". A callback whose
                        // hash is 12345 gives the same string and is handled, while callbacks
                        // meant for other instances are ignored.
                        int hash = WebViewModel.this.hashCode();
                        String hashs = "" + hash + sessionId;
                        String hashCallBack = "" + callBack.getHash() + sessionId;

                        if (!TextUtils.equals(hashs, hashCallBack))
                            return;

                        // Types "1" and "2" use the target id as both content id and album id.
                        // They also pass the content ids, gift id and the not-close flag.
                        if ("1".equals(callBack.getGoodsType()) || "2".equals(callBack.getGoodsType())) {
                            PayfeeParams payfeeParams = new PayfeeParams();
                            payfeeParams.setGoodsType(callBack.getGoodsType()).setContentId(callBack.getTargetId())
                                    .setContentIds(callBack.getContentIds())
                                    .setAlbumId(callBack.getTargetId()).setGiftId(callBack.getGiftId())
                                    .setIsNotClose(callBack.getIsNotClose());
                            PayController.getInstance(getContext()).getPayfee(payfeeParams, new PayResultHandler(getContext()) {
                                @Override
                                public void onPayFail() {
                                    super.onPayFail();
                                }

                                @Override
                                public void onPaySuccess() {
                                    super.onPaySuccess();
                                }

                                @Override
                                public void onPayFail(String errorMessage) {
                                    super.onPayFail(errorMessage);
                                    callBack.setStatus("failed");
                                    // On failure the error message goes into the order number
                                    // field, and the callback JSON with status "failed" is sent to
                                    // the page.
                                    callBack.setOrderNumber(errorMessage);
                                    WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildPayInfoScript(callBack.toJson()), WebViewModel::onFailResult);
                                }

                                @Override
                                public void onPaySuccess(String orderNumber, PayEntity payEntity) {
                                    super.onPaySuccess(orderNumber, payEntity);
                                    // On success the gift action runs if needed, the payment is
                                    // tracked when details are present, and the callback is marked
                                    // "success" with the order number. A temporary gift id is
                                    // attached when available before the JSON goes to the page.
                                    if ("giveGift".equals(callBack.getBuyType()) && giveGiftAction != null) {
                                        giveGiftAction.call();
                                    }
                                    if (payEntity != null) {
                                        EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(), payEntity.getOrderNumber(),
                                                payEntity.getOrderSubject(), payEntity.getNeedPayPrice());
                                    }
                                    callBack.setStatus("success");
                                    callBack.setOrderNumber(orderNumber);
                                    if(payEntity != null && !TextUtils.isEmpty(payEntity.getTempGiftId())){
                                        callBack.setCustomGiftId(payEntity.getTempGiftId());
                                    }
                                    WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildPayInfoScript(callBack.toJson()), WebViewModel::onSuccessResult);
                                }
                            }, null);
                        } else if ("4".equals(callBack.getGoodsType())) {
                            // Type "4" sends only the goods type and target id, with no gift,
                            // content list or not-close flag. Its results are reported to the page
                            // the same way as types 1 and 2.
                            PayfeeParams payfeeParams = new PayfeeParams();
                            payfeeParams.setGoodsType(callBack.getGoodsType()).setContentId(callBack.getTargetId())
                                    .setAlbumId(callBack.getTargetId());
                            PayController.getInstance(getContext()).getPayfee(payfeeParams, new PayResultHandler(getContext()) {
                                @Override
                                public void onPayFail(String errorMessage) {
                                    super.onPayFail(errorMessage);
                                    callBack.setStatus("failed");
                                    callBack.setOrderNumber(errorMessage);
                                    WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildPayInfoScript(callBack.toJson()), WebViewModel::onFailResult);
                                }

                                @Override
                                public void onPaySuccess(String orderNumber, PayEntity payEntity) {
                                    super.onPaySuccess(orderNumber, payEntity);
                                    if ("giveGift".equals(callBack.getBuyType()) && giveGiftAction != null) {
                                        giveGiftAction.call();
                                    }
                                    if (payEntity != null) {
                                        EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(), payEntity.getOrderNumber(),
                                                payEntity.getOrderSubject(), payEntity.getNeedPayPrice());
                                    }
                                    callBack.setStatus("success");
                                    callBack.setOrderNumber(orderNumber);
                                    if(payEntity != null && !TextUtils.isEmpty(payEntity.getTempGiftId())){
                                        callBack.setCustomGiftId(payEntity.getTempGiftId());
                                    }
                                    WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildPayInfoScript(callBack.toJson()), WebViewModel::onSuccessResult);
                                }

                                @Override
                                public void onPayFail() {
                                    super.onPayFail();
                                }

                                @Override
                                public void onPaySuccess() {
                                    super.onPaySuccess();
                                }
                            }, null);
                        } else if("7".equals(callBack.getGoodsType())){
                            // 类型7不在这里支付
                        }else {
                            // Other goods types pass the callback's parameter map through. They
                            // add a gift id if present, the content id for type "9", and a
                            // coupon_code_id from the map for types "8" and "22".
                            ArrayMap<String,String> mParams = callBack.getmParams();
                            PayfeeParams payfeeParams = new PayfeeParams();
                            payfeeParams.setGoodsType(callBack.getGoodsType()).setmParams(callBack.getmParams());
                            if (!TextUtils.isEmpty(callBack.getGiftId())) {
                                payfeeParams.setGiftId(callBack.getGiftId());
                            }
                            if ("9".equals(callBack.getGoodsType())) {
                                payfeeParams.setContentId(callBack.getContentId());
                            }
                            if ("8".equals(callBack.getGoodsType()) || "22".equals(callBack.getGoodsType())) {
                                if (mParams != null && !mParams.isEmpty() && mParams.containsKey("coupon_code_id")) {
                                    String couponCodeId = mParams.get("coupon_code_id");
                                    if (!TextUtils.isEmpty(couponCodeId)) {
                                        payfeeParams.setCouponCodeId(couponCodeId);
                                    }
                                }
                            }
                            payfeeParams.setIsNotClose(callBack.getIsNotClose());
                            PayController.getInstance(getContext()).getPayfee(payfeeParams, new PayResultHandler(getContext()) {
                                @Override
                                public void onPayFail() {
                                    super.onPayFail();
                                }

                                @Override
                                public void onPaySuccess() {
                                    super.onPaySuccess();
                                }

                                @Override
                                public void onPayFail(String errorMessage) {
                                    super.onPayFail(errorMessage);
                                    // For these types the page receives the request's own
                                    // parameter map with status and order_number added, instead of
                                    // the callback's JSON.
                                    ArrayMap<String,String> resultParams = callBack.getmParams();
                                    resultParams.put("status","failed");
                                    resultParams.put("order_number",errorMessage);
                                    WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildPayInfoScript(Gsons.toJson(resultParams)), WebViewModel::onFailResult);
                                }

                                @Override
                                public void onPaySuccess(String orderNumber, PayEntity payEntity) {
                                    super.onPaySuccess(orderNumber, payEntity);
                                    if ("giveGift".equals(callBack.getBuyType()) && giveGiftAction != null) {
                                        giveGiftAction.call();
                                    }
                                    if (payEntity != null) {
                                        EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(), payEntity.getOrderNumber(),
                                                payEntity.getOrderSubject(), payEntity.getNeedPayPrice());
                                    }
                                    ArrayMap<String,String> resultParams = callBack.getmParams();
                                    resultParams.put("status","success");
                                    resultParams.put("order_number",orderNumber);
                                    if(payEntity != null && !TextUtils.isEmpty(payEntity.getTempGiftId())){
                                        // A temporary gift id is reported under the key "giftId"
                                        // in this map, unlike the customGiftId setter used for the
                                        // other types.
                                        resultParams.put("giftId",payEntity.getTempGiftId());
                                    }
                                    WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildPayInfoScript(Gsons.toJson(resultParams)), WebViewModel::onSuccessResult);
                                }
                            }, null);
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
        // A course purchase success simply reloads the current page. A VIP purchase success is
        // handled by onVipBuySuccess, which depends on reloadType.
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCourseBuySuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyBooksSuccessEvent--"));

        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(orderEntity -> onVipBuySuccess(orderEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }
    /**
     * Pull-to-refresh and a click on the retry container both go through refresh().
     */
    private void onRefresh(RefreshLayout event) {
        refresh();
    }

    private void onButtonClick(View v) {
        refresh();
    }

    /**
     * With reloadType 1, the address is rebuilt from currentUrl so the new VIP type is included,
     * and the page is reloaded with the base headers.
     */
    private void onVipBuySuccess(OrderEntity orderEntity) {
        if (reloadType == 1) {
            if (url != null)
                url.set("");
            loadUrlWithParams(currentUrl);
            getWebView().onResume();
            getWebView().loadUrl(url == null || url.get()==null?"":url.get(), WebViewHelper.getHeadMap());
        }
    }

    private void onCourseBuySuccess(OrderEntity orderEntity) {
        getWebView().reload();
    }

    /**
     * The event is handled at once; handlePendingEvents clears the flags, so the next resume does
     * not repeat the login script.
     */
    private void onLoginSuccess(Object e) {
        loginSuccess = true;
        tokenError = false;
        handlePendingEvents();
    }

    private void onTokenError(Object e) {
        tokenError = true;
        loginSuccess = false;
        handlePendingEvents();
    }

    /**
     * Only marks the change. The script is sent by the next handlePendingEvents, which runs on
     * resume or on a login or token-error event.
     */
    private void onShoppingCartChange(Object event) {
        cartChangedPending = true;
    }
    public WebViewModel setWebRecordingCallback(Action3<String,String,String> webRecordingCallback) {
        this.webRecordingCallback = webRecordingCallback;
        return this;
    }

    public WebViewModel setWebReturnCallback(Action1<Boolean> webReturnCallback) {
        this.webReturnCallback = webReturnCallback;
        return this;
    }

    /**
     * Priority is login first, then token error, then cart change, and at most one script is sent
     * per run. All three flags are cleared afterwards, except on the early return below.
     */
    private void handlePendingEvents() {
        if (loginSuccess) {
            UserAuthEntity userAuthEntity = UserSession.getInstance().getUserAuth().get();
            // With no auth entity this returns before the flags are reset, so loginSuccess stays
            // true and the next resume tries again.
            if (userAuthEntity == null) return;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", userAuthEntity.getApiToken());
            jsonObject.put("vip_type", userAuthEntity.getVipType());
            jsonObject.put("is_new_register", userAuthEntity.getIsNewRegister());

            WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildLoginCallbackScript(jsonObject.toJSONString()), WebViewModel::onUserInfoSent);
        } else if (tokenError) {
            // Clears the cache, cookies, history and form data, strips the query from the base
            // address, and tells the page to log out through ExitLogin().
            getWebView().clearCache(true);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();

            getWebView().clearHistory();
            getWebView().clearFormData();
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("?")) {
                String[] split = currentUrl.split("\\?");
                if (!EmptyUtils.isEmptyObject(split) && split.length > 0) {
                    currentUrl = split[0];
                }
            }

            WebViewHelper.notifyScript(getWebView(), "ExitLogin()", WebViewModel::onLogoutResult);
        } else if (shoppingCartChanged && cartChangedPending) {
            WebViewHelper.notifyScript(getWebView(), WebViewHelper.buildCartRefreshScript(), WebViewModel::onShoppingResult);
        }
        loginSuccess = false;
        tokenError = false;
        cartChangedPending = false;
    }


    @Override
    public void onResume() {
        // The WebView is resumed before the base class runs. The pop dialog refreshes its skin
        // only while the host activity is alive. Pending events are then handled, so changes that
        // happened while the page was in the background reach it now.
        if (isAttach()) {
            getWebView().onResume();
        }
        super.onResume();

        if (isViewBindingValid() && getView().getBinding().contentContainer != null
                && getView().getBinding().contentContainer.getContext() instanceof Activity
                && !((Activity) getView().getBinding().contentContainer.getContext()).isDestroyed()) {
            if (popDialog != null && popDialog.isDialogShowing()) {
                popDialog.refreshSkin();
            }
        }
        handlePendingEvents();
    }

    @Override
    public void onPause() {
        if (isAttach()) {
            // Pauses the WebView only while attached, before the base class pause runs.
            getWebView().onPause();
        }
        super.onPause();
    }

    /**
     * Pauses the WebView and stops any load in progress. It does nothing when no view is attached.
     */
    public void pauseLoading() {
        if (getWebView() == null) {
            return;
        }
        getWebView().onPause();
        getWebView().stopLoading();
    }
    /**
     * Returns true only when it actually went back, so a back-press handler can fall through to
     * its default behaviour on false. The WebView is resumed first, in case it was paused.
     */
    public boolean goBackIfPossible() {
        if (getWebView() == null) {
            return false;
        }
        if (getWebView().canGoBack()){
            getWebView().onResume();
            getWebView().goBack();
            return true;
        }
        return false;
    }
    public void goForwardIfPossible() {
        if (getWebView() == null) {
            return;
        }
        if (getWebView().canGoForward()) {
            getWebView().onResume();
            getWebView().goForward();
        }
    }
    @Override
    public void setDayNightModeThings(boolean nightMode) {
        super.setDayNightModeThings(nightMode);
        // In night-parameter mode, the current address's query is parsed and merged back into
        // itself, and the result is set on url. Otherwise the page is told the new mode through
        // the same changeMode script format as on page finish.
        if(dayNightMode){
            if (url!= null && !TextUtils.isEmpty(url.get())) {
                HashMap<String,String> params = UriQueryUtils.parseQueryParams(url.get());
                String newUrl = UriQueryUtils.mergeQueryParams(url.get(), params);
                url.set(newUrl);
            }
        }else{
            if(!isViewBindingValid() || getWebView() == null) return;
            DayNightModeEntity dayNightModeEntity = new DayNightModeEntity();
            String darkMode = nightMode ? "1" : "0";
            dayNightModeEntity.setDarkMode(darkMode);
            String json = Gsons.toJson(dayNightModeEntity);
            json = json.replace("\"", "\\\"");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\"");
            stringBuilder.append(json);
            stringBuilder.append("\"");
            json = stringBuilder.toString();
            String scriptStr = "changeMode(" + json + ")";
            WebViewHelper.notifyScript(getWebView(), scriptStr, null);
        }

    }
    @Override
    public void onDestroy() {
        // Releases the permission helper and the file chooser and dismisses the member dialog.
        // Child views are removed before the WebView is destroyed. Then the screen flag is
        // cleared, the pop dialog is disposed, the share work is unsubscribed and the bitmap
        // recycled. The references are nulled before the base class cleans up.
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        if (memberJoinDialog != null) {
            if (memberJoinDialog.isShowing()) {
                memberJoinDialog.dismiss();
            }
        }
        if (fileChooser != null) {
            fileChooser.release();
        }
        if (isAttach()) {
            getWebView().removeAllViews();
            getWebView().destroy();
        }
        clearScreenFlags();
        if (popDialog != null) {
            popDialog.dismissAndClear();
        }


        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) {
            shareSubscription.unsubscribe();
        }
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            try {
                shareBitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        permissionHelper = null;
        fileChooser = null;
        webRecordingCallback = null;
        webReturnCallback = null;
        popDialog = null;
        memberJoinDialog = null;
        shareSubscription = null;
        shareImagePath = "";
        shareBitmap = null;
        super.onDestroy();
    }

    /**
     * Clears the keep-screen-on flag only when this model set it and the host activity is still
     * usable.
     */
    private void clearScreenFlags() {
        Activity host = getHostActivity();
        if(host == null) {
            return;
        }
        Window window = host.getWindow();
        if (keepScreenOn) {
            try {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Exception e) {
                e.printStackTrace();
            }
            keepScreenOn = false;
        }
    }

    /**
     * The flag is added only when it is not already set and cleared only when this model set it.
     * Repeated wakeLock requests with the same value therefore change nothing.
     */
    private void setKeepScreenOn(boolean keep) {
        Activity host = getHostActivity();
        if(host == null) {
            return;
        }
        if (keep && (host.isFinishing() || host.isDestroyed())) {
            return;
        }
        Window window = host.getWindow();
        if (keep && !keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = true;
        } else if (!keep && keepScreenOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = false;
        }
    }

    public int getReloadType() {
        return reloadType;
    }

    /**
     * requestCode is ignored and every result goes to the file chooser. The host activity has to
     * forward its results here for uploads to complete.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileChooser != null) {
            fileChooser.onActivityResult(resultCode, data);
        }
    }

    public void setMaskVisibility(int visibility) {
        View maskView = getView().getBinding().overlayView;
        Context ctx = getContext();
        // Changes the overlay only while the host activity is not destroyed.
        if (ctx instanceof Activity && !((Activity) ctx).isDestroyed() && maskView != null) {
            maskView.setVisibility(visibility);
        }
    }

    /**
     * Finds the FragmentActivity through the progress bar's context and shows a bottom sheet built
     * from the modal model. The delegate's hideLoading also dismisses the sheet. It is shown under
     * the tag "web_pic_dialog" only if it is not already showing.
     */
    private void showWebPicDialog(final WebDialogModel webDialogModel) {
        ProgressBar vProgress = getProgressBar();
        if (vProgress == null) {
            return;
        }

        Context context = vProgress.getContext();
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity supportActivity = (FragmentActivity) context;

        if (supportActivity.isFinishing() ||
                supportActivity.isDestroyed() || webDialogModel == null) {
            return;
        }

        CloseEventSheetFragment filtrateDialog = new CloseEventSheetFragment();
        try {
            filtrateDialog.attachActivity(supportActivity);
            filtrateDialog.setLayoutId(R.layout.layout_member_web_pic_dialog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        filtrateDialog.setDelegate(new WebDialogBottomSheet(supportActivity,filtrateDialog,webDialogModel){
            @Override
            public void hideLoading() {
                super.hideLoading();
                super.dismiss();
            }
        });
        FragmentManager manager = supportActivity.getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(manager)) {
            return;
        }
        if (!filtrateDialog.isDialogShowing()) {
            filtrateDialog.show(manager.beginTransaction(), "web_pic_dialog");
        }

    }

    public void downloadImage(String imgUrl){
        // Only URLs that start with "http" are accepted. A call that arrives while a download is
        // in progress resets the flag and returns without downloading, so the call after that can
        // start again.
        if (TextUtils.isEmpty(imgUrl) || !imgUrl.startsWith("http")) {
            imageDownloading = false;
            return;
        }
        if (imageDownloading) {
            imageDownloading = false;
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            imageDownloading = false;
            return;
        }
        imageDownloading = true;
        // The URL is checked, and the image is downloaded and decoded on an io thread. Errors
        // become an empty stream and empty bitmaps are filtered out. The bitmap is passed on the
        // main thread to onShareBitmapLoaded. Completion, error, termination and unsubscribe all
        // clear the in-progress flag.
        Observable.just(imgUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(imgUrls -> isValidUrl(imgUrls))
                .observeOn(Schedulers.io())
                .flatMap(imgUrl1 ->downloadBitmap(imgUrl1))
                .doOnError(Throwable::printStackTrace)
                .onErrorResumeNext(ex ->emptyOnError(ex))
                .filter(bitmap -> isValidBitmap(bitmap))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(shareBitmap1 ->this.onShareBitmapLoaded(shareBitmap1))
                .doOnCompleted(() ->this.onImageLoadCompleted())
                .doOnError(ex ->this.onImageLoadError(ex))
                .doOnTerminate(() ->this.onImageLoadTerminate())
                .doOnUnsubscribe(() ->this.onImageLoadUnsubscribe())
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Set by saveBitmapToGallery, shown in the toast from onShareSaved, and reset by the error and
     * completion handlers.
     */
    private String shareImagePath = "";
    private Subscription shareSubscription;
    private Bitmap shareBitmap = null;
    /**
     * Shows the create-image indicator and waits 200 ms. It then copies the downloaded bitmap and
     * saves it to the gallery off the main thread, and reports on the main thread. The
     * subscription is kept so onDestroy can cancel it.
     */
    private void shareWebBitmap() {
        Activity host=getHostActivity();
        if(host==null){
            return;
        }
        if (host instanceof MaterLoaingInterface){
            MaterLoaingInterface mater= (MaterLoaingInterface) host;
            mater.showMaterLoading(host, R.string.create_image);
        }
        shareImagePath = "";

        shareSubscription = Observable.just(0)
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(WebViewModel::onShareStart)
                .map(this::copyShareBitmap)
                .map(this::saveBitmapToGallery)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onShareSaved)
                .doOnError(this::onShareError)
                .doOnCompleted(this::onShareCompleted)
                .compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(),RxActions.printThrowable(getClass().getSimpleName() + "----onCreateShareBitmap---"));
    }

    public static void onShareStart(){

    }

    private Bitmap copyShareBitmap(Integer integer) {
        // Saving works on a copy of shareBitmap, leaving the stored bitmap untouched.
        return Bitmaps.copyBitmap(shareBitmap);
    }

    private Object saveBitmapToGallery(Bitmap bitmap) {
        // The file is named from "klx_group" plus the current milliseconds, with a ".png" suffix,
        // and saved as PNG under the app's Pictures subfolder. A media-scan broadcast then makes
        // it visible. The method returns null because the result travels in shareImagePath.
        String filename = "klx_group" + System.currentTimeMillis();
        Uri uri = MediaStoreHelper.saveBitmap(bitmap, "Pictures/elrelor", "image/png", filename + ".png");
        shareImagePath = MediaStoreHelper.getFilePath(uri);
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        return null;
    }

    private void onShareError(Throwable throwable) {
        shareImagePath = "";
        Activity host=getHostActivity();

        if(host==null){
            return;
        }

        if (host instanceof MaterLoaingInterface){
            MaterLoaingInterface loadingInterface= (MaterLoaingInterface) host;
            loadingInterface.hideMaterLoading();
        }
    }

    private void onShareSaved(Object o) {
        Activity host=getHostActivity();

        if(host==null){
            return;
        }

        if (host instanceof MaterLoaingInterface){
            MaterLoaingInterface loadingInterface= (MaterLoaingInterface) host;
            loadingInterface.hideMaterLoading();
        }
        // Shows the saved path; shareImagePath is cleared later by onShareCompleted.
        ToastHelper.showMessage(getContext(), "保存至："+shareImagePath);
    }

    private void onShareCompleted() {
        shareImagePath = "";
        Activity host=getHostActivity();

        if(host==null){
            return;
        }

        if (host instanceof MaterLoaingInterface){
            MaterLoaingInterface loadingInterface= (MaterLoaingInterface) host;
            loadingInterface.hideMaterLoading();
        }
    }


    // 没有存储权限时先说明用途再申请
    private void saveImageWithPermission() {
        Activity host=getHostActivity();
        if(host==null){
            return;
        }
        // From Android R on only read access is listed; before R, write access is requested too.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!PermissionRequester.hasAllPermissions(host, permissions)) {
            new ExplainPermissionDialog(host, permissions, "存储、读取", "写入读取待保存的图片", this::requestSaveImagePermission).show();
        } else {
            shareWebBitmap();
        }
    }

    private void requestSaveImagePermission() {
        Activity host = getHostActivity();
        if (host == null) {
            return;
        }
        // The helper is kept in a field so onDestroy can release it. It requests the same
        // permission list that saveImageWithPermission checked.
        permissionHelper = new PermissionRequester((FragmentActivity) host, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsResult(LinkedHashMap<String, PermissionRequester.PermissionState> results, LinkedHashMap<String, PermissionRequester.PermissionState> denied) {
            }

            @Override
            public void onPermissionsGranted(LinkedHashMap<String, PermissionRequester.PermissionState> grantedPermissions) {
                super.onPermissionsGranted(grantedPermissions);
                ToastHelper.showMessage(AppContext.getInstance(), "请到系统设置开启App的存储权限");
            }

            @Override
            public void onPermissionsDenied(LinkedHashMap<String, PermissionRequester.PermissionState> deniedPermissions) {
                super.onPermissionsDenied(deniedPermissions);
                shareWebBitmap();
            }

            @Override
            public void onRationaleRequired(PermissionRequester.PermissionState permission) {
            }
        });

        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionHelper.request(permissions);
    }

    /**
     * Keeps the bitmap for the copy-and-save chain and goes through the permission check before
     * saving.
     */
    private void onShareBitmapLoaded(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
        saveImageWithPermission();
    }

    /**
     * Blocks on Glide's download with target.get(), so it has to run off the main thread, as the
     * io scheduler above ensures. Integer.MIN_VALUE is Glide's original-size marker. The file is
     * decoded at full size, and the target is cleared once the file is in hand.
     */
    public static Observable<Bitmap> downloadBitmap(String imgUrl){
        try {
            FutureTarget<File> target =
                    Glide.with(AppContext.getInstance())
                            .downloadOnly()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .override(Integer.MIN_VALUE)
                            .load(imgUrl)
                            .submit();
            File fileBitmap = target.get();
            Glide.with(AppContext.getInstance()).clear(target);
            if (fileBitmap != null) {
                Bitmap original=BitmapFactory.decodeFile(fileBitmap.getAbsolutePath());
                return Observable.just(original);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Turns any download error into an empty stream, so the chain ends through completion and the
     * in-progress flag is still reset.
     */
    public static Observable<Bitmap> emptyOnError(Throwable ex){
        return Observable.empty();
    }

    public static Boolean isValidUrl(String imgUrl){
        return !EmptyUtils.isEmptyCharSequence(imgUrl);
    }

    public static Boolean isValidBitmap(Bitmap bitmap){
        return !EmptyUtils.isEmptyObject(bitmap);
    }

    private void onImageLoadCompleted() {
        imageDownloading = false;
    }

    private void onImageLoadError(Throwable ex) {
        imageDownloading = false;
    }

    private void onImageLoadTerminate() {
        imageDownloading = false;
    }

    private void onImageLoadUnsubscribe() {
        imageDownloading = false;
    }

    /**
     * Reads the system status_bar_height dimension in pixels. If that lookup fails or gives 0, it
     * falls back to the library's 44dp dimension.
     */
    @Override
    public int getStatusBarHeight() {
        //status_bar_height
        int statusBarHeightId = AppContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarHeightId > 0) {
            statusBarHeight = ResourceUtils.getDimensionPixelOffset(statusBarHeightId);
        }
        if (statusBarHeight == 0) {
            statusBarHeight = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44);
        }
        return statusBarHeight;
    }

    /**
     * Dismisses and drops any previous dialog so that only one pop dialog exists, then builds a
     * new one on the context cast to Activity.
     */
    private ReusableDialog createPopDialog() {
        if (popDialog != null) {
            popDialog.dismissDialog();
            popDialog = null;
        }
        popDialog = new ReusableDialog((Activity) getContext(), 0, false);
        return popDialog;
    }
    private View createPopView(Activity activity, ReusableDialog popDialog, WebPopBean webPopBean) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
        TextView tvTitle = layout.findViewById(R.id.tv_title);
        TextView tvContent = layout.findViewById(R.id.tv_content);
        TextView tvBtn = layout.findViewById(R.id.tv_btn);
        View icClose = layout.findViewById(R.id.iv_close);
        View rlPopView = layout.findViewById(R.id.rl_pop_main);

        String title = webPopBean.getTitle();
        String content = webPopBean.getText();
        String btn = webPopBean.getBtnText();
        String url = webPopBean.getBtnUrl();

        // The title first gets a default text and the button the confirm label. Non-empty payload
        // values replace them, and an empty title or content hides that view.
        tvTitle.setText(R.string.member_expired_renew_tip);
        if (!TextUtils.isEmpty(btn)) {
            tvBtn.setText(webPopBean.getBtnText());
        } else {
            tvBtn.setText(R.string.dialog_confirm);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(webPopBean.getTitle());
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(webPopBean.getText());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        tvBtn.setOnClickListener(v -> onPopButtonClick(url, popDialog,v));
        icClose.setOnClickListener(v -> onCloseClick(popDialog, v));
        rlPopView.setOnClickListener(v -> onPopClick(popDialog, v));
        return layout;
    }

    private void onPopClick(ReusableDialog popDialog,View v) {
        popDialog.dismissDialog();
    }

    private void onCloseClick(ReusableDialog popDialog, View v) {
        popDialog.dismissDialog();
    }

    /**
     * The dismiss listener is set before the null checks. With a null web pop and a non-null VIP
     * entity, the member dialog opens directly. When both are given, closing the pop dialog opens
     * the member dialog.
     */
    public void showPopup(WebPopBean webPopBean, VipPopEntity tempPopEntity) {
        Activity activity = (Activity) getContext();
        if (popDialog == null) {
            popDialog = createPopDialog();
        }
        popDialog.setDismissListener((activity1, dialog) -> onVipPopClick(tempPopEntity, activity1, dialog));

        if (webPopBean == null && tempPopEntity != null) {
            showMemberJoinDialog(tempPopEntity);
            return;
        } else if(webPopBean == null) {
            return;
        }
        popDialog.setContentView(createPopView(activity, popDialog, webPopBean));
        popDialog.showDialog();
    }

    private void onVipPopClick(VipPopEntity tempPopEntity, Activity activity, AlertDialog alertDialog) {
        if (tempPopEntity == null) {
            return;
        }
        showMemberJoinDialog(tempPopEntity);
    }

    /**
     * For a non-http URL, a redirect_url opens natively and returns after dismissing; otherwise
     * the URL goes to handleUrl. For an http URL, only a redirect_url opens anything. Every path
     * dismisses the dialog.
     */
    private void onPopButtonClick(String url, ReusableDialog popDialog, View v) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                Uri parse = Uri.parse(url);
                if (parse.getHost() != null) {
                    String param = parse.getQueryParameter("redirect_url");
                    if(!TextUtils.isEmpty(param)){
                        try {
                            param=URLDecoder.decode(param, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            WebViewHelper.openNativeUrl((Activity) getContext(), param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        popDialog.dismissDialog();
                        return;
                    }
                }
                WebViewHelper.handleUrl(url,false,this);
            } else {
                Uri parse = Uri.parse(url);
                if (parse.getHost() != null) {
                    String host = parse.getHost();
                    String param = parse.getQueryParameter("redirect_url");
                    if(!TextUtils.isEmpty(param)){
                        try {
                            param=URLDecoder.decode(param, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            WebViewHelper.openNativeUrl((Activity) getContext(), param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        popDialog.dismissDialog();
    }

    /**
     * Changes and returns the given map, or a new map when it is null. night is "1" or "0"
     * depending on isBooleanNight.
     */
    public static HashMap<String, String> addNightParam(HashMap<String,String> params) {
        HashMap<String,String> map;
        if(params == null){
            map = new HashMap<>();
        }else{
            map = params;
        }
        if (isBooleanNight) {
            map.put("night", "1");
        } else {
            map.put("night", "0");
        }
        return map;
    }
}
