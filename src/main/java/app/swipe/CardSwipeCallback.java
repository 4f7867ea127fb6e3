/*
 * Lets cards in a CardLayoutManager list be swiped left or right. While a card is dragged,
 * onChildDraw tilts it by up to 15 degrees, scales and lifts the cards below in step with the
 * drag, and reports progress to the listener. When a swipe ends, onSwiped removes the item from
 * items and rebinds the adapter. It then reports the removal and, once the adapter is empty, calls
 * onEmpty. The adapter is expected to render this same items list.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.widget.cardswipelayout.CardLayoutManager;

import java.util.List;

/**
 * Swipe callback for a card stack: rotates the dragged card and scales up the cards beneath it.
 */
public class CardSwipeCallback<T> extends ItemTouchHelper.Callback {
    @NonNull
    public final RecyclerView.Adapter       adapter;
    @NonNull
    public       List<T>                    items;
    /**
     * Optional; each callback checks it for null.
     */
    public       SwipeListener<T> listener;

    public CardSwipeCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> items) {
        this.adapter = checkNotNull(adapter);
        this.items = checkNotNull(items);
    }

    public CardSwipeCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> items, SwipeListener<T> listener) {
        this.adapter = checkNotNull(adapter);
        this.items = checkNotNull(items);
        this.listener = listener;
    }

    /**
     * This method's own type parameter shadows the class's T.
     */
    public final <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public final float swipeDistance(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The drag distance at which the tilt reaches its maximum. Example: a width of 1080 with
        // the default 0.5 threshold gives 540.
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the tilt when the interaction ends. The scale and translation of the other cards
        // are not reset here.
        viewHolder.itemView.setRotation(0.0F);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Other layout managers get no swipe flags, and dragging is never enabled.
        int swipe = recyclerView.getLayoutManager() instanceof CardLayoutManager ?
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT :
                ItemTouchHelper.ACTION_STATE_IDLE;
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, swipe);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Clamped to the range [-1, 1]. Example: dX 270 over a distance of 540 gives 0.5 and a
            // 7.5 degree tilt; dX -900 clamps to -1, giving -15 degrees.
            float ratio = dX / swipeDistance(recyclerView, viewHolder);
            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            itemView.setRotation(15 * ratio);
            int childCount = recyclerView.getChildCount();

            // The last child is skipped in both loops. With more than three children, the first
            // child is skipped too and keeps its transform.
            if (childCount > 3) {
                for (int i = 1; i < childCount - 1; i++) {
                    View childItem = recyclerView.getChildAt(i);
                    // A child that is k = childCount - i - 1 places from the end is scaled to 1 -
                    // 0.1k, growing by 0.1 times |ratio|. It is shifted down by (k - |ratio|)/14
                    // of the card height. Example with 3 children at ratio 0.5: child 1 scales to
                    // 0.95 and moves down by height times 0.5/14.
                    float scaleValue = 1.0F - ((childCount - i - 1) * 0.1F);
                    childItem.setScaleX(scaleValue + 0.1F * Math.abs(ratio));
                    childItem.setScaleY(scaleValue + 0.1F * Math.abs(ratio));
                    childItem.setTranslationY(itemView.getMeasuredHeight() * (childCount - i - 1 - Math.abs(ratio)) / 14);
                }
            } else {
                for (int i = 0; i < childCount - 1; i++) {
                    View childItem = recyclerView.getChildAt(i);
                    float scaleValue = 1.0F - ((childCount - i - 1) * 0.1F);
                    childItem.setScaleX(scaleValue + 0.1F * Math.abs(ratio));
                    childItem.setScaleY(scaleValue + 0.1F * Math.abs(ratio));
                    childItem.setTranslationY(itemView.getMeasuredHeight() * (childCount - i - 1 - Math.abs(ratio)) / 14);
                }
            }

            // Zero drag is reported as UP; otherwise the sign of ratio picks LEFT or RIGHT.
            if (listener != null) {
                if (ratio != 0) {
                    listener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
                } else {
                    listener.onSwiping(viewHolder, ratio, ItemTouchHelper.UP);
                }

            }
        }

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The touch listener is cleared so the swiped view takes no further touches.
        viewHolder.itemView.setOnTouchListener(null);
        int layoutPosition = viewHolder.getLayoutPosition();
        T remove = items.remove(layoutPosition);

        // Triggers a full rebind instead of a single-item removal notice, so all cards are bound
        // again.
        adapter.notifyDataSetChanged();

        if (listener != null) {
            // The direction passed on is UP for a left swipe and LEFT for any other direction.
            listener.onItemSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? ItemTouchHelper.UP : ItemTouchHelper.LEFT);

        }
        // Checked after the removal, so the swipe that takes the last card triggers onEmpty.
        if (adapter.getItemCount() == 0) {
            if (listener != null) {
                listener.onEmpty();
            }
        }
    }

    public void setListener(SwipeListener<T> listener) {
        this.listener = listener;
    }




}
