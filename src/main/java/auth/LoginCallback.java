package auth;

import com.cyrimex.api.base.LoginType;

/**
 * The result of signing in through another app: the credentials it handed back, or why it did not.
 */
public interface LoginCallback {

    void onLoginFailed(LoginType type, String message);

    void onLoginCancel(LoginType type);

    void onQqAuthorized(String openId, String accessToken, String expiresIn);

    void onWeiboAuthorized(String accessToken, String uid);

    void onWechatAuthorized(String code);
}
