/*
 * Drives two kinds of broadcast data: paged broadcast lists loaded through ContentApi with RxJava,
 * and the detail of one broadcast loaded through NetUtils with an OkHttp Callback. List loads are
 * stored in subscriptions8 under a random key and unsubscribed by that key when they finish.
 * Detail requests are kept in calls under a generated feature key. PlayDetailCallback parses the
 * detail reply and posts message 3 for success or 4 for failure to PlayDetailHandler, which
 * cancels the call by its feature and forwards the data only while the presenter, view and
 * activity are alive. attachView creates the handler; onDetach cancels every call and subscription
 * and releases it.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.ContentApi;

import app.contract.BroadcastSubContract;

import app.net.Releasable;

import io.galvafen.library.rx.RxActions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BroadcastPresenter2 extends BasePresenter<BroadcastSubContract.View2>
        implements BroadcastSubContract.Presenter {

    /**
     * 异步任务引用集合
     */
    public Hashtable<String, Subscription> subscriptions8 = new Hashtable<>();

    /**
     * Selects which ContentApi list call removeBroadcastSub makes; it defaults to the user's own
     * broadcasts.
     */
    public String broadcastType = TYPE_USER_BROADCAST;
    /**
     * 类型常量 某个用户的电台
     */
    public static final String TYPE_USER_BROADCAST = "user_broadcast";
    /**
     * 类型常量 某个用户购买的电台
     */
    public static final String TYPE_USER_BUY_BROADCAST = "user_buy_broadcast";

    /**
     * 设置类型
     *
     * @param type 类型，传 BroadcastPresenter2.TYPE_* 对应的 的参数
     * @see BroadcastPresenter2#TYPE_USER_BROADCAST 某个用户的电台
     * @see BroadcastPresenter2#TYPE_USER_BUY_BROADCAST 某个用户购买的电台
     */
    public void setBroadcastType(String type) {
        // A null or empty type is ignored and the previous type kept.
        if (!TextUtils.isEmpty(type)) {
            broadcastType = type;
        }
    }

    @Override
    public void attachView(BroadcastSubContract.View2 view) {
        super.attachView(view);
        // The weak reference is dereferenced at once, so the handler receives the view itself and
        // wraps it in its own weak reference; each attach replaces the handler.
        @SuppressWarnings("unchecked")
        WeakReference<BroadcastSubContract.View2> viewWeakReference = new WeakReference(view);
        handler = new PlayDetailHandler(this, viewWeakReference.get());
    }

    private void handleBroadcastPage(String key, PageDTO dto) {
        // Without a live activity the result is dropped, but the subscription is still released.
        if (getAliveActivity() == null) {
            removeSubscription3(key);
            return;
        }
        view.showBroadcastSubs(
                dto.getData(),
                dto.getCurrentPage(),
                dto.getLastPage());
        removeSubscription3(key);
    }

    private void handleBroadcastError(String key, Throwable throwable) {
        // The error is printed even when no view can show it.
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription3(key);
            return;
        }
        view.showBroadcastError(throwable);
        removeSubscription3(key);
    }

    /**
     * 取消异步任务
     *
     * @param key 任务对应的key
     */
    public final void removeSubscription3(String key) {
        // Unsubscribes the entry for key but leaves it in the table; an unknown key does nothing.
        if (subscriptions8 != null) {
            Subscription s = subscriptions8.get(key);
            if (s != null && !s.isUnsubscribed()) {
                s.unsubscribe();
            }
        }
    }

    public PlayDetailHandler handler;

    @Override
    public void removeBroadcastSub(int id) {
        // The key is a random UUID, so each call gets its own entry.
        String stringId = UUID.randomUUID().toString();
        // Only TYPE_USER_BUY_BROADCAST selects the purchased list; every other value, including
        // the default, loads the user's own list.
        Observable<? extends PageDTO> observable = null;
        if (TextUtils.equals(broadcastType, TYPE_USER_BUY_BROADCAST)) {
            //用户购买的电台列表
            observable = ContentApi.getBroadcastSubItemsAll();
        } else {
            //用户自己的电台列表
            observable = ContentApi.getBroadcastSubItems();
        }
        // Both callbacks capture stringId, so each load unsubscribes only its own entry, and both
        // run on the main thread.
        Subscription s = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> handleBroadcastPage(stringId, dto))
                .doOnError(throwable -> handleBroadcastError(stringId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());

        if (subscriptions8 != null) {
            subscriptions8.put(stringId, s);
        }
    }

    /**
     * 请求特征key与请求之间的映射
     */
    public final Hashtable<String, Call> calls = new Hashtable<>();

    public final Hashtable<String, Call> getCallMap() {
        return calls;
    }

    public final PlayDetailHandler getBroadcastHandler() {
        return handler;
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that ran attachView;
     * both references are weak, so pending messages do not keep the presenter or view reachable.
     */
    public static class PlayDetailHandler extends Handler {

        public WeakReference<BroadcastPresenter2> presenterRef;
        public WeakReference<BroadcastSubContract.View2> viewRef;

        public PlayDetailHandler(BroadcastPresenter2 presenver, BroadcastSubContract.View2 view) {
            presenterRef = new WeakReference<>(presenver);
            viewRef = new WeakReference<>(view);
        }

        /**
         * After release, handleMessage returns at its first check, so messages still queued are
         * ignored.
         */
        public void release() {
            if (presenterRef != null) {
                presenterRef.clear();
            }
            if (viewRef != null) {
                viewRef.clear();
            }
            presenterRef = null;
            viewRef = null;
        }

        /**
         * Removing the entry drops the finished request from calls, and the call is cancelled only
         * if it is not already cancelled; any exception is printed and swallowed.
         */
        public void cancelCall(String feature) {
            BroadcastPresenter2 presenter = presenterRef.get();
            try {
                Hashtable<String, Call> calls = presenter.getCallMap();
                if (calls == null) {
                    return;
                }
                Call call = calls.remove(feature);
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Delivery needs the presenter, the view and a live activity; a view that is neither a
            // BaseActivity nor a Fragment yields no activity, so its message is dropped.
            if (presenterRef == null || presenterRef.get() == null) {
                return;
            }
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            BroadcastSubContract.View2 view = viewRef.get();
            Activity activity = null;
            if (view instanceof BaseActivity) {
                activity = (Activity) view;
            } else if (view instanceof Fragment) {
                activity = ((Fragment) view).getActivity();
            }
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                // Success: obj carries the parsed detail and the feature key of its request.
                case 3://得到电台的内容信息
                    PresneterBean bean = (PresneterBean) msg.obj;
                    PlayDetailBean data = (PlayDetailBean) bean.getObject1();
                    //移除并取消对应的请求
                    cancelCall(bean.getFeature());
                    //展示电台细节信息
                    view.showBroadcastDetail(data);
                    break;
                // Failure: object1 is either a bean holding only the broadcast id, from a network
                // or parse failure, or absent, for a non-success status.
                case 4:
                    try {
                        bean = (PresneterBean) msg.obj;
                        PlayDetailBean errorData = null;
                        try {
                            errorData = (PlayDetailBean) bean.getObject1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //移除并取消对应的请求
                        cancelCall(bean.getFeature());
                        // Stays empty when the failure carried no id, for example when the reply's
                        // status was not success.
                        String broadcastId = "";
                        if (errorData != null && errorData.getData() != null
                                && !TextUtils.isEmpty(errorData.getData().getBroadcastId())) {
                            broadcastId = errorData.getData().getBroadcastId();
                        }
                        view.showBroadcastMessageError(bean.getException(), broadcastId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Example: id 42 at millisecond 1000 gives "get-prsenter-1000forbroadcast/showin42@" followed
     * by the hash code; two calls for the same id in the same millisecond share a key, and the
     * second replaces the first in calls.
     */
    @Override
    public void loadBroadcastSub(String broadcastId) {
        //生成请求的特征key
        String feature = "get-prsenter-" + System.currentTimeMillis() + "forbroadcast/showin"
                + broadcastId + "@" + this.hashCode();
        //设置网络回调
        Callback callback = new PlayDetailCallback(this, feature, broadcastId);
        //直接取得call
        Call call = NetUtils.getInstance().getRequest(
                "broadcast/show?broadcast_id=" + broadcastId, callback);
        //以特征key保存这个call
        calls.put(feature, call);
    }

    /**
     * 取消所有的网络请求
     */
    public final void cancelAllCalls() {
        // Cancels each stored call that is not already cancelled, then empties the map in one
        // step.
        Set<Map.Entry<String, Call>> entry = calls.entrySet();
        for (Map.Entry<String, Call> e : entry) {
            String key = e.getKey();
            Call call = calls.get(key);
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelAllCalls();
        if (handler != null) {
            handler.release();
            handler.removeCallbacksAndMessages(null);
        }
        //取消异步请求
        if (subscriptions8 != null && !subscriptions8.isEmpty()) {
            Set<Map.Entry<String, Subscription>> set = subscriptions8.entrySet();
            for (Map.Entry<String, Subscription> s : set) {
                Subscription subscription = subscriptions8.get(s.getKey());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            subscriptions8.clear();
        }
    }

    /**
     * Holds the presenter weakly so a pending request does not keep it reachable; feature routes
     * the result to its entry in calls, and broadcastId lets failures name the broadcast.
     */
    public static class PlayDetailCallback implements Callback, Releasable {

        public WeakReference<BroadcastPresenter2> presenterRef;

        public String feature;

        public String broadcastId;

        public PlayDetailCallback(BroadcastPresenter2 presenter, String feature, String broadcastId) {
            presenterRef = new WeakReference<>(presenter);
            this.feature = feature;
            this.broadcastId = broadcastId;
        }

        @Override
        public void destroy() {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // The body is read before the presenter check, so it is consumed even when the result
            // is then discarded.
            String result = null;
            if (response.body() != null) {
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (presenterRef == null || presenterRef.get() == null) {
                return;
            }
            Handler handler = presenterRef.get().getBroadcastHandler();
            try {
                // A missing body is parsed as "", which throws JSONException and takes the failure
                // path with the broadcast id attached.
                JSONObject json = new JSONObject(result == null ? "" : result);
                String status = json.optString("status");
                // Only a status of "success" is parsed with Gson into the full bean, and listen
                // state is added before the bean is posted.
                if (status.equals("success")) {
                    Gson gson = new Gson();
                    PlayDetailBean bean = gson.fromJson(result, PlayDetailBean.class);
                    applyListenState(bean);
                    Message msg = Message.obtain();
                    msg.what = 3;
                    PresneterBean pBean = new PresneterBean();
                    pBean.setFeature(feature);
                    pBean.setObject1(bean);
                    msg.obj = pBean;
                    // The handler is null until attachView runs; the message is then dropped.
                    if (handler == null) {
                        return;
                    }
                    handler.sendMessage(msg);
                } else {
                    Message msg = Message.obtain();
                    // A plain Exception with no bean, so the view receives an empty broadcast id.
                    Exception e = new Exception();
                    PresneterBean pBean = new PresneterBean();
                    pBean.setFeature(feature);
                    pBean.setException(e);
                    msg.what = 4;
                    msg.obj = pBean;
                    if (handler == null) {
                        return;
                    }
                    handler.sendMessage(msg);
                }
            } catch (JSONException | JsonSyntaxException e) {
                // A parse failure carries a bean holding only broadcastId, so the view can still
                // tell which broadcast failed.
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = 4;
                PlayDetailBean errorBean = new PlayDetailBean();
                PlayDetailBean.DataBean data = new PlayDetailBean.DataBean();
                data.setBroadcastId(broadcastId);
                errorBean.setData(data);
                PresneterBean pBean = new PresneterBean();
                pBean.setObject1(errorBean);
                pBean.setFeature(feature);
                pBean.setException(e);
                msg.obj = pBean;
                if (handler == null) {
                    return;
                }
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // Transport failures build the same id-only error message as a parse failure.
            if (presenterRef == null || presenterRef.get() == null) {
                return;
            }
            Handler handler = presenterRef.get().getBroadcastHandler();
            Message msg = Message.obtain();
            msg.what = 4;
            PlayDetailBean errorBean = new PlayDetailBean();
            PlayDetailBean.DataBean data = new PlayDetailBean.DataBean();
            data.setBroadcastId(broadcastId);
            errorBean.setData(data);
            PresneterBean pBean = new PresneterBean();
            pBean.setObject1(errorBean);
            pBean.setFeature(feature);
            pBean.setException(e);
            msg.obj = pBean;
            if (handler == null) {
                return;
            }
            handler.sendMessage(msg);
        }

        /**
         * 更新可试听的章节数量、第一个可试听的章节和当前收听的章节
         */
        public final void applyListenState(PlayDetailBean bean) {
            if (bean == null) {
                return;
            }
            PlayDetailBean.DataBean data = bean.getData();
            if (data == null || data.getArticles() == null || data.getArticles().isEmpty()) {
                return;
            }
            // The server's listened article id is copied into currentPartId unchanged.
            String listenArticleId = bean.getData().getListenArticleId();
            int canListenNum = 0;
            String firstCanListenId = "0";
            List<PlayDetailBean.DataBean.ArticlesBean> articles = data.getArticles();
            for (int i = 0, size = articles.size(); i < size; i++) {
                PlayDetailBean.DataBean.ArticlesBean articlesBean = articles.get(i);
                if (TextUtils.equals("1", articlesBean.getIsListen())) {
                    canListenNum++;
                    // "0" marks that no listenable article has been found yet, so only the first
                    // match is recorded.
                    if (TextUtils.equals("0", firstCanListenId)) {
                        firstCanListenId = articlesBean.getArticleId();
                    }
                }
            }
            //能够听的总课程数量
            bean.getData().setVisibleListenNum(canListenNum);
            //能够听的第一节的ID
            bean.getData().setFirstCanListenId(firstCanListenId);
            //当前收听的章节ID
            bean.getData().setCurrentPartId(listenArticleId);
        }
    }
}
