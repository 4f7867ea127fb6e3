/*
 * Shows one library's items as a paged list, with a three-way sort (radio buttons) and an on/off
 * filter toggle; both trigger a reload from page 1. Arguments from newInstance are parsed in
 * initObservers into libraryId, which then subscribes to two bus events and asks the presenter for
 * page 1. Presenter results come back through showMoreItems, which replaces or appends adapter
 * rows, adds an end footer on the last page and stores the returned page numbers for later
 * load-more calls. The view fields are found in restoreViews, and the listener, result and event
 * methods dereference them, so they rely on restoreViews having run first.
 */
package app.library.fragment;

import app.contract.LibListContract;
import app.presenter.LibraryPagePresenter;
import app.adapter.LibraryListAdapter;
import app.util.ClickDebouncer;
import app.util.ToastUtil;
import app.user.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;
import com.elrelor.android.entity.LibTabEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class LibTotalFragment extends BaseMVPHostFragment<LibListContract.Presenter> implements LibListContract.View2 {
    public String libraryId;
    public String chapterId;
    /**
     * Current page, 1-based; set to 1 by reloadFirstPage, raised by onLoadMore and overwritten by
     * the page number each result reports.
     */
    public int pageNo = 1;
    /**
     * Last page as reported by the presenter; starting at 1 means a load-more before the first
     * result just closes the footer.
     */
    public int pageCount = 1;
    /**
     * 1 = newest, 2 = earliest, 3 = last; sent to the presenter as a string and also chooses the
     * empty-state row type and message.
     */
    public int sortMode = 1;
    /**
     * 0 or 1, flipped by onStudyingToggle; the query sends it inverted, so 1 is sent as "0" and 0
     * as "1".
     */
    public int studyingOnly = 0;
    public RadioGroup topRadioGroup;
    public View studyingLayout;
    public ImageView studyingIcon;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LibraryListAdapter listAdapter;
    /**
     * Cleared when a query starts and set by every result or error callback below that touches
     * paging.
     */
    public boolean loadFinished = false;
    public Subscription loginSubscription;
    public Subscription scrollSubscription;
    public View paddingView;
    public RadioButton newestRadio;
    public RadioButton earliestRadio;
    public RadioButton lastRadio;
    public boolean pendingFlag;

    private void onSortChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.lib_newest_rb) {
            sortMode = 1;
        } else if (checkedId == R.id.lib_earliest_rb) {
            sortMode = 2;
        } else if (checkedId == R.id.lib_last_rb) {
            sortMode = 3;
        }

        // An unrecognised id leaves sortMode as it was but still reloads page 1.
        reloadFirstPage();
    }

    private void onStudyingToggle(View v) {
        // The click-rate check runs before the login check, so fast repeated taps get the toast
        // even when logged out.
        if (ClickDebouncer.isFastClick()) {
            ToastUtil.showToast("操作太频繁了，慢点儿~");
            return;
        }
        // When this returns true the filter is not flipped and nothing is reloaded.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (studyingOnly == 0) {
            studyingOnly = 1;
            studyingIcon.setImageResource(R.drawable.ic_select_2e4e6f_a5c2e2);
        } else {
            studyingOnly = 0;
            studyingIcon.setImageResource(R.drawable.ic_unselect_2e4e6f_a5c2e2);
        }
        reloadFirstPage();
    }

    private void onReload() {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        reloadFirstPage();
    }

    private void onLoadMore(RefreshLayout event) {
        // E.g. pageNo 2 and pageCount 3 requests page 3; with pageNo 3 the footer is closed and
        // load-more is switched off.
        if (pageNo < pageCount) {
            // Raised before the request; showMoreItems later sets pageNo again from the page the
            // result reports.
            ++pageNo;
            loadFinished = false;
            presenter.queryLibItems(libraryId, pageNo, sortMode + "", studyingOnly == 1 ? "0" : "1", false);
        } else {
            event.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    // Event payload: key@activityHashCode
    private void onLoginEvent(String payload) {
        String[] strArray = payload.split("@");
        // Only payloads with exactly two '@'-separated parts are handled; anything else is
        // dropped.
        if (strArray.length != 2) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String eventKey = strArray[0];
            // Stays 0 if the second part isn't a number, so the event then matches only an
            // activity whose hashCode is 0.
            int contextCode = 0;

            try {
                contextCode = Integer.parseInt(strArray[1]);
            } catch (NumberFormatException throwable) {
                throwable.printStackTrace();
            }

            // The payload names the host activity by hash, so only fragments inside that activity
            // react; "k@12345" is handled only when activity.hashCode() is 12345.
            if (activity.hashCode() != contextCode) {
                return;
            }
            LoginOrRegisterActivity.launch(stateLayout.getContext());
        }
    }

    // Event payload: key@activityHashCode@libraryId@height
    private void onScrollOffsetEvent(String payload) {
        String[] strArray = payload.split("@");
        // E.g. "k@12345@lib7@240" sets the padding to 240 when this fragment's libraryId is "lib7"
        // and its activity hash is 12345.
        if (strArray.length != 4) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String eventKey = strArray[0];
            int contextCode = 0;

            try {
                contextCode = Integer.parseInt(strArray[1]);
            } catch (NumberFormatException throwable) {
                throwable.printStackTrace();
            }

            if (activity.hashCode() != contextCode) {
                return;
            }

            String targetLibraryId = strArray[2];
            if (TextUtils.isEmpty(targetLibraryId)) {
                return;
            }

            // Each fragment in the same activity gets the event, so the library id picks the one
            // tab it is meant for.
            if (!TextUtils.equals(targetLibraryId, libraryId)) {
                return;
            }

            String heightText = strArray[3];
            // A height that fails to parse leaves 0, which collapses the padding view.
            int heightValue = 0;
            try {
                heightValue = Integer.parseInt(heightText);
            } catch (NumberFormatException throwable) {
                throwable.printStackTrace();
            }

            applyPaddingHeight(heightValue);
        }
    }

    public static LibTotalFragment newInstance(int chapterIndex, String chapterJson) {
        LibTotalFragment fragment = new LibTotalFragment();
        Bundle bundle = new Bundle();
        // The arguments are read in initObservers; "dataJson" must hold a JSON LibTabEntity.
        bundle.putInt("pos", chapterIndex);
        bundle.putString("dataJson", chapterJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Selects the radio that matches sortMode's starting value of 1.
        topRadioGroup.check(R.id.lib_newest_rb);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        String payload = arguments.getString("dataJson");
        LibTabEntity tabEntity = Gsons.fromJson(payload, LibTabEntity.class);
        libraryId = tabEntity.getLibraryId();
        chapterId = tabEntity.getChapterId();
        // Subscriptions are set up before the first query so events arriving during loading are
        // not missed.
        subscribeEvents();
        reloadFirstPage();
    }

    @Override
    public void showListError(Throwable throwable, boolean empty) {
        // Ends the refresh, blocks further paging and shows the list content rather than an error
        // view.
        loadFinished = true;
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        stateLayout.showContent();
    }

    @Override
    public void showLibItems(List<ItemLibListEntity> data, int page, int maxPage, int count, boolean flag, String code, String msg) {

    }

    @Override
    public void showMoreItems(List<ItemLibListEntity> data, int page, int maxPage, int count, boolean flag, String code) {
        loadFinished = true;
        // Page 1 replaces all rows; any later page appends to what is shown.
        if (page == 1) {
            if (data.isEmpty()) {
                // Sort mode 3 gets its own empty text; the other modes share one.
                String emptyMessage = sortMode == 3 ? "· 暂无内容 ·" : "· 馆藏内容已学完，更多内容即将上线 ·";
                showEmptyState(emptyMessage);
            } else {
                // When the first page is also the last, the footer row is added to data before
                // setData, so it shows as the final row.
                if (page == maxPage) {
                    appendEndFooter(data, code);
                }
                listAdapter.setData(data);
            }
        } else {
            if (page == maxPage) {
                appendEndFooter(data, code);
            }
            listAdapter.appendData(data);
        }

        // The filter toggle is hidden only in sort mode 3 with a zero total count.
        studyingLayout.setVisibility(sortMode == 3 && count == 0 ? View.GONE : View.VISIBLE);
        stateLayout.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        pageCount = maxPage;
        pageNo = page;
        // E.g. page 2 of 5 leaves load-more on; page 5 of 5 turns it off.
        refreshLayout.setEnableLoadMore(page < maxPage);
    }

    /**
     * Does nothing before the adapter exists; otherwise clears the rows and shows either the login
     * row or a single empty-message row.
     */
    public final void showEmptyState(String emptyMessage) {
        if (listAdapter == null) {
            return;
        }
        listAdapter.getData().clear();
        // A logged-out user sees the login row in place of the empty message.
        if (!UserSession.isLoggedIn()) {
            showLoginPrompt();
        } else {
            ItemLibListEntity entity = new ItemLibListEntity();
            if (sortMode == 3) {
                entity.setType(ItemLibListEntity.Type.TypeLastStuEmpty);
                entity.setText(emptyMessage);
            } else {
                entity.setType(ItemLibListEntity.Type.TypeCommonEmpty);
                entity.setText(emptyMessage);
            }
            List<ItemLibListEntity> entities = new ArrayList<>();
            entities.add(entity);
            listAdapter.setData(entities);
        }
    }

    /**
     * Replaces every row with a single login-type row.
     */
    public final void showLoginPrompt() {
        if (listAdapter == null) {
            return;
        }
        listAdapter.getData().clear();
        ItemLibListEntity entity = new ItemLibListEntity();
        entity.setType(ItemLibListEntity.Type.TypeLogin);
        List<ItemLibListEntity> entities = new ArrayList<>();
        entities.add(entity);
        listAdapter.setData(entities);
    }

    /**
     * Adds to the caller's list in place; an empty footerMessage falls back to the fixed update
     * notice. showMoreItems passes its code argument here as the text.
     */
    public final void appendEndFooter(List<ItemLibListEntity> data, String footerMessage) {
        ItemLibListEntity footerEntity = new ItemLibListEntity();
        footerEntity.setType(ItemLibListEntity.Type.TypeEnd);
        String footerText = TextUtils.isEmpty(footerMessage) ? "· 持续更新中，每周更新3集，法定节假日除外 ·" : footerMessage;
        footerEntity.setText(footerText);
        data.add(footerEntity);
    }

    @Override
    public void showRefreshedItems(List<ItemLibListEntity> data, int page, int maxPage, int count, boolean flag) {

    }

    @Override
    public void showRefreshError(Throwable throwable, boolean empty) {

    }

    @Override
    public void showLoadMoreError(Throwable throwable, boolean empty) {

    }

    @Override
    public void showError() {
        // Only the load-more footer is closed; the refresh state and list stay as they are.
        loadFinished = true;
        refreshLayout.finishLoadMore();
    }

    @Override
    public void complete() {
        loadFinished = true;
    }

    public void onResumeLoad() {

    }

    public void onPauseLoad() {

    }

    /**
     * Every reload path ends here, always asking for page 1 with the current sort and inverted
     * filter value.
     */
    public final void reloadFirstPage() {
        pageNo = 1;
        loadFinished = false;
        presenter.queryLibItems(libraryId, 1, "" + sortMode, studyingOnly == 1 ? "0" : "1", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lib_total;
    }

    @Override
    public LibListContract.Presenter createPresenter() {
        return new LibraryPagePresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible inside a LibraryDetailsActivity, the padding takes the activity's
        // getPendingPosition value; any other host leaves it unchanged.
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (!(activity instanceof LibraryDetailsActivity)) {
                return;
            }
            int paddingHeight = ((LibraryDetailsActivity) activity).getPendingPosition();
            applyPaddingHeight(paddingHeight);
        }
    }

    /**
     * No-op until restoreViews has found paddingView.
     */
    public final void applyPaddingHeight(int heightValue) {
        if (paddingView != null) {
            ViewGroup.LayoutParams layoutParams = paddingView.getLayoutParams();
            layoutParams.height = heightValue;
            paddingView.setLayoutParams(layoutParams);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void initListeners() {
        super.initListeners();
        topRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onSortChanged(group, checkedId));
        studyingLayout.setOnClickListener(view -> onStudyingToggle(view));
        stateLayout.setOnReloadingListener(() -> onReload());
        refreshLayout.setOnLoadMoreListener(event -> onLoadMore(event));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void restoreViews(Bundle savedInstanceState, View view) {
        super.restoreViews(savedInstanceState, view);
        topRadioGroup = view.findViewById(R.id.top_rg);
        studyingLayout = view.findViewById(R.id.ll_studying);
        studyingIcon = view.findViewById(R.id.iv_studying);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv_list);
        paddingView = view.findViewById(R.id.view_padding);
        newestRadio = view.findViewById(R.id.lib_newest_rb);
        earliestRadio = view.findViewById(R.id.lib_earliest_rb);
        lastRadio = view.findViewById(R.id.lib_last_rb);
        // The font is loaded from assets each time the views are restored and applied to the three
        // sort radios.
        Typeface typeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/serif_medium_mid.otf");
        newestRadio.setTypeface(typeface, Typeface.NORMAL);
        earliestRadio.setTypeface(typeface, Typeface.NORMAL);
        lastRadio.setTypeface(typeface, Typeface.NORMAL);
        // Pull-to-refresh stays off; load-more is only turned on by showMoreItems when more pages
        // exist.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        ClassicsFooter footer = new ClassicsFooter(refreshLayout.getContext());
        refreshLayout.setRefreshFooter(footer);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        listAdapter = new LibraryListAdapter(recyclerView.getContext());
        recyclerView.setAdapter(listAdapter);
    }

    public void subscribeEvents() {
        // Any earlier subscription is dropped first so repeated calls do not leave two handlers
        // running.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        // All work happens in doOnNext on the main thread; the subscriber itself ignores values
        // and only prints errors.
        loginSubscription = RxBus.getDefault().receiveEvent(String.class, "event_lib_login")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(value -> isValidLoginEvent(value))
                .doOnNext(value -> onLoginEvent(value))
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_LIB_COMMENT_PRISE"));

        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }
        scrollSubscription = RxBus.getDefault().receiveEvent(String.class, "event_scroll_offset")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(value -> isValidScrollEvent(value))
                .doOnNext(value -> onScrollOffsetEvent(value))
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_LIB_COMMENT_PRISE"));
    }

    @Override
    public void onDestroy() {
        // Both bus subscriptions are ended before the base class tears down the fragment.
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (scrollSubscription != null && !scrollSubscription.isUnsubscribed()) {
            scrollSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Filters out empty payloads before onLoginEvent splits them.
     */
    public static Boolean isValidLoginEvent(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Same check as isValidLoginEvent, used ahead of onScrollOffsetEvent.
     */
    public static Boolean isValidScrollEvent(String value) {
        return !TextUtils.isEmpty(value);
    }
}
