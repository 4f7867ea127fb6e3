/*
 * Shows the signed-in user's subscriptions in a paged RecyclerView and keeps the list in step with
 * app-wide RxBus events. Loading goes through the presenter. Sort modes 2 and 3 use page-numbered
 * requests (loadSubscribePage), and sort mode 1 uses cursor requests (loadSubscribeList). The
 * presenter answers through the show* callbacks, which replace or append adapter rows, switch
 * load-more on or off and pick the state-layout view. The fields page, pageCount, cursor,
 * sortMode, the paid filters and loadable carry state between a request and its callback. The
 * event handlers registered in initObservers mostly end in reloadList, and onDestroy unsubscribes
 * each stored subscription.
 */
package app.fragment;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableImageView;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;



import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.presenter.SubscribePresenter2;

import app.contract.SubscribeListContract;

import app.adapter.SubscribeAdapter;

import app.common.AccountDialogs;
import app.common.CourseHelper;
import app.common.NumberParser;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.user.UserSession;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Acts as the View2 side of the subscribe-list contract; requests go to the inherited presenter
 * field, which createPresenter fills with a SubscribePresenter2.
 */
public class SubscribeFragment2 extends BaseMVPHostFragment<SubscribeListContract.Presenter> implements SubscribeListContract.View2 {

    public static SubscribeFragment2 newInstance() {
        return new SubscribeFragment2();
    }

    /**
     * RxBus tag this fragment both posts to and listens on; its own posts carry
     * {"finishRefresh","-1"}, which onPaidStateChanged ignores because it only reacts when the
     * second element is "0".
     */
    private static final String EVENT_REFRESH_LIST_SUBSCRIBE = "event_refresh_list_subscribe";
    /**
     * RxBus tag whose events reset the view and reload the list from page 1.
     */
    private static final String EVENT_REFRESH_SUBSCRIBE = "event_refresh_subscribe";

    public LinearLayout payContentLayout;
    public ImageView payContentIcon;

    public View secondNavLayout;
    public RadioGroup topRadioGroup;

    public RadioButton recentlyUpdateRb;
    public RadioButton lastSubRb;
    public RadioButton lastListenRb;

    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View statusView;

    public ImageView noLoginImage;
    public View noLoginLayout;

    public SubscribeAdapter adapter;
    /**
     * page is the last page delivered by a show* callback, starting at 1; onLoadMore asks for page
     * + 1 only while page < pageCount.
     */
    public int page = 1;
    public int pageCount = 1;

    /**
     * filterType stays 0 in this code; paidFilter and paidTypeFilter always move together between
     * 1 (paid toggle off) and 2 (on); sortMode is 1, 2 or 3 for the three top tabs, with 3 as the
     * starting tab.
     */
    public int filterType = 0;
    public int paidFilter = 1;
    public int paidTypeFilter = 1;
    public int sortMode = 3;

    /**
     * Set to false when a request starts and back to true by the success callbacks;
     * applyArticleUpdate ignores article events while it is false.
     */
    public boolean loadable = true;
    /**
     * Paging token saved by showSubscribeUpdate for cursor mode (sortMode 1); it is reset to ""
     * whenever cursor mode restarts at page 1.
     */
    public String cursor = "";

    /**
     * firstLoad and hasLoaded decide whether a network failure shows the error page or keeps the
     * loaded content visible.
     */
    public boolean firstLoad = true;
    public boolean hasLoaded = false;
    /**
     * A paid-state change that arrives while the fragment is paused or hidden sets needsRefresh,
     * and onResume or setUserVisibleHint runs the reload once both resumed and userVisible are
     * true.
     */
    public boolean resumed;
    public boolean userVisible;
    public boolean needsRefresh;

    /**
     * Handles are kept so that onDestroy can unsubscribe each event stream and drop the reference.
     */
    public Subscription refreshListSubscription;
    public Subscription loadSubscription;
    public Subscription refreshSubscription;
    public Subscription serviceRefreshSubscription;
    public Subscription loginSuccessSubscription;
    public Subscription tokenErrorSubscription;
    public Subscription courseBuySubscription;
    public Subscription unpurchaseSubscription;
    public Subscription topSubscription;
    public Subscription submitTopSubscription;

    /**
     * slideAction adds the per-row swipe button; holderBinder only closes the open menu when a
     * swipe item is tapped.
     */
    public SwipeMenuCreator slideAction = this::buildSlideAction;
    public OnItemMenuClickListener holderBinder = SubscribeFragment2::invokeSlideAction;

    @Override
    public SubscribeListContract.Presenter createPresenter() {
        return new SubscribePresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscribe_content;
    }

