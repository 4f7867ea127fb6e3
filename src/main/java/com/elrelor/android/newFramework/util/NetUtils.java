/*
 * Wraps one shared OkHttp client that sends the app's API requests with a common set of identity
 * and signing headers. The constructor fills static maps, including defaultHeaders with device,
 * user and build data. It then builds the client with timeouts, a disk cache and interceptors, and
 * getInstance creates that object once and hands it out. Each request method builds a GET, a form
 * POST or a multipart upload, mostly against AppConfig.baseUrl, enqueues it with the caller's
 * Callback and keeps it in lastCall. headerInterceptor runs on every call. It copies
 * defaultHeaders but reads the token and user id fresh from UserSession.
 */
package com.elrelor.android.newFramework.util;

import app.util.AppPrefs;
import app.util.NetworkUtils;

import android.os.Build;
import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.ss.ttvideoengine.TTVideoEngine;

import app.user.UserSession;

import io.galvafen.library.BaseApp;
import io.galvafen.utils.util.Files;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.crypto.Rsas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import app.common.ScreenUtils2;
import app.common.PushRegister;

import app.net.HeaderInterceptor;
import app.net.CacheHeaderInterceptor;
import app.net.OfflineCacheInterceptor;

public class NetUtils {
    /**
     * Configured in the constructor. Every request method of this class goes through it, so its
     * interceptors apply to all of them.
     */
    public OkHttpClient client;
    /**
     * Every enqueuing method overwrites this, so it only holds the most recent call. newGetCall
     * and newPostCall leave it untouched.
     */
    public Call lastCall;
    public final static int READ_TIMEOUT_SECONDS = 10;
    public final static int WRITE_TIMEOUT_SECONDS = 10;
    public final static int CONNECT_TIMEOUT_SECONDS = 6;

    public static final String API_TOKEN_HEADER = "Api-Token";
    public static final String DEVICE_TYPE_HEADER = "Device-Type";
    public static final String DEVICE_ISPAD_HEADER = "Device-Ispad";
    public static final String DEVICE_ID_HEADER = "Device-Id";
    public static final String USER_ID_HEADER = "User-Id";
    public static final String APP_VERSION_HEADER = "App-Version";
    public static final String USER_AGENT_HEADER = "User-Agent";
    public static final String ANDROID_PLATFORM = "android";
    public static final String REQUEST_TIME_HEADER = "Req-Time";
    public static final String CHANNEL_HEADER = "Channel";
    public static final String SIGN_HEADER = "Sign";
    public static final String AUTHORIZATION_HEADER = "Authorization";
    public static final String OS_VERSION_HEADER = "OS-Version";
    public static final String DEVICE_MODEL_HEADER = "Device-Model";
    public static final String DEVICE_BRAND_HEADER = "Device-Brand";
    public static final String INTERNET_TYPE_HEADER = "Internet-Type";
    public static final String INTERNET_OPERATORS_HEADER = "Internet-Operators";
    /**
     * Appended to a millisecond timestamp before MD5 hashing to form the Sign header.
     */
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /**
     * Holds no entries. Its anonymous subclass adds no initializer.
     */
    public static Map<String, String> emptyParams;

    /**
     * Passed to both cache interceptors built in the constructor. The constructor puts one API
     * path, mapped to itself.
     */
    public static Map<String, String> interceptorParams;

    /**
     * Set by getInstance. Any direct construction of NetUtils also replaces the static maps.
     */
    public static NetUtils instance;
    /**
     * Header values captured once at construction. headerInterceptor replays them on every request
     * except Api-Token and User-Id, which it re-reads.
     */
    public static Map<String, String> defaultHeaders;

    public static HeaderInterceptor headerCache;

