/*
 * Lets the user request a refund for one order. It reads the order number, the partial-refund flag
 * and the order status from the launching intent, asks the presenter for the order, and fills the
 * commodity list and refund-type options once showExpressOrder receives it. updateRefundState is
 * the shared recomputation: each tick change, option tap, reason edit and order load runs it to
 * total the refund, enable the submit button and write the button's label. Submitting sends the
 * amount, reason, refundType and item ids to the presenter. showExpressSubmitted then posts RxBus
 * events and closes the screen. The order and commodities stay null until the order arrives, so
 * handlers that use them guard against null.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.entity.ExpressCompany;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.model.bean.RefundSelectedBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.presenter.OrderPresenter;

import app.contract.ExpressContract;

import app.adapter.OrderCommodityAdapter;

import app.common.SoftInputHelper;

/**
 * Serves as the ExpressView for an OrderPresenter supplied by bindPresenter; requests go out
 * through the inherited mPresenter.
 */
@SuppressLint("NonConstantResourceId")
public class RefundActivity extends BaseMVPActivity<ExpressContract.ExpressPresenter>
    implements ExpressContract.ExpressView {

    public String orderSn;
    /**
     * -1 means no type is chosen yet, 1 is the refund-only row and 2 the refund-all row. It is set
     * by the option taps or picked from a single server option, and it is read by the submit
     * label, the submit request and the RxBus event.
     */
    public int refundType = -1;
    /**
     * Read from the intent. When true, items can be ticked, and only ticked items count toward the
     * total and the item ids.
     */
    public boolean isPartRefund;
    /**
     * False only when status is exactly pending. When true, an empty reason blocks submission and
     * keeps the button disabled.
     */
    public boolean needsReason;
    /**
     * Refund options from the server. An empty or null list hides the option row.
     */
    public List<RefundSelectedBean> refundSelectedList;
    public List<CommodityBean> commodities;
    public OrderCommodityAdapter commodityAdapter;
    public OrderBean order;
    /**
     * refundPrice is the server refund price saved on load. It replaces the computed total for a
     * whole-order refund of a pending order. status is the raw intent extra.
     */
    public String refundPrice , status ;
    /**
     * Created in initClick and released in onDestroy.
     */
    public SoftInputHelper keyboardHelper ;
    /**
     * Reset to zero and summed again by each updateRefundState call. onSubmitClick sends it for
     * partial refunds.
     */
    public float refundAmount ;

    public View statusBarView ;
    public ImageView backView ;
    public MyStateLayout stateLayout ;
    public RecyclerView commodityRecyclerView ;
    public View expandLayout ;
    public TextView expandText ;
    public ImageView arrowImage ;
    public TextView refundAccountText ;
    public Group accountGroup ;
    public TextView refundTipText ;
    public EditText reasonEdit ;
    public TextView submitText ;
    /**
     * Overlay shown once a submit is sent and hidden again by showError.
     */
    public View requestView ;
    /**
     * Spacer whose height follows the soft keyboard.
     */
    public View keyboardView ;
    public NestedScrollView scrollView ;
    public View optionLayout ;
    public TextView refundOnlyText ;
    public ImageView refundOnlyImage ;
    public TextView refundAllText ;
    public ImageView refundAllImage ;
    public View refundOnlyLayout ;
    public View refundAllLayout ;
    public View refundAllView ;
    public View starSignText ;
    public TextView reasonTipText ;

    /**
     * Called by the adapter's selection listener. It ignores its argument and reads the current
     * selection straight from the adapter. It does nothing until the adapter exists and
     * commodities have loaded.
     */
    private void refreshCommodityTotal(HashMap selectedIds) {
        if (commodityAdapter == null) return ;
        if (commodities == null || commodities.isEmpty()) return;
        updateRefundState(commodities , commodityAdapter.getSelectedIds());
    }

    /**
     * Runs 200 ms after the keyboard opens. The isDestroyed guard covers a delayed run after the
     * screen has closed, and the try block stops a view error from escaping the posted runnable.
     */
    private void scrollToBottom() {
        try {
            if (isDestroyed()) return ;
            scrollView.fullScroll(View.FOCUS_DOWN);
            reasonEdit.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as scrollToBottom but for a closing keyboard: it scrolls to the top and takes focus off
     * the reason box.
     */
    private void scrollToTop() {
        try {
            if (isDestroyed()) return ;
            scrollView.fullScroll(View.FOCUS_UP);
            reasonEdit.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Growing the spacer to the keyboard height gives the scroll view enough room to bring the
     * reason box above the keyboard. When the keyboard hides, the spacer shrinks to 1 dp. The 200
     * ms delay lets the new height be laid out before the scroll runs.
     */
    private void onKeyboardChanged(boolean isVisible , int keyboardHeight , int navigationBarHeight) {
        if (isDestroyed()) return ;
        if (keyboardView == null) return ;
        ViewGroup.LayoutParams params = keyboardView.getLayoutParams();
        if (params == null) return ;
        if (isVisible) {
            Log.v("checkList" , "isSoftInputShow=" + isVisible);
            params.height = keyboardHeight ;
            keyboardView.setLayoutParams(params);
            scrollView.postDelayed(()->scrollToBottom() , 200);
        }
        else {
            params.height = ScreenUtils2.dpToPxInt(1) ;
            keyboardView.setLayoutParams(params);
            scrollView.postDelayed(()->scrollToTop() , 200);
        }
    }

    /**
     * The checks run in order. First, server options exist but none is chosen. Second, a required
     * reason is empty. Each of these shows a toast and stops. After that, a missing order, order
     * number or item ids stop without any message.
     */
    private void onSubmitClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (refundSelectedList != null && !refundSelectedList.isEmpty() && refundType == -1) {
            ToastUtil.showToastReusing("请填写退款信息");
            return;
        }

        Editable editable = reasonEdit.getText();
        String text = TextUtils.isEmpty(editable) ? "" : editable.toString() ;
        boolean empty = needsReason && TextUtils.isEmpty(text);
        if (empty) {
            ToastUtil.showToastReusing("请填写退款原因");
            return;
        }

        if (order == null) return ;
        if (TextUtils.isEmpty(orderSn)) return ;
        // The amount sent has three sources: the server refund price by default, the computed sum
        // for a partial refund (formatted to two decimals, so 30.00), or
        // refundPrice for a whole-order refund of a pending order.
        String refunds = order.getRefundPrice();
        if (isPartRefund) refunds = String.format(Locale.US , "%.2f" , refundAmount) ;
        if (!isPartRefund && TextUtils.equals("pending", status)) refunds = refundPrice ;
        String refundItemIds = getRefundItemIds();
        if (TextUtils.isEmpty(refundItemIds)) return ;
        // The overlay stays visible until showError hides it or showExpressSubmitted closes the
        // screen.
        requestView.setVisibility(View.VISIBLE);
        mPresenter.requestExpressSubmit(orderSn , String.valueOf(refunds) , text , refundType, refundItemIds , isPartRefund);
    }

    /**
     * Marks refund-only as chosen. The tick is drawn only when the server offered two options;
     * with a single option the box carries no image.
     */
    private void onRefundOnlyClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (order == null) return ;
        List<RefundSelectedBean> refunds = order.getRefundSelect();
        if (refunds == null || refunds.isEmpty()) return;
        if (refunds.size() == 2) refundOnlyImage.setImageResource(R.drawable.address_checkbox_true) ;
        else refundOnlyImage.setImageResource(0);
        refundAllImage.setImageResource(R.drawable.ic_checkbox_false);
        refundType = 1;
        updateRefundState(commodities , getSelectedRefundMap());
    }

    /**
     * Reached through refundAllLayout. showExpressOrder disables that layout when the server
     * offers only one option.
     */
    private void onRefundAllClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        refundOnlyImage.setImageResource(R.drawable.ic_checkbox_false);
        refundAllImage.setImageResource(R.drawable.address_checkbox_true);
        refundType = 2;
        updateRefundState(commodities , getSelectedRefundMap());
    }

    /**
     * Wired only when the order has more than three commodities. A count of three here therefore
     * means the preview is showing, and any other count means the full list, which is collapsed
     * back. A negative Y scale turns the arrow upside down.
     */
    private void onExpandClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        // state 3: the list currently shows only the first items
        if (commodityAdapter.getDataItemCount() == 3) {
            commodityAdapter.submitAll();
            expandText.setText("收起");
            arrowImage.setScaleY(-1f);
        }
        else {
            commodityAdapter.showPreview();
            expandText.setText("展开全部");
            arrowImage.setScaleY(1f);
        }
    }

    /**
     * Reads isPartRefund and commodityAdapter, so initData and initWidget must already have run; a
     * null adapter would throw here.
     */
    @Override
    public void initClick() {
        super.initClick();
        backView.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            finish();
        });
        // Only partial refunds react to tick changes, because whole-order refunds count every
        // item.
        if (isPartRefund) {
            commodityAdapter.setSelectionListener(selectedIds -> {
                refreshCommodityTotal(selectedIds);
            });
        }
        else commodityAdapter.setSelectionListener(null);
        stateLayout.setOnReloadingListener(() -> reloadOrder());
        // The helper watches layout changes through statusBarView and reports keyboard visibility
        // and heights to onKeyboardChanged.
        keyboardHelper = new SoftInputHelper();
        keyboardHelper.registerGlobalLayoutListener(statusBarView , (isVisible , keyboardHeight , navigationBarHeight)->{
            onKeyboardChanged(isVisible , keyboardHeight , navigationBarHeight);
        });
        submitText.setOnClickListener(view -> onSubmitClick(view));
        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence , int start , int count , int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence , int start , int before , int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                List<CommodityBean> commodities = RefundActivity.this.commodities ;
                HashMap map = isPartRefund ? getSelectedRefundMap() : null ;
                updateRefundState(commodities , map);
            }
        });
        // Giving the overlay a listener makes it clickable, so taps on it while visible stop
        // there.
        requestView.setOnClickListener(view -> onRequestViewClick(view));
        refundOnlyLayout.setOnClickListener(view -> onRefundOnlyClick(view));
        refundAllLayout.setOnClickListener(view -> onRefundAllClick(view));
    }

    /**
     * Binds every view field. The other callbacks assume these lookups found their views.
     */
    @Override
    public void initViews() {
        super.initViews();
        statusBarView = findViewById(R.id.order_system_bar);
        backView = (ImageView) findViewById(R.id.order_back);
        stateLayout = (MyStateLayout) findViewById(R.id.order_state_layout);
        commodityRecyclerView = (RecyclerView) findViewById(R.id.order_commodity_rv);
        expandLayout = findViewById(R.id.cl_expand);
        expandText = (TextView) findViewById(R.id.tv_expend);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        refundAccountText = (TextView) findViewById(R.id.tv_refund_account);
        accountGroup = (Group) findViewById(R.id.gp_account);
        refundTipText = (TextView) findViewById(R.id.tv_refund_tip);
        reasonEdit = (EditText) findViewById(R.id.et_refund_reason);
        submitText = (TextView) findViewById(R.id.tv_post_refund);
        requestView = findViewById(R.id.view_request);
        keyboardView = findViewById(R.id.keyboard_view);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_order);
        optionLayout = findViewById(R.id.ll_refund_option);
        refundOnlyLayout = findViewById(R.id.ll_refund_only);
        refundOnlyText = (TextView) findViewById(R.id.rb_refund_only);
        refundOnlyImage = (ImageView) findViewById(R.id.iv_refund_only);
        refundAllView = findViewById(R.id.view_refund_all);
        refundAllLayout = findViewById(R.id.ll_refund_all);
        refundAllText = (TextView) findViewById(R.id.rb_refund_all);
        refundAllImage = (ImageView) findViewById(R.id.iv_refund_all);
        starSignText = findViewById(R.id.tv_star_sign);
        reasonTipText = (TextView) findViewById(R.id.tv_refund_reason_tip);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity. initData
     * reads the three extras back under the same keys.
     */
    public static void start(Context context , String orderSn , boolean isPartRefund , String status) {
        Intent intent = new Intent(context , RefundActivity.class) ;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_sn" , orderSn) ;
        intent.putExtra("is_part_refund" , isPartRefund);
        intent.putExtra("status" , status);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle rec) {
        // The status bar is made transparent, so statusBarView is sized to the bar's height to
        // keep the content below it.
        super.initData(rec);
        SystemUiUtils.makeStatusBarTransparent(this);
        statusBarView.getLayoutParams().height = getStatusBarHeight();
        //不是待支付的都需要填写退款原因
        status = getIntent().getStringExtra("status");
        // A null or missing status is not equal to pending, so it also requires a reason.
        needsReason = !TextUtils.equals("pending" , status);
        orderSn = getIntent().getStringExtra("order_sn");
        // A missing extra means a whole-order refund.
        isPartRefund = getIntent().getBooleanExtra("is_part_refund" , false);
    }

    @Override
    public void initWidget() {
        // Items can be ticked only for partial refunds. The expand row stays hidden and the
        // loading state stays shown until the order reply arrives through showExpressOrder or
        // showError.
        super.initWidget();
        commodityAdapter = new OrderCommodityAdapter();
        commodityAdapter.setSelectable(isPartRefund);
        commodityAdapter.setShowPaidLabel(true);
        commodityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commodityRecyclerView.setAdapter(commodityAdapter);
        expandLayout.setVisibility(View.GONE);
        reasonTipText.setText(needsReason ? "退款原因（必填）" : "退款原因");
        stateLayout.showLoading();
        // The second argument is "1" for a partial refund and "0" otherwise.
        mPresenter.requestExpressBind(orderSn , isPartRefund ? "1" : "0");
    }

    /**
     * For a whole-order refund, every item with an order item id counts. For a partial refund,
     * only items whose id is a key of selectItems count. Each counted item adds its sku price
     * times its quantity plus its express price, so 9.90 × 3 + 5.00 gives 34.70. An unparsable
     * quantity counts as 0, which leaves only the express price. Items without an id are skipped.
     */
    public final void updateRefundState(List<CommodityBean> commodities, HashMap<String, String> selectItems) {
        if (commodities == null || commodities.isEmpty()) return;
        refundAmount = 0 ;
        for (CommodityBean commodity : commodities) {
            String orderItemId = commodity.getOrderItemId();
            if (TextUtils.isEmpty(orderItemId)) continue;
            boolean selected = selectItems != null && selectItems.containsKey(orderItemId)
                    || !isPartRefund;
            if (selected) {
                String num = commodity.getNum();
                int intNum = 0;
                try {
                    intNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                float commodityRefundAmount = (float) (commodity.getSkuPriceFloat() * intNum + commodity.getExpressPriceFloat());
                refundAmount += commodityRefundAmount ;
            }
        }
        String finalRefundAmount = String.format("%.2f" ,refundAmount) ;
        // A whole-order refund of a pending order shows the server refund price instead of the
        // computed sum, matching what onSubmitClick sends.
        if (!isPartRefund && TextUtils.equals("pending" , status)) finalRefundAmount = refundPrice ;
        boolean isTypeSelected = refundType != -1;
        Editable editable = reasonEdit.getText();
        String text = TextUtils.isEmpty(editable) ? "" : editable.toString() ;
        boolean isReasonWritten = !(needsReason && TextUtils.isEmpty(text));
        // For a whole-order refund, the button needs a chosen type and, when required, a reason. A
        // partial refund also needs at least one ticked item. With no server options, refundType
        // stays at -1 on the first load, so the button stays disabled.
        boolean enabled = !isPartRefund ? isTypeSelected && isReasonWritten
                : selectItems != null && selectItems.size() != 0 && isTypeSelected && isReasonWritten;
        submitText.setEnabled(enabled);
        // When enabled, the label reads 申请退款 for type 1 and 申请退货退款 otherwise, followed by the
        // currency sign, the amount and 提交. When disabled, it shows the fill-in prompt.
        String submitTip = enabled ? ((refundType == 1 ? "" : "退货") + "退款") : "请填写退款信息";
        String tip = enabled ? ("申请" + submitTip + Constants.RMBSIGN + finalRefundAmount + "，提交") : "请填写退款信息";
        submitText.setText(tip);
    }

    public static void onRequestViewClick(View view) {
        Log.v("aptx" ,"") ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public ExpressContract.ExpressPresenter bindPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void showError() {
        // Hides the submit overlay as well as switching the layout to its error state.
        requestView.setVisibility(View.GONE);
        stateLayout.showError();
    }

    /**
     * A retry from the error state asks again through requestExpressTrack, passing only the order
     * number, not the bind request used at the first load.
     */
    private void reloadOrder() {
        mPresenter.requestExpressTrack(orderSn);
    }

    /**
     * Stores the order, then sets up the list, the expand row and the refund options before
     * showing the content. A null order leaves order null and shows the error state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showExpressOrder(OrderBean orderBean) {
        order = orderBean ;
        if (orderBean == null) {
            showError();
            return ;
        }
        if (orderBean != null) {
            refundPrice = orderBean.getRefundPrice();
            commodities = order.getCommodityList();
            commodityAdapter.setCommodities(commodities);
            // Three or fewer commodities need no expand row. Longer lists start collapsed to the
            // preview.
            if (order.getCommodityList().size() <= 3) {
                expandLayout.setVisibility(View.GONE);
                expandLayout.setOnClickListener(null);
            }
            else {
                expandLayout.setVisibility(View.VISIBLE);
                commodityAdapter.showPreview();
                expandLayout.setOnClickListener(view->onExpandClick(view));
            }
            refundSelectedList = order.getRefundSelect();
            // With no options, the row and its divider are hidden and the state is recomputed
            // using the current refundType.
            if (refundSelectedList == null || refundSelectedList.isEmpty()) {
                optionLayout.setVisibility(View.GONE);
                refundAllView.setVisibility(View.GONE);
                refundOnlyImage.setImageResource(0);
                refundAllImage.setImageResource(0);
                refundOnlyText.setText("");
                refundAllText.setText("");
                updateRefundState(commodities , getSelectedRefundMap());
            }
            else {
                int size = refundSelectedList.size();
                // With one option, that option is picked automatically as type 1 or 2 according to
                // its refundType string, and only its row is shown. Any other string shows neither
                // row and resets the type to -1.
                if (size == 1) {
                    refundAllLayout.setEnabled(false);
                    refundAllLayout.setEnabled(false);
                    RefundSelectedBean refundSelect = refundSelectedList.get(0);
                    if (TextUtils.equals("1", refundSelect.getRefundType())) {
                        refundOnlyLayout.setVisibility(View.VISIBLE);
                        refundOnlyImage.setImageResource(0);
                        refundOnlyText.setText(refundSelect.getTxt());
                        refundAllLayout.setVisibility(View.GONE);
                        refundAllImage.setImageResource(0);
                        refundAllText.setText("");
                        refundType = 1;
                        updateRefundState(commodities , getSelectedRefundMap());
                    }
                    else if (TextUtils.equals("2", refundSelect.getRefundType())) {
                        refundOnlyLayout.setVisibility(View.GONE);
                        refundOnlyImage.setImageResource(0);
                        refundOnlyText.setText("");
                        refundAllLayout.setVisibility(View.VISIBLE);
                        refundAllImage.setImageResource(0);
                        refundAllText.setText(refundSelect.getTxt());
                        refundType = 2;
                        updateRefundState(commodities , getSelectedRefundMap());
                    }
                    else {
                        refundOnlyImage.setImageResource(0);
                        refundAllImage.setImageResource(0);
                        refundOnlyLayout.setVisibility(View.GONE);
                        refundAllLayout.setVisibility(View.GONE);
                        refundOnlyText.setText("");
                        refundAllText.setText("");
                        refundType = -1;
                        updateRefundState(commodities , getSelectedRefundMap());
                    }
                    refundAllView.setVisibility(View.GONE);
                }
                else if (size == 2) {
                    refundAllLayout.setEnabled(true);
                    refundAllLayout.setEnabled(true);
                    refundOnlyLayout.setVisibility(View.VISIBLE);
                    refundAllLayout.setVisibility(View.VISIBLE);
                    refundAllView.setVisibility(View.VISIBLE);
                    RefundSelectedBean refundSelectedOne = refundSelectedList.get(0);
                    refundOnlyText.setText(refundSelectedOne.getTxt());
                    RefundSelectedBean refundSelectedTwo = refundSelectedList.get(1);
                    refundAllText.setText(refundSelectedTwo.getTxt());
                    if (refundType == -1) {
                        refundOnlyImage.setImageResource(R.drawable.ic_checkbox_false);
                        refundAllImage.setImageResource(R.drawable.ic_checkbox_false);
                        updateRefundState(commodities , getSelectedRefundMap());
                    }
                    else if (refundType == 1) {
                        refundOnlyImage.setImageResource(R.drawable.address_checkbox_true);
                        refundAllImage.setImageResource(R.drawable.ic_checkbox_false);
                        updateRefundState(commodities , getSelectedRefundMap());
                    }
                    else if (refundType == 2) {
                        refundOnlyImage.setImageResource(R.drawable.ic_checkbox_false);
                        refundAllImage.setImageResource(R.drawable.address_checkbox_true);
                        updateRefundState(commodities , getSelectedRefundMap());
                    }
                    optionLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Shows the server refund price, not the computed total.
        refundAccountText.setText("\uffe5" + orderBean.getRefundPrice());
        refundTipText.setText("已发货订单退款含运费，退款将返还实际支付金额");
        stateLayout.showContent();
    }

    /**
     * Returns null for a whole-order refund or before the adapter exists. updateRefundState treats
     * null as nothing ticked.
     */
    public final HashMap<String , String> getSelectedRefundMap() {
        HashMap<String , String> res = null ;
        if (isPartRefund) {
            if (commodityAdapter != null) res = commodityAdapter.getSelectedIds() ;
        }
        return res ;
    }

    /**
     * Joins order item ids with commas and strips the trailing comma, for example a,b,c. A
     * whole-order refund uses every adapter item that has an id. A partial refund uses the keys of
     * the adapter's selection, and since those come from a HashMap their order is not fixed. An
     * empty result makes onSubmitClick stop.
     */
    public final String getRefundItemIds() {
        if (commodityAdapter == null) return "";
        List<CommodityBean> data = commodityAdapter.getItems();
        if (data == null || data.isEmpty()) return "";
        if (!isPartRefund) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                CommodityBean commodity = data.get(i);
                if (commodity == null) continue;
                String orderItemId = commodity.getOrderItemId();
                if (TextUtils.isEmpty(orderItemId)) continue;
                builder.append(orderItemId).append(",");
            }
            String res = builder.toString();
            if (res.endsWith(",")) res = res.substring(0, res.length() - 1);
            return res;
        }
        else {
            StringBuilder builder = new StringBuilder();
            HashMap selectedIds = commodityAdapter.getSelectedIds();
            if (selectedIds == null) return "";
            List<String> ids = new ArrayList<>(selectedIds.keySet());
            for (int i = 0; i < ids.size(); i++) {
                String itemId = ids.get(i);
                if (TextUtils.isEmpty(itemId)) continue;
                builder.append(itemId).append(",");
            }
            String res = builder.toString();
            if (res.endsWith(",")) res = res.substring(0, res.length() - 1);
            return res;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showExpressUpdate(OrderBean orderBean) {}

    @Override
    public String getLinkUrl() {
        return "" ;
    }

    /**
     * Passes nulls to the helper's registerLayoutListener and drops the reference before the base
     * class teardown runs.
     */
    @Override
    public void onDestroy() {
        if (keyboardHelper != null) keyboardHelper.registerLayoutListener(null , null);
        keyboardHelper = null ;
        super.onDestroy();
    }

    @Override
    public void complete() {}

    @Override
    public void showExpressEmpty() {}

    @Override
    public void requestExpressRefresh() {}

    @Override
    public void showExpressCompanies(List<ExpressCompany> list) {

    }

    @Override
    public void showExpressLoading() {

    }

    @Override
    public void showExpressRetry() {

    }

    /**
     * Posts RxBus event 8 for every successful submit, and event 9 with a payload chosen by
     * refundType (none when the type is -1). The screen closes 500 ms after the toast is shown.
     */
    @Override
    public void showExpressSubmitted() {
        RxBus.getInstance().post(8, "success");
        if (refundType == 2) {
            RxBus.getInstance().post(9, "success1");
        }
        else if (refundType == 1) {
            RxBus.getInstance().post(9, "success2");
        }
        ToastUtil.showToastReusing("提交成功");
        new Handler().postDelayed(()->finish() , 500);
    }

    @Override
    public void showExpressSuccess() {

    }
}
