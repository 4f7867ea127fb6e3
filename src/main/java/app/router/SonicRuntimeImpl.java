/*
 * Supplies the Sonic SDK with its host services. It runs tasks on plain threads, maps log levels
 * onto android.util.Log, and reads and writes cookies through the shared WebView CookieManager. It
 * also reports a fixed user agent and account, chooses the cache directory, and wraps cached data
 * in WebResourceResponse objects. Several hooks return constants, so every URL counts as a Sonic
 * URL and the network is always reported valid.
 */
package app.router;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import io.galvafen.library.Config;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;

public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }

    @Override
    public void showToast(CharSequence text, int duration) {

    }

    @Override
    public void postTaskToThread(Runnable task, long delayMillis) {
        // Each task gets its own new thread named SonicThread, which is started as soon as this
        // method is called.
        new Thread(task, "SonicThread").start();

    }

    @Override
    public boolean isNetworkValid() {
        return true;
    }

    @Override
    public String getCurrentUserAccount() {
        return "sonic-demo-master";
    }

    @Override
    public void log(String tag, int level, String message) {
        // Only ERROR and INFO have their own Log calls; WARN, VERBOSE and any other level are
        // written with Log.d.
        switch (level) {
            case Log.ERROR:
                Log.e(tag, message);
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            default:
                Log.d(tag, message);
                break;
        }

    }

    @Override
    public String getCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }

    @Override
    public boolean setCookie(String url, List<String> cookies) {
        // An empty URL or a null or empty cookie list writes nothing and returns false. Otherwise
        // each string is passed to setCookie separately and true is returned.
        if (TextUtils.isEmpty(url) || null == cookies || cookies.size() <= 0) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }

    @Override
    public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 6 Build/LYZ28E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3163.100 Mobile Safari/537.36";
    }

    @Override
    public String getHostDirectAddress(String host) {
        return null;
    }

    @Override
    public void notifyError(SonicSessionClient client, String url, int errorCode) {
        //客户端接入错误回调
    }

    @Override
    public File getSonicCacheDir() {
        // Debug builds keep the cache in a sonic folder under Config.getDataPath(). mkdir creates
        // only that last folder, so the data path must already exist. Other builds use the SDK
        // default.
        if (AppConfig.IS_DEBUG_BUILD) {
            String path = Config.getDataPath() + File.separator + "sonic/";
            File sonicCacheDir = new File(path.trim());
            if (!sonicCacheDir.exists()) {
                sonicCacheDir.mkdir();
            }
            return sonicCacheDir;
        } else {
            return super.getSonicCacheDir();
        }
    }

    @Override
    public boolean isSonicUrl(String url) {
        return true;
    }

    @Override
    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data, Map<String, String> headers) {
        // The response is returned as Object, and the supplied headers are attached before it is
        // handed back.
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding, data);
        webResourceResponse.setResponseHeaders(headers);
        return webResourceResponse;
    }
}
