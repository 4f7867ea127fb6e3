package io.galvafen.library.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager that sizes a wrap_content RecyclerView to its items, also inside a
 * scrolling parent.
 */
public class LinearLayoutManagerWrapContent extends LinearLayoutManager {

    public LinearLayoutManagerWrapContent(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    public LinearLayoutManagerWrapContent(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
