/*
 * Bundles the folder, JSON parser and context that DiskCache reads; create places the folder as
 * multi_level_cache under the app cache directory and uses a Gson parser.
 */
package disk;

import android.content.Context;

import java.io.File;

import cache.GsonParser;
import cache.JsonParser;

/**
 * Description: 磁盘缓存配置
 */
public final class DiskCacheConfig {
    public static final String DEFAULT_DIR = "multi_level_cache";

    public final Context context;
    public final File directory;
    public final JsonParser parser;

    public DiskCacheConfig(Context context, File directory, JsonParser parser) {
        // Keeps the application context when one exists, so the config does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.directory = directory;
        this.parser = parser;
    }

    public static DiskCacheConfig create(Context context) {
        return new DiskCacheConfig(context, new File(context.getCacheDir(), DEFAULT_DIR), new GsonParser());
    }
}
