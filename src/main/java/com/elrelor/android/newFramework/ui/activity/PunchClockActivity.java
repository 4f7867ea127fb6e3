/*
 * Shows the user's punch-clock records in a list that the ClockContract presenter fills through
 * showClockData; pull-to-refresh and reload both call loadClock again. As the list scrolls, the
 * title and header bar fade in, driven by the offset kept in scrollY and scrollAlpha, which
 * showClockData resets. The badge title and description from each load feed the badges dialog,
 * which opens from the ask button and once on the first successful load. Tapping a record that has
 * a share key asks the presenter for share data, which comes back to showShare and opens a bottom
 * share dialog.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.entity.PunckShareEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.newFramework.ui.dialog.DialogPunckBadgesContent;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.ui.activity.SkinActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.presenter.ClockPresenterImpl;

import app.contract.ClockContract;

import app.adapter.PunchClockAdapter;

import app.share3.PunchShareDialog;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 打卡页面
 */

public class PunchClockActivity extends BaseMVPActivity<ClockContract.ClockPresenter> implements ClockContract.ClockView {

    /**
     * Status bar height in pixels; it stays 0 until initData reads it, and it widens the fade
     * threshold.
     */
    public int statusBarHeight = 0;

    public View headerBarView;
    public View systemBar;
    public TextView titleView;
    public ImageView backBtn;
    public ImageView askBtn;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recordList;
    // 徽章弹窗
    public DialogPunckBadgesContent badgesDialog;
    // 分享弹窗
    public CommonBottomShareDialog shareDialog;

    /**
     * Current header opacity, from 0 (hidden) to 1 (opaque).
     */
    public float scrollAlpha;
    /**
     * Sum of all vertical scroll deltas, clamped at 0 and reset when new data is shown.
     */
    public int scrollY = 0;
    public PunchClockAdapter recordAdapter;
    /**
     * Badge title and description from the last load; an empty title keeps the badges dialog from
     * showing.
     */
    public String badgeTitle;
    public String badgeDesc;

    @Override
    public ClockContract.ClockPresenter bindPresenter() {
        return new ClockPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_clock;
    }

