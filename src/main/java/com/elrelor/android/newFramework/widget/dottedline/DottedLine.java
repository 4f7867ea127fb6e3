/*
 * Draws a straight dashed line through the view's centre, horizontal by default and vertical when
 * orientation is 1, the ordinal of VERTICAL. The path is rebuilt on each draw, and skinnableView
 * only requests a redraw so new paint values are picked up.
 */
package com.elrelor.android.newFramework.widget.dottedline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

/**
 * Straight dashed line drawn horizontally or vertically through the centre of the view.
 */
public class DottedLine extends BaseDottedLine implements ViewsMatch {

    public enum Orientation {HORIZONTAL, VERTICAL}

    public int orientation;
    public Path path;

    public DottedLine(Context context) {
        super(context);
        initPath();
    }

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPath();
    }

    @Override
    public void readCustomAttributes(TypedArray a) {
        // Attribute index 2; runs inside the base constructor, and 0, horizontal, is used when the
        // attribute is absent.
        orientation = a.getInt(2, 0);
    }

    public final void initPath() {
        path = new Path();
    }

    @Override
    public void drawDashes(Canvas canvas, Paint paint, float strokeWidth) {
        int width = getWidth();
        int height = getHeight();

        // A stroke width of 0 makes the line as thick as the view across it: the full width for a
        // vertical line, the full height for a horizontal one.
        this.paint.setStrokeWidth(this.strokeWidth != 0 ? this.strokeWidth : orientation == 1 ? width : height);

        path.rewind();

        if (orientation == 1) {
            // Integer halves: a width of 5 puts the vertical line at x = 2.
            path.moveTo(width / 2, 0);
            path.lineTo(width / 2, height);
        } else {
            path.moveTo(0, height / 2);
            path.lineTo(width, height / 2);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void skinnableView() {
        postInvalidate();
    }

    public void setOrientation(Orientation orientation) {
        switch (orientation) {
            case HORIZONTAL:
                this.orientation = Orientation.HORIZONTAL.ordinal();
                break;
            case VERTICAL:
                this.orientation = Orientation.VERTICAL.ordinal();
                break;
        }
    }

}
