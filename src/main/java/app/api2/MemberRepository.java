/*
 * Exposes member-account server calls on the MainApi2 service as static methods that return RxJava
 * 1 Observables. Each method calls API.createService on every invocation (reportTracking uses
 * EventAPI.createService instead), invokes one endpoint, and composes a new
 * ErrorHandlingTransformer onto the result, so no state survives between calls. Methods that take
 * an Action1<Throwable> register it as the error callback and enable that callback only when it is
 * non-null. Some methods turn success checking off with setCheckSuccess(false). Two methods
 * subclass the transformer to copy response fields before emission, and three add io subscription
 * with main-thread observation. downloadResponse skips the transformer and hands back the raw
 * body.
 */
package app.api2;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.databinding.ObservableBoolean;

import app.api.MainApi2;
import app.net.ErrorHandlingTransformer;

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
import com.elrelor.android.http.API;
import com.elrelor.android.http.EventAPI;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The class has no fields and no instance members. Callers use it only through its static methods.
 */
public class MemberRepository {

    /**
     * Forwards area code, phone, token, device id and verification code, in that order, to the
     * updateProfile endpoint and emits the user auth entity it returns.
     */
    public static Observable<UserAuthEntity> loginByCode(String areaCode, String phone, String token, String deviceId, String code) {
        return API.createService(MainApi2.class).updateProfile(areaCode, phone, token, deviceId, code)
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends the id to the cancelGift endpoint. Like removeById, getHttpResponseByKey and addById,
     * it composes the raw ErrorHandlingTransformer type, so generics do not check the emitted
     * HttpResponse.
     */
    public static Observable<HttpResponse> callHttpResponse(String id) {
        return API.createService(MainApi2.class).cancelGift(id).compose(new ErrorHandlingTransformer());
    }

    /**
     * Emits the list from getUserEquity without any paging arguments.
     */
    public static Observable<List<UserEquityItem>> getUserEquities() {
        return API.createService(MainApi2.class).getUserEquity()
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Forwards the page index to getListenRecordList. getListenSummary takes the same argument and
     * returns the same SpecListDTO shape from getListenRecordsByYear instead.
     */
    public static Observable<SpecListDTO<ListenDataBean>> getListenData(int page) {
        return API.createService(MainApi2.class).getListenRecordList(page).compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<SpecListDTO<ListenDataBean>> getListenSummary(int page) {
        return API.createService(MainApi2.class).getListenRecordsByYear(page).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Posts the IdParams body to deleteBookshelf and emits the HttpResponse envelope itself rather
     * than an unwrapped payload.
     */
    public static Observable<HttpResponse> removeById(IdParams params) {
        return API.createService(MainApi2.class).deleteBookshelf(params).compose(new ErrorHandlingTransformer());
    }

    /**
     * Passes a single key string to deleteBookshelfById instead of an IdParams body.
     */
    public static Observable<HttpResponse> getHttpResponseByKey(String key) {
        return API.createService(MainApi2.class).deleteBookshelfById(key).compose(new ErrorHandlingTransformer());
    }

    /**
     * Posts the IdParams body to the deleteFavorites endpoint.
     */
    public static Observable<HttpResponse> addById(IdParams params) {
        return API.createService(MainApi2.class).deleteFavorites(params).compose(new ErrorHandlingTransformer());
    }

    /**
     * Takes no arguments and emits a plain list from getListenRecords, not a paged DTO.
     */
    public static Observable<List<RecentListenBean>> getRecentListenList() {
        return API.createService(MainApi2.class).getListenRecords().compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Posts FavoriteParams to addFavorite and emits the resulting UserCollectionEntity.
     */
    public static Observable<UserCollectionEntity> favoriteItem(FavoriteParams params) {
        return API.createService(MainApi2.class).addFavorite(params).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * This method and the next two each take a page index and emit PageDTO<FentaLioBean>. They
     * call getContentPlayList, getListenHistory and getBroadcastPlayList respectively.
     */
    public static Observable<PageDTO<FentaLioBean>> getFentaLioPage(int page) {
        return API.createService(MainApi2.class).getContentPlayList(page).compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<FentaLioBean>> getFentaLioNextPage(int page) {
        return API.createService(MainApi2.class).getListenHistory(page).compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<PageDTO<FentaLioBean>> getListenedPage(int page) {
        return API.createService(MainApi2.class).getBroadcastPlayList(page).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Takes no arguments and emits the list from getCountryCodes.
     */
    public static Observable<List<CountryCodeEntity>> getCountryCodes() {
        return API.createService(MainApi2.class).getCountryCodes().compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<BadgesRespBean> getBadges() {
        return API.createService(MainApi2.class).getBadges()
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Calls the deleteAccount endpoint. The payload is typed Object, so subscribers get no typed
     * data back.
     */
    public static Observable<Object> triggerSync() {
        return API.createService(MainApi2.class).deleteAccount().compose(new ErrorHandlingTransformer<>());
    }

    /**
     * The only method that builds its service through EventAPI.createService rather than
     * API.createService. It posts TongJiParams to reportTracking.
     */
    public static Observable<Object> reportTracking(TongJiParams params) {
        return EventAPI.createService(MainApi2.class).reportTracking(params).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Both setters are chained on the same transformer before compose. The use-callback flag is
     * true only when action is non-null. For example, passing null stores null as the callback and
     * leaves the flag false.
     */
    public static Observable<PageDTO<MessageEntity>> getMessagePage(int page, int pageSize, Action1<Throwable> action) {
        return API.createService(MainApi2.class)
                .getMessageList(page, pageSize)
                .compose(new ErrorHandlingTransformer<PageDTO<MessageEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Sends the paging values plus the fixed string "available" to getAvailableFavorites. The
     * setters are chained in the opposite order from getMessagePage.
     */
    public static Observable<PageDTO<AvailableEntity>> getAvailablePage(int page, int pageSize, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getAvailableFavorites(page, pageSize, "available")
                .compose(new ErrorHandlingTransformer<PageDTO<AvailableEntity>>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    /**
     * Success checking is switched off on the transformer for this call and for changePassword,
     * which hits modifyPassword with the same params type.
     */
    public static Observable<Object> setPassword(ModifyPasswordParams params) {
        return API.createService(MainApi2.class).setPassword(params).compose(new ErrorHandlingTransformer<Object>().setCheckSuccess(false));
    }

    public static Observable<Object> changePassword(ModifyPasswordParams params) {
        return API.createService(MainApi2.class).modifyPassword(params).compose(new ErrorHandlingTransformer<Object>().setCheckSuccess(false));
    }

    /**
     * Posts the RegisterParams to bindPhone with success checking off. registerUser does the same
     * against bindNewPhoneWithParams.
     */
    public static Observable<UserAuthEntity> signUpUser(RegisterParams fParams) {
        return API.createService(MainApi2.class).bindPhone(fParams).compose(new ErrorHandlingTransformer<UserAuthEntity>().setCheckSuccess(false));
    }

    public static Observable<UserAuthEntity> registerUser(RegisterParams params) {
        return API.createService(MainApi2.class).bindNewPhoneWithParams(params).compose(new ErrorHandlingTransformer<UserAuthEntity>().setCheckSuccess(false));
    }

    /**
     * Sends the order id to hasGift.
     */
    public static Observable<HasGiftEntity> checkHasGift(String orderId) {
        return API.createService(MainApi2.class).hasGift(orderId).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Page and page size go to getUserGiftList. The callback is wired as in getMessagePage.
     */
    public static Observable<PageDTO<GiftEntity>> getGiftPage(int page, int pageSize, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getUserGiftList(page, pageSize)
                .compose(new ErrorHandlingTransformer<PageDTO<GiftEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * The page and order id go to getGiftReceiveDetail, so results are paged per order.
     */
    public static Observable<PageDTO<GiftReceiveEntity>> getGiftReceivePage(int page, String orderId, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getGiftReceiveDetail(page, orderId)
                .compose(new ErrorHandlingTransformer<PageDTO<GiftReceiveEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Takes no arguments and calls the getPopUp endpoint.
     */
    public static Observable<MemberCelebrationEntity> getMemberCelebration() {
        return API.createService(MainApi2.class).getPopUp()
                .compose(new ErrorHandlingTransformer<>());
    }
    /**
     * Forwards the page to getPunchActivityList with default transformer settings and no error
     * callback.
     */
    public static Observable<PageDTO<ActivityItemBean>> getActivityPage(int page) {
        return API.createService(MainApi2.class).getPunchActivityList(page)
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Forwards pageIndex to getDailyCalendar. The callback flag is set only when action is
     * non-null.
     */
    public static Observable<PageDTO<PreDailyListEntity>> getPreDailyPage(int pageIndex, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getDailyCalendar(pageIndex)
                .compose(new ErrorHandlingTransformer<PageDTO<PreDailyListEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * This method and the next two all emit BramevioAllBean, from getUsersPermit, getVipBuyList
     * and getVipModules respectively.
     */
    public static Observable<BramevioAllBean> getBramevioAllList() {
        return API.createService(MainApi2.class).getUsersPermit().compose(new ErrorHandlingTransformer<>());
    }

    public static Observable<BramevioAllBean> getBramevioList() {
        return API.createService(MainApi2.class).getVipBuyList().compose(new ErrorHandlingTransformer<>());

    }

    public static Observable<BramevioAllBean> getBramevioOverview() {
        return API.createService(MainApi2.class).getVipModules().compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Forwards the int id and the param string to priseReport. The payload is typed Object.
     */
    public static Observable<Object> updateItemStatus(int id, String param) {

        return API.createService(MainApi2.class).priseReport(id, param)
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Calls getProfile with the no-argument transformer constructor. getCurrentUserWithCache
     * differs only in passing its useCache flag to the constructor.
     */
    public static Observable<UserAuthEntity> getCurrentUser(Action1<Throwable> action) {
        return API.createService(MainApi2.class).getProfile()
                .compose(new ErrorHandlingTransformer<UserAuthEntity>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    /**
     * useCache goes to the transformer constructor, not to the endpoint, so the HTTP call itself
     * is the same as in getCurrentUser.
     */
    public static Observable<UserAuthEntity> getCurrentUserWithCache(Action1<Throwable> throwableAction1, boolean useCache) {
        return API.createService(MainApi2.class).getProfile().compose(new ErrorHandlingTransformer<UserAuthEntity>(useCache).setErrorCallback(throwableAction1)
                .setUseErrorCallback(throwableAction1 != null));
    }

    /**
     * Forwards birthday, gender and education strings to updateThreeFields with success checking
     * off.
     */
    public static Observable<Object> updateThreeFields(String birthDay, String gender, String edu) {
        return API.createService(MainApi2.class).updateThreeFields(birthDay, gender, edu).compose(new ErrorHandlingTransformer<Object>().setCheckSuccess(false));
    }

    /**
     * Calls getUserLight with the optional error callback. getDefaultLightPoint emits the same
     * entity type from a different endpoint.
     */
    public static Observable<LightPointEntity> getLightPoint(Action1<Throwable> action) {
        return API.createService(MainApi2.class).getUserLight()
                .compose(new ErrorHandlingTransformer<LightPointEntity>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }


    /**
     * The anonymous transformer subclass, with success checking off, copies the response
     * envelope's status and message into the ExchangeResult payload, so subscribers can read them
     * from the emitted item.
     */
    public static Observable<ExchangeResult> exchangeWithResult(ExchangeParams params) {
        return API.createService(MainApi2.class).exchangeQrcode(params)
                .compose(new ErrorHandlingTransformer<ExchangeResult>() {
                    @Override
                    public void validateResponse(HttpResponse<ExchangeResult> httpResponse) {
                        // The base validation runs first. If it throws, neither field is copied.
                        super.validateResponse(httpResponse);
                        String status = httpResponse.getStatus();
                        String message = httpResponse.getMessage();
                        ExchangeResult itemData = httpResponse.getData();
                        // With no data object, nothing is copied. Each field is copied only when
                        // non-empty: a response with a non-empty status and an empty message
                        // overwrites only the payload's status.
                        if (itemData != null) {
                            if (!TextUtils.isEmpty(status)) {
                                itemData.setStatus(status);
                            }
                            if (!TextUtils.isEmpty(message)) {
                                itemData.setMessage(message);
                            }
                        }
                    }
                }.setCheckSuccess(false));
    }

    /**
     * subscribeOn and observeOn are applied after compose. The redeemExchange request runs on the
     * io scheduler, and subscribers receive results on the Android main thread.
     */
    public static Observable<ExchangeEntity> exchangeGift(ExchangeParams params) {
        return API.createService(MainApi2.class).redeemExchange(params)
                .compose(new ErrorHandlingTransformer<ExchangeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends uid and isVip to getUserTagResult on the same io and main-thread schedulers as
     * exchangeGift.
     */
    public static Observable<CommonResultEntity> submitCommonResult(String uid, int isVip) {
        return API.createService(MainApi2.class).getUserTagResult(uid, isVip).compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards the id to getCompletedPercent with an explicitly typed transformer.
     */
    public static Observable<CompletedPercentEntity> getCompletedPercent(String id) {
        return API.createService(MainApi2.class).getCompletedPercent(id).compose(new ErrorHandlingTransformer<CompletedPercentEntity>());
    }

    /**
     * Calls the markMessageRead endpoint with userId and userIsVip and emits a ReadCountEntity.
     */
    public static Observable<ReadCountEntity> getReadCount(String userId, int userIsVip) {
        return API.createService(MainApi2.class).markMessageRead(userId, userIsVip).compose(new ErrorHandlingTransformer<ReadCountEntity>());
    }

    /**
     * Delegates to queryMessageByType with the fixed type "read", so the request goes to
     * markPopRead.
     */
    public static Observable<MessageData> markMessageRead(String id) {
        return queryMessageByType(id, "read");
    }

    /**
     * Sends id and type, in that order, to markPopRead.
     */
    public static Observable<MessageData> queryMessageByType(String id, String type) {
        return API.createService(MainApi2.class).markPopRead(id, type).compose(new ErrorHandlingTransformer<MessageData>());
    }

    /**
     * Calls addSubscription with the id. getMessageByKey calls cancelSubscription the same way,
     * and both emit MessageData.
     */
    public static Observable<MessageData> getMessageDetail(String id) {
        return API.createService(MainApi2.class).addSubscription(id).compose(new ErrorHandlingTransformer<MessageData>());
    }

    public static Observable<MessageData> getMessageByKey(String id) {
        return API.createService(MainApi2.class).cancelSubscription(id).compose(new ErrorHandlingTransformer<MessageData>());
    }

    /**
     * The raw ArrayMap is forwarded unchanged to createFeedbackTicket. Its keys and values are
     * whatever the caller put in.
     */
    public static Observable<MessageData> sendMessageByMap(ArrayMap frmFeedBack) {
        return API.createService(MainApi2.class).createFeedbackTicket(frmFeedBack).compose(new ErrorHandlingTransformer<MessageData>());
    }

    /**
     * Sends the int id to bindOldWxAccount and emits UserAuthEntity.
     */
    public static Observable<UserAuthEntity> getUserAuthById(int id) {
        return API.createService(MainApi2.class).bindOldWxAccount(id).compose(new ErrorHandlingTransformer<UserAuthEntity>());

    }

    /**
     * Sends the type string to checkUserBindWechatInfo.
     */
    public static Observable<UserAuthEntity> getUserAuthByName(String type) {
        return API.createService(MainApi2.class).checkUserBindWechatInfo(type).compose(new ErrorHandlingTransformer<UserAuthEntity>());
    }

    /**
     * Argument order matters: type goes first and id second to cancelFavorite.
     */
    public static Observable<MessageData> fetchMessageByPair(String type, String id) {
        return API.createService(MainApi2.class).cancelFavorite(type, id).compose(new ErrorHandlingTransformer<MessageData>());
    }

    /**
     * Forwards the raw map unchanged to storeInvoice.
     */
    public static Observable<MessageData> fetchMessageByMap(ArrayMap frm) {
        return API.createService(MainApi2.class).storeInvoice(frm).compose(new ErrorHandlingTransformer<MessageData>());

    }

    /**
     * Sends itemType then itemId to getGZPDZhStatus and emits a CheckCollectionDTO.
     */
    public static Observable<CheckCollectionDTO> checkCollection(String itemType, String itemId) {
        return API.createService(MainApi2.class).getGZPDZhStatus(itemType, itemId)
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Takes no arguments and calls getHomePopup.
     */
    public static Observable<HomePopBean> getHomePop() {
        return API.createService(MainApi2.class).getHomePopup().compose(new ErrorHandlingTransformer<HomePopBean>());

    }

    /**
     * Takes no arguments and calls getConfigDialog.
     */
    public static Observable<HomeDialogEntity> getHomeDialog() {
        return API.createService(MainApi2.class).getConfigDialog().compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Progress is a long and is passed with type and articleId to reportStudyEnd.
     */
    public static Observable<Object> updateProgress(String type, String articleId, long progress) {
        return API.createService(MainApi2.class).reportStudyEnd(type, articleId, progress).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends page, size and typeValue to getBookshelves, with the optional error callback.
     */
    public static Observable<PageDTO<BookShelfEntity>> getBookShelfPage(int page, int size, String typeValue, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getBookshelves(page, size, typeValue)
                .compose(new ErrorHandlingTransformer<PageDTO<BookShelfEntity>>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    /**
     * Sends the isbn to addBookshelf and emits the resulting BookShelfEntity.
     */
    public static Observable<BookShelfEntity> getBookShelf(String isbn) {
        return API.createService(MainApi2.class).addBookshelf(isbn).compose(new ErrorHandlingTransformer<BookShelfEntity>());


    }

    /**
     * Forwards the page to getFeedbackTicketList.
     */
    public static Observable<PageDTO<FeedBackFollowItem>> getFeedBackFollowPage(int page) {
        return API.createService(MainApi2.class).getFeedbackTicketList(page).compose(new ErrorHandlingTransformer<>());

    }

    /**
     * Emits the unpaged list from getFeedbackTicketTypes.
     */
    public static Observable<List<FeedBackTicketBean>> getFeedBackTickets() {
        return API.createService(MainApi2.class).getFeedbackTicketTypes().compose(new ErrorHandlingTransformer<>());

    }

    /**
     * Sends pageIndex and rowSize to getCouponList. getCouponPageByMap sends a caller-built map to
     * getUsableCoupons instead.
     */
    public static Observable<PageDTO<CouponEntity>> getCouponPage(int pageIndex, int rowSize, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getCouponList(pageIndex, rowSize)
                .compose(new ErrorHandlingTransformer<PageDTO<CouponEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * The ArrayMap<String, Object> goes to the endpoint unchanged. The callback is wired as in the
     * other paged methods.
     */
    public static Observable<PageDTO<CouponEntity>> getCouponPageByMap(ArrayMap<String, Object> stringObjectArrayMap, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getUsableCoupons(stringObjectArrayMap)
                .compose(new ErrorHandlingTransformer<PageDTO<CouponEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Sends the id and the int rating to likeToday.
     */
    public static Observable<Object> submitRating(String id, int rating) {
        return API.createService(MainApi2.class).likeToday(id, rating).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends the userType and int id to getInvoicingInfo.
     */
    public static Observable<InvoicingBean> getInvoicing(String userType, int id) {
        return API.createService(MainApi2.class).getInvoicingInfo(userType, id).compose(new ErrorHandlingTransformer<>());

    }

    /**
     * The order id is an int here, unlike the String order ids used by the gift methods.
     */
    public static Observable<InvoiceDetailInfo> getInvoiceDetail(int orderId) {
        return API.createService(MainApi2.class).getInvoiceDetail(orderId).compose(new ErrorHandlingTransformer<>());

    }

    /**
     * Invoices and purchase history share the paging pair pageIndex/rowSize, via getInvoiceList
     * and getInvoiceOrderList.
     */
    public static Observable<PageDTO<InvoiceInfo>> getInvoicePage(int pageIndex, int rowSize) {
        return API.createService(MainApi2.class).getInvoiceList(pageIndex, rowSize).compose(new ErrorHandlingTransformer<>());

    }

    public static Observable<PageDTO<PurchaseHistoryBean>> getPurchaseHistoryPage(int pageIndex, int rowSize) {
        return API.createService(MainApi2.class).getInvoiceOrderList(pageIndex, rowSize).compose(new ErrorHandlingTransformer<>());

    }

    /**
     * Calls removeCommentSupport. getCommentByKey calls supportComment. Both emit the
     * CommentEntity from the response.
     */
    public static Observable<CommentEntity> getComment(String id) {
        return API.createService(MainApi2.class).removeCommentSupport(id).compose(new ErrorHandlingTransformer<CommentEntity>());
    }

    public static Observable<CommentEntity> getCommentByKey(String id) {
        return API.createService(MainApi2.class).supportComment(id).compose(new ErrorHandlingTransformer<CommentEntity>());

    }

    /**
     * Sends tagId and type to getUserTag, then subscribes on io and observes on the main thread.
     */
    public static Observable<TagDTO> getTagInfo(String tagId, int type) {
        return API.createService(MainApi2.class).getUserTag(tagId, type).compose(new ErrorHandlingTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the id to checkPassword with success checking off.
     */
    public static Observable<Object> removeItemByKey(String id) {
        return API.createService(MainApi2.class).checkPassword(id).compose(new ErrorHandlingTransformer<Object>().setCheckSuccess(false));
    }

    /**
     * The anonymous transformer subclass records in the given ObservableBoolean whether the
     * response status equals "success".
     */
    public static Observable<Object> deleteRecord(@Body DelRecordParams params, ObservableBoolean observableBoolean) {
        return API.createService(MainApi2.class).deleteRecords(params)
                .compose(new ErrorHandlingTransformer<Object>() {
                    @Override
                    public void validateResponse(HttpResponse<Object> httpResponse) {
                        // The base validation runs first. If it throws, the flag keeps its
                        // previous value.
                        super.validateResponse(httpResponse);
                        // A null flag skips the update entirely. A null response or any other
                        // status sets false. For example, status "success" gives true, while a
                        // null status gives false.
                        if (observableBoolean != null) {
                            if (httpResponse != null && TextUtils.equals("success", httpResponse.getStatus())) {
                                observableBoolean.set(true);
                            } else {
                                observableBoolean.set(false);
                            }
                        }
                    }
                });
    }

    /**
     * No transformer is composed, so the ResponseBody from getConfig reaches the subscriber as is.
     * The subscriber must read and close it, as OkHttp requires.
     */
    public static Observable<ResponseBody> downloadResponse(int watermarkId) {
        return API.createService(MainApi2.class).getConfig(watermarkId);

    }

    /**
     * Posts PosterParams to getGiftposterUrl with the optional error callback.
     */
    public static Observable<GiftPosterUrlEntity> getGiftPosterUrl(PosterParams posterParams, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getGiftposterUrl(posterParams)
                .compose(new ErrorHandlingTransformer<GiftPosterUrlEntity>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Emits the list from getRechargeRules.
     */
    public static Observable<List<RulesEntity>> getRules() {
        return API.createService(MainApi2.class).getRechargeRules().compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Takes no arguments and calls getHomeCouponPopAd.
     */
    public static Observable<HomeAdEntity> getHomeAd() {
        return API.createService(MainApi2.class).getHomeCouponPopAd()
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Emits the list from getRecommend.
     */
    public static Observable<List<NewRegisterRecommodEntity>> getNewRegisterRecommend() {
        return API.createService(MainApi2.class).getRecommend()
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Takes no arguments and calls getSalonList.
     */
    public static Observable<SalonBean> getSalon() {
        return API.createService(MainApi2.class).getSalonList()
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Takes no arguments and calls getAboutPrivacy.
     */
    public static Observable<AboutEntity> getAbout() {
        return API.createService(MainApi2.class).getAboutPrivacy().compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Takes no arguments and calls getPunchClock.
     */
    public static Observable<PunckClockEntity> getPunchClock() {
        return API.createService(MainApi2.class).getPunchClock()
                .compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends the isbn to the fetchIsbn endpoint. Unlike getBookShelf, it accepts an optional error
     * callback.
     */
    public static Observable<FetchIsbnEntity> fetchIsbn(String isbn, Action1<Throwable> action) {
        return API.createService(MainApi2.class).fetchIsbn(isbn)
                .compose(new ErrorHandlingTransformer<FetchIsbnEntity>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Sends type and articleId to getRecentStudyContent.
     */
    public static Observable<StudyContentEntity> getStudyContent(String type, String articleId) {
        return API.createService(MainApi2.class).getRecentStudyContent(type, articleId).compose(new ErrorHandlingTransformer<StudyContentEntity>());
    }

    /**
     * Takes no arguments and calls getFeedbackHelp.
     */
    public static Observable<FeedHelpSelfBean> getFeedHelpSelf() {
        return API.createService(MainApi2.class).getFeedbackHelp().compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Forwards pageIndex to getContenDatalist.
     */
    public static Observable<PageDTO<ContentDataBean>> getContentDataPage(int pageIndex) {
        return API.createService(MainApi2.class).getContenDatalist(pageIndex).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends pageIndex and categoryId to getUserCourses.
     */
    public static Observable<PageDTO<CoursesEntity>> getCoursesPage(int pageIndex, String categoryId, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getUserCourses(pageIndex, categoryId)
                .compose(new ErrorHandlingTransformer<PageDTO<CoursesEntity>>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    /**
     * Sends type, keyWords and pageSize to getAllContent. There is no page index, so only the size
     * varies.
     */
    public static Observable<PageDTO<CoursesEntity>> getCoursesPageByType(int type, String keyWords, int pageSize, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getAllContent(type, keyWords, pageSize)
                .compose(new ErrorHandlingTransformer<PageDTO<CoursesEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Adds the fixed string "content" after the paging values for getCourseFavoriteList.
     * getCourseInfoPage adds "article" for getCourseInfoFavorites.
     */
    public static Observable<PageDTO<CoursesEntity>> getContentCoursesPage(int pageIndex, int rowSize, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getCourseFavoriteList(pageIndex, rowSize, "content")
                .compose(new ErrorHandlingTransformer<PageDTO<CoursesEntity>>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    public static Observable<PageDTO<CourseInfoEntity>> getCourseInfoPage(int pageIndex, int rowSize, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getCourseInfoFavorites(pageIndex, rowSize, "article")
                .compose(new ErrorHandlingTransformer<PageDTO<CourseInfoEntity>>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    /**
     * Sends the push id with the fixed platform string "android" to requestServiceApp.
     */
    public static Observable<Object> bindAndroidDevice(String pushId) {
        return API.createService(MainApi2.class).requestServiceApp(pushId, "android").compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Forwards pageIndex to getMemberHistory.
     */
    public static Observable<PageDTO<PurchaseRecordEntity>> getPurchaseRecordPage(int pageIndex, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getMemberHistory(pageIndex)
                .compose(new ErrorHandlingTransformer<PageDTO<PurchaseRecordEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));

    }

    /**
     * Forwards pageIndex to getExperienceHistory.
     */
    public static Observable<PageDTO<CreditEntity>> getCreditPage(int pageIndex, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getExperienceHistory(pageIndex)
                .compose(new ErrorHandlingTransformer<PageDTO<CreditEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Calls getHistoryPoints with no arguments and the optional error callback.
     */
    public static Observable<HistoryPointsEntity> getHistoryPoints(Action1<Throwable> action) {
        return API.createService(MainApi2.class).getHistoryPoints()
                .compose(new ErrorHandlingTransformer<HistoryPointsEntity>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    /**
     * Always passes the fixed value 100 to getUserLightUseHistory. Callers cannot change it.
     */
    public static Observable<LightPointEntity> getDefaultLightPoint(Action1<Throwable> action) {
        return API.createService(MainApi2.class).getUserLightUseHistory(100)
                .compose(new ErrorHandlingTransformer<LightPointEntity>()
                        .setErrorCallback(action)
                        .setUseErrorCallback(action != null));
    }

    /**
     * Forwards pageIndex to getRechargeRecord.
     */
    public static Observable<PageDTO<RechargeRecordEntity>> getRechargeRecordPage(int pageIndex, Action1<Throwable> action) {
        return API.createService(MainApi2.class).getRechargeRecord(pageIndex)
                .compose(new ErrorHandlingTransformer<PageDTO<RechargeRecordEntity>>()
                        .setUseErrorCallback(action != null)
                        .setErrorCallback(action));
    }

    /**
     * Emits the nested PlayDetailBean.DataBean type from getPlayDetailData.
     */
    public static Observable<PlayDetailBean.DataBean> getPlayDetail(String id) {
        return API.createService(MainApi2.class).getPlayDetailData(id).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends the id to getPunchShare.
     */
    public static Observable<PunckShareEntity> getPunchShare(String id) {
        return API.createService(MainApi2.class).getPunchShare(id).compose(new ErrorHandlingTransformer<>());
    }

    /**
     * Sends name and value to bindWechatPhoneNumber with success checking off.
     */
    public static Observable<Object> updateSettingValue(String name, String value) {
        return API.createService(MainApi2.class).bindWechatPhoneNumber(name, value)
                .compose(new ErrorHandlingTransformer<>().setCheckSuccess(false));


    }

    /**
     * Forwards the order id and access token unchanged to getOrderOkInfo.
     */
    public static Observable<OrderOkEntity> getOrderOkInfo(String orderId, String access_token) {
        return API.createService(MainApi2.class).getOrderOkInfo(orderId, access_token)
                .compose(new ErrorHandlingTransformer<>());
    }
}
