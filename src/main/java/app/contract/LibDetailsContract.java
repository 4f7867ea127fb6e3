/*
 * Pairs a view taking a LibDetailsEntity or a Throwable with a presenter typed to it that loads
 * details by a String libId.
 */
package app.contract;

import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.newFramework.base.MvpContract;

public interface LibDetailsContract {
    interface View2 extends MvpContract.LoadingView {
        void showLibDetailsError(Throwable throwable);

        void showLibDetails(LibDetailsEntity data);

    }

    interface Presenter extends MvpContract.Presenter<LibDetailsContract.View2> {
        void loadLibDetails(String libId);
    }
}
