/*
 * Pages through a user's collected items with CollectPresenter inside a SmartRefreshLayout.
 * Loading starts in initObservers through refreshData, which requests page 1, and each load-more
 * requests the next page while pageNum is below totalPages. The result callbacks stop the refresh
 * and load-more spinners, and showCollectError steps pageNum back after a failed page.
 * Pull-to-refresh and load-more start disabled in restoreViews and are switched on only once a
 * result arrives.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.CollectBean;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.adapter.LibraryListAdapter;
import app.contract.CollectContract;
import app.library.fragment.LibHomeFragment;
import app.presenter.CollectPresenter;
import app.util.ClickDebouncer;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class CollectFragment extends BaseMVPHostFragment<CollectContract.CollectPresenter> implements CollectContract.CollectView {
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LibraryListAdapter adapter;
    //当前已加载的页码，不是下一次要请求的页码
    public int pageNum = 1;
    /**
     * Starts at 1, so load-more only finishes until a page response reports the real total.
     */
    public int totalPages = 1;
    /**
     * False while a request is in flight. Every result callback except showCollectRefresh sets it
     * back to true.
     */
    public boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lib_chapter;
    }

    @Override
    public void restoreViews(Bundle savedInstanceState, View rootView) {
        super.restoreViews(savedInstanceState, rootView);
        stateLayout = rootView.findViewById(R.id.state_layout);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.rv_list);
        MaterialHeader header = new MaterialHeader(rootView.getContext());
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(rootView.getContext()));
        // Both gestures stay off, so neither can fire before the first response arrives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        //设置 Footer 为 经典样式
        ClassicsFooter mClassicsFooter = new ClassicsFooter(refreshLayout.getContext());
        refreshLayout.setRefreshFooter(mClassicsFooter);
        adapter = new LibraryListAdapter(recyclerView.getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showCollectList(List<CollectBean> playHistory, int way) {
        loaded = true;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(true);
        // showCollectList receives no page count, so load-more stays off after it.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showCollectRefresh(List<CollectBean> playHistory, int way) {

    }

    @Override
    public void initListeners() {
        super.initListeners();
        stateLayout.setOnReloadingListener(() -> onReload());
        refreshLayout.setOnRefreshListener((refreshlayout) -> onRefresh(refreshlayout));
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
    }

    private void onReload() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        refreshData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with pageNum 2 and totalPages 3, page 3 is requested. Once pageNum reaches
        // 3, the spinner is stopped and load-more is turned off.
        if (pageNum < totalPages) {
            pageNum++;
            loaded = false;
            presenter.requestCollectToggle(pageNum, false);
        } else {
            refreshLayout.finishLoadMore();
            this.refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        refreshData();
    }

    public final void refreshData() {
        loaded = false;
        // Refresh and reload always restart at page 1. totalPages keeps its old value until the
        // response replaces it.
        this.pageNum = 1;
        presenter.requestCollectToggle(1, false);
    }

    @Override
    public void complete() {
        loaded = true;
    }

    @Override
    public void showError() {
        loaded = true;
    }

    @Override
    public CollectContract.CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    public void showPlayDetail(PlayDetailBean.DataBean listBeen) {
    }

    @Override
    public void showCollectPage(List<CollectBean> playHistory, int requestPageNo, int total, int totalPage, boolean isRefresh) {
        loaded = true;
        totalPages = totalPage;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setEnableRefresh(true);
        // For example, page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
        refreshLayout.setEnableLoadMore(requestPageNo < totalPage);
    }

    @Override
    public void showCollectError(Throwable ex, String msg) {
        loaded = true;
        // Rolls pageNum back to the last page that did load, so the next load-more retries the
        // failed page. It never drops below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    public static LibHomeFragment createLoadingFooter() {
        return new LibHomeFragment();
    }
}
