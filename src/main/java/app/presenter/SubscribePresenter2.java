/*
 * Drives the subscription list screen through five kinds of request: subscribed items, the update
 * feed, read progress, favorite state and a logged-out placeholder. Each starter subscribes on the
 * IO thread, observes on the main thread, and gives its handlers the key it will store, so the
 * handler can release its own entry. Success handlers turn page data into typed SubscribeBean rows
 * before calling the view, and most error handlers send an HTTP 401 to view.showSubscribeDone.
 * onDetach cancels every entry still in the table.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.SubscribeNoLoginEntity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;

import app.api2.ContentApi;

import app.contract.SubscribeListContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Several requests can run at once. Each one is stored under its own random key and removed by
 * cancelRequest once its result has been handled.
 */
public class SubscribePresenter2 extends BasePresenter<SubscribeListContract.View2> implements SubscribeListContract.Presenter {
    // Running requests, keyed per request, so each can be released when it finishes
    public Hashtable<String, Subscription> subscriptions9 = new Hashtable<>();

    /**
     * Builds a placeholder bean with the empty-state images and login set to false, and publishes
     * it on RxBus under "event_login_state_subscribe" instead of calling the view. The block locks
     * on the Action1 class object, a lock shared with any other code that synchronizes on that
     * class.
     */
    private void showNoLoginState(String id, SubscribeNoLoginEntity entity) {
        synchronized (Action1.class) {
            SubscribeBean bean = new SubscribeBean();
            bean.setEmptyImage(entity.getImage());
            bean.setEmptyBlackImage(entity.getBlackImage());
            bean.setImageScale(entity.getImageScale());
            bean.setLogin(false);
            RxBus.getDefault().send(bean, "event_login_state_subscribe");
            cancelRequest(id);
        }
    }

