/*
 * Shows a membership screen: a collapsing header with the user's avatar, membership expiry and
 * notice badges, above a paged content list with pull-to-refresh and load-more. Android lifecycle
 * hooks build the views, then request page 1 from the presenter, which calls back through the view
 * methods showBramevioAll, showContentData, showBramevioEmpty, showBramevioError and
 * showBramevioDone. The flags refreshing, loadingMore, firstLoad and loaded, together with
 * pageIndex and pageCount, are shared by the refresh, load-more, event-bus and callback paths, and
 * they decide which of those paths may start a request. Two event-bus subscriptions reload page 1
 * after a purchase or an unpurchase event and are released in onDestroy. A pending notice set on
 * MainActivity is shown once as a dialog when the fragment becomes visible.
 */
package app.fragment;

import app.adapter.BramevioAdapter2;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.contract.BramevioContract;
import com.bumptech.glide.request.RequestOptions;
import app.presenter.BramevioPresenter3;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.EventTracker;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableRoundRectangleView;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyGiftGiveActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * MVP host fragment whose presenter drives the data; the public fields below hold the views looked
 * up in initViews and the paging state shared with the presenter callbacks.
 */
public class BramevioOnFragment extends BaseMVPHostFragment<BramevioContract.DetailPresenter> implements BramevioContract.DetailView {
    public View systemBar;
    public SmartRefreshLayout refreshLayout;
    public AppBarLayout appBar;
    public View topLayout;
    public SkinnableRoundRectangleView avatarView;
    public View userLayout;
    public TextView userNameView, memberStateView;
    public ImageView memberFlag;
    public View nameStateLayout;
    public View payBramevioEntry;
    public View payBramevioLayout;
    public TextView stateTipView;
    public View booksChargeLayout;
    public TextView booksChargeView;
    public ImageView booksChargeNotice;
    public View contentGiftLayout;
    public TextView contentGiftView;
    public ImageView contentGiftNotice;
    public RecyclerView recyclerView;
    public View titleBar;
    public TextView titleView;
    public ImageView giftAccessIcon;
    public MyStateLayout stateLayout;
    /**
     * Target for the gift icon, read from preferences in restoreState; while it is empty, tapping
     * the gift icon does nothing.
     */
    public String giftLink = "";
    /**
     * Request-state flags: refreshing blocks load-more, loadingMore blocks refresh, firstLoad
     * picks the error screen for the first network failure, loaded records that at least one page
     * was shown, and scrolling tracks whether Glide requests were paused.
     */
    public boolean loadingMore, refreshing, loaded, firstLoad, scrolling;
    /**
     * One-based page being requested, and the total page count taken from the last showContentData
     * call; load-more runs only while pageIndex < pageCount.
     */
    public int pageIndex = 1, pageCount = 1;
    public BramevioAdapter2 adapter;
    /**
     * One reusable dialog for web pop notices; createDialog dismisses and replaces it.
     */
    public ReusableDialog tipDialog;
    /**
     * Event-bus subscriptions made in subscribeEvents and released in onDestroy.
     */
    public Subscription orderSubscription, unpurchaseSubscription;

    /**
     * Factory that returns a new MembershipFragment, not an instance of this class.
     */
    public static MembershipFragment createHelper() {
        return new MembershipFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bramevio_on;
    }

