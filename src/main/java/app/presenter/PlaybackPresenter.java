package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.exception.FormatException;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.ContentApi;
import app.api2.MemberRepository;

import app.contract.PlaybackContract;

import io.galvafen.library.rx.RxActions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.net.Releasable;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 播放节目presenter
 */
public class PlaybackPresenter extends BasePresenter<PlaybackContract.View2> implements PlaybackContract.Presenter {
    public PresenterHandler handler;
    /**
     * Hashtable synchronizes each operation, because entries are added by loadBroadcastShow and
     * removed from the handler.
     */
    public final Hashtable<String, Call> calls = new Hashtable<>();
    /**
     * Null until the first successful broadcast load fills it through fillShareParams.
     */
    public ShareParams shareParams;
    /**
     * An empty value means no share_uid parameter is sent.
     */
    public String shareUid = "";

    private void onMessageSuccess(String rid, String target, Object entity) {
        // With no live activity the view is left untouched, but the subscription is still removed.
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onRemarkUpdated(target);
        removeSubscription(rid);
    }

    private void onMessageError(String rid, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onRemarkUpdateError(throwable);
        removeSubscription(rid);
    }

    private void onFavoriteSuccess(String rid, String articleId, UserCollectionEntity entity) {
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onFavoriteSuccess(articleId, true);
        removeSubscription(rid);
    }

    private void onFavoriteError(String rid, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onFavoriteError(throwable);
        removeSubscription(rid);
    }

    private void onDataMessage(String rid, MessageData entity) {
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        // The view never receives null: a null entity or an empty message is passed on as "".
        String data = entity != null && !TextUtils.isEmpty(entity.getMessage())
                ? entity.getMessage()
                : "";
        view.onPlayDetailMessage(data);
        removeSubscription(rid);
    }

    private void onDataError(String rid, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onPlayDetailError(throwable);
        removeSubscription(rid);
    }

    private void onStateSuccess(String rid, String target, MessageData entity) {
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onMessageByPairLoaded(target, false);
        removeSubscription(rid);
    }

    private void onStateError(String rid, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onMessageByPairError(throwable);
        removeSubscription(rid);
    }

    private void onVoidSuccess(String rid, Object entity) {
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onBindAccountSuccess();
        removeSubscription(rid);
    }

