/*
 * Draws an indeterminate spinner: a round background circle with a stroked arc on top, driven by
 * an endlessly repeating linear animator from 0 to 1. Each animation frame stores the fraction in
 * progress and redraws the drawable and its parent view, and each repeat moves to the next scheme
 * color. draw() works out the arc's start and length from progress alone, so stop() can reset the
 * arc just by zeroing progress.
 */
package io.galvafen.library.core.drawable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning arc on a round background, drawn in the scheme colors one after another.
 */
public class MaterialProgressDrawable extends Drawable implements Animatable {
    /**
     * One animator cycle in milliseconds; the arc turns twice in each cycle.
     */
    private static final long DURATION = 1332;

    private final View parent;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Repeats forever at a constant rate once started; progress and cycle are written only from
     * its listeners.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    /**
     * Defaults to one opaque black color so the modulo in draw() never divides by zero.
     */
    private int[] colors = {0xFF000000};
    private float progress;
    /**
     * Counts finished repeats and picks the arc color; it is not reset by stop(), so the color
     * sequence carries on after a restart.
     */
    private int cycle;

    public MaterialProgressDrawable(Context context, View parent) {
        this.parent = parent;
        float density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(2.5f * density);
        // A transparent background until setBackgroundColor is called.
        backgroundPaint.setColor(0);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidateSelf();
                // The parent view is also invalidated so a host that draws this drawable itself
                // still repaints; a null parent is skipped.
                if (MaterialProgressDrawable.this.parent != null) {
                    MaterialProgressDrawable.this.parent.invalidate();
                }
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                cycle++;
            }
        });
    }

    public void setColorSchemeColors(int... colors) {
        // A null or empty argument is ignored and the current colors are kept, so colors always
        // has at least one entry.
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        canvas.drawCircle(cx, cy, size / 2f, backgroundPaint);
        // The arc is inset by twice its stroke width so the rounded stroke stays inside the
        // circle; with density 2 the stroke is 5 px, so a 100 px box gives r = 50 - 10 = 40.
        float inset = arcPaint.getStrokeWidth() * 2;
        float r = size / 2f - inset;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        // With three colors, the fourth repeat (cycle 4) uses colors[1].
        arcPaint.setColor(colors[cycle % colors.length]);
        // The length grows and shrinks over a cycle: 20 degrees at progress 0, 270 at 0.5 and back
        // to 20 at 1.
        float sweep = 20f + 250f * (float) Math.sin(Math.PI * progress);
        // The start angle is 720 * progress - 90, so it begins at the top (-90 degrees) and makes
        // two full turns per cycle.
        canvas.drawArc(bounds, 360f * progress * 2 - 90f, sweep, false, arcPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the arc takes the alpha; the background paint keeps its own color.
        arcPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Calling start() while already started does nothing, so the cycle is not restarted.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // After cancel, progress is set to 0 and the drawable redrawn, leaving the arc at its
        // starting shape.
        animator.cancel();
        progress = 0;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
