/*
 * Shows one ticket's name in a list row and reports taps to a listener that an outside provider
 * supplies. bind writes the name and attaches a click handler. The handler runs a chain of guards
 * and then forwards the view, the bean and the row's current layout position.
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
public class FeedbackTicketHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView contentView;
    public View bottomLine;
    /**
     * Provider asked for the listener at tap time. It may be null, in which case taps do nothing.
     */
    public ListenerProvider callbackHolder;

    public FeedbackTicketHolder(View itemView, ListenerProvider callbackHolder) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        bottomLine = itemView.findViewById(com.luck.picture.lib.R.id.bottom_line);
        contentView = itemView.findViewById(R.id.tv_content);
        this.callbackHolder = callbackHolder;
    }

    private void onItemClick(FeedBackTicketBean bean, View view) {
        // Fast repeat taps, an empty bean and a finishing or destroyed Activity all stop the click
        // before the listener is looked up.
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
        // The listener is fetched on each tap, so one set or replaced after binding still receives
        // clicks.
        FeedbackItemCallback listener = callbackHolder.getListener();
        if (listener == null) {
            return;
        }
        // getLayoutPosition gives the row's position at tap time. It can differ from the position
        // passed to bind, which bind does not use.
        listener.onFeedbackItemClick(view, bean, getLayoutPosition());
    }

    public void bind(FeedBackTicketBean bean, int position) {
        // A null bean leaves the previous name and listener in place.
        if (bean == null) {
            return;
        }
        contentView.setText(bean.getName());
        rootView.setOnClickListener(view -> onItemClick(bean, view));
    }
}
