/*
 * Copies a server-issued prepay order into a WeChat PayReq and sends it through the shared IWXAPI
 * in PushSdkManager. Failures found before sending are reported through onPayFail.
 */
package app.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.galvafen.paysdk.wechat.WXPayDTO;
import payment.PayCallback;
import sdk.PushSdkManager;

/**
 * 微信支付：把服务端下发的预支付单交给微信 SDK。微信不可用或请求未发出时回调失败
 */
public final class WechatPayment {

    private WechatPayment() {
    }

    public static void pay(Activity activity, PayCallback callback, WXPayDTO order) {
        IWXAPI api = PushSdkManager.wxApi;
        // Missing input, a missing api, or WeChat not installed all end in one onPayFail with no
        // request sent.
        if (activity == null || order == null || api == null || !api.isWXAppInstalled()) {
            if (callback != null) callback.onPayFail();
            return;
        }
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        // A true result only means the request was handed to WeChat. Success is never reported
        // here, so the final outcome reaches the app through the WeChat SDK's own response path.
        if (!api.sendReq(req) && callback != null) {
            callback.onPayFail();
        }
    }
}
