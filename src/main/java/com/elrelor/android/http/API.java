/*
 * Builds and holds the shared OkHttp client and Retrofit builder for the main backend, and hands
 * out cached Retrofit service proxies. The header interceptor installed in the static block adds
 * every entry of the static headers map to each request. For the request time, sign, token and
 * user ID it swaps in values made at call time. Methods that add or remove interceptors or change
 * timeouts all mutate the one shared clientBuilder and rebuild client from it. By default they
 * also clear serviceCache, because each cached proxy keeps the client it was built with.
 * Registered error parsers turn response bodies into ApiError values, and the first match wins.
 */
package com.elrelor.android.http;

import android.os.Build;
import android.text.TextUtils;

import app.common.PushRegister;
import app.common.ScreenUtils2;
import app.config.AppConfig;
import app.net.ApiError;
import app.net.HeaderInterceptor;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.NetworkUtils;

import com.elrelor.android.AppContext;
import com.elrelor.android.dto.BaseDTO;
import com.ss.ttvideoengine.TTVideoEngine;

import io.galvafen.library.BaseApp;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.crypto.Rsas;
import io.galvafen.utils.util.gson.Gsons;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class API {

    public static final String HEADER_API_TOKEN = "Api-Token";
    public static final String HEADER_DEVICE_TYPE = "Device-Type";
    public static final String HEADER_DEVICE_ISPAD = "Device-Ispad";
    public static final String HEADER_DEVICE_ID = "Device-Id";
    public static final String HEADER_USER_ID = "User-Id";
    public static final String HEADER_APP_VERSION = "App-Version";
    public static final String HEADER_USER_AGENT = "User-Agent";

    public static final String VALUE_ANDROID = "android";
    public static final String HEADER_REQ_TIME = "Req-Time";
    public static final String HEADER_CHANNEL = "Channel";
    public static final String HEADER_SIGN = "Sign";
    public static final String HEADER_AUTHORIZATION = "Authorization";

    public static final String HEADER_OS_VERSION = "OS-Version";
    public static final String HEADER_DEVICE_MODEL = "Device-Model";
    public static final String HEADER_DEVICE_BRAND = "Device-Brand";
    public static final String HEADER_INTERNET_TYPE = "Internet-Type";
    public static final String HEADER_INTERNET_OPERATORS = "Internet-Operators";

    /**
     * Appended to the request time before MD5 hashing to form the Sign header; EventAPI reuses
     * this key.
     */
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static boolean initialized = false;

    /**
     * Single mutable builder shared by every configuration method below; a built client does not
     * see later builder changes, so client is rebuilt after each one.
     */
    public static OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();

    public static OkHttpClient client;

    /**
     * Bound to the base URL read at class load; both RxJava 1 and RxJava 2 call adapters are
     * registered, so service interfaces may return either kind of type. resetRetrofit replaces
     * this builder.
     */
    public static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(AppConfig.baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // rxjava1
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // rxjava2
            .addConverterFactory(GsonConverterFactory.create(Gsons.getGson()));

    /**
     * Proxies keyed by interface class; each proxy keeps the client it was created with, which is
     * why client changes clear this map.
     */
    public static Map<Class, Object> serviceCache = new HashMap<>();

    public static Map<String, String> defaultHeaders = new HashMap<String, String>() {
        {

        }
    };
    /**
     * Parsers are tried by parseError in insertion order.
     */
    public static Deque<ErrorParser> errorParsers = new LinkedList<>();

    public static HeaderInterceptor requestListener;

    /**
     * Calling this empty method still forces class initialization, which runs the static block and
     * builds the client before the first request.
     */
    public static void warmUp() {

    }

    static {

        // add header interceptor
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder builder = original.newBuilder();

                // apply default headers
                String reqTime = Long.toString(System.currentTimeMillis());
                // Req-Time and Sign are regenerated for each request from one timestamp t, giving
                // Req-Time t and Sign MD5(t + SIGN_KEY). The map's stored values for these keys
                // only mark that the headers are sent, so removing either key drops that header.
                for (String key : (Set<String>) getHeaders().keySet()) {
                    if (TextUtils.equals(key, HEADER_REQ_TIME)) {
                        builder.addHeader(key, reqTime);
                    } else if (TextUtils.equals(key, HEADER_SIGN)) {
                        builder.addHeader(key, Rsas.getMD5(reqTime + SIGN_KEY));
                    } else if (TextUtils.equals(key, HEADER_API_TOKEN) || TextUtils.equals(key, HEADER_USER_ID)) {
                        // Token and user ID are read from UserSession at call time, so a login
                        // after the map was built is reflected; the map's values for these keys
                        // are ignored.
                        if (TextUtils.equals(key, HEADER_API_TOKEN)) {
                            builder.addHeader(key, UserSession.getInstance().getApiToken().get());
                        } else {
                            builder.addHeader(key, UserSession.getInstance().getUserId().get());
                        }
                    } else {
                        // addHeader appends rather than replaces, so a header the service method
                        // already set under the same name is sent twice.
                        builder.addHeader(key, (String) getHeaders().get(key));
                    }
                }

                // A logged-in session with an empty token re-runs push registration and logs the
                // user out; this request still proceeds, just without an Authorization header.
                if (UserSession.getInstance().getLoggedIn().get()) {
                    if (!TextUtils.isEmpty(UserSession.getInstance().getApiToken().get())) {
                        builder.addHeader(HEADER_AUTHORIZATION, "Bearer " + UserSession.getInstance().getApiToken().get());
                    } else {
                        PushRegister.init();
                        UserSession.getInstance().logout();
                    }
                }

                Request request = builder.build();

                return chain.proceed(request);
            }
        };

        // As the first application interceptor it runs ahead of any added later through
        // addInterceptor and ahead of all network interceptors.
        clientBuilder.interceptors().add(headerInterceptor);

        registerErrorParser();
        // Built only after the interceptor is in the list, since the built client keeps the list
        // it had at build time.
        client = clientBuilder.build();

    }


    /**
     * Returns the first non-null result from the registered parsers, or null when none recognises
     * the body; with only the default parser, a BaseDTO whose status is "error" yields
     * ApiError(code, message).
     */
    public static <T> ApiError parseError(T body) {
        for (ErrorParser parser : errorParsers) {
            ApiError error = parser.parse(body);
            if (error != null) {
                return error;
            }
        }
        return null;
    }

    /**
     * The static block calls this once; each further call appends another copy of the same parser.
     */
    public static void registerErrorParser() {
        errorParsers.add(new ErrorParser() {
            @Override
            public <T> ApiError parse(T model) {
                if (model instanceof BaseDTO) {
                    BaseDTO dto = (BaseDTO) model;
                    if (Strings.isEquals(dto.getStatus(), "error")) {
                        return new ApiError(dto.getCode(), dto.getMessage());
                    }
                }
                return null;
            }
        });
    }

    /**
     * Returns a cached proxy whatever client it was made with; otherwise binds the shared Retrofit
     * builder to the current client, creates the proxy and caches it.
     */
    public static <S> S createService(Class<S> serviceClass) {
        if (serviceCache.containsKey(serviceClass)) {
            return (S) serviceCache.get(serviceClass);
        }
        // The client is set again before each build because createServiceWithTimeout leaves the
        // shared Retrofit builder pointing at its temporary client.
        Retrofit retrofit = retrofitBuilder.client(client).build();
        S service = retrofit.create(serviceClass);
        serviceCache.put(serviceClass, service);
        return service;
    }

    /**
     * Timeouts are in seconds, as they are passed on to setTimeout.
     */
    public static <S> S createService(Class<S> serviceClass, int readTimeout, int connectTimeout) {
        return createServiceWithTimeout(serviceClass, null, readTimeout, connectTimeout);
    }

    public static <S> S createService(Class<S> serviceClass, Interceptor interceptor) {
        return createServiceWithTimeout(serviceClass, interceptor, -1, -1);
    }


    /**
     * @param interceptor    Might be null
     * @param readTimeout    if readTimeout or connectTimeout equals -1, the timeout will be not changed
     * @param connectTimeout if readTimeout or connectTimeout equals -1, the timeout will be not changed
     */
    public static <S> S createServiceWithTimeout(Class<S> serviceClass, Interceptor interceptor, int readTimeout, int connectTimeout) {
        // Drops any cached proxy so this class always gets a new one built with the requested
        // settings.
        if (serviceCache.containsKey(serviceClass)) {
            serviceCache.remove(serviceClass);
        }

        // Read in milliseconds from the built client before anything changes so they can be
        // restored; for example, with a client at 10000 ms and a call with 60 and 30, the builder
        // goes to 60 s and 30 s, then back to 10000 ms.
        int originReadTimeout = client.readTimeoutMillis();
        int originConnectTimeout = client.connectTimeoutMillis();

        // add configs
        if (readTimeout != -1 && connectTimeout != -1) {
            // Both values must differ from -1 to apply; a call with (30, -1) changes neither. The
            // cache is not cleared here, so other cached proxies keep their clients.
            setTimeout(readTimeout, connectTimeout, false);
        }
        if (null != interceptor) {
            clientBuilder.addInterceptor(interceptor);
        }

        // create service
        Retrofit retrofit = retrofitBuilder.client(clientBuilder.build()).build();
        // The client built just above carries the custom timeouts and interceptor; since the proxy
        // is cached, later createService(serviceClass) calls return it with these settings until
        // the cache is cleared.
        S service = retrofit.create(serviceClass);
        serviceCache.put(serviceClass, service);

        // recovery config
        if (readTimeout != -1 && connectTimeout != -1) {
            // Restored in milliseconds, the unit they were read in.
            clientBuilder.readTimeout(originReadTimeout, TimeUnit.MILLISECONDS);
            clientBuilder.connectTimeout(originConnectTimeout, TimeUnit.MILLISECONDS);
        }
        if (null != interceptor) {
            // Removed from the shared builder so only the temporary client keeps this interceptor.
            clientBuilder.interceptors().remove(interceptor);
        }
        if ((readTimeout != -1 && connectTimeout != -1) || null != interceptor) {
            // Rebuilt only when something was changed and restored, which also replaces the client
            // setTimeout built with the temporary timeouts.
            client = clientBuilder.build();
        }

        return service;
    }

    /**
     * clean the service cache and reset the Retrofit, then use the new {@link AppConfig#baseUrl}
     * to create service
     */
    public static void resetRetrofit() {
        // AppConfig.baseUrl is read again here, so a new base URL applies only to proxies created
        // after this call; client and its interceptors are kept.
        retrofitBuilder = new Retrofit.Builder()
                .baseUrl(AppConfig.baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // rxjava1
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // rxjava2
                .addConverterFactory(GsonConverterFactory.create(Gsons.getGson()));
        // Cached proxies are bound to the old base URL and must be recreated.
        serviceCache.clear();
    }

    /**
     * add interceptor of app level
     */
    public static boolean addInterceptor(Interceptor interceptor) {
        return addInterceptor(interceptor, true);
    }

    /**
     * add interceptor of app level
     */
    public static boolean addInterceptor(Interceptor interceptor, boolean clearServiceCache) {
        if (null == clientBuilder || null == serviceCache) {
            return false;
        }

        // The builder list accepts the same instance more than once, and each copy runs.
        clientBuilder.addInterceptor(interceptor);
        client = clientBuilder.build();
        // With false, cached proxies keep using the client they were built with and never see this
        // interceptor.
        if (clearServiceCache) {
            serviceCache.clear();
        }
        return true;
    }

    /**
     * remove interceptor of app level
     */
    public static boolean removeInterceptor(Interceptor interceptor) {
        return removeInterceptor(interceptor, true);
    }

    /**
     * remove interceptor of app level
     */
    public static boolean removeInterceptor(Interceptor interceptor, boolean clearServiceCache) {
        // Returns false without rebuilding when the interceptor is not in the application list;
        // only its first occurrence is removed.
        if (clientBuilder.interceptors().remove(interceptor)) {
            client = clientBuilder.build();
            if (clearServiceCache) {
                serviceCache.clear();
            }
            return true;
        }
        return false;
    }

    /**
     * add interceptor of network level
     */
    public static boolean addNetworkInterceptor(Interceptor interceptor) {
        return addNetworkInterceptor(interceptor, true);
    }

    /**
     * add interceptor of network level
     */
    public static boolean addNetworkInterceptor(Interceptor interceptor, boolean clearServiceCache) {
        if (null == clientBuilder || null == serviceCache) {
            return false;
        }
        // Network interceptors see the request as sent on the connection, including the header
        // interceptor's changes, and are skipped for responses served without a network call.
        clientBuilder.addNetworkInterceptor(interceptor);
        client = clientBuilder.build();
        if (clearServiceCache) {
            serviceCache.clear();
        }
        return true;
    }

    /**
     * remove interceptor of network level
     */
    public static boolean removeNetworkInterceptor(Interceptor interceptor) {
        return removeNetworkInterceptor(interceptor, true);
    }

    /**
     * remove interceptor of network level
     */
    public static boolean removeNetworkInterceptor(Interceptor interceptor, boolean clearServiceCache) {
        // Looks only in the network list; an interceptor added through addInterceptor is not found
        // here.
        if (clientBuilder.networkInterceptors().remove(interceptor)) {
            client = clientBuilder.build();
            if (clearServiceCache) {
                serviceCache.clear();
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the live map, not a copy; the interceptor reads it on every request, so putHeader
     * and removeHeader affect all later requests.
     */
    public static Map getHeaders() {
        return headers;
    }

    public static boolean putHeader(String key, String value) {
        if (null == headers) {
            return false;
        }

        // Replaces any earlier value; values put for Req-Time, Sign, Api-Token or User-Id are not
        // sent, since the interceptor computes its own.
        headers.put(key, value);
        return true;
    }

    public static boolean removeHeader(String key) {
        if (null == headers) {
            return false;
        }

        headers.remove(key);
        return true;
    }

    public static boolean setTimeout(int readTimeout, int connectTimeout) {
        // Clears the service cache so cached proxies are recreated with the new timeouts.
        return setTimeout(readTimeout, connectTimeout, true);
    }

    /**
     * set the timeout in seconds
     */
    public static boolean setTimeout(int readTimeout, int connectTimeout, boolean clearServiceCache) {
        if (null == clientBuilder) {
            return false;
        }
        // Units are seconds here, unlike the millisecond values createServiceWithTimeout restores.
        clientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        client = clientBuilder.build();
        if (clearServiceCache) {
            serviceCache.clear();
        }
        return true;
    }


    /**
     * Initialized at class load after the static block; the interceptor reads it only when a
     * request runs, so the block may refer to it before this line executes.
     */
    public static Map<String, String> headers = new HashMap<String, String>() {
        {
            String osVersion = Build.VERSION.RELEASE;
            String userAgent = "app/4.15.0 (android; " + osVersion + "; " + Build.VERSION.SDK_INT + ")";
            String deviceId;

            // A time-based UUID is made when none is stored and saved under both preference keys;
            // later runs reuse the stored value, so the ID stays the same across restarts.
            deviceId = AppPrefs.getInstance().getString("device_id_with_time");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Strings.getUUIDByTime();
                AppPrefs.getInstance().saveString("device_id_with_time", deviceId);
                AppPrefs.getInstance().saveString("device_id", deviceId);
            }

            String user_record_id = "";
            String api_token = "";
            // Captured only at class load; the interceptor overrides both per request.
            if (UserSession.getInstance().getLoggedIn().get()) {
                user_record_id = UserSession.getInstance().getUserRecordId().get();
                api_token = UserSession.getInstance().getApiToken().get();
            }

            // Read from the manifest meta-data entry, with "default" passed as the fallback.
            String channel = Systems.getAppMetaDataBoolean(BaseApp.me(), "ZHUGE_CHANNEL", "default");
            String reqTime = Long.toString(System.currentTimeMillis());
            // This load-time time and sign are never sent; the interceptor replaces both per
            // request.
            String sign = Rsas.getMD5(reqTime + SIGN_KEY);


            String phoneBrand = Build.MANUFACTURER;
            // Guarded so toLowerCase below cannot fail on a null manufacturer.
            if (phoneBrand == null) {
                phoneBrand = "";
            }

            // Matches in any case, so "OPPO" becomes "app-OPPO".
            if (TextUtils.equals("oppo", phoneBrand.toLowerCase()) || TextUtils.equals("vivo", phoneBrand.toLowerCase())) {
                phoneBrand = "app-" + phoneBrand;
            }

            put(HEADER_USER_AGENT, userAgent);

            put(HEADER_APP_VERSION, "4.15.0");
            put(HEADER_API_TOKEN, api_token);
            // Device-Id is left out only when both the stored and the generated ID are empty.
            if (!TextUtils.isEmpty(deviceId)) {
                put(HEADER_DEVICE_ID, deviceId);
            }
            put(HEADER_USER_ID, user_record_id);
            put(HEADER_REQ_TIME, reqTime);
            put(HEADER_CHANNEL, channel);
            put(HEADER_SIGN, sign);
            put(HEADER_DEVICE_TYPE, VALUE_ANDROID);
            put(HEADER_OS_VERSION, osVersion);//系统版本
            put(HEADER_DEVICE_MODEL, Build.MODEL);
            // URL-encoded before sending, so a space in the brand is sent as "+".
            put(HEADER_DEVICE_BRAND, URLEncoder.encode(phoneBrand));
            put(HEADER_INTERNET_OPERATORS, NetworkUtils.getCarrierName());
            // Sent as "1" for tablets and "0" otherwise.
            put(HEADER_DEVICE_ISPAD, ScreenUtils2.isTablet(AppContext.getInstance()) ? "1" : "0");
            put("ByteDance-Id", TTVideoEngine.getDeviceID());

        }
    };

    /**
     * Implementations return null for bodies they do not recognise so parseError moves on to the
     * next parser.
     */
    public interface ErrorParser {

        <T> ApiError parse(T model);
    }

}
