/*
 * Runs the checkout screen for a physical-goods order. It either binds an OrderBean passed in the
 * launch intent or asks the presenter for one, then draws the goods list, prices, coupon,
 * light-point deduction, balance switch, delivery state and payment choices from it. Each choice
 * that changes the price (coupon, light point, balance switch, address) calls requestOrderSubmit
 * again with the current field state and disables the switch and address button. They stay
 * disabled until showOrderSubmitResult rebinds the order or showOrderSubmitError re-enables them.
 * Confirm builds PayfeeParams from the same fields and hands them to PayController, whose
 * callbacks close the loading dialog and open the order detail. Bus subscriptions made in initData
 * are released in onDestroy.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CouponEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.exception.CommonRepErrException;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.AddressBean;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.CreditBean;
import com.elrelor.android.newFramework.model.bean.ExpressBean;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.ui.dialog.DialogForWebContent;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.mine.ChooseCouponActivity;
import com.suke.widget.SwitchButton;
import com.zzhoujay.richtext.RichText;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.math.BigDecimal;
import java.util.List;

import app.presenter.PayfeePresenter;

import app.contract.OrderSubmitContract;

import app.adapter.OrderCommodityAdapter;

import app.ui.PayResultHandler;

import sdk.PushSdkManager;

import app.common.SoftInputHelper;

import app.router2.PayController;

import app.user.UserSession;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 实体商品订单页
 */
