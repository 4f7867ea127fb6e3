/*
 * Shows a paged list of content items in a RecyclerView driven by a presenter. initData2 either
 * hands a bean passed as JSON in the arguments to the presenter or requests page 1, and the
 * presenter answers through showContentData, showBramevioList or the error, empty and done
 * callbacks. loadMore moves page forward while it is below pageCount, and RxBus events for login,
 * VIP purchase, course purchase and unpurchase restart loading at page 1. The flags isRefreshing
 * and isLoadingMore are shared by all these paths: a load sets one of them, showContentData clears
 * both, and loadMore and most event handlers skip work while either is set. A scroll listener
 * pauses Glide image requests while the list moves and resumes them when it comes to rest.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.adapter.BramevioAdapter2;
import app.common.CourseHelper;
import app.contract.BramevioContract;
import app.presenter.FreeColumnPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Paged list. page starts at 1, pageCount comes from the last showContentData call, and
 * isLoadingMore/isRefreshing keep loads from overlapping.
 */
public class FreeListenFragment extends BaseMVPHostFragment<BramevioContract.Presenter> implements BramevioContract.View2 {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public BramevioAdapter2 adapter;
    public int page;
    /**
     * Total page count from the latest showContentData result; loadMore asks for another page only
     * while page is below it.
     */
    public int pageCount;
    public boolean isLoadingMore;
    /**
     * Set true in initData2 and cleared by showBramevioList or by a network error.
     */
    public boolean isInitialLoad;
    public boolean isRefreshing;
    /**
     * False when the first page comes back empty, true once showContentData has shown any items.
     */
    public boolean hasData;
    /**
     * Records that a drag or fling paused Glide, so the idle state resumes requests only after
     * such a pause.
     */
    public boolean isScrolling;


