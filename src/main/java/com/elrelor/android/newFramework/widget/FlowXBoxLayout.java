/*
 * Arranges children left to right in rows and starts a new row when the next child, with its
 * margins, no longer fits in the width inside the padding. onMeasure and onLayout walk the
 * children in the same order, skip GONE ones and apply the same fit test. onMeasure turns the rows
 * into the reported size, and onLayout places each child at its measured size, looking one child
 * ahead so it can close a row early. Both read the two spacing fields and the sizes that onMeasure
 * measured, so layout depends on a measure pass having run first.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;

//流式布局
public class FlowXBoxLayout extends ViewGroup {

    /**
     * Fallback gaps in pixels, used when the styled attributes leave a spacing unset.
     */
    public static final int DEFAULT_HORIZONTAL_SPACING = 20;  // 水平间距
    public static final int DEFAULT_VERTICAL_SPACING = 20;    // 垂直间距

    /**
     * Gap added after each child within a row and between rows; both passes read it, so changing
     * it needs a new layout.
     */
    public int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;  // 水平间距
    public int verticalSpacing = DEFAULT_VERTICAL_SPACING;    // 垂直间距

    public FlowXBoxLayout(Context context) {
        this(context, null);
    }

    public FlowXBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowXBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads entries 0 and 1 of the styleable as pixel sizes for the horizontal and vertical gaps,
     * falling back to 20 each; the TypedArray must not be read after recycle.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.A0);
        horizontalSpacing = a.getDimensionPixelSize(
                0, DEFAULT_HORIZONTAL_SPACING);
        verticalSpacing = a.getDimensionPixelSize(
                1, DEFAULT_VERTICAL_SPACING);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int maxLineWidth = 0;  // 最大行宽
        int currentLineWidth = 0;  // 当前行宽
        int totalHeight = 0;  // 当前总高度
        int lineHeight = 0;  // 当前行高
        // A child wider than this gets a row of its own, and every fit test compares against it.
        int maxChildWidth = sizeWidth - getPaddingLeft() - getPaddingRight();  // 最大子元素宽度

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Measures the child against the parent spec less its margins; both passes read the
            // measured size this leaves.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            if (childWidth > maxChildWidth) {  // 如果当前元素宽度大于最大子元素宽度，单独成行
                if (currentLineWidth > maxLineWidth) {
                    maxLineWidth = currentLineWidth;
                }
                // The open row is closed first; currentLineWidth is then set with no trailing
                // spacing, and because it already exceeds the limit, the next child's fit test
                // fails and that child starts a further row.
                totalHeight += lineHeight + verticalSpacing;
                currentLineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                // Example with maxChildWidth 300, spacing 20 and three children 100 wide: 0+100
                // fits (width 120), 120+100 fits (240), and 240+100 exceeds 300, so the third
                // child opens a row; maxLineWidth ends at 240, trailing spacing included.
                if (currentLineWidth + childWidth <= maxChildWidth) {  // 当前行放得下，继续排在当前行
                    currentLineWidth += childWidth + horizontalSpacing;
                    lineHeight = Math.max(lineHeight, childHeight);
                } else {
                    if (currentLineWidth > maxLineWidth) {
                        maxLineWidth = currentLineWidth;
                    }
                    totalHeight += lineHeight + verticalSpacing;
                    currentLineWidth = childWidth + horizontalSpacing;
                    lineHeight = childHeight;
                }
            }
        }

        if (currentLineWidth > maxLineWidth) {
            maxLineWidth = currentLineWidth;
        }
        // The last row adds no trailing vertical gap; with no visible children both totals stay 0,
        // so a non-EXACTLY size is just the padding.
        totalHeight += lineHeight;

        // reconciling parent's size, UNSPECIFIED and AT_MOST gets default calculated values for params
        int width = (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth :
                maxLineWidth + getPaddingLeft() + getPaddingRight();
        int height = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight :
                totalHeight + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // ViewGroup calls this when checkLayoutParams rejects params given to addView, which keeps
        // the MarginLayoutParams casts in both passes valid.
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used for children inflated from XML, so their margin attributes are read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content with zero margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentLineWidth = 0;  // 当前行宽
        int lineHeight = 0;  // 当前行高
        // left is where the next child's margin box starts and top is the y of the current row.
        int left = getPaddingLeft();  // 左
        int top = getPaddingTop();  // 上

        // Uses the final width from the parent, which can differ from the size seen in onMeasure.
        int maxChildWidth = r - l - getPaddingLeft() - getPaddingRight();  // 最大子元素宽度
        // Set once a child has been placed; the oversized-child branch uses it to tell whether the
        // look-ahead already opened the row.
        boolean placed = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            if (childWidth > maxChildWidth) {  // 如果当前元素宽度大于最大子元素宽度，单独成行
                left = getPaddingLeft();
                // top stays put only when a child was placed and the look-ahead has just reset
                // currentLineWidth to 0, since it already moved top; before the first child, top
                // still moves down by verticalSpacing, as in onMeasure.
                if (!placed || currentLineWidth > 0) {
                    top += lineHeight + verticalSpacing;
                }
                currentLineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                if (currentLineWidth + childWidth <= maxChildWidth) {  // 当前行放得下，继续排在当前行
                    currentLineWidth += childWidth + horizontalSpacing;
                    lineHeight = Math.max(lineHeight, childHeight);
                } else {
                    left = getPaddingLeft();
                    top += lineHeight + verticalSpacing;
                    currentLineWidth = childWidth;
                    lineHeight = childHeight;
                }
            }

            int childLeft = left + params.leftMargin;
            int childTop = top + params.topMargin;

            // Each child is laid out at its measured size inside its margins; row height only
            // decides where the next row starts.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            placed = true;

            // Moves left past this child's margin box plus the gap, ready for the following child.
            left += childWidth + horizontalSpacing;

            // Looks ahead to the next child that is not GONE. If it cannot start at the new left,
            // the row is closed now, so it begins at paddingLeft with a fresh row height.
            int j = i + 1;
            while (j < getChildCount() && getChildAt(j).getVisibility() == View.GONE) j++;
            if (j < getChildCount()) {  // 如果下一个元素在当前行放不下，提前换行
                View next = getChildAt(j);
                MarginLayoutParams nextParams = (MarginLayoutParams) next.getLayoutParams();
                int nextChildWidth = next.getMeasuredWidth() + nextParams.leftMargin + nextParams.rightMargin;
                // Example: with maxChildWidth 300, left - paddingLeft at 240 and a next child 100
                // wide, 340 > 300, so the row closes here; the next child then meets a
                // currentLineWidth of 0 and starts at paddingLeft.
                if (left - getPaddingLeft() + nextChildWidth > maxChildWidth) {
                    left = getPaddingLeft();
                    top += lineHeight + verticalSpacing;
                    currentLineWidth = 0;
                    lineHeight = 0;
                }
            }
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    /**
     * requestLayout reruns measure and layout so the new gap takes effect; the value is stored as
     * given.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

}
