/*
 * Shows one tab of paged listen data for a host activity, the tab being chosen by the "index"
 * argument. initData2 sets up the list and asks the presenter for page 1. The presenter answers
 * through the View2 methods, and showListenList appends the page, sets hasMore and picks the
 * footer. LoadMoreScrollListener calls checkLoadMore when the list stops at its last item, and
 * checkLoadMore posts loadNextPage after 200 ms. Most other View2 calls are forwarded to the
 * activity when it implements View2 and is neither finishing nor destroyed. onDestroy undoes the
 * activity registration, the scroll listener and the token error subscription.
 */
package app.fragment;

import app.util.NetworkUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.ui.activity.ListenDataNewActivity;

import app.adapter.ListenDataAdapter2;
import app.card.OptionSelectListener;
import app.config.ListenCallback;
import app.contract.ListenContract;
import app.contract.ListenViewUtil;
import app.presenter.ListenPresenter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class ListenItemsFragment extends BaseMVPHostFragment<ListenContract.Presenter>
        implements ListenContract.View2, OptionSelectListener {
    public ListenDataAdapter2 adapter;
    public View rootView;
    public RecyclerView recyclerView;
    /**
     * The tab position read from the "index" argument, -1 until initData2 reads it. It selects the
     * presenter call in loadPage and is passed to the adapter and the user entity.
     */
    public int index = -1;
    public int reserved;
    /**
     * loading and loadingMore block checkLoadMore; finishLoading and showListenFailure reset both.
     */
    public boolean loading;
    public boolean loadingMore;   // 分页中...
    /**
     * Set by showListenList and cleared by checkLoadMore; the scroll listener calls checkLoadMore
     * only while it is true.
     */
    public boolean hasMore;     // 是否还有下一页
    public boolean destroyed;
    /**
     * The last page number reported by showListenList; loadNextPage asks for page + 1.
     */
    public int page = 1;
    public int totalPage = 1;  // 总页数
    public int totalCount; // 总数
    public int playedTime;
    /**
     * A value of -1 makes showListenDetail forward data through the activity callback. Any other
     * value makes it call notifyActivityData and read the played time instead.
     */
    public int firstIndex = -1;
    /**
     * Set once showListenDetail has stored data, so setUserVisibleHint can send it again.
     */
    public boolean dataReady;
    public ListenDataBean listenData;
    public ListenUserDataEntity userEntity;
    /**
     * Token error subscription from subTokenErrorEvent, released in onDestroy.
     */
    public Subscription subscription;
    public LoadMoreScrollListener scrollListener;

    /**
     * LoadMoreScrollListener uses these static accessors and reaches the fragment only through a
     * weak reference.
     */
    public static boolean isFragmentDestroyed(ListenItemsFragment fragment) {
        return fragment.destroyed;
    }

    public static boolean hasMorePages(ListenItemsFragment fragment) {
        return fragment.hasMore;
    }

    public static void loadMoreOf(ListenItemsFragment fragment) {
        fragment.checkLoadMore();
    }

    // ---------------------------------
    //        实现 OptionSelectListener
    // ---------------------------------
    @Override
    public void onOptionSelected(int index, String option, boolean isFirstLaunch) {
        // A first launch, or a fragment whose own index is -1, sets firstIndex to -1. Example:
        // with index 2, not a first launch, selecting 2 sets firstIndex to 2 and reloads page 1;
        // selecting 1 also sets firstIndex to 2 but loads nothing.
        firstIndex = isFirstLaunch ? -1 : this.index;
        if (this.index == index || isFirstLaunch) {
            page = 1;
            hasMore = false;
            loadPage(1);
        }
    }

    @Override
    public int getListenViewState() {
        return ListenViewUtil.getViewListenCount(this);
    }

    public static ListenItemsFragment newInstance() {
        return new ListenItemsFragment();
    }

    @Override
    public ListenContract.Presenter createPresenter() {
        return new ListenPresenter();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        this.rootView = rootView.findViewById(R.id.root_view);
        recyclerView = rootView.findViewById(R.id.recyclerView);

    }


    @Override
    public void initData2(Bundle savedState) {
        super.initData2(savedState);
        destroyed = false;
        Activity act = getActivity();
        // Returns before any setup when the activity is gone or no arguments were given, which
        // leaves adapter null.
        if (act == null || act.isFinishing() || act.isDestroyed()) return;
        Bundle args = getArguments();
        if (args == null) return;

        index = args.getInt("index", -1);
        ListenDataNewActivity.registerFragment(this);
        hasMore = false; // 重置分页状态

        // RecyclerView 配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        layoutManager.setInitialPrefetchItemCount(5); // 预取 5 项
        adapter = new ListenDataAdapter2(act);
        adapter.setExtraValue(index);
        // With stable ids, the notifyDataSetChanged in showListenList can keep matching rows by
        // id.
        adapter.setHasStableIds(true); // 使用稳定的 Item ID
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // page is still 1 here, so the first request is for page 1.
        loadPage(page); // 首次加载
    }

    private void loadNextPage() {
        // Requests page + 1; page itself only advances when showListenList reports the page number
        // back.
        loadPage(page + 1);
        showListenToggle(false);
    }

    public final void loadPage(int pageNo) {
        // Index 0 uses presenter.removeListen and every other index uses setListenStatus with
        // true; both take the page number.
        if (index == 0) {
            presenter.removeListen(pageNo);
        } else {
            presenter.setListenStatus(pageNo, true);
        }
    }

    @Override
    public void showListenDetail(ListenUserDataEntity userEntity, ListenDataBean listenData, int listenCount) {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Stamps the entity with this fragment's index and count; hasData is true only for a
        // positive count.
        if (userEntity != null) {
            userEntity.setBackgroundImg(listenData.getBackgroundImg());
            userEntity.setIndex(index);
            userEntity.setTotalData(listenCount);
            userEntity.setHasData(listenCount > 0);
        }
        // Stored so that notifyActivityData and setUserVisibleHint can resend it later.
        this.userEntity = userEntity;
        this.listenData = listenData;
        totalCount = listenCount;
        dataReady = true;
        if (firstIndex == -1) {
            if (activity instanceof ListenCallback) {
                Log.d("aptx", "1-firstIndex: "+firstIndex+",mIndex="+index);
                ((ListenCallback) activity).onDataChanged(userEntity, listenData, listenCount);
            } else {
                Log.d("aptx", "12-firstIndex: "+firstIndex+",mIndex="+index);
                ((ListenContract.View2)activity).showListenDetail(userEntity, listenData, listenCount);

            }
        } else {
            Log.d("aptx", "3-firstIndex: "+firstIndex+",mIndex="+index);
            notifyActivityData();
            playedTime = ((ListenContract.View2)activity).getListenViewState();
            adapter.setPlayedTime(playedTime);
        }
    }

    @Override
    public void showListenEmpty() {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showListenEmpty();
    }

    @Override
    public void showListenCleared() {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showListenCleared();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showListenList(List<ListenDataBean> data, int pageNo, int totalPage, int totalSize) {
        // page is stored before the activity and adapter checks, so a reply that is dropped still
        // moves page forward.
        showListenToggle(true);
        page = pageNo;
        Activity activity = getActivity();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (adapter == null) return;
        // Only an empty first page shows the empty state. An empty later page goes through the
        // append path and only changes the footer.
        this.totalPage = totalPage;
        // 如果是第一页加载且数据为空，则显示空视图
        if (page == 1 && data.isEmpty()) {
            adapter.showEmptyState();
            hasMore = false;
            finishLoading();
        } else {
            // 添加新数据到列表中
            List<ListenDataBean> dataList = adapter.getData();
            List<ListenDataBean> footerBeanList = adapter.getFooterItems();
            // Page 1 replaces the rows and later pages append to them; the footers are rebuilt
            // every time.
            if (page == 1) dataList.clear(); // 第一页先清空主数据
            footerBeanList.clear();       // 清空所有footer
            dataList.addAll(data);
            // 根据是否到达最后一页决定footer显示
            if (page == totalPage) {
                // Example: page 3 of 3 with totalSize 12 adds the footer item, and with totalSize
                // 4 shows the empty footer. Page 2 of 3 sets hasMore and clears the footers.
                hasMore = false;
                if (!dataList.isEmpty()) {
                    if (totalSize > 5) {
                        adapter.addFooterItem();
                    } else {
                        adapter.showEmptyFooter();
                    }
                }
            } else {
                hasMore = true;
                if (!dataList.isEmpty()) {
                    adapter.clearFooterItems();
                }
            }
            // One full refresh covers both the rows and the footer.
            adapter.notifyDataSetChanged();
            finishLoading();
        }
    }

    @Override
    public void showListenUpdated(ListenUserDataEntity entity, ListenDataBean bean, int count) {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        // Only activities that also implement ListenCallback receive the refresh.
        if (!activity.isFinishing() && !activity.isDestroyed() && activity instanceof ListenCallback) {
            ((ListenCallback) activity).onDataRefreshed(entity, bean, count);
        }
    }

    @Override
    public void showListenCount(int status) {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showListenCount(status);
    }

    @Override
    public void showListenToggle(boolean error) {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showListenToggle(error);
    }

    @Override
    public void showListenStart() {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showListenStart();
    }

    @Override
    public void showListenDone() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showListenRefresh() {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showListenRefresh();
    }

    @Override
    public void showListenError(Exception e) {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showError();
    }

    @Override
    public void showListenSaved() {
    }

    @Override
    public void showListenFollow(boolean isFollowed) {
        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ((ListenContract.View2)activity).showListenFollow(isFollowed);
    }

    @Override
    public void showListenFailure(Throwable t) {
        // Only connection failures are handled here: ConnectException, UnknownHostException, or a
        // message containing the unresolved host text. Any other throwable only resets the loading
        // flags below.
        if (t instanceof ConnectException || t instanceof UnknownHostException ||
                (t != null && t.getMessage() != null && !TextUtils.isEmpty(t.getMessage()) &&
                        t.getMessage().contains("No address associated with hostname"))) {
            Activity activity = getActivity();
            if (!(activity instanceof ListenContract.View2)) return;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            showListenCleared();
            showListenToggle(true);
            hasMore = false;
            // Before the last page the footers are removed; on the last page the footer item is
            // shown again.
            if (page != totalPage) {
                adapter.clearFooters();
            } else {
                adapter.showFooterItem();
            }
            showListenCount(0);
            showListenRefresh();
        }
        // 重置状态
        loadingMore = false;
        loading = false;
    }

    @Override
    public void initListeners() {
        // onDestroy removes and releases this same listener.
        scrollListener = new LoadMoreScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * 检查是否需要加载更多
     */
    public final void checkLoadMore() {
        // hasMore is cleared first, on every return path below, so the scroll listener stops
        // calling here until showListenList sets it again.
        hasMore = false;
        // Being offline, an active load or an active load-more each clear the footers and leave
        // page unchanged.
        if (!NetworkUtils.isNetworkConnected()) {
            showListenCleared();
            adapter.clearFooters();
            showListenRefresh();
            return;
        }
        if (loadingMore) {
            showListenCleared();
            adapter.clearFooters();
            return;
        }
        if (loading) {
            showListenCleared();
            adapter.clearFooters();
            return;
        }
        // Example: page 2 of 5 requests page 3 after the delay; on the last page nothing is
        // requested and hasMore stays false.
        if (page < totalPage) {
            loadingMore = true;
            showLoadMoreFooter(); // 显示加载中的 Footer
            // 延迟加载下一页
            rootView.postDelayed(() -> loadNextPage(), 200L);
        }
    }

    public final void finishLoading() {
        // 更新状态
        showListenStart();
        // Runs after every handled page, including an empty first page, and clears both loading
        // flags.
        showListenCleared();
        loading = false;
        loadingMore = false;
        showListenCount(View.GONE);
    }

    /**
     * 设置加载更多View
     */
    public final void showLoadMoreFooter() {
        if (adapter == null) return;
        adapter.showLoadingFooter();
    }

    public final void notifyActivityData() {
        // Does nothing until showListenDetail has stored both the entity and the data.
        if (userEntity == null || listenData == null) return;

        Activity activity = getActivity();
        if (!(activity instanceof ListenContract.View2)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        ((ListenContract.View2)activity).showListenDetail(userEntity, listenData, totalCount);
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the hint is set after data has arrived, the stored detail is sent to the
        // activity again.
        if (dataReady) {
            notifyActivityData();
        }
    }

    @Override
    public void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // Token error events are subscribed here.
        subTokenErrorEvent();
    }

    /**
     * 订阅token错误事件
     */
    @SuppressLint("AutoDispose")
    public final void subTokenErrorEvent() {
        // Events reach onTokenError on the main thread through doOnNext, so onNext is empty, and
        // stream errors are printed by the error action.
        subscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> onTokenError(event))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    public static void onTokenError(Object event) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen_items;
    }

    @Override
    public void onDestroy() {
        // destroyed is set first, so a scroll callback that still holds the fragment stops calling
        // into it.
        destroyed = true;

        recyclerView.removeOnScrollListener(scrollListener);

        if (scrollListener != null) {
            scrollListener.releaseFragment();
        }
        scrollListener = null;

        ListenDataNewActivity.unregisterFragment(this);
        dataReady = false;

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDestroy();
    }

    /**
     * Holds the fragment weakly, so the RecyclerView's listener list does not keep a destroyed
     * fragment reachable.
     */
    public static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<ListenItemsFragment> fragmentRef;

        public LoadMoreScrollListener(ListenItemsFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * 释放 Fragment 引用
         */
        public void releaseFragment() {
            // After release, every later scroll callback returns at the null check on fragmentRef.
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
            fragmentRef = null;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 只在滚动停止时检查
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                // The bottom is reached when the last fully visible position is the final adapter
                // position. Example: with 20 items, position 19 fully visible passes, while a
                // partly visible last row does not. With no items both sides are -1.
                int lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // 检查是否到达底部
                if (lastCompletelyVisibleItemPosition == totalItemCount - 1) {
                    // 通过弱引用获取 Fragment
                    if (fragmentRef == null) return;
                    ListenItemsFragment fragment = fragmentRef.get();
                    if (fragment != null && !isFragmentDestroyed(fragment)) {
                        // Stops here while hasMore is false, which includes the time after
                        // checkLoadMore has started a load.
                        if (!hasMorePages(fragment)) {
                            return;
                        }
                        loadMoreOf(fragment);
                    }
                }
            }
        }

    }
}
