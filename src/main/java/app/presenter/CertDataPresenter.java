/*
 * Loads one certificate record by id on the io scheduler and hands it to the view on the main
 * thread. loadCertData, the two result handlers and onDetach share the single subscription field,
 * and each of them cancels it. A new load cancels the previous one. Either result handler drops
 * the subscription once it has run, so each load reaches the view at most once.
 */
package app.presenter;

import com.elrelor.android.entity.CertDataBean;
import com.elrelor.android.newFramework.base.BasePresenter;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;

import app.contract.CertDataContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CertDataPresenter extends BasePresenter<CertDataContract.View2> implements CertDataContract.Presenter {
    
    private Subscription subscription;
    
    @Override
    public void loadCertData(String id) {
        // Cancelling first stops an earlier load, perhaps for another id, from reaching the view
        // after this one starts.
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        // onCertDataLoaded runs on the io thread and does nothing. The view calls run after
        // observeOn, on the main thread. The error action only prints the failure with its tag,
        // and it runs after showLoadError.
        subscription = ContentApi.getCertData(id).subscribeOn(Schedulers.io()).doOnNext(certDataBean -> onCertDataLoaded(certDataBean))
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(certDataBean -> showCertData(certDataBean)).doOnError(error -> showLoadError(error))
                .subscribe(Actions.empty(), RxActions.printVariable("-ContentCertData:-"));
    }
    
    private static void onCertDataLoaded(CertDataBean certDataBean) {
    }
    
    private void showCertData(CertDataBean certDataBean) {
        if (getAliveActivity() != null) {
            view.showCertData(certDataBean);
        }
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscription = null;
    }
    
    private void showLoadError(Throwable error) {
        if (getAliveActivity() != null) {
            view.showCertError(error);
        }
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscription = null;
    }
    
    @Override
    public void onDetach() {
        if (subscription != null) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscription = null;
        super.onDetach();
    }
}
