/*
 * Holds two view and presenter pairs: one loads the rank part and the other loads the sales rank.
 * Each view receives a single bean and has no error callback of its own.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.RankContentBean;
import com.elrelor.android.newFramework.model.bean.RankPartBean;

public interface RankContract {
    interface View extends MvpContract.LoadingView {
        void showRankPart(RankPartBean rankPart);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadRankPart();
    }

    interface SalesRankView extends MvpContract.LoadingView {
        void showSalesRank(RankContentBean salesRank);
    }

    interface SalesRankPresenterContract extends MvpContract.Presenter<SalesRankView> {
        void loadSales();
    }
}
