/*
 * Hosts the home screen's top tab bar and pager. Tab definitions are rebuilt from a cached JSON
 * list plus a fixed first tab and handed to a pager adapter; a navigator renders them, and its
 * adapter reads this fragment's tabs list. Lifecycle callbacks keep resumed, visible and loading
 * flags, broadcast home visibility over the event bus, and ask the presenter for data through
 * loadData, whose in-progress guard is cleared by presenter callbacks. initData2 must run before
 * initObservers, because setupNavigator needs the pager adapter; the bus subscriptions made in
 * initObservers are released in onDestroy.
 */
package app.fragment;

import app.util.AdImagePreloader;
import app.util.AppPrefs;
import app.util.DialogManager;
import app.util.DownloadSyncer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.HomeTabBean;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.RFSTopTab;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomePopBean;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.HomeDialogUpdateUtils;
import com.elrelor.android.newFramework.widget.LinePagerMultiIndicator;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.HomeAdapter;
import app.adapter.HomeTabPagerAdapter;

import app.card.LinkProvider;

import app.common.ResourceUtils;
import app.common.UriQueryUtils;

import app.contract.HomeContract;

import app.db.ArticleRepository;

import app.presenter.HomePresenter;

import app.user.UserSession;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class HomeFragment2 extends BaseMVPHostFragment<HomeContract.HomePresenter> implements HomeContract.HomeView,
        HomeAdapter.CategoryListener, LinkProvider {

    public static final float TAB_TEXT_SIZE = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.font_15);

    public View systemBarView;

    public MagicIndicator tabIndicator;

    public ViewPager viewPager;
    public HomeTabPagerAdapter pagerAdapter;

    public CommonNavigator navigator;

    /**
     * Mirrors the last setUserVisibleHint value; the dialog helper's isDataReady hook reads it.
     */
    public boolean userVisible;
    /**
     * True between onResume and onPause; it gates loading in setUserVisibleHint and is read by the
     * dialog helper's isDialogBlocked hook.
     */
    public boolean resumed;
    public boolean hidden;
    public boolean paused;

    /**
     * Dialog manager shared with dialogUtils; dismissed and dropped in onDestroy.
     */
    public DialogManager presenter2;
    public HomeDialogUpdateUtils dialogUtils;

    /**
     * Event bus subscriptions created in initObservers; each is unsubscribed before being replaced
     * and again in onDestroy.
     */
    public Subscription linkUrlSub;
    public Subscription tokenErrorSub;
    public Subscription searchKeySub;
    public Subscription loginSub;
    public Subscription buyVipSub;
    public Subscription subSwitchSub;

    /**
     * Wall-clock and boot-relative stamps of the last top tab rebuild, also persisted as JSON
     * under REFRESH_HOME_TOP_TAB_TIME.
     */
    public long lastSystemTime;
    public long lastElapsedTime;

    /**
     * Set by loadData and cleared only by showHomeUrl and showHomeExtraError; while it is set,
     * further loadData calls are ignored.
     */
    public boolean loadingInProgress;

    /**
     * 86,400,000 ms, the rebuild interval checked by refreshTabIfExpired.
     */
    public final long ONE_DAY_MILLIS = 24L * 60L * 60L * 1000L;
    /**
     * Passed to the pager adapter constructor and read by index in the navigator adapter, line
     * indicator and title listener, so it needs an entry for every index below the pager adapter's
     * count.
     */
    public final List<HomeTabBean> tabs = new ArrayList<>();
    /**
     * Latest URL received on EVENT_HOME_TAB_LINK_URL; getLinkUrl returns it once a presenter
     * exists.
     */
    public String linkUrl = "";

    /**
     * Builds the fixed first tab with bizId 1001 and type "0"; loadCachedTabs numbers cached tabs
     * from 1002 so the ids never collide.
     */
    @NonNull
    public static HomeTabBean createHomeTab() {
        HomeTabBean bean = new HomeTabBean();
        bean.bizId = 1001L;
        bean.title = "首页";
        bean.setType("0");
        return bean;
    }

    /**
     * Handles EVENT_HOME_SUB_SWITCH by jumping without animation to the given page; positions at
     * or past the page count, such as 5 with 3 pages, are ignored.
     */
    private void switchToItem(Integer position) {
        int count = pagerAdapter.getCount();
        if (position < count) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public static HomeFragment2 newInstance() {
        return new HomeFragment2();
    }

    public static void onLoginSuccess(Object any) {
    }

    public static void onVipBuySuccess(OrderEntity orderInfo) {
    }

    private void setLinkUrl(String url) {
        this.linkUrl = url;
    }

    /**
     * A null payload is treated as false; the value becomes loadData's first flag, and the second
     * flag is always false here.
     */
    private void handleSearchKeyRequest(Boolean useCache) {
        loadData(useCache != null && useCache, false);
    }

    public static void onTokenError(Object any) {
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        systemBarView = rootView.findViewById(R.id.home_system_bar);
        tabIndicator = rootView.findViewById(R.id.nav_bar);
        viewPager = rootView.findViewById(R.id.home_vp);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Without an activity this returns before pagerAdapter is created, so later steps that use
        // it need an attached activity.
        if (getActivity() == null) return;
        
        presenter2 = new DialogManager();
        // The helper's hooks read this fragment's resumed flag, visibility flag and link URL
        // through the static accessors.
        dialogUtils = new HomeDialogUpdateUtils(getActivity(), presenter2) {
            @Override
            public boolean isDialogBlocked() {
                return HomeFragment2.isResumed(HomeFragment2.this);
            }

            @Override
            public boolean isDataReady() {
                return HomeFragment2.isUserVisible(HomeFragment2.this);
            }

            @Override
            public String getFallbackLink() {
                return HomeFragment2.this.getLinkUrl();
            }
        };
        
        // Removes expired listen-time records from the local repository on each initialisation.
        ArticleRepository.getInstance().deleteExpiredListenTimes();

        // Download sync runs only for logged-in users; for logged-out users the banner tip flag is
        // reset to false.
        if (UserSession.isLoggedIn()) {
            DownloadSyncer.startSync();
        }
        if (!UserSession.isLoggedIn()) {
            AppPrefs.getInstance().saveBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", false);
        }
        // The pager adapter is attached before any tabs are loaded; setupNavigator fills it later
        // through replaceTabs.
        pagerAdapter = new HomeTabPagerAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Stamps both clocks and builds the tabs and navigator, then persists the stamp so that
        // refreshTabIfExpired measures from this moment.
        lastSystemTime = System.currentTimeMillis();
        lastElapsedTime = SystemClock.elapsedRealtime();
        RFSTopTab recentSync2 = new RFSTopTab();
        recentSync2.setLastSystemTime(lastSystemTime);
        recentSync2.setLastElapsedTime(lastElapsedTime);
        setupNavigator();
        AppPrefs.getInstance().saveString("REFRESH_HOME_TOP_TAB_TIME", Gsons.toJson(recentSync2));

        // Any earlier subscriptions are released first, so a repeated call does not leave two live
        // handlers for the same event.
        if (loginSub != null && !loginSub.isUnsubscribed()) {
            loginSub.unsubscribe();
        }
        if (buyVipSub != null && !buyVipSub.isUnsubscribed()) {
            buyVipSub.unsubscribe();
        }
        if (linkUrlSub != null && !linkUrlSub.isUnsubscribed()) {
            linkUrlSub.unsubscribe();
        }
        if (tokenErrorSub != null && !tokenErrorSub.isUnsubscribed()) {
            tokenErrorSub.unsubscribe();
        }
        if (searchKeySub != null && !searchKeySub.isUnsubscribed()) {
            searchKeySub.unsubscribe();
        }
        if (subSwitchSub != null && !subSwitchSub.isUnsubscribed()) {
            subSwitchSub.unsubscribe();
        }

        // Each subscription subscribes on the io scheduler and delivers on the main thread, so
        // handlers may touch views; errors are handed to RxActions.printThrowable.
        loginSub = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(HomeFragment2::onLoginSuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));

        buyVipSub = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(HomeFragment2::onVipBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

        linkUrlSub = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_HOME_TAB_LINK_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setLinkUrl)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventHomeTabLinkUrl--"));

        tokenErrorSub = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(HomeFragment2::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

        searchKeySub = RxBus.getDefault().receiveEvent(Boolean.class, EventConstants.EVENT_HOME_REQUEST_SEARCH_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleSearchKeyRequest)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventHomeRequestSearchKey--"));

        subSwitchSub = RxBus.getDefault().receiveEvent(Integer.class, EventConstants.EVENT_HOME_SUB_SWITCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::switchToItem)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    /**
     * Returns whether the pager adapter accepted the tab; only an accepted tab triggers
     * refreshTabs.
     */
    public boolean addTab(@NonNull HomeTabBean tabBean) {
        boolean added = pagerAdapter.addTab(tabBean);
        if (added) {
            refreshTabs();
        }

        return added;
    }

    /**
     * Re-renders the navigator titles, keeps every page alive by matching the offscreen limit to
     * the page count, and clamps the current page into range: with 3 pages and item 3 selected it
     * moves to 2, and with 0 pages it moves to 0.
     */
    public final void refreshTabs() {
        if (navigator != null) {
            if (navigator.getAdapter() != null) {
                navigator.getAdapter().notifyDataSetChanged();
            }
        }
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        if (viewPager.getCurrentItem() >= pagerAdapter.getCount()) {
            viewPager.setCurrentItem(Math.max(0, pagerAdapter.getCount() - 1), false);
        }
    }

    public void removeTab(int position) {
        // The pager adapter changes first so that refreshTabs sees the new count.
        pagerAdapter.remove(position);
        refreshTabs();
    }

    public void insertTab(int position, @NonNull HomeTabBean tabBean) {
        // Hands the tab to the pager adapter's setTab at the given position, then refreshes the
        // titles and page limit.
        pagerAdapter.setTab(position, tabBean);
        refreshTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomeContract.HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Sizes the status bar spacer to the status bar height.
        systemBarView.getLayoutParams().height = getStatusBarHeight();
    }

    /**
     * Does nothing without a presenter or while a load is pending; otherwise it marks loading and
     * passes both flags to the presenter's setHomeFlags.
     */
    public void loadData(boolean loadData, boolean loadBottom) {
        if (presenter == null || loadingInProgress) return;
        loadingInProgress = true;
        presenter.setHomeFlags(loadData, loadBottom);
    }

    public final void styleIndicator(LinePagerMultiIndicator indicator) {
        // Two five-stop gradients, each with stops at 0, 0.1, 0.5, 0.9 and 1, drawn left to right.
        indicator.setGradientColors(
                new int[]{3034735, -869380497, -13742481, -869380497, 3034735},
                new float[]{0f, 0.1f, 0.5f, 0.9f, 1f},
                new int[]{13614476, -858800756, -3162740, -858800756, 13614476},
                new float[]{0f, 0.1f, 0.5f, 0.9f, 1f}
        );
        indicator.setGradientOrientation(LinePagerMultiIndicator.GradientOrientation.LEFT_RIGHT);
        indicator.setGradientEnabled(true);
    }

    /**
     * Rebuilds the tabs at most once per interval; nothing happens when no stamp is stored or it
     * fails to parse.
     */
    public final void refreshTabIfExpired() {
        String recentSyncStr = AppPrefs.getInstance().getString("REFRESH_HOME_TOP_TAB_TIME");
        if (TextUtils.isEmpty(recentSyncStr)) {
            return;
        }
        RFSTopTab rfsTopTab = null;
        try {
            rfsTopTab = Gsons.fromJson(recentSyncStr, RFSTopTab.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rfsTopTab == null) {
            return;
        }

        long systemTime = System.currentTimeMillis();
        long elapsedTime = SystemClock.elapsedRealtime();
        // Either clock can trigger the rebuild, and the absolute gaps also catch clocks that moved
        // backwards; for example, a stored wall time of 1,000 and a current time of 86,401,000
        // give a gap of 86,400,000, which meets ONE_DAY_MILLIS.
        long systemGap = systemTime - rfsTopTab.getLastSystemTime();
        long elapsedGap = elapsedTime - rfsTopTab.getLastElapsedTime();
        if (Math.abs(systemGap) >= ONE_DAY_MILLIS || Math.abs(elapsedGap) >= ONE_DAY_MILLIS) {
            // 刷新时间大于1天
            setupNavigator();

            // A new stamp is saved only after a rebuild, so the next interval counts from here.
            RFSTopTab recentSync2 = new RFSTopTab();
            lastSystemTime = systemTime;
            lastElapsedTime = elapsedTime;
            recentSync2.setLastSystemTime(lastSystemTime);
            recentSync2.setLastElapsedTime(lastElapsedTime);
            AppPrefs.getInstance().saveString("REFRESH_HOME_TOP_TAB_TIME", Gsons.toJson(recentSync2));
        }
    }

    @Override
    public void showHomeUrl(String firstImageUrl, boolean onlyFirstTabChange, boolean hasTopicSetNewDate) {
        // This presenter success callback clears the loading guard, then asks the dialog helper
        // for its next dialog and prints any exception instead of letting it escape.
        loadingInProgress = false;
        if (dialogUtils != null) {
            try {
                dialogUtils.showNextDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Forwards firstImageUrl to listeners on EVENT_HOME_SEARCH_KEY.
        RxBus.getDefault().send(firstImageUrl, EventConstants.EVENT_HOME_SEARCH_KEY);
        // Ad images preload only when onlyFirstTabChange is set, and tab expiry is checked only
        // when hasTopicSetNewDate is set.
        if (onlyFirstTabChange) {
            AdImagePreloader.preload();
        }
        if (hasTopicSetNewDate) {
            refreshTabIfExpired();
        }
    }

    public final void loadCachedTabs() {
        // Reads the tab list cached as JSON under home_tab; a missing, unparsable or empty list
        // leaves only the fixed home tab.
        String homeTabStr = AppPrefs.getInstance().getString("home_tab");

        if (TextUtils.isEmpty(homeTabStr)) {
            tabs.clear();
            List<HomeTabBean> tabBeans = new ArrayList<>();
            tabBeans.add(0, createHomeTab());
            tabs.addAll(tabBeans);
            return;
        }

        Type type = new TypeToken<List<HomeTabBean>>() {
        }.getType();

        List<HomeTabBean> tabBeans = null;
        try {
            tabBeans = Gsons.fromJson(homeTabStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tabBeans == null || tabBeans.isEmpty()) {
            tabs.clear();
            List<HomeTabBean> homeTabBeans = new ArrayList<>();
            homeTabBeans.add(0, createHomeTab());
            tabs.addAll(homeTabBeans);
            return;
        }

        tabs.clear();

        HashMap<String, String> params = new HashMap<>();
        // Cached tabs are renumbered by position: index 0 gets 1002 and index 1 gets 1003.
        for (int i = 0; i < tabBeans.size(); i++) {
            params.clear();
            HomeTabBean item = tabBeans.get(i);
            // the fixed home tab takes 1001, cached tabs follow it
            item.bizId = i + 1001 + 1;

            // Tabs of type "1" get pageName=HomeScreen merged into their URL query; params is
            // cleared on each pass, so only that key is merged.
            if (TextUtils.equals("1", item.getType())) {
                String url = item.getUrl();
                params.put("pageName", "HomeScreen");
                item.setUrl(UriQueryUtils.mergeQueryParams(url, params));
            } else {
                String goodsId = item.getGoodsId();
            }
        }

        // The home tab is prepended last, so it sits at index 0 and every cached tab shifts by
        // one.
        tabBeans.add(0, createHomeTab());
        tabs.addAll(tabBeans);
    }

    @Override
    public String getLinkUrl() {
        // Returns the bus-supplied link once a presenter exists and the simple class name
        // otherwise; the dialog helper also uses it as its fallback link.
        if (presenter != null) {
            return linkUrl;
        } else {
            return getClass().getSimpleName();
        }
    }

    public final void setupNavigator() {
        // This limit of 6 holds until refreshTabs sets the limit to the page count.
        viewPager.setOffscreenPageLimit(6);
        loadCachedTabs();
        // Reloads the tabs into the pager adapter, then creates and binds the navigator on first
        // use, or only notifies it on later calls.
        pagerAdapter.replaceTabs(tabs);
        if (navigator == null) {
            navigator = new CommonNavigator(requireContext());
            navigator.setLeftPadding(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_8));
            navigator.setAdapter(new HomeTabNavigatorAdapter(this));
            tabIndicator.setNavigator(navigator);
            ViewPagerHelper.bind(tabIndicator, viewPager);
        } else {
            navigator.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showHomeList(List<HomePageBean> list, int page, int rows, int maxPage) {
    }

    @Override
    public void showHomeRecommend(List<HomePageBean> list) {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showHomePresenter(List<HomePageBean> list, PresneterBean bean) {
    }

    @Override
    public void showHomePop(HomePopBean popBean) {
    }

    @Override
    public void showHomeComment(int act, int markId, int start, boolean more, CommentEntity commentEntity) {

    }

    @Override
    public void showHomeSearchError(Exception e) {
    }

    @Override
    public void showHomeAction(int act, int markId, String filePath) {

    }

    @Override
    public void showHomeError(Exception e) {
    }

    @Override
    public void showHomeTopicError(Exception e) {
    }

    @Override
    public void showError() {

    }

    @Override
    public void showHomeExtraError(Exception e) {
        loadingInProgress = false;
    }

    @Override
    public void showHomeRecommendError(Throwable e) {

    }

    @Override
    public void complete() {
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void disableLoadMore() {
    }

    @Override
    public void showHomeDataError(Throwable throwable) {

    }

    @Override
    public void showHomeTopic(int act, int markId, String filePath) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is cleared before sending, so this always broadcasts false on
        // EVENT_HOST_HOME_VISIBLE.
        paused = true;
        resumed = false;
        RxBus.getDefault().send(homeVisible && resumed, EventConstants.EVENT_HOST_HOME_VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        paused = false;
        // Visibility is broadcast, and a load is requested with only the bottom flag set, only
        // when a presenter exists and the home page is visible.
        if (presenter == null || !homeVisible) {
            return;
        }
        RxBus.getDefault().send(homeVisible && resumed, EventConstants.EVENT_HOST_HOME_VISIBLE);
        loadData(false, true);
    }

    /**
     * Starts true so the first onResume can load; after that it follows setUserVisibleHint.
     */
    public boolean homeVisible = true;

    @Override
    public void onCategoryChanged(String categoryId) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        homeVisible = isVisibleToUser;

        // If the fragment is already resumed and has a presenter, becoming visible broadcasts
        // visibility and loads with both flags set.
        if (presenter != null && resumed && isVisibleToUser) {
            RxBus.getDefault().send(homeVisible && resumed, EventConstants.EVENT_HOST_HOME_VISIBLE);
            loadData(true, true);
        }
        if (isVisibleToUser) {
            // The host activity must be a MainActivity, since it is cast whenever the fragment
            // turns visible.
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setLinkUrl("sampleapp://home");
            }
        }
        // Ad images preload on every call, visible or not.
        AdImagePreloader.preload();
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialogs and releases every bus subscription before super.onDestroy, then
        // drops the references.
        if (presenter2 != null) {
            presenter2.dismissAll();
        }
        if (loginSub != null && !loginSub.isUnsubscribed()) {
            loginSub.unsubscribe();
        }
        if (buyVipSub != null && !buyVipSub.isUnsubscribed()) {
            buyVipSub.unsubscribe();
        }
        if (linkUrlSub != null && !linkUrlSub.isUnsubscribed()) {
            linkUrlSub.unsubscribe();
        }
        if (tokenErrorSub != null && !tokenErrorSub.isUnsubscribed()) {
            tokenErrorSub.unsubscribe();
        }
        if (searchKeySub != null && !searchKeySub.isUnsubscribed()) {
            searchKeySub.unsubscribe();
        }
        if (subSwitchSub != null && !subSwitchSub.isUnsubscribed()) {
            subSwitchSub.unsubscribe();
        }
        dialogUtils = null;
        presenter2 = null;
        loginSub = null;
        buyVipSub = null;
        linkUrlSub = null;
        tokenErrorSub = null;
        searchKeySub = null;
        subSwitchSub = null;
        super.onDestroy();
    }

    /**
     * Static accessors let the dialog helper and the navigator classes in this package read
     * fragment state.
     */
    public static boolean isUserVisible(HomeFragment2 fragment) {
        return fragment.userVisible;
    }

    public static boolean isResumed(HomeFragment2 fragment) {
        return fragment.resumed;
    }

    public static HomeTabPagerAdapter getPagerAdapter(HomeFragment2 fragment) {
        return fragment.pagerAdapter;
    }

    /**
     * Returns the tabs list itself as a raw List, so callers cast its entries to HomeTabBean.
     */
    public static List getTabs(HomeFragment2 fragment) {
        return fragment.tabs;
    }

    public static void applyIndicatorStyle(HomeFragment2 fragment, LinePagerMultiIndicator indicator) {
        fragment.styleIndicator(indicator);
    }
}
