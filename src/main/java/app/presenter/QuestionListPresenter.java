/*
 * Loads a help feed from MemberRepository and turns its question tabs into two parallel
 * structures, tabNames and tabItems, which the view and getQuestionItems read by tab position.
 * refreshQuestions and loadMoreQuestions fetch the same feed but process it differently. The first
 * shows the full question map or an error; the second shows only the top tabs. Each request's
 * subscription is stored in subscriptions2 under its start time in milliseconds and removed when
 * it completes or fails. onDetach cancels all requests still pending.
 */
package app.presenter;

import android.text.TextUtils;

import app.api2.MemberRepository;
import app.contract.QuestionContract;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.FeedHelpSelfBean;
import com.elrelor.android.newFramework.model.bean.QuestionTabBean;
import com.elrelor.android.newFramework.model.bean.QuestionTopBtnBean;
import com.elrelor.android.newFramework.model.bean.QustionItemBean;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionListPresenter extends BasePresenter<QuestionContract.View2> implements QuestionContract.Presenter {
    /**
     * Keys are the decimal string of a request's start time, so a request can find and drop its
     * own entry on completion or error. unsubscribeAll2 sets this field to null.
     */
    public Hashtable<String, Subscription> subscriptions2 = new Hashtable<String, Subscription>();

    /**
     * Keys are positions in tabNames, so skipped tabs leave no gaps: tabs [A, unnamed, C] give
     * tabNames [A, C] and keys {0, 1}.
     */
    public Hashtable<Integer, List<QustionItemBean>> tabItems = new Hashtable<>();
    public List<String> tabNames = new ArrayList<>();

    @Override
    public List<QustionItemBean> getQuestionItems(int position) {
        if (tabNames.isEmpty() || tabItems.isEmpty()) {
            return null;
        }

        int tabNamesSize = tabNames.size() - 1;
        int tabItemsSize = tabItems.size() - 1;

        if (position < 0) {
            return null;
        }

        if (tabNamesSize < position || tabItemsSize < position) {
            return null;
        }

        List<QustionItemBean> result = tabItems.get(position);

        if (result == null || result.isEmpty()) {
            return null;
        }

        QustionItemBean qustionItemBean = result.get(result.size() - 1);
        qustionItemBean.setLast(true);

        return result;
    }

    public final void unsubscribeAll2() {
        // Every pending subscription is unsubscribed before the map is cleared. The field is then
        // nulled, after which cancelSubscription does nothing because of its null check.
        if (subscriptions2 != null && subscriptions2.size() > 0) {
            Iterator<String> iterator = subscriptions2.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Subscription subscription = subscriptions2.get(key);
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }

            subscriptions2.clear();
        }
        subscriptions2 = null;
    }

    public final void cancelSubscription(String key) {
        // Removing the entry after unsubscribing keeps the map down to requests still running; an
        // unknown key is simply not found.
        if (subscriptions2 != null && subscriptions2.size() > 0) {
            Subscription subscription = subscriptions2.get(key);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscriptions2.remove(key);
        }
    }

    @Override
    public void onDetach() {
        unsubscribeAll2();
        super.onDetach();
    }

    @Override
    public void refreshQuestions() {
        // The start time is both the map key and the value the completion and error callbacks use
        // to find this entry again.
        long subscribeTime = System.currentTimeMillis();
        Subscription subscription = MemberRepository.getFeedHelpSelf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(feedHelpSelfBean -> onQuestionDataLoaded(feedHelpSelfBean))
                .doOnCompleted(() -> onLoadCompleted(subscribeTime))
                .doOnError(throwable -> onQuestionLoadError(subscribeTime, throwable))
                .subscribe(kanBiBean -> {
                }, RxActions.printThrowable(this.getClass().getSimpleName() + "--getCartList--"));

        subscriptions2.put("" + subscribeTime, subscription);
    }

    @Override
    public void loadMoreQuestions() {
        long subscribeTime = System.currentTimeMillis();
        Subscription subscription = MemberRepository.getFeedHelpSelf()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(feedHelpSelfBean -> onQuestionTabsLoaded(feedHelpSelfBean))
                .doOnCompleted(() -> onRefreshCompleted(subscribeTime))
                .doOnError(throwable -> onRefreshError(subscribeTime, throwable))
                .subscribe(kanBiBean -> {
                }, RxActions.printThrowable(this.getClass().getSimpleName() + "--getCartList--"));

        subscriptions2.put("" + subscribeTime, subscription);
    }


    private void onLoadCompleted(final long timeMillis) {
        cancelSubscription("" + timeMillis);
    }

    private void onQuestionDataLoaded(FeedHelpSelfBean data) {
        // The payload counts as usable only when both the top buttons and the question tabs are
        // non-null and non-empty. This is computed before the alive-activity check, which drops
        // the result entirely when there is no activity.
        boolean isCompletedFlag = (data != null);
        List<QuestionTopBtnBean> topTabData = null;
        List<QuestionTabBean> questionTabs = null;

        if (isCompletedFlag) {
            topTabData = data.getTopBtn();
            questionTabs = data.getQuestionTab();
            isCompletedFlag = (topTabData != null && !topTabData.isEmpty() && questionTabs != null && !questionTabs.isEmpty());
        }

        if (getAliveActivity() == null) {
            return;
        }

        if (isCompletedFlag) {
            // Both collections are rebuilt from scratch on each load. Only tabs that have a name
            // and a non-empty list are kept.
            tabNames.clear();
            tabItems.clear();

            for (int i = 0, size = questionTabs.size(); i < size; i++) {
                QuestionTabBean questionTabBean = questionTabs.get(i);
                if (questionTabBean != null && !TextUtils.isEmpty(questionTabBean.getTabName())) {
                    List<QustionItemBean> list = questionTabBean.getList();
                    if (list != null && !list.isEmpty()) {
                        tabNames.add(questionTabBean.getTabName());
                        tabItems.put(tabNames.size() - 1, questionTabBean.getList());
                    }
                }
            }

            if (!tabItems.isEmpty()) {
                // The view receives a copy of the map, so later rebuilds of tabItems do not change
                // what it holds; the lists inside are the same objects.
                Hashtable<Integer, List<QustionItemBean>> items = new Hashtable<>(tabItems);
                view.showQuestionMap(topTabData, tabNames, items);
            } else {
                view.showError();
            }
        } else {
            view.showError();
        }
    }

    private void onQuestionTabsLoaded(FeedHelpSelfBean data) {
        // Same validity test as onQuestionDataLoaded, but here a failed test shows nothing and no
        // error is reported.
        boolean isCompletedFlag = (data != null );
        List<QuestionTopBtnBean> topTabData = null;
        List<QuestionTabBean> questionTabs = null;

        if (isCompletedFlag) {
            topTabData = data.getTopBtn();
            questionTabs = data.getQuestionTab();
            isCompletedFlag = (topTabData != null && !topTabData.isEmpty() && questionTabs != null && !questionTabs.isEmpty());
        }

        if (getAliveActivity() == null) {
            return;
        }

        if (isCompletedFlag) {
            tabNames.clear();
            tabItems.clear();

            // Unlike the refresh path, a named tab is added to tabNames even when its list is
            // null, and an empty list is still stored; a null list leaves its key absent. For tabs
            // [A, B with a null list, C], tabNames is [A, B, C] and the keys are {0, 2}.
            for (int i = 0, size = questionTabs.size(); i < size; i++) {
                QuestionTabBean questionTabBean = questionTabs.get(i);
                if (questionTabBean != null && !TextUtils.isEmpty(questionTabBean.getTabName())) {
                    tabNames.add(questionTabBean.getTabName());
                    if (questionTabBean.getList() != null) {
                        tabItems.put(tabNames.size() - 1, questionTabBean.getList());
                    }
                }
            }

            // The top tabs are shown only when at least one list was stored.
            if (!tabItems.isEmpty()) {
                view.showTopTabs(topTabData, tabNames);
            }
        }
    }

    private void onRefreshCompleted(final long timeMillis) {
        cancelSubscription("" + timeMillis);
    }

    private void onQuestionLoadError(final long timeMillis, Throwable e) {
        // Unlike onRefreshError, this also shows the error view after dropping the subscription
        // entry.
        cancelSubscription("" + timeMillis);
        view.showError();
    }

    private void onRefreshError(final long timeMillis, Throwable e) {
        cancelSubscription("" + timeMillis);
    }
}