    /**
     * Binds every view field; initData2, initListeners and initObservers all dereference these, so
     * this must run first.
     */
    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        payContentLayout = contentView.findViewById(R.id.sub_pay_content_btn);
        payContentIcon = contentView.findViewById(R.id.sub_pay_content_iv);
        secondNavLayout = contentView.findViewById(R.id.sub_second_nav_layout);
        topRadioGroup = contentView.findViewById(R.id.sub_top_rg);
        stateLayout = contentView.findViewById(R.id.state_layout);
        refreshLayout = contentView.findViewById(R.id.sub_refresh);
        recyclerView = contentView.findViewById(R.id.rv_lists);
        noLoginLayout = contentView.findViewById(R.id.fl_no_login);
        noLoginImage = contentView.findViewById(R.id.iv_no_login);
        statusView = contentView.findViewById(R.id.subview_status);
        recentlyUpdateRb = contentView.findViewById(R.id.sub_recently_update_rb);
        lastSubRb = contentView.findViewById(R.id.sub_last_sub_rb);
        lastListenRb = contentView.findViewById(R.id.sub_last_listen_rb);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    /**
     * Turns pull-to-refresh off, so new pages come only through the load-more footer. It then
     * selects the "recently listened" tab and starts the first load.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(recyclerView.getContext()));
        adapter = new SubscribeAdapter(recyclerView.getContext(), recyclerView);
        adapter.setEmptyTabType(1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        // 设置预加载数量
        linearLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Keeps up to 8 off-screen row views cached before they go back to the recycled pool.
        recyclerView.setItemViewCacheSize(8);

        // Checked tab, bold typeface, sortMode 3 and adapter tab type 3 are all set together so
        // the UI and the request parameters agree from the start.
        topRadioGroup.check(R.id.sub_last_listen_rb);
        lastListenRb.setTypeface(Typeface.DEFAULT_BOLD);
        sortMode = 3;
        filterType = 0;
        paidFilter = 1;
        paidTypeFilter = 1;
        adapter.setCurrentTabType(3);
        setLoadState(false);

        // The loading spinner is shown only for signed-in users; for signed-out users reloadList
        // shows the content view with a not-logged-in placeholder row.
        if (UserSession.isLoggedIn()) {
            stateLayout.showLoading();
        }

        reloadList();
    }

    /**
     * Adds one red button to the row's menu, with its width taken from a dimension resource and a
     * height of -1, which makes it fill the row height.
     */
    private void buildSlideAction(SwipeMenu helper, SwipeMenu cell, int position) {
        int width = getResources().getDimensionPixelSize(R.dimen.qb_px_62);
        cell.addMenuItem(new SwipeMenuItem(getActivity())
                .setBackground(R.drawable.selector_slide_btn_red)
                .setText(getString(R.string.book_unsub_tip_free_btn))
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(-1));
    }

    @Override
    public void initListeners() {
        super.initListeners();

        payContentLayout.setOnClickListener(this::onPayContentClick);
        topRadioGroup.setOnCheckedChangeListener(this::onTopTabChanged);
        // Tapping retry on the state layout's error view runs the same full reload as the initial
        // load.
        stateLayout.setOnReloadingListener(this::reloadList);
    }

