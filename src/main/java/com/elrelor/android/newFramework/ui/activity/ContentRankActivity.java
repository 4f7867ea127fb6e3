/*
 * Shows a ranking list of content items that SalesRankPresenter loads, with a collapsing image
 * header. initWidget sets up pull-to-refresh and the adapter, shows the loading state and calls
 * loadSales; the presenter answers through showSalesRank or showError, which also stop the refresh
 * spinners. Five RxBus subscriptions (course purchase, VIP purchase, unpurchase, home refresh,
 * login) each call loadSales again, and onDestroy unsubscribes all five. An AppBar offset listener
 * fades the status and title bars in as the header scrolls away, and updatePlayerState shows a
 * spinning cover for the latest played record. initData writes to views that initViews assigns, so
 * initViews must run first.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BookRowFactory;
import app.common.CourseHelper;
import app.contract.RankContract;
import app.db.ArticleRepository;
import app.ui.list.BaseRecyclerAdapter;
import app.presenter.SalesRankPresenter;
import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.RankContentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 内容排行榜详情页
 */
public class ContentRankActivity extends BaseMVPActivity<RankContract.SalesRankPresenterContract> implements RankContract.SalesRankView {

    public View statusBarView;
    public AppBarLayout appBar;
    public View titleBarView;
    public TextView titleText;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView headImage;
    public RelativeLayout headLayout;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView rankTitleText;
    public TextView rankSubTitleText;
    /**
     * Set in initData; updatePlayerState asks it for the most recent playback history record.
     */
    public ArticleRepository playerManager;
    /**
     * Latest record found by updatePlayerState; when it is null the player head views are hidden.
     */
    public PlayerHistoryRecordBean playerRecord;
    public ImageView roundImage;
    public BookRowFactory contentAdapter;
    public Subscription courseBuySubscription;
    public Subscription unpurchaseSubscription;
    public Subscription refreshSubscription;
    public Subscription loginSubscription;
    /**
     * Created on first use and then reused, so later removeFooter and removeHeader calls refer to
     * the same instance the adapter holds.
     */
    public FooterViewProvider footerProvider;
    public EmptyViewProvider emptyProvider;
    /**
     * Whether the cover rotation has been started; it keeps repeated messages with the same state
     * from restarting or clearing the animation.
     */
    public boolean playing = false;


