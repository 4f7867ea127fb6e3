/*
 * Links an invoice list view with a presenter that loads one page for an invoice type. The view
 * receives the page with its paging numbers and two description texts, or one of two error
 * callbacks.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.InvoiceInfo;

import java.util.List;

public interface InvoiceListContract {
    interface View extends MvpContract.LoadingView {
        void showInvoicePage(List<InvoiceInfo> list, int currentPage, int lastPage, String invoiceDesc, String blackInvoiceDesc);

        void showInvoiceError(Throwable error);

        void showNetworkError(Exception e);
    }

    interface Presenter extends MvpContract.Presenter<View> {
        void loadPage(int page, int invoiceType);
    }
}
