/*
 * A Glide bitmap transformation that center-crops to the requested size. Its identity includes the
 * image URL: equals, hashCode and updateDiskCacheKey all come from the same ID-plus-URL string,
 * which keeps Glide's memory and disk cache keys consistent.
 */
package app.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 居中裁剪，缓存键带上图片地址
 */
public class CenterCropTransform extends BitmapTransformation {
    private static final String ID = "app.util.CenterCropTransform";

    private final String url;

    public CenterCropTransform(String url) {
        // A null URL is stored as an empty string, so equals and the key methods never dereference
        // null.
        this.url = url == null ? "" : url;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Two instances match only when their URLs are equal, so Glide reuses a cached result only
        // for the same URL.
        return o instanceof CenterCropTransform && ((CenterCropTransform) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return (ID + url).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + url).getBytes(Charset.forName("UTF-8")));
    }
}
