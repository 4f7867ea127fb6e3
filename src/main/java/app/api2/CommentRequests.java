/*
 * Static wrappers, each of which gets a CommentApi service from API.createService and returns one
 * request as an RxJava Observable. The requests cover comments, replies, likes, play data, lead
 * reads, lyrics, articles, tokens and messages. Most methods pass the service's
 * Observable<HttpResponse<T>> through a new ErrorHandlingTransformer, which turns it into
 * Observable<T>. The four ResponseBody methods skip the transformer and return the raw body.
 * Methods that take an Action1<Throwable> hand that callback to the transformer and enable it only
 * when it is non-null. The class has no fields, so calls share no state and can be made in any
 * order.
 */
package app.api2;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.LeadReadDetailBean;
import com.elrelor.android.entity.PlayTokenItem;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.TokenResultEntity;
import com.elrelor.android.entity.params.CommentParams;
import com.elrelor.android.http.API;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.LeadReadBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayNetBean;

import app.api.CommentApi;
import app.net.ErrorHandlingTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

import rx.Observable;
import rx.functions.Action1;

public class CommentRequests {

    /**
     * Returns the service's ResponseBody Observable as it is, with no ErrorHandlingTransformer, so
     * the subscriber gets the raw body and any error the service emits directly. ids is forwarded
     * to fetchRawComment as a single string.
     */
    public static Observable<ResponseBody> deleteMessage(String ids) {
        CommentApi ordApi = API.createService(CommentApi.class);
        return ordApi.fetchRawComment(ids);
    }

    /**
     * Follows the same raw pattern as deleteMessage: the map goes to fetchRawReply unchanged and
     * the body is not unwrapped.
     */
    public static Observable<ResponseBody> fetchRawReply(Map<String, String> map) {
        CommentApi commentApi = API.createService(CommentApi.class);
        return commentApi.fetchRawReply(map);
    }

