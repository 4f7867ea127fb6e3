/*
 * Links a purchase history and invoicing view with its presenter. The presenter is typed to View2.
 * View extends View2 and forwards every View2 callback, through a default method, to one of its
 * own methods, so a class that implements View only writes its own names and still works with the
 * presenter. Besides loading history pages and invoicing data, the presenter handles selection
 * over a list the caller owns.
 */
package app.contract;

import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.InvoicingBean;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;

import java.util.List;

public interface InvoicingContract {
    interface View extends MvpContract.LoadingView, View2 {
        void onLoadingState(String checkNo, int totalCount, int checkCount, int invalidCount);

        void onNetworkError(Throwable throwable);

        void onRequestFailed(Throwable e);

        void onListLoaded(List<PurchaseHistoryBean> list, int currentPage, int lastPage, String invoiceDesc, String blackInvoiceDesc);

        void onError(Exception e);

        void onInvoicingLoaded(InvoicingBean bean);

        @Override
        default void onSelectionChanged(String checkNo, int totalCount, int checkCount, int invalidCount) {
            onLoadingState(checkNo, totalCount, checkCount, invalidCount);
        }

        /**
         * A request error goes to onError, the only one of View's own error handlers that takes an
         * Exception.
         */
        @Override
        default void onRequestError(Exception e) {
            onError(e);
        }

        /**
         * The names do not line up one to one: a load error arrives in onRequestFailed and an
         * invoicing error arrives in onNetworkError. Calling view.onLoadError(e) on a View
         * therefore runs onRequestFailed(e).
         */
        @Override
        default void onLoadError(Throwable e) {
            onRequestFailed(e);
        }

        @Override
        default void onInvoicingError(Throwable throwable) {
            onNetworkError(throwable);
        }

        @Override
        default void showPurchaseHistory(List<PurchaseHistoryBean> list, int currentPage, int lastPage, String invoiceDesc, String blackInvoiceDesc) {
            onListLoaded(list, currentPage, lastPage, invoiceDesc, blackInvoiceDesc);
        }

        @Override
        default void showInvoicing(InvoicingBean bean) {
            onInvoicingLoaded(bean);
        }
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
