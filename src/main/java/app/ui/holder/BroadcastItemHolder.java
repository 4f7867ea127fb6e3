/*
 * Row holder for a broadcast list whose image opens a create dialog on the hosting screen. The
 * constructor gives every row a bottom margin, and bind adds a top margin only at position 0. The
 * static click handler finds the screen from the view's context and acts only for the two list
 * activities it checks.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.ui.activity.MyBroadcastListActivity;
import com.elrelor.android.newFramework.ui.activity.MyCreatedBroadcastActivity;

import app.common.ResourceUtils;

public class BroadcastItemHolder extends RecyclerView.ViewHolder {
    /**
     * Read once per holder; bind uses it as the top margin of the first row.
     */
    public final int spacing = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);
    public View imageView;
    public Context context;

    public BroadcastItemHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img);
        context = itemView.getContext();
        int margin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        // Requires RecyclerView.LayoutParams at construction time, while bind checks for null
        // before using them.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.bottomMargin = margin;
        itemView.setLayoutParams(lp);
    }

    public static void onItemClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = view.getContext();
        // A context that is not an Activity is ignored, and so is an activity of any type not
        // matched below.
        if (!(context instanceof Activity)) {
            return;
        }
        if (context instanceof MyBroadcastListActivity) {
            ((MyBroadcastListActivity) context).showCreateDialog();
        } else if (context instanceof MyCreatedBroadcastActivity) {
            ((MyCreatedBroadcastActivity) context).showCreateDialog();
        }
    }

    public void bind(BroadcastSubItem data, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp != null) {
            // Position 0 gets the spacing on top and other rows reset to 0, so a recycled first
            // row does not keep its margin.
            if (position == 0) {
                lp.topMargin = this.spacing;
            } else {
                lp.topMargin = 0;
            }
            itemView.setLayoutParams(lp);
        }
        imageView.setOnClickListener(BroadcastItemHolder::onItemClick);
    }
}
