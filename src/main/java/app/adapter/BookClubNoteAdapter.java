/*
 * Lists BookClubNoteEntity items through BaseRecyclerAdapter. A new BookClubNoteViewHolder serves
 * as the binder for every item type, and the holder's binder is detached when RecyclerView
 * recycles the row.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.BookClubNoteViewHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.list.ItemViewHolder;

import com.elrelor.android.entity.BookClubNoteEntity;

public class BookClubNoteAdapter extends BaseRecyclerAdapter<BookClubNoteEntity> {
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only ItemViewHolder rows carry a binder. Exceptions from detach are printed and
        // swallowed, so a failing detach does not interrupt recycling.
        if (holder instanceof ItemViewHolder) {
            final ItemBinder binder = ((ItemViewHolder) holder).binder;
            if (binder != null) {
                try {
                    binder.detach();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public ItemBinder<BookClubNoteEntity> createItemBinder(int itemType) {
        // The item type is ignored; every row uses the same binder class.
        return new BookClubNoteViewHolder();
    }
}
