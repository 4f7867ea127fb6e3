/*
 * Shows the recently listened list with pull-to-refresh, paged loading and an edit mode for
 * selecting items to delete. initData2 builds the list and asks the presenter for the first page.
 * Results return through showMoreRecent, which replaces or appends items depending on the page
 * field, and failures return through showLoadError. Edit state, meaning isEditMode and
 * selectedCount, is driven by EditListenBean events on the "event_edit_recently_changed" channel,
 * which this fragment both receives and sends. Login, course purchase and VIP purchase events
 * reset to the first page and reload. onDestroy drops every bus subscription.
 */
package app.fragment;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.RecentlyEditController;
import app.util.ToastUtil;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.EditListenBean;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.presenter.RecentListenPresenterImpl;

import app.contract.FentaLioContract;
import app.contract.FentaLioViewUtil;

import app.adapter.FentaLioAdapter2;

import app.common.CourseHelper;

import app.user.UserSession;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * @Title : RecentListenFragment2
 * * @Description: :这个是播放历史界面
 */
public class RecentListenFragment2 extends BaseMVPHostFragment<FentaLioContract.Presenter>
        implements FentaLioContract.View2 {

    /**
     * Pages are numbered from 1. Each loadRecentPage call here also passes this value as its first
     * argument.
     */
    public static final int INITIAL_PAGE = 1;

    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View noDataView;

    public FentaLioAdapter2 adapter;
    public RecentlyEditController listHelper;

    /**
     * page is the last page requested, and pageCount is the total from the latest showMoreRecent.
     * onLoadMore compares the two.
     */
    public int page = 1;
    public int pageCount = 1;
    /**
     * Number of selected content items. updateSelectionCount or the edit controller sets it, and
     * showMoreRecent compares it with the total carried by the first new item to detect
     * select-all.
     */
    public int selectedCount = 0;
    public boolean isEditMode = false;

    public Subscription editSubscription;
    public Subscription courseBuySubscription;
    public Subscription unusedSubscription;
    public Subscription loginSubscription;
    public Subscription vipBuySubscription;


    
    /**
     * Only TypeContent rows react, so the bottom marker row is ignored. In edit mode the play
     * button still plays audio, and any other tap toggles selection. Outside edit mode, the tapped
     * view decides between the book page, the reader and in-place playback.
     */
    private void handleItemClick(View view, int position) {
        FentaLioBean data = adapter.getItemAt(position);
        if (data.getDataType() != RecentlyBean.Type.TypeContent) {
            return;
        }

        if (data.isEdit()) {
            if (view.getId() == R.id.play_btn) {
                if (ClickDebouncer.isFastClick()) return;
                // In edit mode, audio plays in place only for non-video items that have a part.
                // Video items and items without a part ignore the play button.
                if (!CourseHelper.isVideoLike(data.getMediaTypeEn()) && data.getPartBean() != null) {
                    // 检测登录
                    if (UserSession.getInstance().showLoginIfNeeded()) return;
                    // listen_time lets playback resume where the part was left. The bundle is sent
                    // to the music service as the "send_play_audio" command.
                    Bundle args = new Bundle();
                    args.putString("content_id", data.getContentId());
                    args.putString("article_id", data.getPartBean().getArticleId());
                    args.putInt("listen_time", data.getPartBean().getLastListenTime());
                    args.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", args);
                }
                return;
            }

            // After toggling, the whole adapter is recounted and the new counts are broadcast to
            // the edit UI.
            if (data.isSelect()) data.setSelect(false);
            else data.setSelect(true);
            adapter.notifyItemChanged(position);

            updateSelectionCount();
            return;
        }

        // === 非编辑状态 ===
        Activity activity = getActivity();
        // Nothing opens once the host activity is gone.
        if (activity == null || activity.isDestroyed()) return;

        if (view.getId() == R.id.cover_iv || view.getId() == R.id.right_layout) {
            if (data.getContentId() != null) {
                ClassBookActivity.startWithSource(activity, data.getContentId(), "");
            }
        } else if (view.getId() == R.id.chapter_tv || view.getId() == R.id.progress_tv) {
            if (ClickDebouncer.isFastClick()) return;
            if (data.getContentId() == null) {
                return;
            }
            SubPartBean subPartBean=data.getPartBean();
            //小节空的时候进入详情页面
            if (subPartBean == null) {
                ClassBookActivity.startWithSource(activity, data.getContentId(), "");
                return;
            }

            // When the part is locked, a video-like course opens the reader only if the course
            // itself has lock "0", and otherwise opens the book page. A non-video course opens the
            // reader at that part anyway.
            if (TextUtils.equals("0", subPartBean.getIsLock())) {
                //小节未锁定，直接打开该小节
                ReaderActivity.startReaderPlayNow(activity, subPartBean.getContentId(), subPartBean.getArticleId(), null, true);
            } else {
                //小节锁定时，按课程的媒体类型区分处理
                if (CourseHelper.isVideoLike(data.getMediaTypeEn())) {
                    if (data.getContentId() != null) {
                        if (TextUtils.equals("0", data.getIsLock())) {
                            // getPartBean() is non-null here because of the check above.
                            ReaderActivity.startReaderPlayNow(activity, data.getContentId(),
                                    data.getPartBean().getArticleId(), null, true);
                        } else {
                            ClassBookActivity.startWithSource(activity, data.getContentId(), "");
                        }

                    }
                } else {
                    ReaderActivity.startReaderPlayNow(activity, data.getContentId(), data.getPartBean().getArticleId(), null, true);
                }
            }

        } else if (view.getId() == R.id.play_btn) {
            if (ClickDebouncer.isFastClick()) return;
            if (CourseHelper.isVideoLike(data.getMediaTypeEn())) {
                if (data.getContentId() != null) {
                    //课程未锁定时直接打开，否则进入课程页
                    if (TextUtils.equals("0", data.getIsLock()) && data.getPartBean() != null) {
                        ReaderActivity.startReaderPlayNow(activity, data.getContentId(),
                                data.getPartBean().getArticleId(), null, true);
                    } else {
                        ClassBookActivity.startWithSource(activity, data.getContentId(), "");
                    }
                }
            } else {
                if (data.getPartBean() == null) {
                    //小节空的时候进入详情页面
                    if (data.getContentId() != null) {
                        ClassBookActivity.startWithSource(activity, data.getContentId(), "");
                    }
                } else if (!UserSession.getInstance().showLoginIfNeeded()) {
                    Bundle args = new Bundle();
                    args.putString("content_id", data.getContentId());
                    args.putString("article_id", data.getPartBean().getArticleId());
                    args.putInt("listen_time", data.getPartBean().getLastListenTime());
                    args.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", args);
                }
            }
        }
    }

    // region 事件处理
    private void reloadFirstPage() {
        // Does the same as onRefresh. The state layout's reload button uses it.
        page = INITIAL_PAGE;
        presenter.loadRecentPage(INITIAL_PAGE, page, null);
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        page = INITIAL_PAGE;
        presenter.loadRecentPage(INITIAL_PAGE, page, null);
    }

    private void onLoadMore(RefreshLayout refreshEvent) {
        // Example: with pageCount 3, page 2 becomes 3 and is requested. At page 3 a toast appears
        // and finishLoadMore stops the footer spinner, because no response will arrive to stop it.
        if (page < pageCount) {
            page++;
            presenter.loadRecentPage(INITIAL_PAGE, page, null);
        } else {
            ToastUtil.showToastReusing("已经到底了");
            refreshEvent.finishLoadMore();
        }
    }

    private void onEditEvent(EditListenBean editListenBean) {
        if (listHelper == null || editListenBean == null) return;
        // Action "7" leaves edit mode and reloads the first page without going through the
        // controller. The presenter null check guards events that arrive before a presenter
        // exists.
        if (TextUtils.equals("7", editListenBean.getAction())) {
            page = INITIAL_PAGE;
            selectedCount = 0;
            isEditMode = false;
            if(presenter==null){
                return;
            }
            presenter.loadRecentPage(INITIAL_PAGE, page, null);
            return;
        }
        // The controller returns a code. Values of -3 or less do nothing, -1 ends editing, -2
        // starts editing, and any other value is the new selected count. The 1 matches the type
        // that updateSelectionCount puts on its events.
        int result = listHelper.handleEditAction(editListenBean, 1, adapter, presenter);
        if (result <= -3) return; // 空操作

        if (result == -1) {
            // 取消编辑
            isEditMode = false;
            selectedCount = 0;
        } else if (result == -2) {
            // 开始编辑
            isEditMode = true;
            selectedCount = 0;
        } else {
            // 更新 selectedCount
            selectedCount = result;
        }
    }

    private void onLoginSuccess(Object event) {
        page = INITIAL_PAGE;
        presenter.loadRecentPage(page, page, null);
    }

    private void onCourseBought(OrderEntity entity) {
        // Orders that isOrderValid rejects are ignored. VIP orders below reload without any check.
        if (!CourseHelper.isOrderValid("0", "", entity)) {
            return;
        }
        page = INITIAL_PAGE;
        presenter.loadRecentPage(page, page, null);
    }

    private void onVipBought(OrderEntity entity) {
        page = INITIAL_PAGE;
        presenter.loadRecentPage(page, page, null);
    }
    // endregion

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently;
    }

    @Override
    public FentaLioContract.Presenter createPresenter() {
        return new RecentListenPresenterImpl();
    }

    @Override
    public void showRecentPageWithTitle(List<FentaLioBean> list, int total, int page, String title) {

    }

    @Override
    public void showRecentRefresh(List<FentaLioBean> data, int total, int page) {
    }

    @Override
    public void showRecentCleared() {
        // Delegates hiding the empty state to FentaLioViewUtil.
        FentaLioViewUtil.hideEmpty(this);
    }

    @Override
    public void showRecentEmpty() {
        //删除成功之后，回到第一页并退出编辑状态
        page = INITIAL_PAGE;
        selectedCount = 0;
        isEditMode = false;
        ToastUtil.showToastReusing("删除成功");
        //发出事件刷新
        EditListenBean editListenBean = new EditListenBean();
        editListenBean.setAction("6");
        RxBus.getDefault().send(editListenBean, "event_edit_recently_changed");
    }

    @Override
    public void showRecentLoadError(Throwable e, String msg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = rootView.findViewById(R.id.state_layout);
        refreshLayout = rootView.findViewById(R.id.recently_refresh);
        recyclerView = rootView.findViewById(R.id.recently_rv);
        noDataView = rootView.findViewById(R.id.no_data);
    }


    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;

        MaterialHeader materialHeader = new MaterialHeader(activity);
        // The header takes its spinner color from the library's colorPrimary resource.
        materialHeader.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);

        ClassicsFooter mClassicsFooter = new ClassicsFooter(activity);
        refreshLayout.setRefreshFooter(mClassicsFooter);

        adapter = new FentaLioAdapter2(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // The controller receives the empty view and the same list type 1 used in the edit events.
        listHelper = new RecentlyEditController(noDataView, 1);
        // The loading state lasts until showMoreRecent shows content or showLoadError shows an
        // error.
        stateLayout.showLoading();
        presenter.loadRecentPage(INITIAL_PAGE, page, null);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // listHelper and adapter are created in initData2, so that method must have run before
        // these listeners are attached.
        listHelper.setListener(v -> RecentListenFragment2.openDefaultContent(v));
        //列表点击事件
        adapter.setCallback((view, position) -> handleItemClick(view, position));
        //重新加载
        stateLayout.setOnReloadingListener(() -> reloadFirstPage());
        refreshLayout.setOnRefreshListener(refreshEvent -> onRefresh(refreshEvent));
        refreshLayout.setOnLoadMoreListener(refreshEvent -> onLoadMore(refreshEvent));
    }

    /**
     * Static so the controller callback can use it. It needs a non-empty level-1 id and does not
     * finish the current activity.
     */
    public static void openDefaultContent(View anchor) {
        String classId = AppPrefs.getInstance().getString("default_class_id");
        String level1Id = AppPrefs.getInstance().getString("default_level1_id");
        String level2Id = AppPrefs.getInstance().getString("default_level2_id");
        if (TextUtils.isEmpty(level1Id)) return;
        AllContentDetailActivity.startWithLevels(anchor.getContext(), classId, level1Id, level2Id);
    }


    @Override
    public void showPlayDetail(PlayDetailBean.DataBean dataBean) {

    }

    @Override
    public void showMoreRecent(List<FentaLioBean> data, int total, int page) {
        // The fragment's own page field is compared, not the page argument. Example: with total 3
        // and this.page 3, a TypeButtom marker row is appended and load-more is turned off.
        if (this.page == total) {
            refreshLayout.setEnableLoadMore(false);
            FentaLioBean fentaLioBean = new FentaLioBean();
            fentaLioBean.setDataType(RecentlyBean.Type.TypeButtom);
            data.add(fentaLioBean);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        //编辑模式下，新加载的数据同样进入编辑状态
        if (isEditMode) {
            for (FentaLioBean fentaLioBean : data) {
                fentaLioBean.setEdit(isEditMode);
                //已经全选时，新数据也设为选中
                if (selectedCount == data.get(0).getTotal()) {
                    fentaLioBean.setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Stored for onLoadMore's end-of-list check.
        this.pageCount = total;
        // Page 1 replaces the list, with an empty first page showing noDataView. Any later page is
        // appended.
        if (this.page == INITIAL_PAGE) {
            if (data.isEmpty()) {
                noDataView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                adapter.setItems(data);
            } else {
                noDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setItems(data);
            }
        } else {
            noDataView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.appendItems(data);
        }

        // Both indicators are finished because either a refresh or a load-more may have triggered
        // this call.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) return;
        // Records the screen event only while the activity is alive.
        EventTracker.getInstance().trackSimpleEvent("RecentlPlay");
    }

    @Override
    public void showLoadError(Throwable throwable) {
        // Connection failures, unknown hosts, and messages containing that resolver text count as
        // network errors. They show the error state with refresh and load-more turned back on. A
        // "no_data" message shows content with the empty view, and every other case shows the
        // error state.
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException || (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("No address associated with hostname"))) {
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            noDataView.setVisibility(View.GONE);
            stateLayout.showError();
        } else if (throwable != null) {
            if (TextUtils.equals("no_data", throwable.getMessage())) {
                stateLayout.showContent();
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
                stateLayout.showError();
            }
        } else {
            noDataView.setVisibility(View.GONE);
            stateLayout.showError();
        }
    }

    @Override
    public void showDeleteError(Throwable throwable) {
        ToastUtil.showToastReusing("删除失败，请重试");
    }

    @Override
    public void showError() {

    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Bus subscriptions are made once, here, and are released in onDestroy.
        subscribeEvents();
    }


    /**
     * 事件相关处理操作
     */
    public void subscribeEvents() {

        //编辑操作
        editSubscription = RxBus.getDefault().receiveEvent(EditListenBean.class, "event_edit_recently_changed")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> onEditEvent(bean))
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSubscribeData-"));

        // 登录成功：登录成功返回页面刷新列表
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(event -> onLoginSuccess(event))
                .subscribe(Actions.empty(), RxActions.printThrowable(""));

        // 购买课程
        courseBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(order -> onCourseBought(order))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        // 购买会员
        vipBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(order -> onVipBought(order))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    @Override
    public void onDestroy() {
        // Each subscription is released only if it exists and is still active. The controller
        // listener is cleared first so it cannot fire during teardown.
        if (listHelper != null) listHelper.clearListener();
        if (editSubscription != null && !editSubscription.isUnsubscribed())
            editSubscription.unsubscribe();
        if (courseBuySubscription != null && !courseBuySubscription.isUnsubscribed())
            courseBuySubscription.unsubscribe();
        if (unusedSubscription != null && !unusedSubscription.isUnsubscribed())
            unusedSubscription.unsubscribe();
        if (loginSubscription != null && !loginSubscription.isUnsubscribed())
            loginSubscription.unsubscribe();
        if (vipBuySubscription != null && !vipBuySubscription.isUnsubscribed())
            vipBuySubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * 更新统计数量
     */
    public final void updateSelectionCount() {
        // Counts only TypeContent rows. Example: five content rows plus the bottom marker with two
        // selected gives selectedNum 2 and totalNum 5. Action "3" with type 1 is sent and also
        // comes back to onEditEvent.
        if (adapter == null) return;

        int selected = 0;
        int total = 0;
        for (FentaLioBean item : adapter.getItems()) {
            if (item.getDataType() == RecentlyBean.Type.TypeContent) {
                if (item.isSelect()) selected++;
                total++;
            }
        }

        //发送选中数量和总数量
        EditListenBean editListenBean = new EditListenBean();
        this.selectedCount = selected;
        editListenBean.setType(1);
        editListenBean.setAction("3");
        editListenBean.setSelectedNum(selectedCount);
        editListenBean.setTotalNum(total);
        RxBus.getDefault().send(editListenBean, "event_edit_recently_changed");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Records this screen as the source on every show. In edit mode the selection counts
            // are resent so the edit UI matches this page.
            AppPrefs.getInstance().saveString("source_url", "exampleapp://recent-listen?type=content");
            //编辑模式下更新选中数量
            if (isEditMode) updateSelectionCount();
        }
    }

}
