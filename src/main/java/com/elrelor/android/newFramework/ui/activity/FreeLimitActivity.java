/*
 * Shows the limited-time free items for one channel, whose id arrives as an int extra. launch
 * turns a string id into that extra and starts the activity. initWidget sets up the refresh header
 * and footer, the adapter and the list, then reads the channel and requests its content from the
 * presenter. Pull-to-refresh and the state layout's reload both request the same channel again.
 * The view callbacks then rebuild the list or show the empty view. A channelId of zero or below
 * blocks every request.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.LimitContentBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableClassicsFooter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.presenter.LimitContentPresenter;

import app.contract.LimitContentContract;

import app.adapter.FreeLimitAdapter;

/**
 * 免费限免页
 */
@SuppressLint("NonConstantResourceId")
public class FreeLimitActivity extends BaseMVPActivity<LimitContentContract.LimitContentPresenter> implements LimitContentContract.LimitContentView {

    /**
     * Written by launch and read back by initWidget as an int, so both sides must keep using
     * getIntExtra and putExtra with an int.
     */
    public static final String CHANNEL_ID_EXTRA = "channel_id";
    public View systemBar;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public FreeLimitAdapter adapter;
    /**
     * Read once in initWidget and defaults to 0 when the extra is absent; reloadData and
     * refreshContent check it again before each request.
     */
    public int channelId;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs systemBar from initViews; the bar is sized to the status bar height so content
        // sits below the now transparent status bar.
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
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
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(this::refreshContent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(refreshLayout.getContext());
        header.setColorSchemeColors(this.getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        SkinnableClassicsFooter footer = new SkinnableClassicsFooter(refreshLayout.getContext());
        footer.setBackgroundResource(R.color.color_bg_FBFBFB);
        footer.setContentTextviewTextColor(R.color.color_333333);
        footer.setUseMeasure(true);
        refreshLayout.setRefreshFooter(footer);
        // The list is replaced as a whole on each result and never paged, so load-more stays off;
        // showLimitContent also keeps it off in both branches.
        refreshLayout.setEnableLoadMore(false);
        adapter = new FreeLimitAdapter(refreshLayout.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(refreshLayout.getContext()));
        recyclerView.setAdapter(adapter);
        channelId = getIntent().getIntExtra(CHANNEL_ID_EXTRA, 0);
        // With no valid channel the method returns before showing the loading view or registering
        // the reload listener, so the state layout stays as inflated.
        if (channelId <= 0) {
            return;
        }
        stateLayout.showLoadingView();
        stateLayout.setVisibility(View.VISIBLE);
        mPresenter.requestLimitContent(channelId);
        stateLayout.setOnReloadingListener(this::reloadData);
    }

    public static void launch(Context context, String channelId) {
        // A non-numeric string falls back to 0 and nothing is started: "12" opens channel 12,
        // "abc" does nothing. A negative string such as "-5" still starts the activity, but
        // initWidget then skips loading. NEW_TASK lets a non-Activity context start it.
        int channel;
        try {
            channel = Integer.parseInt(channelId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            channel = 0;
        }
        if (channel == 0) {
            return;
        }
        Intent intent = new Intent(context, FreeLimitActivity.class);
        intent.putExtra(CHANNEL_ID_EXTRA, channel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_limit;
    }

    @Override
    public LimitContentContract.LimitContentPresenter bindPresenter() {
        return new LimitContentPresenter();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showLimitContent(List<LimitContentBean> list, int index, int size, int total) {
        // Edits the adapter's own list in place before notifying it. The rows become the new items
        // plus one trailing footer row, so 3 results give 4 rows.
        List<LimitContentBean> beans = adapter.getItems();
        beans.clear();
        beans.addAll(list);
        // 添加尾部item
        LimitContentBean last = new LimitContentBean();
        last.setItemType(LimitContentBean.ItemType.TypeFooter);
        beans.add(last);
        adapter.notifyDataSetChanged();
        // An empty result still leaves the footer row in the adapter, but the visible state layout
        // covers it with the empty message.
        if (list.isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
            stateLayout.showEmptyView("暂无限免节目");
            stateLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setEnableLoadMore(false);
            stateLayout.showContentView();
            stateLayout.setVisibility(View.GONE);
        }
        // Both indicators are stopped because the result may answer either the first load or a
        // pull-to-refresh.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {
    }

    @Override
    public void showLimitContentError(Exception exception) {
        // Starts as an empty string so the hostname check below never calls contains on a null
        // message.
        String msg = "";
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            msg = exception.getMessage();
        }
        // Only failures to reach the host are handled here: connect errors, unknown hosts, or a
        // message about a hostname with no address. Any other exception leaves the loading view
        // and the refresh spinner as they are.
        if (exception instanceof ConnectException
                || exception instanceof UnknownHostException
                || (!TextUtils.isEmpty(msg) && msg.contains("No address associated with hostname"))) {
            if (refreshLayout != null && !isDestroyed()){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(false);
                stateLayout.showEmptyView("暂无限免节目");
                stateLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void reloadData() {
        if (channelId <= 0) {
            stateLayout.showEmptyView("暂无限免节目");
            return;
        }
        mPresenter.requestLimitContent(channelId);
    }

    private void refreshContent(RefreshLayout event){
        // With no channel the spinner is stopped at once; otherwise the presenter's callback ends
        // it.
        if (channelId <= 0) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            return;
        }
        mPresenter.requestLimitContent(channelId);

    }

    @Override
    public void showError() {
        stateLayout.showErrorView();
    }
}
