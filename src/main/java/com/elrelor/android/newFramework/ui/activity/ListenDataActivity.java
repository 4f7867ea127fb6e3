/*
 * Shows the user's listening statistics: a header with avatar, member flag, total listening time
 * and item count, and below it a paged list of listened items. The presenter is asked for page 1
 * at the end of initWidget and answers through showListenDetail for the header and through
 * showListenList or showListenFailure for the list. Two SmartRefreshLayouts split the gestures:
 * justRefreshLayout only pulls to refresh and refreshLayout only loads more, and currentPage,
 * totalPages, isRequesting and isLoadingMore are shared between the callbacks so requests do not
 * overlap. Scrolling the app bar updates scrollRatio, which fades in the toolbar and title and
 * tints the icons. The share button builds a bottom dialog from userData and the adapter's current
 * list.
 */
package com.elrelor.android.newFramework.ui.activity;

import com.gyf.immersionbar.ImmersionBar;
import app.router.WebViewHelper;
import app.share3.ListenShareDialog;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.NetworkUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.skinviews.SkinnableClassicsFooter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.ui.activity.SkinActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.presenter.ListenPresenter;

import app.contract.ListenContract;
import app.contract.ListenViewUtil;

import app.adapter.ListenDataAdapter;

import app.common.AppUtils;
import app.common.ResourceUtils;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

