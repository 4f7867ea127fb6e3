/*
 * Shows a pull-to-refresh, load-more list of welfare contents that a presenter delivers one page
 * at a time. initWidget builds the header, footer, adapter and layout manager on the views bound
 * in initViews, then asks for page 1. initClick wires back, reload, refresh and load-more; each
 * either resets currentPage to 1 or steps it forward before calling loadPage. The presenter
 * answers through showPage, which clears or appends into welfareList and decides whether load-more
 * stays on, or through showError. welfareList is the one backing list handed to the adapter after
 * every page.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WelfareAdapter;
import app.contract.WelfareContract;
import app.presenter.WelfarePresenter;
import app.ui.list.BaseRecyclerAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.WelfareContentsBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.SystemUiUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists welfare contents page by page. currentPage is the page last requested, stepped back when a
 * later page fails to load, and pageCount is
 * the page total from the latest response.
 */
public class WelfareFieldActivity extends BaseMVPActivity<WelfareContract.Presenter> implements WelfareContract.View {

    public int pageCount = 1;

    public int currentPage = 1;

    public RelativeLayout statusBarView;

    public ImageView backButton;
    public MyStateLayout  stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView  listRecycler;
    public WelfareAdapter adapter;

    /**
     * End-of-list marker, created lazily the first time the last page arrives and reused
     * afterwards; null until then.
     */
    public LoadMoreFooter footer;
    /**
     * Holds every page loaded since the last page-1 response, so the adapter always receives the
     * full accumulated list rather than just the newest page.
     */
    public  final List<WelfareContentsBean.WelfareBean> welfareList = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a Context that is not an Activity, such
     * as an application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WelfareFieldActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    /**
     * Handles a loaded page. On page 1 with no items it clears the list, drops the footer, turns
     * load-more off and shows the empty state. Otherwise it clears on page 1, appends data, and
     * compares currentPage with page_count to choose between the end footer and load-more. total
     * and count are not read. Example with page_count 3: pages 1 and 2 keep load-more on with no
     * footer, and page 3 adds the footer and turns load-more off.
     */
    @Override
    public void showPage(int total, int count, int page_count, List<WelfareContentsBean.WelfareBean> data) {
        pageCount = page_count;
        // An empty page after page 1 takes the else branch, so it adds nothing but still re-checks
        // whether this is the last page.
        if (currentPage == 1 && data.size() == 0) {
            adapter.clearItems();
            if (null != footer) {
                adapter.removeFooter(footer);
            }
            refreshLayout.setEnableLoadMore(false);
            stateLayout.showEmpty("暂无数据");
        }else {
            if (currentPage == 1) {
                welfareList.clear();
            }
            welfareList.addAll(data);
            adapter.replaceItems(welfareList);

            // If page_count is 0, page 1 never equals it, so load-more stays on; the next
            // load-more sees 1 < 0 as false and ends with no more data instead of requesting.
            if (currentPage == pageCount) {
                if (null == footer) {
                    footer = new LoadMoreFooter();
                }
                adapter.replaceFooter(footer);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (null != footer) {
                    adapter.removeFooter(footer);
                }
                refreshLayout.setEnableLoadMore(true);
            }
            stateLayout.showContent();
        }
        // Both indicators are stopped whichever gesture started the request, so a pull-refresh or
        // a load-more spinner never stays spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showError(Exception e) {
        // Only connection-type failures on a live activity re-enable both gestures, so the user
        // can retry by pulling. These are a refused connection, an unknown host, or a message
        // containing the no-address text. Other errors leave the enable flags as they were.
        if ((e instanceof ConnectException || e instanceof UnknownHostException
                || ( e!= null && ! TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname")))
                && !isDestroyed()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        // A failed later page is requested again on the next load-more.
        if (currentPage > 1) {
            currentPage--;
        }
        // These stop the spinners for every kind of error, including ones the block above already
        // handled, and then switch to the error state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    /**
     * The no-argument form only shows the error state; it leaves currentPage and the refresh
     * indicators untouched.
     */
    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {

    }


    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateLayout.setOnReloadingListener(new MyStateLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload and pull-refresh both restart at page 1, so showPage will clear
                // welfareList before adding the fresh results.
                currentPage = 1;
                mPresenter.loadPage(currentPage);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout event) {
                currentPage = 1;
                mPresenter.loadPage(currentPage);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout event) {
                // Example: with pageCount 3 and currentPage 3 no request is made and the footer
                // reports no more data; at currentPage 2 it moves to 3 and loads.
                if (currentPage < pageCount) {
                    // Incremented before the request so showPage sees the page number it
                    // asked for.
                    currentPage++;
                    mPresenter.loadPage(currentPage);
                } else {
                    event.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Makes the status bar transparent and writes the status bar height into the existing layout
     * params of the placeholder bar, so the header content sits below the system bar.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_field;
    }

    @Override
    public void initViews() {
        super.initViews();
        statusBarView = (RelativeLayout) findViewById(R.id.speaker_system_bar);
        backButton = (ImageView) findViewById(R.id.speaker_back);
        stateLayout = (MyStateLayout) findViewById(R.id.state_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        listRecycler = (RecyclerView) findViewById(R.id.list_rv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter = new WelfareAdapter();
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setAdapter(adapter);

        // The first request always uses page 1, since currentPage starts at 1. The loading state
        // stays until showPage or showError replaces it.
        mPresenter.loadPage(currentPage);
        stateLayout.showLoading();
    }

    @Override
    public WelfareContract.Presenter bindPresenter() {
        return new WelfarePresenter();
    }


    /**
     * Fixed footer row inflated from item_home_footer. bind does nothing because the row shows no
     * per-item data.
     */
    public class LoadMoreFooter implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_home_footer, parent, false);
            return view;
        }

        @Override
        public void bind(View view) {

        }
    }
}
