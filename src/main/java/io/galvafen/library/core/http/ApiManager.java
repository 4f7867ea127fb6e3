/*
 * Holds the one Retrofit instance and the config it was built from; init must run before create,
 * since create uses the stored Retrofit directly.
 */
package io.galvafen.library.core.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app-wide Retrofit, built from the last {@link ApiConfig} given to {@link #init}.
 */
public class ApiManager {
    private static ApiConfig config;
    private static Retrofit retrofit;

    public static synchronized void init(ApiConfig apiConfig) {
        config = apiConfig;
        // The config's OkHttp changes are applied to a fresh builder, so each init builds a new
        // client.
        OkHttpClient client = apiConfig.buildOKHttp(new OkHttpClient.Builder()).build();
        // Retrofit rejects a base URL whose path does not end in "/", so the strategy's URL must
        // follow that rule. Services created before a later init stay tied to the earlier
        // Retrofit.
        retrofit = new Retrofit.Builder()
                .baseUrl(apiConfig.getStrategy().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static ApiConfig getConfig() {
        return config;
    }

    /**
     * Null until {@link #init} has run.
     */
    public static Retrofit getRetrofit() {
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
