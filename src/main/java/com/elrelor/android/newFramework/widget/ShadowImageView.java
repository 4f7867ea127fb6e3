/*
 * Draws the view's drawable into an offscreen bitmap the size of the view, then paints a tinted,
 * blurred copy of that bitmap's alpha channel under the unblurred bitmap to form a shadow.
 * initAttributes reads the color, blur radius, color-resource flag and a "w:h" scale string once,
 * during construction. onDraw rebuilds the bitmap through drawToBitmap on every frame. When there
 * is no drawable or no bitmap can be made, it clears the layer type and falls back to plain
 * ImageView drawing. setNotShadow only turns the shadow color fully transparent and asks for a
 * redraw.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.elrelor.android.R;

public class ShadowImageView extends AppCompatImageView {
    public int shadowColor;
    /**
     * Resource id read from attribute index 0; when positive it replaces shadowColor at init and,
     * with useColorRes, again on every draw.
     */
    public int colorResId;
    public Paint shadowPaint;
    /**
     * Blur radius in pixels, never negative after initAttributes; drawToBitmap also uses it as the
     * inset of the drawable inside the bitmap.
     */
    public int blurRadius;
    public BlurMaskFilter blurFilter;
    public boolean useColorRes;
    /**
     * When true the shadow is still drawn, but with a fully transparent color.
     */
    public boolean notShadow;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
        // Stretches to fill, as drawToBitmap also does; it stretches the drawable across the whole
        // view minus the blur inset.
        super.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 阴影的宽高缩放比例
     */
    public float shadowScale;

    /**
     * Resolves the resource again on each call, so the value follows the current resources; with
     * no resource id it returns the stored shadowColor.
     */
    private int getColorByRes() {
        if (colorResId > 0) {
            shadowColor = getResources().getColor(colorResId);
        }
        return shadowColor;
    }


    public final Bitmap drawToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        // Zero sizes return null so onDraw falls back to plain drawing. A -1 intrinsic size,
        // reported by drawables without one, is not caught here.
        if (intrinsicWidth == 0 || intrinsicHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return null;
        }

        // Translucent drawables need ARGB_8888 so that extractAlpha later sees their real
        // transparency; opaque ones use the smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        int radius = blurRadius;

        // If the radius would cover the whole width or height, the inset and blur are dropped: a
        // 10px-wide view with blurRadius 12 draws with radius 0 and no filter. Otherwise the
        // filter is rebuilt from blurRadius.
        if (getWidth() - blurRadius > 0 && getHeight() - blurRadius > 0) {
            if (blurRadius > 0) {
                blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
            }
        } else {
            radius = 0;
            blurFilter = null;
        }


        // Right and bottom reduce to viewWidth - radius and viewHeight - radius, so the drawable
        // is inset by radius on each side. A 100x80 view with radius 8 gets bounds (8, 8, 92, 72),
        // which leaves room for the blur.
        drawable.setBounds(radius, radius, viewWidth - radius * 2 + radius, viewHeight - radius * 2 + radius);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Reads the ShadowImageView styleable by index: 0 is the color, 1 the blur radius, 2 the scale
     * string and 3 the useColorRes flag.
     */
    public final void initAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowImageView);
        colorResId = a.getResourceId(0, 0);
        shadowColor = a.getColor(0, Color.DKGRAY);
        // Index 1 is read both as a resource id and as a pixel size; below, a resource id wins and
        // a negative size becomes 0.
        int blurRadiusResId = a.getResourceId(1, -1);
        blurRadius = a.getDimensionPixelSize(1, 0);
        useColorRes = a.getBoolean(3, false);
        // Read before recycle, since the TypedArray must not be used after it.
        String shadowScaleString = a.getString(2);

        a.recycle();
        if (blurRadiusResId > 0) {
            blurRadius = getResources().getDimensionPixelSize(blurRadiusResId);
        } else if (blurRadius <= 0) {
            blurRadius = 0;
        }

        if (colorResId > 0) {
            shadowColor = getResources().getColor(colorResId);
        }
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // With a zero radius, blurFilter stays null and onDraw draws no shadow.
        if (blurRadius > 0) {
            blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
        }

        shadowScale = 1f;
        // Parses "w:h" into height/width, with any side that is non-positive or unparsable counted
        // as 1. "4:3" gives 0.75, "0:2" gives 2.0, and a string that does not split into exactly
        // two parts keeps 1.
        if (!TextUtils.isEmpty(shadowScaleString) && shadowScaleString.contains(":")) {
            String[] split = shadowScaleString.split(":");
            if (split.length == 2) {
                float widthRate = 1f;
                float heightRate = 1f;
                try {
                    widthRate = Float.parseFloat(split[0]);
                    widthRate = widthRate > 0 ? widthRate : 1f;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                try {
                    heightRate = Float.parseFloat(split[1]);
                    heightRate = heightRate > 0 ? heightRate : 1f;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                shadowScale = heightRate / widthRate;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            Bitmap shadowBitmap = drawToBitmap(getDrawable());

            // 无法生成位图时，直接绘制原图片
            if (shadowBitmap == null) {
                setLayerType(View.LAYER_TYPE_NONE, null);
                super.onDraw(canvas);
                return;
            }

            // BlurMaskFilter is not applied under hardware acceleration, so the view moves to a
            // software layer before the shadow is drawn; the check avoids resetting it on every
            // frame.
            if (View.LAYER_TYPE_SOFTWARE != getLayerType()) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // extractAlpha keeps only the alpha of each pixel, so drawing it with shadowPaint
            // fills the drawable's silhouette with the shadow color.
            Bitmap alpha = shadowBitmap.extractAlpha();

            // 首先绘制阴影
            if (useColorRes) {
                // With useColorRes the color is resolved from resources on every frame instead of
                // using the stored value.
                if (!notShadow)
                    shadowPaint.setColor(getColorByRes());
                else
                    shadowPaint.setColor(Color.parseColor("#00000000"));
            } else {
                if (!notShadow)
                    shadowPaint.setColor(shadowColor);
                else
                    shadowPaint.setColor(Color.parseColor("#00000000"));
            }

            // The shadow and image share the origin; the blur spreads into the inset border left
            // by drawToBitmap, and without a radius and filter only the image is drawn.
            if (blurRadius > 0 && blurFilter != null) {
                try {
                    shadowPaint.setMaskFilter(blurFilter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                canvas.drawBitmap(alpha, 0, 0, shadowPaint);
            }
            // 然后绘制图片
            canvas.drawBitmap(shadowBitmap, 0, 0, null);
        } else {
            setLayerType(View.LAYER_TYPE_NONE, null);
            super.onDraw(canvas);
        }

    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    /**
     * postInvalidate lets this be called from any thread.
     */
    public void setNotShadow(boolean b) {
        notShadow = b;
        postInvalidate();
    }

}
