/*
 * Generic RecyclerView adapter for pagers; subclasses fill it through createHolder and bindHolder,
 * and onBindViewHolder turns each page position into a data index first.
 */
package app.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播页面的适配器。多于一页时首尾各加一页（最后一页在最前，第一页在最后）用于循环，
 * 页面位置 1..n 对应数据 0..n-1。
 */
public abstract class PagerAdapterBase<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> data = new ArrayList<>();

    public PagerAdapterBase(List<T> data) {
        setData(data);
    }

    public abstract VH createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(VH holder, T data, int position, int viewType);

    public void setData(List<T> data) {
        // Stores the caller's list, not a copy; null becomes an empty list.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public int getRealCount() {
        return data.size();
    }

    public boolean isLooping() {
        return getRealCount() > 1;
    }

    /**
     * 页面位置换成数据下标
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        // With no data getItemCount is 0, so no bind asks for this index.
        if (count == 0) {
            return 0;
        }
        if (!isLooping()) {
            return position;
        }
        // Adding count before the second modulo brings Java's negative remainder back into range.
        // With 3 items, page 0 gives ((-1)%3+3)%3 = 2, the last item, page 4 gives 0, and page 1
        // gives 0.
        return ((position - 1) % count + count) % count;
    }

    public T getRealData(int position) {
        if (position < 0 || position >= getRealCount()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return isLooping() ? getRealCount() + 2 : getRealCount();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int realPosition = getRealPosition(position);
        // bindHolder receives the data index, not the page position, so both copies of a wrapped
        // page bind the same way.
        bindHolder(holder, data.get(realPosition), realPosition, getItemViewType(position));
    }
}
