/*
 * Loads broadcast data for a BroadcastSubContract.View2 over two paths: a single broadcast's
 * detail through an OkHttp request, and the list of broadcast sections through an Rx stream. For
 * the detail, loadBroadcastSub stores the Call in calls under a generated key. BroadcastCallback
 * then parses the response on the network thread and posts a message with what 3 (success) or 4
 * (failure) to BroadcastHandler. The handler removes the call entry and calls the view on its own
 * Looper. For the list, removeBroadcastSub keeps its Subscription in subscriptions5, and
 * handleBroadcastList flattens the sections into rows. The callback and the handler hold the
 * presenter only weakly, and onDetach cancels calls, releases the handler and unsubscribes
 * everything.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BroadcastItem;
import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.ContentApi;

import app.net.Releasable;

import io.galvafen.library.rx.RxActions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.contract.BroadcastSubContract;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BroadcastPresenter extends BasePresenter<BroadcastSubContract.View2> implements BroadcastSubContract.Presenter {

    /**
     * Runs on the main thread from removeBroadcastSub's doOnNext, turning the server's sections
     * into one flat row list. Each section with data becomes a title row followed by its items.
     * Whether or not an activity is still alive, the subscription for featureId is unsubscribed,
     * but its entry stays in subscriptions5 until onDetach clears the map.
     */
    private void handleBroadcastList(String featureId, List<BroadcastItem> response) {
        if (getAliveActivity() != null) {
            // The map is seeded with the two known types so that user_buy_broadcast always comes
            // first and user_broadcast second. Any other type is appended in the order it first
            // appears.
            Map<String, BroadcastItem> listMap = new LinkedHashMap<>();
            listMap.put("user_buy_broadcast", null);
            listMap.put("user_broadcast", null);
            if (response != null && !response.isEmpty()) {
                for (BroadcastItem item : response) {
                    if (item != null) {
                        // A later item with the same type replaces the earlier one but keeps its
                        // slot. A null type can be stored here but is skipped by the isEmpty check
                        // below.
                        listMap.put(item.getType(), item);
                    }
                }
            }
            List<BroadcastSubItem> finalItems = new ArrayList<>();
            for (Map.Entry<String, BroadcastItem> entry : listMap.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    BroadcastItem item = entry.getValue();
                    boolean isAdd = false;
                    if (item != null) {
                        String title = item.getName();
                        String link = item.getMore();
                        List<BroadcastSubItem> content = item.getData();
                        if (content != null && !content.isEmpty()) {
                            isAdd = true;
                            BroadcastSubItem listItem = new BroadcastSubItem();
                            listItem.setTitleStr(title);
                            // The user's own section gets a title row of the create kind with no
                            // link, while every other section gets a title row carrying its more
                            // link.
                            if (TextUtils.equals("user_broadcast", key)) {
                                listItem.setItemType(BroadcastSubItem.Type.TypeTitleCreate);
                            } else {
                                listItem.setLinkUrl(link);
                                listItem.setItemType(BroadcastSubItem.Type.TypeTitleMore);
                            }
                            finalItems.add(listItem);
                            if (TextUtils.equals("user_broadcast", key)) {
                                // The user's own section shows at most three items. For example,
                                // with 5 items and a non-empty link, the rows are the title, items
                                // 0 to 2, and one "查看全部" row that links to the full list.
                                if (content.size() > 3) {
                                    finalItems.addAll(content.subList(0, 3));
                                } else {
                                    finalItems.addAll(content);
                                }
                            } else {
                                finalItems.addAll(content);
                            }
                            if (TextUtils.equals("user_broadcast", key) && !TextUtils.isEmpty(link) && content.size() > 3) {
                                BroadcastSubItem more = new BroadcastSubItem();
                                more.setTitleStr("查看全部 >>>");
                                more.setLinkUrl(link);
                                more.setItemType(BroadcastSubItem.Type.TypeMore);
                                finalItems.add(more);
                            }
                        }
                    }
                    // When the user's section is missing or has no items, a create row is put at
                    // index 0, above every other section.
                    if (TextUtils.equals("user_broadcast", key) && !isAdd) {
                        BroadcastSubItem create = new BroadcastSubItem();
                        create.setItemType(BroadcastSubItem.Type.TypeCreate);
                        finalItems.add(0, create);
                    }
                }
            }
            if (finalItems.isEmpty()) {
                BroadcastSubItem create = new BroadcastSubItem();
                create.setItemType(BroadcastSubItem.Type.TypeCreate);
                finalItems.add(0, create);
            }
            // The two zeros are passed as given; the whole list is delivered in one call.
            view.showBroadcastSubs(finalItems, 0, 0);
            unsubscribeTask(featureId);
        } else {
            unsubscribeTask(featureId);
        }
    }

    /**
     * Prints the error and, if an activity is alive, passes it to the view; the subscription is
     * unsubscribed either way.
     */
    private void handleBroadcastError(String featureId, @NonNull Throwable t) {
        t.printStackTrace();
        if (getAliveActivity() != null) {
            view.showBroadcastError(t);
            unsubscribeTask(featureId);
        } else {
            unsubscribeTask(featureId);
        }
    }

    /**
     * Rx subscriptions from removeBroadcastSub, keyed by their featureId; onDetach unsubscribes
     * and clears all of them.
     */
    public Hashtable<String, Subscription> subscriptions5 = new Hashtable<>();
    /**
     * Incremented before each use, so the first list request gets 1; it keeps feature ids distinct
     * within one presenter.
     */
    private int broadcastSubSeq;
    /**
     * In-flight detail requests keyed by the feature string from loadBroadcastSub. An entry is
     * removed by cancelCall once its result is handled, or by cancelAllCalls.
     */
    public final Hashtable<String, Call> calls = new Hashtable<>();
    public BroadcastPresenter.BroadcastHandler handler;

    /**
     * Builds a new handler on each attach. Handler's no-argument constructor binds it to the
     * calling thread's Looper, so messages from network threads are handled there. The handler
     * keeps its own weak references to the presenter and the view.
     */
    @Override
    public void attachView(@NonNull BroadcastSubContract.View2 view) {
        super.attachView(view);
        WeakReference<BroadcastSubContract.View2> weakReference = new WeakReference<>(view);
        handler = new BroadcastPresenter.BroadcastHandler(this, weakReference.get());
    }

    /**
     * Moves detail results from OkHttp's callback thread onto the Looper it was created on, then
     * hands them to the view.
     */
    public static class BroadcastHandler extends Handler {
        public WeakReference<BroadcastPresenter> presenterRef;
        public WeakReference<BroadcastSubContract.View2> viewRef;

        public BroadcastHandler(BroadcastPresenter presenter, BroadcastSubContract.View2 view) {
            presenterRef = new WeakReference<>(presenter);
            viewRef = new WeakReference<>(view);
        }

        /**
         * Drops both references so that any message still queued returns early in handleMessage.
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
         * Removes the finished request's entry from the presenter's calls map by its feature key,
         * and cancels that call if it is not already canceled. Exceptions are printed, not thrown.
         */
        public void cancelCall(String param) {
            BroadcastPresenter presenter = presenterRef.get();
            try {
                Hashtable<String, Call> calls = callMapOf(presenter);
                if (calls != null) {
                    Call call = calls.remove(param);
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Messages are dropped when the presenter or view has been collected or released, or
            // when the view's activity is gone or destroyed. A view that is neither a BaseActivity
            // nor a Fragment yields no activity and is dropped as well.
            if (presenterRef == null || presenterRef.get() == null) {
                return;
            }
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            BroadcastSubContract.View2 view = viewRef.get();
            Activity activity = null;
            if (view instanceof BaseActivity) {
                activity = (BaseActivity) view;
            } else if (view instanceof Fragment) {
                activity = ((Fragment) view).getActivity();
            }
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 3: // 正常返回数据
                {
                    PresneterBean bean = (PresneterBean) msg.obj;
                    PlayDetailBean detailBean = (PlayDetailBean) bean.getObject1();
                    cancelCall(bean.getFeature());
                    view.showBroadcastDetail(detailBean);
                }
                break;
                // The broadcast id is recovered from the placeholder detail that onFailure and the
                // parse-error path attach. The non-success status path attaches no detail, so bid
                // stays empty there.
                case 4: // 请求失败或者未正常返回
                    try {
                        PresneterBean bean = (PresneterBean) msg.obj;
                        PlayDetailBean detailBean = null;
                        String bid = "";
                        try {
                            detailBean = (PlayDetailBean) bean.getObject1();
                        } catch (Exception x) {
                            x.printStackTrace();
                        }
                        cancelCall(bean.getFeature());
                        if (detailBean != null && detailBean.getData() != null && !TextUtils.isEmpty(detailBean.getData().getBroadcastId())) {
                            bid = detailBean.getData().getBroadcastId();
                        }
                        view.showBroadcastMessageError(bean.getException(), bid);
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                    break;
            }
        }
    }

    public final Hashtable<String, Call> getCallMap() {
        return calls;
    }

    public final BroadcastHandler getHandler() {
        return handler;
    }

    /**
     * Static accessors used by the nested classes to reach a presenter obtained from a weak
     * reference.
     */
    public static Hashtable<String, Call> callMapOf(BroadcastPresenter presenter) {
        return presenter.getCallMap();
    }

    public static BroadcastHandler handlerOf(BroadcastPresenter presenter) {
        return presenter.getHandler();
    }

    /**
     * One instance per detail request. It carries the feature key used to find its Call, and the
     * broadcast id to report on failure.
     */
    public static class BroadcastCallback implements okhttp3.Callback, Releasable {
        public WeakReference<BroadcastPresenter> presenterRef;
        public String featureId;
        public String broadcastId;

        public BroadcastCallback(BroadcastPresenter presenter, String featureId, String broadcastId) {
            this.presenterRef = new WeakReference<>(presenter);
            this.featureId = featureId;
            this.broadcastId = broadcastId;
        }

        /**
         * Derives listen info from the article list. It counts articles whose isListen is "1" and
         * records the first such article id, which stays "0" when none match. For example,
         * isListen values "0","1","1" on articles a,b,c give a count of 2 and a first id of b. The
         * current part id is copied from listenArticleId.
         */
        public final void fillListenInfo(PlayDetailBean detailBean) {
            if (detailBean != null) {
                PlayDetailBean.DataBean data = detailBean.getData();
                if (data != null && data.getArticles() != null && !data.getArticles().isEmpty()) {
                    String oid = "0";
                    int count = 0;
                    String listenId = detailBean.getData().getListenArticleId();
                    List<PlayDetailBean.DataBean.ArticlesBean> jsonArray = data.getArticles();
                    for (int i = 0, size = jsonArray.size(); i < size; ++i) {
                        PlayDetailBean.DataBean.ArticlesBean item = jsonArray.get(i);
                        if (TextUtils.equals("1", item.getIsListen())) {
                            if (TextUtils.equals("0", oid)) {
                                oid = item.getArticleId();
                            }
                            count += 1;
                        }
                    }
                    detailBean.getData().setVisibleListenNum(count);
                    detailBean.getData().setFirstCanListenId(oid);
                    detailBean.getData().setCurrentPartId(listenId);
                }
            }
        }

        /**
         * Releasable hook; after this, both network callbacks see no presenter and post nothing.
         */
        @Override
        public void destroy() {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }

        /**
         * Builds a placeholder detail holding only the broadcast id, so the handler can report
         * which broadcast failed.
         */
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException x) {
            if (presenterRef != null && presenterRef.get() != null) {
                BroadcastPresenter.BroadcastHandler handler = handlerOf(presenterRef.get());
                Message msg = Message.obtain();
                msg.what = 4;
                PlayDetailBean detailBean = new PlayDetailBean();
                PlayDetailBean.DataBean dataBean = new PlayDetailBean.DataBean();
                dataBean.setBroadcastId(broadcastId);
                detailBean.setData(dataBean);
                PresneterBean bean = new PresneterBean();
                bean.setObject1(detailBean);
                bean.setFeature(featureId);
                bean.setException(x);
                msg.obj = bean;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // The body is read before the presenter check, so it is consumed even when the
            // presenter is gone.
            String value = null;
            if (response.body() != null) {
                value = response.body().string();
            }
            if (presenterRef != null && presenterRef.get() != null) {
                BroadcastPresenter.BroadcastHandler handler = handlerOf(presenterRef.get());
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String status = jsonObject.optString("status");
                    // Only a status of "success" is parsed into PlayDetailBean. Any other status
                    // posts a failure carrying a bare Exception and no detail.
                    if (status.equals("success")) {
                        PlayDetailBean detailBean = new Gson().fromJson(value, PlayDetailBean.class);
                        fillListenInfo(detailBean);
                        Message msg = Message.obtain();
                        msg.what = 3;
                        PresneterBean bean = new PresneterBean();
                        bean.setFeature(featureId);
                        bean.setObject1(detailBean);
                        msg.obj = bean;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    } else {
                        Message msg = Message.obtain();
                        Exception x = new Exception();
                        PresneterBean bean = new PresneterBean();
                        bean.setFeature(featureId);
                        bean.setException(x);
                        msg.what = 4;
                        msg.obj = bean;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 4;
                    PlayDetailBean detailBean = new PlayDetailBean();
                    PlayDetailBean.DataBean dataBean = new PlayDetailBean.DataBean();
                    dataBean.setBroadcastId(broadcastId);
                    detailBean.setData(dataBean);
                    PresneterBean bean = new PresneterBean();
                    bean.setObject1(detailBean);
                    bean.setFeature(featureId);
                    bean.setException(e);
                    msg.obj = bean;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Cancels every pending detail request that is not already canceled, then empties the map so
     * later lookups find nothing.
     */
    public final void cancelAllCalls() {
        Iterator it = calls.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            Call call = calls.get(key);
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    /**
     * Unsubscribes without removing the entry; a tag that is unknown or already unsubscribed is
     * ignored.
     */
    public final void unsubscribeTask(String tag) {
        if (subscriptions5 != null) {
            Subscription subscription = subscriptions5.get(tag);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void loadBroadcastSub(String broadcastId) {
        // The key combines wall-clock milliseconds, the broadcast id and this presenter's hash.
        // For example, a time of 1000, an id of 42 and a hash of 7 give
        // "get-prsenter-1000forbroadcast/showin42@7".
        String feature = "get-prsenter-" + System.currentTimeMillis() + "forbroadcast/showin" + broadcastId + "@" + hashCode();
        BroadcastCallback callback = new BroadcastCallback(this, feature, broadcastId);
        // The request is queued with the callback, and its Call is kept so that onDetach or the
        // handler can cancel it.
        Call call = NetUtils.getInstance().getRequest("broadcast/show?broadcast_id=" + broadcastId, callback);
        calls.put(feature, call);
    }

    /**
     * Pending calls are canceled first, so no new results are posted. The handler is then released
     * and its queue emptied, so already-posted messages never reach the view. Finally every list
     * subscription is unsubscribed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        cancelAllCalls();
        if (handler != null) {
            handler.release();
            handler.removeCallbacksAndMessages(null);
        }
        if (subscriptions5 != null && !subscriptions5.isEmpty()) {
            for (Map.Entry<String, Subscription> entry : subscriptions5.entrySet()) {
                Subscription subscription = subscriptions5.get(entry.getKey());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            subscriptions5.clear();
        }
    }

    @Override
    public void removeBroadcastSub(int position) {
        // Thread CPU time in milliseconds plus a per-presenter sequence number, so each request
        // gets its own key in the map.
        String featureId = SystemClock.currentThreadTimeMillis() + "-" + (++broadcastSubSeq);
        // Loaded on the io scheduler and handled on the main thread. Errors go to
        // handleBroadcastError, and RxActions.printThrowable keeps them from reaching the default
        // error handler.
        Subscription subscription = ContentApi.getBroadcastItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> handleBroadcastList(featureId, bean))
                .doOnError(throwable -> handleBroadcastError(featureId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        if (subscriptions5 != null) {
            subscriptions5.put(featureId, subscription);
        }
    }
}
