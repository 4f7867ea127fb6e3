package app.span;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gap between the items of a row; includeEdge also puts it before the first and after
 * the last item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final boolean includeEdge;

    public SpaceItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? (includeEdge ? spacing : 0) : spacing;
        outRect.right = includeEdge && position == count - 1 ? spacing : 0;
    }
}
