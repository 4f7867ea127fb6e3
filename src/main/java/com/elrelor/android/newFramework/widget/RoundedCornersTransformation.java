/*
 * Glide BitmapTransformation that redraws the source through a BitmapShader into a pooled
 * ARGB_8888 bitmap of the same size. The drawing is clipped to a rounded-rect path with only one
 * round corner. equals, hashCode and updateDiskCacheKey all depend on radius, margin and
 * cornerType, so Glide treats two instances with the same three values as the same transformation
 * when caching results.
 */
package com.elrelor.android.newFramework.widget;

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

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换: 只把 cornerType 指定的那一个角切成半径 radius 的圆角, 其余角保持直角;
 * 几个角都要圆时用 MultiTransformation 串起来. margin 是图片四周留出的透明边距.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public static final String ID = "com.elrelor.android.newFramework.widget.RoundedCornersTransformation";

    public enum CornerType {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    public final int radius;
    public final int margin;
    public final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source size; outWidth and outHeight are not used.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float[] radii = new float[8];
        // Maps the enum to the x slot of its corner in radii. BOTTOM_LEFT (ordinal 2) goes to 6
        // and BOTTOM_RIGHT (ordinal 3) to 4, because the array runs clockwise while the enum lists
        // bottom-left first.
        int corner = cornerType.ordinal();
        // radii 依次是 左上, 右上, 右下, 左下 四个角的 x/y 半径
        int index = corner == 0 ? 0 : corner == 1 ? 2 : corner == 2 ? 6 : 4;
        radii[index] = radius;
        radii[index + 1] = radius;

        Path path = new Path();
        // Only the path is painted, so with margin 4 on a 100 by 100 image the picture covers 4 to
        // 96 on both axes.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Adds the fields on top of the ID hash; for example, radius 8, margin 0 and BOTTOM_RIGHT
        // add 80000 + 0 + 30. Instances that are equal always get equal hashes.
        return ID.hashCode() + radius * 10000 + margin * 100 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is the ID plus all three values as UTF-8 text, so changing any of
        // them produces a separate cache entry.
        messageDigest.update((ID + "radius=" + radius + "margin=" + margin + "cornerType=" + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
