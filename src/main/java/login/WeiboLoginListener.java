/*
 * Handles Weibo SDK authorization for login. A completed token is saved through TokenStore for the
 * activity. Its access token and uid then go to onWeiboAuthorized, or a failure is reported if
 * either is empty. Cancel and errors map to onLoginCancel and onLoginFailed with LoginType.SINA.
 */
package login;

import android.app.Activity;

import auth.LoginCallback;

import com.cyrimex.api.base.LoginType;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;

import app.share.weibo.TokenStore;

/**
 * 新浪微博登录回调
 */
public class WeiboLoginListener implements WbAuthListener {

    public Activity activity;
    public LoginCallback callback;

    public WeiboLoginListener(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        Logger.e("WeiboAuthListener：onCancel");
        if (callback != null) {
            callback.onLoginCancel(LoginType.SINA);
        }
    }

    @Override
    public void onComplete(Oauth2AccessToken oauth2AccessToken) {
        // The token is stored before the null-callback check, so it is persisted even when no
        // callback is attached.
        TokenStore.writeToken(activity, oauth2AccessToken);
        Logger.e(oauth2AccessToken.toString());
        if (callback == null) {
            return;
        }
        // If either value is empty according to Strings.isEmpty, authorization is reported as
        // failed.
        if (!Strings.isEmpty(oauth2AccessToken.getAccessToken())
                && !Strings.isEmpty(oauth2AccessToken.getUid())) {
            callback.onWeiboAuthorized(oauth2AccessToken.getAccessToken(), oauth2AccessToken.getUid());
        } else {
            Logger.e("WeiboAuthListener：error: accessToken或者uid为空");
            callback.onLoginFailed(LoginType.SINA, "accessToken或者uid为空");
        }
    }

    @Override
    public void onError(UiError uiError) {
        if (callback != null) {
            // A null UiError produces neither a callback nor a log line.
            if (uiError != null) {
                callback.onLoginFailed(LoginType.SINA, uiError.errorMessage);
            }
        }
        if (uiError != null) {
            Logger.e("WeiboAuthListener:error: " + uiError.toString());
        }
    }
}
