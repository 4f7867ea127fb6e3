/*
 * Recycler adapter for ListenerDiscussBean comments, each shown with the same
 * DiscussCommentViewHolder layout. Every bind passes the row's bean together with adapter-wide
 * title, date, source and count values, plus the row position and the total row count. The list is
 * replaced or cleared under a lock on the adapter, and the refresh is issued inside that lock.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.DiscussCommentViewHolder;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenerDiscussBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 听友讨论
 */
public class ListenerDiscussAdapter extends ViewsMatchAdapter {


    public Context context;
    public final List<ListenerDiscussBean> items = new ArrayList<>();
    public String source;
    public String date;
    public String title;
    public int count;

    public List<ListenerDiscussBean> getItems() {
        return items;
    }

    public ListenerDiscussAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void replaceItems(List<ListenerDiscussBean> experts) {
        synchronized (this) {
            items.clear();
            // Copies the given items, so the caller's list can change afterwards without affecting
            // rows.
            items.addAll(experts);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever it moves.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_listener_discuss, parent, false);
        return new DiscussCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListenerDiscussBean expertConverRecBean = items.get(position);
        DiscussCommentViewHolder discussCommentViewHolder = (DiscussCommentViewHolder) holder;
        // Title, date, source and count come from the setters below and are the same for every
        // row.
        discussCommentViewHolder.bind(expertConverRecBean,title,date,source,position, getItemCount(),count);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clearItems() {
        synchronized (this) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * These setters do not trigger a refresh; new values reach rows only on their next bind, such
     * as after replaceItems.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
