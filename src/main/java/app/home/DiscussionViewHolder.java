/*
 * Shows listener discussions as a horizontal list inside a home-page row. The constructor creates
 * one ListenerDiscussAdapter for the holder's lifetime, and bindDiscussions either refreshes a
 * single item or reloads everything from a HomePageBean.
 */
package app.home;

import app.adapter.ListenerDiscussAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

@SuppressLint("NonConstantResourceId")
public class DiscussionViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public RecyclerView discussionList;
    public final ListenerDiscussAdapter adapter;

    public DiscussionViewHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        discussionList = itemView.findViewById(R.id.home_listener_discussions);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        adapter = new ListenerDiscussAdapter(context);
        discussionList.setLayoutManager(layoutManager);
        discussionList.setAdapter(adapter);
    }

    /**
     * 收听讨论 数据绑定
     */
    public void bindDiscussions(HomePageBean item, int possion) {
        int index = item.getDoubleViewUpdatePos();

        adapter.setCount(possion);
        // A non-negative update position on a non-empty adapter redraws only that item with the
        // "update" payload; otherwise title, date, source and items are all reloaded.
        if (index > -1 && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(index, "update");
        } else {
            adapter.setTitle(item.getModelId());
            adapter.setDate(item.getExtraId());
            adapter.setSource(item.getCardId());
            adapter.replaceItems(item.getListenerDiscussBeans());
        }
        // Resetting to -1 makes the next bind a full reload unless a new position is set.
        item.setDoubleViewUpdatePos(-1);
    }
}
