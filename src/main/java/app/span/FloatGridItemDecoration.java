/*
 * Sets RecyclerView item insets for a grid by splitting a float total width evenly into spanCount
 * columns, with vertical spacing added between rows or around them. The column is the adapter
 * position modulo spanCount, and each inset is truncated to int.
 */
package app.span;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FloatGridItemDecoration extends RecyclerView.ItemDecoration {
    public float verticalSpacing;
    public float totalWidth;
    public int spanCount;
    public boolean includeEdge;

    /**
     * @param verticalSpacing 垂直间距
     * @param includeEdge     边缘是否默认留白
     */
    public FloatGridItemDecoration(float verticalSpacing,
                                   float screenWidth,
                                   int spanCount,
                                   boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.totalWidth = screenWidth;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int column = itemPosition % spanCount;
        if (includeEdge) {
            //总共留有（spinCount+1）个，每个占比：1-column*(1/spinCount)
            //至 [ (column+1 ）* (1/spinCount)]
            float itemWidth = 1.0f / spanCount * totalWidth;
            outRect.left = (int) (totalWidth - column * itemWidth);
            outRect.right = (int) ((column + 1) * itemWidth);
            // In this mode only the first row gets a top inset, while every row gets a bottom
            // inset.
            if (itemPosition < spanCount) {
                outRect.top = (int) verticalSpacing;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = (int) verticalSpacing;
        } else {
            //spanCount-1个，每个占比：column*(1*(1/spinCount))
            //即 [ column *(1*(1/spinCount)),1-(column+1)*(1*(1/spinCount))]
            float itemWidth = 1.0f / spanCount * totalWidth;
            outRect.left = (int) (column * itemWidth);
            outRect.right = (int) (totalWidth - (column + 1) * itemWidth);
            // Rows after the first get the spacing as a top inset; the first row gets none.
            if (itemPosition >= spanCount) {
                outRect.top = (int) verticalSpacing;
            } else {
                outRect.top = 0;
            }
        }
    }
}
