/*
 * Shows one paged list of items for a library and chapter pair inside a details screen, and keeps
 * a top spacer in step with scroll offsets sent over the RxBus. initObservers reads the tab JSON
 * from the arguments, stores libraryId and chapterId, subscribes to scroll events and asks the
 * presenter for page 1. The presenter answers through showLibItems, which fills or extends the
 * adapter and stores pageIndex and pageCount so the load-more listener knows whether to request
 * another page. Results rely on the views and adapter bound in restoreViews, and the scroll
 * subscription lasts until onDestroy.
 */
package app.library.fragment;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibTabEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.adapter.LibraryListAdapter;
import app.contract.LibListContract;
import app.presenter.LibraryPagePresenter;
import app.user.UserSession;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * 剧集页
 */
public class LibChapterFragment extends BaseMVPHostFragment<LibListContract.Presenter> implements LibListContract.View2 {
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View paddingView;

    public LibraryListAdapter adapter;
    public String libraryId;//短剧id
    public String chapterId;//剧集id

    /**
     * Holds the scroll-offset subscription; subscribeScrollEvents replaces it and onDestroy
     * releases it.
     */
    public Subscription eventSubscription;//滑动事件

    /**
     * Both counters start at 1, so until the first response arrives loadMore sees no further page
     * and requests nothing.
     */
    public int pageIndex = 1;
    public int pageCount = 1;

    /**
     * Set false whenever a request goes out, and true when a page, an error or completion comes
     * back.
     */
    public boolean loaded = false;//是否加载完成

    private void retryLoad() {
        // Debounces the state layout's reload action, so several quick taps send only one
        // first-page request.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        reloadFirstPage();

    }

    /**
     * 加载更多
     *
     * @param refreshEvent 刷新事件
     */
    private void loadMore(RefreshLayout refreshEvent) {
        // Requests the next page only while pages remain. For example, with pageIndex 2 and
        // pageCount 3 it moves to 3 and requests page 3; at 3 of 3 it stops the footer and turns
        // load more off.
        if (pageIndex < pageCount) {
            pageIndex++;
            loaded = false;
            // The last argument is false for both first-page and later-page requests in this
            // class.
            presenter.requestLibList(libraryId, chapterId, pageIndex, false);
        } else {
            refreshEvent.finishRefresh();//结束刷新
            refreshLayout.setEnableLoadMore(false);//禁用加载更多
        }
    }

    /**
     * 展示列表
     *
     * @param list       列表数据
     * @param pageIndex  当前页
     * @param pageCount  总页数
     * @param pageSize   页容量
     * @param first      首次请求
     * @param emptyTip   空提示
     * @param endTip     结束提示
     */
    @Override
    public void showLibItems(List<ItemLibListEntity> list, int pageIndex, int pageCount, int pageSize, boolean first, String emptyTip, String endTip) {
        // Page 1 replaces the adapter contents, or shows the empty or login row, and later pages
        // are appended. When the page is the last one, an end row is added first. For example,
        // page 2 of 2 with 10 items appends 11 rows, stores 2 and 2, and disables load more
        // because 2 < 2 is false.
        loaded = true;
        if (pageIndex == 1) {
            //第一页
            if (list.isEmpty()) {
                //空数据
                if (TextUtils.isEmpty(emptyTip)) {
                    // When the response carries no empty-state text, a built-in default string is
                    // used instead.
                    emptyTip = "\u00b7 \u6682\u65e0\u5185\u5bb9\uff0c\u5373\u5c06\u66f4\u65b0 \u00b7";
                }
                showEmptyMessage(emptyTip);
            } else {
                //有数据
                //判断是否结束页
                if (pageIndex == pageCount) {
                    //结束页
                    appendEndItem(list, endTip);//添加已经更新停止的提示
                }
                // The end row is already in the list, so a single-page result shows its end marker
                // straight away.
                adapter.setData(list);
            }

        } else {
            //其他页
            if (pageIndex == pageCount) {
                //结束页
                appendEndItem(list, endTip);//添加结束提示
            }
            adapter.appendData(list);
        }
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        // The indices come from the response rather than the value loadMore incremented, so the
        // server's page count decides whether more pages are offered.
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
        refreshLayout.setEnableLoadMore(pageIndex < pageCount);
    }

