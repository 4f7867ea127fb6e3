/*
 * An image view that clips its picture to a rounded rectangle, circle or oval and can stroke a
 * border around it. Setting an image converts it to a bitmap and rebuilds a BitmapShader. Size
 * changes recompute the fill and border rectangles and the shader scale. onDraw paints the shape
 * with that shader instead of letting ImageView draw the drawable, and it resolves the border
 * color on every draw, so skinnableView only invalidates.
 */
package com.elrelor.android.skinviews;

import app.common.DominantColors;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

// 自定义圆形视图(圆角矩形、圆形、椭圆)
public class SkinnableRoundRectangleView extends AppCompatImageView implements ViewsMatch {
    public static int SHAPE_ROUND_RECT = 1; // 圆角矩形
    public static int SHAPE_CIRCLE = 2; // 圆形
    public static int SHAPE_OVAL = 3; //椭圆
    /**
     * Border stroke width in pixels; a value of zero or less means no border is drawn.
     */
    public float borderSize = 0;
    /**
     * A color resource id, not a color value; it is resolved into a color in onDraw.
     */
    public int borderColorRes = R.color.color_bg_FFFFFF;
    public int shape = SHAPE_ROUND_RECT;
    public float roundRadius = 0;
    public Bitmap bitmap;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint();
    public BitmapShader bitmapShader;
    public RectF viewRect = new RectF();
    public RectF borderRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();

    public SkinnableRoundRectangleView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public SkinnableRoundRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Unlike the one-argument constructor, this one reads XML attributes and anti-aliases the
     * bitmap paint. It calls super.setScaleType because the overridden setScaleType rejects
     * FIT_XY.
     */
    public SkinnableRoundRectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.readAttributes(attrs);
        //Init paint
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderSize);
        borderPaint.setAntiAlias(true);

        bitmapPaint.setAntiAlias(true);

        super.setScaleType(ScaleType.FIT_XY);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SkinnableRoundRectangleView);

        // Indices follow the styleable order: 3 is the shape, 2 the corner radius, 0 the border
        // width and 1 the border color. Each falls back to the current field value.
        this.shape = a.getInt(3, shape);
        this.roundRadius = a.getDimension(2, roundRadius);
        this.borderSize = a.getDimension(0, borderSize);
        this.borderColorRes = a.getResourceId(1, borderColorRes);

        a.recycle();
    }

    public final void updateRects() {
        viewRect.top = 0;
        viewRect.left = 0;
        viewRect.right = getWidth();
        viewRect.bottom = getHeight();
        // The border rect is inset by half the stroke so the stroke, which is centered on the
        // path, stays inside the view. With borderSize 4 and width 100, left is 2 and right is 98.
        borderRect.top = borderSize / 2f;
        borderRect.left = borderSize / 2f;
        borderRect.right = getWidth() - borderSize / 2f;
        borderRect.bottom = getHeight() - borderSize / 2f;
    }

    public final void updateShader() {
        if (null == bitmapPaint) {
            return;
        }
        // Without a bitmap there is nothing to shade, but a redraw is still requested.
        if (null == bitmap) {
            invalidate();
            return;
        }

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(bitmapShader);
        shaderMatrix.set(null);
        // This is a center-crop: the larger scale makes the bitmap cover the view, and the offset
        // centers the overflow. For a 200x100 view and a 50x50 bitmap, scale is max(4, 2) = 4,
        // giving 200x200, so dx is 0 and dy is -50.
        float scale = Math.max(getWidth() * 1f / bitmap.getWidth(), getHeight() * 1f / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2;

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);
        bitmapShader.setLocalMatrix(shaderMatrix);

        invalidate();
    }


    public int getShape() {
        return shape;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public float getBorderSize() {
        return borderSize;
    }

    public int getBorderColorRes() {
        return borderColorRes;
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }


    /**
     * Updates the stroke width and the rects immediately. The shader does not depend on border
     * width, so it is left alone.
     */
    public void setBorderSize(int borderSize) {
        this.borderSize = borderSize;
        this.borderPaint.setStrokeWidth(this.borderSize);
        this.updateRects();
        invalidate();
    }

    public void setBorderColorRes(int borderColorRes) {
        this.borderColorRes = borderColorRes;
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.updateRects();
        this.updateShader();

    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // If the color resource is missing, the error is logged and the paint keeps its
            // previous color.
            this.borderPaint.setColor(getResources().getColor(borderColorRes));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // super.onDraw is not called, so the image appears only through bitmapPaint's shader. Any
        // shape value other than circle or oval falls back to the rounded rectangle.
        if (getDrawable() != null) {
            if (shape == SHAPE_CIRCLE) {
                canvas.drawCircle(getWidth() / 2,
                        getHeight() / 2,
                        Math.min(getWidth(), getHeight()) / 2,
                        bitmapPaint);
            } else if (shape == SHAPE_OVAL) {
                canvas.drawOval(viewRect, bitmapPaint);
            } else {
                canvas.drawRoundRect(viewRect, roundRadius, roundRadius, bitmapPaint);
            }
        }


        if (borderSize > 0) {
            if (shape == SHAPE_CIRCLE) {
                // The circle border radius is reduced by half the stroke so it stays inside the
                // view, matching borderRect.
                canvas.drawCircle(viewRect.right / 2,
                        viewRect.bottom / 2,
                        Math.min(viewRect.right, viewRect.bottom) / 2 - borderSize / 2f,
                        borderPaint);
            } else if (shape == SHAPE_OVAL) {
                canvas.drawOval(borderRect, borderPaint);
            } else {
                canvas.drawRoundRect(borderRect, roundRadius, roundRadius, borderPaint);
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The drawable the superclass just stored is converted to a bitmap, and the shader is
        // rebuilt from it.
        this.bitmap = DominantColors.toBitmap(getDrawable());
        this.updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = DominantColors.toBitmap(drawable);
        this.updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type throws. CENTER_CROP is accepted but not passed on, so the scale
        // type stays FIT_XY while the shader does the cropping.
        if (scaleType != ScaleType.CENTER_CROP) {
            //设置无效
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void skinnableView() {
        invalidate();
    }
}
