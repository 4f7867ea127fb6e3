/*
 * Pairs a view taking a LibTabDetailsEntity or a Throwable with a presenter typed to it whose load
 * call takes no arguments.
 */
package app.contract;

import com.elrelor.android.entity.LibTabDetailsEntity;
import com.elrelor.android.newFramework.base.MvpContract;

public interface LibTabDetailsContract {
    interface View2 extends MvpContract.LoadingView {
        void showTabDetailsError(Throwable e);

        void showTabDetails(LibTabDetailsEntity data);

    }

    interface Presenter extends MvpContract.Presenter<LibTabDetailsContract.View2> {
        void loadTabDetails();
    }
}