    /**
     * Each construction replaces the static maps, so headerInterceptor always reads the maps of
     * the latest instance.
     */
    public NetUtils() {
        emptyParams = new HashMap<String, String>() {
        };

        interceptorParams = new HashMap<String, String>() {{
            put("home/header-new", "home/header-new");
        }};

        defaultHeaders = new HashMap<String, String>() {
            {
                // The device id persists in preferences. On first run a time-based UUID is
                // generated and stored under both keys, and later launches reuse that value.
                String device_id = AppPrefs.getInstance().getString("device_id_with_time");
                if (TextUtils.isEmpty(device_id)) {
                    device_id = Strings.getUUIDByTime();
                    AppPrefs.getInstance().saveString("device_id_with_time", device_id);
                    AppPrefs.getInstance().saveString("device_id", device_id);
                }

                String user_id = "";

                String token = "";
                // A logged-out session leaves both values as empty strings.
                if (UserSession.getInstance().getLoggedIn().get()) {
                    user_id = UserSession.getInstance().getUserRecordId().get();
                    token = UserSession.getInstance().getApiToken().get();
                }

                String timeStamp = Long.toString(System.currentTimeMillis());
                String manufacturer = android.os.Build.MANUFACTURER;
                if (manufacturer == null) {
                    manufacturer = "";
                }
                // Only oppo and vivo, compared in lower case, get the klx- prefix. For example,
                // OPPO becomes klx-OPPO.
                if (TextUtils.equals("oppo", manufacturer.toLowerCase()) || TextUtils.equals("vivo", manufacturer.toLowerCase())) {
                    manufacturer = "klx-" + manufacturer;
                }

                put(USER_AGENT_HEADER, "app/4.15.0 (" + ANDROID_PLATFORM + ";" + android.os.Build.VERSION.RELEASE
                        + "; " + Build.VERSION.SDK_INT + ")");
                put(APP_VERSION_HEADER, "4.15.0");
                put(API_TOKEN_HEADER, token);
                if (!TextUtils.isEmpty(device_id)) {
                    put(DEVICE_ID_HEADER, device_id);
                }
                put(USER_ID_HEADER, user_id);
                put(CHANNEL_HEADER, Systems.getAppMetaDataBoolean(BaseApp.me(), "ZHUGE_CHANNEL", "default"));
                // This Sign is tied to construction time. headerInterceptor replaces it on every
                // request.
                put(SIGN_HEADER, Rsas.getMD5(timeStamp + SIGN_SALT));
                put(DEVICE_TYPE_HEADER, ANDROID_PLATFORM);
                put(OS_VERSION_HEADER, android.os.Build.VERSION.RELEASE);//系统版本
                put(DEVICE_MODEL_HEADER, Build.MODEL);//手机型号
                // URL-encoded because OkHttp rejects header values that contain non-ASCII
                // characters.
                put(DEVICE_BRAND_HEADER, URLEncoder.encode(manufacturer));//手机厂商
                put(INTERNET_OPERATORS_HEADER, NetworkUtils.getCarrierName());//运营商
                put(DEVICE_ISPAD_HEADER, ScreenUtils2.isPad(AppContext.getInstance()) ? "1" : "0");
                put("ByteDance-Id", TTVideoEngine.getDeviceID());
            }
        };

        // The cache lives in a network/cache folder under the app cache directory and is capped at
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cache(new Cache(new File(Files.getCacheDir(AppContext.getInstance(), "network" + File.separator), "cache"), 10 * 1024 * 1024));

        // Added as the first application interceptor. OfflineCacheInterceptor is appended after
        // it, so it already sees the stamped headers.
        builder.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return headerInterceptor(chain);
            }
        });

        // 缓存header 和 连接可用时自主开启缓存
        builder.addNetworkInterceptor(new CacheHeaderInterceptor(interceptorParams)).addInterceptor(new OfflineCacheInterceptor(interceptorParams));

        client = builder.build();
    }

    /**
     * Creates the shared instance on the first call. The second null check inside the lock stops a
     * thread that waited on the lock from building another one.
     */
    public static NetUtils getInstance() {
        if (instance == null) {
            synchronized (NetUtils.class) {
                if (instance == null) {
                    instance = new NetUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels every queued and running call on this client, not only lastCall.
     */
    public void cancelAll2() {
        client.dispatcher().cancelAll();
    }

    /**
     * Looks the name up in the JDK file-name map. Names with no known type fall back to
     * application/octet-stream.
     */
    public static String getMimeType(String url) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(url);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * Sends one multipart form POST whose file part is named after the MIME major type. For
     * example, if photo.jpg resolves to image/jpeg, the part is named image. The file path is path
     * + filename joined directly, so path must end with a separator. url is used as given, with no
     * baseUrl prefix.
     */
    public void uploadFile(String url, String path, String filename, Callback responseCallback) {
        MediaType mediaType = MediaType.parse(getMimeType(filename));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(mediaType.type(), filename, RequestBody.create(mediaType, new File(path + filename)));
        RequestBody file = builder.build();
        Request request = new Request.Builder().url(url).post(file).build();
        lastCall = client.newCall(request);
        lastCall.enqueue(responseCallback);
    }

    /**
     * Enqueues a GET for AppConfig.baseUrl + uri. If newCall or enqueue throws
     * IllegalStateException, it returns null instead of the call, so callers must handle null.
     */
    public Call getRequest(String uri, final Callback responseCallback) {
        Request request = new Request.Builder().url(AppConfig.baseUrl + uri).build();
        try {
            lastCall = client.newCall(request);
            lastCall.enqueue(responseCallback);
            return lastCall;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds, enqueues and handles errors the same way as getRequest, against AppConfig.baseUrl.
     */
    public Call getRequestFlagged(boolean flag, String uri, final Callback responseCallback) {
        String host = AppConfig.baseUrl;
        Request request = new Request.Builder().url(host + uri).build();
        try {
            lastCall = client.newCall(request);
            lastCall.enqueue(responseCallback);
            return lastCall;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes an absolute URL. An IllegalStateException is dropped silently and nothing is returned,
     * so the call can only be reached through lastCall.
     */
    public void getQuietly(String uri, final Callback responseCallback) {
        Request request = new Request.Builder().url(uri).build();
        try {
            lastCall = client.newCall(request);
            lastCall.enqueue(responseCallback);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Builds a form body from params and posts it to AppConfig.baseUrl + uri. A null map gives an
     * empty form.
     */
    public Call postForm(String uri, Map<String, String> params, final Callback responseCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (String key : params.keySet())
                builder.add(key, params.get(key));
        }
        Request request = new Request.Builder().url(AppConfig.baseUrl + uri).post(builder.build()).build();

        lastCall = client.newCall(request);
        lastCall.enqueue(responseCallback);
        return lastCall;
    }

    /**
     * Posts the same way as postForm but returns nothing, so the call can only be reached through
     * lastCall.
     */
    public void postFormFlagged(String uri, Map<String, String> params, final Callback responseCallback, boolean flagged) {
        String host = AppConfig.baseUrl;
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (String key : params.keySet())
                builder.add(key, params.get(key));
        }
        Request request = new Request.Builder().url(host + uri).post(builder.build()).build();

        lastCall = client.newCall(request);
        lastCall.enqueue(responseCallback);
    }

    /**
     * Posts to uri as a full URL. params must not be null, because it is iterated without a check.
     */
    public void postFormAbsolute(String uri, Map<String, String> params, final Callback responseCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet())
            builder.add(key, params.get(key));
        Request request = new Request.Builder().url(uri).post(builder.build()).build();

        lastCall = client.newCall(request);
        lastCall.enqueue(responseCallback);
    }

    /**
     * Downloads uri into fileDir/fileName in the background and replaces any existing file.
     * Request failures are ignored, so the caller gets no signal of success or failure.
     */
    public void downloadFile(String uri, final String fileDir, final String fileName) {
        Request request = new Request.Builder().url(uri).build();

        lastCall = client.newCall(request);
        lastCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();

                    File file = new File(fileDir, fileName);
                    fos = new FileOutputStream(file);
                    // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing runs even after an IOException. An exception thrown by close itself
                    // propagates out of onResponse.
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                }
            }
        });
    }

    /**
     * Rebuilds each outgoing request with the default headers, a per-request time and sign, and a
     * bearer token. It reads the static defaultHeaders, so the constructor must have run first,
     * and the client built there is what installs it.
     */
    public static Response headerInterceptor(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        Iterator<String> iter = defaultHeaders.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();

            // Api-Token and User-Id come from UserSession at request time rather than from the
            // snapshot, so a login after construction is picked up.
            if (!TextUtils.equals(key, API_TOKEN_HEADER) && !TextUtils.equals(key, USER_ID_HEADER)) {
                builder.addHeader(key, defaultHeaders.get(key));
            } else {
                if (TextUtils.equals(key, API_TOKEN_HEADER)) {
                    builder.addHeader(key, UserSession.getInstance().getApiToken().get());
                } else {
                    builder.addHeader(key, UserSession.getInstance().getUserId().get());
                }
            }
        }
        // The request time and its sign are stamped per request, unlike the values captured in
        // defaultHeaders.
        String reqTime = Long.toString(System.currentTimeMillis());
        builder.addHeader(REQUEST_TIME_HEADER, reqTime);
        // header() replaces every Sign value that the loop above added, so exactly one Sign goes
        // out. For example, a reqTime T gives MD5(T + SIGN_SALT).
        builder.header(SIGN_HEADER, Rsas.getMD5(reqTime + SIGN_SALT));

        // A logged-in session with an empty token is logged out and push registration is
        // re-initialised. The request still proceeds, without an Authorization header.
        if (UserSession.getInstance().getLoggedIn().get()) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getApiToken().get())) {
                builder.addHeader(AUTHORIZATION_HEADER, "Bearer " + UserSession.getInstance().getApiToken().get());
            } else {
                // token 为空时退出登录
                UserSession.getInstance().logout();
                PushRegister.init();
            }
        }

        return chain.proceed(builder.build());

    }

    /**
     * Serialises the body into an in-memory okio Buffer and decodes it as UTF-8.
     */
    public static String bodyToString(final RequestBody request) throws IOException {
        final Buffer buffer = new Buffer();
        request.writeTo(buffer);
        return buffer.readUtf8().toString();
    }

    /**
     * Returns an unstarted call for the caller to execute or enqueue. lastCall is not updated.
     */
    public Call newGetCall(String uri) {
        Request request = new Request.Builder().url(AppConfig.baseUrl + uri).get().build();
        return client.newCall(request);
    }

    /**
     * Builds the request like newGetCall, but as a form POST. params must not be null.
     */
    public Call newPostCall(String uri, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet())
            builder.add(key, params.get(key));
        Request request = new Request.Builder().url(AppConfig.baseUrl + uri).post(builder.build()).build();
        return client.newCall(request);
    }
}
