/*
 * Static wrappers over the MainApi service: each method calls API.createService(MainApi.class),
 * invokes one service method, and composes the Observable with a new ErrorHandlingTransformer
 * whose settings vary per method. Methods that take an Action1<Throwable> pass it to the
 * transformer as the error callback. Five reporting methods set showToast to false, and
 * setFavoriteState subclasses the transformer to copy the response status into an
 * ObservableBoolean. Six methods also subscribe on Schedulers.io() and observe on the Android main
 * thread, while the rest leave threading to the caller. No fields are kept, so calls do not depend
 * on each other.
 */
package app.api2;

import app.net.ErrorHandlingTransformer;
import app.api.MainApi;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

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
import com.elrelor.android.entity.params.ArticleRecordsReportParams;
import com.elrelor.android.entity.params.CardShowClickParams;
import com.elrelor.android.entity.params.QuestionParams;
import com.elrelor.android.entity.params.ValidRecordParams;
import com.elrelor.android.http.API;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContentApi {
    /**
     * Page size comes before the page number, both here and in the call to getSubscriptions.
     * errorAction is handed to setErrorCallback even when it is null.
     */
    public static Observable<PageDTO<SubscriptionsEntity>> getSubscriptionPage(int size, int page, Action1<Throwable> errorAction) {
        return API.createService(MainApi.class)
                .getSubscriptions(size, page)
                .compose(new ErrorHandlingTransformer<PageDTO<SubscriptionsEntity>>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    /**
     * Sends cancelSubscription(id) and, once the response has been validated, writes whether it
     * succeeded into state, so a bound view can follow the outcome.
     */
    public static Observable<Object> setFavoriteState(int id, ObservableBoolean state) {
        return API.createService(MainApi.class)
                .cancelSubscription(id)
                .compose(new ErrorHandlingTransformer<Object>() {
                    @Override
                    public void validateResponse(HttpResponse<Object> response) {
                        // super runs first. If it throws on a bad response, the lines after it are
                        // skipped and state keeps its previous value.
                        super.validateResponse(response);
                        // A null state is allowed and just means the result is not copied
                        // anywhere.
                        if (state != null) {
                            // This is true only for a non-null response whose status is exactly
                            // "success". A null status or "SUCCESS" gives false, because
                            // TextUtils.equals is case-sensitive and returns false when only one
                            // side is null.
                            state.set(response != null && TextUtils.equals("success", response.getStatus()));
                        }
                    }
                });
    }

    public static Observable<Object> markRead(int id) {
        // The id is sent through deleteBookNote with the default transformer settings.
        return API.createService(MainApi.class)
                .deleteBookNote(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<SubscribeBean>> getSubscribePage(int type, int page) {
        // type and page go to getSubscriptionUpdateList unchanged.
        return API.createService(MainApi.class)
                .getSubscriptionUpdateList(type, page)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<SubscribeBean>> getSubscribePageFiltered(int page, int pageSize, int period, int resourceType) {
        // Gives the same result type as getSubscribePage, but calls getSubscriptionsList, which
        // also takes pageSize, period and resourceType in that order.
        return API.createService(MainApi.class)
                .getSubscriptionsList(page, pageSize, period, resourceType)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<SubscribeNoLoginEntity> getSubscribeNoLogin() {
        // Takes no arguments and calls getSubscriptionImage.
        return API.createService(MainApi.class)
                .getSubscriptionImage()
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> updateReadProgress(int id, int path) {
        // Both ints go to setContentTop in order, id first and path second.
        return API.createService(MainApi.class)
                .setContentTop(id, path)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<GroupEntity>> getGroupPage(int size, String terms, Action1<Throwable> errorAction) {
        // The argument order is reversed: getCouponContent receives terms first and size second,
        // the opposite of this method's parameter list.
        return API.createService(MainApi.class)
                .getCouponContent(terms, size)
                .compose(new ErrorHandlingTransformer<PageDTO<GroupEntity>>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<FineCommentBean> getFineComment(String type, String period, String resourceType, Action1<Throwable> errorAction) {
        // The three strings are forwarded in order to getContentComments, and errors go to the
        // optional callback.
        return API.createService(MainApi.class)
                .getContentComments(type, period, resourceType)
                .compose(new ErrorHandlingTransformer<FineCommentBean>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<Object> cancelSubscription(String path, Action1<Throwable> errorAction) {
        // path is sent through updateCatalogSection, the same service method updateContent uses,
        // but here the caller's error callback is attached.
        return API.createService(MainApi.class)
                .updateCatalogSection(path)
                .compose(new ErrorHandlingTransformer<Object>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<PageDTO<ArtGalleryBean>> getArtGalleryFirstPage(int type, int page) {
        // Fixes lastLimit at 1, so getArtGalleryFirstPage(2, 3) becomes getArtGalleryPage(1, 2,
        // 3), which becomes getArtList(1, 2, 3).
        return getArtGalleryPage(1, type, page);
    }

    public static Observable<PageDTO<ArtGalleryBean>> getArtGalleryPage(int lastLimit, int type, int page) {
        // lastLimit, type and page reach getArtList in that order.
        return API.createService(MainApi.class)
                .getArtList(lastLimit, type, page)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<BookClubDetailEntity> getBookClubDetail(int id) {
        // The id is the only argument of getBookClubDetail.
        return API.createService(MainApi.class)
                .getBookClubDetail(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<BookClubNoteEntity>> getBookClubNotePage(int size, int page) {
        // size comes first and page second, matching getBookNoteList.
        return API.createService(MainApi.class)
                .getBookNoteList(size, page)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<BookClubNoteEntity>> getBookClubNotePageFiltered(int page, int pageSize, int layer) {
        // Unlike getBookClubNotePage, this calls getBookClubNotes with page first, then pageSize,
        // then an extra layer filter.
        return API.createService(MainApi.class)
                .getBookClubNotes(page, pageSize, layer)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<List<CouponGoodsEntity>> getCouponGoods(String path, Action1<Throwable> errorAction) {
        // path is the single argument of getCouponGoods, and the result is a plain list rather
        // than a page.
        return API.createService(MainApi.class)
                .getCouponGoods(path)
                .compose(new ErrorHandlingTransformer<List<CouponGoodsEntity>>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    /**
     * All three arguments reach getCoursesList unchanged. getPublicCourses calls this method with
     * two of them fixed.
     */
    public static Observable<ContentsDTO<CoursesEntity>> getCourses(int topic, String totalLimit, String bindType) {
        return API.createService(MainApi.class)
                .getCoursesList(topic, totalLimit, bindType)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<CourseDetailEntity> getCourseDetailByTitle(String name, Action1<Throwable> errorAction) {
        // Looks up the course by name through getClassCatalog, with the optional error callback.
        return API.createService(MainApi.class)
                .getClassCatalog(name)
                .compose(new ErrorHandlingTransformer<CourseDetailEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<ContentsDTO<CoursesEntity>> getPublicCourses(int offset) {
        // The offset fills the topic slot, totalLimit is fixed to "public" and bindType is empty,
        // so getPublicCourses(20) issues getCoursesList(20, "public", "").
        return getCourses(offset, "public", "");
    }

    public static Observable<CourseDetailEntity> getCourseDetail(String bindType, Action1<Throwable> errorAction) {
        // bindType is the only argument of getContentShow, and the result has the same
        // CourseDetailEntity type as the other course lookups.
        return API.createService(MainApi.class)
                .getContentShow(bindType)
                .compose(new ErrorHandlingTransformer<CourseDetailEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<CourseDetailEntity> getCourseDetailByCode(String code, Action1<Throwable> errorAction) {
        // code is passed to getCourseCatalog, and error handling matches the other course detail
        // lookups.
        return API.createService(MainApi.class)
                .getCourseCatalog(code)
                .compose(new ErrorHandlingTransformer<CourseDetailEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<PageDTO<BookBean>> getBookPage(int type, int page, int pageSize, int isPublic) {
        // The four ints go to getClassContent in order: type, page, pageSize, isPublic.
        return API.createService(MainApi.class)
                .getClassContent(type, page, pageSize, isPublic)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<CommentBean> getComments(String type, int length) {
        // type and length are forwarded to getCommentPage with the default transformer settings.
        return API.createService(MainApi.class)
                .getCommentPage(type, length)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<FeedEntity>> getFeedPage(int size, String bind, Action1<Throwable> errorAction) {
        // As in getGroupPage, the order is reversed: getDailyFeeds takes bind first and size
        // second.
        return API.createService(MainApi.class)
                .getDailyFeeds(bind, size)
                .compose(new ErrorHandlingTransformer<PageDTO<FeedEntity>>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<FeedTitleEntity> getFeedTitle(String item) {
        // item is the single argument of getDailyHello.
        return API.createService(MainApi.class)
                .getDailyHello(item)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<GroupsEntity> getGroups(String path, Action1<Throwable> errorAction) {
        // path is the only argument of getGroup, and errors go to the optional callback.
        return API.createService(MainApi.class)
                .getGroup(path)
                .compose(new ErrorHandlingTransformer<GroupsEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<MainEntity> getMainPage(Action1<Throwable> errorAction) {
        // Subscription happens on Schedulers.io() and emissions arrive on the Android main thread,
        // so callers can update views in onNext without switching threads themselves.
        return API.createService(MainApi.class)
                .getHome()
                .compose(new ErrorHandlingTransformer<MainEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PageDTO<LastUpdateBean>> getLastUpdates(int biggestIndex) {
        // biggestIndex is the only argument sent to getCurrentUpdates.
        return API.createService(MainApi.class)
                .getCurrentUpdates(biggestIndex)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<CardDTO> getCardDetail(String mode, int content, Action1<Throwable> errorAction) {
        // mode and content go to getCard in that order.
        return API.createService(MainApi.class)
                .getCard(mode, content)
                .compose(new ErrorHandlingTransformer<CardDTO>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<PageDTO<ContentWithNote>> getContentWithNotes(int lastLimit) {
        // lastLimit is the only argument of getNoteContentList.
        return API.createService(MainApi.class)
                .getNoteContentList(lastLimit)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<NotePageDTO<NoteBean>> getNotePage(int type, int lastLimit) {
        // type and lastLimit go to getNotes in that order. The result is wrapped in NotePageDTO
        // rather than PageDTO.
        return API.createService(MainApi.class)
                .getNotes(type, lastLimit)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<NoteBean> getNoteDetail(int id) {
        // The id goes to getNoteDetail, and a single NoteBean comes back.
        return API.createService(MainApi.class)
                .getNoteDetail(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<MessageData> getMessages(ArrayMap contentId) {
        // The raw ArrayMap is passed unchanged to publishBookNote, so the caller sets its keys and
        // values.
        return API.createService(MainApi.class)
                .publishBookNote(contentId)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<MessageData> getMessageData(String id, String checkMode) {
        // id and checkMode go to addBroadcastArticles. The result is read as MessageData, like the
        // three methods after this one.
        return API.createService(MainApi.class)
                .addBroadcastArticles(id, checkMode)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<MessageData> getMessageByKey(String chIndexPath) {
        // chIndexPath is the sole argument of deleteBroadcast.
        return API.createService(MainApi.class)
                .deleteBroadcast(chIndexPath)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<MessageData> getMessageInbox(String mode) {
        // mode is sent through deleteNotes.
        return API.createService(MainApi.class)
                .deleteNotes(mode)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<MessageData> getMessageDetail(String aboutId) {
        // aboutId is sent through unlikeFeedByType.
        return API.createService(MainApi.class)
                .unlikeFeedByType(aboutId)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<NoteBean> getNoteByParams(ArrayMap<String, String> reader) {
        // The typed map goes unchanged to editNote, and the result is a NoteBean.
        return API.createService(MainApi.class)
                .editNote(reader)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> sendMessage(String eIndex, String indexPath, String part) {
        // eIndex, indexPath and part reach updateBroadcast in that order.
        return API.createService(MainApi.class)
                .updateBroadcast(eIndex, indexPath, part)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<ContentPageDTO<BroadcastData>> getBroadcastDataPage(int parentIndex, int year, String checkMode) {
        // parentIndex, year and checkMode are forwarded in order to getBroadcastArticles.
        return API.createService(MainApi.class)
                .getBroadcastArticles(parentIndex, year, checkMode)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> bindAccount(String id, String additionalItems) {
        // id and additionalItems go to sortBroadcastArticles.
        return API.createService(MainApi.class)
                .sortBroadcastArticles(id, additionalItems)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> updateRemark(String id, String remark) {
        // id and remark go to deleteBroadcastArticles.
        return API.createService(MainApi.class)
                .deleteBroadcastArticles(id, remark)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<SubArticleBean>> getSubArticlePage(int part) {
        // part is the single argument of getArticleUpdateList.
        return API.createService(MainApi.class)
                .getArticleUpdateList(part)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> setUserPreference(String getMode, String restoreLabel) {
        // Calls markRead with both strings. Like getMainPage, it subscribes on the IO scheduler
        // and delivers the result on the main thread.
        return API.createService(MainApi.class)
                .markRead(getMode, restoreLabel)
                .compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> submitValidRecord(@Body ValidRecordParams params) {
        // params go to reportValidListen with showToast set to false, like the other reporting
        // calls in this class.
        return API.createService(MainApi.class)
                .reportValidListen(params)
                .compose(new ErrorHandlingTransformer<>()
                        .setShowToast(false));
    }

    public static Observable<CourseSummarizeEntity> getCourseSummary(String id) {
        // id is forwarded to getCourseSummary.
        return API.createService(MainApi.class)
                .getCourseSummary(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> recordShareContent(String type, String contentId) {
        // Builds the request map with exactly two keys, "type" and "data_id", and contentId is
        // stored under "data_id".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("type", type);
        params.put("data_id", contentId);
        // Runs when the Observable is built, not when it is subscribed. It logs the whole map at
        // error level under the ShareContentRecord tag.
        Log.e("ShareContentRecord", "postShareContentRecord params=" + params);
        return API.createService(MainApi.class)
                .recordShareContent(params)
                .compose(new ErrorHandlingTransformer<>()
                        .setShowToast(false));
    }

    public static Observable<CertDataBean> getCertData(String thumbUrl) {
        // thumbUrl is the only argument of getCertData.
        return API.createService(MainApi.class)
                .getCertData(thumbUrl)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<QuesPageDTO<QuestionEntity>> searchQuestions(String channelId, String path, String keywords) {
        // channelId, path and keywords go to getQuestionList in order. The page type here is
        // QuesPageDTO.
        return API.createService(MainApi.class)
                .getQuestionList(channelId, path, keywords)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<GoldenWordBean>> getGoldenWords(int pathIndex) {
        // pathIndex is the sole argument of getGoldenWords.
        return API.createService(MainApi.class)
                .getGoldenWords(pathIndex)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> reportCardClick(@Body CardShowClickParams params) {
        // Toasts are turned off for this click report, as they are for the other reporting
        // wrappers.
        return API.createService(MainApi.class)
                .reportCardClick(params)
                .compose(new ErrorHandlingTransformer<>()
                        .setShowToast(false));
    }

    public static Observable<AlbumDetailEntity> getAlbumDetail(String limited, Action1<Throwable> errorAction) {
        // limited is passed to getAlbumDetail, and errors go to the optional callback.
        return API.createService(MainApi.class)
                .getAlbumDetail(limited)
                .compose(new ErrorHandlingTransformer<AlbumDetailEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<ColumnDTO> getColumnByName(String code, int page, Action1<Throwable> errorAction) {
        // getColumnByName and getColumn have the same parameters and result type but call
        // different service methods: getCategoryColumn here and getSpecialColumn in the next
        // method.
        return API.createService(MainApi.class)
                .getCategoryColumn(code, page)
                .compose(new ErrorHandlingTransformer<ColumnDTO>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<ColumnDTO> getColumn(String categoryCode, int page, Action1<Throwable> errorAction) {
        // categoryCode and page go to getSpecialColumn in that order.
        return API.createService(MainApi.class)
                .getSpecialColumn(categoryCode, page)
                .compose(new ErrorHandlingTransformer<ColumnDTO>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<ResultDialogEntity> getResultDialog(int id) {
        // id is sent through registerBookClub, and the reply is read as a ResultDialogEntity.
        return API.createService(MainApi.class)
                .registerBookClub(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<ResultDialogEntity> getResultDialogById(int limit) {
        // Returns the same result type through subscribeBookClub. The parameter named limit is its
        // only argument.
        return API.createService(MainApi.class)
                .subscribeBookClub(limit)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<List<RecommendedEntity>> getRecommended(int maxSourceId) {
        // maxSourceId goes to getAdvertisements. Threading matches getMainPage: subscription on IO
        // and results on the main thread.
        return API.createService(MainApi.class)
                .getAdvertisements(maxSourceId)
                .compose(new ErrorHandlingTransformer<List<RecommendedEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<RulesEntity>> getRules() {
        // Takes no arguments, calls getRulesScore, and delivers the list on the main thread.
        return API.createService(MainApi.class)
                .getRulesScore()
                .compose(new ErrorHandlingTransformer<List<RulesEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<LocalFileInfo>> getLocalFiles(String contentId) {
        // contentId is sent to getContentBatch, and the list is delivered on the main thread.
        return API.createService(MainApi.class)
                .getContentBatch(contentId)
                .compose(new ErrorHandlingTransformer<List<LocalFileInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<SubscribePreSaleCountEntity> getPreSaleCount(Action1<Throwable> errorAction) {
        // The optional error callback is the only parameter, because getPresaleCount takes no
        // arguments.
        return API.createService(MainApi.class)
                .getPresaleCount()
                .compose(new ErrorHandlingTransformer<SubscribePreSaleCountEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<CheckUnreadEntity> getUnreadStatus() {
        // Calls getUnreadCheck with IO subscription and main-thread delivery, like the other
        // scheduled calls here.
        return API.createService(MainApi.class)
                .getUnreadCheck()
                .compose(new ErrorHandlingTransformer<CheckUnreadEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * id, size and reason reach getBroadcastContent in order. getBroadcastDataPage returns the
     * same type but calls getBroadcastArticles.
     */
    public static Observable<ContentPageDTO<BroadcastData>> getBroadcastDataList(int id, int size, String reason) {
        return API.createService(MainApi.class)
                .getBroadcastContent(id, size, reason)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<List<BroadcastItem>> getBroadcastItems() {
        // Takes no arguments. getBroadcastData returns a plain list rather than a page.
        return API.createService(MainApi.class)
                .getBroadcastData()
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<ShareSupportReportBean> getShareSupport(int id, int type) {
        // id and type go to supportBookNote. updateContentState calls the same service method,
        // with its state in the second position.
        return API.createService(MainApi.class)
                .supportBookNote(id, type)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<AdResourceBean> getAdResource() {
        // Takes no arguments and calls getAdResource with the default transformer settings.
        return API.createService(MainApi.class)
                .getAdResource()
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<BroadcastSubItem>> getBroadcastSubItems() {
        // This method and the next both take no arguments and return pages of BroadcastSubItem,
        // from getUserBroadcasts and getPurchasedBroadcasts respectively.
        return API.createService(MainApi.class)
                .getUserBroadcasts()
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<BroadcastSubItem>> getBroadcastSubItemsAll() {
        return API.createService(MainApi.class)
                .getPurchasedBroadcasts()
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> deleteItem(int id) {
        // id is sent through deleteQuestion.
        return API.createService(MainApi.class)
                .deleteQuestion(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<NoteBean> getNoteByMap(ArrayMap textParams) {
        // The raw map goes unchanged to addNote. getNoteByParams instead sends a typed map to
        // editNote.
        return API.createService(MainApi.class)
                .addNote(textParams)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<QuestionEntity> submitQuestion(@Body QuestionParams params) {
        // params go to askQuestion with the default transformer settings, so toasts are not turned
        // off here.
        return API.createService(MainApi.class)
                .askQuestion(params)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<ArticleRecordsReportEntity> reportArticleRecords(@Body List<ArticleRecordsReportParams> params) {
        // The list is wrapped under a single "records" key, so a list of two reports becomes a map
        // with one entry whose value is that two-element list.
        ArrayMap<String, Object> newParams = new ArrayMap<>();
        newParams.put("records", params);
        // The explicit ArticleRecordsReportEntity type argument is needed because setShowToast is
        // chained directly onto the constructor.
        return API.createService(MainApi.class)
                .reportArticleRecords(newParams)
                .compose(new ErrorHandlingTransformer<ArticleRecordsReportEntity>()
                        .setShowToast(false));
    }

    public static Observable<ArticalEntity> getArticleDetail(String id, String type, String currentPlaying, String s2b, String s2b0, String sortedAreaId, String offset, Action1<Throwable> errorAction) {
        // The seven string arguments keep their order, and a literal 1 is added as the eighth
        // argument of getArticleList.
        return API.createService(MainApi.class)
                .getArticleList(id, type, currentPlaying, s2b, s2b0, sortedAreaId, offset, 1)
                .compose(new ErrorHandlingTransformer<ArticalEntity>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<Object> submitArticleRecord(@Body ArticalRecordParams articleRecordParams) {
        // The record object goes to recordArticle with toasts turned off.
        return API.createService(MainApi.class)
                .recordArticle(articleRecordParams)
                .compose(new ErrorHandlingTransformer<>()
                        .setShowToast(false));
    }

    public static Observable<AuthorDTO> getAuthorPage(String id, int page, Action1<Throwable> errorAction) {
        // id and page go to getAuthor, and errors go to the optional callback.
        return API.createService(MainApi.class)
                .getAuthor(id, page)
                .compose(new ErrorHandlingTransformer<AuthorDTO>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    public static Observable<PageDTO<BookClubListItem>> getBookClubList(int page) {
        // page is the only argument of getBookClubList.
        return API.createService(MainApi.class)
                .getBookClubList(page)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<CreatBroadcastBean> createBroadcast(ArrayMap params) {
        // The raw map goes unchanged to createBroadcast.
        return API.createService(MainApi.class)
                .createBroadcast(params)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<BookClubNoteEntity> getBookClubNote(int id) {
        // id goes to getBookNoteDetail, which returns a single BookClubNoteEntity instead of a
        // page.
        return API.createService(MainApi.class)
                .getBookNoteDetail(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<BroadFindPageDTO<BroadcastSearchBean>> searchBroadcasts(String keyword, int page, String type) {
        // keyword, page and type are forwarded in order, and the result is wrapped in
        // BroadFindPageDTO.
        return API.createService(MainApi.class)
                .searchBroadcasts(keyword, page, type)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> updateContentState(int id, int state) {
        // Calls supportBookNote, as getShareSupport does, with state as the second argument, but
        // the result is typed as Observable<Object>.
        return API.createService(MainApi.class)
                .supportBookNote(id, state)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<CategoryDTO> getCategory(String code, int page, Action1<Throwable> errorAction) {
        // code and page go to getCategory, with the optional error callback.
        return API.createService(MainApi.class)
                .getCategory(code, page)
                .compose(new ErrorHandlingTransformer<CategoryDTO>()
                        .setErrorCallback(errorAction)
                        .setUseErrorCallback(errorAction != null));
    }

    /**
     * Calls unlikeFeedCard with the card id, with the default toast behaviour.
     */
    public static Observable<Object> deleteRecord(String cardId) {
        return API.createService(MainApi.class)
                .unlikeFeedCard(cardId)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<Object> updateContent(String id) {
        // id goes to updateCatalogSection with the default settings. cancelSubscription makes the
        // same call with an error callback attached.
        return API.createService(MainApi.class)
                .updateCatalogSection(id)
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<List<ClassifiBean>> getClassifications() {
        // Takes no arguments, and getClassList returns the list directly.
        return API.createService(MainApi.class)
                .getClassList()
                .compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<List<LimitContentBean>> getLimitContents(int page) {
        // page is the only argument of getFreeContent.
        return API.createService(MainApi.class)
                .getFreeContent(page)
                .compose(new ErrorHandlingTransformer<>());
    }
}
