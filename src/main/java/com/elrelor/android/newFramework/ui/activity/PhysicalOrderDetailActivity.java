/*
 * Shows the detail of one physical-goods order and lets the user pay for it, cancel or delete it,
 * request or withdraw a refund, confirm receipt and send the return shipment's tracking number.
 * initData reads the "order_sn" extra. initWidget shows the loading state and asks the presenter
 * for the order with requestExpressTrack. The presenter answers through the ExpressView callbacks,
 * and showExpressUpdate stores the OrderBean and rebuilds the screen from it.
 * updateRefundOrPayInfo swaps either a refund layout or a pay layout into refundContainer and
 * re-points the shared view fields at it before the bind methods run. Two RxBus channels (9 and 8)
 * and the "event_order_update" event all lead back to requestExpressTrack, so the page refetches
 * after outside changes.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.OrderCommodityAdapter;
import app.contract.ExpressContract;
import app.router2.PayController;
import app.presenter.OrderPresenter;
import app.router.WebViewHelper;
import app.ui.PayResultHandler;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.ExpressCompany;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.AddressBean;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.CreditBean;
import com.elrelor.android.newFramework.model.bean.ExpressInfo;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.model.bean.RefundDataBean;
import com.elrelor.android.newFramework.ui.dialog.DialogForWebContent;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.skinviews.SkinnableTextView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.functions.Actions;

/**
 * 实体订单详情页 mvp版
 */
