/*
 * Shows either the user's created playlists or bought playlists, chosen by the listType intent
 * extra, in a pull-to-refresh list fed by a BroadcastPresenter2. initData picks the type and hands
 * it to the presenter, and initWidget shows the loading state and requests the first page. Each
 * page arrives in showBroadcastSubs, which replaces or appends items and decides whether load-more
 * stays on. processLogic subscribes to two RxBus events: search-play events that can trigger
 * loadBroadcastSub, and, for created lists only, update events that reload the list and may open a
 * newly created playlist. onDestroy ends both subscriptions and closes the create dialog.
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.presenter.BroadcastPresenter2;

import app.contract.BroadcastSubContract;

import app.adapter.BroadcastAdapter2;

import app.common.EmptyUtils;


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 创建的播单列表
 */
@SuppressLint("NonConstantResourceId")
public class MyCreatedBroadcastActivity extends BaseMVPActivity<BroadcastSubContract.Presenter> implements BroadcastSubContract.View2 {

   /**
    * Intent extra key read in initData; startWithListType writes it.
    */
   public static final String listTypeKey = "listType";
    public BroadcastAdapter2 adapter;

    public FooterViewCreator footerViewCreator;
    public EmptyViewCreator emptyViewCreator;

    public View systemBar;

    public ImageView backButton;

    public TextView titleView;

    public MyStateLayout stateLayout;

    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public TextView createButton;

    /**
     * True only for the user_buy_broadcast type; it hides the create button and skips both the
     * update-event subscription and the create dialog.
     */
    public boolean isBuyList;

    /**
     * Kept so processLogic can drop an older subscription before subscribing again, and so
     * onDestroy can end it.
     */
    public Subscription searchSubscription;

    public Subscription updateSubscription;

    public int instanceCode;

    /**
     * Current list page. onRefresh and onReload reset it to 1, onLoadMore increments it before
     * requesting, and showBroadcastSubs overwrites it with the page the result reports.
     */
    public int page;

    public CreateBoradcastDialog createDialog;

    @Override
    public BroadcastSubContract.Presenter bindPresenter() {
        return new BroadcastPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_created_broadcast;
    }

    @Override
    public String getLinkUrl() {
        return "exampleapp://broadcastlists";
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = (ImageView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.tv_title);
        stateLayout = (MyStateLayout) findViewById(R.id.state_layout);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.list_rv);
        createButton = (TextView) findViewById(R.id.tv_create);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until showBroadcastSubs learns that more pages exist.
        refreshLayout.setEnableLoadMore(false);

        // Offsets the refresh header start by the status-bar height, matching the system_bar
        // spacer sized in initData.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());
        adapter = new BroadcastAdapter2(this);
        adapter.setEditable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The loading view stays until showBroadcastSubs shows content or an error callback shows
        // the error view. page still holds the int default 0 here unless it was set earlier, so
        // the first request goes out with 0.
        stateLayout.showLoading();
        mPresenter.removeBroadcastSub(page);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        applyStatusBarStyle();
        this.systemBar.getLayoutParams().height = getStatusBarHeight();

        String broadcastType;
        Intent intent = getIntent();
        // A missing or empty extra falls back to the created-list type, so
        // startWithListType(context, null) shows created lists.
        broadcastType = intent.getStringExtra(listTypeKey);
        if (TextUtils.isEmpty(broadcastType)) {
            broadcastType = "user_broadcast";
        }
        isBuyList = TextUtils.equals(broadcastType, "user_buy_broadcast");
        // The type is only forwarded when the presenter is the concrete BroadcastPresenter2, which
        // is what bindPresenter returns.
        if (this.mPresenter instanceof BroadcastPresenter2) {
            ((BroadcastPresenter2) this.mPresenter).setBroadcastType(broadcastType);
        }

