/*
 * Draws a text view's text normally and, while an animation runs, overlays a moving linear
 * gradient that shows only where the glyphs are, making a shine sweep across the text. The
 * constructor sets defaults, loadAttributes overrides them from XML, and applyFontStyle loads an
 * optional font from the assets. postStartShimmer queues startShimmer, which waits until the view
 * has a size, builds the gradient for the chosen angle and starts a ValueAnimator. Each update
 * stores the animated value in shimmerOffset and invalidates, and onDraw shifts the gradient by
 * that offset. stopShimmer, also run on detach, cancels the animator so that onDraw goes back to
 * plain text.
 */
package com.elrelor.android.newFramework.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.ZFontTextView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

/**
 * 继承ZFontTextView，支持多梯度闪动动画效果
 */
public class ShimmerOnceTextView extends ZFontTextView implements ViewsMatch {

    public final Matrix shaderMatrix = new Matrix();
    public LinearGradient shader;
    public float shimmerOffset;
    public int shimmerColor;
    public int shimmerDuration;
    /**
     * Factor on the view height that gives the gradient's vertical extent for the 45, 90 and 135
     * degree angles.
     */
    public float widthRatio;
    /**
     * Only 45, 90 and 135 are handled specially; any other value gives a horizontal gradient.
     */
    public int angle;
    /**
     * When false the animator runs once, whatever repeatCount is.
     */
    public boolean repeatShimmer;


    public int colorResId = 0;

    /* 重复次数，-1 表示无限重复 */
    public int repeatCount;
    /* 渐变中三个颜色的位置 */
    public float[] positions;
    public final Paint paint = new Paint();
    public final Path path = new Path();
    /**
     * Asset path read from attribute index 0; null or empty leaves the current typeface.
     */
    public String fontPath;

    public ShimmerOnceTextView(Context context) {
        this(context, null);
    }

    public ShimmerOnceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerOnceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shimmerColor = Color.WHITE;
        shimmerDuration = 1200;
        widthRatio = 2f;
        angle = 0;
        repeatShimmer = false;
        repeatCount = -1;
        // Stops for the colors transparent, shimmerColor, transparent; the array must stay three
        // long to match the three colors given to LinearGradient.
        positions = new float[]{0.3f, 0.5f, 0.7f};

