/*
 * Pairs a view interface, which receives activity item lists or an Exception, with a presenter
 * interface typed to that view through MvpContract.Presenter<View2>.
 */
package app.contract;

import com.elrelor.android.entity.ActivityItemBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface ActivityListContract {
    interface View2 extends MvpContract.LoadingView {
        void showActivityItems(List<ActivityItemBean> activityItemBeans, int num, int total, int size, int type);

        void showActivityError(Exception e);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadActivityPage(int type);
    }
}