    @Override
    public BramevioContract.DetailPresenter createPresenter() {
        // The presenter answers through the DetailView methods this fragment implements.
        return new BramevioPresenter3();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        // The super call runs first; every field set below must be assigned before initObservers
        // and initListeners use it.
        super.initViews(view);
        stateLayout = view.findViewById(R.id.state_layout);
        systemBar = view.findViewById(R.id.system_bar);
        refreshLayout = view.findViewById(R.id.detail_refresh);
        appBar = view.findViewById(R.id.appbar);
        topLayout = view.findViewById(R.id.top_layout);
        avatarView = view.findViewById(R.id.iv_head);
        userLayout = view.findViewById(R.id.ll_user);
        userNameView = view.findViewById(R.id.tv_user_name);
        memberFlag = view.findViewById(R.id.iv_member_flag);
        memberStateView = view.findViewById(R.id.tv_member_state);
        payBramevioEntry = view.findViewById(R.id.sl_pay_bramevio);
        payBramevioLayout = view.findViewById(R.id.ll_pay_bramevio);
        stateTipView = view.findViewById(R.id.tv_state_tip);
        booksChargeLayout = view.findViewById(R.id.ll_books_charge);
        booksChargeView = view.findViewById(R.id.tv_books_charge);
        booksChargeNotice = view.findViewById(R.id.iv_notifi_charge);
        contentGiftLayout = view.findViewById(R.id.ll_content_gift);
        contentGiftView = view.findViewById(R.id.tv_content_gift);
        contentGiftNotice = view.findViewById(R.id.iv_notifi_gift);
        recyclerView = view.findViewById(R.id.detail_rv);
        titleBar = view.findViewById(R.id.title_bar);
        titleView = view.findViewById(R.id.tv_title);
        giftAccessIcon = view.findViewById(R.id.ic_gift_access);
        nameStateLayout = view.findViewById(R.id.cl_name_state);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Pauses Glide image loading while the list is dragged or flinging and resumes it once the
        // list settles, so images are not decoded during fast scrolls.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://当用户正在拖动的时候
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                        scrolling = true;
                        Activity activity = getActivity();
                        // The pause and resume calls are skipped when the fragment is detached or
                        // the activity is destroyed.
                        if (activity != null && !activity.isDestroyed()) {
                            Glide.with(activity).pauseRequests();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动状态
                        // Requests are resumed only if this listener paused them, so an idle state
                        // with no scroll before it does not resume requests paused elsewhere.
                        if (scrolling) {
                            Activity activity1 = getActivity();
                            if (activity1 != null && !activity1.isDestroyed()) {
                                Glide.with(activity1).resumeRequests();
                            }
                        }
                        scrolling = false;
                        break;
                }
            }
        });
        // Fades the status-bar strip and the title bar from transparent to opaque over the first
        // 85 dp of collapse, then locks them to white.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int offset = ScreenUtils2.dpToPxInt(85);
            int abs = Math.abs(verticalOffset);
            if (abs <= offset) {
                // mutate() gives this view its own drawable state, so the alpha change does not
                // spread to other views that share the same background resource.
                Drawable drawable = systemBar.getBackground().mutate();
                // 按滚动距离把透明度从 0 过渡到 255
                float alpha = (float) abs / (offset) * 255;
                drawable.setAlpha((int) alpha);
                titleBar.getBackground().mutate().setAlpha((int) (alpha));
                // Inside the fade range, the icon and title colors follow the night-mode flag.
                giftAccessIcon.setImageResource(SkinActivity.isLocalNight ? R.drawable.ic_gift_mark_white : R.drawable.ic_gift_mark_black);
                if (titleView instanceof SkinnableTextView)
                    ((SkinnableTextView) titleView).setTextColorByRes(SkinActivity.isLocalNight ? R.color.color_txt_FBFBFB : R.color.color_txt_333333);
                else
                    titleView.setTextColor(SkinActivity.isLocalNight ? getResources().getColor(R.color.color_txt_FBFBFB) : getResources().getColor(R.color.color_txt_333333));
            } else {
                // Past the threshold, the bars are solid white and the icon and title use the dark
                // variants whatever the night-mode flag says.
                systemBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                titleBar.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                giftAccessIcon.setImageResource(R.drawable.ic_gift_mark_black);
                if (titleView instanceof SkinnableTextView)
                    ((SkinnableTextView) titleView).setTextColorByRes(R.color.color_txt_333333);
                else
                    titleView.setTextColor(getResources().getColor(R.color.color_txt_333333));
            }
        });
        // Subscriptions are opened here and closed in onDestroy, so each created view gets one
        // pair.
        subscribeEvents();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // No header, footer or adapter is set up while the fragment is detached, and the first
        // request is not sent.
        if (getActivity() == null) return;
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more stays off until showContentData finds more pages than the current one.
        refreshLayout.setEnableLoadMore(false);
        // The same pool is given to the adapter and the RecyclerView, so view holders can be
        // recycled between them.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setInitialPrefetchItemCount(5);
        adapter = new BramevioAdapter2(getContext(), recycledViewPool);
        // Stable ids let notifyDataSetChanged in showContentData keep matching views to items.
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(16);
        recyclerView.setHasFixedSize(true);
        // Both flags are set before the first request. showBramevioError relies on firstLoad to
        // pick the error screen, and refreshing blocks load-more meanwhile.
        firstLoad = true;
        refreshing = true;
        // The first request asks for page 1, since pageIndex starts at 1.
        presenter.saveDetail(null, false, pageIndex);
        stateLayout.showLoading();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        giftAccessIcon.setOnClickListener(this::onGiftClick);
        booksChargeLayout.setOnClickListener(this::hideBooksNotice);
        stateLayout.setOnReloadingListener(this::reload);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        payBramevioEntry.setOnClickListener(this::openVipLink);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // The system-bar placeholder is sized to the status bar height so that the header sits
        // below it.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        // Loaded on state restore, so a link saved to preferences later is seen only after the
        // fragment is restored again.
        giftLink = AppPrefs.getInstance().getString("VIP_GIFT_LINK");
    }

    @Override
    public void complete() {

    }

    /**
     * Replaces the adapter's book list, shows content, and clears refreshing and firstLoad so that
     * later network errors no longer count as a first load.
     */
    @Override
    public void showBramevioList(List<BramevioBean> data) {
        adapter.setBooks(data);
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshing = false;
        firstLoad = false;
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    /**
     * 支付成功后刷新数据
     */
    private void onCourseBought(OrderEntity event) {
        // Events that arrive after the activity has gone are ignored.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Only orders that CourseHelper.isOrderValid accepts for these arguments trigger a reload.
        if (!CourseHelper.isOrderValid("0", "", event)) {
            return;
        }
        // A reload is not started while another load is running, so two page requests never
        // overlap from this path.
        if (loadingMore || refreshing) {
            return;
        }
        // Restarts at page 1 with load-more off; showContentData clears the flag and sets
        // load-more again.
        refreshing = true;
        pageIndex = 1;
        refreshLayout.setEnableLoadMore(false);
        presenter.loadDetail(pageIndex);
    }

    private void onUnpurchase(Object event) {
        // Unlike onCourseBought, this path reloads page 1 even while another load is running.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        refreshing = true;
        pageIndex = 1;
        refreshLayout.setEnableLoadMore(false);
        presenter.loadDetail(pageIndex);
    }

    public final void subscribeEvents() {
        // Both streams subscribe on the io scheduler but deliver on the main thread, because the
        // handlers touch views; errors are only printed, and the work happens in doOnNext, so the
        // success action is empty.
        orderSubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<OrderEntity>filterNotNull())
                .doOnNext(this::onCourseBought)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventCourseBuySuccess--"));
        unpurchaseSubscription = RxBus.getDefault().receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUnpurchase)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));
    }

    /**
     * Retry from the error screen: starts again at page 1 with the same request as the first load.
     */
    private void reload() {
        refreshing = true;
        pageIndex = 1;
        presenter.saveDetail(null, false, pageIndex);
    }

    private void onRefresh(RefreshLayout event) {
        // A pull-to-refresh while a page is being appended ends the load-more animation and is
        // dropped.
        if (loadingMore) {
            refreshLayout.finishLoadMore();
            return;
        }
        pageIndex = 1;
        // Load-more is disabled while page 1 reloads; showContentData enables it again if more
        // pages exist.
        refreshLayout.setEnableLoadMore(false);
        presenter.saveDetail(null, false, pageIndex);
    }

    private void onLoadMore(RefreshLayout event) {
        // Load-more is refused while a refresh is running or after showBramevioEmpty or
        // showBramevioError set refreshing.
        if (refreshing) {
            refreshLayout.finishLoadMore();
            return;
        }
        // For example, with pageIndex 2 and pageCount 3, page 3 is requested and refresh is
        // disabled until showContentData turns it back on.
        if (pageIndex < pageCount) {
            loadingMore = true;
            pageIndex++;
            presenter.loadDetail(pageIndex);
            refreshLayout.setEnableRefresh(false);
        } else {
            event.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Book-exchange tap: the badge is hidden and the bean's message flag is reset to "0" even when
     * there is no URL, so a later showBramevioAll with this same bean keeps the badge hidden.
     */
    private void onLxjBookClick(BramevioAllBean data, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        booksChargeNotice.setVisibility(View.GONE);
        data.setLxjBookMsg("0");
        String lxjBookUrl = data.getLxjBookUrl();
        if (TextUtils.isEmpty(lxjBookUrl)) return;
        EventTracker.getInstance().trackMpBookExchange();
        // The browser is started from the gift layout's context, which is the fragment's host.
        BrowserActivity.start(contentGiftLayout.getContext(), "", lxjBookUrl);
    }

    /**
     * Opens the membership purchase link stored under "vip_link", first saving a fixed return URL
     * under "source_url"; nothing happens when no link is stored.
     */
    private void openVipLink(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String vip_link = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vip_link)) {
            AppPrefs.getInstance().saveString("source_url", "demoapp://home.example?status=1");
            try {
                // Failures while routing the link are printed and the tap is dropped.
                WebViewHelper.openNativeUrl(getActivity(), vip_link);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gift icon tap: a guest is sent to login, a logged-in user who must bind a phone and has none
     * is sent to the bind flow, and only the remaining users open the gift page.
     */
    private void onGiftClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(giftLink)) {
            if (!UserSession.getInstance().getLoggedIn().get()) {
                LoginOrRegisterActivity.launch(getContext());
            } else if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
            } else {
                EventTracker.getInstance().trackFollowGift();
                MyGiftGiveActivity.launchWithUrl(getContext(), giftLink);
            }
        }
    }

    /**
     * Member-gift tap from the content gift row; it is bound in showBramevioAll only for logged-in
     * users with user data, and an empty URL is ignored.
     */
    private void onLxjGiftClick(BramevioAllBean data, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String lxjGiftUrl = data.getLxjGiftUrl();
        if (TextUtils.isEmpty(lxjGiftUrl)) return;
        EventTracker.getInstance().trackMpMemberGift();
        BrowserActivity.start(contentGiftLayout.getContext(), "", lxjGiftUrl);
    }

    /**
     * Default listener for the book row; showBramevioAll replaces it with onLxjBookClick once
     * logged-in user data arrives.
     */
    private void hideBooksNotice(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        booksChargeNotice.setVisibility(View.GONE);
    }

    /**
     * Fills the header from the combined page data: user details only when logged in with user
     * data, and the book notice badge in every case.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showBramevioAll(BramevioAllBean data) {    //页面的各相关接口的信息
        //已登录
        if (UserSession.isLoggedIn()) {
            UserDataBean userDataBean = data.getUserData();
            // Without user data, the header keeps whatever it showed before and the rows keep
            // their earlier listeners.
            if (userDataBean != null) {
                //头像
                if (!TextUtils.isEmpty(userDataBean.getAvatarUrl())) {
                    // Loads the avatar as a circle with the default avatar as placeholder and no
                    // fade animation.
                    GlideHelper.displayDrawable(getContext(),
                            avatarView,
                            userDataBean.getAvatarUrl(),
                            new RequestOptions().dontAnimate().circleCrop().placeholder(R.drawable.ic_default_avatar),
                            new GlideHelper.DrawableViewTarget<>(avatarView));
                } else {
                    avatarView.setImageResource(R.drawable.ic_default_avatar);
                }
                //昵称
                userNameView.setText(userDataBean.getNickName());
                memberFlag.setVisibility(View.VISIBLE);
                // Expiry text is the prefix string, then the expiry time, then the suffix string;
                // this line needs getVipData() to be non-null whenever user data is present.
                memberStateView.setText(ResourceUtils.getString(R.string.txt_vistopiaer_on) + data.getVipData().getExpireTime() + ResourceUtils.getString(R.string.txt_expired_no_arrow));
                stateTipView.setText(R.string.member_renew_tip_right_now);
                // The listeners close over this data bean, so later taps read the URLs from the
                // most recent call.
                booksChargeLayout.setOnClickListener(v -> onLxjBookClick(data, v));
                contentGiftLayout.setOnClickListener(v -> onLxjGiftClick(data, v));
            }
        }
        //已登录、未登录均有
        if (TextUtils.equals("1", data.getLxjBookMsg())) {
            booksChargeNotice.setVisibility(View.VISIBLE);
        } else {
            booksChargeNotice.setVisibility(View.GONE);
        }
    }

    /**
     * An empty result sets refreshing, which makes onLoadMore refuse to run until showContentData
     * clears the flag.
     */
    @Override
    public void showBramevioEmpty() {
        refreshing = true;
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showBramevioError(Throwable t) {
        // Network-type failures are a refused connection, an unknown host, or a message saying the
        // hostname has no address; every other error just shows the error screen.
        if (t instanceof ConnectException || t instanceof UnknownHostException || (t != null && !TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("No address associated with hostname"))) {
            // The first failed load shows the error screen; later failures keep the list visible
            // once a page has loaded, else they show the error screen.
            if (firstLoad) {
                firstLoad = false;
                stateLayout.showError();
            } else if (loaded) {
                stateLayout.showContent();
            } else {
                stateLayout.showError();
            }
            // Both pull gestures are stopped and re-enabled so the user can try again, but only
            // while the views and activity are alive.
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);    //启用加载
                refreshLayout.setEnableLoadMore(true);
            }
            // Both flags stay set until a later showContentData clears them; until then onLoadMore
            // is refused and onRefresh ends at its loadingMore check.
            refreshing = true;
            loadingMore = true;
        } else {
            stateLayout.showError();
        }
    }

    /**
     * Marks loading as finished: loadingMore is set and refresh disabled, so onRefresh is also
     * refused until showContentData clears the flag.
     */
    @Override
    public void showBramevioDone() {
        loadingMore = true;
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Applies a page of content; page 1 replaces the list, while later pages are appended and a
     * footer row is added after the last page.
     */
    @Override
    public void showContentData(List<ContentDataBean> data, int pages) {
        // Refresh is re-enabled before the lifecycle checks, so it is turned back on even when the
        // page is dropped.
        refreshLayout.setEnableRefresh(true);
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // The page count is updated on every page, so load-more uses the server's latest total.
        pageCount = pages;
        // An empty first page clears the list and turns load-more off; it still falls through to
        // show content and reset the flags.
        if (pageIndex == 1 && data.size() == 0) {
            adapter.clearContents();
            refreshLayout.setEnableLoadMore(false);
        } else {
            // The adapter's own list is changed in place, so notifyDataSetChanged below is what
            // updates the rows on screen.
            List<ContentDataBean> contents = adapter.getContentItems();
            if (pageIndex == 1) {
                contents.clear();
            }
            contents.addAll(data);
            // On the last page a footer row is appended; for example, with pages 3 and pageIndex
            // 3, the list ends with a TypeFooter item and load-more is off.
            if (pageIndex == pages) {
                ContentDataBean contentDataBean = new ContentDataBean();
                contentDataBean.setContentType(BramevioBean.ItemType.TypeFooter);
                contents.add(contentDataBean);
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                // When more pages remain, a trailing footer left from an earlier last page is
                // removed so it does not sit between pages.
                if (!contents.isEmpty() && contents.get(contents.size() - 1).getContentType() == BramevioBean.ItemType.TypeFooter) {
                    contents.remove(contents.size() - 1);
                }
            }
            adapter.notifyDataSetChanged();
        }
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // A finished page clears both request flags and marks the list as loaded, which makes
        // later network errors keep the content visible.
        refreshing = false;
        loadingMore = false;
        loaded = true;
    }

    /**
     * On API levels above M, dark requests dark status-bar icons in a full-screen layout, while
     * light makes the bar transparent; on lower levels the window draws a transparent bar with
     * light-status-bar flags.
     */
    public void setStatusBarStyle(boolean dark) {
        if (getActivity() == null || getActivity().isDestroyed()) return;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (dark) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                SystemUiUtils.makeStatusBarTransparent(getActivity());
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible, a pending notice from MainActivity is decoded, parsed
        // as JSON into a WebPopBean, and shown once.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !TextUtils.isEmpty(MainActivity.pendingNotice)) {
            String base64 = MainActivity.pendingNotice;
            String content = WebViewHelper.decodeBase64Param(base64);
            // The notice is cleared before parsing, so one that fails to parse is dropped and not
            // tried again.
            MainActivity.pendingNotice = "";
            WebPopBean bean = Gsons.fromJson(content, WebPopBean.class);
            if (bean == null) {
                return;
            }
            showWebPop(bean);
        }
    }

    /**
     * The context is cast to Activity; the dialog is created on first use and its content view is
     * rebuilt from the bean on every call.
     */
    public void showWebPop(WebPopBean webPopBean) {
        Activity context = (Activity) getContext();
        if (tipDialog == null) {
            tipDialog = createDialog();
        }
        tipDialog.setContentView(createPopView(context, tipDialog, webPopBean));
        tipDialog.showDialog();
    }

    /**
     * Any current dialog is dismissed and replaced; the new one is both stored in tipDialog and
     * returned.
     */
    public final ReusableDialog createDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
            tipDialog = null;
        }
        return tipDialog = new ReusableDialog((Activity) getContext(), 0, false);
    }

    public final View createPopView(Activity context, ReusableDialog dialog, WebPopBean bean) {
        // Inflated without a parent, since the dialog hosts the view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_web_tip, null);
        TextView titleView = contentView.findViewById(R.id.tv_title);
        TextView contentView1 = contentView.findViewById(R.id.tv_content);
        TextView btnView = contentView.findViewById(R.id.tv_btn);
        View closeView = contentView.findViewById(R.id.iv_close);
        View mainLayout = contentView.findViewById(R.id.rl_pop_main);

        String title = bean.getTitle();
        String content = bean.getText();
        String btnText = bean.getBtnText();
        String btnUrl = bean.getBtnUrl();

        // The default title is overwritten when the bean has a title and hidden when it does not.
        titleView.setText(R.string.member_expired_renew_tip);
        // The button falls back to the confirm string when the bean gives no text.
        if(!TextUtils.isEmpty(btnText)) {
            btnView.setText(bean.getBtnText());
        } else {
            btnView.setText(R.string.dialog_confirm);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(bean.getTitle());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView1.setText(bean.getText());
            contentView1.setVisibility(View.VISIBLE);
        } else {
            contentView1.setVisibility(View.GONE);
        }
        // The button opens the bean's URL, while the close icon and the outer layout only dismiss
        // the dialog.
        btnView.setOnClickListener(v -> {
            openLink(btnUrl, dialog, v);
        });
        closeView.setOnClickListener(v -> {
            dialog.dismissDialog();
        });
        mainLayout.setOnClickListener(v -> {
            dialog.dismissDialog();
        });
        return contentView;
    }

    /**
     * For an http URL, only its redirect_url parameter is opened, and without one the dialog just
     * closes; any other URL opens its redirect_url if present, else the URL itself.
     */
    private void openLink(String url, ReusableDialog dialog, View view) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                Uri data = Uri.parse(url);
                if (data.getHost() != null) {
                    data.getHost();
                    String queryParameter = data.getQueryParameter("redirect_url");
                    if (!TextUtils.isEmpty(queryParameter)) {
                        try {
                            // If decoding fails, the error is printed and the raw parameter value
                            // is opened.
                            queryParameter = URLDecoder.decode(queryParameter, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            WebViewHelper.openNativeUrl(getActivity(), queryParameter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                Uri data = Uri.parse(url);
                if (data.getHost() != null) {
                    data.getHost();
                    String queryParameter = data.getQueryParameter("redirect_url");
                    if (!TextUtils.isEmpty(queryParameter)) {
                        try {
                            queryParameter = URLDecoder.decode(queryParameter, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            WebViewHelper.openNativeUrl(getActivity(), queryParameter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Return early after handling the redirect, so the whole URL is not opened
                        // as well.
                        dialog.dismissDialog();
                        return;
                    }
                }
                // A non-http URL with no host or no redirect_url is passed as a whole to the
                // native router.
                WebViewHelper.openNativeUrl(getActivity(), url);
            }
        }
        // Every path that reaches here closes the dialog, including an empty URL.
        dialog.dismissDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed())
            return;
        if (tipDialog == null) {
            return;
        }
        if (tipDialog.isDialogShowing()) {
            tipDialog.dismissDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are released before super.onDestroy, so no bus event reaches the
        // handlers after the fragment is destroyed.
        if (orderSubscription != null && !orderSubscription.isUnsubscribed()) {
            orderSubscription.unsubscribe();
        }
        if (unpurchaseSubscription != null && !unpurchaseSubscription.isUnsubscribed()) {
            unpurchaseSubscription.unsubscribe();
        }
        orderSubscription = null;
        unpurchaseSubscription = null;
        super.onDestroy();
    }
}
