/*
 * Shows BroadcastDataBean items. Each row is a BroadcastViewHolder from app.ui.holder2, inflated
 * from one layout for all view types. replaceBroadcasts swaps in a whole new list and redraws it.
 * Each recycled holder is asked to release itself before RecyclerView reuses it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.holder2.BroadcastViewHolder;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class BroadcastAdapter extends ViewsMatchAdapter<BroadcastViewHolder> {

    public Context context;

    /**
     * Final and created in the constructor, so it is never null. The null checks in
     * replaceBroadcasts and onBindViewHolder therefore always pass.
     */
    public final List<BroadcastDataBean> broadcasts;

    public BroadcastAdapter(Context context) {
        this.context = context;
        this.broadcasts = new ArrayList<>();
    }

    public void replaceBroadcasts(List<BroadcastDataBean> broadcasts) {
        if (this.broadcasts != null) {
            this.broadcasts.clear();
            this.broadcasts.addAll(broadcasts);

            notifyDataSetChanged();
        }
    }


    @Override
    public void onBindViewHolder(@NonNull BroadcastViewHolder holder, int position) {
        if (broadcasts == null) {
            return;
        }
        // An empty list makes getItemCount 0, so this guard only matters if a bind arrives after
        // the list was cleared.
        if (broadcasts.isEmpty()) {
            return;
        }

        holder.bind(broadcasts.get(position), position);
    }

    @Override
    public BroadcastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type is ignored; every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_rec_play_list, parent, false);
        return new BroadcastViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull BroadcastViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder != null) {
            // Calls release on every recycled holder, after the base class has handled it.
            holder.release();
        }
    }


    @Override
    public int getItemCount() {
        return broadcasts.size();
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull BroadcastViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


}
