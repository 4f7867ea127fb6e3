/*
 * Click callback for a feedback item with the clicked view, its FeedBackTicketBean and its
 * position.
 */
package app.card;

import android.view.View;

import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;

public interface FeedbackItemCallback {
    void onFeedbackItemClick(View view, FeedBackTicketBean bean, int position);
}
