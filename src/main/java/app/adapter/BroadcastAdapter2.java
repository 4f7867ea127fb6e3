/*
 * Shows broadcast entries in a RecyclerView, where each BroadcastSubItem's type picks a row kind:
 * a create prompt, a title, a "more" row, a broadcast row or a bottom placeholder. getItemViewType
 * turns the item's type into an int code, onCreateViewHolder turns that code into a layout and
 * holder, and onBindViewHolder picks the bind call from the holder's class. The item list is the
 * one shared state, and replaceItems, appendItems and clearItems change it and then redraw the
 * whole list. The editable flag is read only while broadcast rows are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

import app.subscribe.SubscribeViewHolder2;
import app.ui.holder.BroadcastItemHolder;
import app.ui.holder.BroadcastItemHolder2;
import app.ui.holder.BroadcastSubItemHolder;
import app.ui.holder.BroadcastViewHolder;
import app.ui.holder.PlaceholderHolder2;

public class BroadcastAdapter2 extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder;
     * TYPE_UNKNOWN covers any item type not listed.
     */
    final public int TYPE_CREATE = 1;
    final public int TYPE_TITLE_CREATE = 2;
    final public int TYPE_TITLE_MORE = 3;
    final public int TYPE_MORE = 4;
    final public int TYPE_BROADCAST = 5;
    final public int TYPE_EMPTY = 6;
    final public int TYPE_UNKNOWN = 7;

    public Context context;

    public final List<BroadcastSubItem> items = new ArrayList<>();

    public boolean editable;

    public BroadcastAdapter2(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // An item whose type matches no branch, or is null, falls through to TYPE_UNKNOWN.
        BroadcastSubItem item = items.get(position);
        if (item.getItemType() == BroadcastSubItem.Type.TypeCreate) {
            return TYPE_CREATE;
        } else if (item.getItemType() == BroadcastSubItem.Type.TypeTitleCreate) {
            return TYPE_TITLE_CREATE;
        } else if (item.getItemType() == BroadcastSubItem.Type.TypeTitleMore) {
            return TYPE_TITLE_MORE;
        } else if (item.getItemType() == BroadcastSubItem.Type.TypeMore) {
            return TYPE_MORE;
        } else if (item.getItemType() == BroadcastSubItem.Type.TypeBroadcast) {
            return TYPE_BROADCAST;
        } else if(item.getItemType() == BroadcastSubItem.Type.TypeEmpty) {
            return TYPE_EMPTY;
        }
        return TYPE_UNKNOWN;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the bind call, and placeholder holders match no branch and
        // stay unbound; broadcast rows get the current editable flag as their top margin setting
        // before each bind.
        BroadcastSubItem item = items.get(position);
        if(holder instanceof BroadcastItemHolder) {
            ((BroadcastItemHolder)holder).bind(item, position);
        } else if (holder instanceof BroadcastSubItemHolder) {
            ((BroadcastSubItemHolder)holder).bind(item, position);
        } else if (holder instanceof BroadcastItemHolder2) {
            ((BroadcastItemHolder2) holder).bind(item, position);
        } else if (holder instanceof BroadcastViewHolder) {
            ((BroadcastViewHolder)holder).setTopMarginEnabled(editable);
            ((BroadcastViewHolder)holder).bind(item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both title codes inflate the same title layout and holder, and TYPE_EMPTY and any
        // unknown code both end in the bottom placeholder row.
        if (viewType == TYPE_CREATE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_no_mine, parent, false);
            return new BroadcastItemHolder(view);
        } else if (viewType == TYPE_TITLE_CREATE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_title, parent, false);
            return new BroadcastSubItemHolder(view);
        } else if (viewType == TYPE_TITLE_MORE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_title, parent, false);
            return new BroadcastSubItemHolder(view);
        } else if (viewType == TYPE_MORE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_self_more, parent, false);
            return new BroadcastItemHolder2(view);
        } else if (viewType == TYPE_BROADCAST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_list, parent, false);
            return new BroadcastViewHolder(view);
        } else if(viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_general_bottom, parent, false);
            return new PlaceholderHolder2(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_general_bottom, parent, false);
            return new PlaceholderHolder2(view);
        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Each matching holder's cleanup runs here, before it is reused for another position.
        super.onViewRecycled(holder);

        if(holder instanceof SubscribeViewHolder2) {
            ((SubscribeViewHolder2)holder).unbindData();
        }
        if (holder instanceof BroadcastViewHolder) {

            ((BroadcastViewHolder) holder).dispose();
        }
    }

    public void replaceItems(List<BroadcastSubItem> page) {
        // Takes the adapter's monitor, the one appendItems and clearItems also take, so two of
        // these list changes cannot run at once; the inner block re-enters the lock already held.
        synchronized (BroadcastAdapter2.this) {
            synchronized (BroadcastAdapter2.this) {
                items.clear();
                items.addAll(page);
                notifyDataSetChanged();
            }
        }
    }

    public void appendItems(List<BroadcastSubItem> page) {
        synchronized (BroadcastAdapter2.this) {
            synchronized (BroadcastAdapter2.this) {
                // New rows go after the old ones; 8 items plus a page of 4 gives positions 8 to
                // 11, though the whole list is still redrawn.
                items.addAll(page);
                notifyDataSetChanged();
            }
        }
    }

    public void clearItems() {
        synchronized (BroadcastAdapter2.this) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so row 5 has id 5 whatever item sits there.
        return position;
    }

    public List<BroadcastSubItem> getItems() {
        // Returns the live list, not a copy, so a caller that changes it must call a notify method
        // itself.
        return items;
    }

    public void setEditable(boolean editable) {
        // Sends no notification; rows already on screen keep their top margin until they are bound
        // again.
        this.editable = editable;
    }
}
