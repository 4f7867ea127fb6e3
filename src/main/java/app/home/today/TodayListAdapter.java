/*
 * Binds the same article cards as the banner adapter, but it keeps the caller's list by reference
 * instead of copying it. After changing that list the caller must call the adapter's notify
 * methods. Positions wrap onto the list by remainder.
 */
package app.home.today;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleBean;
import com.elrelor.android.newFramework.widget.bannerRv.RecyclerViewBannerBase;

import java.util.List;

public class TodayListAdapter extends RecyclerView.Adapter<TodayViewHolder> {

    public List<HomeTodayArticleBean> items;
    public Context context;
    public RecyclerViewBannerBase.Listener listener;

    public TodayListAdapter(Context context,List<HomeTodayArticleBean> items) {
        this.context = context;
        this.items = items;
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
        // Integer.MAX_VALUE when there are two or more items, so the list never ends.
        if (items == null || items.size() < 2) {
            // A null list reports 0 items, so onBindViewHolder is never reached for it.
            return items == null ? 0 : items.size();
        }
        return Integer.MAX_VALUE;
    }

}
