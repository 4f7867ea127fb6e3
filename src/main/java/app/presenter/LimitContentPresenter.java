/*
 * Fetches limited content for a floor from ContentApi on an IO thread, tags every returned item as
 * a book entry and hands the list to the view on the main thread. The request's subscription is
 * kept in a field so that onDetach can cancel it. Failures go to the view's error display unless
 * there is no live activity or it has been destroyed.
 */
package app.presenter;

import android.app.Activity;

import app.api2.ContentApi;
import app.contract.LimitContentContract;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.LimitContentBean;

import io.galvafen.library.rx.RxActions;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class LimitContentPresenter extends BasePresenter<LimitContentContract.LimitContentView>
        implements LimitContentContract.LimitContentPresenter {
    public Subscription subscription;

    @Override
    public void requestLimitContent(int floor) {
        subscription = ContentApi.getLimitContents(floor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLimitContentLoaded)
                .doOnCompleted(LimitContentPresenter::onLoadCompleted)
                .doOnError(this::onLimitContentError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Returns early when getAliveActivity() gives null, so nothing is shown after the screen has
     * gone.
     */
    private void onLimitContentLoaded(List<LimitContentBean> beanList) {
        if (getAliveActivity() == null) {
            return;
        }

        // A null list skips the tagging loop but is still passed to the view as null.
        if (beanList != null) {
            for (LimitContentBean bean : beanList) {
                bean.setItemType(LimitContentBean.ItemType.TypeBook);
            }
        }

        view.showLimitContent(beanList, 1, 1, 1);
    }

    private void onLimitContentError(Throwable e) {
        if (getAliveActivity() == null) {
            return;
        }

        // Beyond the alive-activity check, this also requires getActivity2() to return an activity
        // that is not destroyed. The Throwable is cast to Exception for the view.
        Activity activity = this.getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        view.showLimitContentError((Exception) e);
    }

    @Override
    public void onDetach() {
        // The request is cancelled and the field cleared before super.onDetach runs.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDetach();
    }

    public static void onLoadCompleted() {

    }
}
