/*
 * Links a view with a presenter that loads a CertDataBean by string id; the view shows the bean or
 * the error.
 */
package app.contract;

import com.elrelor.android.entity.CertDataBean;
import com.elrelor.android.newFramework.base.MvpContract;

public interface CertDataContract {
    interface View2 extends MvpContract.LoadingView {
        void showCertData(CertDataBean certData);

        void showCertError(Throwable e);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadCertData(String id);
    }
}
