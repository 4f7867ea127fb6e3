/*
 * Loads one invoice's details on the io scheduler and delivers the result or the error to an
 * InvoiceContract.InvoiceView on the main thread. Both are delivered only while a live activity is
 * available. The request is held in invoiceSubscription and unsubscribed in onDetach.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.InvoiceDetailInfo;

import app.api2.MemberRepository;

import app.contract.InvoiceContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceContract.InvoiceView> implements InvoiceContract.InvoicePresenter {

    /**
     * Each loadInvoiceDetail call overwrites this field, so onDetach releases only the latest
     * request.
     */
    public Subscription invoiceSubscription;

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribing keeps any late result or error from reaching the view after detach.
        if (invoiceSubscription != null && !invoiceSubscription.isUnsubscribed()) {
            invoiceSubscription.unsubscribe();
        }
    }

    @Override
    public void loadInvoiceDetail(int invoiceId) {
        invoiceSubscription = MemberRepository.getInvoiceDetail(invoiceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(data -> {
                    showInvoiceDetail(data);
                })
                .doOnCompleted(() -> onInvoiceCompleted())
                .doOnError(data -> {
                    showInvoiceError(data);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }


    /**
     * Completion needs no action, since doOnNext and doOnError already handle data and errors.
     */
    private void onInvoiceCompleted() {

    }

    /**
     * The error is shown only when getAliveActivity is non-null and getActivity2 returns an
     * activity that is not destroyed.
     */
    private void showInvoiceError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            view.showInvoiceDetailError(throwable);
        }
    }

    /**
     * Uses the same two activity checks as showInvoiceError before handing the data to the view.
     */
    private void showInvoiceDetail(InvoiceDetailInfo data) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            view.showInvoiceDetailInfo(data);
        }
    }
}
