/*
 * Holds a horizontal list of rankings fed by a RankAdapter built once in the constructor; each
 * bind passes the scroll position, selected tab and the page bean's rank list to the adapter, then
 * reapplies skinning when the list view supports it.
 */
package app.home;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RankAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class SpeakerViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public RecyclerView recyclerView;
    public RankAdapter adapter;

    public SpeakerViewHolder(@NonNull View root) {
        super(root);
        context = root.getContext();
        recyclerView = (RecyclerView) root.findViewById(R.id.home_speaker_rv);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new RankAdapter(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Scroll position and selected tab are set before the items, so the adapter already holds them
     * when the new list arrives.
     */
    public void bindSpeakers(HomePageBean homePageBean, int mScrollPosition, int mSelectedTab, RecyclerView.RecycledViewPool recycledViewPool) {
        adapter.setScrollPosition(mScrollPosition);
        adapter.setSelectedTab(mSelectedTab);
        adapter.setItems(homePageBean.getmRankList());
        if (recyclerView instanceof ViewsMatch) { // 换肤处理
            ((ViewsMatch) recyclerView).skinnableView();
        }
    }
}
