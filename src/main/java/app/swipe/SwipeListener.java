/*
 * Receives CardSwipeCallback events: drag progress, each swiped-away item, and the stack becoming
 * empty.
 */
package app.swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeListener<T> {

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, T remove, int direction);

    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onEmpty();
}