    @Override
    public void initClick() {
        super.initClick();
        backBtn.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            PunchClockActivity.this.finish();
        });
        askBtn.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            showBadgesDialog();
        });
        stateLayout.setOnReloadingListener(this::reloadPage);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // recordAdapter is created in initWidget, so that method must have run before this line.
        recordAdapter.setClickListener(this::onTagSelected);
        recordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int topInset = statusBarHeight;
                // The fade spans 45dp plus the status bar. For example, at 3 px per dp with a 72
                // px bar the threshold is 207 px, so a scrollY of 100 gives an alpha of about
                // 0.48, and 207 or more gives 1.
                int scrollThreshold = ScreenUtils2.dpToPxInt(45) + topInset;
                // 累计滚动距离
                scrollY += dy;

                // Scrolling back to or past the top clamps the offset to 0 and hides the title and
                // header bar.
                if (scrollY <= 0) {
                    scrollY = 0;
                    scrollAlpha = 0;
                    titleView.setAlpha(scrollAlpha);
                    headerBarView.setAlpha(scrollAlpha);
                } else {
                    if (scrollY < scrollThreshold) {
                        scrollAlpha = (float) scrollY * 1.0f / ((float) scrollThreshold);
                        // 设置渐变
                        if (scrollAlpha < 0) {
                            scrollAlpha = 0;
                        }
                        // 设置头部渐变
                        titleView.setAlpha(scrollAlpha);
                        headerBarView.setAlpha(scrollAlpha);
                    } else {
                        // 完全不透明
                        scrollAlpha = 1f;
                        titleView.setAlpha(scrollAlpha);
                        headerBarView.setAlpha(scrollAlpha);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.applyStatusBarStyle();
        // Read before the spacer is sized, and kept for the scroll threshold.
        statusBarHeight = this.getStatusBarHeight();
        systemBar.getLayoutParams().height = statusBarHeight;
    }

    @Override
    public void initViews() {
        super.initViews();
        headerBarView = findViewById(R.id.header_bar_view);
        systemBar = findViewById(R.id.system_bar);
        titleView = findViewById(R.id.tv_title);
        backBtn = findViewById(R.id.back);
        askBtn = findViewById(R.id.ask_view);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.refresh);
        recordList = findViewById(R.id.rv_record);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // 头部样式
        MaterialHeader refreshHeader = new MaterialHeader(this);
        refreshHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(refreshHeader);
        // 底部样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 禁用上拉加载更多
        refreshLayout.setEnableLoadMore(false);
        // 初始化列表
        recordAdapter = new PunchClockAdapter(this);
        // Keeps up to 7 off-screen rows cached so that scrolling back does not rebind them.
        recordList.setItemViewCacheSize(7);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(recordAdapter);
        this.stateLayout.showLoading();

        // First load; the loading state stays until showClockData or an error callback replaces
        // it.
        mPresenter.loadClock();
    }

    @Override
    public void setDayNightMode(int mDayNightMode) {
        super.setDayNightMode(mDayNightMode);
        this.applyStatusBarStyle();
    }

    @Override
    public void showError() {
        // Only the load-more animation is ended here; the error state replaces the list.
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void showClockData(List<PunckClockEntity> data, String title, String desc) {
        // New data restarts the header fade from fully transparent and stores the badge texts for
        // showBadgesDialog.
        scrollY = 0;
        scrollAlpha = 0;
        badgeTitle = title;
        badgeDesc = desc;
        headerBarView.setAlpha(scrollAlpha);
        recordAdapter.setData(data);

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showContent();
        // 首次展示弹窗
        final boolean firstShow = AppPrefs.getInstance().getBoolean("punck_first_show", false);
        // The flag is saved after the first call, so the dialog opens automatically only once for
        // the stored preferences.
        if (!firstShow) {
            showBadgesDialog();
            AppPrefs.getInstance().saveBoolean("punck_first_show", true);
        }
    }

    @Override
    public void showShareError(Exception e) {

    }

    @Override
    public void showShare(PunckShareEntity shareEntity) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A visible dialog is dismissed, refilled with the new link and content, and shown again;
        // otherwise a new dialog is built, so a hidden old one is replaced.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            // 更新数据
            shareDialog.setShareText(shareEntity.getShareUrl()).setContent(new PunchShareDialog(this, shareEntity));
        } else {
            shareDialog = new CommonBottomShareDialog(this, new PunchShareDialog(this, shareEntity));
            shareDialog.setShareText(shareEntity.getShareUrl());
        }
        shareDialog.show();
    }

    public final void applyStatusBarStyle() {
        try {
            // Night mode uses light status bar icons and day mode dark ones, both on the same
            // opaque colour; exceptions are only printed.
            if (SkinActivity.isLocalNight) {
                ImmersionBar
                        .with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            } else {
                ImmersionBar
                        .with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void reloadPage() {
        // 重新加载数据
        mPresenter.loadClock();
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // 重新加载数据
        mPresenter.loadClock();
    }

    private void onTagSelected(View view, String shareKey) {
        // Records without a share key do not trigger a share request.
        if (TextUtils.isEmpty(shareKey)) {
            return;
        }
        mPresenter.loadShare(shareKey);
    }

    public final void showBadgesDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Nothing is shown until a load has supplied a badge title.
        if (TextUtils.isEmpty(badgeTitle)) {
            return;
        }
        if (badgesDialog == null) {
            badgesDialog = new DialogPunckBadgesContent(this);
            badgesDialog.setBackgroundRes(R.drawable.cab_conner_punck);
        } else {
            // An open dialog is closed before its content is reset and it is shown again.
            if (badgesDialog.isShowing()) {
                badgesDialog.dismiss();
            }
        }
        badgesDialog.setBackgroundRes(R.drawable.cab_conner_punck);
        badgesDialog.setHtml(badgeTitle);
        badgesDialog.setCustomHtml(badgeDesc);
        badgesDialog.show();
    }

    public static void start(Context context) {
        final Intent intent = new Intent(context, PunchClockActivity.class);
        // NEW_TASK lets this start from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showClockError(Exception e) {
        // Network errors (a connect failure, an unknown host, or a message with the no-address
        // text) keep pull-to-refresh enabled for a retry, while load-more stays off because this
        // page is never paged.
        if (e instanceof ConnectException || e instanceof UnknownHostException || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            if (!this.isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Every error ends the refresh animation and shows the error state, whose reload calls
        // loadClock again.
        refreshLayout.finishRefresh();
        stateLayout.showError();
    }

    @Override
    public void complete() {

    }

}
