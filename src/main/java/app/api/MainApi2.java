/*
 * Declares the app's REST calls for accounts and profiles, membership, favorites, bookshelf,
 * listening and study history, gifts, coupons, invoices, feedback and home pop-ups. Each method
 * maps to one HTTP request, resolved against the Retrofit base URL, and returns an RxJava 1
 * Observable that sends the request when subscribed. Except for getConfig, which returns the raw
 * ResponseBody, responses are decoded into HttpResponse with a typed payload, and paged lists use
 * PageDTO driven by a page query parameter. The interface holds no state, so calls are
 * independent; several endpoints are declared more than once and differ only in request shape or
 * in the type the response is decoded into.
 */
package app.api;

import android.util.ArrayMap;

import com.elrelor.android.dto.CheckCollectionDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.dto.TagDTO;
import com.elrelor.android.entity.AboutEntity;
import com.elrelor.android.entity.ActivityItemBean;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.BookShelfEntity;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.CommonResultEntity;
import com.elrelor.android.entity.CompletedPercentEntity;
import com.elrelor.android.entity.CountryCodeEntity;
import com.elrelor.android.entity.CouponEntity;
import com.elrelor.android.entity.CourseInfoEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.CreditEntity;
import com.elrelor.android.entity.ExchangeEntity;
import com.elrelor.android.entity.FavoritesEntity;
import com.elrelor.android.entity.FetchIsbnEntity;
import com.elrelor.android.entity.GiftEntity;
import com.elrelor.android.entity.GiftPosterUrlEntity;
import com.elrelor.android.entity.GiftReceiveEntity;
import com.elrelor.android.entity.HasGiftEntity;
import com.elrelor.android.entity.HistoryPointsEntity;
import com.elrelor.android.entity.HomeAdEntity;
import com.elrelor.android.entity.HomeDialogEntity;
import com.elrelor.android.entity.LightPointEntity;
import com.elrelor.android.entity.MemberCelebrationEntity;
import com.elrelor.android.entity.MessageEntity;
import com.elrelor.android.entity.NewRegisterRecommodEntity;
import com.elrelor.android.entity.OrderOkEntity;
import com.elrelor.android.entity.PreDailyListEntity;
import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.entity.PunckShareEntity;
import com.elrelor.android.entity.PurchaseRecordEntity;
import com.elrelor.android.entity.ReadCountEntity;
import com.elrelor.android.entity.RechargeRecordEntity;
import com.elrelor.android.entity.RulesEntity;
import com.elrelor.android.entity.SpecListDTO;
import com.elrelor.android.entity.StudyContentEntity;
import com.elrelor.android.entity.TongJiParams;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserCollectionEntity;
import com.elrelor.android.entity.params.DelRecordParams;
import com.elrelor.android.entity.params.ExchangeParams;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.entity.params.IdParams;
import com.elrelor.android.entity.params.ModifyPasswordParams;
import com.elrelor.android.entity.params.PosterParams;
import com.elrelor.android.entity.params.RegisterParams;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.BadgesRespBean;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.ExchangeResult;
import com.elrelor.android.newFramework.model.bean.FeedBackFollowItem;
import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;
import com.elrelor.android.newFramework.model.bean.FeedHelpSelfBean;
import com.elrelor.android.newFramework.model.bean.HomePopBean;
import com.elrelor.android.newFramework.model.bean.InvoiceDetailInfo;
import com.elrelor.android.newFramework.model.bean.InvoiceInfo;
import com.elrelor.android.newFramework.model.bean.InvoicingBean;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;
import com.elrelor.android.newFramework.model.bean.RecentListenBean;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SalonBean;
import com.elrelor.android.newFramework.model.bean.UserEquityItem;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MainApi2 {
    //获取配置信息
    @GET("other/config")
    Observable<ResponseBody> getConfig(@Query("sss") int sss);

    /**
     * 服务申请
     */
    @FormUrlEncoded
    @POST("services/app")
    Observable<HttpResponse<Object>> requestServiceApp(@Field("m") String m, @Field("from") String from);

    //密码重置
    @POST("auth/set-password")
    Observable<HttpResponse<Object>> setPassword(@Body ModifyPasswordParams params);

    //生活服务/核销码
    @POST("services/qrcode")
    Observable<HttpResponse<ExchangeResult>> exchangeQrcode(@Body ExchangeParams params);

    //绑定新手机号
    @FormUrlEncoded
    @POST("auth/bind-new-phone")
    Observable<HttpResponse<Object>> bindNewPhone(@Field("phone") String phone, @Field("password") String password,
                                                  @Field("code") String code);

    //绑定旧微信账号
    @FormUrlEncoded
    @POST("auth/bind-old-wxaccount")
    Observable<HttpResponse<UserAuthEntity>> bindOldWxAccount(@Field("is_del_wx_account") int is_del_wx_account);

    //打卡信息
    @GET("user/clock/show")
    Observable<HttpResponse<PunckClockEntity>> getPunchClock();

    //打卡活动列表
    @GET("user/clock/activity-list")
    Observable<HttpResponse<PageDTO<ActivityItemBean>>> getPunchActivityList(@Query("page") int page);

    //分享打卡信息
    @GET("user/clock/share")
    Observable<HttpResponse<PunckShareEntity>> getPunchShare(@Query("month") String month);

    //取消礼物
    @FormUrlEncoded
    @POST("gift/cancel")
    Observable<HttpResponse> cancelGift(@Field("gift_id") String gift_id);

    //首页弹窗
    @GET("home/popup")
    Observable<HttpResponse<HomePopBean>> getHomePopup();

    //课程标签
    @GET("user/tag/{my_course_id}")
    Observable<HttpResponse<TagDTO>> getUserTag(@Path("my_course_id") String myCourseId, @Query("page") int page);

    //课程标签结果
    @GET("user/tag/{my_course_id}")
    Observable<HttpResponse<CommonResultEntity>> getUserTagResult(@Path("my_course_id") String myCourseId, @Query("page") int page);

    //评论点赞
    @GET("comment/supports/{id}")
    Observable<HttpResponse<CommentEntity>> supportComment(@Path("id") String id);

    //取消评论点赞
    @GET("comment/remove-supports/{id}")
    Observable<HttpResponse<CommentEntity>> removeCommentSupport(@Path("id") String id);

    //阅读消息，更新未读数量
    @FormUrlEncoded
    @POST("user/read-message/{id}")
    Observable<HttpResponse<ReadCountEntity>> markMessageRead(@Path("id") String id, @Field("message_type") int message_type);

    //阅读首页消息提醒
    @FormUrlEncoded
    @POST("other/read-pop")
    Observable<HttpResponse<MessageData>> markPopRead(@Field("data_id") String id, @Field("action") String action);

    //统计上报
    @POST("/")
    Observable<HttpResponse<Object>> reportTracking(@Body TongJiParams parms);

    //添加订阅
    @FormUrlEncoded
    @POST("subscriptions/add")
    Observable<HttpResponse<MessageData>> addSubscription(@Field("content_id") String content_id);

    //取消订阅
    @FormUrlEncoded
    @POST("subscriptions/cancel")
    Observable<HttpResponse<MessageData>> cancelSubscription(@Field("content_id") String content_id);

    //关注
    @POST("user/favorites")
    Observable<HttpResponse<UserCollectionEntity>> addFavorite(@Body FavoriteParams params);

    //取消关注
    @FormUrlEncoded
    @POST("user/favorites-cancel")
    Observable<HttpResponse<MessageData>> cancelFavorite(@Field("target_id") String target_id, @Field("target_type") String target_type);

    //校验密码
    @FormUrlEncoded
    @POST("user/check-password")
    Observable<HttpResponse<Object>> checkPassword(@Field("password") String password);

    //开通会员
    @GET("vip/buy-list")
    Observable<HttpResponse<BramevioAllBean>> getVipBuyList();

    //可用优惠券列表
    @GET("coupon/usable_list")
    Observable<HttpResponse<PageDTO<CouponEntity>>> getUsableCoupons(@QueryMap ArrayMap<String, Object> map);

    //广播播放历史
    @GET("user/records/broadcast-play-list")
    Observable<HttpResponse<PageDTO<FentaLioBean>>> getBroadcastPlayList(@Query("page") int page);

    //单个广播播放历史
    @GET("user/records/content-play-list")
    Observable<HttpResponse<PageDTO<FentaLioBean>>> getContentPlayList(@Query("page") int page);

    //收藏（关注）课程
    @GET("user/favorites")
    Observable<HttpResponse<PageDTO<CoursesEntity>>> getCourseFavoriteList(@Query("page") int page,
                                                                           @Query("start") int start, @Query("target_type") String targetType);

    /**
     * Returns the same BramevioAllBean type as getVipBuyList and getUsersPermit, but from a
     * different endpoint, so which fields are filled depends on which of the three was called.
     */
    @GET("vip/get-module-list")
    Observable<HttpResponse<BramevioAllBean>> getVipModules();

    /**
     * Sends goods_type and order_id as query parameters to the order-confirmation config endpoint
     * and decodes the reply into OrderOkEntity. A null argument drops that parameter from the URL,
     * so the server sees it as absent rather than as empty.
     */
    @GET("other/config/order-ok")
    Observable<HttpResponse<OrderOkEntity>> getOrderOkInfo(@Query("goods_type") String goods_type,
                                                           @Query("order_id") String order_id);

    //电台点赞
    @FormUrlEncoded
    @POST("article/post-like")
    Observable<HttpResponse<Object>> priseReport(@Field("article_id") int articleId, @Field("audio_time") String audioTime);

    /**
     * Sends phone and code as form fields. It has no password field, unlike bindNewPhone, which
     * posts to auth/bind-new-phone with phone, password and code.
     */
    @FormUrlEncoded
    @POST("auth/wechat-bind-phone")
    Observable<HttpResponse<Object>> bindWechatPhoneNumber(@Field("phone") String phoneNumber,
                                                           @Field("code") String verifyCode);

    //最近收听表
    @GET("user/listen-record")
    Observable<HttpResponse<List<RecentListenBean>>> getListenRecords();

    /**
     * Uses the same SpecListDTO<ListenDataBean> response type as getListenRecordList, so one
     * parser can handle both. Only the endpoint differs (list-year versus list), and both are
     * paged by page.
     */
    @GET("user/records/list-year")
    Observable<HttpResponse<SpecListDTO<ListenDataBean>>> getListenRecordsByYear(@Query("page") int page);

    /**
     * Same request shape and response type as getListenRecordsByYear, but sent to
     * user/records/list.
     */
    @GET("user/records/list")
    Observable<HttpResponse<SpecListDTO<ListenDataBean>>> getListenRecordList(@Query("page") int page);

    //收听记录
    @GET("user/records")
    Observable<HttpResponse<PageDTO<FentaLioBean>>> getListenHistory(@Query("page") int page);

    //删除书架书籍
    @HTTP(path = "user/bookshelves", method = "DELETE", hasBody = true)
    Observable<HttpResponse> deleteBookshelf(@Body IdParams params);

    //账号注销
    @POST("user/del-account")
    Observable<HttpResponse<Object>> deleteAccount();

    /**
     * Takes no parameters, and the payload is a plain List rather than a PageDTO, so there is no
     * paging.
     */
    @GET("user/equity")
    Observable<HttpResponse<List<UserEquityItem>>> getUserEquity();

    /**
     * Calls other/pop-up and decodes into MemberCelebrationEntity. This is a different endpoint
     * and type from getHomePopup, which calls home/popup and decodes into HomePopBean.
     */
    @GET("other/pop-up")
    Observable<HttpResponse<MemberCelebrationEntity>> getPopUp();

    /**
     * Returns the full rule list as a List of RulesEntity with no paging parameters.
     */
    @GET("other/rules-recharge")
    Observable<HttpResponse<List<RulesEntity>>> getRechargeRules();

    /**
     * Loads the country-code list from other/area as an unpaged List of CountryCodeEntity.
     */
    @GET("other/area")
    Observable<HttpResponse<List<CountryCodeEntity>>> getCountryCodes();

    @FormUrlEncoded
    @PUT("user/profile")
    Observable<HttpResponse<UserAuthEntity>> updateProfile(@Field("avatar_url") String avatar_url,
                                                           @Field("gender") String gender,
                                                           @Field("nickname") String nickname,
                                                           @Field("introduction") String introduction,
                                                           @Field("password") String password);

    /**
     * The pageType argument goes out under the query name type, next to page. The reply is a
     * PageDTO of GiftEntity.
     */
    @GET("gift/gift-list")
    Observable<HttpResponse<PageDTO<GiftEntity>>> getUserGiftList(@Query("page") int page, @Query("type") int pageType);

    //礼物领取记录
    @GET("gift/receive-detail")
    Observable<HttpResponse<PageDTO<GiftReceiveEntity>>> getGiftReceiveDetail(@Query("page") int page, @Query("gift_id") String gift_id);

    //会员历史纪录
    @GET("user/purchase-record")
    Observable<HttpResponse<PageDTO<PurchaseRecordEntity>>> getMemberHistory(@Query("page") int page);

    //充值记录
    @GET("user/recharge-record")
    Observable<HttpResponse<PageDTO<RechargeRecordEntity>>> getRechargeRecord(@Query("page") int page);

    /**
     * Decodes into the same LightPointEntity type as getUserLightUseHistory. That method adds a
     * limit parameter and calls the records sub-path, so which fields are filled depends on the
     * call made.
     */
    @GET("user/light-point")
    Observable<HttpResponse<LightPointEntity>> getUserLight();

    //使用记录
    @GET("user/light-point/records")
    Observable<HttpResponse<LightPointEntity>> getUserLightUseHistory(@Query("limit") int limit);

    //历史记录
    @GET("user/light-point/history-detail")
    Observable<HttpResponse<HistoryPointsEntity>> getHistoryPoints();

    /**
     * A form-encoded POST with a single content_id field. The reply is decoded as HasGiftEntity.
     */
    @FormUrlEncoded
    @POST("gift/has-gift")
    Observable<HttpResponse<HasGiftEntity>> hasGift(@Field("content_id") String contentId);

    //会员中心
    @GET("vip/equity")
    Observable<HttpResponse<BramevioAllBean>> getUsersPermit();

    /**
     * A paged list of ContentDataBean from vip/content. The page value is an int, so it is always
     * sent, even when it is zero.
     */
    @GET("vip/content")
    Observable<HttpResponse<PageDTO<ContentDataBean>>> getContenDatalist(@Query("page") int page);

    //获取礼物海报
    @POST("gift/poster")
    Observable<HttpResponse<GiftPosterUrlEntity>> getGiftposterUrl(@Body PosterParams params);

    //获取用户注册推荐信息
    @GET("novice-gift/recommend")
    Observable<HttpResponse<List<NewRegisterRecommodEntity>>> getRecommend();

    //获取最近学习内容
    @GET("user/recent-study-content")
    Observable<HttpResponse<StudyContentEntity>> getRecentStudyContent(@Query("type") String type, @Query("content_id") String id);

    //领优惠券弹窗
    @GET("coupon/home_popad")
    Observable<HttpResponse<HomeAdEntity>> getHomeCouponPopAd();

    /**
     * The code value is sent as a URL query parameter, not a form field. It is therefore part of
     * the request URL, and the reply is decoded as UserAuthEntity.
     */
    @GET("auth/phone-bind-wechat")
    Observable<HttpResponse<UserAuthEntity>> checkUserBindWechatInfo(@Query("code") String code);

    //关于与隐私协议
    @GET("other/about")
    Observable<HttpResponse<AboutEntity>> getAboutPrivacy();

    @GET("coupon/coupon_list")
    Observable<HttpResponse<PageDTO<CouponEntity>>> getCouponList(@Query("page") int page, @Query("type") int type);

    //经验历史记录
    @GET("user/credits")
    Observable<HttpResponse<PageDTO<CreditEntity>>> getExperienceHistory(@Query("page") int page);

    //关注判断
    @GET("user/check-favorite")
    Observable<HttpResponse<CheckCollectionDTO>> getGZPDZhStatus(@Query("type") String type, @Query("content_id") String content_id);

    /**
     * Takes no parameters and decodes the whole reply into one SalonBean.
     */
    @GET("vip/salon-list")
    Observable<HttpResponse<SalonBean>> getSalonList();

    //获取徽章
    @GET("badge/my")
    Observable<HttpResponse<BadgesRespBean>> getBadges();

    //播放详情数据
    @GET("broadcast/show")
    Observable<HttpResponse<PlayDetailBean.DataBean>> getPlayDetailData(@Query("broadcast_id") String broadcast_id);

    //反馈工单列表
    @GET("feedback/ticket-list")
    Observable<HttpResponse<PageDTO<FeedBackFollowItem>>> getFeedbackTicketList(@Query("page") int page);

    /**
     * Same GET user/favorites with the same page, start and target_type parameters as
     * getCourseFavoriteList, getFavorites and getCourseInfoFavorites. Only the decoded element
     * type differs, here AvailableEntity, so the caller must pick the method whose type matches
     * the target_type it sends.
     */
    @GET("user/favorites")
    Observable<HttpResponse<PageDTO<AvailableEntity>>> getAvailableFavorites(@Query("page") int page,
                                                                             @Query("start") int start, @Query("target_type") String targetType);

    //消息列表
    @GET("user/messages-list")
    Observable<HttpResponse<PageDTO<MessageEntity>>> getMessageList(@Query("message_type") int messageType, @Query("page") int page);

    /**
     * Posts the same ExchangeParams body to the same services/qrcode path as exchangeQrcode. It
     * declares the raw HttpResponse type, so callers get no typed ExchangeResult payload.
     */
    @POST("services/qrcode")
    Observable<HttpResponse> submitQrcode(@Body ExchangeParams params);

    //发票详情
    @GET("invoice/detail")
    Observable<HttpResponse<InvoiceDetailInfo>> getInvoiceDetail(@Query("invoice_id") int invoiceId);

    //提交反馈工单
    @POST("feedback/ticket-create")
    Observable<HttpResponse<MessageData>> createFeedbackTicket(@Body ArrayMap map);

    //修改密码
    @POST("user/password")
    Observable<HttpResponse<Object>> modifyPassword(@Body ModifyPasswordParams params);

    //学习结束上报
    @GET("user/study/end")
    Observable<HttpResponse<Object>> reportStudyEnd(@Query("my_course_id") String myCourseId, @Query("part_id") String partId,
                                                    @Query("learning_time") long learningTime);

    /**
     * Sends id and an int type as form fields to today/post-like. type is a primitive, so it is
     * always sent.
     */
    @FormUrlEncoded
    @POST("today/post-like")
    Observable<HttpResponse<Object>> likeToday(@Field("id") String id, @Field("type") int type);

    @DELETE("user/bookshelves/{id}")
    Observable<HttpResponse> deleteBookshelfById(@Path("id") String id);

    //可开票订单列表
    @GET("invoice/order-list")
    Observable<HttpResponse<PageDTO<PurchaseHistoryBean>>> getInvoiceOrderList(@Query("page") int page, @Query("order_type") int orderType);

    //书架列表
    @GET("user/bookshelves")
    Observable<HttpResponse<PageDTO<BookShelfEntity>>> getBookshelves(@Query("page") int page, @Query("start") int start,
                                                                      @Query("sort") String sort);

    /**
     * Posts to the same auth/bind-new-phone path as bindNewPhone. It sends RegisterParams as a
     * converter-serialized body rather than form fields, and decodes the reply as UserAuthEntity
     * instead of Object.
     */
    @POST("auth/bind-new-phone")
    Observable<HttpResponse<UserAuthEntity>> bindNewPhoneWithParams(@Body RegisterParams params);

    /**
     * Another user/favorites query with the same three parameters, decoded into FavoritesEntity.
     */
    @GET("user/favorites")
    Observable<HttpResponse<PageDTO<FavoritesEntity>>> getFavorites(@Query("page") int page,
                                                                    @Query("start") int start, @Query("target_type") String targetType);

    //更换手机号
    @POST("user/phone")
    Observable<HttpResponse<UserAuthEntity>> updatePhone(@Body RegisterParams params);

    //用户资料
    @GET("user/profile")
    Observable<HttpResponse<UserAuthEntity>> getProfile();

    //开票信息
    @GET("invoice/info")
    Observable<HttpResponse<InvoicingBean>> getInvoicingInfo(@Query("order_ids") String orderIds, @Query("order_type") int orderType);

    //删除收藏
    @HTTP(hasBody = true, method = "DELETE", path = "user/favorites")
    Observable<HttpResponse> deleteFavorites(@Body IdParams params);

    //反馈自助帮助
    @GET("feedback/help")
    Observable<HttpResponse<FeedHelpSelfBean>> getFeedbackHelp();

    //全部内容
    @GET("content/all")
    Observable<HttpResponse<PageDTO<CoursesEntity>>> getAllContent(@Query("page") int page, @Query("sort") String sort,
                                                                   @Query("isSubscription") int isSubscription);

    //发票列表
    @GET("invoice/list")
    Observable<HttpResponse<PageDTO<InvoiceInfo>>> getInvoiceList(@Query("page") int page, @Query("order_type") int orderType);

    //删除收听记录
    @POST("user/delete-records")
    Observable<HttpResponse<Object>> deleteRecords(@Body DelRecordParams params);

    //根据 ISBN 查询书籍
    @GET("my/fetch-isbn")
    Observable<HttpResponse<FetchIsbnEntity>> fetchIsbn(@Query("isbn") String isbn);

    //提交开票
    @POST("invoice/store")
    Observable<HttpResponse<MessageData>> storeInvoice(@Body ArrayMap map);

    //加入书架
    @FormUrlEncoded
    @POST("user/bookshelves")
    Observable<HttpResponse<BookShelfEntity>> addBookshelf(@Field("isbn") String isbn);

    /**
     * Takes no parameters and decodes the reply into HomeDialogEntity.
     */
    @GET("other/config-dialog")
    Observable<HttpResponse<HomeDialogEntity>> getConfigDialog();

    /**
     * Another user/favorites query with the same three parameters, this time decoded into
     * CourseInfoEntity.
     */
    @GET("user/favorites")
    Observable<HttpResponse<PageDTO<CourseInfoEntity>>> getCourseInfoFavorites(@Query("page") int page,
                                                                               @Query("start") int start, @Query("target_type") String targetType);

    //学习完成进度
    @GET("user/study/finished")
    Observable<HttpResponse<CompletedPercentEntity>> getCompletedPercent(@Query("catalogId") String catalogId);

    /**
     * A paged calendar list of PreDailyListEntity, driven only by page.
     */
    @GET("today/calendar")
    Observable<HttpResponse<PageDTO<PreDailyListEntity>>> getDailyCalendar(@Query("page") int page);

    //反馈工单类型
    @GET("feedback/ticket-type-list")
    Observable<HttpResponse<List<FeedBackTicketBean>>> getFeedbackTicketTypes();

    //兑换码使用
    @POST("order/redeem-use")
    Observable<HttpResponse<ExchangeEntity>> redeemExchange(@Body ExchangeParams params);

    //我的课程
    @GET("user/courses")
    Observable<HttpResponse<PageDTO<CoursesEntity>>> getUserCourses(@Query("page") int page, @Query("type") String type);

    /**
     * Sends RegisterParams to auth/post-register. This is the same body type used by
     * bindNewPhoneWithParams and updatePhone, and all three decode the reply as UserAuthEntity.
     */
    @POST("auth/post-register")
    Observable<HttpResponse<UserAuthEntity>> bindPhone(@Body RegisterParams params);

    /**
     * A form-encoded PUT to user/profile, the same endpoint as updateProfile, with birthday,
     * gender and education. Null arguments are left out of the form, and the reply is left untyped
     * as Object.
     */
    @FormUrlEncoded
    @PUT("user/profile")
    Observable<HttpResponse<Object>> updateThreeFields(@Field("birthday") String birthday,
                                                       @Field("gender") String gender,
                                                       @Field("education") String education);
}
