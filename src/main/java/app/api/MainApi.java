/*
 * Declares the Retrofit endpoints behind the home page, catalogs, subscriptions, book clubs,
 * notes, comments, questions, reading reports, the gallery and broadcasts, each returning an
 * Observable of HttpResponse. Parameters reach the server in one of three ways: as query or path
 * values in the URL, as form fields on the methods marked FormUrlEncoded, or as a Body object or
 * ArrayMap serialized by the Retrofit converter. Several paths are declared twice with different
 * parameters or result types: home/category/{id}, home/feed/unlike, booknote/list,
 * comment/content-comment and art/list. For these, the method the caller picks decides what is
 * sent and how the same endpoint's response is decoded.
 */
package app.api;

import android.util.ArrayMap;

import com.elrelor.android.dto.AuthorDTO;
import com.elrelor.android.dto.BroadFindPageDTO;
import com.elrelor.android.dto.CardDTO;
import com.elrelor.android.dto.CategoryDTO;
import com.elrelor.android.dto.ColumnDTO;
import com.elrelor.android.dto.ContentPageDTO;
import com.elrelor.android.dto.ContentsDTO;
import com.elrelor.android.dto.NotePageDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.dto.QuesPageDTO;
import com.elrelor.android.entity.AlbumDetailEntity;
import com.elrelor.android.entity.ArticalEntity;
import com.elrelor.android.entity.ArticleRecordsReportEntity;
import com.elrelor.android.entity.BookClubDetailEntity;
import com.elrelor.android.entity.BookClubNoteEntity;
import com.elrelor.android.entity.CertDataBean;
import com.elrelor.android.entity.CheckUnreadEntity;
import com.elrelor.android.entity.CouponGoodsEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CourseSummarizeEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.FeedEntity;
import com.elrelor.android.entity.FeedTitleEntity;
import com.elrelor.android.entity.GroupEntity;
import com.elrelor.android.entity.GroupsEntity;
import com.elrelor.android.entity.LocalFileInfo;
import com.elrelor.android.entity.MainEntity;
import com.elrelor.android.entity.QuestionEntity;
import com.elrelor.android.entity.RecommendedEntity;
import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.entity.RulesEntity;
import com.elrelor.android.entity.SubscribeNoLoginEntity;
import com.elrelor.android.entity.SubscribePreSaleCountEntity;
import com.elrelor.android.entity.SubscriptionsEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.CardShowClickParams;
import com.elrelor.android.entity.params.QuestionParams;
import com.elrelor.android.entity.params.ValidRecordParams;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.AdResourceBean;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.BroadcastData;
import com.elrelor.android.newFramework.model.bean.BroadcastItem;
import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;
import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.model.bean.ClassifiBean;
import com.elrelor.android.newFramework.model.bean.CommentBean;
import com.elrelor.android.newFramework.model.bean.ContentWithNote;
import com.elrelor.android.newFramework.model.bean.CreatBroadcastBean;
import com.elrelor.android.newFramework.model.bean.FineCommentBean;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;
import com.elrelor.android.newFramework.model.bean.LimitContentBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.model.bean.ShareSupportReportBean;
import com.elrelor.android.newFramework.model.bean.SubArticleBean;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 首页
 */
public interface MainApi {
    /**
     * 关注会员推荐的内容
     */
    @GET("subscriptions/image")
    Observable<HttpResponse<SubscribeNoLoginEntity>> getSubscriptionImage();

    /**
     * 首页初始化
     */
    @GET("home/home")
    Observable<HttpResponse<MainEntity>> getHome();

    /**
     *  根据分类查书籍数据
     */
    @GET("class/list")
    Observable<HttpResponse<List<ClassifiBean>>> getClassList() ;

    /**
     *  分类数据
     */
    @GET("class/content")
    Observable<HttpResponse<PageDTO<BookBean>>> getClassContent(@Query("class_id") int class_id,
                                                                @Query("sort") int sort,
                                                                @Query("page") int page,
                                                                @Query("is_purchase") int is_purchase) ;

