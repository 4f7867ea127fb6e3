// Stand-in for a vertical-text view module (a local sample module, not served): writes its text top to bottom in
// columns that run right to left, as vertical Chinese text is read.
package com.example.verticallayouttextviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalLayoutTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";

    public VerticalLayoutTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    private float cell() {
        return paint.getFontSpacing();
    }

    private int rowsFor(int height) {
        int rows = (int) ((height - getPaddingTop() - getPaddingBottom()) / cell());
        return Math.max(1, rows);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = Math.max(1, text.length());
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED
                ? Math.round(length * cell()) + getPaddingTop() + getPaddingBottom()
                : Math.min(MeasureSpec.getSize(heightMeasureSpec), Math.round(length * cell()) + getPaddingTop() + getPaddingBottom());
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        int columns = (length + rowsFor(height) - 1) / rowsFor(height);
        int width = Math.round(columns * cell()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rows = rowsFor(getHeight());
        float cell = cell();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < text.length(); i++) {
            int column = i / rows;
            int row = i % rows;
            float x = getWidth() - getPaddingRight() - cell * column - cell / 2f;
            float y = getPaddingTop() + cell * row - metrics.ascent;
            canvas.drawText(text, i, i + 1, x, y, paint);
        }
    }
}
