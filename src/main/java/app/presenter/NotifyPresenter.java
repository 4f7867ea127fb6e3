/*
 * Loads pages of sub-notification items and message counts in the background and hands them to the
 * view on the main thread. loadSubNotify prepares each page on the io thread, adding a footer item
 * on the last page, then shows it. updateSubNotify requests a message page and, once it emits,
 * reports the three counts it was given. Each request cancels the previous subscription of its own
 * kind, every view call is guarded by an alive, not-destroyed activity, and onDetach cancels both
 * subscriptions.
 */
package app.presenter;

import android.app.Activity;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.SubNotifyItem;

import app.api2.SettingRequests;
import app.contract.SubNotifyContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class NotifyPresenter extends BasePresenter<SubNotifyContract.View2> implements SubNotifyContract.Presenter {

    /**
     * Kept as separate subscriptions so a page load and a count update can run at the same time
     * without cancelling each other.
     */
    public Subscription pageSubscription;
    public Subscription countSubscription;

    /**
     * Runs on the io thread and changes the page in place. Example: currentPage 3 and lastPage 3
     * with 5 items marks the fifth item as the end and adds a sixth item of view type 2; page 2 of
     * 3 is left as is. A null data list becomes an empty list.
     */
    public static void prepareNotifyPage(PageDTO pageDTO) {
        List items = pageDTO.getData();
        if (items != null) {
            // An empty last page gets no footer, because there is no item to mark.
            if (pageDTO.getCurrentPage() == pageDTO.getLastPage() && !items.isEmpty()) {
                //最后一页：标记末项并追加结尾项
                ((SubNotifyItem) items.get(items.size() - 1)).setEnd(true);
                SubNotifyItem item = new SubNotifyItem();
                item.setViewType(2);
                items.add(item);
            }
        } else {
            pageDTO.setData(new ArrayList());
        }
    }

    public static void onNotifyCompleted() {
        // loading completed
    }

    private void showNotifyPage(PageDTO pageDTO) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showSubNotifyList(pageDTO.getData(), pageDTO.getCurrentPage(), pageDTO.getLastPage(), pageDTO.getTotal());
            }
        }
    }

    private void showNotifyError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showSubNotifyError((Exception) throwable);
            }
        }
    }

    /**
     * Runs only after getMessagePage emits, so the view sees the counts only once the request
     * succeeds.
     */
    private void showMessageCount(int an, int av, int it, MessageData data) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showSubNotifyCount(an, av, it);
            }
        }
    }

    private void showMessageError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showSubNotifyFailure((Exception) throwable);
            }
        }
    }

    @Override
    public void loadSubNotify(int page) {
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }
        // prepareNotifyPage sits before observeOn, so the page is changed off the main thread
        // before showNotifyPage reads it.
        pageSubscription = SettingRequests.getSubNotifies(page)
                .subscribeOn(Schedulers.io())
                .doOnNext(NotifyPresenter::prepareNotifyPage)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::showNotifyPage)
                .doOnCompleted(NotifyPresenter::onNotifyCompleted)
                .doOnError(this::showNotifyError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void updateSubNotify(int an, int av, int it) {
        if (countSubscription != null && !countSubscription.isUnsubscribed()) {
            countSubscription.unsubscribe();
        }
        // an and av choose the request; it is only passed on to the view.
        countSubscription = SettingRequests.getMessagePage(an, av)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> showMessageCount(an, av, it, data))
                .doOnError(this::showMessageError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }
        pageSubscription = null;
        if (countSubscription != null && !countSubscription.isUnsubscribed()) {
            countSubscription.unsubscribe();
        }
        countSubscription = null;
    }


}
