/*
 * Shows a horizontal list of content items taken from the bean's getLxjData. The adapter and
 * layout manager are created once in the constructor, and bind only swaps items or hides the list
 * when there are none. A lazily created footer tile, sized in dp, opens SpeakerListActivity when
 * tapped, with repeat taps debounced.
 */
package app.ui.holder2;

import app.adapter.ContentListAdapter;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.ui.activity.SpeakerListActivity;

import java.util.List;

public class SpeakerListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public ContentListAdapter adapter;
    public Context context;

    public SpeakerListViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        recyclerView = itemView.findViewById(R.id.rv_list);
        // The list's existing layout params are read and set back unchanged.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
        recyclerView.setLayoutParams(params);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new ContentListAdapter();
        adapter.setItemClickDisabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    public void bind(BramevioBean bean, int position) {
        List<ContentDataBean> data = bean.getLxjData();
        // Null or empty data only hides the list. The adapter keeps its previous items.
        if (data == null || data.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.replaceItems(data);
        }
    }

    public FooterHolder footerHolder;

    /**
     * Created on first call and cached, so every caller gets the same footer instance for this
     * holder.
     */
    public FooterHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterHolder();
        }
        return footerHolder;
    }

    public static Context getContext(SpeakerListViewHolder holder) {
        return holder.context;
    }

    public class FooterHolder implements BaseRecyclerAdapter.FixedView {
        public RelativeLayout layout;
        public TextView textView;

        public FooterHolder() {
        }

        /**
         * Sizes the tile to 100 by 168 dp, converted to pixels, and installs the click handler. It
         * depends on create having assigned layout and textView.
         */
        @Override
        public void bind(View view) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPxInt(168);
            layoutParams.width = ScreenUtils2.dpToPxInt(100);
            layout.setLayoutParams(layoutParams);
            textView.setText("查看更多");
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    // Starts the activity with the outer holder's context, taken from the item
                    // view in the constructor.
                    SpeakerListActivity.start(getContext(SpeakerListViewHolder.this));
                }
            });
        }

        @Override
        public View create(ViewGroup parent) {
            // Inflates with the holder's context. attachToRoot is false, so the adapter attaches
            // the view itself.
            View view = LayoutInflater.from(getContext(SpeakerListViewHolder.this)).inflate(R.layout.item_home_horizontal_footer, parent, false);
            layout = view.findViewById(R.id.home_footer_layout);
            textView = view.findViewById(R.id.home_footer_tv);
            return view;
        }
    }

}
