/*
 * A screen that lists the catalog items found for one content id inside a broadcast, pages through
 * them with a server cursor, opens an item in the reader, and adds items to the broadcast.
 * restoreState takes contentId, broadcastId and title from the arguments. initData2 then uses the
 * views found by initViews to build the list, asks the presenter for the first page and subscribes
 * to broadcast update events. Each request carries page + 1 and the stored cursor.
 * showBroadcastCatalog writes page, totalPages and cursor back for the next request. A successful
 * add is reported through showBroadcastMessage, which sends an RxBus event; this fragment's own
 * subscription receives that event and marks the matching row as added.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.exception.FormatException;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.BroacastUpdateBean;
import com.elrelor.android.newFramework.model.bean.BroadcastData;
import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;
import com.elrelor.android.newFramework.model.bean.CatalogInfo;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;

import app.util.ClickDebouncer;
import app.util.ToastUtil;
import app.common.EmptyUtils;
import app.card.FragmentHost;
import app.adapter.BroadcastAdapter3;
import app.contract.BroadcastContract2;
import app.presenter.BroadcastPresenter3;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * Acts as the view side of BroadcastContract2. Of the contract callbacks, only
 * showBroadcastCatalog, showBroadcastError, showBroadcastMessage and showBroadcastMessageError do
 * anything here.
 */
public class BroadcastJoinContentFragment extends BaseMVPHostFragment<BroadcastContract2.BroadcastPresenter> implements BroadcastContract2.BroadcastView{

    public TextView titleView;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Created in initData2, so it stays null if initData2 returns early because the activity is
     * gone or broadcastId is empty.
     */
    public BroadcastAdapter3<BroadcastData> adapter;
    public String broadcastId;
    public ImageView backButton;
    /**
     * Holds the RxBus update subscription. It is replaced on each subscribeBroadcastUpdates call
     * and released in onDestroy.
     */
    public Subscription updateSubscription;
    public int contentId;
    public String title;

    /**
     * Last page number reported by showBroadcastCatalog. It starts at 0, so the first request asks
     * for page 1.
     */
    public int page;
    /**
     * Stays 0 until the first response arrives, so onLoadMore returns early before then, since 0
     * >= 0.
     */
    public int totalPages;
    /**
     * Set to the fragment's hash in restoreState, then overwritten with the activity's hash in
     * initData2.
     */
    public int ownerHash;
    /**
     * Paging token returned with the last catalog response and sent back with the next page
     * request. It is reset to "" whenever the list reloads from page 1.
     */
    public String cursor;

    /**
     * Returns this so calls can be chained. When arguments exist, restoreState overwrites the
     * value with the "broadcastId" argument, or "" if that argument is absent.
     */
    public BroadcastJoinContentFragment setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
        return this;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    /**
     * Chainable like setBroadcastId. restoreState likewise overwrites it from arguments,
     * defaulting to 0.
     */
    public BroadcastJoinContentFragment setContentId(int contentId) {
        this.contentId = contentId;
        return this;
    }

    public int getContentId() {
        return contentId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_broadcast_join_content;
    }

    @Override
    public BroadcastContract2.BroadcastPresenter createPresenter() {
        return new BroadcastPresenter3();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        backButton = view.findViewById(R.id.iv_back);
        titleView = view.findViewById(R.id.tv_content_title);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv_lists);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Activity activity = getActivity();
        // Returning here leaves adapter null, so no request is made and no subscription is set up.
        if (activity  == null || activity.isDestroyed()) return;

        if (TextUtils.isEmpty(broadcastId)) return;

        ownerHash = activity.hashCode();

        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(activity);
        refreshLayout.setRefreshFooter(footer);
        // Pull-to-refresh is off. Reloading happens only through the state layout's reload action
        // or by tapping the empty placeholder row.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        adapter = new BroadcastAdapter3<>(activity);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        recyclerView.setAdapter(adapter);

        titleView.setText(title);

        //do real request
        presenter.requestBroadcastSearch(contentId,page + 1, broadcastId, cursor);

