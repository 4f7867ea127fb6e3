/*
 * Gathers OkHttp builder changes as functions and applies them in order each time buildOKHttp
 * runs.
 */
package io.galvafen.library.core.http;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import rx.functions.Func1;

/**
 * An {@link ApiConfig} that keeps the OkHttp changes in a list.
 */
public class SimpleApiConfig implements ApiConfig {
    private final ApiStrategy strategy;
    private final List<Func1<OkHttpClient.Builder, OkHttpClient.Builder>> okHttpFunctions = new ArrayList<>();

    public SimpleApiConfig(ApiStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public ApiStrategy getStrategy() {
        return strategy;
    }

    @Override
    public void applyOKHttp(Func1<OkHttpClient.Builder, OkHttpClient.Builder> function) {
        okHttpFunctions.add(function);
    }

    @Override
    public OkHttpClient.Builder buildOKHttp(OkHttpClient.Builder builder) {
        // Each function gets the builder returned by the one before; with nothing added, the given
        // builder comes back unchanged. For example, adding a timeout change and then an
        // interceptor change applies the timeout first.
        for (Func1<OkHttpClient.Builder, OkHttpClient.Builder> function : okHttpFunctions) {
            builder = function.call(builder);
        }
        return builder;
    }
}
