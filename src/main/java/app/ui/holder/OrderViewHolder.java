/*
 * Binds one order row: a nested commodity list, price lines, a status label and whichever action
 * buttons the order status and refund status allow. initView looks up the views and creates the
 * nested adapter once; bind runs for each order and rewires every listener so it acts on that
 * order and list position. Cancel, delete and cancel-refund taps change no data here; they post a
 * string "prefix@action@orderNumber@position" on RxBus code 20 for another listener to handle.
 * Detail and link taps open screens directly. setEventPrefix supplies the prefix.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.router.WebViewHelper;
import app.util.EventTracker;
import app.common.EmptyUtils;
import app.ui.list.AbstractItem;
import app.adapter.OrderCommodityAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;

@SuppressLint("NonConstantResourceId")
public class OrderViewHolder extends AbstractItem<OrderBean> {

    public View rootView;
    public RecyclerView commodityList;
    public ImageView completeIcon;
    public TextView payStatusPositiveText;
    public TextView payStatusNegativeText;
    public TextView totalPriceText;
    public TextView discountPriceText;
    public TextView needPriceText;
    public TextView cancelButton;
    public TextView payButton;
    public TextView deleteButton;
    public TextView cancelRefundButton;
    public Group payGroup;
    public TextView exchangeCodeText;
    /**
     * First segment of every message posted on RxBus code 20. It is set through setEventPrefix,
     * and a null value is joined in as the text "null".
     */
    public String eventPrefix;

    public OrderCommodityAdapter commodityAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.item_order_commodity;
    }

    @Override
    public void initView() {
        rootView = getView().findViewById(R.id.rootView);
        commodityList = getView().findViewById(R.id.order_commodity_rv);
        completeIcon = getView().findViewById(R.id.order_complete_ic);
        payStatusPositiveText = getView().findViewById(R.id.order_state_positive_tv);
        payStatusNegativeText = getView().findViewById(R.id.order_state_negative_tv);
        totalPriceText = getView().findViewById(R.id.order_total_price);
        discountPriceText = getView().findViewById(R.id.order_relief_price);
        needPriceText = getView().findViewById(R.id.order_need_price);
        cancelButton = getView().findViewById(R.id.order_cancle_btn);
        payButton = getView().findViewById(R.id.order_pay_btn);
        deleteButton = getView().findViewById(R.id.order_del_btn);
        cancelRefundButton = getView().findViewById(R.id.order_cancel_refund_btn);
        payGroup = getView().findViewById(R.id.gp_pay);
        exchangeCodeText = getView().findViewById(R.id.tv_exchange_code);

        // One adapter per holder. bind replaces its items on every bind.
        commodityAdapter = new OrderCommodityAdapter();
        commodityList.setLayoutManager(new LinearLayoutManager(getContext2()));
        commodityList.setAdapter(commodityAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(OrderBean orderBean, int position) {
        // The cast requires rootView's params to be RecyclerView.LayoutParams. Every row gets a 20
        // dp bottom margin, converted to pixels for this screen.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        params.bottomMargin = ScreenUtils2.dpToPxInt(20);
        rootView.setLayoutParams(params);

        // The shared adapter is reconfigured with hidden prices and this order's refund status
        // before replaceItems, since it serves every order this holder binds.
        commodityAdapter.setHidePrice(true);
        commodityAdapter.setStatusFilter(orderBean.getRefundStatus());
        commodityAdapter.replaceItems(orderBean.getCommodityList());

        // The total is shown only when both total and discount are present and neither is "0.00"
        // or "0". Total "99.00" with discount "10.00" shows both lines, but with discount "0" both
        // are hidden. Other zero spellings such as "0.0" count as nonzero.
        if (TextUtils.isEmpty(orderBean.getTotalPrice()) || TextUtils.isEmpty(orderBean.getTotalDiscountPrice())
                || TextUtils.equals("0.00", orderBean.getTotalPrice()) || TextUtils.equals("0", orderBean.getTotalPrice())
                || TextUtils.equals("0.00", orderBean.getTotalDiscountPrice()) || TextUtils.equals("0", orderBean.getTotalDiscountPrice())) {
            totalPriceText.setText("");
            totalPriceText.setVisibility(View.GONE);
        } else {
            totalPriceText.setText("总价：" + "¥" + orderBean.getTotalPrice());
            totalPriceText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderBean.getTotalDiscountPrice()) || TextUtils.equals("0.00", orderBean.getTotalDiscountPrice()) || TextUtils.equals("0", orderBean.getTotalDiscountPrice())) {
            discountPriceText.setText("");
            discountPriceText.setVisibility(View.GONE);
        } else {
            discountPriceText.setText("优惠：" + "¥" + orderBean.getTotalDiscountPrice());
            discountPriceText.setVisibility(View.VISIBLE);
        }
        // The payable line is always shown; a null amount prints as "¥null".
        needPriceText.setText("合计：" + "¥" + orderBean.getNeedPayPrice());

        // Refund status "1", "2", "5", "6" or "7", or order status "cancelled", uses the negative
        // status label and hides the pay group and exchange code. Every other order uses the
        // positive label.
        if (TextUtils.equals("1", orderBean.getRefundStatus())
                || TextUtils.equals("2", orderBean.getRefundStatus())
                || TextUtils.equals("cancelled", orderBean.getStatus())
                || TextUtils.equals("5", orderBean.getRefundStatus())
                || TextUtils.equals("6", orderBean.getRefundStatus())
                || TextUtils.equals("7", orderBean.getRefundStatus())) {
            payStatusNegativeText.setText(orderBean.getPayStatus());
            payStatusNegativeText.setVisibility(View.VISIBLE);
            payStatusPositiveText.setVisibility(View.INVISIBLE);

            // Of those, refund status "1", "5" or "6" shows the refund button, labelled by
            // isCancelRefund: "1" gives the cancel-application text, anything else the
            // contact-service text. The delete button and complete icon are hidden.
            if (TextUtils.equals("1", orderBean.getRefundStatus())
                    || TextUtils.equals("5", orderBean.getRefundStatus())
                    || TextUtils.equals("6", orderBean.getRefundStatus())) {
                if (TextUtils.equals("1", orderBean.getIsCancelRefund())) {
                    cancelRefundButton.setText("撤销申请");
                } else {
                    cancelRefundButton.setText("联系客服");
                }
                cancelRefundButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
                completeIcon.setVisibility(View.INVISIBLE);
            } else {
                // Refund "2", refund "7" and cancelled orders reach here. Delete appears only for
                // a cancelled order whose refund status is not "2"; for example, refund "7" with
                // status "paid" hides both delete and the icon. With refund "2", this bind leaves
                // completeIcon as it was.
                if (!TextUtils.equals("2", orderBean.getRefundStatus()) && TextUtils.equals("cancelled", orderBean.getStatus())) {
                    deleteButton.setVisibility(View.VISIBLE);
                    completeIcon.setVisibility(View.INVISIBLE);
                } else {
                    deleteButton.setVisibility(View.INVISIBLE);
                    if (!TextUtils.equals("2", orderBean.getRefundStatus())) {
                        completeIcon.setVisibility(View.INVISIBLE);
                    }
                }
                cancelRefundButton.setVisibility(View.INVISIBLE);
                cancelRefundButton.setText("");
            }

            exchangeCodeText.setVisibility(View.INVISIBLE);
            payGroup.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.INVISIBLE);

            payStatusPositiveText.setVisibility(View.VISIBLE);
            payStatusNegativeText.setVisibility(View.INVISIBLE);

            cancelRefundButton.setVisibility(View.INVISIBLE);
            cancelRefundButton.setText("");

            payStatusPositiveText.setText(orderBean.getPayStatus());

            // The pay group appears only for "waiting_pay" orders without a redeem title.
            if (TextUtils.equals("waiting_pay", orderBean.getStatus()) && TextUtils.isEmpty(orderBean.getRedeemTitle())) {
                payGroup.setVisibility(View.VISIBLE);
            } else {
                payGroup.setVisibility(View.INVISIBLE);
            }


            // A redeem title makes the exchange text a link to the redeem URL. Without one, the
            // text and listener are cleared, so a recycled row cannot open an earlier order's URL.
            if (!TextUtils.isEmpty(orderBean.getRedeemTitle())) {
                exchangeCodeText.setText(orderBean.getRedeemTitle());
                exchangeCodeText.setVisibility(View.VISIBLE);
                // The URL is read now and captured by the listener.
                String url = orderBean.getRedeemUrl();
                exchangeCodeText.setOnClickListener(v -> openUrl(url, v));
            } else {
                exchangeCodeText.setVisibility(View.INVISIBLE);
                exchangeCodeText.setText("");
                exchangeCodeText.setOnClickListener(null);
            }
        }

        // All listeners are reset on each bind and capture this order and the position passed in,
        // not one read at tap time.
        cancelButton.setOnClickListener(v -> onCancelClick(orderBean, position, v));
        payButton.setOnClickListener(v -> onDetailClick(orderBean, v));
        deleteButton.setOnClickListener(v -> onDeleteClick(orderBean, position, v));
        cancelRefundButton.setOnClickListener(v -> onRefundClick(orderBean, position, v));
        // A tap on any commodity opens this order's detail screen.
        commodityAdapter.setItemClickListener((view, itemPosition) -> onItemClick(orderBean, view, itemPosition));
    }

    /**
     * Posts a cancel request only for a "waiting_pay" order that has an order number. Example:
     * prefix "mine", order "A100", position 3 posts "mine@cancel@A100@3".
     */
    private void onCancelClick(OrderBean order, int position, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.equals("waiting_pay", order.getStatus())) {
            String id = order.getOrderNumber();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String data = eventPrefix + "@cancel@" + id + "@" + position;
            RxBus.getInstance().post(20, data);
        }
    }

    private void onDeleteClick(OrderBean order, int position, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Delete is accepted for refund status "2", order status "cancelled" or refund status
        // "signed"; any other order ignores the tap.
        if (TextUtils.equals("2", order.getRefundStatus()) || TextUtils.equals("cancelled", order.getStatus()) || TextUtils.equals("signed", order.getRefundStatus())) {
            String id = order.getOrderNumber();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            String data = eventPrefix + "@del@" + id + "@" + position;
            RxBus.getInstance().post(20, data);
        }
    }

    private void onRefundClick(OrderBean order, int position, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (EmptyUtils.isEmptyObject(order)) {
            return;
        }
        Context context = v.getContext();
        // The context must be a live Activity; a finishing or destroyed one ends the tap before
        // either the posting path or the feedback path.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The same statuses that show this button in bind. isCancelRefund "1" posts a cancel
        // request, otherwise the feedback page opens if a URL is set.
        if (TextUtils.equals("1", order.getRefundStatus())
                || TextUtils.equals("5", order.getRefundStatus())
                || TextUtils.equals("6", order.getRefundStatus())) {
            if (TextUtils.equals("1", order.getIsCancelRefund())) {
                String id = order.getOrderNumber();
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                String data = eventPrefix + "@cancel_refund@" + id + "@" + position;
                RxBus.getInstance().post(20, data);
            } else {
                String url = order.getFeedbackUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebViewHelper.openNativeUrl(activity, url);
                }
            }
        }
    }

    /**
     * The pay button opens the detail screen for this order number, then records an OrderClick
     * event with the order id.
     */
    private void onDetailClick(OrderBean order, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        PhysicalOrderDetailActivity.launch(getContext2(), order.getOrderNumber());
        EventTracker.getInstance().trackNamedEvent("OrderClick","orderID",order.getId());
    }

    /**
     * Same as onDetailClick, but without the debounce check.
     */
    private void onItemClick(OrderBean order, View v, int position) {
        PhysicalOrderDetailActivity.launch(getContext2(), order.getOrderNumber());
        EventTracker.getInstance().trackNamedEvent("OrderClick","orderID",order.getId());
    }

    /**
     * Opens the URL through WebViewHelper only after passing debounce and finding a non-empty URL,
     * a non-null view and a live Activity context; any failed check ends silently.
     */
    public static void openUrl(String url, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (v == null) {
            return;
        }
        Context context = v.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }

    public String getEventPrefix() {
        return eventPrefix;
    }

    /**
     * Returns this so the prefix can be set in a chain. The click methods read the field when
     * tapped, so a new prefix applies to later taps even on already bound rows.
     */
    public OrderViewHolder setEventPrefix(String eventPrefix) {
        this.eventPrefix = eventPrefix;
        return this;
    }
}
