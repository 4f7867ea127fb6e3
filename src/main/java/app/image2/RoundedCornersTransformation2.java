/*
 * A Glide bitmap transformation that crops the source to the aspect ratio of the requested size at
 * the source's own resolution. It draws the crop through a path with four independent corner
 * radii, scaled from request size to crop size. The constructors set each radius and a matching
 * flag. setSquareCorners clears chosen corners and must run before the transformation is used,
 * since transform reads the radius fields on each call. The output bitmap comes from Glide's pool
 * when possible and is handed back wrapped so that the pool can reuse it.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;







public class RoundedCornersTransformation2 implements Transformation<Bitmap> {

    public com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public boolean hasTopLeft;
    public boolean hasTopRight;
    public boolean hasBottomLeft;
    public boolean hasBottomRight;
    /**
     * Same radius for all four corners.
     */
    public RoundedCornersTransformation2(Context context, float radius) {
        this(context, radius, radius, radius, radius);
    }

    /**
     * Parameter order is top-left, bottom-left, top-right, bottom-right; swapping the middle two
     * moves the radii to the wrong corners. A corner's flag becomes true only for a non-zero
     * radius.
     */
    public RoundedCornersTransformation2(Context context, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        bitmapPool = Glide.get(context).getBitmapPool();
        topLeftRadius = topLeft;
        if (topLeftRadius!=0) {
            hasTopLeft = true;
        }
        bottomLeftRadius = bottomLeft;
        if (bottomLeftRadius!=0) {
            hasBottomLeft = true;
        }
        topRightRadius = topRight;
        if (topRightRadius!=0) {
            hasTopRight = true;
        }
        bottomRightRadius = bottomRight;
        if (bottomRightRadius!=0) {
            hasBottomRight = true;
        }
    }

    /**
     * A corner passed true is drawn square.
     */
    public void setSquareCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        if (topLeft) {
            topLeftRadius = 0;
            hasTopLeft = false;
        }
        if (topRight) {
            topRightRadius = 0;
            hasTopRight = false;
        }
        if (bottomLeft) {
            bottomLeftRadius = 0;
            hasBottomLeft = false;
        }
        if (bottomRight) {
            bottomRightRadius = 0;
            hasBottomRight = false;
        }
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(@NonNull Context context, @NonNull com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Worked example for a 200×100 request: a 400×300 source gives a crop of 400×200. A
        // 400×100 source first gives a height of 200, which is too tall, so the crop becomes
        // 200×100. A square request uses the shorter source side for both sides.
        Bitmap resourceBitmap = resource.get();
        int width, height;
        // Crop the source to the aspect ratio of the requested size
        if (outWidth > outHeight) {
            width = resourceBitmap.getWidth();
            height = (int) (outHeight / (float) outWidth * resourceBitmap.getWidth());
            if (height > resourceBitmap.getHeight()) {
                height = resourceBitmap.getHeight();
                width = (int) (outWidth / (float) outHeight * resourceBitmap.getHeight());
            }
        } else if (outWidth < outHeight) {
            height = resourceBitmap.getHeight();
            width = (int) (outWidth / (float) outHeight * resourceBitmap.getHeight());
            if (width > resourceBitmap.getWidth()) {
                width = resourceBitmap.getWidth();
                height = (int) (outHeight / (float) outWidth * resourceBitmap.getWidth());
            }
        } else {
            height = width = Math.min(resourceBitmap.getWidth(), resourceBitmap.getHeight());
        }
        // Scale the radii from the requested size to the cropped bitmap size
        float radiusRatio = height / (float) outHeight;
        // With a request height of 100 and a cropped height of 200 the ratio is 2, so a radius of
        // 10 becomes 20. The scaled radii are local, so each call starts from the given values.
        float topLeft = topLeftRadius * radiusRatio;
        float bottomLeft = bottomLeftRadius * radiusRatio;
        float topRight = topRightRadius * radiusRatio;
        float bottomRight = bottomRightRadius * radiusRatio;

        // Reuses a pooled ARGB_8888 bitmap of the exact crop size when one is there, and allocates
        // a new one otherwise.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(resourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centers the crop: for a 400×300 source and a 400×200 crop, dx is 0 and dy is 50, so the
        // shader is shifted up 50 px and the middle rows are drawn.
        int dx = (resourceBitmap.getWidth() - width) / 2;
        int dy = (resourceBitmap.getHeight() - height) / 2;
        // With no offset, the shader keeps its identity matrix and maps source pixels one-to-one
        // onto the result.
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rect covers the whole result bitmap, so pixels outside the rounded corners stay
        // transparent.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // Path.addRoundRect reads pairs of x and y radii in the order top-left, top-right,
        // bottom-right, bottom-left, so each corner gets the same value on both axes.
        float[] radius = new float[8];
        radius[0] = topLeft;
        radius[1] = topLeft;
        radius[2] = topRight;
        radius[3] = topRight;
        radius[4] = bottomRight;
        radius[5] = bottomRight;
        radius[6] = bottomLeft;
        radius[7] = bottomLeft;
        Path path = new Path();
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Wrapping the result with the pool lets Glide put the bitmap back into it when the
        // resource is released.
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
