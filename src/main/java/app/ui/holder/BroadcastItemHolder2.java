/*
 * Holds one announcement row in a RecyclerView. The constructor fixes the bottom and side margins.
 * bind sets the title, gives only the first row a top margin, and wires a tap that opens the
 * item's link in the app through openLink.
 */
package app.ui.holder;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;

import io.galvafen.utils.R;

/**
 * 广播公告Item
 */
@SuppressLint("NonConstantResourceId")
public class BroadcastItemHolder2 extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleView;
    /**
     * 顶部间隙
     */
    public final int topMarginPx = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);

    /**
     * The item view must already carry RecyclerView.LayoutParams when the holder is created, since
     * they are cast and edited here.
     */
    public BroadcastItemHolder2(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(com.elrelor.android.R.id.root_view);
        titleView = itemView.findViewById(com.elrelor.android.R.id.tv_title);

        // 统一的item间隙（垂直和水平都适用）
        final int MARGIN = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_20);
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.bottomMargin = MARGIN;
        lp.setMarginEnd(MARGIN);
        lp.setMarginStart(MARGIN);
        itemView.setLayoutParams(lp);
    }


    /**
     * 处理通用的链接跳转
     *
     * @param url 链接
     * @param view view
     */
    public static void openLink(String url, View view) {
        // Drops double taps, contexts that are not an Activity, finishing or destroyed Activities,
        // and empty links, so a link opens only from a live screen.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            WebViewHelper.openNativeUrl(activity, url);
        }
    }

    public void bind(BroadcastSubItem item, int position) {
        // The top margin is set on every bind because holders are reused: a holder first bound at
        // position 0 must lose its top margin when it later shows another row.
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp != null) {
            if (position == 0) {
                // 首个item设置top间隙
                lp.topMargin = topMarginPx;
            } else {
                // 其他item顶间隙为0
                lp.topMargin = 0;
            }
            itemView.setLayoutParams(lp);
        }

        final String linkUrl = item.getLinkUrl();
        // 标题
        titleView.setText(item.getTitleStr());
        // 点击事件
        rootView.setOnClickListener(view -> openLink(linkUrl, view));
    }
}
