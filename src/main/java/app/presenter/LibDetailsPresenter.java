/*
 * Loads a library details entity by id through LibraryRepository on the io scheduler and delivers
 * it on the main thread. Only one request is kept, because each load cancels the previous one. A
 * result is shown while getAliveActivity returns an activity; a failure shows the view's generic
 * error only when the activity is also not destroyed. onDetach calls super first and then cancels
 * the pending request.
 */
package app.presenter;

import android.app.Activity;

import app.api2.LibraryRepository;
import app.contract.LibDetailsContract;

import com.elrelor.android.entity.LibDetailsEntity;
import com.elrelor.android.newFramework.base.BasePresenter;

import io.galvafen.library.rx.RxActions;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LibDetailsPresenter extends BasePresenter<LibDetailsContract.View2>
        implements LibDetailsContract.Presenter {

    public Subscription requestSubscription;
    @Override
    public void loadLibDetails(String libId) {
        // Cancelling the earlier request keeps a slow earlier reply from replacing the details of
        // a later id.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()){
            requestSubscription.unsubscribe();
        }
        // The error action passed to subscribe consumes the error after doOnError, so it is not
        // raised as unhandled.
        requestSubscription = LibraryRepository.fetchLibraryDetails(libId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<LibDetailsEntity>() {
                    @Override
                    public void call(LibDetailsEntity entity) {
                        onLibDetailsLoaded(entity);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onLibDetailsComplete();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLibDetailsError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void onLibDetailsLoaded(LibDetailsEntity entity) {
        if (getAliveActivity() != null){
            view.showLibDetails(entity);
        }
    }
    public static void onLibDetailsComplete() {
    }
    /**
     * The throwable is not forwarded; the view only gets showError with no arguments.
     */
    private void onLibDetailsError(Throwable e) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()){
                this.view.showError();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()){
            requestSubscription.unsubscribe();
        }
        requestSubscription = null;
    }
}
