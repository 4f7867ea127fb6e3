/*
 * Base view for dashed lines: it holds the paint, colour, stroke width and dash pattern, and
 * leaves the shape to subclasses. Attributes are read once in the constructor, then each onDraw
 * sets the paint's colour and DashPathEffect before handing paint and stroke width to drawDashes.
 * Apart from setDashColorResId with a nonzero id, the setters only store values, so a change shows
 * on the next draw.
 */
package com.elrelor.android.newFramework.widget.dottedline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.elrelor.android.R;

public abstract class BaseDottedLine extends View {
    public Paint paint;
    public int dashColor;
    public int dashColorResId;
    public float strokeWidth;
    public DashPathEffectHolder pathEffectHolder;

    public BaseDottedLine(Context context) {
        super(context);
        // Without attributes the pattern is a 1 px dash with no gap, which draws as a solid line.
        pathEffectHolder = new DashPathEffectHolder(1, 0);
        initPaint();
    }

    public BaseDottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initPaint();
    }

    /**
     * A nonzero resource id wins: its colour is reloaded on every draw and replaces any value set
     * through setDashColor.
     */
    private int getPaintColor() {
        if (dashColorResId != 0) {
            dashColor = getResources().getColor(dashColorResId);
        }

        return dashColor;
    }

    /**
     * Implement this method to read your custom view attributes.
     * Sample example from custom DottedLine where 'orientation' attribute is read.
     *
     * @param a - TypedArray of attributes
     */
    public abstract void readCustomAttributes(TypedArray a);

    /**
     * Implement this method to draw your dashes on Canvas.
     *
     * @param canvas - canvas object on which you can draw path with pathEffect assigned.
     */
    public abstract void drawDashes(Canvas canvas, Paint paint, float strokeWidth);

    /**
     * Runs from the constructor, so readCustomAttributes is called before the subclass constructor
     * body has run. Index 0 gives both the colour and, when it is a resource reference, its id;
     * the dash length defaults to 1 px while the gap and stroke width default to 0.
     */
    public final void readAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.m0);

        dashColor = a.getColor(0, 0);
        dashColorResId = a.getResourceId(0, 0);

        this.strokeWidth = a.getDimensionPixelSize(4, 0);

        int dashGap = a.getDimensionPixelSize(1, 0);
        int dashLength = a.getDimensionPixelSize(3, 1);

        pathEffectHolder = new DashPathEffectHolder(dashLength, dashGap);

        if (dashColorResId != 0) {
            dashColor = getResources().getColor(dashColorResId);
        }

        readCustomAttributes(a);

        // Recycled only after subclasses have read from the array.
        a.recycle();
    }

    public void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(getPaintColor());

        paint.setPathEffect(pathEffectHolder.getPathEffect());

        drawDashes(canvas, paint, strokeWidth);
    }

    public void setDashSize(int dashLength, int dashGap) {
        pathEffectHolder.setDashes(dashLength, dashGap);
    }

    public void setDashSizeWithPhase(int dashLength, int dashGap, int phase) {
        pathEffectHolder.setDashesWithPhase(dashLength, dashGap, phase);
    }

    public void setDashColor(int dashColor) {
        this.dashColor = dashColor;
    }

    /**
     * An id of 0 clears the resource link but keeps the current dashColor and skips the redraw.
     */
    public void setDashColorResId(@ColorRes int dashColorResId) {
        this.dashColorResId = dashColorResId;

        if (this.dashColorResId == 0) return;

        this.dashColor = getResources().getColor(this.dashColorResId);

        postInvalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Keeps dash length, gap and phase together with the DashPathEffect built from them; each
     * setter rebuilds the effect, so getPathEffect returns the current pattern.
     */
    public class DashPathEffectHolder {

        public int dashLength;
        public int dashGap;
        public int phase;

        public DashPathEffect pathEffect;

        public DashPathEffectHolder(int dashLength, int dashGap) {
            setDashes(dashLength, dashGap);
        }

        public DashPathEffectHolder(int dashLength, int dashGap, int phase) {
            setDashesWithPhase(dashLength, dashGap, phase);
        }

        public void setDashes(int dashLength, int dashGap) {
            this.dashLength = dashLength;
            this.dashGap = dashGap;

            // The effect uses phase 0 here, while the stored phase keeps its earlier value.
            pathEffect = new DashPathEffect(new float[]{this.dashLength, this.dashGap}, 0);
        }

        public void setDashesWithPhase(int dashLength, int dashGap, int phase) {
            this.dashLength = dashLength;
            this.dashGap = dashGap;
            this.phase = phase;

            pathEffect = new DashPathEffect(new float[]{this.dashLength, this.dashGap}, this.phase);
        }

        public DashPathEffect getPathEffect() {
            return pathEffect;
        }
    }

}
