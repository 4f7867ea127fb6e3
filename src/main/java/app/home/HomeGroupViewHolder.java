/*
 * Holds one home-page row that shows a horizontal strip of thematic items, ending in a fixed
 * footer that opens the full thematic list. The constructor wires the RecyclerView, a
 * ThematicAdapter2 and the footer once, and bind only swaps the adapter's items. FooterHolder is
 * an inner class so that it can use the outer holder's context.
 */
package app.home;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.ThematicListActivity;

import app.adapter.ThematicAdapter2;

import app.ui.list.BaseRecyclerAdapter;

@SuppressLint("NonConstantResourceId")
public class HomeGroupViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public RecyclerView recyclerView;

    public ThematicAdapter2 adapter;

    public FooterHolder footer;

    public HomeGroupViewHolder(View itemView) {
        super(itemView);

        this.context = itemView.getContext();

        recyclerView = itemView.findViewById(R.id.home_group_rv);

        // 布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // There is one adapter per holder; bind replaces its items instead of creating a new
        // adapter.
        adapter = new ThematicAdapter2();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setFooter(getFooter());
    }

    /**
     * The footer is created lazily and then reused, so the adapter and any later caller share the
     * same instance.
     */
    public FooterHolder getFooter() {
        if (footer == null) {
            footer = new FooterHolder();
        }
        return footer;
    }

    public void bind(HomePageBean data, RecyclerView.RecycledViewPool viewPool){
        this.adapter.setItems(data.getmGroupList());
    }



    /**
     * create must run before bind, because bind reads the layout and textView that create stores.
     */
    public class FooterHolder implements BaseRecyclerAdapter.FixedView{

        public RelativeLayout layout;
        public TextView textView;


        @Override
        public View create(ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_horizontal_footer, parent, false);
            layout = view.findViewById(R.id.home_footer_layout);
            textView = view.findViewById(R.id.home_footer_tv);

            return view;
        }

        @Override
        public void bind(View view) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            // 高比例0.4477612
            int height = (int) (ScreenUtils2.dpToPxInt(315) * 0.4477612f);
            layoutParams.height = height;
            layoutParams.width = ScreenUtils2.dpToPxInt(100);

            layout.setLayoutParams(layoutParams);

            textView.setText("查看更多\n专题");

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A rapid second tap is dropped before both the navigation and the tracking
                    // event.
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }

                    ThematicListActivity.startThematicList(context);

                    EventTracker.getInstance().trackSimpleEvent("HpTopicMore");

                }
            });
        }

    }
}
