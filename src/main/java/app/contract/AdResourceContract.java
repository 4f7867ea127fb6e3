/*
 * Declares a view with three ad callbacks (skip state, closed, resource data) and a presenter,
 * typed to that view, with two ad requests that take no arguments.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.AdResourceBean;
import com.elrelor.android.newFramework.base.MvpContract;

public interface AdResourceContract {
    interface View2 extends MvpContract.LoadingView {
        void showAdSkipState(boolean isExposure);

        void showAdClosed();

        void showAdResource(AdResourceBean data);

    }

    interface Presenter extends MvpContract.Presenter<AdResourceContract.View2> {
        void loadAdResource();

        void skipAdResource();

    }
}
