/*
 * Gives list items larger horizontal offsets at the two ends than between neighbours.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首尾Item 设置边距
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // End items get double spacing and the others half. Example with spacing 10: the first
        // item's left is 20 and other lefts are 5; the last item's right is 20 and other rights
        // are 5. A single item gets 20 on both sides. Odd values round down, so spacing 5 gives
        // inner offsets of 2.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = spacing * 2;
        } else {
            outRect.left = spacing / 2;
        }
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spacing * 2;
        } else {
            outRect.right = spacing / 2;
        }
    }
}
