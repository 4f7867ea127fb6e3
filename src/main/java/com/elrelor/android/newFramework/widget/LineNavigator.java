/*
 * Draws one short horizontal line per page in a row, plus a selected line, as a MagicIndicator
 * pager navigator. measureWidth sets the width and decides whether the lines stretch to fill it
 * (scaleToFit). computeLayout then builds circleRects and snaps the indicator to the current rect,
 * and onDraw paints the normal lines and then the indicator. With followTouch on, onPageScrolled
 * slides and resizes the indicator between neighboring rects through the interpolator. With it
 * off, onPageSelected lays out again so the current line is widened by lineScale in place. A tap
 * within slop reports the index of the rect whose center is nearest.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import java.util.ArrayList;
import java.util.List;

public class LineNavigator extends View implements IPagerNavigator {
    /**
     * Width factor for the selected line when followTouch is off; contentWidth also reserves every
     * slot at this scaled width.
     */
    public float lineScale = 1.2f;
    public int lineHeight;
    public int normalCircleColor = 0XFFCCCCCC;
    public int selectedCircleColor = 0XFF444444;
    public Interpolator interpolator = new LinearInterpolator();

    public Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int lineSpacing;
    public int lineCornerRadius;

    public int circleCount;
    public List<RectF> circleRects = new ArrayList<>();

    public int currentIndex;
    public float indicatorLeft;
    public float indicatorWidth;

    /**
     * Set by measureWidth and read by computeLayout. When true, line widths come from the
     * available width instead of the fixed 16dp, and the row starts at the left padding.
     */
    public boolean scaleToFit;

    public OnCircleClickListener circleClickListener;
    public boolean touchable = true;

    public float touchDownX;
    public float touchDownY;
    public int touchSlop;

    public boolean followTouch = true;

    public LineNavigator(Context context) {
        super(context);
        init(context);
    }

    public LineNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * EXACTLY always stretches the lines. AT_MOST uses the natural content width unless it does
     * not fit, in which case it takes the limit and stretches. UNSPECIFIED always uses the content
     * width.
     */
    public final int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
            scaleToFit = true;
        } else if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            int contentWidth = contentWidth() + getPaddingLeft() + getPaddingRight();
            scaleToFit = false;
            if (specMode == MeasureSpec.UNSPECIFIED || contentWidth <= specSize) {
                result = contentWidth;
            } else {
                result = specSize;
                scaleToFit = true;
            }
        } else {
            result = 0;
        }
        return result;
    }

    public final int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int contentHeight = lineHeight + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.UNSPECIFIED || specMode == MeasureSpec.AT_MOST) {
                result = contentHeight;
            } else {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Example: density 2, lineScale 1.2, count 3, spacing 16 gives (int) 38.4 = 38 per slot, so
     * 114 + 32 = 146.
     */
    public final int contentWidth() {
        if (circleCount <= 0) {
            return 0;
        }
        int result;
        int singleCircleWidth = dpToPx(getContext(), 16f);
        result = (int) (singleCircleWidth * lineScale) * circleCount;
        result += lineSpacing * (circleCount - 1);
        return result;
    }

    public final void computeLayout() {
        circleRects.clear();
        if (circleCount <= 0) {
            return;
        }
        int totalContentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int circleTop = getPaddingTop();
        int circleBottom = circleTop + lineHeight;

        float circleWidth;
        if (scaleToFit) {
            // Spreads the width left after the gaps evenly: 300 available, spacing 16 and 3 lines
            // give (300 - 32) / 3 ≈ 89.33 each.
            circleWidth = ((float) (totalContentWidth - lineSpacing * (circleCount - 1))) / circleCount;
        } else {
            circleWidth = dpToPx(getContext(), 16f);
        }

        // Without scaleToFit, the row of unscaled widths is centered in the padded area.
        float tempLeft = getPaddingLeft() + (scaleToFit ? 0 : (totalContentWidth - (circleCount * circleWidth + lineSpacing * (circleCount - 1))) / 2f);
        for (int i = 0; i < circleCount; i++) {
            // Only with followTouch off is the current line widened, and it stays centered on its
            // slot. Width 32 at scale 1.2 becomes 38.4 wide, shifted left by 3.2.
            boolean staticSelected = i == currentIndex && !followTouch;
            float canvasWidth = staticSelected ? circleWidth * lineScale : circleWidth;
            float offsetXByScale = staticSelected ? (circleWidth * lineScale - circleWidth) / 2f : 0;
            float left = tempLeft + (i > 0 ? i * (circleWidth + lineSpacing) : 0) - offsetXByScale;
            float right = canvasWidth + left;
            RectF rect = new RectF(left, circleTop, right, circleBottom);
            circleRects.add(rect);
        }

        // Every layout pass snaps the indicator to the current rect, which drops any partial
        // scroll position.
        if (currentIndex < circleRects.size()) {
            RectF currentRect = circleRects.get(currentIndex);
            this.indicatorLeft = currentRect.left;
            this.indicatorWidth = currentRect.width();
        }
    }

    public final void init(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        normalPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setStyle(Paint.Style.FILL);
        lineHeight = dpToPx(context, 1);
        lineSpacing = dpToPx(context, 8f);
        lineCornerRadius = dpToPx(context, 1f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring must come before computeLayout, because measureWidth is what sets scaleToFit.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rects depend on the laid-out width, so they are rebuilt on every layout.
        computeLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircles(canvas);
        drawIndicator(canvas);
    }

    public final void drawCircles(Canvas canvas) {
        normalPaint.setColor(normalCircleColor);
        for (int i = 0; i < circleRects.size(); i++) {
            // With followTouch the indicator moves over the current slot, so the normal line there
            // is not drawn.
            if (i == currentIndex && followTouch) {
                continue;
            }
            RectF rectF = circleRects.get(i);
            canvas.drawRoundRect(rectF, lineCornerRadius, lineCornerRadius, normalPaint);
        }
    }

    public final void drawIndicator(Canvas canvas) {
        selectedPaint.setColor(selectedCircleColor);

        if (circleRects.isEmpty()) {
            return;
        }

        // The indicator uses the same top and height as the lines; only its left edge and width
        // vary.
        RectF rectF = new RectF(indicatorLeft, getPaddingTop(), indicatorLeft + indicatorWidth, getPaddingTop() + lineHeight);
        canvas.drawRoundRect(rectF, lineCornerRadius, lineCornerRadius, selectedPaint);
    }

    @Override
    public void notifyDataSetChanged() {
        computeLayout();
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (!followTouch) {
            return;
        }
        if (circleRects.isEmpty()) {
            return;
        }
        // Both indices are clamped. On the last page start equals end, so the indicator stays on
        // the last rect.
        int start = Math.min(circleRects.size() - 1, i);
        int end = Math.min(circleRects.size() - 1, i + 1);
        RectF startRect = circleRects.get(start);
        RectF endRect = circleRects.get(end);
        indicatorLeft = startRect.left + (endRect.left - startRect.left) * interpolator.getInterpolation(v);
        indicatorWidth = startRect.width() + (endRect.width() - startRect.width()) * interpolator.getInterpolation(v);
        invalidate();
    }

    @Override
    public void onPageSelected(int i) {
        // With followTouch on, onPageScrolled already moves the indicator, so only the index is
        // recorded.
        this.currentIndex = i;
        if (followTouch) {
            return;
        }
        // Lays out again so the widened rect moves to the newly selected index before the
        // indicator is placed on it.
        computeLayout();
        if (circleRects.isEmpty()) {
            return;
        }
        if (i >= circleRects.size()) {
            return;
        }
        RectF rectF = circleRects.get(i);
        this.indicatorLeft = rectF.left;
        this.indicatorWidth = rectF.width();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return super.onTouchEvent(event);
        }
        float evX = event.getX();
        float evY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = evX;
                touchDownY = evY;
                return true;
            case MotionEvent.ACTION_UP: {
                // Both axes must stay within slop; otherwise the gesture is treated as a drag and
                // nothing is reported.
                if (Math.abs(evX - touchDownX) <= touchSlop && Math.abs(evY - touchDownY) <= touchSlop) {
                    float minDistance = Float.MAX_VALUE;
                    int clickIndex = 0;
                    // Picks the rect with the nearest horizontal center; a strict comparison
                    // leaves ties at the lower index.
                    for (int i = 0; i < circleRects.size(); i++) {
                        RectF rectF = circleRects.get(i);
                        float distance = Math.abs(rectF.centerX() - evX);
                        if (distance < minDistance) {
                            minDistance = distance;
                            clickIndex = i;
                        }
                    }
                    if (circleClickListener != null) {
                        circleClickListener.onCircleClick(clickIndex);
                    }
                }
            }
            break;
        }
        // Down returns true so the up event arrives; up and the other actions fall through to
        // View's handling.
        return super.onTouchEvent(event);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        computeLayout();
        invalidate();
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
        computeLayout();
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        // A null interpolator is replaced with a linear one, so onPageScrolled can always call it.
        if (interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        this.circleClickListener = circleClickListener;

        // Setting a listener turns touch on; clearing it leaves touchable as it was.
        if (circleClickListener != null) {
            touchable = true;
        }
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        computeLayout();
        invalidate();
    }

    public interface OnCircleClickListener {
        void onCircleClick(int index);
    }

    /**
     * Colors are copied into the paints when drawing, so invalidating is enough here.
     */
    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    public float getLineScale() {
        return lineScale;
    }

    public void setLineScale(float lineScale) {
        this.lineScale = lineScale;
        computeLayout();
        invalidate();
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public int getLineCornerRadius() {
        return lineCornerRadius;
    }

    public void setLineCornerRadius(int lineCornerRadius) {
        this.lineCornerRadius = lineCornerRadius;
        invalidate();
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        // Only the field changes; circleRects keep the old mode's widths until the next
        // computeLayout from layout, notifyDataSetChanged or a setter.
        this.followTouch = followTouch;
    }
}
