/*
 * Shows the signed-in user's recently listened items in three tabs: content, broadcast and
 * article. Requests go through the presenter, and its View2 callbacks render the results, with
 * pageIndex, totalPages, nextCursor and canLoadMore as the paging state shared between them. RxBus
 * events either reload the list or patch one row in place with new listening progress. Clicks on
 * rows go to the book, reader or playlist screens, or send a play, pause or delete command.
 * initListeners uses the adapter built in initData2, so initData2 must run first.
 */
package app.fragment;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ContentApi;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.NumberParser;
import app.common.ResourceUtils;
import app.contract.FentaLioContract;
import app.adapter.FentaLioAdapter;
import app.presenter.RecentListenPresenterImpl;
import app.router.WebViewHelper;
import app.user.UserSession;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.BroacastUpdateBean;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class RecentListenFragment
        extends BaseMVPHostFragment<FentaLioContract.Presenter>
        implements FentaLioContract.View2 {

    /**
     * Each of these holds an RxBus subscription made in initObservers. onDestroy unsubscribes each
     * one and then sets it to null.
     */
    public Subscription refreshSubscription;
    public Subscription serviceRefreshSubscription;
    public Subscription loginSubscription;
    public Subscription tokenErrorSubscription;
    public Subscription courseBuySubscription;
    public Subscription unpurchaseSubscription;
    public Subscription refreshListSubscription;
    public Subscription broadcastUpdateSubscription;

    /**
     * Subscription to the scroll-to-top event. initObservers cancels any previous one before it
     * assigns a new one.
     */
    public Subscription topSubscription;
    /**
     * Secondary navigation bar. Events that reload the list show it, and the course-buy and
     * unpurchase handlers hide it when no user is logged in.
     */
    public View secondNavLayout;
    public RadioGroup topRadioGroup;

    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public RadioButton contentRadio;
    public RadioButton broadcastRadio;
    public RadioButton articleRadio;

    /**
     * The page last rendered, as reported by the presenter. loadMore compares it with totalPages
     * to decide whether another page exists. For example, with page 2 of 3 the next request asks
     * for page 3.
     */
    public int pageIndex = 1;
    public int totalPages = 1;
    public FentaLioAdapter adapter;
    // 1 = content tab, 2 = broadcast tab, 3 = article tab
    public int currentTab = 3;
    /**
     * False while a list request is in flight. Each render or error callback sets it back to true.
     * updateListenItem ignores progress updates while it is false, because the rows may be about
     * to be replaced.
     */
    public boolean canLoadMore = true;
    /**
     * Cleared to "" before every request. Only showRecentPageWithTitle stores a real value, and
     * the other two render callbacks store null.
     */
    public String nextCursor = "";
    /**
     * firstLoad and hasLoaded let showLoadError choose between an error page and the content view.
     * firstLoad turns false after the first render or network failure, and hasLoaded turns true
     * only after a successful render.
     */
    public boolean firstLoad = true;
    public boolean hasLoaded;
    public Subscription pendingSubscription;
    /**
     * These three flags defer a requested reload until the fragment is both resumed and visible to
     * the user. onRefreshEvent sets pendingRefresh, and onResume or setUserVisibleHint runs the
     * reload once both conditions hold.
     */
    public boolean isResumed;
    public boolean isUserVisible;
    public boolean pendingRefresh;

    public static RecentListenFragment newInstance() {
        return new RecentListenFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen;
    }

    /**
     * Binds the views that every later method uses without null checks. This has to run before
     * initData2 and the listener and observer setup.
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        secondNavLayout = view.findViewById(R.id.sub_second_nav_layout);
        topRadioGroup = view.findViewById(R.id.sub_top_rg);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.sub_refresh);
        recyclerView = view.findViewById(R.id.rv_lists);
        contentRadio = view.findViewById(R.id.content_rb);
        broadcastRadio=view.findViewById(R.id.broadcast_rb);
        articleRadio=view.findViewById(R.id.article_rb);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(recyclerView.getContext()));

        adapter = new FentaLioAdapter(recyclerView.getContext());
        adapter.setSubTabType(2);
        LinearLayoutManager layoutManager=new LinearLayoutManager(recyclerView.getContext());
        layoutManager.setInitialPrefetchItemCount(5);
        //open prefetch
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Keeps up to eight off-screen row views cached so that rows scrolled back into view are
        // not rebound.
        recyclerView.setItemViewCacheSize(8);
        currentTab = 1;
        topRadioGroup.check(R.id.content_rb);
        contentRadio.setTypeface(Typeface.DEFAULT_BOLD);
        setRefreshing(false);
        // The loading spinner appears only when a request will be made. Logged-out users go
        // straight to the placeholder that reloadList builds.
        if (UserSession.isLoggedIn()){
            stateLayout.showLoading();
        }
        reloadList();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setClickListener((view, position) -> onContentItemClick(view,position));
        adapter.setEmptyClickListener((view, position, isBookMode,extra)-> {
            onRecentItemClick(view,position,isBookMode,extra);
        });
        topRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onTabChanged(group,checkedId);
        });
        stateLayout.setOnReloadingListener(()-> reloadList());
    }

    @Override
    public void initObservers() {
        super.initObservers();
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadMore(refreshLayout);
        });
        // Carries a two-element String array. onRefreshEvent acts only when the second element is
        // "1". This fragment sends its own ["finishRefresh", "-1"] on this same channel after each
        // render, and that message is ignored because its second value is "-1".
        refreshListSubscription = RxBus.getDefault()
                .receiveEvent(String[].class, "event_refresh_list_subscribe")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((String[] value) -> {
                    onRefreshEvent(value);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("event_refresh_list_subscribe"));

        // RecentListenFragment.this is passed explicitly because inside the anonymous Action1,
        // this refers to the action and not to the fragment.
        refreshSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "event_refresh_subscribe")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        synchronized (this) {
                            setRefreshing(false);
                            secondNavLayout.setVisibility(View.VISIBLE);
                            refreshList(RecentListenFragment.this);
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_SUBSCRIBE"));
        // Progress updates from the playback service patch the matching row in place without a
        // network reload. Only beans whose content type is "0" pass the filter.
        serviceRefreshSubscription = RxBus.getDefault()
                .receiveEvent(ArticleBean.class, "event_refresh_subscribe_for_service")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> isArticleContent(it))
                .doOnNext(it -> updateListenItem(it))
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_SUBSCRIBE_FOR_SERVICE"));
        loginSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(listenCacheEvent -> {
                    onLoginSuccess(listenCacheEvent);

                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        tokenErrorSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> {
                    onTokenError(it);
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

        // Null orders are dropped first. CourseHelper.isOrderValid then screens each order before
        // the list is reloaded. The nav bar is shown only for a logged-in user, since a logged-out
        // reload renders only the placeholder.
        courseBuySubscription = RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity orderEntity) {
                        if (!CourseHelper.isOrderValid("0", "", orderEntity)) {
                            return;
                        }
                        synchronized (this) {
                            setRefreshing(false);
                            if (UserSession.isLoggedIn()) {
                                secondNavLayout.setVisibility(View.VISIBLE);
                            }else {
                                secondNavLayout.setVisibility(View.GONE);
                            }
                            refreshList(RecentListenFragment.this);
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCourseBuySucEvent--"));
        unpurchaseSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> {
                    onUnpurchase(it);
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));

        // If initObservers runs again, the earlier broadcast subscription is released first, so
        // that one update event does not trigger two reloads.
        if (broadcastUpdateSubscription!=null&&!broadcastUpdateSubscription.isUnsubscribed()){
            broadcastUpdateSubscription.unsubscribe();
        }
        // Only edits to an existing broadcast lead to a reload; see onBroadcastUpdated for the
        // conditions.
        broadcastUpdateSubscription = RxBus.getDefault()
                .receiveEvent(BroacastUpdateBean.class, "event_update_broadcast")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it->isBroadcastValid(it))
                .doOnNext(it -> {
                    onBroadcastUpdated(it);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_UPDATE_BROADCAST"));

        if (topSubscription!=null){
            topSubscription.unsubscribe();
        }
        // Forwarded to scrollToTop, which ignores the event unless this fragment is resumed and
        // visible.
        topSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "event_top_sub")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> {scrollToTop(it);})
                .doOnError(it -> {ignoreError(it);})
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    public static void ignoreError(Throwable throwable) {
    }

    /**
     * Returns true only for a non-null bean whose content type is exactly "0". A null or any other
     * type is filtered out.
     */
    public static Boolean isArticleContent(ArticleBean bean) {
        return bean != null && TextUtils.equals("0", bean.getContentType());
    }

    public static Boolean isBroadcastValid(BroacastUpdateBean it) {
        return !EmptyUtils.isEmptyObject(it);
    }

    /**
     * Reloads the broadcast tab after an existing broadcast changes. Newly created broadcasts are
     * ignored here. The method also returns early when the host activity is missing, finishing or
     * destroyed, when the update has no broadcast id, or when another tab is showing.
     */
    private void onBroadcastUpdated(BroacastUpdateBean it) {
        if (!it.isNewCreate()) {
            Activity activity=getActivity();
            if (EmptyUtils.isEmptyObject(activity)){
                return;
            }
            if (activity.isFinishing()||activity.isDestroyed()){
                return;
            }
            if (TextUtils.isEmpty(it.getBroadcastId())){
                return;
            }
            if (currentTab!=2){
                return;
            }
            reloadList();
        }
    }

    /**
     * Scrolls the list back to row 0 when the top event arrives, but only in the fragment that is
     * resumed and visible. Otherwise other instances would scroll their hidden lists too.
     */
    private void scrollToTop(Object it) {
        if (!isResumed||!isUserVisible){
            return;
        }
        Activity activity=getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (adapter!=null&&adapter.getItemCount()>0){
            int size=adapter.getItemCount();
            LinearLayoutManager layoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager==null){
                return;
            }
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            // On longer lists, a far-down position first jumps to row 6 so that the smooth scroll
            // only animates across a few rows. For example, with 40 rows and row 30 at the top,
            // the list jumps to row 6 and then animates to 0. With row 4 at the top, it animates
            // directly.
            if (size>=6){
                if (firstPosition>6){
                    recyclerView.scrollToPosition(6);
                    recyclerView.smoothScrollToPosition(0);
                }else {
                    recyclerView.smoothScrollToPosition(0);
                }
            }else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Requests the next page of the current tab when one exists, marking the request as in
        // flight and paging by number with an empty cursor. When pageIndex has reached totalPages,
        // for example page 3 of 3, it only closes the footer and shows a fixed toast.
        if (pageIndex<totalPages){
            setRefreshing(false);
            canLoadMore = false;
            nextCursor = "";
            presenter.loadRecentPage(currentTab, pageIndex + 1, nextCursor);
        }else {
            refreshLayout.finishLoadMore();
            ToastUtil.showToast("\u5df2\u7ecf\u5230\u5e95\u5566");
        }
    }


    /**
     * Reloads at once if the fragment is on screen. Otherwise it records a pending refresh for
     * onResume or setUserVisibleHint. Arrays that are null, that do not have exactly two elements,
     * or whose second value is not "1" are ignored.
     */
    private void onRefreshEvent(String[] value) {
        if (value != null && value.length == 2) {
            if (TextUtils.equals("1", value[1])) {

                if (isResumed && isUserVisible) {
                    pendingRefresh = false;
                    reloadList();
                    return;
                } else {
                    pendingRefresh = true;
                    return;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        if (isUserVisible && isResumed && pendingRefresh) {
            reloadList();
            pendingRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isUserVisible) {
            if (pendingRefresh) {
                reloadList();
            }
            pendingRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Copies playback progress from a service event into the matching rows, then redraws only
     * those rows with the "updateItem" payload. Every tab requires a non-empty content id and
     * article id. Matching depends on the tab: content rows match on content id, broadcast rows on
     * the part's article id plus broadcast id, and article rows on article id.
     */
    private void updateListenItem(ArticleBean it) {
        if (!canLoadMore){
            return;
        }
        if (adapter==null){
            return;
        }
        List<FentaLioBean> listenBeans = adapter.getItems();
        if (listenBeans == null) {
            return;
        }
        if (listenBeans.isEmpty()) {
            return;
        }
        int size=listenBeans.size();
        String contentId = it.getContentId();
        String articleId = it.getArticleId();
        String broadcastId=it.getBroadcastId();
        if (TextUtils.isEmpty(contentId)
                || TextUtils.isEmpty(articleId)) {
            return;
        }
        // childPosition records the first matching row, and only the broadcast tab uses it.
        // position records the last matched row, which is used for the other tabs.
        int childPosition=-1;
        int position=-1;
        for (int index = 0; index < size; index++) {
            FentaLioBean listenBean = listenBeans.get(index);
            if (listenBean == null) {
                continue;
            }
            boolean equal=false;
            if (currentTab==1){
                String listenBeanVisibleId = listenBean.getContentId();
                equal = TextUtils.equals(contentId, listenBeanVisibleId);
            }else if (currentTab==2){
                SubPartBean partBean=listenBean.getPartBean();
                if (partBean==null){
                    continue;
                }
                String visibleId = partBean.getArticleId();
                equal = TextUtils.equals(articleId, visibleId)&&TextUtils.equals(broadcastId,listenBean.getBroadcastId());
            }else {
                String listenBeanVisibleId = listenBean.getArticleId();
                equal = TextUtils.equals(articleId, listenBeanVisibleId);
            }
            if (equal) {
                // In the content and broadcast tabs, progress lives in the row's part bean. The
                // content tab stops at the first match that has a part bean. The broadcast tab
                // keeps scanning, so every row with the same article and broadcast is updated.
                if (currentTab == 1||currentTab==2) {
                    SubPartBean partBean=listenBean.getPartBean();
                    if (currentTab==2){
                        listenBean.setArticleId(it.getArticleId());
                    }
                    if (partBean!=null) {
                        partBean.setArticleId(articleId);
                        partBean.setCatalogId(it.getCatalogId());
                        partBean.setTitle(it.getTitle());
                        partBean.setShareUrl(it.getShareUrl());
                        partBean.setMediaTypeEn(it.getMediaTypeEn());
                        partBean.setType(it.getType());
                        partBean.setContentUrl(it.getContentUrl());
                        partBean.setLastListenTime((int)it.getListenTime());
                        partBean.setListenPercent(it.getListenPercent());
                        // Flag translations: isTrial "1" becomes 1 and anything else becomes 0.
                        // isLock is the inverse of isListen, so isListen "1" stores lock "0" and
                        // any other value stores lock "1".
                        partBean.setIsTrial(TextUtils.equals("1", it.getIsTrial())?1:0);
                        partBean.setSortNumber(NumberParser.parseInt(it.getSortNumber()));
                        partBean.setIsLock(TextUtils.equals("1",it.getIsListen())?"0":"1");
                        partBean.setIsPartCharge(it.getIsPartCharge());
                        partBean.setIsPartBuy(it.getIsPartBuy());
                        partBean.setPartChargeText(it.getPartChargeText());
                        position=index;
                        if (currentTab==1){
                            break;
                        }
                        if (childPosition==-1){
                            childPosition=index;
                        }
                    }
                    // Set even when the row has no part bean, so the matched row is still redrawn.
                    // In the content tab the loop then continues, because the break above is only
                    // reached with a part bean.
                    position=index;
                } else {
                    listenBean.setLastListenTime((int) it.getListenTime());
                    listenBean.setListenPercent(it.getListenPercent());
                    position=index;
                    break;
                }
            }
        }
        // The broadcast tab notifies from the first match on. range is the count of rows after it.
        // For example, with 10 rows and the first match at 4, range is 5 and rows 4 to 9 get the
        // "updateItem" payload. A match on the last row gives range 0 and a single-row notify.
        if (currentTab ==2){
            if (childPosition!=-1){
                int range=size-1-childPosition;
                if (range>0){
                    adapter.notifyItemRangeChanged(childPosition,range+1,"updateItem");
                }else if (range==0){
                    adapter.notifyItemChanged(childPosition,"updateItem");
                }
            }
        }else if (position!=-1){
            // Redraws the row recorded in position for the content and article tabs. Nothing is
            // redrawn when no row matched.
            adapter.notifyItemChanged(position,"updateItem");
        }
    }


    /**
     * After a login the nav bar becomes visible and page 1 of the current tab is requested again.
     */
    private void onLoginSuccess(Object listenCacheEvent) {
        setRefreshing(false);
        secondNavLayout.setVisibility(View.VISIBLE);
        reloadList();
    }


    /**
     * A token error resets the list the same way as a login. Because reloadList checks the
     * session, a logged-out user gets the placeholder and no request is made.
     */
    private void onTokenError(Object it) {
        setRefreshing(false);
        secondNavLayout.setVisibility(View.VISIBLE);
        reloadList();
    }

    /**
     * Does nothing when the host activity is missing or destroyed. Otherwise it sets nav bar
     * visibility from the session and reloads.
     */
    private void onUnpurchase(Object it) {
        Activity activity=getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        setRefreshing(false);
        if (UserSession.isLoggedIn()){
            secondNavLayout.setVisibility(View.VISIBLE);
        }else {
            secondNavLayout.setVisibility(View.GONE);
        }
        reloadList();
    }

    /**
     * Entry point for every full reload. A logged-out user gets no request: paging is reset, the
     * adapter's own list is cleared and filled with a single empty placeholder, and load-more is
     * turned off. A logged-in user gets a request for page 1 of the current tab, with canLoadMore
     * false until a callback arrives.
     */
    public final void reloadList() {
        if (!UserSession.isLoggedIn()){
            stateLayout.showContent();
            pageIndex = 1;
            canLoadMore = true;
            nextCursor = "";
            List<FentaLioBean> listenBeans=adapter.getItems();
            if (listenBeans!=null){
                listenBeans.clear();
                FentaLioBean emptyBean = new FentaLioBean();
                if (UserSession.isLoggedIn()){
                    emptyBean.setEmptyType(2);
                }else {
                    emptyBean.setEmptyType(1);
                }
                emptyBean.setDataType(RecentlyBean.Type.TypeEmpty);
                listenBeans.add(emptyBean);
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        pageIndex = 1;
        canLoadMore=false;
        nextCursor = "";
        presenter.loadRecentPage(currentTab, 1, nextCursor);
    }


    @Override
    public FentaLioContract.Presenter createPresenter() {
        return new RecentListenPresenterImpl();
    }


    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
    }

    @Override
    public void showRecentPageWithTitle(List<FentaLioBean> listenBeans, int totalPages, int pageIndex, String nextCursor) {
        showListPage(listenBeans,totalPages,pageIndex,nextCursor);
    }

    /**
     * Maps the checked radio id to currentTab (1, 2 or 3) and makes only that tab's label bold. It
     * then reloads from page 1. An unknown id leaves currentTab unchanged but still reloads.
     */
    private void onTabChanged(RadioGroup group, int checkedId) {
        setRefreshing(false);
        if (checkedId == R.id.content_rb) {
            currentTab = 1;
            contentRadio.setTypeface(Typeface.DEFAULT_BOLD);
            broadcastRadio.setTypeface(null);
            articleRadio.setTypeface(null);
        }
        else if (checkedId == R.id.broadcast_rb) {
            currentTab = 2;
            contentRadio.setTypeface(null);
            broadcastRadio.setTypeface(Typeface.DEFAULT_BOLD);
            articleRadio.setTypeface(null);
        }
        else if (checkedId == R.id.article_rb) {
            currentTab = 3;
            contentRadio.setTypeface(null);
            broadcastRadio.setTypeface(null);
            articleRadio.setTypeface(Typeface.DEFAULT_BOLD);
        }
        reloadList();
    }


    @Override
    public void showRecentRefresh(List<FentaLioBean> listenBeans, int totalPages, int pageIndex) {
        showListPage(listenBeans, totalPages, pageIndex, null);
    }


    @Override
    public void showMoreRecent(List<FentaLioBean> listenBeans, int totalPages, int pageIndex) {
        showListPage(listenBeans, totalPages, pageIndex, null);
    }

    /**
     * Renders a page. Page 1 replaces the adapter's items, and an empty result gets a placeholder
     * tagged with the current tab. Later pages are appended. Load-more stays enabled only while
     * pageIndex < totalPages: page 1 of 3 enables it, and page 3 of 3 disables it. listenBeans
     * must be non-null, and on an empty page 1 it must also be mutable, because the placeholder is
     * added into it.
     */
    public final void showListPage(List<FentaLioBean> listenBeans, int totalPages, int pageIndex, String nextCursor) {
        refreshLayout.finishRefresh();
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
        this.nextCursor = nextCursor;
        if (pageIndex == 1) {
            if (listenBeans.isEmpty()) {
                FentaLioBean emptyBean = new FentaLioBean();
                if (UserSession.isLoggedIn()){
                    emptyBean.setEmptyType(2);
                }else {
                    emptyBean.setEmptyType(1);
                }
                emptyBean.setSubTabType(currentTab);
                emptyBean.setDataType(RecentlyBean.Type.TypeEmpty);
                listenBeans.add(emptyBean);
                refreshLayout.setEnableLoadMore(false);
            }else {

                if (this.pageIndex >= totalPages) {

                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            // setItems is used for page 1 with no separate notify call here, whereas the append
            // path below notifies explicitly.
            adapter.setItems(listenBeans);
        } else {

            adapter.addItems(listenBeans);
            adapter.notifyDataSetChanged();
            refreshLayout.finishLoadMore();
            if (this.pageIndex >= totalPages) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Tells other listeners on the refresh channel that loading has finished. The "-1" keeps
        // this fragment's own onRefreshEvent from treating it as a reload request.
        RxBus.getDefault().send(new String[]{"finishRefresh", "-1"}, "event_refresh_list_subscribe");
        refreshLayout.finishRefresh();
        stateLayout.showContent();
        setRefreshing(true);
        // Only a fresh page 1 jumps back to the top. Appended pages keep the user's scroll
        // position.
        if (this.pageIndex==1){
            recyclerView.scrollToPosition(0);
        }
        // Reopens in-place progress updates and marks that at least one load has succeeded, which
        // showLoadError checks.
        canLoadMore=true;
        firstLoad=false;
        hasLoaded = true;
    }

    @Override
    public void showLoadError(Throwable th) {
        RxBus.getDefault().send(new String[]{"finishRefresh", "-1"}, "event_refresh_list_subscribe");
        refreshLayout.finishRefresh();
        canLoadMore=true;
        if (th instanceof ConnectException
                || th instanceof UnknownHostException||(th!=null&&!TextUtils.isEmpty(th.getMessage())
                &&th.getMessage().contains("No address associated with hostname"))) {
            if (firstLoad){
                firstLoad=false;
                stateLayout.showError();
            }else if (hasLoaded){
                stateLayout.showContent();
            }else {
                stateLayout.showError();
            }
            if (refreshLayout!=null&&getActivity()!=null&&!getActivity().isDestroyed()){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }
            List<FentaLioBean> listenBeans = new ArrayList<>();
            FentaLioBean emptyBean = new FentaLioBean();
            if (th != null) {
                String msg= th.getMessage();
                // Placeholder type for a network failure: 1 when a user is logged in, 2 when
                // logged out with the message "no_data", and 3 otherwise.
                if (UserSession.isLoggedIn()){
                    emptyBean.setEmptyType(1);
                }else if (TextUtils.equals("no_data",msg)){
                    emptyBean.setEmptyType(2);
                }else {
                    emptyBean.setEmptyType(3);
                }
            }
            emptyBean.setDataType(RecentlyBean.Type.TypeEmpty);
            listenBeans.add(emptyBean);
            adapter.setItems(listenBeans);
            setRefreshing(true);

        }
        else {
            refreshLayout.finishLoadMore();
            stateLayout.showError();
        }
        setRefreshing(true);
    }

    @Override
    public void showRecentLoadError(Throwable th, String contentId) {

        Bundle bundle = new Bundle();
        bundle.putString("content_id", contentId);
        bundle.putString("article_id", "0");
        bundle.putInt("playType", 1);
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void showRecentEmpty() {
    }

    @Override
    public void showRecentCleared() {
        RxBus.getDefault().send(new String[]{"refresh", "-1"}, "event_refresh_list_subscribe");
        refreshLayout.finishRefresh();
        canLoadMore=true;
        List<FentaLioBean> listenBeans = new ArrayList<>();
        FentaLioBean emptyBean = new FentaLioBean();
        emptyBean.setEmptyType(1);
        emptyBean.setDataType(RecentlyBean.Type.TypeEmpty);
        listenBeans.add(emptyBean);
        adapter.setItems(listenBeans);
        setRefreshing(true);

    }

    @Override
    public void showPlayDetail(PlayDetailBean.DataBean dataBean) {
        if (dataBean==null){
            return;
        }
        String broadcastId= dataBean.getBroadcastId();
        String currentId= dataBean.getCurrentPartId();
        if (TextUtils.isEmpty(broadcastId)||TextUtils.isEmpty(currentId)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content_id", broadcastId);
        bundle.putString("article_id", currentId);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void showDeleteError(Throwable e) {
    }

    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void showError() {
        RxBus.getDefault().send(new String[]{"finishRefresh", "-1"}, "event_refresh_list_subscribe");
        refreshLayout.finishRefresh();
        List<FentaLioBean> listenBeans = new ArrayList<>();
        FentaLioBean emptyBean = new FentaLioBean();
        emptyBean.setEmptyType(3);
        emptyBean.setDataType(RecentlyBean.Type.TypeEmpty);
        listenBeans.add(emptyBean);
        adapter.setItems(listenBeans);
        stateLayout.showError();
        setRefreshing(true);
    }

    @Override
    public void complete() {
    }

    /**
     * Handles taps on article rows, and only while the article tab is showing. The play icon
     * pauses if music is already playing. Otherwise it opens the book or reader for video-like
     * media, or sends a play command for audio after a login check. A tap on the row itself,
     * unless the row is in edit mode, saves a user preference and opens the book or reader.
     */
    private void onRecentItemClick(View view, int position,boolean isBookMode,boolean isTestBook) {
        FentaLioBean item = adapter.getItemAt(position);
        boolean isArticle = item.getDataType() == RecentlyBean.Type.TypeArticle;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (isArticle && currentTab == 3) {
            if (view.getId() == R.id.iv_play_state) {
                // Skips the tap when ClickDebouncer reports a fast click, so rapid taps do not
                // open a screen or send a command twice.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                // The pause check looks at the global player, not at this row, so tapping any
                // row's icon while audio plays pauses it.
                if (MusicManager.getInstance().isPlaying()) {
                    MusicManager.getInstance().excuteCommand("reader_pause_music", null);
                } else {
                    EventTracker.getInstance().trackRecentPlayAudio(item.getArticleId());
                    if (CourseHelper.isVideoLike(item.getMediaTypeEn())) {
                        if (isBookMode){
                            ClassBookActivity.startWithSource(activity, item.getContentId(),"");
                        }else {
                            ReaderActivity.startReaderPlayNow(activity, item.getContentId(), item.getArticleId(), null,true);
                        }

                    } else {
                        if (UserSession.getInstance().showLoginIfNeeded()){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("content_id", item.getContentId());
                        bundle.putString("article_id", item.getArticleId());
                        // Nearly finished items restart from 0. For example, a listen percent of
                        // 99 sends listen_time 0, while 50 sends the stored listen time.
                        bundle.putInt("listen_time", item.getListenPercent() >= 98 ? 0 : item.getListenTime());
                        bundle.putString("contentType", "0");
                        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                    }
                }
            } else if (view.getId() == R.id.root_view_article) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (item.isEdit()){
                    return;
                }
                ContentApi.setUserPreference(item.getContentId(), item.getArticleId());
                if (isBookMode){
                    if (CourseHelper.isVideoLike(item.getMediaTypeEn())){
                        ClassBookActivity.startWithSource(activity, item.getContentId(),"");
                    }else {
                        ReaderActivity.startReaderPlayNow(activity, item.getContentId(), item.getArticleId(), null,true);
                    }
                }else {
                    // Outside book mode, the reader is started from AppManager's current activity
                    // rather than from this fragment's host activity.
                    ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), item.getContentId(), item.getArticleId(), null,true);
                }
                EventTracker.getInstance().trackRecentPlayDoc(item.getArticleId());
            }
        }
    }


    /**
     * Handles taps on content rows in the content tab and on playlist rows in the broadcast tab.
     * Rows of other types, or rows shown while another tab is active, are ignored.
     */
    public final void onContentItemClick(View view, int position) {
        FentaLioBean item = adapter.getItemAt(position);
        if (item.getDataType() == RecentlyBean.Type.TypeContent && currentTab == 1) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (view.getId() == R.id.root) {
                if (!TextUtils.isEmpty(item.getContentId())) {
                    ClassBookActivity.startWithSource(activity, item.getContentId(),"");
                }
            } else if (view.getId() == R.id.chapter_tv || view.getId() == R.id.progress_tv) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(item.getContentId())) {
                    SubPartBean partBean = item.getPartBean();
                    if (partBean == null) {
                        ClassBookActivity.startWithSource(activity, item.getContentId(),"");
                    } else {
                        if (TextUtils.equals("0", partBean.getIsLock())) {
                            ReaderActivity.startReaderPlayNow(activity, partBean.getContentId(), partBean.getArticleId(), null,true);
                        } else {
                            if (CourseHelper.isVideoLike(item.getMediaTypeEn())) {
                                if (item.getContentId()==null){
                                    return;
                                }
                                if (TextUtils.equals("0", item.getIsLock())) {
                                    ReaderActivity.startReaderPlayNow(activity, item.getContentId(), item.getPartBean().getArticleId(), null,true);
                                } else {
                                    ClassBookActivity.startWithSource(activity, item.getContentId(),"");
                                }

                            } else {
                                ReaderActivity.startReaderPlayNow(activity, item.getContentId(),item.getPartBean().getArticleId(), null,true);
                            }
                        }
                    }
                }
            } else if (view.getId() == R.id.play_btn) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (CourseHelper.isVideoLike(item.getMediaTypeEn())) {
                    if (item.getContentId()==null){
                        return;
                    }
                    if (TextUtils.equals("0", item.getIsLock()) && item.getPartBean() != null) {
                        ReaderActivity.startReaderPlayNow(activity, item.getContentId(), item.getPartBean().getArticleId(), null,true);
                    } else {
                        ClassBookActivity.startWithSource(activity, item.getContentId(),"");
                    }

                } else {
                    if (UserSession.getInstance().showLoginIfNeeded()){
                        return;
                    }
                    if (item.getPartBean() == null) {
                        ClassBookActivity.startWithSource(activity, item.getContentId(),"");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", item.getContentId());
                    bundle.putString("article_id", item.getPartBean().getArticleId());
                    bundle.putInt("listen_time", item.getPartBean().getLastListenTime());
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }
            }
        } else if (item.getDataType() == RecentlyBean.Type.TypePlayList && currentTab == 2) {
            // Opening a playlist stores a source URL built from the broadcast id under the key
            // source_url, then starts the playlist detail screen.
            if (view.getId() == R.id.root_view_broadcast) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                String broadcastId = item.getBroadcastId();
                if (TextUtils.isEmpty(broadcastId)) {
                    return;
                }
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                AppPrefs.getInstance().saveString("source_url", "sampleapp://broadcast?broadcast_id=" + broadcastId);
                PlayTableDetailActivity.startActivity2(activity, broadcastId);
            } else if (view.getId()==R.id.iv_play_state){
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                presenter.deleteRecord(item.getBroadcastId());
            }
        }
    }


    /**
     * Static bridge used by the anonymous Action1 handlers, where this refers to the action and
     * not to the fragment.
     */
    public static void refreshList(RecentListenFragment recentListenFragment) {
        recentListenFragment.reloadList();
    }

    @Override
    public void onDestroy() {
        if (topSubscription!=null&&!topSubscription.isUnsubscribed()){
            topSubscription.unsubscribe();
        }
        topSubscription =null;
        if (pendingSubscription!=null&&!pendingSubscription.isUnsubscribed()){
            pendingSubscription.unsubscribe();
        }
        pendingSubscription=null;
        if (refreshListSubscription!=null&&!refreshListSubscription.isUnsubscribed()){
            refreshListSubscription.unsubscribe();
        }
        refreshListSubscription=null;
        if (refreshSubscription!=null&&!refreshSubscription.isUnsubscribed()){
            refreshSubscription.unsubscribe();
        }
        refreshSubscription=null;
        if (serviceRefreshSubscription!=null&&!serviceRefreshSubscription.isUnsubscribed()){
            serviceRefreshSubscription.unsubscribe();
        }
        serviceRefreshSubscription=null;
        if (loginSubscription!=null&&!loginSubscription.isUnsubscribed()){
            loginSubscription.unsubscribe();
        }
        loginSubscription=null;
        if (tokenErrorSubscription!=null&&!tokenErrorSubscription.isUnsubscribed()){
            tokenErrorSubscription.unsubscribe();
        }
        tokenErrorSubscription=null;
        if (courseBuySubscription!=null&&!courseBuySubscription.isUnsubscribed()){
            courseBuySubscription.unsubscribe();
        }
        courseBuySubscription=null;
        if (broadcastUpdateSubscription!=null&&!broadcastUpdateSubscription.isUnsubscribed()){
            broadcastUpdateSubscription.unsubscribe();
        }
        broadcastUpdateSubscription=null;
        if (unpurchaseSubscription!=null&&!unpurchaseSubscription.isUnsubscribed()){
            unpurchaseSubscription.unsubscribe();
        }
        unpurchaseSubscription=null;
        super.onDestroy();
    }

    /**
     * Shows the listen tip in the host activity's shared dialog. It does so only when the activity
     * is one of the three known base types, is currently resumed and provides a dialog.
     * BaseActivity reports this through isResume, and the two VM bases through the negation of
     * isPaused. Any other activity type never shows the tip.
     */
    public void showListenTip(Activity activity) {
        if (activity==null||activity.isDestroyed()){
            return;
        }

        boolean resumeView=false;
        ReusableDialog reusableDialog=null;
        if (activity instanceof BaseActivity){
            resumeView=((BaseActivity)activity).isResume();
            reusableDialog=((BaseActivity)activity).getReusDialog();
        }else if (activity instanceof BaseCommonVMActivity){
            resumeView=!((BaseCommonVMActivity)activity).isPaused();
            reusableDialog=((BaseCommonVMActivity)activity).getReusDialog();
        }else if (activity instanceof BasePlayerVMActivity){
            resumeView=!((BasePlayerVMActivity)activity).isPaused();
            reusableDialog=((BasePlayerVMActivity)activity).getReusDialog();
        }
        if (!resumeView){
            return;
        }
        if (reusableDialog==null){
            return;
        }
        if (EmptyUtils.isEmptyObject(activity)||activity.isDestroyed()){
            return;
        }
        reusableDialog.setContentView(createListenTipView(activity,reusableDialog));
        reusableDialog.showDialog();
    }

    /**
     * Builds the tip's content view for the given dialog. The renew button opens the stored VIP
     * link, and the close icon dismisses the dialog. It is inflated without a parent, so the
     * dialog supplies the layout parameters.
     */
    public final View createListenTipView(Activity activity, ReusableDialog reusableDialog) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);
        View llPopMain = inflate.findViewById(R.id.ll_pop_main);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvRenew = inflate.findViewById(R.id.tv_renew);
        View ivClose = inflate.findViewById(R.id.iv_close);
        String text = ResourceUtils.getString(R.string.text_one_btn_play_list_conm_dialog);
        llPopMain.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
        tvTitle.setText(text);
        tvRenew.setText(R.string.member_join_tip);
        tvRenew.setOnClickListener(view -> {
            openVipLink(activity, reusableDialog, view);
        });
        ivClose.setOnClickListener(view -> {
            onDialogCloseClick(reusableDialog, view);
        });
        return inflate;
    }

    public static void onDialogCloseClick(ReusableDialog reusableDialog, View view) {
        reusableDialog.dismissDialog();
    }

    /**
     * Reads the VIP link from AppPrefs under the key vip_link and opens it only when it is
     * non-empty. The dialog is dismissed in both cases.
     */
    public static void openVipLink(Activity activity, ReusableDialog reusableDialog, View view) {
        String vipUrl = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vipUrl)){
            WebViewHelper.openNativeUrl(activity,vipUrl);
        }
        reusableDialog.dismissDialog();
    }
}
