/*
 * Puts an optional memory layer in front of an optional disk layer behind CacheStore. Writes,
 * removes, clear and close reach memory first, then disk. Reads try memory first. On a miss they
 * try disk, and when disk has the value and memory is enabled, they copy it into memory so the
 * next read is served there. A layer passed in as null is marked disabled, and every method skips
 * it.
 */
package cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import disk.DiskCache;
import disk.DiskCacheConfig;
import memory.MemoryCache;
import memory.MemoryCacheConfig;

/**
 * Description: MultiLevelCache Policy,每次添加，获取，缓存顺序都是 内存->磁盘
 */

public final class MultiLevelCache implements CacheStore {
    /**
     * May be null; memoryEnabled records whether it is present.
     */
    public final MemoryCache memoryCache;
    public final DiskCache diskCache;

    /**
     * Both flags are derived once from field nullness in the final constructor, and every method
     * tests these flags instead of the fields.
     */
    public final boolean memoryEnabled;
    public final boolean diskEnabled;

    public MultiLevelCache(Context context) {
        this(DiskCacheConfig.create(context), MemoryCacheConfig.create());
    }

    public MultiLevelCache(DiskCacheConfig diskConfig, MemoryCacheConfig memoryConfig) {
        // A null config leaves that layer null, and so disabled.
        this(null != diskConfig ? new DiskCache(diskConfig) : null,
                null != memoryConfig ? new MemoryCache(memoryConfig) : null);
    }

    public MultiLevelCache(DiskCacheConfig diskConfig, MemoryCacheConfig memoryConfig, boolean enabledDiskCache, boolean enabledMemoryCache) {
        // Here the flags decide which layers exist, instead of config nullness as in the
        // two-config constructor.
        this(enabledDiskCache ? new DiskCache(diskConfig) : null,
                enabledMemoryCache ? new MemoryCache(memoryConfig) : null);
    }

    /**
     * Every other constructor ends here.
     */
    public MultiLevelCache(DiskCache diskCache, MemoryCache memoryCache) {
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;

        this.diskEnabled = null != diskCache;
        this.memoryEnabled = null != memoryCache;
    }

    @Nullable
    public DiskCache getDiskCache() {
        return diskCache;
    }

    @Nullable
    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    @Override
    public void putString(@NonNull String key, String value) {
        // Memory is written before disk, the same order every put and delete method uses.
        if (memoryEnabled) memoryCache.putString(key, value);
        if (diskEnabled) diskCache.putString(key, value);
    }

    @Override
    public <T> void put(@NonNull String key, T value) {
        if (memoryEnabled) memoryCache.put(key, value);
        if (diskEnabled) diskCache.put(key, value);
    }

    @Override
    public byte[] getBytes(@NonNull String key) {
        byte[] value = null;
        // A null from memory counts as a miss, so a stored null still leads to a disk lookup.
        if (memoryEnabled)
            value = memoryCache.getBytes(key);
        if (null == value && diskEnabled) {
            value = diskCache.getBytes(key);
            // The refill uses the plain putBytes, so any lifetime the disk copy was given is not
            // passed on to memory.
            if (null != value && memoryEnabled) memoryCache.putBytes(key, value);
        }
        return value;
    }

