package io.galvafen.library.core.http;

import okhttp3.OkHttpClient;
import rx.functions.Func1;

/**
 * How {@link ApiManager} builds its client: the strategy, and changes to the OkHttp builder.
 */
public interface ApiConfig {

    ApiStrategy getStrategy();

    /**
     * Adds a change to the OkHttp builder; changes run in the order they were added.
     */
    void applyOKHttp(Func1<OkHttpClient.Builder, OkHttpClient.Builder> function);

    OkHttpClient.Builder buildOKHttp(OkHttpClient.Builder builder);
}
