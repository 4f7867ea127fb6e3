/*
 * Shows a horizontal list of hot content items followed by a fixed "see more" footer. The adapter
 * and footer are set up once in the constructor. Each bind stores the bean and swaps in its
 * hot-content list, or hides the list when there is none. The footer's tap reads the more URL from
 * whichever bean was bound last, through the stored bean field.
 */
package app.ui.holder2;

import app.adapter.ContentDataAdapter;
import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import java.util.List;

public class VipHotContentHolder extends RecyclerView.ViewHolder {

    public Context context;
    public RecyclerView contentList;
    public ContentDataAdapter adapter;
    /**
     * Holds the latest bound bean. The footer's click handler reads its more link at tap time, so
     * the footer never needs rebuilding when the holder is rebound.
     */
    public BramevioBean bean;
    public HotContentFooter footer;
    public String moreText;

    public VipHotContentHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        contentList = itemView.findViewById(R.id.rv_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        adapter = new ContentDataAdapter();
        adapter.setItemClickDisabled(true);
        contentList.setLayoutManager(linearLayoutManager);
        contentList.setAdapter(adapter);
        // The footer is built with an empty URL; openMore uses the bound bean's more link rather
        // than moreUrl.
        adapter.replaceFooter(buildFooter(""));
    }

    public void bind(BramevioBean data, int position) {
        this.bean = data;
        List<ContentDataBean> contentDatas = data.getHotContentsData();
        // When the list is empty, the adapter keeps its previous items but the list is hidden, so
        // they are not shown.
        if (contentDatas != null && !contentDatas.isEmpty()) {
            contentList.setVisibility(View.VISIBLE);
            adapter.replaceItems(contentDatas);
        } else {
            contentList.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a footer with a two-line title and a size of 100dp by 184dp, converted to pixels.
     */
    public final HotContentFooter buildFooter(String more) {
        return new HotContentFooter()
                .setTitle("查看更多\n热门节目")
                .setMoreUrl(more)
                .setSize(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_100), ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_184));
    }

    public class HotContentFooter implements BaseRecyclerAdapter.FixedView {
        public View footerView;
        public TextView footerText;
        public RelativeLayout footerLayout;
        public String moreUrl;
        public String title;
        public int width, height;
        public final int margin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);

        @Override
        public void bind(View root) {

            // The casts assume a FrameLayout parent for the footer layout and a RecyclerView
            // parent for the footer root.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) footerLayout.getLayoutParams();
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) footerView.getLayoutParams();
            layoutParams1.setMarginEnd(margin);

            // Zero sizes fall back to 100 by 168 raw pixels.
            if (width == 0) {
                width = 100;
            }
            if (height == 0) {
                height = 168;
            }

            layoutParams.width = width;
            layoutParams.height = height;
            footerLayout.setLayoutParams(layoutParams);

            footerText.setText(title);
            footerLayout.setOnClickListener(this::openMore);
        }

        private void openMore(View view) {
            if (ClickDebouncer.isFastClick()) return;

            Context context = view.getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) return;
            // A tap before the first bind, or on a bean with no more link, does nothing.
            if (bean != null && !TextUtils.isEmpty((bean.getMore()))) {
                WebViewHelper.openNativeUrl(activity, bean.getMore());
            }
        }

        @Override
        public View create(ViewGroup parent) {
            // The adapter calls this before bind, which uses the views stored here.
            footerView = LayoutInflater.from(contextOf(VipHotContentHolder.this)).inflate(R.layout.item_vip_content_footer, parent, false);
            footerLayout = footerView.findViewById(R.id.footer_layout);
            footerText = footerView.findViewById(R.id.footer_tv);
            return footerView;
        }

        public HotContentFooter setMoreUrl(String moreUrl) {
            this.moreUrl = moreUrl;
            return this;
        }

        public HotContentFooter setTitle(String title) {
            this.title = title;
            return this;
        }

        public HotContentFooter setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }
    }

    public static Context contextOf(VipHotContentHolder holder) {
        return holder.context;
    }

    /**
     * Static accessors that expose holder state to inner or outside classes.
     */
    public static BramevioBean beanOf(VipHotContentHolder holder) {
        return holder.bean;
    }
}
