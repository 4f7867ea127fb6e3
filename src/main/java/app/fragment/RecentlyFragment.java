/*
 * Shows a paged list of recently played playlists (list type 2) with an edit mode for selecting
 * and deleting entries. Refresh, load-more, retry and the login and purchase events all call
 * `presenter.loadRecentPage`, and the presenter answers through `showRecentRefresh` or
 * `showLoadError`, with `pageIndex` and `maxPage` tracking the paging. Edit state is shared over
 * the RxBus tag "event_edit_recently_changed": this fragment publishes selection counts on it and
 * also receives it, passing most actions to `RecentlyEditController`, whose integer result updates
 * `editMode` and `selectedCount`. A play tap publishes a `PlayData` event that this fragment also
 * receives. The views must be bound in `initViews` before `initData2` creates the adapter and edit
 * controller, which `initListeners` then wires up.
 */
package app.fragment;

import app.adapter.FentaLioAdapter4;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.contract.FentaLioContract;
import app.contract.FentaLioViewUtil;
import app.presenter.RecentListenPresenterImpl;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.RecentlyEditController;
import app.util.ToastUtil;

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
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.EditListenBean;
import com.elrelor.android.newFramework.model.bean.PlayData;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableListActivity;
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

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 最近讲堂
 */
public class RecentlyFragment extends BaseMVPHostFragment<FentaLioContract.Presenter> implements FentaLioContract.View2 {


    /**
     * List-type code sent with every page request, given to the edit controller, and stamped on
     * the edit events this fragment publishes.
     */
    public static final int listType = 2;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public FentaLioAdapter4 adapter;
    /**
     * One-based page of the last request. Each full reload resets it to 1, and `onLoadMore` only
     * advances it while it is below `maxPage`.
     */
    public int pageIndex = 1;
    /**
     * Page count from the latest `showRecentRefresh` call, used as the upper bound for load-more.
     */
    public int maxPage = 1;
    /**
     * Number of selected playlist rows while in edit mode. `notifySelectionChanged` recounts it,
     * and `onEditEvent` sets it from the controller's result.
     */
    public int selectedCount = 0;
    /**
     * When true, rows from newly loaded pages are marked editable as they arrive.
     */
    public boolean editMode = false;
    public Subscription editSubscription;
    public Subscription playListSubscription;
    public Subscription loginSubscription;
    public Subscription courseBuySubscription;
    public Subscription vipBuySubscription;
    public Subscription extraSubscription;
    /**
     * Created in `initData2` around the empty view. It applies edit actions to the adapter and
     * presenter and opens the playlist list when clicked.
     */
    public RecentlyEditController editHelper;

    @Override
    public FentaLioContract.Presenter createPresenter() {
        return new RecentListenPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently;
    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        stateLayout = parentView.findViewById(R.id.state_layout);
        refreshLayout = parentView.findViewById(R.id.recently_refresh);
        recyclerView = parentView.findViewById(R.id.recently_rv);
        emptyView = parentView.findViewById(R.id.no_data);
    }

