/*
 * Loads the notes page for one content item and hands it to the view, keeping at most one load in
 * flight. loadContentNotes cancels any earlier subscription before starting a new RxJava chain
 * that fetches on the io scheduler and delivers on the main thread. showPage and showError reach
 * the view only while both activity checks pass, and onDetach cancels the current load.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import app.contract.ContentNoteContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class PagePresenter extends BasePresenter<ContentNoteContract.View2> implements ContentNoteContract.Presenter{

    public Subscription subscription;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
        }
    };


    @Override
    public void loadContentNotes(int contentId) {
        // Cancelling the previous load first keeps an older response from replacing the page of a
        // newer request.
        if(subscription!=null &&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        // Null pages are filtered out before showPage. Errors go to showError and then to the
        // logging error action, so subscribe always has an onError to call.
        subscription = ContentApi.getContentWithNotes(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<PageDTO>filterNotNull())
                .doOnNext(pageDTO -> {
                    showPage(pageDTO);
                }).doOnCompleted(()->{
                    onLoadCompleted();
                }).doOnError(throwable -> {
                    showError(throwable);
                }).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    private void showPage(PageDTO pageDTO) {
        // getAliveActivity must return an activity and getActivity2 one that is not destroyed;
        // otherwise the page is dropped without notice.
        if(getAliveActivity()==null){
            return;
        }
        Activity activity = getActivity2();
        if(activity!=null && !activity.isDestroyed()){
            // Passes the page's data together with its current page, last page and total.
            view.showContentNotes(pageDTO.getData(),pageDTO.getCurrentPage(),pageDTO.getLastPage(),pageDTO.getTotal());
        }
    }

    private void showError(Throwable throwable) {
        // Errors follow the same two activity checks, so a failure with no live screen is only
        // logged by the final error action.
        if(getAliveActivity()==null){
            return;
        }
        Activity activity = getActivity2();
        if(activity!=null && !activity.isDestroyed()){
            view.showNoteError(throwable);
        }
    }

    public static void onLoadCompleted() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After unsubscribing, the field is nulled so the check in loadContentNotes skips it.
        if(subscription!=null &&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
