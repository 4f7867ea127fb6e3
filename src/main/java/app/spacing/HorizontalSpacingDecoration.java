/*
 * Gives every item the same left offset and a right offset that depends on whether the item is
 * last.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向item 间距
 */
public class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {
    public int edgeSpacing;
    public int innerSpacing;

    public HorizontalSpacingDecoration(int edgeSpacing, int innerSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.innerSpacing = innerSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Neighbours are separated by innerSpacing plus edgeSpacing. Example with edge 16 and
        // inner 8: gaps of 24 between items and 16 at both outer edges.
        outRect.left = edgeSpacing;
        if (position != parent.getAdapter().getItemCount() - 1) {
            outRect.right = innerSpacing;

        } else {
            outRect.right = edgeSpacing;
        }
    }
}
