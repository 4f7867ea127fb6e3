/*
 * Chooses the cache key for a DataSpec: its explicit key when one is set, otherwise its URI as a
 * string.
 */
package media.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

/**
 * Util methods for cache keys.
 */
public final class CacheKeyUtil {

    static {
        CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
    }

    public static String getCacheKey(DataSpec dataSpec) {
        // When key is null, dataSpec.uri must be non-null.
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
