/*
 * Static helpers for an ItemTouchCallback's move, clear and select events in a RecyclerView. Every
 * body is empty, so none of them forwards to the callback's own methods, such as
 * onItemMovedWithPos.
 */
package app.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemMoveUtil {

    /**
     * Takes the callback first, then exactly the arguments of ItemTouchCallback.onItemMovedWithPos
     * in the same order.
     */
    public static void onItemMoved(ItemTouchCallback callback, @NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder, int fromPos,
                                    @NonNull RecyclerView.ViewHolder target, int toPos,
                                    int x, int y) {}

    /**
     * The view holder may be null, as the annotation marks.
     */
    public static void onItemCleared(ItemTouchCallback callback, @Nullable RecyclerView.ViewHolder viewHolder, int pos) {}

    public static void onItemSelected(ItemTouchCallback callback, int state) {}
}
