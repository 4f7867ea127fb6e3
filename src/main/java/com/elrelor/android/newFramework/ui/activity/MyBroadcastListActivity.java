/*
 * Lists the user's broadcast subscriptions in a pull-to-refresh RecyclerView with loading, content
 * and error states, and plays or opens broadcasts in response to bus events. Every load path
 * (first show, pull-down, load-more, error reload and update events) makes the same presenter
 * call, removeBroadcastSub(0). showBroadcastSubs or showBroadcastError then settle the refresh
 * controls and the state layout. instanceCode holds this object's hashCode from initData; the play
 * handler and the step that opens a new broadcast skip events carrying another instance's code.
 * processLogic opens both bus subscriptions and onDestroy ends them. It also builds a listen-tip
 * dialog that links to a membership page read from preferences.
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

import app.adapter.BroadcastAdapter2;
import app.common.EmptyUtils;
import app.common.ResourceUtils;
import app.contract.BroadcastSubContract;
import app.presenter.BroadcastPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.router.WebViewHelper;
import app.ui.list.BaseRecyclerAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.BroacastUpdateBean;
import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.model.bean.PlayData;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.ui.dialog.CreateBoradcastDialog;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.gyf.immersionbar.ImmersionBar;

@SuppressLint("NonConstantResourceId")
public class MyBroadcastListActivity extends BaseMVPActivity<BroadcastSubContract.Presenter> implements BroadcastSubContract.View2 {
    /**
     * Live subscription to play-list listen events, kept so processLogic can replace it and
     * onDestroy can end it.
     */
    public Subscription playEventSubscription;

    /**
     * Live subscription to broadcast update events, handled the same way as the listen
     * subscription.
     */
    public Subscription updateSubscription;

    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    public CreateBoradcastDialog createDialog;
    /**
     * Compared with the code carried by incoming events; it stays 0 until initData runs, so
     * earlier events match only a code of 0.
     */
    public int instanceCode;

    /**
     * Opens the link stored under "vip_link" when one is set, and dismisses the dialog either way,
     * so the tap always closes it.
     */
    public static void onVipLinkClick(Activity activity, ReusableDialog dialog, View v) {
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if(!TextUtils.isEmpty(vipLink)){
            WebViewHelper.openNativeUrl(activity, vipLink);
        }
        dialog.dismissDialog();
    }

    /**
     * Inflates the footer layout with attachToRoot false, leaving attachment to the RecyclerView;
     * bind has nothing to update.
     */
    public class FooterViewFactory implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(MyBroadcastListActivity.this).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {
        }
    }

    /**
     * Same pattern as the footer factory, for the empty-view layout.
     */
    public class EmptyViewFactory implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(MyBroadcastListActivity.this).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {
        }
    }
    /**
     * Reload from the error state; it is skipped when views are not yet bound or the activity is
     * destroyed.
     */
    private void reloadBroadcasts() {
        if (stateLayout!=null){
            if (!isDestroyed()) {
                mPresenter.removeBroadcastSub(0);
            }
        }
    }

    /**
     * Acts only on a non-null event that has a play id, carries this instance's code and has
     * position "2". For such an event it asks the presenter to load that broadcast by its play id.
     */
    private void handlePlayEvent(PlayData playData) {
        if (isDestroyed()) {
            return;
        }
        if (playData == null || TextUtils.isEmpty(playData.getPlayId())) {
            return;
        }
        if (instanceCode != playData.getCode()) {//只处理发给本实例的事件
            return;
        }
        String flag = playData.getPosition();
        if (mPresenter != null && TextUtils.equals("2", flag)) {
            mPresenter.loadBroadcastSub(playData.getPlayId());
        }
    }

    /**
     * Every update that passes isValidUpdate reloads the list, whichever instance sent it. Only a
     * newly created broadcast with this instance's code and a non-empty id also opens its detail
     * page, and not once the screen is finishing or destroyed.
     */
    private void handleBroadcastUpdate(BroacastUpdateBean broacastUpdateBean) {
        mPresenter.removeBroadcastSub(0);
        if (broacastUpdateBean.isNewCreate() && instanceCode == broacastUpdateBean.getCode()) {
            if (EmptyUtils.isEmptyObject(this)) {
                return;
            }
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (TextUtils.isEmpty(broacastUpdateBean.getBroadcastId())) {
                return;
            }
            PlayTableDetailActivity.startActivity2(this, broacastUpdateBean.getBroadcastId());

        }
    }

    public SmartRefreshLayout refreshLayout;
    public BroadcastAdapter2 broadcastAdapter;
    public RecyclerView listView;
    public MyStateLayout stateLayout;
    public ImageView backButton;
    public View systemBar;
    public FooterViewFactory footerFactory;
    public EmptyViewFactory emptyFactory;

    public static void launchPage(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        context.startActivity(new Intent(context, MyBroadcastListActivity.class));
    }

    @Override
    public String getLinkUrl() {
        return "bramevio://broadcastlists";
    }

    @Override
    public void initClick() {
        super.initClick();
        // ClickDebouncer drops rapid repeat taps so finish is requested once.
        backButton.setOnClickListener(v->{
            if (ClickDebouncer.isFastClick()){
                return;
            }
            finish();
        });
        // Pull-down and load-more both reload the whole list.
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
        stateLayout.setOnReloadingListener(() -> reloadBroadcasts());
    }

    @Override
    public void initData(Bundle data) {
        super.initData(data);
        applyStatusBarStyle();
        systemBar.getLayoutParams().height = getStatusBarHeight();
        String channelId = getIntent().getStringExtra("listType");
        EventTracker.getInstance().trackHotListExposure(channelId);
        instanceCode = hashCode();//更新界面的Activity实例
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_broadcast_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.refresh);
        listView = findViewById(R.id.list_rv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        // Load-more stays off, and showBroadcastSubs replaces the list each time rather than
        // appending pages.
        refreshLayout.setEnableLoadMore(false);
        // Starts the refresh header below the status bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());
        broadcastAdapter = new BroadcastAdapter2(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(broadcastAdapter);
        stateLayout.showLoading();
        mPresenter.removeBroadcastSub(0);
    }

    @Override
    public void onDestroy() {
        // Both bus subscriptions are ended before super.onDestroy so no handler runs on a
        // destroyed activity; the fields are nulled to drop the references.
        if (playEventSubscription != null && !playEventSubscription.isUnsubscribed()) {
            playEventSubscription.unsubscribe();
        }
        playEventSubscription = null;

        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        updateSubscription = null;
        // A failure while dismissing the dialog is printed, so teardown still reaches
        // super.onDestroy.
        try {
            if (createDialog != null && createDialog.isShowing()) {
                createDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 订阅播单收听事件与播单更新事件
     */
    @Override
    public void processLogic() {
        super.processLogic();
        // Any earlier subscription is ended first so a repeated processLogic call does not deliver
        // each event twice.
        if (playEventSubscription != null && !playEventSubscription.isUnsubscribed()) {
            playEventSubscription.unsubscribe();
        }
        // Subscribed on the IO scheduler and handled on the main thread. An exception thrown in
        // the handler is printed with this tag and, as with any RxJava error, ends the
        // subscription.
        playEventSubscription = RxBus.getDefault().receiveEvent(PlayData.class, "event_search_play_list_listen")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handlePlayEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSearchPlayListListen-"));
        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        // The filter keeps empty beans away from handleBroadcastUpdate.
        updateSubscription = RxBus.getDefault().receiveEvent(BroacastUpdateBean.class, "event_update_broadcast").observeOn(AndroidSchedulers.mainThread())
                .filter(broacastUpdateBean -> isValidUpdate(broacastUpdateBean))
                .doOnNext(this::handleBroadcastUpdate)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_UPDATE_BROADCAST"));
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        // Reapplies the status bar style after a day/night switch.
        applyStatusBarStyle();
    }

    public final void applyStatusBarStyle() {
        // Both branches set an opaque status bar using the same colour resource; any exception
        // from ImmersionBar is printed and ignored.
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0F)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0F)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BroadcastSubContract.Presenter bindPresenter() {
        return new BroadcastPresenter();
    }

    /**
     * 我的收听界面弹窗提示
     * @param activity 主 activity
     */
    public void showListenTipDialog(Activity activity) {
        // The tip is shown only on a live, resumed activity that provides a reusable dialog.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        ReusableDialog reusableDialog = null;
        boolean isResume = true;
        // Resume state and dialog come from whichever of the three base classes the activity
        // extends. Any other activity keeps isResume true but leaves the dialog null, so nothing
        // is shown.
        if (activity instanceof BaseActivity) {
            isResume = ((BaseActivity) activity).isResume();
            reusableDialog = ((BaseActivity) activity).getReusDialog();
        } else if (activity instanceof BaseCommonVMActivity) {
            isResume = !((BaseCommonVMActivity) activity).isPaused();
            reusableDialog = ((BaseCommonVMActivity) activity).getReusDialog();
        } else if (activity instanceof BasePlayerVMActivity) {
            isResume = !((BasePlayerVMActivity) activity).isPaused();
            reusableDialog = ((BasePlayerVMActivity) activity).getReusDialog();
        }

        if (!isResume) {
            return;
        }

        if (reusableDialog == null) {
            return;
        }
        if (EmptyUtils.isEmptyObject(activity) || activity.isDestroyed()) {
            return;
        }
        reusableDialog.setContentView(createListenTipView(activity, reusableDialog));
        reusableDialog.showDialog();

    }

    public static void onCloseClick(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    /**
     * 播放列表提示
     * @param activity  主 activity
     * @param dialog    弹窗
     * @return          View
     */
    public final View createListenTipView(Activity activity, ReusableDialog dialog) {
        // Inflated with a null parent because the view becomes dialog content; the renew text
        // opens the membership link and the close icon only dismisses.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);
        View llPopMain = view.findViewById(R.id.ll_pop_main);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvRenew = view.findViewById(R.id.tv_renew);
        View ivClose = view.findViewById(R.id.iv_close);
        String content = ResourceUtils.getString(R.string.text_one_btn_play_list_conm_dialog);
        llPopMain.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
        tvTitle.setText(content);
        tvRenew.setText(R.string.member_join_tip);
        tvRenew.setOnClickListener(v -> onVipLinkClick(activity, dialog, v));
        ivClose.setOnClickListener(v -> onCloseClick(dialog, v));
        return view;
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void showBroadcastError(Throwable throwable) {
        if ((throwable instanceof ConnectException ||
                throwable instanceof UnknownHostException || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("No address associated with hostname")))) {
            if (!isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Every error, connection-related or not, stops any running refresh or load-more animation
        // and shows the error state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void showBroadcastSubs(List<BroadcastSubItem> items, int currentPage, int recordCount) {
        // The whole adapter content is replaced by items; currentPage and recordCount are not read
        // here.
        broadcastAdapter.replaceItems(items);
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showBroadcastMessageError(Throwable throwable, String broadcastId) {
        // This error callback still sends the broadcast to the music service, with article id "0"
        // in place of a current part id. The other fields match showBroadcastDetail's bundle.
        Bundle bundle = new Bundle();
        bundle.putString("content_id", broadcastId);
        bundle.putString("article_id", "0");
        bundle.putBoolean("playTotal", true);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void showBroadcastDetail(PlayDetailBean playDetailBean) {
        // Playback starts only when the detail has both a broadcast id and a current part id; the
        // command asks MusicManager to play from that part.
        PlayDetailBean.DataBean info = playDetailBean.getData();
        if (info == null) {
            return;
        }
        String broadcastId = info.getBroadcastId();
        String currentPartId = info.getCurrentPartId();
        if ((TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(currentPartId))) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content_id", broadcastId);
        bundle.putString("article_id", currentPartId);
        bundle.putBoolean("playTotal", true);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        mPresenter.removeBroadcastSub(0);
    }

    private void onLoadMoreRequested(RefreshLayout refreshLayout) {
        mPresenter.removeBroadcastSub(0);
    }

    public void showCreateDialog() {
        // Each call creates a new dialog and replaces the reference, so onDestroy can dismiss only
        // the most recent one.
        createDialog = new CreateBoradcastDialog(this);
        createDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Used as the update-stream filter; it yields false for any bean that EmptyUtils treats as
     * empty.
     */
    public static Boolean isValidUpdate(BroacastUpdateBean broacastUpdateBean) {
        return !EmptyUtils.isEmptyObject(broacastUpdateBean);
    }
}
