/*
 * Spaces a RecyclerView grid of equal-width items so the outer columns sit edgeSpacing from the
 * sides and the leftover width is shared between columns. The constructor derives innerSpacing
 * once from the total width, edge spacing, column count and item width. getItemOffsets then puts
 * half of that gap on each side of every interior column boundary and adds topSpacing above every
 * row after the first.
 */
package app.span;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * descripe :
 * 每个子view的spanCount数量都是相等的
 */
public class GridSpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    public final int totalWidth;
    public final int edgeSpacing;// 左右两侧距离的宽度
    public final int spanCount;
    public final int itemSpacing;
    public final int topSpacing;// 行间距
    public final int innerSpacing;// 每个子view左右间隔边距 计算出来的宽度（总宽度 - 两侧边距宽度 - 单个子类宽度 * 个数）/ (列数 - 1)


    /**
     * gridSpacingItemDecoration
     *
     * @param totalWidth  总宽度
     * @param edgeSpacing 左右边界间隔
     * @param columnCount 列数
     * @param itemWidth   子view的宽度（每个子view宽度都相等）
     * @param topSpacing  top上下间隔
     */
    public GridSpacingItemDecoration2(int totalWidth, int edgeSpacing, int columnCount, int itemWidth, int topSpacing) {
        this.totalWidth = totalWidth;
        this.edgeSpacing = edgeSpacing;
        this.spanCount = columnCount;
        // Holds the item width passed in, not a gap.
        this.itemSpacing = itemWidth;
        this.topSpacing = topSpacing;
        this.innerSpacing = computeInnerSpacing();
    }

    public final int computeInnerSpacing() {
        // Example: width 1080, edges 30 and 3 columns of 300 leave 1080 - 60 - 900 = 120, so
        // innerSpacing is 120 / 2 = 60.
        int totalSpacing = totalWidth - (edgeSpacing * 2) - (itemSpacing * spanCount);

        if (spanCount <= 1) {
            return 0;
        }
        // When the items do not fit, the negative leftover clamps to 0; a single column returns 0
        // before this division could divide by zero.
        int spacing = Math.max(totalSpacing / (spanCount - 1), 0);

        return spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // The column comes straight from the adapter position, which holds only while every item
        // spans one column.
        int column = itemPosition % spanCount;
        if (column == 0) {
            outRect.left = edgeSpacing;
        } else {
            outRect.left = innerSpacing / 2;
        }
        if (column == spanCount - 1) {
            outRect.right = edgeSpacing;
        } else {
            outRect.right = innerSpacing / 2;
        }
        // Items in the first row get no top offset.
        if (itemPosition >= spanCount) {
            outRect.top = topSpacing; // item top
        }
    }

    public int getInnerSpacing() {
        return innerSpacing;
    }
}
