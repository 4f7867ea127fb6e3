/*
 * Static wrappers around SettingApi for app configuration, settings and push settings, feedback
 * and reports, recharge, subscriptions, messages and update checks. Each call gets a service from
 * API.createService. Every method except getRawSettings unwraps Observable<HttpResponse<T>> into
 * Observable<T> through a new ErrorHandlingTransformer. Five methods build that transformer with
 * setShowToast(false), and the rest use its defaults. No state is kept between calls.
 */
package app.api2;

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
import com.elrelor.android.http.API;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.SubNotifyItem;

import app.api.SettingApi;
import app.net.ErrorHandlingTransformer;

import okhttp3.ResponseBody;

import rx.Observable;

public class SettingRequests {

    /**
     * The transformer is created with an inferred Object type and given setShowToast(false), so
     * the configuration arrives as an untyped Object.
     */
    public static Observable<Object> getAppConfig() {
        SettingApi outApi = API.createService(SettingApi.class);
        Observable<HttpResponse<Object>> observable = outApi.getAppConfig();
        return observable.compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }


    public static Observable<FeedbackReplyEntity> getFeedbackReply(String id) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<FeedbackReplyEntity>> observable = settingApi.getFeedbackReply(id);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Has the same result type as getFinishedPartByCode but is keyed by id; both set the toast
     * flag to false.
     */
    public static Observable<FinishedPartEntity> getFinishedPart(String id) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<FinishedPartEntity>> observable = settingApi.getFinishedPart(id);
        return observable.compose(new ErrorHandlingTransformer<FinishedPartEntity>().setShowToast(false));
    }


    /**
     * Returns the raw ResponseBody with no transformer, so the subscriber parses the body and sees
     * errors unchanged.
     */
    public static Observable<ResponseBody> getRawSettings() {
        SettingApi settingApi = API.createService(SettingApi.class);
        return settingApi.getRawSettings();
    }


    public static Observable<RechargeEntity> getRechargeInfo() {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<RechargeEntity>> observable = settingApi.getRechargeInfo();
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The account is taken as a long and forwarded unchanged, with setShowToast(false) on the
     * transformer.
     */
    public static Observable<Object> unbindAccount(long maccount) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<Object>> observable = settingApi.unbindAccount(maccount);
        return observable.compose(new ErrorHandlingTransformer<Object>().setShowToast(false));
    }


    public static Observable<SettingEntity> getSetting() {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<SettingEntity>> observable = settingApi.getSetting();
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * shareType and partEntityId go to the service in that order; ShareParams is the response type
     * here, not a request body.
     */
    public static Observable<ShareParams> getShareParams(String shareType, String partEntityId) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<ShareParams>> observable = settingApi.getShareParams(shareType, partEntityId);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Only the page number is sent; one PageDTO page of SubNotifyItem comes back.
     */
    public static Observable<PageDTO<SubNotifyItem>> getSubNotifies(int page) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<PageDTO<SubNotifyItem>>> observable = settingApi.getSubNotifies(page);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * The update check uses setShowToast(false), like getAppConfig.
     */
    public static Observable<UpdateEntity> checkUpdate() {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<UpdateEntity>> observable = settingApi.checkUpdate();
        return observable.compose(new ErrorHandlingTransformer<UpdateEntity>().setShowToast(false));
    }


    /**
     * The fields are sent as four separate arguments in the order content, feedbackType,
     * sourceUrl, mobile; sendFeedback below takes a FeedbackParams object instead.
     */
    public static Observable<Object> submitFeedback(String content, int feedbackType, String sourceUrl, String mobile) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<Object>> observable = settingApi.submitFeedback(content, feedbackType, sourceUrl, mobile);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<Object> sendFeedback(FeedbackParams feedbackParams) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<Object>> observable = settingApi.sendFeedback(feedbackParams);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Argument order matters: feedbackType, feedbackValues, partialSourceUrl, content and mobile
     * are all Strings, so a swap still compiles.
     */
    public static Observable<Object> submitReport(String feedbackType, String feedbackValues, String partialSourceUrl, String content, String mobile) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<Object>> observable = settingApi.submitReport(feedbackType, feedbackValues, partialSourceUrl, content, mobile);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * A RechargeParams body goes out and the method emits a PayEntity, the same type returned by
     * OrderRequests.payFee.
     */
    public static Observable<PayEntity> recharge(RechargeParams params) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<PayEntity>> observable = settingApi.recharge(params);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * Emits an untyped Object, so only completion or error is meaningful.
     */
    public static Observable<Object> removeSubscription(String id) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<Object>> observable = settingApi.removeSubscription(id);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<MessageData> getMessageDetail(String id) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<MessageData>> observable = settingApi.getMessageDetail(id);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    /**
     * SettingParams goes out, and the service's SettingPushEntity comes back unwrapped.
     */
    public static Observable<SettingPushEntity> updatePushSetting(SettingParams params) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<SettingPushEntity>> observable = settingApi.updatePushSetting(params);
        return observable.compose(new ErrorHandlingTransformer<>());
    }


    public static Observable<FinishedPartEntity> getFinishedPartByCode(String code) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<FinishedPartEntity>> observable = settingApi.getFinishedPartByCode(code);
        return observable.compose(new ErrorHandlingTransformer<FinishedPartEntity>().setShowToast(false));
    }


    /**
     * page and pageSize are passed as given; no bounds check is made here.
     */
    public static Observable<MessageData> getMessagePage(int page, int pageSize) {
        SettingApi settingApi = API.createService(SettingApi.class);
        Observable<HttpResponse<MessageData>> observable = settingApi.getMessagePage(page, pageSize);
        return observable.compose(new ErrorHandlingTransformer<>());
    }
}
