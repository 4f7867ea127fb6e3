/*
 * Gives every item of a RecyclerView the same pixel spacing on both sides along the layout's
 * orientation. getItemOffsets first demands a LinearLayoutManager through
 * requireLinearLayoutManager, then fills either top and bottom or left and right of the offset
 * rect.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性LayoutManager的条目间距Decoration
 */
public class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public LinearSpacingDecoration(@Px final int spacing) {
        this.spacing = spacing;
    }

    /**
     * Subclasses such as GridLayoutManager pass this check; any other manager, or none at all,
     * throws IllegalStateException.
     */
    public final LinearLayoutManager requireLinearLayoutManager(@NonNull RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        } else {
            throw new IllegalStateException(
                    "The layoutManager must be LinearLayoutManager");
        }
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {

        LinearLayoutManager layoutManager = requireLinearLayoutManager(parent);
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            //垂直方向
            outRect.bottom = outRect.top = spacing;
        } else {
            //水平方向
            outRect.right = outRect.left = spacing;
        }
    }
}
