/*
 * Receives the Alipay share result when Alipay returns to the app. Both onCreate and onNewIntent
 * pass the launching intent to PushSdkManager.alipayApi, which calls back onResp on this activity.
 * onResp maps the response code to one ShareCallback method on the callback held in
 * AlipayCallbackStore. It then clears that store and closes the activity, so each stored callback
 * gets at most one result.
 */
package com.cyrimex.api.share.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;

import sdk.PushSdkManager;
import sdk.ShareCallback;

import xb.AlipayCallbackStore;

public class AlipayEntryActivity extends Activity implements IAPAPIEventHandler {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从当前Intent中获取支付宝请求或响应信息
        PushSdkManager.alipayApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent handled below.
        setIntent(intent);
        // 从当前Intent中获取支付宝请求或响应信息
        PushSdkManager.alipayApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Read once before the switch and possibly null; in that case no callback method is
        // called, though the failure and unknown branches still log.
        ShareCallback callback = AlipayCallbackStore.getCallback();
        switch (baseResp.errCode) {
            case 0:
                if (callback != null) {
                    callback.onSuccess();
                }
                break;
            case -4:
                Log.e("alipayshare: ", "权限验证失败");
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            case -3:
                Log.e("alipayshare: ", "alipay share 失败" + baseResp.errStr + "\n" + baseResp.getType() + "\n" + baseResp.transaction);
                if (callback != null) {
                    callback.onFailure();
                }

                break;

            case -2:
                if (callback != null) {
                    callback.onCancel();
                }
                break;

            default:
                Log.e("alipayshare: ", "未知错误");
                if (callback != null) {
                    callback.onError();
                }
                break;
        }

        // Clearing after dispatch means a later response with no newly stored callback finds null
        // and notifies no one.
        AlipayCallbackStore.setCallback(null);
        finish();
    }
}
