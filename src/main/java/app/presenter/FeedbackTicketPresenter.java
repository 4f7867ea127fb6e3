/*
 * Fetches the user's feedback tickets through MemberRepository. The latest non-empty result is
 * cached in feedBackTickets for getFeedbackTickets and pushed to the view on the main thread.
 * refreshFeedbackTickets cancels any load still running before it starts a new one, and onDetach
 * cancels it as well.
 */
package app.presenter;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;

import app.api2.MemberRepository;
import app.contract.FeedbackTicketContract;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class FeedbackTicketPresenter extends BasePresenter<FeedbackTicketContract.View2> implements FeedbackTicketContract.Presenter {

    public final List<FeedBackTicketBean> feedBackTickets = new ArrayList<>();
    public Subscription subscription;

    @Override
    public void refreshFeedbackTickets() {
        // Only one load runs at a time, so a late result from an older refresh cannot replace a
        // newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = MemberRepository.getFeedBackTickets()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleTickets)
                .doOnCompleted(FeedbackTicketPresenter::onLoadCompleted)
                .doOnError(this::handleError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public List<FeedBackTicketBean> getFeedbackTickets() {
        // Returns the cached list itself, not a copy, so its contents change on the next
        // successful refresh.
        return feedBackTickets;
    }

    public static void onLoadCompleted() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void handleTickets(List<FeedBackTicketBean> dataList) {
        if (getAliveActivity() == null) {
            return;
        }
        // A null or empty result leaves both the cache and the view as they were, so the previous
        // list stays on screen.
        if (dataList != null && !dataList.isEmpty()) {
            feedBackTickets.clear();
            feedBackTickets.addAll(dataList);
            // The view receives the response list, while the cache holds its own copy of the
            // elements.
            view.showFeedbackTickets(dataList);
        }
    }

    private void handleError(Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        // Errors are passed to the view unless the activity is gone.
        view.showTicketError(throwable);
    }
}
