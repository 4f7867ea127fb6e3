/*
 * Supplies ContentWithNote rows to a recycler list, gives each row a new ContentNoteHolder binder,
 * and detaches that binder when the list recycles its view holder.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.ContentWithNote;

import app.ui.holder.ContentNoteHolder;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.list.ItemViewHolder;

public class ContentNoteAdapter extends BaseRecyclerAdapter<ContentWithNote> {

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ItemViewHolder){
            if (((ItemViewHolder) holder).binder!=null) {
                // The base recycle step runs first; a failing detach is printed and swallowed, so
                // recycling goes on.
                try {
                    ((ItemViewHolder) holder).binder.detach();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public ItemBinder<ContentWithNote> createItemBinder(int position) {
        return new ContentNoteHolder();
    }

}
