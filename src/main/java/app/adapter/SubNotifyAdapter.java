/*
 * Recycler adapter for subscription notification entries, each of which supplies its own view
 * type. Type 1 becomes a notification row, bound with the entry, its position and the click
 * listener. Any other type becomes a blank row that is not bound. The adapter owns its list:
 * appendItems adds to it, setData replaces it and clearDatas empties it, and each one then redraws
 * the whole list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubNotifyItem;

import app.card.ItemClickListener;
import app.common.EmptyUtils;
import app.ui.holder.EmptyHolder3;
import app.ui.holder.SubNotifyHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubNotifyAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    public Context context;
    public ItemClickListener listener;
    public final List<SubNotifyItem> items = new ArrayList<>();

    public SubNotifyAdapter(Context context) {
        this.context = context;
    }

    public void clearDatas() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it changes when entries are inserted or removed before
        // it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubNotifyItem subscriptionItem = items.get(position);
        // The listener is handed over at bind time, so setListener affects only rows bound after
        // the call.
        if (holder instanceof SubNotifyHolder) {
            ((SubNotifyHolder) holder).bind(subscriptionItem, position, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_notify, parent, false);
            return new SubNotifyHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_comm_blank, parent, false);
            return new EmptyHolder3(view);
        }
    }

    /**
     * Null or empty input changes nothing; otherwise the whole list is redrawn, not just the
     * appended range.
     */
    public void appendItems(List<SubNotifyItem> item) {
        if (item == null) return;
        if (item.isEmpty()) return;

        this.items.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null: the old entries are cleared first, so a null would empty the
     * list and then throw.
     */
    public void setData(List<SubNotifyItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return EmptyUtils.isEmptyCollection(items) ? 0 : items.size();
    }

    public List<SubNotifyItem> getItems() {
        return items;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
