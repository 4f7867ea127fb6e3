/*
 * Exposes two calls to JavaScript in a WebView: one returns the current user's API token, the
 * other asks the app to refresh its membership page through the RxBus event bus.
 */
package reader.bridge;

import android.webkit.JavascriptInterface;

import com.elrelor.android.bean.EventConstants;

import app.user.UserSession;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.bus.RxBus;

/**
 * Getting answer for javascript functions
 */
public class AppJsBridge {

    @JavascriptInterface
    public String getToken() {
        // Starts as "" so the page gets an empty string, never null, when there is no session, no
        // token property or no token value.
        String token = "";
        if (UserSession.getInstance() != null) {
            UserSession session = UserSession.getInstance();
            if (session != null) {
                RxProperty<String> apiToken = session.getApiToken();
                if (apiToken != null) {
                    String value = apiToken.get();
                    if (value != null) {
                        token = value;
                    }
                }
            }
        }
        return token;
    }

    @JavascriptInterface
    public void onScrollState(boolean canScrollUp) {

    }

    /**
     * 刷新会员页面
     */
    @JavascriptInterface
    public void refreshVipPage() {
        // Sends the string "refresh" under EVENT_ACTIVITY_REFRESH; whoever subscribes to that
        // event does the actual refresh.
        RxBus.getDefault().send("refresh", EventConstants.EVENT_ACTIVITY_REFRESH);
    }

}