    /**
     * In this class listType is read only for the exposure report in initData, and title fills the
     * title bar until data arrives.
     */
    public static void start(Context context, String listType, String title) {
        Intent intent = new Intent(context, ContentRankActivity.class);
        intent.putExtra("listType", listType);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_rank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // statusBarDarkFont(false) keeps light status bar text over the dark header image at the
        // top of the page.
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Sizes the spacer to the status bar height so the header content starts below it.
        statusBarView.getLayoutParams().height = getStatusBarHeight();
        playerManager = ArticleRepository.getInstance();
        String listType = getIntent().getStringExtra("listType");
        //上报
        EventTracker.getInstance().trackHotListExposure(listType);

        String title = getIntent().getStringExtra("title");
        // A missing or empty title shows as blank rather than the text "null".
        titleText.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    @Override
    public void initViews() {
        super.initViews();
        statusBarView = findViewById(R.id.rank_system_bar);
        appBar = findViewById(R.id.appbar);
        titleBarView = findViewById(R.id.rank_titlle_bar);
        titleText = findViewById(R.id.title);
        backButton = findViewById(R.id.rank_back_btn);
        shareButton = findViewById(R.id.rank_share_btn);
        headImage = findViewById(R.id.iv_head);
        headLayout = findViewById(R.id.iv_layout);
        roundImage = findViewById(R.id.iv_round);
        progressView = findViewById(R.id.iv_progress);
        stateLayout = findViewById(R.id.rank_state_layout);
        refreshLayout = findViewById(R.id.rank_detail_refresh);
        recyclerView = findViewById(R.id.rank_detail_rv);
        rankTitleText = findViewById(R.id.tv_rank_title);
        rankSubTitleText = findViewById(R.id.tv_rank_subTitle);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);

        // A footer is attached but load-more stays off: the whole ranking arrives in one loadSales
        // call.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(false);
        // Offsets the refresh header by the status bar height so the spinner appears below the
        // transparent status bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());

        contentAdapter = new BookRowFactory();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contentAdapter);
        // The loading state stays until showSalesRank or showError replaces it.
        stateLayout.showLoading();
        mPresenter.loadSales();
        // The bar starts transparent; the AppBar offset listener paints it white as the page
        // scrolls.
        statusBarView.setBackgroundResource(R.color.transparent);
        subscribeCourseBuySuccess();
        subscribeUnpurchase();
        subscribeRefreshEvents();
        subscribeVipBuySuccess();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> {
            finish();
            //上报
            EventTracker.getInstance().trackSimpleEvent("VenueIntBack");
        });
        contentAdapter.setItemClickListener(this::onItemClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        stateLayout.setOnReloadingListener(this::reloadData);
    }


    @Override
    public void showSalesRank(RankContentBean rankContentBean) {
        // Expects the response to carry a non-null data object; the title also replaces the one
        // from the intent.
        RankContentBean.DataBean data = rankContentBean.getData();
        rankTitleText.setText(data.getTitle());
        rankSubTitleText.setText(data.getSubTitle());
        titleText.setText(data.getTitle());
        GlideHelper.displayDrawable(this, headImage, data.getBgImg(), new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop());
        List<BookBean> contentList = data.getData();
        // Old items are cleared first so an empty response does not leave the previous list on
        // screen.
        contentAdapter.clearItems();
        // A null list and an empty list are handled the same way: the footer is dropped and the
        // empty view is shown as a header.
        if (null == contentList || contentList.size() == 0) {
            if (null != footerProvider) {
                contentAdapter.removeFooter(footerProvider);
            }
            if (null == emptyProvider) {
                emptyProvider = new EmptyViewProvider();
            }

            contentAdapter.replaceHeader(emptyProvider);
            refreshLayout.setEnableLoadMore(false);
        } else {
            // With content, the empty header from an earlier empty response is removed before the
            // new items and footer go in.
            if (null != emptyProvider) {
                contentAdapter.removeHeader(emptyProvider);
            }
            if (null == footerProvider) {
                footerProvider = new FooterViewProvider();
            }
            contentAdapter.replaceItems(contentList);
            contentAdapter.replaceFooter(footerProvider);
        }
        // Leaves the loading or error state and stops both spinners, whether this call came from
        // the first load, a pull-to-refresh or an event reload.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void onItemClick(View view, int position) {
        // Items flagged with presell "1" only show a toast; any other value opens the course book
        // page and records the click.
        BookBean bookBean = contentAdapter.getItem(position);
        if (Strings.isEquals("1", bookBean.getIsPresell())) {
            ToastUtil.showToastReusing("内容即将上线");
        } else {
            ClassBookActivity.startWithSource(this, bookBean.getContentId(), "搜索课程书");
            EventTracker.getInstance().trackHotListConClick(bookBean.getContentId());
        }
    }

    /**
     * Called from the state layout's reload button; it skips the request once the activity is
     * destroyed.
     */
    private void reloadData() {
        if (stateLayout == null)
            return;

        if (isDestroyed()) {
            return;
        }

        mPresenter.loadSales();
    }

    @Override
    public void showError() {
        stateLayout.showError();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {

    }

    private void onRefresh(RefreshLayout event) {
        // Pull-to-refresh repeats the same full load, and showSalesRank or showError ends the
        // refresh.
        mPresenter.loadSales();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is zero or negative as the bar collapses, hence the absolute
                // value. For example, if 85dp is 255px, an offset of -51 gives scale 0.2 and alpha
                // 51; any offset past 255px makes both bars fully opaque.
                int headerHeight = ScreenUtils2.dpToPxInt(85);
                int absOffset = Math.abs(verticalOffset);
                if (statusBarView != null && titleBarView != null) {
                    // The color is set again on every callback and then given an alpha; mutate()
                    // keeps that alpha change from reaching other users of the same drawable
                    // state.
                    statusBarView.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                    titleBarView.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                    Drawable myDrawable = statusBarView.getBackground();
                    Drawable myDrawable1 = titleBarView.getBackground();
                    if (absOffset <= headerHeight) {//未超过头部高度时按偏移渐变
                        float scale = (float) absOffset / headerHeight;
                        float alpha = scale * 255;
                        if (myDrawable != null) {
                            myDrawable.mutate().setAlpha((int) alpha);
                        }
                        if (myDrawable1 != null) {
                            myDrawable1.mutate().setAlpha((int) alpha);
                        }
                        // While the header is still showing, the back arrow is white in day mode
                        // and black in night mode, and the title stays hidden because the header
                        // shows its own.
                        backButton.setImageResource(!SkinActivity.isLocalNight ? R.drawable.ic_left_arrow_white : R.drawable.ic_left_arrow_black);
                        titleText.setVisibility(View.GONE);
                        ContentRankActivity.this.changeStatusBarTextColor(false);
                    } else {//超过头部高度后完全不透明
                        if (myDrawable != null) {
                            myDrawable.mutate().setAlpha(255);
                        }
                        if (myDrawable1 != null) {
                            myDrawable1.mutate().setAlpha(255);
                        }
                        // Once the bar is opaque white, the arrow is always black and the title
                        // bar text becomes visible.
                        backButton.setImageResource(R.drawable.ic_left_arrow_black);
                        titleText.setVisibility(View.VISIBLE);
                        ContentRankActivity.this.changeStatusBarTextColor(true);
                    }
                }

            }
        });
    }

    @Override
    public RankContract.SalesRankPresenterContract bindPresenter() {
        return new SalesRankPresenter();
    }

    @Override
    public String getLinkUrl() {
        // Returns the plain class name, "ContentRankActivity", rather than a deep link.
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        // Each subscription is released so bus events that arrive later no longer call loadSales
        // on this screen.
        if (null != courseBuySubscription && !courseBuySubscription.isUnsubscribed()) {
            courseBuySubscription.unsubscribe();
        }
        if (null != unpurchaseSubscription && !unpurchaseSubscription.isUnsubscribed()) {
            unpurchaseSubscription.unsubscribe();
        }
        if (null != refreshSubscription && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        if (null != loginSubscription && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        super.onDestroy();

        // The rotation is stopped and its listener dropped; a failure while cancelling is only
        // printed, so teardown continues.
        if (roundImage != null) {
            roundImage.clearAnimation();
        }
        if (rotateAnimation != null) {
            try {
                rotateAnimation.cancel();
                rotateAnimation.setAnimationListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != vipBuySubscription && !vipBuySubscription.isUnsubscribed()) {
            vipBuySubscription.unsubscribe();
        }
        rotateAnimation = null;

    }

    /**
     * Set true by the rotation listener on start and repeat, and false when the animation ends.
     */
    public boolean animationRunning;

    public final void updatePlayerState(UpdataPlayerStateMsg updataPlayerStateMsg) {
        // The cover is reloaded from the latest record on every call, before the state check.
        playerRecord = playerManager.findLatestPlayerHistory();
        if (playerRecord != null) {
            headLayout.setVisibility(View.VISIBLE);
            roundImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            GlideHelper.displayDrawable(this, roundImage, playerRecord.getSmallBgImg(), new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().circleCrop());
            // A null message or any non-playing state stops the rotation, but only if it was
            // running; for example, two pause messages in a row clear it once and the second
            // returns early.
            if (updataPlayerStateMsg == null || updataPlayerStateMsg.getState() != UpdataPlayerStateMsg.Type.Player_Playing) {
                if (!playing) {
                    return;
                }
                playing = false;
                roundImage.clearAnimation();
            } else {
                // Likewise a second playing message returns here, so a running rotation is not
                // restarted; each real start loads a fresh Animation with a linear interpolator
                // for an even spin.
                if (playing) {
                    return;
                }
                playing = true;
                rotateAnimation = AnimationUtils.loadAnimation(AppContext.getAppContext(),
                        R.anim.rotate_round_image);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                rotateAnimation.setInterpolator(linearInterpolator);
                roundImage.startAnimation(rotateAnimation);

                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animationRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationRunning = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        animationRunning = true;
                    }
                });
            }

        } else {
            // With no history, the head and progress views are removed from layout, and the cover
            // is stopped and made invisible.
            headLayout.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            roundImage.clearAnimation();
            roundImage.setVisibility(View.INVISIBLE);
        }

    }

    public CircularProgressView progressView;
    public Animation rotateAnimation;

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag so the next playing message starts the rotation again, even if it was
        // marked as running before the pause.
        playing = false;
    }

    /**
     * 订阅VIP购买成功
     */
    public Subscription vipBuySubscription;

    /**
     * 订阅 VIP 购买事件
     */
    public void subscribeVipBuySuccess() {
        // Every VIP purchase event reloads the ranking on the main thread, whatever order it
        // carries.
        vipBuySubscription = RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity o) {//刷新页面
                        mPresenter.loadSales();
                    }
                })
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subBuyVipSuccess--"));
    }


    public final void subscribeCourseBuySuccess() {
        // Null orders are filtered out, and onCourseBought then decides whether the order warrants
        // a reload.
        courseBuySubscription = RxBus.getDefault()
                .receiveEvent(OrderEntity.class,
                        EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCourseBought)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subLoginSuccessEvent--"));

    }

    private void onCourseBought(OrderEntity order) {
        if (isDestroyed()) {
            return;
        }
        // Only orders that CourseHelper.isOrderValid accepts with these arguments lead to a
        // reload.
        if (!CourseHelper.isOrderValid("0", "", order)) {
            return;
        }
        //应该刷新当前页面数据
        mPresenter.loadSales();
    }

    public final void subscribeUnpurchase() {
        // Listens on the literal tag "EVENT_UNPURCHASE" and skips the reload once the activity is
        // destroyed.
        unpurchaseSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> {
                    if (isDestroyed()) {
                        return;
                    }
                    mPresenter.loadSales();
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));
    }

    public final void subscribeRefreshEvents() {
        // Two subscriptions in one place: the home refresh tag and the login success event each
        // trigger a full reload on the main thread.
        refreshSubscription = RxBus.getDefault().receiveEvent(Object.class, "event_refresh_home")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> mPresenter.loadSales())
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("EVENT_REFRESH_HOME"));
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    mPresenter.loadSales();
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    /**
     * Inflated with attachToRoot false so the adapter can attach the view itself; bind has nothing
     * to do because the view is static.
     */
    public class EmptyViewProvider implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(ContentRankActivity.this).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }

    /**
     * Footer shown under a non-empty list; like the empty view, it is inflated without attaching
     * and needs no binding.
     */
    public class FooterViewProvider implements BaseRecyclerAdapter.FixedView {

        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(ContentRankActivity.this).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {

        }
    }
}
