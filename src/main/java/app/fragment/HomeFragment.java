/*
 * Drives a paged home feed: it asks the presenter for home data and renders the results through
 * the contract's show callbacks into a HomeAdapter hosted in a pull-to-refresh RecyclerView.
 * App-wide bus events either re-request the whole feed or patch single cards in place. The flags
 * isLoading and isLoadMoreDisabled, set before a request and cleared in the result callbacks, keep
 * bus-driven refreshes from overlapping. A main-thread handler counts down a presenter timestamp
 * one second at a time and re-requests data when it runs out; lifecycle callbacks rebase that
 * count by elapsed real time. countdownHandler and preferences are only created in restoreState,
 * and releaseResources later calls countdownHandler without a null check, so restoreState must run
 * before the other entry points.
 */
package app.fragment;

import app.util.AdImagePreloader;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.CountdownTimer;
import app.util.DateUtils2;
import app.util.DialogManager;
import app.util.DownloadSyncer;
import app.util.EventTracker;
import app.util.NetworkUtils;
import app.util.ToastUtil;
import app.util.WidgetUpdater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.HomeContentPopBeans;
import com.elrelor.android.entity.HomeContentPopData;
import com.elrelor.android.entity.HomeDialogContentEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomePopBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayUpdateBean;
import com.elrelor.android.newFramework.model.bean.ListenerDiscussBean;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.HomeDialogUpdateUtils;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableClassicsFooter;
import com.elrelor.android.view.activity.QRCodeActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.NewsActivity;
import com.elrelor.android.view.activity.search.SearchActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import com.scwang.smartrefresh.layout.simple.SimpleMultiPurposeListener;

