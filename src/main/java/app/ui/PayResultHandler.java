/*
 * Reacts to payment outcomes reported through PayCallback. Each outcome may dismiss the pay-way
 * dialog, then shows a toast or confirms the order, calls an empty overridable hook with the order
 * number, and clears the order fields. Callers configure the handler through the chained setters.
 * setOrderNo has to run before a successful payment, or the confirmation is never posted.
 */
package app.ui;

import app.common.ResourceUtils;
import app.config.AppConfig;
import app.router2.PayController;
import app.util.EventTracker;
import app.util.TimedValueCache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;

import io.galvafen.utils.common.ToastHelper;

import payment.PayCallback;

public class PayResultHandler implements PayCallback {

    private String isSubscribeAction = "";
    private String orderNo; //订单号
    private ChoosePayWayDialog payWayDialog;
    private String contentId;

    private String orderId;

    private PayEntity payEntity;

    /**
     * Neither constructor keeps the context argument.
     */
    public PayResultHandler(Context context) {

    }

    public PayResultHandler(ChoosePayWayDialog payWayDialog, Context context) {
        this.payWayDialog = payWayDialog;
    }

    @Override
    public void onPayCancel() {
        if (payWayDialog != null) {
            // A failed dismissal is printed and swallowed, so the toast and the hook still run.
            try {
                payWayDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastHelper.showMessage(AppContext.getInstance(), ResourceUtils.getString(R.string.hint_pay_cancel));
        onPayCancel(orderNo);
        orderNo = "";
        orderId = "";
    }

    @Override
    public void onPayFail() {
        if (payWayDialog != null && payWayDialog.isShowing() && payWayDialog.getWindow() != null) {
            Context context = payWayDialog.getContext();
            // The dialog is dismissed only when it is showing with a window and its context is
            // neither null nor a destroyed activity; otherwise dismissal is skipped without
            // notice.
            if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {

            } else {
                try {
                    payWayDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        ToastHelper.showMessage(AppContext.getInstance(), ResourceUtils.getString(R.string.hint_pay_fail));
        // The hook receives the order number before the field is cleared below.
        onPayFail(orderNo);
        orderNo = "";
        orderId = "";
    }

    @Override
    public void onPaySuccess() {
        // The cache is cleared first, before any early return, on every success.
        TimedValueCache.clear();
        if (payWayDialog != null) {
            try {
                payWayDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (AppConfig.payfeeEntity != null) {
            EventTracker.getInstance().trackAddSub(AppConfig.payfeeEntity.getContentId(), AppConfig.payfeeEntity.getAlbumId(),"Pay");
        }
        // With no order id the method returns before confirming, calling the success hook or
        // clearing orderNo, so the old values remain until the next outcome.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // Sends all four stored values. The content and subscribe setters must have filled their
        // fields, or their defaults are sent.
        PayController.postConfirm(orderNo, orderId, isSubscribeAction, contentId);
        onPaySuccess(orderNo, payEntity);
        orderNo = "";
        orderId = "";
    }

    /**
     * The msg argument is stored as the order id, which onPaySuccess requires to be non-empty.
     */
    public PayResultHandler setOrderNo(String orderNo, String msg, PayEntity payEntity) {
        this.orderNo = orderNo;
        this.orderId = msg;
        this.payEntity = payEntity;
        return this;
    }

    /**
     * Empty hooks for subclasses to override; each receives the order number just before it is
     * cleared.
     */
    public void onPayCancel(String orderNo) {
    }

    public void onPayFail(String orderNo) {
    }


    public void onPaySuccess(String orderNo, PayEntity payEntity) {
    }

    public PayResultHandler setPayWayDialog(ChoosePayWayDialog payWayDialog) {
        this.payWayDialog = payWayDialog;
        return this;
    }

    public String getContentId() {
        return contentId;
    }

    public PayResultHandler setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public String getIsSubscribeAction() {
        return isSubscribeAction;
    }

    public PayResultHandler setIsiSubscribeAction(String isSubscribeAction) {
        this.isSubscribeAction = isSubscribeAction;
        return this;
    }
}
