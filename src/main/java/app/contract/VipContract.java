/*
 * Links a VIP view with a presenter that loads the module; the view receives all of it with a
 * selected index, or the error.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;

public interface VipContract {
    interface View2 extends MvpContract.LoadingView {
        void showVipModule(BramevioAllBean all, int selectedIndex);

        void showError(Throwable e);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadVip();
    }
}