    @Override
    public void showRefreshedItems(List<ItemLibListEntity> list, int pageIndex, int pageCount, int pageSize, boolean first) {

    }

    @Override
    public void showMoreItems(List<ItemLibListEntity> list, int pageIndex, int pageCount, int pageSize, boolean first, String endTip) {

    }

    /**
     * 展示空数据
     */
    public final void showEmptyMessage(String emptyTip) {
        // Existing rows are cleared before the login check. A logged-out user therefore sees only
        // the login row, and a logged-in user sees one empty-state row carrying emptyTip.
        if (adapter == null) {
            return;
        }
        adapter.getData().clear();
        if (!UserSession.isLoggedIn()) {
            //尚未登录
            showLoginPrompt();
            return;
        }
        ItemLibListEntity entity = new ItemLibListEntity();
        entity.setType(ItemLibListEntity.Type.TypeCommonEmpty);
        entity.setText(emptyTip);
        List<ItemLibListEntity> list = new ArrayList<>();
        list.add(entity);
        adapter.setData(list);
    }

    /**
     * 展示登录提示
     */
    public final void showLoginPrompt() {
        // Replaces every row with a single login-type row, which has no text.
        if (adapter == null) {
            return;
        }
        adapter.getData().clear();
        ItemLibListEntity entity = new ItemLibListEntity();
        entity.setType(ItemLibListEntity.Type.TypeLogin);
        List<ItemLibListEntity> list = new ArrayList<>();
        list.add(entity);
        adapter.setData(list);
    }

    /**
     * 添加已经更新停止的提示
     *
     * @param list    列表
     * @param endTip 结束提示
     */
    public final void appendEndItem(List<ItemLibListEntity> list, String endTip) {
        // Adds the end row to the caller's list in place, so the list passed in must be mutable; a
        // missing endTip falls back to a built-in string.
        ItemLibListEntity item = new ItemLibListEntity();
        item.setType(ItemLibListEntity.Type.TypeEnd);
        if (TextUtils.isEmpty(endTip)) {
            endTip = "\u00b7 \u6301\u7eed\u66f4\u65b0\u4e2d\uff0c\u6bcf\u5468\u66f4\u65b03\u96c6\uff0c\u6cd5\u5b9a\u8282\u5047\u65e5\u9664\u5916 \u00b7";
        }
        item.setText(endTip);//已经更新停止提示
        list.add(item);
    }

