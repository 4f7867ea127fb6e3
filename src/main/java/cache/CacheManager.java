/*
 * Keeps one process-wide MultiLevelCache in a static field and exposes it along with its memory
 * and disk layers. One of the init methods must run before the getters, because the getters read
 * the field directly. Each init call replaces the previous instance.
 */
package cache;

import android.content.Context;

import androidx.annotation.Nullable;

import disk.DiskCache;
import disk.DiskCacheConfig;
import memory.MemoryCache;
import memory.MemoryCacheConfig;

/**
 * Description: 多级缓存管理器
 */

public final class CacheManager {
    /**
     * Volatile, so an instance assigned by init on one thread is visible to getters on other
     * threads.
     */
    public static volatile MultiLevelCache instance;

    public static MultiLevelCache getInstance() {
        return instance;
    }

    public static DiskCache getDiskCache() {
        // Throws NullPointerException if no init method has run yet; returns null when the disk
        // layer was disabled.
        return instance.getDiskCache();
    }

    public static void init(Context context) {
        initWithConfigs(DiskCacheConfig.create(context), MemoryCacheConfig.create());
    }

    public static void initWithConfigs(@Nullable DiskCacheConfig diskConfig, @Nullable MemoryCacheConfig memoryConfig) {
        initWithFlags(diskConfig, memoryConfig, true, true);
    }

    /**
     * A false flag leaves that layer null in MultiLevelCache, and that layer's config is not used.
     */
    public static void initWithFlags(@Nullable DiskCacheConfig diskConfig, @Nullable MemoryCacheConfig memoryConfig, boolean enabledDiskCache, boolean enabledMemoryCache) {
        instance = new MultiLevelCache(diskConfig, memoryConfig, enabledDiskCache, enabledMemoryCache);
    }

    public static MemoryCache getMemoryCache() {
        return instance.getMemoryCache();
    }
}
