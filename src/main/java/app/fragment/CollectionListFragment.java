/*
 * Shows the user's paged favourites list for one kind of content and renders the results the
 * presenter sends back through the view callbacks. The type argument is read in restoreState. It
 * selects what each page request asks for and which event-bus subscriptions are opened: broadcast
 * lists watch broadcast updates and handle item clicks, and content lists also watch login, course
 * purchase and VIP purchase. Refresh, load-more, reload and every event handler share the page and
 * totalPages fields, and each reset to page 1 requests the first page again. The list can also
 * start broadcast playback through the music service and show a VIP tip dialog.
 */
package app.fragment;

import app.util.AppPrefs;
import app.util.ToastUtil;
import app.router.WebViewHelper;
import app.contract.CollectContract;
import app.presenter.CollectPresenter;
import app.adapter.CollectAdapter;
import app.common.CourseHelper;
import app.common.EmptyUtils;
import app.common.ResourceUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.user.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMvpFragment;
import com.elrelor.android.newFramework.model.bean.BroacastUpdateBean;
import com.elrelor.android.newFramework.model.bean.CollectBean;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 我的收藏列表页面
 */
@SuppressLint("NonConstantResourceId")
public class CollectionListFragment extends BaseMvpFragment<CollectContract.CollectPresenter>
        implements CollectContract.CollectView {

    public CollectAdapter adapter;
    /**
     * One-based number of the page most recently requested; it is set to 1 before every first-page
     * request and advanced by onLoadMore.
     */
    public int page;
    /**
     * Page count taken from the last showCollectRefresh response; onLoadMore compares page against
     * it to decide whether another page exists.
     */
    public int totalPages;
    public SmartRefreshLayout refreshLayout;
    public MyStateLayout stateLayout;
    public RecyclerView recyclerView;
    /**
     * List kind taken from the arguments; the code compares it with "content", "article",
     * "library_article" and "broadcast".
     */
    public String type;

    /**
     * Set to false by the first successful list response.
     */
    public boolean firstLoad = true;

    public Subscription loginSubscription;
    public Subscription courseBuySubscription;
    public Subscription pendingSubscription;
    public Subscription vipBuySubscription;
    public Subscription collectSubscription;//收藏监听
    public Subscription broadcastSubscription;//电台更新监听
    /**
     * Set to true after any successful list response.
     */
    public boolean loaded;

    /**
     * Stores the list kind under the "type" argument; restoreState and onViewCreated read it back
     * from there.
     */
    public static CollectionListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        CollectionListFragment fragment = new CollectionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        stateLayout = view.findViewById(R.id.collection_state_layout);
        refreshLayout = view.findViewById(R.id.collection_refresh);
        recyclerView = view.findViewById(R.id.collection_rv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        MaterialHeader materialHeader = new MaterialHeader(getContext());
        materialHeader.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        adapter = new CollectAdapter();
        adapter.setItemClickDisabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The loading state stays until showCollectRefresh switches to content or empty, or
        // showError switches to error.
        stateLayout.showLoading();
        page = 1;
        presenter.requestCollectPage(type, page);
    }

    @Override
    public CollectContract.CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    public void showCollectList(List<CollectBean> items, int total) {
    }

    @Override
    public void showCollectPage(List<CollectBean> items, int currentPage, int pageSize, int totalPage, boolean hasMore) {
    }

    @Override
    public void showPlayDetail(PlayDetailBean.DataBean data) {
        if (data == null) {
            return;
        }
        String contentId = data.getBroadcastId();//节目id
        String fid = data.getCurrentPartId();//上次播放的fid
        if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(fid)) {
            Bundle bundle = new Bundle();
            bundle.putString("content_id", contentId);
            bundle.putString("article_id", fid);
            // These are the same playType and contentType values that showCollectError sends, so
            // both paths issue the same kind of play command.
            bundle.putInt("playType", 1);
            bundle.putString("contentType", "0");
            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
        }
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    @Override
    public void showCollectRefresh(List<CollectBean> items, int totalPage) {
        if (page == totalPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        totalPages = totalPage;
        adapter.replaceItems(items);
        // The empty message appears only when the first page is empty; an empty later page still
        // shows the content state.
        if (page == 1 && items.size() == 0) {
            stateLayout.showEmpty("没有收藏的内容");
        } else {
            stateLayout.showContent();
        }
        // Both indicators are closed because the response may answer either a pull-to-refresh or a
        // load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        firstLoad = false;
        loaded = true;
    }

    @Override
    public void complete() {
    }

    @Override
    public void showCollectError(Throwable t, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("content_id", id);
        bundle.putString("article_id", "0");
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        if (TextUtils.equals("broadcast", type)) {
            adapter.setOnItemClickListener(this::onItemChildClick);
        } else {
            adapter.setOnItemClickListener(null);
        }
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        stateLayout.setOnReloadingListener(this::onReload);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        type = arguments.getString("type");
        subscribeBroadcastUpdate();
    }

    //收藏,取消收藏状态 监听
    public final void subscribeCollectionStatus() {
        // The event payload names the kind of favourite that changed. The field must be reached as
        // CollectionListFragment.this.type because the callback parameter shadows it. A content
        // list reloads only on the exact payload "content", while article and library_article
        // lists match by prefix, so a payload starting with "article" reloads only the article
        // list.
        collectSubscription = RxBus.getDefault()
                .receiveEvent(String.class, EventConstants.EVENT_BOOK_ARTICLE_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String type) {
                        if (TextUtils.equals(CollectionListFragment.this.type, "content")
                                && TextUtils.equals(type, "content")) {
                            page = 1;
                            presenter.requestCollectPage(CollectionListFragment.this.type, page);
                        } else if (TextUtils.equals(CollectionListFragment.this.type, "article")
                                && type != null
                                && type.startsWith("article")) {
                            page = 1;
                            presenter.requestCollectPage(CollectionListFragment.this.type, page);
                        } else if (TextUtils.equals(CollectionListFragment.this.type, "library_article")
                                && type != null
                                && type.startsWith("library_article")) {
                            page = 1;
                            presenter.requestCollectPage(CollectionListFragment.this.type, page);
                        }
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("--collectSubscribe--"));
    }

    /**
     * Used as a stream filter so that events with an empty payload never reach onBroadcastUpdated.
     */
    public static Boolean isValidBroadcast(BroacastUpdateBean it) {
        return !EmptyUtils.isEmptyObject(it);
    }

    public final void subscribeBroadcastUpdate() {
        // Only broadcast lists listen for these updates. Any earlier subscription is cancelled
        // first, so repeated calls leave one handler instead of several.
        if (!"broadcast".equals(type)) return;
        if (broadcastSubscription != null && !broadcastSubscription.isUnsubscribed()) {
            broadcastSubscription.unsubscribe();
        }
        broadcastSubscription = RxBus.getDefault()
                    .receiveEvent(BroacastUpdateBean.class, "event_update_broadcast")
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(it -> isValidBroadcast(it))
                    .doOnNext(it -> onBroadcastUpdated(it))
                    .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_UPDATE_BROADCAST"));
    }

    /**
     * Opens the login, single-course purchase and VIP purchase listeners; onViewCreated calls it
     * only for the content list.
     */
    public void subscribeLoginAndPurchase() {
        loginSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> onLoginSuccess(it))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));

        //subscribe single course buy event
        courseBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class,
                EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxFilter.filterNotNull())
                .doOnNext(it -> onCourseBought(it))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        vipBuySubscription = RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity orderEntity) {
                        // The library_article list ignores VIP purchases; every other list reloads
                        // from page 1.
                        if (TextUtils.equals("library_article", type)) {
                            return;
                        }
                        page = 1;
                        presenter.requestCollectPage(type, page);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    private void onLoginSuccess(Object o) {
        page = 1;
        presenter.requestCollectPage(type, page);
    }

    private void onBroadcastUpdated(BroacastUpdateBean it) {
        // Reloads from page 1 only for an update to an existing broadcast, not a newly created
        // one, and only while the host activity is alive and the event carries a broadcast id.
        if (TextUtils.equals("library_article", type)) {
            return;
        }
        if (!it.isNewCreate()) {
            final Activity activity = getActivity();
            if (EmptyUtils.isEmptyObject(activity)) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (TextUtils.isEmpty(it.getBroadcastId())) {
                return;
            }
            page = 1;
            presenter.requestCollectPage(type, page);
        }
    }

    //课程购买成功后刷新已购买状态
    private void onCourseBought(OrderEntity it) {
        // Checks the order against CourseHelper.isOrderValid, using product type "1" for
        // library_article lists and "0" otherwise, with an empty collect flag.
        String productType = TextUtils.equals("library_article", type) ? "1" : "0";
        String isCollect = "";
        if (!CourseHelper.isOrderValid(productType, isCollect, it)) {
            return;
        }
        if (TextUtils.equals(type, "content")) {
            final Activity activity = getActivity();
            if (activity == null || activity.isDestroyed() || recyclerView == null || adapter == null) {
                return;
            }
            // With no order or an empty list, there is nothing to patch in place, so the whole
            // first page is requested again.
            if (it == null || adapter.getDataItemCount() == 0) {
                page = 1;
                presenter.requestCollectPage(type, page);
                return;
            }
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            // For orders that are not subscribe actions, matching book items are patched in place
            // instead of reloading the list.
            if (!TextUtils.equals("1", it.getIsSubscribeAction())) {
                String libId = it.getContentId();
                it.getSpecialColumnId();
                int itemCount = adapter.getDataItemCount();
                List<CollectBean> favoriteItems = this.adapter.getItems();
                if (favoriteItems == null || favoriteItems.isEmpty()) {
                    return;
                }
                int changePosition = -1;
                // Every book whose content id matches the order's content id is marked purchased.
                // changePosition keeps the index of the last match, and that row is redrawn with
                // the "isSubscribeAction" payload.
                for (int i = 0; i < itemCount; i++) {
                    CollectBean favoriteBean = favoriteItems.get(i);
                    if (favoriteBean != null && favoriteBean.getType() == CollectBean.Type.TypeBook) {
                        if (TextUtils.equals(libId, favoriteBean.getContentId())) {
                            favoriteBean.setIsPurchased("1");
                            changePosition = i;
                        }
                    }
                }
                if (changePosition > -1) {
                    this.adapter.notifyItemChanged(changePosition, "isSubscribeAction");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        //课程 需要监听
        if (TextUtils.equals("content", type)) {
            if (courseBuySubscription != null && !courseBuySubscription.isUnsubscribed()) {
                courseBuySubscription.unsubscribe();
            }
            if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
                loginSubscription.unsubscribe();
            }
            if (vipBuySubscription != null && !vipBuySubscription.isUnsubscribed()) {
                vipBuySubscription.unsubscribe();
            }
            if (collectSubscription != null && !collectSubscription.isUnsubscribed()) {
                collectSubscription.unsubscribe();
            }
            if (broadcastSubscription != null && !broadcastSubscription.isUnsubscribed()) {
                broadcastSubscription.unsubscribe();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the type straight from the arguments rather than from the field. Content lists get
        // the login and purchase listeners, and every list gets the collection status listener.
        final Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (TextUtils.equals("content", arguments.getString("type"))) {
            subscribeLoginAndPurchase();
        }
        subscribeCollectionStatus();
    }

    /**
     * The root view opens the broadcast detail screen after recording a source url. The play
     * button first asks for login if needed and then asks the presenter for the broadcast's data;
     * either path stops when the item has no broadcast id.
     */
    private void onItemChildClick(View view, int position) {
        final CollectBean dataBean = adapter.getItem(position);
        if (view.getId() == R.id.root_broadcast_view) {
            if (TextUtils.isEmpty(dataBean.getBroadcastId())) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            AppPrefs.getInstance().saveString("source_url", "sampleapp://broadcast?broadcast_id=" + dataBean.getBroadcastId());
            PlayTableDetailActivity.startActivity2(activity, dataBean.getBroadcastId());
        } else if (view.getId() == R.id.iv_play_state) {
            if (UserSession.getInstance().showLoginIfNeeded()) return;
            if (TextUtils.isEmpty(dataBean.getBroadcastId())) return;
            presenter.requestCollectList(dataBean.getBroadcastId());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the favourites source url whenever the article list becomes visible.
        if (isVisibleToUser && TextUtils.equals("article", type)) {//文章收藏
            AppPrefs.getInstance().saveString("source_url", "sampleapp://my-favorite?type=2");
        }
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        page = 1;
        presenter.requestCollectPage(type, page);
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // Example: with page 1 and totalPages 3, page becomes 2 before the request is sent. With
        // page 3 and totalPages 3, a toast is shown and the footer is closed, because no response
        // will arrive to close it.
        if (page < totalPages) {
            presenter.requestCollectPage(type, ++page);
        } else {
            ToastUtil.showToastReusing("已经到底了");
            refreshEvent.finishLoadMore();
        }
    }

    /**
     * Retry action from the error state; it reloads from page 1.
     */
    private void onReload() {
        page = 1;
        presenter.requestCollectPage(type, page);
    }

    /**
     * Reads the resumed state and the reusable dialog from whichever of three activity base types
     * hosts the fragment. Any other activity leaves the dialog null, so nothing is shown, and
     * nothing is shown while the activity is paused or destroyed.
     */
    public void showTipDialog(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        ReusableDialog dialog = null;
        boolean isNowActive = true;
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            isNowActive = baseActivity.isResume();
            dialog = baseActivity.getReusDialog();
        } else if (activity instanceof BaseCommonVMActivity) {
            BaseCommonVMActivity baseVmActivity = (BaseCommonVMActivity) activity;
            isNowActive = !baseVmActivity.isPaused();
            dialog = baseVmActivity.getReusDialog();
        } else if (activity instanceof BasePlayerVMActivity){
            BasePlayerVMActivity vm = (BasePlayerVMActivity) activity;
            isNowActive = !vm.isPaused();
            dialog = vm.getReusDialog();
        }
        if (!isNowActive) {
            return;
        }
        if (dialog == null || EmptyUtils.isEmptyObject(activity)) {
            return;
        }
        if (activity.isDestroyed()){
            return;
        }
        View view = createTipView(activity, dialog);
        dialog.setContentView(view);
        dialog.showDialog();
    }

    public final View createTipView(Activity activity, ReusableDialog dialog) {
        // The view is inflated without a parent because the dialog, not a layout, will hold it.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);
        View rootLayout = rootView.findViewById(R.id.ll_pop_main);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvRenew = rootView.findViewById(R.id.tv_renew);
        View ivClose = rootView.findViewById(R.id.iv_close);

        String listenConmTipText = ResourceUtils.getString(R.string.text_one_btn_play_list_conm_dialog);

        rootLayout.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
        tvTitle.setText(listenConmTipText);
        tvRenew.setText(R.string.member_join_tip);
        tvRenew.setOnClickListener(v -> onVipButtonClick(activity, dialog, v));
        ivClose.setOnClickListener(v -> dismissDialog(dialog, v));
        return rootView;
    }

    public static void dismissDialog(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    /**
     * Opens the stored VIP link only if it is non-empty, and closes the dialog in either case.
     */
    public static void onVipButtonClick(Activity activity, ReusableDialog dialog, View v) {
        String link = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(link)) {
            WebViewHelper.openNativeUrl(activity, link);
        }
        dialog.dismissDialog();
    }
}
