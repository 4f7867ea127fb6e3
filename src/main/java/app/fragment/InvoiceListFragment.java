/*
 * Lists invoices of one invoiceType, paged through a presenter with pull-to-refresh and load-more.
 * initData2 builds the list and asks for page 1. Every load path sets pageNum before calling
 * loadPage, because showInvoicePage uses that value to decide between replacing and appending. Two
 * RxBus subscriptions deliver on the main thread: a dialog event passes the title and tax number
 * from the latest page result to an InvoiceManagerActivity host, and a create-success event
 * reloads page 1 unless the view is gone. The subscriptions are made in initObservers and released
 * in onDestroy.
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
import com.elrelor.android.newFramework.model.bean.InvoiceInfo;
import com.elrelor.android.newFramework.model.bean.TransDialogBean;
import com.elrelor.android.newFramework.ui.activity.InvoiceManagerActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import app.adapter.InvoiceAdapter;
import app.common.EmptyUtils;
import app.contract.InvoiceListContract;
import app.presenter.InvoicePagePresenter;
import app.util.ToastUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class InvoiceListFragment extends BaseMVPHostFragment<InvoiceListContract.Presenter> implements InvoiceListContract.View {
    public int pageNum = 1;
    public int totalPages = 1;
    /**
     * Set to true in onDestroyView and back to false in initData2. It stops create-success events
     * from reloading into a view that no longer exists.
     */
    public boolean viewDestroyed;
    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public InvoiceAdapter adapter;
    /**
     * Stays 0 until setInvoiceType is called. It is sent with every loadPage call and compared
     * with the type of each dialog event.
     */
    public int invoiceType;
    public Subscription invoiceDialogSub;
    public Subscription createInvoiceSub;
    /**
     * Both fields are overwritten by every showInvoicePage call, so they always hold the values
     * from the latest page result.
     */
    public String invoiceTitle;
    public String taxNumber;
    /**
     * Recorded from the activity in initData2. showInvoiceDialog skips any event whose hashCode
     * equals this value.
     */
    public int lastActivityHash;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoices;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = rootView.findViewById(R.id.state_layout);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.rv);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        Activity activity = getActivity();
        // With no live activity, none of the list is built and nothing is requested.
        if (null == activity || activity.isDestroyed()) {
            return;
        }
        lastActivityHash = activity.hashCode();
        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        adapter = new InvoiceAdapter(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        viewDestroyed = false;
        // The loading state stays up until showInvoicePage, or a matching network error, replaces
        // it.
        stateLayout.showLoading();
        presenter.loadPage(1, invoiceType);
    }

    private void reloadData() {
        // A reload from the error state restarts at page 1, so the response replaces the list
        // instead of appending to it.
        pageNum = 1;
        presenter.loadPage(1, invoiceType);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        stateLayout.setOnReloadingListener(() -> reloadData());
        refreshLayout.setOnRefreshListener((refreshLayout) -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> onLoadMore(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Set pageNum before calling loadPage, because showInvoicePage picks replace or append from
        // it. For example, pageNum 1 replaces the list and pageNum 2 appends to it.
        pageNum = 1;
        presenter.loadPage(pageNum, invoiceType);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // For example, with pageNum 1 and totalPages 3, page 2 is requested. At page 3 the user
        // gets a toast instead, and the spinner is stopped.
        if (pageNum < totalPages) {
            pageNum++;
            presenter.loadPage(pageNum, invoiceType);
        } else {
            ToastUtil.showToastReusing("已经到底了");
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initObservers() {
        super.initObservers();
        subscribeEvents();
    }

    public final void subscribeEvents() {
        // Any earlier subscription is dropped before subscribing again, so a repeated
        // initObservers does not stack duplicate listeners.
        if (null != invoiceDialogSub && !invoiceDialogSub.isUnsubscribed()) {
            invoiceDialogSub.unsubscribe();
        }
        // Empty events are filtered out. Errors are handed to RxActions.printThrowable with a tag,
        // and in RxJava an error also ends this subscription.
        invoiceDialogSub = RxBus.getDefault()
                .receiveEvent(TransDialogBean.class, EventConstants.EVENT_INVOICE_DIALOG)
                .observeOn(AndroidSchedulers.mainThread())
                .filter((obj) -> shouldShowDialog(obj))
                .doOnNext((obj) -> showInvoiceDialog(obj))
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventInvoiceMakeDialog-"));
        if (null != createInvoiceSub && !createInvoiceSub.isUnsubscribed()) {
            createInvoiceSub.unsubscribe();
        }
        // Work is subscribed on the io scheduler but observed on the main thread, so
        // onInvoiceCreated runs on the UI thread. The Integer payload is not used.
        createInvoiceSub = RxBus.getDefault().receiveEvent(Integer.class, EventConstants.EVENT_CREATE_INVOICE_SUC)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext((obj) -> onInvoiceCreated(obj))
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventCreateInvoiceSuc-"));
    }

    /**
     * Static and free of any fragment state. It returns true for any event that EmptyUtils does
     * not treat as empty.
     */
    public static Boolean shouldShowDialog(TransDialogBean obj) {
        return !EmptyUtils.isEmptyObject(obj);
    }

    private void showInvoiceDialog(TransDialogBean obj) {
        if (lastActivityHash == obj.hashCode()) {
            return;
        }
        // Only an event whose type matches this fragment's invoiceType is acted on, so fragments
        // for other types ignore it.
        if (invoiceType != obj.getType()) {
            return;
        }
        // Title and tax number come from the latest showInvoicePage. When both are empty there is
        // nothing to pass on.
        if (TextUtils.isEmpty(invoiceTitle)
                && TextUtils.isEmpty(taxNumber)) {
            return;
        }
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only an InvoiceManagerActivity host receives the values. Any other host makes the event
        // a no-op.
        if (activity instanceof InvoiceManagerActivity) {
            ((InvoiceManagerActivity) activity).onSourceChanged(invoiceTitle, taxNumber);
        }
    }

    private void onInvoiceCreated(Integer integer) {
        if (viewDestroyed) {
            return;
        }
        // Resetting to page 1 makes showInvoicePage replace the list with the fresh first page.
        pageNum = 1;
        presenter.loadPage(1, invoiceType);
    }

    @Override
    public InvoiceListContract.Presenter createPresenter() {
        return new InvoicePagePresenter();
    }

    @Override
    public void showInvoicePage(List<InvoiceInfo> list, int total, int totalPage, String invoiceTitle, String taxNumber) {
        this.invoiceTitle = invoiceTitle;
        this.taxNumber = taxNumber;
        totalPages = totalPage;
        if (pageNum == 1) { //加载第一页
            if (list.isEmpty()) {
                // An empty first page gets one TypeEmpty placeholder item. The list is modified in
                // place, so the presenter has to pass a mutable list, or add throws.
                list.add(new InvoiceInfo().setItemType(InvoiceInfo.ItemType.TypeEmpty));
                refreshLayout.setEnableLoadMore(false);
            } else if (pageNum == totalPage) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            adapter.setItems(list);
        } else { //加载其他页
            adapter.appendItems(list);
            // For example, pageNum 3 with totalPage 3 means the last page has been appended, so
            // load-more goes off.
            if (pageNum == totalPage) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
        // The content state is shown for every page, replacing the loading or error state.
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public InvoiceListFragment setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    @Override
    public void showInvoiceError(Throwable error) {
        // Only connection failures change any view: ConnectException, UnknownHostException, or the
        // no-address message. Any other error leaves the screen as it was. The refresh calls need
        // a live view and activity, while stateLayout.showError() runs whenever the error matches.
        if (error instanceof ConnectException || error instanceof UnknownHostException ||
                (null != error && !TextUtils.isEmpty(error.getMessage()) && error.getMessage().contains("No address associated with hostname"))) {
            // After a failed load-more, for example a failed request for page 3, pageNum returns
            // to 2, so the next load-more asks for page 3 again.
            if (pageNum > 1) {
                pageNum--;
            }
            if (null != refreshLayout && null != getActivity() && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                // Both gestures are re-enabled so the user can retry with a pull or a scroll.
                refreshLayout.setEnableLoadMore(true);
            }
            stateLayout.showError();
        }
    }

    @Override
    public void showNetworkError(Exception e) {
        // Same rule as showInvoiceError, applied to the exception this callback receives.
        if (e instanceof ConnectException || e instanceof UnknownHostException ||
                (null != e && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            if (null != refreshLayout && null != getActivity() && !getActivity().isDestroyed()) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
            stateLayout.showError();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onDestroy() {
        // Both bus subscriptions are released when the fragment is destroyed and their fields set
        // to null, so a later subscribeEvents starts fresh.
        if (null != invoiceDialogSub && !invoiceDialogSub.isUnsubscribed()) {
            invoiceDialogSub.unsubscribe();
        }
        invoiceDialogSub = null;
        if (null != createInvoiceSub && !createInvoiceSub.isUnsubscribed()) {
            createInvoiceSub.unsubscribe();
        }
        createInvoiceSub = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The flag is set before super runs, so any create-success event that arrives from this
        // point on is ignored.
        viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
