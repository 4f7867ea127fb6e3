/*
 * Spreads a fixed horizontal spacing across three columns so the inner gaps are equal and the
 * outer edges get none, and puts topSpacing above every row after the first.
 */
package app.span;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 3列网格的水平间距与行间距
 */
public class ThreeColumnSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int topSpacing;

    public ThreeColumnSpacingDecoration(int spacing, int topSpacing) {
        this.spacing = spacing;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % 3; // item column

        // With spacing 30, column 0 gets 0/20, column 1 gets 10/10 and column 2 gets 20/0.
        outRect.left = column * spacing / 3;
        outRect.right = spacing - (column + 1) * spacing / 3;

        if (position >= 3) { // rows after the first
            outRect.top = topSpacing;
        }
    }
}
