package app.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import sdk.PushSdkManager;
import sdk.ShareCallback;
import vb.WechatCallbackStore;

/**
 * Asks WeChat to sign the user in. WechatEntryActivity receives the answer, keeps its code and
 * reports to the callback.
 */
public class WechatAuthHelper {

    public static final String SCOPE = "snsapi_userinfo";
    public static final String STATE = "wechat_sdk_auth";

    /**
     * Fails at once when the WeChat handle is not made yet, WeChat is not installed or refuses the
     * request.
     */
    public static void authorize(Context context, ShareCallback callback) {
        IWXAPI api = PushSdkManager.wxApi;
        if (api == null || !api.isWXAppInstalled()) {
            callback.onFailure();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        WechatCallbackStore.setCallback(callback);
        if (api.sendReq(req)) {
            callback.onStart();
        } else {
            WechatCallbackStore.setCallback(null);
            callback.onFailure();
        }
    }
}
