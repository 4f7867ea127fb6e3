/*
 * Shows a paged list of recently listened articles and lets the user play or open them, or select
 * several of them for deletion. Pages are requested from the presenter through loadRecentPage and
 * come back in showRecentPageWithTitle, which replaces the adapter items on page 1 and appends
 * them on later pages; page, totalPage and cursor carry the paging state between those calls.
 * Pull-to-refresh, retry, login, purchase and reset events all restart at page 1 with an empty
 * cursor. Edit mode is coordinated over the RxBus tag event_edit_recently_changed: row taps
 * broadcast selection counts, and incoming events are read through RecentlyEditController, which
 * drives editMode and selectedCount.
 */
package app.fragment;

import app.adapter.FentaLioAdapter3;
import app.api2.ContentApi;
import app.common.CourseHelper;
import app.contract.FentaLioContract;
import app.contract.FentaLioViewUtil;
import app.presenter.RecentListenPresenterImpl;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.RecentlyEditController;
import app.util.ToastUtil;
import app.user.UserSession;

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
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.helper.AppManager;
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
 * initListeners reads pageHelper and adapter directly, so it relies on initData2 having created
 * them first.
 */
public class FentaLioFragment extends BaseMVPHostFragment<FentaLioContract.Presenter> implements FentaLioContract.View2 {

    /**
     * Type code sent with every page request, passed to RecentlyEditController and stamped on
     * outgoing edit-state events.
     */
    public static final int TYPE_RECENTLY = 3;

    /**
     * One-based index of the page last requested; every reload path resets it to 1, and only
     * loadMoreData increments it.
     */
    public int page = 1;

    public RecyclerView recyclerView;

    public View emptyView;

    public SmartRefreshLayout refreshLayout;

    public FentaLioAdapter3 adapter;

    public MyStateLayout stateLayout;

    public RecentlyEditController pageHelper;

    /**
     * Set from the pageNum of each delivered page; loadMoreData asks for another page only while
     * page is below this value.
     */
    public int totalPage = 1;

    public Subscription editSubscription;

    public Subscription loginSubscription;

    public Subscription coursePaySubscription;

    public Subscription vipSubscription;

    /**
     * Count of selected article rows. sendEditState recomputes it and edit-event results overwrite
     * it; it is compared with the list total to decide whether newly loaded rows start out
     * selected.
     */
    public int selectedCount = 0;

    /**
     * True while rows are shown in multi-select mode. Only onEditEvent and showRecentEmpty change
     * it, and it is applied to the rows of each later page.
     */
    public boolean editMode = false;

