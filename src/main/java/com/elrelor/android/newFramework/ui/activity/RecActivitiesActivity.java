/*
 * Shows a paged list of activity items with pull-to-refresh, load-more, and empty, error and
 * loading states. Each refresh, load-more or retry asks the presenter for a page number, and the
 * presenter answers through showActivityItems or showActivityError. The load-more handler and the
 * reply callback share currentPage and totalPages. The views found in initViews are used by
 * initWidget, initClick and initData, so they must be bound before those run.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.ActivityListAdapter;
import app.contract.ActivityListContract;
import app.presenter.ActivityListPresenter;
import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.ActivityItemBean;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableClassicsFooter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

public class RecActivitiesActivity extends BaseMVPActivity<ActivityListContract.Presenter> implements ActivityListContract.View2{


    public View systemBar;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ActivityListAdapter adapter;
    /**
     * Last page count reported by the presenter; it stays 0 until the first reply arrives, and
     * load-more is off until then.
     */
    public int totalPages;
    /**
     * Page last requested or last reported; a reply's page number overwrites whatever onLoadMore
     * set.
     */
    public int currentPage;

    /**
     * Retry from the state layout restarts at page 1, so the reply replaces the list instead of
     * appending to it.
     */
    private void reloadFirstPage() {
        currentPage = 1;
        mPresenter.loadActivityPage(1);
    }

    /**
     * Pull-to-refresh does the same as retry; the refresh event argument is not used.
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        currentPage = 1;
        mPresenter.loadActivityPage(1);
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // With currentPage 3 and totalPages 3, this stops the footer spinner and turns load-more
        // off instead of asking for page 4.
        if (currentPage >= totalPages) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        currentPage++;
        mPresenter.loadActivityPage(currentPage);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, RecActivitiesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showActivityItems(List<ActivityItemBean> data, int page, int totalPage, int totalCount, int size) {
        // The reply's counts are stored so that the next onLoadMore compares against them.
        totalPages = totalPage;
        currentPage = page;
        // A first page with no items, or any reply whose size is zero, shows the empty state,
        // ends the refresh and load-more, and returns before the adapter is touched.
        if ((page == 1 && data.isEmpty()) || size == 0) {
            stateLayout.showEmpty("暂无相关活动");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Page 1 or lower replaces the adapter items, so a refresh does not duplicate rows; any
        // later page is appended.
        if (page <= 1) {
            adapter.replaceItems(data);
        } else {
            adapter.appendItems(data);
        }
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A reply for page 2 of 5 leaves load-more on; a reply for page 5 of 5 turns it off.
        refreshLayout.setEnableLoadMore(page < totalPage);
    }

    @Override
    public void showActivityError(Exception e) {
        // Connection, unknown-host and hostname-lookup failures reset the layout below. Other
        // exceptions end the spinners and show the error state when the list is empty. The null check guards getMessage, and instanceof
        // is already false for null.
        boolean networkError = e instanceof ConnectException || e instanceof UnknownHostException
                || e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname");
        // The isDestroyed check keeps a late reply from touching the layout after the activity is
        // gone.
        if (networkError && refreshLayout != null && !isDestroyed()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Refresh stays on so the user can pull to retry, while load-more is turned off.
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(false);
        } else if (refreshLayout != null && !isDestroyed()) {
            // Passing false marks the refresh and load-more as failed rather than successful.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            // Items that are already loaded stay visible; only an empty list switches to the error
            // state.
            if (adapter.getItemCount() == 0) {
                showError();
            }
        }
    }

    @Override
    public ActivityListContract.Presenter bindPresenter() {
        return new ActivityListPresenter();
    }

    @Override
    public void initClick() {
        super.initClick();

        backButton.setOnClickListener(v -> this.finish());

        stateLayout.setOnReloadingListener(this::reloadFirstPage);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //状态栏透明
        SystemUiUtils.makeStatusBarTransparent(this);
        // The spacer view takes the status bar height so the content starts below the transparent
        // status bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();


    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.rv);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader materialHeader = new MaterialHeader(refreshLayout.getContext());
        materialHeader.setColorSchemeColors((this.getResources()).getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        SkinnableClassicsFooter classicsFooter = new SkinnableClassicsFooter(refreshLayout.getContext());
        classicsFooter.setBackgroundResource(R.color.color_bg_FBFBFB);
        classicsFooter.setContentTextviewTextColor(R.color.color_333333);
        classicsFooter.setUseMeasure(true);
        refreshLayout.setRefreshFooter(classicsFooter);
        // Load-more starts off; only a reply with page < totalPage turns it on.
        refreshLayout.setEnableLoadMore(false);

        adapter = new ActivityListAdapter(refreshLayout.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(refreshLayout.getContext()));
        recyclerView.setAdapter(adapter);

        // The loading state stays until the first page reply or error replaces it.
        stateLayout.showLoading();
        currentPage = 1;
        mPresenter.loadActivityPage(1);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rec_activities;
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

}
