/*
 * Maps each key to a file under one folder and serializes every value type to bytes before a
 * single synchronized write, so all puts share one storage path and all gets share one read path.
 * A read checks the expiry stamp first and deletes an expired file on the spot. The get variants
 * then decode the bytes as UTF-8 text, JSON through the parser, or a bitmap. When the config has
 * no folder, every put, remove and clear does nothing and every get returns null.
 */
package disk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import cache.CacheStore;
import cache.GsonParser;
import cache.JsonParser;
import cache.SimpleCache;

/**
 * Description: 磁盘缓存，每个 key 一个文件：8 字节过期时间（0 为不过期）后接内容；
 * 字符串按 UTF-8 存，对象按 JSON 存，图片按 PNG 存
 */
public final class DiskCache implements CacheStore, SimpleCache {
    /**
     * Null when the config was null or had no folder; fileFor then returns null and all operations
     * short-circuit.
     */
    public final File directory;
    public final JsonParser parser;
    public final Resources resources;

    public DiskCache(DiskCacheConfig config) {
        this.directory = null != config ? config.directory : null;
        // A Gson parser is used only when there is no config at all; a config passing a null
        // parser keeps null.
        this.parser = null != config ? config.parser : new GsonParser();
        // May be null; getDrawable then builds the BitmapDrawable without resources, so it is not
        // scaled for screen density.
        this.resources = null != config ? config.context.getResources() : null;
        if (null != directory && !directory.exists()) directory.mkdirs();
    }

    /**
     * Names the file by the hex MD5 of the key, so any key, including one with slashes or spaces,
     * becomes a flat 32-character name; each byte gives two digits, e.g. 0x0a gives "0a".
     */
    private File fileFor(String key) {
        if (null == directory) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return new File(directory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            // Fallback name from the key's hash code; distinct keys with equal hash codes would
            // then share a file.
            return new File(directory, String.valueOf(key.hashCode()));
        }
    }

    /**
     * Synchronized together with read, remove and clear on this instance, so a read never sees a
     * half-written file from another thread in this process.
     */
    private synchronized void write(String key, byte[] data, long ttlMillis) {
        File file = fileFor(key);
        if (null == file) return;
        // A null payload (null string, value, bitmap or drawable) deletes the entry instead of
        // storing it.
        if (null == data) {
            file.delete();
            return;
        }
        // Recreates the folder if it was removed after construction, for example when the system
        // cleared the cache directory.
        if (!directory.exists()) directory.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // Stores an absolute deadline: a ttl of 60000 written at time T stores T + 60000, and
            // a ttl of 0 or less stores 0, which never expires.
            out.writeLong(ttlMillis > 0 ? System.currentTimeMillis() + ttlMillis : 0);
            out.write(data);
        } catch (IOException e) {
            // Removes a partly written file so a later read does not see a truncated entry.
            file.delete();
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileFor(key);
        if (null == file || !file.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long expiresAt = in.readLong();
            // Expiry is checked only when the entry is read; the expired file is deleted then and
            // the read reports a miss.
            if (expiresAt > 0 && System.currentTimeMillis() >= expiresAt) {
                in.close();
                file.delete();
                return null;
            }
            // The payload is everything after the 8-byte expiry header.
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return data;
        } catch (IOException e) {
            // Any I/O failure is reported the same way as a missing entry.
            return null;
        }
    }

    private static byte[] utf8(String value) {
        return null == value ? null : value.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] serialize(Object value) {
        if (null == value) return null;
        // Strings are stored as their raw text rather than as a JSON string literal, so getString
        // returns exactly what put stored.
        if (value instanceof String) return utf8((String) value);
        return utf8(parser.toJson(value));
    }

    private static byte[] png(Bitmap bitmap) {
        if (null == bitmap) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and a bitmap comes back pixel for
        // pixel.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (null == drawable) return null;
        // Returns the drawable's own bitmap rather than a copy.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // A drawable with no intrinsic size reports -1; clamping to 1 keeps createBitmap from
        // getting a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void putString(@NonNull String key, String value) {
        write(key, utf8(value), 0);
    }

    @Override
    public <T> void put(@NonNull String key, T value) {
        write(key, serialize(value), 0);
    }

    @Override
    public byte[] getBytes(@NonNull String key) {
        return read(key);
    }

    @Override
    public void putBytes(@NonNull String key, byte[] value) {
        write(key, value, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(@NonNull String key, Class<T> clazz, Type... typeParameterTypes) {
        String json = getString(key);
        if (null == json) return null;
        // A String target skips JSON parsing, matching how serialize stores strings unquoted.
        if (String.class == clazz) return (T) json;
        try {
            // Type parameters build a generic type, e.g. List.class with User.class reads a List
            // of User.
            if (null != typeParameterTypes && typeParameterTypes.length > 0) {
                return parser.fromJsonType(json, parser.newParameterizedType(clazz, typeParameterTypes));
            }
            return parser.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void putStringWithTtl(@NonNull String key, String value, long ttlMillis) {
        write(key, utf8(value), ttlMillis);
    }

    @Override
    public <T> void putWithTtl(@NonNull String key, T value, long ttlMillis) {
        write(key, serialize(value), ttlMillis);
    }

    @Override
    public Drawable getDrawable(@NonNull String key) {
        Bitmap bitmap = getBitmap(key);
        return null == bitmap ? null : new BitmapDrawable(resources, bitmap);
    }

    @Override
    public String getString(@NonNull String key) {
        byte[] data = read(key);
        return null == data ? null : new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public void putBitmapWithTtl(@NonNull String key, Bitmap value, long ttlMillis) {
        write(key, png(value), ttlMillis);
    }

    @Override
    public void putBytesWithTtl(@NonNull String key, byte[] value, long ttlMillis) {
        write(key, value, ttlMillis);
    }

    @Override
    public void putDrawableWithTtl(@NonNull String key, Drawable value, long ttlMillis) {
        write(key, png(toBitmap(value)), ttlMillis);
    }

    @Override
    public Bitmap getBitmap(@NonNull String key) {
        byte[] data = read(key);
        // decodeByteArray returns null when the stored bytes are not an image.
        return null == data ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void putBitmap(@NonNull String key, Bitmap value) {
        write(key, png(value), 0);
    }

    @Override
    public void putDrawable(@NonNull String key, Drawable value) {
        write(key, png(toBitmap(value)), 0);
    }

    @Override
    public synchronized void remove(@NonNull String key) {
        File file = fileFor(key);
        if (null != file) file.delete();
    }

    @Override
    public synchronized void clear() {
        File[] files = null == directory ? null : directory.listFiles();
        if (null == files) return;
        // Deletes every file in the folder, including any that were not written by this cache.
        for (File file : files) file.delete();
    }

    /**
     * Every read and write opens and closes its own stream, so there is nothing to release.
     */
    @Override
    public void close() {
    }
}
