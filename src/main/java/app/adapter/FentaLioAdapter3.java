/*
 * Shows a recently-played screen as one list of FentaLioBean rows. Each row's data type picks a
 * header block, a section title, an entry or a bottom placeholder. getItemViewType maps the data
 * type to a view type, onCreateViewHolder inflates the layout for it with the stored context, and
 * onBindViewHolder passes the bean and position to the matching holder. setItems replaces the list
 * and appendItems extends it, and both refresh the whole list.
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

import app.fentalio.holder.RecentPlayHolder;
import app.ui.holder.PlaceholderHolder2;
import app.ui.holder.RecentListenHolder;
import app.ui.holder.FentaLioHolder2;
import app.ui.list.OnItemStateListener;

public class FentaLioAdapter3 extends RecentlyBeanAdapter<FentaLioBean> {
    public final int TYPE_TOP_INFO = 1; //顶部信息
    public final int TYPE_TITLE = 2; //最近收听标题
    public final int TYPE_ARTICLE = 5; //收听数据
    public final int TYPE_BOTTOM = 6; //占位
    public final List<FentaLioBean> items;
    public Context context;

    public FentaLioAdapter3(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any data type other than the three checked falls through to TYPE_BOTTOM.
        FentaLioBean bean = items.get(position);
        if (bean.getDataType() == RecentlyBean.Type.TypeTopInfo) {
            return TYPE_TOP_INFO;
        } else if (bean.getDataType() == RecentlyBean.Type.TypeTitle) {
            return TYPE_TITLE;
        } else if (bean.getDataType() == RecentlyBean.Type.TypeArticle) {
            return TYPE_ARTICLE;
        }
        return TYPE_BOTTOM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FentaLioBean bean = items.get(position);
        // The placeholder holder matches no branch and is not bound.
        if (viewHolder instanceof FentaLioHolder2) {
            FentaLioHolder2 vh = (FentaLioHolder2) viewHolder;
            vh.bind(bean, position);
        } else if (viewHolder instanceof RecentListenHolder) {
            RecentListenHolder vh = (RecentListenHolder) viewHolder;
            vh.bind(bean, position);
        } else if (viewHolder instanceof RecentPlayHolder) {
            RecentPlayHolder vh = (RecentPlayHolder) viewHolder;
            vh.bind(bean, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_TOP_INFO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rp_top, group, false);
            holder = new FentaLioHolder2(view);
        } else if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rp_title, group, false);
            holder = new RecentListenHolder(view);
        } else if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rp_article, group, false);
            // The listener is read when the holder is created, so setListener has to be called
            // before article rows are first built. Holders created earlier keep the old value,
            // which may be null.
            holder = new RecentPlayHolder(view, listener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_general_bottom, group, false);
            holder = new PlaceholderHolder2(view);
        }
        return holder;
    }

    public void setItems(List<FentaLioBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end but still calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void appendItems(List<FentaLioBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is the position itself, so ids shift when rows are added ahead of an item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public List<FentaLioBean> getItems() {
        return items;
    }

    @Override
    public FentaLioBean getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Handed to each RecentPlayHolder when onCreateViewHolder builds it, not looked up again
     * later.
     */
    public OnItemStateListener listener;

    public void setListener(OnItemStateListener l) {
        listener = l;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View v, int pos);
    }
}
