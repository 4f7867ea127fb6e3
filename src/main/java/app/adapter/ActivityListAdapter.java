/*
 * Holds a list of ActivityItemBean and shows each one in a RecyclerView, picking the row layout
 * from the bean's own type. Type 16 rows get an ActivityItemHolder that binds the bean. Every
 * other type gets an EmptyHolder3 with a blank layout, and that holder is never bound. Callers
 * fill the list through replaceItems or appendItems, and both redraw the whole list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.EmptyUtils;
import app.ui.holder.ActivityItemHolder;
import app.ui.holder.EmptyHolder3;

import com.elrelor.android.R;
import com.elrelor.android.entity.ActivityItemBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡
 */

public class ActivityListAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every position. getItemViewType, onBindViewHolder and getItemAt index it
     * directly, so any code that changes this public list must also notify the adapter.
     */
    public final List<ActivityItemBean> items = new ArrayList<>();
    public Context context;

    public ActivityListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used as the view type, so only beans whose type is 16 reach the real
        // item layout in onCreateViewHolder.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ActivityItemBean itemBean = items.get(position);
        // A null bean is skipped, so the holder keeps whatever it showed before.
        if (itemBean == null) {
            return;
        }
        if (holder instanceof ActivityItemHolder) {
            ((ActivityItemHolder) holder).bind(itemBean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 16 is the only one that inflates the item layout; any other value falls
        // through to the blank layout below.
        if (viewType == 16) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_punck_clock_about, parent, false);
            return new ActivityItemHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_comm_blank, parent, false);
        return new EmptyHolder3(view);

    }

    public void replaceItems(List<ActivityItemBean> items) {
        // Clearing before adding makes the list end up equal to the argument rather than growing.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<ActivityItemBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size; the empty check only means an empty list reports 0.
        return EmptyUtils.isEmptyCollection(items) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted before it.
        return position;
    }

    public List<ActivityItemBean> getItems() {
        return items;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to size minus 1, the same as the
     * list lookup in bind.
     */
    public ActivityItemBean getItemAt(int position) {
        return items.get(position);
    }
}
