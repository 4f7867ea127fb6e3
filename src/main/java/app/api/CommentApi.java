/*
 * Retrofit interface whose methods each describe one HTTP request to a path relative to the base
 * URL. Each returns an RxJava 1 Observable that performs the request when subscribed. Methods
 * typed with HttpResponse get the body converted into that wrapper, while the ResponseBody ones
 * hand raw bytes to the caller to parse and close. Several endpoints appear more than once with
 * different parameter styles or result types.
 */
package app.api;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.LeadReadDetailBean;
import com.elrelor.android.entity.PlayTokenItem;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.TokenResultEntity;
import com.elrelor.android.entity.params.CommentParams;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.LeadReadBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayNetBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Comments, play lists, play tokens, lead reading and messages.
 */
public interface CommentApi {

    /**
     * Sends ids as one form field to user/mark-read and returns the raw body; FormUrlEncoded is
     * required for Field parameters.
     */
    @FormUrlEncoded
    @POST("user/mark-read")
    Observable<ResponseBody> fetchRawComment(@Field("ids") String ids);

    /**
     * Each map entry becomes a form field posted to comment/store; a null key or value makes
     * Retrofit throw.
     */
    @FormUrlEncoded
    @POST("comment/store")
    Observable<ResponseBody> fetchRawReply(@FieldMap Map<String, String> map);

    /**
     * Uses the underscore path content/play_list, unlike the hyphenated content/play-list of the
     * next three methods.
     */
    @GET("content/play_list")
    Observable<HttpResponse<PlayNetBean>> getPlayNet(@QueryMap Map<String, String> map);

    @GET("content/play-list")
    Observable<HttpResponse<PlayNetBean>> getPlayNetById(@Query("content_id") String id);

    @GET("content/play-list")
    Observable<HttpResponse<PlayNetBean>> getPlayNetList(@QueryMap Map<String, String> map);

    @GET("content/play-list")
    Observable<ResponseBody> getBroadcastDataPage(@QueryMap Map<String, String> map);

    /**
     * Serializes CommentParams as the request body and posts it to comment/delete.
     */
    @POST("comment/delete")
    Observable<HttpResponse<Object>> postComment(@Body CommentParams params);

    /**
     * A null sort is left out of the query string; page is sent as its decimal text.
     */
    @GET("comment/article-comment")
    Observable<HttpResponse<PageDTO<CommentEntity>>> loadCommentsByPage(@Query("article_id") String articleId,
                                                                       @Query("page") int page,
                                                                       @Query("sort") String sort);

    @GET("user/comment-list")
    Observable<HttpResponse<PageDTO<CommentEntity>>> searchComments(@QueryMap Map<String, String> params);

    @GET("services/articles-play-token")
    Observable<HttpResponse<List<PlayTokenItem>>> getPlayTokens(@Query("article_ids") String articleIds);

    /**
     * The id is encoded into the path; a null id makes Retrofit throw instead of sending the
     * request.
     */
    @GET("comment/comment/child/{id}")
    Observable<HttpResponse<PageDTO<CommentEntity>>> loadCommentReplies(@Path("id") String id, @Query("page") int page);

    @GET("comment/catalog-comment/{id}")
    Observable<HttpResponse<PageDTO<CommentEntity>>> loadCommentLikes(@Path("id") String id, @Query("page") int page);

    @GET("comment/comment/{id}")
    Observable<HttpResponse<PageDTO<CommentEntity>>> loadCommentsOfBook(@Path("id") String id, @Query("page") int page);

    @GET("comment/comment-detail/{id}")
    Observable<HttpResponse<CommentEntity>> getCommentDetail(@Path("id") String id);

    @GET("comment/share")
    Observable<HttpResponse<CommentDetailShareBean>> getCommentShareDetail(@Query("id") int id);

    @GET("comment/content-comment")
    Observable<HttpResponse<PageDTO<CommentEntity>>> loadCommentsByFilter(@Query("content_id") String contentId,
                                                                         @Query("model_type") int modelType,
                                                                         @Query("page") int page,
                                                                         @Query("order_by") String orderBy);

    @GET("lead-read/detail")
    Observable<HttpResponse<LeadReadDetailBean>> getLeadReadDetail(@Query("id") int id);

    @GET("lead-read/list")
    Observable<HttpResponse<PageDTO<LeadReadBean>>> loadLeadReads(@Query("page") int page);

    @GET("content/lyric")
    Observable<HttpResponse<LyricDataBean>> getLyricData(@QueryMap Map<String, String> map);

    @GET("reader/detail")
    Observable<HttpResponse<ReaderDetailEntity>> getReaderDetail(@Query("article_id") String articleId);

    /**
     * Same endpoint as getTokenResultByMap, with the two parameters fixed instead of taken from a
     * map.
     */
    @GET("services/get-play-url")
    Observable<HttpResponse<TokenResultEntity>> requestTokenResult(@Query("object_id") String objectId,
                                                                  @Query("model_type") String modelType);

    @GET("services/get-play-url")
    Observable<HttpResponse<TokenResultEntity>> getTokenResultByMap(@QueryMap Map<String, String> map);

    /**
     * services/play-token is reached three ways: by article_id here, by map in getArticleByParams,
     * and as a raw body in fetchRawArticle.
     */
    @GET("services/play-token")
    Observable<HttpResponse<ArticleBean>> getArticle(@Query("article_id") String articleId);

    @GET("services/play-token")
    Observable<HttpResponse<ArticleBean>> getArticleByParams(@QueryMap Map<String, String> map);

    @GET("reader/section-detail")
    Observable<HttpResponse<ArticleBean>> getArticleSummary(@Query("article_id") String articleId);

    @GET("today/feeds")
    Observable<HttpResponse<List<DailyRecordEntity>>> getDailyRecords(@QueryMap Map<String, String> map);

    @GET("services/play-token")
    Observable<ResponseBody> fetchRawArticle(@QueryMap Map<String, String> params);

    /**
     * Sends CommentParams with PUT to comment/store, the same path that the form POST in
     * fetchRawReply uses.
     */
    @PUT("comment/store")
    Observable<HttpResponse<CommentEntity>> updateComment(@Body CommentParams params);

    /**
     * getMessageCount and getMessageList share the type parameter and the MessageData result but
     * call user/check-unread and user/messages-list.
     */
    @GET("user/check-unread")
    Observable<HttpResponse<MessageData>> getMessageCount(@Query("type") int type);

    @GET("user/messages-list")
    Observable<HttpResponse<MessageData>> getMessageList(@Query("type") int type);

    /**
     * type is sent as a form field to user/delete-message.
     */
    @FormUrlEncoded
    @POST("user/delete-message")
    Observable<HttpResponse<Object>> deleteMessage(@Field("type") int type);

    /**
     * Posts CommentParams as the body to comment/report.
     */
    @POST("comment/report")
    Observable<HttpResponse<Object>> submitCommentReply(@Body CommentParams params);
}
