/*
 * Recycler adapter for one ranking list. Content, article and author items all map to the same
 * view type, and every row is built from one layout and bound by a rank holder. Items change under
 * the adapter's lock, and each change refreshes the whole list. The selected tab and scroll
 * position are only stored and returned here.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.RankItemBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import app.home.RankViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public int selectedTab;
    public int scrollPosition;
    public List<RankItemBean> items; //内容.
    public final int contentViewType = 1; //内容.


    public RankAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Items of any other type get view type 0, but onCreateViewHolder ignores the type, so
        // they still get the rank layout.
        RankItemBean itemBean = items.get(position);
        if (itemBean.getItemType() == RankItemBean.Type.TypeContent) { //榜单内容.
            return contentViewType;
        } else if(itemBean.getItemType() == RankItemBean.Type.TypeArticle){
            return contentViewType;
        } else if(itemBean.getItemType() == RankItemBean.Type.TypeAuthor){
            return contentViewType;
        } else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes RankViewHolder.
        RankItemBean itemBean = items.get(position);
        ((RankViewHolder) holder).bind(itemBean, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_rank_content_single, parent, false);
        return new RankViewHolder(view);
    }

    /**
     *  更新列表.
     */
    public synchronized void setItems(final List<RankItemBean> list) {
        // The list is cleared before addAll, so a null list leaves items cleared without a notify
        // and throws.
        synchronized (this){
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 追更列表.
     */
    public synchronized void addItems(final List<RankItemBean> list){
        synchronized (this){
            // Appends at the end but refreshes all rows.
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
        // The id is the position, so it moves with the item when rows shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 获取列表.
     */
    public List<RankItemBean> getItems() {
        // Returns the live list; edits made through it need a notify from the caller.
        return items;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }
}
