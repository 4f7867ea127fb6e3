/*
 * Pairs a subscription list view with a presenter typed to it. The presenter loads, pages,
 * refreshes and removes subscriptions. The view receives item lists, updates, counts, messages,
 * empty, cleared and done signals, and two Throwable callbacks.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface SubscribeListContract {
    interface View2 extends MvpContract.LoadingView {
        void showSubscribeEmpty();
        void showSubscribeError(Throwable e);
        void showSubscribeFailure(Throwable e);
        void showSubscribeCleared();
        void showSubscribeItems(List<SubscribeBean> subscribeBeans, int totalit, int accelerate);
        void showSubscribeMessage(String mActivityid);
        void showSubscribeCount(int count);
        void showSubscribeDone();
        /**
         * Same parameters as showSubscribeItems plus a trailing String fbsPublicView.
         */
        void showSubscribeUpdate(List<SubscribeBean> subscribeBeans, int totalit, int accelerate, String fbsPublicView);
    }
    interface Presenter extends MvpContract.Presenter<SubscribeListContract.View2> {
        /**
         * useraddressid is a String here but an int in removeSubscribe.
         */
        void loadSubscribeList(int page, int totalit, String useraddressid);
        void loadSubscribePage(int totalit, int page, int i, int accelerate);
        void refreshSubscribe(int totalit, int page);
        void removeSubscribe(int totalput, int useraddressid);
    }
}
