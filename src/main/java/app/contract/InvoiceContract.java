/*
 * Links an invoice view with a presenter that loads the detail of one invoice by id; the view
 * receives the detail info or the error.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.InvoiceDetailInfo;

public interface InvoiceContract {
    interface InvoiceView extends MvpContract.LoadingView {
        void showInvoiceDetailInfo(InvoiceDetailInfo info);

        void showInvoiceDetailError(Throwable throwable);
    }

    interface InvoicePresenter extends MvpContract.Presenter<InvoiceView> {
        void loadInvoiceDetail(int invoiceId);
    }
}
