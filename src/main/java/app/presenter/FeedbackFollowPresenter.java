/*
 * Loads a page of feedback follow-up items, maps each item's module type string to a list item
 * type, and shows the page on the main thread. markItemTypes runs through map on the IO thread and
 * returns the same page it received after setting types in place. One subscription field tracks
 * the newest request: loadFeedbackFollow cancels the previous one, and onDetach cancels the
 * current one.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.FeedBackFollowItem;

import app.api2.MemberRepository;
import app.contract.FeedbackFollowContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class FeedbackFollowPresenter extends BasePresenter<FeedbackFollowContract.View2> implements FeedbackFollowContract.Presenter {
    public Subscription subscription;

    /**
     * Accepts null: a null page is returned as null and later dropped by filterNotNull. Null items
     * and unknown module types keep whatever item type they already had. Example: items with
     * module types "ticket", "split_line" and "history_ticket" become current, divide and history,
     * in that order.
     */
    public static PageDTO markItemTypes(PageDTO page) {
        if (page != null) {
            List<FeedBackFollowItem> items = page.getData();
            if (items != null && !items.isEmpty()) {
                for (FeedBackFollowItem item : items) {
                    if (item != null) {
                        // TextUtils.equals accepts null, so an item with no module type matches
                        // none of the branches.
                        if (TextUtils.equals("ticket", item.getModuleType())) {
                            item.setItemType(FeedBackFollowItem.ItemType.TypeCurrent);
                        } else if (TextUtils.equals("split_line", item.getModuleType())) {
                            item.setItemType(FeedBackFollowItem.ItemType.TypeDivide);
                        } else if (TextUtils.equals("history_ticket", item.getModuleType())) {
                            item.setItemType(FeedBackFollowItem.ItemType.TypeHistory);
                        }
                    }
                }
            }
        }
        return page;
    }

    @Override
    public void loadFeedbackFollow(int page) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Because map is used, the returned page, even when null, is what reaches filterNotNull
        // and then showPage.
        subscription = MemberRepository.getFeedBackFollowPage(page)
                .subscribeOn(Schedulers.io())
                .map(FeedbackFollowPresenter::markItemTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::showPage)
                .doOnCompleted(FeedbackFollowPresenter::onComplete)
                .doOnError(this::showError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    public static void onComplete() {

    }

    /**
     * Unlike showError, this also skips an activity that is finishing, so a page that arrives
     * while the screen is closing is not shown.
     */
    private void showPage(PageDTO page) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                view.showFollowItems(page.getData(), page.getCurrentPage(), page.getLastPage());
            }
        }
    }

    private void showError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showFollowError(throwable);
            }
        }
    }

    @Override
    public void onDetach() {
        // The field keeps the cancelled subscription, and the isUnsubscribed check in
        // loadFeedbackFollow then skips cancelling it again.
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
