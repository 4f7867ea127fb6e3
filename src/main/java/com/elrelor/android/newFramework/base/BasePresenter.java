/*
 * Presenter base holding the attached view plus two sets of work. detachView clears the view and
 * disposes the RxJava 2 disposables. onDetach unsubscribes the RxJava 1 subscriptions, which are
 * keyed by string. It also offers lookups for the hosting activity and unique millisecond request
 * times.
 */
package com.elrelor.android.newFramework.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.elrelor.android.newFramework.base.MvpContract.LoadingView;
import com.elrelor.android.newFramework.base.MvpContract.Presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Hashtable;
import java.util.Map;

import rx.Subscription;

public class BasePresenter<T extends LoadingView> implements Presenter<T> {
    public T view;
    public CompositeDisposable disposables;

    public Hashtable<String, Subscription> subscriptions = new Hashtable<>();

    private long lastRequestTime;

    /**
     * Start time in milliseconds, moved past the previous one when two requests start in the same
     * millisecond, so each request keeps its own key.
     */
    protected synchronized long nextRequestTime() {
        long now = System.currentTimeMillis();
        // Example: the last value was 1000; a call at now 1000 returns 1001, while a call at now
        // 1005 returns 1005. Values keep rising even if the clock steps back.
        lastRequestTime = now > lastRequestTime ? now : lastRequestTime + 1;
        return lastRequestTime;
    }


    /**
     * 添加订阅
     *
     * @param disposable
     */
    public void addDisposable(Disposable disposable) {
        // The composite is created on first use. After disposeAll it stays disposed, and
        // CompositeDisposable then disposes anything added to it at once.
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }


    /**
     * 添加订阅
     *
     * @param key
     * @param subscription
     */
    public void addSubscription(String key, Subscription subscription) {
        // Hashtable.put replaces any entry under the same key; the replaced subscription is not
        // unsubscribed here.
        if (this.subscriptions != null)
            this.subscriptions.put(key, subscription);
    }

    /**
     * 停止订阅
     */
    public final void unsubscribeAll() {
        // Live subscriptions are unsubscribed one by one, then the map is cleared, so the same
        // keys can be reused.
        if (this.subscriptions != null && !this.subscriptions.isEmpty()) {
            for (Map.Entry<String, Subscription> entry : this.subscriptions
                    .entrySet()) {
                Subscription subscription = this.subscriptions.get(entry
                        .getKey());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            this.subscriptions.clear();
        }
    }

    public Activity getActivity2() {
        if (view instanceof Activity) {
            return ((Activity) view);
        } else if (view instanceof Fragment) {
            // Fragment.getActivity returns null while the fragment is not attached to an activity.
            return ((Fragment) view).getActivity();
        } else {
            return null;
        }
    }


    public Activity getAliveActivity() {
        Activity activity = getActivity2();
        // Returns null for a finishing or destroyed activity, so callers get an activity only
        // while it can still show UI.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        return null;
    }


    /**
     * 停止订阅
     */
    public void removeSubscription(String tag) {
        Subscription subscription;
        if (subscriptions != null) {
            subscription = subscriptions.get(tag);
            // The entry is removed only when a live subscription was unsubscribed.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscriptions.remove(tag);
            }
        }
    }


    public void disposeAll() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void detachView() {
        // Clearing the view before disposing means results delivered afterwards find view null.
        view = null;
        disposeAll();
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        unsubscribeAll();
    }
}
