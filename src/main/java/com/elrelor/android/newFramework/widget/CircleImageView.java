/*
 * ImageView that draws its bitmap clipped to a circle. onMeasure records the measured size and a
 * radius of half the smaller side. onDraw builds a clamped BitmapShader scaled to cover the view
 * and paints a circle of that radius at the center. Drawables that are not bitmaps fall back to
 * normal ImageView drawing.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形的头像图片
 */
public class CircleImageView extends AppCompatImageView {
    public float viewWidth;
    public float viewHeight;
    public float radius;
    public Paint paint;
    public Matrix matrix;

    public CircleImageView(Context context) {
        this(context,null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint=new Paint();
        paint.setAntiAlias(true);
        matrix=new Matrix();
    }

    public final BitmapShader createShader() {
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Example: a 200 x 200 view and a 100 x 50 bitmap give max(2, 4) = 4. The bitmap is
        // enlarged to 400 x 200 from the top-left and cropped by the circle.
        float scale = Math.max(viewWidth / bitmap.getWidth(), viewHeight / bitmap.getHeight());
        matrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(matrix);

        return bitmapShader;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // On the circle path, padding, scale type and the image matrix are not applied.
        if (!(getDrawable() instanceof BitmapDrawable)
                || ((BitmapDrawable) getDrawable()).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        paint.setShader(createShader());
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        radius = Math.min(viewWidth, viewHeight) / 2;
    }
}
