/*
 * Splits a fixed pixel spacing between neighbouring grid items so every column gets the same gap,
 * optionally including the outer edges, and adds topSpacing between rows. When a GridLayoutManager
 * is attached, the span count and column come from it. Otherwise the column is the position modulo
 * the configured count.
 */
package app.span;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int topSpacing;
    public final int spanCount;
    public final boolean includeEdge;

    public GridItemSpacingDecoration(int spacingInPixels, int topSpacing, int spanCount, boolean includeEdge) {

        this.spacing = spacingInPixels;
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // item position
        int position = parent.getChildAdapterPosition(view);

        // A view with no adapter position, such as one being removed, keeps whatever outRect
        // already holds.
        if (position == -1) {
            return;
        }

        // column index
        int column = -1;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int mSpanCount = spanCount;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // A span count of zero or less means the GridLayoutManager's own count is used.
            // Without a GridLayoutManager, the count falls back to 1.
            if (mSpanCount <= 0) {
                mSpanCount = gridLayoutManager.getSpanCount();
            }
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
        } else {
            mSpanCount = (mSpanCount <= 0 ? 1 : mSpanCount);
            column = position % mSpanCount; // item column
        }

        if (includeEdge) {
            // Uses integer division. Spacing 30 over 3 columns gives left/right of 30/10, 20/20
            // and 10/30, so each inner gap and both outer edges are 30.
            outRect.left = spacing - column * spacing / mSpanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / mSpanCount; // (column + 1) * ((1f / spanCount) * spacing)
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, which leaves inner gaps
            // of 30 and no outer margin.
            outRect.left = column * spacing / mSpanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / mSpanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
        }

        if (includeEdge) {
            // The first row gets topSpacing above it, and in this mode every item also gets
            // topSpacing below it.
            if (position < mSpanCount) { // top edge
                outRect.top = topSpacing;
            }
            outRect.bottom = topSpacing; // item bottom
        } else {
            // position / mSpanCount is the row number, so only rows after the first get a top
            // inset.
            if (position / mSpanCount > 0) {
                outRect.top = topSpacing; // item top
            }
        }
    }
}
