/*
 * Shows a paged list of orders filtered by the id given to newInstance, and drives a presenter
 * that loads pages and sends cancel, delete and refund-withdrawal requests. The page and pageCount
 * fields are shared by pull-to-refresh, load-more, reload, visibility changes and bus events, and
 * showOrderList reads page to decide whether results replace or extend the list. RxBus code 8
 * messages reload page 1, and code 20 messages that name this list open a confirm dialog whose
 * buttons call the presenter. initListeners uses the adapter, so initData2 must have built it
 * first.
 */
package app.fragment;

import app.util.EventTracker;
import app.util.ClickDebouncer;
import app.util.ToastUtil;
import app.adapter.OrderListAdapter;
import app.contract.OrderContract;
import app.presenter.OrderPresenter2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.ui.activity.MyOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 订单列表界面 按状态过滤
 */
public class OrderListFragment extends BaseMVPHostFragment<OrderContract.OrderPresenter>
        implements OrderContract.OrderView {

    public MyStateLayout stateLayout;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public OrderListAdapter adapter;
    public String orderId;
    /**
     * The current page, counted from 1; pageCount holds the last total reported by showOrderList
     * and caps load-more.
     */
    public int page = 1;
    public int pageCount = 1;
    public ReusableDialog dialog;

    /**
     * The id is stored under "orderId", which restoreState reads back into the field; it is used
     * both as the list filter and as the type in the host activity's URL.
     */
    public static OrderListFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public OrderContract.OrderPresenter createPresenter() {
        return new OrderPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * Steps page back after a failed load-more so the next attempt asks for the same page again,
     * e.g. page 3 fails, page becomes 2, and the next load-more requests 3. Page 1 stays 1, and
     * both spinners are stopped.
     */
    @Override
    public void showError() {
        if (page > 1) {
            page--;
        }
        stateLayout.showError();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void complete() {
    }

    @Override
    public void showOrderRefresh() {
        ToastUtil.showToastReusing("撤销申请失败");
    }

    /**
     * Load-more stays enabled only while the current page differs from totalPage, e.g. page 2 of 2
     * disables it. Page 1 replaces the adapter's items and later pages append. The empty check
     * runs after replace or append, so it sees the final item count.
     */
    @Override
    public void showOrderList(List<OrderBean> list, int totalPage) {
        if (page == totalPage) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        pageCount = totalPage;
        if (page == 1) {
            adapter.replaceItems(list);
        } else {
            adapter.appendItems(list);
        }
        stateLayout.showContent();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (adapter.getDataCount() == 0) {
            stateLayout.showEmpty("暂无相关订单");
        }
    }

    /**
     * This posts "success" on code 8, which this fragment subscribes to in initObservers, so it
     * reloads page 1.
     */
    @Override
    public void showOrderEmpty() {
        RxBus.getInstance().post(8, "success");
    }

    @Override
    public void showOrderCount(int allNum) {
        RxBus.getInstance().post(8, "success");
    }

    /**
     * Mode 1 is the cancel request; any other mode gets the delete message, matching the mode that
     * handleDialogAction passes to requestOrderPay.
     */
    @Override
    public void showOrderStatus(int mode) {
        if (mode == 1) {
            ToastUtil.showToastReusing("取消订单失败");
        } else {
            ToastUtil.showToastReusing("删除订单失败");
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Without an activity, the header and adapter are not built and no request is sent.
        if (getActivity() == null) {
            return;
        }
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        adapter = new OrderListAdapter();
        adapter.setStatusId(orderId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        stateLayout.showLoading();
        presenter.requestOrderList(orderId, page);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // Both subscriptions deliver on the main thread because their handlers touch views and the
        // dialog, and they are handed to addDisposable for release by the base class.
        Disposable disposable = RxBus.getInstance().toObservable(8, String.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(each -> onRefreshEvent(each));

        Disposable actionDisposable = RxBus.getInstance().toObservable(20, String.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(each -> onOrderActionEvent(each));

        addDisposable(actionDisposable);
        addDisposable(disposable);
    }

    /**
     * Each time the page becomes visible, it restarts from page 1 if an id is set and tells a
     * MyOrderActivity host which type is showing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(orderId)) {
                page = 1;
                presenter.requestOrderList(orderId, page);
            }
            FragmentActivity activity = getActivity();
            if (activity instanceof MyOrderActivity) {
                ((MyOrderActivity) activity).setUrl("exampleapp://my-order?type=" + orderId);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        stateLayout.setOnReloadingListener(this::onReload);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setItemClickListener(this::onItemClick);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        stateLayout = rootView.findViewById(R.id.order_state_layout);
        refreshLayout = rootView.findViewById(R.id.order_smart_refresh);
        recyclerView = rootView.findViewById(R.id.order_list_rv);
    }

    @Override
    public void restoreState(Bundle outState) {
        super.restoreState(outState);
        // With no arguments, orderId stays null, so the visibility reload is skipped.
        if (getArguments() == null) {
            return;
        }
        orderId = getArguments().getString("orderId");
    }

    private void onReload() {
        page = 1;
        presenter.requestOrderList(orderId, page);
    }

    /**
     * The pre-increment means showOrderList sees the new page number, e.g. page 1 of 3 requests
     * page 2. At the last page no request is made, so the footer must be closed here.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (page < pageCount) {
            presenter.requestOrderList(orderId, ++page);
        } else {
            ToastUtil.showToastReusing("已经到底了");
            refreshLayout.finishLoadMore();
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.requestOrderList(orderId, page);
    }

    /**
     * Any payload restarts the list at page 1; the string itself is ignored.
     */
    private void onRefreshEvent(String each) throws Exception {
        page = 1;
        presenter.requestOrderList(orderId, page);
    }

    private void onOrderActionEvent(String each) throws Exception {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(each)) {
            return;
        }
        // The expected form is four fields separated by "@", and any other count is ignored. The
        // first field must equal this list's orderId, so only the matching list reacts. For
        // example, "a@cancel@123@x" on list "a" gives mode 1 and opens the cancel dialog with
        // "123" as the order id.
        String[] split = each.split("@");
        try {
            if (split.length == 4) {
                String id = split[0];
                if (!TextUtils.equals(orderId, id)) {
                    return;
                }
                String status = split[1];
                String needSure = split[2];
                if (TextUtils.isEmpty(status) || TextUtils.isEmpty(needSure)) {
                    return;
                }
                // "pay" returns at once; unknown statuses leave mode at -1 and open nothing.
                int mode = -1;
                switch (status) {
                    case "pay":
                        return;
                    case "del":
                        mode = 2;
                        break;
                    case "cancel":
                        mode = 1;
                        break;
                    case "cancel_refund":
                        mode = 3;
                        break;
                    default:
                }
                switch (mode) {
                    case 1:
                    case 2:
                    case 3:
                        //需要用户二次确认
                        showActionDialog(status, needSure);
                        break;
                    default:
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //用户二次确认弹框
    public final void showActionDialog(String type, String orderId) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // One dialog is created lazily and reused; an open one is dismissed before its content is
        // replaced, and a failure while dismissing is only printed.
        if (dialog == null) {
            dialog = new ReusableDialog(activity, 0, false);
        }
        try {
            if (dialog.isDialogShowing()) {
                dialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(createActionDialogView(activity, dialog, type, orderId));
        dialog.setCancelableOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * Titles and button labels depend on type; an unknown type keeps the layout's own texts but
     * still wires all four click handlers.
     */
    public final View createActionDialogView(Activity activity, ReusableDialog dialog, String type, String orderId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_double_btn_right_sure, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView sureBtn = view.findViewById(R.id.tv_sure);
        TextView cancelBtn = view.findViewById(R.id.tv_cancel);
        View ivClose = view.findViewById(R.id.iv_close);

        View viewRoot = view.findViewById(R.id.view_root);
        switch (type) {
            case "cancel":
                title.setText("取消后无法恢复，确认取消订单吗？");
                sureBtn.setText("确认取消");
                cancelBtn.setText("暂不取消");
                break;
            case "cancel_refund":
                title.setText("确认撤销退款申请吗？");
                sureBtn.setText("确认撤销");
                cancelBtn.setText("取消");
                break;
            case "del":
                title.setText("删除后无法恢复，确认删除该商品吗？");
                sureBtn.setText("确认删除");
                cancelBtn.setText("取消");
                break;
            default:
                break;
        }
        sureBtn.setOnClickListener(v -> handleDialogAction(type, orderId, dialog, v));
        cancelBtn.setOnClickListener(v -> onCancelClick(dialog, v));
        ivClose.setOnClickListener(v -> onCloseClick(dialog, v));
        viewRoot.setOnClickListener(v -> onRootClick(dialog, v));
        return view;
    }

    /**
     * A fast repeat click is dropped and leaves the dialog open. Otherwise "cancel" calls
     * requestOrderPay with mode 1, "del" uses mode 2, and "cancel_refund" calls
     * requestOrderCancel; the dialog is then dismissed for any type.
     */
    private void handleDialogAction(String type, String orderId, ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        switch (type) {
            case "cancel":
                presenter.requestOrderPay(orderId, 1);//取消订单
                break;
            case "cancel_refund":
                presenter.requestOrderCancel(orderId);//撤销订单申请
                break;
            case "del":
                presenter.requestOrderPay(orderId, 2);//删除订单
                break;
            default:
        }
        dialog.dismissDialog();
    }

    /**
     * Tapping the root, the close icon or the cancel button all dismiss without a request, except
     * that a debounced fast click leaves the dialog open.
     */
    public static void onRootClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void onCloseClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void onCancelClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    /**
     * The detail screen receives the order number, while the tracked event records the bean's id,
     * which is a separate field.
     */
    private void onItemClick(View view, int position) {
        OrderBean orderBean = adapter.getItem(position);
        PhysicalOrderDetailActivity.launch(getActivity(), orderBean.getOrderNumber());
        EventTracker.getInstance().trackNamedEvent("OrderClick", "orderID", orderBean.getId());//埋点事件-订单点击
    }
}