    /**
     * 加载第一页
     */
    public final void reloadFirstPage() {
        // Only the page index is reset here; pageCount keeps its old value until the page-1
        // response overwrites it.
        pageIndex = 1;
        loaded = false;

        presenter.requestLibList(libraryId, chapterId, pageIndex, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lib_chapter;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        Bundle arguments = getArguments();
        // Without arguments the fragment neither subscribes to scroll events nor loads any page.
        if (arguments == null) {
            return;
        }
        arguments.getInt("pos");
        String tabJson = arguments.getString("dataJson");//tab页实体
        // The parsed tab supplies libraryId, which scroll events are matched against, and
        // chapterId, which is sent with every page request together with libraryId.
        LibTabEntity tabEntity = Gsons.fromJson(tabJson, LibTabEntity.class);
        libraryId = tabEntity.getLibraryId();//短剧id
        chapterId = tabEntity.getChapterId();//剧集id
        // Subscribing before the first request means offsets broadcast while page 1 is loading
        // still move the spacer.
        subscribeScrollEvents();//滑动事件
        reloadFirstPage();

    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

    }

    /**
     * Puts the position and tab JSON into the fragment arguments, which the framework keeps when
     * it recreates the fragment; initObservers reads them back.
     */
    public static LibChapterFragment newInstance(int pos, String dataJson) {
        LibChapterFragment fragment = new LibChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putString("dataJson", dataJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

    }

    /**
     * 注册滑动事件
     */
    public void subscribeScrollEvents() {
        // Any earlier subscription is released first, so calling this again does not deliver each
        // event twice. Events are moved to the main thread because the handler changes view
        // layout.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = RxBus.getDefault().receiveEvent(String.class, "event_scroll_offset")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LibChapterFragment::isNonEmpty)//1.过滤空事件
                .doOnNext(this::handleScrollOffset)//2.处理滑动偏移
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_LIB_COMMENT_PRISE"));
    }

    /**
     * Drops null or empty events before they reach the split in handleScrollOffset.
     */
    public static Boolean isNonEmpty(String event) {
        return !TextUtils.isEmpty(event);
    }


    /**
     * 处理滑动事件
     *
     * @param event "fragmentTag@activityHashCode@libraryId@scrollOffset"
     */
    private void handleScrollOffset(String event) {
        // Acts only on four-part events from this fragment's own activity instance for the same
        // library; the fragment tag is read but not checked. For example, "t@12345@lib9@240", with
        // activity hash 12345 and libraryId "lib9", sets the spacer to 240. A non-numeric offset
        // leaves the spacer at 0.
        String[] split = event.split("@");
        if (split.length != 4) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String fragmentTag = split[0];
        int activityHashCode = 0;
        try {
            activityHashCode = Integer.parseInt(split[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (activityHashCode != activity.hashCode()) {
            return;
        }
        //1.判断短剧Id是否相等
        String curId = split[2];
        if (TextUtils.isEmpty(curId) || !TextUtils.equals(curId, libraryId)) {
            return;
        }
        //2.获取滑动距离
        int scrollOffset = 0;
        try {
            scrollOffset = Integer.parseInt(split[3]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //3.设置顶部padding
        setPaddingHeight(scrollOffset);
    }

    /**
     * Writes the value as the spacer's layout height in pixels. It does nothing before
     * restoreViews has bound paddingView.
     */
    public final void setPaddingHeight(int padding) {
        if (paddingView != null) {
            ViewGroup.LayoutParams layoutParams = paddingView.getLayoutParams();
            layoutParams.height = padding;
            paddingView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible it takes the spacer height from the host's
        // getPendingPosition. Hosts of any other type leave the spacer unchanged.
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof LibraryDetailsActivity)) {
                return;
            }
            setPaddingHeight(((LibraryDetailsActivity) activity).getPendingPosition());
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        stateLayout.setOnReloadingListener(() -> {
            retryLoad();//重试加载
        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(refreshEvent -> loadMore(refreshEvent));

    }

    @Override
    public void restoreViews(Bundle savedInstanceState, View rootView) {
        super.restoreViews(savedInstanceState, rootView);
        stateLayout = rootView.findViewById(R.id.state_layout);//状态布局
        refreshLayout = rootView.findViewById(R.id.refresh);//刷新布局
        recyclerView = rootView.findViewById(R.id.rv_list);//列表布局
        paddingView = rootView.findViewById(R.id.view_padding);//顶部间隙

        // Both gestures start disabled; only showLibItems turns load more on, and only when more
        // pages exist.
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//禁用上拉加载功能
        refreshLayout.setRefreshFooter(new ClassicsFooter(refreshLayout.getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // The adapter is created here and stored in the field. showEmptyMessage and
        // showLoginPrompt return early while it is still null.
        recyclerView.setAdapter(adapter = new LibraryListAdapter(recyclerView.getContext()));
    }

    @Override
    public void showListError(Throwable e, boolean first) {

    }

    @Override
    public void showError() {
        // Stops the load-more footer but leaves the rows and the state layout as they were.
        loaded = true;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showRefreshError(Throwable e, boolean first) {

    }

    @Override
    public void showLoadMoreError(Throwable e, boolean first) {
        // Also turns load more off, so after a failed page, scrolling cannot reach more pages
        // until a later showLibItems turns it back on.
        loaded = true;
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void complete() {
        loaded = true;
    }

    @Override
    public void onDestroy() {
        // The subscription is released before the base teardown, so no event reaches this
        // fragment's views after destruction.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public LibListContract.Presenter createPresenter() {
        return new LibraryPagePresenter();
    }

}
