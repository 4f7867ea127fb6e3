/*
 * Draws a centered row of evenly spaced round dots and a rounded bar that marks the selected page,
 * for use as a MagicIndicator pager navigator. computeDotCenters turns count, diameter, spacing,
 * view width and padding into dotCenters. updateIndicatorWidth derives the bar width from the
 * spacing. updateIndicatorPosition and onPageScrolled then place the bar's left edge from those
 * centers, and onDraw paints both. The setters and callbacks recompute the width, then the
 * centers, then the position, because each step reads the previous one's result. A tap that stays
 * within touch slop reports the nearest dot's index to the listener.
 */
package com.elrelor.android.newFramework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import java.util.ArrayList;
import java.util.List;

public class LineDotNavigator extends View implements IPagerNavigator {
    public static final float DEFAULT_MAX_PERCENT = 0.95f;
    /**
     * Sizes are in pixels; these initializers run after the View super constructor, so dpToPx can
     * already reach getResources.
     */
    public int dotDiameter = dpToPx(4);
    public int dotSpacing = dpToPx(12);
    public float indicatorMinPercent = 0.4f;
    public float indicatorPercent = 0.8f;
    public float indicatorMaxPercent = 0.95f;

    // 指示器的宽度
    public int indicatorWidth = dpToPx(6);
    public int normalColor = Color.parseColor("#CCCCCC");
    public int selectedColor = Color.parseColor("#333333");

    public Paint normalPaint;
    public Paint selectedPaint;

    public int count = 0;
    public int selectedIndex = 0;
    /**
     * X center of each dot in pixels, rebuilt by computeDotCenters; onDraw, the bar placement and
     * tap lookup all read it.
     */
    public final List<Float> dotCenters = new ArrayList<>();
    /**
     * Left edge x of the selected bar, set by updateIndicatorPosition or onPageScrolled.
     */
    public float indicatorStart = 0;

    public OnDotClickListener dotClickListener;
    public boolean clickable = true;
    public float touchDownX;
    /**
     * Scaled system touch slop; a press that moves less than this counts as a tap.
     */
    public final int touchSlop;

    public LineDotNavigator(Context context) {
        this(context, null);
    }

