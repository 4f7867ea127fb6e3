/*
 * Shows a section made of a description, a horizontally scrolling list of content items fed to
 * HotContentAdapter, an optional text block and a trailing footer card. bind copies the bean's
 * data into the views and stores allDataUrl. The footer's click handler reads that field at click
 * time to open the full listing, so the footer always uses the URL from the latest bind.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.ui.list.BaseRecyclerAdapter;

import java.util.List;

import app.adapter.HotContentAdapter;
import app.common.ResourceUtils;

public class HorizontalListHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View rootView;
    public TextView descView;
    public RecyclerView recyclerView;
    public View contentDescLayout;
    public TextView contentDescView;
    public HotContentAdapter adapter;
    public String allDataUrl;

    public HorizontalListHolder(View view) {
        super(view);
        this.context = view.getContext();
        rootView = view.findViewById(R.id.root);
        descView = view.findViewById(R.id.tv_desc);
        recyclerView = view.findViewById(R.id.rv_list);
        contentDescLayout =  view.findViewById(R.id.ll_content_desc);
        contentDescView = view.findViewById(R.id.tv_content_desc);

        // The layout manager, adapter and footer are set once here and reused by every later bind.
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new HotContentAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.replaceFooter(getFooter());
    }

    /**
     * Created lazily by getFooter, so one FooterHolder instance serves this holder.
     */
    public FooterHolder footerHolder;

    public FooterHolder getFooter() {
        if (footerHolder == null) {
            footerHolder = new HorizontalListHolder.FooterHolder();
        }
        return footerHolder;
    }

    /**
     * When the bean has no content the list is only hidden; the adapter keeps whatever items an
     * earlier bind gave it.
     */
    public void bind(BramevioBean bean, int i) {
        descView.setText(bean.getDesc());
        this.allDataUrl = bean.getAllDataUrl();
        List<ContentDataBean> data = bean.getContentData();
        if (data != null && !data.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter.replaceItems(bean.getContentData());
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        String desc = bean.getText();
        if (TextUtils.isEmpty(desc) == true) {
            contentDescLayout.setVisibility(View.GONE);
        } else {
            contentDescLayout.setVisibility(View.VISIBLE);
            contentDescView.setText(desc);
        }

        // Margins are reapplied on each bind: 6dp left and right, 12dp top. The cast assumes the
        // row sits in a RecyclerView.
        int lrMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_6);

        int tMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_12);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        layoutParams.leftMargin = lrMargin;
        layoutParams.rightMargin = lrMargin;
        layoutParams.topMargin = tMargin;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * An inner class, so it can read the outer holder's context and current allDataUrl.
     */
    public class FooterHolder implements BaseRecyclerAdapter.FixedView {
        public RelativeLayout layout;
        public TextView textView;


        @Override
        public View create(ViewGroup parent) {
            // Inflated with the parent for layout params but not attached, since attachToRoot is
            // false. create must run before bind, because bind uses the layout and textView cached
            // here.
            View contentView = LayoutInflater.from(HorizontalListHolder.this.context).inflate(R.layout.item_home_horizontal_footer, parent, false);
            layout = contentView.findViewById(R.id.home_footer_layout);
            textView = contentView.findViewById(R.id.home_footer_tv);
            return contentView;
        }

        @Override
        public void bind(View view) {
            // Sizes the footer card to 100dp wide by 168dp tall and gives it a two-line label.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            params.height = ScreenUtils2.dpToPxInt(168);
            params.width = ScreenUtils2.dpToPxInt(100);
            layout.setLayoutParams(params);

            textView.setText("查看\n全部节目");
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }

                    // Opens the URL only when one is set and the holder's context is an Activity
                    // that has not been destroyed; otherwise the click does nothing.
                    if (!TextUtils.isEmpty(allDataUrl)) {
                        if (context instanceof Activity == false) {
                            return;
                        }
                        Activity activity = (Activity) HorizontalListHolder.this.context;
                        if (activity.isDestroyed()) { //已销毁
                            return;
                        }
                        WebViewHelper.openNativeUrl((Activity) HorizontalListHolder.this.context, HorizontalListHolder.this.allDataUrl);
                    }
                }
            });

        }
    }
}
