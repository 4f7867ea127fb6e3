/*
 * Binds one broadcast channel row in a list. The constructor gives every row a fixed bottom gap,
 * and bind adds a top gap only to the first row. bind also loads the cover, sets the title and an
 * "author · content" subtitle, and shows either the add icon or the added label. The add icon, the
 * added label and the whole row each send debounced taps to the same
 * ItemClickListener.onItemClick. The listener can tell them apart only by the view it receives.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.common.ResourceUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.newFramework.model.bean.BroadcastData;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.ui.list.ItemClickListener;

import io.galvafen.utils.R;

/**
 * 直播频道
 */
public class BroadcastViewHolder2 extends BaseBroadcastHolder<BroadcastData> {
    public Context context;
    public View rootDocView;
    public ImageView coverView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView addIconView;
    public TextView addedTextView;
    // 距离顶部高度
    public final int topMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);
    public ItemClickListener listener;

    /**
     * The cast to RecyclerView.LayoutParams needs the item view to already carry such params when
     * the holder is built, as it does when inflated against the RecyclerView's parent.
     */
    public BroadcastViewHolder2(@NonNull View itemView, ItemClickListener listener) {
        super(itemView);
        rootDocView = itemView.findViewById(com.elrelor.android.R.id.root_doc_view);
        coverView = itemView.findViewById(com.elrelor.android.R.id.iv_cover);
        titleView = itemView.findViewById(com.elrelor.android.R.id.tv_title);
        subtitleView = itemView.findViewById(com.elrelor.android.R.id.tv_subtitle);
        addIconView = itemView.findViewById(com.elrelor.android.R.id.iv_add);
        addedTextView = itemView.findViewById(com.elrelor.android.R.id.tv_added);
        context = itemView.getContext();

        this.listener = listener;

        // The bottom gap does not depend on position, so it is set once here rather than on every
        // bind.
        int spacing = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_20);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        params.bottomMargin = spacing;
        itemView.setLayoutParams(params);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void bind(BroadcastData item, int position) {
        // The top margin must be reset to 0 for other positions, because a holder that once showed
        // row 0 can be recycled to any row.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params != null) {
            if (position == 0) {
                params.topMargin = topMargin;
            } else {
                params.topMargin = 0;
            }
            itemView.setLayoutParams(params);
        }
        com.elrelor.android.newFramework.util.GlideHelper.displayDrawable(
                context,
                coverView,
                item.getImage(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED)));
        titleView.setText(item.getTitle());
        // For example, author "A" and content title "T" give the subtitle "A · T".
        subtitleView.setText(item.getAuthor() + " · " + item.getContentTitle());
        // Only exactly "1" counts as added. Exactly one of the two views is visible after this
        // branch.
        if (TextUtils.equals("1", item.getIsAdd())) {
            addIconView.setVisibility(View.GONE);
            addedTextView.setVisibility(View.VISIBLE);
        } else {
            addIconView.setVisibility(View.VISIBLE);
            addedTextView.setVisibility(View.GONE);
        }

        // 处理 View 事件
        addIconView.setOnClickListener(view -> onAddClick(position, view));
        addedTextView.setOnClickListener(view -> onAddedClick(position, view));
        this.rootDocView.setOnClickListener(view -> onRootClick(position, view));
    }

    /**
     * Ignores taps that ClickDebouncer reports as too fast, then forwards the tap only if a
     * listener exists.
     */
    private void onAddClick(int position, View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    private void onAddedClick(int position, View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    private void onRootClick(int position, View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }
}
