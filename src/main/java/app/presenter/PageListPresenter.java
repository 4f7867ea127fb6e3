/*
 * Loads one page of the book club list and passes its data, current page and last page to the
 * view. It also reports load errors. Each new load cancels the one still running, and results are
 * delivered on the main thread. They reach the view only while the activity is alive and not
 * destroyed, and detaching cancels the request in flight.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;

import app.api2.ContentApi;
import app.contract.PageListContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class PageListPresenter extends BasePresenter<PageListContract.PageListView> implements PageListContract.PageListPresenterContract {
    public Subscription subscription;

    @Override
    public void loadPage(int page) {//每一页数据集合
        // Cancelling the earlier request prevents a slow reply for an older page from arriving
        // after the newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // Runs on the io scheduler, passes results through RxFilter's filterNotNull, and routes
        // each event to the handlers below. The explicit error action tagged with the class name
        // keeps failures from going unhandled.
        subscription = ContentApi.getBookClubList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<PageDTO>filterNotNull())
                .doOnNext(new Action1<PageDTO>() {
                    @Override
                    public void call(PageDTO pageDTO) {
                        onPageLoaded(pageDTO);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onPageComplete();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPageError(throwable);
                    }
                })
                .subscribe(Actions.empty(),RxActions.printThrowable(getClass().getSimpleName()));
    }

    /**
     * An empty hook that runs when the request completes; nothing happens on completion.
     */
    public static void onPageComplete() {

    }

    private void onPageError(Throwable throwable) {
        // Skips the view when the activity is gone or destroyed, so a late error after leaving the
        // screen is dropped.
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.showLoadError(throwable);
    }

    private void onPageLoaded(PageDTO pageDTO) {
        // Applies the same liveness checks before passing the page contents to the view.
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        //接口返回数据处理在pageDTO这个里面
        view.showPageData(pageDTO.getData(), pageDTO.getCurrentPage(), pageDTO.getLastPage());
    }

    @Override
    public void onDetach() {
        // The request is cancelled after the base detach, so no handler updates the view
        // afterwards.
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
