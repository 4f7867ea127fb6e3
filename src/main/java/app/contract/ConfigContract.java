/*
 * Links a view with a presenter that loads config; the view declares no callbacks of its own.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;

public interface ConfigContract {
    interface View2 extends MvpContract.LoadingView {
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadConfig();
    }
}
