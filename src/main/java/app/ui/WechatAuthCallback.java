package app.ui;

import android.content.Context;

import io.galvafen.utils.common.ToastHelper;

import share.ShareListenerAdapter;

/**
 * Tells the user when a WeChat authorization is cancelled or fails; callers add what a success
 * does.
 */
public class WechatAuthCallback extends ShareListenerAdapter {

    public final Context context;

    public WechatAuthCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        ToastHelper.showMessage(context, "微信授权取消");
    }

    @Override
    public void onFailure() {
        ToastHelper.showMessage(context, "微信授权失败");
    }

    @Override
    public void onError() {
        ToastHelper.showMessage(context, "微信授权失败");
    }
}
