/*
 * Declares an MVP pair whose view adds nothing to LoadingView and whose presenter only requests a
 * refresh.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;

public interface SimpleContract {
    interface SimpleView extends MvpContract.LoadingView {
    }

    interface SimplePresenter extends MvpContract.Presenter<SimpleView> {
        void requestRefresh();
    }
}
