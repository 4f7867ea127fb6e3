/*
 * Blurs an image for Glide by drawing the source shrunk by sampling into a pooled ARGB_8888
 * bitmap, then blurring that small copy with two box passes: along rows into a scratch buffer,
 * then along columns back. The small bitmap is returned. The radius is divided by sampling as
 * well, so the blur covers about the same share of the image. equals, hashCode and the disk cache
 * key all include radius and sampling, so each pair is cached separately.
 */
package app.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 模糊变换：先按 sampling 缩小，再做半径 radius 的盒式模糊（横竖各一遍）
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "app.span.BlurTransformation";

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // Clamped to at least 1 so the divisions in transform never divide by zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division kept at least 1: a 1080x720 source with sampling 4 gives 270x180.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scaled canvas lets the full-size source, drawn at the origin, land inside the
        // smaller bitmap; the filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // Radius in scaled pixels, at least 1: radius 20 with sampling 4 gives 5, an 11-pixel
        // window.
        int r = Math.max(1, radius / sampling);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Rows go from pixels into buffer, then columns from buffer back into pixels, which then
        // holds the result.
        boxBlur(pixels, buffer, width, height, r, true);
        boxBlur(buffer, pixels, width, height, r, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped to the line, so edge pixels average fewer samples: with r
                // 5 the first pixel averages 6.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] =
                        (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | (blue / count);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + "(radius=" + radius + ",sampling=" + sampling + ")").getBytes(Charset.forName("UTF-8")));
    }
}
