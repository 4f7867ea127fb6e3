/*
 * Adapter for FentaLioBean items that draws playlist entries as playlist rows and every other
 * entry as a bottom placeholder row. getItemViewType maps each item's data type to 4 or 6, and
 * onCreateViewHolder inflates the matching layout. Only playlist holders receive data in
 * onBindViewHolder. The adapter owns its item list: setItems replaces it, addItems appends to it,
 * and both trigger a full refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;

import app.fentalio.holder.FentaLioViewHolder;
import app.ui.holder.PlaceholderHolder2;
import app.ui.list.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FentaLioAdapter4 extends RecentlyBeanAdapter<FentaLioBean> {
    /**
     * These values match the literal view types used in getItemViewType and onCreateViewHolder.
     */
    public final int bottomViewType = 6;
    public Context context;
    public final List<FentaLioBean> items = new ArrayList();
    public ItemClickListener listener;
    public final int playlistViewType = 4;

    public FentaLioAdapter4(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int i) {
        return this.items.get(i).getDataType() == RecentlyBean.Type.TypePlayList ? 4 : 6;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        FentaLioBean fentaLioBean = this.items.get(i);
        if (viewHolder instanceof FentaLioViewHolder) {
            ((FentaLioViewHolder) viewHolder).bind(fentaLioBean, i);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (i == 4) {
            // The listener is handed over when a holder is created, so setListener must be called
            // before rows are built; holders created earlier keep the listener they were given.
            return new FentaLioViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_rp_playlist, viewGroup, false), this.listener);
        }
        return new PlaceholderHolder2(LayoutInflater.from(this.context).inflate(R.layout.item_general_bottom, viewGroup, false));
    }

    /**
     * The given list's contents are copied into the adapter's own list, so later changes to the
     * caller's list do not affect the adapter.
     */
    public void setItems(List<FentaLioBean> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItems(List<FentaLioBean> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions, so an item's id changes when it moves.
        return i;
    }

    @Override
    public List<FentaLioBean> getItems() {
        // Returns the live backing list, not a copy.
        return this.items;
    }

    @Override
    public FentaLioBean getItemAt(int i) {
        return this.items.get(i);
    }

    public void setListener(ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }
}
