/*
 * Draws a faint full ring, a white arc covering progress/max that starts at the top, and the
 * whole-number percentage in the middle. The setters keep progress within 0..max and ask for a
 * redraw with postInvalidate. The accessors hold the view's lock, and setProgress calls the
 * listener when progress moves onto max from another value.
 */
package com.elrelor.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with the percentage in
 * its centre. Reaching max tells the listener once per run up.
 */
public class RingProgressBar extends View {

    /**
     * onComplete runs on whatever thread called setProgress, while that call still holds this
     * view's lock.
     */
    public interface ProgressCompleteListener {
        void onComplete();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stays above 0, because setMax ignores values of 0 or less, so the divisions in onDraw never
     * divide by zero.
     */
    private int max = 100;
    private int progress;
    private ProgressCompleteListener listener;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.WHITE);
    }

    public void setOnProgressListener(ProgressCompleteListener listener) {
        this.listener = listener;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Progress is cut down to a smaller max; no completion callback fires, even if this
            // makes progress equal max.
            this.progress = Math.min(this.progress, max);
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        int old = this.progress;
        // Example: with max 100, setProgress(150) stores 100 and calls onComplete if progress was
        // below 100; a second setProgress(100) does not call it again.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
        if (this.progress == max && old != max && listener != null) {
            listener.onComplete();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        // Insetting the oval by half the stroke width keeps the whole stroke inside the view's
        // bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        ringPaint.setColor(0x33FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // A start of -90 degrees is the top, and the sweep is the share of 360; for example 25 of
        // 100 gives 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Integer division rounds down, so 1 of 3 shows 33%. Subtracting half of ascent plus
        // descent moves the baseline so the glyphs sit centred vertically.
        canvas.drawText(progress * 100 / max + "%", getWidth() / 2f,
                getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
