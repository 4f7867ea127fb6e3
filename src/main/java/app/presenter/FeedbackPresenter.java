/*
 * Runs the network work behind a feedback chat and reports each outcome to the view as a numbered
 * Handler message. Text messages go straight to a form post. Image messages are queued as
 * UploadTask objects and run one at a time: clearFeedback takes the head of the queue,
 * requestUploadToken fetches a token, UploadTokenAction starts the upload, UploadTask.call posts
 * the stored message through storeFeedback, and StoreCallback calls clearFeedback again. Chat
 * lists come from loadFeedbackChats and are deduplicated in ChatListCallback. In-flight work is
 * tracked in the calls, callbacks and tasks tables by a feature string, so one entry or all can be
 * dropped.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.elrelor.android.entity.UploadTokenEntity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.model.bean.FeedBackChatBean;
import com.elrelor.android.newFramework.model.bean.FeedBackPresneterBean;
import com.elrelor.android.newFramework.model.bean.FeedBackStoreBean;
import com.elrelor.android.newFramework.util.NetUtils;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import app.api2.UploadTokenRequests;
import app.contract.FeedbackChatContract;
import app.net.Releasable;
import app.services.ImageUploader;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.upload.QiniuUploader;
import app.upload.UploadRequest;
import app.upload.UploadResult;

/**
 * The nested callbacks, subscribers and tasks hold the presenter only through a WeakReference and
 * check it before each use, so a result that arrives after the presenter is gone is dropped.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackChatContract.View2> implements FeedbackChatContract.Presenter {
    /**
     * Replaced on each getFeedbackUploadOptions call, so resetFeedbackMedia and releaseAll only
     * cancel uploads that use the most recently built options.
     */
    public UploadCanceller uploadCanceller;
    /**
     * Image uploads keyed by feature; UploadTask.call removes its entry once the upload succeeds,
     * and releaseAll empties the table. Hashtable rejects a null key, so feature must not be null.
     */
    public final Hashtable<String, UploadTask> tasks = new Hashtable<>();
    /**
     * FIFO of uploads not yet started; clearFeedback takes one entry per call. onDetach sets it to
     * null, which is why every reader null-checks it.
     */
    public LinkedBlockingQueue<UploadTask> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * At most one token request is kept; requestUploadToken unsubscribes the previous one before
     * it starts another.
     */
    public Subscription uploadSubscription;
    /**
     * At most one upload is kept; startUpload unsubscribes the previous one before it starts
     * another.
     */
    public Subscription sendSubscription;
    /**
     * Keyed by the same feature as callbacks, so FeedbackHandler.cancelRequest can remove both
     * entries for one result.
     */
    public final Hashtable<String, Call> calls = new Hashtable<>();
    public final Hashtable<String, Releasable> callbacks = new Hashtable<>();
    public Gson gson = new Gson();
    /**
     * Created in attachView and nulled in onDetach; each callback reads it through getHandler and
     * dispatches nothing when it is null.
     */
    public FeedbackHandler handler;
    public WeakReference<FeedbackChatContract.View2> viewRef;

    @Override
    public void submitFeedbackTicket(int type, String content, String feature, String syncId, String deviceName
            , String sendDate, String newestId) {
        //store feedback ticket
        Map<String, String> params = new ArrayMap<>();
        // The form carries message_type, content, type and send_date; data_id and ticket_id are
        // added only when non-empty.
        params.put("message_type", Integer.toString(type));
        params.put("content", content);
        if (!TextUtils.isEmpty(syncId))
            params.put("data_id", syncId);
        params.put("type", deviceName);
        params.put("send_date", sendDate);
        if (!TextUtils.isEmpty(newestId))
            params.put("ticket_id", newestId);
        // localPath is empty because a text message has no local file. Both tables use feature as
        // the key, so reusing a feature replaces the earlier callback and call.
        StoreCallback callback = new StoreCallback(this, type, feature, "", sendDate);
        callbacks.put(feature, callback);
        Call call = NetUtils.getInstance().postForm("feedback/store", params, callback);
        calls.put(feature, call);
    }

    @Override
    public void submitFeedbackReply(int type, String imageWidth, String imageHeight, String imagePath, String feature
            , String syncId, String deviceName, String sendDate, String newestId) {
        // Only queues the upload; nothing is sent until clearFeedback polls the queue. The feature
        // becomes the task key that UploadTask.call uses to find its entry in tasks.
        UploadTask task = new UploadTask(this, type, imageWidth, imageHeight, imagePath, syncId, deviceName, sendDate, newestId);
        UploadTask.bindKey(task, feature);
        task.setFilePath(imagePath);
        tasks.put(feature, task);
        pendingTasks.add(task);
    }

    @Override
    public synchronized void loadFeedbackChats(int sort, int stType, List<ChatDataBean> chatDatas, String newestId, String syncId
            , String type) {
        // The timestamp and identity hash give each list load its own key, e.g.
        // "get-prsenter-1000@42", so overlapping loads do not overwrite each other's entries.
        String feature = "get-prsenter-" + System.currentTimeMillis() + "@" + this.hashCode();
        ChatListCallback callback = new ChatListCallback(this, feature, stType, chatDatas);
        callbacks.put(feature, callback);
        // sort is sent as since_id and stType as sort. For example, sort 0, stType 1 and newestId
        // "t9" give "feedback/list?since_id=0&sort=1&ticket_id=t9". Values are appended as given.
        String url = "feedback/list" + "?since_id=" + sort + "&sort=" + stType;
        if (!TextUtils.isEmpty(newestId)) {
            url += "&ticket_id=" + newestId;
        }
        if (!TextUtils.isEmpty(syncId)) {
            url += "&data_id=" + syncId;
        }
        if (!TextUtils.isEmpty(type)) {
            url += "&type=" + type;
        }
        Call call = NetUtils.getInstance().getRequest(url, callback);
        calls.put(feature, call);
    }

    @Override
    public void submitFeedbackDetail(int type, String imageWidth, String imageHeight, String imagePath, String feature
            , String syncId, String deviceName, String sendDate, String newestId) {
        // Same queuing as submitFeedbackReply: the task waits in pendingTasks until clearFeedback
        // starts it.
        UploadTask task = new UploadTask(this, type, imageWidth, imageHeight, imagePath, syncId, deviceName, sendDate, newestId);
        UploadTask.bindKey(task, feature);
        task.setFilePath(imagePath);
        tasks.put(feature, task);
        pendingTasks.add(task);
    }

    @Override
    public UploadOptions getFeedbackUploadOptions() {
        // A new canceller per call means a cancel on earlier options does not stop uploads that
        // use these options.
        uploadCanceller = new UploadCanceller();
        uploadCanceller.reset();
        // Progress reports go to logProgress, and the upload polls uploadCanceller to learn
        // whether it should stop.
        return new UploadOptions(null,
                null,
                false,
                (key, percent) -> logProgress(key, percent),
                uploadCanceller);
    }

    public static void logProgress(String key, double percent) {
        // Logs only while the uploader's debug flag is on, so progress costs nothing otherwise.
        if (QiniuUploader.getInstance().isDebug())
            Log.d(QiniuUploader.class.getSimpleName(), String.format(Locale.getDefault()
                    , "key: %s , upload progress: %s", key, percent));
    }

    @Override
    public void resetFeedbackMedia() {
        // Only sets the flag that a running upload polls; queued tasks and subscriptions are left
        // as they are.
        if (uploadCanceller != null)
            uploadCanceller.cancel();
    }

    @Override
    public void clearFeedback() {
        // Takes only the head of the queue. The rest wait until a StoreCallback or an error
        // subscriber calls this again after the current item finishes.
        if (pendingTasks != null && !pendingTasks.isEmpty()) {
            UploadTask task = pendingTasks.poll();
            // The file path was set from imagePath by the submit methods.
            requestUploadToken(task.getFilePath(), task);
        }
    }

    public void cancelPending() {
        if (pendingTasks != null && !pendingTasks.isEmpty()) {
            // Each task's presenter reference is cleared before the queue is emptied; their
            // entries in tasks stay until releaseAll.
            for (UploadTask task : pendingTasks) {
                task.release();
            }
            pendingTasks.clear();
        }
    }

    public final void requestUploadToken(String filePath, UploadTask task) {
        // Unsubscribing stops the earlier token request from emitting, so its UploadTokenAction
        // never runs.
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed())
            uploadSubscription.unsubscribe();
        // The token is fetched on the io scheduler. The doOnNext action starts the upload on that
        // thread, and a failure reaches UploadTokenSubscriber.onError.
        uploadSubscription = UploadTokenRequests.getUploadToken().subscribeOn(Schedulers.
                io()).doOnNext(new UploadTokenAction(this, task, filePath)).subscribe(new
                UploadTokenSubscriber(this, task));
    }

    public void startUpload(UploadRequest request, UploadTask task) {
        if (sendSubscription != null && !sendSubscription.isUnsubscribed())
            sendSubscription.unsubscribe();
        // The task itself is the doOnNext action, so a successful upload runs UploadTask.call with
        // the result. Errors go to UploadResultSubscriber.onError.
        sendSubscription = QiniuUploader.getInstance().upload(request).subscribeOn(Schedulers.io())
                .doOnNext(task).subscribe(new UploadResultSubscriber(this, task));
    }

    public final void releaseAll() {
        //cancel upload if doing
        if (uploadCanceller != null)
            uploadCanceller.cancel();
        //clear pending tasks if has
        if (pendingTasks != null && !pendingTasks.isEmpty()) {
            try {
                pendingTasks.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //unsubscribe upload token request if doing
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
        //unsubscribe qiniu upload request if doing
        if (sendSubscription != null && !sendSubscription.isUnsubscribed()) {
            sendSubscription.unsubscribe();
        }
        //release pending upload tasks
        synchronized (tasks) {
            for (Map.Entry<String, UploadTask> entry : tasks.entrySet()) {
                String key = entry.getKey();
                UploadTask task = tasks.get(key);
                if (task != null)
                    task.release();
            }
            tasks.clear();
        }
        //cancel any net request if doing
        for (Map.Entry<String, Call> entry : calls.entrySet()) {
            String key = entry.getKey();
            Call call = calls.get(key);
            // Calls already cancelled, for example by cancelRequest, are skipped before the table
            // is cleared.
            if (call != null && !call.isCanceled())
                call.cancel();
        }
        calls.clear();
        //destroy any callback
        for (Map.Entry<String, Releasable> entry : callbacks.entrySet()) {
            String key = entry.getKey();
            Releasable callback = callbacks.get(key);
            // destroy drops the callback's presenter reference, so a response that arrives later
            // returns at its reference check.
            if (callback != null)
                callback.destroy();
        }
        callbacks.clear();
    }

    public final void storeFeedback(int type, String imageWidth, String imageHeight, String content, String feature,
                               String localPath, String syncId, String deviceName, String sendDate, String newestId) {
        // content here is the key of the uploaded file, which UploadTask.call takes from
        // UploadResult. Image sizes travel as strings.
        Map<String, String> params = new ArrayMap<>();
        params.put("message_type", Integer.toString(type));
        params.put("image_width", imageWidth);
        params.put("image_height", imageHeight);
        params.put("content", content);
        if (!TextUtils.isEmpty(syncId))
            params.put("data_id", syncId);
        params.put("type", deviceName);
        params.put("send_date", sendDate);
        if (!TextUtils.isEmpty(newestId))
            params.put("ticket_id", newestId);
        // localPath and sendDate are held by the callback and copied onto the returned
        // FeedBackStoreBean, so the view can match the server record to its local message.
        StoreCallback callback = new StoreCallback(this, type, feature, localPath, sendDate);
        callbacks.put(feature, callback);
        Call call = NetUtils.getInstance().postForm("feedback/store", params, callback);
        calls.put(feature, call);
    }

    @Override
    public int countUnsentChats(List<ChatDataBean> chatDatas, String newestId,FeedBackStoreBean feedBackStoreBean) {
        return 0;
    }

    @Override
    public void attachView(FeedbackChatContract.View2 view) {
        super.attachView(view);
        // The handler holds the view weakly as well, and is bound to the looper of the thread that
        // calls attachView. Messages posted from network threads are therefore handled on that
        // thread.
        viewRef = new WeakReference<>(view);
        handler = new FeedbackHandler(this, viewRef.get());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Requests are stopped first. Then messages already queued are removed and the handler's
        // references are cleared, so a message that is still delivered finds no view and returns.
        releaseAll();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.release();
        }
        uploadCanceller = null;
        // From here on pendingTasks is null, so clearFeedback, cancelPending and UploadTask.call
        // must null-check it.
        pendingTasks = null;
        uploadSubscription = null;
        sendSubscription = null;
        handler = null;
        if (viewRef != null)
            viewRef.clear();
        viewRef = null;
    }

    /**
     * Only failures are handled here. Success is handled by the UploadTask that runs in doOnNext
     * before this subscriber.
     */
    public class UploadResultSubscriber extends Subscriber<UploadResult> {
        public WeakReference<FeedbackPresenter> presenterRef;
        public UploadTask task;

        public UploadResultSubscriber(FeedbackPresenter presenter, UploadTask task) {
            presenterRef = new WeakReference<>(presenter);
            this.task = task;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (presenterRef == null || presenterRef.get() == null) return;
            if (task == null) return;
            FeedbackPresenter presenter = presenterRef.get();
            FeedbackHandler handler = presenter.getHandler();
            if (handler != null) {
                FeedBackPresneterBean bean = new FeedBackPresneterBean();
                bean.setFeature(task.getKey());
                // The exception carries no detail; the view identifies the failed message only by
                // the feature.
                bean.setException(new Exception());
                // Code 4 is sent for every task type, unlike StoreCallback, which picks 4 or 5 by
                // type.
                presenter.dispatchResult(4, bean, handler);
            }
            // Moves on to the next queued upload, so one failure does not leave the rest of the
            // queue waiting.
            presenter.clearFeedback();
        }

        @Override
        public void onNext(UploadResult result) {

        }
    }

    /**
     * Runs on the io thread inside doOnNext, turning a fetched token into an upload request for
     * its task.
     */
    public class UploadTokenAction implements Action1<UploadTokenEntity> {
        public WeakReference<FeedbackPresenter> presenterRef;
        public UploadTask task;
        public String filePath;

        public UploadTokenAction(FeedbackPresenter presenter, UploadTask task, String filePath) {
            presenterRef = new WeakReference<>(presenter);
            this.task = task;
            this.filePath = filePath;
        }

        @Override
        public void call(UploadTokenEntity uploadTokenEntity) {
            if (presenterRef == null || presenterRef.get() == null) return;
            if (task != null) {
                // Type 2 passes the path through ImageUploader.createInnerImageFile; any other
                // type uploads the file at the path as is.
                File file = task.getType() == 2 ? ImageUploader.createInnerImageFile(filePath) : new File(filePath);
                UploadRequest uploadRequest =
                        ImageUploader.buildUploadTask(
                                uploadTokenEntity.getToken(), file);
                // The domain from the token response is set before the upload starts.
                ImageUploader.setUploadDomain(uploadTokenEntity.getDomain());
                FeedbackPresenter.this.startUpload(uploadRequest, task);
            }
        }
    }

    public class UploadTokenSubscriber extends Subscriber<UploadTokenEntity> {
        public WeakReference<FeedbackPresenter> presenterRef;
        public UploadTask task;

        public UploadTokenSubscriber(FeedbackPresenter presenter, UploadTask task) {
            presenterRef = new WeakReference<>(presenter);
            this.task = task;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Same handling as an upload failure: report code 4 with the task's key, then start
            // the next queued upload.
            if (presenterRef == null || presenterRef.get() == null) return;
            if (task == null) return;
            FeedbackPresenter presenter = presenterRef.get();
            FeedbackHandler handler = presenter.getHandler();
            if (handler != null) {
                FeedBackPresneterBean bean = new FeedBackPresneterBean();
                bean.setFeature(task.getKey());
                bean.setException(new Exception());
                presenter.dispatchResult(4, bean, handler);
            }
            presenter.clearFeedback();
        }

        @Override
        public void onNext(UploadTokenEntity uploadTokenEntity) {

        }
    }

    /**
     * cancelled is volatile because cancel runs on the caller's thread while upload threads poll
     * isCancelled.
     */
    public static class UploadCanceller implements UpCancellationSignal {
        public volatile boolean cancelled;

        public void cancel() {
            this.cancelled = true;
        }

        public void reset() {
            this.cancelled = false;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    public final void dispatchResult(int what, FeedBackPresneterBean obj, Handler handler) {
        // Message.obtain reuses a pooled message, and sendMessage queues it on the handler's
        // looper, so view updates leave the network thread. Callers pass only a non-null handler.
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * Loads one page of chats and removes any that the caller already shows, then reports code 3
     * on success, 7 on a 401 and 6 on any other failure.
     */
    public static class ChatListCallback implements okhttp3.Callback, Releasable {
        public WeakReference<FeedbackPresenter> presenterRef;
        public String feature;
        public int sort;
        /**
         * Ids of chats already shown, keyed by id. Duplicate ids in the input collapse to one
         * entry.
         */
        public HashMap<String, ChatDataBean> store;
        /**
         * Id of the last bean in the input list; it stays null when the list is null or empty.
         */
        public String newestId;

        public ChatListCallback(FeedbackPresenter presenter, String feature, int sort, List<ChatDataBean> chatDatas) {
            presenterRef = new WeakReference<>(presenter);
            this.feature = feature;
            this.sort = sort;
            store = new LinkedHashMap<>();
            if (chatDatas != null && chatDatas.size() > 0) {
                for (int i = 0, size = chatDatas.size(); i < size; i++) {
                    ChatDataBean bean = chatDatas.get(i);
                    store.put(bean.getId(), bean);
                    if (i == (size - 1)) {
                        newestId = bean.getId();
                    }
                }
            }
        }

        @Override
        public void destroy() {
            if (presenterRef != null && presenterRef.get() != null)
                presenterRef.clear();
            presenterRef = null;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            if (presenterRef == null || presenterRef.get() == null) return;
            FeedbackPresenter presenter = presenterRef.get();
            FeedbackHandler handler = presenter.getHandler();
            if (handler == null) return;
            FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
            feedBackPresneterBean.setFeature(feature);
            feedBackPresneterBean.setException(e);
            // Code 6 is the list-failure message, which the view receives through
            // showFeedbackSendError.
            presenter.dispatchResult(6, feedBackPresneterBean, handler);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            String resultString = null;
            if (response.body() != null) {
                // The body is read before the presenter check; OkHttp's string() reads the whole
                // body and closes it.
                resultString = response.body().string();
            }
            if (presenterRef == null || presenterRef.get() == null) return;
            FeedbackPresenter presenter = presenterRef.get();
            try {
                JSONObject o = new JSONObject(resultString);
                // Only status "success" counts as a result. Otherwise a code of "401" triggers the
                // release path (7), and anything else is reported as 6.
                if (TextUtils.equals(o.optString("status"), "success")) {
                    FeedbackHandler handler = presenter.getHandler();
                    if (handler == null) return;
                    FeedBackChatBean feedBackChatBean = presenter.getGson().fromJson(resultString, FeedBackChatBean.class);
                    FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
                    List<ChatDataBean> chatDataBeans = feedBackChatBean.getData().getChatDatas();
                    if (chatDataBeans != null && chatDataBeans.size() > 0) {
                        // The iterator edits the returned list in place. For example, with shown
                        // ids [a, b] and server ids [b, c], b is removed and c gets sent status 1.
                        for (Iterator<ChatDataBean> iterator = chatDataBeans.iterator(); iterator.hasNext(); ) {
                            ChatDataBean data = iterator.next();
                            if (data != null) {
                                String id = data.getId();
                                if (store.containsKey(id))
                                    iterator.remove();
                                else
                                    data.setSentStatus(1);
                            }
                        }
                    }
                    // The id set is needed only for this filtering pass.
                    store.clear();
                    // With sort 1 the newest id is taken from the last remaining chat. In the
                    // example above it is c; if that chat has an empty id, or nothing remains, the
                    // input's last id b is kept.
                    if (sort == 1 && chatDataBeans != null && chatDataBeans.size() > 0) {
                        ChatDataBean searchResult = chatDataBeans.get(chatDataBeans.size() - 1);
                        if (TextUtils.isEmpty(searchResult.getId())) {
                            feedBackPresneterBean.setNewestId(newestId);
                        } else {
                            feedBackPresneterBean.setNewestId(searchResult.getId());
                        }
                    } else {
                        feedBackPresneterBean.setNewestId(newestId);
                    }
                    feedBackPresneterBean.setFeature(feature);
                    feedBackPresneterBean.setFeedBackChatBean(feedBackChatBean);
                    feedBackPresneterBean.setSort(sort);
                    presenter.dispatchResult(3, feedBackPresneterBean, handler);
                } else if (TextUtils.equals(o.optString("code"), "401")) {
                    FeedbackHandler handler = presenter.getHandler();
                    if (handler == null) return;
                    presenter.dispatchResult(7, new FeedBackPresneterBean(), handler);
                } else {
                    FeedbackHandler handler = presenter.getHandler();
                    if (handler == null) return;
                    FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
                    feedBackPresneterBean.setFeature(feature);
                    feedBackPresneterBean.setException(new Exception());
                    presenter.dispatchResult(6, feedBackPresneterBean, handler);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                FeedbackHandler handler = presenter.getHandler();
                if (handler == null) return;
                FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
                feedBackPresneterBean.setFeature(feature);
                feedBackPresneterBean.setException(e);
                presenter.dispatchResult(6, feedBackPresneterBean, handler);
            }
        }
    }

    /**
     * Receives the result of a feedback/store post and reports it by message type. Every parsed
     * outcome also starts the next queued upload.
     */
    public static class StoreCallback implements okhttp3.Callback, Releasable {
        public WeakReference<FeedbackPresenter> presenterRef;
        public int type;
        public String feature;
        public String localPath;
        public String sentDate;

        public StoreCallback(FeedbackPresenter presenter, int type, String feature, String localPath, String sentDate) {
            presenterRef = new WeakReference<>(presenter);
            this.type = type;
            this.feature = feature;
            this.localPath = localPath;
            this.sentDate = sentDate;
        }

        @Override
        public void destroy() {
            if (presenterRef != null && presenterRef.get() != null)
                presenterRef.clear();
            presenterRef = null;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            if (presenterRef == null || presenterRef.get() == null) return;
            FeedbackPresenter presenter = presenterRef.get();
            FeedbackHandler handler = presenter.getHandler();
            if (handler == null) return;
            FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
            feedBackPresneterBean.setFeature(feature);
            feedBackPresneterBean.setException(e);
            // This bean carries the feature, so cancelRequest clears the callback and call, and
            // the view can match the failed message.
            presenter.dispatchResult(toResultType(type, true, 0), feedBackPresneterBean, handler);
            // Even a failed store starts the next queued upload.
            presenter.clearFeedback();
        }

        /**
         * Success maps type 1 to 1 and types 2 or 3 to 2; failure maps them to 4 and 5. Any other
         * type gives 0, which the handler's switch has no case for, so the message reaches no view
         * method.
         */
        public final int toResultType(int type, boolean error, int sort) {
            if (!error) {
                if (type == 1) {
                    return 1;
                } else if (type == 2 || type == 3) {
                    return 2;
                }
            } else {
                if (type == 1) {
                    return 4;
                } else if (type == 2 || type == 3) {
                    return 5;
                }
            }
            return 0;
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            String resultString = null;
            if (response.body() != null) {
                resultString = response.body().string();
            }
            // Returns before clearFeedback when the presenter is gone, so the queue stops
            // advancing once the presenter is collected.
            if (presenterRef == null || presenterRef.get() == null) return;
            FeedbackPresenter presenter = presenterRef.get();
            try {
                JSONObject o = new JSONObject(resultString);
                if (TextUtils.equals(o.optString("status"), "success")) {
                    // optString returns the data object as JSON text, which Gson then maps to
                    // FeedBackStoreBean.
                    String result = o.optString("data");
                    FeedbackHandler handler = presenter.getHandler();
                    if (handler == null) return;
                    FeedBackStoreBean feedBackStoreBean = presenter.getGson().fromJson(result, FeedBackStoreBean.class);
                    FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
                    feedBackPresneterBean.setFeature(feature);
                    // The server bean is given the local path, date and feature that this callback
                    // kept from the request.
                    feedBackStoreBean.setLocalPath(localPath);
                    feedBackStoreBean.setSentDate(sentDate);
                    feedBackStoreBean.setFeature(feature);
                    feedBackPresneterBean.setFeedBackStoreBean(feedBackStoreBean);
                    presenter.dispatchResult(toResultType(type, false, 0), feedBackPresneterBean, handler);
                } else if (TextUtils.equals(o.optString("code"), "401")) {
                    FeedbackHandler handler = presenter.getHandler();
                    if (handler == null) return;
                    presenter.dispatchResult(7, new FeedBackPresneterBean(), handler);
                } else {
                    FeedbackHandler handler = presenter.getHandler();
                    if (handler == null) return;
                    FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
                    feedBackPresneterBean.setFeature(feature);
                    Exception exception = new Exception();
                    feedBackPresneterBean.setException(exception);
                    presenter.dispatchResult(toResultType(type, true, 0), feedBackPresneterBean, handler);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                FeedbackHandler handler = presenter.getHandler();
                if (handler == null) return;
                FeedBackPresneterBean feedBackPresneterBean = new FeedBackPresneterBean();
                feedBackPresneterBean.setFeature(feature);
                feedBackPresneterBean.setException(e);
                presenter.dispatchResult(toResultType(type, true, 0), feedBackPresneterBean, handler);
            }
            // Reached after every dispatch. The early returns for a missing handler skip it, so
            // nothing new starts after onDetach.
            presenter.clearFeedback();
        }
    }

    /**
     * Delivers results on its looper thread and turns each message code into one view call, after
     * first freeing that request's table entries.
     */
    public static class FeedbackHandler extends Handler {
        public WeakReference<FeedbackPresenter> presenterRef;
        public WeakReference<FeedbackChatContract.View2> viewRef;

        public FeedbackHandler(FeedbackPresenter presenter, FeedbackChatContract.View2 view) {
            presenterRef = new WeakReference<>(presenter);
            viewRef = new WeakReference<>(view);
        }

        public void release() {
            if (presenterRef != null)
                presenterRef.clear();
            if (viewRef != null)
                viewRef.clear();
            presenterRef = null;
            viewRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenterRef == null || presenterRef.get() == null) return;
            // The view is held only weakly, so a collected view drops the message.
            if (viewRef == null || viewRef.get() == null) return;
            FeedbackChatContract.View2 view = viewRef.get();
            Activity act = null;
            // The view is cast to Activity when it is a BaseActivity, or resolved with getActivity
            // when it is a Fragment. Any other view type leaves act null, so the message is
            // dropped.
            if (view instanceof BaseActivity) {
                act = (Activity) view;
            } else if (view instanceof Fragment) {
                act = ((Fragment) view).getActivity();
            }
            if (act == null || act.isDestroyed()) return;
            int type = msg.what;
            FeedBackPresneterBean feedBackPresneterBean = (FeedBackPresneterBean) msg.obj;
            // 1-2: stored, 3: list loaded, 4-5: store or upload failed, 6: list failed, 7: unauthorized
            switch (type) {
                case 1:
                case 2:
                    // cancelRequest frees the entries stored under this feature. A store result
                    // uses the caller's feature; a list result uses the key generated in
                    // loadFeedbackChats.
                    cancelRequest(feedBackPresneterBean.getFeature());
                    view.showFeedbackStore(feedBackPresneterBean.getFeedBackStoreBean());
                    break;
                case 3:
                    FeedBackChatBean feedBackChatBean = feedBackPresneterBean.getFeedBackChatBean();
                    cancelRequest(feedBackPresneterBean.getFeature());
                    view.showFeedbackChat(feedBackChatBean, feedBackPresneterBean.getSort(), feedBackPresneterBean.getNewestId());
                    break;
                case 4:
                case 5:
                    cancelRequest(feedBackPresneterBean.getFeature());
                    view.showFeedbackError(feedBackPresneterBean.getException(), feedBackPresneterBean.getFeature());
                    break;
                case 6:
                    cancelRequest(feedBackPresneterBean.getFeature());
                    view.showFeedbackSendError(feedBackPresneterBean.getException(), feedBackPresneterBean.getFeature());
                    break;
                case 7:
                    // Code 7 comes from a 401 response: queued messages are removed, all work is
                    // released, and the view is told to clear.
                    FeedbackPresenter presenter = presenterRef.get();
                    if (presenter == null) return;
                    Handler localHandler = presenter.getHandler();
                    if (localHandler != null)
                        localHandler.removeCallbacksAndMessages(null);
                    presenter.releaseAll();
                    view.showFeedbackCleared();
                    break;
            }
        }

        public void cancelRequest(String feature) {
            // Exceptions inside the lookup are printed and swallowed, so one missing entry does
            // not stop message handling.
            FeedbackPresenter presenter = presenterRef.get();
            try {
                Hashtable<String, Releasable> callbacks = presenter.getCallbacks();
                if (callbacks != null) {
                    // remove both finds the entry and frees its slot, so repeated results for one
                    // feature destroy the callback only once.
                    Releasable callback = callbacks.remove(feature);
                    if (callback != null)
                        callback.destroy();
                }
                Hashtable<String, Call> calls = presenter.getCalls();
                if (calls != null) {
                    Call call = calls.remove(feature);
                    if (call != null && !call.isCanceled())
                        call.cancel();
                }
            } catch (Exception throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Holds everything storeFeedback needs for one image message, and runs as the doOnNext action
     * that receives the upload result.
     */
    public static class UploadTask implements Action1<UploadResult> {
        public int type;
        public String localPath;
        public WeakReference<FeedbackPresenter> presenterRef;
        public String key;
        public String filePath;
        public String imageWidth;
        public String imageHeight;
        public String syncId;
        public String deviceName;
        public String sendDate;
        public String newestId;

        public UploadTask(FeedbackPresenter presenter, int type, String imageWidth, String imageHeight, String localPath
                , String syncId, String deviceName, String datetime, String newestId) {
            this.type = type;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.localPath = localPath;
            this.syncId = syncId;
            this.deviceName = deviceName;
            this.sendDate = datetime;
            this.newestId = newestId;
            presenterRef = new WeakReference<>(presenter);
        }

        /**
         * The key must match the feature used for tasks, because call looks itself up by it.
         */
        public static void bindKey(UploadTask task, String key) {
            task.setKey(key);
        }

        public void release() {
            // Only the presenter reference is cleared; the message fields stay readable.
            if (presenterRef != null && presenterRef.get() != null)
                presenterRef.clear();
            presenterRef = null;
        }

        @Override
        public void call(UploadResult result) {
            if (presenterRef == null || presenterRef.get() == null) return;
            FeedbackPresenter presenter;
            UploadTask task;
            // view is the base presenter's view. Unless it is an Activity, the task is removed
            // from both queues and released without storing anything.
            if (!((presenter = presenterRef.get()).view instanceof Activity)) {
                Hashtable<String, UploadTask> tasks;
                if ((task = (tasks = presenter.getTasks()).remove(key)) != null) {
                    if (presenter.pendingTasks != null)
                        presenter.pendingTasks.remove(task);
                    task.release();
                }
                return;
            }
            // A destroyed Activity is handled the same way, so no store request is sent for a
            // screen that is gone.
            if (((Activity) presenter.view).isDestroyed()) {
                Hashtable<String, UploadTask> tasks;
                if ((task = (tasks = presenter.getTasks()).remove(key)) != null) {
                    if (presenter.pendingTasks != null)
                        presenter.pendingTasks.remove(task);
                    task.release();
                }
                return;
            }
            Hashtable<String, UploadTask> tasks = presenter.getTasks();
            // A missing entry means releaseAll or an earlier pass already removed it, so the
            // upload result is dropped without storing.
            if ((task = tasks.get(key)) == null) {
                try {
                    task = tasks.remove(key);
                    if (presenter.pendingTasks != null)
                        presenter.pendingTasks.remove(task);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // The uploaded file's key is sent as the store request's content.
            String localKey = result.getKey();
            if ((task = tasks.remove(key)) != null) {
                task.release();
            }
            // The message fields passed on are this task's own; the earlier release only cleared
            // the removed entry's presenter reference.
            presenter.storeFeedback(type, imageWidth, imageHeight, localKey, key, localPath, syncId,
                    deviceName, sendDate, newestId);
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getType() {
            return type;
        }

        public String getKey() {
            return key;
        }

        public final void setKey(String key) {
            this.key = key;
        }
    }

    public final Hashtable<String, Releasable> getCallbacks() {
        return callbacks;
    }

    public Gson getGson() {
        // Recreated on demand, so callbacks get a Gson even if the field was set to null.
        if (this.gson == null)
            this.gson = new Gson();
        return gson;
    }

    public FeedbackHandler getHandler() {
        return handler;
    }

    public final Hashtable<String, Call> getCalls() {
        return calls;
    }

    public LinkedBlockingQueue<UploadTask> getPendingTasks() {
        return pendingTasks;
    }

    public final Hashtable<String, UploadTask> getTasks() {
        return tasks;
    }
}
