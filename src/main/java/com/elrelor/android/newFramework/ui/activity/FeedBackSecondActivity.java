/*
 * Shows feedback ticket categories in a single list that drills down one level: tapping a category
 * with subtypes replaces the list with those subtypes. Tapping a category without subtypes opens
 * CreateWorkOrderActivity with its id and a path built from the chosen names. The top-level list
 * comes from FeedbackTicketPresenter, which pushes it to showFeedbackTickets and keeps it for
 * getFeedbackTickets. selectedLevel tells whether a sub-list is showing. The on-screen back button
 * and system back both use it to return to the top level before leaving the screen.
 */
package com.elrelor.android.newFramework.ui.activity;

import com.gyf.immersionbar.ImmersionBar;
import app.util.ClickDebouncer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FeedBackAdapter;
import app.contract.FeedbackTicketContract;
import app.presenter.FeedbackTicketPresenter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.util.List;

/**
 * 问题反馈列表
 */
public class FeedBackSecondActivity extends BaseMVPActivity<FeedbackTicketContract.Presenter> implements FeedbackTicketContract.View2 {

    public View systemBar;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public RecyclerView listView;

    /**
     * -1 while the top-level list is shown; otherwise the adapter position of the parent that was
     * opened.
     */
    public int selectedLevel = -1;
    public FeedBackAdapter ticketAdapter;
    /**
     * Set only when a work order is opened; the back button uses it to decide between leaving the
     * screen and returning to the top level.
     */
    public String selectedPath;
    /**
     * Parts of the path; a parent name is stored with " - " appended, so the parent "Account" and
     * then the leaf "Login" give "Account - Login".
     */
    public String level1Name = "", level2Name = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedBackSecondActivity.class);
        context.startActivity(intent);
    }

    private void reloadData() {
        if (null != stateLayout && !isDestroyed()) {
            mPresenter.refreshFeedbackTickets();
        }
    }

    private void onTicketClicked(View view, FeedBackTicketBean item, int pos) {
        if (item == null) {
            return;
        }
        List<FeedBackTicketBean> subTypes = item.getSubTypes();
        if (null == subTypes || subTypes.isEmpty()) {
            String id = item.getId();
            // A level "1" item with no subtypes has its name stored without the separator, so the
            // path is its plain name followed by level2Name.
            if (TextUtils.equals("1", item.getLevel())) {
                level1Name = item.getName();
            } else {
                level2Name = item.getName();
            }
            // 工单
            selectedPath = level1Name + level2Name;
            CreateWorkOrderActivity.launch(this, id, selectedPath);
            return;
        }
        // Only a level "1" parent adds the separator; a deeper parent just swaps the list without
        // changing the names.
        if (TextUtils.equals("1", item.getLevel())) {
            level1Name = item.getName() + " - ";
        }
        selectedLevel = pos;
        ticketAdapter.setItems(subTypes);
    }

    @Override
    public void showFeedbackTickets(List<FeedBackTicketBean> tickets) {
        // The adapter exists once initWidget has run, so the content view is shown even for an
        // empty list; the empty view appears only without an adapter.
        if (ticketAdapter != null) {
            // 更新数据
            ticketAdapter.clearItems();
            ticketAdapter.setItems(tickets);
            stateLayout.showContentView();
            return;
        }
        stateLayout.showEmptyView("暂无数据");
    }

    @Override
    public void initClick() {
        super.initClick();
        // Requires initWidget to have created ticketAdapter first, otherwise this throws a
        // NullPointerException.
        ticketAdapter.setListener((view, item, pos) -> onTicketClicked(view, item, pos));
        backButton.setOnClickListener(view -> {
            //防止重复点击多次跳转
            if (ClickDebouncer.isFastClick()) return;

            if (selectedLevel != -1) {
                List<FeedBackTicketBean> tickets = mPresenter.getFeedbackTickets();
                // Inside a sub-list from which no work order has been opened, this button leaves
                // the screen instead of going back up a level.
                if (TextUtils.isEmpty(selectedPath)) {
                    finish();
                    return;
                }
                // Restores the top-level list and clears both names, the level and the path, so
                // the next path starts fresh.
                level1Name = level2Name = "";
                ticketAdapter.setItems(tickets);
                selectedLevel = -1;
                selectedPath = "";
                return;
            }
            finish();
        });
        stateLayout.setOnReloadingListener(this::reloadData);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Matches the placeholder bar to the status bar height so content starts below it.
        systemBar.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back_second;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        stateLayout = findViewById(R.id.state_layout);
        listView = findViewById(R.id.list_rv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //初始化适配器
        ticketAdapter = new FeedBackAdapter(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        listView.setLayoutManager(lm);
        listView.setAdapter(ticketAdapter);
        // 初始化数据
        stateLayout.showLoadingView();
        mPresenter.refreshFeedbackTickets();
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
    public FeedbackTicketContract.Presenter bindPresenter() {
        return new FeedbackTicketPresenter();
    }

    @Override
    public void showError() {
        stateLayout.showErrorView();
    }

    @Override
    public void complete() {

    }

    @Override
    public void onBackPressed() {
        // System back returns from a sub-list to the presenter's top-level list, unless that list
        // is empty, in which case the screen closes. Unlike the on-screen button, it leaves
        // selectedPath as it was.
        if (selectedLevel != -1) {
            List<FeedBackTicketBean> tickets = mPresenter.getFeedbackTickets();
            if (tickets.isEmpty()) {
                super.onBackPressed();
                return;
            }
            level1Name = level2Name = "";
            ticketAdapter.setItems(tickets);
            selectedLevel = -1;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showTicketError(Throwable error) {
        stateLayout.showErrorView();
    }

    @Override
    public String getLinkUrl() {
        return "";
    }
}
