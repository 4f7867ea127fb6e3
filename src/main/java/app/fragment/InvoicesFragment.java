/*
 * Shows one type's purchase history as a paged, selectable list and keeps the hosting
 * InvoicesActivity informed of the selection. setType has to run before initData2, because type is
 * sent with each page request and compared against incoming events. Page requests go through the
 * presenter and come back in showPurchaseHistory, onRequestError or onLoadError, and each of these
 * clears the isLoading flag set when the request began. While isLoading is set, the select-all
 * event and the visibility report are skipped. Select-all and make-invoice events arrive over
 * RxBus through two subscriptions made in subscribeEvents and released in onDestroy.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.AllSelectBean;
import com.elrelor.android.newFramework.model.bean.InvoicingBean;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;
import com.elrelor.android.newFramework.model.bean.TransDialogBean;
import com.elrelor.android.newFramework.ui.activity.InvoicesActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import app.adapter.PurchaseHistoryAdapter;
import app.common.EmptyUtils;
import app.contract.InvoicingContract;
import app.presenter.PurchaseHistoryPresenter;
import app.util.ToastUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class InvoicesFragment extends BaseMVPHostFragment<InvoicingContract.Presenter> implements InvoicingContract.View2 {
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public PurchaseHistoryAdapter adapter;
    /**
     * Held so that subscribeEvents can replace them and onDestroy can release them.
     */
    public Subscription invoiceTotalSubscription;
    public Subscription invoiceDialogSubscription;

    /**
     * Page numbers start at 1; totalPages is replaced by each showPurchaseHistory result.
     */
    public int currentPage = 1;
    public int totalPages = 1;
    public int type;
    public boolean isLoading;
    /**
     * Hash of the host activity, taken in initData2; bus events whose bean hashCode equals it are
     * ignored.
     */
    public int activityHash;
    public boolean isSelectAll;
    /**
     * Title and tax number from the latest page result; the make-invoice event does nothing while
     * both are empty.
     */
    public String invoiceTitle;
    public String invoiceTaxNo;
    /**
     * Mirrors setUserVisibleHint; after a load, selection updates go to the presenter only while
     * this is true.
     */
    public boolean isUserVisible;

    public InvoicesFragment setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        stateLayout = view.findViewById(R.id.state_layout);
        refreshLayout = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.rv);
    }

    @Override
    public void initData2(Bundle state) {
        super.initData2(state);
        Activity mActivity = getActivity();
        if (mActivity == null || mActivity.isDestroyed()) return;

        activityHash = mActivity.hashCode();
        MaterialHeader header = new MaterialHeader(mActivity);
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        adapter = new PurchaseHistoryAdapter(mActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);

        // Only this first request shows the loading state; reloads from the listeners leave the
        // state layout as it is.
        stateLayout.showLoading();
        isLoading = true;
        presenter.loadPurchaseHistory(1, type);
    }

    @Override
    public void onSelectionChanged(String checkNo, int totalCount, int checkCount, int invalidCount) {
        Activity mActivity = getActivity();
        if (mActivity == null) return;
        if (!mActivity.isFinishing() && !mActivity.isDestroyed() && mActivity instanceof InvoicesActivity) {
            // Select-all holds when every valid item is checked and checkNo is non-empty: with 10
            // items, 2 invalid and 8 checked it is true, and it is false whenever checkNo is
            // empty.
            isSelectAll = checkCount == totalCount - invalidCount && !TextUtils.isEmpty(checkNo);
            ((InvoicesActivity)mActivity).onPlaybackChanged(isSelectAll, type, totalCount, checkCount, invalidCount, checkNo);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Any item check change recounts the whole list through the presenter, not just the
        // clicked item.
        adapter.setItemCallback((view, checkNumber, isValid) -> {
            if (adapter == null) return;
            List<PurchaseHistoryBean> dataSource = adapter.getItems();
            if (dataSource != null && !dataSource.isEmpty()) {
                presenter.reportSelectionCounts(dataSource);
            }
        });
        // The empty-item click, the state layout's reload and pull-to-refresh all restart from
        // page 1.
        adapter.setEmptyClickListener(view -> {
            currentPage = 1;
            isLoading = true;
            presenter.loadPurchaseHistory(1, type);
        });
        stateLayout.setOnReloadingListener(() -> {
            currentPage = 1;
            isLoading = true;
            presenter.loadPurchaseHistory(1, type);
        });
        refreshLayout.setOnRefreshListener(refreshEvent -> {
            currentPage = 1;
            isLoading = true;
            presenter.loadPurchaseHistory(1, type);
        });
        refreshLayout.setOnLoadMoreListener(refreshEvent -> {
            // With totalPages 3 and currentPage 3 no request is made; a toast shows and the
            // gesture is closed.
            if (currentPage < totalPages) {
                currentPage++;
                isLoading = true;
                presenter.loadPurchaseHistory(currentPage, type);
            } else {
                ToastUtil.showToastReusing("已经到底了");
                refreshEvent.finishLoadMore();
            }
        });
    }

    @Override
    public void onRequestError(Exception e) {
        // Only network failures change the UI, but isLoading is cleared for any error so that
        // later events are not blocked. onLoadError does the same but shows any other error too.
        if (e instanceof ConnectException || e instanceof UnknownHostException || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }

            stateLayout.showError();
        }
        isLoading = false;
    }

    @Override
    public void onLoadError(Throwable e) {
        // Both branches show the error state; a network failure also re-enables refresh and load
        // more, guarded by the activity still being alive.
        if (e instanceof ConnectException || e instanceof UnknownHostException || (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            if (refreshLayout != null && getActivity() != null && !getActivity().isDestroyed()){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);

            }
            stateLayout.showError();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            stateLayout.showError();
        }
        isLoading = false;
    }

    @Override
    public void onInvoicingError(Throwable throwable) {

    }

    @Override
    public void showPurchaseHistory(List<PurchaseHistoryBean> dataSource, int totalCount, int totalPages, String invoiceTitle, String taxNo) {
        // Title and tax number are kept for the make-invoice event, and select-all is reset
        // because the list is about to change.
        this.invoiceTitle = invoiceTitle;
        this.invoiceTaxNo = taxNo;
        this.totalPages = totalPages;
        isLoading = false;
        isSelectAll = false;

        if (currentPage == 1) {
            // An empty first page is replaced by one TypeEmpty placeholder added to the returned
            // list, and load more is switched off.
            if (dataSource.isEmpty()) {
                dataSource.add(new PurchaseHistoryBean().setItemType(PurchaseHistoryBean.ItemType.TypeEmpty));
                adapter.replaceItems(dataSource);
                if (isUserVisible) {
                    presenter.updateSelection(dataSource, isSelectAll);
                }
                refreshLayout.setEnableLoadMore(false);
            } else {
                // A non-empty first page gets a TypeTip item at index 0, so the adapter holds one
                // item more than the page.
                dataSource.add(0, new PurchaseHistoryBean().setItemType(PurchaseHistoryBean.ItemType.TypeTip));
                adapter.replaceItems(dataSource);
                if (isUserVisible) {
                    presenter.updateSelection(dataSource, isSelectAll);
                }
                // Load more stays on until the last page: with totalPages 2, page 1 enables it and
                // page 2 disables it.
                if (currentPage == totalPages) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            // Later pages are appended, and only the newly arrived items are passed to
            // updateSelection.
            adapter.appendItems(dataSource);
            if (isUserVisible) {
                presenter.updateSelection(dataSource, isSelectAll);
            }
            if (currentPage == totalPages) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showInvoicing(InvoicingBean bean) {

    }

    @Override
    public void initObservers() {
        super.initObservers();
        subscribeEvents();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // When the fragment becomes visible with items loaded and no request running, the current
        // items are reported through the presenter.
        if (isUserVisible && !isLoading && adapter != null) {
            List<PurchaseHistoryBean> dataSource = adapter.getItems();
            if (dataSource != null && !dataSource.isEmpty()) {
                presenter.reportSelectionCounts(dataSource);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Both bus subscriptions are released before the superclass teardown.
        if (invoiceTotalSubscription != null && !invoiceTotalSubscription.isUnsubscribed()) {
            invoiceTotalSubscription.unsubscribe();
        }
        if (invoiceDialogSubscription != null && !invoiceDialogSubscription.isUnsubscribed()) {
            invoiceDialogSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public InvoicingContract.Presenter createPresenter() {
        return new PurchaseHistoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoices;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    public final void subscribeEvents() {
        // An existing subscription is dropped before a new one is made, so repeated calls leave
        // one subscription per event.
        if (invoiceTotalSubscription != null && !invoiceTotalSubscription.isUnsubscribed()) {
            invoiceTotalSubscription.unsubscribe();
        }
        // Events are handled on the main thread, and beans that EmptyUtils counts as empty are
        // filtered out before the handler runs.
        invoiceTotalSubscription = RxBus.getDefault()
                .receiveEvent(AllSelectBean.class, EventConstants.EVENT_INVOICE_TOTAL_CHANGE)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isValidSelectAll)
                .doOnNext(this::onInvoiceTotalChanged).subscribe(Actions.empty(), RxActions.printThrowable("-eventInvoiceTotalChange-"));

        if (invoiceDialogSubscription != null && !invoiceDialogSubscription.isUnsubscribed()) {
            invoiceDialogSubscription.unsubscribe();
        }
        invoiceDialogSubscription = RxBus.getDefault()
                .receiveEvent(TransDialogBean.class, EventConstants.EVENT_INVOICE_MAKE_DIALOG)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isValidMakeDialog)
                .doOnNext(this::onInvoiceMakeDialog).subscribe(Actions.empty(), RxActions.printThrowable("-eventInvoiceMakeDialog-"));
    }

    private Boolean isValidSelectAll(AllSelectBean allSelectBean) {
        return !EmptyUtils.isEmptyObject(allSelectBean);
    }

    private void onInvoiceTotalChanged(AllSelectBean allSelectBean) {
        // Skipped when the bean hash equals the host activity's hash, when the event is for
        // another type, during a load or with no items; otherwise every item is set to the event's
        // select-all value, the rows are redrawn and the presenter gets the new selection.
        if (activityHash == allSelectBean.hashCode()) return;
        if (type != allSelectBean.getType()) return;
        if (isLoading) return;
        if (adapter == null) return;
        List<PurchaseHistoryBean> dataSource = adapter.getItems();
        if (dataSource == null || dataSource.isEmpty()) return;
        isSelectAll = allSelectBean.isSelecAll();
        List<PurchaseHistoryBean> newData = presenter.setItemsSelected(dataSource, isSelectAll);
        adapter.notifyItemRangeChanged(0, newData.size());
        presenter.updateSelection(newData, isSelectAll);
    }

    private Boolean isValidMakeDialog(TransDialogBean transDialogBean) {
        return !EmptyUtils.isEmptyObject(transDialogBean);
    }

    private void onInvoiceMakeDialog(TransDialogBean transDialogBean) {
        if (activityHash == transDialogBean.hashCode()) return;
        if (type != transDialogBean.getType()) return;
        // At least one of title and tax number has to be present before the activity is told
        // through onSourceChanged.
        if (TextUtils.isEmpty(invoiceTitle) && TextUtils.isEmpty(invoiceTaxNo)) return;
        Activity mActivity = getActivity();
        if (mActivity == null) return;
        // Only a live InvoicesActivity host receives the values; any other host is ignored.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed() && mActivity instanceof InvoicesActivity) {
            ((InvoicesActivity)mActivity).onSourceChanged(invoiceTitle, invoiceTaxNo);
        }
    }
}
