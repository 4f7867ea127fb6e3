/*
 * Submit callback carrying the Context, a FeedBackTicketViewHolder, its FeedBackTicketBean and an
 * int position.
 */
package app.card;

import android.content.Context;

import app.ui.holder.FeedBackTicketViewHolder;

import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;

public interface FeedbackCallback {
    void onFeedbackSubmit(Context context, FeedBackTicketViewHolder holder, FeedBackTicketBean bean, int position);
}