import app.adapter.HomeAdapter;
import app.card.ActionListener;
import app.card.ConfirmCallback;
import app.card.LinkProvider;
import app.card.ReusableDialogListener;
import app.card.TabSelectListener;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.contract.HomeContract;
import app.db.ArticleRepository;
import app.home.BannerViewHolder;
import app.presenter.HomePresenter;
import app.router2.PayController;
import app.ui.PayResultHandler;
import app.user.UserSession;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Home feed fragment that implements the presenter's view contract plus the adapter's category,
 * link, confirm and tab callbacks; the adapter reaches back into this fragment only through those
 * listener interfaces, which releaseResources detaches.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseMVPHostFragment<HomeContract.HomePresenter>
        implements HomeContract.HomeView,
        HomeAdapter.CategoryListener,
        LinkProvider,
        ConfirmCallback,
        TabSelectListener {

    /**
     * Main-thread countdown driven by self-rescheduling messages whose obj is the remaining
     * milliseconds. Each tick posts the new remaining value as event 19 on the framework RxBus and
     * re-sends itself one second later; once less than one second remains it stops and re-requests
     * banner data. Example: obj 3000 posts 2000, then 1000, then 0, and the message carrying 0
     * triggers requestHomeBanner, about three seconds after the start. Only the message carries
     * the count; the presenter's timestamp is left unchanged.
     */
    private static class CountdownHandler extends Handler {

        /**
         * Weak so that queued delayed messages do not keep a destroyed fragment reachable.
         */
        private WeakReference<HomeFragment> activityRef;

        CountdownHandler(@NonNull HomeFragment fragment) {
            // Bound to the main looper so handleMessage can touch the presenter and read fragment
            // state without thread hops.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.obj must hold a boxed Long; every sender in this class stores a long there, and
            // any other type would throw ClassCastException here.
            long timestamp = (long) msg.obj;
            if (timestamp >= 1000L) {
                // A fresh message is needed because the one being handled is recycled by the
                // looper after dispatch.
                Message message = obtainMessage();
                timestamp -= 1000L;
                message.obj = timestamp;
                com.elrelor.android.newFramework.event.RxBus.getInstance().post(19, timestamp);
                sendMessageDelayed(message, 1000L);
            } else {
                // Clears any other pending ticks so the countdown ends exactly once, even if two
                // chains were queued.
                removeCallbacksAndMessages(null);

                if (null != activityRef && null != activityRef.get()) {
                    HomeFragment homeFragment = activityRef.get();
                    Activity activity = homeFragment.getActivity();
                    // The fragment can outlive its activity through the handler, so the request is
                    // skipped when the host is gone.
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }

                    homeFragment.presenter.requestHomeBanner(homeFragment.currentTabId);
                }
            }
        }
    }

    /**
     * Static, so it is shared by every instance. reportVisibleItems sets it true only when the
     * first visible holder is a BannerViewHolder at least half on screen while the fragment is
     * both in the foreground and the selected tab; every other case resets it to false.
     */
    public static boolean topCardVisible = true;

    /**
     * False between restoreState and releaseResources; isReleased exposes it.
     */
    private boolean released = true;

    // 滚动标题栏
    private int scrolledDistance = 0; //滑动距离
    private boolean isTitleShown = true; //标记头部是否已经展示

    /**
     * Mirrors the last setUserVisibleHint value and is what dialogUpdateUtils sees as isDataReady.
     */
    private boolean isUserVisible;
    /**
     * True between onResume and onPause; dialogUpdateUtils reports it from isDialogBlocked.
     */
    private boolean isResumed;

    /**
     * Tab id passed unchanged to every requestHomeBanner call.
     */
    private String currentTabId = "0";

    // 会员权益计时器
    private CountdownTimer memberPrizeView;
    private CountdownHandler countdownHandler;
    /**
     * elapsedRealtime of the last countdown rebase; -1 means no countdown has been started since
     * creation or the last release, and onResume only rebases when it is positive.
     */
    private long lastCountdownTick = -1L;
    /**
     * Records that Glide requests were paused, so the idle state only resumes them after a drag or
     * fling paused them.
     */
    private boolean isScrolling;
    private boolean isPaused;
    /**
     * Same lifecycle span as isResumed; used with isSelectedTab to decide topCardVisible.
     */
    private boolean isInForeground;
    // 是否是当前选中的tab
    protected boolean isSelectedTab = false;
    protected boolean isHostVisible = true;

    private AppPrefs preferences;

    /**
     * Each subscription field is unsubscribed and nulled in releaseResources;
     * courseBuySubscription is created in initData2 rather than initObservers.
     */
    private Subscription courseBuySubscription;
    private Subscription payEventSubscription;
    private Subscription msgDotSubscription;
    private Subscription loginSubscription;
    private Subscription editorRecSubscription;
    private Subscription unlikeSubscription;
    private Subscription commentPraiseSubscription;
    private Subscription vipBuySubscription;
    private Subscription tokenErrorSubscription;
    private Subscription commentSubscription;


    // widget：顶部搜索框
    private TextView searchKeywordView;
    private View titleBar;
    private View msgLayout;
    // widget：消息红点
    private View msgDot;
    // widget：扫码
    private View scanCodeButton;
    // widget：所有刷新用到的view
    private MyStateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    // widget：列表
    private RecyclerView recyclerView;
    private HomeAdapter adapter;

    private LinearLayoutManager layoutManager;

    private int savedFirstPosition;
    private int savedLastPosition;

    /**
     * Page number of the last result; 1 marks a fresh load, which clears the extra items before
     * appending.
     */
    private int pageIndex = 1;
    /**
     * Set before every request and cleared in the result and error callbacks; while true,
     * bus-driven refresh handlers return early.
     */
    private boolean isLoading;
    private boolean isFirstLoad;
    /**
     * Day of the last successful list load as yyyy/MM/dd; onResume compares it with today, and an
     * empty value means no comparison.
     */
    private String lastRefreshDate;
    private long lastRefreshTime;
    /**
     * Lets a later network error keep showing already loaded content instead of the error page.
     */
    private boolean hasLoadedData;

    // widget：未连接网络
    private View disconnectLayout;

    private DialogManager dialogManager;
    private HomeDialogUpdateUtils dialogUpdateUtils;

    private int msgDotCount;

    /**
     * True only between initData2 and the first setUserVisibleHint call, so that first call never
     * flushes extras even when it reports hidden.
     */
    private boolean skipNextVisibleHint;
    /**
     * Set by disableLoadMore; blocks pull-to-refresh and bus refreshes until a list or error
     * callback clears it.
     */
    private boolean isLoadMoreDisabled;

    /**
     * Scratch list reused by reportVisibleItems to flatten main and extra items into adapter
     * order; it is cleared on every path out of that method.
     */
    private final List<HomePageBean> cachedItems = new ArrayList<>();


    /**
     * Creates the countdown handler and preferences that the rest of the fragment uses without
     * null checks, and marks the fragment live.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        released = false;
        countdownHandler = new CountdownHandler(this);
        preferences = AppPrefs.getInstance();
    }

    /**
     * Binds every view field from the root; all later setup dereferences these without null
     * checks, so the layout must contain each id.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        searchKeywordView = rootView.findViewById(R.id.tv_search_keyword);
        titleBar = rootView.findViewById(R.id.home_title_bar);
        scanCodeButton = rootView.findViewById(R.id.iv_scan_code);
        msgLayout = rootView.findViewById(R.id.ll_msg);
        msgDot = rootView.findViewById(R.id.msg_dot);
        stateLayout = rootView.findViewById(R.id.home_state_layout);
        refreshLayout = rootView.findViewById(R.id.home_refresh);
        recyclerView = rootView.findViewById(R.id.home_main_rv);
        disconnectLayout = rootView.findViewById(R.id.ll_disconect);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    @Override
    public HomeContract.HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Configures the refresh header and footer, the dialog helper and the RecyclerView, then
     * starts the first banner request and shows the loading state. It returns early when detached,
     * leaving adapter and refresh setup undone.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        if (getActivity()==null) {
            return;
        }

        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setHeaderInsetStartPx(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20));

        SkinnableClassicsFooter footer = new SkinnableClassicsFooter(getActivity());
        footer.setBackgroundResource(com.elrelor.android.R.color.color_bg_FBFBFB);
        footer.setContentTextviewTextColor(com.elrelor.android.R.color.color_333333);
        footer.setUseMeasure(true);
        refreshLayout.setRefreshFooter(footer);
        // Load-more stays off until showHomeList receives a page that is not the last.
        refreshLayout.setEnableLoadMore(false);

        dialogManager =  new DialogManager();

        // The dialog helper queries live fragment state through these overrides: isDialogBlocked
        // reports true whenever the fragment is resumed, isDataReady follows the visible hint, and
        // the fallback link comes from getLinkUrl.
        dialogUpdateUtils =
                new HomeDialogUpdateUtils(getActivity(), dialogManager) {
                    @Override
                    public boolean isDialogBlocked() {
                        return isResumed;
                    }

                    @Override
                    public boolean isDataReady() {
                        return isUserVisible;
                    }

                    @Override
                    public String getFallbackLink() {
                        return getLinkUrl();
                    }
                };




        // The same pool is handed to the adapter and set on the RecyclerView.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(5);

        adapter = new HomeAdapter(getContext(), recycledViewPool);
        // Stable ids require the adapter's getItemId to return a distinct, unchanging id for each
        // item.
        adapter.setHasStableIds(true);
        adapter.setCategoryListener(this);
        adapter.setTabSelectListener(this);

        adapter.setLinkProvider(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(15);
        // Tells RecyclerView that content changes do not alter its own size, so adapter updates
        // skip a parent relayout.
        recyclerView.setHasFixedSize(true);

        // isFirstLoad makes the first network failure show the error page; isLoading blocks
        // bus-driven refreshes until the first response arrives.
        isFirstLoad = true;
        skipNextVisibleHint = true;
        isLoading = true;
        msgDot.setVisibility(msgDotCount > 0 ? View.VISIBLE : View.INVISIBLE);

        ArticleRepository.getInstance().deleteExpiredListenTimes();
        // First data request; the presenter answers through the show callbacks below.
        presenter.requestHomeBanner(currentTabId);
        stateLayout.showLoading();
        ArticleRepository.getInstance().deleteExpiredListenTimes();

        if (UserSession.isLoggedIn()) {
            DownloadSyncer.startSync();
        }

        // Applies a 13dp start padding and a 10dp gap between the search icon and the hint text.
        setSearchIcon(searchKeywordView,R.drawable.ic_search,13f,10f);


        // Subscribed here instead of in initObservers, so repeated initObservers calls neither
        // cancel nor duplicate it.
        subscribeCourseBuy();

        if (!UserSession.isLoggedIn()) {
            AppPrefs.getInstance().saveBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", false);
        }
        // Sets the marker values -99 on the shared app context; the search click sets -100 and
        // onResume clears them.
        AppContext.getInstance().setCurrentUserId("-99");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-99","");
    }

    /**
     * Unsubscribes every earlier subscription before creating new ones, so calling this again does
     * not stack duplicate handlers on the same bus keys. Each handler is observed on the main
     * thread because it touches views or the adapter.
     */
    @Override
    public void initObservers() {
        super.initObservers();
        if (null != refreshSubscription && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        if (null != unlikeSubscription && !unlikeSubscription.isUnsubscribed()) {
            unlikeSubscription.unsubscribe();
        }
        if (null != msgDotSubscription && !msgDotSubscription.isUnsubscribed()) {
            msgDotSubscription.unsubscribe();
        }
        if (null != commentPraiseSubscription && !commentPraiseSubscription.isUnsubscribed()) {
            commentPraiseSubscription.unsubscribe();
        }
        if (null != loginSubscription && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (null != editorRecSubscription && !editorRecSubscription.isUnsubscribed()) {
            editorRecSubscription.unsubscribe();
        }
        if (null != vipBuySubscription && !vipBuySubscription.isUnsubscribed()) {
            vipBuySubscription.unsubscribe();
        }
        if (null != searchKeySubscription && !searchKeySubscription.isUnsubscribed()) {
            searchKeySubscription.unsubscribe();
        }
        if (null != topHomeSubscription && !topHomeSubscription.isUnsubscribed()) {
            topHomeSubscription.unsubscribe();
        }
        if (null != tokenErrorSubscription && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        if (null != commentSubscription && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }

        if (null != hostVisibleSubscription && !hostVisibleSubscription.isUnsubscribed()) {
            hostVisibleSubscription.unsubscribe();
        }

        // 刷新首页
        refreshSubscription = RxBus.getDefault().receiveEvent(Object.class, "event_refresh_home")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRefreshEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_HOME"));



        // The payload is a slash-separated id string that onUnlikeTagClick later splits; empty
        // strings are rejected in showUnlikeDialog.
        unlikeSubscription = RxBus.getDefault().receiveEvent(String.class, "event_home_upload_unlike")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showUnlikeDialog)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_HOME"));

        // 显示顶部消息,右上角红点提示
        msgDotSubscription = RxBus.getDefault().receiveEvent(Integer.class, "event_home_show_msg_dot")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onMsgDotChanged)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_HOME_SHOW_MSG_DOT"));

        // comment praise
        commentPraiseSubscription = RxBus.getDefault().receiveEvent(String.class, "event_home_discuss_comment_prise")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(HomeFragment::hasText)
                .doOnNext(this::handleCommentPraise)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_HOME_DISCUSS_COMMENT_PRISE"));

        // 首页的用户登录成功，刷新
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("eventLoginSuccess"));

        // The event object is cast to String in onEditorRecommend; any other payload throws
        // ClassCastException inside doOnNext, which ends this subscription through the error
        // action.
        editorRecSubscription = RxBus.getDefault().receiveEvent(Object.class, "event_editor_recom")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onEditorRecommend)
                .subscribe(Actions.empty(), RxActions.printThrowable("eventHomeEditorRec"));

        // 购买VIP成功
        vipBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onVipBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

        // 搜索关键字
        searchKeySubscription = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_HOME_SEARCH_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSearchKeyChanged)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventHomeSearchKey--"));

        // 回顶部
        topHomeSubscription = RxBus.getDefault().receiveEvent(Object.class, "event_top_home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::scrollToTop)
                .doOnError(HomeFragment::onTopHomeError)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));

        // token 失效
        tokenErrorSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

        // update comment in home card
        commentSubscription = RxBus.getDefault().receiveEvent(CommentEntity.class, EventConstants.EVENT_COMMENT)
                .subscribeOn(Schedulers.io())
                .filter(HomeFragment::hasCommentContent)
                .filter(HomeFragment::hasCommentId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateCommentInCard)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUpdateModelData--"));

        // Only stores the flag; nothing in this class reacts to the change immediately.
        hostVisibleSubscription = RxBus.getDefault().receiveEvent(Boolean.class, EventConstants.EVENT_HOST_HOME_VISIBLE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onHostVisibleChanged)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventHostHomeVisible--"));

        // Pauses Glide image loading while the list is being dragged or is settling and resumes it
        // once scrolling goes idle, skipping both calls when the activity is gone.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                    Activity activity = getActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        Glide.with(activity).pauseRequests();
                    }
                } else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (isScrolling) {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            Glide.with(activity).resumeRequests();
                        }
                    }
                    isScrolling = false;
                }
            }
        });

    }

    /**
     * 列表是否在顶部（第一个条目完全可见）
     */
    private boolean isAtTop() {
        // Reports true for an empty list or when adapter position 0 is completely visible; any
        // non-linear layout manager is treated as being at the top.
        int top;
        if (0 == recyclerView.getChildCount()) {
            return true;
        }
        recyclerView.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int fPos = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            top = fPos == 0 ? 0 : 1;
        } else {
            top = 0;
        }
        return 0 >= top;
    }

    /**
     * Declared here but treated like the other subscriptions: reset in initObservers and released
     * in releaseResources.
     */
    private Subscription searchKeySubscription;
    private Subscription refreshSubscription;
    private Subscription topHomeSubscription;
    private Subscription hostVisibleSubscription;

    /**
     * Wires click handlers, the reload and pull-to-refresh listeners, and the title-bar scroll
     * behaviour; each click handler first drops rapid repeat taps through ClickDebouncer.
     */
    @Override
    public void initListeners() {
        super.initListeners();

        // search
        searchKeywordView.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Marks the app context with -100 before opening search.
            AppContext.getInstance().setCurrentUserId("-100");
            AppContext.getInstance().setPlayerId("");
            AppContext.getInstance().addModelExtra("-100","");
            // Opens search with the last keyword saved by onSearchKeyChanged.
            SearchActivity.start(getContext(),preferences.getString("home_search_key"),"0","");

            // 首页搜索点击事件
            EventTracker.getInstance().trackSimpleEvent("HpSearch");

        });

        // 消息
        msgLayout.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // News opens only when showLoginIfNeeded returns false.
            if (!UserSession.getInstance().showLoginIfNeeded()) {
                NewsActivity.launch(getContext());
            }
        });

        // scan qr
        scanCodeButton.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }

            // 扫码
            EventTracker.getInstance().trackHpScanClick();
            // 确保 Activity 实例有效
            Activity activity = getActivity();
            // The login check above can change the current screen, so the activity is re-checked
            // before starting the scanner.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            QRCodeActivity.start(getContext());
        });

        // Retry from the state layout's error page; unlike pull-to-refresh it keeps the current
        // pageIndex.
        stateLayout.setOnReloadingListener(() -> {
            isLoading = true;
            if (null != memberPrizeView) {
                memberPrizeView.setFinished(true);
            }
            presenter.requestHomeBanner(currentTabId);
        });

        bindTitleScroll();

        // While loading is disabled, the gesture is finished immediately without issuing a
        // request.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (isLoadMoreDisabled) {
                refreshLayout.finishLoadMore();
                return;
            }

            isLoading = true;
            if (null != memberPrizeView) {
                memberPrizeView.setFinished(true);
            }
            // Resetting to page 1 makes showHomeList clear the extra items instead of appending to
            // them.
            pageIndex = 1;
            // 下拉刷新方式
            refreshLayout.setEnableLoadMore(false);
            presenter.requestHomeBanner(currentTabId);
        });

        // Of all these callbacks, only onFooterFinish does anything: it ends any header refresh
        // still running when the footer finishes.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshEvent) { }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int dx, int offset, int headerHeight) { }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) { }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) { }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) { }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshEvent) { }

            @Override
            public void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int dx, int footerHeight, int offset) { }

            @Override
            public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {
                refreshLayout.finishRefresh();

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter refreshFooter, int footerHeight, int offset) { }

            @Override
            public void onFooterReleased(RefreshFooter refreshFooter, int footerHeight, int offset) { }

            @SuppressLint("RestrictedApi")
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshEvent, @NonNull RefreshState refreshState, @NonNull RefreshState refreshState1) { }
        });




    }

    /**首页宿主可见状态*/
    private void onHostVisibleChanged(Boolean visible) {
        isHostVisible = visible;
    }

    /**刷新首页*/
    private void onRefreshEvent(Object event) {
        // Same guard-and-restart sequence as onLoginSuccess, onVipBuySuccess and onTokenError:
        // ignored while a request is in flight or loading is disabled, otherwise it resets to page
        // 1 and re-requests the banner.
        if (isLoadMoreDisabled || isLoading) {
            return;
        }
        isLoading = true;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(true);
        }
        pageIndex = 1;
        // 下拉刷新方式
        refreshLayout.setEnableLoadMore(false);
        presenter.requestHomeBanner(currentTabId);
    }

    /**评论点赞*/
    private void handleCommentPraise(String praiseInfo) {
        // Expects exactly five '@'-separated fields; field 0 is ignored. Example "x@12@3@45@1"
        // gives courseId 12, index 3, modelId 45, and extra "1" routes to requestHomeRecommend(45,
        // 12, 3); any other extra calls requestHomeCategory. String.split drops trailing empty
        // fields, so "x@12@3@45@" has only four parts and is rejected.
        String[] praiseInfoArray = praiseInfo.split("@");
        if (praiseInfoArray.length != 5) {
            return;
        }
        String courseIdStr = praiseInfoArray[1];
        String section = praiseInfoArray[2];
        String modelIdStr = praiseInfoArray[3];
        String extraIdStr = praiseInfoArray[4];

        if (TextUtils.isEmpty(courseIdStr)) {
            return;
        }
        if (TextUtils.isEmpty(section)) {
            return;
        }
        if (TextUtils.isEmpty(modelIdStr)) {
            return;
        }

        // A field that fails to parse keeps 0; a zero courseId or index still goes through, but
        // modelId must end up positive.
        int courseId = 0;
        int index = 0;
        int modelId = 0;

        try {
            courseId = Integer.parseInt(courseIdStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            index = Integer.parseInt(section);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        try {
            modelId = Integer.parseInt(modelIdStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (modelId <= 0) {
            return;
        }

        if (TextUtils.equals("1", extraIdStr)) {
            presenter.requestHomeRecommend(modelId, courseId, index);
            return;
        }

        presenter.requestHomeCategory(modelId,courseId, index);
    }

    /**登录成功*/
    private void onLoginSuccess(Object event) {
        if (isLoadMoreDisabled || isLoading) {
            return;
        }
        isLoading = true;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(true);
        }
        pageIndex = 1;
        // 下拉刷新方式
        refreshLayout.setEnableLoadMore(false);
        presenter.requestHomeBanner(currentTabId);
    }

    /**购买VIP成功*/
    private void onVipBuySuccess(OrderEntity order) {
        if (isLoadMoreDisabled || isLoading) {
            return;
        }

        isLoading = true;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(true);
        }
        pageIndex = 1;
        // 下拉刷新方式
        refreshLayout.setEnableLoadMore(false);
        presenter.requestHomeBanner(currentTabId);
    }



    private void onEditorRecommend(Object event) {

        // Requires a String payload; see the subscription above.
        presenter.requestHomeSearch((String) event);

    }

    private void onTokenError(Object error){

        if (isLoadMoreDisabled || isLoading) {
            return;
        }
        isLoading = true;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(true);
        }
        pageIndex = 1;
        // 下拉刷新方式
        refreshLayout.setEnableLoadMore(false);
        presenter.requestHomeBanner(currentTabId);
    }

    private void onSearchKeyChanged(String searchKey) {
        // Persists the keyword for the search click before showing it; failures are only printed.
        try {
            preferences.saveString("home_search_key", searchKey);
            searchKeywordView.setText(searchKey);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**回顶部*/
    private void scrollToTop(Object event) {

            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            // 检查 Adapter 是否为 null 且数据是否已加载
            if (null ==adapter || adapter.getItemCount() <= 0) {
                return;
            }

            int dataItemCount = adapter.getItemCount();
            LinearLayoutManager layoutManager = null;
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            // 获取当前首个可见位置
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            try {
                // 根据数据量调整滚动策略
                if (dataItemCount >= 6) {
                    if (firstVisibleItem > 6) {
                        recyclerView.scrollToPosition(6);
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                    }
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


    }

    private static void onTopHomeError(Throwable throwable) {
    }

    /**
     * Must run before hasCommentId, which calls getId without a null check.
     */
    private static Boolean hasCommentContent(CommentEntity commentEntity){
        return !EmptyUtils.isEmptyObject(commentEntity);
    }

    private static Boolean hasCommentId(CommentEntity commentEntity){
        return !TextUtils.isEmpty(commentEntity.getId());
    }

    /**
     * 首页听友讨论卡片的点赞状态更新
     * */
    private void updateCommentInCard(CommentEntity entity){


        // 在所有的条目中寻找到对应的 discuss list
        if (adapter==null) {
            return;
        }
        List<HomePageBean> items = adapter.getItems();
        if (items==null||items.isEmpty()) {
            return;
        }

        int size = items.size();
        int discussIndex = -1;

        List<ListenerDiscussBean> discussBeanList = null;

        for (int pos = 0; pos < size; pos++) {
            HomePageBean homePageBean = items.get(pos);
            if (homePageBean == null) {
                continue;
            }
            HomePageBean.Type type = homePageBean.getType();
            if (HomePageBean.Type.TypeCardListenerDiscuss == type) {
                discussIndex = pos;
                discussBeanList = homePageBean.getListenerDiscussBeans();
                break;
            }
        }

        if (discussBeanList==null||discussBeanList.isEmpty()) {
            return;
        }

        // 发现对应的条目
        int listSize = discussBeanList.size();

        int updateDiscussPos = -1;

        String commentId  = entity.getId();

        for (int index = 0; index < listSize; index++) {
            ListenerDiscussBean discussBean = discussBeanList.get(index);
            if (discussBean==null) {
                continue;
            }
            String beanCommentId = discussBean.getCommentId();
            if (TextUtils.isEmpty(beanCommentId)) {
                continue;
            }

            if (TextUtils.equals(commentId,beanCommentId)) {
                updateDiscussPos = index;
                break;
            }
        }

        if (discussIndex==-1||updateDiscussPos==-1) {

            return;
        }

        // 更新


        HomePageBean homePageBean = items.get(discussIndex);

        // Re-reads the same card's list; updateDiscussPos was found in it above, so the index is
        // valid.
        List<ListenerDiscussBean> finalList = homePageBean.getListenerDiscussBeans();

        if (finalList!=null&&!finalList.isEmpty()) {
            ListenerDiscussBean discussBean = finalList.get(updateDiscussPos);

            discussBean.setIsSupport(entity.getIsSupported());
            discussBean.setSupportCount(entity.getSupportsCount());
        }

        // Stores the inner row index on the card bean ahead of the payload notify.
        homePageBean.setDoubleViewUpdatePos(updateDiscussPos);

        adapter.notifyItemChanged(discussIndex,"update");

    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showHomeList(List<HomePageBean> list, int pageIndex, int maxPage,int allItemCount) {
        refreshLayout.setEnableRefresh(true);
        // Stored before the activity check, so the page number is kept even when the view is not
        // updated.
        this.pageIndex = pageIndex;

        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

       if (adapter == null) {
            return;
        }
        // 首页没有数据
        if (this.pageIndex == 1 && list.size() == 0) {
            adapter.showEmptyState();
            refreshLayout.setEnableLoadMore(false);
        } else {
            // Mutates the adapter's own list in place, which is why a full notifyDataSetChanged
            // follows.
            List<HomePageBean> pageBeans = adapter.getExtraItems();
            if (this.pageIndex == 1) {
                pageBeans.clear();
            }
            pageBeans.addAll(list);


            // 末页设置一个标识
            if (this.pageIndex == maxPage) {

                HomePageBean pageBean = new HomePageBean();
                pageBean.setType(HomePageBean.Type.TypeFooter);
                pageBeans.add(pageBean);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                if (!pageBeans.isEmpty()) {
                    HomePageBean pageBean = pageBeans.get(pageBeans.size() - 1);
                    if (pageBean.getType() == HomePageBean.Type.TypeFooter) {
                        pageBeans.remove(pageBeans.size() - 1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        stateLayout.showContent();
        refreshLayout.finishLoadMore(); //刷新
        refreshLayout.finishRefresh();
        isLoading = false;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(false);
        }

        isLoadMoreDisabled = false;
        hasLoadedData = true;
        lastRefreshTime = System.currentTimeMillis();
        // Kept as yyyy/MM/dd so onResume can compare calendar days as strings.
        lastRefreshDate = DateUtils2.formatDateWithPattern(System.currentTimeMillis() + "", "yyyy/MM/dd");

    }



    /**
     * Network-type failures are a ConnectException, an UnknownHostException, or a message
     * containing the resolver's "No address associated with hostname" text. For these, the error
     * page is shown on the first load or when nothing has loaded yet, and loaded content stays
     * visible otherwise; the refresh controls are then finished and re-enabled. Any other error,
     * including null, shows the error page. Both paths clear the loading flags.
     */
    @Override
    public void showHomeError(Exception error){
        if (error instanceof ConnectException||
                error instanceof UnknownHostException||
                (null != error && !TextUtils.isEmpty(error.getMessage()) &&
                error.getMessage().contains("No address associated with hostname"))) {

            if (isFirstLoad) {
                stateLayout.showError();
                isFirstLoad = false;
            } else {
                if (hasLoadedData) {
                    stateLayout.showContent();
                } else {
                    stateLayout.showError();
                }
            }

            // Refresh calls are skipped when the view has been torn down with its activity.
            if (null != refreshLayout
                    && getActivity() != null
                    && !getActivity().isDestroyed()) {

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            stateLayout.showError();

        }

        isLoading = false;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(false);
        }

        isLoadMoreDisabled = false;
        disconnectLayout.setVisibility(View.GONE);
        AppContext.getInstance().loadSettings();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showHomePresenter(List<HomePageBean> recommends,PresneterBean presneterBean){

            scrolledDistance = 0;
            isTitleShown = true;
            titleBar.setVisibility(View.VISIBLE);
            adapter.setPresenterItems(recommends);
            stateLayout.showContent();

            refreshLayout.finishLoadMore(); //刷新


            isFirstLoad = false;
            adapter.notifyDataSetChanged();

            stateLayout.showContent();
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            isLoading = false;

            if (null != memberPrizeView) {
                memberPrizeView.setFinished(false);
            }

            if (!NetworkUtils.isNetworkConnected()) {
                // 无网络
                disconnectLayout.setVisibility(View.VISIBLE);
                // The delayed hide goes through a method that checks the activity, because the
                // fragment may be gone after 1500 ms.
                disconnectLayout.postDelayed(this::hideDisconnectLayout, 1500L);
                presenter.setHomeLoading(false);
                if (null != memberPrizeView) {
                    memberPrizeView.setRunning(false).start(0, false);
                }
            } else {
                if (presenter.isHomeLoading()) {

                    // 开始倒计时
                    lastCountdownTick = SystemClock.elapsedRealtime();
                    // Prevents two tick chains from running at once after repeated responses.
                    countdownHandler.removeCallbacksAndMessages(null);
                    long ts = presenter.getHomeTimestamp();
                    // A timestamp under one second skips the handler and posts 0 directly, so
                    // listeners see the countdown end without triggering a banner re-request.
                    if (ts >= 1000L) {
                        Message msg = countdownHandler.obtainMessage();
                        msg.obj = ts;
                        countdownHandler.sendMessage(msg);
                    } else {
                        com.elrelor.android.newFramework.event.RxBus.getInstance().post(19, 0L);
                    }
                }

                disconnectLayout.setVisibility(View.GONE);

                Activity activity = getActivity();
                boolean isActive = activity != null
                        && !activity.isFinishing()
                        && !activity.isDestroyed();

                // 展示会员权益倒计时
                if (presneterBean.isPrizeCounter() && presneterBean.isShowPrizeModel() && isActive) {
                    if (null == memberPrizeView) {
                        memberPrizeView = new CountdownTimer(activity);
                        memberPrizeView.assignListener(this);
                    }
                    boolean showCountdown = AppPrefs.getInstance().getBoolean("home_member_prize_show", true);
                    memberPrizeView.setRunning(presneterBean.isPrizeCounter()).start(presneterBean.getPrizeCounter(), showCountdown);
                } else {
                    if (null != memberPrizeView) {
                        memberPrizeView.setRunning(false).reset();
                    }

                }
            }
            AppContext.getInstance().loadSettings();

            HomeTodayUpdateBean todayUpdateBean = presenter.getHomeTodayUpdate();
            if (null != todayUpdateBean) {
                WidgetUpdater.sendDailyCardBroadcast(todayUpdateBean);
            }

    }

    @Override
    public void showHomeSearchError(Exception e) {

        if (e instanceof ConnectException||
                e instanceof UnknownHostException||
                (null != e && !TextUtils.isEmpty(e.getMessage()) &&
                e.getMessage().contains("No address associated with hostname"))) {

            if (null != refreshLayout
                    && getActivity() != null
                    && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore(); //刷新
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }

        isLoading = false;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(false);
        }

        isLoadMoreDisabled = false;

    }


    @Override
    public void showHomeUrl(String keyword,boolean isMainActivityNotActivity,boolean isContainsAdDialog) {

        if (dialogUpdateUtils != null) {
            dialogUpdateUtils.showNextDialog();
        }

        if (searchKeywordView != null) {
            if (!TextUtils.isEmpty(keyword)) {
                searchKeywordView.setText(keyword);
            } else {
                searchKeywordView.setText("");
            }
        }

        if (isMainActivityNotActivity) {
            AdImagePreloader.preload();
        }


    }

    private void subscribeCourseBuy() {
        courseBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCourseBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventCourseBuySuccess--"));
    }

    /**
     * Checks the order against category "0" with an empty summary id, then lets the presenter
     * update the items in the visible range. When it reports a change, only that range is rebound:
     * first visible 2 and last visible 5 notify 4 items starting at 2.
     */
    private void onCourseBuySuccess(@NonNull OrderEntity orderEntity) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        String categoryId = "0";
        String summaryId = "";
        boolean checkOrderData = CourseHelper.isOrderValid(categoryId, summaryId, orderEntity);
        if (!checkOrderData) {
            return;
        }

        int scrollPosition;
        // Prefers the stored manager and falls back to the RecyclerView's own.
        LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        if (layoutManager == null) {
            return;
        }

        if (adapter == null) {
            return;
        }
        // 当前可见范围
        scrollPosition = layoutManager.findFirstVisibleItemPosition();

        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        List<HomePageBean> dataBeanList = adapter.getItems();

        List<HomePageBean> extraBeans = adapter.getExtraItems();

        int currentItemCount = adapter.getItemCount();
        if (currentItemCount == 0) {
            return;
        }

        boolean changed = presenter != null
                && presenter.checkHomeOrder(scrollPosition,lastVisibleItemPosition,dataBeanList,extraBeans,orderEntity);
        if (changed) {
            if (adapter == null) {
                return;
            }
            adapter.notifyItemRangeChanged(scrollPosition, lastVisibleItemPosition - scrollPosition + 1,"");
        }


    }


    /**
     * Handles native pay requests. A third-party login whose auth says a phone must be bound, and
     * with no phone stored, is sent to the bind screen instead. Goods type "9" then requests the
     * fee; the result handler overrides only call super.
     */
    private void subscribePayEvent() {
        payEventSubscription = RxBus.getDefault().receiveEvent(H5PayCallBack.class, "event_native_pay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<H5PayCallBack>() {
                    @Override
                    public void call(H5PayCallBack h5PayCallBack) {

                        if (UserSession.getInstance().getUserAuth().get() != null &&
                                "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) &&
                                Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                            //登录第三方后没有绑定手机号
                            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                            return;
                        }

                        if ("9".equals(h5PayCallBack.getGoodsType())){
                            Context bindContext = getContext() ;
                            // While paused, the pay flow binds to the top activity from
                            // AppManager, unless that is the same context or is destroyed.
                            if (HomeFragment.this.isPaused) {
                                Activity activity = AppManager.currentActivity();
                                if (activity != bindContext && !activity.isDestroyed()) {
                                    bindContext = activity;
                                }
                            }
                            PayController.getInstance(bindContext).getPayfee(new PayfeeParams().
                                            setGoodsType(h5PayCallBack.getGoodsType())
                                            .setContentId(h5PayCallBack.getContentId()),
                                    new PayResultHandler(getContext()){
                                        @Override
                                        public void onPayFail() {
                                            super.onPayFail();
                                        }

                                        @Override
                                        public void onPaySuccess() {
                                            super.onPaySuccess();
                                        }

                                        @Override
                                        public void onPayFail(String orderId) {
                                            super.onPayFail(orderId);
                                        }

                                        @Override
                                        public void onPaySuccess(String orderId, PayEntity payEntity) {
                                            super.onPaySuccess(orderId, payEntity);
                                        }

                                    }, null);
                        }



                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
    }








    @Override
    public String getLinkUrl() {

        if (presenter != null) {
            return presenter.getLinkUrl();
        }
        return this.getClass().getSimpleName();
    }

    @Override
    public void showHomeTopic(int Cate, int position, String id) {

        if (adapter == null) {
            return;
        }


        if (Cate == position) {
            if (adapter.getItems() == null ||
                    adapter.getItems().size() <= 0) {
                return;
            }

            List<HomePageBean> dataBeanList = adapter.getItems();

            if (!TextUtils.equals(id, dataBeanList.get(position).getModelId())) {
                return;
            }

            dataBeanList.remove(position);
            adapter.notifyItemRemoved(position);
            showFeedbackToast();
        } else {
            if (adapter.getExtraItems() == null || adapter.getExtraItems().isEmpty()) {
                return;
            }

            List<HomePageBean> extraBeans = adapter.getExtraItems();
            if (!TextUtils.equals(id, extraBeans.get(position).getModelId())) {
                return;
            }

            extraBeans.remove(position);
            adapter.notifyItemRemoved(Cate);
            showFeedbackToast();
        }
    }

    @Override
    public void showHomeAction(int Cate, int position, String id) {

        if (adapter == null) {
            return;
        }


        if (Cate == position) {
            if (adapter.getItems() == null ||
                    adapter.getItems().size() <= 0) {
                return;
            }

            List<HomePageBean> dataBeanList = adapter.getItems();

            if (!TextUtils.equals(id, dataBeanList.get(position).getModelCardId())) {
                return;
            }

            dataBeanList.remove(position);
            adapter.notifyItemRemoved(position);
            showFeedbackToast();
        } else {
            if (adapter.getExtraItems() == null || adapter.getExtraItems().isEmpty()) {
                return;
            }

            List<HomePageBean> extraBeans = adapter.getExtraItems();
            if (!TextUtils.equals(id, extraBeans.get(position).getModelCardId())) {
                return;
            }

            extraBeans.remove(position);
            adapter.notifyItemRemoved(Cate);
            showFeedbackToast();
        }
    }


    @Override
    public void showHomeTopicError(Exception e) {
    }


    /** 消息红点*/
    private void onMsgDotChanged(Integer count) {
        // Null counts as zero; INVISIBLE keeps the dot's space in the layout so the message icon
        // does not shift.
        msgDotCount = count != null ? count : 0;
        if (null != msgDot) {
            msgDot.setVisibility(msgDotCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void hideDisconnectLayout() {
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            disconnectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void showHomeRecommend(List<HomePageBean> params) {
        // Hands the list to the adapter without notifying it here.
        adapter.setRecommendItems(params);
    }

    @Override
    public void showHomeRecommendError(Throwable error) {
    }

    @Override
    public void showHomePop(HomePopBean params) {
    }

    @Override
    public void showHomeDataError(Throwable error) {
    }

    @Override
    public void showHomeExtraError(Exception error) {
    }

    @Override
    public void onCategoryChanged(String categoryId) {
    }

    /**
     * Marks a request as started for the adapter's own flows: it blocks bus refreshes and hides
     * load-more until a result callback clears the flag.
     */
    @Override
    public void startLoading() {
        isLoading = true;
        if (null != memberPrizeView) {
            memberPrizeView.setFinished(true);
        }
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void disableLoadMore() {
        // Also turns off pull-to-refresh; showHomeList turns it back on and both result callbacks
        // clear the flag.
        isLoadMoreDisabled = true;
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onCancel() {
        startLoading();
        if (presenter!=null) {
            presenter.requestHomeBanner(currentTabId);
            RxBus.getDefault().send(false, EventConstants.EVENT_HOME_REQUEST_SEARCH_KEY);
        }

    }

    @Override
    public void showHomeComment(int modelType, int courseId, int position, boolean addOrCancel, CommentEntity entity) {
        List<HomePageBean> pageBeanList = adapter.getItems();

        if (pageBeanList == null || pageBeanList.isEmpty()) {
            return;
        }

        HomePageBean pageBean = pageBeanList.get(courseId);
        List<ListenerDiscussBean> discussBeanList = pageBean.getListenerDiscussBeans();
        ListenerDiscussBean discussBean;
        if (discussBeanList != null  && !discussBeanList.isEmpty()) {
            discussBean = discussBeanList.get(position);
            discussBean.setIsSupport(entity.getIsSupported());
            discussBean.setSupportCount(entity.getSupportsCount());
        }
        pageBean.setDoubleViewUpdatePos(position);
        adapter.notifyItemChanged(courseId,"update");

    }

    @Override
    public void onConfirm() {
        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }

        List<HomePageBean> pageBeans = adapter.getItems();
        int index = -1;

        int size = pageBeans.size();

        for (int i = 0; i < size; i++) {

            HomePageBean pageBean = pageBeans.get(i);

            if (pageBean == null) {
               continue;
            }

            if (pageBean.getType() == HomePageBean.Type.TypeCardMemberPrize) {
                index = i;
                break;
            }
        }

        if (index > -1) {
            pageBeans.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    @Override
    public void onTabSelected(int position, String tabName) {
        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }

        List<HomePageBean> pageBeans = adapter.getItems();


        if (position > 0) {
            pageBeans.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * Slides the view up by its own height in 100 ms and sets it to GONE at the end, because a
     * TranslateAnimation moves only the drawing while the view keeps its layout space.
     */
    private void slideOutView(View view) {
        Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        slideOut.setDuration(100);
        slideOut.setInterpolator(new AccelerateInterpolator());
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE); // 动画结束后隐藏view
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(slideOut);
    }

    //滑动显示title
    private void slideInView(View view) {
        Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,// 固定X轴位置
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(100);
        slideIn.setInterpolator(new DecelerateInterpolator());
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE); // 动画开始时显示view
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(slideIn);
    }


    /**
     * Adds a second scroll listener: on idle it reports the items now on screen, and on every
     * scroll it hides or shows the title bar around a threshold T, the dp_30 dimension in pixels.
     * Example with T = 90 px: scrolling up 40 and then 60 brings the sum to 100, which hides the
     * bar; scrolling back down 20 gives 80, which shows it again.
     */
    private void bindTitleScroll() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动结束
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (adapter != null) {
                        LinearLayoutManager layoutManager = HomeFragment.this.layoutManager;
                        if (layoutManager == null) {
                            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        }
                        if (layoutManager == null) {
                            return;
                        }
                        reportVisibleItems(recyclerView, layoutManager);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrolledDistance += dy;
                int topTitleHeight = (int) (1.0f * ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_30));
                isAtTop();
                // A dy of 0 takes the downward branch, so it can only re-show the title bar.
                if (dy > 0) { //上滑
                    if (Math.abs(scrolledDistance) >= topTitleHeight) {
                        if (isTitleShown) {
                            slideOutView(titleBar);
                            isTitleShown = false;
                        }
                    }
                } else { //下滑
                    if (Math.abs(scrolledDistance) < topTitleHeight) {
                        if (!isTitleShown) {
                            slideInView(titleBar);
                            isTitleShown = true;
                        }
                    }
                }
            }
        });
    }


    /**
     * The url is a "cardId/modelId/categoryId" string. The dialog's hashCode is the key into the
     * manager's table, so the click handlers can find and dismiss this exact dialog.
     */
    private void showUnlikeDialog(String url) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || TextUtils.isEmpty(url)) {
            return;
        }

        if (dialogManager==null) {
            dialogManager = new DialogManager();
        }

        dialogManager.showDialog(activity, R.layout.dialog_home_unlike, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View contentView, final Hashtable<String, ReusableDialog> hashtable) {
                final View rootView = contentView.findViewById(R.id.view_root);
                final View view_main = contentView.findViewById(R.id.ll_pop_main);
                final TextView unlikeTextView = contentView.findViewById(R.id.tv_unlike);
                final String dialogId = dialog.hashCode() + "";

                rootView.setOnClickListener(v -> dismissDialogById(hashtable, dialogId, v));
                view_main.setOnClickListener(v -> onPopMainClick(v));
                unlikeTextView.setOnClickListener(v -> onUnlikeTagClick(url, hashtable, dialogId, v));
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View contentView) {

            }

        });


    }

    /**
     * Needs exactly three '/'-separated parts and a non-empty category; "12/345/7" calls
     * requestHomeTopic(12, 345, "7"). The first two parts must be decimal integers, or
     * Integer.parseInt throws. The dialog is dismissed whether or not a request was made.
     */
    private void onUnlikeTagClick(String url, Hashtable<String, ReusableDialog> hashtable, String dialogId, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        String tmp = url;
        String[] splitInfo = tmp.split("/");
        int length = splitInfo.length;

        if (length == 3) {
            String cardId, modelId, categoryId;
            cardId = splitInfo[0];
            modelId = splitInfo[1];
            categoryId = splitInfo[2];

            if (!TextUtils.isEmpty(categoryId)) {
                int cardIdInt = Integer.parseInt(cardId);
                int modelIdInt = Integer.parseInt(modelId);

                presenter.requestHomeTopic(cardIdInt,modelIdInt,categoryId);
            }
        }

        ReusableDialog dialog = hashtable.get(dialogId);
        if (null != dialog && dialog.isDialogShowing()) {
            hashtable.remove(dialogId);
            dialog.dismissDialog();
        }

    }

    /**
     * Setting any listener makes the panel clickable, so taps inside it are consumed and never
     * reach the root view's dismiss handler.
     */
    private static void onPopMainClick(View v) {

    }

    /**
     * Removes the entry before dismissing, so a later lookup by the same id finds nothing.
     */
    private static void dismissDialogById(Hashtable<String, ReusableDialog> hashtable, String dialogId, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        ReusableDialog dialog = hashtable.get(dialogId);
        if (null != dialog && dialog.isDialogShowing()) {
            hashtable.remove(dialogId);
            dialog.dismissDialog();
        }
    }

    /**显示反馈(感谢反馈)*/
    private void showFeedbackToast() {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(activity, com.elrelor.android.R.layout.view_custom_toast, 0L, new ActionListener() {
                @Override
                public void onActionClick(View clickView) {
                    TextView msg = clickView.findViewById(R.id.tv);
                    msg.setText("感谢反馈！\n我们将减少此类内容的推荐");

                }

                @Override
                public void onPrimaryAction() {

                }

                @Override
                public void onSecondaryAction(View clickView) {

                }
            });
        } else {
            ToastUtil.showToastReusing("感谢反馈！\n我们将减少此类内容的推荐");
        }
    }



    /**
     * 滑动停止后上报可见条目的曝光
     * 首尾条目可见高度不足一半时不计入
     * */
    private void reportVisibleItems(@NonNull RecyclerView recyclerView, LinearLayoutManager layoutManager) {

        //可见范围内的item
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        List<HomePageBean> pageBeans = adapter.getItems();
        List<HomePageBean> pageBeans1 = adapter.getExtraItems();

        int currentItemCount = adapter.getItemCount();
        if (currentItemCount == 0) {
            return;
        }

        cachedItems.clear();
        cachedItems.addAll(pageBeans);
        cachedItems.addAll(pageBeans1);

        if (currentItemCount != cachedItems.size()) {
            cachedItems.clear();
            return;
        }

        RecyclerView.ViewHolder firstHolder = recyclerView.findViewHolderForAdapterPosition(firstVisible);
        RecyclerView.ViewHolder lastHolder = recyclerView.findViewHolderForAdapterPosition(lastVisible);

        if (firstHolder != null) {
            Rect rect = new Rect();
            // 获取可见区域的坐标
            firstHolder.itemView.getLocalVisibleRect(rect);
            // getLocalVisibleRect fills the on-screen part of the item in its own coordinates, so
            // its height divided by the measured height is the visible fraction.
            float pa = Math.abs(rect.bottom - rect.top) * 1.0f / firstHolder.itemView.getMeasuredHeight();
            // 上下滑动时候的可见性判断
            if (pa < 0.5F) {
                topCardVisible = false;
                firstVisible = firstVisible + 1;
            } else {
                if (firstHolder instanceof BannerViewHolder) {
                    if (isInForeground&&isSelectedTab) {
                        topCardVisible = true;
                    }else{
                        topCardVisible = false;
                    }
                }else{
                    topCardVisible = false;
                }


            }
            if (lastHolder != null) {
                Rect rect2 = new Rect();
                // 获取可见区域的坐标
                lastHolder.itemView.getLocalVisibleRect(rect2);
                float pa2 = Math.abs(rect2.bottom - rect2.top) * 1.0f / lastHolder.itemView.getMeasuredHeight();
                // 上下滑动时候的可见性判断
                if (pa2 < 0.5F) {
                    lastVisible = lastVisible - 1;
                }
                // Trimming can cross the range, e.g. one item on screen at under half height, and
                // NO_POSITION is -1, so both cases stop here.
                if (firstVisible > lastVisible || firstVisible < 0 || lastVisible < 0) {
                    cachedItems.clear();
                    return;
                }
                List<HomePageBean> reportItems = new ArrayList<>();
                for (int i = firstVisible; i <= lastVisible; i++) {
                    reportItems.add(cachedItems.get(i));
                }
                int count = reportItems.size();
                cachedItems.clear();
                if (count == 0) {
                    return;
                }
                for (HomePageBean pageBean : reportItems) {
                    String modelId = pageBean.getModelId();
                    String extraId = pageBean.getExtraId();
                    String modelType = pageBean.getModelType();
                    HomePageBean.Type type = pageBean.getType();



                    try {
                        // 标题条目不上报
                        if (type != HomePageBean.Type.TypeNewTitle) {

                            if (TextUtils.equals("home_sliders", modelType) || TextUtils.equals("home_nav", modelType)) {
                                AppContext.getInstance().addDownloadExtra(modelId, "");
                                if (TextUtils.equals("home_nav", modelType)) {
                                    // 首页CardShow曝光
                                    EventTracker.getInstance().trackHpCardShow(modelId, pageBean.getCardId());
                                }
                            } else {
                                AppContext.getInstance().addDownloadExtra(modelId, extraId);



                                // 首页CardShow曝光
                                EventTracker.getInstance().trackHpCardShow(modelId, pageBean.getCardId());
                            }

                        }
                    }catch (Exception e) {
                        e.printStackTrace();

                    }
                }

            } else {
                cachedItems.clear();
            }
        } else {
            topCardVisible = false;
            cachedItems.clear();
        }
    }

    /**
     * Saves the scroll position and flushes the collected download and playback extras to the
     * presenter before super.onPause runs.
     */
    @Override
    public void onPause() {

        if (adapter != null) {
            adapter.saveScrollState(recyclerView, layoutManager);
        }
        if (presenter != null) {
            presenter.loadHomeExtra(AppContext.getInstance().getDownloadExtras(),AppContext.getInstance().getPlaybackExtras());
        }
        super.onPause();

        isPaused = true;
        isResumed = false;
        isInForeground = false;
    }

    /**
     * Restores the saved scroll position when the last load was today and under an hour ago
     * (3600000 ms); otherwise it reloads page 1. Example: loaded at 10:15 and resumed at 11:20 the
     * same day is 65 minutes, so it reloads. An empty date, before the first load or after
     * releaseResources, only restores the scroll position.
     */
    @Override
    public void onResume() {
        super.onResume();

        isResumed = true;
        isPaused = false;
        isInForeground = true;

        if (!TextUtils.isEmpty(lastRefreshDate)) {
            long currentTimeMillis = System.currentTimeMillis();

            String currentDate = DateUtils2.formatDateWithPattern(currentTimeMillis + "", "yyyy/MM/dd");

            if (TextUtils.equals(lastRefreshDate,currentDate) && currentTimeMillis - lastRefreshTime < 3600000L) {
                if (adapter != null) {
                    adapter.restoreScrollState(recyclerView, layoutManager);
                }
            } else {
                pageIndex = 1;
                // 下拉刷新方式
                refreshLayout.setEnableLoadMore(false);
                presenter.requestHomeBanner(currentTabId);

            }
        } else {
            if (adapter != null) {
                adapter.restoreScrollState(recyclerView, layoutManager);
            }
        }

        if (presenter != null && isResumed&&isSelectedTab) {
            RxBus.getDefault().send(false, EventConstants.EVENT_HOME_REQUEST_SEARCH_KEY);
        }

        if (null != memberPrizeView) {
            memberPrizeView.onResume();
        }

        // The handler counts down its own copy of the value, so the presenter's timestamp only
        // changes at these rebases. Example: stored 60000 ms, baseline 100000 and now 130000 give
        // an offset of 30000, so ticking restarts from 30000. The rebase is skipped while a
        // request is in flight.
        if (null != presenter && presenter.isHomeLoading() && lastCountdownTick > 0 && !isLoading) {
            countdownHandler.removeCallbacksAndMessages(null);
            // 计算计时偏差:当前系统计数- 上次计算的计数值
            long newCountdownTick = SystemClock.elapsedRealtime();
            long offset = newCountdownTick - lastCountdownTick;
            // 将偏差指定给显示数据:原有数值-偏差 = 新数值
            long ts = presenter.getHomeTimestamp() - offset;
            // 把新时间戳赋值给presenter
            lastCountdownTick = newCountdownTick;
            presenter.setHomeTimestamp(ts);
            // 检查时间戳
            if (ts >= 1000L) {
                Message msg = countdownHandler.obtainMessage();
                msg.obj = ts;
                countdownHandler.sendMessage(msg);
            }
        }

        AppContext.getInstance().setCurrentUserId("");
        AppContext.getInstance().setPlaylistTitle("");
        AppContext.getInstance().setPlayerId("");


    }

    /**
     * When the presenter is counting and the app context reports zero activities, it stops the
     * ticks and rebases the presenter timestamp by the elapsed time so onResume can continue from
     * the right value. The prize timer is paused either way.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (presenter.isHomeLoading()&&AppContext.getInstance().getActivityCount()==0) {
            countdownHandler.removeCallbacksAndMessages(null);
            // 计算计时偏差:当前系统计数- 上次计算的计数值
            long newCountdownTick = SystemClock.elapsedRealtime();
            long offset = newCountdownTick - lastCountdownTick;
            // 将偏差指定给显示数据:原有数值-偏差 = 新数值
            long ts = presenter.getHomeTimestamp() - offset;
            // 把新时间戳赋值给presenter
            lastCountdownTick = newCountdownTick;
            presenter.setHomeTimestamp(ts);
        }

        if (null != memberPrizeView) {
            memberPrizeView.pause();
        }


    }



    /**
     * Accepts a single digit from 0 to 7 only; "8", "10" and "-1" all fail the regex. It parses
     * the embedded JSON literal, keeps its first inputNumber content entries, and stores it as a
     * one-element "ad_dialog_queue" in preferences, but only when the stored queue is missing,
     * unparsable or empty. Example: input 3 keeps the first three entries; input 0 queues an entry
     * with an empty list.
     */
    private void onPageCountConfirm(EditText editText, Context context, DialogInterface dialog, int which) {
        String input = editText.getText().toString().trim();

        // 验证输入是否为数字
        if (input.isEmpty()) {
            return;
        }

        if (!input.matches("^[0-7]$")) {
            Toast.makeText(context, "请输入整数", Toast.LENGTH_SHORT).show();
            return;
        }

        int inputNumber = Integer.parseInt(input);
        String jsonString = "{\"id\":\"9-202508\",\"title\":\"2025-07完结节目\",\"image\":\"\",\"image_scale\":\"\",\"show_rule\":\"1\",\"type\":\"100000\",\"jump_to\":\"https://test-shop.example/programEnd/programList?month=202508\",\"pop_data\":{\"month\":\"7\",\"content_num\":\"7\",\"total_duration\":\"20+\",\"total_set\":\"130+\",\"author\":\"林一舟、赵明远、青禾书社、孙晓岚、Mia Stone等\",\"content_data\":[{\"id\":\"19\",\"title\":\"（特价2元低于8折）内容引导无跳转--20世纪十大唱片里程碑\",\"sub_title\":\"作为乐器的录音室\",\"author\":\"林一舟\",\"media_type\":\"1\",\"image\":\"https://cdn5.example/1e949a53-c708-44cb-b90f-64503ed78298.jpg\",\"class\":\"睡前安眠必备神曲\"},{\"id\":\"39\",\"title\":\"十大单口喜剧专场\",\"sub_title\":\"段子背后的美国文化\",\"author\":\"赵明远\",\"media_type\":\"1\",\"image\":\"https://cdn5.example/1554884172596.jpg\",\"class\":\"王书衡\"},{\"id\":\"196\",\"title\":\"Naive咖啡馆\",\"sub_title\":\"咖啡馆里的文化沙龙\",\"author\":\"青禾书社\",\"media_type\":\"1\",\"image\":\"https://cdn5.example/1615204852515.jpg\",\"class\":\"王书衡\"},{\"id\":\"204\",\"title\":\"孙晓岚：教育观念20讲\",\"sub_title\":\"把家变成最好的学校\",\"author\":\"孙晓岚等\",\"media_type\":\"1\",\"image\":\"https://cdn5.example/1615449250715.jpg\",\"class\":\"\"},{\"id\":\"205\",\"title\":\"我和我的故事：文学、艺术与天性\",\"sub_title\":\"借由气味、音乐和文学，寻找真实自我\",\"author\":\"Mia Stone\",\"media_type\":\"1\",\"image\":\"https://cdn5.example/1615974664453.jpg\",\"class\":\"历史\"},{\"id\":\"212\",\"title\":\"陈思远重读鲁迅\",\"sub_title\":\"中国人的“病症”，他都知道\",\"author\":\"陈思远\",\"media_type\":\"1\",\"image\":\"https://cdn5.example/1619080771228.jpg\",\"class\":\"政治思想\"},{\"id\":\"253\",\"title\":\"测试一个节目\",\"sub_title\":\"测试一个节目\",\"author\":\"王书衡等\",\"media_type\":\"1\",\"image\":\"https://cdn5.example/2a9c7852-273f-4123-8e57-8a146c25975d.jpg\",\"class\":\"电影\"}]}}";
        HomeDialogContentEntity homeDialogContentEntity = Gsons.fromJson(jsonString, HomeDialogContentEntity.class);

        HomeContentPopBeans contentPopBeans = homeDialogContentEntity.getContentPopBeans();
        List<HomeContentPopData> fullDateList = contentPopBeans.getHomeContentPopDataList();
        int size = fullDateList.size();


        List<HomeContentPopData> firstThree = new ArrayList<HomeContentPopData>();


        LinkedList<HomeDialogContentEntity> list;

        String adDialogQueue = AppPrefs.getInstance().getString("ad_dialog_queue");

        try {
            // A stored value that fails to parse is printed and treated like no queue at all.
            list = Gsons.fromJson(adDialogQueue, new TypeToken<LinkedList<HomeDialogContentEntity>>(){}.getType());

        } catch (Exception e) {
            list = null;
            e.printStackTrace();
        }

        if (null==list) {
            list = new LinkedList<HomeDialogContentEntity>();
        }

        if (!list.isEmpty()) {
            return;
        }

        // A count larger than the entries in the literal leaves the queue untouched.
        if (inputNumber <= size) {
            for (int i = 0; i < inputNumber; i++) {
                firstThree.add(fullDateList.get(i));
            }

            contentPopBeans.setHomeContentPopDataList(new ArrayList<>(firstThree));

            list.add(homeDialogContentEntity);

            String jsonResult;

            jsonResult = Gsons.toJson(list);

            AppContext.logPlayback("queue-x-str="+jsonResult);

            AppPrefs.getInstance().saveString("ad_dialog_queue", jsonResult);

        }
    }

    /**
     * Runs when the dialog is shown, so the window exists and the keyboard can open with focus
     * already on the field.
     */
    private static void showSoftKeyboard(EditText editText, AlertDialog dialog, DialogInterface dialogInterface) {
        editText.requestFocus();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }


    /**
     * Builds a numeric single-line input dialog; the positive button passes the text to
     * onPageCountConfirm, and the standard dialog closes after either button.
     */
    private void showPageCountDialog(Context context) {
        EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint("输入数字");
        editText.setMaxLines(1);
        editText.setPadding(50, 30, 50, 10);
        editText.setSelection(editText.getText().length());

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("填写节目数量")
                .setView(editText)
                .setPositiveButton("确定", (dialog1, which) -> {
                    onPageCountConfirm(editText,context, dialog1, which);
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(dialogInterface -> showSoftKeyboard(editText, dialog, dialogInterface));

        dialog.show();
    }

    /**
     * Mirrors visibility into isUserVisible and isSelectedTab and asks for the search key when the
     * fragment is resumed and selected. Becoming visible sets the home link on the host, which
     * must be a MainActivity or the cast throws. Becoming hidden flushes extras to the presenter,
     * except on the first call after initData2.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isUserVisible = isVisibleToUser;
        isSelectedTab = isVisibleToUser;

        if (presenter != null && isResumed&&isSelectedTab) {
            RxBus.getDefault().send(true, EventConstants.EVENT_HOME_REQUEST_SEARCH_KEY);
        }

        if (isVisibleToUser) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.setLinkUrl("example://home");
            }
        }

        if (isVisibleToUser || skipNextVisibleHint) {

            if (isVisibleToUser) {

                // When the app context reports no network, the current user id marker is cleared;
                // the connection flag is then reset to false either way.
                if (!AppContext.getInstance().isNetworkConnected()) {
                    AppContext.getInstance().setCurrentUserId("");
                }
                AppContext.getInstance().setNetworkConnected(false);
                AppContext.getInstance().setPlaylistTitle("");
                AppContext.getInstance().setPlayerId("");

            }
        } else {
            if (presenter != null) {
                presenter.loadHomeExtra(AppContext.getInstance().getDownloadExtras(),AppContext.getInstance().getPlaybackExtras());
            }
        }
        skipNextVisibleHint = false;

        AppPrefs.getInstance().getString("home_search_key");

        AdImagePreloader.preload();

    }

    /**
     * releaseResources runs from both onDestroyView and onDestroy; its null and isUnsubscribed
     * checks make the second run harmless, and countdownHandler is never nulled, so it stays
     * callable.
     */
    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }

    /**
     * Stops the countdown and the prize timer, dismisses dialogs, detaches the adapter's listeners
     * so it no longer calls back into this fragment, then ends and nulls every subscription.
     */
    private void releaseResources() {
        released = true;
        lastRefreshDate = "";
        countdownHandler.removeCallbacksAndMessages(null);
        if (null != memberPrizeView) {
            memberPrizeView.release();
        }
        if (dialogManager!=null) {
            dialogManager.dismissAll();
            dialogManager = null;
        }


        // Reset so onResume does not rebase a countdown that is no longer running.
        lastCountdownTick = -1;
        if (null != adapter) {
            adapter.setCategoryListener(null);
            adapter.setTabSelectListener(null);
            adapter.setLinkProvider(null);
        }

        if (null != courseBuySubscription && !courseBuySubscription.isUnsubscribed()) {
            courseBuySubscription.unsubscribe();
        }

        if (null != payEventSubscription && !payEventSubscription.isUnsubscribed()) {
            payEventSubscription.unsubscribe();
        }

        if (null != refreshSubscription && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        if (null != unlikeSubscription && !unlikeSubscription.isUnsubscribed()) {
            unlikeSubscription.unsubscribe();
        }
        if (null != msgDotSubscription && !msgDotSubscription.isUnsubscribed()) {
            msgDotSubscription.unsubscribe();
        }
        if (null != commentPraiseSubscription && !commentPraiseSubscription.isUnsubscribed()) {
            commentPraiseSubscription.unsubscribe();
        }

        if (null != loginSubscription && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }

        if (null != editorRecSubscription && !editorRecSubscription.isUnsubscribed()) {
            editorRecSubscription.unsubscribe();
        }

        if (null != vipBuySubscription && !vipBuySubscription.isUnsubscribed()) {
            vipBuySubscription.unsubscribe();
        }

        if (null != searchKeySubscription && !searchKeySubscription.isUnsubscribed()) {
            searchKeySubscription.unsubscribe();
        }
        if (null != topHomeSubscription && !topHomeSubscription.isUnsubscribed()) {
            topHomeSubscription.unsubscribe();
        }
        if (null != tokenErrorSubscription && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        if (null != commentSubscription && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }
        if (null != hostVisibleSubscription && !hostVisibleSubscription.isUnsubscribed()) {
            hostVisibleSubscription.unsubscribe();
        }
        memberPrizeView = null;
        dialogManager = null;

        courseBuySubscription = null;
        payEventSubscription = null;

        refreshSubscription = null;
        unlikeSubscription = null;
        msgDotSubscription = null;
        commentPraiseSubscription = null;

        loginSubscription = null;
        editorRecSubscription = null;
        vipBuySubscription = null;
        searchKeySubscription = null;
        topHomeSubscription = null;
        tokenErrorSubscription = null;
        commentSubscription = null;
        hostVisibleSubscription = null;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Returns the parent fragment only when it is a HomeFragment2, otherwise null.
     */
    private HomeFragment2 getHostFragment() {
        Fragment parentFragment = getParentFragment();
        return parentFragment instanceof HomeFragment2 ? (HomeFragment2) parentFragment : null;

    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Used as a filter on the praise event so empty payloads never reach the split.
     */
    private static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }



    /**
     * Converts both dp values to pixels with the view's display metrics and applies them as the
     * left padding and the icon-to-text gap, keeping the other paddings. Example at density 2.0:
     * 13dp becomes 26 px and 10dp becomes 20 px. The icon is placed at the start at its intrinsic
     * size, and a missing drawable leaves the text without one.
     */
    public static void setSearchIcon(TextView textView, @DrawableRes int resId, float paddingDp, float drawablePaddingDp) {
        // A null view is ignored, so callers may pass a view that was not found.
        if (textView == null) return;
        // dp 转 px（不同手机密度适配）
        int paddingPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingDp,
                textView.getResources().getDisplayMetrics()
        );
        int drawablePaddingPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                drawablePaddingDp,
                textView.getResources().getDisplayMetrics()
        );
        textView.setPadding(paddingPx,textView.getPaddingTop(),textView.getPaddingRight(),textView.getPaddingBottom());
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawablesRelative(drawable, null, null, null);
        }
        // 只需要设置一次图标与文字的距离

        textView.setCompoundDrawablePadding(drawablePaddingPx);

    }



}