    /**
     * Unwraps HttpResponse<PlayNetBean> into PlayNetBean through a default
     * ErrorHandlingTransformer; no error callback is set.
     */
    public static Observable<PlayNetBean> getPlayNet(HashMap<String, String> map) {
        CommentApi ordApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PlayNetBean>> observable = ordApi.getPlayNet(map);
        return observable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Unwraps the same way as getPlayNet, but the request is keyed by a single id instead of a
     * query map.
     */
    public static Observable<PlayNetBean> getPlayNetById(String id) {
        CommentApi ordApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PlayNetBean>> observable = ordApi.getPlayNetById(id);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Despite the List in its name, this emits one PlayNetBean, not a list type; the map goes to
     * getPlayNetList unchanged.
     */
    public static Observable<PlayNetBean> getPlayNetList(HashMap<String, String> map) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PlayNetBean>> observable = commentApi.getPlayNetList(map);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The server payload is typed only as Object, so subscribers learn whether the request
     * completed or failed but get no typed value.
     */
    public static Observable<Object> postComment(@Body CommentParams commentParams) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<Object>> observable = commentApi.postComment(commentParams);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The argument order differs from the service call: page comes first here, but
     * commentApi.loadCommentsByPage takes modelType, page, objectId.
     */
    public static Observable<PageDTO<CommentEntity>> loadCommentsByPage(int page, String modelType, String objectId, Action1<Throwable> errorCallback) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PageDTO<CommentEntity>>> oentity = commentApi.loadCommentsByPage(modelType, page, objectId);
        // The transformer always gets errorCallback, and setUseErrorCallback is true only when it
        // is non-null. For example, passing null gives setErrorCallback(null) together with
        // setUseErrorCallback(false).
        return oentity.compose(new ErrorHandlingTransformer<PageDTO<CommentEntity>>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }


    /**
     * A paged comment search driven by an arbitrary parameter map; no keys are added or checked
     * here. The error callback is wired the same way as in loadCommentsByPage.
     */
    public static Observable<PageDTO<CommentEntity>> searchComments(Map<String, String> params, Action1<Throwable> errorCallback) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PageDTO<CommentEntity>>> pageDTOtIssues = commentApi.searchComments(params);
        return pageDTOtIssues.compose(new ErrorHandlingTransformer<PageDTO<CommentEntity>>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }


    /**
     * Emits the whole token list at once as a single List value, unwrapped from HttpResponse.
     */
    public static Observable<List<PlayTokenItem>> getPlayTokens(String modelType) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<List<PlayTokenItem>>> oentity = commentApi.getPlayTokens(modelType);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * page is passed to the service second, after id; the error callback is wired as in
     * loadCommentsByPage.
     */
    public static Observable<PageDTO<CommentEntity>> loadCommentReplies(int page, String id, Action1<Throwable> errorCallback) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PageDTO<CommentEntity>>> oentity = commentApi.loadCommentReplies(id, page);
        return oentity.compose(new ErrorHandlingTransformer<PageDTO<CommentEntity>>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }


    public static Observable<PageDTO<CommentEntity>> loadCommentLikes(int page, String id, Action1<Throwable> errorCallback) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PageDTO<CommentEntity>>> oentity = commentApi.loadCommentLikes(id, page);
        return oentity.compose(new ErrorHandlingTransformer<PageDTO<CommentEntity>>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }


    /**
     * The arguments are reordered to the service's (bId, page) order; for example, page 3 of book
     * "b7" is sent as ("b7", 3).
     */
    public static Observable<PageDTO<CommentEntity>> loadCommentsOfBook(int page, String bId, Action1<Throwable> errorCallback) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PageDTO<CommentEntity>>> oentity = commentApi.loadCommentsOfBook(bId, page);
        return oentity.compose(new ErrorHandlingTransformer<PageDTO<CommentEntity>>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }


    /**
     * Single-comment form of the callback pattern: the callback is attached to a transformer typed
     * for CommentEntity rather than for a page.
     */
    public static Observable<CommentEntity> getCommentDetail(String id, Action1<Throwable> errorCallback) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<CommentEntity>> oentity = commentApi.getCommentDetail(id);
        return oentity.compose(new ErrorHandlingTransformer<CommentEntity>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }


    /**
     * Takes the id as an int, unlike getCommentDetail, which takes a String. No error callback can
     * be supplied.
     */
    public static Observable<CommentDetailShareBean> getCommentShareDetail(int id) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<CommentDetailShareBean>> oentity = commentApi.getCommentShareDetail(id);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The arguments are reordered for the service: (page, bookId, modelType, orderBy) becomes
     * (bookId, modelType, page, orderBy). For example, page 2, book "b1", type 3 and order "hot"
     * are sent as ("b1", 3, 2, "hot").
     */
    public static Observable<PageDTO<CommentEntity>> loadCommentsByFilter(int page, String bookId, int modelType, String orderBy, Action1<Throwable> errorCallback) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PageDTO<CommentEntity>>> oentity = commentApi.loadCommentsByFilter(bookId, modelType, page, orderBy);
        return oentity.compose(new ErrorHandlingTransformer<PageDTO<CommentEntity>>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }


    public static Observable<LeadReadDetailBean> getLeadReadDetail(int fId) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<LeadReadDetailBean>> oentity = commentApi.getLeadReadDetail(fId);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Only the page number is sent; the result is one PageDTO page of LeadReadBean.
     */
    public static Observable<PageDTO<LeadReadBean>> loadLeadReads(int page) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<PageDTO<LeadReadBean>>> oentity = commentApi.loadLeadReads(page);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The map is forwarded to getLyricData unchanged and the single LyricDataBean is unwrapped.
     */
    public static Observable<LyricDataBean> getLyricData(Map<String, String> map) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<LyricDataBean>> oentity = commentApi.getLyricData(map);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<ReaderDetailEntity> getReaderDetail(String audioId) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<ReaderDetailEntity>> oentity = commentApi.getReaderDetail(audioId);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * objectId and modelType are forwarded in the same order. getTokenResultByMap below reaches
     * the same result type from a free-form map.
     */
    public static Observable<TokenResultEntity> requestTokenResult(String objectId, String modelType) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<TokenResultEntity>> oentity = commentApi.requestTokenResult(objectId, modelType);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<TokenResultEntity> getTokenResultByMap(Map<String, String> map) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<TokenResultEntity>> oentity = commentApi.getTokenResultByMap(map);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Takes an id string; getArticleByParams and getArticleSummary below also yield ArticleBean
     * and differ only in their input and the service method they call.
     */
    public static Observable<ArticleBean> getArticle(String aId) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<ArticleBean>> oentity = commentApi.getArticle(aId);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<ArticleBean> getArticleByParams(Map<String, String> map) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<ArticleBean>> oentity = commentApi.getArticleByParams(map);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<ArticleBean> getArticleSummary(String aId) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<ArticleBean>> oentity = commentApi.getArticleSummary(aId);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The HashMap is passed as it is; the result is a whole List, not a PageDTO.
     */
    public static Observable<List<DailyRecordEntity>> getDailyRecords(HashMap<String, String> map) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<List<DailyRecordEntity>>> oentity = commentApi.getDailyRecords(map);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The play list as a raw body; the subscriber reads and closes it.
     */
    public static Observable<ResponseBody> getBroadcastDataPage(Map<String, String> map) {
        CommentApi commentApi = API.createService(CommentApi.class);
        return commentApi.getBroadcastDataPage(map);
    }

    /**
     * Like getArticleByParams it takes a parameter map, but it returns the raw ResponseBody
     * without any transformer.
     */
    public static Observable<ResponseBody> fetchRawArticle(Map<String, String> params) {
        CommentApi commentApi = API.createService(CommentApi.class);
        return commentApi.fetchRawArticle(params);
    }


    /**
     * Unlike postComment and submitCommentReply, which emit Object, this emits the CommentEntity
     * returned by the service.
     */
    public static Observable<CommentEntity> updateComment(@Body CommentParams commentParams) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<CommentEntity>> oentity = commentApi.updateComment(commentParams);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * getMessageCount and getMessageList both take the same int type and yield MessageData; they
     * differ only in the service method they call.
     */
    public static Observable<MessageData> getMessageCount(int type) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<MessageData>> oentity = commentApi.getMessageCount(type);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<MessageData> getMessageList(int type) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<MessageData>> oentity = commentApi.getMessageList(type);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Calls the service's deleteMessage(int), which is a different method from this class's
     * deleteMessage(String) above. The emitted value is an untyped Object.
     */
    public static Observable<Object> getMessageDeleted(int type) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<Object>> oentity = commentApi.deleteMessage(type);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Sends the same CommentParams type as postComment, but to submitCommentReply, and also emits
     * only Object.
     */
    public static Observable<Object> submitCommentReply(@Body CommentParams commentParams) {
        CommentApi commentApi = API.createService(CommentApi.class);
        Observable<HttpResponse<Object>> oentity = commentApi.submitCommentReply(commentParams);
        return oentity.compose(new ErrorHandlingTransformer<>());
    }

}
