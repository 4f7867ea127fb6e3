/*
 * Lays out children left to right in rows, starting a new row when the next child would pass the
 * inner width. onMeasure and onLayout use the same wrapping rule, so the rows that are measured
 * are the rows that are placed. Children sit at the top of their row, and each row's height is its
 * tallest child plus margins. The two spacing fields add gaps only between neighbours in a row and
 * between rows.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;

public class FlowBoxLayout extends ViewGroup {
    /**
     * Fallback spacing in raw pixels; getDimensionPixelSize returns the default as it is, not
     * scaled by density.
     */
    public static final int DEFAULT_HORIZONTAL_SPACING = 20;   // 水平间距
    public static final int DEFAULT_VERTICAL_SPACING   = 20;   // 垂直间距

    public FlowBoxLayout(Context context) {
        this(context, null);
    }

    public FlowBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Styleable index 0 is the horizontal spacing and index 1 is the vertical spacing.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.A0);
        horizontalSpacing = ta.getDimensionPixelSize(0, DEFAULT_HORIZONTAL_SPACING);
        verticalSpacing = ta.getDimensionPixelSize(1, DEFAULT_VERTICAL_SPACING);
        ta.recycle();
    }

    /**
     * These four overrides make sure every child has MarginLayoutParams, so the casts in onMeasure
     * and onLayout succeed.
     */
    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /** 水平间距 */
    public int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
    /** 垂直间距 */
    public int verticalSpacing   = DEFAULT_VERTICAL_SPACING;

    public int getHorizontalSpacing() { return horizontalSpacing; }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setHorizontalSpacing(int px) {
        horizontalSpacing = px; requestLayout();
    }

    public void setVerticalSpacing(int px) {
        verticalSpacing = px;   requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize  = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode  = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An UNSPECIFIED width never wraps, so all children share one row.
        final int innerMaxW  = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : Math.max(0, widthSize - getPaddingLeft() - getPaddingRight());
        int lineUsed = 0, lineMaxLen = 0; // 当前行宽/最大行宽
        int linesContentH = 0, lineMax = 0; // 已完成各行总高/当前行最大单元高
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth()  + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin  + lp.bottomMargin;
            // A child wider than the row is counted at the row width, so it takes a row of its
            // own.
            int effectiveW = Math.min(childW, innerMaxW);
            int newUsed = lineUsed == 0 ? effectiveW : lineUsed + horizontalSpacing + effectiveW;
            // Wraps only when the row already has a child. For example, with a width of 300,
            // spacing of 20 and widths 100, 150 and 80: 100 fits, then 100+20+150 = 270 fits, then
            // 270+20+80 = 370 wraps, which gives a widest row of 270.
            if (newUsed > innerMaxW && lineUsed > 0) { // 换行
                lineMaxLen = Math.max(lineMaxLen, lineUsed);
                linesContentH += lineMax + verticalSpacing;
                lineUsed = effectiveW; lineMax = childH;
            } else {
                lineUsed = newUsed; lineMax = Math.max(lineMax, childH);
            }
        }
        int naturalW = Math.max(lineMaxLen, lineUsed) + getPaddingLeft() + getPaddingRight();
        // Finished rows each added their height plus spacing; the last row adds only its height,
        // so there is no trailing gap.
        int naturalH = linesContentH + lineMax + getPaddingTop() + getPaddingBottom();
        // An AT_MOST or UNSPECIFIED spec takes the natural size.
        int measuredW = (widthMode == MeasureSpec.EXACTLY)  ? widthSize  : naturalW;
        int measuredH = (heightMode == MeasureSpec.EXACTLY) ? heightSize : naturalH;
        setMeasuredDimension(measuredW, measuredH);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width that was given at layout time, which matches innerMaxW from onMeasure
        // when that width was exact or AT_MOST.
        final int innerMaxW        = Math.max(0, r - l - getPaddingLeft() - getPaddingRight());
        int curLeft      = getPaddingLeft(),
            curTop       = getPaddingTop(),
            lineMaxH     = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth()  + lp.leftMargin + lp.rightMargin;
            int childH = child.getMeasuredHeight() + lp.topMargin  + lp.bottomMargin;
            int effectiveW = Math.min(childW, innerMaxW);
            // curLeft - paddingLeft already includes the trailing spacing from the previous child.
            // This makes the check the same as newUsed > innerMaxW in onMeasure.
            if (curLeft - getPaddingLeft() > 0 &&
                    curLeft - getPaddingLeft() + effectiveW > innerMaxW) { // 换行
                curLeft    = getPaddingLeft();
                curTop    += lineMaxH + verticalSpacing;
                lineMaxH   = 0;
            }
            // The child is placed inside its margins at its measured size, not at the clamped
            // effectiveW.
            int left = curLeft + lp.leftMargin, top = curTop + lp.topMargin;
            child.layout(left, top,
                    left + child.getMeasuredWidth(),
                    top + child.getMeasuredHeight());
            curLeft += effectiveW + horizontalSpacing;
            lineMaxH = Math.max(lineMaxH, childH);
        }
    }
}