    @Override
    public void putBytes(@NonNull String key, byte[] value) {
        if (memoryEnabled) memoryCache.putBytes(key, value);
        if (diskEnabled) diskCache.putBytes(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(@NonNull String key, Class<T> type, Type... typeParameterTypes) {
        Object value = null;
        // The memory lookup takes only the key, while the disk lookup receives type and
        // typeParameterTypes. Either result is cast unchecked to T.
        if (memoryEnabled)
            value = memoryCache.get(key);
        if (null == value && diskEnabled) {
            value = (T) diskCache.get(key, type, typeParameterTypes);
            // Stores the deserialized object itself, so a later get for this key returns from
            // memory without reading disk.
            if (null != value && memoryEnabled) memoryCache.put(key, value);
        }
        return (T) value;
    }

    @Override
    public void putStringWithTtl(@NonNull String key, String value, long ttlMillis) {
        if (memoryEnabled) memoryCache.putStringWithTtl(key, value, ttlMillis);
        if (diskEnabled) diskCache.putStringWithTtl(key, value, ttlMillis);
    }

    @Override
    public <T> void putWithTtl(@NonNull String key, T value, long ttlMillis) {
        if (memoryEnabled) memoryCache.putWithTtl(key, value, ttlMillis);
        if (diskEnabled) diskCache.putWithTtl(key, value, ttlMillis);
    }

    @Override
    public Drawable getDrawable(@NonNull String key) {
        Drawable value = null;
        if (memoryEnabled)
            value = memoryCache.getDrawable(key);
        if (null == value && diskEnabled) {
            value = diskCache.getDrawable(key);
            if (null != value && memoryEnabled) memoryCache.putDrawable(key, value);
        }
        return value;
    }

    @Override
    public String getString(@NonNull String key) {
        String value = null;
        if (memoryEnabled)
            value = memoryCache.getString(key);
        if (null == value && diskEnabled) {
            // For example, with both layers enabled and "k" only on disk, the first getString("k")
            // reads disk and fills memory; the second returns from memory.
            value = diskCache.getString(key);
            if (null != value && memoryEnabled) memoryCache.putString(key, value);
        }
        return value;
    }

    @Override
    public void putBitmapWithTtl(@NonNull String key, Bitmap value, long ttlMillis) {
        if (memoryEnabled) memoryCache.putBitmapWithTtl(key, value, ttlMillis);
        if (diskEnabled) diskCache.putBitmapWithTtl(key, value, ttlMillis);
    }

    @Override
    public void putBytesWithTtl(@NonNull String key, byte[] value, long ttlMillis) {
        if (memoryEnabled) memoryCache.putBytesWithTtl(key, value, ttlMillis);
        if (diskEnabled) diskCache.putBytesWithTtl(key, value, ttlMillis);
    }

    @Override
    public void putDrawableWithTtl(@NonNull String key, Drawable value, long ttlMillis) {
        if (memoryEnabled) memoryCache.putDrawableWithTtl(key, value, ttlMillis);
        if (diskEnabled) diskCache.putDrawableWithTtl(key, value, ttlMillis);
    }

    @Override
    public Bitmap getBitmap(@NonNull String key) {
        Bitmap value = null;
        if (memoryEnabled)
            value = memoryCache.getBitmap(key);
        if (null == value && diskEnabled) {
            value = diskCache.getBitmap(key);
            if (null != value && memoryEnabled) memoryCache.putBitmap(key, value);
        }
        return value;
    }

    @Override
    public void putBitmap(@NonNull String key, Bitmap value) {
        if (memoryEnabled) memoryCache.putBitmap(key, value);
        if (diskEnabled) diskCache.putBitmap(key, value);
    }

    @Override
    public void putDrawable(@NonNull String key, Drawable value) {
        if (memoryEnabled) memoryCache.putDrawable(key, value);
        if (diskEnabled) diskCache.putDrawable(key, value);
    }

    @Override
    public void remove(@NonNull String key) {
        // Removing from both layers matters, because removing only from disk would let a later
        // read still hit the memory copy.
        if (memoryEnabled) memoryCache.remove(key);
        if (diskEnabled) diskCache.remove(key);
    }

    @Override
    public void clear() {
        // Clears memory, then disk, in the same order as writes.
        if (memoryEnabled) memoryCache.clear();
        if (diskEnabled) diskCache.clear();
    }

    @Override
    public void close() {
        // Closes memory, then disk. No layer is reopened here, so the instance should not be used
        // after this call.
        if (memoryEnabled) memoryCache.close();
        if (diskEnabled) diskCache.close();
    }
}
