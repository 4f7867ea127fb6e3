/*
 * Builds a second Retrofit setup for a separate host with a fixed base URL, its own OkHttp client
 * and its own service cache. The static block installs a header interceptor, then a logging
 * interceptor that writes full bodies in debug builds, and builds client once from them. The
 * header interceptor copies every entry of the static headers map, then overwrites the time, sign,
 * user ID and token with values made at call time. It reuses API's header names and SIGN_KEY. No
 * code here rebuilds client after class initialization, so createService keeps one proxy per
 * interface for the life of the process.
 */
package com.elrelor.android.http;

import android.os.Build;
import android.text.TextUtils;

import app.common.PushRegister;
import app.config.AppConfig;
import app.net.ApiError;
import app.user.UserSession;
import app.util.AppPrefs;

import com.elrelor.android.dto.BaseDTO;

import io.galvafen.library.BaseApp;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.crypto.Rsas;
import io.galvafen.utils.util.gson.Gsons;
import io.galvafen.utils.util.log.Logger;

import java.io.IOException;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class EventAPI {

    public static OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();

    public static OkHttpClient client;

    /**
     * Only the RxJava 1 adapter is registered, so service interfaces here can return RxJava 1
     * types but not RxJava 2 ones.
     */
    public static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl("https://operate.example")
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create()) // rxjava1
            .addConverterFactory(GsonConverterFactory.create(Gsons.getGson()));

    /**
     * Proxies keyed by interface class, never cleared here since client does not change.
     */
    public static Map<Class, Object> serviceCache = new ConcurrentHashMap<>();

    public static Deque<EventErrorParser> errorParsers = new LinkedList<>();

    static {
        // add header interceptor
        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                Request.Builder builder = original.newBuilder();

                // apply default headers
                for (String key : (Set<String>) getHeaders().keySet()) {
                    // Every map entry is added first, including the load-time time, sign, token
                    // and user ID.
                    builder.addHeader(key, (String) getHeaders().get(key));
                }

                String reqTime = Long.toString(System.currentTimeMillis());
                // header() replaces the values added above, so each request carries a single
                // Req-Time t and Sign MD5(t + SIGN_KEY) instead of the load-time pair.
                builder.header(API.HEADER_REQ_TIME, reqTime);
                builder.header(API.HEADER_SIGN, Rsas.getMD5(reqTime + API.SIGN_KEY));
                String user_record_id = "";
                String api_token = "";
                // Read at call time; when logged out both headers are sent as empty strings rather
                // than left out.
                if (UserSession.getInstance().getLoggedIn().get()) {
                    user_record_id = UserSession.getInstance().getUserRecordId().get();
                    api_token = UserSession.getInstance().getApiToken().get();
                }
                builder.header(API.HEADER_USER_ID, user_record_id);
                builder.header(API.HEADER_API_TOKEN, api_token);

                // A logged-in session with an empty token re-runs push registration and logs out;
                // the request still goes out without Authorization.
                if (UserSession.getInstance().getLoggedIn().get()) {
                    if (!TextUtils.isEmpty(UserSession.getInstance().getApiToken().get())) {
                        builder.addHeader("Authorization", "Bearer " + UserSession.getInstance().getApiToken().get());
                    } else {
                        PushRegister.init();
                        UserSession.getInstance().logout();
                    }
                }

                Request request = builder.build();

                return chain.proceed(request);
            }
        };
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.d(message);
            }
        });
        // BODY logs headers and bodies of requests and responses in debug builds; NONE turns
        // logging off in other builds.
        logging.setLevel(AppConfig.IS_DEBUG_BUILD ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // List order matters: logging runs after the header interceptor, so logged requests show
        // the added headers.
        clientBuilder.interceptors().add(headerInterceptor);
        clientBuilder.interceptors().add(logging);

        registerErrorParser();

        // Built once after both interceptors are in the list; nothing here rebuilds it later.
        client = clientBuilder.build();

    }

    /**
     * Returns the cached proxy, or creates one on the fixed client and caches it.
     */
    public static <S> S createService(Class<S> serviceClass) {
        if (serviceCache.containsKey(serviceClass)) {
            return (S) serviceCache.get(serviceClass);
        }
        Retrofit retrofit = retrofitBuilder.client(client).build();
        S service = retrofit.create(serviceClass);
        serviceCache.put(serviceClass, service);
        return service;
    }


    /**
     * Returns the live map; the interceptor reads it on every request.
     */
    public static Map getHeaders() {
        return headers;
    }

    /**
     * Built once at class load after the static block, and read only when a request runs.
     */
    public static Map<String, String> headers = new HashMap<String, String>() {
        {
            String osVersion = Build.VERSION.RELEASE;
            String userAgent = "app/4.15.0 (android; " + osVersion + "; " + Build.VERSION.SDK_INT + ")";
            String deviceId;

            // Uses the same preference keys as API, so both clients send the same Device-Id.
            deviceId = AppPrefs.getInstance().getString("device_id_with_time");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = Strings.getUUIDByTime();
                AppPrefs.getInstance().saveString("device_id_with_time", deviceId);
                AppPrefs.getInstance().saveString("device_id", deviceId);
            }

            String user_record_id = "";
            String api_token = "";
            if (UserSession.getInstance().getLoggedIn().get()) {
                user_record_id = UserSession.getInstance().getUserRecordId().get();
                api_token = UserSession.getInstance().getApiToken().get();
            }

            // Read from the manifest meta-data entry, with "default" passed as the fallback.
            String channel = Systems.getAppMetaDataBoolean(BaseApp.me(), "ZHUGE_CHANNEL", "default");
            String reqTime = Long.toString(System.currentTimeMillis());
            // Overwritten per request by the interceptor, so these load-time values are never
            // sent.
            String sign = Rsas.getMD5(reqTime + API.SIGN_KEY);
            put(API.HEADER_USER_AGENT, userAgent);

            put(API.HEADER_APP_VERSION, "4.15.0");
            put(API.HEADER_API_TOKEN, api_token);
            if (!TextUtils.isEmpty(deviceId)) {
                put(API.HEADER_DEVICE_ID, deviceId);
            }
            put(API.HEADER_USER_ID, user_record_id);
            put(API.HEADER_REQ_TIME, reqTime);
            put(API.HEADER_CHANNEL, channel);
            put(API.HEADER_SIGN, sign);
            put(API.HEADER_DEVICE_TYPE, API.VALUE_ANDROID);
            put(API.HEADER_OS_VERSION, osVersion);//系统版本
            put(API.HEADER_DEVICE_MODEL, Build.MODEL);
            // Sent as it is, without the prefix or URL encoding that API applies.
            put(API.HEADER_DEVICE_BRAND, Build.MANUFACTURER);

        }
    };

    /**
     * Called once from the static block; each further call appends another copy of the same
     * parser.
     */
    public static void registerErrorParser() {
        errorParsers.add(new EventErrorParser() {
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
     * Implementations return null for bodies they do not recognise.
     */
    public interface EventErrorParser {

        <T> ApiError parse(T model);
    }
}
