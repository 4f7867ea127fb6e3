/*
 * Fetches a page of latest updates on the IO thread and passes the items, the page numbers and a
 * background image URL to the view on the main thread. The URL is taken from the first item only.
 * One subscription field tracks the request, and onDetach cancels it before the base class
 * detaches.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;

import app.api2.ContentApi;

import app.contract.LastUpdateContract;

import io.galvafen.library.rx.RxActions;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LastUpdatePresenter extends BasePresenter<LastUpdateContract.View2> implements LastUpdateContract.Presenter {
    public Subscription subscription;

    @Override
    public void loadLastUpdate(int page) {
        // The field holds only the latest request. A new call cancels the old one before
        // replacing it, so onDetach releases the only request still running.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = ContentApi.getLastUpdates(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showLastUpdate)
                .doOnCompleted(LastUpdatePresenter::onComplete)
                .doOnError(this::showError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * The background is an empty string when the list is null or empty or when the first item has
     * no image. Example: if the first item's image is "a.png", back is "a.png" and any images on
     * later items are ignored.
     */
    private void showLastUpdate(PageDTO search) {
        if (getAliveActivity() != null) {
            List<LastUpdateBean> beans = search.getData();
            String back = "";
            if (beans != null && !beans.isEmpty()) {
                String url = beans.get(0).getBackgroundImg();
                if (url != null) {
                    back = url;
                }
            }
            // Only getAliveActivity is checked here, while the error path also checks that the
            // activity is not destroyed.
            view.showItems(search.getData(), search.getCurrentPage(), search.getLastPage(), back);
        }
    }

    private void showError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showError((Exception) throwable);
            }
        }
    }

    public static void onComplete() {

    }

    @Override
    public void onDetach() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The request is released and the field cleared before super.onDetach runs.
        subscription = null;
        super.onDetach();
    }
}
