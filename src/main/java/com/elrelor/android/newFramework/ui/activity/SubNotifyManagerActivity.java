/*
 * Lists the programmes the user has subscribed to, one page at a time, and lets them switch push
 * notifications for one programme on or off after a confirm dialog. The presenter from
 * bindPresenter answers loadSubNotify with showSubNotifyList or showSubNotifyError.
 * Pull-to-refresh and the state layout's reload both restart at page 1, and load-more moves to the
 * next page. Tapping an item stores pushStatus, contentId and position. The dialog's confirm then
 * sends the opposite status through updateSubNotify, and showSubNotifyCount or
 * showSubNotifyFailure resets the stored values afterwards.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.SubNotifyAdapter;
import app.contract.SubNotifyContract;
import app.card.ReusableDialogListener;
import app.presenter.NotifyPresenter;
import app.util.DialogManager;
import app.util.EventTracker;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.SubNotifyItem;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;

public class SubNotifyManagerActivity extends BaseMVPActivity<SubNotifyContract.Presenter> implements SubNotifyContract.View2 {
    public View systemBarView;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView listView;

    public SubNotifyAdapter listAdapter;

    /**
     * Both values are overwritten by every showSubNotifyList response; starting at 1 makes the
     * first request from initWidget ask for page 1.
     */
    public int totalPages = 1;  // 总页数
    public int currentPage = 1; // 当前页码
    /**
     * Holds the tapped item's status from before the toggle; -1 means no toggle is pending.
     */
    public int pushStatus; // 1==开启,0==关闭
    public int contentId;
    public int position;

    /**
     * Set when the dialog is confirmed and cleared by either result callback or by closing the
     * dialog; while it is true, item taps are ignored so the pending fields cannot be overwritten
     * mid-request.
     */
    public boolean busy; // 是否正在请求数据

    /**
     * Reload handler for the state layout; it resets to page 1 like pull-to-refresh but takes no
     * refresh layout.
     */
    private void reloadData() {
        currentPage = 1;
        mPresenter.loadSubNotify(currentPage);
    }

    private void onRefreshAction(RefreshLayout refreshLayout) {
        // 刷新数据
        this.currentPage = 1; // 需要重置
        mPresenter.loadSubNotify(currentPage);
    }

    /**
     * Requests the next page only when pages remain, e.g. currentPage 2 of totalPages 3 asks for
     * page 3; otherwise no request is sent and only the indicator is ended.
     */
    private void onLoadMoreAction(RefreshLayout refreshLayout) {
        // 加载更多
        if (currentPage < totalPages) {
            currentPage ++;
            mPresenter.loadSubNotify(currentPage);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    private void onItemClick(View v, int position, int viewType) {
        if (busy) {
            return;
        }

        List<SubNotifyItem> items = listAdapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }

        // Rejects a position past the end of the current list.
        if (position > items.size() - 1) {
            return;
        }

        SubNotifyItem item = items.get(position);

        // Items whose content id is zero or less get an error toast and no dialog.
        if (item.getContentIdInt() <= 0) {
            ToastUtil.showToast("节目参数有误");
            return;
        }

        // These three fields must be set before showSwitchDialog, because the confirm handler and
        // the result callbacks read them.
        pushStatus = item.getIsPushInt();
        this.contentId = item.getContentIdInt();
        this.position = position;
        showSwitchDialog();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a context that is not an Activity.
     */
    public static void startSubNotifyManager(Context context) {
        Intent intent = new Intent(context, SubNotifyManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public SubNotifyContract.Presenter bindPresenter() {
        return new NotifyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_notify_manager;
    }

    @Override
    public void showSubNotifyCount(int isPush, int contentId, int position) {
        List<SubNotifyItem> items = listAdapter.getItems();
        if (items == null || items.isEmpty()) {
            busy = false;
            pushStatus = -1;
            this.contentId = -1;
            this.position = -1;
            return;
        }
        // 做相应的修改
        SubNotifyItem item = position >= 0 && position < items.size() ? items.get(position) : null;
        if (item != null && item.getContentIdInt() == contentId) {
            item.setIsPush(String.valueOf(isPush));
            // Passing a payload lets the adapter receive a partial rebind of that one row instead
            // of a full one.
            listAdapter.notifyItemChanged(position, "notify");
        }

        // pushStatus still holds the status before the toggle, so an item that was on (1) gets the
        // "closed" wording and any other value gets the "opened" wording.
        ToastUtil.showToast((pushStatus == 1 ? "关闭" : "开启") + "订阅该节目通知提醒成功");
        busy = false;
        pushStatus = -1;
        this.contentId = -1;
        this.position = -1;
    }

    @Override
    public void showSubNotifyFailure(Exception e) {
        ToastUtil.showToast((pushStatus == 1 ? "关闭" : "开启") + "订阅该节目通知提醒失败");
        busy = false;
        pushStatus = -1;
        this.contentId = -1;
        this.position = -1;
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showSubNotifyList(List<SubNotifyItem> noticeItems, int page, int totalPages, int total) {
        this.totalPages = totalPages;
        this.currentPage = page;
        if (page <= 1) {
            if (noticeItems.isEmpty() || total == 0) {
                listAdapter.clearDatas();
                stateLayout.showEmpty("您还没有订阅任何节目");
            } else {
                listAdapter.setData(noticeItems);
                stateLayout.showContent();
            }
        } else {
            listAdapter.appendItems(noticeItems);
            stateLayout.showContent();
        }

        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Load-more is turned off only when the page received equals totalPages, e.g. page 3 of 3;
        // any other value leaves it on.
        if (this.totalPages == currentPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void showSubNotifyError(Exception e) {
        // Network failures (refused connection, unknown host, or a message about failing to
        // resolve a hostname) keep refresh on and turn load-more off; every error ends both
        // indicators and shows the error state.
        if (e instanceof ConnectException
                || e instanceof UnknownHostException ||
                (e != null
                        && !TextUtils.isEmpty(e.getMessage())
                        && e.getMessage().contains("No address associated with hostname"))) {
            if (!isDestroyed()) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBarView = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.list_rv);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the placeholder view to the status bar height so content starts below the now
        // transparent status bar.
        systemBarView.getLayoutParams().height = getStatusBarHeight();
        EventTracker.getInstance().trackSimpleEvent("SpkList");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader); // 刷新头部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this)); // 加载更多样式

        listAdapter = new SubNotifyAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(listAdapter);

        // The first page is requested only after the adapter is attached, and the loading state
        // stays up until a response arrives.
        mPresenter.loadSubNotify(currentPage); // 读取订阅节目的通知提醒
        stateLayout.showLoading();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> finish());
        stateLayout.setOnReloadingListener(this::reloadData);
        refreshLayout.setOnRefreshListener(this::onRefreshAction);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreAction);
        // listAdapter is created in initWidget, so it must already exist when this listener is
        // set.
        listAdapter.setListener((v, position, viewType) -> onItemClick(v, position, viewType));
    }

    /**
     * 显示切换节目通知提醒的弹框
     */
    public void showSwitchDialog() {
        // No dialog is shown on an activity that is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The dialog manager comes from the base class; if it is null the method returns and the
        // stored toggle fields stay as onItemClick set them.
        setStartDialiogUtil(true);
        DialogManager dialog = getDialogsSetUtil();
        if (dialog == null) {
            return;
        }

        // onDialogShown wires the four click targets, and onDialogDismissed fills in the title and
        // button text from the current pushStatus.
        dialog.showDialog(SubNotifyManagerActivity.this, R.layout.dialog_double_btn_right_sure, new ReusableDialogListener() {

            @Override
            public void onDialogShown(ReusableDialog dialog, View rootView, Hashtable<String, ReusableDialog> cacheMap) {
                View mRootView = rootView.findViewById(R.id.view_root);
                View mCloseView = rootView.findViewById(R.id.iv_close);

                TextView mSure = (TextView) rootView.findViewById(R.id.tv_sure);
                TextView mCancel = (TextView) rootView.findViewById(R.id.tv_cancel);

                // Confirm asks for the opposite of the stored status (1 becomes 0, anything else
                // becomes 1) and leaves the fields in place for the result callback to read.
                mSure.setOnClickListener(view -> {
                    // 切换订阅状态            1==开启,0==关闭
                    busy = true;
                    mPresenter.updateSubNotify(pushStatus == 1 ? 0 : 1, contentId, position);
                    dialog.dismissDialog();
                });
                // Cancel, tapping the background and the close icon all abandon the toggle the
                // same way: busy is cleared and the fields go back to -1.
                mCancel.setOnClickListener(view -> {
                    busy = false;
                    pushStatus = -1;
                    contentId = -1;
                    position = -1;
                    dialog.dismissDialog();
                });
                mRootView.setOnClickListener(view -> {
                    busy = false;
                    pushStatus = -1;
                    contentId = -1;
                    position = -1;
                    dialog.dismissDialog();
                });
                mCloseView.setOnClickListener(view -> {
                    busy = false;
                    pushStatus = -1;
                    contentId = -1;
                    position = -1;
                    dialog.dismissDialog();
                });
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDialogDismissed(ReusableDialog dialog, View rootView) {
                // Returns early so no views are touched after the activity is destroyed.
                if (isDestroyed()) {
                    return;
                }

                TextView mTitle = (TextView) rootView.findViewById(R.id.tv_title);
                TextView mSure = (TextView) rootView.findViewById(R.id.tv_sure);
                TextView mCancel = (TextView) rootView.findViewById(R.id.tv_cancel);

                // The wording is chosen from pushStatus: 1 gives the "close" wording and any other
                // value gives the "open" wording.
                mTitle.setText("确认" + (pushStatus == 1 ? "关闭" : "开启") + "该订阅节目的通知提醒？");
                mCancel.setText("我再想想");
                mSure.setText("确认" + (pushStatus != 1 ? "开启" : "关闭"));
            }
        });
    }
}
