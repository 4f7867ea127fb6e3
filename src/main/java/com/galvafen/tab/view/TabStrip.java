/*
 * Lays tabs out in a horizontal row and, in onDraw, paints a faint line along the bottom and an
 * indicator bar under the selected tab. A page scroll passes position and offset through
 * onViewPagerPageChanged, and the bar's edges blend between the selected tab and the next one by
 * that offset, so the bar slides as the page moves. setSelectedPosition jumps with no offset. The
 * bar either takes the tab's width or uses a fixed width centred on the tab.
 */
package com.galvafen.tab.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 横向标签容器，在选中标签下方绘制指示器，翻页时指示器随之滑向下一个标签
 */
public class TabStrip extends LinearLayout {
    private static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;
    /**
     * The alpha of the bottom line, which takes its colour from the first indicator colour.
     */
    private static final int BORDER_ALPHA = 0x1A;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint();
    private float selectedIndicatorWidth;
    private float selectedIndicatorHeight;
    private boolean selectedIndicatorVisible = true;
    /**
     * Tab i uses colour i % length, so a single colour serves every tab; the array is never empty
     * because the setter ignores null or empty input.
     */
    private int[] indicatorColors = new int[]{Color.RED};
    private boolean distributeEvenly;
    private boolean indicatorWidthWrapContent;
    private boolean deal;
    private boolean constraintInRightRange;
    private int tabMargin;
    private int selectedPosition;
    private float selectionOffset;

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // From XML the indicator width is 0, which makes the bar follow each tab's width.
        init(0, DEFAULT_INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public TabStrip(Context context, float selectedIndicatorWidth, float selectedIndicatorHeight) {
        super(context);
        init(selectedIndicatorWidth, selectedIndicatorHeight);
    }

    private void init(float indicatorWidth, float indicatorHeight) {
        // ViewGroups skip onDraw by default; turning drawing on is what lets the line and the
        // indicator appear.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        this.selectedIndicatorWidth = indicatorWidth;
        this.selectedIndicatorHeight = indicatorHeight;
        borderPaint.setStrokeWidth(1);
    }

    public void setSelectedIndicatorVisible(boolean visible) {
        this.selectedIndicatorVisible = visible;
        invalidate();
    }

    public void setSelectedIndicatorHeight(float height) {
        this.selectedIndicatorHeight = height;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.indicatorColors = colors;
            invalidate();
        }
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        requestLayout();
    }

    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        this.indicatorWidthWrapContent = wrapContent;
        invalidate();
    }

    /**
     * Clearing the offset puts the bar fully under the given tab.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.selectionOffset = 0f;
        invalidate();
    }

    /**
     * 为 true 时标签栏两侧留出 tabMargin
     */
    public void setDeal(boolean deal) {
        this.deal = deal;
        applyTabMargin();
    }

    /**
     * 为 true 时指示器不超出最后一个标签的右边缘
     */
    public void setConstraintInRightRange(boolean constraint) {
        this.constraintInRightRange = constraint;
        invalidate();
    }

    public void setTabMargin(int margin) {
        this.tabMargin = margin;
        applyTabMargin();
    }

    private void applyTabMargin() {
        // Horizontal padding equals tabMargin only while deal is true, and top and bottom padding
        // are kept. Both setters reapply it, so setDeal and setTabMargin can be called in either
        // order.
        int margin = deal ? tabMargin : 0;
        setPadding(margin, getPaddingTop(), margin, getPaddingBottom());
    }

    /**
     * positionOffset is the fraction of the way from tab position toward tab position + 1.
     */
    public void onViewPagerPageChanged(int position, float positionOffset) {
        this.selectedPosition = position;
        this.selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Overwrites each child's layout params to width 0 and weight 1 so the tabs share the
        // width equally; turning distributeEvenly off later does not restore the old params.
        if (distributeEvenly) {
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
                params.width = 0;
                params.weight = 1;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void drawBackground(Canvas canvas) {
        borderPaint.setColor(indicatorColors[0]);
        borderPaint.setAlpha(BORDER_ALPHA);
        // Drawn one pixel above the bottom edge, across the full width.
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, borderPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        int count = getChildCount();
        // The bottom line has already been drawn, even when there is no indicator to draw.
        if (!selectedIndicatorVisible || count == 0 || selectedPosition < 0 || selectedPosition >= count) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float left = indicatorLeft(selected);
        float right = indicatorRight(selected);
        // The colour follows selectedPosition only and is not blended toward the next tab's
        // colour.
        int color = indicatorColors[selectedPosition % indicatorColors.length];
        // Example: tab 0 spans 0..100 and tab 1 spans 100..200, with full-width bars; an offset of
        // 0.25 gives left 25 and right 125.
        if (selectionOffset > 0f && selectedPosition < count - 1) {
            View next = getChildAt(selectedPosition + 1);
            left = selectionOffset * indicatorLeft(next) + (1f - selectionOffset) * left;
            right = selectionOffset * indicatorRight(next) + (1f - selectionOffset) * right;
        }
        if (constraintInRightRange) {
            // Keeps the bar's right edge from passing the right edge of the last tab.
            right = Math.min(right, getChildAt(count - 1).getRight());
        }
        indicatorPaint.setColor(color);
        canvas.drawRect(left, getHeight() - selectedIndicatorHeight, right, getHeight(), indicatorPaint);
    }

    private float indicatorWidth(View tab) {
        // Wrap-content or a fixed width of 0 or less makes the bar as wide as the tab; otherwise
        // the bar takes the fixed width, but never more than the tab's width.
        if (indicatorWidthWrapContent || selectedIndicatorWidth <= 0) {
            return tab.getWidth();
        }
        return Math.min(selectedIndicatorWidth, tab.getWidth());
    }

    private float indicatorLeft(View tab) {
        // Centres the bar horizontally within the tab.
        return tab.getLeft() + (tab.getWidth() - indicatorWidth(tab)) / 2f;
    }

    private float indicatorRight(View tab) {
        return indicatorLeft(tab) + indicatorWidth(tab);
    }
}