    public static FreeListenFragment newInstance() {
        return new FreeListenFragment();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv_list);
    }

    @Override
    public void initData2(Bundle state) {
        super.initData2(state);
        if (getActivity() == null) {
            return;
        }
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Both gestures start disabled; showContentData enables load more while page is below
        // pageCount, and a network error also enables it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Missing arguments or an empty "data" string give a null bean, and the code then requests
        // page 1 from the presenter instead.
        String data_str = getArguments() == null ? "" : getArguments().getString("data");
        BramevioBean bramevioBean = TextUtils.isEmpty(data_str) ? null : Gsons.fromJson(data_str, BramevioBean.class);
        // The adapter receives the same pool that the RecyclerView is given below.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        adapter = new BramevioAdapter2(getContext(), viewPool);
        adapter.setHasStableIds(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Prefetches five items, keeps sixteen offscreen views cached and treats the list's size
        // as independent of its content, to cut layout work while scrolling.
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(16);
        recyclerView.setHasFixedSize(true);

        // Both flags start true, so loadMore and the login and purchase events do nothing until
        // the first result clears isRefreshing.
        isInitialLoad = true;
        isRefreshing = true;
        page = 1;
        // A bean from the arguments goes straight to the presenter, always as page 1, instead of a
        // fetch of the first page.
        if (bramevioBean != null) {
            presenter.saveBramevio(bramevioBean, false, 1);
        } else {
            presenter.loadBramevioList(page);
        }
    }

    @Override
    public void showBramevioList(List<BramevioBean> bramevioBeans) {
        // Replaces the items via setBooks and clears only isRefreshing and isInitialLoad;
        // isLoadingMore keeps its value.
        adapter.setBooks(bramevioBeans);
        refreshLayout.finishLoadMore();
        isRefreshing = false;
        isInitialLoad = false;
    }

    @Override
    public void showBramevioError(Throwable throwable) {
        // Only connection failures, unknown hosts and messages naming an unresolved host are
        // handled; any other throwable leaves the UI and the flags unchanged.
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("No address associated with hostname"))) {
            if (isInitialLoad) {
                isInitialLoad = false;
            }
            // The refresh widgets are touched only while the host activity is alive.
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(true);
            }

            // Only network failures get here. Both flags stay true, so loadMore then only calls
            // q(), and the login, VIP and course events are ignored until showContentData or
            // showBramevioList clears the flags.
            isRefreshing = true;
            isLoadingMore = true;
        }
    }

    @Override
    public void showBramevioEmpty() {
        // Sets isRefreshing without clearing it, so loadMore and the login and purchase events
        // stay blocked until showContentData or showBramevioList runs.
        isRefreshing = true;
    }

    @Override
    public void showBramevioDone() {
        // isLoadingMore stays true until showContentData resets it, so login and purchase events
        // are dropped until then.
        isLoadingMore = true;
    }

    @Override
    public void showContentData(List<ContentDataBean> bramevioBeans, int pageCount) {
        // Results that arrive after the activity is gone, or before initData2 has built the
        // adapter, are dropped, and the flags stay set.
        if (getActivity() == null || getActivity().isDestroyed() || adapter == null) {
            return;
        }
        this.pageCount = pageCount;
        // An empty first page clears the list and turns load more off; an empty later page falls
        // through and only reapplies the footer logic.
        if (page == 1 && bramevioBeans.size() == 0) {
            adapter.clearContents();
            refreshLayout.setEnableLoadMore(false);
            hasData = false;
        } else {
            List<ContentDataBean> dataBeanList = adapter.getContentItems();
            //当前页面为1时，清空数据后再添加数据
            if (page == 1) {
                dataBeanList.clear();
            }
            dataBeanList.addAll(bramevioBeans);

            //当前页数==总页数时，添加底部布局
            if (page == pageCount) {
                ContentDataBean contentDataBean = new ContentDataBean();
                contentDataBean.setContentType(BramevioBean.ItemType.TypeFooter);
                dataBeanList.add(contentDataBean);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                // Since more pages remain, a footer item at the end of the list is taken off.
                if (!dataBeanList.isEmpty() && dataBeanList.get(dataBeanList.size() - 1).getContentType() == BramevioBean.ItemType.TypeFooter) {
                    dataBeanList.remove(dataBeanList.size() - 1);
                }
            }
            adapter.notifyDataSetChanged();
            hasData = true;
        }

        // Once results are applied, both gestures end and both flags clear, which reopens loadMore
        // and the RxBus reload handlers.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        isLoadingMore = false;
        isRefreshing = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any visibility change, to shown or to hidden, scrolls the list back to the top once the
        // views exist.
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshLayout.setOnLoadMoreListener(this::loadMore);
    }

    private void loadMore(RefreshLayout refreshEvent) {
        // While a refresh is pending the gesture is only closed; with pages left the next page is
        // requested, so page 2 with pageCount 3 requests page 3; otherwise load more is turned
        // off.
        if (isRefreshing) {
            refreshLayout.finishLoadMore();
        } else if (page < pageCount) {
            isLoadingMore = true;
            page++;
            presenter.loadBramevioList(page);
        } else {
            refreshEvent.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public BramevioContract.Presenter createPresenter() {
        return new FreeColumnPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_listen;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recycler, int newState) {
                super.onScrollStateChanged(recycler, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // Drag and fling pause image loading; the idle case below resumes it only
                        // if a pause happened.
                        isScrolling = true;
                        Activity activity = getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            Glide.with(activity).pauseRequests();
                        }
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScrolling) {
                            Activity activity_ = getActivity();
                            if (activity_ != null && !activity_.isDestroyed()) {
                                Glide.with(activity_).resumeRequests();
                            }
                        }
                        isScrolling = false;
                        break;
                }
            }
        });

        // Login, VIP purchase and a valid course purchase each restart at page 1 with load more
        // off, unless a load is running, in which case the event is dropped, not queued.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (isLoadingMore || isRefreshing) {
                        return;
                    }
                    isRefreshing = true;
                    page = 1;
                    if (refreshLayout != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    if (presenter != null) {
                        presenter.loadBramevioList(page);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("eventLoginSuccess"));

        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(order -> {
                    if (isLoadingMore || isRefreshing) return;

                    isRefreshing = true;
                    page = 1;
                    refreshLayout.setEnableLoadMore(false);
                    presenter.loadBramevioList(page);
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(order -> {
                    Activity activity = getActivity();
                    if (activity == null || activity.isDestroyed()) return;
                    // Orders that CourseHelper.isOrderValid rejects for these arguments are
                    // ignored before the busy check.
                    if (!CourseHelper.isOrderValid("0", "", order)) {
                        return;
                    }
                    if (isLoadingMore || isRefreshing)
                        return;
                    isRefreshing = true;
                    page = 1;
                    refreshLayout.setEnableLoadMore(false);
                    presenter.loadBramevioList(page);
                }).subscribe(Actions.empty(), RxActions.printThrowable("--eventCourseBuySuccess--"));

        // Unlike the other events, an unpurchase reloads page 1 even while another load is
        // running; it only requires a live activity.
        RxBus.getDefault().receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    Activity activity = getActivity();
                    if (activity == null || activity.isDestroyed()) return;

                    isRefreshing = true;
                    page = 1;
                    refreshLayout.setEnableLoadMore(false);
                    presenter.loadBramevioList(page);
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }
}