    /**
     * When page is null or total is 0, current stays 1, last stays 0 and the view gets an empty
     * list, never null. listType 1 becomes advance sale if isPresell is 1, otherwise single; any
     * other listType becomes an album.
     */
    private void showSubscribeList(String id, PageDTO page) {
        int current = 1;
        int last = 0;
        List<SubscribeBean> beans = null;
        if (page != null && page.getTotal() > 0) {
            beans = page.getData();
            current = page.getCurrentPage();
            last = page.getLastPage();
        }
        List<SubscribeBean> result = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            for (SubscribeBean bean : beans) {
                if (bean.getListType() == 1) {
                    if (bean.getIsPresell() == 1) {
                        bean.setItemType(SubscribeBean.Type.TypeAdvanceSale);
                    } else {
                        bean.setItemType(SubscribeBean.Type.TypeSingle);
                    }
                } else {
                    bean.setItemType(SubscribeBean.Type.TypeAlbum);
                    List<String> imgs = bean.getContentImgs();
                    if (imgs != null) {
                        // Only the first three images fill the cover slots. Example: with 4
                        // images, covers 1 to 3 come from images 0 to 2 and the fourth is ignored.
                        for (int i = 0; i < imgs.size(); i++) {
                            if (i == 0) {
                                bean.setAlbumCover1(imgs.get(i));
                            } else if (i == 1) {
                                bean.setAlbumCover2(imgs.get(i));
                            } else if (i == 2) {
                                bean.setAlbumCover3(imgs.get(i));
                            }
                        }
                    }
                }
            }
            // The beans are changed in place, and the same objects are copied into result.
            result.addAll(beans);
        }
        view.showSubscribeItems(result, current, last);
        cancelRequest(id);
    }

    /**
     * A 401 calls showSubscribeDone only when the view is set and an alive activity exists. Other
     * HTTP codes only print the stack trace. Errors that are not HTTP errors go to
     * showSubscribeError.
     */
    private void showSubscribeError(String id, Throwable throwable) {
        cancelRequest(id);
        throwable.printStackTrace();
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 401) {
                if (view != null && getAliveActivity() != null) {
                    view.showSubscribeDone();
                }
            }
        } else {
            if (getAliveActivity() != null) {
                view.showSubscribeError(throwable);
            }
        }
        cancelRequest(id);
    }

    /**
     * last is the update type of the last row already shown. A tip row carrying an item's type and
     * text is put before that item when both types are non-empty and differ. Example: last "A"
     * with items typed A, B, B gives A, tip(B), B, B, and "B" is passed to the view.
     */
    private void showUpdateList(String last, String id, PageDTO page) {
        int current = 1;
        int total = 0;
        List<SubscribeBean> beans = null;
        if (page != null) {
            // The page is used when lastPage is above 0 or it has data; otherwise the view gets
            // current 1, total 0 and an empty list.
            if (page.getLastPage() > 0 || (page.getData() != null && !page.getData().isEmpty())) {
                beans = page.getData();
                current = page.getCurrentPage();
                total = page.getLastPage();
            }
        }
        List<SubscribeBean> result = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            for (SubscribeBean bean : beans) {
                String type = bean.getUpdateType();
                // An empty last, as on a first load, means no tip row comes before the first item.
                if (!TextUtils.isEmpty(last) && !TextUtils.isEmpty(type) && !TextUtils.equals(type, last)) {
                    SubscribeBean historyTip = new SubscribeBean();
                    historyTip.setItemType(SubscribeBean.Type.TypeHisTip);
                    historyTip.setUpdateType(bean.getUpdateType());
                    historyTip.setUpdateText(bean.getUpdateText());
                    result.add(historyTip);
                }
                last = bean.getUpdateType();
                bean.setItemType(SubscribeBean.Type.TypeUpdate);
                result.add(bean);
            }
        }
        // last now holds the update type of the final item, or the value passed in when there were
        // no items.
        view.showSubscribeUpdate(result, current, total, last);
        cancelRequest(id);
    }

    /**
     * Only HttpException reaches the view: a 401 with the view set calls showSubscribeDone while
     * an alive activity exists, and other codes call showSubscribeFailure. Other errors are only
     * printed.
     */
    private void showUpdateError(String id, Throwable throwable) {
        cancelRequest(id);
        throwable.printStackTrace();
        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 401 && view != null) {
                if (getAliveActivity() != null) {
                    view.showSubscribeDone();
                }
            } else if (getAliveActivity() != null) {
                view.showSubscribeFailure(throwable);
            }
        }

        cancelRequest(id);
    }

    /**
     * refreshSubscribe passes its count argument in as count.
     */
    private void showCount(int count, String id, Object o) {
        // The count sent with the request is displayed as text; the emitted object o is not used.
        view.showSubscribeMessage(String.valueOf(count));
        cancelRequest(id);
    }

    private void showTipsError(String id, Throwable throwable) {
        // The empty state is always shown first, and a 401 additionally calls showSubscribeDone.
        view.showSubscribeEmpty();
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            if (view != null) {
                view.showSubscribeDone();
            }
        }
        cancelRequest(id);
    }

    private void showCountResult(ObservableBoolean set, int position, String id, Object o) {
        // set is the ObservableBoolean handed to setFavoriteState, and its value when the result
        // arrives decides between showing the count at position and showing the cleared state.
        if (set.get()) {
            view.showSubscribeCount(position);
        } else {
            view.showSubscribeCleared();
        }
        cancelRequest(id);
    }

    private void showCountError(String id, Throwable throwable) {
        // The cleared state is shown for any error, and a 401 additionally calls
        // showSubscribeDone.
        view.showSubscribeCleared();
        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
            if (view != null) {
                view.showSubscribeDone();
            }
        }
        cancelRequest(id);
    }

    @Override
    public void refreshSubscribe(int id, int count) {
        // Each request gets a random key, so concurrent requests keep separate entries.
        String key = UUID.randomUUID().toString();
        Subscription temp = ContentApi.updateReadProgress(id, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> this.showCount(count, key, o))
                .doOnError(throwable -> this.showTipsError(key, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        // The entry is stored only after subscribe returns, under the key the handlers already
        // captured.
        if (subscriptions9 != null) {
            subscriptions9.put(key, temp);
        }
    }

    @Override
    @Deprecated
    public void removeSubscribe(int id, int pos) {
        String key = UUID.randomUUID().toString();
        // Starts false and is passed into the request; showCountResult reads it later.
        ObservableBoolean set = new ObservableBoolean(false);
        Subscription subscription = ContentApi.setFavoriteState(id, set)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> this.showCountResult(set, pos, key, o))
                .doOnError(throwable -> this.showCountError(key, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        if (subscriptions9 != null) {
            subscriptions9.put(key, subscription);
        }
    }

    @Deprecated
    public final void loadNoLoginSubscribe(Action1<Throwable> callback) {
        // A null callback is replaced by printing the stack trace. The error path never calls
        // cancelRequest, so after a failure the entry is removed only by onDetach.
        if (callback == null) {
            callback = Throwable::printStackTrace;
        }
        String key = UUID.randomUUID().toString();
        Subscription temp = ContentApi.getSubscribeNoLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> this.showNoLoginState(key, entity))
                .doOnError(callback)
                .subscribe(Actions.empty(), RxActions.printThrowable());
        if (subscriptions9 != null) {
            subscriptions9.put(key, temp);
        }
    }

    @Override
    public void loadSubscribeList(int page, int size, String type) {
        // The type argument becomes the starting last type that showUpdateList compares against.
        loadUpdateList(page, size, type);
    }

    @Override
    public void loadSubscribePage(int type, int page, int size, int state) {
        requestSubscribeList(type, page, size, state);
    }

    public final void requestSubscribeList(int type, int page, int size, int state) {
        String key = UUID.randomUUID().toString();
        Subscription subscription = ContentApi.getSubscribePageFiltered(type, page, size, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(search -> this.showSubscribeList(key, search))
                .doOnError(throwable -> this.showSubscribeError(key, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        if (subscriptions9 != null) {
            subscriptions9.put(key, subscription);
        }
    }

    public final void loadUpdateList(int page, int size, String type) {
        String key = UUID.randomUUID().toString();
        Subscription subscription = ContentApi.getSubscribePage(page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(search -> this.showUpdateList(type, key, search))
                .doOnError(throwable -> this.showUpdateError(key, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        if (subscriptions9 != null) {
            subscriptions9.put(key, subscription);
        }
    }

    /**
     * Unsubscribes and removes the entry only while it is still active. An unknown key does
     * nothing, and so does a second call with the same key, because the entry is already gone.
     */
    public final void cancelRequest(String id) {
        if (subscriptions9 != null) {
            Subscription subscription = subscriptions9.get(id);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscriptions9.remove(id);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Active subscriptions are unsubscribed, and then every entry is cleared, including ones
        // that had already finished.
        if (subscriptions9 != null && !subscriptions9.isEmpty()) {
            for (Map.Entry<String, Subscription> item : subscriptions9.entrySet()) {
                Subscription subscription = subscriptions9.get(item.getKey());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            subscriptions9.clear();
        }
    }
}