        titleView.setText(isBuyList ? "已购播单" : "播单列表");
        createButton.setVisibility(isBuyList ? View.GONE : View.VISIBLE);
        if (!isBuyList) createButton.setText("创建");
        EventTracker.getInstance().trackHotListExposure(broadcastType);
        // Events carry this code so that only the screen that raised them reacts
        instanceCode = this.hashCode();
    }

    /**
     * Sets the status bar colour at full opacity through ImmersionBar, and runs from initData and
     * again on each day/night mode change. Any exception from the library is printed and ignored
     * so the screen still opens.
     */
    public final void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                com.gyf.immersionbar.ImmersionBar.with(this)
                            .statusBarColor(R.color.color_FFFFFF_1E2023)
                            .statusBarAlpha(1f)
                            .init();
            } else {
                com.gyf.immersionbar.ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();

        // Unsubscribing first keeps a repeated processLogic call from leaving two live listeners.
        if (this.searchSubscription != null && !this.searchSubscription.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
        }
        // Search-play events are handled on the main thread by onPlayDataReceived. Errors are only
        // logged, and after an error this RxJava subscription is finished and receives no more
        // events.
        this.searchSubscription = RxBus.getDefault().receiveEvent(PlayData.class, "event_search_play_list_listen").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onPlayDataReceived).subscribe(Actions.empty(), RxActions.printThrowable("-eventSearchPlayListListen-"));

        if (!isBuyList) {
            if (this.updateSubscription != null && !this.updateSubscription.isUnsubscribed()) {
                this.updateSubscription.unsubscribe();
            }

            // Only created lists listen for updates; isBroadcastValid drops null or empty update
            // events before onBroadcastUpdated runs.
            this.updateSubscription = RxBus.getDefault().receiveEvent(BroacastUpdateBean.class, "event_update_broadcast").observeOn(AndroidSchedulers.mainThread()).filter(MyCreatedBroadcastActivity::isBroadcastValid).doOnNext(this::onBroadcastUpdated).subscribe(Actions.empty(), RxActions.printThrowable("EVENT_UPDATE_BROADCAST"));
        }
    }

    /**
     * Filter predicate: true when EmptyUtils reports the event object as non-empty.
     */
    public static Boolean isBroadcastValid(BroacastUpdateBean bean) {
        return !EmptyUtils.isEmptyObject(bean);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        stateLayout.setOnReloadingListener(this::onReload);
        createButton.setOnClickListener(this::onCreateClick);
    }

    /**
     * Close handler for the listen-tip dialog; the view argument is unused and only fits the
     * click-listener shape.
     */
    public static void dismissDialog(ReusableDialog dialog, View view) {
        dialog.dismissDialog();
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void complete() {

    }

    /**
     * Fixed adapter row that inflates the home footer layout; bind leaves it unchanged.
     */
    public class FooterViewCreator implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup viewGroup) {
            return LayoutInflater.from(MyCreatedBroadcastActivity.this).inflate(R.layout.item_home_footer, viewGroup, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * Fixed adapter row that inflates the centred empty layout; bind leaves it unchanged.
     */
    public class EmptyViewCreator implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup viewGroup) {
            return LayoutInflater.from(MyCreatedBroadcastActivity.this)
                    .inflate(R.layout.item_center_empty, viewGroup, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * A page of 1 is a fresh load: the items are replaced by data, or cleared when data is null or
     * empty, and load-more is on only while page < totlesize, so totlesize acts as a page count. A
     * page above 1 appends. For example, with 20 items shown and 20 more for page 2 of 3, the new
     * rows land at positions 20-39, those 20 rows are notified with a payload, and load-more stays
     * on; page 3 of 3 turns it off. A page of 0 or less leaves the items alone.
     */
    @Override
    public void showBroadcastSubs(List<BroadcastSubItem> data, int page,int totlesize) {
        this.page = page;
        if (this.page == 1) {
            if (data != null && data.size() != 0) {
                adapter.clearItems();
                adapter.replaceItems(data);
                if (page >= totlesize) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                adapter.clearItems();
                refreshLayout.setEnableLoadMore(false);
            }
        } else if(page>1){
            int prevSize = adapter.getItemCount();
            int newDataSize = data.size();
            adapter.appendItems(data);
            adapter.notifyItemRangeChanged(prevSize, newDataSize, "notify");
            if (page >= totlesize) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // A reported page of 0 is stored as 1, so the next onLoadMore asks for page 2.
        this.page = page == 0 ? 1 : page;
        // Both finish calls run for every result, so whichever gesture started the request has its
        // spinner stopped.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void onRefresh(RefreshLayout event) {
        page = 1;
        mPresenter.removeBroadcastSub(page);
    }

    private void onLoadMore(RefreshLayout event) {
        // page is advanced before the request; showBroadcastSubs then stores whatever page the
        // result reports.
        page++;
        mPresenter.removeBroadcastSub(page);
    }

    private void onReload() {
        // Reloading from the error view is ignored once the activity is destroyed.
        if (stateLayout == null || isDestroyed()) return;
        page = 1;
        mPresenter.removeBroadcastSub(page);
    }

    private void onCreateClick(View view) {
        if (isBuyList) return;
        showCreateDialog();
    }

    /**
     * Shows the reusable listen-tip dialog on the given activity only while that activity is in
     * the foreground. The foreground flag and the dialog come from whichever of the three base
     * activity types it extends. An activity of any other type keeps the flag true but has no
     * dialog, so nothing is shown.
     */
    public void showListenTipDialog(Activity activity) {
        if (activity == null || activity.isDestroyed()) return;
        ReusableDialog reusDialog = null;
        boolean isBaseResume = true;
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity =
                    (BaseActivity) activity;
            isBaseResume = baseActivity.isResume();
            reusDialog = baseActivity.getReusDialog();
        } else if (activity instanceof BaseCommonVMActivity) {
            BaseCommonVMActivity baseActivity = (BaseCommonVMActivity) activity;
            isBaseResume = !baseActivity.isPaused();
            reusDialog = baseActivity.getReusDialog();
        } else if (activity instanceof BasePlayerVMActivity) {
            BasePlayerVMActivity baseActivity = (BasePlayerVMActivity) activity;
            isBaseResume = !baseActivity.isPaused();
            reusDialog = baseActivity.getReusDialog();
        }
        if (!isBaseResume) return;
        if (reusDialog == null) return;
        // Repeats the destroyed check after the lookup, before attaching content and showing the
        // dialog.
        if (!EmptyUtils.isEmptyObject(activity) && !activity.isDestroyed()) {
            final ReusableDialog finalReusDialog = reusDialog;
            reusDialog.setContentView(this.createListenTipView(activity, finalReusDialog));
            reusDialog.showDialog();
        }
    }

    /**
     * Builds the dialog body: it sets the title text and background, turns the right button into
     * the membership link, and wires the close icon to dismiss the same dialog.
     */
    public final View createListenTipView(Activity activity, ReusableDialog dialog) {
        View contentView = LayoutInflater
                .from(activity)
                .inflate(R.layout.dialog_listen_tip, (ViewGroup) null);
        View llPopMain = contentView.findViewById(R.id.ll_pop_main);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView rightBtn = (TextView) contentView.findViewById(R.id.tv_renew);
        View iv_close = contentView.findViewById(R.id.iv_close);
        String titleTxt =
                app.common.ResourceUtils.getString(R.string.text_one_btn_play_list_conm_dialog);
        llPopMain.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
        tvTitle.setText(titleTxt);
        rightBtn.setText(R.string.member_join_tip);
        rightBtn.setOnClickListener((view) -> {
            onVipLinkClick(activity, dialog, view);
        });
        iv_close.setOnClickListener((view) -> {
            dismissDialog(dialog, view);
        });
        return contentView;
    }

    /**
     * Opens the stored vip_link through WebViewHelper when it is non-empty, and dismisses the
     * dialog either way.
     */
    public static void onVipLinkClick(Activity activity, ReusableDialog dialog, View view) {
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vipLink)) {
            WebViewHelper.openNativeUrl(activity, vipLink);
        }

        dialog.dismissDialog();
    }

    @Override
    public void showBroadcastError(Throwable throwable) {
        // Connection failures, unknown hosts and the resolver message about hostnames count as
        // network errors, and for these both refresh and load-more are re-enabled so the user can
        // retry. Every error, network or not, then stops both spinners and shows the error view.
        if ((throwable instanceof ConnectException || throwable instanceof UnknownHostException || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("No address associated with hostname"))) && !isDestroyed()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        stateLayout.showError();
    }

    @Override
    public void showBroadcastMessageError(Throwable throwable, String broadcastId) {
        // Starts playback of the whole broadcast with article id "0", using the same
        // send_play_audio command and bundle keys as showBroadcastDetail.
        Bundle bundle = new Bundle();
        String broadId = broadcastId;
        String sectionId= "0";
        bundle.putString("content_id", broadId);
        bundle.putString("article_id", sectionId);
        bundle.putBoolean("playTotal", true);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void showBroadcastDetail(PlayDetailBean broadcastItemBean) {
        PlayDetailBean.DataBean responseDetail = broadcastItemBean.getData();
        // Playback needs both the broadcast id and its current part id; if the data is missing or
        // either id is empty, nothing is sent.
        if (responseDetail == null) return;
        String broadcastId = responseDetail.getBroadcastId();
        String currentPartId = responseDetail.getCurrentPartId();
        if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(currentPartId)) {
            return;
        }
        Bundle bundle = new Bundle();
        String broadId;
        String sectionId;
        String currentId2=currentPartId;
            broadId=broadcastId;
            sectionId=currentId2;
        bundle.putString("content_id", broadId);
        bundle.putString("article_id", sectionId);
        bundle.putBoolean("playTotal", true);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are ended and nulled so no RxBus event reaches the destroyed screen.
        if (this.searchSubscription != null && !this.searchSubscription.isUnsubscribed()) {
            this.searchSubscription.unsubscribe();
        }
        this.searchSubscription = null;

        if (this.updateSubscription != null && !this.updateSubscription.isUnsubscribed()) {
            this.updateSubscription.unsubscribe();
        }
        this.updateSubscription = null;

        // Any exception while dismissing is printed, so super.onDestroy still runs.
        try {
            if (this.createDialog != null && this.createDialog.isShowing()) {
                this.createDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        // Reapplies the status bar colours after the base class switches mode.
        applyStatusBarStyle();
    }

    /**
     * Destroyed screens ignore search-play events. Otherwise an event is acted on only if it
     * carries a play id, was raised by this instance (matching code) and has position "2"; the
     * presenter is then asked to load that play id.
     */
    private void onPlayDataReceived(PlayData eventWIrapper) {
        if (this.isDestroyed()) {
            return;
        }
        if (eventWIrapper == null || TextUtils.isEmpty(eventWIrapper.getPlayId())) {
            return;
        }
        if (this.instanceCode != eventWIrapper.getCode()) {
            return;
        }

        String storyId = eventWIrapper.getPosition();
        if (this.mPresenter != null && TextUtils.equals("2", storyId)) {
            this.mPresenter.loadBroadcastSub(eventWIrapper.getPlayId());
        }
    }

    /**
     * Every valid update event reloads the list with page 0, and this happens before the
     * new-create and instance checks. After that, only a newly created list raised by this
     * instance, with a non-empty broadcast id, opens its detail page.
     */
    private void onBroadcastUpdated(BroacastUpdateBean eventWIrapper) {
        this.mPresenter.removeBroadcastSub(0);

        if(!eventWIrapper.isNewCreate()) return;
        if(instanceCode!=eventWIrapper.getCode()) return;

        if (EmptyUtils.isEmptyObject(this)) {
            return;
        }
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if(TextUtils.isEmpty(eventWIrapper.getBroadcastId())){
            return;
        }

        PlayTableDetailActivity.startActivity2(MyCreatedBroadcastActivity.this,eventWIrapper.getBroadcastId());

    }

    /**
     * Creates a new dialog on each call and keeps the latest one so onDestroy can dismiss it.
     */
    public void showCreateDialog(){
        if(isBuyList) return;
        createDialog = new CreateBoradcastDialog(this);
        createDialog.show();
    }

    /**
     * Does nothing for a null context or for an activity that is finishing or destroyed. Other
     * contexts start the screen with the given list type.
     */
    public static void startWithListType(Context context, String listType) {
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) return;
        }
        Intent intent = new Intent(context, MyCreatedBroadcastActivity.class);
        intent.putExtra(listTypeKey, listType);
        context.startActivity(intent);
    }

    public static void startUserBroadcasts(Context context) {
        startWithListType(context, "user_broadcast");
    }
}
