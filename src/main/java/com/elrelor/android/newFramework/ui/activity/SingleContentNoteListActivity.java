/*
 * Shows a paged list of notes for one content id under a collapsing header, and fades in a white
 * title bar as the list scrolls. The start helper passes the title, an image url and the content
 * id as string extras. initData parses the id, and initWidget builds the refresh layout and
 * adapter and asks the presenter for page 1. Pull-to-refresh, reload, a matching webview-update
 * bus event and a login-success bus event each set page to 1 and reload, while load-more requests
 * the next page until totalPages. The presenter answers through showNotePage, and both bus
 * subscriptions are released in onDestroy.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.NoteAdapter;
import app.common.EmptyUtils;


import com.gyf.immersionbar.ImmersionBar;
import app.presenter.NotePresenter2;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ScreenUtils2;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 单节书评列表
 */
@SuppressLint("NonConstantResourceId")
public class SingleContentNoteListActivity extends BaseMVPActivity<app.contract.NoteListContract.Presenter> implements app.contract.NoteListContract.View2 {
    /**
     * Spacer at the top whose height initData sets to the status bar height; its background alpha
     * follows the scroll offset in onOffsetChanged.
     */
    public View systemBar;
    public AppBarLayout appBarLayout;
    public View titleBar;
    public TextView titleView;
    public ImageView backBtn;
    public ImageView ivHead;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public TextView tvTitle;
    public TextView tvSubTitle;

    /**
     * Created in initWidget; initClick registers a listener on it, so initWidget has to run before
     * initClick.
     */
    public NoteAdapter adapter;
    //头和尾
    public FooterViewProvider footerProvider;
    public EmptyViewProvider emptyProvider;

    /**
     * 1-based page number; callers reset it to 1 before a full reload, and showNotePage overwrites
     * it with the page the response reports.
     */
    public int page;
    /**
     * Page count from the last response; it stays 0 before any response, so onLoadMore then sees 1
     * > 0 and reports no more data.
     */
    public int totalPages;
    /**
     * Stays 0 when the "contentId" extra is missing or not a number, and isValidWebViewUpdate then
     * rejects every event.
     */
    public int contentId;

    public Subscription loginSubscription;
    public Animation animation;
    public Subscription webViewSubscription;


    @Override
    public app.contract.NoteListContract.Presenter bindPresenter() {
        return new NotePresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_content_note_list;
    }

