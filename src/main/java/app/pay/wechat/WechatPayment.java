package app.pay.wechat;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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

    private static String field(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static void pay(Activity activity, PayCallback callback, WXPayDTO order) {
        IWXAPI api = PushSdkManager.wxApi;
        if (activity == null || order == null || api == null || !api.isWXAppInstalled()) {
            if (callback != null) callback.onPayFail();
            return;
        }
        JsonObject json = new Gson().toJsonTree(order).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = field(json, "appid");
        req.partnerId = field(json, "partnerid");
        req.prepayId = field(json, "prepayid");
        req.packageValue = field(json, "package");
        req.nonceStr = field(json, "noncestr");
        req.timeStamp = field(json, "timestamp");
        req.sign = field(json, "sign");
        if (!api.sendReq(req) && callback != null) {
            callback.onPayFail();
        }
    }
}
