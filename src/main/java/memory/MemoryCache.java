/*
 * Keeps values in an Android LruCache bounded by entry count, wrapping each value in a CacheEntry
 * that may carry an expiry time. Every put goes through putEntry, where a null value deletes the
 * key and a positive ttl sets a deadline. Every typed get goes through get, which drops an expired
 * entry when it is read, and then through getAs, which returns null when the stored value is not
 * of the requested type. clear and close both empty the cache.
 */
package memory;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

import cache.CacheEntry;
import cache.CacheStore;
import cache.SimpleCache;

/**
 * Description: 内存缓存，按条数 LRU 淘汰，过期条目在读取时移除
 */
public final class MemoryCache implements CacheStore, SimpleCache {
    /**
     * sizeOf is not overridden, so LruCache counts each entry as size 1 and maxEntries is a count
     * of keys, whatever the size of the values.
     */
    public final LruCache<String, CacheEntry<Object>> entries;

    public MemoryCache(MemoryCacheConfig config) {
        // A null config falls back to the default of 128 entries. maxEntries must be positive,
        // because LruCache rejects a maximum size of 0 or less.
        if (null == config) config = MemoryCacheConfig.create();
        entries = new LruCache<>(config.maxEntries);
    }

    private void putEntry(String key, Object value, long ttlMillis) {
        // Storing null removes the key instead, because LruCache does not accept null values.
        if (null == value) {
            entries.remove(key);
            return;
        }
        // A ttl of 0 or less means the entry never expires. Otherwise the deadline is now plus
        // ttl: a put at time 1,000 ms with ttl 500 expires at 1,500.
        entries.put(key, ttlMillis > 0
                ? new CacheEntry<>(value, true, System.currentTimeMillis() + ttlMillis)
                : new CacheEntry<>(value));
    }

    public Object get(@NonNull String key) {
        CacheEntry<Object> entry = entries.get(key);
        if (null == entry) return null;
        // Expiry is checked only on read, so an expired entry keeps its slot until it is read or
        // evicted.
        if (entry.isExpired()) {
            entries.remove(key);
            return null;
        }
        return entry.getValue();
    }

    @SuppressWarnings("unchecked")
    private <T> T getAs(String key, Class<T> type) {
        Object value = get(key);
        // isInstance is false for null, so a missing key and a value of the wrong type both give
        // null. For example, reading a stored String with getBitmap returns null rather than
        // throwing.
        return type.isInstance(value) ? (T) value : null;
    }

    @Override
    public <T> T get(@NonNull String key, Class<T> clazz, Type... typeParameterTypes) {
        return getAs(key, clazz);
    }

    @Override
    public void putString(@NonNull String key, String value) {
        putEntry(key, value, 0);
    }

    @Override
    public <T> void put(@NonNull String key, T value) {
        putEntry(key, value, 0);
    }

    @Override
    public byte[] getBytes(@NonNull String key) {
        return getAs(key, byte[].class);
    }

    @Override
    public void putBytes(@NonNull String key, byte[] value) {
        putEntry(key, value, 0);
    }

    @Override
    public void putStringWithTtl(@NonNull String key, String value, long ttlMillis) {
        putEntry(key, value, ttlMillis);
    }

    @Override
    public <T> void putWithTtl(@NonNull String key, T value, long ttlMillis) {
        putEntry(key, value, ttlMillis);
    }

    @Override
    public Drawable getDrawable(@NonNull String key) {
        return getAs(key, Drawable.class);
    }

    @Override
    public String getString(@NonNull String key) {
        return getAs(key, String.class);
    }

    @Override
    public void putBitmapWithTtl(@NonNull String key, Bitmap value, long ttlMillis) {
        putEntry(key, value, ttlMillis);
    }

    @Override
    public void putBytesWithTtl(@NonNull String key, byte[] value, long ttlMillis) {
        putEntry(key, value, ttlMillis);
    }

    @Override
    public void putDrawableWithTtl(@NonNull String key, Drawable value, long ttlMillis) {
        putEntry(key, value, ttlMillis);
    }

    @Override
    public Bitmap getBitmap(@NonNull String key) {
        return getAs(key, Bitmap.class);
    }

    @Override
    public void putBitmap(@NonNull String key, Bitmap value) {
        putEntry(key, value, 0);
    }

    @Override
    public void putDrawable(@NonNull String key, Drawable value) {
        putEntry(key, value, 0);
    }

    @Override
    public void remove(@NonNull String key) {
        entries.remove(key);
    }

    @Override
    public void clear() {
        entries.evictAll();
    }

    @Override
    public void close() {
        // Empties the cache the same way clear does, and the LruCache can still be used
        // afterwards.
        entries.evictAll();
    }
}
