/*
 * Links a badges view with a presenter that loads the badges; the view shows the badge response or
 * an error.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.BadgesRespBean;

public interface BadgesContract {
    interface View extends MvpContract.LoadingView {
        void showBadges(BadgesRespBean badges);

        void showError(Throwable e);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadBadges();
    }
}
