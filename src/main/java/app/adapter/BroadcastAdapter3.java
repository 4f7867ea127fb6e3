/*
 * Shows a list of BroadcastData items, choosing one of seven row layouts for each item.
 * getItemViewType maps each item's BroadcastData.Type to an int constant. onCreateViewHolder maps
 * that constant to a layout and a BaseBroadcastHolder subclass, and onBindViewHolder passes the
 * item and its position to the holder's bind. The items list feeds all of these callbacks, and
 * each method that changes it notifies the adapter right afterwards. The click listener reaches
 * holders only when they are created, so setListener must run before rows are first built if those
 * rows are to get it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BroadcastData;

import app.ui.holder.BaseBroadcastHolder;
import app.ui.holder.BroadcastSearchHolder;
import app.ui.holder.BroadcastSearchHolder2;
import app.ui.holder.BroadcastSearchHolder3;
import app.ui.holder.BroadcastSearchViewHolder;
import app.ui.holder.BroadcastViewHolder2;
import app.ui.holder.BroadcastDataViewHolder;
import app.ui.list.ItemClickListener;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * T is bounded by BroadcastData so that getItemViewType can read getItemType from each item.
 */
public class BroadcastAdapter3<T extends BroadcastData> extends ViewsMatchAdapter<BaseBroadcastHolder> {

    public ItemClickListener listener;
    /**
     * These view-type constants are instance fields, and they must stay distinct because
     * onCreateViewHolder compares viewType against each one in turn.
     */
    public final int TYPE_ARTICLE = 1; // 文章
    public final int TYPE_SEARCH_ARTICLE = 2; // 搜索-文章
    public final int TYPE_SEARCH_CONTENT = 3;
    public final int TYPE_TITLE_ARTICLE = 4; // title-文章
    public final int TYPE_TITLE_SEARCH = 5; // title-搜索
    public final int TYPE_EMPTY = 6;
    public final int TYPE_DEFAULT = 7;

    public Context context;

    /**
     * Final, so getItems hands out this same live list, and changes made through it skip the
     * notify calls.
     */
    public final List<T> items = new ArrayList<>();

    public BroadcastAdapter3(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {

        T scheduleItem = items.get(position);
        // Item types are compared with == in this order. An item whose type matches none of them,
        // including a null type, falls through to TYPE_DEFAULT.
        if (scheduleItem.getItemType() == BroadcastData.Type.TypeArticle) {
            return TYPE_ARTICLE;
        } else if (scheduleItem.getItemType() == BroadcastData.Type.TypeSearchArticle) {
            return TYPE_SEARCH_ARTICLE;
        } else if (scheduleItem.getItemType() == BroadcastData.Type.TypeSearchContent) {
            return TYPE_SEARCH_CONTENT;
        } else if (scheduleItem.getItemType() == BroadcastData.Type.TypeTitleArticle) {
            return TYPE_TITLE_ARTICLE;
        } else if (scheduleItem.getItemType() == BroadcastData.Type.TypeTitleSearch) {
            return TYPE_TITLE_SEARCH;
        } else if (scheduleItem.getItemType() == BroadcastData.Type.TypeEmpty) {
            return TYPE_EMPTY;
        } else {
            return TYPE_DEFAULT;
        }

    }

    /**
     * Adds to the end and notifies only the inserted range, so existing rows are not rebound. A
     * null or empty list does nothing.
     */
    public void appendItems(List<T> items) {
        if (items == null) return;
        if (items.isEmpty()) return;
        // The range starts at the old end. For example, with 5 existing and 3 new items it
        // notifies positions 5 to 7 as inserted.
        int position = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(position, items.size());
    }


    /**
     * Replaces the whole list and redraws every row. The argument must be non-null, because addAll
     * is called on it unchecked.
     */
    public void setItems(List<T> items) {
        synchronized (this) {
            synchronized (this) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike appendItems, this sends a full data-set change instead of an inserted range, so every
     * visible row is rebound.
     */
    public void addItems(List<T> items) {
        synchronized (this) {
            synchronized (this) {
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBroadcastHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public BaseBroadcastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both article types inflate the same search-doc layout but use different holder classes.
        // The empty and default types each use their own layout.
        if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_search_doc, parent, false);
            return new BroadcastViewHolder2(view, listener);
        } else if (viewType == TYPE_SEARCH_ARTICLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_search_doc, parent, false);
            return new BroadcastSearchHolder2(view, listener);
        } else if (viewType == TYPE_SEARCH_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_search_con, parent, false);
            return new BroadcastSearchHolder3(view, listener);
        } else if (viewType == TYPE_TITLE_ARTICLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_title_article, parent, false);
            return new BroadcastDataViewHolder(view);
        } else if (viewType == TYPE_TITLE_SEARCH) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_title_search, parent, false);
            return new BroadcastSearchViewHolder(view);
        }else if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_broadcast_center_empty, parent, false);
            return new BroadcastSearchHolder(view, listener);
        } else {
            // Reached for TYPE_DEFAULT and for any other viewType. This holder is built without
            // the click listener.
            View view = LayoutInflater.from(context).inflate(R.layout.item_empty_default, parent, false);
            return new BroadcastViewHolder(view);
        }

    }

    public void clearItems() {
        synchronized (this) {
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
        return position;
    }

    public List<T> getItems() {
        return items;
    }


    @Override
    public void onViewRecycled(@NonNull BaseBroadcastHolder holder) {
        super.onViewRecycled(holder);
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
