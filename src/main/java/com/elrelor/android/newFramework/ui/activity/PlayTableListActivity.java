/*
 * Shows a paged list of broadcast play lists with pull-to-refresh and load-more, driven by a
 * BroadcastContract presenter that answers through showBroadcastList or showBroadcastListError.
 * Views are looked up in initViews, set up and the first page requested in initWidget, and
 * listeners attached in initClick. currentPage is the shared state: the refresh, reload and
 * load-more handlers read it, and showBroadcastList rewrites it. A bus subscription made in
 * processLogic turns play events tagged with this instance's hash code into a detail request,
 * whose result starts audio through MusicManager. Public helpers at the end build a membership tip
 * and show it in another activity's reusable dialog.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.PlayData;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.PlayListBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.presenter.BroadcastPresenter4;

import app.contract.BroadcastContract;

import app.adapter.PlayListAdapter2;

import app.common.EmptyUtils;


import com.gyf.immersionbar.ImmersionBar;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/*
* 播单列表页面
* */
@SuppressLint("NonConstantResourceId")
public class PlayTableListActivity extends BaseMVPActivity<BroadcastContract.Presenter> implements BroadcastContract.View2 {

    public View systemBar;
    public ImageView backBtn;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView listView;
    public PlayListAdapter2 listAdapter;
    /**
     * Created lazily and kept, so removeFooter can later take out the same instance that
     * replaceFooter added.
     */
    public FooterItemAdapter footerItem;
    /**
     * Created lazily and kept, so removeHeader can take out the same instance that replaceHeader
     * added for an empty first page.
     */
    public EmptyItemAdapter emptyItem;
    /**
     * Last page number reported by showBroadcastList, with a reported 0 stored as 1; refresh and
     * reload reset it to 1 before requesting.
     */
    public int currentPage;
    /**
     * Set to this instance's hashCode in initData; handlePlayEvent ignores play events whose code
     * differs.
     */
    public int requestCode;
    /**
     * Bus subscription for play events; processLogic replaces it and onDestroy releases it.
     */
    public Subscription subscription;

    public static void start(Context context) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlayTableListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public BroadcastContract.Presenter bindPresenter() {
        return new BroadcastPresenter4();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_table_list;
    }

    @Override
    public String getLinkUrl() {
        return "sampleapp://broadcastlists";
    }

