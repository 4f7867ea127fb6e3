/*
 * Loads a paged broadcast list and one broadcast's detail through NetUtils, keeping each returned
 * OkHttp Call in calls under a key built per request. Static callback classes hold the presenter
 * only weakly and parse the JSON on the network callback thread. They wrap the outcome, tagged
 * with the key, in a PresneterBean and post it to PresenterHandler as what 1 (list loaded), 2
 * (list failed), 3 (detail loaded) or 4 (detail failed). On its looper the handler drops the key's
 * entry from calls, checks that the view and its activity are still alive, then calls the matching
 * view method. attachView must run first because it creates the handler, and onDetach cancels the
 * tracked calls and silences the handler.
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
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.PlayListBean;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.contract.BroadcastContract;

import app.net.Releasable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取音频列表及详情
 */
public class BroadcastPresenter4 extends BasePresenter<BroadcastContract.View2> implements BroadcastContract.Presenter {
    /**
     * Outstanding requests by request key. Hashtable is synchronized, so entries added on the
     * caller's thread and removed on the handler's looper don't corrupt the table. An entry leaves
     * when its result is delivered or in cancelAllCalls.
     */
    private final Hashtable<String, Call> calls = new Hashtable<>();
    /**
     * Created anew by each attachView and null until the first attach; callbacks that find it null
     * drop their result.
     */
    private PresenterHandler handler;

    @Override
    public void loadBroadcastList(int page) {
        // The key joins the current time, the endpoint, the page and this presenter's hashCode, so
        // loads of the same page in different milliseconds get separate entries. For page 3 the
        // key ends in "in3@" followed by the hash code.
        String requestKey = "get-prsenter-"+ System.currentTimeMillis()+"forbroadcast/list"+"in"+page+"@"+hashCode();
        // The callback keeps the same key so its result message can name the entry in calls to
        // remove.
        Callback callback = new BroadcastListCallback(this,requestKey,page);
        Call call = NetUtils.getInstance().getRequest("broadcast/list?page="+page,callback);
        calls.put(requestKey,call);
    }

    @Override
    public void loadBroadcastDetail(String broadcastId) {
        // Same key scheme as the list request, with broadcastId in place of the page; the id is
        // appended to the query as given.
        String requestKey = "get-prsenter-"+ System.currentTimeMillis()+"forbroadcast/show"+"in"+broadcastId+"@"+hashCode();
        Callback callback = new BroadcastDetailCallback(this,requestKey,broadcastId);
        Call call = NetUtils.getInstance().getRequest("broadcast/show?broadcast_id="+broadcastId,callback);
        calls.put(requestKey,call);
    }

