/*
 * Shows recommended speakers in a horizontal RecyclerView, ending with a fixed footer card that
 * opens the full speaker list. The layout manager, the adapter and the footer are all set up once
 * in the constructor. Each bindData call only replaces the adapter's items, so the footer persists
 * across binds. The footer binder is created lazily and kept in a field, so the holder always
 * reuses the same instance.
 */
package app.home;

import app.adapter.SpeakerListAdapter;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.SpeakerListActivity;

/**
 * Item View Holder
 * 推荐的主讲人
 */
public class SpeakerListViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public RecyclerView recyclerView;
    public SpeakerListAdapter adapter;
    public SpeakerFooterBinder footerBinder;

    public SpeakerListViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.home_speaker_rv);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new SpeakerListAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Set once for the holder's lifetime; rebinding does not add a second footer.
        adapter.replaceFooter(getFooterBinder());
    }

    /**
     * Lazily creates the binder, so every call returns the same instance.
     */
    public SpeakerFooterBinder getFooterBinder() {
        if (footerBinder == null) {
            footerBinder = new SpeakerFooterBinder();
        }
        return footerBinder;
    }

    /**
     * Only swaps in the bean's author list; the footer and layout stay as they were set up.
     */
    public void bindData(HomePageBean bean, RecyclerView.RecycledViewPool pool) {
        adapter.replaceItems(bean.getmAuthorList());
    }

    /**
     * create inflates the footer layout and stores its views, and bind then works on them, so
     * create must run before bind.
     */
    public class SpeakerFooterBinder implements BaseRecyclerAdapter.FixedView {
        public RelativeLayout footerLayout;
        public TextView footerTitle;

        @Override
        public void bind(View view) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
            // Forces the footer to 100dp wide and 168dp high, converted to pixels.
            layoutParams.height = ScreenUtils2.dpToPxInt(168);
            layoutParams.width = ScreenUtils2.dpToPxInt(100);
            footerLayout.setLayoutParams(layoutParams);
            footerTitle.setText("查看更多\n主讲人");
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores rapid repeat taps so the speaker list is not opened twice.
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    SpeakerListActivity.start(context);
                }
            });
        }

        @Override
        public View create(ViewGroup parent) {
            // Inflated against the parent without attaching, so the returned view carries the
            // RelativeLayout params that bind later resizes.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_horizontal_footer, parent, false);
            footerLayout = view.findViewById(R.id.home_footer_layout);
            footerTitle = view.findViewById(R.id.home_footer_tv);
            return view;
        }

    }
}
