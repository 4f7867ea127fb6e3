/*
 * Loads one page of activity items in the background, sets a list type on each item, and hands the
 * page to the view on the main thread. markPaddingItems runs inside the stream before observeOn,
 * so the list is already edited on the IO thread before showList reads it. The subscription field
 * keeps only the newest request: loadActivityPage cancels any earlier one, and onDetach cancels it
 * and clears the field.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ActivityItemBean;
import com.elrelor.android.newFramework.base.BasePresenter;

import app.api2.MemberRepository;

import app.contract.ActivityListContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ActivityListPresenter extends BasePresenter<ActivityListContract.View2> implements ActivityListContract.Presenter {
    /**
     * The newest page request; null before the first load and again after onDetach.
     */
    public Subscription subscription;

    /**
     * Edits the page's own list in place and does nothing when total is zero or the list is null
     * or empty. Example: a last page with 3 items ends with 5 entries, three of type 16 followed
     * by two of type 144.
     */
    public static void markPaddingItems(PageDTO page) {
        List<ActivityItemBean> activityItemBeans = page.getData();
        if (page.getTotal() > 0 && activityItemBeans != null && !activityItemBeans.isEmpty()) {
            for (ActivityItemBean bean : activityItemBeans) {
                bean.setType(16);
            }
            // On the last page two padding items are appended
            if (page.getLastPage() == page.getCurrentPage()) {
                ActivityItemBean padding = new ActivityItemBean();
                padding.setType(144);
                activityItemBeans.add(padding);
                ActivityItemBean secondPadding = new ActivityItemBean();
                secondPadding.setType(144);
                activityItemBeans.add(secondPadding);
            }
        }
    }

    @Override
    public void loadActivityPage(int page) {
        // Cancelling first keeps an older, slower page from reaching the view after a newer one.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = MemberRepository.getActivityPage(page)
                .subscribeOn(Schedulers.io())
                .doOnNext(ActivityListPresenter::markPaddingItems)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::showList)
                .doOnCompleted(ActivityListPresenter::onComplete)
                .doOnError(this::showError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    public static void onComplete() {

    }

    /**
     * The view is called only while an alive activity exists and the current activity is not
     * destroyed, so a result that arrives after the screen is gone is dropped.
     */
    private void showList(PageDTO page) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showActivityItems(page.getData(), page.getCurrentPage(), page.getLastPage(), page.getLastPage(), page.getTotal());
            }
        }
    }

    private void showError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showActivityError((Exception) throwable);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Clearing the field means a later loadActivityPage finds no earlier request to cancel.
        subscription = null;
    }


}
