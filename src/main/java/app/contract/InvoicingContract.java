package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.InvoicingBean;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;

import java.util.List;

public interface InvoicingContract {
    interface View extends MvpContract.LoadingView {
        void onLoadingState(String checkNo, int totalCount, int checkCount, int invalidCount);

        void onNetworkError(Throwable throwable);

        void onRequestFailed(Throwable e);

        void onListLoaded(List<PurchaseHistoryBean> list, int currentPage, int lastPage, String invoiceDesc, String blackInvoiceDesc);

        void onError(Exception e);

        void onInvoicingLoaded(InvoicingBean bean);
    }

    interface View2 extends MvpContract.LoadingView {
        void onSelectionChanged(String checkNo, int totalCount, int checkCount, int invalidCount);

        void onRequestError(Exception e);

        void onLoadError(Throwable e);

        void onInvoicingError(Throwable throwable);

        void showPurchaseHistory(List<PurchaseHistoryBean> list, int currentPage, int lastPage, String invoiceDesc, String blackInvoiceDesc);

        void showInvoicing(InvoicingBean bean);
    }

    interface Presenter extends MvpContract.Presenter<View2> {
        void loadPurchaseHistory(int page, int isCoupon);

        void loadInvoicing(String source, int id);

        void reportSelectionCounts(List<PurchaseHistoryBean> items);

        List<PurchaseHistoryBean> setItemsSelected(List<PurchaseHistoryBean> items, boolean selected);

        void updateSelection(List<PurchaseHistoryBean> items, boolean selected);
    }
}
