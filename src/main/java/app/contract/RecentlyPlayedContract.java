/*
 * Pairs a recently played view, which receives items with an int, an empty signal or a cleared
 * signal, with a presenter typed to it that deletes by an int or searches by an int and a String
 * token.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.RecentlyPlayedBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface RecentlyPlayedContract {
    interface View2 extends MvpContract.LoadingView {
        void showPlayedEmpty();

        void showRecentlyPlayed(List<RecentlyPlayedBean> recentlyPlayedBeans, int totalit);

        void showPlayedCleared();
    }

    interface Presenter extends MvpContract.Presenter<RecentlyPlayedContract.View2> {
        void deleteRecentlyPlayed(int totalput);

        void searchRecentlyPlayed(int accelerate, String token);
    }
}
