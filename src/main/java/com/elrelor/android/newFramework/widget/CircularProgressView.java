/*
 * Custom View that draws a ring with a 2 dp stroke: a faint full circle under an orange arc whose
 * sweep follows progress. onSizeChanged fits the largest square inside the padding and stores it
 * in rectF. onDraw paints both strokes into that square, and setProgress clamps the value and
 * redraws.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// 圆环进度条: 灰色底环上从 12 点方向顺时针画出 progress / 100 的进度弧
public class CircularProgressView extends View {

    public Paint backPaint;
    public Paint progressPaint;
    /**
     * Bounds shared by both strokes. They are recomputed on every size change, and each onDraw
     * reuses them without a new allocation.
     */
    public RectF rectF = new RectF();
    public int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2 dp converted to pixels, for example 4 px at density 2.
        float strokeWidth = 2 * getResources().getDisplayMetrics().density;

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(Color.parseColor("#33000000"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#FF6A00"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rect is inset by half the stroke so the stroke stays inside the view. For w 100, h
        // 80, no padding and a 4 px stroke: size 80, left 10, top 0, giving a rect from 12,2 to
        // 88,78.
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        rectF.set(left + half, top + half, left + size - half, top + size - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rectF, backPaint);
        // The sweep is progress as a share of 360 degrees, drawn from -90; progress 25 gives 90.
        // 360f keeps the math in float, so progress 1 sweeps 3.6 degrees rather than 3.
        canvas.drawArc(rectF, -90, 360f * progress / 100, false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    /** 进度取 0 ~ 100, 超出范围的值按边界处理. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}
