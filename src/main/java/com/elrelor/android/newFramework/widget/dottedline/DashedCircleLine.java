/*
 * Draws a dashed circle as wide as the view's shorter side, centred in the view. Both constructors
 * install a CircleDashHolder, which onMeasure relies on when it casts pathEffectHolder. Each
 * measure pass rescales the pattern so a whole number of dash-and-gap periods fits the
 * circumference.
 */
package com.elrelor.android.newFramework.widget.dottedline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a dashed circle centred in the view.
 */
public class DashedCircleLine extends BaseDottedLine {

    /**
     * Allocated once and refilled on every draw.
     */
    public RectF ovalBounds;

    public DashedCircleLine(Context context) {
        super(context);
        pathEffectHolder = new CircleDashHolder(1, 0);
        initCircle();
    }

    public DashedCircleLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCircle();
    }

    public final void initCircle() {
        ovalBounds = new RectF();
    }

    @Override
    public void readCustomAttributes(TypedArray a) {
        // Called from the base constructor after the attributes were read, so it copies that
        // holder's length, gap and phase into a CircleDashHolder.
        pathEffectHolder =
                new CircleDashHolder(pathEffectHolder.dashLength, pathEffectHolder.dashGap, pathEffectHolder.phase);
    }

    @Override
    public void drawDashes(Canvas canvas, Paint paint, float strokeWidth) {
        int width = getWidth();
        int height = getHeight();

        int smallestMeasurement = Math.min(width, height);

        // The stroke is kept between 0 and half the shorter side; in a 100 by 100 view a stroke of
        // 80 becomes 50, the inset is 25 and the oval spans 25 to 75, so the ring fills the whole
        // disc.
        if (strokeWidth < 0) {
            strokeWidth = 0;
        } else if (strokeWidth * 2 > smallestMeasurement) {
            strokeWidth = smallestMeasurement / 2f;
        }

        paint.setStrokeWidth(strokeWidth);

        // A stroke is centred on its path, so insetting by half the stroke keeps the ring inside
        // the square.
        float inset = strokeWidth / 2;

        ovalBounds.top = ((height - smallestMeasurement) / 2f) + inset;
        ovalBounds.left = ((width - smallestMeasurement) / 2f) + inset;
        ovalBounds.bottom = ((height + smallestMeasurement) / 2f) - inset;
        ovalBounds.right = ((width + smallestMeasurement) / 2f) - inset;

        canvas.drawOval(ovalBounds, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int smallestMeasurement = Math.min(width, height);

        // Same clamp as drawDashes, so the dash scaling uses the circle that will actually be
        // drawn.
        float strokeWidth = this.strokeWidth;

        if (strokeWidth < 0) {
            strokeWidth = 0;
        } else if (strokeWidth * 2 > smallestMeasurement) {
            strokeWidth = smallestMeasurement / 2f;
        }

        CircleDashHolder.updateDashes((CircleDashHolder) pathEffectHolder, width, height, strokeWidth);
    }

    public class CircleDashHolder extends DashPathEffectHolder {

        public CircleDashHolder(int dashLength, int dashGap) {
            super(dashLength, dashGap);
        }

        public CircleDashHolder(int dashLength, int dashGap, int phase) {
            super(dashLength, dashGap, phase);
        }

        /**
         * Scales dash and gap so that a whole number of them fits around the circle.
         */
        public final void updateDashes(int width, int height, float strokeWidth) {
            int smallestMeasurement = Math.min(width, height);

            float circumference = (float) (Math.PI * (smallestMeasurement - strokeWidth));
            // gap holds the length of one period: with a shorter side of 100, stroke 10, dash 10
            // and gap 5, the circumference is π × 90 ≈ 282.7, and 282.7 / 15 ≈ 18.8 rounds to 19
            // periods of about 14.9, giving about 9.9 on and 5.0 off. Math.max keeps at least one
            // period on very small circles.
            float gap = circumference / Math.max(1, Math.round(circumference / (this.dashGap + this.dashLength)));

            pathEffect = new DashPathEffect(new float[]{this.dashLength * gap / (this.dashLength + this.dashGap),
                    this.dashGap * gap / (this.dashLength + this.dashGap)}, this.phase);
        }

        public static void updateDashes(CircleDashHolder holder, int width, int height, float strokeWidth) {
            holder.updateDashes(width, height, strokeWidth);
        }
    }

}
