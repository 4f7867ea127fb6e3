/*
 * Turns Tencent QQ SDK login results into LoginCallback calls. A response carrying openid,
 * access_token and expires_in goes to onQqAuthorized. Parse failures and SDK errors go to
 * onLoginFailed, and cancellation goes to onLoginCancel. Every callback use is null-guarded, so
 * without a callback only the log lines remain.
 */
package login;

import auth.LoginCallback;

import com.cyrimex.api.base.LoginType;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import io.galvafen.utils.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginListener implements IUiListener {

    public LoginCallback callback;

    public QqLoginListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Object response) {
        // A null or empty response is dropped silently, and no callback method runs.
        if (null == response) {
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            return;
        }
        // getString throws JSONException when any of the three keys is missing, so a partial
        // response is reported as a failed QQ login instead of an authorized one.
        try {
            String openID = jsonResponse.getString("openid");
            String accessToken = jsonResponse.getString("access_token");
            String expires = jsonResponse.getString("expires_in");
            if (callback != null) {
                callback.onQqAuthorized(openID, accessToken, expires);
            }
        } catch (JSONException e) {
            Logger.e("QQLoginListener:error:" + "JSONObject数据解析失败:" + "数据解析失败");
            if (callback != null) {
                callback.onLoginFailed(LoginType.QQ, "QQ登录失败");
            }
        }
    }

    @Override
    public void onError(UiError uiError) {
        Logger.e("QQLoginListener:error:" + uiError.toString());
        if (callback != null) {
            callback.onLoginFailed(LoginType.QQ, uiError.errorMessage);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onLoginCancel(LoginType.QQ);
        }
        Logger.e("QQLoginListener:onCancel");
    }

    /**
     * Warnings are ignored.
     */
    @Override
    public void onWarning(int i) {

    }

    public LoginCallback getCallback() {
        return callback;
    }
}