@SuppressLint("NonConstantResourceId")
public class ListenDataActivity extends BaseMVPActivity<ListenContract.Presenter>
        implements ListenContract.View2 {
    /**
     * Page requested by the first load and by reloadData; only reloadData writes it, always
     * setting it back to 1.
     */
    public int startPage = 1;
    /**
     * Page most recently delivered: showListenList sets it from the response, onRefresh sets it to
     * 1, and onLoadMore asks for currentPage + 1.
     */
    public int currentPage = 1;
    /**
     * True while a first-page request from a refresh or reload is in flight. showListenList and
     * showListenFailure clear it, and while it is set onLoadMore refuses to start.
     */
    public boolean isRequesting = false;
    /**
     * Page count from the last response; once currentPage reaches it, load-more is turned off.
     */
    public int totalPages = 1;
    public boolean isLoadingMore = false;//是否在加载更多数据
    public int listenCount = 0;//听视频的个数
    /**
     * App bar collapse fraction, 0 when fully expanded and 1 when fully collapsed; drives the
     * toolbar alpha and the icon tint.
     */
    public float scrollRatio;
    /**
     * Kept between share clicks so a dialog that is showing can be refilled rather than stacked.
     */
    public CommonBottomShareDialog shareDialog;

    /**
     * Outer layout used only for pull-to-refresh, which resets the list to page 1.
     */
    public SmartRefreshLayout justRefreshLayout;
    /**
     * Inner layout used only for load-more; initWidget disables its own refresh.
     */
    public SmartRefreshLayout refreshLayout;
    public AppBarLayout appBarLayout;
    public ImageView iv_cover;
    public ImageView iv_masker;
    public TextView tv_name;
    public ShadowImageView iv_member_flag;
    public ImageView iv_head;
    public Toolbar toolbar;
    public View system_bar;
    public TextView title;
    public ImageView back;

    public TextView tv_listen_total_tip;
    public TextView tv_hour;
    public TextView tv_minute;
    public Group gp_hour;
    public Group gp_minute;
    public TextView tv_content_tip;
    public Group gp_content;
    public TextView tv_watch_out_all;

    public RecyclerView recyclerView;
    public MyStateLayout state_layout;
    public ImageView state_layout_back;
    public ImageView share;
    public TextView tv_bottom;

    @Override
    public void showListenCount(int listenCount) {

    }

    @Override
    public void showListenStart() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showListenSaved() {

    }

    @Override
    public void showListenFailure(Throwable e) {
        // Both layouts are stopped and re-enabled so the user can retry, whichever gesture started
        // the failed request.
        if (null != refreshLayout && !isDestroyed()) {
            justRefreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            justRefreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        // Only connection and host-resolution failures switch to the error page with its back
        // button; any other error keeps the content already shown.
        if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))
        ) {
            state_layout_back.setVisibility(View.VISIBLE);
            state_layout.showError();
        }
        isRequesting = false;
        isLoadingMore = false;
    }

    @Override
    public void setDayNightMode(int mode) {
        // Reapplies the toolbar colours after the mode change, because tintIcons picks its colours
        // from the night flag.
        super.setDayNightMode(mode);
        updateToolbarColors();
    }

    @Override
    public void showListenEmpty() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showListenDone() {

    }

    @Override
    public void showListenRefresh() {

    }

    @Override
    public void showListenCleared() {

    }

    @Override
    public void showListenFollow(boolean followed) {

    }

    @Override
    public void showListenToggle(boolean liked) {

    }

    @Override
    public void showListenUpdated(ListenUserDataEntity userDataEntity, ListenDataBean listenDataBean, int count) {

    }

    @Override
    public void showListenError(Exception e) {
        // Shows the error page without touching the refresh layouts or the request flags.
        state_layout.showError();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showListenDetail(ListenUserDataEntity userDataEntity, ListenDataBean listenDataBean, int listenTimeInt) {
        // Fills the header. The third argument is stored as listenCount, while the total time is
        // read from the entity itself.
        String avatarUrl = userDataEntity.getAvatarUrl();
        this.userData = userDataEntity;
        this.listenCount = listenTimeInt;
        // With no listened items there is nothing to share, so the share icon is removed and the
        // mask over the cover is hidden.
        share.setVisibility(listenCount == 0 ? View.GONE : View.VISIBLE);
        iv_masker.setVisibility(listenCount == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_name.setText(userDataEntity.getNickname());
        if (!TextUtils.isEmpty(avatarUrl)) {
            GlideHelper.displayDrawable(this, iv_head, avatarUrl,
                    RequestOptions.bitmapTransform(new CircleCrop()));
        } else {
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.ic_default_avatar))
                    .apply(new RequestOptions().centerCrop())
                    .into(iv_head);
        }
        // A non-empty member type shows the flag: "lixiangjia" gets the full flag image and any
        // other type gets the other image. An empty type hides the flag.
        if (userData != null && !TextUtils.isEmpty(userData.getVipType())) {
            if (TextUtils.equals("lixiangjia", userData.getVipType())) {
                iv_member_flag.setImageResource(R.drawable.ic_vip_flag_total);
                iv_member_flag.setNotShadow(true);
            } else {
                iv_member_flag.setImageResource(R.drawable.ic_vip_flag_not_total);
                iv_member_flag.setNotShadow(true);
            }
            iv_member_flag.setVisibility(View.VISIBLE);
        } else {
            iv_member_flag.setVisibility(View.GONE);
        }
        // The value is handled as seconds: it is divided by 60 for minutes and by 3600 for hours.
        int listenTime = userDataEntity.getListenTimeInt();
        if (listenCount > 0) {
            //有听视频时的总时长
            ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
            layoutParams.height = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_175);
            iv_cover.setImageResource(0);
            iv_cover.setLayoutParams(layoutParams);
            tv_content_tip.setText(String.valueOf(listenCount));
            tv_watch_out_all.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.GONE);
            gp_content.setVisibility(View.VISIBLE);
            //有听视频时的总时长
            int minuteSeconds = listenTime % 60 <= 0 ? 0 : 1;
            int minuteTime = (listenTime / 60) % 60;
            int hourTime = listenTime / 3600;
            minuteTime += minuteSeconds;
            // Rounding can push the minutes to 60, which is carried into the hours. For 3599 s the
            // minutes become 59 + 1 = 60, and the result is 1 hour with the minute group hidden.
            if (minuteTime == 60) {
                hourTime++;
                minuteTime = 0;
            }
            tv_listen_total_tip.setText("在示例应用收听了");
            // Below one hour only the minutes are shown, for example 30 s shows 1 minute. At least
            // one whole hour shows the hour group and adds minutes only when they are non-zero.
            if (hourTime == 0) {
                gp_hour.setVisibility(View.GONE);
                tv_minute.setText(String.valueOf(minuteTime));
                gp_minute.setVisibility(View.VISIBLE);
            } else {
                gp_hour.setVisibility(View.VISIBLE);
                if (minuteTime == 0) {
                    gp_minute.setVisibility(View.GONE);
                    tv_hour.setText(String.valueOf(hourTime));
                    tv_minute.setText("");
                } else {
                    gp_minute.setVisibility(View.VISIBLE);
                    tv_hour.setText(String.valueOf(hourTime));
                    tv_minute.setText(String.valueOf(minuteTime));
                }
            }
            // The cover is loaded after its height has been set to the shorter value; the
            // placeholder colour fills it until the image arrives.
            GlideHelper.displayDrawable(this, iv_cover, listenDataBean.getBackgroundImg(),
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(R.color.color_bg_EDEDED)
            );
        } else {
            //无听视频时的总时长
            ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
            // With no listens the cover is taller and shows a fixed mask drawable; the ranking
            // link and the bottom tip invite the user to start listening.
            layoutParams.height = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_210);
            iv_cover.setLayoutParams(layoutParams);
            tv_listen_total_tip.setText("你还没有收听过任何节目，\n期待在文字与声音中和你相遇");
            gp_hour.setVisibility(View.GONE);
            gp_minute.setVisibility(View.GONE);
            gp_content.setVisibility(View.GONE);
            iv_cover.setImageResource(R.drawable.shape_listen_none_masker);
            tv_watch_out_all.setVisibility(View.VISIBLE);
            tv_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_data;
    }

    @Override
    public ListenContract.Presenter bindPresenter() {
        return new ListenPresenter();
    }

    public ListenUserDataEntity userData;
    public ListenDataAdapter adapter;

    /**
     * NEW_TASK lets callers start this screen from a context that is not an Activity.
     */
    public static void launch(Context context) {
        Intent starter = new Intent(context, ListenDataActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses a dark status-bar font and sizes the system_bar spacer to the status-bar height so
        // the toolbar sits below the status bar.
        super.initData(savedInstanceState);
        setSupportActionBar(toolbar);
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        ImmersionBar led = statusBarHelper.statusBarDarkFont(true);
        led.init();
        ViewGroup.LayoutParams params = system_bar.getLayoutParams();
        params.height = getStatusBarHeight();
        system_bar.setLayoutParams(params);
    }

    @Override
    public void initViews() {
        super.initViews();
        justRefreshLayout = findViewById(R.id.just_refresh);
        refreshLayout = findViewById(R.id.refresh);
        appBarLayout = findViewById(R.id.appBar);
        iv_cover = findViewById(R.id.iv_cover);
        iv_masker = findViewById(R.id.iv_masker);
        tv_name = findViewById(R.id.tv_name);
        iv_member_flag = findViewById(R.id.iv_member_flag);
        iv_head = findViewById(R.id.iv_head);
        toolbar = findViewById(R.id.toolbar);
        system_bar = findViewById(R.id.system_bar);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);

        tv_listen_total_tip = findViewById(R.id.tv_listen_total_tip);
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        gp_hour = findViewById(R.id.gp_hour);
        gp_minute = findViewById(R.id.gp_minute);
        tv_content_tip = findViewById(R.id.tv_content_tip);
        gp_content = findViewById(R.id.gp_content);
        tv_watch_out_all = findViewById(R.id.tv_watch_out_all);
        recyclerView = findViewById(R.id.recyclerView);
        state_layout = findViewById(R.id.state_layout);
        state_layout_back = findViewById(R.id.state_layout_back);
        share = findViewById(R.id.share);
        tv_bottom = findViewById(R.id.tv_bottom);
    }

    @Override
    public void initWidget() {
        // Load-more starts disabled and stays off until showListenList learns there are further
        // pages. Stable ids and a fixed size are set before the first page is requested with
        // startPage.
        super.initWidget();
        SkinnableClassicsFooter ballPulseReleaseStatus = new SkinnableClassicsFooter(this);
        ballPulseReleaseStatus.setBackgroundResource(R.color.color_bg_FBFBFB);
        ballPulseReleaseStatus.setContentTextviewTextColor(R.color.color_333333);
        ballPulseReleaseStatus.setUseMeasure(true);
        refreshLayout.setRefreshFooter(ballPulseReleaseStatus);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        MaterialHeader ballPulseHeader = new MaterialHeader(this);
        ballPulseHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        justRefreshLayout.setRefreshHeader(ballPulseHeader);
        justRefreshLayout.setEnableRefresh(true);
        justRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setInitialPrefetchItemCount(5);
        adapter = new ListenDataAdapter(this);
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Each app bar offset change recomputes scrollRatio and recolours the toolbar.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        // First page request; its results arrive in showListenDetail and showListenList.
        mPresenter.setListenStatus(startPage, true);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to minus the scroll range, so its absolute value divided
        // by the range gives the collapse fraction. For example, -150 with a range of 300 gives
        // 0.5.
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        scrollRatio = Math.abs(verticalOffset * 1.0f) / totalScrollRange;
        updateToolbarColors();
    }

    /**
     * Keeps the RGB channels and scales only the alpha by ratio. Opaque white with ratio 0.5 gives
     * alpha (int) (255 * 0.5) = 127.
     */
    public int blendColor(int colorStart, float ratio) {
        int r = Color.red(colorStart);
        int g = Color.green(colorStart);
        int b = Color.blue(colorStart);
        int a = (int) (Color.alpha(colorStart) * ratio);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void showListenList(List<ListenDataBean> result, int startPage, int totalPages, int total) {
        // Pull-to-refresh is enabled again because onLoadMore disabled it for the duration of the
        // page request.
        justRefreshLayout.setEnableRefresh(true);
        currentPage = startPage;
        if (isDestroyed()) {
            return;
        }
        if (null == adapter) {
            return;
        }
        this.totalPages = totalPages;
        // An empty first page clears the adapter and turns off load-more. Otherwise page 1
        // replaces the list and later pages are appended to it.
        if (currentPage == 1 && result.size() == 0) {
            adapter.clearListenData();
            refreshLayout.setEnableLoadMore(false);
        } else {
            // The list returned by getListenData is edited in place and then notifyDataSetChanged
            // is called, so this relies on it being the list the adapter displays.
            List<ListenDataBean> data = adapter.getListenData();
            if (currentPage == 1) {
                data.clear();
            }
            data.addAll(result);
            // On the last page load-more is turned off and a marker item flagged as footer is
            // appended, when the list is not empty. For example, page 3 of 3 appends the footer.
            if (currentPage == totalPages) {
                refreshLayout.setEnableLoadMore(false);
                if (!data.isEmpty()) {
                    ListenDataBean d = new ListenDataBean();
                    d.setFooter(true);
                    data.add(d);
                    tv_bottom.setVisibility(View.GONE);
                } else {
                    tv_bottom.setVisibility(View.VISIBLE);
                }
            } else {
                tv_bottom.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
                // While more pages remain, a trailing footer left from an earlier last-page state
                // is removed so new items are not appended after it.
                if (!data.isEmpty() && data.get(data.size() - 1).isFooter()) {
                    data.remove(data.size() - 1);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Every successful response ends both gestures, clears both request flags and hides the
        // error back button.
        state_layout.showContent();
        justRefreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        isRequesting = false;
        isLoadingMore = false;
        state_layout_back.setVisibility(View.GONE);
    }

    @Override
    public int getListenViewState() {
        // Delegates the view-state count to ListenViewUtil.
        return ListenViewUtil.getViewListenCount(this);
    }

    /**
     * In day mode the back and share icons move from the light colour to the dark colour as
     * scrollRatio goes from 0 to 1. In night mode start and end are computed but no filter is
     * applied.
     */
    public final void tintIcons() {
        Drawable backDrawable = back.getDrawable();
        Drawable shareDrawable = share.getDrawable();
        if (backDrawable != null) {
            int start;
            int end;
            if (SkinActivity.isLocalNight) {
                start = getResources().getColor(R.color.color_bg_333333);
                end = getResources().getColor(R.color.color_bg_333333);
            } else {
                start = getResources().getColor(R.color.color_bg_FBFBFB);
                end = getResources().getColor(R.color.color_bg_333333);
            }
            if (!SkinActivity.isLocalNight) {
                int color = AppUtils.evaluateArgb(scrollRatio, start, end);
                // mutate keeps the colour filter on this drawable instance instead of on state
                // shared with other users of the same resource.
                backDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                if (share.getVisibility() == View.VISIBLE) {
                    shareDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    /**
     * Toolbar background and title use the same alpha scale: transparent at scrollRatio 0 and
     * opaque at 1. For example, at 0.5 the background is white with alpha 127.
     */
    public final void updateToolbarColors() {
        int toolbarStartColor = getResources().getColor(R.color.color_txt_FFFFFF);
        toolbar.setBackgroundColor(blendColor(toolbarStartColor, scrollRatio));
        int start = getResources().getColor(R.color.color_txt_333333);
        title.setTextColor(blendColor(start, scrollRatio));
        tintIcons();
    }

    /**
     * Called by the error page's reload. It requests page 1 and marks a request in flight;
     * currentPage is updated when showListenList receives the result.
     */
    private void reloadData() {
        if (null != state_layout && !isDestroyed()) {
            startPage = 1;
            isRequesting = true;
            mPresenter.setListenStatus(1, true);
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        // Every click handler returns early on a fast repeat click.
        back.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });
        share.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Sharing needs user data, a non-zero listen count and at least one real item. A list
            // holding only the footer marker is rejected.
            if (null == userData) {
                return;
            }
            if (listenCount == 0) {
                return;
            }
            if (null == adapter) {
                return;
            }
            List<ListenDataBean> data = adapter.getListenData();
            if (data == null) {
                return;
            }
            if (data.isEmpty()) {
                return;
            }
            int size = data.size();
            if (data.get(size - 1).isFooter() && size == 1) {
                return;
            }
            if (!isFinishing() && !isDestroyed()) {
                // If the dialog is showing, it is dismissed, refilled with the share URL and fresh
                // content, and shown again. Otherwise a new dialog is created, replacing any
                // earlier hidden one.
                Dialog dialog = shareDialog;
                if (dialog != null && dialog.isShowing()) {
                    shareDialog.dismiss();
                    shareDialog.setShareText(userData.getShareUrl())
                            .setContent(new ListenShareDialog(this, userData, data, listenCount, 1));
                } else {
                    shareDialog = new CommonBottomShareDialog(this,
                            new ListenShareDialog(this, userData, data, listenCount, 1));
                    shareDialog.setShareText(userData.getShareUrl());
                }
                shareDialog.show();
            }
        });
        state_layout_back.setOnClickListener(this::onBackClick);
        // Error-page reload, pull-to-refresh and load-more are the three entry points that request
        // pages from the presenter.
        state_layout.setOnReloadingListener(this::reloadData);
        justRefreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        tv_watch_out_all.setOnClickListener(this::onContentRankClick);
        iv_member_flag.setOnClickListener(this::onVipFlagClick);
    }

    private void onBackClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // A refresh started during a load-more request issues no request of its own.
        if (isLoadingMore) {
            this.justRefreshLayout.finishLoadMore();
            return;
        }
        isRequesting = true;
        // Refresh restarts at page 1 and turns off load-more until showListenList decides whether
        // more pages exist.
        currentPage = 1;
        this.refreshLayout.setEnableLoadMore(false);
        mPresenter.setListenStatus(currentPage, true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Without a network connection the error page is shown instead of a request.
        if (!NetworkUtils.isNetworkConnected()) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
            state_layout.showError();
            return;
        }
        // Any request already in flight, whether a load-more or a refresh, blocks a second one.
        if (isLoadingMore) {
            this.justRefreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
            return;
        }
        if (isRequesting) {
            this.justRefreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
            return;
        }
        // While pages remain, the next one is requested and pull-to-refresh is locked until the
        // response arrives. For example, currentPage 2 of 3 requests page 3. On the last page the
        // gesture simply ends and load-more is switched off.
        if (currentPage < totalPages) {
            isLoadingMore = true;
            mPresenter.setListenStatus(currentPage + 1, true);
            this.justRefreshLayout.setEnableRefresh(false);
        } else {
            refreshLayout.finishLoadMore();
            this.refreshLayout.setEnableLoadMore(false);
        }
    }

    private void onContentRankClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Opens the ranking screen with the "content" key and its title.
        ContentRankActivity.start(this, "content", "热门节目");
    }

    /**
     * Opens a purchase page for the member flag. The default URL comes from the trial preference
     * key, and the "lixiangjia" type uses the other key. Nothing opens when the activity is
     * finishing, user data or its type is missing, or the stored URL is empty.
     */
    private void onVipFlagClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity aty = (Activity) context;
            if (!aty.isFinishing() && !aty.isDestroyed()) {
                if (null == userData) {
                    return;
                }
                String type = userData.getVipType();
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                String buyLongUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
                if (TextUtils.equals("lixiangjia", type)) {
                    buyLongUrl = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
                }
                if (!TextUtils.isEmpty(buyLongUrl)) {
                    WebViewHelper.openNativeUrl(aty, buyLongUrl);
                }
            }
        }
    }
}
