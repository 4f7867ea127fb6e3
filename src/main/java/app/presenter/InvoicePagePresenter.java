/*
 * Loads one page of invoices from MemberRepository on the io scheduler, tags every non-null item
 * as a data row, and delivers the page to the view on the main thread. loadPage cancels any load
 * still running before it starts a new one, and onDetach cancels the last one. Both view callbacks
 * fire only while getAliveActivity is non-null and getActivity2 returns an activity that is not
 * destroyed.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.InvoiceInfo;

import app.api2.MemberRepository;

import app.contract.InvoiceListContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class InvoicePagePresenter extends BasePresenter<InvoiceListContract.View> implements InvoiceListContract.Presenter {
    private Subscription subscription;
    
    /**
     * Changes the items in place and returns the same object. A null page, a null list or an empty
     * list passes through unchanged, and null entries are skipped.
     */
    public static PageDTO<InvoiceInfo> setInvoiceItemTypes(PageDTO<InvoiceInfo> pdto) {
        if (pdto != null) {
            List<InvoiceInfo> invoiceInfos = pdto.getData();
            if (invoiceInfos != null && !invoiceInfos.isEmpty()) {
                for (InvoiceInfo invoiceInfo : invoiceInfos) {
                    if (invoiceInfo != null) {
                        invoiceInfo.setItemType(InvoiceInfo.ItemType.TypeData);
                    }
                }
            }
        }
        return pdto;
    }
    
    private void showPage(PageDTO<InvoiceInfo> pdto) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null) {
                if (!activity.isDestroyed()) {
                    view.showInvoicePage(pdto.getData(), pdto.getCurrentPage(), pdto.getLastPage(), pdto.getInvoiceDesc(), pdto.getBlackInvoiceDesc());
                }
            }
        }
    }
    
    private static void onLoadCompleted() {
    }
    
    private void showLoadError(Throwable error) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null) {
                if (!activity.isDestroyed()) {
                    view.showInvoiceError(error);
                }
            }
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
    
    @Override
    public void loadPage(int page, int size) {
        // Without this, a slow response for an earlier page could reach the view after the page
        // asked for now.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        // Item types are set on the io thread, before the switch to the main thread. Failures
        // reach showLoadError and are then printed, tagged with the simple name of the runtime
        // class.
        subscription = MemberRepository.getInvoicePage(page, size).subscribeOn(Schedulers.io())
                .map(pdto -> InvoicePagePresenter.this.setInvoiceItemTypes(pdto)).observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull()).doOnNext(pdto -> showPage(pdto)).doOnCompleted(() -> onLoadCompleted())
                .doOnError(error -> showLoadError(error)).subscribe(Actions.empty(), RxActions.printThrowable(InvoicePagePresenter.this.getClass().getSimpleName()));
        
    }
}