    private void onVoidError(String rid, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(rid);
            return;
        }
        view.onBindAccountError(throwable);
        removeSubscription(rid);
    }

    @Override
    public void loadBroadcastShow(String broadcastId, boolean editing) {
        // The key joins the current time, the broadcast id and this presenter's hash code, so each
        // request gets its own entry in calls. With time 1000 and id 42 it reads
        // "get-prsenter-1000forbroadcast/showin42@" plus the hash. The callback carries the same
        // key back so the handler can remove that call.
        String feature = "get-prsenter-" + System.currentTimeMillis() + "forbroadcast/showin" + broadcastId + '@' + hashCode();
        ResponseCallback callback = new ResponseCallback(this, feature, editing);
        String params = "broadcast/show?broadcast_id=" + broadcastId;
        // share_uid is appended only when shareUid is non-empty.
        params = !TextUtils.isEmpty(shareUid) ? params + "&share_uid=" + shareUid : params;
        Call call = NetUtils.getInstance().getRequest(params, callback);
        // The call is stored under its key so that cancelAllCalls can cancel it on detach. The
        // handler removes it once the result is delivered.
        calls.put(feature, call);
    }

    @Override
    public void loadPlayDetail(String broadcastId) {
        // rid keys the subscription so that the result handlers can remove it when they finish.
        String rid = UUID.randomUUID().toString();

        addSubscription(rid,
                ContentApi.getMessageByKey(String.valueOf(broadcastId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(messageData -> onDataMessage(rid, messageData))
                        .doOnError(throwable -> onDataError(rid, throwable))
                        .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    @Override
    public void loadMessageByPair(String target, String standpoint) {
        String rid = UUID.randomUUID().toString();

        addSubscription(rid,
                MemberRepository.fetchMessageByPair(target, standpoint)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(messageData -> onStateSuccess(rid, target, messageData))
                        .doOnError(throwable -> onStateError(rid, throwable))
                        .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    @Override
    public void updateRemark(String remark, String articleId) {
        String rid = UUID.randomUUID().toString();

        addSubscription(rid,
                ContentApi.updateRemark(remark, articleId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(entity -> onMessageSuccess(rid, articleId, entity))
                        .doOnError(throwable -> onMessageError(rid, throwable))
                        .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    @Override
    public void addFavorite(String itemId, String itemType) {
        String rid = UUID.randomUUID().toString();

        addSubscription(rid,
                MemberRepository.favoriteItem(new FavoriteParams(itemId, itemType))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(collectionEntity -> onFavoriteSuccess(rid, itemId, collectionEntity))
                        .doOnError(throwable -> onFavoriteError(rid, throwable))
                        .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    @Override
    public void bindAccount(String broadcastId, String videoId) {
        String rid = UUID.randomUUID().toString();

        addSubscription(rid,
                ContentApi.bindAccount(broadcastId, videoId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(o -> onVoidSuccess(rid, o))
                        .doOnError(throwable -> onVoidError(rid, throwable))
                        .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    /**
     * An existing shareParams is reused and its fields are overwritten. Nothing happens when the
     * bean or its data is null.
     */
    public void fillShareParams(PlayDetailBean playDetailBean) {
        if (playDetailBean != null && playDetailBean.getData() != null) {
            if (shareParams == null) {
                shareParams = new ShareParams();
            }

            PlayDetailBean.DataBean data = playDetailBean.getData();
            String shareImage = data.getShareImage();
            shareParams.setShareImg(shareImage)
                    .setPosterImageUrl(shareImage)
                    .setShareUrl(data.getShareUrl())
                    .setMiniProgramPath(data.getMiniProgramPath())
                    .setTitle(data.getBroadcastTitle())
                    .setSubject(data.getDesc())
                    .setTotalSet(data.getTotalSet())
                    .setMiniProgramImages(data.getImages())
                    .setContentId(data.getBroadcastId())
                    .setShareRecord("broadcast", data.getBroadcastId())
                    .setMediaTypeEn("audio")
                    .setMiniProgramCardType("broadcast");
            String shareFreeCount = data.getShareFreeCount();
            // An empty free count is treated as "0". showGive is true for any other value, so "3"
            // gives true.
            if (TextUtils.isEmpty(shareFreeCount)) {
                shareFreeCount = "0";
            }
            shareParams.setShareFreeCount(shareFreeCount)
                    .setShowGive(!TextUtils.equals("0", shareFreeCount));
        }
    }

    /**
     * Only the first article with a matching id is checked. The result is false for a null or
     * empty list or when no id matches.
     */
    @Override
    public boolean isArticleListened(List<PlayDetailBean.DataBean.ArticlesBean> articles, String articleId) {
        if (articles != null && !articles.isEmpty()) {
            for (PlayDetailBean.DataBean.ArticlesBean articlesBean : articles) {
                if (articlesBean != null && TextUtils.equals(articleId, articlesBean.getArticleId())) {
                    return TextUtils.equals("1", articlesBean.getIsListen());
                }
            }
        }
        return false;
    }

    /**
     * 设置选中状态
     */
    @Override
    public void setAllSelected(List<PlayDetailBean.DataBean.ArticlesBean> articles, boolean selected) {
        // Null entries are skipped, and a null or empty list is left as it is.
        if (articles == null || articles.size() == 0) {
            return;
        }

        for (PlayDetailBean.DataBean.ArticlesBean articlesBean : articles) {
            if (articlesBean != null) {
                articlesBean.setSelected(selected);
            }
        }
    }

    /**
     * 收集已选择的作品
     */
    @Override
    public void collectSelectedIds(List<PlayDetailBean.DataBean.ArticlesBean> articles, LinkedHashSet<String> selectedIds) {
        // On an early return the set is left unchanged and the view is not notified. Otherwise the
        // set is cleared first, so it holds only the current selection in list order, with
        // duplicate ids kept once.
        if (articles == null || selectedIds == null || articles.size() == 0) {
            return;
        }

        selectedIds.clear();
        for (PlayDetailBean.DataBean.ArticlesBean articlesBean : articles) {
            if (articlesBean != null) {
                String articleId = articlesBean.getArticleId();
                boolean selected = articlesBean.isSelected();
                if (!TextUtils.isEmpty(articleId) && selected) {
                    selectedIds.add(articleId);
                }
            }
        }
        view.onSelectedIdsCollected(articles, selectedIds);
    }

    /**
     * Null articles and empty ids are skipped and the trailing comma is removed. Ids "a", "" and
     * "b" give "a,b". The result is "" when no id is left.
     */
    @Override
    public String joinArticleIds(List<PlayDetailBean.DataBean.ArticlesBean> articles) {
        String articleIds = "";
        if (articles == null || articles.size() == 0) {
            return articleIds;
        }

        StringBuilder idsBuilder = new StringBuilder();
        for (PlayDetailBean.DataBean.ArticlesBean articlesBean : articles) {
            if (articlesBean != null && !TextUtils.isEmpty(articlesBean.getArticleId())) {
                String articleId = articlesBean.getArticleId();
                idsBuilder.append(articleId).append(",");
            }
        }
        int end = idsBuilder.length();
        if (end > 0) {
            idsBuilder.delete(end - 1, end);
        }
        articleIds = idsBuilder.toString();
        if (TextUtils.isEmpty(articleIds) || articleIds.length() == 1 && articleIds.endsWith(",")) {
            articleIds = "";
        }
        return articleIds;
    }

    /**
     * Ids follow the set's insertion order. Empty ids are skipped, and {"x","y"} gives "x,y".
     */
    @Override
    public String joinIds(LinkedHashSet<String> selectedIds) {
        String articleIds = "";
        if (selectedIds == null || selectedIds.size() == 0) {
            return articleIds;
        }

        StringBuilder idsBuilder = new StringBuilder();
        for (String id : selectedIds) {
            if (!TextUtils.isEmpty(id)) {
                idsBuilder.append(id).append(",");
            }
        }
        int start = idsBuilder.length();
        if (start > 0) {
            idsBuilder.delete(start - 1, start);
        }
        articleIds = idsBuilder.toString();
        if (TextUtils.isEmpty(articleIds) || articleIds.length() == 1 && articleIds.endsWith(",")) {
            articleIds = "";
        }
        return articleIds;
    }

    /**
     * 从列表中移除 articleIds（逗号分隔）里的作品
     */
    @Override
    public void removeArticles(List<PlayDetailBean.DataBean.ArticlesBean> articles, String articleIds) {
        if (articles == null || articles.isEmpty() || TextUtils.isEmpty(articleIds)) {
            return;
        }
        if (articleIds.length() == 1 && articleIds.endsWith(",")) {
            return;
        }

        // A single trailing comma is dropped, so "1,2," becomes "1,2". split already discards
        // trailing empty parts.
        if (articleIds.endsWith(",")) {
            articleIds = articleIds.substring(0, articleIds.length() - 1);
            if (TextUtils.isEmpty(articleIds) || articleIds.length() == 1 && articleIds.endsWith(",")) {
                return;
            }
        }

        String[] ids = articleIds.split(",");
        if (ids.length == 0) return;

        List<String> idList = new ArrayList<>(Arrays.asList(ids));
        // 使用Map方式
        LinkedHashMap<String, PlayDetailBean.DataBean.ArticlesBean> articlesMap = new LinkedHashMap<>();
        // Null articles are dropped. When two articles share an id, the later one replaces the
        // earlier but keeps the earlier position.
        for (PlayDetailBean.DataBean.ArticlesBean articlesBean : articles) {
            if (articlesBean != null) {
                String articleId = articlesBean.getArticleId();
                if (!TextUtils.isEmpty(articleId)) {
                    articlesMap.put(articleId, articlesBean);
                } else {
                    articlesMap.put("\u0000" + articlesMap.size(), articlesBean);
                }
            }
        }
        if (!idList.isEmpty() && !articlesMap.isEmpty()) {
            for (String id : idList) {
                articlesMap.remove(id);
            }
        }
        if (!articlesMap.isEmpty()) {
            // The caller's list is rebuilt in place and keeps the original order of the remaining
            // ids.
            articles.clear();
            for (Map.Entry<String, PlayDetailBean.DataBean.ArticlesBean> map : articlesMap.entrySet()) {
                articles.add(map.getValue());
            }
            articlesMap.clear();
        } else {
            articles.clear();
        }
    }

    /**
     * Every non-null article loses its selection and takes the given editing flag.
     */
    @Override
    public void exitEditMode(List<PlayDetailBean.DataBean.ArticlesBean> articles, boolean editing) {
        if (articles == null || articles.isEmpty()) {
            return;
        }

        for (PlayDetailBean.DataBean.ArticlesBean articlesBean : articles) {
            if (articlesBean != null) {
                articlesBean.setSelected(false);
                articlesBean.setEditing(editing);
            }
        }
    }

    public final void cancelAllCalls() {
        for (Map.Entry<String, Call> map : calls.entrySet()) {
            String feature = map.getKey();
            Call call = calls.get(feature);
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    @Override
    public void onDetach() {
        // Pending calls are cancelled before the handler is released. After release both weak
        // references are null, so handleMessage returns early for any message still in flight.
        // Queued messages are then dropped.
        super.onDetach();
        cancelAllCalls();
        if (handler != null) {
            handler.release();
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * These static accessors let the nested static classes reach the handler and calls through a
     * presenter reference.
     */
    public static Hashtable<String, Call> getCallsOf(PlaybackPresenter presenter) {
        return presenter.getCalls();
    }

    public static PresenterHandler getHandlerOf(PlaybackPresenter presenter) {
        return presenter.getHandler();
    }

    public final PresenterHandler getHandler() {
        return handler;
    }

    public final Hashtable<String, Call> getCalls() {
        return calls;
    }

    @Override
    public ShareParams getShareParams() {
        return shareParams;
    }

    @Override
    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    @Override
    public void attachView(PlaybackContract.View2 view) {
        super.attachView(view);
        WeakReference<PlaybackContract.View2> viewReference = new WeakReference<>(view);
        handler = new PresenterHandler(this, viewReference.get());
    }

    /**
     * The handler holds only weak references, so a queued message does not keep the presenter or
     * the view alive. The no-argument Handler constructor binds to the Looper of the constructing
     * thread, so attachView must run on a thread that has one.
     */
    public static class PresenterHandler extends Handler {
        public WeakReference<PlaybackPresenter> presenterReference;
        public WeakReference<PlaybackContract.View2> viewReference;

        public PresenterHandler(PlaybackPresenter presenter, PlaybackContract.View2 view) {
            presenterReference = new WeakReference<>(presenter);
            viewReference = new WeakReference<>(view);
        }

        public void release() {
            if (presenterReference != null) {
                presenterReference.clear();
            }
            if (viewReference != null) {
                viewReference.clear();
            }
            presenterReference = null;
            viewReference = null;
        }

        public void cancelCall(String feature) {
            // The entry is removed even when the call has already completed, which keeps calls
            // from growing. If the presenter has been collected, the resulting exception is caught
            // and printed.
            PlaybackPresenter presenter = presenterReference.get();
            Hashtable<String, Call> calls = null;
            try {
                calls = presenter.getCalls();
                if (calls != null) {
                    Call call = calls.remove(feature);
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // Messages are ignored once release has run or either referent has been collected.
            if (presenterReference == null || presenterReference.get() == null
                    || viewReference == null || viewReference.get() == null) {
                return;
            }
            PlaybackContract.View2 viewBase = viewReference.get();

            // Only a BaseActivity view or a Fragment's host activity is used. Any other view type
            // leaves activity null and the message is dropped, as it is when the activity is
            // destroyed.
            Activity activity = null;
            if (viewBase instanceof BaseActivity) {
                activity = (Activity) viewBase;
            }
            if (viewBase instanceof Fragment) {
                activity = (((Fragment) viewBase).getActivity());
            }
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // what 1 carries a PlayDetailBean in object1 and what 2 carries an exception. Both
            // carry the feature key, so the finished call is removed from calls before the view is
            // told.
            switch (msg.what) {
                case 1:
                    PresneterBean presneterBean = (PresneterBean) msg.obj;
                    PlayDetailBean detailBean = (PlayDetailBean) presneterBean.getObject1();
                    cancelCall(presneterBean.getFeature());
                    PlaybackPresenter presenter = presenterReference.get();
                    if (presenter != null) {
                        presenter.fillShareParams(detailBean);
                    }
                    viewBase.onBroadcastShowLoaded(detailBean);
                    break;

                case 2:
                    presneterBean = (PresneterBean) msg.obj;
                    cancelCall(presneterBean.getFeature());
                    viewBase.onBroadcastShowError(presneterBean.getException());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 获取播听信息返回后处理
     */
    public static class ResponseCallback implements okhttp3.Callback, Releasable {
        public boolean editing;
        public WeakReference<PlaybackPresenter> presenterReference;
        public String feature;

        public ResponseCallback(PlaybackPresenter presenter, String feature, boolean editing) {
            this.presenterReference = new WeakReference<>(presenter);
            this.feature = feature;
            this.editing = editing;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            if (presenterReference == null || presenterReference.get() == null) {
                return;
            }
            Handler handler = getHandlerOf(presenterReference.get());
            Message msg = Message.obtain();
            msg.what = 2;
            PresneterBean presneterBean = new PresneterBean();
            presneterBean.setFeature(feature);
            presneterBean.setException(e);
            msg.obj = presneterBean;
            if (handler == null) {
                return;
            }
            handler.sendMessage(msg);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            ResponseBody responseBody = response.body();
            String result = null;
            if (responseBody != null) {
                // The body can be read only once, because string() consumes it.
                result = responseBody.string();
            }
            PlaybackPresenter presenter = presenterReference != null ? presenterReference.get() : null;
            Handler handler = presenter != null ? getHandlerOf(presenter) : null;
            Message msg;
            PresneterBean presneterBean = null;

            if (presenterReference != null && presenterReference.get() != null && result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String rtnStatus = obj.optString("status");
                    // Only status "success" is parsed with Gson. applyListenState runs here on the
                    // background thread before the message is posted; fillShareParams runs in the
                    // handler.
                    if (rtnStatus.equals("success")) {
                        Gson gson = new Gson();
                        PlayDetailBean playDetailBean = gson.fromJson(result, PlayDetailBean.class);
                        applyListenState(playDetailBean, editing);
                        msg = Message.obtain();
                        msg.what = 1;
                        presneterBean = new PresneterBean();
                        presneterBean.setFeature(feature);
                        presneterBean.setObject1(playDetailBean);
                        msg.obj = presneterBean;
                        if (handler == null) {
                            return;
                        }
                        handler.sendMessage(msg);
                    } else {
                        // 错误码 20003 时保留服务端的提示信息和错误码
                        String message = obj.optString("message");
                        int exceptionCode = obj.optInt("code");
                        Exception exception = null;
                        if (exceptionCode == 20003) {
                            exception = new FormatException(message, exceptionCode);
                        } else {
                            // Any code other than 20003 becomes a plain Exception with no message.
                            exception = new Exception();
                        }
                        msg = Message.obtain();
                        presneterBean = new PresneterBean();
                        presneterBean.setFeature(feature);
                        presneterBean.setException(exception);
                        msg.what = 2;
                        msg.obj = presneterBean;
                        if (handler == null) {
                            return;
                        }
                        handler.sendMessage(msg);
                    }
                } catch (JSONException | JsonSyntaxException e) {
                    // Malformed JSON is reported to the view as a failure carrying the
                    // JSONException.
                    e.printStackTrace();
                    msg = Message.obtain();
                    msg.what = 2;
                    presneterBean = new PresneterBean();
                    presneterBean.setFeature(feature);
                    presneterBean.setException(e);
                    msg.obj = presneterBean;
                    if (handler == null) {
                        return;
                    }
                    handler.sendMessage(msg);
                }
            } else {
                // A null body or a collected presenter is reported as a failure with a plain
                // Exception.
                msg = Message.obtain();
                msg.what = 2;
                presneterBean = new PresneterBean();
                presneterBean.setFeature(feature);
                presneterBean.setException(new Exception());
                msg.obj = presneterBean;
                if (handler == null) {
                    return;
                }
                handler.sendMessage(msg);
            }
        }

        /**
         * Every article gets the editing flag. listenNum counts the articles whose isListen is
         * "1", and firstCanListenId is the id of the first such article. It stays "0" when there
         * is none. For isListen "0","1","1" with ids a,b,c the result is listenNum 2 and
         * firstCanListenId "b".
         */
        public final void applyListenState(PlayDetailBean playDetailBean, boolean editing) {
            if (playDetailBean != null) {
                PlayDetailBean.DataBean dataBean = playDetailBean.getData();
                if (dataBean == null || dataBean.getArticles() == null || dataBean.getArticles().isEmpty()) {
                    return;
                }
                String partId = playDetailBean.getData().getListenArticleId();
                List<PlayDetailBean.DataBean.ArticlesBean> articlesBeanList = dataBean.getArticles();
                int listenNum = 0;
                String firstCanListenId = "0";
                for (int i = 0, size = articlesBeanList.size(); i < size; i++) {
                    PlayDetailBean.DataBean.ArticlesBean articlesBean = articlesBeanList.get(i);
                    String isListen = articlesBean.getIsListen();
                    articlesBean.setEditing(editing);
                    if (TextUtils.equals("1", isListen)) {
                        if (TextUtils.equals("0", firstCanListenId)) {
                            firstCanListenId = articlesBean.getArticleId();
                        }
                        listenNum++;
                    }
                }
                playDetailBean.getData().setVisibleListenNum(listenNum);
                playDetailBean.getData().setFirstCanListenId(firstCanListenId);
                playDetailBean.getData().setCurrentPartId(partId);
            }
        }

        @Override
        public void destroy() {
            if (presenterReference != null && presenterReference.get() != null) {
                // After this, onFailure returns without posting anything.
                presenterReference.clear();
            }
            presenterReference = null;
        }
    }
}
