/*
 * Shows one sort order of a paged book list in a pull-to-refresh RecyclerView and reloads it
 * whenever the user or an app-wide bus event asks. Every load path (first load, pull-to-refresh,
 * load-more, the error-state reload button, and the home-refresh, login, purchase and unpurchase
 * events) sets the shared page field and calls presenter.searchBooks(page, sort). The presenter
 * answers through showBooks or showError. showBooks uses page together with the returned
 * totalPages to choose between an empty header, an end-of-list footer and an enabled load-more.
 * Each bus subscription is kept in a field so onDestroy can drop it.
 */
package app.fragment;

import app.util.EventTracker;
import app.util.ToastUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookAdapter;
import app.common.CourseHelper;
import app.contract.BookSearchContract;
import app.presenter.BookListPresenter2;
import app.ui.list.BaseRecyclerAdapter;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;

import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class DiscoverListFragment extends BaseMVPHostFragment<BookSearchContract.Presenter> implements BookSearchContract.View2 {
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView listView;

    public BookAdapter adapter;
    /**
     * 1-based page last requested; every reset path sets it back to 1 before calling the
     * presenter, and showBooks reads it to tell a first page from a later one.
     */
    public int page = 1;
    /**
     * Page count reported by the latest showBooks; onLoadMore compares page against it to decide
     * whether another request is allowed.
     */
    public int totalPages = 1;
    /**
     * Sort key passed to every search; restoreState overwrites this default with the "sort"
     * fragment argument.
     */
    public String sort = "1";

    /**
     * Both providers are created lazily on first use and then kept, so the same instance can later
     * be passed to removeFooter, replaceFooter, removeHeader or replaceHeader.
     */
    public DiscoverListFragment.FooterViewProvider footerProvider;
    public DiscoverListFragment.EmptyViewProvider emptyProvider;

    public static DiscoverListFragment newInstance() {
        return new DiscoverListFragment();
    }

    @Override
    public BookSearchContract.Presenter createPresenter() {
        return new BookListPresenter2();
    }

    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_sub_list;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = rootView.findViewById(R.id.content_state_layout);
        refreshLayout = rootView.findViewById(R.id.discover_refresh);
        listView = rootView.findViewById(R.id.discover_list);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        sort = getArguments().getString("sort");
    }

    @Override
    public void initListeners() {
        super.initListeners();
        stateLayout.setOnReloadingListener(this::resetAndLoad);
        // adapter must already be created by initData2 when this runs.
        adapter.setItemClickListener(this::onItemClick);
    }

    /**
     * Backs the error-state reload button: restarts from the first page with the current sort.
     */
    private void resetAndLoad() {
        page = 1;
        presenter.searchBooks(page, sort);
    }

    /**
     * Items whose presell flag is "1" only show a toast and open nothing. Any other item opens
     * ClassBookActivity with the "发现" source label and is then reported to EventTracker by content
     * id.
     */
    private void onItemClick(View View, int pos) {
        BookBean bean = adapter.getItem(pos);
        if (Strings.isEquals("1", bean.getIsPresell())) {
            ToastUtil.showToastReusing("内容即将上线");
            return;
        }
        ClassBookActivity.startWithSource(getContext(), bean.getContentId(), "发现");
        EventTracker.getInstance().trackDisConClick(bean.getContentId());
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        MaterialHeader headerView = new MaterialHeader(getActivity());
        headerView.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(headerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        adapter = new BookAdapter();
        // Prefetching 5 items and caching 15 off-screen item views reduce rebinding while
        // scrolling. The first request goes out only after the adapter is attached, so showBooks
        // has an adapter to fill.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setInitialPrefetchItemCount(5);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);
        listView.setItemViewCacheSize(15);
        presenter.searchBooks(page, sort);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Home-refresh events go back to page 1 and switch load-more off until showBooks decides
        // again from the new page count. Errors from this stream and the login stream are only
        // printed.
        refreshSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "event_refresh_home")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    page = 1;
                    refreshLayout.setEnableLoadMore(false);
                    presenter.searchBooks(page, sort);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_HOME"));
        // Login success triggers the same page-1 reload; the subscription is held in
        // loginSubscription so onDestroy can end it.
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    page = 1;
                    refreshLayout.setEnableLoadMore(false);
                    presenter.searchBooks(page, sort);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("")
                );
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        page = 1;
        presenter.searchBooks(page, sort);
    }

    /**
     * Only asks for the next page while page < totalPages. For example, page 2 of 3 requests page
     * 3, while page 3 of 3 stops the footer spinner and disables load-more instead of requesting.
     */
    private void onLoadMore(RefreshLayout refreshEvent) {
        if (page < totalPages) {
            page++;
            presenter.searchBooks(page, sort);
        } else {
            refreshEvent.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Worked cases for page 1: 0 books clears the rows, drops the footer and shows the empty
     * header; 10 books with totalPages 1 shows the end footer and disables load-more; 10 books
     * with totalPages 4 removes the footer and enables load-more. Later pages apply the same
     * last-page test without the empty case.
     */
    @Override
    public void showBooks(List<BookBean> books,int totalPages) {
        // Stored before branching so the next onLoadMore sees the count from this response.
        this.totalPages = totalPages;
        if (page == 1) {
            //首页
            if (books.size() == 0) {
                // 没有数据时
                adapter.clearItems();
                if (footerProvider != null) adapter.removeFooter(footerProvider);
                if (emptyProvider == null) emptyProvider = new EmptyViewProvider();
                adapter.replaceHeader(emptyProvider);
                refreshLayout.setEnableLoadMore(false);
            } else {
                // 当有数据时
                if (emptyProvider != null) adapter.removeHeader(emptyProvider);
                adapter.replaceItems(books);
                if (page == totalPages) {
                    // 当是第一页只有一页时
                    if (footerProvider == null) footerProvider = new FooterViewProvider();
                    adapter.replaceFooter(footerProvider);
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    // 不是最后一页，有数据，要展现上拉刷新
                    if (footerProvider != null) adapter.removeFooter(footerProvider);
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            // 不是第一页
            if (emptyProvider != null) adapter.removeHeader(emptyProvider);
            adapter.replaceItems(books);
            if (page == totalPages) {
                // 当是最后一页时
                if (footerProvider == null) footerProvider = new FooterViewProvider();
                adapter.replaceFooter(footerProvider);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (footerProvider != null) adapter.removeFooter(footerProvider);
                refreshLayout.setEnableLoadMore(true);
            }
        }

        // Runs after every branch, so the content view replaces any loading or error state and
        // both the refresh and load-more spinners stop.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Leaves page and the current rows untouched. Only the state layout switches to its error
     * view, whose reload button calls resetAndLoad.
     */
    @Override
    public void showError() {
        stateLayout.showError();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * Fixed footer marking the end of the list; its layout is static, so bind does nothing.
     */
    public class FooterViewProvider implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * Fixed header shown in place of rows when the first page is empty; bind is likewise empty.
     */
    public class EmptyViewProvider implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {
        }
    }

    /**
     * Unsubscribes each bus subscription that is still active before the base teardown, so the
     * handlers above stop receiving events. Those handlers call the presenter and touch views.
     */
    @Override
    public void onDestroy() {
        if (orderSubscription != null && !orderSubscription.isUnsubscribed()) {
            orderSubscription.unsubscribe();
        }
        if (unpurchaseSubscription != null && !unpurchaseSubscription.isUnsubscribed()) {
            unpurchaseSubscription.unsubscribe();
        }
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * The purchase and unpurchase subscriptions start here, separately from the home-refresh and
     * login ones created in initObservers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeOrderEvent();
        subscribeUnpurchaseEvent();
    }

    public Subscription orderSubscription;
    public Subscription unpurchaseSubscription;
    public Subscription refreshSubscription;
    public Subscription loginSubscription;

    /**
     * Reacts to course purchase events by first filtering out null orders. A page-1 reload happens
     * only while the host activity exists and is not destroyed, and CourseHelper.isOrderValid
     * accepts the order with the "0" and "" arguments.
     */
    public final void subscribeOrderEvent() {
        orderSubscription = RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(order -> {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        if (!CourseHelper.isOrderValid("0", "", order))
                            return;

                        page = 1;
                        presenter.searchBooks(page,sort);
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    /**
     * Any unpurchase event reloads page 1, with the same activity-alive check as the purchase
     * handler.
     */
    public final void subscribeUnpurchaseEvent() {
        unpurchaseSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isDestroyed()) {
                        page = 1;
                        presenter.searchBooks(page,sort);
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));
    }
}
