/*
 * Draws a vertical column of equal filled circles centred across the width. The first circle is
 * centred on the top edge, the last on the bottom edge, and the rest are evenly spaced between
 * them. The constructor reads the count, radius and color from attributes. onDraw limits the
 * radius to half the width, works out the spacing from the current height with computeSpacing,
 * then draws. A color resource id, when set, is resolved again on every draw, so skinnableView
 * only needs to invalidate.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class TicketSegmentView extends View implements ViewsMatch {

    /**
     * Serves as both the default circle count and the default radius.
     */
    public final int defaultDotSize = 10;
    public final int defaultDotGap = 10;
    public TicketSegmentView(Context context) {
        this(context, null);
    }

    public TicketSegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * computeSpacing divides by numCircles - 1, so the layout assumes at least two circles. With
     * exactly two, only the end circles are drawn.
     */
    public int numCircles = defaultDotSize;
    public int dotColor;
    public int dotColorRes;
    public float spacing = 0, circleRadius = defaultDotSize;
    public Paint paint;

    public TicketSegmentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //reading attributes
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TicketSegmentView);
            numCircles = a.getInt(1, defaultDotSize);

            // A reference at index 1 is read as an integer, or else resolved as a dimension and
            // truncated to an int count. A result of 0 falls back to 10.
            int numDotsRes = a.getResourceId(1, 0);
            if (numDotsRes != 0) {
                int numDots = "integer".equals(getResources().getResourceTypeName(numDotsRes))
                        ? getResources().getInteger(numDotsRes)
                        : (int) getResources().getDimension(numDotsRes);
                if (numDots != 0) {
                    this.numCircles = numDots;
                } else {
                    this.numCircles = defaultDotSize;
                }
            } else {
                this.numCircles = a.getInt(1, defaultDotSize);
            }

            // A referenced dimension is used in pixels, with 0 falling back to 10. A literal value
            // is read as a float and truncated, so 7.8 becomes 7.
            int dotSizeRes = a.getResourceId(2, 0);
            if (dotSizeRes != 0) {
                float dotSize = getResources().getDimension(dotSizeRes);
                if (dotSize != 0) {
                    this.circleRadius = dotSize;
                } else {
                    this.circleRadius = defaultDotSize;
                }
            } else {
                this.circleRadius = (int) a.getFloat(2, defaultDotSize);
            }

            // The id is kept so getDotColor can resolve it again at draw time.
            dotColorRes = a.getResourceId(0, 0);
            if (dotColorRes != 0) {
                dotColor = getResources().getColor(dotColorRes);
            } else {
                dotColor = a.getColor(0, Color.parseColor("#F7F7F7"));
            }

            a.recycle();
        }
        initPaint();
    }

    private int getDotColor() {
        if (dotColorRes != 0) {
            return getResources().getColor(dotColorRes);
        } else {
            return dotColor;
        }
    }

    public final void computeSpacing() {
        // The spacing is the height minus the circles' total diameters, over numCircles - 1 gaps.
        // For example, height 100, radius 5 and 5 circles give (100 - 10 - 30) / 4 = 15, so the
        // centres fall at 0, 25, 50, 75 and 100.
        spacing = (getHeight() - circleRadius * 2 - (numCircles - 2) * 2 * circleRadius) / (numCircles - 1);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getDotColor());

        final int width = getWidth();
        final int height = getHeight();
        final float cx = 1.0f * width / 2;

        // The limit is written back to the field, so a smaller radius stays even if the view later
        // widens, until setCircleRadius is called.
        this.circleRadius = Math.min(this.circleRadius, 1.0f * getWidth() / 2);//半径不超过宽度的一半

        computeSpacing();
        // The end circles are centred on the top and bottom edges, so half of each falls outside
        // the view's height.
        canvas.drawCircle(cx, 0, circleRadius, paint);
        canvas.drawCircle(cx, height, circleRadius, paint);
        for (int i = 1; i <= numCircles - 2; i++) {
            float cy = (2 * circleRadius + spacing) * i;
            canvas.drawCircle(cx, cy, circleRadius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // Takes the spec sizes as they are in every mode, so wrap_content fills the space
        // available.
        setMeasuredDimension(w, h);
    }

    /**
     * Helper method to set the number of circles to show.
     */
    public void setNumCircles(int numCircles) {
        // Spacing is recomputed in onDraw, so changing only the count needs no other step.
        this.numCircles = numCircles;
        requestLayout();
    }

    /**
     * Helper method to set the radius (size) of the circles.
     */
    public void setCircleRadius(int radius) {
        this.circleRadius = radius;
        postInvalidate();
    }

    @Override
    public void skinnableView() {
        postInvalidate();
    }
}
