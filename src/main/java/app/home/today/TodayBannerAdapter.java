/*
 * Feeds home "today" article cards to a RecyclerView banner from a private list that setItems
 * replaces whole. With two or more items the banner loops without end, and each card is inflated
 * and filled by TodayViewHolder.bindData.
 */
package app.home.today;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleBean;
import com.elrelor.android.newFramework.widget.bannerRv.RecyclerViewBannerBase;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class TodayBannerAdapter extends ViewsMatchAdapter<TodayViewHolder> {

    public final List<HomeTodayArticleBean> items;
    public Context context;
    public RecyclerViewBannerBase.Listener listener;

    public TodayBannerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Clears the adapter's own list, copies the given entries into it and redraws every item.
     * Later changes to the caller's list do not show here.
     */
    public void setItems(List<HomeTodayArticleBean> items) {
        if (this.items == null)
            return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TodayViewHolder holder, int position) {
        if (items != null && !items.isEmpty()) {
            //实现无限轮播
            position %= items.size();
            holder.bindData(items.get(position), position);
        }
    }

    @Override
    public TodayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_home_today_article, parent, false);
        return new TodayViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        // With one item or none this returns the real size of 1 or 0, so a lone card does not
        // loop.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

}