    @Override
    public void attachView(BroadcastContract.View2 view) {
        super.attachView(view);
        // viewWeak.get() simply returns view here, so the handler receives a strong reference and
        // wraps it weakly itself.
        WeakReference<BroadcastContract.View2> viewWeak = new WeakReference<>(view);
        handler = new PresenterHandler(this,viewWeak.get());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // OkHttp reports a cancelled in-flight call through onFailure, and the handler released
        // below ignores whatever that posts.
        cancelAllCalls();

        if(handler != null) {
            // release clears both weak references, so a message that still arrives returns at the
            // first check in handleMessage. removeCallbacksAndMessages then discards those already
            // queued.
            handler.release();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Handles one list request and holds the presenter weakly, so a detached presenter can be
     * collected while the request is in flight. page is kept so a response without data still
     * reports the requested page.
     */
    private static class BroadcastListCallback implements Callback,Releasable {
        private WeakReference<BroadcastPresenter4> presenterRef;
        private String requestKey;
        private int page;

        BroadcastListCallback(BroadcastPresenter4 presenter, String key, int page){
            presenterRef = new WeakReference<>(presenter);
            this.requestKey = key;
            this.page = page;
        }

        /**
         * Drops the presenter link; after that both callbacks return without posting.
         */
        @Override
        public void destroy() {
            if(presenterRef != null && presenterRef.get() != null){
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // With no presenter left there is nobody to receive the result, so the error is
            // dropped.
            if(presenterRef == null ||
                    presenterRef.get() == null){
                return;
            }
            BroadcastPresenter4 presenter = presenterRef.get();
            Handler handler = presenter.getHandler();

            // The failure carries the request key, which lets the handler remove this call from
            // calls, and the IOException, which reaches the view through showBroadcastListError.
            Message message = Message.obtain();
            message.what = 2;
            PresneterBean presneterBean = new PresneterBean();
            presneterBean.setFeature(requestKey);
            presneterBean.setException(e);
            message.obj = presneterBean;

            if(handler == null) {
                return;
            }
            handler.sendMessage(message);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // The body is read before the presenter check, so it is consumed even when the result
            // is then dropped.
            String result = null;
            if(response.body() != null)
                result = response.body().string();

            if(presenterRef == null ||
                    presenterRef.get() == null){
                return;
            }
            BroadcastPresenter4 presenter = presenterRef.get();
            Handler handler = presenter.getHandler();
            try {
                // The status is first read from a raw JSONObject; only a "success" reply is mapped
                // onto PlayListBean with Gson.
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                if(status.equals("success")){
                    PlayListBean playListBean = new Gson()
                            .fromJson(result, PlayListBean.class);

                    Message message = Message.obtain();
                    message.what = 1;
                    PresneterBean presneterBean = new PresneterBean();
                    presneterBean.setFeature(requestKey);
                    PlayListBean.ListDataBean listData = playListBean.getData();
                    // Page numbers arrive as strings and each is parsed on its own, so one bad
                    // field leaves only that value at 0. Total "57", current page "2" and last
                    // page "x" give 57, 2 and 0. A null string also makes parseInt throw
                    // NumberFormatException, which likewise yields 0.
                    String totalStr = listData != null ? listData.getTotal() : null;
                    String currentPageStr = listData != null ? listData.getCurrentPage() : null;
                    String lastPageStr = listData != null ? listData.getLastPage() : null;
                    int totalPage = 0;
                    int currentPage = 0;
                    int lastPage = 0;
                    try {
                        totalPage = Integer.parseInt(totalStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentPage = Integer.parseInt(currentPageStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        lastPage = Integer.parseInt(lastPageStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // With no data block every parse above has failed, so the requested page is
                    // reported instead. A request for page 3 yields currentPage 3, lastPage 0 and
                    // total 0.
                    if(playListBean.getData() == null){
                        currentPage = page;
                        lastPage = 0;
                        totalPage = 0;
                    }
                    presneterBean.setTotalPage(totalPage);
                    presneterBean.setCurrentPage(currentPage);
                    presneterBean.setLastPage(lastPage);
                    presneterBean.setObject1(playListBean);
                    message.obj = presneterBean;
                    // A null handler means no view was ever attached, and the prepared message is
                    // then not sent.
                    if(handler == null) {
                        return;
                    }
                    handler.sendMessage(message);
                }else{
                    // A non-success status becomes a what-2 failure carrying a bare Exception with
                    // no message.
                    Message message = Message.obtain();
                    Exception e = new Exception();
                    PresneterBean presneterBean = new PresneterBean();
                    presneterBean.setFeature(requestKey);
                    presneterBean.setException(e);
                    message.what = 2;
                    message.obj = presneterBean;
                    if(handler == null) {
                        return;
                    }
                    handler.sendMessage(message);
                }
            }catch (JSONException e) {
                e.printStackTrace();

                Message message = Message.obtain();
                message.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(requestKey);
                presneterBean.setException(e);
                message.obj = presneterBean;
                if(handler == null) {
                    return;
                }
                handler.sendMessage(message);
            }catch (JsonSyntaxException e){
                e.printStackTrace();

                Message message = Message.obtain();
                message.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(requestKey);
                presneterBean.setException(e);
                message.obj = presneterBean;
                if(handler == null) {
                    return;
                }
                handler.sendMessage(message);
            }catch (IllegalStateException e){
                e.printStackTrace();

                Message message = Message.obtain();
                message.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(requestKey);
                presneterBean.setException(e);
                message.obj = presneterBean;
                if(handler == null) {
                    return;
                }
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Detail counterpart of BroadcastListCallback. It keeps broadcastId so failure messages can
     * tell the view which broadcast failed.
     */
    private static class BroadcastDetailCallback implements Callback,Releasable {
        private WeakReference<BroadcastPresenter4> presenterRef;
        private String requestKey;
        private String broadcastId;

        BroadcastDetailCallback(BroadcastPresenter4 presenter, String key, String broadcastId){
            presenterRef = new WeakReference<>(presenter);
            this.requestKey = key;
            this.broadcastId = broadcastId;
        }


        @Override
        public void destroy() {
            if(presenterRef != null && presenterRef.get() != null){
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            if(presenterRef == null ||
                    presenterRef.get() == null) {
                return;
            }

            BroadcastPresenter4 presenter = presenterRef.get();
            Handler handler = presenter.getHandler();
            Message message = Message.obtain();
            // The failure payload wraps a placeholder PlayDetailBean holding only broadcastId,
            // which the handler's what-4 branch reads back for showBroadcastDetailError.
            message.what = 4;
            PlayDetailBean detailBean = new PlayDetailBean();
            PlayDetailBean.DataBean dataBean = new PlayDetailBean.DataBean();
            dataBean.setBroadcastId(broadcastId);
            detailBean.setData(dataBean);
            PresneterBean presneterBean = new PresneterBean();
            presneterBean.setObject1(detailBean);
            presneterBean.setFeature(requestKey);
            presneterBean.setException(e);
            message.obj = presneterBean;
            if(handler == null) {
                return;
            }
            handler.sendMessage(message);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            String result = null;
            if(response.body() != null)
                result = response.body().string();

            if(presenterRef == null ||
                    presenterRef.get() == null){
                return;
            }
            BroadcastPresenter4 presenter = presenterRef.get();
            Handler handler = presenter.getHandler();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                if(status.equals("success")){
                    PlayDetailBean detailBean = new Gson()
                            .fromJson(result, PlayDetailBean.class);
                    // The derived listen fields are filled in on the callback thread before
                    // posting, so the view receives a complete bean.
                    updateListenState(detailBean);
                    Message message = Message.obtain();
                    message.what = 3;
                    PresneterBean presneterBean = new PresneterBean();
                    presneterBean.setFeature(requestKey);
                    presneterBean.setObject1(detailBean);
                    message.obj = presneterBean;
                    if(handler == null) {
                        return;
                    }
                    handler.sendMessage(message);
                }else{
                    // Unlike the other detail failures, this one attaches no placeholder bean, so
                    // the handler reports an empty broadcast id.
                    Message message = Message.obtain();
                    Exception e = new Exception();
                    PresneterBean presneterBean = new PresneterBean();
                    presneterBean.setFeature(requestKey);
                    presneterBean.setException(e);
                    message.what = 4;
                    message.obj = presneterBean;
                    if(handler == null) {
                        return;
                    }
                    handler.sendMessage(message);
                }
            }catch (JSONException | JsonSyntaxException e) {
                e.printStackTrace();

                Message message = Message.obtain();
                message.what = 4;
                PlayDetailBean detailBean = new PlayDetailBean();
                PlayDetailBean.DataBean dataBean = new PlayDetailBean.DataBean();
                dataBean.setBroadcastId(broadcastId);
                detailBean.setData(dataBean);
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setObject1(detailBean);
                presneterBean.setFeature(requestKey);
                presneterBean.setException(e);
                message.obj = presneterBean;
                if(handler == null) {
                    return;
                }
                handler.sendMessage(message);
            }
        }

        /**
         * Summarises which articles can be played. It counts those whose isListen is "1",
         * remembers the first such article's id, and copies listenArticleId to currentPartId. With
         * isListen "0", "1", "1" over articles a, b, c it sets visibleListenNum to 2 and
         * firstCanListenId to b. With no data, or an empty or missing article list, it returns
         * before setting anything.
         */
        private void updateListenState(PlayDetailBean detailBean) {
            if(detailBean == null) return;
            PlayDetailBean.DataBean dataBean = detailBean.getData();
            if(dataBean == null){
                return;
            }
            if(dataBean.getArticles() == null){
                return;
            }
            if(dataBean.getArticles().isEmpty()){
                return;
            }
            int totalTrailNum = 0;
            // "0" marks that no listenable article has been found yet, and it stays as the value
            // when there is none.
            String firstFreeId = "0";
            String currentArticleId = detailBean.getData().getListenArticleId();
            List<PlayDetailBean.DataBean.ArticlesBean> articles = dataBean.getArticles();
            for(int i=0,length = articles.size(); i < length; ++i){
                PlayDetailBean.DataBean.ArticlesBean articlesBean = articles.get(i);
                if(TextUtils.equals("1",articlesBean.getIsListen())){
                    if(TextUtils.equals("0",firstFreeId)){
                        firstFreeId = articlesBean.getArticleId();
                    }
                    ++totalTrailNum;
                }
            }

            detailBean.getData().setVisibleListenNum(totalTrailNum);
            detailBean.getData().setFirstCanListenId(firstFreeId);
            detailBean.getData().setCurrentPartId(currentArticleId);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it delivers callback results on the
     * looper of the thread that ran attachView. Both references are weak, so queued messages don't
     * keep the presenter or view alive.
     */
    private static class PresenterHandler extends android.os.Handler {
        private WeakReference<BroadcastPresenter4> presenterRef;
        private WeakReference<BroadcastContract.View2> viewRef;

        PresenterHandler(BroadcastPresenter4 p,BroadcastContract.View2 v){
            presenterRef = new WeakReference<>(p);
            viewRef = new WeakReference<>(v);
        }

        void release(){
            if(presenterRef != null){
                presenterRef.clear();
            }
            if(viewRef != null){
                viewRef.clear();
            }
            presenterRef = null;
            viewRef = null;
        }

        /**
         * Removes the finished request's entry by key, so calls holds only outstanding requests.
         * cancel is skipped when the call already reports being cancelled, and any exception is
         * printed rather than thrown.
         */
        private void cancelCall(String requestKey){
            BroadcastPresenter4 presenter = this.presenterRef.get();
            try {
                Hashtable table = presenter.getCalls();
                if(table != null){
                    Call c = (Call) table.remove(requestKey);
                    if(c != null && !c.isCanceled()){
                        c.cancel();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after release, or after the presenter or view was collected,
            // are dropped.
            if(presenterRef == null ||
                    presenterRef.get() == null ||
                    viewRef == null ||
                    viewRef.get() == null){
                return;
            }

            // A view that is a BaseActivity serves as the activity itself, and a Fragment supplies
            // its host activity. Any other view leaves activity null, so the message is dropped,
            // and a destroyed activity is skipped the same way.
            Activity activity = null;
            BroadcastContract.View2 view = viewRef.get();
            if(view instanceof BaseActivity){
                activity = (Activity) view;
            }else if(view instanceof Fragment){
                Fragment fragment = (Fragment) view;
                activity = fragment.getActivity();
            }
            if(activity == null ||
                    activity.isDestroyed()){
                return;
            };
            PresneterBean presneterBean;
            switch (msg.what){
                case 1: { // 获取列表成功
                    presneterBean = (PresneterBean) msg.obj;
                    PlayListBean playListBean = (PlayListBean) presneterBean.getObject1();
                    int currentPage = presneterBean.getCurrentPage();
                    int lastPage = presneterBean.getLastPage();
                    // Each branch removes its key before calling the view, so a finished request
                    // no longer appears in calls.
                    cancelCall(presneterBean.getFeature());
                    PlayListBean.ListDataBean listDataBean = playListBean.getData();
                    // A missing or empty list is passed on as a new empty ArrayList, never null,
                    // together with the page numbers.
                    if(listDataBean == null ||
                            listDataBean.getData() == null ||
                            listDataBean.getData().isEmpty()){
                        view.showBroadcastList(new ArrayList<>(),currentPage,lastPage);
                    }else {
                        view.showBroadcastList(playListBean.getData().getData(),currentPage,lastPage);
                    }
                }
                break;
                case 4: { // 获取详情失败
                    // The whole branch is wrapped so that a bad payload is printed instead of
                    // crashing the looper thread.
                    try {
                        presneterBean = (PresneterBean) msg.obj;
                        cancelCall(presneterBean.getFeature());

                        PlayDetailBean playDetailBean = null;
                        try {
                            playDetailBean = (PlayDetailBean)presneterBean.getObject1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Falls back to an empty id when the payload has no bean, as after a
                        // non-success status, or when the bean has no id.
                        String broadcastIdStr = "";
                        if(playDetailBean == null ||
                                playDetailBean.getData() == null ||
                                TextUtils.isEmpty(playDetailBean.getData().getBroadcastId())){
                            broadcastIdStr = "";
                        }else{
                            broadcastIdStr = playDetailBean.getData().getBroadcastId();
                        }
                        view.showBroadcastDetailError(presneterBean.getException(), broadcastIdStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }break;
                case 3: { // 获取详情成功
                    presneterBean = (PresneterBean) msg.obj;
                    PlayDetailBean detailBean = (PlayDetailBean) presneterBean.getObject1();
                    cancelCall(presneterBean.getFeature());
                    view.showBroadcastDetail(detailBean);
                }break;
                case 2: // 获取列表失败
                    presneterBean = (PresneterBean) msg.obj;
                    cancelCall(presneterBean.getFeature());
                    // For a non-success status this is a bare Exception; otherwise it is the
                    // IOException or the parse error that was caught.
                    Exception exception = presneterBean.getException();
                    view.showBroadcastListError(exception);
                    break;
            }
        }
    }

    /**
     * Looks up each entry's call again by key and cancels those not already cancelled. It then
     * empties the table, so calls made before detach are no longer tracked.
     */
    private void cancelAllCalls() {
        Iterator<Map.Entry<String,Call>> it = calls.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<String, Call> call = it.next();
            String key = call.getKey();
            Call v = calls.get(key);
            if(v != null && !v.isCanceled()){
                v.cancel();
            }
        }
        calls.clear();
    }

    /**
     * Read by the callbacks when a result arrives, so they post to whichever handler the latest
     * attachView created.
     */
    private PresenterHandler getHandler() {return handler;}

    /**
     * Lets PresenterHandler.cancelCall remove entries by key.
     */
    private Hashtable<String, Call> getCalls() {return calls;}
}