    /**
     * 金句列表
     * */
    @GET("home/gold-list")
    Observable<HttpResponse<PageDTO<GoldenWordBean>>> getGoldenWords(@Query("page") int page);
    /**
     *
     * 专栏
     * */
    @GET("special-column/{id}")
    Observable<HttpResponse<ColumnDTO>> getSpecialColumn(@Path("id") String id, @Query("page") int page);

    /**
     * 获取作者详情
     * */
    @GET("content/author/{id}")
    Observable<HttpResponse<AuthorDTO>> getAuthor(@Path("id") String id, @Query("page") int page);

    /**
     * 获取卡片详情
     * */
    @GET("home/card/{id}")
    Observable<HttpResponse<CardDTO>> getCard(@Path("id") String id, @Query("page") int page);

    /**
     * 获取分类栏目
     * */
    @GET("home/category/{id}")
    Observable<HttpResponse<CategoryDTO>> getCategory(@Path("id") String id, @Query("page") int page);

    /**
     * 获取分类栏目
     * */
    @GET("home/category/{id}")
    Observable<HttpResponse<ColumnDTO>> getCategoryColumn(@Path("id") String id, @Query("page") int page);

    /**
     * 获取分组下的卡片
     * */
    @GET("home/group")
    Observable<HttpResponse<GroupsEntity>> getGroup(@Query("group_id") String group_id);

    /**
     * 获取分专辑详情
     * */
    @GET("home/album/{id}")
    Observable<HttpResponse<AlbumDetailEntity>> getAlbumDetail(@Path("id") String id);

  /** 获取每日邮件列表 */
  @GET("today/feeds")
  Observable<HttpResponse<PageDTO<FeedEntity>>> getDailyFeeds(
      @Query("date") String date, @Query("page") int page);

  /** 取消订阅 */
  @FormUrlEncoded
  @POST("subscriptions/cancel")
  Observable<HttpResponse<Object>> cancelSubscription(@Field("content_id") int content_id);

  /** 获取订阅列表 */
  @GET("user/subscriptions-list")
  Observable<HttpResponse<PageDTO<SubscribeBean>>> getSubscriptionsList(
      @Query("page") int page,
      @Query("content_type") int content_type,
      @Query("type") int type,
      @Query("sort_type") int sort_type);

  /** 获取订阅更新列表 */
  @GET("user/sub-update-list")
  Observable<HttpResponse<PageDTO<SubscribeBean>>> getSubscriptionUpdateList(
      @Query("page") int page,@Query("type") int type);

  /** 获取订阅更新列表 */
  @GET("article/update_list")
  Observable<HttpResponse<PageDTO<SubArticleBean>>> getArticleUpdateList(
      @Query("page") int page);

  /** 获取最近更新列表 */
  @GET("home/current-update")
  Observable<HttpResponse<PageDTO<LastUpdateBean>>> getCurrentUpdates(@Query("page") int page);

  /** 对忽略的feed进行取消 */
  @POST("home/feed/unlike")
  @FormUrlEncoded
  Observable<HttpResponse<Object>> unlikeFeedCard(@Field("card_id") String card_id);

    /**
     * 对忽略的feed进行取消
     * */
    @POST("home/feed/unlike")
    @FormUrlEncoded
    Observable<HttpResponse<MessageData>> unlikeFeedByType(@Field("type") String type);

  /** 图文详情文章列表 */
  @GET("content/article_list")
  Observable<HttpResponse<ArticalEntity>> getArticleList(
      @Query("content_id") String content_id,
      @Query("count") String count,
      @Query("sort") String sort,
      @Query("reverse") String reverse,
      @Query("since_id") String since_id,
      @Query("catalog_id") String catalog_id,
      @Query("range") String range,
      @Query("is_all_data") int is_all_data);

  /** 获取内容目录 */
  @GET("content/catalog/{id}")
  Observable<HttpResponse<CourseDetailEntity>> getCourseCatalog(@Path("id") String id);

  /** 记录参与内容的用户 */
  @POST("service/share-content-record")
  Observable<HttpResponse<Object>> recordShareContent(@Body ArrayMap<String, String> paramsMap);

  /** 订阅主理人 */
  @FormUrlEncoded
  @POST("bookclub/sub")
  Observable<HttpResponse<ResultDialogEntity>> subscribeBookClub(@Field("bookclub_id") int bookclub_id);