    /**
     * Returns without building the list if the activity is gone. Otherwise it sets up the header,
     * footer and adapter, shows the loading state and requests page 1.
     */
    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        adapter = new FentaLioAdapter4(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Must exist before `initListeners` runs, which registers a click listener on it.
        editHelper = new RecentlyEditController(emptyView, listType);
        stateLayout.showLoadingView();
        presenter.loadRecentPage(listType, pageIndex, null);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        subscribeEvents();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        editHelper.setListener((view) -> openPlayTableList(view));
        adapter.setListener((view, position) -> onItemClick(view, position));
        stateLayout.setOnReloadingListener(this::onReload);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout1) -> onRefresh(refreshLayout1));
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout1) -> onLoadMore(refreshLayout1));
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Logs a view event when a saved state is restored into a live activity.
        EventTracker.getInstance().trackSimpleEvent("RecentlPlay");
    }

    @Override
    public void showRecentPageWithTitle(List<FentaLioBean> data, int total, int listType1, String title) {

    }

    /**
     * Handles page results for both reloads and load-more. If `pageIndex` equals `total`, this is
     * the last page: load-more is turned off and a footer item of type `TypeButtom` is appended.
     * For example, with total 3 and pageIndex 3 the footer is added, and with pageIndex 2
     * load-more stays enabled. Page 1 replaces the adapter contents and later pages are appended.
     */
    @Override
    public void showRecentRefresh(List<FentaLioBean> data, int total, int listType1) {
        //加载完毕添加按钮
        if (pageIndex == total) {
            refreshLayout.setEnableLoadMore(false);
            FentaLioBean buttonItem = new FentaLioBean();
            buttonItem.setDataType(RecentlyBean.Type.TypeButtom);
            data.add(buttonItem);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // In edit mode, new rows become editable. If every item is already selected (the count
        // equals the total reported by the first row), the new rows arrive selected as well, so
        // select-all carries across pages.
        if (editMode) {
            for (FentaLioBean datum : data) {
                datum.setEdit(editMode);
                if (selectedCount == data.get(0).getTotal()) {
                    datum.setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        maxPage = total;
        if (pageIndex == 1) {
            // This check runs after the footer may have been appended, so when page 1 is also the
            // last page the list holds at least the footer and the empty view is not shown.
            if (data.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.setItems(data);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setItems(data);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.addItems(data);
        }
        // Both refresh and load-more are finished here because either gesture may have triggered
        // this page.
        stateLayout.showContentView();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMoreRecent(List<FentaLioBean> data, int total, int listType1) {

    }

    @Override
    public void showRecentCleared() {
        FentaLioViewUtil.hideEmpty(this);
    }

    /**
     * Runs after a delete succeeds. Paging and edit state are reset, then action "6" is broadcast
     * so subscribers of the edit tag, including this fragment's `onEditEvent`, can react.
     */
    @Override
    public void showRecentEmpty() {
        pageIndex = 1;
        selectedCount = 0;
        editMode = false;
        ToastUtil.showToastReusing("删除成功");
        EditListenBean editListenBean = new EditListenBean();
        editListenBean.setAction("6");
        RxBus.getDefault().send(editListenBean, "event_edit_recently_changed");
    }

    /**
     * Sorts failures into three outcomes. Connection or DNS errors show the error view and
     * re-enable both gestures. A throwable whose message is exactly "no_data" shows the content
     * state with the empty view. Anything else, including a null throwable, shows the error view.
     */
    @Override
    public void showLoadError(Throwable e) {
        //当前网络无法连接
        if ((e instanceof ConnectException) || (e instanceof UnknownHostException) || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            emptyView.setVisibility(View.GONE);
            stateLayout.showErrorView();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (e != null) {
                if (TextUtils.equals("no_data", e.getMessage())) {
                    //没有数据
                    stateLayout.showContentView();
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    stateLayout.showErrorView();
                }
            } else {
                //未知错误
                emptyView.setVisibility(View.GONE);
                stateLayout.showErrorView();
            }
        }
    }

    @Override
    public void showDeleteError(Throwable e) {
        ToastUtil.showToastReusing("删除失败，请重试");
    }

    /**
     * Resumes playback at the playlist's current part via the music service. It does nothing if
     * either the playlist id or the part id is empty.
     */
    @Override
    public void showPlayDetail(PlayDetailBean.DataBean data) {
        if (data == null) {
            return;
        }
        String broadcastId = data.getBroadcastId();
        String partId = data.getCurrentPartId();
        if (TextUtils.isEmpty(broadcastId) || TextUtils.isEmpty(partId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content_id", broadcastId);
        bundle.putString("article_id", partId);
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * Fallback when fetching details fails: playback starts from article "0" of the given
     * playlist.
     */
    @Override
    public void showRecentLoadError(Throwable e, String contentId) {
        // 获取详情失败时从头播放该播单
        Bundle bundle = new Bundle();
        bundle.putString("content_id", contentId);
        bundle.putString("article_id", "0");
        bundle.putInt("playType", 1);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * On becoming visible, records this page as the source path. In edit mode it also republishes
     * the selection counts, so the shared edit bar shows this list's numbers.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 记录来源路径
        if (isVisibleToUser) {
            AppPrefs.getInstance().saveString("source_url", "demoapp://recent-listen?type=broadcast");
            if (editMode) {
                notifySelectionChanged();
            }
        }
    }

    /**
     * 打开播单列表
     */
    public static void openPlayTableList(View view) {
        // Opens the playlist list screen only when a default class id is stored in preferences;
        // otherwise the tap is ignored.
        String defaultClassId = AppPrefs.getInstance().getString("default_class_id");
        if (TextUtils.isEmpty(defaultClassId)) {
            //没有默认的ClassId,不跳转
            return;
        }
        AppPrefs.getInstance().saveString("source_url", "demoapp://broadcastlists");
        PlayTableListActivity.start(view.getContext());
    }

    /**
     * 播放单个播单听过的记录
     */
    private void onItemClick(View v, int position) {
        // Only rows of type `TypePlayList` react, so the footer row is ignored. The clicked view
        // id picks the action, and the action differs between edit and normal mode.
        FentaLioBean bean = adapter.getItemAt(position);
        boolean isPlayTable = bean.getDataType() == RecentlyBean.Type.TypePlayList;
        if (isPlayTable) {
            if (bean.isEdit()) {
                // In edit mode, tapping the music icon still posts a play request, but it does not
                // set the sender code that the normal-mode branch sets.
                if (v.getId() == R.id.music_ic) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                    SubPartBean partBean = bean.getPartBean();
                    PlayData playData = new PlayData();
                    playData.setPlayId(bean.getBroadcastId());
                    playData.setArticleId(partBean.getArticleId());
                    //1：标识播放单独的单集
                    playData.setPosition("1");
                    RxBus.getDefault().send(playData, "event_search_play_list_listen");
                } else {
                    // Any other tap in edit mode flips the row's selection, redraws that row and
                    // republishes the counts.
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                    adapter.notifyItemChanged(position);
                    notifySelectionChanged();
                }
            } else {
                // In normal mode, tapping the playlist area records the source path and opens its
                // detail screen.
                if (v.getId() == R.id.play_set_layout) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    String playTableId = bean.getBroadcastId();
                    if (TextUtils.isEmpty(playTableId)) {
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    AppPrefs.getInstance().saveString("source_url", "demoapp://broadcast" + "?broadcast_id=" + bean.getBroadcastId());
                    PlayTableDetailActivity.startActivity2(activity, playTableId);
                } else if (v.getId() == R.id.music_ic) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                    SubPartBean partBean = bean.getPartBean();
                    Activity activity = getActivity();
                    if (activity == null || activity.isDestroyed()) {
                        return;
                    }
                    PlayData playData = new PlayData();
                    playData.setPlayId(bean.getBroadcastId());
                    playData.setArticleId(partBean.getArticleId());
                    //1：标识播放单独的单集
                    playData.setPosition("1");
                    //hashcode 用于识别发送事件的页面
                    playData.setCode(activity.hashCode());
                    RxBus.getDefault().send(playData, "event_search_play_list_listen");
                }
            }
        }
    }

    /**
     * 处理本页面发出的单集播放事件
     */
    private void onPlayEvent(PlayData playData) {
        // Receives `PlayData` events from the shared tag and ignores those from another activity
        // or with no playlist id. Position "1" marks a single-episode request, for which the
        // presenter's `deleteRecord` is called with the playlist id.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (playData == null || TextUtils.isEmpty(playData.getPlayId())) {
            return;
        }
        if (activity.hashCode() != playData.getCode()) {
            return;
        }
        String playType = playData.getPosition();//1：标识单集的播放对象
        if (presenter != null && TextUtils.equals("1", playType)) {
            presenter.deleteRecord(playData.getPlayId());
        }
    }

    /**
     * 重试功能
     */
    private void onReload() {
        pageIndex = 1;
        presenter.loadRecentPage(listType, pageIndex, null);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 1;
        presenter.loadRecentPage(listType, pageIndex, null);
    }

    /**
     * Requests the next page only while below `maxPage`. For example, pageIndex 2 with maxPage 3
     * loads page 3, while pageIndex 3 shows a bottom-reached toast and closes the footer spinner
     * itself, because no presenter callback will arrive.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        if (pageIndex < maxPage) {
            pageIndex++;
            presenter.loadRecentPage(listType, pageIndex, null);
        } else {
            ToastUtil.showToastReusing("已经到底了");
            refreshlayout.finishLoadMore();
        }
    }

    /**
     * 订阅事件
     */
    public final void subscribeEvents() {
        // Received on the main thread because `onEditEvent` changes adapter rows and fields read
        // by the UI.
        editSubscription = RxBus.getDefault().receiveEvent(EditListenBean.class, "event_edit_recently_changed")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((EditListenBean eventData) -> onEditEvent(eventData))
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSubscribeData-"));
        // The play subscription is cancelled before being replaced, so calling this again does not
        // leave a second play listener active.
        if (playListSubscription != null && !playListSubscription.isUnsubscribed()) {
            playListSubscription.unsubscribe();
        }
        /**
         * 点击单集后，处理对应的单集
         */
        playListSubscription = RxBus.getDefault().receiveEvent(PlayData.class, "event_search_play_list_listen")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((playData) -> onPlayEvent(playData))
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSearchPlayListListen-"));
        /**登录成功，刷新列表**/
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((event) -> onLoginSuccess(event))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
        /*
          购买课程成功，刷新列表
         */
        courseBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext((orderEntity) -> onCourseBought(orderEntity))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        /**
         * 购买会员成功
         */
        vipBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((entity) -> onVipBought(entity))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

    }

    /**
     * Shows the membership tip dialog on an activity. The resume state and the reusable dialog are
     * read from whichever of the three base activity types the activity is; any other type leaves
     * the dialog null and nothing is shown. It also skips the dialog when the activity is not
     * resumed or is already destroyed.
     */
    public void showListenTip(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        // 不处于resume的状态，不显示dialog
        boolean checkState = true;
        ReusableDialog pop = null;
        if (activity instanceof BaseActivity) {
            BaseActivity tempActivity = (BaseActivity) activity;
            checkState = tempActivity.isResume();
            pop = tempActivity.getReusDialog();
        } else if (activity instanceof BaseCommonVMActivity) {
            BaseCommonVMActivity tempActivity = (BaseCommonVMActivity) activity;
            checkState = !tempActivity.isPaused();
            pop = tempActivity.getReusDialog();
        } else if (activity instanceof BasePlayerVMActivity) {
            BasePlayerVMActivity tempActivity = (BasePlayerVMActivity) activity;
            checkState = !tempActivity.isPaused();
            pop = tempActivity.getReusDialog();
        }

        if (!checkState) {
            return;
        }

        if (pop == null) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        View view = createTipView(activity, pop);
        pop.setContentView(view);
        pop.showDialog();
    }

    /**
     * 登录成功->刷新列表
     */
    private void onLoginSuccess(Object eventMap) {
        pageIndex = 1;
        presenter.loadRecentPage(listType, pageIndex, null);
    }

    /**
     * 购买课程成功->刷新列表
     */
    private void onCourseBought(final OrderEntity order) {
        if (!CourseHelper.isOrderValid("0", "", order)) {
            return;
        }
        pageIndex = 1;
        presenter.loadRecentPage(listType, pageIndex, null);
    }

    /**
     * 购买会员成功->刷新列表
     */
    private void onVipBought(OrderEntity order) {
        pageIndex = 1;
        presenter.loadRecentPage(listType, pageIndex, null);
    }

    /**
     * 处理编辑事件
     *
     * @param editBean 编辑事件数据
     */

    private void onEditEvent(EditListenBean editBean) {
        if (editHelper != null) {
            if (editBean == null) {
                return;
            }

            if (TextUtils.equals("7", editBean.getAction())) {
                pageIndex = 1;
                selectedCount = 0;
                editMode = false;
                if (presenter == null) {
                    return;
                }
                presenter.loadRecentPage(listType, pageIndex, null);
                return;
            }

            int result = editHelper.handleEditAction(editBean, listType, adapter, presenter);

            if (result <= -3) {
                return;
            }

            if (result == -1) {
                editMode = false;
                selectedCount = 0;
            } else if (result == -2) {
                editMode = true;
                selectedCount = 0;
            } else {
                selectedCount = result;
            }
        }
    }

    /**
     * Builds the dialog content. The renew button opens the stored membership link and closes the
     * dialog; the close icon only closes it.
     */
    public final View createTipView(Activity activity, ReusableDialog pop) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);
        View popMain = view.findViewById(R.id.ll_pop_main);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvReNew = view.findViewById(R.id.tv_renew);
        View ivClose = view.findViewById(R.id.iv_close);
        String text = ResourceUtils.getString(R.string.text_one_btn_play_list_conm_dialog);
        popMain.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
        tvTitle.setText(text);
        tvReNew.setText(R.string.member_join_tip);
        tvReNew.setOnClickListener(v -> openVipLink(activity, pop, v));
        ivClose.setOnClickListener(v -> dismissDialog(pop, v));
        return view;
    }

    /**
     * 加入会员
     */
    public static void openVipLink(Activity activity, ReusableDialog pop, View v) {
        // With no stored link, the dialog is still closed but no page opens.
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vipLink)) {
            WebViewHelper.openNativeUrl(activity, vipLink);
        }
        pop.dismissDialog();
    }

    /**
     * 关闭弹窗
     *
     * @param pop  弹窗
     * @param view 触件对象
     */
    public static void dismissDialog(ReusableDialog pop, View view) {
        pop.dismissDialog();
    }

    /**
     * 统计选中数量并通知编辑状态
     */
    public final void notifySelectionChanged() {
        if (adapter == null) {
            return;
        }
        int selected = 0;
        int total = 0;
        List<FentaLioBean> dataList = adapter.getItems();
        for (FentaLioBean bean : dataList) {
            if (bean.getDataType() != RecentlyBean.Type.TypePlayList) {
                continue;
            }
            if (bean.isSelect()) {
                selected++;
            }
            total++;
        }
        EditListenBean editListenBean = new EditListenBean();
        selectedCount = selected;
        editListenBean.setType(listType);
        editListenBean.setAction("3");
        editListenBean.setSelectedNum(selectedCount);
        editListenBean.setTotalNum(total);
        RxBus.getDefault().send(editListenBean, "event_edit_recently_changed");
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    /**
     * Detaches the edit controller listener and cancels each stored RxBus subscription before the
     * base class is destroyed.
     */
    @Override
    public void onDestroy() {
        if (editHelper != null) {
            editHelper.clearListener();
        }
        if (playListSubscription != null && !playListSubscription.isUnsubscribed()) {
            playListSubscription.unsubscribe();
        }
        if (editSubscription != null && !editSubscription.isUnsubscribed()) {
            editSubscription.unsubscribe();
        }
        if (playListSubscription != null && !playListSubscription.isUnsubscribed()) {
            playListSubscription.unsubscribe();
        }
        if (courseBuySubscription != null && !courseBuySubscription.isUnsubscribed()) {
            courseBuySubscription.unsubscribe();
        }
        if (extraSubscription != null && !extraSubscription.isUnsubscribed()) {
            extraSubscription.unsubscribe();
        }
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (vipBuySubscription != null && !vipBuySubscription.isUnsubscribed()) {
            vipBuySubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
