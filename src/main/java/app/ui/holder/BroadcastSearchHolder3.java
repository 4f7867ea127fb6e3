/*
 * Binds one broadcast search result row: a cover image loaded through GlideHelper with a
 * solid-color placeholder, a title, an author line, and a debounced click that reports the row's
 * position to an ItemClickListener. The constructor reads the view references once and sets a
 * fixed 20 dp bottom margin. bind then sets the top margin for each position, so only the first
 * row gets a 10 dp gap.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.ItemClickListener;
import app.common.ResourceUtils;

import com.elrelor.android.R;

public class BroadcastSearchHolder3 extends BaseBroadcastHolder<BroadcastSearchBean> {
    public final int firstItemTopMargin;
    public final int bottomSpacing;
    public ItemClickListener itemListener;
    public ImageView coverView;
    public TextView titleView;
    public TextView subtitleView;
    public View contentView;
    public Context context;

    public BroadcastSearchHolder3(@NonNull View view, ItemClickListener listener) {
        super(view);
        firstItemTopMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        bottomSpacing = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);
        contentView = view.findViewById(R.id.root_content_view);
        coverView = view.findViewById(R.id.iv_cover);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_subtitle);
        context = view.getContext();
        itemListener = listener;
        int margin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        // The cast has no null check, so the item view must already carry RecyclerView layout
        // params when the holder is built.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.bottomMargin = margin;
        view.setLayoutParams(lp);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(BroadcastSearchBean bean, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp != null) {
            // Holders are reused, so other positions reset the margin to 0; otherwise a holder
            // first bound at position 0 would keep its gap at a later position.
            if (position == 0) {
                lp.topMargin = firstItemTopMargin;
            } else {
                lp.topMargin = 0;
            }
            itemView.setLayoutParams(lp);
        }
        GlideHelper.displayDrawable(context, coverView, bean.getIcon(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        titleView.setText(bean.getTitle());
        subtitleView.setText(bean.getAuthor());
        // The lambda captures the position passed to this bind, so a click reports the position
        // the row was last bound at.
        contentView.setOnClickListener(v -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View view) {
        if (ClickDebouncer.isFastClick()) return;
        // With a null listener, a click does nothing after the debounce check.
        if (null != itemListener) {
            itemListener.onItemClick(view, position);
        }
    }
}
