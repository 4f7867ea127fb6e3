/*
 * Draws a horizontal bar filled from the left in colorCode, up to the fraction progress/max of the
 * view's width, and can animate progress from 0 up to objProgress. The constructor reads max,
 * progress, objProgress and autoPlay from XML. onDraw passes the view's full bounds and that ratio
 * to drawProgress. setProgress and setColorCode trigger a redraw, while setMax does not.
 * startAnimation runs only when autoPlay is set and objProgress is positive; each animation frame
 * writes progress and redraws through updateProgress, and stopAnimation, also called on detach,
 * ends the animator and drops it.
 */
package com.elrelor.android.newFramework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elrelor.android.R;

public class ColorProgressBar extends View {

    public Paint paint = null;
    public int max = 100;
    public int progress = 0;
    public int colorCode = Color.GREEN;
    public boolean autoPlay;
    public int objProgress;

    //动画相关
    public ValueAnimator animator;

    public ColorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Attributes are read by index into the ColorProgressBar styleable array, so each index
        // must match the order in which the attributes are declared.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorProgressBar);
        max = a.getInteger(1, 100);
        progress = a.getInteger(3, 0);
        objProgress = a.getInteger(2, 0);
        autoPlay = a.getBoolean(0, false);
        a.recycle();
    }

    public final void drawProgress(Canvas canvas, Point startPoint, Point endPoint,
                              double rate) {

        // The outline pass uses a fully transparent color with a zero-width stroke, so only the
        // fill drawn below is visible.
        paint.setColor(Color.parseColor("#00000000"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        RectF outerRectangle = new RectF(startPoint.x, startPoint.y,
                endPoint.x, endPoint.y);
        canvas.drawRect(outerRectangle, paint);

        paint.setColor(colorCode);
        paint.setStyle(Paint.Style.FILL);
        // The right edge is rate times endPoint.x, which is the filled width because onDraw starts
        // the bar at x 0; for example, progress 30 of max 100 on a 400px view gives 0.3 × 400 =
        // 120.
        int innerRight = (int) (rate * endPoint.x);
        RectF innerRectangle = new RectF(startPoint.x + 0, startPoint.y + 0,
                innerRight - 0, endPoint.y - 0);
        canvas.drawRect(innerRectangle, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point startPoint = new Point(0, 0);
        Point endPoint = new Point(this.getWidth(), this.getHeight());
        // Casting progress to double before dividing keeps the fraction; integer division would
        // give 0 for any progress below max.
        drawProgress(canvas, startPoint, endPoint, (double) progress / max);
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
        this.invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getMax() {
        return max;
    }

    public int getObjProgress() {
        return objProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMax(int max) {
        // Unlike setProgress, changing max does not invalidate, so the bar keeps its old width
        // until something else causes a redraw.
        this.max = max;
    }

    public void setObjProgress(int objProgress) {
        this.objProgress = objProgress;
    }

    public void startAnimation() {
        if(this.autoPlay && objProgress > 0){
            // An existing animator is reused: a running one is ended, which jumps to its end
            // value, then cancelled, and it keeps the 0-to-objProgress range it was built with. A
            // new animator is built only when the field is null.
            if(animator!=null){
                if(animator.isRunning()){
                    animator.end();
                }
                animator.cancel();
            }else{
                animator = ValueAnimator.ofInt(0, objProgress);
            }
            // Runs once for 500 ms after a 500 ms delay. Removing the old update listeners before
            // adding the new one keeps a reused animator from calling updateProgress twice per
            // frame.
            animator.setDuration(500);
            animator.setStartDelay(500);
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.removeAllUpdateListeners();
            animator.addUpdateListener(animation -> updateProgress(animation));
            animator.start();
        }
    }

    /**
     * progress always follows the animated value, and a redraw is requested while the value
     * is at most objProgress, including the final value equal to objProgress.
     */
    private void updateProgress(ValueAnimator animator) {
        int value = (int)animator.getAnimatedValue();
        progress = value;
        if(value <= objProgress){
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending the animation on detach stops it from writing progress into a view that is no
        // longer shown.
        stopAnimation();
    }

    public void stopAnimation() {
        if(animator!=null){
            if(animator.isRunning()){
                animator.end();
            }
        }
        // Clearing the field means the next startAnimation builds a fresh animator from the
        // current objProgress.
        animator = null;
    }
}