    /**
     * The image url goes under the "author" key, and the id travels as a string that initData
     * parses back into an int.
     */
    public static void start(Context context, String title, String imgUrl, String contentId) {
        Intent intent = new Intent(context, SingleContentNoteListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author", imgUrl);
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
    }

    @Override
    public void initClick() {
        super.initClick();
        //返回
        backBtn.setOnClickListener(view -> {
            finish();
        });

        //item点击
        adapter.setItemClickListener(this::onItemClick);
        //刷新
        refreshLayout.setOnRefreshListener(this::onRefresh);
        //加载更多
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        //重新加载
        stateLayout.setOnReloadingListener(this::onReload);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //沉浸式的状态栏并得改变字体的颜色
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        //获取到状态栏高度位置并设置高度
        systemBar.getLayoutParams().height = getStatusBarHeight();
        String titleStr = getIntent().getStringExtra("title");
        String contentIdStr = getIntent().getStringExtra("contentId");
        // A failed parse only prints the stack trace, so contentId keeps its previous value, which
        // is 0 on a new instance.
        if (contentIdStr != null) {
            try {
                this.contentId = Integer.parseInt(contentIdStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // For example, an extra of "abc" leaves contentId at 0, which shows the toast and returns
        // before the title is set or the webview subscription starts.
        if (this.contentId <= 0) {
            ToastUtil.showToastReusing("参数错误");
            return;
        }
        titleView.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);

        // This subscribes only after the id is known to be positive, because the event filter
        // compares events against contentId.
        subscribeWebViewUpdate();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        appBarLayout = findViewById(R.id.appbar);
        titleBar = findViewById(R.id.titlle_bar);
        titleView = findViewById(R.id.title);
        backBtn = findViewById(R.id.back_btn);
        ivHead = findViewById(R.id.iv_head);
        stateLayout = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.detail_refresh);
        recyclerView = findViewById(R.id.detail_rv);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_subTitle);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //刷新
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        //加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 默认没有跟多
        refreshLayout.setEnableLoadMore(false);
        // Insetting the header by the status bar height keeps the refresh spinner from drawing
        // under the status bar.
        refreshLayout.setHeaderInsetStartPx(getStatusBarHeight());
        //定义适配器
        adapter = new NoteAdapter();
        adapter.setItemClickDisabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //打开进度条样式
        stateLayout.showLoading();
        //加载第一页
        page = 1;
        // This uses whatever contentId holds when initWidget runs.
        mPresenter.loadNotePage(page, contentId);
        systemBar.setBackgroundResource(R.color.transparent);
        subscribeLogin();
    }

    /**
     * 点击回调
     */
    private void onItemClick(View view, int position) {
        Context context = view.getContext();
        // Ignores clicks whose view does not belong to a live Activity.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        //获取当前位置的数据
        NoteBean model = adapter.getItem(position);
    }

    /**
     * 重新加载
     */
    private void onReload() {
        // Skips the request when the views are gone or the activity is already destroyed.
        if (stateLayout == null || isDestroyed()) {
            return;
        }
        page = 1;
        mPresenter.loadNotePage(page, contentId);
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshEvent) {
        page = 1;
        mPresenter.loadNotePage(page, contentId);
    }

    /**
     * 上拉加载
     */
    private void onLoadMore(RefreshLayout refreshEvent) {
        // For example, page 3 of 3 gives 4 > 3, which ends load-more with no more data, while page
        // 2 of 3 requests page 3.
        if (page + 1 > totalPages) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        page += 1;
        mPresenter.loadNotePage(page, contentId);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The cast chooses the OnOffsetChangedListener overload; without it, the method reference
        // would match more than one overload.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
    }

    /**
     * The offset is 0 when the bar is fully expanded and becomes more negative as it collapses,
     * which is why the absolute value is used.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //滑动超过85dp后标题栏完全不透明
        int offsetDelta = ScreenUtils2.dpToPxInt(85);
        //取绝对值
        verticalOffset = Math.abs(verticalOffset);
        if (this.systemBar == null || this.titleBar == null) {
            return;
        }
        // Both bars are painted white on every call, and the fade comes only from the alpha set on
        // their drawables below.
        this.systemBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
        this.titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
        Drawable systemBarBg = this.systemBar.getBackground();
        Drawable titleBarBg = this.titleBar.getBackground();
        if (verticalOffset <= offsetDelta) {
            // If offsetDelta is 255 px, a scroll of 102 px gives 102 / 255 * 255 = 102, which is
            // about 40% opacity.
            float alpha = verticalOffset / (float) offsetDelta * 255;
            if (systemBarBg != null) {
                //mutate复制出一个drawable对象并设置不同于原型（也就是state）的特性,修改透明度
                systemBarBg.mutate().setAlpha((int) alpha);
            }
            if (titleBarBg != null) {
                //mutate复制出一个drawable对象并设置不同于原型（也就是state）的特性,修改透明度
                titleBarBg.mutate().setAlpha((int) alpha);
            }
            // While the bar is still mostly transparent over the header image, the back arrow is
            // white unless night mode is on.
            this.backBtn.setImageResource(!SkinActivity.isLocalNight ? R.drawable.ic_left_arrow_white : R.drawable.ic_left_arrow_black);
            titleView.setVisibility(View.GONE);
            this.changeStatusBarTextColor(false);
        } else {
            if (systemBarBg != null) {
                systemBarBg.mutate().setAlpha(255);
            }
            if (titleBarBg != null) {
                titleBarBg.mutate().setAlpha(255);
            }
            this.backBtn.setImageResource(R.drawable.ic_left_arrow_black);
            titleView.setVisibility(View.VISIBLE);
            this.changeStatusBarTextColor(true);
        }
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void showNoteLoadError(Throwable throwable) {

    }

    @Override
    public void showNotePage(List<NoteBean> resultBeans, int page, int pages, int totalItems, String title, String authorAvatar, String authorName, String authorIntro) {
        // Page numbers from the response replace the local value, so a failed or repeated request
        // cannot leave page out of step with the data.
        this.page = page;
        this.totalPages = pages;

        // Both indicators are stopped on every response, whichever gesture started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // With no notes at all, the footer is swapped for the empty view, load-more is turned off,
        // and the screen closes after 600 ms.
        if (totalItems == 0) {
            // 这里会删除footer，显示EmptyView
            if (footerProvider != null) {
                adapter.removeFooter(footerProvider);
            }
            if (emptyProvider == null) {
                emptyProvider = new EmptyViewProvider();
            }
            adapter.replaceHeader(emptyProvider);
            refreshLayout.setEnableLoadMore(false);
            // tvTitle only supplies a handler for the delayed finish.
            tvTitle.postDelayed(this::finish, 600);
        } else {
            // The first page fills the header text and image and replaces the whole list, so
            // refreshes and reloads do not duplicate notes.
            if (this.page == 1) {
                tvTitle.setText(title);
                tvSubTitle.setText(authorIntro);
                // Loads into ivHead from the authorName argument, with a flat grey placeholder and
                // no fade animation.
                GlideHelper.displayDrawable(this, ivHead, authorName, new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

                adapter.clearAll();
                adapter.replaceItems(resultBeans);
                if (this.page < pages) {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                if (this.page < pages) {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Later pages are appended after the current last item.
                adapter.insertItemsRange(adapter.getItemCount(), resultBeans);
            }
            // 如果是最后一页，添加footer
            if (this.page == this.totalPages) {
                // 会删除emptyView，但并不会有影响
                if (emptyProvider != null) {
                    adapter.removeHeader(emptyProvider);
                }
                if (footerProvider == null) {
                    footerProvider = new FooterViewProvider();
                }
                adapter.replaceFooter(footerProvider);
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // Content is shown for every response, including the empty case, which replaces the
        // loading or error view.
        stateLayout.showContent();
    }

    @Override
    public String getLinkUrl() {
        // The simple class name serves as this screen's link string.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fixed header view that shows the empty state; bind does nothing because the layout has no
     * data to fill.
     */
    public class EmptyViewProvider implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(SingleContentNoteListActivity.this).inflate(R.layout.item_center_empty, parent, false);
        }

