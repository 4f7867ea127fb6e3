/*
 * Shows an ad screen: loadAdResource fetches a pre-sale count off the main thread and tells the
 * view whether to show the skip control, while skipAdResource fetches an ad resource and hands it
 * to the view. Each request gets a random string key, and its Subscription is stored under that
 * key in subscriptions11 so the main-thread callbacks can cancel their own request by key. Entries
 * stay in the table until onDetach unsubscribes every stored subscription and clears it.
 */
package app.presenter;

import app.api2.ContentApi;
import app.contract.AdResourceContract;

import com.elrelor.android.entity.SubscribePreSaleCountEntity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.AdResourceBean;

import io.galvafen.library.rx.RxActions;

import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AdPresenter extends BasePresenter<AdResourceContract.View2> implements AdResourceContract.Presenter {

    /**
     * Maps each request key to its Subscription. Hashtable methods are synchronized, and
     * cancelSubscription only unsubscribes; it does not remove the entry.
     */
    public Hashtable<String, Subscription> subscriptions11 = new Hashtable<>();




    private void onAdCompleted(String requestKey) {
        cancelSubscription(requestKey);

    }


    private void onPresaleCompleted(String requestKey) {

        cancelSubscription(requestKey);
    }

    /**
     * Any nonzero count shows the skip control, so 3 (or -1) gives showAdSkipState(true) and 0
     * gives false. The request is then cancelled by key before completion arrives.
     */
    private void showPresaleState(String requestKey,SubscribePreSaleCountEntity subscribePreSaleCountEntity) {
        if (subscribePreSaleCountEntity.getPresellCount() != 0) {
            //展示跳过
            view.showAdSkipState(true);
        } else {
            //不展示跳过
            view.showAdSkipState(false);
        }
        cancelSubscription(requestKey);
    }

    private void showAd(String requestKey,AdResourceBean adResourceBean) {

        view.showAdResource(adResourceBean);

        cancelSubscription(requestKey);
    }

    /**
     * A failed count lookup hides the skip control rather than leaving it undecided.
     */
    private void onPresaleError(String requestKey,Throwable throwable) {
        view.showAdSkipState(false);
        cancelSubscription(requestKey);
    }


    /**
     * 请求预售数量，决定是否展示跳过
     */

    @Override
    public synchronized void loadAdResource() {
        // The key ties this request's callbacks to its stored subscription. It is a random
        // UUID, as a string.
        String requestKey = UUID.randomUUID().toString();

        Subscription subscription;
        // subscribe gets an empty next action, since doOnNext already does the work, and an error
        // action, so an error that reaches the subscriber has a handler.
        subscription = ContentApi
                .getPreSaleCount(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(subscribePreSaleCountEntity -> showPresaleState(requestKey,subscribePreSaleCountEntity))
                .doOnCompleted(() -> onPresaleCompleted(requestKey))
                .doOnError(throwable -> onPresaleError(requestKey,throwable))
                .subscribe(Actions.empty(),RxActions.printThrowable());
        if (subscriptions11 != null)
            subscriptions11.put(requestKey, subscription);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unsubscribes every stored request that is still running, then empties the table so old
        // keys do not outlive the view.
        if (subscriptions11 != null && !subscriptions11.isEmpty()) {
            for (Map.Entry<String, Subscription> temp : this.subscriptions11.entrySet()) {
                Subscription subscription = this.subscriptions11.get(temp.getKey());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }

            this.subscriptions11.clear();
        }
    }

    @Override
    public void skipAdResource() {
        String requestKey = UUID.randomUUID().toString();

        Subscription subscription;
        subscription = ContentApi
                .getAdResource()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(adResourceBean -> showAd(requestKey,adResourceBean))
                .doOnCompleted(() -> onAdCompleted(requestKey))
                .doOnError(throwable -> onAdError(requestKey,throwable))
                .subscribe(Actions.empty(),RxActions.printThrowable());
        if (subscriptions11 != null)
            subscriptions11.put(requestKey, subscription);
    }

    private void onAdError(String requestKey,Throwable throwable) {
        view.showError();
        cancelSubscription(requestKey);

    }


    /**
     * Unsubscribes only a live subscription, so a second call for the same key (doOnNext and then
     * doOnCompleted) does nothing. A key not in the table is ignored.
     */
    public final void cancelSubscription(String requestKey){
        if (subscriptions11 != null) {
            Subscription subscription = subscriptions11.get(requestKey);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

}
