/*
 * Hosts a horizontal list of recently updated items inside a home card. The constructor builds the
 * layout manager and a single LastUpdateAdapter, and bind only feeds that adapter new values.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

import app.adapter.LastUpdateAdapter;

/**
 * 首页-更新卡片-ViewHolder
 */
public class HomeUpdateViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public RecyclerView recyclerView;
    public LastUpdateAdapter adapter;

    public HomeUpdateViewHolder(View view) {
        super(view);
        context = view.getContext();
        recyclerView = view.findViewById(R.id.home_update);
        LinearLayoutManager s = new LinearLayoutManager(context);
        s.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new LastUpdateAdapter(context);
        recyclerView.setLayoutManager(s);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The card's model id, extra id and card id reach the adapter through setBookName,
     * setChapterName and setUpdateTime before the item list is set.
     */
    public void bind(HomePageBean bean) {
        adapter.setBookName(bean.getModelId());
        adapter.setChapterName(bean.getExtraId());
        adapter.setUpdateTime(bean.getCardId());
        adapter.setItems(bean.getLastUpdates());
    }

}
