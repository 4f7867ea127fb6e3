/*
 * Shows a paged list of recently updated items with a header image and a title bar that fades in
 * as the app bar collapses. The base activity's init hooks are expected to run initViews first,
 * since initData, initWidget and initClick all read the view fields it assigns. initWidget sets up
 * the refresh layout and adapter, subscribes to bus events and calls refresh, which asks the
 * presenter for page 1; the presenter answers through showItems, which replaces or appends rows.
 * currentPage and totalPages are shared by refresh, onLoadMore and showItems to decide whether
 * another page may be requested.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.ui.list.BaseRecyclerAdapter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.List;

import app.presenter.LastUpdatePresenter;

import app.contract.LastUpdateContract;

import app.adapter.LastUpdateDelegate;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Implements the contract's View2 so the presenter created in bindPresenter can push results back
 * through showItems and showError.
 */
public class LastUpdateActivity extends BaseMVPActivity<LastUpdateContract.Presenter> implements LastUpdateContract.View2 {


    public View statusBarView;
    public AppBarLayout appBarLayout;
    public View titleBar;
    public TextView titleView;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView headImage;

    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Kept as a field so onDestroy can unsubscribe it, like the two bus subscriptions below.
     */
    public Subscription vipSubscription;

    public LastUpdateDelegate adapter;
    public EmptyView emptyView;
    public FooterView footer;

    public Subscription refreshSubscription, loginSubscription;
    public String headImageUrl;
    /**
     * currentPage is set by refresh and onLoadMore when a request is sent; totalPages is set from
     * each showItems response.
     */
    public int currentPage, totalPages;

    public static void start(Context context) {
        Intent intent = new Intent(context, LastUpdateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public LastUpdateContract.Presenter bindPresenter() {
        return new LastUpdatePresenter();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The cast turns the method reference into the listener type that
        // addOnOffsetChangedListener expects.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
    }

    // 根据 AppBar 的滚动距离渐变标题栏背景并切换返回按钮与标题
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fade spans the first 85dp of collapse. For example, if 85dp is 255px, an offset of
        // -100 gives distance 100 and alpha 100/255*255 = 100; past 255px the bars become fully
        // opaque.
        int dpToPxInt = ScreenUtils2.dpToPxInt(85);
        int distance = Math.abs(verticalOffset);

        if (statusBarView == null || titleBar == null) {
            return;
        }
        // The color is set again on every callback and the background is read back, so the alpha
        // below always applies to the current background drawable.
        statusBarView.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));

        Drawable drawable = statusBarView.getBackground();
        Drawable bgDrawable = titleBar.getBackground();

        int colorDrawableId = R.drawable.ic_left_arrow_black;

        if (distance <= dpToPxInt) {
            float alpha = distance * 1f / dpToPxInt * 255f;
            if (drawable != null) {
                // mutate() keeps the alpha change on this view's drawable instead of on a drawable
                // shared through resources.
                drawable.mutate().setAlpha((int) alpha);
            }
            if (bgDrawable != null) {
                bgDrawable.mutate().setAlpha((int) alpha);
            }
            // While the bar is still see-through, the arrow is white over the header image, except
            // in night mode, where the black arrow is kept.
            backButton.setImageResource(SkinActivity.isLocalNight ? colorDrawableId : R.drawable.ic_left_arrow_white);
            titleView.setVisibility(View.GONE);
            changeStatusBarTextColor(false);
        } else {
            if (drawable != null) {
                drawable.mutate().setAlpha(255);
            }

            if (bgDrawable != null) {
                bgDrawable.mutate().setAlpha(255);
            }
            backButton.setImageResource(colorDrawableId);
            titleView.setVisibility(View.VISIBLE);
            changeStatusBarTextColor(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more stays off until showItems learns that more than one page exists.
        refreshLayout.setEnableLoadMore(false);
        // Insets the pull-down spinner by the status bar height so it is not drawn under the
        // translucent status bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());

        adapter = new LastUpdateDelegate();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The loading state lasts until the first showItems call switches to content.
        stateLayout.showLoading();
        // Starts transparent over the header image; onOffsetChanged later paints it white with a
        // scroll-driven alpha.
        statusBarView.setBackgroundResource(R.color.transparent);
        subscribeRefreshEvents();
        subscribeVipBuySuccess();
        refresh();
    }

    public final void refresh() {
        // currentPage is reset before the request so that onLoadMore counts on from page 1 after
        // any reload.
        currentPage = 1;
        mPresenter.loadLastUpdate(1);
    }


    public final void subscribeRefreshEvents() {
        // Home-refresh and login-success bus events both reload the list from page 1 on the main
        // thread.
        refreshSubscription = RxBus.getDefault().receiveEvent(Object.class, "event_refresh_home")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onRefreshHome(o))
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_HOME"));

        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onLoginSuccess(o))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    private void onRefreshHome(Object o) {
        refresh();
    }

