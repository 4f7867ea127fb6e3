// Stand-in for BubbleSeekBar (com.xw.repo, not served): a 0-100 seek bar whose thumb shows "current / max" and,
// while dragged, a bubble with the seek time; reports progress while dragging, on release and when settled.
package com.xw.repo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BubbleSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    private static final float MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private OnProgressChangedListener listener;
    private float progress;
    private String currentText = "";
    private String maxText = "";
    private String bubbleText = "";
    private boolean dragging;
    private int trackColor = 0x33000000;
    private int progressColor = Color.DKGRAY;
    private int thumbColor = Color.WHITE;
    private int textColor = Color.DKGRAY;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only forwards attrs to View; none of the library's bsb_ attributes (range, colors, sizes,
     * bubble options) are read, so the range stays 0 to 100 and the colors stay as set in the
     * fields above, whereas the library's BubbleSeekBar takes its min, max and colors from those
     * XML attributes.
     */
    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress, String currentText, String maxText) {
        this.currentText = currentText == null ? "" : currentText;
        this.maxText = maxText == null ? "" : maxText;
        if (!dragging) {
            this.progress = clamp(progress);
            if (listener != null) {
                listener.getProgressOnFinally(this, getProgress(), this.progress);
            }
        }
        invalidate();
    }

    public void setMaxText(String maxText) {
        this.maxText = maxText == null ? "" : maxText;
        invalidate();
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText == null ? "" : bubbleText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(56 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                    listener.getProgressOnFinally(this, getProgress(), progress);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float left = trackLeft();
        float width = Math.max(1f, trackRight() - left);
        progress = clamp((x - left) / width * MAX);
        if (listener != null) {
            listener.onProgressChanged(this, getProgress(), progress);
        }
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(MAX, value));
    }

    private float thumbWidth() {
        String label = thumbLabel();
        return Math.max(24 * density, paint.measureText(label) + 16 * density);
    }

    private String thumbLabel() {
        return maxText.isEmpty() ? currentText : currentText + " / " + maxText;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbWidth() / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() - getPaddingBottom() - 12 * density;
        float left = trackLeft();
        float right = trackRight();
        float x = left + (right - left) * progress / MAX;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(trackColor);
        rect.set(left, centerY - density, right, centerY + density);
        canvas.drawRoundRect(rect, density, density, paint);
        paint.setColor(progressColor);
        rect.set(left, centerY - density, x, centerY + density);
        canvas.drawRoundRect(rect, density, density, paint);

        float half = thumbWidth() / 2f;
        float thumbHalfHeight = 8 * density;
        paint.setColor(thumbColor);
        rect.set(x - half, centerY - thumbHalfHeight, x + half, centerY + thumbHalfHeight);
        canvas.drawRoundRect(rect, thumbHalfHeight, thumbHalfHeight, paint);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(thumbLabel(), x, centerY - (metrics.ascent + metrics.descent) / 2f, paint);

        if (dragging && !bubbleText.isEmpty()) {
            float bubbleHalf = paint.measureText(bubbleText) / 2f + 8 * density;
            float bubbleBottom = centerY - thumbHalfHeight - 6 * density;
            float bubbleTop = bubbleBottom - 20 * density;
            paint.setColor(progressColor);
            rect.set(x - bubbleHalf, bubbleTop, x + bubbleHalf, bubbleBottom);
            canvas.drawRoundRect(rect, 4 * density, 4 * density, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(bubbleText, x, (bubbleTop + bubbleBottom) / 2f - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }
}
