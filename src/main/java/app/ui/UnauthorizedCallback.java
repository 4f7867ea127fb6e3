/*
 * Watches OkHttp responses for HTTP 401. When enabled through setHandleUnauthorized, it logs the
 * user out on the main thread and shows a re-login dialog over the current activity; failures are
 * ignored.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.elrelor.android.AppContext;

import io.galvafen.library.helper.AppManager;

import java.io.IOException;

import app.common.AccountDialogs;
import app.user.UserSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * HTTP 401 会话过期回调
 */
public class UnauthorizedCallback implements Callback {

    public static void redirectToLogin() {
        Activity ac = AppManager.currentActivity();
        if (ac == null) {
            return;
        }

        if (ac.isDestroyed()) {
            return;
        }
        UserSession.getInstance().logout();
        AppContext.getInstance().stopPlaybackIfNotFree();
        AccountDialogs.showReLoginDialog(ac);
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null && response.code() == 401 && handleUnauthorized) {
            // OkHttp delivers this on a background thread, so the logout and dialog are posted to
            // the main looper where UI work must run.
            new Handler(Looper.getMainLooper()).post(() -> redirectToLogin());
        }
    }

    /**
     * False by default, so a 401 is ignored unless the caller opts in; the setter returns this for
     * chaining.
     */
    public boolean handleUnauthorized;

    public boolean isHandleUnauthorized() {
        return handleUnauthorized;
    }

    public UnauthorizedCallback setHandleUnauthorized(boolean handleUnauthorized) {
        this.handleUnauthorized = handleUnauthorized;
        return this;
    }
}
