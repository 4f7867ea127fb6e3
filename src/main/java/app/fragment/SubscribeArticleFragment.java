/*
 * Shows a paged list of subscribed articles in a RecyclerView with a load-more footer. A presenter
 * fetches the pages and calls back showSubArticles or showArticleError. Events on RxBus from
 * elsewhere in the app trigger reloads, clear the list, update listen progress or scroll to the
 * top. A reload asked for while the fragment is paused or hidden is remembered in refreshPending
 * and run once the fragment is both resumed and visible. initViews must run before initData2 and
 * initListeners, which use its views and the adapter, and onDestroy releases every bus
 * subscription.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMvpFragment;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.SubArticleBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.adapter.SubArticleAdapter;
import app.common.CourseHelper;
import app.contract.SubArticleContract;
import app.presenter.SubArticlePresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.span.StickyHeaderDecoration;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SubscribeArticleFragment extends BaseMvpFragment<SubArticleContract.Presenter> implements SubArticleContract.View2 {

    public static SubscribeArticleFragment newInstance() {
        return new SubscribeArticleFragment();
    }
    private MyStateLayout stateLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View noDataView;
    private SubArticleAdapter adapter;
    private StickyHeaderDecoration decoration;
    /**
     * Page number of the last page shown; reloadData resets it to 1 and showSubArticles sets it
     * from the presenter's answer.
     */
    private int page = 1;
    /**
     * Page count reported by the last successful load; loadMore compares page against it to decide
     * between the next page and the end-of-list toast.
     */
    private int totalPages = 1;
    /**
     * False from the moment a load is issued until its success or error callback, so that
     * listen-progress updates do not touch rows that are about to be replaced.
     */
    private boolean canUpdateItems = true;
    /**
     * A reload runs at once only while resumed and visibleToUser are both true; otherwise
     * refreshPending records it for onResume or setUserVisibleHint.
     */
    private boolean resumed;
    private boolean visibleToUser;
    private boolean refreshPending;
    /**
     * Each subscription below is created in initObservers and unsubscribed and nulled in
     * onDestroy.
     */
    private Subscription listRefreshSubscription;
    private Subscription refreshSubscription;
    private Subscription serviceRefreshSubscription;
    private Subscription loginSubscription;
    private Subscription tokenErrorSubscription;
    private Subscription courseBuySubscription;
    private Subscription unpurchaseSubscription;
    private Subscription topSubscription;

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscribe_article;
    }

    @Override
    public SubArticleContract.Presenter createPresenter() {
        return new SubArticlePresenter();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv);
        noDataView = view.findViewById(R.id.no_data);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Pull-to-refresh is switched off, so the list only grows through the load-more footer or
        // is rebuilt by reloadData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(refreshLayout.getContext()));
        adapter = new SubArticleAdapter(refreshLayout.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(refreshLayout.getContext()));
        decoration = new StickyHeaderDecoration(getContext());
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // The first page is requested with an empty id string, the same request reloadData makes.
        stateLayout.showLoadingView();
        canUpdateItems = false;
        presenter.loadSubArticles(page, "");
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // A String[] whose second element is "1" asks for a reload. This fragment also posts
        // {"finishRefresh", "-1"} on this key after every load, and handleRefreshEvent ignores
        // that because "-1" is not "1".
        listRefreshSubscription = RxBus.getDefault()
                .receiveEvent(String[].class, "event_refresh_list_subscribe")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::handleRefreshEvent)
                .subscribe(rx.functions.Actions.empty(),
                        RxActions.printThrowable("event_refresh_list_subscribe"));
        refreshSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "event_refresh_subscribe")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // String payloads are ignored; any other non-null object asks for a
                        // reload, which is deferred through refreshPending unless the fragment is
                        // resumed and visible.
                        synchronized (this) {
                            if (object != null && !(object instanceof String)) {
                                if (!resumed || !visibleToUser) {
                                    refreshPending = true;
                                    return;
                                }
                                refreshPending = false;
                                reloadData();
                            }
                        }
                    }
                })
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("EVENT_REFRESH_SUBSCRIBE"));
        // Listen-progress updates, passed through isValidArticle first, so only plain articles of
        // content type "0" reach updateListenPercent.
        serviceRefreshSubscription = RxBus.getDefault()
                .receiveEvent(ArticleBean.class, "event_refresh_subscribe_for_service")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(SubscribeArticleFragment::isValidArticle)
                .doOnNext(this::updateListenPercent)
                .subscribe(rx.functions.Actions.empty(),
                        RxActions.printThrowable("EVENT_REFRESH_SUBSCRIBE_FOR_SERVICE"));
        loginSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        tokenErrorSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
        // Only orders that CourseHelper.isOrderValid accepts for type "0" clear the list and
        // reload it from page 1; other orders are dropped.
        courseBuySubscription = RxBus.getDefault()
                .receiveEvent(com.elrelor.android.entity.OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<com.elrelor.android.entity.OrderEntity>() {
                    @Override
                    public void call(com.elrelor.android.entity.OrderEntity orderEntity) {
                        if (CourseHelper.isOrderValid("0", "", orderEntity)) {
                            synchronized (this) {
                                if (adapter != null) {
                                    adapter.clearItems();
                                }
                                reloadData();
                            }
                        }
                    }
                })
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable("--subCourseBuySucEvent--"));
        unpurchaseSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onUnpurchased)
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));

        // Any earlier top-scroll subscription is released first, so a repeated initObservers call
        // does not leave two listeners scrolling the list.
        if (topSubscription != null) {
            topSubscription.unsubscribe();
        }
        topSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "event_top_sub")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::scrollToTop)
                .doOnError(SubscribeArticleFragment::ignoreError)
                .subscribe(rx.functions.Actions.empty(), RxActions.printThrowable(""));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Row clicks go to handleItemClick with the adapter position and the two flags the adapter
        // supplies.
        adapter.setListener((view, position, isBook, extraFlag) -> handleItemClick(view, position, isBook, extraFlag));
        stateLayout.setOnReloadingListener(this::reloadData);
        refreshLayout.setOnRefreshListener(event -> onRefresh());
        // The footer drives paging through loadMore, which receives the layout so it can close the
        // footer itself.
        refreshLayout.setOnLoadMoreListener(event -> loadMore(event));
    }

    /**
     * Acts only on rows of type TypeArticle while the activity is alive. Each of the three click
     * targets is debounced separately: the music icon starts playback, the playing icon pauses it,
     * and the info row opens the reader or the class book page.
     */
    private void handleItemClick(View view, int position, boolean isBook, boolean extraFlag) {
        SubArticleBean article = adapter.getItem(position);
        boolean isArticle = article.getDataType() == SubArticleBean.Type.TypeArticle
                ;
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || !isArticle) {
            return;
        }
        if (view.getId() == R.id.sa_music_ic) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // For video-like media, isBook false opens the reader with its cache flag set to true;
            // isBook true opens the class book page instead.
            if (CourseHelper.isVideoLike(article.getMediaTypeEn())) {
                boolean showBuyEntrance = !isBook;
                if (showBuyEntrance) {
                    ReaderActivity.startReaderPlayNow(activity, article.getContentId(), article.getArticleId(), null, true);
                } else {
                    com.elrelor.android.view.activity.book.ClassBookActivity
                            .startWithSource(activity, article.getContentId(), "");
                }
            } else {
                // Audio playback needs a logged-in user; showLoginIfNeeded returning true ends the
                // click here.
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                Bundle playBundle = new Bundle();
                playBundle.putString("content_id", article.getContentId());
                playBundle.putString("article_id", article.getArticleId());
                // Resumes from the saved listen time unless the article is nearly finished. A
                // listen percent of 97 keeps listenTime, while 98 or more restarts at 0.
                int listenTime = article.getListenPercent() < 98 ? article.getListenTime() : 0;
                playBundle.putInt("listen_time", listenTime);
                playBundle.putString("contentType", "0");
                MusicManager.getInstance().excuteCommand("send_play_audio", playBundle);
            }
        } else if (view.getId() == R.id.sa_playing_iv) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
        } else if (view.getId() == R.id.rl_info) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            boolean showBuyEntrance = !isBook;
            // In this branch the reader is started from AppManager.currentActivity() rather than
            // the fragment's own activity.
            if (showBuyEntrance) {
                boolean cacheDataForAd = true;
                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), article.getContentId(), article.getArticleId(), null, cacheDataForAd);
            } else {
                boolean isVideo = CourseHelper.isVideoLike(article.getMediaTypeEn());
                if (isVideo) {
                    com.elrelor.android.view.activity.book.ClassBookActivity
                            .startWithSource(activity, article.getContentId(), "");
                } else {
                    boolean cacheDataForAd = true;
                    ReaderActivity.startReaderPlayNow(activity, article.getContentId(), article.getArticleId(), null, cacheDataForAd);
                }
            }
        }
    }

    @Override
    public void showSubArticles(List<SubArticleBean> bannerBeans, int page, int totalPage, boolean needsReset) {
        this.page = page;
        canUpdateItems = true;
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || adapter == null) {
            return;
        }
        totalPages = totalPage;
        if (decoration != null) {
            decoration.setNeedsReset(needsReset);
        }
        if (this.page == 1 && bannerBeans.size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            SubArticleBean emptyBean = new SubArticleBean();
            emptyBean.setDataType(SubArticleBean.Type.TypeEmpty);
            emptyBean.setEmptyType(UserSession.isLoggedIn() ? 2 : 1);
            List<SubArticleBean> contents = adapter.getItems();
            contents.clear();
            contents.add(emptyBean);
            adapter.notifyDataSetChanged();
        } else {
            noDataView.setVisibility(View.GONE);
            List<SubArticleBean> contents = adapter.getItems();
            if (this.page == 1) {
                contents.clear();
            }
            contents.addAll(bannerBeans);
            // On the last page a TypeButtom marker is appended and load more is turned off. For
            // example, with totalPage 3 this happens when page 3 arrives, while page 2 re-enables
            // the footer.
            if (this.page == totalPage) {
                SubArticleBean b = new SubArticleBean();
                b.setDataType(SubArticleBean.Type.TypeButtom);
                contents.add(b);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                // Drops a TypeButtom marker when it is still the last row after the new rows were
                // added.
                if (!contents.isEmpty() && contents.get(contents.size() - 1).getDataType() == SubArticleBean.Type.TypeButtom) {
                    contents.remove(contents.size() - 1);
                }
            }
            adapter.notifyDataSetChanged();
        }
        stateLayout.showContentView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Tells listeners on the list key that loading has finished; the "-1" keeps
        // handleRefreshEvent from treating the message as a reload request.
        String[] e = new String[]{"finishRefresh", "-1"};
        RxBus.getDefault().send(e, "event_refresh_list_subscribe");
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showArticleError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || e != null && !TextUtils.isEmpty(e.getMessage())
                && e.getMessage().contains("No address associated with hostname")) {
            Activity activity = getActivity();
            if (refreshLayout != null && activity != null && !activity.isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(true);
            }
            noDataView.setVisibility(View.GONE);
            stateLayout.showErrorView();
        } else if (e != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (TextUtils.equals("no_data", e.getMessage())) {
                stateLayout.showContentView();
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
                stateLayout.showErrorView();
            }
        } else {
            noDataView.setVisibility(View.GONE);
            stateLayout.showErrorView();
        }
        canUpdateItems = true;
        String[] data = new String[]{"finishRefresh", "-1"};
        RxBus.getDefault().send(data, "event_refresh_list_subscribe");
    }

    /**
     * Accepts only non-null articles that are neither broadcast lists nor art lists and whose
     * content type is "0".
     */
    public static Boolean isValidArticle(ArticleBean articleBean) {
        return articleBean != null && !articleBean.isBroadcastList() && !articleBean.isArtList() && TextUtils.equals("0", articleBean.getContentType());
    }

    /**
     * Below the last page it requests page + 1 along with the presenter's id string built from the
     * current rows; for example, page 2 of 5 requests page 3. An empty id string falls back to a
     * full reload from page 1. At the last page it shows a toast and closes the footer.
     */
    private void loadMore(RefreshLayout event) {
        if (page < totalPages) {
            String ids = presenter.formatArticleIds(adapter.getItems());
            if (!TextUtils.isEmpty(ids)) {
                canUpdateItems = false;
                presenter.loadSubArticles(page + 1, ids);
            } else {
                reloadData();
            }
        } else {
            ToastUtil.showToastReusing("已经到底了");
            event.finishLoadMore();
        }
    }

    /**
     * Only two-element arrays whose second value is "1" count as a reload request.
     */
    private void handleRefreshEvent(String[] data) {
        if (data != null && data.length == 2 && TextUtils.equals("1", data[1])) {
            if (resumed && visibleToUser) {
                refreshPending = false;
                reloadData();
            } else {
                refreshPending = true;
            }
        }
    }

    /**
     * Always restarts at page 1 with no ids. It does not clear the adapter, so callers that need
     * an empty list while loading call clearItems first.
     */
    public final void reloadData() {
        page = 1;
        canUpdateItems = false;
        presenter.loadSubArticles(page, "");
    }

    /**
     * Skipped while a load is in flight or the list is empty. It scans the rows in order, updates
     * the first row whose article id matches, and rebinds only that row with the "updateItem"
     * payload.
     */
    private void updateListenPercent(ArticleBean articleBean) {
        if (!canUpdateItems) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<SubArticleBean> subArticleBeans = adapter.getItems();
        if (subArticleBeans == null || subArticleBeans.isEmpty()) {
            return;
        }
        int size = subArticleBeans.size();
        String targetArticleId = articleBean.getArticleId();
        if (TextUtils.isEmpty(targetArticleId)) {
            return;
        }
        for (int i = 0; i < size; i++) {
            SubArticleBean articleBean1 = subArticleBeans.get(i);
            if (articleBean1 != null && TextUtils.equals(targetArticleId, articleBean1.getArticleId())) {
                // The listen percent is stored on the row as a String.
                articleBean1.setListenPercent(String.valueOf(articleBean.getListenPercent()));
                adapter.notifyItemChanged(i, "updateItem");
                return;
            }
        }
    }

    private void onLoginSuccess(Object object) {
        if (adapter != null) {
            adapter.clearItems();
        }
        reloadData();
    }

    /**
     * Clears the list without reloading, unlike login, purchase and unpurchase, which also call
     * reloadData.
     */
    private void onTokenError(Object object) {
        if (adapter != null) {
            adapter.clearItems();
        }
    }

    private void onUnpurchased(Object object) {
        if (adapter != null) {
            adapter.clearItems();
        }
        reloadData();
    }

    /**
     * Acts only while resumed and visible. With six or more rows and the first visible position
     * beyond 6, it first jumps to position 6 and then smooth-scrolls to 0. For example, when
     * position 20 is first visible in a list of 30 rows, the animation covers only six rows.
     */
    private void scrollToTop(Object object) {
        if (resumed && visibleToUser) {
            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            if (adapter != null && adapter.getItemCount() > 0) {
                int size = adapter.getItemCount();
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null) {
                    return;
                }
                int firstPos = lm.findFirstVisibleItemPosition();
                if (size >= 6) {
                    if (firstPos > 6) {
                        // Jump near the top first so the smooth scroll stays short
                        recyclerView.scrollToPosition(6);
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                    }
                } else {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * No-op error hook; the error still reaches the printThrowable handler passed to subscribe.
     */
    public static void ignoreError(Throwable throwable) {
    }

    private void onRefresh() {
        reloadData();
    }

    /**
     * Each bus subscription is released and nulled before super.onDestroy, so no event handler
     * runs against the fragment afterwards.
     */
    @Override
    public void onDestroy() {
        if (listRefreshSubscription != null && !listRefreshSubscription.isUnsubscribed()) {
            listRefreshSubscription.unsubscribe();
        }
        listRefreshSubscription = null;
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = null;
        if (serviceRefreshSubscription != null && !serviceRefreshSubscription.isUnsubscribed()) {
            serviceRefreshSubscription.unsubscribe();
        }
        serviceRefreshSubscription = null;
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        loginSubscription = null;
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        tokenErrorSubscription = null;
        if (courseBuySubscription != null && !courseBuySubscription.isUnsubscribed()) {
            courseBuySubscription.unsubscribe();
        }
        courseBuySubscription = null;
        if (unpurchaseSubscription != null && !unpurchaseSubscription.isUnsubscribed()) {
            unpurchaseSubscription.unsubscribe();
        }
        unpurchaseSubscription = null;
        if (topSubscription != null && !topSubscription.isUnsubscribed()) {
            topSubscription.unsubscribe();
        }
        topSubscription = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * A deferred reload runs here only if the fragment is also visible. When it is hidden,
     * refreshPending is kept so that setUserVisibleHint can run the reload later.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (visibleToUser) {
            if (refreshPending) {
                reloadData();
            }
            refreshPending = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser && resumed && refreshPending) {
            reloadData();
            refreshPending = false;
        }
    }
}
