/*
 * RecyclerView that replaces only the upward scroll check. Downward checks stay with the
 * superclass.
 */
package io.galvafen.library.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Direction 0 also takes this branch. With no children the result is false. For example, a
        // first child whose top is -12 means upward scrolling is possible, while a top of 0 means
        // it is not.
        if(direction < 1) {
            // upward scrolling is decided only by the first child's position
            return getChildAt(0) != null && getChildAt(0).getTop() < 0;
        }
        return super.canScrollVertically(direction);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}
