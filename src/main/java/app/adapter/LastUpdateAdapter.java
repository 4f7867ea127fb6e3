/*
 * Shows last-update entries, one inflated row per entry, and hands each row its entry plus three
 * strings held on the adapter. setItems and clearItems replace the list contents and refresh every
 * row. The string setters only store values, which reach rows the next time they are bound.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;

import app.home.LastUpdateViewHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class LastUpdateAdapter extends ViewsMatchAdapter {

    public List<LastUpdateBean> items = new ArrayList<>();
    public Context context;


    public String updateTime;
    public String chapterName;
    public String bookName;

    public LastUpdateAdapter( Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row gets the same bookName, chapterName and updateTime, plus its own position and
        // the total count. The cast holds because onCreateViewHolder only builds
        // LastUpdateViewHolder.
        final LastUpdateBean info = items.get(position);
        ((LastUpdateViewHolder) holder).bind(info, bookName, chapterName, updateTime, position, getItemCount());

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_last_update, parent, false);
        return new LastUpdateViewHolder(view);
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen. The inner lock is on the same object as the synchronized method, so it is
     * simply re-entered.
     */
    public synchronized void setItems(List<LastUpdateBean> items) {
        synchronized (this) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public void clearItems() {
        synchronized (this) {
            this.items.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids follow row position rather than the entry.
        return position;
    }

    public List<LastUpdateBean> getItems() {
        return items;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
