/*
 * Defines the operations a cache offers for strings, byte arrays, bitmaps, drawables and arbitrary
 * objects: storing, reading, removing, clearing and closing. Most value kinds come with a plain
 * put and a time-to-live put. MultiLevelCache implements it by forwarding each call to its enabled
 * layers.
 */
package cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

/**
 * Description: 缓存规则定义
 */
public interface CacheStore {
    void putString(@NonNull String key, String value);

    <T> void put(@NonNull String key, T value);

    byte[] getBytes(@NonNull String key);

    void clear();

    void close();

    void putBytes(@NonNull String key, byte[] value);

    <T> T get(@NonNull String key, Class<T> clazz, Type... typeParameterTypes);

    /**
     * The WithTtl variants take an extra lifetime in milliseconds; the plain variants take only
     * key and value.
     */
    void putStringWithTtl(@NonNull String key, String value, long ttlMillis);

    <T> void putWithTtl(@NonNull String key, T value, long ttlMillis);

    Drawable getDrawable(@NonNull String key);

    String getString(@NonNull String key);

    void putBitmapWithTtl(@NonNull String key, Bitmap value, long ttlMillis);

    void putBytesWithTtl(@NonNull String key, byte[] value, long ttlMillis);

    void putDrawableWithTtl(@NonNull String key, Drawable value, long ttlMillis);

    Bitmap getBitmap(@NonNull String key);

    void putBitmap(@NonNull String key, Bitmap value);

    void putDrawable(@NonNull String key, Drawable value);

    void remove(@NonNull String key);
}
