/*
 * Base screen for sharing: it receives results from the QQ, Weibo and Alipay SDKs and turns each
 * into a call on one ShareCallback, shareListener, which subclasses set. onCreate fixes the order
 * setContentLayout, findViews, initQqListener, bindListeners, initData, so qqListener exists
 * before subclasses use it. Each path reads shareListener when the result arrives and skips it
 * when null.
 */
package com.cyrimex.api.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import io.galvafen.utils.common.ToastHelper;

import sdk.PushSdkManager;
import sdk.ShareCallback;

public abstract class ShareEntryActivity extends Activity implements WbShareCallback, IAPAPIEventHandler {
    /**
     * 回调对象
     */
    public ShareCallback shareListener;

    public IUiListener qqListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, to the QQ SDK with qqListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    @Override
    public void onCancel() {
        // Copies the field to a local first so the null check and the call use the same object.
        ShareCallback callback = shareListener;
        if (null != callback) {
            callback.onCancel();
        }
    }

    @Override
    public void onComplete() {
        ShareCallback callback = shareListener;
        if (null != callback) {
            callback.onSuccess();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout();
        findViews();
        initQqListener();
        bindListeners();
        initData();
    }

    @Override
    public void onError(UiError error) {
        ShareCallback listener = shareListener;
        if (null != listener) {
            listener.onFailure();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a Weibo API exists, it passes this activity as the WbShareCallback, whose
        // onComplete, onError and onCancel forward to shareListener.
        if (PushSdkManager.getWeiboApi() != null) {
            PushSdkManager.getWeiboApi().doResultIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The finally block calls onFinish after whichever branch ran, even for -4 and unlisted
        // codes that raise no other callback. For errCode -4 that means a toast, no onFailure,
        // then onFinish. If baseResp is null the switch throws, and onFinish still runs before the
        // exception propagates.
        try {
            switch (baseResp.errCode) {
                case 0:
                    ToastHelper.showMessage(this, "alipay share 成功");
                    if (null != shareListener) {
                        shareListener.onSuccess();
                    }
                    break;
                case -3:
                    ToastHelper.showMessage(this, "alipay share 失败"
                            + baseResp.errStr + "\n"
                            + baseResp.getType() + '\n' + baseResp.transaction);
                    if (null != shareListener) {
                        shareListener.onFailure();
                    }
                    break;
                case -4:
                    ToastHelper.showMessage(this, "alipay share 失败授权禁止");
                    break;
                case -2:
                    ToastHelper.showMessage(this, "alipay share 删除");
                    if (null != shareListener) {
                        shareListener.onCancel();
                    }
                    break;
                default:
                    break;
            }
        } finally {
            if (null != shareListener) {
                shareListener.onFinish();
            }

        }
    }

    public abstract void setContentLayout();

    public void initQqListener() {
        // Maps the QQ SDK's onComplete, onError and onCancel to shareListener's onSuccess,
        // onFailure and onCancel; onWarning does nothing.
        qqListener = new IUiListener() {
            @Override
            public void onCancel() {
                ShareCallback listener = shareListener;
                if (null != listener) {
                    listener.onCancel();
                }
            }

            @Override
            public void onComplete(Object o) {
                if (null != shareListener) {
                    shareListener.onSuccess();
                }
            }

            @Override
            public void onError(com.tencent.tauth.UiError uiError) {
                ShareCallback listener = shareListener;
                if (null != listener) {
                    listener.onFailure();
                }
            }

            @Override
            public void onWarning(int i) {

            }
        };
    }

    public abstract void initData();

    public abstract void bindListeners();

    public abstract void findViews();

}