    /**
     * Paging token returned with each page and sent back with the next request; it is cleared to
     * empty whenever paging restarts at page 1.
     */
    public String cursor = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently;
    }

    @Override
    public FentaLioContract.Presenter createPresenter() {
        return new RecentListenPresenterImpl();
    }

    /**
     * Used by the empty-view listener to open the detail screen at the class and level ids stored
     * in preferences. Nothing happens while no level-1 id is stored, even if a class id is
     * present.
     */
    public static void openDefaultCategory(View v) {
        String class_id = AppPrefs.getInstance().getString("default_class_id");
        String l1_id = AppPrefs.getInstance().getString("default_level1_id");
        String l2_id = AppPrefs.getInstance().getString("default_level2_id");
        if (!TextUtils.isEmpty(l1_id)) {
            AllContentDetailActivity.startWithLevels(v.getContext(), class_id, l1_id, l2_id);
        }
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        stateLayout = v.findViewById(R.id.state_layout);
        refreshLayout = v.findViewById(R.id.recently_refresh);
        recyclerView = v.findViewById(R.id.recently_rv);
        emptyView = v.findViewById(R.id.no_data);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Activity activity = getActivity();
        // When the host activity is gone, this returns before the adapter is built or data is
        // requested, and those fields stay null.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        adapter = new FentaLioAdapter3(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // The controller wraps the empty view and later interprets edit actions in onEditEvent.
        pageHelper = new RecentlyEditController(emptyView, TYPE_RECENTLY);
        // The loading state stays until showRecentPageWithTitle or showLoadError replaces it.
        stateLayout.showLoading();
        page = 1;
        cursor = "";
        presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
    }


    @Override
    public void initObservers() {
        super.initObservers();
        subscribeEvents();
    }

    /**
     * Each subscription is kept in a field so onDestroy can release it. The edit stream also
     * receives the events that sendEditState and showRecentEmpty send on the same tag. Null course
     * orders are filtered out before onCoursePurchased runs. Errors are only printed, and by
     * RxJava rules an error ends that stream.
     */
    public final void subscribeEvents() {
        editSubscription = RxBus.getDefault().receiveEvent(EditListenBean.class, "event_edit_recently_changed")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onEditEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSubscribeData-"));
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())//指定上游被观察者发射事件的线程
                .observeOn(AndroidSchedulers.mainThread())//指定下游观察者Action1,mainThread, 表示主线程
                .doOnNext(this::onLoginSuccess)//注意要先订阅doOnNext再订阅subscribe
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
        // 购买课程成功
        coursePaySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCoursePurchased)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        // 购买vip成功
        vipSubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onVipPurchased)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A tap on the empty view opens the default category. Row taps go to handleItemClick,
        // where the adapter's third flag arrives as finished.
        pageHelper.setListener(v -> openDefaultCategory(v));
        adapter.setListener((v, position, isBook, isPlaying) -> this.handleItemClick(v, position, isBook, isPlaying));
        stateLayout.setOnReloadingListener(this::reloadData);
        refreshLayout.setOnRefreshListener(this::refreshData);//下拉刷新
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);
    }

    private void reloadData() {
        page = 1;
        cursor = "";
        presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
    }

    private void refreshData(RefreshLayout refreshEvent) {
        page = 1;
        cursor = "";
        presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
    }

    /**
     * Example: with totalPage 3, pulls on pages 1 and 2 request pages 2 and 3. On page 3 a toast
     * is shown and the footer is stopped here, because no request will reach finishLoadMore.
     */
    private void loadMoreData(RefreshLayout refreshEvent) {
        if (page < totalPage) {
            ++page;
            presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
        } else {
            ToastUtil.showToastReusing("已经到底了");
            refreshEvent.finishLoadMore();
        }
    }

    /**
     * Only article rows react to taps. In edit mode, a cover tap plays audio for non-video items
     * and any other tap toggles selection. Outside edit mode, the cover toggles pause or play, and
     * the info area opens the reader or the course book after recording a preference.
     */
    private void handleItemClick(View v, int position, boolean finished, boolean isPlaying) {
        FentaLioBean item = adapter.getItemAt(position);
        boolean isArticle = (item.getDataType() == RecentlyBean.Type.TypeArticle);
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (!isArticle) {
            return;
        }
        if (item.isEdit()) {
            if (v.getId() == R.id.rp_cover_iv) {
                // Debounces rapid taps before any playback command is issued.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (!CourseHelper.isVideoLike(item.getMediaTypeEn())) {
                    // When showLoginIfNeeded returns true, the tap ends without a play command.
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", item.getContentId());
                    bundle.putString("article_id", item.getArticleId());
                    // A resume time is sent only below 98 percent listened. At 97 the stored
                    // listen time goes through; at 98 or more, 0 is sent.
                    bundle.putInt("listen_time", item.getListenPercent() < 98 ? item.getListenTime() : 0);
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }
            } else {
                if (item.isSelect()) {
                    item.setSelect(false);
                } else {
                    item.setSelect(true);
                }
                // Only the tapped row is redrawn, then the new counts are broadcast.
                adapter.notifyItemChanged(position);
                sendEditState();
            }
            return;
        }
        if (v.getId() == R.id.rp_cover_iv) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // isPlaying comes from the adapter, so tapping the row that is playing pauses it
            // instead of restarting it.
            if (isPlaying) {
                MusicManager.getInstance().excuteCommand("reader_pause_music", null);
            } else {
                EventTracker.getInstance().trackRecentPlayAudio(item.getArticleId());
                // Video-like items open the reader while unfinished and the course book once
                // finished; all other media are sent to the music service as audio.
                if (CourseHelper.isVideoLike(item.getMediaTypeEn())) {
                    if (!finished) {
                        ReaderActivity.startReaderPlayNow(activity, item.getContentId(), item.getArticleId(), null, true);
                    } else {
                        ClassBookActivity.startWithSource(activity, item.getContentId(), "");
                    }
                } else {
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", item.getContentId());
                    bundle.putString("article_id", item.getArticleId());
                    bundle.putInt("listen_time", item.getListenPercent() < 98 ? item.getListenTime() : 0);
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }
            }
        } else if (v.getId() == R.id.rl_info) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (item.isEdit()) {
                return;
            }
            ContentApi.setUserPreference(item.getContentId(), item.getArticleId());
            // Unfinished items open the reader directly. Finished items open the course book for
            // video-like media and the reader otherwise.
            if (!finished) {
                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), item.getContentId(), item.getArticleId(), null, true);
            } else {
                if (CourseHelper.isVideoLike(item.getMediaTypeEn())) {
                    ClassBookActivity.startWithSource(activity, item.getContentId(), "");
                } else {
                    ReaderActivity.startReaderPlayNow(activity, item.getContentId(), item.getArticleId(), null, true);
                }
            }
            EventTracker.getInstance().trackRecentPlayDoc(item.getArticleId());
        }
    }

    /**
     * Counts selected and total rows of article type only, so the bottom marker and other row
     * types are ignored, then broadcasts both counts with action 3. Example: 5 articles with 2
     * selected, plus a marker row, sends selected 2 and total 5. Returns without sending anything
     * before the adapter exists.
     */
    public final void sendEditState() {
        if (adapter == null) {
            return;
        }
        List<FentaLioBean> list = adapter.getItems();
        int selectedCount = 0;
        int totalCount = 0;
        for (FentaLioBean bean : list) {
            if (bean.getDataType() == RecentlyBean.Type.TypeArticle) {
                if (bean.isSelect()) {
                    ++selectedCount;
                }
                ++totalCount;
            }
        }
        EditListenBean bean = new EditListenBean();
        this.selectedCount = selectedCount;
        bean.setType(TYPE_RECENTLY);
        bean.setAction("3");
        bean.setSelectedNum(this.selectedCount);
        bean.setTotalNum(totalCount);
        RxBus.getDefault().send(bean, "event_edit_recently_changed");
    }

    /**
     * Action 7 resets paging and edit state and reloads page 1; the reset happens even when
     * presenter is null, and only the reload is skipped. Every other action goes to
     * handleEditAction, whose result means: -3 or lower, ignore; -1, leave edit mode; -2, enter
     * edit mode with nothing selected; any other value becomes the new selected count.
     */
    private void onEditEvent(EditListenBean bean) {
        if (pageHelper == null) {
            return;
        }
        if (bean == null) {
            return;
        }

        if (TextUtils.equals("7", bean.getAction())) {
            page = 1;
            selectedCount = 0;
            editMode = false;
            if (presenter == null){
                return;
            }
            cursor = "";
            presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
            return;
        }
        int result = pageHelper.handleEditAction(bean, TYPE_RECENTLY, adapter, presenter);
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

    private void onLoginSuccess(Object o) {
        page = 1;
        cursor = "";
        presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
    }

    private void onCoursePurchased(OrderEntity orderEntity) {
        String entityType = "0";
        String courseId = "";
        // The reload runs only when CourseHelper.isOrderValid accepts the order for type "0" with
        // an empty course id.
        if (!CourseHelper.isOrderValid(entityType, courseId, orderEntity)) {
            return;
        }
        page = 1;
        cursor = "";
        presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
    }

    private void onVipPurchased(OrderEntity orderEntity) {
        page = 1;
        cursor = "";
        presenter.loadRecentPage(TYPE_RECENTLY, page, cursor);
    }

    @Override
    public void showRecentRefresh(List<FentaLioBean> list, int pageNum, int pageCount) {

    }

    @Override
    public void showDeleteError(Throwable throwable) {
        ToastUtil.showToastReusing("删除失败，请重试");
    }

    @Override
    public void showPlayDetail(PlayDetailBean.DataBean dataBean) {

    }

    /**
     * Connection failures, unknown hosts and messages mentioning an unresolved hostname show the
     * error state and re-enable refresh and load-more. Other errors stop both animations, then
     * show the empty view when the message is no_data and the error state otherwise. A null error
     * shows the error state without touching refreshLayout.
     */
    @Override
    public void showLoadError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                //结束刷新
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            emptyView.setVisibility(View.GONE);
            stateLayout.showError();
        } else if (e != null) {
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            if (TextUtils.equals("no_data", e.getMessage())) {
                stateLayout.showContent();
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                stateLayout.showError();
            }
        } else {
            emptyView.setVisibility(View.GONE);
            stateLayout.showError();
        }
    }

    /**
     * Shows the success toast, resets paging and edit state locally, and sends action 6 on the
     * edit tag that this fragment itself subscribes to.
     */
    @Override
    public void showRecentEmpty() {
        page = 1;
        selectedCount = 0;
        editMode = false;
        ToastUtil.showToastReusing("删除成功");
        EditListenBean bean = new EditListenBean();
        bean.setAction("6");
        RxBus.getDefault().send(bean, "event_edit_recently_changed");
    }

    /**
     * The cursor is stored first so the next load-more sends it. When page equals pageNum,
     * load-more is disabled and a TypeButtom marker row is appended.
     */
    @Override
    public void showRecentPageWithTitle(List<FentaLioBean> list, int pageNum, int pageCount, String cursor) {
        this.cursor = cursor;
        if (page == pageNum) {
            refreshLayout.setEnableLoadMore(false);
            FentaLioBean buttomDataBean = new FentaLioBean();
            buttomDataBean.setDataType(RecentlyBean.Type.TypeButtom);
            list.add(buttomDataBean);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // In edit mode every delivered row, including the marker, gets the edit flag, and all rows
        // start selected when selectedCount equals the total carried on the first row. get(0) is
        // read only inside the loop, so an empty list never reaches it.
        if (editMode) {
            for (FentaLioBean bean : list) {
                bean.setEdit(editMode);
                if (selectedCount == list.get(0).getTotal()) {
                    bean.setSelect(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // loadMoreData compares page against this value.
        totalPage = pageNum;
        // Page 1 replaces the adapter contents and shows the empty view instead of the list when
        // nothing came back; later pages are appended.
        if (page == 1) {
            if (list.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.setItems(list);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setItems(list);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.appendItems(list);
        }
        // Both finish calls run on every delivery, whichever gesture started the load.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showRecentCleared() {
        FentaLioViewUtil.hideEmpty(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showRecentLoadError(Throwable e, String time) {

    }

    @Override
    public void showError() {
    }

    @Override
    public void showMoreRecent(List<FentaLioBean> content, int page, int total_page) {

    }

    /**
     * Clears the controller listener and unsubscribes all four bus streams before the base
     * teardown, so later events no longer reach this fragment's handlers.
     */
    @Override
    public void onDestroy() {
        if (pageHelper != null) {
            pageHelper.clearListener();
        }
        if (editSubscription != null && !editSubscription.isUnsubscribed()) {
            editSubscription.unsubscribe();
        }
        if (coursePaySubscription != null && !coursePaySubscription.isUnsubscribed()) {
            coursePaySubscription.unsubscribe();
        }
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (vipSubscription != null && !vipSubscription.isUnsubscribed()) {
            vipSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, it saves its source URL in preferences and, in edit mode,
        // rebroadcasts the selection counts so listeners receive this list's state.
        if (isVisibleToUser) {
            AppPrefs.getInstance().saveString("source_url", "sampleapp://recent-listen?type=article");
            if (editMode) {
                sendEditState();
            }
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The page-view event is recorded only while the activity is alive.
        EventTracker.getInstance().trackSimpleEvent("RecentlPlay");
    }
}