  /** 报名主理人读书会 */
  @FormUrlEncoded
  @POST("bookclub/register")
  Observable<HttpResponse<ResultDialogEntity>> registerBookClub(@Field("bookclub_id") int bookclub_id);

  /** 读书会列表 */
  @GET("bookclub/list")
  Observable<HttpResponse<PageDTO<BookClubListItem>>> getBookClubList(@Query("page") int page);

  /** 主理人笔记详情 */
  @GET("booknote/detail/{note_id}")
  Observable<HttpResponse<BookClubNoteEntity>> getBookNoteDetail(@Path("note_id") int note_id);

    /** 主理人首页 */
  @GET("bookclub/detail/{bookclub_id}")
  Observable<HttpResponse<BookClubDetailEntity>> getBookClubDetail(@Path("bookclub_id") int bookclub_id);

  /** 主理人列表 ,报名 */
  @GET("booknote/list")
  Observable<HttpResponse<PageDTO<BookClubNoteEntity>>> getBookClubNotes(@Query("bookclub_id") int bookclub_id,
                                                                         @Query("sort") int sort,
                                                                         @Query("page") int page);

  /** 主理人列表 */
  @GET("booknote/list")
  Observable<HttpResponse<PageDTO<BookClubNoteEntity>>> getBookNoteList(
          @Query("sort") int sort, @Query("page") int page);

  /** 笔记支持点赞 */
  @FormUrlEncoded
  @POST("booknote/support")
  Observable<HttpResponse<ShareSupportReportBean>> supportBookNote(
          @Field("note_id") int note_id, @Field("op_type") int op_type);

  /**
   * 删除笔记或网摘
   */
  @FormUrlEncoded
  @POST("booknote/delete")
  Observable<HttpResponse<Object>> deleteBookNote(@Field("note_id") int note_id);
    /**
     * 主理人发表笔记
     */
    @POST("booknote/publish")
    Observable<HttpResponse<MessageData>> publishBookNote(@Body ArrayMap map);

  /**获取文章评论
   * */
  @GET("comment/content-comment")
  Observable<HttpResponse<CommentBean>> getCommentPage(@Query("content_id") String content_id,@Query("page") int page);

  /**获取文章精选评论
   * */
  @GET("comment/content-comment")
  Observable<HttpResponse<FineCommentBean>> getContentComments(@Query("content_id") String content_id,@Query("sort") String sort
          ,@Query("page") String page);

  /**获取课程目录
   * */
  @GET("content/class-catalog")
  Observable<HttpResponse<CourseDetailEntity>> getClassCatalog(@Query("content_id") String content_id);

    /** 获取课程列表数据，课程列表，小贴士列表 */
  @GET("content/courses-list")
  Observable<HttpResponse<ContentsDTO<CoursesEntity>>> getCoursesList(
      @Query("page") int page, @Query("type") String type, @Query("content_id") String content_id);

  /** 功德榜 */
  @GET("other/rules-score") Observable<HttpResponse<List<RulesEntity>>> getRulesScore();

  /** 课程摘要 */
  @GET("content/show-course-summarize")
  Observable<HttpResponse<CourseSummarizeEntity>> getCourseSummary(@Query("content_id") String content_id);

  /** 内容课程详情 */
  @GET("content/content-show/{id}")
  Observable<HttpResponse<CourseDetailEntity>> getContentShow(@Path("id") String id);

  /**
   * 内容续订提示数据
   */
  @GET("content/update-catalog-section")
  Observable<HttpResponse<Object>> updateCatalogSection(@Query("content_id") String content_id);

  /** 批量获取内容信息 */
  @GET("content/batch")
  Observable<HttpResponse<List<LocalFileInfo>>> getContentBatch(@Query("content_ids") String content_ids);

  /** 我的笔记 */
  @GET("note/list")
  Observable<HttpResponse<NotePageDTO<NoteBean>>> getNotes(
      @Query("page") int page, @Query("content_id") int content_id);

  /** 获取禅修证书内容 */
  @GET("content/cert-data")
  Observable<HttpResponse<CertDataBean>> getCertData(@Query("content_id") String content_id);

