/*
 * Shows one commodity's detail page (banner, prices, discount tags, warehouse row, web intro,
 * bottom buy and cart buttons) and turns taps into presenter requests for SKU data, cart
 * additions, order pages and stock reminders. The View2 callbacks such as showCommodityDetail,
 * showSkuBeans and showOrderCreated bind the views, build or refresh the SpecsChoiceDialog and
 * open the order screen, while the dialog's listener callbacks feed the chosen SKU back into
 * pricing. A timed-sale countdown ticks on CountdownHandler and reloads the detail at zero;
 * onResume and onStop re-derive its time from elapsedRealtime. Bus events for login, token errors
 * and cart changes trigger reloads, and onDestroyView releases everything.
 */
package app.fragment;

import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.card.ReusableDialogListener;
import app.common.ResourceUtils;
import app.contract.CommodityOrderContract;
import app.presenter.GoodsPresenter;
import app.router.WebViewHelper;
import app.user.UserSession;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.flexbox.FlexboxLayout;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ContentPopData;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.ConsultInfo;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.model.bean.PopBean;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;
import com.elrelor.android.newFramework.model.bean.SpecSizeChangeResult;
import com.elrelor.android.newFramework.model.bean.TreeBean;
import com.elrelor.android.newFramework.ui.activity.ShoppingCartActivity;
import com.elrelor.android.newFramework.ui.dialog.DialogForWebContent;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.ui.dialog.SpecsChoiceDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.stx.xhb.androidx.XBanner;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.common.CustomLoadingHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import reader.web.UrlViewModel;

