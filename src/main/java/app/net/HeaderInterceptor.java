/*
 * Holds an OkHttp interceptor that forwards each request under a lock on the instance.
 * buildHeaders returns a new map of client-identification headers on each call. It persists a
 * time-based device id on first use and fills the token and user id only for a logged-in session.
 * It also signs the request time.
 */
package app.net;

import app.user.UserSession;
import app.util.AppPrefs;
import app.util.NetworkUtils;

import android.os.Build;
import android.text.TextUtils;

import io.galvafen.library.BaseApp;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.crypto.Rsas;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Header Interceptor
 */
public class HeaderInterceptor implements Interceptor {
    public Map<String, String> extraHeaders;

    /**
     * Sign is the MD5 of Req-Time followed by a fixed suffix, so both headers come from the same
     * reqTime value. Read them as a pair.
     */
    public final Map<String, String> buildHeaders() {
        Map<String, String> params = new HashMap<>();
        String versionRelease = Build.VERSION.RELEASE;
        String userAgent = "app/4.15.0 (android; " + versionRelease + "; " + Build.VERSION.SDK_INT + ")";
        String device_id_with_time = AppPrefs.getInstance().getString("device_id_with_time");
        // Only the first call generates an id; later calls reuse the saved value, so it stays
        // stable across launches while prefs persist.
        if (TextUtils.isEmpty(device_id_with_time)) {
            device_id_with_time = Strings.getUUIDByTime();
            AppPrefs.getInstance().saveString("device_id_with_time", device_id_with_time);
            // 兼容处理 device_id
            AppPrefs.getInstance().saveString("device_id", device_id_with_time);
        }
        // A logged-out session sends empty Api-Token and User-Id headers rather than omitting
        // them.
        String apiToken = "";
        String userRecordId = "";
        if ((boolean) UserSession.getInstance().getLoggedIn().get()) {
            userRecordId = UserSession.getInstance().getUserRecordId().get();
            apiToken = UserSession.getInstance().getApiToken().get();
        }

        String app_data = Systems.getAppMetaDataBoolean(BaseApp.me(), "ZHUGE_CHANNEL", "default");
        String reqTime = Long.toString(System.currentTimeMillis());
        String content = reqTime + "SIGN_SECRET_PLACEHOLDER";
        String sign = Rsas.getMD5(content);

        params.put("User-Agent", userAgent);
        params.put("App-Version", "4.15.0");
        params.put("Api-Token", apiToken);
        if (!TextUtils.isEmpty(device_id_with_time)) {
            params.put("Device-Id", device_id_with_time);
        }
        params.put("User-Id", userRecordId);
        params.put("Req-Time", reqTime);
        params.put("Channel", app_data);
        params.put("Sign", sign);
        params.put("Device-Type", "android");
        params.put("OS-Version", versionRelease);
        params.put("Device-Model", Build.MODEL);
        // URL-encoding keeps spaces and non-ASCII characters out of the header value, which OkHttp
        // would reject.
        params.put("Device-Brand", URLEncoder.encode(Build.MANUFACTURER));
        params.put("Internet-Operators", NetworkUtils.getCarrierName());
        return params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Each proceed, including network time, holds this instance's monitor. Concurrent requests
        // through the same instance therefore wait for one another.
        synchronized (this) {
            return chain.proceed(chain.request());
        }
    }

    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }
}
