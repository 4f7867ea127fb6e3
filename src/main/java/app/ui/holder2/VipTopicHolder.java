/*
 * Shows a horizontal list of topic groups from the bean's page data, with a footer that getFooter
 * creates lazily. The footer is an inner class that inflates a "see more" cell and sizes it from
 * dp values. Its click listener only records the tap for the debouncer.
 */
package app.ui.holder2;

import app.adapter.BramevioGroupAdapter;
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
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.ui.list.BaseRecyclerAdapter;

public class VipTopicHolder extends RecyclerView.ViewHolder {

    public Context context;
    public RecyclerView topicList;
    public BramevioGroupAdapter adapter;
    public TopicFooter footer;

    public VipTopicHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        topicList = itemView.findViewById(R.id.rv_topic);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new BramevioGroupAdapter();
        topicList.setLayoutManager(linearLayoutManager);
        topicList.setAdapter(adapter);

    }

    public void bind(BramevioBean bean, RecyclerView.RecycledViewPool recycledViewPool) {
        adapter.replaceItems(bean.getPageData());
    }

    /**
     * Created once per holder and returned on every later call, so all callers share the same
     * footer and its view fields.
     */
    public TopicFooter getFooter() {
        if (null == footer) {
            footer = new TopicFooter();
        }
        return footer;
    }

    /**
     * The adapter calls create before bind; bind reads the layout and text views that create
     * stores.
     */
    public class TopicFooter implements BaseRecyclerAdapter.FixedView {
        public RelativeLayout footerLayout;
        public TextView footerText;

        @Override
        public View create(ViewGroup parent) {
            View view = LayoutInflater.from(contextOf(VipTopicHolder.this)).inflate(R.layout.item_home_horizontal_footer, parent, false);
            footerLayout = view.findViewById(R.id.home_footer_layout);
            footerText = view.findViewById(R.id.home_footer_tv);
            return view;
        }

        @Override
        public void bind(View view) {
            // The cast assumes the footer layout sits in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
            // Example: at 3px per dp, 315dp is 945px, so the height is (int)(0.4477612 * 945) =
            // 423px and the width of 100dp is 300px.
            layoutParams.height = (int) (0.4477612f * ScreenUtils2.dpToPxInt(315));
            layoutParams.width = ScreenUtils2.dpToPxInt(100);
            footerLayout.setLayoutParams(layoutParams);
            footerText.setText("查看更多\n专题");
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only feeds the click debouncer; the footer opens nothing
                    ClickDebouncer.isFastClick();
                }
            });
        }
    }

    public static Context contextOf(VipTopicHolder holder) {
        return holder.context;
    }
}
