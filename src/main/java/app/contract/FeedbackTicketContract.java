/*
 * Pairs a ticket view with a presenter typed to it; the presenter both refreshes tickets and
 * returns a List<FeedBackTicketBean> directly through getFeedbackTickets.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface FeedbackTicketContract {
    interface View2 extends MvpContract.LoadingView {
        void showFeedbackTickets(List<FeedBackTicketBean> feedBackTicketBeans);

        void showTicketError(Throwable throwable);
    }

    interface Presenter extends MvpContract.Presenter<FeedbackTicketContract.View2> {
        void refreshFeedbackTickets();

        List<FeedBackTicketBean> getFeedbackTickets();
    }
}