        // Subscribing after the request still catches add events, because update events only
        // follow user taps.
        subscribeBroadcastUpdates();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backButton.setOnClickListener(this::onBackClicked);
        stateLayout.setOnReloadingListener(this::onReloadClicked);
        // will do load next page if need to do
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Guarded because adapter is null when initData2 returned early.
        if (adapter != null) adapter.setListener(this::onItemChildClicked);
    }

    private void onBackClicked(View v) {
        // Returns early when ClickDebouncer.isFastClick reports true.
        if (ClickDebouncer.isFastClick()) return;

        Activity activity = getActivity();
        if (activity == null) return;

        if (activity.isFinishing() || activity.isDestroyed()) return;

        // Only hosts that implement FragmentHost pop this fragment; any other activity ignores the
        // back tap.
        if (activity instanceof FragmentHost) {
            ((FragmentHost) activity).popStackFragmentFromActOnlyOne();
        }
    }

    private void onReloadClicked() {
        if (ClickDebouncer.isFastClick()) return;

        if (contentId == 0) return;

        if (TextUtils.isEmpty(broadcastId)) return;

        // Paging state is reset before the reload. showBroadcastCatalog then overwrites it with
        // the values from the response.
        page = 1;
        cursor = "";
        presenter.requestBroadcastSearch(contentId,1, broadcastId, "");
    }


    private void onLoadMore(RefreshLayout event) {

        if (contentId == 0) return;

        if (TextUtils.isEmpty(broadcastId)) return;

        // Example: after page 5 of 5 nothing is requested. After page 2 of 5 the next line asks
        // for page 3 with the stored cursor.
        if (page >= totalPages) return;

        presenter.requestBroadcastSearch(contentId,page + 1, broadcastId, cursor);
    }

    private void onItemChildClicked(View v, int position) {
        List<BroadcastData> items = adapter.getItems();
        // Rejects positions past the last row, for instance a click delivered after the list
        // shrank.
        if (position > adapter.getItemCount() - 1) return;

        BroadcastData data = items.get(position);
        if (data == null) return;

        BroadcastData.Type type = data.getItemType();
        // Only article rows and the empty placeholder respond to child clicks.
        if (type != BroadcastData.Type.TypeArticle && type != BroadcastData.Type.TypeEmpty) return;
        int id = v.getId();

        if (id == R.id.root_doc_view) {
            Activity activity = getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

            String articleId = data.getArticleId();
            if (TextUtils.isEmpty(articleId)) return;

            ReaderActivity.startReaderPlayNow(activity, null, articleId, null, true);
            return;
        }

        // The row's article id is sent as the hall broadcast id. The result comes back through
        // showBroadcastMessage or showBroadcastMessageError.
        if (id == R.id.iv_add) {
            String hallBroadcastId = data.getArticleId();
            if (TextUtils.isEmpty(hallBroadcastId)) return;

            if (TextUtils.isEmpty(broadcastId)) return;

            // request adding the article to the broadcast
            presenter.requestBroadcastMessage(broadcastId, hallBroadcastId);

            return;
        }

        // Tapping the already-added marker only shows a fixed toast; no request is made.
        if (id ==  R.id.tv_added) {
            //do show toast tell: already added
            ToastUtil.showToastReusing("单集已加入播放列表，不可重复添加");

            return;
        }

        // Tapping the empty placeholder reloads page 1 the same way onReloadClicked does, but
        // without the debounce check.
        if (id ==  R.id.empty_root) {

            if (contentId == 0) return;

            if (TextUtils.isEmpty(broadcastId)) return;

            page = 1;
            cursor = "";
            presenter.requestBroadcastSearch(contentId,1, broadcastId, "");

            return;
        }
    }

    /**
     * Static so it can be used as a method reference in the subscription filter. Events that
     * EmptyUtils reports as empty are dropped.
     */
    public static Boolean shouldHandleUpdate(BroacastUpdateBean data) {
        return !EmptyUtils.isEmptyObject(data);
    }

    /**
     * Handles an update event on the main thread. It ignores events for other broadcasts and
     * non-add events. Otherwise it marks the first row whose article id matches as added ("1") and
     * redraws only that row, passing the "update" payload to notifyItemChanged.
     */
    private void onBroadcastUpdated(BroacastUpdateBean event) {
        String articleIdOfBean = event.getBroadcastId();

        if (TextUtils.isEmpty(articleIdOfBean)) return;

        // Concatenating with "" turns a null broadcastId into "null", so a null id matches only an
        // event whose id is literally "null".
        if (!TextUtils.equals(broadcastId + "", articleIdOfBean)) return;

        boolean isAdd = event.isAdd();
        if (!isAdd) return;

        BroadcastAdapter3<BroadcastData> adapter = this.adapter;
        if (adapter == null) return;

        List<BroadcastData> itemsOfAdapter = adapter.getItems();
        if (itemsOfAdapter == null || itemsOfAdapter.isEmpty() ) return;

        String articleId = event.getArticleId();
        if (TextUtils.isEmpty(articleId)) return;

        int size = itemsOfAdapter.size();

        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        // update data status
        int updatedPosition = -1;
        for (int i = 0; i < size; i++) {
            BroadcastData broadcastDataTemp = itemsOfAdapter.get(i);
            if (TextUtils.equals(articleId, broadcastDataTemp.getArticleId())) {
                // update element to added
                broadcastDataTemp.setIsAdd("1");
                updatedPosition = i;
                break;
            }
        }

        // No loaded row matched, for example because the article sits on a page not yet loaded, so
        // nothing is redrawn.
        if (updatedPosition < 0) return;

        adapter.notifyItemChanged(updatedPosition, "update");


    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        ownerHash = hashCode();
        Bundle arguments = getArguments();
        if (arguments == null) return;
        // Argument values replace anything set through setContentId or setBroadcastId. This
        // happens only when arguments exist.
        contentId = arguments.getInt("contentId", 0);
        broadcastId = arguments.getString("broadcastId", "");
        title = arguments.getString("title", null);
        cursor = "";
    }

    @Override
    public void onViewCreated(View targetView, Bundle savedInstanceState) {
        super.onViewCreated(targetView, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void showBroadcastList(List<BroadcastData> data, int page, int totalPages) {
    }

    @Override
    public void showBroadcastError(Throwable e) {
        // Both spinners are stopped before the error view is shown. That view's reload action runs
        // onReloadClicked.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateLayout.showError();
    }

    @Override
    public void showBroadcastSearch(List<BroadcastSearchBean> data, int page, int totalPages, String cursor) {

    }

    @Override
    public void showBroadcastSearchError(Throwable e) {

    }

    @Override
    public void showBroadcastCatalog(List<BroadcastData> data, int page, int totalPages,
                                     List<CatalogInfo> broadcasts, String cursor) {
        // The response's paging values are stored first, so this.page below equals the page
        // argument.
        this.page = page;
        this.totalPages = totalPages;
        this.cursor = cursor;

        // Page 1 replaces the whole list; any later page is appended.
        if (page == 1) {
            if (data.isEmpty()) {
                // An empty first page gets one TypeEmpty placeholder, whose tap triggers a reload.
                // For this to work, the list passed in must accept add.
                BroadcastSearchBean temp = new BroadcastSearchBean();
                temp.setItemType(BroadcastData.Type.TypeEmpty);
                data.add(temp);
                refreshLayout.setEnableLoadMore(false);
            } else if (this.page >= totalPages){
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            adapter.setItems(data);

        } else {
            adapter.appendItems(data);
            if (this.page >= totalPages){
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        // Both indicators are finished on every successful response, whether it came from a
        // load-more or from a reload.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        stateLayout.showContent();

    }

    @Override
    public void showBroadcastCatalogError(Throwable e) {

    }

    /**
     * Shows the server message as a toast if there is one. Then, when articleId is non-empty, it
     * broadcasts an add event for this broadcast, which onBroadcastUpdated receives and uses to
     * mark the row added.
     */
    @Override
    public void showBroadcastMessage(MessageData data, String articleId) {
        Activity activity = getActivity();
        if (data != null && !TextUtils.isEmpty(data.getMessage())) {
            if (activity instanceof BaseActivity && !activity.isFinishing() && !activity.isDestroyed()) {
                ((BaseActivity) activity).showToast(activity, data.getMessage(),
                        R.color.color_bg_EDEDED,R.color.color_txt_505D66, 800L);
            }
        }

        if (TextUtils.isEmpty(articleId)) return;

        BroacastUpdateBean broacastUpdateBean = new BroacastUpdateBean();
        broacastUpdateBean.setBroadcastId(broadcastId + "")
                .setNewCreate(false)
                .setAdd(true)
                .setArticleId(articleId);
        // The tag must match the one passed to receiveEvent in subscribeBroadcastUpdates, or the
        // event is not received.
        RxBus.getDefault().send(broacastUpdateBean, "event_update_broadcast");
    }

    @Override
    public void showBroadcastMessageError(Throwable e) {
        // Only a FormatException that carries a message produces a toast; every other error is
        // dropped silently.
        if (e instanceof FormatException) {
            String message = e.getMessage();
            if (message != null) {
                Activity activity = getActivity();
                if (activity instanceof BaseActivity && !activity.isFinishing() && !activity.isDestroyed()) {
                    ((BaseActivity) activity).showToast(activity, message,
                            R.color.color_bg_EDEDED,R.color.color_txt_CB7136, 800L);
                }
            }
        }
    }

    /**
     * Cancels any previous subscription first, so repeated calls never stack handlers. The work
     * runs in doOnNext, and subscribe's onNext is empty. An exception thrown in onBroadcastUpdated
     * ends the stream and goes to RxActions.printThrowable with the given tag, after which no
     * further updates arrive.
     */
    public final void subscribeBroadcastUpdates(){

        //取消订阅
        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }

        //发起订阅
        updateSubscription = RxBus.getDefault()
                .receiveEvent(BroacastUpdateBean.class, "event_update_broadcast")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BroadcastJoinContentFragment::shouldHandleUpdate)
                .doOnNext(this::onBroadcastUpdated)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_UPDATE_BROADCAST"));
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Any transit other than open or close returns null, which leaves the default fragment
        // animation in place.
        Animation anim = null;
        switch (transit) {
            // On open, the entering fragment slides in from the right and the leaving one slides
            // out to the left; close does the reverse.
            case FragmentTransaction.TRANSIT_FRAGMENT_OPEN:
                if (enter) {
                    anim = AnimationUtils.loadAnimation(this.getContext(), io.galvafen.library.R.anim.slide_right_in);
                } else
                    anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_left_out);
                break;
            case FragmentTransaction.TRANSIT_FRAGMENT_CLOSE:
                if (enter) {
                    anim = AnimationUtils.loadAnimation(this.getContext(), R.anim.slide_left_in);
                } else
                    anim = AnimationUtils.loadAnimation(this.getContext(), io.galvafen.library.R.anim.slide_right_out);
                break;
        }
        return anim;
    }

    @Override
    public void onDestroy() {
        // The subscription is released before super.onDestroy, so no update event can reach this
        // fragment after it is destroyed.
        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        updateSubscription = null;
        super.onDestroy();
    }
}
