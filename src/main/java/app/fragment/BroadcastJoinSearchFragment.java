/*
 * Lets the user search for items to add to one broadcast (play list), identified by broadcastId,
 * and add them one at a time. Pressing the keyboard's search action sends the keyword through the
 * presenter as page 1. The presenter answers in showBroadcastSearch, which replaces or appends
 * adapter rows and turns load-more on or off by comparing currentPage with totalPages. Taps on a
 * row open the reader, push a content fragment, or ask the presenter to add an article. A
 * successful add is posted on the RxBus as "event_update_broadcast". This fragment also listens
 * for that event and marks the matching row as added. broadcastId must be non-empty when initData2
 * runs; otherwise the list, the adapter and the event subscription are never set up.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.exception.FormatException;
import com.elrelor.android.newFramework.base.BaseMvpFragment;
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
import app.contract.BroadcastContract2;
import app.card.FragmentHost;
import app.adapter.BroadcastAdapter3;
import app.common.NumberParser;
import app.common.KeyboardHelper;
import app.common.EmptyUtils;
import app.util.ClickDebouncer;
import app.util.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * 听书播放列表加单
 * 搜索界面
 */
public class BroadcastJoinSearchFragment
        extends BaseMvpFragment<BroadcastContract2.BroadcastPresenter>
        implements BroadcastContract2.BroadcastView {

    public ImageView backView;
    public View inputLayout;
    public EditText searchInput;
    public ImageView clearView;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView resultList;
    public int instanceId;
    public String broadcastId;
    /**
     * Page of the last response, set only in showBroadcastSearch and reset to 1 when a fresh
     * search starts; loadNextPage asks for currentPage + 1.
     */
    public int currentPage;
    /**
     * Total page count from the last response. Before any response both counters are 0, so
     * loadNextPage's check 0 >= 0 returns without a request.
     */
    public int totalPages;
    /**
     * Last submitted query. It is reused by reload, load-more and the empty-row retry, and it is
     * kept even after the input box is cleared.
     */
    public String keyword;
    /**
     * Created only in initData2, so it stays null if that method returns early.
     */
    public BroadcastAdapter3<BroadcastSearchBean> resultAdapter;
    /**
     * Kept up to date by the KeyboardHelper listener; onBackClick uses it to choose between hiding
     * the keyboard and leaving the screen.
     */
    public boolean keyboardShown;
    /**
     * Filter string returned with each page and sent back unchanged on the next-page request;
     * every fresh search resets it to "".
     */
    public String searchFilter;
    /**
     * Current RxBus subscription to update events; it is replaced in subscribeBroadcastUpdates and
     * released in onDestroy.
     */
    public Subscription updateSubscription;

    @Override
    public BroadcastContract2.BroadcastPresenter createPresenter() {
        return new BroadcastPresenter3();
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    /**
     * Returns this so the call can be chained when the fragment is built, as done with
     * BroadcastJoinContentFragment below.
     */
    public BroadcastJoinSearchFragment setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_broadcast_join_search;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        backView = view.findViewById(R.id.iv_back);
        inputLayout = view.findViewById(R.id.ll_input);
        searchInput = view.findViewById(R.id.et_input);
        clearView = view.findViewById(R.id.iv_clear);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        resultList = view.findViewById(R.id.rv_lists);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null
                || activity.isDestroyed()) {
            return;
        }

        // Without a broadcast id no search can be sent, so the whole list setup and the event
        // subscription are skipped.
        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }

        instanceId = activity.hashCode();
        // 下拉刷新控件
        MaterialHeader materialHeader = new MaterialHeader(activity);
        materialHeader.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        // Pull-down refresh is switched off; the layout is used only for paging through load-more
        // at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // 初始化搜索结果列表
        resultAdapter = new BroadcastAdapter3<>(activity);
        resultList.setLayoutManager(new LinearLayoutManager(activity));
        resultList.setAdapter(resultAdapter);
        // 初始化状态视图
        stateLayout.showContent();

        // Subscribed here, after the adapter exists, because onBroadcastUpdated reads the
        // adapter's items.
        subscribeBroadcastUpdates();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void initListeners() {
        super.initListeners();
        backView.setOnClickListener(this::onBackClick);

        Activity activity = getActivity();
        if (activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()) {
            // Only records keyboard visibility; the height argument is not used.
            KeyboardHelper.addKeyboardListener(activity, new KeyboardHelper.KeyboardListener() {
                @Override
                public void onKeyboardHidden(int height) {
                    keyboardShown = false;
                }

                @Override
                public void onKeyboardShown(int height) {
                    keyboardShown = true;
                }
            });
        }
        clearView.setOnClickListener(this::onClearClick);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text, so an empty box hides it.
                clearView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        searchInput.setOnEditorActionListener(this::onSearchAction);
        stateLayout.setOnReloadingListener(this::reloadSearch);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        // Row taps are wired only when the adapter was created, which means initData2 got past its
        // guards.
        if (resultAdapter != null) {
            resultAdapter.setListener(this::onItemChildClick);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        instanceId = hashCode();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Arguments override any id passed through setBroadcastId; a missing key gives "".
        broadcastId = arguments.getString("broadcastId", "");
        searchFilter = "";
    }

    private void onBackClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!activity.isFinishing()
                && !activity.isDestroyed()) {
            // With the keyboard open, the first back press only hides it and a second press
            // navigates back.
            if (keyboardShown) {
                KeyboardHelper.hideKeyboard(activity, searchInput);
            } else {
                activity.onBackPressed();
            }
        }
    }

    private void onClearClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Empties the box and the rows and stops paging. keyword is left as it was, so a reload
        // still repeats the old query.
        searchInput.setText("");
        resultAdapter.clearItems();
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 搜索
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the action. Returning false for other actions or an empty
        // keyword leaves the default keyboard handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Editable keywordText = searchInput.getText();
            if (TextUtils.isEmpty(broadcastId)) {
                ToastUtil.showToastReusing("播单id数据异常");
                return true;
            }
            Context context = v.getContext();
            if (!(context instanceof Activity)) {
                return true;
            }
            Activity activity = (Activity) context;
            if (activity.isFinishing()
                    || activity.isDestroyed()) {
                return true;
            }
            // A fresh search starts from page 1 with no filter, hides the keyboard and shows the
            // loading state until the presenter answers.
            if (!TextUtils.isEmpty(keywordText)) {
                currentPage = 1;
                searchFilter = "";
                keyword = keywordText.toString();
                KeyboardHelper.hideKeyboard(context, inputLayout);
                stateLayout.showLoading();
                searchInput.clearFocus();
                presenter.requestBroadcastCatalog(keyword, currentPage, broadcastId, searchFilter);
                return true;
            } else {
                ToastUtil.showToastReusing("您还没有输入关键字");
                return false;
            }
        }
        return false;
    }

    /**
     * 点击重搜索
     */
    private void reloadSearch() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // A reload is only possible after at least one search has been submitted.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }

        currentPage = 1;
        searchFilter = "";
        stateLayout.showLoading();
        presenter.requestBroadcastCatalog(keyword, currentPage, broadcastId, searchFilter);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage(RefreshLayout refreshEvent) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }

        // Example: currentPage 2 and totalPages 5 requests page 3. currentPage moves forward only
        // when that page arrives in showBroadcastSearch.
        if (currentPage >= totalPages) {
            return;
        }
        presenter.requestBroadcastCatalog(keyword, currentPage + 1, broadcastId, searchFilter);
    }

    /**
     * 处理item点击事件
     */
    private void onItemChildClick(View v, int position) {
        List<BroadcastSearchBean> items = resultAdapter.getItems();
        // Ignores positions past the end, which can happen if the list changed after the tap was
        // dispatched.
        if (position > resultAdapter.getItemCount() - 1) {
            return;
        }

        BroadcastSearchBean data = items.get(position);
        if (data == null) {
            return;
        }
        BroadcastData.Type itemType = data.getItemType();
        // Only search article rows, search content rows and the empty placeholder respond to taps.
        if (itemType != BroadcastData.Type.TypeSearchArticle
                && itemType != BroadcastData.Type.TypeSearchContent
                && itemType != BroadcastData.Type.TypeEmpty) {
            return;
        }
        int viewId = v.getId();
        // The id of the tapped child view selects the action: open the reader, open an episode,
        // add, already added, or retry.
        if (viewId == R.id.root_doc_view) {
            //点击标题跳转
            Activity activity = getActivity();
            if (activity == null
                    || activity.isFinishing()
                    || activity.isDestroyed()) {
                return;
            }

            String articleId = data.getId();
            if (TextUtils.isEmpty(articleId)) {
                return;
            }
            ReaderActivity.startReaderPlayNow(activity, null, articleId, null, true);
        } else if (viewId == R.id.root_content_view) {
            // 点开单集，看单集内部的文档列表
            if (TextUtils.isEmpty(broadcastId)) {
                return;
            }
            // Content rows carry a numeric id; any id that does not give a positive number is
            // ignored.
            int contentId = NumberParser.parseInt(data.getId());
            if (contentId <= 0) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) return;

            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (activity instanceof FragmentHost) {
                // The content id and broadcast id go to the new fragment both through its setters
                // and as arguments, so they are also available where the fragment reads its
                // arguments.
                Bundle fragmentArgs = new Bundle();
                fragmentArgs.putInt("contentId", contentId);
                fragmentArgs.putString("title", data.getTitle());
                fragmentArgs.putString("broadcastId", broadcastId);
                ((FragmentHost) activity).addFragmentToAct(new BroadcastJoinContentFragment()
                        .setContentId(contentId)
                        .setBroadcastId(broadcastId), fragmentArgs, true);
            }
        } else if (viewId == R.id.iv_add) {
            String articleId = data.getId();
            if (TextUtils.isEmpty(articleId)) {
                return;
            }
            if (TextUtils.isEmpty(broadcastId)) {
                return;
            }
            // The result comes back in showBroadcastMessage or showBroadcastMessageError.
            presenter.requestBroadcastMessage(broadcastId, articleId);
        } else if (viewId == R.id.tv_added) {
            ToastUtil.showToastReusing("单集已加入播放列表，不可重复添加");
        } else if (viewId == R.id.empty_root) {
            // Tapping the empty placeholder repeats the last query from page 1.
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            if (TextUtils.isEmpty(broadcastId)) {
                return;
            }
            currentPage = 1;
            searchFilter = "";
            stateLayout.showLoading();
            presenter.requestBroadcastCatalog(keyword, currentPage, broadcastId, searchFilter);
        }
    }

    /**
     * Handles update events from the bus, including ones this fragment sent itself. It acts only
     * on add events for this same broadcast.
     */
    private void onBroadcastUpdated(BroacastUpdateBean updateData) {
        String updateBroadcastId = updateData.getBroadcastId();
        if (TextUtils.isEmpty(updateBroadcastId)) {
            return;
        }
        // Prefixing "" turns a null id into the string "null", so the comparison never throws.
        if (!TextUtils.equals("" + this.broadcastId, updateBroadcastId)) {
            return;
        }
        // 当前列表正在展示指定播单，判断是否是添加单集的更新事件
        if (!updateData.isAdd()) {
            return;
        }
        // 刷新未添加的单集
        if (resultAdapter == null) {
            return;
        }
        List<BroadcastSearchBean> items = resultAdapter.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        String articleId = updateData.getArticleId();
        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        int itemSize = items.size();

        Activity activity = getActivity();
        if (activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()) {
            int updateIndex = -1;
            BroadcastSearchBean indexed;
            // Only the first row whose id matches the article is marked added ("1").
            for (int i = 0; i < itemSize; i++) {
                indexed = items.get(i);
                if (TextUtils.equals(articleId, indexed.getId())) {
                    // 设置成已添加单集
                    indexed.setIsAdd("1");
                    updateIndex = i;
                    break;
                }
            }
            if (updateIndex >= 0) {
                // Passing a payload lets the adapter rebind only the changed part of that one row.
                resultAdapter.notifyItemChanged(updateIndex, "update");
            }
        }

    }

    /**
     * 订阅播单创建更新事件
     */
    public final void subscribeBroadcastUpdates() {
        // Releasing the old subscription first stops a second call from handling each event twice.
        if (updateSubscription != null
                && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        updateSubscription = RxBus.getDefault()
                .receiveEvent(BroacastUpdateBean.class, "event_update_broadcast")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(updateData -> !EmptyUtils.isEmptyObject(updateData))
                .doOnNext(this::onBroadcastUpdated)
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_UPDATE_BROADCAST"));
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Chooses a slide animation for open and close transitions; any other transit returns null
        // so the default applies.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            // 打开当前页面，或者，打开下一个页面
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), io.galvafen.library.R.anim.slide_right_in);
            } else {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_out);
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            // 返回当前页面，或者，关闭当前页面
            if (enter) {
                return AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_in);
            } else {
                return AnimationUtils.loadAnimation(getContext(), io.galvafen.library.R.anim.slide_right_out);
            }
        }
        return null;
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Stops update events from reaching the fragment after it is destroyed.
        if (updateSubscription != null
                && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
        updateSubscription = null;
        super.onDestroy();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showBroadcastError(Throwable e) {

    }

    @Override
    public void showBroadcastList(List<BroadcastData> data, int currentPage, int totalPages) {
    }

    @Override
    public void showBroadcastCatalog(List<BroadcastData> dataList, int currentPage, int totalPages, List<CatalogInfo> catalogInfos, String filters) {

    }

    @Override
    public void showBroadcastCatalogError(Throwable e) {

    }

    @Override
    public void showBroadcastSearch(List<BroadcastSearchBean> dataList, int currentPage, int totalPages, String filters) {
        // Paging state is taken from the response before the views change, so the next
        // loadNextPage call uses the server's numbers.
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.searchFilter = filters;
        // Page 1 replaces the rows. An empty result becomes a single TypeEmpty placeholder row,
        // and tapping that row retries the search.
        if (currentPage == 1) {
            if (dataList.isEmpty()) {
                BroadcastSearchBean empty = new BroadcastSearchBean();
                empty.setItemType(BroadcastData.Type.TypeEmpty);
                // Adds to the list received from the presenter rather than to a copy.
                dataList.add(empty);
                refreshLayout.setEnableLoadMore(false);
            } else {
                // Example: page 1 of 1 turns load-more off, while page 1 of 3 keeps it on.
                if (this.currentPage >= totalPages) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            resultAdapter.setItems(dataList);
        } else {
            // Later pages are appended, and load-more stays on until the last page.
            resultAdapter.appendItems(dataList);
            if (this.currentPage >= totalPages) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // Ends both indicators and leaves the loading state, whichever way the response arrived.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateLayout.showContent();
    }

    @Override
    public void showBroadcastSearchError(Throwable e) {
        // Only FormatException messages are shown, as a toast.
        if (e instanceof FormatException) {
            String message = e.getMessage();
            if (message != null) {
                ToastUtil.showToastReusing(message);
            }
        }
    }

    @Override
    public void showBroadcastMessage(MessageData value, String articleId) {
        if (value != null) {
            // Shows the server's message whatever the outcome; no event is sent unless an article
            // id came back.
            ToastUtil.showToastReusing(value.getMessage());
        }
        if (TextUtils.isEmpty(articleId)) {
            return;
        }

        // 发送播单修改事件
        BroacastUpdateBean updateData = new BroacastUpdateBean();
        updateData.setBroadcastId(broadcastId + "")
                .setNewCreate(false)
                .setAdd(true)
                .setArticleId(articleId);
        RxBus.getDefault().send(updateData, "event_update_broadcast");
    }

    @Override
    public void showBroadcastMessageError(Throwable e) {
        // A failed add stops the indicators and shows the error state, whose reload listener
        // re-runs the last search.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateLayout.showError();
    }
}
