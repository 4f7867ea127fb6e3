/*
 * Gives TokenProvider users the session's login state and API token. refresh makes no request and
 * returns the same stored token as get.
 */
package app.net;

import app.token.TokenProvider;
import app.user.UserSession;

/**
 * Token State Provider
 */
public class TokenStateProvider implements TokenProvider {

    @Override
    public boolean available() {
        return (boolean) UserSession.getInstance().getLoggedIn().get();
    }

    @Override
    public String get() {
        return UserSession.getInstance().getApiToken().get();
    }

    @Override
    public String refresh() {
        // 刷新 token，这里直接获取缓存的 token（与 get 方法逻辑一致）
        return UserSession.getInstance().getApiToken().get();
    }
}