        loadAttributes(attrs);
        applyFontStyle();
    }

    @Override
    public void applyFontStyle() {
        // A failure to load the asset is logged and leaves the current typeface in place.
        if (fontPath != null && !fontPath.isEmpty()) {
            try {
                // 加载指定的字体文件
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                setTypeface(typeface); // 设置字体
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the styleable by index: 0 font path, 1 repeat flag, 2 angle, 3 middle stop, 4 color, 5
     * duration, 6 end stop, 7 start stop, 8 width ratio. With null attrs the constructor defaults
     * stay, and repeatCount is never read from XML.
     */
    public final void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerOnceTextView);

            // 获取颜色资源 ID
            colorResId = typedArray.getResourceId(4, 0);
            if (colorResId != 0) {
                // 如果有资源 ID，则获取对应的颜色值
                shimmerColor = ContextCompat.getColor(getContext(), colorResId);
            } else {
                // 如果没有资源 ID，则获取颜色值
                shimmerColor = typedArray.getColor(4, Color.WHITE);
            }

            // Missing attributes keep the defaults already in the fields.
            shimmerDuration = typedArray.getInt(5, shimmerDuration);
            widthRatio = typedArray.getFloat(8, widthRatio);
            angle = typedArray.getInt(2, angle);
            repeatShimmer = typedArray.getBoolean(1, false);

            positions = new float[]{
                    typedArray.getFloat(7, 0.3f),
                    typedArray.getFloat(3, 0.5f),
                    typedArray.getFloat(6, 0.7f)
            };

            fontPath = typedArray.getString(0);

            typedArray.recycle();
        }
    }

    /**
     * Like the other setters, this only changes fields; a shimmer already running keeps its old
     * gradient until startShimmer builds a new one.
     */
    public void setShimmerColorResource(int colorResId) {
        this.colorResId = colorResId;
        this.shimmerColor = ContextCompat.getColor(getContext(), colorResId); // 重新设置颜色
    }

    // 设置渐变颜色
    public void setShimmerColorValue(int shimmerColorValue) {
        // 确保清除之前的资源 ID
        this.colorResId = 0;
        this.shimmerColor = shimmerColorValue; // 直接设置渐变颜色
    }

    public void setShimmerDuration(int duration) {
        this.shimmerDuration = duration;
    }

    public void setShimmerWidthRatio(float ratio) {
        this.widthRatio = ratio;
    }

    public void setShimmerAngle(int angle) {
        this.angle = angle;
    }

    public void setRepeatShimmer(boolean repeat) {
        this.repeatShimmer = repeat;
    }

    /**
     * Values below -1 are ignored. -1 equals ValueAnimator.INFINITE, and 0 means a single run.
     */
    public void setRepeatCount(int repeatCount) {
        if (repeatCount >= -1) {
            this.repeatCount = repeatCount;
        }
    }

    /**
     * Arrays of any other length are ignored, since the gradient has exactly three colors; the
     * array is kept by reference.
     */
    public void setShimmerPositions(float[] positions) {
        if (positions != null && positions.length == 3) {
            this.positions = positions;
        }
    }

    /**
     * Posting runs startShimmer from a later message on the view's queue rather than inside the
     * caller.
     */
    public void postStartShimmer() {
        post(this::startShimmer);
    }

    private void updateOffset(ValueAnimator animation) {
        shimmerOffset = (Float) animation.getAnimatedValue();
        invalidate();
    }

    private void startShimmer() {
        stopShimmer();
        int measuredWidth = getWidth();
        int height = getHeight();
        // If the view is not laid out yet, it tries again after 50 ms through postStartShimmer and
        // keeps doing so until both sizes are nonzero.
        if (measuredWidth == 0 || height == 0) {
            postDelayed(this::postStartShimmer, 50);
            return;
        }
        // The gradient spans 80% of the width horizontally and height times widthRatio vertically;
        // a 200x40 view with widthRatio 2 gives 160 and 80.
        int measuredWidth1 = (int) ((float) measuredWidth * 0.8f);
        int measuredWidth2 = (int) ((float) height * widthRatio);
        switch (angle) {
            case 45:
                shader = new LinearGradient(0, 0, measuredWidth1, measuredWidth2, new int[]{0x00FFFFFF, shimmerColor, 0x00FFFFFF}, positions, Shader.TileMode.CLAMP);
                break;
            case 90:
                shader = new LinearGradient(0, 0, 0, measuredWidth2, new int[]{0x00FFFFFF, shimmerColor, 0x00FFFFFF}, positions, Shader.TileMode.CLAMP);
                break;
            case 135:
                shader = new LinearGradient(measuredWidth1, 0, 0, measuredWidth2, new int[]{0x00FFFFFF, shimmerColor, 0x00FFFFFF}, positions, Shader.TileMode.CLAMP);
                break;
            default:
                shader = new LinearGradient(0, 0, measuredWidth1, 0, new int[]{0x00FFFFFF, shimmerColor, 0x00FFFFFF}, positions, Shader.TileMode.CLAMP);
                break;
        }
        // In that example the offset runs from -160 to 200, so the gradient starts fully left of
        // the text and ends past its right edge.
        animator = ValueAnimator.ofFloat(-measuredWidth1, (float) measuredWidth);
        animator.setDuration(shimmerDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(repeatShimmer ? repeatCount : 0);
        animator.addUpdateListener(this::updateOffset);
        animator.start();
    }

    /**
     * Stays set after a run ends, so onDraw also checks isRunning before drawing the overlay.
     */
    public ValueAnimator animator;

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (animator == null || !animator.isRunning() || shader == null) {
            super.onDraw(canvas);
            return;
        }
        // The text is drawn once normally, then again into an offscreen layer. There the SRC_IN
        // rectangle keeps gradient pixels only where that copy has text, and restoring the layer
        // lays the shine over the first drawing.
        super.onDraw(canvas);
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        // Only the translation changes per frame; the shader itself is built once per start.
        shaderMatrix.setTranslate(shimmerOffset, 0);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setAntiAlias(true);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // The shader and xfermode are cleared so the reused paint holds neither between frames.
        paint.setXfermode(null);
        paint.setShader(null);
        canvas.restoreToCount(layer);
    }

    @Override
    public void skinnableView() {

    }
}
