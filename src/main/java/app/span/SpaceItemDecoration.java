package app.span;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal space between the items of a one-row list; with includeEdge, also before the first
 * item and after the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int space;
    public final boolean includeEdge;

    public SpaceItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position > 0 || includeEdge) {
            outRect.left = space;
        }
        if (includeEdge && position == state.getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