    private void onLoginSuccess(Object o) {
        refresh();
    }

    @Override
    public void showItems(List<LastUpdateBean> list, int page, int totalPage, String headImagesUrl) {
        // totalPages is stored before the page check below so that onLoadMore sees the latest
        // count.
        totalPages = totalPage;

        // The header image is only replaced by a first-page response with a non-empty URL; later
        // pages keep it.
        if (!TextUtils.isEmpty(headImagesUrl) && page == 1) {
            headImageUrl = headImagesUrl;
            GlideHelper.displayDrawable(this, headImage, headImagesUrl, new RequestOptions().dontAnimate().centerCrop());
        }

        // An empty first page clears the rows, drops the end footer and shows the empty view as a
        // header instead.
        if (page == 1 && (list == null || list.isEmpty())) {
            adapter.clearItems();

            if (footer != null) {
                adapter.removeFooter(footer);
            }

            if (emptyView == null) {
                emptyView = new EmptyView();
            }

            adapter.replaceHeader(emptyView);
            refreshLayout.setEnableLoadMore(false);
        } else {
            if (emptyView != null) {
                adapter.removeHeader(emptyView);
            }

            // The adapter's own list is edited in place, which is why notifyDataSetChanged is
            // called afterwards.
            List<LastUpdateBean> items = adapter.getItems();
            if (page == 1) {
                items.clear();
            }

            if (list != null) {
                items.addAll(list);
            }

            // With totalPage 3, pages 1 and 2 enable load-more and page 3 adds the footer and
            // disables it. When the last page is page 1, the footer shows right away.
            if (page == totalPages) {
                if (footer == null) {
                    footer = new FooterView();
                }

                adapter.replaceFooter(footer);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (footer != null) {
                    adapter.removeFooter(footer);
                }
                refreshLayout.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
        // Both are finished because the same callback answers a pull-to-refresh and a load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // The content state is shown even for an empty first page, since the empty view lives
        // inside the list.
        stateLayout.showContent();
    }

    @Override
    public void initViews() {
        super.initViews();
        statusBarView = findViewById(R.id.system_bar);
        appBarLayout = findViewById(R.id.appbar);
        titleBar = findViewById(R.id.titlle_bar);
        titleView = findViewById(R.id.title);
        backButton = findViewById(R.id.back_btn);
        shareButton = findViewById(R.id.share_btn);
        headImage = findViewById(R.id.iv_head);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.detail_refresh);
        recyclerView = findViewById(R.id.detail_rv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Sizes the spacer view to the real status bar height so the title bar sits just below it.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
    }


    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> {
            // Ignores rapid repeated taps so finish() is not triggered twice.
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        stateLayout.setOnReloadingListener(this::onReloadClick);
    }

    @Override
    public void showError(Exception throwable) {

    }

    @Override
    public void complete() {

    }

    private void onReloadClick() {
        // Skips the reload once the activity is destroyed, since refresh reaches the presenter.
        if (stateLayout != null && !isDestroyed()) {
            refresh();
        }
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        refresh();
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // With currentPage 2 and totalPages 2 nothing is requested; otherwise the page number is
        // advanced before the request is sent.
        if (currentPage >= totalPages) {
            return;
        }
        int page = currentPage + 1;
        currentPage = page;
        mPresenter.loadLastUpdate(page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_last_update;
    }

    @Override
    public String getLinkUrl() {
        // Returns the simple class name, "LastUpdateActivity", as this screen's identifier.
        return this.getClass().getSimpleName();
    }

    @Override
    public void showError() {
        // Switches the state layout to its error view, whose reload action calls onReloadClick.
        stateLayout.showError();
    }

    /**
     * 购买 VIP 成功后刷新列表
     */
    public void subscribeVipBuySuccess() {
        // A VIP purchase event carrying an OrderEntity reloads the list from page 1; the order
        // itself is not read.
        vipSubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onVipBuySuccess(o))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    private void onVipBuySuccess(OrderEntity o) {
        refresh();
    }

    @Override
    public void onDestroy() {
        // Each subscription is released only if it is still active, so the bus no longer calls
        // refresh on this activity after it is destroyed.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }

        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }

        super.onDestroy();
        if (vipSubscription != null && !vipSubscription.isUnsubscribed()) {
            vipSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Full-width placeholder used as a list header when the first page is empty; one instance is
     * kept in emptyView and reused.
     */
    public class EmptyView implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(LastUpdateActivity.this).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * End-of-list footer added when the last page has loaded; one instance is kept in footer and
     * reused.
     */
    public class FooterView implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(LastUpdateActivity.this).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