@SuppressLint("NonConstantResourceId")
public class PhysicalOrderActivity extends BaseMVPActivity<OrderSubmitContract.OrderSubmitPresenter>
        implements OrderSubmitContract.OrderSubmitView {
    //黑色气泡弹框
    public DialogForWebContent webContentDialog;

    /**
     * View references filled by initViews; all of them stay null until it runs, so initData and
     * initWidget depend on the base class calling initViews first.
     */
    public ImageView backButton;
    public TextView itemNumText;
    public TextView totalPriceText;
    public TextView presalePriceText;
    public TextView expressPriceText;
    public TextView needPayPriceText1;
    public TextView needPayPriceText2;

    public LinearLayout addressButton;
    public TextView defaultAddressText;
    public RelativeLayout addressUserLayout;
    public TextView addressNameText;
    public TextView addressPhoneText;
    public TextView addressLocalText;

    public RelativeLayout presaleLayout;
    public RecyclerView commodityRecyclerView;

    public RelativeLayout wechatPayLayout;
    public RelativeLayout alipayLayout;
    public CheckBox wechatPayCheckBox;
    public CheckBox alipayCheckBox;

    public TextView confirmButton;
    public EditText messageEditText;

    //顶部状态栏
    public View systemBar;

    public View couponView;
    public SkinnableTextView couponPriceText;
    public TextView expressWayText;
    public View expandView;
    public TextView expandText;
    public ImageView arrowImage;
    public Group bottomGroup;
    public TextView postUnenableText;

    public View bookStoredValueView;
    public TextView proNameText;
    public SwitchButton switchButton;
    public View expressCheckIcon;
    public TextView balancePayPriceText;
    public View balancePayView;
    public View newBookDiscountView;
    public TextView newBookDiscountTipText;
    public View newBookFlagView;
    public TextView newBookPriceText;
    public View expressView;
    public View feeView;
    public View paySelectView;
    public TextView wechatPayText;
    public TextView alipayText;
    public TextView bookStoredValueText;

    public View selectCouponView;
    public SkinnableTextView selectCouponPriceText;

    public View selectLightPointView;
    public TextView selectLightPointPriceText;
    public TextView selectLightPointUsedText;

    public View exclusiveOfferView;
    public TextView exclusiveOfferTipText;
    public TextView exclusiveOfferPriceText;

    public TextView expressTipText;

    public View lightPointView;
    public TextView lightPointPriceText;
    public TextView lightPointUsedDetailText;

    public View antCreditPayView;
    public TextView antCreditPayText;
    public TextView creditPayTipText;
    public CheckBox antCreditPayCheckBox;
    public View antCreditPayContent;
    public TextView creditPayNameText;
    public TextView creditPayRuleText;

    public SoftInputHelper keyboardHelper;

    public OrderCommodityAdapter commodityAdapter;

    /**
     * Current order, taken from the intent or from the latest presenter response; null until one
     * arrives, and the click handlers return early while it is null.
     */
    public OrderBean orderBean;
    public AddressBean addressBean;
    /**
     * Comma-joined sku ids rebuilt by parseCommodities and sent as the tracking property;
     * initWidget reads the intent's ids into a local of the same name instead.
     */
    public String skuIds;
    /**
     * Item count: first parsed from the intent's "num", then replaced by parseCommodities with the
     * sum of per-item counts (items with "2" and "3" give 5). It is sent with every
     * requestOrderSubmit and shown in the item count text.
     */
    public int totalNum;
    /**
     * Balance string copied from the order on each updateOrderView; it drives hasBookCardAccount
     * and the balance label.
     */
    public String bookCardAccount;
    /**
     * True when the intent's is_cart_buy equals "1"; sent to the presenter as 1 or 0.
     */
    public boolean cartBuy;
    /**
     * Set true in initData so the first bind that shows a usable balance turns the switch on by
     * default; later binds keep whatever the user chose.
     */
    public boolean firstBookCardCheck;
    /**
     * True when the order's payable price is empty, "0.00" or "0". It disables every payment
     * method and lets confirm go ahead without one.
     */
    public boolean needPayZero;
    /**
     * True only when the order's express info has isCanPay "1"; otherwise the fee and payment
     * sections are hidden and the unavailable text is shown.
     */
    public boolean expressCanPay;
    public int bookCardState; //是否可用账户余额，0为不用，1为可用
    /**
     * True when the balance string is non-empty and neither "0.00" nor "0".
     */
    public boolean hasBookCardAccount;
    /**
     * Mirrors the balance switch. The balance is used only when bookCardState is 1,
     * hasBookCardAccount is true and this flag is set, the same three-way test repeated wherever
     * useBookCard is computed.
     */
    public boolean bookCardChecked;
    /**
     * From the intent's "isNum". When true, the payment params carry the first commodity's count
     * and isCartBuy is sent as "0".
     */
    public boolean numMode = false;
    /**
     * Empty means nothing chosen yet. "-1" selects the no-coupon display. Every bind whose order
     * has a coupon overwrites this with that coupon's id, and onCouponChosen sets it from the
     * chooser result.
     */
    public String couponId = "";
    /**
     * "1" to deduct light points and "0" not to; onLightPointChosen normalises any other value to
     * "0".
     */
    public String useLightPoint = "1";
    /**
     * skuIdsQuery and skuNums are comma lists aligned by position, passed to the coupon chooser.
     * For example, skus A and B with counts "2" and "x" give "A,B" and "2,0".
     */
    public String skuIdsQuery = "";
    public String skuNums = "";
    /**
     * Handles for the three RxBus subscriptions made in initData; the unsubscribe methods release
     * them and set each one to null.
     */
    public Subscription tokenErrorSubscription;
    public Subscription couponSubscription;
    public Subscription lightPointSubscription;
    /**
     * Last light-point info that reported usable points. A later response carrying info without
     * usable points leaves it unchanged, and only a null response clears it.
     */
    public PayfeeEntity.LightPointPayInfo lightPointInfo;

    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_physical_order;
    }

    @Override
    public void showError() {

    }

    @Override
    public OrderSubmitContract.OrderSubmitPresenter bindPresenter() {
        // Each screen instance gets a new PayfeePresenter, which serves every requestOrderSubmit
        // call below.
        return new PayfeePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Re-armed here so the balance switch defaults on for the first bind of this instance
        // only.
        firstBookCardCheck = true;
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the placeholder view to the status bar height, because the status bar was just
        // made transparent and the content would otherwise slide under it.
        systemBar.getLayoutParams().height = getStatusBarHeight();

        //软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // These three bus listeners drive token-error exit, coupon changes and light-point
        // changes; onDestroy unsubscribes each one.
        subscribeTokenErrorEvent();
        subscribeCouponChosen();
        subscribeLightPointChosen();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Every id looked up here must exist in activity_physical_order; a missing one leaves its
        // field null and fails at first use.
        systemBar = findViewById(R.id.order_system_bar);
        backButton = findViewById(R.id.order_back);
        addressButton = findViewById(R.id.order_address_btn);
        defaultAddressText = findViewById(R.id.order_def_address_tv);
        addressUserLayout = findViewById(R.id.order_address_user_rl);
        addressNameText = findViewById(R.id.order_address_name);
        addressPhoneText = findViewById(R.id.order_address_phone);
        addressLocalText = findViewById(R.id.order_address_local);
        commodityRecyclerView = findViewById(R.id.order_commodity_rv);
        wechatPayLayout = findViewById(R.id.order_wechat_pay);
        wechatPayCheckBox = findViewById(R.id.order_wechat_pay_cb);
        alipayLayout = findViewById(R.id.order_alipay);
        alipayCheckBox = findViewById(R.id.order_alipay_cb);
        antCreditPayView = findViewById(R.id.order_ant_credit_pay);
        antCreditPayText = findViewById(R.id.tv_order_ant_credit_pay);
        creditPayTipText = findViewById(R.id.tv_credit_pay_tip);
        antCreditPayCheckBox = findViewById(R.id.order_order_ant_credit_pay_cb);
        antCreditPayContent = findViewById(R.id.ll_ant_credit_pay_content);
        creditPayNameText = findViewById(R.id.tv_credit_pay_name);
        creditPayRuleText = findViewById(R.id.tv_credit_pay_rule);
        messageEditText = findViewById(R.id.order_mssage_et);
        totalPriceText = findViewById(R.id.order_total_price);
        presaleLayout = findViewById(R.id.order_presale_layout);
        presalePriceText = findViewById(R.id.order_presale_price);
        expressPriceText = findViewById(R.id.order_express_price);
        needPayPriceText1 = findViewById(R.id.order_need_pay_price1);
        needPayPriceText2 = findViewById(R.id.order_need_pay_price2);
        couponView = findViewById(R.id.cl_coupon);
        couponPriceText = findViewById(R.id.tv_coupon_price);
        confirmButton = findViewById(R.id.order_confirm_btn);
        expressWayText = findViewById(R.id.tv_express_way);
        expandView = findViewById(R.id.cl_expand);
        expandText = findViewById(R.id.tv_expend);
        arrowImage = findViewById(R.id.iv_arrow);
        itemNumText = findViewById(R.id.order_item_num);
        bottomGroup = findViewById(R.id.gp_bottom);

        postUnenableText = findViewById(R.id.tv_post_unenable);

        bookStoredValueView = findViewById(R.id.ll_book_stored_value);
        proNameText = findViewById(R.id.tv_pro_name);
        switchButton = findViewById(R.id.sw_btn);
        expressCheckIcon = findViewById(R.id.iv_express_check);
        balancePayPriceText = findViewById(R.id.tv_balance_pay_price);
        balancePayView = findViewById(R.id.cl_balance_pay);
        newBookDiscountView = findViewById(R.id.cl_new_book_discount);
        newBookDiscountTipText = findViewById(R.id.tv_new_book_discount_tip);
        newBookFlagView = findViewById(R.id.iv_new_book_flag);
        newBookPriceText = findViewById(R.id.tv_new_book_price);
        expressView = findViewById(R.id.ll_express);
        feeView = findViewById(R.id.ll_fee);
        paySelectView = findViewById(R.id.ll_pay_select);
        wechatPayText = findViewById(R.id.tv_wechat_pay);
        alipayText = findViewById(R.id.tv_ali_pay);
        bookStoredValueText = findViewById(R.id.tv_book_stored_value);

        selectCouponView = findViewById(R.id.cl_select_coupon);
        selectCouponPriceText = findViewById(R.id.tv_select_coupon_price);

        selectLightPointView = findViewById(R.id.cl_select_light_point);
        selectLightPointPriceText = findViewById(R.id.tv_select_light_point_price);
        selectLightPointUsedText = findViewById(R.id.tv_select_light_point_used);

        exclusiveOfferView = findViewById(R.id.cl_exclusive_offer);
        exclusiveOfferTipText = findViewById(R.id.tv_exclusive_offer_tip);
        exclusiveOfferPriceText = findViewById(R.id.tv_exclusive_offer_price);

        expressTipText = findViewById(R.id.order_express_tip);

        lightPointView = findViewById(R.id.cl_light_point);
        lightPointPriceText = findViewById(R.id.tv_light_point_price);
        lightPointUsedDetailText = findViewById(R.id.tv_light_point_used_detail);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(this::onBackClick);
        addressButton.setOnClickListener(this::onAddressClick);
        wechatPayLayout.setOnClickListener(this::onWechatSelected);
        alipayLayout.setOnClickListener(this::onAlipaySelected);
        antCreditPayView.setOnClickListener(this::onCreditPaySelected);
        // The keyboard listener only clears focus from the message field when the keyboard hides;
        // onDestroy detaches it.
        keyboardHelper = new SoftInputHelper();
        keyboardHelper.registerLayoutListener(findViewById(R.id.root_content),
                (visible, keyboardHeight, bottomInset) -> onKeyboardVisibilityChanged(visible, keyboardHeight, bottomInset));
        // Confirm flow. It drops repeated taps and returns if there is no order. It then checks
        // address, payment method and WeChat presence in that order, and only then shows the
        // loading dialog and starts payment.
        confirmButton.setOnClickListener(confirmView -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (orderBean == null) {
                return;
            }

            // Tracked before validation, so a tap counts even when a check below stops it.
            EventTracker.getInstance().trackNamedEvent("GoodsIdPayCom", "skuID", skuIds);

            //没有地址不支付
            if (!TextUtils.equals("0", orderBean.getNeedPost()) && (addressBean == null || "".equals(addressBean.getAddressId()))) {
                // Reached when the order needs posting (needPost is not "0") and there is no
                // address or the address id is empty.
                ToastUtil.showToast("请填写收货地址");
                return;
            }
            //没有选择支付方式时不支付
            if (!alipayCheckBox.isChecked() && !wechatPayCheckBox.isChecked() && !antCreditPayCheckBox.isChecked() && !needPayZero) {
                // A zero-price order is exempt, because its payment methods are disabled and
                // cleared in updateOrderView.
                ToastUtil.showToast("请选择支付方式");
                return;
            }
            // Only checked for WeChat; the other methods go straight to submission.
            if (wechatPayCheckBox.isChecked() && !PushSdkManager.wxApi.isWXAppInstalled()) {
                ToastUtil.showToast("未检测到微信客户端");
                return;
            }
            // The dialog closes in the pay callbacks or, after leaving for a payment app, in
            // onStart through pendingLoadingState.
            showMaterLoading(this, "提交订单中……");

            //支付类型
            String payType;
            // The select handlers keep the three checkboxes exclusive, so normally one branch
            // applies. A zero-price order picks "16" when isZeroBuy is "1" and "9" otherwise.
            if (alipayCheckBox.isChecked()) {
                payType = "3";
            } else if (wechatPayCheckBox.isChecked()) {
                payType = "2";
            } else if (antCreditPayCheckBox.isChecked()) {
                payType = "10";
            } else if (needPayZero) {
                payType = TextUtils.equals("1", orderBean.getIsZeroBuy()) ? "16" : "9";
            } else {
                payType = "";
            }

            // The empty-string prefix makes msg a String even for an empty field.
            String msg = "" + messageEditText.getText().toString();
            PayfeeParams params = new PayfeeParams();
            // The two branches differ only in setNum, which reads the first commodity, so numMode
            // needs a non-empty commodity list. The address is added only for orders that need
            // posting.
            if (numMode) {
                params.setSkuIds(orderBean.getSkuIds()).setPayType(payType).setNum(orderBean.getCommodityList().get(0).getNum());
                if (!TextUtils.equals("0", orderBean.getNeedPost()) && addressBean != null) {
                    params.setAddressId(addressBean.getAddressId());
                }
                params.setMsg(msg);
            } else {
                params.setSkuIds(orderBean.getSkuIds()).setPayType(payType);
                if (!TextUtils.equals("0", orderBean.getNeedPost()) && addressBean != null) {
                    params.setAddressId(addressBean.getAddressId());
                }
                params.setMsg(msg);
            }

            // Same three-way test as elsewhere: the balance is sent only if it is offered,
            // non-zero and switched on.
            int useBookCard = bookCardState == 1 && hasBookCardAccount && bookCardChecked ? 1 : 0;
            if (useBookCard != 0) {
                params.setIsBookCard(1);
            } else {
                params.setIsBookCard(0);
            }
            // Derived from numMode, not from the cartBuy field: numMode true sends "0", false
            // sends "1".
            params.setIsCartBuy(numMode ? "0" : "1");
            // The local choice wins over the order's coupon. couponId "-1" is non-empty, so a
            // no-coupon choice is sent as "-1"; the order's own coupon is used only while couponId
            // is empty.
            if (!TextUtils.isEmpty(couponId)) {
                params.setCouponCodeId(couponId);
            } else if (orderBean.getCoupon() != null && !TextUtils.isEmpty(orderBean.getCoupon().getId())) {
                params.setCouponCodeId(orderBean.getCoupon().getId());
            }

            //标记支付中，回到页面时在onStart里关闭加载框
            pendingLoadingState = -2;
            // pendingLoadingState was just set to -2, so if the user comes back from the payment
            // app without a callback closing the dialog, onStart hides it because -2 is at most
            // -1.
            PayController.getInstance(this).payDirectly(params, new PayResultHandler(this) {
                // The no-argument cancel posts bus event 16 but leaves the loading dialog to
                // onStart or the other callbacks.
                @Override
                public void onPayCancel() {
                    com.elrelor.android.newFramework.event.RxBus.getInstance().post(16, "success");
                    super.onPayCancel();
                }

                @Override
                public void onPayFail() {
                    PhysicalOrderActivity.this.hideMaterLoading();
                    RxBus.getDefault().send("change", "event_shoppcart_change");
                    super.onPayFail();
                }

                @Override
                public void onPaySuccess() {
                    RxBus.getDefault().send("change", "event_shoppcart_change");
                    super.onPaySuccess();
                }

                // Cancel with an order number: with none the user stays on this page, otherwise
                // the created order's detail opens and this screen finishes.
                @Override
                public void onPayCancel(String orderNo) {
                    super.onPayCancel(orderNo);
                    PhysicalOrderActivity.this.hideMaterLoading();
                    RxBus.getDefault().send("change", "event_shoppcart_change");
                    if (TextUtils.isEmpty(orderNo)) {
                        return;
                    }
                    PhysicalOrderDetailActivity.launch(PhysicalOrderActivity.this, orderNo);
                    PhysicalOrderActivity.this.finish();
                }

                // Success tracks the payment with the user record id and entity fields, so entity
                // must be non-null here. It then opens the order detail and finishes.
                @Override
                public void onPaySuccess(String orderNo, PayEntity entity) {
                    super.onPaySuccess(orderNo, entity);
                    PhysicalOrderActivity.this.hideMaterLoading();
                    EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(), entity.getOrderNumber(), entity.getOrderSubject(), entity.getNeedPayPrice());
                    com.elrelor.android.newFramework.event.RxBus.getInstance().post(16, "success");
                    PhysicalOrderDetailActivity.launch(PhysicalOrderActivity.this, orderNo);
                    PhysicalOrderActivity.this.finish();
                }

                // Failure with an order number: with none the user stays here to retry, otherwise
                // event 16 is posted and the order's detail replaces this screen.
                @Override
                public void onPayFail(String orderNo) {
                    super.onPayFail(orderNo);
                    PhysicalOrderActivity.this.hideMaterLoading();
                    if (TextUtils.isEmpty(orderNo)) {
                        return;
                    }
                    com.elrelor.android.newFramework.event.RxBus.getInstance().post(16, "success");
                    PhysicalOrderDetailActivity.launch(PhysicalOrderActivity.this, orderNo);
                    PhysicalOrderActivity.this.finish();
                }
            });
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initWidget() {
        super.initWidget();
        //商品
        commodityAdapter = new OrderCommodityAdapter();
        // Refund controls are hidden in the adapter because this list shows goods being bought.
        commodityAdapter.setHideRefund(true);
        commodityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commodityRecyclerView.setAdapter(commodityAdapter);

        // Intent extras come from start or startWithSkus; startWithSkus passes no order_bean and
        // no is_cart_buy.
        numMode = getIntent().getBooleanExtra("isNum", false);

        String skuIds = getIntent().getStringExtra("sku_ids");
        String num = getIntent().getStringExtra("num");
        String bookCard = getIntent().getStringExtra("is_book_card");
        String cartBuy = getIntent().getStringExtra("is_cart_buy");
        selectCouponPriceText.setSeparateNightColor(true);
        couponPriceText.setSeparateNightColor(true);
        // A missing is_cart_buy yields false, so startWithSkus launches count as non-cart
        // purchases.
        boolean check = "1".equals(cartBuy);
        this.cartBuy = check;
        //没有skuIds，或者既没有is_book_card也没有orderBean时不请求
        orderBean = getIntent().getParcelableExtra("order_bean");
        // Loads nothing when sku ids are missing, or when is_book_card is empty and no order was
        // passed. For example, startWithSkus with an empty flag leaves the page unfilled.
        if (TextUtils.isEmpty(skuIds) || (TextUtils.isEmpty(bookCard) && orderBean == null)) {
            return;
        }

        // A null or non-numeric num throws NumberFormatException, which is caught, so totalNum
        // stays 0.
        try {
            int intNum = Integer.valueOf(num);
            totalNum = intNum;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A passed-in order is shown right away. Otherwise the first request uses no address,
        // balance flag 1, the cart flag, an empty couponId and useLightPoint "1".
        if (orderBean != null) {
            bindOrder(orderBean);
        } else {
            mPresenter.requestOrderSubmit(skuIds, totalNum, "", 1, check ? 1 : 0, numMode, couponId, useLightPoint);
        }

        EventTracker.getInstance().trackNamedEvent("GoodsPay", "skuID", skuIds);
    }

    /**
     * A null order is ignored, so a failed rebind keeps the old view. parseCommodities must run
     * first because it sets addressBean, totalNum and the sku strings the view updates read.
     * Re-enabling the switch and address button ends the lock set while a request was pending.
     */
    public void bindOrder(OrderBean orderBean) {
        if (orderBean != null) {
            this.orderBean = orderBean;
            parseCommodities();

            updateAddressView();
            switchButton.setEnabled(true);
            addressButton.setEnabled(true);
            updateOrderView();
        }
    }

    /**
     * Compares two prices numerically after formatPrice, so "1.50" equals "1.5" and empty equals
     * "0". If either side does not parse, it falls back to exact string equality.
     */
    public final boolean isPriceEqual(String leftPrice, String rightPrice) {
        try {
            BigDecimal left = new BigDecimal(formatPrice(leftPrice));
            BigDecimal right = new BigDecimal(formatPrice(rightPrice));
            return left.compareTo(right) == 0;
        } catch (Exception ignore) {
            return TextUtils.equals(leftPrice, rightPrice);
        }
    }

    /**
     * Returns "0" for null or empty input. Otherwise it gives the plain decimal without trailing
     * zeros: "12.00" becomes "12" and "100" stays "100" because toPlainString avoids "1E+2".
     * Unparseable text is returned unchanged.
     */
    public final String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) return "0";
        try {
            return new BigDecimal(price).stripTrailingZeros().toPlainString();
        } catch (Exception ignore) {
            return price;
        }
    }

    /**
     * Redraws the whole page from orderBean. It runs on every bind and recomputes bookCardState,
     * hasBookCardAccount, needPayZero and expressCanPay, which the click handlers and confirm read
     * afterwards.
     */
    @SuppressLint("SetTextI18n")
    public final void updateOrderView() {

        if (orderBean == null) {
            return;
        }
        // The adapter gets the full list here; the expand logic below may then reduce it to the
        // preview.
        commodityAdapter.setCommodities(orderBean.getCommodityList());

        List<CreditBean> pcreditPayDataList = orderBean.getPcreditPayData();
        // Only the first credit entry is shown. Without entries the whole credit row is hidden, so
        // its checkbox cannot be reached.
        if (pcreditPayDataList != null && pcreditPayDataList.size() > 0) {
            CreditBean creditPayData = pcreditPayDataList.get(0);
            creditPayNameText.setText(creditPayData.getPriceTxt());
            creditPayRuleText.setText(creditPayData.getDesc());
            antCreditPayView.setVisibility(View.VISIBLE);
        } else {
            antCreditPayView.setVisibility(View.GONE);
        }

        // Prices are shown as the server strings with a currency or sign prefix; no arithmetic is
        // done on them.
        totalPriceText.setText("¥" + orderBean.getTotalPrice());

        //存在运费
        if (!TextUtils.isEmpty(orderBean.getExpressPrice())
                && !TextUtils.equals("0.00", orderBean.getExpressPrice())
                && !TextUtils.equals("0", orderBean.getExpressPrice())) {
            // A fee counts as present unless it is empty, "0.00" or "0". In the free case the raw
            // value is shown without "+".
            expressPriceText.setText("+" + orderBean.getExpressPrice());
            expressTipText.setText("运费");
        } else {
            expressTipText.setText("运费（免邮）");
            expressPriceText.setText(orderBean.getExpressPrice());
        }

        // The payable price appears twice, in the fee list and in the bottom bar.
        needPayPriceText1.setText("¥" + orderBean.getNeedPayPrice());
        needPayPriceText2.setText("¥" + orderBean.getNeedPayPrice());

        //优惠券
        CouponEntity coupon = orderBean.getCoupon();
        // Three cases. If the order carries a coupon, its id overwrites couponId and both rows
        // show the discount. If the user chose "-1", the select row reads "not using a coupon".
        // Otherwise both rows say no coupon is available and the select row is hidden.
        if (coupon != null && !TextUtils.isEmpty(coupon.getId())) {
            couponId = coupon.getId();
            couponPriceText.setText("-" + coupon.getDiscount());
            couponPriceText.setTextColorByRes(R.color.color_txt_C94500);
            couponView.setVisibility(View.VISIBLE);
            selectCouponPriceText.setText("-" + coupon.getDiscount() + " →");
            selectCouponPriceText.setTextColorByRes(R.color.color_txt_C6B178);
            selectCouponView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("-1", couponId)) {
            couponPriceText.setText("不使用优惠券");
            couponPriceText.setTextColorByRes(R.color.color_txt_A1A8AD);
            couponView.setVisibility(View.GONE);
            selectCouponPriceText.setText("不使用优惠券 →");
            selectCouponPriceText.setTextColorByRes(R.color.color_txt_A1A8AD);
            selectCouponView.setVisibility(View.VISIBLE);
        } else {
            couponPriceText.setText("无可用优惠券");
            couponPriceText.setTextColorByRes(R.color.color_txt_A1A8AD);
            couponView.setVisibility(View.GONE);
            selectCouponPriceText.setText("无可用优惠券");
            selectCouponPriceText.setTextColorByRes(R.color.color_txt_A1A8AD);
            selectCouponView.setVisibility(View.GONE);
        }
        // The listener captures this bind's coupon, so after a rebind the chooser receives the new
        // one.
        selectCouponView.setOnClickListener(view -> onCouponClick(coupon, view));

        //灵光值
        updateLightPointView(orderBean.getLightPoint());
        // Rebound on every update; onLightPointClick opens the chooser only while lightPointInfo
        // is set.
        selectLightPointView.setOnClickListener(this::onLightPointClick);

        //定向
        orderBean.getDirectionalDiscountPrice();
        //是否需要邮寄
        String post = orderBean.getNeedPost();
        // needPost "0" hides the address entry, matching confirm, which skips the address check
        // and address id in that case.
        if ("0".equals(post)) {
            addressButton.setVisibility(View.GONE);
        } else {
            addressButton.setVisibility(View.VISIBLE);
        }

        // Up to three items are listed in full. With more, the adapter switches to its preview and
        // the expand row toggles between preview and full list.
        if (orderBean.getCommodityList().size() <= 3) {
            expandView.setVisibility(View.GONE);
            expandView.setOnClickListener(null);
        } else {
            expandView.setVisibility(View.VISIBLE);
            commodityAdapter.showPreview();
            expandText.setText("展开全部");
            arrowImage.setScaleY(1f);
            expandView.setOnClickListener(this::onExpandToggle);
        }

        this.bookCardAccount = orderBean.getBookCardAccount();

        // Resets the label that onCreditPaySelected changes to the instalment text.
        confirmButton.setText("去支付");


        //是否可用账户余额，0为不用，1为可用
        bookCardState = "1".equals(orderBean.getIsShowBookCard()) ? 1 : 0;
        // Same zero test as the express fee: "", "0.00" and "0" all count as no balance.
        hasBookCardAccount = !TextUtils.isEmpty(bookCardAccount) && !TextUtils.equals("0.00", bookCardAccount) && !TextUtils.equals("0", bookCardAccount);
        needPayZero = TextUtils.isEmpty(orderBean.getNeedPayPrice()) || TextUtils.equals("0.00", orderBean.getNeedPayPrice()) || TextUtils.equals("0", orderBean.getNeedPayPrice());

        // Resolved colors are passed together with resource ids to the switch's fluent setters,
        // and applyColors then refreshes its drawing; setDayNightMode repeats this after a mode
        // change.
        int thumbOnColor = getColorByRes(R.color.swb_thumbOnColor);
        int thumbOffColor = getColorByRes(R.color.swb_thumbOnColor);
        int roundedOnColor = getColorByRes(R.color.swb_roundedOnColor);
        getColorByRes(R.color.swb_roundedOffColor);
        getColorByRes(R.color.order_sw_off_bg);

        switchButton
                .setThumbOffColor(thumbOffColor)
                .setThumbOffColorRes(R.color.order_sw_off)
                .setThumbOnColor(thumbOnColor)
                .setThumbOnColorRes(R.color.color_bg_FFFFFF)
                .setRoundedOnColor(roundedOnColor)
                .setRoundedOnColorRes(R.color.order_sw_on_bg_new)
                .setRoundedOffColorRes(R.color.order_sw_off_bg)
                .setBackColorRes(R.color.order_sw_off_bg)
                .applyColors()
                .invalidate();

        // The balance row is shown only when the order offers it (isShowBookCard "1"). With a
        // balance the switch reflects bookCardChecked, defaulting to on for the first bind.
        // Without one it is off and disabled.
        if (bookCardState == 1) {
            bookStoredValueView.setVisibility(View.VISIBLE);
            if (hasBookCardAccount) {
                if (firstBookCardCheck) {
                    bookCardChecked = bookCardState == 1 && hasBookCardAccount;
                    firstBookCardCheck = false;
                }
                switchButton.setChecked(bookCardChecked);
                switchButton.setEnabled(true);
            } else {
                switchButton.setChecked(false);
                switchButton.setEnabled(false);
            }
            switchButton.setOnCheckedChangeListener(this::onBookCardSwitchChanged);

            //有可用余额
            if (hasBookCardAccount) {
                // Colors follow whether the balance is really applied: dark label and gold amount
                // when on, grey for both when off.
                int useBookCard = bookCardState == 1 && hasBookCardAccount && bookCardChecked ? 1 : 0;
                if (useBookCard != 0) {
                    // A SkinnableTextView receives the color resource id through
                    // setTextColorByRes; a plain TextView gets the resolved color value instead.
                    // The same pattern repeats for every text color below.
                    if (bookStoredValueText instanceof SkinnableTextView) {
                        ((SkinnableTextView) bookStoredValueText).setTextColorByRes(R.color.color_txt_28354A);
                    } else {
                        bookStoredValueText.setTextColor(getResources().getColor(R.color.color_txt_28354A));
                    }
                    if (proNameText instanceof SkinnableTextView) {
                        ((SkinnableTextView) proNameText).setTextColorByRes(R.color.color_txt_C6B178);
                    } else {
                        proNameText.setTextColor(getResources().getColor(R.color.color_txt_C6B178));
                    }
                } else {
                    if (bookStoredValueText instanceof SkinnableTextView) {
                        ((SkinnableTextView) bookStoredValueText).setTextColorByRes(R.color.color_txt_A1A8AD);
                    } else {
                        bookStoredValueText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
                    }
                    if (proNameText instanceof SkinnableTextView) {
                        ((SkinnableTextView) proNameText).setTextColorByRes(R.color.color_txt_A1A8AD);
                    } else {
                        proNameText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
                    }
                }
                // Shows the amount, e.g. balance "25.00" reads as 余额25.00元.
                proNameText.setText("余额" + bookCardAccount + "元");
            } else {
                // An offered but empty balance keeps the row visible with a grey note that nothing
                // is available.
                proNameText.setText("无可用，余额已全部兑换");
                if (bookStoredValueText instanceof SkinnableTextView) {
                    ((SkinnableTextView) bookStoredValueText).setTextColorByRes(R.color.color_txt_A1A8AD);
                } else {
                    bookStoredValueText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
                }
                if (proNameText instanceof SkinnableTextView) {
                    ((SkinnableTextView) proNameText).setTextColorByRes(R.color.color_txt_A1A8AD);
                } else {
                    proNameText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
                }
            }
        } else {
            // When the balance is not offered, the switch is also forced off, so the three-way
            // useBookCard test fails everywhere.
            switchButton.setChecked(false);
            switchButton.setEnabled(false);
            bookStoredValueView.setVisibility(View.GONE);
            proNameText.setText("无可用，余额已全部兑换");
            if (bookStoredValueText instanceof SkinnableTextView) {
                ((SkinnableTextView) bookStoredValueText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                bookStoredValueText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
            }
        }

        //0元支付时
        if (needPayZero) {
            // A zero-price order clears and disables every payment checkbox and row and hides the
            // credit details. Confirm then sends the zero-price pay type instead.
            wechatPayLayout.setEnabled(false);
            alipayLayout.setEnabled(false);
            antCreditPayView.setEnabled(false);
            alipayCheckBox.setChecked(false);
            alipayCheckBox.setEnabled(false);
            wechatPayCheckBox.setChecked(false);
            wechatPayCheckBox.setEnabled(false);
            antCreditPayCheckBox.setChecked(false);
            antCreditPayCheckBox.setEnabled(false);

            if (wechatPayText instanceof SkinnableTextView) {
                ((SkinnableTextView) wechatPayText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                wechatPayText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
            }
            if (alipayText instanceof SkinnableTextView) {
                ((SkinnableTextView) alipayText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                alipayText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
            }
            if (antCreditPayText instanceof SkinnableTextView) {
                ((SkinnableTextView) antCreditPayText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                antCreditPayText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
            }

            if (creditPayTipText instanceof SkinnableTextView) {
                ((SkinnableTextView) creditPayTipText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                creditPayTipText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
            }

            antCreditPayContent.setVisibility(View.GONE);

        } else {

            // Re-enables the methods but leaves their checked state as it was, so a previous
            // choice survives a rebind.
            wechatPayLayout.setEnabled(true);
            alipayLayout.setEnabled(true);
            antCreditPayView.setEnabled(true);
            alipayCheckBox.setEnabled(true);
            wechatPayCheckBox.setEnabled(true);
            antCreditPayCheckBox.setEnabled(true);

            if (wechatPayText instanceof SkinnableTextView) {
                ((SkinnableTextView) wechatPayText).setTextColorByRes(R.color.color_txt_333333);
            } else {
                wechatPayText.setTextColor(getResources().getColor(R.color.color_txt_333333));
            }
            if (alipayText instanceof SkinnableTextView) {
                ((SkinnableTextView) alipayText).setTextColorByRes(R.color.color_txt_333333);
            } else {
                alipayText.setTextColor(getResources().getColor(R.color.color_txt_333333));
            }
            if (antCreditPayText instanceof SkinnableTextView) {
                ((SkinnableTextView) antCreditPayText).setTextColorByRes(R.color.color_txt_333333);
            } else {
                antCreditPayText.setTextColor(getResources().getColor(R.color.color_txt_333333));
            }

            if (creditPayTipText instanceof SkinnableTextView) {
                ((SkinnableTextView) creditPayTipText).setTextColorByRes(R.color.color_txt_CB7136);
            } else {
                creditPayTipText.setTextColor(getResources().getColor(R.color.color_txt_CB7136));
            }
        }

        ExpressBean express = orderBean.getExpress();
        if (express != null) {
            // The express text is highlighted when txtColor is "1" and uses normal text color
            // otherwise.
            expressWayText.setText(express.getTxt());
            final String isNeedPost = orderBean.getNeedPost();

            if (TextUtils.equals("1", express.getTxtColor())) {
                if (expressWayText instanceof SkinnableTextView) {
                    ((SkinnableTextView) expressWayText).setTextColorByRes(R.color.color_txt_C94500);
                } else {
                    expressWayText.setTextColor(getResources().getColor(R.color.color_txt_C94500));
                }
            } else {
                if (expressWayText instanceof SkinnableTextView) {
                    ((SkinnableTextView) expressWayText).setTextColorByRes(R.color.color_txt_28354A);
                } else {
                    expressWayText.setTextColor(getResources().getColor(R.color.color_txt_28354A));
                }
            }

            // The description dialog opens only when a description exists and needPost is exactly
            // "1". Icon, text and row each get a listener, and all three are cleared in the other
            // case so old order data is not shown.
            if (!TextUtils.isEmpty(express.getDesc()) && TextUtils.equals("1", isNeedPost)) {
                expressCheckIcon.setVisibility(View.VISIBLE);
                expressCheckIcon.setOnClickListener(view -> showExpressDesc(express, isNeedPost, view));
                View.OnClickListener listener = view -> showExpressTipDialog(express, isNeedPost, view);
                expressWayText.setOnClickListener(listener);
                expressView.setOnClickListener(view -> showExpressDescFromList(express, isNeedPost, view));

            } else {
                expressCheckIcon.setVisibility(View.GONE);
                expressCheckIcon.setOnClickListener(null);
                expressWayText.setOnClickListener(null);
                expressView.setOnClickListener(null);

            }


            // Only "1" counts as payable; any other value, or no express info, hides the fee and
            // payment sections.
            expressCanPay = TextUtils.equals("1", express.getIsCanPay());
            expressView.setVisibility(View.VISIBLE);
        } else {
            expressCanPay = false;
            expressView.setVisibility(View.GONE);
        }

        if (expressCanPay) {
            // The balance deduction row appears only under the same three-way test as confirm;
            // otherwise it is reset to "-0.00" and hidden.
            if (bookCardState == 1 && hasBookCardAccount && bookCardChecked) {
                balancePayPriceText.setText("-" + orderBean.getBookCardPrice());
                balancePayView.setVisibility(View.VISIBLE);
            } else {
                balancePayPriceText.setText("-0.00");
                balancePayView.setVisibility(View.GONE);
            }

            String exclusiveOfferPrice = orderBean.getDirectionalDiscountPrice();
            String exclusiveOfferTip = orderBean.getDirectionalDiscountTip();
            String newBookPrice = orderBean.getNewBookPrice();

            // Both discounts use the same zero test as the fee: empty, "0.00" or "0" hides the
            // row.
            boolean showExclusiveOffer = !TextUtils.isEmpty(exclusiveOfferPrice) &&
                    !TextUtils.equals("0.00", exclusiveOfferPrice) &&
                    !TextUtils.equals("0", exclusiveOfferPrice);
            boolean showNewBookOffer = !TextUtils.isEmpty(newBookPrice) &&
                    !TextUtils.equals("0.00", newBookPrice) &&
                    !TextUtils.equals("0", newBookPrice);

            if (showExclusiveOffer) {
                // Falls back to a fixed label when the server sends no tip text.
                exclusiveOfferTipText.setText(TextUtils.isEmpty(exclusiveOfferTip) ? "定向优惠" : exclusiveOfferTip);
                exclusiveOfferPriceText.setText("-" +  exclusiveOfferPrice);
                exclusiveOfferView.setVisibility(View.VISIBLE);
            } else {
                exclusiveOfferPriceText.setText("");
                exclusiveOfferView.setVisibility(View.GONE);
            }
            if (showNewBookOffer) {
                newBookDiscountTipText.setText("新书5折优惠");
                newBookPriceText.setText("-" + newBookPrice);
                newBookFlagView.setVisibility(View.VISIBLE);
                newBookFlagView.setOnClickListener(view -> showNewBookDesc(view));
                newBookDiscountView.setVisibility(View.VISIBLE);
            } else {
                newBookPriceText.setText("");
                newBookFlagView.setVisibility(View.VISIBLE);
                newBookFlagView.setOnClickListener(null);
                newBookDiscountView.setVisibility(View.GONE);
            }

            // Shows the item count from totalNum, the sum computed in parseCommodities.
            itemNumText.setText("共" + totalNum + "件，应付：");
            feeView.setVisibility(View.VISIBLE);
            postUnenableText.setVisibility(View.INVISIBLE);
            paySelectView.setVisibility(View.VISIBLE);
            bottomGroup.setVisibility(View.VISIBLE);
            postUnenableText.setOnClickListener(null);
        } else {
            // A non-payable order shows zero items, hides the fees, payment choices and bottom
            // bar, and shows the express payStr text instead.
            itemNumText.setText("共0件，应付：");
            feeView.setVisibility(View.GONE);
            paySelectView.setVisibility(View.GONE);
            bottomGroup.setVisibility(View.INVISIBLE);
            postUnenableText.setVisibility(View.VISIBLE);
            if (express != null) {
                // isCanPay "2" or "3" posts bus event 16 and shows a dialog that cannot be
                // dismissed by an outside touch; its button closes this screen. Other values only
                // make the notice show payStr again when tapped.
                if (TextUtils.equals("2", express.getIsCanPay()) || TextUtils.equals("3", express.getIsCanPay())) {
                    com.elrelor.android.newFramework.event.RxBus.getInstance().post(16, "success");

                    // The builder is attached to whatever activity AppManager reports as current
                    // rather than to this one.
                    AlertDialog create = new AlertDialog.Builder(AppManager.currentActivity())
                            .setMessage(express.getPayStr())
                            .setPositiveButton("确定", (dialog, which) -> dismissAndFinish(dialog, which))
                            .create();
                    create.setCanceledOnTouchOutside(false);
                    create.show();
                } else {
                    postUnenableText.setOnClickListener(view -> showPayStrToast(express, view));
                }

                postUnenableText.setText(express.getPayStr());

                // payStr is also shown once as a 1.5-second toast on every non-payable bind.
                showToast(this, express.getPayStr(), 1500L);
            }
        }
    }

    /**
     * Shares the single webContentDialog with the other description handlers. A showing dialog is
     * dismissed before its content is replaced, so only one is visible. The checks repeat the ones
     * made when the listener was set.
     */
    private void showExpressDesc(ExpressBean express, String isNeedPost, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(express.getDesc()) && TextUtils.equals("1", isNeedPost)) {
            if (webContentDialog == null) {
                webContentDialog = new DialogForWebContent(this);
                webContentDialog.setHtml(express.getDesc());
                webContentDialog.setCustomHtml(express.getBlackDesc());
            } else {
                if (webContentDialog.isShowing()) {
                    webContentDialog.dismiss();
                }
                webContentDialog.setHtml(express.getDesc());
                webContentDialog.setCustomHtml(express.getBlackDesc());
            }
            webContentDialog.show();
        }
    }


    /**
     * Same dialog handling as showExpressDesc, bound to the whole express row.
     */
    private void showExpressDescFromList(ExpressBean express, String isNeedPost, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(express.getDesc()) && TextUtils.equals("1", isNeedPost)) {
            if (webContentDialog == null) {
                webContentDialog = new DialogForWebContent(this);
                webContentDialog.setHtml(express.getDesc());
                webContentDialog.setCustomHtml(express.getBlackDesc());
            } else {
                if (webContentDialog.isShowing()) {
                    webContentDialog.dismiss();
                }
                webContentDialog.setHtml(express.getDesc());
                webContentDialog.setCustomHtml(express.getBlackDesc());
            }
            webContentDialog.show();
        }
    }


    /**
     * Same dialog handling as showExpressDesc, bound to the express text.
     */
    private void showExpressTipDialog(ExpressBean express, String isNeedPost, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (!TextUtils.isEmpty(express.getDesc()) && TextUtils.equals("1", isNeedPost)) {
            if (webContentDialog == null) {
                webContentDialog = new DialogForWebContent(this);
                webContentDialog.setHtml(express.getDesc());
                webContentDialog.setCustomHtml(express.getBlackDesc());
            } else {
                if (webContentDialog.isShowing()) {
                    webContentDialog.dismiss();
                }
                webContentDialog.setHtml(express.getDesc());
                webContentDialog.setCustomHtml(express.getBlackDesc());
            }
            webContentDialog.show();
        }
    }

    /**
     * An item count of exactly 3 is taken to mean the preview is showing. submitAll then shows
     * every item and the arrow is flipped with scaleY -1; any other count returns to the preview.
     */
    private void onExpandToggle(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (commodityAdapter.getDataItemCount() == 3) {
            commodityAdapter.submitAll();
            expandText.setText("收起");
            arrowImage.setScaleY(-1f);
        } else {
            commodityAdapter.showPreview();
            expandText.setText("展开全部");
            arrowImage.setScaleY(1f);
        }
    }

    /**
     * Repeats the express payStr as a toast when the unavailable notice is tapped.
     */
    private void showPayStrToast(ExpressBean expressBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        showToast(this, expressBean.getPayStr(), 1500L);
    }

    /**
     * Skips the finish if the screen is already destroyed, so a late button press does nothing.
     */
    private void dismissAndFinish(DialogInterface dialog, int which) {
        if (dialog == null || isDestroyed()) {
            return;
        }
        dialog.dismiss();
        finish();
    }

    /**
     * Needs orderBean and its commodity list to be non-null. It rebuilds addressBean, totalNum,
     * skuIds, skuIdsQuery and skuNums from scratch, so each bind reflects the latest response. An
     * empty count adds nothing and writes 0 in skuNums.
     */
    public final void parseCommodities() {
        addressBean = orderBean.getAddressBean();
        List<CommodityBean> commodityBeans = orderBean.getCommodityList();
        totalNum = 0;
        int i = 0;
        StringBuilder skuId = new StringBuilder();
        StringBuilder skuNums = new StringBuilder();
        for (CommodityBean commodityBean : commodityBeans) {
            if (i == 0) {
                skuId.append(commodityBean.getSkuId());
            } else {
                skuId.append(",");
                skuId.append(commodityBean.getSkuId());
            }
            String num = commodityBean.getNum();
            int intNum = 0;
            if (!TextUtils.isEmpty(num)) {
                try {
                    intNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                totalNum += intNum;
            }

            if (i == 0) {
                skuNums.append(intNum);
            } else {
                skuNums.append(",");
                skuNums.append(intNum);
            }

            i++;
        }
        this.skuIds = skuId.toString();
        this.skuIdsQuery = skuId.toString();
        this.skuNums = skuNums.toString();
    }

    /**
     * Each subscribe method listens on the default RxBus for one event, moves delivery to the main
     * thread and routes errors to a printing action so the stream does not crash.
     */
    public final void subscribeTokenErrorEvent() {
        tokenErrorSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenErrorEvent)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    public final void subscribeCouponChosen() {
        couponSubscription = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_CLOSE_CHOOSE_COUPON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCouponChosen)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subChooseCouponEvent--"));
    }

    public final void subscribeLightPointChosen() {
        lightPointSubscription = RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_CLOSE_CHOOSE_LIGHT_POINT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLightPointChosen)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subChooseLightPointEvent--"));
    }

    /**
     * Each unsubscribe method tolerates a null or already-released handle and clears the field
     * afterwards.
     */
    public final void unsubscribeTokenError() {
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        tokenErrorSubscription = null;
    }

    public final void unsubscribeCouponChosen() {
        if (couponSubscription != null && !couponSubscription.isUnsubscribed()) {
            couponSubscription.unsubscribe();
        }
        couponSubscription = null;
    }

    public final void unsubscribeLightPointChosen() {
        if (lightPointSubscription != null && !lightPointSubscription.isUnsubscribed()) {
            lightPointSubscription.unsubscribe();
        }
        lightPointSubscription = null;
    }

    /**
     * A token error closes this screen unless it is already destroyed.
     */
    private void onTokenErrorEvent(Object o) {
        if (isDestroyed()) {
            return;
        }
        finish();
    }

    private void onCouponChosen(String couponUseInfo) {
        if (TextUtils.isEmpty(couponUseInfo) || orderBean == null || TextUtils.isEmpty(orderBean.getSkuIds())) {
            return;
        }
        String[] coupons = couponUseInfo.split("@");
        if (coupons.length <= 0 || TextUtils.isEmpty(coupons[0])) {
            return;
        }
        couponId = coupons[0];

        int useBookCard = bookCardState == 1 && hasBookCardAccount && bookCardChecked ? 1 : 0;
        String addressId = addressBean == null ? "" : addressBean.getAddressId();

        // The switch and address button stay disabled until the response rebinds the order or the
        // error handler re-enables them.
        switchButton.setEnabled(false);
        addressButton.setEnabled(false);

        mPresenter.requestOrderSubmit(orderBean.getSkuIds(), totalNum, addressId,
                useBookCard, cartBuy ? 1 : 0, numMode, this.couponId, this.useLightPoint);
    }

    /**
     * Only "1" keeps deduction on; every other non-empty value becomes "0". The order is then
     * requested again with the current coupon, address and balance choice.
     */
    private void onLightPointChosen(String useLightPoint) {
        if (TextUtils.isEmpty(useLightPoint) || orderBean == null || TextUtils.isEmpty(orderBean.getSkuIds())) {
            return;
        }
        this.useLightPoint = TextUtils.equals("1", useLightPoint) ? "1" : "0";

        int useBookCard = bookCardState == 1 && hasBookCardAccount && bookCardChecked ? 1 : 0;
        String addressId = addressBean == null ? "" : addressBean.getAddressId();

        switchButton.setEnabled(false);
        addressButton.setEnabled(false);

        mPresenter.requestOrderSubmit(orderBean.getSkuIds(), totalNum, addressId,
                useBookCard, cartBuy ? 1 : 0, numMode, this.couponId, this.useLightPoint);
    }

    /**
     * Null info clears the stored info. Info with usable points replaces it. Non-null info without
     * usable points leaves the previous value, so the row can keep showing earlier data. With "1"
     * the maximum discount is shown formatted, e.g. "5.00" as "-5".
     */
    @SuppressLint("SetTextI18n")
    public final void updateLightPointView(PayfeeEntity.LightPointPayInfo lightPoint) {
        if (lightPoint == null) {
            lightPointInfo = null;
        } else if (lightPoint.hasUsableLightPoint()) {
            lightPointInfo = lightPoint;
        }
        PayfeeEntity.LightPointPayInfo light = lightPointInfo;
        if (light != null) {
            String maxDiscount = formatPrice(light.getMaxDiscount());
            selectLightPointView.setVisibility(View.VISIBLE);

            selectLightPointPriceText.setTextColor(getColor(R.color.color_txt_C6B178));
            if (TextUtils.equals("1", useLightPoint)) {
                selectLightPointPriceText.setText("-" + maxDiscount + " →");
                selectLightPointUsedText.setVisibility(View.VISIBLE);
                selectLightPointUsedText.setText("已自动抵扣最高灵光值");
                lightPointView.setVisibility(View.VISIBLE);
                lightPointPriceText.setText("-" + maxDiscount);
                lightPointUsedDetailText.setVisibility(View.GONE);
            } else {
                selectLightPointPriceText.setTextColor(getColor(R.color.color_txt_A1A8AD));
                selectLightPointPriceText.setText("不使用灵光值 →");
                selectLightPointUsedText.setVisibility(View.GONE);
                lightPointView.setVisibility(View.GONE);
                lightPointUsedDetailText.setVisibility(View.GONE);
            }
        } else {
            selectLightPointView.setVisibility(View.GONE);
            selectLightPointUsedText.setVisibility(View.GONE);
            lightPointView.setVisibility(View.GONE);
            lightPointUsedDetailText.setVisibility(View.GONE);
        }
    }

    /**
     * Codes 2011 to 2014 broadcast a cart change and show the server message in a dialog that
     * closes this screen. Any other failure re-enables the switch and address button so the user
     * can try again.
     */
    @Override
    public void showOrderSubmitError(Throwable throwable) {
        if (throwable instanceof CommonRepErrException) {
            int code = ((CommonRepErrException) throwable).getCode();
            if (code == 2011 || code == 2012 || code == 2013 || code == 2014) {
                RxBus.getDefault().send("change", "event_shoppcart_change");
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage(throwable.getMessage())
                        .setPositiveButton("确定", (dialog, id) -> finishOnConfirm(dialog, id))
                        .create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            } else {
                switchButton.setEnabled(true);
                addressButton.setEnabled(true);
            }
        } else {
            switchButton.setEnabled(true);
            addressButton.setEnabled(true);
        }
    }

    /**
     * Skips the finish if the screen is already destroyed, so a late button press does nothing.
     */
    private void finishOnConfirm(DialogInterface dialog, int which) {
        if (dialog == null || isDestroyed()) {
            return;
        }
        dialog.dismiss();
        finish();
    }

    /**
     * Needs an order with at least one commodity, whose first goods id is sent. The chooser gets
     * couponId when set, else the order coupon's id, else "-1". With neither a coupon nor a
     * couponId it shows a toast and stops.
     */
    private void onCouponClick(CouponEntity coupon, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (orderBean == null || orderBean.getCommodityList() == null || orderBean.getCommodityList().isEmpty()) {
            return;
        }
        if (coupon == null && TextUtils.isEmpty(couponId)) {
            ToastUtil.showToast("无可用优惠券");
            return;
        }
        ChooseCouponActivity.launchWithAllParams(this,
                orderBean.getCommodityList().get(0).getGoodsId(),
                TextUtils.isEmpty(couponId) ? coupon == null ? "-1" : coupon.getId() : couponId, "6", "", skuIdsQuery, skuNums);
    }

    /**
     * Opens the chooser only while both the current order's light-point info and the stored usable
     * lightPointInfo exist, and passes the current useLightPoint choice.
     */
    private void onLightPointClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        PayfeeEntity.LightPointPayInfo lightPoint = orderBean == null ? null : orderBean.getLightPoint();
        if (lightPoint == null || lightPointInfo == null) {
            return;
        }
        ChooseLightPointActivity.start(this, lightPointInfo, useLightPoint);
    }

    /**
     * Uses the shared webContentDialog like the express handlers, with the order's new-book
     * description and its alternate HTML.
     */
    private void showNewBookDesc(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(orderBean.getNewBookDesc())) {
            return;
        }
        if (webContentDialog == null) {
            webContentDialog = new DialogForWebContent(this);
            webContentDialog.setHtml(orderBean.getNewBookDesc());
            webContentDialog.setCustomHtml(orderBean.getBlackNewBookDesc());
        } else {
            if (webContentDialog.isShowing()) {
                webContentDialog.dismiss();
            }
            webContentDialog.setHtml(orderBean.getNewBookDesc());
            webContentDialog.setCustomHtml(orderBean.getBlackNewBookDesc());
        }
        webContentDialog.show();
    }

    /**
     * Stores the new state first so later requests and confirm see it, updates the deduction row
     * and colors, then requests the order again with useBookCard computed from the same three-way
     * test.
     */
    private void onBookCardSwitchChanged(SwitchButton button, boolean isOn) {
        bookCardChecked = isOn;
        int useBookCard = bookCardState == 1 && hasBookCardAccount && isOn ? 1 : 0;
        if (useBookCard != 0) {
            balancePayView.setVisibility(View.VISIBLE);
            if (bookStoredValueText instanceof SkinnableTextView) {
                ((SkinnableTextView) bookStoredValueText).setTextColorByRes(R.color.color_txt_28354A);
            } else {
                bookStoredValueText.setTextColor(getResources().getColor(R.color.color_txt_28354A));
            }
            if (proNameText instanceof SkinnableTextView) {
                ((SkinnableTextView) proNameText).setTextColorByRes(R.color.color_txt_C6B178);
            } else {
                proNameText.setTextColor(getResources().getColor(R.color.color_txt_C6B178));
            }
        } else {
            balancePayView.setVisibility(View.GONE);
            if (bookStoredValueText instanceof SkinnableTextView) {
                ((SkinnableTextView) bookStoredValueText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                bookStoredValueText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
            }
            if (proNameText instanceof SkinnableTextView) {
                ((SkinnableTextView) proNameText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                proNameText.setTextColor(getResources().getColor(R.color.color_txt_A1A8AD));
            }
        }
        //请求订单详情
        if (orderBean != null && !TextUtils.isEmpty(orderBean.getSkuIds())) {
            switchButton.setEnabled(false);
            addressButton.setEnabled(false);
            mPresenter.requestOrderSubmit(orderBean.getSkuIds(), totalNum, addressBean == null ? "" : addressBean.getAddressId(),
                    useBookCard, cartBuy ? 1 : 0, numMode, couponId, useLightPoint);
        }
    }

    /**
     * Each presenter response goes through bindOrder, which also ends the switch and address lock.
     */
    @Override
    public void showOrderSubmitResult(OrderBean orderBean) {
        bindOrder(orderBean);
    }

    /**
     * Any result with extras is read as an address pick, whatever the request code. A bundle
     * without address_bean sets addressBean to null. The order is then requested again with the
     * new address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }

        addressBean = bundle.getParcelable("address_bean");
        switchButton.setEnabled(false);
        addressButton.setEnabled(false);
        updateAddressView();
        //请求订单详情
        if (orderBean == null || TextUtils.isEmpty(orderBean.getSkuIds())) {
            return;
        }
        switchButton.setEnabled(false);
        addressButton.setEnabled(false);
        int useBookCard = bookCardState == 1 && hasBookCardAccount && bookCardChecked ? 1 : 0;
        mPresenter.requestOrderSubmit(orderBean.getSkuIds(), totalNum, addressBean == null ? "" : addressBean.getAddressId(),
                useBookCard, cartBuy ? 1 : 0, numMode, couponId, useLightPoint);
    }

    /**
     * The address line joins province and city with a space and appends district and street
     * directly, e.g. "P CDS".
     */
    @SuppressLint("SetTextI18n")
    public final void updateAddressView() {
        if (addressBean != null) {
            defaultAddressText.setVisibility(View.GONE);
            addressUserLayout.setVisibility(View.VISIBLE);
            addressLocalText.setVisibility(View.VISIBLE);
            addressNameText.setText(addressBean.getRealName());
            addressPhoneText.setText(addressBean.getPhone());
            addressLocalText.setText(addressBean.getProvince() + " " + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress());

        } else {
            defaultAddressText.setVisibility(View.VISIBLE);
            addressUserLayout.setVisibility(View.GONE);
            addressLocalText.setVisibility(View.GONE);
        }

    }

    /**
     * Each payment handler ignores taps with no order or a zero price, unchecks the other two
     * boxes and tracks only when its box goes from unchecked to checked. WeChat and Alipay hide
     * the credit details and restore the normal label.
     */
    private void onWechatSelected(View v) {
        if (orderBean == null) {
            return;
        }
        if (needPayZero) {
            return;
        }
        if (alipayCheckBox.isChecked()) {
            alipayCheckBox.setChecked(false);
        }
        if (antCreditPayCheckBox.isChecked()) {
            antCreditPayCheckBox.setChecked(false);
        }
        antCreditPayContent.setVisibility(View.GONE);
        confirmButton.setText("去支付");
        if (!wechatPayCheckBox.isChecked()) {
            wechatPayCheckBox.setChecked(true);
            EventTracker.getInstance().trackNamedEvent("GoodsIdPayMet", "skuID", skuIds);
        }
    }

    private void onAlipaySelected(View v) {
        if (orderBean == null) {
            return;
        }
        if (needPayZero) {
            return;
        }
        if (wechatPayCheckBox.isChecked()) {
            wechatPayCheckBox.setChecked(false);
        }
        if (antCreditPayCheckBox.isChecked()) {
            antCreditPayCheckBox.setChecked(false);
        }
        antCreditPayContent.setVisibility(View.GONE);
        confirmButton.setText("去支付");
        if (!alipayCheckBox.isChecked()) {
            alipayCheckBox.setChecked(true);
            EventTracker.getInstance().trackNamedEvent("GoodsIdPayMet", "skuID", skuIds);
        }
    }

    /**
     * Selecting credit shows its details and switches the confirm label to the instalment text,
     * which the other two handlers and updateOrderView reset.
     */
    private void onCreditPaySelected(View v) {
        if (orderBean == null) {
            return;
        }
        if (needPayZero) {
            return;
        }
        if (wechatPayCheckBox.isChecked()) {
            wechatPayCheckBox.setChecked(false);
        }
        if (alipayCheckBox.isChecked()) {
            alipayCheckBox.setChecked(false);
        }
        antCreditPayContent.setVisibility(View.VISIBLE);
        confirmButton.setText("提交分期订单");
        if (!antCreditPayCheckBox.isChecked()) {
            antCreditPayCheckBox.setChecked(true);
            EventTracker.getInstance().trackNamedEvent("GoodsIdPayMet", "skuID", skuIds);
        }
    }

    /**
     * Reapplies the switch colors after the base class changes mode, using the same calls as
     * updateOrderView.
     */
    @Override
    public void setDayNightMode(int type) {
        super.setDayNightMode(type);

        int thumbOnColor = getColorByRes(R.color.swb_thumbOnColor);
        int thumbOffColor = getColorByRes(R.color.swb_thumbOnColor);
        int roundedOnColor = getColorByRes(R.color.swb_roundedOnColor);

        switchButton
                .setThumbOffColor(thumbOffColor)
                .setThumbOffColorRes(R.color.order_sw_off)
                .setThumbOnColor(thumbOnColor)
                .setThumbOnColorRes(R.color.color_bg_FFFFFF)
                .setRoundedOnColor(roundedOnColor)
                .setRoundedOnColorRes(R.color.order_sw_on_bg_new)
                .setRoundedOffColorRes(R.color.order_sw_off_bg)
                .setBackColorRes(R.color.order_sw_off_bg)
                .applyColors()
                .invalidate();
    }

    /**
     * Releases the bus subscriptions, RichText resources, keyboard listener and shared dialog
     * before the base teardown.
     */
    @Override
    public void onDestroy() {
        unsubscribeTokenError();
        unsubscribeCouponChosen();
        unsubscribeLightPointChosen();
        RichText.clear(this);
        RichText.recycle();
        if (keyboardHelper != null) {
            keyboardHelper.registerLayoutListener(null, null);
        }
        keyboardHelper = null;
        if (webContentDialog != null) {
            webContentDialog.dismiss();
        }
        webContentDialog = null;
        super.onDestroy();
    }

    /**
     * A state of -1 or lower, such as the -2 set before payment, closes the loading dialog when
     * the screen returns; the state is then reset to 0.
     */
    @Override
    public void onStart() {
        super.onStart();
        //支付中回到页面时关闭加载框
        if (pendingLoadingState <= -1) {
            hideMaterLoading();
        }
        pendingLoadingState = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Bus event 21 carries a loading state and event 9 resets the address; both are added as
     * disposables to the base class.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        addDisposable(com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(21, Integer.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoadingStateReceived));
        addDisposable(com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(9, String.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onAddressReset));
    }

    /**
     * 0 is idle; -2 is set when payment starts. Values can also arrive on bus event 21, and
     * onStart acts on any value at most -1.
     */
    public int pendingLoadingState = 0;

    /**
     * A null event hides the loading dialog at once; any other value is stored for the next
     * onStart.
     */
    private void onLoadingStateReceived(Integer event) throws Exception {
        if (event == null) {
            hideMaterLoading();
        } else {
            pendingLoadingState = event;
        }
    }

    /**
     * The address id argument is not checked; any event clears the chosen address and shows the
     * empty address prompt.
     */
    private void onAddressReset(String addressId) throws Exception {
        addressBean = null;
        updateAddressView();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Only hiding the keyboard has an effect: the message field loses focus.
     */
    private void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight, int bottomInset) {
        if (!visible) {
            messageEditText.clearFocus();
        }
    }

    /**
     * Starts the screen with a prepared order so initWidget binds it without a request; the result
     * comes back with request code 20011.
     */
    public static void start(Activity activity, OrderBean orderBean, String skuIds, String num, String bookCard, String isCartBuy, boolean isNum) {
        Intent intent = new Intent(activity, PhysicalOrderActivity.class);
        intent.putExtra("order_bean", orderBean);
        intent.putExtra("sku_ids", skuIds);
        intent.putExtra("num", num);
        intent.putExtra("is_book_card", bookCard);
        intent.putExtra("is_cart_buy", isCartBuy);
        intent.putExtra("isNum", isNum);
        activity.startActivityForResult(intent, 20011);
    }

    /**
     * Starts the screen with sku ids only. initWidget then requests the order if bookCardFlag is
     * non-empty, and loads nothing otherwise.
     */
    public static void startWithSkus(Activity activity, String goodsSkus, String num, String bookCardFlag, boolean isNum) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, PhysicalOrderActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("sku_ids", goodsSkus);
        intent.putExtra("num", num);
        intent.putExtra("is_book_card", bookCardFlag);
        intent.putExtra("isNum", isNum);
        activity.startActivityForResult(intent, 20011);
    }

    /**
     * Opens the address list with the current address id, or an empty id when none is chosen; the
     * pick returns through onActivityResult.
     */
    private void onAddressClick(View v) {
        if (addressBean != null) {
            MyAddressActivity.launchPage(this, addressBean.getAddressId(), true);
        } else {
            MyAddressActivity.launchPage(this, "", true);
        }

        EventTracker.getInstance().trackNamedEvent("GoodsPayAddress", "skuID", skuIds);
    }
}
