/*
 * Holder for one BroadcastData row. The constructor gives the row a dp_20 bottom margin, and bind
 * gives only position 0 a dp_20 top margin. The list therefore has a gap above the first row and
 * under every row.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;
import app.ui.holder.BaseBroadcastHolder;

import com.elrelor.android.newFramework.model.bean.BroadcastData;

import io.galvafen.utils.R;

/**
 * 直播 - 单个item
 */
public class BroadcastViewHolder extends BaseBroadcastHolder<BroadcastData> {
    /**
     * Top gap in pixels for the first row, read once when the holder is constructed.
     */
    public final int topMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);
    public View rootView;
    public Context context2;

    public BroadcastViewHolder(@NonNull View itemView) {
        super(itemView);

        rootView = itemView.findViewById(com.elrelor.android.R.id.root_view);
        context2 = itemView.getContext();

        int margin = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_20);

        // Requires itemView to already carry RecyclerView.LayoutParams when the holder is built,
        // as it does after inflating with a parent and attachToRoot false.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = margin;
        itemView.setLayoutParams(layoutParams);

    }

    @Override
    public void bind(BroadcastData item, int position) {

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        //向上适配
        if (layoutParams != null) {
            // Other positions are reset to 0 because holders are reused. Without the reset, a
            // holder that once showed row 0 would keep the extra top gap at a later position.
            if (position == 0) {
                layoutParams.topMargin = topMargin;
            } else {
                layoutParams.topMargin = 0;
            }

            itemView.setLayoutParams(layoutParams);
        }
    }

}
