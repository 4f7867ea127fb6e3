/*
 * Holder for a feedback ticket row that fills nothing itself: bind hands the context, this holder,
 * the data and the position to a callback set through setListener.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.card.FeedbackCallback;

import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;

public class FeedBackTicketViewHolder extends RecyclerView.ViewHolder {
    public FeedbackCallback listener;
    public Context context;

    public FeedBackTicketViewHolder(View v) {
        super(v);
        context = v.getContext();
    }

    public void bind(FeedBackTicketBean data, int position) {
        // Without a listener, bind does nothing at all, so setListener must be called before
        // binding.
        if (this.listener == null){return;}
        listener.onFeedbackSubmit(context, this, data, position);
    }

    public FeedBackTicketViewHolder setListener(FeedbackCallback listener) {
        this.listener = listener;
        return this;
    }
}