@SuppressLint("NonConstantResourceId")
public class PhysicalOrderDetailActivity extends BaseMVPActivity<ExpressContract.ExpressPresenter>
  implements ExpressContract.ExpressView {
  /**
   * Placeholder label for the express-company spinner. onItemSelected shows it on the first
   * selection callback and stores it in confirmedCompanyName. submitExpressInfo refuses to send it
   * as a company name.
   */
  public static final String SELECT_EXPRESS_PROMPT = "请选择快递公司";
  /**
   * Order number taken from the launch intent. Every refetch and every order action (cancel,
   * delete, refund, confirm, pay, deep link) is keyed by it, and most click handlers do nothing
   * while it is empty.
   */
  public String orderSn;
  /**
   * Return address sent with the return tracking number. bindRefundStatus sets it only when refund
   * status is "6" and refund data exists. The pay branch of updateRefundOrPayInfo resets it to "",
   * and submitExpressInfo refuses to submit while it is empty.
   */
  public String refundAddress;
  /**
   * Created lazily by showNewBookDescDialog and reused for later taps. onDestroy dismisses it and
   * drops the reference.
   */
  public DialogForWebContent webContentDialog;
  /**
   * One dialog shared by all four confirmation kinds (cancel, delete, withdraw refund, confirm
   * receipt). showActionDialog replaces its content view on every call.
   */
  public ReusableDialog actionDialog;
  /**
   * Name of the company picked in the spinner. It is set only when the picked entry has a
   * non-empty code, and reset to "" after a submit, on close, or on a tap on the dialog
   * background.
   */
  public String spinnerCompanyName;
  /**
   * Starts as "", which marks the spinner's first selection callback as the initial display. That
   * callback stores the placeholder here, and each real pick then stores the same name as
   * spinnerCompanyName. submitExpressInfo requires the two names to match.
   */
  public String confirmedCompanyName = "";
  /**
   * Backing list of the spinner adapter. showExpressDialog clears and refills this same instance,
   * so an adapter built on it reads the latest companies.
   */
  public List<ExpressCompany> expressCompanies;
  /**
   * Last order delivered to showExpressUpdate. It is null before the first load and again after a
   * null response, and the click handlers check it before acting.
   */
  public OrderBean orderBean;
  public OrderCommodityAdapter commodityAdapter;
  /**
   * Rx subscription to "event_order_update". subscribeOrderUpdate replaces it and onDestroy
   * unsubscribes it.
   */
  public Subscription orderUpdateSubscription;

  // * 系统部分 *
  public View systemBarView;

  // * 返回按钮 *
  public ImageView backButton;
  /**
   * Switches between the loading, content and error views. initWidget shows loading,
   * showExpressUpdate shows content, showError shows the error view, and its reload listener calls
   * reloadOrder.
   */
  public MyStateLayout stateLayout;

  // * 状态栏 *
  public View statusLayout; //状态栏布局
  public TextView stateText; //状态栏文本
  /**
   * Secondary status line. bindStatusView fills it with the pay string, and bindRefundStatus
   * clears it.
   */
  public TextView stateSubText;
  /**
   * Visible only when refund status is "2" and the pay string is non-empty, as decided in
   * bindRefundStatus.
   */
  public TextView stateRefundText;
  //待付款收货地址跳转编辑
  public TextView modifyAddressText;

  // * 填写退款信息 *
  public View fillRefundInfoLayout;
  public TextView refundAddressText;//收货地址
  public TextView refundReceiveText;//收件人
  public TextView refundReceivePhoneText;//收件人联系电话
  public TextView refundCopyText;//复制退款信息
  public TextView fillExpressNoText;
  /**
   * Group for the return address and the fill-in button. bindRefundStatus shows it for refund
   * status "6". The pay branch hides it, and so does status "7".
   */
  public Group refundFillGroup;

  // * 退款中 *
  public TextView refundNoText;
  public TextView refundExpressText;
  /**
   * Group for the submitted return tracking number and carrier. bindRefundStatus shows it only for
   * refund status "7".
   */
  public Group refundWaitingGroup;

  // * 地址 *
  public View addressButton;
  public TextView addressNameText;
  public TextView addressPhoneText;
  public TextView addressLocalText;

  // * 商品列表 *
  public TextView groupTipText;
  public RecyclerView commodityRecyclerView;
  /**
   * Expand/collapse bar. It is hidden until showExpressUpdate sees more than three commodities.
   */
  public View expandLayout;
  public TextView expandText;
  public ImageView arrowImage;
  /**
   * Host for either view_order_refund_info or view_order_pay_info. Fields such as expressButton,
   * payChannelLayout and expressPartsLayout are re-found in whichever layout was inflated last, so
   * they point into that one.
   */
  public FrameLayout refundContainer;
  // * 取消退款 *
  public TextView cancelRefundText;

  // * 售后 *
  public View postSaleLayout;
  public TextView postSaleText;

  //=============view_order_state_opt view_order_pay_info=============
  // * 售后/删除/取消订单 当前状态 *
  public TextView stateOptText;
  //=============view_order_pay_info 与 view_order_refund_info 显示与隐藏============

  // * 底部 *
  public View bottomLayout; //底部布局
  /**
   * Pay button. Its label switches between "去支付" and "提交分期订单" with the selected payment option.
   * Its click handler needs all three pay check boxes from the pay layout.
   */
  public TextView confirmButton; //确认按钮
  public TextView bottomNeedPayText;//下方实付款
  public TextView itemNumText;//共商品件数
  /**
   * Group for the amount due and the item count in the bottom bar. It is visible only in the
   * "waiting_pay" case of bindStatusView.
   */
  public Group bottomGroup;
  /**
   * Confirm-receipt button. It is visible for "shipped" orders, and in the refund layout only when
   * no refund is in progress.
   */
  public TextView postConfirmText;
  public TextView tipText;
  //=============view_order_pay_info=============
  //---------支付列表---------
  //支付选择
  public LinearLayout paySelectLayout;
  //物流信息和地址部分
  public View goodsPostLayout;
  //微信支付
  public RelativeLayout wechatPayLayout;
  /**
   * The three pay check boxes act as one radio group: each select method unchecks the other two by
   * hand.
   */
  public CheckBox wechatPayCheckBox;
  //支付宝支付
  public RelativeLayout alipayLayout;
  public CheckBox alipayCheckBox;
  //蚂蚁信用付
  public View antCreditPayView;
  public TextView antCreditPayText;
  //蚂蚁信用付提示
  public TextView creditPayTipText;
  //蚂蚁信用付单选框
  public CheckBox antCreditPayCheckBox;
  //蚂蚁信用付描述
  public View antCreditPayContent;
  //信用付款名字
  public TextView creditPayNameText;
  //信用付款规则
  public TextView creditPayRuleText;

  // * 查看快递 *
  public View expressButton;
  public TextView expressText;
  public LinearLayout expressInfosLayout;
  public TextView multiExpressTipText;

  // * 订单编号 *
  public View orderSnLayout;
  public TextView orderSnText;

  // * 下单时间 *
  public TextView orderCreateTimeText;

  // * 支付方式 *
  public View payChannelLayout;
  public TextView payChannelText;

  // * 订单备注 *
  public View messageLayout;
  public TextView messageText;

  //---------费用信息---------
  //新书涨知识价格
  public View newBookDiscountLayout;
  public View newBookFlagView;
  public TextView newBookPriceText;
  //定向折扣
  public View directionalDiscountLayout;
  public TextView directionalDiscountTipText;
  public TextView directionalDiscountPriceText;
  //优惠券抵扣金额
  public View couponDiscountLayout;
  public TextView couponDiscountPriceText;
  //灵光值抵扣
  public View lightPointDiscountLayout;
  public TextView lightPointUsedText;
  public TextView lightPointDiscountPriceText;
  //余额抵扣
  public View balancePayLayout;
  public TextView balancePayPriceText;
  //实体总额
  public TextView totalPriceText;
  //邮费总额
  public TextView expressPriceText;
  //实付款（合计大于余额时显示实付款）
  public TextView needPayPriceText;
  //==========快递单号布局==========
  public View expressPartsLayout;
  public TextView expressPartsText;
  public LinearLayout expressPartsInfosLayout;


  /**
   * 取消订单
   */
  public static void dismissDialogByCancel(ReusableDialog dialog,
                                           View view) {
    // A tap that ClickDebouncer.isFastClick() flags is ignored, so the dialog stays open. The
    // three static dismiss helpers behave the same and differ only in which view they are bound
    // to.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    dialog.dismissDialog();
  }

  /**
   * 点击外部关闭
   */
  public static void dismissDialogByRoot(ReusableDialog dialog,
                                         View view) {
    // Bound to the dialog layout's root view by createActionDialogView, so a tap on the background
    // closes the dialog.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    dialog.dismissDialog();
  }

  /**
   * 点击关闭
   */
  public static void dismissDialogByClose(ReusableDialog dialog,
                                          View view) {
    // Bound to the close icon of the confirmation dialog.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    dialog.dismissDialog();
  }

  /**
   * 提交退款信息
   */
  private void submitExpressInfo(EditText editText,
                                 ReusableDialog dialog,
                                 View view) {
    // Runs when the return-tracking dialog's submit button is tapped. The checks run in order and
    // stop at the first failure with its own toast: fast tap, order number, return address,
    // tracking text, company chosen, company names matching, placeholder not chosen. The dialog
    // stays open on any failure.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    if (TextUtils.isEmpty(orderSn)) {
      ToastUtil.showToastReusing("订单数据错误");
      return;
    }
    if (TextUtils.isEmpty(refundAddress)) {
      ToastUtil.showToastReusing("退货地址数据错误");
      return;
    }
    // A null field or an empty string fails here. The text is trimmed only after this check.
    if (editText == null || TextUtils.isEmpty(editText.getText())) {
      ToastUtil.showToastReusing("退货物流单号数据错误");
      return;
    }
    String specialString = editText.getText().toString().trim();
    // spinnerCompanyName stays "" until a real company with a code is picked, so submitting right
    // after the dialog opens fails here.
    if (TextUtils.isEmpty(spinnerCompanyName)) {
      ToastUtil.showToastReusing("您还没有选择正确的快递公司");
      return;
    }
    //不相等说明选中后滑动了
    if (!TextUtils.equals(confirmedCompanyName,spinnerCompanyName)) {
      // onItemSelected sets both names together. They differ only if one was cleared or set
      // separately, for example by a background tap followed by a new pick.
      ToastUtil.showToastReusing("选择有误，请重新选择");
      return;
    }
    // Rejects the placeholder even if it reached either name.
    if (TextUtils.equals(confirmedCompanyName,SELECT_EXPRESS_PROMPT) || TextUtils.equals(spinnerCompanyName, SELECT_EXPRESS_PROMPT)) {
      ToastUtil.showToastReusing("选择有误，请重新选择");
      return;
    }
    // The values are copied before the names are reset below, so the request carries the chosen
    // company. expressSN is the trimmed input: "  A123 " is sent as "A123".
    String companyName = spinnerCompanyName;
    String orderSN = this.orderSn;
    String address = refundAddress;
    String expressSN = specialString;
    //上传退款信息
    mPresenter.requestExpressDetail(orderSN, companyName, address, expressSN);
    //重置
    this.confirmedCompanyName = "";
    // Both names are cleared so the next dialog starts from the placeholder state.
    this.spinnerCompanyName = "";
    //关闭
    dialog.dismissDialog();
  }

  /**
   * Close-button handler for the return-tracking dialog. It clears both company names before
   * dismissing, so a reopened dialog starts from the placeholder.
   */
  private void resetSelectionAndDismiss(ReusableDialog dialog,
                                        View view) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    this.confirmedCompanyName = "";
    this.spinnerCompanyName = "";
    dialog.dismissDialog();
  }

  /**
   * Background-tap handler for the return-tracking dialog. It clears both names but leaves the
   * dialog open, so the user has to pick a company again before submit passes.
   */
  private void resetExpressSelection(View view) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    //选择过程中点击
    this.confirmedCompanyName = "";
    this.spinnerCompanyName = "";
  }

  /**
   * Opens the address editor for the order's current address. It passes the order id, not orderSn,
   * and does nothing before the first order arrives.
   */
  private void openEditAddress(View view) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    if (orderBean == null) return;
    AddressBean addressBean = orderBean.getAddressBean();
    EditAddressActivity.startForUpdateGoods(view.getContext(), true, addressBean, orderBean.getId());
  }

  /**
   * Subscriber for RxBus channel 9. It refetches first, whatever the payload, then shows a toast
   * only for "success1" (return-and-refund) or "success2" (refund only). The isDestroyed check
   * keeps the toast from being shown on a destroyed activity.
   */
  private void handleRefundApplyResult(String response) throws Exception {
    //重新请求详情
    mPresenter.requestExpressTrack(orderSn);
    if (TextUtils.equals("success1", response)) {
      if (!isDestroyed()) showToast(this, "订单已申请退货退款", 800L);
    } else if (TextUtils.equals("success2", response)) {
      if (!isDestroyed()) showToast(this, "订单已申请退款", 800L);
    }
  }

  /**
   * Channel 8 carries "del-success" and also the "success" that showExpressSubmitted and requestExpressRefresh
   * post. Only "del-success" closes the screen. Any other payload refetches the detail.
   */
  private void handleDeleteResult(String response) throws Exception {
    //删除 - 结束当前界面
    if (TextUtils.equals("del-success", response)) {
      finish();
    } else {
      // Any payload other than "del-success", including the "success" from showExpressSubmitted
      // and requestExpressRefresh, only refetches the order.
      mPresenter.requestExpressTrack(orderSn);
    }
  }

  /**
   * A null order or an empty orderSn gets a toast. An empty feedback URL returns silently;
   * showExpressUpdate hides this button in that case anyway.
   */
  private void openFeedbackUrl(View view) {
    if (orderBean == null) {
      ToastUtil.showToastReusing("参数错误");
      return;
    }
    if (TextUtils.isEmpty(orderBean.getFeedbackUrl())) return;
    if (TextUtils.isEmpty(orderSn)) {
      ToastUtil.showToastReusing("参数错误");
      return;
    }
    WebViewHelper.openNativeUrl(this, orderBean.getFeedbackUrl());
  }

  /**
   * Chooses the action from the order status: "waiting_pay" opens confirmation type 1 (cancel),
   * "cancelled" opens type 2 (delete), and "pending", "shipped" or "signed" open RefundActivity.
   * Any other status, such as "completed", does nothing, even when the label reads "申请售后".
   */
  private void onStatusButtonClick(View view) {
    if (orderBean == null) return;
    if (TextUtils.isEmpty(orderSn)) return;
    String status = orderBean.getStatus();
    switch (status) {
      case "waiting_pay":
        //取消订单
        showActionDialog(1);
        break;
      case "cancelled":
        //删除订单
        showActionDialog(2);
        break;
      case "pending":
      case "shipped":
      case "signed":
        //申请退款
        RefundActivity.start(this, orderSn, TextUtils.equals("1", orderBean.getIsPartRefund()), orderBean.getStatus());
        break;
    }
  }

  private void onCancelRefundClick(View view) {
    if (orderBean == null) return;
    if (TextUtils.isEmpty(orderSn)) return;
    // Type 3 is the withdraw-refund confirmation. confirmDialogAction maps it to
    // requestExpressCancel.
    showActionDialog(3);
  }

  private void onConfirmReceiptClick(View view) {
    if (orderBean == null) return;
    if (TextUtils.isEmpty(orderSn)) return;
    // Type 4 is the confirm-receipt confirmation. confirmDialogAction maps it to
    // requestExpressQuery with 2.
    showActionDialog(4);
  }

  /**
   * 复制地址信息
   */
  private void copyAddressInfo(View view) {
    // Builds three labelled lines from the return-address views. A missing value keeps its label
    // with nothing after it: address "X", no receiver and phone "1" give "地址：X\n收件人：\n电话：1\n".
    StringBuilder stringBuilder = new StringBuilder();
    //检查并复制收货地址
    if (refundAddressText != null && !TextUtils.isEmpty(refundAddressText.getText())) {
      stringBuilder.append("地址：");
      stringBuilder.append(refundAddressText.getText().toString());
      stringBuilder.append("\n");
    } else {
      stringBuilder.append("地址：");
      stringBuilder.append("\n");
    }
    //检查并复制收件人
    if (refundReceiveText != null && !TextUtils.isEmpty(refundReceiveText.getText())) {
      stringBuilder.append("收件人：");
      stringBuilder.append(refundReceiveText.getText().toString());
      stringBuilder.append("\n");
    } else {
      stringBuilder.append("收件人：");
      stringBuilder.append("\n");
    }
    //检查并复制电话号
    if (refundReceivePhoneText != null && !TextUtils.isEmpty(refundReceivePhoneText.getText())) {
      stringBuilder.append("电话：");
      stringBuilder.append(refundReceivePhoneText.getText().toString());
      stringBuilder.append("\n");
    } else {
      stringBuilder.append("电话：");
      stringBuilder.append("\n");
    }
    // Clipboard errors are caught and printed, so a failed copy shows no toast and does not crash.
    try {
      //复制剪贴板
      ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      if (cm == null) return;
      ClipData mClipData = ClipData.newPlainText("Label", stringBuilder.toString());
      cm.setPrimaryClip(mClipData);
      ToastUtil.showToast("复制成功");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 选择微信支付
   */
  private void selectWechatPay(View view) {
    //取消其他
    if (alipayCheckBox != null && alipayCheckBox.isChecked()) {
      alipayCheckBox.setChecked(false);
    }
    if (antCreditPayCheckBox != null && antCreditPayCheckBox.isChecked()) {
      antCreditPayCheckBox.setChecked(false);
    }
    if (antCreditPayContent != null) {
      antCreditPayContent.setVisibility(View.GONE);
    }
    // Direct payment uses the "去支付" label. Only the credit option changes it to "提交分期订单".
    confirmButton.setText("去支付");
    //选中自身
    if (wechatPayCheckBox != null) {
      // A tap on an already-checked option leaves it checked: the early return only skips a
      // repeated setChecked.
      if(wechatPayCheckBox.isChecked())return;
      wechatPayCheckBox.setChecked(true);
    }
  }

  /**
   * 选择支付宝支付
   */
  private void selectAlipay(View view) {
    // Unlike the other two select methods, this one drops fast repeat taps.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    //取消其他
    if (wechatPayCheckBox != null && wechatPayCheckBox.isChecked()) {
      wechatPayCheckBox.setChecked(false);
    }
    if (antCreditPayCheckBox != null && antCreditPayCheckBox.isChecked()) {
      antCreditPayCheckBox.setChecked(false);
    }
    if (antCreditPayContent != null) {
      antCreditPayContent.setVisibility(View.GONE);
    }
    confirmButton.setText("去支付");
    //选中自身
    if (alipayCheckBox != null) {
      if(alipayCheckBox.isChecked())return;
      alipayCheckBox.setChecked(true);
    }
  }

  /**
   * 选择蚂蚁信用付支付
   */
  private void selectAntCreditPay(View view) {
    //取消其他
    if (wechatPayCheckBox != null && wechatPayCheckBox.isChecked()) {
      wechatPayCheckBox.setChecked(false);
    }
    if (alipayCheckBox != null && alipayCheckBox.isChecked()) {
      alipayCheckBox.setChecked(false);
    }
    if (antCreditPayContent != null) {
      // Only the credit option reveals its instalment details. The other two select methods hide
      // them again.
      antCreditPayContent.setVisibility(View.VISIBLE);
    }
    // Button text for instalment payment. selectWechatPay and selectAlipay set it back to "去支付".
    confirmButton.setText("提交分期订单");
    //选中自身
    if (antCreditPayCheckBox != null) {
      if(antCreditPayCheckBox.isChecked())return;
      antCreditPayCheckBox.setChecked(true);
    }
  }
  /**
   * 复制订单编号
   */
  private void copyOrderSn(View view) {
    // Copies the text as displayed. bindOrderInfo writes it with the "订单编号：" prefix, so the
    // clipboard gets prefix and number together.
    if (orderSnText == null) return;
    if (TextUtils.isEmpty(orderSnText.getText())) return;
    String orderSn = orderSnText.getText().toString();
    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    if (cm == null) return;
    ClipData mClipData = ClipData.newPlainText("Label", orderSn);
    cm.setPrimaryClip(mClipData);
    ToastUtil.showToast("复制成功");
  }

  /**
   * 展开收起
   */
  private void toggleExpand(View view) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    // An item count of exactly 3 is read as the collapsed preview, and any other count is read as
    // expanded. With 5 commodities: collapsed shows 3, so a tap calls submitAll; expanded shows 5,
    // so the next tap calls showPreview. The arrow is flipped with setScaleY(-1) and restored with
    // 1.
    if (commodityAdapter.getDataItemCount() == 3) {
      commodityAdapter.submitAll();
      expandText.setText("收起");
      arrowImage.setScaleY(-1);
    } else {
      commodityAdapter.showPreview();
      expandText.setText("展开全部");
      arrowImage.setScaleY(1);
    }
  }

  /**
   * 复制退款订单号
   */
  private void copyOrderNumber(OrderBean item, View view) {
    // Copies the raw order number of the OrderBean captured when the listener was bound in
    // updateRefundOrPayInfo. Any exception is only printed.
    try {
      if (TextUtils.isEmpty(item.getOrderNumber())) return;
      String orderSn = item.getOrderNumber();
      ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      if (cm == null) return;
      ClipData mClipData = ClipData.newPlainText("Label", orderSn);
      cm.setPrimaryClip(mClipData);
      ToastUtil.showToast("复制成功");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 复制面单号
   */
  private void copyExpressSn(ExpressInfo expressInfo, View view) {
    // Copy handler for rows built by fillExpressList. It skips fast repeat taps and entries
    // without a tracking number.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    if (expressInfo != null && !TextUtils.isEmpty(expressInfo.getExpressSn())) {
      String orderSn = expressInfo.getExpressSn();
      ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      if (cm == null) return;
      ClipData mClipData = ClipData.newPlainText("Label", orderSn);
      cm.setPrimaryClip(mClipData);
      ToastUtil.showToast("复制成功");
    }
  }

  /**
   * 复制面单号
   */
  private void copyPartExpressSn(ExpressInfo expressInfo, View view) {
    // Same behaviour as copyExpressSn, for the batch rows built by fillPartExpressList.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    if (expressInfo != null && !TextUtils.isEmpty(expressInfo.getExpressSn())) {
      String expressSn = expressInfo.getExpressSn();
      ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      if (cm == null) return;
      ClipData mClipData = ClipData.newPlainText("Label", expressSn);
      cm.setPrimaryClip(mClipData);
      ToastUtil.showToast("复制成功");
    }
  }

  /**
   * Reuses one dialog. An open dialog is closed first so its content can be replaced. The dialog
   * receives both description strings from the order. The listener is bound only while an order is
   * shown, so orderBean is set here.
   */
  private void showNewBookDescDialog(View view) {
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    if (webContentDialog == null) {
      webContentDialog = new DialogForWebContent(this);
    } else {
      if (webContentDialog.isShowing()) {
        webContentDialog.dismiss();
      }
    }
    //HTML字符串
    webContentDialog.setHtml(orderBean.getNewBookDesc());
    webContentDialog.setCustomHtml(orderBean.getBlackNewBookDesc());
    webContentDialog.show();
  }

  /**
   * 检查是否是本单数据，是的话做刷新
   */
  private void onOrderUpdated(String s) {
    // Handler for "event_order_update". The payload is compared with the order id, not with
    // orderSn, and only a match refetches. With no order loaded, or an empty id or orderSn, the
    // event is ignored.
    if (orderBean == null) return;
    if (TextUtils.isEmpty(orderBean.getId())) return;
    if (TextUtils.isEmpty(orderSn)) return;
    //正确的订单id
    if (TextUtils.equals(orderBean.getId(), s)) {
      //重新获取订单数据
      mPresenter.requestExpressTrack(orderSn);
    }
  }

  /**
   * 弹窗确认操作
   */
  private void confirmDialogAction(int type,
                                   ReusableDialog dialog,
                                   View view) {
    // A fast tap, a null order or an empty orderSn returns before the dismiss at the end, so the
    // dialog stays open. Any other type, including one outside 1 to 4, sends no request but still
    // closes the dialog.
    if (ClickDebouncer.isFastClick()) {
      return;
    }
    if (orderBean == null) return;
    if (TextUtils.isEmpty(orderSn)) return;
    switch (type) {
      case 1:
        //取消订单
        mPresenter.requestExpressCompany(orderSn, 1);
        break;
      case 2:
        //删除订单
        mPresenter.requestExpressCompany(orderSn, 2);
        break;
      case 3:
        //撤销退款申请
        mPresenter.requestExpressCancel(orderSn);
        break;
      case 4:
        //确认收货
        mPresenter.requestExpressQuery(orderSn, 2);
        break;
    }
    dialog.dismissDialog();
  }

  //**********************************

  public static void launch(Context context, String orderSn) {
    // FLAG_ACTIVITY_NEW_TASK lets callers without an Activity context, such as a service or the
    // application, start this screen.
    Intent intent = new Intent(context, PhysicalOrderDetailActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("order_sn", orderSn);
    context.startActivity(intent);
  }

  @Override
  public void showExpressSubmitted() {
    // Sends the cart-change event, then "success" on channel 8. handleDeleteResult receives that
    // and refetches the order.
    RxBus.getDefault().send("change", "event_shoppcart_change");
    com.elrelor.android.newFramework.event.RxBus.getInstance().post(8, "success");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_physical_order_detail;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // initData reads systemBarView, so it depends on initViews having run before it.
    super.initData(savedInstanceState);
    //设置状态栏透明
    SystemUiUtils.makeStatusBarTransparent(this);
    //设置状态栏高度
    systemBarView.getLayoutParams().height = getStatusBarHeight();
    //获取Intent携带数据
    orderSn = getIntent().getStringExtra("order_sn");
  }

  @Override
  public void initViews() {
    super.initViews();
    //系统部分
    systemBarView = findViewById(R.id.order_system_bar);
    // * 返回按钮 *
    backButton = findViewById(R.id.order_back);
    // Views found here live in the activity layout and stay fixed. Views inside refundContainer
    // are found later, each time updateRefundOrPayInfo inflates a layout.
    stateLayout = findViewById(R.id.order_state_layout);
    //状态栏
    statusLayout = findViewById(R.id.ll_status);
    stateText = findViewById(R.id.order_state_tv);
    stateSubText = findViewById(R.id.order_state_sub_tv);
    stateRefundText = findViewById(R.id.order_state_refund_tv);
    //待付款收货地址跳转编辑
    modifyAddressText = findViewById(R.id.order_modify_address);
    // * 填写退款信息 *
    fillRefundInfoLayout = findViewById(R.id.cl_fill_refund_info);
    refundAddressText = findViewById(R.id.tv_refund_address);
    refundReceiveText = findViewById(R.id.tv_refund_receive);
    refundReceivePhoneText = findViewById(R.id.tv_refund_receive_phone);
    refundCopyText = findViewById(R.id.tv_refund_copy);
    fillExpressNoText = findViewById(R.id.tv_fill_express_no);
    refundFillGroup = findViewById(R.id.gp_refund_fill);
    // * 退款中 *
    refundNoText = findViewById(R.id.tv_refund_no);
    refundExpressText = findViewById(R.id.tv_refund_expess);
    refundWaitingGroup = findViewById(R.id.gp_refund_waitting);
    // * 地址 *
    addressButton = findViewById(R.id.order_address_btn);
    addressNameText = findViewById(R.id.order_address_name);
    addressPhoneText = findViewById(R.id.order_address_phone);
    addressLocalText = findViewById(R.id.order_address_local);
    //#商品列表
    groupTipText = findViewById(R.id.tv_group_tip);
    commodityRecyclerView = findViewById(R.id.order_commodity_rv);
    //展开收起
    expandLayout = findViewById(R.id.cl_expand);
    expandText = findViewById(R.id.tv_expend);
    arrowImage = findViewById(R.id.iv_arrow);
    //容器
    refundContainer = findViewById(R.id.fl_order_refund);
    // * 取消退款 *
    cancelRefundText = findViewById(R.id.tv_cancel_refund);
    // * 售后 *
    postSaleLayout = findViewById(R.id.fl_order_post_sale);
    postSaleText = findViewById(R.id.tv_order_post_sale);

    //=============view_order_state_opt view_order_pay_info=============
    // * 售后/删除/取消订单 当前状态 *
    stateOptText = findViewById(R.id.tv_order_state_opt);
    //=============view_order_pay_info 与 view_order_refund_info显示与隐藏============

    // * 底部 *
    bottomLayout = findViewById(R.id.cl_bottom);
    //确认按钮
    confirmButton = findViewById(R.id.order_confirm_btn);
    //下方实付款
    bottomNeedPayText = findViewById(R.id.order_need_pay_price2);
    //共商品件数
    itemNumText = findViewById(R.id.order_item_num);
    //底部布局分组
    bottomGroup = findViewById(R.id.gp_bottom);
    //待确认是否收货
    postConfirmText = findViewById(R.id.tv_post_confirm);
    //提示
    tipText = findViewById(R.id.tv_tip);
    //********************兑换码跳转
    exchangeCodeText = findViewById(R.id.tv_exchange_code);
    colorImage = findViewById(R.id.iv_color);
  }

  @Override
  public void initWidget() {
    super.initWidget();
    // The adapter is built with refund entries hidden and discount tags shown before it is
    // attached. The expand bar stays hidden until data arrives.
    commodityAdapter = new OrderCommodityAdapter();
    commodityAdapter.setHideRefund(true);
    commodityAdapter.setShowDiscountTag(true);
    commodityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    commodityRecyclerView.setAdapter(commodityAdapter);
    expandLayout.setVisibility(View.GONE);
    // Loading stays visible until showExpressUpdate calls showContent or showError replaces it.
    stateLayout.showLoading();
    //获取订单数据
    mPresenter.requestExpressTrack(orderSn);
    // The update subscription starts after the first request, so an update that arrives meanwhile
    // only triggers a second fetch.
    subscribeOrderUpdate();
  }

  /**
   * 订阅订单更新事件
   */
  public final void subscribeOrderUpdate() {
    // An earlier live subscription is dropped first, so calling this twice does not deliver each
    // event twice.
    if (orderUpdateSubscription != null && !orderUpdateSubscription.isUnsubscribed()) {
      orderUpdateSubscription.unsubscribe();
    }
    // Events are moved to the Android main thread before onOrderUpdated runs. Errors are printed
    // with the given tag instead of reaching the stream's caller.
    orderUpdateSubscription = RxBus.getDefault().receiveEvent(String.class, "event_order_update")
      .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
      .doOnNext(s -> onOrderUpdated(s))
      .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
  }

  //退款信息部分********************************************************
  public TextView refundAccountText;//退款金额
  /**
   * This field and the ones down to refundSucTimeGroup, except colorImage and exchangeCodeText,
   * come from view_order_refund_info. They are null until the refund layout is inflated once, and
   * the bind methods null-check most of them.
   */
  public TextView refundTipText;//退款提示
  public TextView startText; //星标志
  public TextView refundReasonText;  //退款原因
  public Group refundReasonGroup;

  //订单信息
  public View orderNumLayout;//复制订单编号
  public TextView orderNumText; //内容 订单编号
  public TextView orderTimeText; //内容 下单时间
  public TextView refundTimeText; //内容 退款时间
  public ImageView colorImage;
  public TextView exchangeCodeText;
  public Group refundSucTimeGroup; //退款完成时间分组
  //********************************************************

  public final void updateRefundOrPayInfo(OrderBean orderBean) {
    // Chooses a layout for refundContainer: the refund layout for refund status "1", "2", "5", "6"
    // or "7", or order status "refunded"; the pay layout otherwise. Example: status "shipped" with
    // refund "3" takes the pay branch. The old child is removed and a fresh layout is inflated
    // each time, so the shared fields and listeners are rebound to new views.
    String refundStatus = orderBean.getRefundStatus();
    String orderStatus = orderBean.getStatus();
    refundContainer.removeAllViews();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refundContainer.getLayoutParams();
    //**********退款部分**********
    if (TextUtils.equals("1", refundStatus) || TextUtils.equals("2", refundStatus)
      || TextUtils.equals("refunded", orderStatus)
      || TextUtils.equals("5", orderBean.getRefundStatus())
      || TextUtils.equals("6", orderBean.getRefundStatus())
      || TextUtils.equals("7", orderBean.getRefundStatus())) {
      //状态栏右上角显示 申请售后
      if (TextUtils.equals("1", orderBean.getIsAfterSale())) {
        // Both layouts show "申请售后" only when isAfterSale is "1". bindRefundInfo may hide it again
        // below.
        stateOptText.setText("申请售后");
        stateOptText.setVisibility(View.VISIBLE);
      } else {
        stateOptText.setVisibility(View.INVISIBLE);
      }
      groupTipText.setText("退款商品");
      groupTipText.setVisibility(View.VISIBLE);
      //进行退款相关填充
      View refundView = View.inflate(this, R.layout.view_order_refund_info, null);
      refundAccountText = refundView.findViewById(R.id.tv_refund_account);
      refundTipText = refundView.findViewById(R.id.tv_refund_tip);
      startText = refundView.findViewById(R.id.tv_start);
      refundReasonText = refundView.findViewById(R.id.tv_refund_reseason);
      refundReasonGroup = refundView.findViewById(R.id.gp_refund_reason);

      //订单信息
      orderNumLayout = refundView.findViewById(R.id.ll_order_num);
      orderNumText = refundView.findViewById(R.id.tv_order_num);
      orderTimeText = refundView.findViewById(R.id.tv_order_time);
      refundTimeText = refundView.findViewById(R.id.tv_refund_time);
      refundSucTimeGroup = refundView.findViewById(R.id.gp_refund_suc_time);

      expressButton = refundView.findViewById(R.id.order_express_btn);
      expressText = refundView.findViewById(R.id.order_express_tv);
      expressInfosLayout = refundView.findViewById(R.id.ll_express_infos);
      multiExpressTipText = refundView.findViewById(R.id.tv_multi_express_tip);
      //支付方式
      payChannelLayout = refundView.findViewById(R.id.order_pay_channle_rl);
      payChannelText = refundView.findViewById(R.id.order_pay_channle);
      //==========快递单号布局==========
      expressPartsLayout = refundView.findViewById(R.id.order_express_parts);
      expressPartsText = refundView.findViewById(R.id.tv_order_express_parts);
      expressPartsInfosLayout = refundView.findViewById(R.id.ll_express_infos_parts);
      //容器管理退款view
      refundContainer.addView(refundView);
      //退款逻辑展示
      tipText
        .setVisibility(TextUtils.equals("1", orderBean.getIsPartRefund()) && TextUtils.equals("shipped", orderStatus)
          ? View.VISIBLE : View.INVISIBLE);
      //非退款中且已发货时，显示确认收货
      if (!TextUtils.equals("1", orderBean.getRefundStatus()) && !TextUtils.equals("5", orderBean.getRefundStatus())
        && !TextUtils.equals("6", orderBean.getRefundStatus())
        && !TextUtils.equals("7", orderBean.getRefundStatus()) && TextUtils.equals("shipped", orderBean.getStatus())) {
        // Confirm receipt is offered in the refund layout only for a shipped order with no refund
        // in progress (status not "1", "5", "6" or "7"). Example: refund "2" on a shipped order
        // shows it, refund "6" hides the whole bar.
        bottomGroup.setVisibility(View.INVISIBLE);
        postConfirmText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
      } else {
        bottomLayout.setVisibility(View.INVISIBLE);
        bottomGroup.setVisibility(View.INVISIBLE);
        postConfirmText.setVisibility(View.INVISIBLE);
      }
      //退款原因暴露
      if (TextUtils.equals("1", refundStatus) || TextUtils.equals("2", refundStatus)
        || TextUtils.equals("3", refundStatus) && (TextUtils.equals("refunded", orderStatus)
        || TextUtils.equals("returned", orderStatus)) ||TextUtils.equals("5", refundStatus)
        ||TextUtils.equals("6", refundStatus)||TextUtils.equals("7", refundStatus)) {
        // && binds tighter than ||, so "3" counts only together with order status "refunded" or
        // "returned". Example: refund "3" on a "shipped" order hides the tip and shows the star.
        refundTipText.setVisibility(View.VISIBLE);
        startText.setVisibility(View.GONE);
      } else {
        refundTipText.setVisibility(View.GONE);
        startText.setVisibility(View.VISIBLE);
      }

      // bindRefundStatus runs first to set the status area and return-address parts.
      // bindRefundInfo then fills amounts and express data and may hide stateOptText.
      bindRefundStatus(orderBean);
      bindRefundInfo(orderBean);
      //点击复制订单编号
      orderNumLayout.setOnClickListener((v) -> copyOrderNumber(orderBean, v));
      // The refund layout gets a 10dp top margin, and the pay branch resets it to 0. The same
      // LayoutParams object is reused, so both branches must set it.
      layoutParams.topMargin = ScreenUtils2.dpToPxInt(10);
      refundContainer.setLayoutParams(layoutParams);
    }
    //**********支付部分**********
    else {
      // Both return-address groups belong to the activity layout, not the inflated one, so they
      // have to be hidden here or they stay visible from an earlier refund state.
      refundFillGroup.setVisibility(View.GONE);
      refundWaitingGroup.setVisibility(View.GONE);

      // Clearing the address makes submitExpressInfo refuse until bindRefundStatus sets it again.
      refundAddress = "";
      groupTipText.setText("");
      groupTipText.setVisibility(View.GONE);
      View view = View.inflate(this, R.layout.view_order_pay_info, null);
      paySelectLayout = view.findViewById(R.id.order_pay_select_ll);
      goodsPostLayout = view.findViewById(R.id.ll_goods_post);
      wechatPayLayout = view.findViewById(R.id.order_wechat_pay);
      wechatPayCheckBox = view.findViewById(R.id.order_wechat_pay_cb);
      alipayLayout = view.findViewById(R.id.order_alipay);
      alipayCheckBox = view.findViewById(R.id.order_alipay_cb);
      //蚂蚁信用付
      antCreditPayView = view.findViewById(R.id.order_ant_credit_pay);
      antCreditPayText = view.findViewById(R.id.tv_order_ant_credit_pay);
      creditPayTipText = view.findViewById(R.id.tv_credit_pay_tip);
      antCreditPayCheckBox = view.findViewById(R.id.order_order_ant_credit_pay_cb);
      antCreditPayContent = view.findViewById(R.id.ll_ant_credit_pay_content);
      //蚂蚁信用付信息
      creditPayNameText = view.findViewById(R.id.tv_credit_pay_name);
      creditPayRuleText = view.findViewById(R.id.tv_credit_pay_rule);

      expressButton = view.findViewById(R.id.order_express_btn);
      expressText = view.findViewById(R.id.order_express_tv);
      expressInfosLayout = view.findViewById(R.id.ll_express_infos);
      multiExpressTipText = view.findViewById(R.id.tv_multi_express_tip);
      //编号 下单时间
      orderSnLayout = view.findViewById(R.id.order_sn_rl);
      orderSnText = view.findViewById(R.id.order_sn);
      orderCreateTimeText = view.findViewById(R.id.order_crate_time);

      payChannelLayout = view.findViewById(R.id.order_pay_channle_rl);
      payChannelText = view.findViewById(R.id.order_pay_channle);
      messageLayout = view.findViewById(R.id.order_mssage_rl);
      messageText = view.findViewById(R.id.order_mssage_tv);
      //费用信息
      newBookDiscountLayout = view.findViewById(R.id.cl_new_book_discount);
      newBookFlagView = view.findViewById(R.id.iv_new_book_flag);
      newBookPriceText = view.findViewById(R.id.tv_new_book_price);
      //定向折扣
      directionalDiscountLayout = view.findViewById(R.id.cl_directional_discount);
      directionalDiscountTipText = view.findViewById(R.id.tv_directional_discount_tip);
      directionalDiscountPriceText = view.findViewById(R.id.tv_directional_discount_price);
      //优惠券抵扣金额
      couponDiscountLayout = view.findViewById(R.id.cl_coupon_discount);
      couponDiscountPriceText = view.findViewById(R.id.tv_coupon_discount_price);
      //灵光值抵扣
      lightPointDiscountLayout = view.findViewById(R.id.cl_light_point_discount);
      lightPointUsedText = view.findViewById(R.id.tv_light_point_used_detail);
      lightPointDiscountPriceText = view.findViewById(R.id.tv_light_point_discount_price);
      //余额抵扣
      balancePayLayout = view.findViewById(R.id.cl_balance_pay);
      balancePayPriceText = view.findViewById(R.id.tv_balance_pay_price);
      //实体总额
      totalPriceText = view.findViewById(R.id.order_total_price);
      //邮费
      expressPriceText = view.findViewById(R.id.order_express_price);
      //实付金额
      needPayPriceText = view.findViewById(R.id.order_need_pay_price);

      //********************
      //快递单号部分
      expressPartsLayout = view.findViewById(R.id.order_express_parts);
      expressPartsText = view.findViewById(R.id.tv_order_express_parts);
      expressPartsInfosLayout = view.findViewById(R.id.ll_express_infos_parts);
      //********************
      bindPayOptionClicks();
      //容器
      refundContainer.addView(view);
      //显示状态
      bindStatusView(orderBean);
      //绑定
      bindOrderInfo(orderBean);
      // bindStatusView runs before bindOrderInfo. Pay options and copy taps were wired to the new
      // views just above, before the layout was attached.
      layoutParams.topMargin = 0;
      refundContainer.setLayoutParams(layoutParams);
    }
  }

  /**
   * 发货信息填写
   */
  public final void fillExpressList(OrderBean orderBean) {
    // Callers go through fillExpressSection, which guarantees a non-null address and a non-empty
    // express list.
    AddressBean addressBean = orderBean.getAddressBean();
    List<ExpressInfo> expressInfos = addressBean.getExpressData();
    if (expressInfosLayout != null) {
      expressInfosLayout.removeAllViews();
    }
    //快递信息条目
    int childCount = 0;
    for (int i = 0; i < expressInfos.size(); i++) {
      ExpressInfo expressInfo = expressInfos.get(i);
      //筛除不合格数据
      if (expressInfo == null || TextUtils.isEmpty(expressInfo.getExpressSn())) continue;
      //条目
      View view = View.inflate(this, R.layout.view_express_info, null);
      //第一个不显示分割线
      if (i == 0) view.setPadding(0, 0, 0, 0);
      //显示内容
      TextView expressNameView = view.findViewById(R.id.tv_express_name);
      String expressPlatform = expressInfo.getPlatform();
      // Row text is the platform, two spaces, then the tracking number.
      expressNameView.setText(expressPlatform + "  " + expressInfo.getExpressSn());
      //点击复制物流编号
      view.setOnClickListener((v) -> copyExpressSn(expressInfo, v));
      //显示条目对应view
      if (expressInfosLayout != null) {
        expressInfosLayout.addView(view);
        childCount++;
      }
    }
    //设置容器显示
    if (childCount > 0) {
      if (expressButton != null) expressButton.setVisibility(View.VISIBLE);
    } else {
      if (expressButton != null) expressButton.setVisibility(View.GONE);
    }
    //容器信息隐藏
    if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.GONE);
  }

  /**
   * 分批发货信息填写
   */
  @SuppressLint("SetTextI18n")
  public final void fillPartExpressList(OrderBean orderBean) {
    //快递信息
    AddressBean addressBean = orderBean.getAddressBean();
    List<ExpressInfo> expressInfos = addressBean.getExpressData();
    if (expressInfosLayout != null) expressInfosLayout.removeAllViews();
    //快递信息条目
    int childCount = 0;
    // Batch version of fillExpressList. Rows go into expressPartsInfosLayout with a numbered label
    // and a ship time, and the single-shipment button is hidden afterwards.
    for (int i = 0; i < expressInfos.size(); i++) {
      ExpressInfo expressInfo = expressInfos.get(i);
      //筛除不合格数据
      if (expressInfo == null || TextUtils.isEmpty(expressInfo.getExpressSn())) continue;
      //条目
      View view = View.inflate(this, R.layout.view_express_info_part, null);
      //第一个不显示分割线
      if (i == 0) view.setPadding(0, 0, 0, 0);
      //显示内容
      TextView expressNameView = view.findViewById(R.id.tv_express_name_part);
      TextView expressTimeView = view.findViewById(R.id.tv_express_time_part);
      String expressSn = expressInfo.getExpressSn();
      String expressPlatform = expressInfo.getPlatform();
      // Numbering uses the source index plus one, so index 0 is labelled "单号1：".
      expressNameView.setText("单号" + (1 + i) + "：" + expressPlatform + "  " + expressSn);
      expressTimeView.setText("发货时间：" + expressInfo.getExpressTime());
      //点击复制物流编号
      view.setOnClickListener((v) -> copyPartExpressSn(expressInfo, v));
      //显示条目对应View
      if (expressPartsInfosLayout != null) {
        expressPartsInfosLayout.addView(view);
        childCount++;
      }
    }
    //设置容器显示
    if (childCount > 0) {
      if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.VISIBLE);
    } else {
      if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.GONE);
    }
    //容器信息隐藏
    if (expressButton != null) expressButton.setVisibility(View.GONE);
  }

  /**
   * 填写物流信息
   */
  @SuppressLint("SetTextI18n")
  public final void fillExpressSection(OrderBean orderBean) {
    // A null address, a null list or an empty list hides both express areas. Otherwise isBatch "1"
    // selects the numbered batch rows, and any other value selects the plain list.
    if (orderBean.getAddressBean() == null
      || orderBean.getAddressBean().getExpressData() == null
      || orderBean.getAddressBean().getExpressData().isEmpty()) {
      if (expressButton != null) expressButton.setVisibility(View.GONE);
      if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.GONE);
    } else {
      //需要展示快递信息
      if (!TextUtils.equals("1", orderBean.getAddressBean().getIsBatch())) {
        fillExpressList(orderBean);
      } else {
        fillPartExpressList(orderBean);
      }
    }
  }

  @SuppressLint("SetTextI18n")
  public final void bindOrderInfo(OrderBean orderBean) {
    // Only the pay branch calls this method, so these fields point into view_order_pay_info. The
    // null checks cover views that layout may lack.
    if (orderSnText != null) orderSnText.setText("订单编号：" + orderBean.getOrderNumber());
    if (orderCreateTimeText != null) orderCreateTimeText.setText("下单时间：" + orderBean.getCreatAt());
    //当无订单备注信息时，隐藏与之相关的view，有则显示
    String msg = orderBean.getMsg();
    if (TextUtils.isEmpty(msg)) {
      if (messageLayout != null) messageLayout.setVisibility(View.GONE);
    } else {
      if (messageLayout != null) messageLayout.setVisibility(View.VISIBLE);
      if (messageText != null) messageText.setText("订单备注：" + orderBean.getMsg());
    }
    //*********************************
    if (totalPriceText != null) totalPriceText.setText("¥" + orderBean.getTotalPrice());
    // Only an empty value, "0.00" or "0" counts as free shipping and is shown without the plus.
    // "8.00" becomes "+¥8.00". Any other spelling of zero, such as "0.0", also gets the plus.
    if (expressPriceText != null) {
      //快递费用不为0时前缀加+
      if (TextUtils.isEmpty(orderBean.getExpressPrice())
        || TextUtils.equals("0.00", orderBean.getExpressPrice())
        || TextUtils.equals("0", orderBean.getExpressPrice())) {
        expressPriceText.setText("¥" + orderBean.getExpressPrice());
      } else {
        expressPriceText.setText("+¥" + orderBean.getExpressPrice());
      }
    }
    //******************************************************************
    //定向折扣
    String directionalDiscountPrice = orderBean.getDirectionalDiscountPrice();
    boolean showDirectionalDiscount = false;
    // Same zero test as postage. A non-zero value shows the row as "-¥" plus the value.
    if (TextUtils.isEmpty(directionalDiscountPrice)
      || TextUtils.equals("0.00", directionalDiscountPrice)
      || TextUtils.equals("0", directionalDiscountPrice)) {
      showDirectionalDiscount = false;
    } else {
      showDirectionalDiscount = true;
    }
    //显示定向折扣
    if (showDirectionalDiscount) {
      if (directionalDiscountPriceText != null) {
        directionalDiscountPriceText.setText("-¥" + directionalDiscountPrice);
      }
      //差价来源
      if (directionalDiscountTipText != null && !TextUtils.isEmpty(orderBean.getDirectionalDiscountTip())) {
        directionalDiscountTipText.setText(orderBean.getDirectionalDiscountTip());
      }
      if (directionalDiscountLayout != null) directionalDiscountLayout.setVisibility(View.VISIBLE);
    } else {
      if (directionalDiscountLayout != null) directionalDiscountLayout.setVisibility(View.GONE);
    }
    //******************************************************************
    //优惠券抵扣金额
    String couponDiscountPrice = orderBean.getCouponDiscountPrice();
    boolean showCouponDiscount = false;
    // Same zero test: only empty, "0.00" and "0" hide the coupon row.
    if (TextUtils.isEmpty(couponDiscountPrice)
      || TextUtils.equals("0.00", couponDiscountPrice)
      || TextUtils.equals("0", couponDiscountPrice)) {
      showCouponDiscount = false;
    } else {
      showCouponDiscount = true;
    }
    if (showCouponDiscount) {
      if (couponDiscountPriceText != null) couponDiscountPriceText.setText("-¥" + couponDiscountPrice);
      if (couponDiscountLayout != null) couponDiscountLayout.setVisibility(View.VISIBLE);
    } else {
      if (couponDiscountLayout != null) couponDiscountLayout.setVisibility(View.GONE);
    }
    //********************************************************
    //灵光值抵扣
    PayfeeEntity.LightPointPayInfo light = orderBean.getLightPoint();
    // Unlike the string checks around it, this one parses the discount with BigDecimal, so "0.0"
    // and non-numeric text both hide the row and "1.5" shows it.
    boolean showLightPoint = light != null && isPositiveAmount(light.getDiscount());
    if (showLightPoint) {
      if (lightPointUsedText != null) {
        lightPointUsedText.setText("已自动抵扣最高灵光值");
        lightPointUsedText.setVisibility(View.VISIBLE);
      }
      if (lightPointDiscountPriceText != null) lightPointDiscountPriceText.setText("-¥" + light.getDiscount());
      if (lightPointDiscountLayout != null) lightPointDiscountLayout.setVisibility(View.VISIBLE);
    } else {
      if (lightPointDiscountLayout != null) lightPointDiscountLayout.setVisibility(View.GONE);
    }
    //新书优惠价格
    String newBookPrice = orderBean.getNewBookPrice();
    // When hidden, the click listener and the text are cleared too, so a tap on the flag no longer
    // opens the description dialog.
    if (TextUtils.isEmpty(newBookPrice)
      || TextUtils.equals("0.00", newBookPrice)
      || TextUtils.equals("0", newBookPrice)
      ) {
      //隐藏布局
      if (newBookFlagView != null) newBookFlagView.setOnClickListener(null);
      if (newBookPriceText != null) newBookPriceText.setText("");
      if (newBookDiscountLayout != null) newBookDiscountLayout.setVisibility(View.GONE);
    } else {
      if (newBookPriceText != null) newBookPriceText.setText("-¥" + newBookPrice);
      if (newBookFlagView != null) {
        newBookFlagView.setOnClickListener((v) -> showNewBookDescDialog(v));
      }
      if (newBookDiscountLayout != null) newBookDiscountLayout.setVisibility(View.VISIBLE);
    }
    //******************************************************************
    //余额抵扣
    //是否使用余额
    String isUseCard = orderBean.getIsUseCard();
    //处于待支付状态时判断是否有使用余额 否则判断余额抵扣价格不为0
    boolean userCard = (TextUtils.equals("waiting_pay", orderBean.getStatus()) && TextUtils.equals("1", isUseCard))
      || !TextUtils.isEmpty(orderBean.getBookCardPrice())
      && !TextUtils.equals("0.00", orderBean.getBookCardPrice())
      && !TextUtils.equals("0", orderBean.getBookCardPrice());

    // && binds tighter than ||, so this reads: (waiting_pay and isUseCard is "1") or (book card
    // price is non-empty and neither "0.00" nor "0"). Only empty and those two literal strings count
    // as a zero price here.
    if (userCard) {
      // The amount shown is the raw book-card price string from the order.
      String bookCardPrice = orderBean.getBookCardPrice();
      if (balancePayPriceText != null) balancePayPriceText.setText("-¥" + bookCardPrice);
      if (balancePayLayout != null) balancePayLayout.setVisibility(View.VISIBLE);
    } else {
      // When hidden, the amount is reset to "-¥0.00" so no earlier value is left behind.
      if (balancePayPriceText != null) balancePayPriceText.setText("-¥0.00");
      if (balancePayLayout != null) balancePayLayout.setVisibility(View.GONE);
    }
    //******************************************************************
    if (needPayPriceText != null) needPayPriceText.setText("¥" + orderBean.getNeedPayPrice());
    // The bottom total and item count are written only for unpaid orders. The item count adds each
    // commodity's num and treats text that does not parse as 0: nums "2", "x", "3" give "共5件".
    if (TextUtils.equals("waiting_pay", orderBean.getStatus())) {
      bottomNeedPayText.setText("¥" + orderBean.getNeedPayPrice());
      int num = 0;
      if (orderBean.getCommodityList() != null && !orderBean.getCommodityList().isEmpty()) {
        for (CommodityBean item : orderBean.getCommodityList()) {
          String nums = item.getNum();
          if (!TextUtils.isEmpty(nums)) {
            int num2 = 0;
            try {
              num2 = Integer.parseInt(nums);
            } catch (NumberFormatException e) {
              e.printStackTrace();
            }
            num += num2;
          }
        }
      }
      itemNumText.setText("共" + num + "件");
    }
  }

  @SuppressLint("SetTextI18n")
  public final void bindRefundInfo(OrderBean orderBean) {
    // Runs only inside the refund branch, after bindRefundStatus. An empty refund reason hides its
    // group instead of showing a blank row.
    if (refundAccountText != null) refundAccountText.setText("￥" + orderBean.getRefundPrice());
    //若个别情况下存在退款原因为空的情况，就隐藏掉退款原因分组
    if (!TextUtils.isEmpty(orderBean.getRefundReason())) {
      if (refundReasonText != null) refundReasonText.setText(orderBean.getRefundReason());
      if (refundReasonGroup != null) refundReasonGroup.setVisibility(View.VISIBLE);
    } else {
      if (refundReasonGroup != null) refundReasonGroup.setVisibility(View.GONE);
    }

    String refundStatus = orderBean.getRefundStatus();
    String orderStatus = orderBean.getStatus();
    String isAfterSale = orderBean.getIsAfterSale();
    String isPartRefund = orderBean.getIsPartRefund();

    //是否是请求退款
    boolean isRequestRefund = TextUtils.equals("1", refundStatus)
      || TextUtils.equals("6", refundStatus)
      || TextUtils.equals("7", refundStatus);


    //是否显示支付方式
    boolean pay
      = TextUtils.equals("pending", orderStatus)
      || TextUtils.equals("shipped", orderStatus)
      || TextUtils.equals("signed", orderStatus)
      || TextUtils.equals("completed", orderStatus);
    //显示支付方式
    if (!isRequestRefund && pay) {
      if (payChannelText != null) payChannelText.setText("支付方式：" + orderBean.getPayWay());
      if (payChannelLayout != null) payChannelLayout.setVisibility(View.VISIBLE);
    } else {
      if (payChannelLayout != null) payChannelLayout.setVisibility(View.GONE);
      if (payChannelText != null) payChannelText.setText("支付方式：");
    }
    //审核后的状态  标记售后
    if ((TextUtils.equals("1", refundStatus) || TextUtils.equals("2", refundStatus)
      || TextUtils.equals("refunded", orderStatus)) && !TextUtils.equals("1", isAfterSale)) {
      //状态栏右上角隐藏
      stateOptText.setVisibility(View.INVISIBLE);
    }
    //已退款
    boolean isRefunded = TextUtils.equals("refunded", orderStatus) || TextUtils.equals("returned", orderStatus);
    // The application time shows only for a "refunded" or "returned" order with no refund in
    // progress, refund status "2" or "3", and a non-empty date. Every other path hides it.
    if ((isRefunded) && !isRequestRefund) {
      if (TextUtils.equals("2", refundStatus) || TextUtils.equals("3", refundStatus)) {
        if (!TextUtils.isEmpty(orderBean.getRefundDate())) {
          if (refundTimeText != null) {
            refundTimeText.setText("申请时间：" + orderBean.getRefundDate());
            refundTimeText.setVisibility(View.VISIBLE);
          }
        } else {
          if (refundTimeText != null) refundTimeText.setVisibility(View.GONE);
        }
      } else {
        if (refundTimeText != null) refundTimeText.setVisibility(View.GONE);
      }
    } else {
      if (refundTimeText != null) refundTimeText.setVisibility(View.GONE);
    }
    //显示物流信息
    if (!isRequestRefund) {
      fillExpressSection(orderBean);
    } else {
      //退款中时，隐藏物流信息
      if (expressButton != null) expressButton.setVisibility(View.GONE);
      if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.GONE);
    }
    //显示下单时间
    if (orderTimeText != null) orderTimeText.setText("下单时间：" + orderBean.getCreatAt());
    // Order number and refund-completion time show for refund status "2" or order status
    // "refunded".
    if ((TextUtils.equals("2", refundStatus) || TextUtils.equals("refunded", orderStatus))) {
      if (orderNumText != null) orderNumText.setText(orderBean.getOrderNumber());
      if (refundSucTimeGroup != null) refundSucTimeGroup.setVisibility(View.VISIBLE);
    } else {
      if (refundSucTimeGroup != null) refundSucTimeGroup.setVisibility(View.GONE);
    }
  }

  @SuppressLint("SetTextI18n")
  public final void bindStatusView(OrderBean orderBean) {
    //取消退款按钮默认隐藏
    cancelRefundText.setVisibility(View.GONE);
    //收货地址跳转编辑按钮隐藏
    modifyAddressText.setVisibility(View.GONE);
    switch (orderBean.getStatus()) {
      case "waiting_pay": {
        // Each case copies the pay string, sets the colours for its status, and decides which of
        // the bottom-bar parts (amount group, confirm receipt, tip) stay visible.
        stateSubText.setText(orderBean.getPayStr());
        confirmButton.setText("去支付");
        //快递按钮隐藏
        if (expressButton != null) expressButton.setVisibility(View.GONE);
        //物流信息隐藏
        if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.GONE);
        if (payChannelLayout != null) payChannelLayout.setVisibility(View.GONE);
        if (paySelectLayout != null) paySelectLayout.setVisibility(View.VISIBLE);
        //蚂蚁信用付
        List<CreditBean> pcreditPayData = orderBean.getPcreditPayData();
        // Only the first credit entry is shown. With no entries the whole credit option is hidden.
        if (pcreditPayData != null && !pcreditPayData.isEmpty()) {
          CreditBean creditBean = pcreditPayData.get(0);
          if (creditPayNameText != null) creditPayNameText.setText(creditBean.getPriceTxt());
          if (creditPayRuleText != null) creditPayRuleText.setText(creditBean.getDesc());
          if (antCreditPayView != null) antCreditPayView.setVisibility(View.VISIBLE);
        } else {
          if (antCreditPayView != null) antCreditPayView.setVisibility(View.GONE);
        }
        // For unpaid orders the top-right action is cancel. onStatusButtonClick maps "waiting_pay"
        // to confirmation type 1.
        stateOptText.setText("取消订单");
        stateOptText.setVisibility(View.VISIBLE);
        //支付状态颜色
        if (stateText instanceof SkinnableTextView) {
          ((SkinnableTextView) stateText).setTextColorByRes(R.color.color_txt_505D66);
        }
        statusLayout.setBackgroundResource(R.color.color_refund_bg_new);
        bottomGroup.setVisibility(View.VISIBLE);
        postConfirmText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        break;
      }
      case "shipped": {
        stateSubText.setText(orderBean.getPayStr());
        // Shipped orders show express data and the paid method, hide the pay options and offer
        // confirm receipt in the bottom bar.
        fillExpressSection(orderBean);
        if (payChannelLayout != null) payChannelLayout.setVisibility(View.VISIBLE);
        if (payChannelText != null) payChannelText.setText("支付方式：" + orderBean.getPayWay());
        if (paySelectLayout != null) paySelectLayout.setVisibility(View.GONE);
        //支付状态颜色
        if (stateText instanceof SkinnableTextView) {
          ((SkinnableTextView) stateText).setTextColorByRes(R.color.color_txt_B39B59);
        }
        statusLayout.setBackgroundResource(R.color.color_bg_F2EEE8);
        //状态栏右上角显示 申请售后
        if (TextUtils.equals("1", orderBean.getIsAfterSale())) {
          stateOptText.setText("申请售后");
          stateOptText.setVisibility(View.VISIBLE);
        } else {
          stateOptText.setVisibility(View.INVISIBLE);
        }
        bottomGroup.setVisibility(View.INVISIBLE);
        postConfirmText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        break;
      }
      case "pending": {
        stateSubText.setText(orderBean.getPayStr());
        //快递按钮隐藏
        if (expressButton != null) expressButton.setVisibility(View.GONE);
        //物流信息隐藏
        if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.GONE);
        //显示支付方式
        if (payChannelLayout != null) payChannelLayout.setVisibility(View.VISIBLE);
        if (payChannelText != null) payChannelText.setText("支付方式：" + orderBean.getPayWay());

        if (paySelectLayout != null) paySelectLayout.setVisibility(View.GONE);
        //支付状态颜色
        if (stateText instanceof SkinnableTextView) {
          ((SkinnableTextView) stateText).setTextColorByRes(R.color.color_txt_B39B59);
        }
        statusLayout.setBackgroundResource(R.color.color_bg_F2EEE8);
        //状态栏右上角显示 申请售后
        if (TextUtils.equals("1", orderBean.getIsAfterSale())) {
          stateOptText.setText("申请售后");
          stateOptText.setVisibility(View.VISIBLE);
        } else {
          stateOptText.setVisibility(View.INVISIBLE);
        }
        bottomGroup.setVisibility(View.INVISIBLE);
        postConfirmText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        //可以进行收货地址修改
        String isUpdateAddress = orderBean.getIsUpdateAddress();
        // Address editing is offered only for pending orders whose isUpdateAddress flag is "1".
        modifyAddressText.setVisibility(TextUtils.equals("1", isUpdateAddress) ? View.VISIBLE : View.GONE);
        break;
      }
      case "signed": {
        stateSubText.setText(orderBean.getPayStr());
        //显示物流信息
        fillExpressSection(orderBean);
        //显示支付方式
        if (payChannelLayout != null) payChannelLayout.setVisibility(View.VISIBLE);
        if (payChannelText != null) payChannelText.setText("支付方式：" + orderBean.getPayWay());
        if (paySelectLayout != null) paySelectLayout.setVisibility(View.GONE);
        //写死状态
        if (stateText instanceof SkinnableTextView) {
          ((SkinnableTextView) stateText).setTextColorByRes(R.color.color_txt_B39B59);
        }

        stateSubText.setVisibility(View.VISIBLE);
        statusLayout.setBackgroundResource(R.color.color_bg_F2EEE8);
        //状态栏右上角显示 申请售后
        if (TextUtils.equals("1", orderBean.getIsAfterSale())) {
          stateOptText.setText("申请售后");
          stateOptText.setVisibility(View.VISIBLE);
        } else {
          stateOptText.setVisibility(View.INVISIBLE);

          if (TextUtils.equals("1", orderBean.getRefundStatus())
            || TextUtils.equals("3", orderBean.getRefundStatus())
          ) {
            Log.v("aptx", "");
          } else {
            stateOptText.setVisibility(View.INVISIBLE);
          }
        }
        bottomGroup.setVisibility(View.INVISIBLE);
        postConfirmText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        break;
      }
      case "completed": {
        stateSubText.setText(orderBean.getPayStr());
        //显示物流信息
        fillExpressSection(orderBean);
        //显示支付方式
        if (payChannelLayout != null) payChannelLayout.setVisibility(View.VISIBLE);
        if (payChannelText != null) payChannelText.setText("支付方式：" + orderBean.getPayWay());
        if (paySelectLayout != null) paySelectLayout.setVisibility(View.GONE);
        //写死状态
        if (stateText instanceof SkinnableTextView) {
          ((SkinnableTextView) stateText).setTextColorByRes(R.color.color_txt_505D66);
        }
        statusLayout.setBackgroundResource(R.color.color_refund_bg_new);
        stateSubText.setVisibility(View.VISIBLE);
        //状态栏右上角显示 申请售后
        if (TextUtils.equals("1", orderBean.getIsAfterSale())) {
          stateOptText.setText("申请售后");
          stateOptText.setVisibility(View.VISIBLE);
        } else {
          stateOptText.setVisibility(View.INVISIBLE);
          //已经申请退款，退款结束
          if (TextUtils.equals("1", orderBean.getRefundStatus())
            || TextUtils.equals("3", orderBean.getRefundStatus())
          ) {
            Log.v("aptx", "");
          } else {
            stateOptText.setVisibility(View.INVISIBLE);
          }
        }
        bottomGroup.setVisibility(View.INVISIBLE);
        postConfirmText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        break;
      }
      case "cancelled": {
        stateSubText.setText(orderBean.getPayStr());
        //快递按钮隐藏
        if (expressButton != null) expressButton.setVisibility(View.GONE);
        //物流信息隐藏
        if (expressPartsLayout != null) expressPartsLayout.setVisibility(View.GONE);
        if (payChannelLayout != null) payChannelLayout.setVisibility(View.GONE);
        if (paySelectLayout != null) paySelectLayout.setVisibility(View.GONE);
        //支付状态颜色
        if (stateText instanceof SkinnableTextView) {
          ((SkinnableTextView) stateText).setTextColorByRes(R.color.color_txt_505D66);
        }
        statusLayout.setBackgroundResource(R.color.color_refund_bg_new);
        // Cancelled orders offer delete. onStatusButtonClick maps "cancelled" to confirmation type
        // 2.
        stateOptText.setText("删除订单");
        stateOptText.setVisibility(View.VISIBLE);
        bottomGroup.setVisibility(View.INVISIBLE);
        postConfirmText.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        break;
      }
      default: {
        break;
      }
    }
  }

  @SuppressLint("SetTextI18n")
  public final void bindRefundStatus(OrderBean orderBean) {
    // Resets the status area to the refund colours and clears the sub text before the
    // refund-specific parts are chosen.
    if (orderBean == null) return;
    stateSubText.setText("");
    if (stateText instanceof SkinnableTextView) {
      ((SkinnableTextView) stateText).setTextColorByRes(R.color.color_txt_505D66);
    }
    statusLayout.setBackgroundResource(R.color.color_refund_bg_new);
    //当前状态填充
    if (TextUtils.equals("2", orderBean.getRefundStatus())) {
      if (!TextUtils.isEmpty(orderBean.getPayStr())) {
        stateRefundText.setText(orderBean.getPayStr());
        stateRefundText.setVisibility(View.VISIBLE);
      } else {
        stateRefundText.setVisibility(View.GONE);
      }
    } else {
      stateRefundText.setVisibility(View.GONE);
    }
    //退货地址填写提示
    if (TextUtils.equals("1", orderBean.getRefundStatus())
      || TextUtils.equals("5", orderBean.getRefundStatus())
      || TextUtils.equals("6", orderBean.getRefundStatus())) {
      //退货退款待寄回时，需要额外显示收货地址信息
      if (!TextUtils.equals("6", orderBean.getRefundStatus())) {
        fillRefundInfoLayout.setVisibility(View.GONE);
      } else {
        RefundDataBean refundData = orderBean.getRefundData();
        if (refundData == null) {
          fillRefundInfoLayout.setVisibility(View.GONE);
        } else {
          fillRefundInfoLayout.setVisibility(View.VISIBLE);
          String address = refundData.getAddress();
          refundAddress = address;
          String refundUser = refundData.getExpressUser();
          String refundPhone = refundData.getExpressPhone();
          //退货地址
          refundAddressText.setText(address);
          //收件人
          refundReceiveText.setText(refundUser);
          //收件人联系方式
          refundReceivePhoneText.setText(refundPhone);
          refundFillGroup.setVisibility(View.VISIBLE);
          refundWaitingGroup.setVisibility(View.GONE);
        }
      }
      //若标志位未启用则不显示
      if (TextUtils.equals("0", orderBean.getIsCancelRefund())) {
        cancelRefundText.setVisibility(View.GONE);
      } else {
        cancelRefundText.setVisibility(View.VISIBLE);
      }
      //退货退款信息 撤销
      if (TextUtils.equals("5", orderBean.getRefundStatus())
        || TextUtils.equals("6", orderBean.getRefundStatus())) {
        cancelRefundText.setText("撤销 退货退款 申请");
      } else {
        cancelRefundText.setText("撤销 退款 申请");
      }
    } else if (TextUtils.equals("7", orderBean.getRefundStatus())) {
      // State "7" shows the submitted tracking number and carrier instead of the address form, and
      // offers no withdraw.
      cancelRefundText.setVisibility(View.GONE);
      RefundDataBean refundData = orderBean.getRefundData();
      if (refundData == null) {
        fillRefundInfoLayout.setVisibility(View.GONE);
      } else {
        refundNoText.setText(refundData.getExpressSn());
        refundExpressText.setText(refundData.getExpressPlatform());
        refundFillGroup.setVisibility(View.GONE);
        refundWaitingGroup.setVisibility(View.VISIBLE);
        fillRefundInfoLayout.setVisibility(View.VISIBLE);
      }
    } else {
      fillRefundInfoLayout.setVisibility(View.GONE);
      cancelRefundText.setVisibility(View.GONE);
    }
  }

  @Override
  public void initClick() {
    // Binds every listener on the activity layout and the two RxBus channels. Both disposables are
    // passed to addDisposable.
    super.initClick();
    //返回按钮监听
    backButton.setOnClickListener(v -> {
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      finish();
    });
    // The redeem URL is opened only while the activity is alive and the URL is non-empty.
    exchangeCodeText.setOnClickListener((view) -> {
      if (ClickDebouncer.isFastClick()) {
        return;
      }
      if (orderBean == null) return;
      String redeemUrl = orderBean.getRedeemUrl();
      if (isFinishing()) return;
      if (isDestroyed()) return;
      if (TextUtils.isEmpty(redeemUrl)) return;
      WebViewHelper.openNativeUrl(this, redeemUrl);
    });
    //收到申请退款的信号 - 刷新数据
    Disposable refundSubscription = com.elrelor.android.newFramework.event.RxBus.getInstance()
      .toObservable(9, String.class)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(refundSubscriber -> handleRefundApplyResult(refundSubscriber));
    //收到删除信号
    addDisposable(com.elrelor.android.newFramework.event.RxBus.getInstance()
      .toObservable(8, String.class)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(deleteSubscriber -> handleDeleteResult(deleteSubscriber)));
    addDisposable(refundSubscription);
    // Retry from the error view calls reloadOrder.
    stateLayout.setOnReloadingListener(this::reloadOrder);
    //确认支付
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // All three check boxes exist only after the pay layout has been inflated. Until then the
        // tap does nothing, and it toasts when none is checked.
        if (ClickDebouncer.isFastClick()) {
          return;
        }
        if (alipayCheckBox == null || wechatPayCheckBox == null || antCreditPayCheckBox == null) return;
        if (!alipayCheckBox.isChecked() && !wechatPayCheckBox.isChecked() && !antCreditPayCheckBox.isChecked()) {
          ToastUtil.showToast("请选择支付方式");
          return;
        }
        //支付方式 3 支付宝 2 微信 10 蚂蚁金服信用付
        String pa = alipayCheckBox.isChecked() ? "3" :
          (wechatPayCheckBox.isChecked() ? "2" : (antCreditPayCheckBox.isChecked() ? "10" : ""));
        // The code order gives alipay "3" precedence over wechat "2" over credit "10". The select
        // methods keep a single box checked, so normally only one applies.
        PayController.getInstance(PhysicalOrderDetailActivity.this)
          .payOnlyOrder(
            new PayfeeParams().setOrderSn(orderSn).setPayType(pa),
            new PayResultHandler(PhysicalOrderDetailActivity.this) {
              // The no-argument callbacks only post the cart-change event before calling the base
              // handler.
              @Override public void onPaySuccess() {
                // 通知其他页面
                RxBus.getDefault().send("change", "event_shoppcart_change");
                super.onPaySuccess();
              }

              @Override public void onPayFail() {
                // 通知其他页面
                RxBus.getDefault().send("change", "event_shoppcart_change");
                super.onPayFail();
              }

              @Override public void onPayCancel() {
                // 通知其他页面
                RxBus.getDefault().send("change", "event_shoppcart_change");
                super.onPayCancel();
              }

              // The string-argument cancel and fail callbacks refetch the order so the status
              // shown matches the server.
              @Override public void onPayCancel(String s) {
                super.onPayCancel(s);
                mPresenter.requestExpressTrack(orderSn);
              }

              @Override
              public void onPayFail(String msg) {
                super.onPayFail(msg);
                //刷新数据
                mPresenter.requestExpressTrack(orderSn);
              }

              @Override
              public void onPaySuccess(String msg, PayEntity payEntity) {
                // Records the finished payment with the user record id and the payment's order
                // number, subject and amount, then refetches the order.
                super.onPaySuccess(msg, payEntity);
                EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(),
                  payEntity.getOrderNumber(), payEntity.getOrderSubject(), payEntity.getNeedPayPrice());
                //刷新数据
                mPresenter.requestExpressTrack(orderSn);
              }
            }
          );
      }
    });
    //点击售后 反馈链接跳转
    postSaleLayout.setOnClickListener(this::openFeedbackUrl);
    //状态栏右上角按钮点击
    stateOptText.setOnClickListener(this::onStatusButtonClick);
    //撤销退款申请
    cancelRefundText.setOnClickListener(this::onCancelRefundClick);
    //点击确认收货
    postConfirmText.setOnClickListener(this::onConfirmReceiptClick);
    //退款信息复制
    refundCopyText.setOnClickListener(this::copyAddressInfo);
    //收货地址编辑
    modifyAddressText.setOnClickListener(this::openEditAddress);
    //填写物流信息
    fillExpressNoText.setOnClickListener(this::onFillExpressClick);
  }

  /**
   * Asks the presenter for a refresh. The express-company dialog itself opens from
   * showExpressCompanies, and only for a non-empty list.
   */
  private void onFillExpressClick(View view) {
    mPresenter.requestExpressRefresh();
  }
  @Override
  @SuppressLint("SetTextI18n")
  public void showExpressUpdate(OrderBean orderBean) {
    // The field is assigned before the null check, so a null response clears the cached order and
    // leaves the loading or content state as it was.
    this.orderBean = orderBean;
    if (orderBean == null) return;
    commodityAdapter.setCommodities(orderBean.getCommodityList());
    stateText.setText(orderBean.getPayStatus());
    if (orderBean.getAddressBean() == null) {
      addressButton.setVisibility(View.GONE);
      colorImage.setVisibility(View.GONE);
    } else {
      // The address is bound whenever it exists. It is then hidden for orders with needPost "0" or
      // in a refund flow (refund "1", "2", "5", "6", "7" or status "refunded"), and colorImage
      // follows the address button.
      bindAddress(orderBean.getAddressBean());
      String refundStatus = this.orderBean.getRefundStatus();
      String orderStatus = this.orderBean.getStatus();
      //无需邮寄或处于退款流程时不显示地址
      if (TextUtils.equals("0", orderBean.getNeedPost()) || TextUtils.equals("1", refundStatus)
        || TextUtils.equals("2", refundStatus)
        || TextUtils.equals("refunded", orderStatus)
        || TextUtils.equals("5", orderBean.getRefundStatus())
        || TextUtils.equals("6", orderBean.getRefundStatus())
        || TextUtils.equals("7", orderBean.getRefundStatus())
      ) {
        addressButton.setVisibility(View.GONE);
        colorImage.setVisibility(View.GONE);
      } else {
        addressButton.setVisibility(View.VISIBLE);
        colorImage.setVisibility(View.VISIBLE);
      }
    }
    //展开收起
    if (this.orderBean != null) {
      // Three or fewer commodities need no expand bar. More start collapsed with showPreview,
      // which is the state toggleExpand expects.
      if (this.orderBean.getCommodityList().size() <= 3) {
        expandLayout.setVisibility(View.GONE);
        expandLayout.setOnClickListener(null);
      } else {
        expandLayout.setVisibility(View.VISIBLE);
        //展开收起
        commodityAdapter.showPreview();
        expandText.setText("展开全部");
        arrowImage.setScaleY(1);
        expandLayout.setOnClickListener(this::toggleExpand);
      }
    }
    //有反馈链接时显示售后按钮
    if (this.orderBean != null && !TextUtils.isEmpty(this.orderBean.getFeedbackUrl())) {
      postSaleLayout.setVisibility(View.VISIBLE);
    } else {
      postSaleLayout.setVisibility(View.GONE);
    }
    //********************
    //跳转兑换码
    String redeemTitle = this.orderBean.getRedeemTitle();
    if (!TextUtils.isEmpty(redeemTitle)) {
      exchangeCodeText.setText(redeemTitle);
      exchangeCodeText.setVisibility(View.VISIBLE);
    } else {
      exchangeCodeText.setVisibility(View.GONE);
      exchangeCodeText.setText("");
    }
    //********************
    //更新退款过程或者支付过程的状态信息
    updateRefundOrPayInfo(orderBean);
    stateLayout.showContent();
  }

  @Override
  public void showExpressOrder(OrderBean orderBean) {

  }

  @Override
  public void showExpressCompanies(List<ExpressCompany> expressCompanies) {
    // A null or empty list is ignored, so no empty company dialog opens.
    if (expressCompanies == null || expressCompanies.isEmpty()) return;
    showExpressDialog(expressCompanies);
  }

  @Override
  public void showExpressSuccess() {
  }

  @Override
  public void showExpressLoading() {

  }

  @Override
  public void showExpressEmpty() {

  }

  @Override
  public void complete() {

  }

  @Override
  public void requestExpressRefresh() {
    // Posts "success" on channel 8. handleDeleteResult answers it with a refetch.
    com.elrelor.android.newFramework.event.RxBus.getInstance().post(8, "success");
  }

  @Override
  public void showError() {
    stateLayout.showError();
  }

  @Override
  public void showExpressRetry() {
    // The toast call is wrapped because showToast is called from methods that declare Exception. A
    // failure is printed and the refetch still runs.
    try {
      showToast(this, "上传成功", 800L);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mPresenter.requestExpressTrack(orderSn);
  }

  @Override
  public String getLinkUrl() {
    // Deep link for this page, built from orderSn.
    return "bramevio://order?order_sn=" + orderSn;
  }

  @Override
  public void onDestroy() {
    // Both dialogs are dismissed and dropped, and the order-update subscription is ended, before
    // the base class tears down.
    if(webContentDialog != null) {
      webContentDialog.dismiss();
    }
    webContentDialog = null;
    if(actionDialog != null) {
      actionDialog.dismissDialog();
    }
    actionDialog = null;
    if (orderUpdateSubscription != null && !orderUpdateSubscription.isUnsubscribed()) {
      orderUpdateSubscription.unsubscribe();
    }
    orderUpdateSubscription = null;
    super.onDestroy();
  }

  @Override
  public ExpressContract.ExpressPresenter bindPresenter() {
    // The view contract is backed by OrderPresenter.
    return new OrderPresenter();
  }

  //======================================================================================独立初始数据

  public final boolean isSameAmount(String left, String right) {
    // Compares amounts by value, so "1.0" and "1.00" match, and empty counts as "0", so "" matches
    // "0.00". If either side does not parse, the raw strings are compared.
    try {
      BigDecimal l = new BigDecimal(zeroIfEmpty(left));
      BigDecimal r = new BigDecimal(zeroIfEmpty(right));
      return l.compareTo(r) == 0;
    } catch (Exception e) {
      return TextUtils.equals(left, right);
    }
  }

  /**
   * The dialog is created once and reused. An open one is closed before new content is set. With
   * no order loaded nothing is shown, though any open dialog has already been closed.
   */
  public final void showActionDialog(int type) {
    if (isDestroyed()) return;
    if (actionDialog == null) {
      actionDialog = new ReusableDialog(this, 0, false);
    }
    try {
      if (actionDialog.isDialogShowing()) {
        actionDialog.dismissDialog();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (orderBean == null) return;
    View actionDialogView = createActionDialogView(this, actionDialog, type);
    actionDialog.setContentView(actionDialogView);
    actionDialog.setCancelableOnTouchOutside(true);
    actionDialog.showDialog();
  }

  /**
   * The companies are copied into the shared list before the view is built, so the spinner adapter
   * sees them. If getReusDialog returns null nothing is shown.
   */
  public final void showExpressDialog(List<ExpressCompany> items) {
    if (isDestroyed()) return;
    if (items == null || items.isEmpty()) return;
    if (expressCompanies == null) expressCompanies = new ArrayList<>();
    expressCompanies.clear();
    expressCompanies.addAll(items);
    ReusableDialog refundDialog = getReusDialog();
    if (refundDialog == null) return;
    refundDialog.setWrapContentGravity(Gravity.CENTER);
    View refundFillView = createRefundFillView(this, refundDialog);
    refundDialog.setContentView(refundFillView);
    refundDialog.setCancelableOnTouchOutside(true);
    refundDialog.showDialog();
  }

  /**
   * 普通弹窗
   */
  public final View createActionDialogView(Activity context,
                                           ReusableDialog dialog,
                                           int type) {
    // Types 1 to 4 set title and button texts. Any other type keeps the layout's default texts,
    // and confirm then only closes the dialog in confirmDialogAction.
    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_double_btn_right_sure, null);
    TextView titleView = inflate.findViewById(R.id.tv_title);
    TextView sureView = inflate.findViewById(R.id.tv_sure);
    TextView cancelView = inflate.findViewById(R.id.tv_cancel);
    View cancelDialogView = inflate.findViewById(R.id.iv_close);
    View rootView = inflate.findViewById(R.id.view_root);
    switch (type) {
      case 1:
        //取消订单
        titleView.setText("取消后无法恢复，确认取消订单吗？");
        sureView.setText("确认取消");
        cancelView.setText("暂不取消");
        break;
      case 2:
        //删除订单
        titleView.setText("删除后无法恢复，确认删除该订单吗？");
        sureView.setText("确认删除");
        cancelView.setText("取消");
        break;
      case 3:
        //取消退款申请
        titleView.setText("确认撤销退款申请吗？");
        sureView.setText("确认撤销");
        cancelView.setText("取消");
        break;
      case 4:
        //确认收货
        titleView.setText("确认商品已被签收？");
        sureView.setText("确认收货");
        cancelView.setText("还没有");
        break;
    }
    sureView.setOnClickListener((v) -> confirmDialogAction(type, dialog, v));
    cancelView.setOnClickListener((v) -> dismissDialogByCancel(dialog, v));
    cancelDialogView.setOnClickListener((v) -> dismissDialogByClose(dialog, v));
    rootView.setOnClickListener((v) -> dismissDialogByRoot(dialog, v));
    return inflate;
  }

  /**
   * 退款信息填写对话框
   */
  public final View createRefundFillView(BaseActivity context,
                                         ReusableDialog dialog) {
    View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_order_detail_refund_fill, null);
    //点击空白处
    View rootView = inflate.findViewById(R.id.view_root);
    //物流信息填写提交
    EditText specialStringView = inflate.findViewById(R.id.et_no);
    TextView refundCommitView = inflate.findViewById(R.id.tv_post_express_info);
    Spinner expressSpinner = inflate.findViewById(R.id.spinner);
    //关闭按钮
    ImageView cancelDialogView = inflate.findViewById(R.id.iv_close);
    // Submit starts disabled. Both the text watcher and the selection listener enable it only when
    // the tracking text and spinnerCompanyName are both non-empty.
    refundCommitView.setEnabled(false);
    specialStringView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s,
                                    int start,
                                    int count,
                                    int after) {

      }

      @Override
      public void onTextChanged(CharSequence s,
                                int start,
                                int before,
                                int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (refundCommitView == null) return;
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(spinnerCompanyName)) {
          refundCommitView.setEnabled(true);
        } else {
          refundCommitView.setEnabled(false);
        }
      }
    });
    // The adapter renders each company's name in a custom row. Only the dropdown rows are
    // recoloured here; the closed spinner's label colour is set by onItemSelected.
    ArrayAdapter<ExpressCompany> expressCompanyArrayAdapter = new ArrayAdapter<ExpressCompany>(this, android.R.layout.simple_spinner_dropdown_item, expressCompanies) {
      @NotNull
      @Override
      public View getDropDownView(int position,
                                  View convertView,
                                  @NotNull ViewGroup parent) {
        if (convertView == null) {
          convertView = LayoutInflater.from(PhysicalOrderDetailActivity.this).inflate(R.layout.spinner_item_fill_express, parent, false);
        }
        // With no companies the recycled or new row is returned unfilled.
        if (expressCompanies == null || expressCompanies.isEmpty()) return convertView;
        ExpressCompany expressCompany = expressCompanies.get(position);
        TextView companyNameText = convertView.findViewById(R.id.tv_express_company);
        if (expressCompany != null) {
          companyNameText.setText(expressCompany.getName());
          if (companyNameText instanceof SkinnableTextView) {
            ((SkinnableTextView) companyNameText).setTextColorByRes(R.color.color_txt_28354A);
          }
        }
        return convertView;
      }

      @NotNull
      @Override
      public View getView(int position,
                          View convertView,
                          @NotNull ViewGroup parent) {
        if (convertView == null) {
          convertView = LayoutInflater.from(PhysicalOrderDetailActivity.this).inflate(R.layout.spinner_item_fill_express, parent, false);
        }
        if (expressCompanies == null || expressCompanies.isEmpty()) return convertView;
        ExpressCompany expressCompany = expressCompanies.get(position);
        TextView companyNameText = convertView.findViewById(R.id.tv_express_company);
        if (expressCompany != null) {
          companyNameText.setText(expressCompany.getName());
        }
        return convertView;
      }
    };
    expressSpinner.setAdapter(expressCompanyArrayAdapter);
    //设置下拉框的宽度
    expressSpinner.setDropDownWidth(ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(82 + 42));
    expressSpinner.setDropDownVerticalOffset(ScreenUtils2.dpToPxInt(40));
    expressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent,
                                 View view,
                                 int position,
                                 long id) {

        // The first callback, while confirmedCompanyName is empty, shows the placeholder instead
        // of the item and selects nothing. Later picks take effect. Example with [A, B]: opening
        // shows the placeholder, with confirmed set to the placeholder and spinner still "";
        // picking B sets both names to B.
        if (expressCompanies == null || expressCompanies.isEmpty()) return;
        if (view == null) return;
        TextView titleTextView = ((LinearLayout) view).findViewById(R.id.tv_express_company);
        //填充初始文字
        if (TextUtils.isEmpty(confirmedCompanyName)) {
          titleTextView.setText(SELECT_EXPRESS_PROMPT);
          confirmedCompanyName = SELECT_EXPRESS_PROMPT;
          if (titleTextView instanceof SkinnableTextView) {
            ((SkinnableTextView) titleTextView).setTextColorByRes(R.color.color_txt_post_add_select);
          }
          return;
        } else {
          if (titleTextView instanceof SkinnableTextView) {
            ((SkinnableTextView) titleTextView).setTextColorByRes(R.color.color_txt_28354A);
          }
        }
        ExpressCompany expressCompany = expressCompanies.get(position);
        if (expressCompany == null) return;
        // Entries without a code cannot be chosen, and the previous names stay.
        if (TextUtils.isEmpty(expressCompany.getCode())) return;
        spinnerCompanyName = expressCompany.getName();
        //赋值为已确认公司
        confirmedCompanyName = spinnerCompanyName;
        if (refundCommitView != null && specialStringView != null) {
          if (!TextUtils.isEmpty(specialStringView.getText())
            && !TextUtils.isEmpty(spinnerCompanyName)) {
            refundCommitView.setEnabled(true);
          } else {
            refundCommitView.setEnabled(false);
          }
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });
    // Submit, close and background taps map to submitExpressInfo, resetSelectionAndDismiss and
    // resetExpressSelection. Only the first two can close the dialog.
    refundCommitView.setOnClickListener((v) -> submitExpressInfo(specialStringView, dialog, v));
    cancelDialogView.setOnClickListener((v) -> resetSelectionAndDismiss(dialog, v));
    rootView.setOnClickListener((v) -> resetExpressSelection(v));
    return inflate;
  }

  /**
   * 地址展示
   */
  @SuppressLint("SetTextI18n")
  public final void bindAddress(AddressBean addressBean) {
    // The location line is province, a space, then city, district and street run together: "P",
    // "C", "D", "Addr" give "P CDAddr". A null address hides only the location line, not the name
    // and phone.
    if (addressBean != null) {
      addressLocalText.setVisibility(View.VISIBLE);
      addressNameText.setText(addressBean.getRealName());
      addressPhoneText.setText(addressBean.getPhone());
      addressLocalText.setText(addressBean.getProvince() + " "
        + addressBean.getCity() + addressBean.getDistrict() + addressBean.getAddress());
    } else {
      addressLocalText.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Called for every new pay layout, because updateRefundOrPayInfo inflates fresh views that have
   * no listeners.
   */
  public final void bindPayOptionClicks() {
    //添加微信支付选择
    if (wechatPayLayout != null) {
      wechatPayLayout.setOnClickListener((v) -> selectWechatPay(v));
    }
    if (alipayLayout != null) {
      alipayLayout.setOnClickListener((v) -> selectAlipay(v));
    }
    //添加蚂蚁信用付选择
    if (antCreditPayView != null) {
      antCreditPayView.setOnClickListener((v) -> selectAntCreditPay(v));
    }
    if (orderSnLayout != null) {
      orderSnLayout.setOnClickListener((v) -> copyOrderSn(v));
    }
  }

  /**
   * Lets isSameAmount parse a missing amount as zero.
   */
  public final String zeroIfEmpty(String value) {
    return TextUtils.isEmpty(value) ? "0" : value;
  }

  public final boolean isPositiveAmount(String value) {
    try {
      // Only a parseable value above zero counts: "0.00" and "abc" give false, "1.5" gives true,
      // and any parse error also gives false.
      return !TextUtils.isEmpty(value) && new java.math.BigDecimal(value).compareTo(java.math.BigDecimal.ZERO) > 0;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Reload action of the state layout's error view. It refetches the same orderSn.
   */
  private void reloadOrder() {
    //重新获取订单数据
    mPresenter.requestExpressTrack(orderSn);
  }

}
