/*
 * Contract for drag and swipe handling in a RecyclerView. It decides whether one holder may drop
 * over another and supplies movement, drag and swipe values. It receives moves in three forms:
 * holders only, indices only, and holders with positions and x and y. It also receives swipes and
 * action-state changes.
 */
package app.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {
    /**
     * Receives the holder being dragged and a candidate target, and answers whether the drop is
     * allowed.
     */
    boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder currentViewHolder, @NonNull RecyclerView.ViewHolder target);

    int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);

    int getSwipeDirection(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder);

    /**
     * The swiped holder is marked nullable, so implementers must check it before use.
     */
    void onItemSwiped(@Nullable RecyclerView.ViewHolder viewHolder, int direction);

    int getDragFlags();

    void onItemMovedTo(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target);

    void onSwipeStateChanged(int actionState);

    /**
     * New position comes first and old position second, the reverse of the from-then-to order in
     * onItemMovedWithPos; swapping them moves items the wrong way.
     */
    void onItemMovedIndices(int newPosition, int oldPosition);

    /**
     * Carries both holders with their positions plus x and y, in the same order as
     * ItemMoveUtil.onItemMoved after its callback argument.
     */
    void onItemMovedWithPos(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int viewHolderPos, @NonNull RecyclerView.ViewHolder target, int targetPos, int x, int y);
}
