/*
 * Receives WeChat SDK responses for login and sharing: onCreate hands the intent to
 * PushSdkManager.wxApi, which calls onResp. onResp picks the callback by response type and posts
 * the error-code mapping in onHandlerCallBack to the UI thread. It then clears the store it read
 * from and finishes the activity. An authorization response also saves its code in the static
 * field read by getCode.
 */
package com.cyrimex.api.share.tencent.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.galvafen.utils.util.Tasks;

import app.share.WxShare;

import sdk.PushSdkManager;
import sdk.ShareCallback;

import vb.WechatCallbackStore;

public class WechatEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Last code from a type 1 response; it is null until one arrives and is shared by all
     * instances.
     */
    public static String code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从当前Intent中获取微信请求或响应信息以及微信相关信息
        Log.e("IwxAPI is null", (PushSdkManager.wxApi == null) + "");

        PushSdkManager.wxApi.handleIntent(getIntent(), this);
    }

    /**
     * A null callback is ignored. ERR_AUTH_DENIED maps to onFailure, and every code other than
     * ERR_OK, ERR_USER_CANCEL and ERR_AUTH_DENIED maps to onError.
     */
    public void onHandlerCallBack(ShareCallback callback, int state) {
        if (callback == null) {
            return;
        }

        switch (state) {
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                callback.onFailure();
                break;
            default:
                callback.onError();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResp(final BaseResp resp) {
        ShareCallback callback = null;
        // Type 1 responses are cast to SendAuth.Resp for their code and use WechatCallbackStore;
        // type 2 uses the WxShare callback.
        if (resp.getType() == 1) {
            setCode(((SendAuth.Resp) resp).code);
            callback = WechatCallbackStore.getCallback();
        } else if (resp.getType() == 2) {
            callback = WxShare.getCallback();
        }

        // When no callback was found, including for any other response type, the
        // WechatCallbackStore callback is the fallback.
        final ShareCallback shareCallback = callback == null ? WechatCallbackStore.getCallback() : callback;

        Tasks.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onHandlerCallBack(shareCallback, resp.errCode);
            }
        });

        // The stores are cleared only after the callback was captured above, so the posted
        // runnable still holds it even if it runs later.
        if (resp.getType() == 1) {
            WechatCallbackStore.setCallback(null);
        } else if (resp.getType() == 2) {
            WxShare.setCallback(null);
        }

        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    public static String getCode() {
        return code;
    }

    public static void setCode(String code) {
        WechatEntryActivity.code = code;
    }
}
