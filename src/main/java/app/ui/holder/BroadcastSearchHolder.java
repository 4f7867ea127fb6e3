/*
 * Holder for a list row whose only bound state is its margins and a click on its emptyRoot view,
 * which is passed with the row position to an ItemClickListener.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.common.ResourceUtils;
import app.ui.list.ItemClickListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;

import io.galvafen.utils.R;

public class BroadcastSearchHolder extends BaseBroadcastHolder<BroadcastSearchBean> {
    public final int edgePadding = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);
    public View emptyRoot;
    public Context itemContext;
    public ItemClickListener listener;

    public BroadcastSearchHolder(@NonNull View itemView, ItemClickListener listener) {
        super(itemView);
        emptyRoot = itemView.findViewById(com.elrelor.android.R.id.empty_root);
        itemContext = itemView.getContext();
        this.listener = listener;

        // Every row gets a dp_20 bottom margin once, at construction, and bind never changes it.
        // The cast and field write assume itemView already carries RecyclerView.LayoutParams.
        int bottomPx = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_20);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = bottomPx;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BroadcastSearchBean broadcast, int pos) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            // Only the first row gets edgePadding on top; other rows are reset to 0 because
            // holders are recycled.
            if (pos == 0) {
                layoutParams.topMargin = edgePadding;
            } else {
                layoutParams.topMargin = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }


        // pos is captured at bind time, so the listener receives the position from the last bind,
        // not a freshly looked-up adapter position.
        emptyRoot.setOnClickListener(v -> onEmptyClick(pos, v));
    }

    /**
     * Clicks rejected by ClickDebouncer.isFastClick() are dropped, and so are clicks made while no
     * listener is set.
     */
    private void onEmptyClick(int pos, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (listener != null) {
            listener.onItemClick(v, pos);
        }
    }
}
