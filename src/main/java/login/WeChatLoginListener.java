/*
 * Maps share-style outcomes to WeChat login results on a LoginCallback. Failure and cancel are
 * reported with LoginType.WECHAT, success forwards the authorization code, and finish only logs.
 */
package login;

import auth.LoginCallback;

import com.cyrimex.api.base.LoginType;
import com.cyrimex.api.share.tencent.wechat.WechatEntryActivity;

import io.galvafen.utils.util.log.Logger;

import share.ShareListenerAdapter;

public class WeChatLoginListener extends ShareListenerAdapter {
    public LoginCallback callback;

    public WeChatLoginListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onLoginFailed(LoginType.WECHAT, "微信登录失败");
        }
        Logger.e("WeChatLoginListener:onFailure");
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onLoginCancel(LoginType.WECHAT);
        }
        Logger.e("WeChatLoginListener:onCancel");
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            // The code is read from a static field on WechatEntryActivity, so that field must be
            // set before onSuccess fires.
            callback.onWechatAuthorized(WechatEntryActivity.code);
        }
        Logger.e("WeChatLoginListener:onSuccess");
    }

    @Override
    public void onFinish() {
        Logger.e("WeChatLoginListener:onFinish");
    }
}