    @Override
    public void initClick() {
        super.initClick();
        // Taps that the debouncer reports as too fast are ignored before the screen is finished.
        backBtn.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // 加载更多
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Tapping reload on the error state asks again for page 1 through onReload.
        stateLayout.setOnReloadingListener(this::onReload);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The instance's hash code serves as the tag that handlePlayEvent compares with
        // PlayData.getCode().
        requestCode = hashCode();
        this.applyStatusBarStyle();
        // The spacer view is sized to the status bar height so the content starts below the bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();

        // listType comes from the launching intent; start() puts no extras, so it is null when the
        // page is opened that way.
        final String listType = getIntent().getStringExtra("listType");
        EventTracker.getInstance().trackHotListExposure(listType);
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
    public void initWidget() {
        super.initWidget();
        // 头部样式
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        // 底部样式
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 禁用上拉加载更多
        refreshLayout.setEnableLoadMore(false);
        // Offsets the refresh header by the status bar height so it is not drawn under the bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());

        listAdapter = new PlayListAdapter2();
        listAdapter.setItemClickDisabled(true);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(listAdapter);
        // 请求列表数据
        stateLayout.showLoading();
        // currentPage is still its default 0 on this first request. showBroadcastList turns a returned
        // page 0 into 1, so the next load-more asks for page 2.
        mPresenter.loadBroadcastList(currentPage);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Any earlier subscription is dropped first, so a repeated processLogic call does not
        // deliver each event twice.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Events with this tag are received on an IO thread and handled on the main thread,
        // because handlePlayEvent checks activity state and calls the presenter; errors are only
        // printed with the tag text.
        subscription = RxBus.getDefault().receiveEvent(PlayData.class, "event_search_play_list_listen")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handlePlayEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSearchPlayListListen-"));
    }

    @Override
    public void setDayNightMode(int mDayNightMode) {
        super.setDayNightMode(mDayNightMode);
        // Reapplies the status bar colour after a day/night switch.
        this.applyStatusBarStyle();
    }

    private void onReload() {
        // Skipped once the activity is destroyed or its state layout is not bound.
        if (this.stateLayout != null && !this.isDestroyed()) {
            currentPage = 1;
            mPresenter.loadBroadcastList(currentPage);
        }
    }

    private void onRefresh(RefreshLayout event) {
        // Pull-to-refresh always restarts at page 1; showBroadcastList then replaces the whole
        // list.
        currentPage = 1;
        mPresenter.loadBroadcastList(currentPage);
    }

    /**
     * The next page is requested without changing the page. showBroadcastList later overwrites it with
     * the page the result reports.
     */
    private void onLoadMore(RefreshLayout event) {
        mPresenter.loadBroadcastList(currentPage + 1);
    }

    /**
     * The event is acted on only if the screen is alive, the play id is non-empty and the code
     * matches this instance. Only position "2" loads a detail, and showBroadcastDetail then starts
     * playback.
     */
    private void handlePlayEvent(PlayData playData) {
        if (this.isDestroyed()) {
            return;
        }
        if (playData == null || TextUtils.isEmpty(playData.getPlayId())) {
            return;
        }
        if (playData.getCode() != this.requestCode) {
            return;
        }
        final String position = playData.getPosition();
        // Any other position value is ignored, and a null presenter also stops the request.
        if (mPresenter != null && TextUtils.equals("2", position)) {
            mPresenter.loadBroadcastDetail(playData.getPlayId());
        }
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void showBroadcastListError(Exception e) {
        // 网络不可用时仍允许刷新与加载更多
        if ((e instanceof ConnectException || e instanceof UnknownHostException || e != null
                && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))
                && !isDestroyed()) {
            // Reached for a connect failure, an unknown host, or a message containing the
            // no-address text while the activity is alive; both gestures are turned back on, since
            // initWidget and the last-page branch may have disabled load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        // Every error, network-related or not, ends both animations and shows the error state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void showBroadcastList(List<PlayListBean.ListDataBean.DataBean> result, int curPage, int maxCount) {
        // The reported page becomes currentPage before any branch, so the next load-more asks for
        // curPage + 1.
        this.currentPage = curPage;
        if (curPage == 1) {  // 第一页
            // Page 1 with no rows: the footer and rows are removed, the empty view is shown as a
            // header, and load-more is turned off.
            if (result == null || result.size() == 0) {   // 展示空页面
                if (this.footerItem != null) {
                    listAdapter.removeFooter(this.footerItem);
                }
                listAdapter.clear();
                if (this.emptyItem == null) {
                    this.emptyItem = new EmptyItemAdapter();
                }
                listAdapter.replaceHeader(this.emptyItem);
                refreshLayout.setEnableLoadMore(false);
            } else {    // 展示列表页面
                // Page 1 with rows: any leftover empty header and footer are removed before the
                // rows replace the old list, so repeated refreshes never stack them.
                if (this.emptyItem != null) {
                    listAdapter.removeHeader(this.emptyItem);
                }
                if (this.footerItem != null) {
                    listAdapter.removeFooter(this.footerItem);
                }
                listAdapter.clear();
                listAdapter.replaceItems(result);

                // Load-more stays on while curPage is below maxCount. For example, curPage 1 with
                // maxCount 3 enables it, while curPage 3 with maxCount 3 disables it and shows the
                // end footer.
                if (curPage < maxCount) {
                    // 可以上拉加载更多
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    if (this.footerItem == null) {
                        this.footerItem = new FooterItemAdapter();
                    }
                    // 不支持上拉加载更多，且展示Footer布局
                    refreshLayout.setEnableLoadMore(false);
                    listAdapter.replaceFooter(this.footerItem);
                }
            }
        } else {  // 非第一页
            // Later pages append to the existing rows; a curPage of 0 or less skips both branches
            // and adds nothing.
            if (curPage > 1) {
                // Rows are appended in place to the adapter's own list, then the whole list is
                // redrawn.
                listAdapter.getItems().addAll(result);
                listAdapter.notifyDataSetChanged();

                if (curPage < maxCount) {
                    // 可以上拉加载更多
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    if (this.footerItem == null) {
                        this.footerItem = new FooterItemAdapter();
                    }
                    // 不支持上拉加载更多，且展示Footer布局
                    refreshLayout.setEnableLoadMore(false);
                    listAdapter.replaceFooter(this.footerItem);
                }
            }
        }

        if (curPage == 0) {
            currentPage = 1;
        }
        // For every result, empty or not, the content is shown and both gesture animations end.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showBroadcastDetailError(Exception exception, String contentId) {
        // 播放
        final Bundle bundle = new Bundle();
        // With no detail available, playback is still requested for the content id, with
        // article_id set to "0"; the other keys match showBroadcastDetail.
        bundle.putString("content_id", contentId);
        bundle.putString("article_id", "0");
        bundle.putBoolean("playTotal", true);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void showBroadcastDetail(PlayDetailBean detailBean) {
        // detailBean must not be null; a null data part ends here without playing.
        final PlayDetailBean.DataBean dataBean = detailBean.getData();
        if (dataBean == null) {
            return;
        }

        final String contentId = dataBean.getBroadcastId();
        final String currentPartId = dataBean.getCurrentPartId();
        // Playback starts only when both the broadcast id and the current part id are present; the
        // part id is sent as article_id.
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(currentPartId)) {
            // 播放
            final Bundle bundle = new Bundle();
            bundle.putString("content_id", contentId);
            bundle.putString("article_id", currentPartId);
            bundle.putBoolean("playTotal", true);
            bundle.putInt("playType", 1);
            bundle.putString("contentType", "0");
            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribed before super.onDestroy, so bus events stop being delivered to
        // handlePlayEvent before teardown.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDestroy();
    }

    /**
     * Click handler for the tip's close icon; it dismisses the shared dialog.
     */
    public static void dismissDialog(ReusableDialog subList, View view) {
        subList.dismissDialog();
    }

    public final void applyStatusBarStyle() {
        // Sets an opaque status bar colour through ImmersionBar; any exception is only printed.
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar
                        .with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            } else {
                ImmersionBar
                        .with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Shows the membership tip inside the dialog owned by the given activity, but only when that
     * activity is alive, in the foreground and supplies a dialog.
     */
    public void showListenTip(Activity activity) {
        boolean baseResume = true;
        if (activity != null && !activity.isDestroyed()) {

            ReusableDialog reusDialog = null;
            // Foreground state is read per base class: BaseActivity reports isResume, and the two
            // VM bases report isPaused, which is inverted. An activity of any other type keeps
            // reusDialog null and leaves at the null check.
            if (activity instanceof BaseActivity) {
                final BaseActivity targetActivity = (BaseActivity) activity;
                baseResume = targetActivity.isResume();
                reusDialog = targetActivity.getReusDialog();
            } else if (activity instanceof BaseCommonVMActivity) {
                final BaseCommonVMActivity targetActivity = (BaseCommonVMActivity) activity;
                baseResume = !targetActivity.isPaused();
                reusDialog = targetActivity.getReusDialog();
            } else if (activity instanceof BasePlayerVMActivity) {
                final BasePlayerVMActivity targetActivity = (BasePlayerVMActivity) activity;
                baseResume = !targetActivity.isPaused();
                reusDialog = targetActivity.getReusDialog();
            }

            if (!baseResume) {
                return;
            }

            if (reusDialog == null) {
                return;
            }

            if (EmptyUtils.isEmptyObject(activity) || activity.isDestroyed()) {
                return;
            }

            // The tip view is built for this dialog so that its buttons can dismiss it.
            final View view = createListenTipView(activity, reusDialog);
            reusDialog.setContentView(view);
            reusDialog.showDialog();
        }
    }

    public final View createListenTipView(Activity activity, ReusableDialog mReusDialog) {
        // Inflated without a parent; setContentView on the dialog attaches it.
        final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);

        final View ll_pop_main = view.findViewById(R.id.ll_pop_main);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        final TextView tv_renew = view.findViewById(R.id.tv_renew);
        final View imageClose = view.findViewById(R.id.iv_close);

        final String content1 = app.common.ResourceUtils.getString(R.string.text_one_btn_play_list_conm_dialog);

        ll_pop_main.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
        tv_title.setText(content1);
        tv_renew.setText(R.string.member_join_tip);

        // The renew text opens the membership link, and the close icon only dismisses the dialog.
        tv_renew.setOnClickListener(v -> openVipLink(activity, mReusDialog, v));
        imageClose.setOnClickListener(v -> dismissDialog(mReusDialog, v));
        return view;
    }

    public static void openVipLink(Activity activity, ReusableDialog mReusDialog, View view) {
        // The link is read from saved preferences under "vip_link"; when it is empty nothing
        // opens, but the dialog is dismissed either way.
        final String link = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(link)) {
            WebViewHelper.openNativeUrl(activity, link);
        }
        mReusDialog.dismissDialog();
    }

    /**
     * Fixed header shown when page 1 comes back empty; its layout is static, so bind has nothing
     * to fill.
     */
    public class EmptyItemAdapter implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            // attachToRoot is false so that the adapter, not the inflater, adds the view to the
            // list.
            return LayoutInflater.from(PlayTableListActivity.this).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * Fixed footer shown once the last page is reached; like the empty view, it needs no binding.
     */
    public class FooterItemAdapter implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(PlayTableListActivity.this).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
