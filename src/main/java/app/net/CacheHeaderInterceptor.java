/*
 * Gives responses a fifteen-day max-age Cache-Control header and the session's Api-Token header
 * when the request URL contains any key of cacheUrls; other responses pass through unchanged. Only
 * the map's keys are consulted. The request proceeds before any check, so the rewrite affects only
 * the returned response.
 */
package app.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import app.user.UserSession;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class CacheHeaderInterceptor implements Interceptor {
    public Map<String, String> cacheUrls;

    public CacheHeaderInterceptor(Map<String, String> cacheUrls) {
        this.cacheUrls = cacheUrls;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if(cacheUrls != null && cacheUrls.size() > 0) {
            String url = request.url().toString();
            if(TextUtils.isEmpty(url)) {
                return chain.proceed(request);
            }
            // j counts keys not found in the URL, so i == j means no key matched. Example: three
            // keys with the URL containing one gives j = 2, so the headers are rewritten.
            int i = cacheUrls.size(), j = 0;
            for(Map.Entry<String, String> entry : cacheUrls.entrySet()) {
                if (!url.contains(entry.getKey())) {
                    j++;
                }
            }
            //满足一个特例即可
            if (i == j) {
                return response;
            }
            // 60 * 60 * 24 * 15 = 1,296,000 seconds.
            int maxAge = 60 * 60 * 24 * 15;               //存活15天
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "max-age=" + maxAge)
                    .header("Api-Token", UserSession.getInstance().getApiToken().get())
                    .build();
        }else {
            return response;
        }
    }
}
