/*
 * RecyclerView adapter that shows ArtGalleryBean items as cards inflated from the art card layout
 * and filled by ArtGalleryViewHolder.bind. Callers can replace the backing list or append to it;
 * those calls redraw every row. The silent add and clear calls only change the list, so a notify
 * call must follow before the view shows the change. An optional listener is told each time the
 * row at position 0 is bound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.IndexedItemListener;
import app.ui.holder.ArtGalleryViewHolder;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArtGalleryAdapter2 extends RecyclerView.Adapter {

    public final List<ArtGalleryBean> items = new ArrayList<>();

    public IndexedItemListener<ArtGalleryBean> itemBoundListener;


    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        ArtGalleryBean item = items.get(position);

        ((ArtGalleryViewHolder) holder).bind(item);

        // Only position 0 triggers the listener, and it fires on every rebind of that row, not
        // only the first time.
        if(position==0){
            // Null-checked because the listener is optional and may never have been set.
            if(this.itemBoundListener!=null) this.itemBoundListener.onItemChanged(position,item);
        }
    }


    /***
     * 追加列表
     */
    public void appendItems(List<ArtGalleryBean> results) {
        items.addAll(results);
        notifyDataSetChanged();
    }

    /***
     * 替换列表
     */
    public void setItems(List<ArtGalleryBean> results) {
        items.clear();
        items.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * No notification is sent here, so the caller must call notifyDataSetChanged for the new items
     * to appear.
     */
    public void addItemsSilently(List<ArtGalleryBean> results) {
        items.addAll(results);
    }

    /**
     * Returns the live backing list, so changes made through it are not announced to RecyclerView
     * either.
     */
    public List<ArtGalleryBean> getData() {
        return items;
    }

    public void clearItems() {
        items.clear();
    }

    public IndexedItemListener getItemBoundListener() {
        return this.itemBoundListener;
    }

    public void setItemBoundListener(IndexedItemListener<ArtGalleryBean> itemBoundListener) {
        this.itemBoundListener = itemBoundListener;
    }

    @Override
    public int getItemCount() {
        // For an empty list this is 0, the same value size() would give.
        return items != null && !items.isEmpty() ? this.items.size() : 0;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the layout params resolve.
        return new ArtGalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art_card, parent, false));
    }

}
