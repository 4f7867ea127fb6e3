/*
 * Picks network or cache by connectivity for URLs containing a cacheUrls key, and flags offline
 * failures for other URLs. Online, matching URLs are forced to the network and take the request's
 * cache-control. Offline, they are forced to the cache with fifteen-day max-stale. They are
 * accepted only if the cached Api-Token header equals the current token; otherwise they become a
 * 404 with the same body. Non-matching URLs, and every URL when the map is empty, proceed normally
 * but become a 404 when no network is connected.
 */
package app.net;

import app.user.UserSession;
import app.util.NetworkUtils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class OfflineCacheInterceptor implements Interceptor {
    public Map<String, String> cacheUrls;

    public OfflineCacheInterceptor(Map<String, String> cacheUrls) {
        this.cacheUrls = cacheUrls;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        if(TextUtils.isEmpty(request.url().toString())) {
            request = chain.request().newBuilder().build();
            return chain.proceed(request);
        }

        if(cacheUrls != null && cacheUrls.size() > 0) {

            String url = request.url().toString();
            if(TextUtils.isEmpty(url)) {
                return chain.proceed(request);
            }
            // Same rule as CacheHeaderInterceptor: i == j means no key matched. Example: keys "a"
            // and "b" with a URL ending "/b" give j = 1 and i = 2, so the cache path is taken.
            int i = cacheUrls.size(), j = 0;
            for(Map.Entry<String, String> entry : cacheUrls.entrySet()) {
                if (!url.contains(entry.getKey())) {
                    j++;
                }
            }
            //满足一个特例即可
            if (i == j) {
                Response originalResponse = chain.proceed(request);
                // Connectivity is checked after proceed, so a response already received is still
                // replaced by a 404 "network unavailable" with the no-cache header from
                // FORCE_NETWORK.
                if (!NetworkUtils.isNetworkConnected()) {
                    CacheControl cacheControl = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build().cacheControl();
                    return originalResponse.newBuilder()
                            .header("Cache-Control", cacheControl.toString())
                            .removeHeader("Pragma")
                            .code(404)
                            .message("网络不可用")
                            .build();
                }
                return originalResponse;
            }

            // FORCE_CACHE makes OkHttp answer only from its cache, yielding 504 when nothing is
            // cached; FORCE_NETWORK bypasses the cache.
            if (!NetworkUtils.isNetworkConnected()) {
                //无网络，只获取缓存数据
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            } else {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
            }

            Response newResponse = chain.proceed(request);
            // Connectivity is read again here, so it can differ from the check that chose the
            // cache mode.
            if (NetworkUtils.isNetworkConnected()) {
                //有网络，重新动态获取最新数据
                String cacheHeaderValue = request.cacheControl().toString();

                return newResponse.newBuilder()
                        .header("Cache-Control", cacheHeaderValue)
                        .removeHeader("Pragma")
                        .build();
            } else {
                //无网络
                int maxAge = 60 * 60 * 24 * 15;               //存活15天
                // max-stale allows 1,296,000 seconds (fifteen days) of staleness.
                String cacheHeaderValue = "public, only-if-cached, max-stale=" + maxAge;
                Response newResp  = newResponse.newBuilder()
                        .header("Cache-Control", cacheHeaderValue)
                        .removeHeader("Pragma")
                        .build();

                // A cached response whose Api-Token differs from the current token, including one
                // without that header, counts as another session's and is turned into a 404.
                if(TextUtils.equals(newResp.headers().get("Api-Token"), UserSession.getInstance().getApiToken().get())) {
                    return newResp;
                }else {
                    CacheControl cacheControl = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build().cacheControl();

                    MediaType mediaType = null;
                    String json = "";
                    // The body can be read only once, so it is read into a string and rewrapped
                    // with its media type. That keeps the cached content on the 404 response.
                    if(newResponse.body() != null) {
                        ResponseBody responseBody = newResponse.body();
                        mediaType  = responseBody.contentType();
                        json = responseBody.string();
                    }

                    Response.Builder builder = newResponse.newBuilder()
                            .header("Cache-Control", cacheControl.toString())
                            .removeHeader("Pragma")
                            .code(404)
                            .message("网络不可用");

                    if(!TextUtils.isEmpty(json)){
                        builder.body(ResponseBody.create(mediaType, json));
                    }
                    return builder.build();
                }
            }
        }else {
            // Without configured cache URLs every request takes this path, matching the
            // non-matching-URL handling above.
            Response originalResponse = chain.proceed(request);
            if (!NetworkUtils.isNetworkConnected()) {
                CacheControl cacheControl = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build().cacheControl();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl.toString())
                        .removeHeader("Pragma")
                        .code(404)
                        .message("网络不可用")
                        .build();
            }
            return originalResponse;
        }
    }
}