  /** 分享卡片资源 */
  @GET("other/ad-resource")
  Observable<HttpResponse<AdResourceBean>> getAdResource();

  /** 记录笔记已经碰过 */
  @GET("user/mark-read")
  Observable<HttpResponse<Object>> markRead(
      @Query("content_id") String content_id, @Query("article_id") String article_id);

  /** 课程问答内容 */
  @GET("content/question_list")
  Observable<HttpResponse<QuesPageDTO<QuestionEntity>>> getQuestionList(@Query("content_id") String content_id,
                                                                        @Query("page") String page,@Query("sort") String sort);

  /** 向老师提问 */
  @POST("content/ask_question")
  Observable<HttpResponse<QuestionEntity>> askQuestion(@Body QuestionParams questionParams);

  /** 问答问题点赞*/
  @FormUrlEncoded
  @POST("content/question_support")
  Observable<HttpResponse<Object>> supportQuestion(
      @Field("question_id") int question_id, @Field("type") int type);

  /** 删除问题*/
  @FormUrlEncoded
  @POST("content/question_del")
  Observable<HttpResponse<Object>> deleteQuestion(@Field("question_id") int question_id);
  /** 上报图文文稿阅读量 */
  @POST("content/article_record")
  Observable<HttpResponse<Object>> recordArticle(@Body ArticalRecordParams articalRecordParams);

  /** 批量上报图文文稿阅读记录 */
  @POST("content/article_records")
  Observable<HttpResponse<ArticleRecordsReportEntity>> reportArticleRecords(@Body ArrayMap<String, Object> paramsMap);

  /** 上报卡片阅读量 */
  @POST("report/cards")
  Observable<HttpResponse<Object>> reportCardClick(@Body CardShowClickParams cardShowClickParams);

  /** 网摘列表 */
  @GET("note/content-list")
  Observable<HttpResponse<PageDTO<ContentWithNote>>> getNoteContentList(@Query("page") int page);

  /** 我的订阅 */
  @GET("user/subscriptions")
  Observable<HttpResponse<PageDTO<SubscriptionsEntity>>> getSubscriptions(
      @Query("page") int page, @Query("type") int type);

  /** 会员权益免费页面内容 */
  @GET("user/equity-free-content")
  Observable<HttpResponse<List<LimitContentBean>>> getFreeContent(@Query("channel_id") int channel_id);

  /** 检查未读 */
  @GET("user/check-unread")
  Observable<HttpResponse<CheckUnreadEntity>> getUnreadCheck();

  /**
   * 预售到期提醒
   */
  @GET("user/subscriptions/presell-count")
  Observable<HttpResponse<SubscribePreSaleCountEntity>> getPresaleCount();

  /** 有价值上报 */
  @POST("content/valid-listen")
  Observable<HttpResponse<Object>> reportValidListen(@Body ValidRecordParams validRecordParams);

  /** 用户卡券 */
  @GET("home/coupon-content")
  Observable<HttpResponse<PageDTO<GroupEntity>>> getCouponContent(
      @Query("coupon_code_id") String coupon_code_id, @Query("page") int page);

  /** 卡券商品 */
  @GET("home/coupon-goods")
  Observable<HttpResponse<List<CouponGoodsEntity>>> getCouponGoods(@Query("coupon_code_id") String coupon_code_id);

  /** 更新置顶状态 */
  @FormUrlEncoded
  @POST("user/subscriptions/content-top")
  Observable<HttpResponse<Object>> setContentTop(
      @Field("content_id") int content_id, @Field("type") int type);

  /** 画廊列表 */
  @GET("art/list")
  Observable<HttpResponse<PageDTO<ArtGalleryBean>>> getArtGallery(
      @Query("type") int type, @Query("page") int page, @Query("is_random") int is_random);

  /** 广播相关首页广播页数据 */
  @GET("broadcast/data")
  Observable<HttpResponse<List<BroadcastItem>>> getBroadcastData();

  /** 用户购买过的广播 */
  @GET("broadcast/user-buy-broadcast")
  Observable<HttpResponse<PageDTO<BroadcastSubItem>>> getPurchasedBroadcasts();