import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 商品详情 Fragment。
 *
 * <p>显示模式由参数 {@link #ARG_DISPLAY_MODE} 指定：{@link #DISPLAY_MODE_FULL} 显示状态栏占位、标题栏和返回按钮，
 * {@link #DISPLAY_MODE_SIMPLE} 则将它们隐藏。</p>
 */
@SuppressLint("NonConstantResourceId")
public class CommodityDetailFragment extends BaseMVPHostFragment<CommodityOrderContract.Presenter>
        implements CommodityOrderContract.View2, View.OnClickListener,
        SpecsChoiceDialog.SpecsChoiceListener {
    // ===== 显示模式常量 =====
    /** 简洁模式：隐藏状态栏占位、标题栏和返回按钮。 */
    public static final int DISPLAY_MODE_SIMPLE = 1;
    /** 全屏模式：显示状态栏占位、标题栏和返回按钮，并设置状态栏样式。 */
    public static final int DISPLAY_MODE_FULL = 0;
    /**
     * Read from ARG_GOODS_ID in restoreState; every detail load, share, cart and tracking call
     * uses it, and loadGoodsDetail shows the error state instead of loading when it is empty.
     */
    public String goodsId;
    /**
     * Read from ARG_DISPLAY_MODE; only DISPLAY_MODE_FULL shows the back button, the system-bar
     * spacer and the title bar, styles the status bar and lets the back button finish the
     * activity.
     */
    public int displayMode = DISPLAY_MODE_FULL;
    /**
     * One web-content dialog shared by the shipping notice and the discount-tag descriptions; it
     * is refilled and reshown rather than rebuilt, and onDestroyView dismisses it and drops it.
     */
    public DialogForWebContent contentDialog;
    /**
     * Last bound commodity, set in bindCommodity; most click handlers return early while it is
     * null, and the share, spec and countdown code read it.
     */
    public CommodityBean commodity;

    public MyStateLayout stateLayout;
    public RelativeLayout soldOutTip;
    public XBanner banner;
    public TextView bannerTips;
    public TextView titleView;
    public TextView subTitleView;
    public TextView promotionPriceView;
    public TextView currencySignView;
    public TextView priceView;
    public TextView warehouseView;
    public TextView warehouseBottomView;
    public TextView shoppingTipView;
    public RelativeLayout modelButton;
    public TextView modelView;
    public RelativeLayout cartButton;
    public TextView addCartButton;
    public TextView buyButton;
    public TextView soldOutButton;
    public ImageView cartDot;
    public ImageView backButton;
    public ImageView shareButton;
    public View commoditySystemBar;
    public View titleBar;

    public View webLoadingView;
    public TextView wordContentView;
    public View tipsLayout;
    public ImageView askIcon;
    public TextView topTipView;
    /**
     * Built lazily in showSkuBeans; a full (not update-only) bindCommodity releases it and nulls
     * it, so the next open builds it again from fresh SKU data.
     */
    public SpecsChoiceDialog specsDialog;
    /**
     * SKU id and count of the current usable selection, kept in step by applySpecResult;
     * updateCouponPrice ignores replies unless both are set.
     */
    public String selectedSkuId = "";
    /**
     * Set in onBuyNow just before the order-page request; showOrderCreated opens the order page
     * only while pendingSkuId is non-empty and pendingSkuCount is positive.
     */
    public String pendingSkuId;
    public int pendingSkuCount;
    public WebView infoWebView;
    /**
     * Night flag captured in initData2 and onResume; when onResume finds it differs from
     * SkinActivity.isLocalNight, the skin changed meanwhile and the web intro is reloaded.
     */
    public boolean nightMode;
    public View picHeadView;
    public View postView;
    public View checkDetailView;

    /**
     * True when the commodity has cron-online text and a positive counter; it raises the ask icon
     * and the floating pop higher above the bottom bar, and keeps the default tip hidden.
     */
    public boolean hasCronOnline;
    /**
     * Set by the shopping-cart-change event and consumed once in the next onResume, which reloads
     * the detail for a logged-in user.
     */
    public boolean pendingReload;
    public FlexboxLayout tagLayout;
    public ConstraintLayout tagWarehouseLayout;
    public TextView timingOnlineView;
    public TextView sellTimeTipView;
    /**
     * True from a detail request until bindCommodity runs; while it is set, onResume does not
     * rebuild the countdown.
     */
    public boolean loadingGoods;
    /**
     * Whole seconds left on the countdown; a positive value marks the spec dialog as cron-online
     * when it is shown.
     */
    public int countdownSeconds;
    public DialogManager popupHelper;
    public CustomLoadingHelper loadingHelper;

    public Subscription loginSubscription;
    public Subscription tokenErrorSubscription;
    public Subscription shoppingCartSubscription;

    public CountdownHandler countdownHandler;
    /**
     * elapsedRealtime at which remainingMillis was last measured; -1 means no countdown, and
     * onResume and onStop recalculate only while it is positive.
     */
    public long countdownStartElapsed = -1L;
    /**
     * Milliseconds left as of countdownStartElapsed; it is reduced only in onResume and onStop,
     * never on a handler tick.
     */
    public long remainingMillis;
    public ContentPopData contentPopData;
    public PopBean popBean;
    public View floatLayout;
    public ImageView floatImage;
    public ImageView floatCloseImage;
    public TextView memberDiscountView;
    /**
     * Once the floating pop is clicked or closed this stays true, so every later refreshPop keeps
     * the pop hidden.
     */
    public boolean onSkuTreeLoaded;
    public boolean popShown;
    public SpecSizeChangeResult specsResult;
    public int selectedSkuCount;
    /**
     * Image and jump URL of the last image dialog opened by showDialogImage, read later by that
     * dialog's listener callbacks.
     */
    public String popImageUrl = "";
    public String popJumpUrl = "";
    public String commodityId;
    public int popIndex = 0;

    /**
     * Puts the goods id and display mode in the arguments, which restoreState reads back; pass
     * DISPLAY_MODE_FULL or DISPLAY_MODE_SIMPLE.
     */
    public static CommodityDetailFragment newInstance(String goodsId, int displayMode) {
        CommodityDetailFragment fragment = new CommodityDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, goodsId);
        args.putInt(ARG_DISPLAY_MODE, displayMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a null goods id, loadGoodsDetail shows the error state instead of loading.
     */
    public static CommodityDetailFragment newDefaultInstance() {
        return newInstance(null, DISPLAY_MODE_FULL);
    }

    public static final String ARG_GOODS_ID ="arg_goods_id";
    public static final String ARG_DISPLAY_MODE ="arg_display_mode";


    /**
     * Posted from layoutTagWarehouse so it runs after layout, when real widths exist; it moves the
     * warehouse text to the lower row when tags and warehouse don't fit on one line.
     */
    private void checkTagOverflow() {
        if (!isViewReady()) return;
        // Skips when the warehouse label is not on the tag row or the container has not been laid
        // out yet (width 0), because there is nothing to compare against.
        if (warehouseView.getVisibility() != View.VISIBLE || tagWarehouseLayout.getWidth() <= 0) {
            return;
        }
        int tagsWidth = measureTagWidth();
        int warehouseWidth = measureViewWidth(warehouseView);
        int maxWidth = tagWarehouseLayout.getWidth();

        // Example: tags measure 180 px, the warehouse label 120 px and the row 280 px; 300 > 280,
        // so hideTagWarehouse moves the warehouse label below.
        if (tagsWidth + warehouseWidth > maxWidth) {
            hideTagWarehouse();
        }
    }


    /**
     * Client for the intro WebView; bindCommodity installs a fresh one through
     * WebViewHelper.setupWebView on every bind.
     */
    public final WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Activity activity = CommodityDetailFragment.this.getValidActivity();
                if (view != null && activity != null) {
                    // Injects a script that sets the body's height to the window's inner height,
                    // only while the WebView exists and the activity is still valid.
                    view.loadUrl("javascript:(function(){document.getElementsByTagName('body')[0].style.height= window.innerHeight+'px';})()");
                }
                super.onPageFinished(view, url);
                // The loading placeholder is hidden as soon as any page finishes, after the super
                // call.
                webLoadingView.setVisibility(View.INVISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is handed to WebViewHelper.handleUrl; a true return stops the
                // WebView from loading the URL itself.
                return WebViewHelper.handleUrl(url, true, null);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.e("onDefaultWebViewClient:onPageStarted:" + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.e("onDefaultWebViewClient:onReceivedError:" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认实现会取消加载，不信任无效证书
                super.onReceivedSslError(view, handler, error);
            }
        };
    }

    /**
     * Chrome client that only passes progress changes to the default implementation.
     */
    public WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    public CommodityOrderContract.Presenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public void initViews(View view) {
        // Looks up every view once; the rest of the fragment uses these fields directly
        // afterwards.
        super.initViews(view);
        commoditySystemBar = view.findViewById(R.id.commodity_system_bar);
        titleBar = view.findViewById(R.id.title_bar);
        backButton = view.findViewById(R.id.commodity_back);
        shareButton = view.findViewById(R.id.commodity_share);
        stateLayout = view.findViewById(R.id.commodity_state_layout);
        soldOutTip = view.findViewById(R.id.commodity_sold_out_tip);
        banner = view.findViewById(R.id.commodity_banner);
        bannerTips = (TextView) view.findViewById(R.id.banner_1_tips);
        titleView = view.findViewById(R.id.commodity_title);
        subTitleView = view.findViewById(R.id.commodity_sub_title);
        promotionPriceView = view.findViewById(R.id.commodity_promotion_price);
        currencySignView = view.findViewById(R.id.commodity_currency_sign);
        priceView = view.findViewById(R.id.commodity_price);
        warehouseView = view.findViewById(R.id.commodity_warehouse);
        warehouseBottomView = view.findViewById(R.id.commodity_warehouse_bottom);
        shoppingTipView = view.findViewById(R.id.commodity_shopping_tip);
        modelButton = view.findViewById(R.id.commodity_model_btn);
        modelView = view.findViewById(R.id.commodity_model);
        infoWebView = view.findViewById(R.id.commodity_info_wv);
        cartButton = view.findViewById(R.id.commodity_cart_btn);
        cartDot = view.findViewById(R.id.commodity_cart_dot);
        addCartButton = view.findViewById(R.id.commodity_add_cart_btn);
        buyButton = view.findViewById(R.id.commodity_buy_btn);
        soldOutButton = view.findViewById(R.id.commodity_sold_out_btn);
        picHeadView = view.findViewById(R.id.rl_pic_head);
        postView = view.findViewById(R.id.ll_post);
        checkDetailView = view.findViewById(R.id.tv_check_detail);
        askIcon = view.findViewById(R.id.iv_ask);
        topTipView = view.findViewById(R.id.tv_top_tip);
        tipsLayout = view.findViewById(R.id.ll_tips);
        wordContentView = view.findViewById(R.id.tv_word_content);
        webLoadingView = view.findViewById(R.id.ll_web_loading);
        tagLayout = view.findViewById(R.id.ll_tag);
        tagWarehouseLayout = view.findViewById(R.id.ll_tag_warehouse);
        timingOnlineView = view.findViewById(R.id.tv_timing_online);
        sellTimeTipView = view.findViewById(R.id.tv_sell_time_tip);
        floatLayout = view.findViewById(R.id.fl_float);
        floatImage = view.findViewById(R.id.iv_float);
        floatCloseImage = view.findViewById(R.id.iv_float_close);
        memberDiscountView = view.findViewById(R.id.tv_member_discount);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Shows the loading state and requests the first detail load; goodsId must already be set
        // from the arguments or the error state is shown instead.
        super.initData2(savedInstanceState);
        backButton.setVisibility(displayMode == DISPLAY_MODE_FULL ? View.VISIBLE : View.GONE);
        popupHelper= new DialogManager();
        loadingHelper = new CustomLoadingHelper();
        stateLayout.showLoadingState();
        loadingGoods = true;
        loadGoodsDetail(false);
        // Makes the image header square with the screen width as both sides, for example 1080 ×
        // 1080 px on a 1080 px wide screen.
        ViewGroup.LayoutParams params = picHeadView.getLayoutParams();
        params.width = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        params.height = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        picHeadView.setLayoutParams(params);

        // Remembered so onResume can detect a day/night switch made while this page was in the
        // background.
        nightMode= SkinActivity.isLocalNight;
    }


    @Override
    public void initListeners() {
        super.initListeners();
        // All title and bottom buttons share onClick, which applies one fast-click check for them
        // all.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        modelButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        soldOutButton.setOnClickListener(this);


        // A retry from the error state requests the goods again with updateOnly false.
        stateLayout.setOnReloadingListener(() -> {
            retryLoad();
        });

        postView.setOnClickListener(v -> showShippingNotice(v));
        askIcon.setOnClickListener(v -> openFeedback(v));

        // 消费点击事件，不向下层传递
        floatLayout.setOnClickListener(v -> noop(v));
        floatImage.setOnClickListener(v -> onFloatClick(v));
        floatCloseImage.setOnClickListener(v -> onFloatClose(v));
    }

    public static void noop(View v) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Reads the goods id and display mode from the arguments, then applies the mode to the
        // title area and subscribes to login and token-error events.
        super.restoreState(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getString(ARG_GOODS_ID);
            displayMode = args.getInt(ARG_DISPLAY_MODE, DISPLAY_MODE_FULL);
        }
        boolean isFull = displayMode == DISPLAY_MODE_FULL;

        commoditySystemBar.setVisibility(isFull ? View.VISIBLE : View.GONE);
        titleBar.setVisibility(isFull ? View.VISIBLE : View.GONE);
        if (isFull) {
            // In full mode the spacer view takes exactly the status bar height, so the title bar
            // starts below the status bar.
            ViewGroup.LayoutParams params = commoditySystemBar.getLayoutParams();
            params.height = getStatusBarHeight();
            commoditySystemBar.setLayoutParams(params);
            setStatusBarStyle();
        }
        // The subscriptions made here are released by unsubscribeEvents in onDestroyView.
        subscribeEvents();
    }

    public final void setStatusBarStyle() {
        // Colours the status bar with a themed colour at full opacity, only in full mode with a
        // live activity; exceptions from ImmersionBar are printed and ignored.
        if (displayMode == DISPLAY_MODE_FULL && getValidActivity() != null) {
            try {
                com.gyf.immersionbar.ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0F)
                        .init();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void subscribeEvents() {
        // Both handlers touch views and start reloads, so both are observed on the main thread;
        // errors go to RxActions.printThrowable.
        loginSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(event -> onLoginSuccess(event))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        tokenErrorSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(event -> onTokenError(event))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

    }

    public final void unsubscribeEvents() {
        // Unsubscribes only live subscriptions and then nulls both fields, so a second call does
        // nothing.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        loginSubscription = null;
        tokenErrorSubscription = null;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Event code 16 on the app bus reloads the goods; the String payload is passed to
        // reloadGoods but not read there.
        addDisposable(RxBus.getInstance().toObservable(16, String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payType -> {
                    reloadGoods(payType);
                }));

        // A cart change only sets pendingReload; the reload waits for onResume. showOrderEmpty
        // posts this same event, so adding to the cart from this page also causes a reload on the
        // next resume.
        shoppingCartSubscription = io.galvafen.library.rx.bus.RxBus.getDefault().receiveEvent(String.class, "event_shoppcart_change").subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(event -> onShoppingCartChanged(event))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subShoppingcartChange--"));
    }

    private void onShoppingCartChanged(Object event) {
        pendingReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the web intro when the night flag changed since the last check, then stores the
        // new flag.
        if (nightMode!=SkinActivity.isLocalNight){
            reloadWebContent();
        }
        nightMode=SkinActivity.isLocalNight;

        boolean skipCountdown = false;
        // A pending cart change reloads the detail for a logged-in user and sets skipCountdown, so
        // the countdown is not rebuilt in the same pass while a load is running.
        if (pendingReload) {
            pendingReload = false;
            if (!TextUtils.isEmpty(goodsId) && UserSession.isLoggedIn()) {
                loadingGoods = true;
                presenter.toggleFavorite(goodsId, false);
                skipCountdown = true;
            }
        }
        // Rebuilds the countdown from real elapsed time rather than trusting queued ticks.
        // Example: 10 000 ms left and 3 500 ms away gives 6 500 ms and countdownSeconds 6; a tick
        // with arg1 6 is posted at once, so the reload follows about 6 s later.
        if (!skipCountdown && countdownStartElapsed > 0 && !loadingGoods && countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            long nowElapsed = SystemClock.elapsedRealtime();
            long cost = Math.abs(nowElapsed - countdownStartElapsed);
            remainingMillis -= cost;
            countdownStartElapsed = nowElapsed;
            countdownSeconds = (int) (remainingMillis / 1000);
            // Under one full second a zero tick is posted for the time that is left, so the
            // reload in CountdownHandler still runs once the countdown has run out.
            Message msg = countdownHandler.obtainMessage();
            msg.arg1 = Math.max(countdownSeconds, 0);
            // Example: 400 ms left gives arg1 0 delayed by 400 ms; -200 ms left gives arg1 0 with
            // no delay, so the reload runs at once.
            countdownHandler.sendMessageDelayed(msg, remainingMillis >= 1000 ? 0 : Math.max(remainingMillis, 0));
        }
        if (displayMode == DISPLAY_MODE_FULL) {
            // Dark status-bar icons in day mode and light ones in night mode, only in full mode
            // and only where ImmersionBar reports dark-font support.
            if (com.gyf.immersionbar.ImmersionBar.isSupportStatusBarDarkFont()) {
                com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(SkinActivity.isLocalNight?false:true).init();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only when the app's activity count is 0 is the countdown paused: queued ticks are
        // dropped and the time used so far is taken off remainingMillis, so onResume can restart
        // from the remainder.
        if (AppContext.getInstance().getActivityCount() == 0) {
            if (countdownHandler != null && countdownStartElapsed > 0) {
                countdownHandler.removeCallbacksAndMessages(null);
                long nowElapsed = SystemClock.elapsedRealtime();
                long cost = Math.abs(nowElapsed - countdownStartElapsed);
                remainingMillis -= cost;
                countdownStartElapsed = nowElapsed;
            }
        }
    }

    private void reloadGoods(String payType) throws Exception{
        // Does nothing once the view is gone; otherwise shows the loading state and requests the
        // goods again with updateOnly false.
        if (!isViewReady()) return;
        if (presenter != null) {
            stateLayout.showLoadingState();
            presenter.toggleFavorite(goodsId, false);
        }
    }

    private void retryLoad() {
        // Called from the state layout's reload listener; setting loadingGoods keeps onResume from
        // rebuilding a countdown while this load runs.
        loadingGoods = true;
        presenter.toggleFavorite(goodsId, false);
    }

    @Override
    public void onDestroyView() {
        // Teardown order: event subscriptions and popups first so no event handler reaches views
        // being destroyed, then the countdown, the WebView, the dialogs, the Rx disposables and
        // the presenter link, and super.onDestroyView last.
        unsubscribeEvents();
        if (popupHelper != null) {
            try {
                popupHelper.dismissAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (loadingHelper != null) {
            loadingHelper.destroyDialog();
        }

        if (shoppingCartSubscription != null && !shoppingCartSubscription.isUnsubscribed()) {
            shoppingCartSubscription.unsubscribe();
        }
        shoppingCartSubscription = null;

        pendingReload = false;
        // stopCountdown also clears the handler's weak reference, so a later tick finds no
        // fragment and returns without reloading.
        stopCountdown();
        countdownHandler = null;

        if (infoWebView != null) {
            // The WebView is detached from its parent, stopped, switched to a blank page and
            // emptied before destroy() is called.
            ViewParent parent = infoWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(infoWebView);
            }
            infoWebView.stopLoading();
            infoWebView.getSettings().setJavaScriptEnabled(false);
            infoWebView.clearHistory();
            infoWebView.loadUrl("about:blank");
            infoWebView.removeAllViews();
            infoWebView.destroy();
        }

        if (contentDialog != null) {
            contentDialog.dismiss();
        }
        contentDialog = null;

        if (specsDialog != null) {
            if (specsDialog.isShowing()) {
                specsDialog.dismiss();
            }
            // The listener is cleared before release so the released dialog keeps no reference
            // back to this fragment.
            specsDialog.setListener(null).release();
        }
        specsDialog = null;

        popupHelper = null;
        loadingHelper = null;

        // Clears the Rx disposables, including the event-code-16 subscription added in
        // initObservers, then detaches the presenter.
        if (disposables != null) {
            disposables.clear();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // One fast-click check covers every button routed here.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = getValidActivity();
        int id = v.getId();
        if (id == R.id.commodity_back) {
            // Back only finishes the host activity in full mode; in simple mode initData2 hides
            // the button.
            if (activity != null && displayMode == DISPLAY_MODE_FULL) {
                activity.finish();
            }
        } else if (id == R.id.commodity_share) {
            // The share is tracked even before a commodity is loaded; the dialog itself needs both
            // the commodity and a live activity.
            EventTracker.getInstance().trackNamedEvent("GoodsShare", "GoodsID", goodsId);
            CommodityBean showProduct = commodity;
            if (showProduct == null || activity == null) {
                return;
            }

            String shareImg;
            // The first banner image is shared, and shareImg only when there are no banner images;
            // getBgImgs must not return null here.
            List<String> bgImgs = showProduct.getBgImgs();
            if (bgImgs.isEmpty()) {
                shareImg = showProduct.getShareImg();
            } else {
                shareImg = bgImgs.get(0);
            }

            ShareParams shareParams = new ShareParams()
                    .setShareImg(shareImg)
                    .setComefrom("分享商品详情")
                    .setShareUrl(commodity.getShareUrl())
                    .setMiniProgramPath(commodity.getMiniProgramPath())
                    .setTitle(commodity.getTitle())
                    .setSubject(commodity.getShareDesc())
                    .setSource("CommodityDetail")
                    .setContentId(goodsId)
                    .setShareRecord("goods", goodsId);

            BookShareDialog shareDialog = new BookShareDialog(activity, shareParams, true);
            shareDialog.show(true);
        } else if (id == R.id.commodity_model_btn) {
            // The spec, add-to-cart and buy buttons all open the spec dialog: the first time
            // through showSpecsDialog, which requests SKU data, and later by reshowing the kept
            // dialog with the current presale state and the countdown flag.
            if (!UserSession.getInstance().showLoginIfNeeded()) {
                if (commodity == null) {
                    return;
                }
                if (specsDialog == null) {
                    showSpecsDialog(false, commodity.getIsPresell());
                } else {
                    specsDialog.setSellState(commodity.getIsPresell()).setCronOnline(countdownSeconds > 0).show();
                }
            }
        } else if (id == R.id.commodity_cart_btn) {
            EventTracker.getInstance().trackSimpleEvent("GoodsFixSc");
            // Opens the cart for this goods id only when isNotLoggedIn() is true, that is when
            // UserSession.showLoginIfNeeded() returned false.
            if (isNotLoggedIn()) {
                if (activity == null) {
                    return;
                }
                ShoppingCartActivity.startWithGoodsId(activity, goodsId);
            }
        } else if (id == R.id.commodity_add_cart_btn) {
            if (!UserSession.getInstance().showLoginIfNeeded()) {
                EventTracker.getInstance().trackNamedEvent("GoodsFixJoinSc", "GoodsID", goodsId);
                if (commodity == null) {
                    return;
                }
                if (specsDialog == null) {
                    showSpecsDialog(false, commodity.getIsPresell());
                } else {
                    specsDialog.setSellState(commodity.getIsPresell()).setCronOnline(countdownSeconds > 0).show();
                }
            }
        } else if (id == R.id.commodity_buy_btn) {
            if (!UserSession.getInstance().showLoginIfNeeded()) {
                EventTracker.getInstance().trackNamedEvent("GoodsFixPay", "GoodsID", goodsId);
               if (commodity==null){
                   return;
               }
                if (specsDialog == null) {
                    showSpecsDialog(false, commodity.getIsPresell());
                } else {
                    specsDialog.setSellState(commodity.getIsPresell()).setCronOnline(countdownSeconds > 0).show();
                }
            }
        } else if (id == R.id.commodity_sold_out_btn) {
            EventTracker.getInstance().trackNamedEvent("GoodsFixShortage", "GoodsID", goodsId);
            if (isNotLoggedIn()) {
                // Nothing happens once isNotice is "1", the value showPaymentSuccess writes;
                // otherwise presenter.cancelOrder(goodsId) is requested. commodity must already be
                // bound here.
                if ("1".equals(commodity.getIsNotice())) {
                    return;
                }
                presenter.cancelOrder(goodsId);
            }
        }
    }

    @Override
    public void showCartCount(int count) {
        // Any non-zero count, a negative one included, shows the cart dot.
        if (count != 0) {
            cartDot.setVisibility(View.VISIBLE);
        } else {
            cartDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommodityDetail(CommodityBean bean, boolean updateOnly) {
        // Binds only while the view is alive and the bean is present, then switches the state
        // layout from loading to content.
        if (isViewReady() && bean != null) {
            bindCommodity(bean, updateOnly);
            stateLayout.showContentState();
        }
    }

    @Override
    public void showError() {
        // Also hides the loading dialog that showSpecsDialog may have opened.
        if (!isViewReady()) {
            return;
        }
        stateLayout.showErrorState();
        hideLoading();
    }

    /**
     * 恢复WebView内容，主要针对白天黑夜模式切换调用
     */
    public void reloadWebContent() {
        if (infoWebView != null && commodity != null) {
            infoWebView.loadUrl(appendNightParam(commodity.getIntroUrl()), WebViewHelper.buildHeaders());
        }
        if (displayMode == DISPLAY_MODE_FULL) {
            setStatusBarStyle();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (20012 == resultCode && 20011 == requestCode) {
            String message = data.getStringExtra("message");
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showToastReusing(message);
            }
        }
    }


    @Override
    public void showCommodityEmpty() {
        // Only dismisses the loading dialog; any exception from that is printed.
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSpecsDialog(boolean needDirectBuy, String isPresell) {
        // Shows the loading dialog, then requests SKU data; the dialog is hidden again in
        // showSkuBeans, showCommodityEmpty, showPaymentError or showError.
        Activity activity = getValidActivity();
        if (activity == null) return;
        showLoading(activity, R.string.loading);
        presenter.submitOrderRemark(goodsId, needDirectBuy, isPresell);
    }



    @Override
    public void onSpecChanged(SpecSizeChangeResult result, Set<String> copySet) {
        // Builds the spec row text: the "已选：" prefix only when at least one value is chosen, and "
        // 缺货" when the selected SKU has stock 0. Example: two values chosen, selection "红色 M",
        // stock 0 gives "已选：红色 M  缺货". The result is then stored through applySpecResult.
        SkuBean selectedSkuItem = result.getSelectedSkuItem();
        boolean noStock = null!=selectedSkuItem&&selectedSkuItem.getStock()==0;
        int selectedSize = copySet.size();
        StringBuilder selectedText = new StringBuilder();
        selectedText.append(selectedSize > 0 ? "已选：" : "");
        selectedText.append(result.getSelected());
        selectedText.append(noStock ? "  缺货" : "");
        modelView.setText(selectedText.toString());
        applySpecResult(result);
    }
    @Override
    public void onBuyNow(SpecSizeChangeResult result) {
        // The pending order is cleared first, so a SKU from an earlier attempt cannot open the
        // order page.
        pendingSkuId = "";
        pendingSkuCount = 0;
        if (isNotLoggedIn()) {
            String phone = UserSession.getInstance().getPhone().get();
            // Without a stored phone number, login/register is opened with the stored auth entity;
            // otherwise a selected SKU with a non-empty id is recorded with its count and the
            // order page data is requested.
            if (Strings.isEmpty(phone)) {
                Activity activity = getValidActivity();
                if (activity == null) return;
                UserAuthEntity authEntity = UserSession.getInstance().getUserAuth().get();
                LoginOrRegisterActivity.launchWithUserAuth(activity, 2, authEntity);
            } else {
                SkuBean selectedSkuData = result.getSelectedSkuItem();
                if (selectedSkuData == null) return;
                String skuId = selectedSkuData.getSkuId();

                if (TextUtils.isEmpty(skuId)) return;
                pendingSkuId = skuId;
                pendingSkuCount = result.getSelectedCount();
                presenter.loadOrderPage(skuId, result.getSelectedCount());
            }
        }
    }

    public final boolean isNotLoggedIn() {
        // Returns the negation of UserSession.showLoginIfNeeded(); callers go on with their action
        // only when this is true.
        return !UserSession.getInstance().showLoginIfNeeded();
    }

    @Override
    public void onAddToCart(SpecSizeChangeResult result) {
        // Needs isNotLoggedIn() to be true and a selected SKU with a non-empty id; the request
        // carries the goods id, that SKU id and the chosen count.
        if (!isNotLoggedIn()) return;
        SkuBean selectedSkuData = result.getSelectedSkuItem();
        if (selectedSkuData == null) return;
        String skuId = selectedSkuData.getSkuId();

        if (TextUtils.isEmpty(skuId)) return;

        presenter.createOrder(goodsId, skuId, result.getSelectedCount());
    }

    public final void applySpecResult(SpecSizeChangeResult result) {
        // Stores the latest selection and keeps selectedSkuId and selectedSkuCount in step with
        // it; a null result clears both.
        specsResult = result;
        if (result == null) {
            selectedSkuId = "";
            selectedSkuCount = 0;
            return;
        }

        SkuBean selectedSkuItem = result.getSelectedSkuItem();
        // A result without a usable SKU or with count 0 clears the selection and shows the
        // result's red price with keepSelectionIfSoldOut false.
        if (selectedSkuItem == null
                || TextUtils.isEmpty(selectedSkuItem.getSkuId())
                || result.getSelectedCount() <= 0) {
            selectedSkuId = "";
            selectedSkuCount = 0;
            updateSpecsPrice(result, false, "", false);
            return;
        }

        // Example: SKU "A" with count 2 sets both fields and sends changeQuantity("A", 2);
        // updateCouponPrice later matches replies against these fields.
        selectedSkuId = selectedSkuItem.getSkuId();
        selectedSkuCount = result.getSelectedCount();
        if (presenter != null) {
            presenter.changeQuantity(selectedSkuId, selectedSkuCount);
        }
    }

    /** 每秒递减倒计时，结束后重新加载商品详情。 */
    public static class CountdownHandler extends Handler {
        /**
         * A static class holding only a weak reference keeps queued messages from holding the
         * fragment after it is gone.
         */
        public final WeakReference<CommodityDetailFragment> fragmentRef;

        public CountdownHandler(CommodityDetailFragment fragment) {
            // Runs on the main looper, so handleMessage can touch views and start reloads.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        public void clearFragmentRef() {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            fragmentRef.clear();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A tick with arg1 ≥ 1 schedules the next one with arg1 − 1 a second later; arg1 0
            // ends the countdown. Example: startCountdown(3) posts 3 at once, then 2, 1 and 0 a
            // second apart, so the reload comes about 3 s after the start.
            if (msg.arg1 < 1) {
                removeCallbacksAndMessages(null);
                // The fragment and its activity must still be alive; otherwise the countdown
                // simply stops.
                if (fragmentRef == null || fragmentRef.get() == null) {
                    return;
                }
                CommodityDetailFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                Activity activity = fragment.getValidActivity();
                if (activity == null) {
                    return;
                }
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // The countdown is marked finished before reloading, so onResume and onStop no
                // longer reschedule it.
                fragment.countdownStartElapsed = -1L;
                fragment.remainingMillis = 0L;
                fragment.countdownSeconds = 0;

                String isPresell = fragment.commodity != null
                        && !TextUtils.isEmpty(fragment.commodity.getIsPresell())
                        ? fragment.commodity.getIsPresell()
                        : "";
                SpecsChoiceDialog specsChoiceDialog = fragment.specsDialog;
                // hasCachedSpecs, true when the spec dialog already holds SKU data, is passed as
                // updateOnly to loadGoodsDetail and as needDirectBuy to showSpecsDialog.
                boolean hasCachedSpecs = specsChoiceDialog != null && specsChoiceDialog.getSkuBeansData() != null;
                fragment.loadGoodsDetail(hasCachedSpecs);
                if (hasCachedSpecs) {
                    fragment.showSpecsDialog(hasCachedSpecs, isPresell);
                }
            } else {
                Message msg2 = obtainMessage();
                msg2.arg1 = msg.arg1 - 1;
                sendMessageDelayed(msg2, 1000);
            }
        }
    }

    public String appendNightParam(String url) {
        // Adds a separator, then makes the night flag match SkinActivity.isLocalNight, swapping an
        // existing night=0 or night=1 rather than adding another. In night mode "p" becomes
        // "p?night=1", "p?a=1" becomes "p?a=1&night=1" and "p?night=0" becomes "p?night=1&". url
        // must not be null.
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        if (SkinActivity.isLocalNight) {
            if (url.contains("night=0")) {
                url = url.replace("night=0", "night=1");
            } else if (!url.contains("night=1")) {
                url += "night=1";
            }
        } else {
            if (url.contains("night=1")) {
                url = url.replace("night=1", "night=0");
            } else if (!url.contains("night=0")) {
                url += "night=0";
            }

        }
        return url;
    }
    @Override
    public void showSkuTree(List<TreeBean> trees, List<SkuBean> skuBeans) {

    }
    @Override
    public void showSkuBeans(SkuBeansData skuBeansData, boolean updateOnly, String isPresell) {
        // Needs a live view, a live activity and non-null SKU data.
        if (!isViewReady() || skuBeansData == null) return;
        Activity activity = getValidActivity();
        if (activity == null) return;
        // On first use the dialog is built with the current commodity and countdown, and
        // updateOnly is forced false so the new dialog is shown.
        if (specsDialog == null) {
            specsDialog = new SpecsChoiceDialog(activity, skuBeansData, commodity, countdownSeconds).setListener(this);
            updateOnly = false;
        }
        // Update-only refreshes an existing dialog in place with cron-online off and leaves it
        // unshown; otherwise it is shown with the presale state and cron-online on while a
        // countdown is running. The loading dialog is hidden either way.
        if (updateOnly) {
            specsDialog.updateData(skuBeansData, commodity, countdownSeconds);
            specsDialog.setSellState(isPresell).setCronOnline(false);
        } else {
            specsDialog.setSellState(isPresell).setCronOnline(countdownSeconds > 0);
        }
        if (!updateOnly) specsDialog.show();
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showOrderCreated(OrderBean bean) {
        // Opens the order page only for the SKU recorded by onBuyNow, passing the count as a
        // string.
        if (!TextUtils.isEmpty(pendingSkuId) && pendingSkuCount > 0) {
            openOrderPage(bean, pendingSkuId, "" + pendingSkuCount, "1", "0", true);
        }
    }
    @Override
    public void showOrderDetail(OrderBean orderBean) {
        // Order replies are used here only to refresh the spec dialog's price for the selected
        // SKU.
        updateCouponPrice(orderBean);
    }

    @Override
    public void showOrderEmpty() {
        // Shows the cart dot for a logged-in user, broadcasts the cart change that this fragment
        // also hears and turns into pendingReload, and confirms with a toast.
        if (UserSession.isLoggedIn()) {
            cartDot.setVisibility(View.VISIBLE);
        }
        io.galvafen.library.rx.bus.RxBus.getDefault().send("change", "event_shoppcart_change");
        ToastUtil.showToast("已添加到购物车");
    }

    @Override
    public void showPaymentSuccess() {
        // Marks the reminder as set on the bound commodity and switches the bottom bar to the
        // reminder button with the A1A8AD text colour; commodity must not be null here.
        commodity.setIsNotice("1");
        soldOutTip.setVisibility(View.VISIBLE);
        soldOutButton.setVisibility(View.VISIBLE);
        addCartButton.setVisibility(View.GONE);
        buyButton.setVisibility(View.GONE);
        soldOutButton.setText("已开启到货提醒");
        if (soldOutButton instanceof SkinnableTextView) {
            ((SkinnableTextView) soldOutButton).setTextColorByRes(R.color.color_txt_A1A8AD);
        } else {
            soldOutButton.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
        }
    }
    @Override
    public void showPaymentError(Throwable throwable) {
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void startCountdown(int seconds) {
        // Without a live activity only the countdown state is reset.
        if (getValidActivity() == null) {
            if (countdownHandler != null) {
                countdownHandler.removeCallbacksAndMessages(null);
            }
            countdownStartElapsed = -1;
            remainingMillis = 0;
            countdownSeconds = 0;
            return;
        }
        // Stamps the start and sets remainingMillis to seconds × 1000, e.g. 90 s gives 90 000 ms.
        countdownStartElapsed = SystemClock.elapsedRealtime();
        remainingMillis = seconds * 1000L;
        countdownSeconds = seconds;

        // The handler is reused while its fragment reference is intact and rebuilt after
        // stopCountdown cleared it; queued ticks are dropped before the first tick is posted with
        // no delay.
        if (countdownHandler == null || countdownHandler.fragmentRef.get() == null) {
            countdownHandler = new CountdownHandler(this);
        }
        countdownHandler.removeCallbacksAndMessages(null);
        Message msg = Message.obtain();
        msg.arg1 = countdownSeconds;
        countdownHandler.sendMessage(msg);
    }

    public final void stopCountdown() {
        // Drops queued ticks and clears the handler's fragment reference; countdownStartElapsed is
        // left as it is.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.clearFragmentRef();
        }
    }

    public void showLoading(Context context, int stringRes) {
        // Does nothing after onDestroyView has nulled loadingHelper.
        if (loadingHelper != null) {
            loadingHelper.showMaterLoading(context, SkinActivity.isLocalNight,getResources().getString(stringRes), null, getColorValue(R.color.color_txt_333333), getColorValue(R.color.color_bg_FFFFFF));
        }
    }

    public final void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hideMaterLoading();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindCommodity(CommodityBean showProduct, boolean updateOnly) {
        // bindCommodity clears loadingGoods first, so onResume may rebuild the countdown again
        // from here on.
        loadingGoods = false;

        // A full bind releases the spec dialog and nulls it, so the next open rebuilds it from new
        // SKU data; an update-only bind keeps it.
        if (!updateOnly && specsDialog != null) {
            specsDialog.setListener(null).release();
        }
        if (!updateOnly) {
            specsDialog = null;
        }

        commodity = showProduct;

        String cronOnlineText = showProduct.getCronOnlineText();
        int counter = showProduct.getCounter();
        // The countdown runs only when the cron text is non-empty and the counter is positive;
        // with text and counter 0 the countdown is stopped and the timing views are hidden.
        // hasCronOnline must be set before the ask icon, refreshPop and updateDefaultPop below
        // read it.
        hasCronOnline = !TextUtils.isEmpty(cronOnlineText) && counter > 0;
        if (!hasCronOnline) {
            stopCountdown();
        }

        if (hasCronOnline) {
            startCountdown(counter);
            timingOnlineView.setText("查看规格");
            timingOnlineView.setOnClickListener(v -> onPresellSpecsClick(v));
            sellTimeTipView.setText(cronOnlineText);
            sellTimeTipView.setVisibility(View.VISIBLE);
            timingOnlineView.setVisibility(View.VISIBLE);
        } else {
            sellTimeTipView.setVisibility(View.GONE);
            timingOnlineView.setVisibility(View.GONE);
            sellTimeTipView.setText("");
            timingOnlineView.setText("");
            timingOnlineView.setOnClickListener(null);
        }

        // The sold-out layout needs both zero stock and a top notice; zero stock without a notice
        // still shows the normal buy buttons.
        if (showProduct.getStockNum() == 0 && !TextUtils.isEmpty(showProduct.getTopNotice())) {
            soldOutTip.setVisibility(View.VISIBLE);
            soldOutButton.setVisibility(View.VISIBLE);
            addCartButton.setVisibility(View.GONE);
            buyButton.setVisibility(View.GONE);
            topTipView.setText(showProduct.getTopNotice());
            // isNotice "1" gives the same button state that showPaymentSuccess sets; any other
            // value offers the reminder.
            if ("1".equals(showProduct.getIsNotice())) {
                soldOutButton.setText("已开启到货提醒");
                if (soldOutButton instanceof SkinnableTextView) {
                    ((SkinnableTextView) soldOutButton).setTextColorByRes(R.color.color_txt_A1A8AD);
                } else {
                    soldOutButton.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
                }
            } else {
                soldOutButton.setText("缺货中，到货提醒");
                if (soldOutButton instanceof SkinnableTextView) {
                    ((SkinnableTextView) soldOutButton).setTextColorByRes(R.color.color_txt_28354A);
                } else {
                    soldOutButton.setTextColor(getResources().getColor(R.color.color_txt_28354A));
                }
            }
        } else {
            if (!TextUtils.isEmpty(showProduct.getTopNotice())) {
                soldOutTip.setVisibility(View.VISIBLE);
                topTipView.setText(showProduct.getTopNotice());
            } else {
                soldOutTip.setVisibility(View.GONE);
                topTipView.setText("");
            }
            soldOutButton.setVisibility(View.GONE);
            addCartButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.VISIBLE);
            modelButton.setVisibility(View.VISIBLE);
        }

        boolean hasPost = !TextUtils.isEmpty(commodity.getShippingNotice());
        checkDetailView.setVisibility(hasPost ? View.VISIBLE : View.GONE);

        // The cart dot follows cartTotal only for a logged-in user; an empty or non-numeric value
        // counts as 0 and hides it. Example: "3" shows the dot, "abc" hides it.
        if (UserSession.isLoggedIn()) {
            if (commodity != null) {
                String cartTotal = commodity.getCartTotal();
                if (!TextUtils.isEmpty(cartTotal)) {
                    int cartCount = 0;
                    try {
                        cartCount = Integer.parseInt(cartTotal);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (cartCount > 0) {
                        cartDot.setVisibility(View.VISIBLE);
                    } else {
                        cartDot.setVisibility(View.GONE);
                    }
                } else {
                    cartDot.setVisibility(View.GONE);
                }
            } else {
                cartDot.setVisibility(View.GONE);
            }
        } else {
            cartDot.setVisibility(View.GONE);
        }
        // The ask icon shows only with consult info, 75 dp above the bottom during a countdown and
        // 60 dp otherwise; layout params are set again only when the margin changes. Without
        // consult info it is INVISIBLE, not GONE.
        if (showProduct.getConsultInfo() != null) {
            int margin1 = ScreenUtils2.dpToPxInt(75);
            int margin2 = ScreenUtils2.dpToPxInt(60);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) askIcon.getLayoutParams();
            if (hasCronOnline) {
                if (params.bottomMargin != margin1) {
                    params.bottomMargin = margin1;
                    askIcon.setLayoutParams(params);
                }
            } else {
                if (params.bottomMargin != margin2) {
                    params.bottomMargin = margin2;
                    askIcon.setLayoutParams(params);
                }
            }
            askIcon.setVisibility(View.VISIBLE);
        } else {
            askIcon.setVisibility(View.INVISIBLE);
        }
        // Banner pages load through loadBannerImage; the tips label shows only when there is
        // exactly one image.
        banner.loadImage((bannerView, url, view, i) -> loadBannerImage(bannerView, url, view, i));
        banner.setData(R.layout.item_commodity_detail_banner, showProduct.getBgImgs(), null);
        if (showProduct.getBgImgs().size() == 1) {
            bannerTips.setVisibility(View.VISIBLE);
        } else {
            bannerTips.setVisibility(View.GONE);
        }

        titleView.setText(showProduct.getTitle());

        if (!TextUtils.isEmpty(showProduct.getSubTitle())) {
            subTitleView.setText(showProduct.getSubTitle());
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }

        // Pop data must be stored before refreshPop, which picks between the floating pop and the
        // default tip.
        contentPopData = showProduct.getContentPopData();
        popBean = showProduct.getPopBean();
        refreshPop();
        boolean isCoupon = "1".equals(showProduct.getIsCoupon());
        boolean lightPointDiscount = isLightPointDiscount(showProduct.getLightPointDiscount());
        // Currency label priority: a coupon first, then a light-point discount above 0, otherwise
        // a plain ¥.
        String currencySignText = isCoupon ? "券后¥" : lightPointDiscount ? "优惠后¥" : "¥";
        currencySignView.setText(currencySignText);

        // Without a promotion price the regular price takes the main slot and the struck-through
        // view is hidden.
        if (TextUtils.isEmpty(showProduct.getPromotionPrice())) {
            priceView.setVisibility(View.GONE);
            promotionPriceView.setText(showProduct.getPrice());
        } else {
            // A promotion price of exactly "0.00" always shows the struck-through original price
            // next to it.
            if ("0.00".equals(showProduct.getPromotionPrice())) {
                priceView.setVisibility(View.VISIBLE);
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                promotionPriceView.setText(showProduct.getPromotionPrice());
                priceView.setText("¥" + showProduct.getPrice());
            } else {
                priceView.setVisibility(View.VISIBLE);
                promotionPriceView.setText(showProduct.getPromotionPrice());
                // Otherwise the struck-through price is hidden when it is empty or equal to the
                // promotion price. Example: promotion "59.00" and price "79.00" show 59.00 with
                // ¥79.00 struck through.
                if ("".equals(showProduct.getPrice()) || TextUtils.equals(showProduct.getPromotionPrice(), showProduct.getPrice())) {
                    priceView.setVisibility(View.GONE);
                } else {
                    priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText("¥" + showProduct.getPrice());
                }
            }
        }

        String rangePromotionStr = showProduct.getRangePromotionStr();
        String noPromotionStr = showProduct.getNoPromotionStr();
        String noPromotionUrl = showProduct.getNoPromotionUrl();
        updatePromotion(rangePromotionStr, noPromotionStr, noPromotionUrl);

        List<PopBean> popBeanList = showProduct.getDiscountTips();
        // Discount tags are rebuilt from scratch on each bind. If the activity is gone here,
        // bindCommodity returns before the warehouse row, shipping tip and web intro are updated.
        if (popBeanList != null && popBeanList.size() > 0) {
            Activity activity = getValidActivity();
            if (activity == null) {
                return;
            }
            tagLayout.removeAllViews();
            tagLayout.setVisibility(View.VISIBLE);
            int tipSize = popBeanList.size();
            for (int i = 0; i < tipSize; i++) {
                PopBean tipBean = popBeanList.get(i);
                if (tipBean == null) {
                    continue;
                }
                // Each tag is a single-line, end-ellipsized skinnable label with 6 dp by 2 dp
                // padding and a 10 dp end gap.
                SkinnableTextView tipView = new SkinnableTextView(activity);
                int paddingHorizontal = ScreenUtils2.dpToPxInt(6);
                int paddingVertical = ScreenUtils2.dpToPxInt(2);
                int marginEnd = ScreenUtils2.dpToPxInt(10);
                int textSize = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.font_11);
                tipView.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                tipView.setBackgroundDrawableByRes(R.color.color_EEE8DA_49463D);
                tipView.setTextColorByRes(R.color.color_txt_A68E4C);
                tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tipView.setIncludeFontPadding(false);
                tipView.setGravity(4);
                tipView.setSingleLine(true);
                tipView.setEllipsize(TextUtils.TruncateAt.END);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMarginEnd(marginEnd);
                tipView.setText(tipBean.getText());
                tipView.setLayoutParams(params);
                String desc = tipBean.getDesc();
                // A tag with desc opens it in the shared web-content dialog; a tag without one
                // opens its jump URL instead.
                if (!TextUtils.isEmpty(desc)) {
                    tipView.setOnClickListener(v -> showPopDesc(tipBean, desc, v));
                } else {
                    tipView.setOnClickListener(v -> openPopJump(tipBean, v));
                }
                tagLayout.addView(tipView);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }

        boolean hasWarehouse = !TextUtils.isEmpty(showProduct.getWarehousePlace());
        if (hasWarehouse) {
            // The same "发货：" text goes to both warehouse labels; layoutTagWarehouse then decides
            // which one is visible.
            String warehouseText = "发货：" + showProduct.getWarehousePlace();
            warehouseView.setText(warehouseText);
            warehouseBottomView.setText(warehouseText);
            warehouseView.setVisibility(View.VISIBLE);
        } else {
            warehouseView.setVisibility(View.GONE);
            warehouseBottomView.setVisibility(View.GONE);
        }

        boolean hasDiscount = popBeanList != null && popBeanList.size() > 0;
        // hasDiscount counts only a non-empty tag list, matching the branch that filled tagLayout
        // above.
        layoutTagWarehouse(hasDiscount, hasWarehouse);

        shoppingTipView.setText(showProduct.getShippingTip());

        // A new client pair is installed before the intro loads with the night parameter and the
        // shared headers.
        WebViewHelper.setupWebView(infoWebView, createWebViewClient(), createChromeClient());
        infoWebView.loadUrl(UrlViewModel.appendNightParam(showProduct.getIntroUrl()), WebViewHelper.buildHeaders());
    }

    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        // XBanner's model is cast to a String URL; each page gets a themed colour placeholder
        // while loading.
        ImageView bannerImage = view.findViewById(R.id.item_commodity_image);
        com.bumptech.glide.Glide.with(this)
                .load((String) model)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(new RequestOptions().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)))
                .into(bannerImage);
    }

    private void openFeedback(View v) {
        // Opens the consult feedback URL only when the commodity, its consult info and a non-empty
        // URL are all present and the activity is alive.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (commodity == null) {
            return;
        }
        ConsultInfo consultInfo = commodity.getConsultInfo();
        if (consultInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(consultInfo.getFeedbackUrl())) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) return;
        WebViewHelper.openNativeUrl(activity, consultInfo.getFeedbackUrl());
    }

    public final void updatePromotion(String rangePromotion, String noPromotion, String noPromotionUrl) {
        // A range promotion text wins and is not clickable. Without it, the noPromotion text is
        // shown, with a " →" hint and a click that opens noPromotionUrl only when that URL is
        // present; with neither, the view is hidden.
        if (memberDiscountView == null) {
            return;
        }
        if (!TextUtils.isEmpty(rangePromotion)) {
            memberDiscountView.setText(rangePromotion);
            memberDiscountView.setOnClickListener(null);
            memberDiscountView.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(noPromotion)) {
                memberDiscountView.setText("");
                memberDiscountView.setOnClickListener(null);
                memberDiscountView.setVisibility(View.GONE);

            } else {

                memberDiscountView.setText(noPromotion + (!TextUtils.isEmpty(noPromotionUrl) ? " →" : ""));
                memberDiscountView.setVisibility(View.VISIBLE);
                memberDiscountView.setOnClickListener(v -> openTagLink(noPromotionUrl, v));
            }
        }
    }

    private void showShippingNotice(View v) {
        // Fills the shared web-content dialog with the shipping notice html and the commodity's
        // blackShippingNotice as custom html; a dialog already showing is dismissed first so it
        // reopens with the new content.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (commodity == null) {
            return;
        }

        String shippingCard = commodity.getShippingNotice();
        String blackShippingNotice = commodity.getBlackShippingNotice();
        if (TextUtils.isEmpty(shippingCard)) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) {
            return;
        }
        if (contentDialog == null) {
            contentDialog = new DialogForWebContent(activity);
        } else if (contentDialog.isShowing()) {
            contentDialog.dismiss();
        }
        contentDialog.setHtml(shippingCard);
        contentDialog.setCustomHtml(blackShippingNotice);
        contentDialog.show();
    }

    private void onFloatClick(View v) {
        // Jump type "1" opens the pop image in a dialog and "2" opens jumpUrl, returning early
        // without hiding the pop when that URL is empty.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) return;
        if (contentPopData == null) return;
        String jumpUrl = contentPopData.getJumpUrl();
        if (TextUtils.equals("1", contentPopData.getJumpType())) {
            showDialogImage(activity,contentPopData.getPopImage(),jumpUrl);
        } else if (TextUtils.equals("2", contentPopData.getJumpType())) {
            if (TextUtils.isEmpty(jumpUrl)) {
                return;
            }
            WebViewHelper.openNativeUrl(activity, jumpUrl);
        }
        // After a handled click the pop is hidden for good through onSkuTreeLoaded, and its id is
        // passed to presenter.loadCommodityDetail.
        popShown = false;
        onSkuTreeLoaded = true;
        refreshPop();
        presenter.loadCommodityDetail(contentPopData.getId());

    }

    private void onFloatClose(View v) {
        // Closing hides the pop for good the same way a click does; the id is passed on only when
        // pop data exists.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) {
            return;
        }
        popShown = false;
        onSkuTreeLoaded = true;
        refreshPop();
        if (contentPopData == null) return;
        presenter.loadCommodityDetail(contentPopData.getId());
    }

    public final void showDialogImage(Activity activity, String image, String jumpUrl) {
        // Returns without showing when the image is empty, the activity is gone or popupHelper has
        // been released.
        if (TextUtils.isEmpty(image)) {
            return;
        }
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Stored in fields before the dialog opens because the listener callbacks read them later.
        popImageUrl = image;
        popJumpUrl = jumpUrl;
        if (popupHelper == null) {
            return;
        }
        popupHelper.showSizedDialog(activity, R.layout.dialog_image, 0.75f, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View root, Hashtable<String, ReusableDialog> dialogs) {
                ImageView imageView = root.findViewById(R.id.iv_tip);
                View iv_close = root.findViewById(R.id.iv_close);
                View view_root = root.findViewById(R.id.view_root);

                iv_close.setOnClickListener(v -> onCloseClick(dialog, v));
                view_root.setOnClickListener(v -> onRootClick(dialog, v));
                imageView.setOnClickListener(v -> onImageClick(root, dialog, v));

            }

            private void onCloseClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }

            private void onRootClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }

            private void onImageClick(View root, ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                Context context = root.getContext();
                if (!(context instanceof Activity)) return;
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(popJumpUrl)) {
                    return;
                }
                WebViewHelper.openNativeUrl(activity, popJumpUrl);
                dialog.dismissDialog();
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View root) {
                Context context = root.getContext();
                if (!(context instanceof Activity)) return;
                if (TextUtils.isEmpty(popImageUrl)) return;

                ImageView imageView = root.findViewById(R.id.iv_tip);
                imageView.setVisibility(View.INVISIBLE);
                GlideHelper.displayBitmap(context, imageView, popImageUrl, new RequestOptions()
                        .dontAnimate()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)), new GlideHelper.BitmapViewTarget<ImageView>(imageView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        WeakReference<View> viewRef = getViewRef();
                        if (viewRef == null || viewRef.get() == null) {
                            return;
                        }
                        View view = viewRef.get();
                        if (view instanceof ImageView) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            if (height == 0) {
                                return;
                            }
                            // Example: a view 600 px wide and a 750 × 1000 bitmap give a height of
                            // 600 × 1000 / 750 = 800 px.
                            params.height = (int) ((params.width * 1.0f * height) / width);
                            view.setLayoutParams(params);
                            ((ImageView) view).setImageBitmap(resource);
                            view.setVisibility(View.VISIBLE);
                        } else {
                            // A target that is no longer an ImageView only has its background
                            // cleared.
                            view.setBackgroundResource(0);
                        }
                    }
                });
            }
        });
    }

    public final void refreshPop() {
        // The floating pop shows only when pop data exists, it was never clicked or closed, the
        // user is logged in and the pop id is neither empty nor "0"; each other case hides it and
        // falls back to updateDefaultPop.
        if (contentPopData == null) {
            popShown = false;
            floatLayout.setVisibility(View.GONE);
            updateDefaultPop();
            return;
        }
        if (onSkuTreeLoaded) {
            popShown = false;
            floatLayout.setVisibility(View.GONE);
            updateDefaultPop();
            return;
        }
        if (!UserSession.isLoggedIn()) {
            popShown = false;
            floatLayout.setVisibility(View.GONE);
            updateDefaultPop();
            return;
        }
        if (TextUtils.isEmpty(contentPopData.getId()) || TextUtils.equals("0", contentPopData.getId())) {
            popShown = false;
            floatLayout.setVisibility(View.GONE);
            updateDefaultPop();
            return;
        }
        popShown = true;
        // The pop image is fetched at 195 × 195 and fitted to the view.
        com.bumptech.glide.Glide.with(this)
                .load(contentPopData.getPop()).override(195, 195)
                .apply(new RequestOptions().fitCenter())
                .into(floatImage);
        // The float sits 90 dp above the bottom during a countdown and 72 dp otherwise, and
        // replaces the default tip.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatLayout.getLayoutParams();
        int margin1 = ScreenUtils2.dpToPxInt(90);
        int margin2 = ScreenUtils2.dpToPxInt(72);
        if (hasCronOnline) {
            if (params.bottomMargin != margin1) {
                params.bottomMargin = margin1;
                floatLayout.setLayoutParams(params);
            }
        } else {
            if (params.bottomMargin != margin2) {
                params.bottomMargin = margin2;
                floatLayout.setLayoutParams(params);
            }
        }
        floatLayout.setVisibility(View.VISIBLE);
        tipsLayout.setVisibility(View.GONE);
    }
    public final void updateDefaultPop() {
        // The default tip shows popBean's text and opens its jump URL on click; it is INVISIBLE
        // when popBean is missing or a countdown is running.
        if (popBean == null || hasCronOnline) {
            tipsLayout.setOnClickListener(null);
            tipsLayout.setVisibility(View.INVISIBLE);
        } else {
            wordContentView.setText(popBean.getTip());
            tipsLayout.setOnClickListener(v -> openBannerJump(v));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipsLayout.getLayoutParams();
            int margin1 = ScreenUtils2.dpToPxInt(90);
            int margin2 = ScreenUtils2.dpToPxInt(60);
            if (hasCronOnline) {
                if (params.bottomMargin != margin1) {
                    params.bottomMargin = margin1;
                    tipsLayout.setLayoutParams(params);
                }
            } else {
                if (params.bottomMargin != margin2) {
                    params.bottomMargin = margin2;
                    tipsLayout.setLayoutParams(params);
                }
            }
            tipsLayout.setVisibility(View.VISIBLE);
        }
    }
    public final void layoutTagWarehouse(boolean hasDiscount, boolean hasWarehouse) {
        // Places discount tags and the warehouse label inside the tag-warehouse row; the whole row
        // is hidden when neither exists, and the lower warehouse label starts hidden.
        if (tagWarehouseLayout == null || tagLayout == null
                || warehouseView == null || warehouseBottomView == null) {
            return;
        }
        if (!hasDiscount && !hasWarehouse) {
            tagWarehouseLayout.setVisibility(View.GONE);
            return;
        }

        tagWarehouseLayout.setVisibility(View.VISIBLE);
        warehouseBottomView.setVisibility(View.GONE);

        // With both present they are first put on one row, and the overflow check is posted so it
        // runs after layout, when widths are known.
        if (hasDiscount && hasWarehouse) {
            showTagWarehouse();
            tagWarehouseLayout.post(() -> checkTagOverflow());
        } else {
            ConstraintLayout.LayoutParams tagParams =
                    (ConstraintLayout.LayoutParams) tagLayout.getLayoutParams();
            // Only the warehouse label: the tags end at its start. Only tags: the tags stretch to
            // the parent's end.
            if (hasWarehouse) {
                tagParams.endToStart = warehouseView.getId();
                tagParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            } else {
                tagParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                tagParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            tagLayout.setLayoutParams(tagParams);

            ConstraintLayout.LayoutParams warehouseParams =
                    (ConstraintLayout.LayoutParams) warehouseView.getLayoutParams();
            // Next to tags, the warehouse label is pinned to the parent end and aligned with the
            // tags' bottom.
            if (hasDiscount) {
                warehouseParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                warehouseParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                warehouseParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                warehouseParams.bottomToBottom = tagLayout.getId();
            } else {
                // 0 is ConstraintLayout's PARENT_ID, so a lone warehouse label is pinned to the
                // parent's start and top.
                warehouseParams.startToStart = 0;
                warehouseParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                warehouseParams.topToTop = 0;
                warehouseParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            }
            warehouseView.setLayoutParams(warehouseParams);
        }
    }

    /** 标签与发货地放不下同一行时，发货地改为显示在下方。 */
    public final void hideTagWarehouse() {
        // The tags then take the full row width, since they no longer end at the warehouse label.
        warehouseView.setVisibility(View.GONE);
        warehouseBottomView.setVisibility(View.VISIBLE);

        ConstraintLayout.LayoutParams tagParams =
                (ConstraintLayout.LayoutParams) tagLayout.getLayoutParams();
        tagParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
        tagParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        tagLayout.setLayoutParams(tagParams);
    }

    public final void showTagWarehouse() {
        // Puts the warehouse label at the row's end, aligned with the tags' bottom, and ends the
        // tags at its start.
        warehouseView.setVisibility(View.VISIBLE);
        warehouseBottomView.setVisibility(View.GONE);

        ConstraintLayout.LayoutParams tagParams =
                (ConstraintLayout.LayoutParams) tagLayout.getLayoutParams();
        tagParams.endToStart = warehouseView.getId();
        tagParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        tagLayout.setLayoutParams(tagParams);

        ConstraintLayout.LayoutParams warehouseParams =
                (ConstraintLayout.LayoutParams) warehouseView.getLayoutParams();
        warehouseParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        warehouseParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        warehouseParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        warehouseParams.bottomToBottom = tagLayout.getId();
        warehouseView.setLayoutParams(warehouseParams);
    }





    private void showPopDesc(PopBean bean, String desc, View v) {
        // Shows a tag's desc html in the shared dialog with its descBlack as custom html,
        // dismissing a visible instance first.
        String scheme = bean.getDescBlack();
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) {
            return;
        }
        if (contentDialog == null) {
            contentDialog = new DialogForWebContent(activity);
        } else if (contentDialog.isShowing()) {
            contentDialog.dismiss();
        }
        contentDialog.setHtml(desc);
        contentDialog.setCustomHtml(scheme);
        contentDialog.show();
    }

    private void openPopJump(PopBean bean, View v) {
        // Opens the tag's jump URL when it is non-empty and the activity is alive.
        String url = bean.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) return;
        WebViewHelper.openNativeUrl(activity, url);
    }

    private void onPresellSpecsClick(View v) {
        // Same spec-dialog path as the bottom buttons, behind a fast-click check; it returns when
        // showLoginIfNeeded() is true.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (commodity == null) {
            return;
        }
        if (specsDialog == null) {
            showSpecsDialog(false, commodity.getIsPresell());
        } else {
            specsDialog.setSellState(commodity.getIsPresell()).setCronOnline(countdownSeconds > 0).show();
        }
    }

    private void openTagLink(String hint, View v) {
        // Opens the given URL when it is non-empty and the activity is alive; exceptions from
        // opening it are printed.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            WebViewHelper.openNativeUrl(activity, hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBannerJump(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // popBean is non-null here because updateDefaultPop sets this listener only when it is.
        String url = popBean.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity activity = getValidActivity();
        if (activity == null) return;
        WebViewHelper.openNativeUrl(activity, url);
    }

    public final void updateCouponPrice(OrderBean data) {
        // Applies only while a spec result, the spec dialog and a usable selection all exist.
        if (specsResult == null
                || specsDialog == null
                || TextUtils.isEmpty(selectedSkuId)
                || selectedSkuCount <= 0) {
            return;
        }

        List<CommodityBean> commodityList = data == null ? null : data.getCommodityList();
        CommodityBean matchedCommodity = null;
        if (commodityList != null) {
            // Finds the reply's entry for the selected SKU; null entries are skipped and no match
            // leaves the price unchanged.
            for (CommodityBean commodityBean : commodityList) {
                if (commodityBean == null) {
                    continue;
                }
                if (TextUtils.equals(selectedSkuId, commodityBean.getSkuId())) {
                    matchedCommodity = commodityBean;
                    break;
                }
            }
        }
        if (matchedCommodity == null) {
            return;
        }

        boolean isUseCoupon = TextUtils.equals("1", matchedCommodity.getIsUseCoupon());
        // The SKU price wins over the general price. Example: SKU "A", isUseCoupon "1", skuPrice
        // empty, price "39.90" gives updateSpecsPrice(result, true, "39.90", true).
        String price = !TextUtils.isEmpty(matchedCommodity.getSkuPrice())
                ? matchedCommodity.getSkuPrice()
                : matchedCommodity.getPrice();
        updateSpecsPrice(specsResult, isUseCoupon, price, true);
    }

    public final void updateSpecsPrice(SpecSizeChangeResult result, boolean isUseCoupon, String price) {
        // The three-argument form always keeps the selection when sold out.
        updateSpecsPrice(result, isUseCoupon, price, true);
    }

    public final void updateSpecsPrice(SpecSizeChangeResult result, boolean isUseCoupon, String price,
            boolean keepSelectionIfSoldOut) {
        if (specsDialog == null || result == null) {
            return;
        }
        // An empty price falls back to the result's red price.
        String skuPrice = TextUtils.isEmpty(price) ? result.getRedPrice() : price;
        specsDialog.updatePriceDisplay(skuPrice, isUseCoupon, keepSelectionIfSoldOut);
    }

    public final boolean isLightPointDiscount(String lightPointDiscount) {
        // Positive numbers only: "0.5" gives true, while "0", an empty string or "abc" give false.
        if (TextUtils.isEmpty(lightPointDiscount)) {
            return false;
        }
        try {
            return Double.parseDouble(lightPointDiscount) > 0;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    public void openOrderPage(OrderBean showOrder, String skuId, String count, String cardType, String buyType, boolean bookCard) {
        // Starts the order screen by an implicit action with the order and SKU extras; the result
        // returns to onActivityResult under request code 20011.
        Intent orderIntent = new Intent("com.newFramework.ui.activity.PhysicalOrderActivity");
        orderIntent.putExtra("order_bean", showOrder);
        orderIntent.putExtra("sku_ids", skuId);
        orderIntent.putExtra("num", count);
        orderIntent.putExtra("is_book_card", cardType);
        orderIntent.putExtra("is_cart_buy", buyType);
        orderIntent.putExtra("isNum", bookCard);
        startActivityForResult(orderIntent, 20011);
    }

    private void onLoginSuccess(Object event) {
        // Reloads the detail for the current goods with updateOnly false once login succeeds, if
        // the view is alive.
        if (!isViewReady()) return;
        if (presenter != null && !TextUtils.isEmpty(goodsId)) {
            loadingGoods = true;
            presenter.toggleFavorite(goodsId, false);
        }
    }

    private void onTokenError(Object event) {
        // Reacts to a token error the same way as to a login success: a full reload for the
        // current goods.
        if (!isViewReady()) return;
        if (presenter != null && !TextUtils.isEmpty(goodsId)) {
            loadingGoods = true;
            presenter.toggleFavorite(goodsId, false);
        }
    }

    public final void loadGoodsDetail(boolean updateOnly) {
        // With no presenter or goods id it shows the error state instead. Only CountdownHandler
        // passes updateOnly true, and only when the spec dialog already holds SKU data.
        if (presenter == null || TextUtils.isEmpty(goodsId)) {
            stateLayout.showErrorState();
            return;
        }
        EventTracker.getInstance().trackNamedEvent("GoodsDetails", "GoodsID", goodsId);
        presenter.toggleFavorite(goodsId, updateOnly);
    }

    @Nullable
    public final Activity getValidActivity() {
        // Returns null for a missing, finishing or destroyed activity, so callers can use one
        // check before any UI work.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public final boolean isViewReady() {
        // True only while the fragment is added, its view exists and its activity is valid.
        return isAdded() && getView() != null && getValidActivity() != null;
    }

    public final int measureTagWidth() {
        // Sums each tag's unconstrained natural width, its left and right margins and the
        // container's padding. Example: padding 0 and two tags of 60 and 80 px with a 10 px right
        // margin each give 160.
        int width = tagLayout.getPaddingStart() + tagLayout.getPaddingEnd();
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            View child = tagLayout.getChildAt(i);
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) child.getLayoutParams();
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        return width;
    }

    public final int measureViewWidth(View view) {
        // Unconstrained natural width, ignoring any limit the parent would set.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        return view.getMeasuredWidth();
    }


}
