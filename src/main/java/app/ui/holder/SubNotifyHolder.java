/*
 * Binds a SubNotifyItem as a selectable row with a cover, a title, a tick or empty dot for its
 * push state, and a divider. Taps are forwarded to an ItemClickListener with -1 as the third
 * argument.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.card.ItemClickListener;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubNotifyItem;
import com.elrelor.android.newFramework.util.GlideHelper;

public class SubNotifyHolder extends RecyclerView.ViewHolder {

    public Context context;
    public ImageView coverView;
    public TextView titleView;
    public ImageView selectIcon;
    public View rootView;
    public View divider;

    public SubNotifyHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        coverView = itemView.findViewById(R.id.iv_cover);
        titleView = itemView.findViewById(R.id.tv_title);
        selectIcon = itemView.findViewById(R.id.iv_select);
        divider = itemView.findViewById(R.id.divider);
    }

    public ItemClickListener listener;

    public void bind(SubNotifyItem data, int position, ItemClickListener listener) {
        // A null item returns before the listener is stored, so the previous bind's views and
        // listener remain.
        if (data == null) {
            return;
        }
        this.listener = listener;
        GlideHelper.displayDrawable(context,
                coverView,
                data.getSmallBackgroundImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.translucent_bg));
        titleView.setText(data.getTitle());
        int isPushInt = data.getIsPushInt();
        // isPushInt 1 shows the gold tick; any other value, including 0, shows the unselected dot.
        selectIcon.setImageResource(isPushInt == 1 ? R.drawable.new_checkbox_gold_tick_true : R.drawable.ic_select_dot_rb_un);
        // isEnd hides the divider on the last row.
        divider.setVisibility(data.isEnd() ? View.GONE : View.VISIBLE);

        // The lambda captures the position passed to bind, so it goes stale if items move without
        // a rebind.
        rootView.setOnClickListener(v -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Listener is null until a non-null item has been bound; taps before that do nothing.
        if (listener == null) {
            return;
        }
        listener.onViewClicked(v, position, -1);
    }

}
