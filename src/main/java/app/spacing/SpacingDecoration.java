/*
 * Applies one fixed set of offsets to every item, whatever its position. The four fields start at
 * 0 and are set through chainable setters.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 间距设置
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel offsets applied to each side of every item.
     */
    public int left, right, top, bottom;

    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }


    public SpacingDecoration setLeft(int left) {
        this.left = left;
        return this;
    }


    public SpacingDecoration setRight(int right) {
        this.right = right;
        return this;
    }

    public SpacingDecoration setTop(int top) {
        this.top = top;
        return this;
    }

    public SpacingDecoration setBottom(int bottom) {
        this.bottom = bottom;
        return this;
    }

    /**
     * Puts the same value on all four sides; the value is used directly as the offset.
     */
    public SpacingDecoration setAll(int res) {
        this.left = res;
        this.top = res;
        this.right = res;
        this.bottom = res;
        return this;
    }


}
