/*
 * Shows a paged list of book club items that a presenter loads one page at a time. initWidget
 * shows the loading state and asks for page 1. Pull-to-refresh and reload from the error state
 * reset pageIndex to 1, and load-more increments it. The presenter answers with showPageData,
 * which replaces the list for page 1 and appends to it for later pages, or with showLoadError.
 * pageIndex is the state shared between the request handlers and these callbacks.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.gyf.immersionbar.ImmersionBar;
import app.ui.list.BaseRecyclerAdapter;
import app.adapter.BookClubAdapter;
import app.presenter.PageListPresenter;
import app.contract.PageListContract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

public class BooksClubsActivity extends BaseMVPActivity<PageListContract.PageListPresenterContract> implements PageListContract.PageListView {

    public View systemBar;
    public ImageView backBtn;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView listView;

    public FooterViewFactory footerFactory;
    public EmptyViewFactory emptyFactory;
    public BookClubAdapter adapter;

    /**
     * Page numbers start at 1. Refresh and reload set this to 1, load-more raises it before the
     * request, showLoadError lowers it again, and showPageData overwrites it with the page number
     * the presenter reports.
     */
    public int pageIndex = 1;//当前页数


    @Override
    public PageListContract.PageListPresenterContract bindPresenter() {
        return new PageListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_clubs;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backBtn = findViewById(R.id.back_btn);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.list_rv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // Makes the placeholder view as tall as the status bar, so the layout below it starts
        // under the bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();

        String listType = getIntent().getStringExtra("listType");
        EventTracker.getInstance().trackHotListExposure(listType);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more starts off. showPageData turns it on only while pageNo < pageCount.
        refreshLayout.setEnableLoadMore(false);
        // Offsets the refresh header by the status bar height so the spinner is not drawn under
        // the bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());

        adapter = new BookClubAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        // The loading state stays up until showPageData or showLoadError replaces it with content
        // or the error state.
        stateLayout.showLoading();
        mPresenter.loadPage(pageIndex);
    }

    @Override
    public void initClick() {
        super.initClick();
        backBtn.setOnClickListener(view -> {
            // Taps that come too quickly after the previous one are dropped, so a double tap does
            // not run finish twice.
            if (ClickDebouncer.isFastClick()) return;
            finish();
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        stateLayout.setOnReloadingListener(this::onReload);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always goes back to page 1, and showPageData then clears the old rows before
        // showing the new data.
        pageIndex = 1;
        mPresenter.loadPage(pageIndex);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the request. Example: the list holds pages 1 and 2, so
        // load-more asks for 3; if that request fails, showLoadError brings pageIndex back to 2.
        pageIndex++;
        mPresenter.loadPage(pageIndex);
    }

    private void onReload() {
        // Skips the request once the activity is destroyed, because the callbacks would then
        // update views that are gone.
        if (stateLayout != null && !isDestroyed()) {
            pageIndex = 1;
            mPresenter.loadPage(pageIndex);
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showPageData(List<BookClubListItem> data, int pageNo, int pageCount) {
        this.pageIndex = pageNo;
        if (pageNo == 1) {
            // For an empty first page, the "all loaded" footer and any old rows are removed before
            // the empty header goes in, so the empty hint is the only thing shown.
            if (data == null || data.size() == 0) {
                //需要显示emptyView，则先清除数据
                if (footerFactory != null) {
                    adapter.removeFooter(footerFactory);
                }
                adapter.clear();
                if (emptyFactory == null) {
                    emptyFactory = new EmptyViewFactory();
                }
                adapter.replaceHeader(emptyFactory);
                refreshLayout.setEnableLoadMore(false);
            } else {
                // A non-empty first page removes the empty header left by an earlier empty result.
                if (emptyFactory != null) {
                    adapter.removeHeader(emptyFactory);
                }
                adapter.clear();
                adapter.replaceItems(data);
                // Example: pageNo 1 with pageCount 3 turns load-more on. With pageCount 1,
                // load-more is turned off and the end-of-list footer is shown instead.
                if (pageNo < pageCount) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    if (footerFactory == null) {
                        footerFactory = new FooterViewFactory();
                    }
                    refreshLayout.setEnableLoadMore(false);
                    adapter.replaceFooter(footerFactory);
                }
            }
        } else if (pageNo > 1) {
            // Later pages are added to the adapter's own item list, and the whole list is
            // refreshed.
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
            if (pageNo < pageCount) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                if (footerFactory == null) {
                    footerFactory = new FooterViewFactory();
                }
                refreshLayout.setEnableLoadMore(false);
                adapter.replaceFooter(footerFactory);
            }
        }
        // A pageNo of 0 matches neither branch above and is stored as 1. Example: pageNo 0 gives
        // pageIndex 1, so the next load-more asks for page 2.
        this.pageIndex = pageNo == 0 ? 1 : pageNo;

        // Both indicators are finished, because this callback answers refresh and load-more alike.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showLoadError(Throwable e) {
        // A failed load-more moves pageIndex back, so the same page is requested again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // A lost connection is recognised by the exception type or by the resolver's message text.
        // In that case refresh and load-more are both turned back on, so the user can retry by
        // pulling.
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            //无网络连接
            if (!isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Every load error ends in the error state. Its reload listener calls onReload, which
        // starts again from page 1.
        stateLayout.showError();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    /*------------------emptyView(空数据的提示)--------------------*/
    public class EmptyViewFactory implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            View view = LayoutInflater.from(BooksClubsActivity.this).inflate(R.layout.item_center_empty, parent, false);
            return view;
        }

        @Override
        public void bind(View view) {
        }
    }

    /*------------------footerView(已加载全部数据的提示)--------------------*/
    public class FooterViewFactory implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            View bottomLine = LayoutInflater.from(BooksClubsActivity.this).inflate(R.layout.item_home_footer, parent, false);
            return bottomLine;
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * 跳转到历史读书会列表
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BooksClubsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getLinkUrl() {
        // This screen has no link address, so an empty string is returned.
        return "";
    }
}
