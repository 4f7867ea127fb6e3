/*
 * Places children in rows that wrap at the right padding edge. onMeasure walks the visible
 * children to add up the height the rows need, and onLayout walks them again with their measured
 * sizes to set each child's bounds. GONE children take no space. Both spacing setters call
 * requestLayout, so both passes run again with the new gaps.
 */
package com.elrelor.android.newFramework.widget.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays children out left to right, starting a new row when the next child would pass the right
 * edge; childSpacing is the gap between children in a row, rowSpacing the gap between rows.
 */
public class FlowLayout extends ViewGroup {

    public int childSpacing;
    public int rowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildSpacing(int childSpacing) {
        this.childSpacing = childSpacing;
        requestLayout();
    }

    public void setRowSpacing(int rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no right edge to wrap at, so measuring keeps every
        // child on one row and reports that row's own width.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxRight = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > paddingLeft test keeps a child that is wider than the whole row on its own
            // row, rather than wrapping it onto an empty row. Example: paddings 0, width 100,
            // childSpacing 10, children 60 and 50: x is 70 after the first child, and 70 + 50 >
            // 100, so the second child starts row two.
            if (!unbounded && x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + rowSpacing;
                rowHeight = 0;
            }
            // x always runs one childSpacing past the last child in the row, so the widest check
            // below takes that gap back off.
            x += w + childSpacing;
            widest = Math.max(widest, x - childSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The top of the last row plus its tallest child gives the content height; with no visible
        // children it is just the top and bottom padding.
        int height = y + rowHeight + getPaddingBottom();
        // An unbounded width reports the widest row plus the right padding, since widest already
        // includes the left padding.
        int width = unbounded ? widest + getPaddingRight() : widthSize;
        // resolveSize uses the parent's exact height, caps the height at an at-most limit, or
        // keeps the content height when unspecified; the suggested minimum wins if it is larger.
        setMeasuredDimension(width, Math.max(getSuggestedMinimumHeight(), resolveSize(height, heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit comes from the width this view was actually given, not from the measure
        // spec.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as in onMeasure, applied to the actual width, so a row breaks only
            // after its first child.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + rowSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + childSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
