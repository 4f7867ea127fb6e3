/*
 * Pairs a follow-up view, taking FeedBackFollowItem lists with two ints or a Throwable, with a
 * presenter typed to it that loads by an int isOver.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.FeedBackFollowItem;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface FeedbackFollowContract {
    interface View2 extends MvpContract.LoadingView {
        void showFollowError(Throwable throwable);

        void showFollowItems(List<FeedBackFollowItem> items, int totalit, int isOver);

    }

    interface Presenter extends MvpContract.Presenter<FeedbackFollowContract.View2> {
        void loadFeedbackFollow(int isOver);
    }
}