        @Override
        public void bind(View view) {
        }
    }

    /**
     * Fixed footer view added once the last page has loaded; it also has nothing to bind.
     */
    public class FooterViewProvider implements BaseRecyclerAdapter.FixedView {
        @Override
        public View create(ViewGroup parent) {
            return LayoutInflater.from(SingleContentNoteListActivity.this).inflate(R.layout.item_home_footer, parent, false);
        }

        @Override
        public void bind(View view) {
        }
    }

    public final void subscribeWebViewUpdate() {
        // Dropping any earlier subscription means repeated calls keep only one active listener.
        if (webViewSubscription != null && !webViewSubscription.isUnsubscribed()) {
            webViewSubscription.unsubscribe();
        }
        webViewSubscription = RxBus.getDefault().receiveEvent(WebViewUpdateBean.class, "event_webview_note_update")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(webViewUpdateBean -> isValidWebViewUpdate(webViewUpdateBean))
                .doOnNext(webViewUpdateBean -> onWebViewUpdate(webViewUpdateBean))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subWebViewEvent--"));
    }

    /**
     * Checks that the event is non-empty, that this screen has a positive id, and that the ids
     * match as text.
     */
    private Boolean isValidWebViewUpdate(WebViewUpdateBean resultBean) {
        return !EmptyUtils.isEmptyObject(resultBean) && contentId > 0 && TextUtils.equals(resultBean.getContentId(), contentId + "");
    }

    private void onWebViewUpdate(WebViewUpdateBean resultBean) {
        // A matching update reloads from page 1, so showNotePage replaces the list instead of
        // appending to it.
        page = 1;
        mPresenter.loadNotePage(page, contentId);
    }

    public final void subscribeLogin() {
        // Any event with the login-success tag reloads page 1; the payload itself is never read.
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(eventBean -> onLoginSuccess(eventBean))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
    }

    private void onLoginSuccess(Object eventBean) {
        page = 1;
        mPresenter.loadNotePage(page, contentId);
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are dropped before super.onDestroy so that no later bus event calls
        // the presenter for this screen.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (webViewSubscription != null && !webViewSubscription.isUnsubscribed()) {
            webViewSubscription.unsubscribe();
        }
        webViewSubscription = null;
        super.onDestroy();
        if (animation != null) {
            // Cancelling the animation and clearing its listener is wrapped so that an exception
            // here cannot break teardown.
            try {
                animation.cancel();
                animation.setAnimationListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        animation = null;
    }
}
