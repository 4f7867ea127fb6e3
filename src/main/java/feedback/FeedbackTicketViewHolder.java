/*
 * Lists one ticket by name and forwards taps to whatever listener a ListenerProvider returns at
 * that moment. Binding sets the text and a click handler bound to the given bean. A tap is
 * forwarded only when it passes the debounce, the bean is non-empty, the context is a live
 * Activity, and both the provider and its listener exist.
 */
package feedback;

import app.card.FeedbackItemCallback;
import app.card.ListenerProvider;
import app.common.EmptyUtils;
import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;

/**
 * 获取工单Holder
 */
public class FeedbackTicketViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView contentView;
    public View bottomLine;
    /**
     * May be null; taps are then dropped after the other guards.
     */
    public ListenerProvider callbackHolder;

    public FeedbackTicketViewHolder(View itemView, ListenerProvider callbackHolder) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        bottomLine = itemView.findViewById(com.luck.picture.lib.R.id.bottom_line);
        contentView = itemView.findViewById(R.id.tv_content);
        this.callbackHolder = callbackHolder;
    }

    private void onItemClick(FeedBackTicketBean bean, View view) {
        // Each failed check returns quietly, so no partial callback is ever made.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (EmptyUtils.isEmptyObject(bean)) {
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
        if (callbackHolder == null) {
            return;
        }
        // The listener is looked up on each tap rather than stored at bind time, so later
        // replacements take effect.
        FeedbackItemCallback listener = callbackHolder.getListener();
        if (listener == null) {
            return;
        }
        // The reported position is the live layout position, not the position argument of bind.
        listener.onFeedbackItemClick(view, bean, getLayoutPosition());
    }

    public void bind(FeedBackTicketBean bean, int position) {
        // Binding a null bean keeps whatever this recycled row last showed.
        if (bean == null) {
            return;
        }
        contentView.setText(bean.getName());
        rootView.setOnClickListener(view -> onItemClick(bean, view));
    }
}
