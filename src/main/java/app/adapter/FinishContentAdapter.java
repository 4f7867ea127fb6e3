/*
 * Feeds flip cards built from HomeContentPopData into a RecyclerView, and becomes an endless
 * carousel when exactly 7 items are present. In looping mode getItemCount reports
 * Integer.MAX_VALUE, toRealPosition folds every adapter position back onto a data index, and
 * getStartOffset gives a starting position that folds to index 0. A flip request toggles the
 * item's front flag in the data, then flips each visible holder that folds onto that index. The
 * back-side listener reaches each holder on bind, and clear drops it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.HomeContentPopData;

import app.card.BackCallback;
import app.ui.holder.FlipCardViewHolder;

import java.util.List;

/**
 * 完播内容Adapter
 */
public class FinishContentAdapter extends RecyclerView.Adapter<FlipCardViewHolder> {
    /**
     * Kept by reference from the constructor, so clear() also empties the caller's list.
     */
    public final List<HomeContentPopData> items;

    // 条目是否少于4个
    public final boolean isFewItems;

    public int startPosition;

    public BackCallback listener;

    public FinishContentAdapter(@NonNull List<HomeContentPopData> items, int startPosition) {
        this.items = items;

        // Worked out once at construction and not updated when the list later changes.
        this.isFewItems = items.size() < 4;

        // Stable ids come from getItemId, which gives every adapter position its own id.
        setHasStableIds(true);

        this.startPosition = startPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        this.items.clear();
        this.listener = null;
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        if (items.isEmpty()) return RecyclerView.NO_ID;
        // Each adapter position keeps its own id, so looping positions that show the same item,
        // such as 2 and 9 with 7 items, do not share one id.
        return position;
    }

    public boolean isLooping() {
        // Looping is on only for exactly 7 items; any other count, including 8, gives a plain
        // finite list.
        return items.size() == 7;
    }

    public int toRealPosition(int position) {
        int count = items.size();
        if (count == 0) return 0;
        if (isLooping()) {
            // Java's % keeps the sign of the dividend, so negatives are shifted up: with 7 items,
            // 9 maps to 2 and -3 maps to 4.
            int realPosition = position % count;
            return realPosition < 0 ? realPosition + count : realPosition;
        } else {
            // Without looping, out-of-range positions are clamped: with 3 items, -1 gives 0 and 5
            // gives 2.
            if (position < 0) return 0;
            if (position >= count) return count - 1;
            return position;
        }
    }

    public void flipItem(@NonNull RecyclerView recyclerView, int position, boolean isReal) {
        if (items.isEmpty()) return;
        // When isReal is true, position is an adapter position and must be folded first; otherwise
        // it is used as a data index and only range-checked.
        if (isReal) position = toRealPosition(position);
        if (position < 0 || position >= items.size()) return;
        toggleFrontAt(recyclerView, position);
    }

    public void flipItemAt(@NonNull RecyclerView recyclerView, int dataset) {
        // Values at or past the item count are treated as looping adapter positions: with 7 items,
        // 9 flips index 2, while 4 is used directly.
        flipItem(recyclerView, dataset, isLooping() && dataset >= items.size());
    }

    public final void toggleFrontAt(@NonNull RecyclerView recyclerView, int position) {
        HomeContentPopData content = items.get(position);
        // The data flag flips first so that cards bound later from this item show the new side;
        // the loop below flips only views already on screen.
        content.setFront(!content.isFront());
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mManager = (LinearLayoutManager) layoutManager;
            int firstPosition = mManager.findFirstVisibleItemPosition();
            int lastPosition = mManager.findLastVisibleItemPosition();
            // Both are -1 when nothing is laid out; the data flag has still been toggled.
            if (firstPosition == -1 || lastPosition == -1) return;
            for (int i = firstPosition; i <= lastPosition; i++) {
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
                if (!(vh instanceof FlipCardViewHolder)) continue;
                // With looping, several visible positions can show the same item, such as 2 and 9
                // with 7 items, and each of them is flipped.
                if (toRealPosition(i) != position) continue;
                ((FlipCardViewHolder) vh).flipBack();
            }
        }
    }

    @Nullable
    public FlipCardViewHolder getHolderAt(@NonNull RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if (!(vh instanceof FlipCardViewHolder)) return null;
        return ((FlipCardViewHolder) vh);
    }

    public int getStartOffset() {
        if (!isLooping()) return 0;
        // The result is a multiple of the item count, so it folds to index 0 and leaves room to
        // scroll both ways. With 7 items, Integer.MAX_VALUE / 2 is 1073741823, which 7 divides
        // exactly, so it is returned unchanged.
        int start = Integer.MAX_VALUE / 2;
        return start - (start % items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull FlipCardViewHolder vh, int position) {
        if (items.isEmpty()) return;
        int count = items.size();
        position = toRealPosition(position);
        // The small-list flag passed on needs both the count at construction and the current count
        // to be under 4.
        vh.bind(items.get(position), isFewItems && count < 4, position, count, listener);
    }

    @NonNull
    @Override
    public FlipCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_finish_content, parent, false);
        // Every new holder receives the start position given to the adapter.
        return new FlipCardViewHolder(view, startPosition);
    }

    @Override
    public void onViewRecycled(@NonNull FlipCardViewHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Exceptions from unbind are caught and printed, so recycling carries on.
            holder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        if (items.isEmpty()) return 0;
        // Looping reports Integer.MAX_VALUE rows, so adapter positions must go through
        // toRealPosition before indexing items.
        return isLooping() ? Integer.MAX_VALUE : items.size();
    }

    public void setListener(BackCallback listener) {
        this.listener = listener;
    }

}
