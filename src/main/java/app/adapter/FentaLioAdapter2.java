/*
 * Lists FentaLioBean entries, showing content items with a ListenItemHolder and every other item
 * as a bottom placeholder row. getItemViewType reads each bean's data type, onCreateViewHolder
 * builds the matching holder and hands it the click callback, and onBindViewHolder binds only the
 * content rows. setItems and appendItems change the shared list and redraw it, while getItems and
 * getItemAt give the RecentlyBeanAdapter view of the same list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;

import java.util.ArrayList;
import java.util.List;

import app.fentalio.holder.ListenItemHolder;
import app.ui.holder.PlaceholderHolder2;
import app.ui.list.ItemClickListener;

public class FentaLioAdapter2 extends RecentlyBeanAdapter<FentaLioBean> {
    final public int TYPE_CONTENT = 3;
    final public int TYPE_OTHER = 6;

    public ItemClickListener callback;

    public Context context;

    public final List<FentaLioBean> items = new ArrayList<>();

    public FentaLioAdapter2(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // Only TypeContent gets TYPE_CONTENT; any other data type, null included, becomes
        // TYPE_OTHER.
        RecentlyBean.Type dataType = items.get(position).getDataType();
        if (dataType == RecentlyBean.Type.TypeContent) {
            return TYPE_CONTENT;
        }
        return TYPE_OTHER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FentaLioBean item = items.get(position);
        if (holder instanceof ListenItemHolder) {
            ((ListenItemHolder) holder).bind(item, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rp_content, parent, false);
            // The callback is passed when the holder is made, so setCallback must come before rows
            // are created; holders built earlier keep the value they were given, which may be
            // null.
            return new ListenItemHolder(view, callback);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_general_bottom, parent, false);
        return new PlaceholderHolder2(view);
    }


    public void setItems(List<FentaLioBean> page) {
        this.items.clear();
        this.items.addAll(page);
        notifyDataSetChanged();
    }

    public void appendItems(List<FentaLioBean> page) {
        this.items.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public List<FentaLioBean> getItems() {
        return items;
    }

    @Override
    public FentaLioBean getItemAt(int pos) {
        // A pos outside 0 to size minus 1 throws IndexOutOfBoundsException, as List.get does.
        return items.get(pos);
    }

    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
    }
}
