/*
 * Rounds chosen corners of Glide images: the source is drawn through a bitmap shader into a
 * rounded rectangle path on a pooled bitmap, leaving the margin and cut corners transparent.
 * radii() turns the corner type into the eight radius values the path needs. equals, hashCode and
 * the disk cache key all use radius, margin and corner type, so Glide caches each setting
 * separately.
 */
package io.galvafen.library.core.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Rounds the chosen corners of the image, inset by margin pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    private static final String ID = "io.galvafen.library.core.image.RoundedCornersTransformation";

    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        // A null corner type falls back to ALL, so cornerType is never null in radii(), hashCode
        // or the cache key.
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The result needs an alpha channel because the area outside the rounded path stays
        // transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For a 100x80 source with margin 5 the shape spans (5,5) to (95,75).
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        Path path = new Path();
        path.addRoundRect(rect, radii(), Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    /**
     * The x and y radius of the top-left, top-right, bottom-right and bottom-left corners.
     */
    float[] radii() {
        float r = radius;
        boolean tl = false, tr = false, br = false, bl = false;
        // Each corner type switches on its corners; unset ones keep radius 0 and stay square.
        switch (cornerType) {
            case ALL: tl = tr = br = bl = true; break;
            case TOP_LEFT: tl = true; break;
            case TOP_RIGHT: tr = true; break;
            case BOTTOM_LEFT: bl = true; break;
            case BOTTOM_RIGHT: br = true; break;
            case TOP: tl = tr = true; break;
            case BOTTOM: bl = br = true; break;
            case LEFT: tl = bl = true; break;
            case RIGHT: tr = br = true; break;
        }
        // With TOP and radius 12 this gives {12,12,12,12,0,0,0,0}: the two top corners round, the
        // two bottom ones square.
        return new float[]{tl ? r : 0, tl ? r : 0, tr ? r : 0, tr ? r : 0, br ? r : 0, br ? r : 0, bl ? r : 0, bl ? r : 0};
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        // Two instances are equal only when radius, margin and corner type all match, which equal
        // hashCodes in turn follow from.
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // For radius 8, margin 2 and TOP (ordinal 5) this adds 8025 to the ID hash.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The ID is directly followed by the settings, such as ID + "8,2,TOP", so each setting
        // gets its own disk cache entry.
        messageDigest.update((ID + radius + "," + margin + "," + cornerType).getBytes(CHARSET));
    }
}
