/*
 * View that draws a filled circle with a right-pointing triangle centered in it, and takes part in
 * skinning through ViewsMatch. Colors come from the defaults or from attributes. When an attribute
 * references a color resource, the id is kept so skinnableView can resolve it again. If either id
 * is missing, skinnableView falls back to day or night colors set through the chained setters.
 * onMeasure forces a square, and onDraw sizes everything from the width.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class CircleTriangleView extends View implements ViewsMatch {
    public Paint backgroundPaint;
    public Paint trianglePaint;
    public Path trianglePath;
    /**
     * Used when the view is built in code or the attributes are absent.
     */
    public int backgroundColor = 0x3328354A;
    public int triangleColor = 0xFF28354A;

    /**
     * Nonzero only when the matching attribute referenced a color resource.
     */
    public int backgroundColorResId;
    public int triangleColorResId;

    public CircleTriangleView(Context context) {
        super(context);
        initialize(null); // Pass null as AttributeSet for programmatic usage
    }

    public CircleTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public CircleTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(attrs);
    }

    public final void initialize(AttributeSet attrs) {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trianglePath = new Path();

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.N);
            // Initialize colors with default values or from attributes
            backgroundColorResId = typedArray.getResourceId(0, 0);
            if (backgroundColorResId != 0) {
                backgroundColor = ContextCompat.getColor(getContext(), backgroundColorResId);
            } else if (typedArray.hasValue(0)) {
                backgroundColor = typedArray.getColor(0, 0x3328354A);
            }
            triangleColorResId = typedArray.getResourceId(1, 0);
            if (triangleColorResId != 0){
                triangleColor = ContextCompat.getColor(getContext(), triangleColorResId);
            } else if (typedArray.hasValue(1)) {
                triangleColor = typedArray.getColor(1, 0xFF28354A);
            }
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Calculate the center of the view (the view is square)
        float centerX = getWidth() / 2f;
        float centerY = getWidth() / 2f;
        float radius = getWidth() / 2f;

        // Draw the colored circle
        backgroundPaint.setColor(backgroundColor);
        trianglePaint.setColor(triangleColor);
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);

        // Calculate triangle size and position
        float triangleSize = getWidth() / 3f;
        // This value is the distance from the center to each vertex. Example: width 90 gives a
        // size of 30 and 30 / sqrt(3), about 17.3, so each side is 30 long.
        float triangleHeight = triangleSize / (float) Math.sqrt(3);

        // Calculate vertices of the equilateral triangle (angles in radians)
        double angle1 = Math.toRadians(120);
        double angle2 = Math.toRadians(240);

        float x1 = (float) (triangleHeight * Math.cos(angle1)) + centerX;
        float y1 = (float) (triangleHeight * Math.sin(angle1)) + centerY;
        float x2 = (float) (triangleHeight * Math.cos(angle2)) + centerX;
        float y2 = (float) (triangleHeight * Math.sin(angle2)) + centerY;

        // Draw the triangle
        trianglePath.reset();
        // The first vertex sits at angle 0, to the right of the center, and the other two at 120
        // and 240 degrees. Screen y grows downward, so the 120 degree vertex lies below the
        // center.
        trianglePath.moveTo(centerX + triangleHeight, centerY);
        trianglePath.lineTo(x1, y1);
        trianglePath.lineTo(x2, y2);
        trianglePath.close();
        canvas.drawPath(trianglePath, trianglePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller of the two spec sizes whatever the mode, so the view fills the smaller
        // offered side.
        int desiredSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(desiredSize, desiredSize);
    }

    @Override
    public void skinnableView() {
        // Resource ids are used only when both are set. Otherwise the day or night colors apply,
        // and these stay 0 unless their setters were called.
        if (backgroundColorResId != 0 && triangleColorResId != 0) {
            backgroundColor = ContextCompat.getColor(getContext(), backgroundColorResId);
            triangleColor = ContextCompat.getColor(getContext(), triangleColorResId);
        } else if (SkinActivity.isLocalNight) {
            backgroundColor = nightBackgroundColor;
            triangleColor = nightTriangleColor;
        } else {
            backgroundColor = dayBackgroundColor;
            triangleColor = dayTriangleColor;
        }
        // postInvalidate allows this to be called from any thread.
        postInvalidate();
    }
    public int dayBackgroundColor;
    public int nightBackgroundColor;
    public int dayTriangleColor;
    public int nightTriangleColor;

    /**
     * Returns this for chaining. The color shows only after the next skinnableView call.
     */
    public CircleTriangleView setNightBackgroundColor(@ColorInt int nightBackgroundColor) {
        this.nightBackgroundColor = nightBackgroundColor;
        return this;
    }

    public CircleTriangleView setDayBackgroundColor(@ColorInt int dayBackgroundColor) {
        this.dayBackgroundColor = dayBackgroundColor;
        return this;
    }

    public CircleTriangleView setNightTriangleColor(@ColorInt int nightTriangleColor) {
        this.nightTriangleColor = nightTriangleColor;
        return this;
    }

    public CircleTriangleView setDayTriangleColor(@ColorInt int dayTriangleColor) {
        this.dayTriangleColor = dayTriangleColor;
        return this;
    }
}