    public LineDotNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineDotNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initPaints();
    }

    /**
     * Adds 0.5 before truncating, so the result is rounded: density 2.75 and 4dp give 11.5, which
     * becomes 11.
     */
    public final int dpToPx(int dp) {
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public final void computeDotCenters() {
        dotCenters.clear();
        if (count <= 0) {
            return;
        }

        // 总内容宽
        float totalContentWidth = count * dotDiameter + (count - 1) * dotSpacing;

        // 居中起始 X 坐标
        float startX = getPaddingLeft()
                + ((getWidth() - getPaddingLeft() - getPaddingRight() - totalContentWidth) / 2);

        // Example: count 3, diameter 8, spacing 24, width 200, no padding gives total 72 and
        // startX 64, so the centers are 68, 100 and 132.
        for (int i = 0; i < count; i++) {
            float centerX = startX
                    + (dotDiameter / 2f)
                    + i * (dotDiameter + dotSpacing);
            dotCenters.add(centerX);
        }
    }

    /**
     * Needs a non-empty dotCenters. Because the comparison is strict, a tie goes to the lower
     * index.
     */
    public final int findNearestDot(float touchX) {
        int nearest = 0;
        float minDistance = Math.abs(dotCenters.get(0) - touchX);

        for (int i = 1; i < dotCenters.size(); i++) {
            float distance = Math.abs(dotCenters.get(i) - touchX);
            if (distance < minDistance) {
                minDistance = distance;
                nearest = i;
            }
        }

        return nearest;
    }

    public final void initPaints() {
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(normalColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(selectedColor);

        updateIndicatorWidth();
    }

    /**
     * Example: spacing 24 gives min 9.6, preferred 19.2 and max 22.8, so the result is 19.2,
     * stored as 19. The checks below keep the bar narrower than the spacing and at least 2dp wide.
     */
    public final void updateIndicatorWidth() {
        float minWidth = dotSpacing * indicatorMinPercent;
        float preferredWidth = dotSpacing * indicatorPercent;
        float maxAllowedWidth = dotSpacing * indicatorMaxPercent;
        // 防止溢出
        float finalWidth = Math.max(minWidth, Math.min(preferredWidth, Math.min(maxAllowedWidth, dotSpacing * DEFAULT_MAX_PERCENT)));
        if (finalWidth >= dotSpacing) {
            finalWidth = dotSpacing - dpToPx(2);
        }

        if (finalWidth < dpToPx(2)) {
            finalWidth = dpToPx(2);
        }

        indicatorWidth = (int) finalWidth;
    }

    public final void updateIndicatorPosition() {
        // Skips the update when the selection has no dot, for example when count is 0 and the list
        // is empty.
        if (selectedIndex >= dotCenters.size()) {
            return;
        }

        float currentCenter = dotCenters.get(selectedIndex);
        indicatorStart = currentCenter - (indicatorWidth / 2f);
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        updateIndicatorWidth();
        computeDotCenters();
        updateIndicatorPosition();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

        if (dotCenters.size() < 2) {
            return;
        }

        // The last page has no next center to move toward, so scrolling from it does nothing.
        // Example: centers 68 and 100, offset 0.5 and width 19 put the bar's left edge at 84 - 9.5
        // = 74.5.
        if (i < 0 || i >= dotCenters.size() - 1) {
            return;
        }

        float currentCenter = dotCenters.get(i);
        float nextCenter = dotCenters.get(i + 1);

        indicatorStart = currentCenter + (nextCenter - currentCenter) * v - indicatorWidth / 2f;
        invalidate();
    }

    @Override
    public void onPageSelected(int i) {
        // Only records the index so onDraw skips that dot; the bar stays where the last scroll or
        // position update put it.
        this.selectedIndex = i;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centers depend on getWidth, so they and the bar must be recomputed on each size change.
        computeDotCenters();
        updateIndicatorPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                // Returning true on down is what makes the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                // Movement of at least the slop is treated as a swipe and reports nothing.
                if (!dotCenters.isEmpty() && Math.abs(event.getX() - touchDownX) < touchSlop) {
                    int nearest = findNearestDot(event.getX());
                    if (dotClickListener != null) {
                        dotClickListener.onDotClick(nearest);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float radius = dotDiameter / 2f;

        // normal dots
        for (int i = 0; i < dotCenters.size(); i++) {

            // The selected dot is left out so only the bar shows at its spot. The bar's height
            // equals the dot diameter and its corner radius equals the dot radius, which gives it
            // round ends.
            if (i == selectedIndex) {
                continue;
            }
            canvas.drawCircle(dotCenters.get(i), centerY, radius, normalPaint);
        }

        // selected indicator
        RectF indicatorRect = new RectF(
                indicatorStart,
                centerY - radius,
                indicatorStart + indicatorWidth,
                centerY + radius
        );
        canvas.drawRoundRect(indicatorRect, radius, radius, selectedPaint);
    }

    public void setDotDiameterDp(int dp) {
        this.dotDiameter = dpToPx(dp);
        computeDotCenters();
        updateIndicatorPosition();
    }

    public void setSpacingDp(int dp) {
        this.dotSpacing = dpToPx(dp);
        // The bar width depends on the spacing, so it is recomputed before the centers and the
        // position.
        updateIndicatorWidth();
        computeDotCenters();
        updateIndicatorPosition();
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        normalPaint.setColor(color);
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        // Keeps the selection inside the new range; a count of 0 or less gives index 0.
        if (selectedIndex > count - 1) {
            selectedIndex = Math.max(count - 1, 0);
        }
        computeDotCenters();
        updateIndicatorPosition();
    }

    public void setIndicatorMinPercent(float indicatorMinPercent) {
        this.indicatorMinPercent = indicatorMinPercent;
        updateIndicatorWidth();
        updateIndicatorPosition();
    }

    public void setIndicatorMaxPercent(float indicatorMaxPercent) {
        this.indicatorMaxPercent = indicatorMaxPercent;
        updateIndicatorWidth();
        updateIndicatorPosition();
    }

    public void setIndicatorPercent(float indicatorPercent) {
        this.indicatorPercent = indicatorPercent;
        updateIndicatorWidth();
        updateIndicatorPosition();
    }

    public interface OnDotClickListener {
        void onDotClick(int position);
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        this.dotClickListener = listener;
        // Taps are handled only while a listener is set.
        this.clickable = listener != null;
    }
}
