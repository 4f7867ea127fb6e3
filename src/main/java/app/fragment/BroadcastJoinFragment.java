/*
 * Shows a paged list of items for one broadcast, identified by the "broadcastId" and "type"
 * arguments read in restoreState, and lets the user open an item in the reader or add it to the
 * broadcast's play list. initData2 requests page currentPage + 1, and the presenter answers
 * through showBroadcastList, which replaces or appends items and switches load more on or off from
 * currentPage and totalPages. A successful add is announced on the RxBus channel
 * "event_update_broadcast". Subscribers on that channel, this fragment included, then mark the
 * matching item as added. The subscription runs from initData2 until onDestroy.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BroadcastAdapter3;
import app.common.EmptyUtils;
import app.common.NumberParser;
import app.contract.BroadcastContract2;
import app.util.ClickDebouncer;
import app.util.ToastUtil;

import com.elrelor.android.R;
import com.elrelor.android.exception.FormatException;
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

import app.presenter.BroadcastPresenter3;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class BroadcastJoinFragment extends BaseMVPHostFragment<BroadcastContract2.BroadcastPresenter> implements BroadcastContract2.BroadcastView {
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public BroadcastAdapter3<BroadcastData> adapter;
    public String broadcastId;
    public String typeName;
    /**
     * Numeric form of typeName, sent with every list request.
     */
    public int typeCode;

    public int activityHash;
    /**
     * Page last shown; 0 until the first response, which also sets totalPages.
     */
    public int currentPage;
    public int totalPages;

    public Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_broadcast_join_tab;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv_lists);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }

        // Without an id no list is built, the adapter stays null and nothing subscribes.
        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }

        activityHash = activity.hashCode();

        MaterialHeader refreshHeader = new MaterialHeader(activity);
        refreshHeader.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));

        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        adapter = new BroadcastAdapter3<>(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // currentPage is 0 on first entry, so this asks for page 1.
        presenter.requestBroadcastList(typeCode, currentPage + 1, broadcastId);

        subscribeBroadcastUpdates();
    }

    public void setType(String type) {
        typeName = type;
        typeCode = NumberParser.parseInt(type);
    }

    public String getType() {
        return typeName;
    }

    /**
     * Replaces any live subscription. An event passes the filter only when EmptyUtils does not
     * treat it as empty, and errors are only printed.
     */
    public final void subscribeBroadcastUpdates() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = RxBus.getDefault()
                .receiveEvent(BroacastUpdateBean.class, "event_update_broadcast")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BroadcastJoinFragment::isValidUpdate)
                .doOnNext(this::applyBroadcastUpdate)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_UPDATE_BROADCAST"));
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Needs the adapter created in initData2.
        stateLayout.setOnReloadingListener(this::loadFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        adapter.setListener(this::onItemChildClick);
    }

    /**
     * Debounced reload from the error state; currentPage is reset at once, and showBroadcastList
     * sets it again from the response.
     */
    private void loadFirstPage() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }

        currentPage = 1;
        presenter.requestBroadcastList(typeCode ,1, broadcastId);
    }

    /**
     * Example: currentPage 1 with totalPages 3 requests page 2; currentPage 3 of 3 sends no
     * request.
     */
    private void loadNextPage(RefreshLayout refreshEvent) {

        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }

        if (currentPage >= totalPages) {
            return;
        }

        presenter.requestBroadcastList(typeCode ,currentPage + 1, broadcastId);
    }


    private void onItemChildClick(View view, int position) {
        List<BroadcastData> archives = adapter.getItems();
        // The index check stops positions past the last item; only article rows and the empty
        // placeholder row react.
        if (position > adapter.getItemCount() - 1) {
            return;
        }

        BroadcastData data = archives.get(position);
        if (data == null) {
            return;
        }
        BroadcastData.Type type = data.getItemType();

        if ((type != BroadcastData.Type.TypeArticle) && (type != BroadcastData.Type.TypeEmpty)) {
            return;
        }

        // The item body opens the reader for its article, but only while the activity is alive and
        // the id is set.
        if (view.getId() == R.id.root_doc_view) {

            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }

            // 获取数据信息
            String id = data.getArticleId();

            if (TextUtils.isEmpty(id)) {
                return;
            }
            ReaderActivity.startReaderPlayNow(activity, null, id, null, true);

        } else if (view.getId() == R.id.iv_add) {
            // Add button: asks the presenter to add the article; the result arrives in
            // showBroadcastMessage or showBroadcastMessageError.
            String articleId = data.getArticleId();
            if (TextUtils.isEmpty(articleId)) {
                return;
            }

            if (TextUtils.isEmpty(broadcastId)) {
                return;
            }

            presenter.requestBroadcastMessage(broadcastId, articleId);

        } else if (view.getId() == R.id.tv_added) {
            // Already-added label: shows a toast that the episode is already in the play list,
            // then reloads page 1.
            ToastUtil.showToast("单集已加入播放列表，不可重复添加");
            if (TextUtils.isEmpty(broadcastId)) {
                return;
            }

            currentPage = 1;
            presenter.requestBroadcastList(typeCode ,1, broadcastId);

        } else if (view.getId() == R.id.empty_root) {
            // Tapping the empty placeholder reloads page 1.
            if (TextUtils.isEmpty(broadcastId)) {
                return;
            }
            currentPage = 1;
            presenter.requestBroadcastList(typeCode ,1, broadcastId);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Stores this fragment's own hash; initData2 assigns the activity's hash to the same
        // field.
        activityHash = hashCode();

        Bundle data = getArguments();
        if (data == null) {
            return;
        }

        // broadcastId defaults to empty, which stops initData2 and every request path.
        broadcastId = data.getString("broadcastId", "");
        typeName = data.getString("type");
        typeCode = NumberParser.parseInt(typeName);

    }

    @Override
    public BroadcastContract2.BroadcastPresenter createPresenter() {
        return new BroadcastPresenter3();
    }

    /**
     * Example: page 1 with items and totalPages 3 replaces the list and keeps load more on; page 3
     * of 3 appends and turns it off. An empty page 1 gets a single placeholder of type TypeEmpty,
     * added to the passed list itself, and load more is turned off.
     */
    @Override
    public void showBroadcastList(List<BroadcastData> archives, int page, int totalPageIn) {
        currentPage = page;
        totalPages = totalPageIn;

        if (currentPage == 1) {
            if (archives.isEmpty()) {
                BroadcastData data = new BroadcastSearchBean();
                data.setItemType(BroadcastData.Type.TypeEmpty);
                archives.add(data);
                refreshLayout.setEnableLoadMore(false);
            } else {
                if (currentPage == totalPages) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            adapter.setItems(archives);
        } else {
            adapter.appendItems(archives);
            if (currentPage >= totalPages) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Ends both indicators and moves from any loading or error view to the content view.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateLayout.showContentState();
    }

    @Override
    public void showBroadcastSearch(List<BroadcastSearchBean> archives, int page, int totalPages, String type) {

    }

    @Override
    public void showBroadcastCatalog(List<BroadcastData> articles, int page, int totalPages, List<CatalogInfo> catalogs, String type) {

    }

    /**
     * Toasts the server message if there is one, then announces the added article on the bus. "" +
     * broadcastId turns a null id into "null", the same form that applyBroadcastUpdate compares
     * against.
     */
    @Override
    public void showBroadcastMessage(MessageData data, String articleId) {
        if (data != null) {
            ToastUtil.showToast(data.getMessage());
        }

        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        // 加入播放单集成功，修改【添加】按钮文案
        BroacastUpdateBean bean = new BroacastUpdateBean();
        bean.setBroadcastId("" + broadcastId)
                .setNewCreate(false)
                .setAdd(true)
                .setArticleId(articleId);
        RxBus.getDefault().send(bean, "event_update_broadcast");
    }

    @Override
    public void showBroadcastError(Throwable throwable) {

    }

    /**
     * Stops both indicators and switches to the error view, from which loadFirstPage can reload.
     */
    @Override
    public void showBroadcastCatalogError(Throwable throwable) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateLayout.showErrorState();
    }

    @Override
    public void showBroadcastSearchError(Throwable throwable) {
        // Only a FormatException that carries a message produces a toast.
        if (throwable instanceof FormatException) {
            String message = throwable.getMessage();
            if (message == null) {
                return;
            }
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void showBroadcastMessageError(Throwable throwable) {

    }

    /**
     * Acts only on add events for this broadcast. It marks the first item with the event's article
     * id as added ("1") and passes the payload "update" so the adapter can rebind that row
     * partially. Example: items with ids a1 and a2 and an event for a2 update position 1.
     */
    private void applyBroadcastUpdate(BroacastUpdateBean item) {
        String bId = item.getBroadcastId();
        if (TextUtils.isEmpty(bId)) {
            return;
        }
        if (!TextUtils.equals("" + broadcastId, bId)) {
            return;
        }

        // 添加单集成功，通知adapter 刷新条目，修改【添加】按钮文案
        if (!item.isAdd()) {
            return;
        }

        if (adapter == null) {
            return;
        }
        List<BroadcastData> archives = adapter.getItems();

        if (archives == null || archives.isEmpty()) {
            return;
        }
        String archiveId = item.getArticleId();
        if (TextUtils.isEmpty(archiveId)) {
            return;
        }
        int size = archives.size();

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }

        int position = -1;
        for (int i = 0; i < size; i ++) {
            BroadcastData data = archives.get(i);
            if (TextUtils.equals(archiveId, data.getArticleId())) {
                data.setIsAdd("1");
                position = i;
                break;
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position, "update");
        }
    }

    /**
     * Returns a boxed Boolean so it fits the Rx filter function.
     */
    public static Boolean isValidUpdate(BroacastUpdateBean item) {
        return !EmptyUtils.isEmptyObject(item);
    }

    /**
     * Unsubscribes when the fragment itself is destroyed, not when its view is.
     */
    @Override
    public void onDestroy() {

        if (subscription != null
                && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Open transitions slide the entering fragment in and the leaving one out, and close
     * transitions use the reverse pair. Any other transit returns null, so no custom animation
     * runs.
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if(enter) {
                return AnimationUtils.loadAnimation(getContext(), io.galvafen.library.R.anim.slide_right_in);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_out);
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if(enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in);
            } else {
                return AnimationUtils.loadAnimation(getContext(), io.galvafen.library.R.anim.slide_right_out);

            }
        }

        return null;
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
