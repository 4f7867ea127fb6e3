/*
 * Circle-crops images for Glide, and marks every instance as the same transformation so Glide can
 * share memory and disk cache entries between them.
 */
package io.galvafen.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops the image to the largest centred circle.
 */
public class CropCircleTransformation extends BitmapTransformation {
    private static final String ID = "io.galvafen.library.core.image.CropCircleTransformation";

    public CropCircleTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // The class has no state, so any two instances are equal; hashCode agrees by hashing the
        // same ID.
        return o instanceof CropCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The cache key is just the ID's bytes in Glide's key charset, so a cached circle crop is
        // reused by every instance.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