    @Override
    public void initObservers() {
        super.initObservers();

        // Load-more from the footer fetches the next page or cursor step through onLoadMore.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // Each receiver below moves to the main thread before touching views; errors are only
        // logged by printThrowable, which ends that stream.
        refreshListSubscription = RxBus.getDefault().receiveEvent(String[].class, EVENT_REFRESH_LIST_SUBSCRIBE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPaidStateChanged)
                .subscribe(Actions.empty(), RxActions.printThrowable(EVENT_REFRESH_LIST_SUBSCRIBE));

        refreshSubscription = RxBus.getDefault().receiveEvent(Object.class, EVENT_REFRESH_SUBSCRIBE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        synchronized (this) {
                            setLoadState(false);
                            secondNavLayout.setVisibility(View.VISIBLE);
                            reloadList();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_SUBSCRIBE"));

        // Article updates from elsewhere in the app patch matching rows in place instead of
        // reloading; isSubscribeArticle drops null and non-plain-content articles first.
        serviceRefreshSubscription = RxBus.getDefault().receiveEvent(ArticleBean.class, "event_refresh_subscribe_for_service")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(SubscribeFragment2::isSubscribeArticle)
                .doOnNext(this::applyArticleUpdate)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_SUBSCRIBE_FOR_SERVICE"));

        loginSuccessSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        // subscribeOn(io) only moves the subscription step; the handler itself still runs on the
        // main thread because of observeOn.
        tokenErrorSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

        // filterNotNull drops null payloads before the handler sees them, so orderEntity is not
        // null inside call.
        courseBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity orderEntity) {
                        // Orders that CourseHelper.isOrderValid rejects for these arguments leave
                        // the list untouched.
                        if (!CourseHelper.isOrderValid("0", "", orderEntity)) return;
                        synchronized (this) {
                            setLoadState(false);
                            // The second navigation row is shown only for signed-in users, because
                            // signed-out users see just the placeholder row.
                            if (UserSession.isLoggedIn()) {
                                secondNavLayout.setVisibility(View.VISIBLE);
                            } else {
                                secondNavLayout.setVisibility(View.GONE);
                            }

                            reloadList();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCourseBuySucEvent--"));

        // showSubscribeCount posts on this tag after removing a row, so a removal also ends in a
        // full reload through onUnpurchase.
        unpurchaseSubscription = RxBus.getDefault().receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUnpurchase)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));
        // Drops any earlier scroll-to-top subscription so that calling initObservers again does
        // not stack a second handler.
        if (topSubscription != null) {
            topSubscription.unsubscribe();
        }

        topSubscription = RxBus.getDefault().receiveEvent(Object.class, "event_top_sub")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::scrollListToTop)
                .doOnError(SubscribeFragment2::ignoreError)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));

        if (submitTopSubscription != null && !submitTopSubscription.isUnsubscribed()) {
            submitTopSubscription.unsubscribe();
        }
        // The payload is "contentId@topState", which handleTopSubmit parses before asking the
        // presenter to update the row.
        submitTopSubscription = RxBus.getDefault().receiveEvent(String.class, "event_sub_submit_top")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleTopSubmit)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_SUB_SUBMIT_TOP"));
    }

    /**
     * Has an empty body here, so the false/true calls made around each request currently have no
     * effect.
     */
    public void setLoadState(boolean canLoad) {
    }

    /**
     * Taps are debounced with a toast. Each tap flips both paid filters and the icon, then
     * requests page 1 directly without the login check done by reloadList. Example: with
     * paidFilter 1 and the default tab, both filters become 2, the checkbox icon is shown, and
     * loadSubscribePage(1, 0, 2, 3) is called.
     */
    private void onPayContentClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            ToastUtil.showToast("操作太频繁了，慢点儿~");
            return;
        }
        setLoadState(false);
        // 埋点
        EventTracker.getInstance().trackSubSelect("付费内容");
        if (paidFilter == 2) {
            paidFilter = 1;
            paidTypeFilter = 1;
            payContentIcon.setBackgroundResource(R.drawable.shape_oval_stroke_29000);
        } else {
            paidFilter = 2;
            paidTypeFilter = 2;
            payContentIcon.setBackgroundResource(R.drawable.new_checkbox_true);
        }
        page = 1;
        loadable = false;
        if (sortMode != 1) {
            presenter.loadSubscribePage(page, filterType, paidFilter, sortMode);
        } else {
            cursor = "";
            presenter.loadSubscribeList(page, paidTypeFilter, cursor);
        }
    }

    /**
     * Maps the checked radio id to sortMode 1, 2 or 3 and bolds only that button. An unknown id
     * leaves sortMode and the typefaces as they were, but the list still reloads.
     */
    private void onTopTabChanged(RadioGroup group, int checkedId) {
        setLoadState(false);
        if (checkedId == R.id.sub_recently_update_rb) {
            // 埋点
            EventTracker.getInstance().trackSubSelect("最近更新");
            sortMode = 1;
            recentlyUpdateRb.setTypeface(Typeface.DEFAULT_BOLD);
            lastSubRb.setTypeface(null);
            lastListenRb.setTypeface(null);
        } else if (checkedId == R.id.sub_last_sub_rb) {
            // 埋点
            EventTracker.getInstance().trackSubSelect("最新订阅");
            sortMode = 2;
            recentlyUpdateRb.setTypeface(null);
            lastSubRb.setTypeface(Typeface.DEFAULT_BOLD);
            lastListenRb.setTypeface(null);
        } else if (checkedId == R.id.sub_last_listen_rb) {
            // 埋点
            EventTracker.getInstance().trackSubSelect("最近常听");
            sortMode = 3;
            recentlyUpdateRb.setTypeface(null);
            lastSubRb.setTypeface(null);
            lastListenRb.setTypeface(Typeface.DEFAULT_BOLD);
        }
        reloadList();
    }

    // 事件内容格式: contentId@topState
    private void handleTopSubmit(String value) {
        // Examples: "123@1" calls refreshSubscribe(123, 1); "1@2@3" uses only the first two parts,
        // giving (1, 2); "abc@1" leaves contentId at 0 and returns; "123@x" leaves topState at -1
        // and returns; "0@1" also returns, so content id 0 is never sent.
        if (TextUtils.isEmpty(value)) return;
        String[] parts = value.split("@");
        if (parts.length < 2) return;
        int contentId = 0;
        if (TextUtils.isEmpty(parts[0])) return;
        try {
            contentId = Integer.valueOf(parts[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (contentId == 0) return;
        if (TextUtils.isEmpty(parts[1])) return;
        int topState = -1;
        try {
            topState = Integer.valueOf(parts[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (topState < 0) return;
        presenter.refreshSubscribe(contentId, topState);
    }

    /**
     * The host activity is cast to BaseActivity and must be one. Its shared reusable dialog is
     * filled with the removal prompt; nothing is shown if the activity is destroyed or has no
     * dialog.
     */
    public final void showRemoveDialog(final String contentId, final int contentType) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null || activity.isDestroyed()) return;
        ReusableDialog dialog = activity.getReusDialog();
        if (dialog == null) return;
        View dialogView = buildRemoveDialogView(activity, dialog, contentId, contentType);
        dialog.setContentView(dialogView);
        dialog.setCancelableOnTouchOutside(true);
        dialog.showDialog();
    }

    // 处理列表删除
    private void onRemoveConfirm(String contentId, int contentType, ReusableDialog mDialog, View v) {
        if (ClickDebouncer.isFastClick()) return;

        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        int id = 0;
        try {
            id = Integer.valueOf(contentId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (id > 0) {
            presenter.removeSubscribe(id, contentType);
        }
        mDialog.dismissDialog();
    }

    /**
     * Debounced so a fast repeat tap on the close icon is ignored.
     */
    public static void dismissDialog(ReusableDialog mDialog, View v) {
        if (ClickDebouncer.isFastClick()) return;
        mDialog.dismissDialog();
    }

    /**
     * Inflates the shared tip layout with no parent and fills in the removal texts. It wires three
     * taps: the confirm text removes the row, while the close icon and the background root only
     * dismiss the dialog.
     */
    public final View buildRemoveDialogView(BaseActivity activity, ReusableDialog mDialog, final String contentId, final int contentType) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_buy_tip, null);
        final TextView textTitle = dialogView.findViewById(R.id.tv_title);
        final TextView textRenew = dialogView.findViewById(R.id.tv_renew);
        final View closeView = dialogView.findViewById(R.id.iv_close);
        final View rootView = dialogView.findViewById(R.id.view_root);
        textTitle.setText(R.string.tip_title_remove_sub);
        textRenew.setText(R.string.txt_sure_remove_sub);
        textRenew.setOnClickListener(v -> onRemoveConfirm(contentId, contentType, mDialog, v));
        closeView.setOnClickListener(v -> dismissDialog(mDialog, v));
        rootView.setOnClickListener(v -> dismissDialogOnTap(mDialog, v));
        return dialogView;
    }

    /**
     * Same debounced dismissal as dismissDialog, used for taps on the dialog's root view.
     */
    public static void dismissDialogOnTap(ReusableDialog mDialog, View v) {
        if (ClickDebouncer.isFastClick()) return;
        mDialog.dismissDialog();
    }

    @Override
    public void showSubscribeError(Throwable e) {
        // Tells listeners on the list tag that refreshing has finished; the "-1" marker keeps
        // onPaidStateChanged from reacting to it.
        String[] xps = new String[]{"finishRefresh", "-1"};
        RxBus.getDefault().send(xps, EVENT_REFRESH_LIST_SUBSCRIBE);
        // Treats a failed connection, an unknown host, or a message containing the DNS failure
        // text as a network error; a null e fails every part of this test and goes to the else
        // branch.
        if (e instanceof ConnectException || e instanceof UnknownHostException || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            // The first failure shows the error page. A failure after a successful load keeps the
            // content view. Otherwise the error page is shown.
            if (firstLoad) {
                firstLoad = false;
                stateLayout.showError();
            } else if (hasLoaded) {
                stateLayout.showContent();
            } else {
                stateLayout.showError();
            }

            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }

            // All rows are replaced by a single row of empty type 3, so the adapter draws its
            // error placeholder inside the list.
            List<SubscribeBean> beans = new ArrayList<>();
            SubscribeBean bean = new SubscribeBean();
            bean.setEmptyType(3);// 添加一个错误状态
            bean.setItemType(SubscribeBean.Type.TypeEmpty);
            beans.add(bean);

            adapter.replaceItems(beans);
            adapter.setCurrentTabType(sortMode);
            setLoadState(true);
        } else {
            stateLayout.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loadable = true;
        }
    }

    @Override
    public void showSubscribeEmpty() {
    }

    /**
     * Handles page-mode results. Page 1 replaces the rows and later pages are appended. Load-more
     * stays on only while page < pageCount: page 2 of 3 turns it on, page 3 of 3 turns it off.
     */
    @Override
    public void showSubscribeItems(List<SubscribeBean> beanList, int page, int pageCount) {
        this.page = page;
        this.pageCount = pageCount;
        if (page == 1) {
            // An empty first page becomes one placeholder row: empty type 2 when signed in, 1 when
            // not, tagged with the current tab.
            if (beanList.isEmpty()) {
                SubscribeBean bean = new SubscribeBean();
                if (UserSession.isLoggedIn()) {
                    bean.setEmptyType(2);// 空内容
                } else {
                    bean.setEmptyType(1);// 未登录
                }
                bean.setSubTabType(sortMode);
                bean.setItemType(SubscribeBean.Type.TypeEmpty);
                // The placeholder is added to the caller's list, so beanList must be mutable.
                beanList.add(bean);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (this.page >= pageCount) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            adapter.replaceItems(beanList);
        } else {
            adapter.addItems(beanList);
            adapter.notifyDataSetChanged();
            if (this.page >= pageCount) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        adapter.setCurrentTabType(sortMode);
        stateLayout.showContent();

        // 修改数据后，用RxBus传递，用于订阅列表刷新状态
        String[] xps = new String[]{"finishRefresh", "-1"};
        RxBus.getDefault().send(xps, EVENT_REFRESH_LIST_SUBSCRIBE);

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadable = true;
        setLoadState(true);
        // A fresh first page starts scrolled to the top; appended pages keep the current scroll
        // position.
        if (this.page == 1) {
            recyclerView.scrollToPosition(0);
        }
        firstLoad = false;
        hasLoaded = true;
    }

    /**
     * Handles cursor-mode (sortMode 1) results and saves the new cursor for the next onLoadMore.
     * Otherwise it follows showSubscribeItems, except that it appends with adapter.append and its
     * empty placeholder gets no tab type.
     */
    @Override
    public void showSubscribeUpdate(List<SubscribeBean> beanList, int page, int pageCount, String cursor) {
        this.cursor = cursor;
        this.page = page;
        this.pageCount = pageCount;
        if (page == 1) {
            if (beanList.isEmpty()) {
                SubscribeBean bean = new SubscribeBean();
                if (UserSession.isLoggedIn()) {
                    bean.setEmptyType(2);// 空内容
                } else {
                    bean.setEmptyType(1);// 未登录
                }
                bean.setItemType(SubscribeBean.Type.TypeEmpty);
                beanList.add(bean);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (this.page >= pageCount) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            adapter.replaceItems(beanList);
        } else {
            adapter.append(beanList);
            adapter.notifyDataSetChanged();
            if (this.page >= pageCount) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        refreshLayout.finishRefresh();

        adapter.setCurrentTabType(sortMode);
        stateLayout.showContent();

        // 修改数据后，用RxBus传递，用于订阅列表刷新状态
        String[] xps = new String[]{"finishRefresh", "-1"};
        RxBus.getDefault().send(xps, EVENT_REFRESH_LIST_SUBSCRIBE);

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        setLoadState(true);
        if (this.page == 1) {
            recyclerView.scrollToPosition(0);
        }
        loadable = true;
        firstLoad = false;
        hasLoaded = true;
    }

    /**
     * Treats the argument as the adapter position of the removed row, which must be in range or
     * get throws. It removes the row from the adapter's own list and posts the row's content id on
     * EVENT_UNPURCHASE, which reloads through onUnpurchase. If only a TypeButtom row is left, it
     * is swapped for an empty-content placeholder. The loading overlay is hidden at the end.
     */
    @Override
    public void showSubscribeCount(int subscribeCount) {
        List<SubscribeBean> beanList = adapter.getItems();
        if (beanList != null) {
            SubscribeBean currentBean = beanList.get(subscribeCount);

            beanList.remove(subscribeCount);

            RxBus.getDefault().send(currentBean.getContentId(), "EVENT_UNPURCHASE");

            if (beanList.size() == 1 && beanList.get(0).getItemType() == SubscribeBean.Type.TypeButtom) {
                beanList.clear();
                SubscribeBean bean = new SubscribeBean();
                bean.setEmptyType(2);// 空内容
                bean.setItemType(SubscribeBean.Type.TypeEmpty);
                beanList.add(bean);
            }

            adapter.notifyDataSetChanged();
        }

        adapter.setCurrentTabType(sortMode);

        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Only hides the loading overlay started by onRemoveConfirm.
     */
    @Override
    public void showSubscribeCleared() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Signs the session out, calls stopPlaybackIfNotFree, and shows the re-login dialog over the
     * host activity.
     */
    @Override
    public void showSubscribeDone() {
        UserSession.getInstance().logout();
        AppContext.getInstance().stopPlaybackIfNotFree();
        AccountDialogs.showReLoginDialog(getActivity());
    }

    /**
     * Handles failures exactly as showSubscribeError does, including the same network-error test
     * and placeholder row.
     */
    @Override
    public void showSubscribeFailure(Throwable e) {
        String[] xps = new String[]{"finishRefresh", "-1"};
        RxBus.getDefault().send(xps, EVENT_REFRESH_LIST_SUBSCRIBE);
        if (e instanceof ConnectException || e instanceof UnknownHostException || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            if (firstLoad) {
                firstLoad = false;
                stateLayout.showError();
            } else if (hasLoaded) {
                stateLayout.showContent();
            } else {
                stateLayout.showError();
            }

            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableLoadMore(false);
            }

            List<SubscribeBean> beans = new ArrayList<>();
            SubscribeBean bean = new SubscribeBean();
            bean.setEmptyType(3);// 添加一个错误状态
            bean.setItemType(SubscribeBean.Type.TypeEmpty);
            beans.add(bean);

            adapter.replaceItems(beans);
            adapter.setCurrentTabType(sortMode);
            setLoadState(true);
        } else {
            stateLayout.showError();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loadable = true;
        }
    }

    /**
     * The message text is ignored; any message triggers a full reload.
     */
    @Override
    public void showSubscribeMessage(String message) {
        reloadList();
    }

    /**
     * Signed out: clears the adapter's list in place and shows one empty-type-1 row with load-more
     * off; no request is made. Signed in: resets to page 1, marks a load in flight and requests by
     * page, or by a reset cursor when sortMode is 1.
     */
    public final void reloadList() {
        if (!UserSession.isLoggedIn()) {
            stateLayout.showContent();
            page = 1;
            cursor = "";
            loadable = true;
            List<SubscribeBean> beanList = adapter.getItems();
            if (beanList != null) {
                beanList.clear();
                SubscribeBean bean = new SubscribeBean();
                if (UserSession.isLoggedIn()) {
                    bean.setEmptyType(2);// 空内容
                } else {
                    bean.setEmptyType(1);// 未登录
                }
                bean.setItemType(SubscribeBean.Type.TypeEmpty);
                beanList.add(bean);
                adapter.notifyDataSetChanged();
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            page = 1;
            loadable = false;
            if (sortMode != 1) {
                presenter.loadSubscribePage(page, filterType, paidFilter, sortMode);
            } else {
                cursor = "";
                presenter.loadSubscribeList(page, paidTypeFilter, cursor);
            }
        }
    }

    /**
     * Unsubscribes each still-active stored subscription and clears its field before the base
     * class tears down.
     */
    @Override
    public void onDestroy() {
        if (topSubscription != null && !topSubscription.isUnsubscribed()) {
            topSubscription.unsubscribe();
        }
        topSubscription = null;

        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = null;

        if (refreshListSubscription != null && !refreshListSubscription.isUnsubscribed()) {
            refreshListSubscription.unsubscribe();
        }
        refreshListSubscription = null;

        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = null;

        if (serviceRefreshSubscription != null && !serviceRefreshSubscription.isUnsubscribed()) {
            serviceRefreshSubscription.unsubscribe();
        }
        serviceRefreshSubscription = null;

        if (loginSuccessSubscription != null && !loginSuccessSubscription.isUnsubscribed()) {
            loginSuccessSubscription.unsubscribe();
        }
        loginSuccessSubscription = null;

        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        tokenErrorSubscription = null;

        if (courseBuySubscription != null && !courseBuySubscription.isUnsubscribed()) {
            courseBuySubscription.unsubscribe();
        }
        courseBuySubscription = null;

        if (unpurchaseSubscription != null && !unpurchaseSubscription.isUnsubscribed()) {
            unpurchaseSubscription.unsubscribe();
        }
        unpurchaseSubscription = null;

        if (submitTopSubscription != null && !submitTopSubscription.isUnsubscribed()) {
            submitTopSubscription.unsubscribe();
        }
        submitTopSubscription = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        // Runs a reload deferred by onPaidStateChanged, but only if the fragment is also visible
        // to the user; the flag is cleared either way.
        super.onResume();
        resumed = true;
        if (userVisible) {
            if (needsRefresh) {
                reloadList();
            }
            needsRefresh = false;
        }
    }

    /**
     * Whichever of onResume and this method comes last, once both resumed and userVisible are
     * true, runs the deferred reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible && resumed && needsRefresh) {
            reloadList();
            needsRefresh = false;
        }
    }

    @Override
    public void complete() {

    }

    /**
     * Example: page 2 of 5 requests page 3, passing page + 1 in page mode or the saved cursor in
     * cursor mode. At the last page it only closes the footer and shows a reached-the-bottom
     * toast.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        if (page < pageCount) {

            setLoadState(false);
            loadable = false;
            if (sortMode != 1) {
                presenter.loadSubscribePage(page + 1, filterType, paidFilter, sortMode);
            } else {
                presenter.loadSubscribeList(page + 1, paidTypeFilter, cursor);
            }
        } else {
            refreshlayout.finishLoadMore();
            ToastUtil.showToastReusing("已经到底啦");
        }
    }

    /**
     * Replaces the list with the error row and shows the error page whatever the cause, and
     * broadcasts that refreshing has finished.
     */
    @Override
    public void showError() {
        String[] xps = new String[]{"finishRefresh", "-1"};
        RxBus.getDefault().send(xps, EVENT_REFRESH_LIST_SUBSCRIBE);
        refreshLayout.finishRefresh();
        List<SubscribeBean> beans = new ArrayList<>();
        SubscribeBean bean = new SubscribeBean();
        bean.setEmptyType(3);// 添加一个错误状态
        bean.setItemType(SubscribeBean.Type.TypeEmpty);
        beans.add(bean);

        adapter.replaceItems(beans);
        adapter.setCurrentTabType(sortMode);
        stateLayout.showError();
        setLoadState(true);
    }

    /**
     * Signing in shows the second navigation row and replaces the not-logged-in placeholder by
     * loading real data.
     */
    private void onLoginSuccess(Object o) {
        setLoadState(false);
        secondNavLayout.setVisibility(View.VISIBLE);
        reloadList();
    }

    /**
     * Reacts the same way as a login success; if the session is now signed out, reloadList shows
     * the not-logged-in placeholder instead.
     */
    private void onTokenError(Object o) {
        setLoadState(false);
        secondNavLayout.setVisibility(View.VISIBLE);
        reloadList();
    }

    /**
     * Skipped when the host activity is gone, since it updates views.
     */
    private void onUnpurchase(Object unpurchaseId) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;
        setLoadState(false);
        if (UserSession.isLoggedIn()) {
            secondNavLayout.setVisibility(View.VISIBLE);
        } else {
            secondNavLayout.setVisibility(View.GONE);
        }
        reloadList();
    }

    /**
     * Runs only while the fragment is resumed and visible, with a live activity and at least one
     * row. The cast is valid because initData2 installs a LinearLayoutManager. Example: with 50
     * rows and the first visible at 40, it jumps to row 6 and then smooth-scrolls to 0, so the
     * animation covers at most six rows.
     */
    private void scrollListToTop(Object o) {
        if (!resumed || !userVisible) return;
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;
        if (adapter == null || adapter.getItemCount() <= 0) return;
        int itemCount = adapter.getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // 距离顶部较远时先跳到附近，再平滑滚动到顶部
        if (itemCount >= 6 && firstVisiblePosition > 6) {
            recyclerView.scrollToPosition(6);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Acts only on a two-element array whose second element is "0". It turns the paid toggle off
     * if it was on. The reload runs now when the fragment is visible; otherwise it is deferred
     * through needsRefresh.
     */
    private void onPaidStateChanged(String[] xps) {
        if (xps != null && xps.length == 2 && TextUtils.equals("0", xps[1])) {
            if (paidFilter == 2) {
                paidFilter = 1;
                paidTypeFilter = 1;
                payContentIcon.setBackgroundResource(R.drawable.shape_oval_stroke_29000);
            }

            if (resumed && userVisible) {
                needsRefresh = false;
                reloadList();
            } else {
                needsRefresh = true;
            }
        }
    }

    /**
     * Sizes the image to the full screen width and sets its height to width divided by the bean's
     * image scale; for example, 1080 px and a scale of 2.5 give 432 px. Night mode prefers the
     * dark image and falls back to the day image, and day mode does the reverse. A skinnable view
     * also gets both URLs so it can switch when the theme changes.
     */
    public final void showEmptyImage(SubscribeBean bean) {
        if (bean.getEmptyImage() == null) return;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = noLoginImage.getLayoutParams();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = (int) (layoutParams.width / Double.valueOf(bean.getImageScale()));
        noLoginImage.setLayoutParams(layoutParams);
        if (noLoginImage instanceof SkinnableImageView) {
            SkinnableImageView skinnableImageView = (SkinnableImageView) noLoginImage;
            //更换皮肤
            skinnableImageView.setSkinEnabled(true);
            skinnableImageView.setDayUrl((bean.getEmptyImage())).setNightUrl((bean.getEmptyBlackImage()));
            String url = SkinActivity.isLocalNight ? bean.getEmptyBlackImage() : bean.getEmptyImage();
            skinnableImageView.setLoadedUrl(url);
        }
        if (SkinActivity.isLocalNight) {
            String url = !TextUtils.isEmpty(bean.getEmptyBlackImage()) ? bean.getEmptyBlackImage() : bean.getEmptyImage();
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate();
            GlideHelper.displayDrawable(this, noLoginImage, url, options);
        } else {
            String url = !TextUtils.isEmpty(bean.getEmptyImage()) ? bean.getEmptyImage() : bean.getEmptyBlackImage();
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().dontAnimate();
            GlideHelper.displayDrawable(this, noLoginImage, url, options);
        }
        noLoginImage.setOnClickListener(this::onNoLoginClick);
    }

    /**
     * Opens the login screen from the current top activity, and only when the user is signed out.
     */
    private void onNoLoginClick(View v) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;

        if (!UserSession.isLoggedIn()) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }
    }

    /**
     * Only closes the open swipe menu; the position is not used.
     */
    public static void invokeSlideAction(SwipeMenuBridge parent, int position) {
        parent.closeMenu();

    }

    public static void ignoreError(Throwable throwable) {
    }

    /**
     * Rejects null, broadcast-list and art-list articles and keeps only content type "0"; the
     * boxed Boolean lets it serve directly as the RxJava filter function.
     */
    public static Boolean isSubscribeArticle(ArticleBean articleBean) {
        return articleBean != null
                && !articleBean.isBroadcastList()
                && !articleBean.isArtList()
                && TextUtils.equals("0", articleBean.getContentType());
    }

    /**
     * Patches the matching row in place while no load is in flight. Sort mode 1 rows hold a list
     * of parts; the other modes hold one part. It stops after the first part it patches. A row
     * whose content id matches but has no matching part does not stop the loop, so later rows are
     * still checked.
     */
    private void applyArticleUpdate(ArticleBean articleBean) {
        if (!loadable) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<SubscribeBean> beans = adapter.getItems();
        if (beans == null || beans.isEmpty()) {
            return;
        }
        int size = beans.size();
        String contentId = articleBean.getContentId();
        String articleId = articleBean.getArticleId();

        if (TextUtils.isEmpty(contentId) || TextUtils.isEmpty(articleId)) {
            return;
        }
        for (int i = 0; i < size; i++) {
            SubscribeBean bean = beans.get(i);
            if (bean == null) continue;

            if (TextUtils.equals(contentId, bean.getContentId())) {
                if (sortMode == 1) {
                    List<SubPartBean> subParts = bean.getArticleList();
                    if (subParts != null && !subParts.isEmpty()) {
                        boolean suc = false;
                        for (SubPartBean partBean : subParts) {
                            if (partBean == null) continue;
                            if (TextUtils.equals(articleId, partBean.getArticleId())) {
                                fillPartFromArticle(articleBean, articleId, i, partBean);
                                suc = true;
                                break;
                            }
                        }
                        if (suc) {
                            return;
                        }
                    }
                } else {
                    SubPartBean partBean = bean.getPartBean();
                    if (partBean != null && TextUtils.equals(articleId, partBean.getArticleId())) {
                        fillPartFromArticle(articleBean, articleId, i, partBean);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Copies the article's playback and pricing fields into the part. The listen time is cast to
     * int, which drops any fraction, and the same value fills both listen fields. isTrial becomes
     * 1 only for "1". isLock is the inverse of isListen: "1" gives "0", and anything else gives
     * "1". The "updateItem" payload lets the adapter rebind just that row.
     */
    public final void fillPartFromArticle(
            ArticleBean articleBean,
            String articleId,
            int position,
            SubPartBean partBean) {
        partBean.setArticleId(articleId);
        partBean.setCatalogId(articleBean.getCatalogId());
        partBean.setTitle(articleBean.getTitle());
        partBean.setShareUrl(articleBean.getShareUrl());
        partBean.setMediaTypeEn(articleBean.getMediaTypeEn());
        partBean.setType(articleBean.getType());
        partBean.setContentUrl(articleBean.getContentUrl());
        partBean.setListenTime((int) articleBean.getListenTime());
        partBean.setLastListenTime((int) articleBean.getListenTime());
        partBean.setListenPercent(articleBean.getListenPercent());
        partBean.setIsTrial(TextUtils.equals("1", articleBean.getIsTrial()) ? 1 : 0);
        partBean.setSortNumber(NumberParser.parseInt(articleBean.getSortNumber()));
        partBean.setIsLock(TextUtils.equals("1", articleBean.getIsListen()) ? "0" : "1");
        partBean.setIsPartCharge(articleBean.getIsPartCharge());
        partBean.setIsPartBuy(articleBean.getIsPartBuy());
        partBean.setPartChargeText(articleBean.getPartChargeText());
        partBean.setPartPrice(articleBean.getPartPrice());
        partBean.setPartOriginalPrice(articleBean.getPartOriginalPrice());
        partBean.setIsPartDiscount(articleBean.getIsPartDiscount());

        adapter.notifyItemChanged(position, "updateItem");
    }
}
