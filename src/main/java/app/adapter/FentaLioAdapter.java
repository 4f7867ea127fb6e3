/*
 * Recycler adapter for a mixed list of listen items. Each bean's data type is mapped to one of
 * seven view types, each view type gets its own layout and holder class, and binding then picks
 * the call by holder class. Items live in one list that setItems, addItems and clearItems change
 * under the adapter's lock before a full refresh. The two listeners reach holders only when
 * holders are created, while the sub tab type is read at every bind.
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

import app.subscribe.ArticleViewHolder;
import app.subscribe.EmptyStateViewHolder;
import app.subscribe.PartListViewHolder;
import app.subscribe.FentaLioViewHolder;
import app.subscribe.TitleViewHolder;
import app.ui.holder.PlaceholderHolder2;
import app.ui.holder.FentaLioHolder;
import app.ui.list.ItemClickListener;
import app.ui.list.OnItemStateListener;

import java.util.ArrayList;
import java.util.List;

public class FentaLioAdapter extends RecentlyBeanAdapter<FentaLioBean> {

    public Context context;
    /**
     * View type codes; getItemViewType returns these values and onCreateViewHolder picks the
     * layout and holder from them.
     */
    public final int TYPE_CONTENT = 1; //[部分]listenContent头
    public final int TYPE_BROADCAST = 2; //[部分]广播头.
    public final int TYPE_ARTICLE = 3; //[无头][播放更多]章节内容列表.
    public final int TYPE_TITLE = 4;
    public final int TYPE_EMPTY = 5; //内容为空.
    public final int TYPE_BOTTOM = 6; //底部.
    public final int TYPE_TOP_INFO = 7; //顶部信息.
    /**
     * Backing list for every position; getItems returns this same list, not a copy.
     */
    public final List<FentaLioBean> items; //内容.
    public ItemClickListener clickListener;
    public int subTabType;
    public OnItemStateListener emptyClickListener;

    public FentaLioAdapter(Context context) {
        super();
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemViewType(int i) {
        // getItemViewType and onBindViewHolder both index items directly, so its size must match
        // what the RecyclerView was last told.
        FentaLioBean itemBean = items.get(i);
        // Checked in this order; any other data type, including null, falls through to
        // TYPE_BOTTOM.
        if(itemBean.getDataType() == RecentlyBean.Type.TypeTopInfo){ //顶部信息.
            return TYPE_TOP_INFO;
        } else if (itemBean.getDataType() == RecentlyBean.Type.TypeContent) {
            return TYPE_CONTENT;
        } else if (itemBean.getDataType() == RecentlyBean.Type.TypePlayList) {
            return TYPE_BROADCAST;
        } else if (itemBean.getDataType() == RecentlyBean.Type.TypeArticle) {
            return TYPE_ARTICLE;
        } else if (itemBean.getDataType() == RecentlyBean.Type.TypeTitle) { //时间title.
            return TYPE_TITLE;
        } else if (itemBean.getDataType() == RecentlyBean.Type.TypeEmpty) { //内容为空.
            return TYPE_EMPTY;
        }  else {
            return TYPE_BOTTOM;
        }
    }

    /**
     * Dispatch goes by holder class, not view type, and FentaLioHolder is tested first. A
     * holder matching none of these classes is left unbound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        FentaLioBean itemBean = items.get(i);
        if(holder instanceof FentaLioHolder){
            FentaLioHolder listenHolder = (FentaLioHolder) holder;
            listenHolder.bind(itemBean, i);
        } else if (holder instanceof PartListViewHolder) {
            PartListViewHolder partHolder = (PartListViewHolder) holder;
            partHolder.bind(itemBean, i);
        } else if(holder instanceof FentaLioViewHolder) {
            FentaLioViewHolder bindHolder = (FentaLioViewHolder) holder;
            bindHolder.bind(itemBean, i);
        } else if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder bindHolder = (ArticleViewHolder) holder;
            bindHolder.bind(itemBean, i);
        } else if(holder instanceof TitleViewHolder){
            TitleViewHolder bindHolder = (TitleViewHolder) holder;
            bindHolder.bindTitle(itemBean.getDateTitle(), i);
        } else if(holder instanceof EmptyStateViewHolder){
            EmptyStateViewHolder bindHolder = (EmptyStateViewHolder) holder;
            // subTabType is read at bind time, so a later setSubTabType applies to rows bound
            // after it.
            bindHolder.bindState(itemBean.getEmptyType(), subTabType, itemBean.getSubTabType(), i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_TOP_INFO){
            View view = LayoutInflater.from(context).inflate(R.layout.item_rp_top, parent, false);
            holder = new FentaLioHolder(view);
        } else if(viewType == TYPE_CONTENT){
            View view = LayoutInflater.from(context).inflate(R.layout.item_listen_content, parent, false);
            // clickListener and emptyClickListener are read at creation, so they must be set
            // before rows are built; holders built earlier keep the old reference.
            holder = new PartListViewHolder(view, clickListener);
        } else if(viewType == TYPE_BROADCAST){
            View view = LayoutInflater.from(context).inflate(R.layout.item_listen_broadcast, parent, false);
            holder = new FentaLioViewHolder(view, clickListener);
        } else if (viewType == TYPE_ARTICLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_listen_article, parent, false);
            holder = new ArticleViewHolder(view, emptyClickListener);
        } else if (viewType == TYPE_TITLE){
            View view = LayoutInflater.from(context).inflate(R.layout.item_time_lenth_tip, parent, false);
            holder = new TitleViewHolder(view);
        } else if(viewType == TYPE_EMPTY){
            View view = LayoutInflater.from(context).inflate(R.layout.item_sub_empty, parent, false);
            holder = new EmptyStateViewHolder(view);
        } else {
            // TYPE_BOTTOM and any other code not matched above get the general bottom layout.
            View view = LayoutInflater.from(context).inflate(R.layout.item_general_bottom, parent, false);
            holder = new PlaceholderHolder2(view);
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // These are separate ifs, not else-ifs, so a holder that is an instance of more than one
        // of these classes is unbound once per match.
        super.onViewRecycled(holder);
        if (holder instanceof PartListViewHolder) {
            PartListViewHolder partListViewHolder = (PartListViewHolder) holder;
            partListViewHolder.unbind();
        }
        if (holder instanceof FentaLioViewHolder) {
            FentaLioViewHolder partListViewHolder = (FentaLioViewHolder) holder;
            partListViewHolder.unbind();
        }
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder partListViewHolder = (ArticleViewHolder) holder;
            partListViewHolder.unbind();
        }
    }

    /**
     *  更新列表.
     */
    public synchronized void setItems(final List<FentaLioBean> list) {
        // Both the method and this block lock the adapter, so setItems, addItems and clearItems
        // never interleave; a null list makes addAll throw after the clear.
        synchronized (this){
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 追更列表.
     */
    public synchronized void addItems(final List<FentaLioBean> list){
        synchronized (this){
            // Appends after the existing items but still refreshes the whole list, so every
            // visible row rebinds.
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     *  清空所有.
     */
    public synchronized void clearItems(){
        synchronized (this){
            this.items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it moves with the item whenever rows are inserted or
        // removed ahead of it.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public List<FentaLioBean> getItems() {
        return items;
    }

    @Override
    public FentaLioBean getItemAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getItemCount() minus one.
        return items.get(position);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEmptyClickListener(OnItemStateListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public void setSubTabType(int subTabType) {
        this.subTabType = subTabType;
    }
}
