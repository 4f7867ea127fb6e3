/*
 * Activity that shows a paged, pull-to-refresh list of feedback follow-up items loaded through a
 * presenter. initViews binds the views, then initWidget sets up the refresh layout and adapter,
 * shows the loading state and requests page 1. The presenter answers through showFollowItems or
 * showFollowError. currentPage is shared by refresh, load-more, reload and the callbacks: refresh
 * and reload reset it to 1, load-more increments it, and showFollowItems overwrites it with the
 * page the presenter reports.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FeedBackFollowAdapter;
import app.contract.FeedbackFollowContract;
import com.gyf.immersionbar.ImmersionBar;
import app.presenter.FeedbackFollowPresenter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.FeedBackFollowItem;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Description: 反馈跟进列表
 */

public class FeedbackFollowUpActivity extends BaseMVPActivity<FeedbackFollowContract.Presenter> implements FeedbackFollowContract.View2 {
    //系统状态栏占位View
    public View statusBarView;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView listView;
    public FeedBackFollowAdapter adapter;
    /**
     * Pages are 1-based; the callbacks treat page 1 as a full replacement of the list and later
     * pages as appends.
     */
    public int currentPage = 1;

    /**
     * Starts with no extras, so every launch begins from page 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackFollowUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_follow_up;
    }

    @Override
    public void initViews() {
        super.initViews();
        statusBarView = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.list_rv);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        // Load-more stays off until a response reports a page below totalPage.
        refreshLayout.setEnableLoadMore(false);
        // Moves the refresh header down by the status bar height, matching the placeholder view
        // sized in initData.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());
        adapter = new FeedBackFollowAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // The loading state remains until showFollowItems switches to content or an error callback
        // shows the error view.
        stateLayout.showLoading();
        mPresenter.loadFeedbackFollow(currentPage);
    }

    @Override
    public FeedbackFollowContract.Presenter bindPresenter() {
        return new FeedbackFollowPresenter();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Sizes the placeholder view to the status bar so content sits below it in immersive mode.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onRefresh(RefreshLayout event) {
        currentPage = 1;
        mPresenter.loadFeedbackFollow(currentPage);
    }

    /**
     * Requests the page after the current one, e.g. page 3 after page 2 was shown; showFollowItems
     * then stores whatever page the presenter reports.
     */
    private void onLoadMore(RefreshLayout event) {
        currentPage += 1;
        mPresenter.loadFeedbackFollow(currentPage);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> {
            // Returns early when isFastClick reports true, so rapid taps don't finish the activity
            // twice.
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        stateLayout.setOnReloadingListener(this::onReload);
    }

    private void onReload() {
        // Skips the request once the activity is destroyed or the state layout is not bound.
        if (stateLayout == null || isDestroyed()) {
            return;
        }
        currentPage = 1;
        mPresenter.loadFeedbackFollow(currentPage);
    }

    @Override
    public void showFollowError(Throwable t) {
        // A connection failure is matched by exception type or by the resolver message text; in
        // that case both refresh and load-more are re-enabled so the user can retry by dragging.
        if (t instanceof ConnectException || t instanceof UnknownHostException || (t != null && !TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("No address associated with hostname"))) {
            //网络无连接
            if (!isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Runs for every error, so the refresh and load-more animations always stop and the error
        // view is shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void showFollowItems(List<FeedBackFollowItem> data, int currentPage, int totalPage) {
        this.currentPage = currentPage;
        if (currentPage == 1) {
            // An empty first page replaces the list with one item of type TypeEmpty and disables
            // load-more, so the adapter renders a placeholder instead of a blank list.
            if (data == null || data.size() == 0) {
                //没有数据
                adapter.clear();
                List<FeedBackFollowItem> items = adapter.getItems();
                FeedBackFollowItem emptyItem = new FeedBackFollowItem();
                emptyItem.setItemType(FeedBackFollowItem.ItemType.TypeEmpty);
                items.add(emptyItem);
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(false);
            } else {
                adapter.clear();
                adapter.setItems(data);
                // Example: page 1 of 3 enables load-more; page 1 of 1 disables it.
                if (currentPage < totalPage) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else if (currentPage > 1) {
            // Later pages are appended to the existing items; data must be non-null here because
            // it is passed straight to addAll.
            adapter.getItems().addAll(data);
            adapter.notifyDataSetChanged();
            if (currentPage < totalPage) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }

        // A reported page of 0 matches neither branch above, leaves the list unchanged and is
        // stored as 1, so the next load-more requests page 2.
        this.currentPage = currentPage == 0 ? 1 : currentPage;
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public String getLinkUrl() {
        // Returns an empty link for this screen.
        return "";
    }
}