  /** (官方订阅的)用户发布的广播 */
  @GET("broadcast/user-broadcast")
  Observable<HttpResponse<PageDTO<BroadcastSubItem>>> getUserBroadcasts();

  /** 创建广播信息 */
  @POST("broadcast/create")
  Observable<HttpResponse<CreatBroadcastBean>> createBroadcast(@Body ArrayMap map);

  /** 编辑广播信息 */
  @FormUrlEncoded
  @POST("broadcast/update")
  Observable<HttpResponse<Object>> updateBroadcast(@Field("broadcast_id") String broadcast_id,
                                                   @Field("broadcast_title") String broadcast_title,
                                                   @Field("desc") String desc);
  /** 广播收录列表 */
  @GET("broadcast/article-list")
  Observable<HttpResponse<ContentPageDTO<BroadcastData>>> getBroadcastArticles(
          @Query("type") int type, @Query("page") int page, @Query("broadcast_id") String broadcast_id);

  /**
   * 广播删除/恢复文稿
   */
  @POST("broadcast/del-article")
  @FormUrlEncoded
  Observable<HttpResponse<Object>> deleteBroadcastArticles(@Field("broadcast_id") String broadcastId,
                                                           @Field("article_ids") String articleIds);

  /**
   * 删除广播
   */
  @FormUrlEncoded
  @POST("broadcast/del")
  Observable<HttpResponse<MessageData>> deleteBroadcast(@Field("broadcast_id") String broadcastId);

  /**
   * 广播排序
   */
  @POST("broadcast/sort-article")
  @FormUrlEncoded
  Observable<HttpResponse<Object>> sortBroadcastArticles(@Field("broadcast_id") String broadcastId,
                                                         @Field("sort_data") String sortData);

  /** 广播搜索列表 */
  @GET("search/broadcast-search")
  Observable<HttpResponse<BroadFindPageDTO<BroadcastSearchBean>>> searchBroadcasts(
          @Query("keyword") String keyword, @Query("page") int page, @Query("broadcast_id") String broadcast_id);

  /** 广播内容列表 */
  @GET("broadcast/content")
  Observable<HttpResponse<ContentPageDTO<BroadcastData>>> getBroadcastContent(
          @Query("content_id") int content_id, @Query("page") int page, @Query("broadcast_id") String broadcast_id);

  /** 广播添加文稿 */
  @POST("broadcast/add-article")
  @FormUrlEncoded
  Observable<HttpResponse<MessageData>> addBroadcastArticles(@Field("broadcast_id") String broadcastId,
                                                             @Field("article_ids") String articleIds);


  /**
   * 删除笔记，聚合接口
   */
  @POST("note/del")
  @FormUrlEncoded
  Observable<HttpResponse<MessageData>> deleteNotes(@Field("del_note_ids") String del_note_ids);

  /**
   * 添加笔记，聚合接口
   */
  @POST("note/add")
  Observable<HttpResponse<NoteBean>> addNote(@Body ArrayMap paramsMap);

  /**
   * 编辑笔记，聚合接口
   */
  @POST("note/edit")
  Observable<HttpResponse<NoteBean>> editNote(@Body ArrayMap<String, String> paramsMap);

  /**
   * 获取笔记详情
   */
  @GET("note/detail")
  Observable<HttpResponse<NoteBean>> getNoteDetail(@Query("note_id") int note_id);


  /**
   * 获取slash推荐位
   */
  @GET("home/advertisement")
  Observable<HttpResponse<List<RecommendedEntity>>> getAdvertisements(@Query("sss") int sss);

  /**
   * 每日一悟
   */
  @GET("today/hello")
  Observable<HttpResponse<FeedTitleEntity>> getDailyHello(@Query("time") String time);

  /**
   * Calls the same art/list path as getArtGallery but sends limit in place of is_random, so the
   * caller sets the page size. Query values follow parameter order; for example, type 1, limit 10
   * and page 2 become type=1&limit=10&page=2.
   */
  @GET("art/list")
  Observable<HttpResponse<PageDTO<ArtGalleryBean>>> getArtList(@Query("type") int type, @Query("limit") int limit, @Query("page") int page);
}
