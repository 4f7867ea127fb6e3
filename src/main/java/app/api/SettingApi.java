/*
 * Retrofit interface for settings, version checks, feedback, recharge and push calls, each an
 * RxJava Observable that sends its request when subscribed. Form methods send Field values, which
 * Retrofit omits when null, while Body methods pass their params object through the configured
 * converter. Some paths are shared by a GET and a POST that return different result types.
 */
package app.api;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.FeedbackReplyEntity;
import com.elrelor.android.entity.FinishedPartEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.RechargeEntity;
import com.elrelor.android.entity.SettingEntity;
import com.elrelor.android.entity.SettingPushEntity;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.entity.params.FeedbackParams;
import com.elrelor.android.entity.params.RechargeParams;
import com.elrelor.android.entity.params.SettingParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.SubNotifyItem;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Settings, app update, feedback, recharge and notification switches.
 */
public interface SettingApi {

    /**
     * The result is left as Object, so its shape is whatever the converter produces.
     */
    @GET("other/config")
    Observable<HttpResponse<Object>> getAppConfig();

    @GET("other/feedback-comment/{message_id}")
    Observable<HttpResponse<FeedbackReplyEntity>> getFeedbackReply(@Path("message_id") String messageId);

    @GET("user/study/finished-part")
    Observable<HttpResponse<FinishedPartEntity>> getFinishedPart(@Query("part_id") String partId);

    /**
     * Returns the raw body from goods/city-data; the caller parses and closes it.
     */
    @GET("goods/city-data")
    Observable<ResponseBody> getRawSettings();

    @GET("order/recharge")
    Observable<HttpResponse<RechargeEntity>> getRechargeInfo();

    /**
     * The long account is sent as its decimal text in a form field.
     */
    @FormUrlEncoded
    @POST("auth/close-wx-account")
    Observable<HttpResponse<Object>> unbindAccount(@Field("account") long account);

    @GET("setting/setting")
    Observable<HttpResponse<SettingEntity>> getSetting();

    @GET("content/share_data")
    Observable<HttpResponse<ShareParams>> getShareParams(@Query("type") String type, @Query("id") String id);

    @GET("service/push-list")
    Observable<HttpResponse<PageDTO<SubNotifyItem>>> getSubNotifies(@Query("page") int page);

    @GET("other/app-version")
    Observable<HttpResponse<UpdateEntity>> checkUpdate();

    /**
     * Sends four form fields to feedback/store; feedback_type is an int here, while submitReport
     * sends it as a String.
     */
    @FormUrlEncoded
    @POST("feedback/store")
    Observable<HttpResponse<Object>> submitFeedback(@Field("content") String content,
                                                    @Field("feedback_type") int feedbackType,
                                                    @Field("source_url") String sourceUrl,
                                                    @Field("mobile") String mobile);

    /**
     * Unlike submitFeedback, posts a params object as the body to other/feedback.
     */
    @POST("other/feedback")
    Observable<HttpResponse<Object>> sendFeedback(@Body FeedbackParams params);

    @FormUrlEncoded
    @POST("feedback")
    Observable<HttpResponse<Object>> submitReport(@Field("feedback_type") String feedbackType,
                                                  @Field("feedback_values") String feedbackValues,
                                                  @Field("source_url") String sourceUrl,
                                                  @Field("content") String content,
                                                  @Field("mobile") String mobile);

    /**
     * POSTs to order/recharge, the path that getRechargeInfo reads with GET, and here returns
     * PayEntity.
     */
    @POST("order/recharge")
    Observable<HttpResponse<PayEntity>> recharge(@Body RechargeParams params);

    @FormUrlEncoded
    @POST("subscriptions/cancel")
    Observable<HttpResponse<Object>> removeSubscription(@Field("content_id") String contentId);

    /**
     * Posts the id as a form field to activity/women26/post-share and converts the reply into
     * MessageData.
     */
    @FormUrlEncoded
    @POST("activity/women26/post-share")
    Observable<HttpResponse<MessageData>> getMessageDetail(@Field("id") String id);

    /**
     * POSTs to setting/setting, which getSetting reads with GET; the reply is SettingPushEntity.
     */
    @POST("setting/setting")
    Observable<HttpResponse<SettingPushEntity>> updatePushSetting(@Body SettingParams params);

    /**
     * Same endpoint as getFinishedPart, keyed by code instead of part_id.
     */
    @GET("user/study/finished-part")
    Observable<HttpResponse<FinishedPartEntity>> getFinishedPartByCode(@Query("code") String code);

    /**
     * Both ints are sent as form fields to service/push-set.
     */
    @FormUrlEncoded
    @POST("service/push-set")
    Observable<HttpResponse<MessageData>> getMessagePage(@Field("state") int state, @Field("content_id") int contentId);
}
