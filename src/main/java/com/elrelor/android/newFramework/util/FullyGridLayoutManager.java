/*
 * Measures a RecyclerView grid by adding up item sizes instead of relying on the parent's bounds.
 * onMeasure visits every adapter position and asks measureItem to fill the shared measureItem
 * array. Along the scroll axis it adds one item size per row or column start, and it takes the
 * cross-axis size from the first item. When a spec's mode matches the checked value, the parent's
 * spec size replaces the computed total.
 */
package com.elrelor.android.newFramework.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按全部 item 测量尺寸的 GridLayoutManager
 */

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * This is a separate instance from the State that onMeasure receives. measureItem compares the
     * index against this instance's item count, and nothing shown here updates it.
     */
    public final RecyclerView.State state = new RecyclerView.State();
    /**
     * Scratch buffer of {width, height} that measureItem fills and onMeasure reads after each
     * call. When a call leaves it untouched, the previous values are reused, and those are zero at
     * first.
     */
    public int[] measureItem = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Measures the view the recycler supplies for position 0. It adds this manager's padding to
     * the child spec and the item's margins to the result, then hands the view back to the
     * recycler so layout can reuse it. index only decides whether measuring happens. Any exception
     * is printed and swallowed, which leaves measuredDimension as it was.
     */
    public final void measureItem(RecyclerView.Recycler recycler, int index, int widthSpec, int heightSpec, int[] measuredDimension) {
        if (index < this.state.getItemCount()) {
            try {
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                    view.measure(ViewGroup.getChildMeasureSpec(widthSpec, this.getPaddingLeft() + this.getPaddingRight(), layoutParams.width),
                            ViewGroup.getChildMeasureSpec(heightSpec, this.getPaddingTop() + this.getPaddingBottom(), layoutParams.height));
                    measuredDimension[0] = view.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        int itemCount = getItemCount();
        int spanCount = this.getSpanCount();
        int totalWidth = 0;
        int totalHeight = 0;
        int i = 0;
        while (i < itemCount) {
            // Each item is measured with a spec whose size is its own position and whose mode is
            // 0.
            this.measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, 0), View.MeasureSpec.makeMeasureSpec(i, 0), this.measureItem);
            // Example in the orientation-0 branch with spanCount 3 and 7 items: positions 0, 3 and
            // 6 each add their width, so three widths are summed, while the height is taken once
            // from position 0.
            if (this.getOrientation() == 0) {
                if (i % spanCount == 0) {
                    totalWidth += this.measureItem[0];
                }
                if (i == 0) {
                    totalHeight = this.measureItem[1];
                }
            } else {
                if (i % spanCount == 0) {
                    totalHeight += this.measureItem[1];
                }
                if (i == 0) {
                    totalWidth = this.measureItem[0];
                }
            }
            ++i;
        }
        // When the width mode equals this value, the parent's spec size replaces the summed total.
        // The height check below works the same way.
        if (widthMode == 1073741824) {
            totalWidth = width;
        }
        if (heightMode == 1073741824) {
            totalHeight = height;
        }
        setMeasuredDimension(totalWidth, totalHeight);
    }

}
