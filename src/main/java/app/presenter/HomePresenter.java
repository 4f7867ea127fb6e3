/*
 * Runs the home screen's presenter: it starts the HTTP and Rx requests for header modules, the
 * paged feed, app config, popups, comment lookups and card reports, then hands the results to the
 * attached HomeView. OkHttp callbacks turn server JSON into flat lists of HomePageBean rows on the
 * network thread. They post each result as a numbered Message to a PresenterHandler on the main
 * looper, which checks that the view and its activity still exist before calling it. Each OkHttp
 * call is tagged with a feature string and may be stored in pendingCalls, so the handler can drop
 * it once handled and onDetach can cancel what remains. attachView must run first because it
 * creates the handler every callback looks up; onDetach clears the handler, subscriptions,
 * recorded calls and view reference.
 */
package app.presenter;

import app.util.HomeConfigLoader;
import app.util.AppPrefs;
import app.util.ToastUtil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.MemberTimePrize;
import com.elrelor.android.entity.ModelExtradEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.params.CardShowClickParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.model.bean.BannerBean;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;
import com.elrelor.android.newFramework.model.bean.ClassifyBean;
import com.elrelor.android.newFramework.model.bean.FixedAlbumBean;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;
import com.elrelor.android.newFramework.model.bean.HomeAlbumBean;
import com.elrelor.android.newFramework.model.bean.HomeDigitalLibraryArticleBean;
import com.elrelor.android.newFramework.model.bean.HomeDigitalLibraryScholarBean;
import com.elrelor.android.newFramework.model.bean.HomeFineChoiceBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomePopBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleListBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayContentBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayUpdateBean;
import com.elrelor.android.newFramework.model.bean.HomeTopicPhotoBean;
import com.elrelor.android.newFramework.model.bean.HomeTrailNewBean;
import com.elrelor.android.newFramework.model.bean.LastUpdateBean;
import com.elrelor.android.newFramework.model.bean.LeadReadBean;
import com.elrelor.android.newFramework.model.bean.ListenerDiscussBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.model.bean.RankItemBean;
import com.elrelor.android.newFramework.model.bean.SingleArticleBean;
import com.elrelor.android.newFramework.model.bean.SingleContentBean;
import com.elrelor.android.newFramework.model.bean.ThematicBean;
import com.elrelor.android.newFramework.model.bean.VenueBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.ContentApi;
import app.api2.MemberRepository;
import app.api2.SettingRequests;

import app.common.EmptyUtils;
import app.contract.HomeContract;
import app.rx.LifecycleActions;
import app.net.Releasable;
import app.ui.UnauthorizedCallback;
import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Rx requests reach the view directly on the main thread, while OkHttp requests go through the
 * nested callback classes and reach the view only through the handler made in attachView. Every
 * callback and the handler hold this presenter weakly, so a detached presenter can be collected
 * while requests are still in flight.
 */
public class HomePresenter extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    /**
     * Does nothing; the keyword is ignored and no request is made.
     */
    @Override
    public void requestHomeSearch(String keyword) {
    }

    //获取轮播
    @Override
    public void requestHomeBanner(String keyword) {
        // The key joins the current time in milliseconds, the endpoint name and this presenter's
        // identity hash, so two banner requests from one presenter normally get different keys.
        // HeaderCallback copies it into its message so the handler can remove this exact call from
        // pendingCalls.
        String feature = "get-prsenter-" + System.currentTimeMillis() + "forhome/header-newin@" + hashCode();
        // The callback keeps only a weak reference to this presenter and does all JSON parsing on
        // OkHttp's callback thread, not here.
        HeaderCallback callback = new HeaderCallback(this, feature);
        // NetUtils returns the Call object; the parsed header rows arrive later through
        // HeaderCallback as handler message 1 or 2.
        Call call = NetUtils.getInstance().getRequest("home/header-new", callback);
        Activity activity = getActivity2();
        // The call is recorded, and the cached keyword shown, only while the host activity is
        // neither finishing nor destroyed and EmptyUtils does not report pendingCalls as empty.
        // Otherwise the request still runs, but it is not recorded, so onDetach does not cancel
        // it.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !EmptyUtils.isEmptyMap(pendingCalls)) {
            try {
                // Hashtable throws on a null key or value; the catch keeps such a failure from
                // reaching the caller, and the keyword is still shown below.
                pendingCalls.put(feature, call);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // Shows the last saved search keyword at once, before any response, passing false for
            // both the refresh and update-page flags; the config path later passes its real flags
            // through message 5.
            String key = AppPrefs.getInstance().getString("home_search_key");
            view.showHomeUrl(key, false, false);
        }
    }

    @Override
    public void requestHomeCategory(int proposalId, int position, int status) {
        // Fetches a CommentEntity for the id on the io scheduler and handles it on the main
        // thread. A non-empty result goes to showHomeComment with true as the fourth argument and
        // is also sent on RxBus under EVENT_COMMENT. Errors reach onAddSupportError first and are
        // then only printed by the terminal subscriber, so nothing is rethrown to the caller.
        MemberRepository.getCommentByKey(String.valueOf(proposalId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(HomePresenter::onAddSupportNext).filter(HomePresenter::isValidAddSupport).doOnNext(t -> onAddSupportSuccess(proposalId, position, status, t)).doOnError(this::onAddSupportError).doOnCompleted(HomePresenter::onAddSupportsCompleted).subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Filter step of the pipeline above: a result that EmptyUtils reports as empty stops here, so
     * neither the view nor RxBus sees it.
     */
    private static Boolean isValidAddSupport(CommentEntity t) {
        return !EmptyUtils.isEmptyObject(t);
    }

    /**
     * Runs for every emission before the emptiness filter and has no effect.
     */
    private static void onAddSupportNext(CommentEntity t) {
    }

    /**
     * The RxBus event is sent even when getAliveActivity returns null, so other subscribers still
     * learn of the comment while this view is left unchanged.
     */
    private void onAddSupportSuccess(int proposalId, int position, int status, CommentEntity t) {
        if (getAliveActivity() != null) {
            view.showHomeComment(proposalId, position, status, true, t);
        }
        RxBus.getDefault().send(t, EventConstants.EVENT_COMMENT);
    }

    /**
     * Completion hook with no effect; completion without an item leaves the view untouched.
     */
    private static void onAddSupportsCompleted() {
    }

    /**
     * The view is told only when getAliveActivity is non-null and getActivity2 returns an activity
     * that is not destroyed; otherwise the error is only printed.
     */
    private void onAddSupportError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showHomeDataError(throwable);
            }
        }
    }

    @Override
    public void requestHomeRecommend(int proposalId, int position, int status) {
        // Same pipeline shape as requestHomeCategory, but it uses MemberRepository.getComment,
        // passes false to showHomeComment and sends errors to showHomeRecommendError instead of
        // showHomeDataError.
        MemberRepository.getComment(String.valueOf(proposalId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(HomePresenter::onRemoveSupportNext).filter(HomePresenter::isValidRemoveSupport).doOnNext(t -> onRemoveSupportSuccess(proposalId, position, status, t)).doOnError(this::onRemoveSupportError).doOnCompleted(HomePresenter::onRemoveSupportsCompleted).subscribe(Actions.empty(), RxActions.printThrowable("--removeSupports--"));
    }

    /**
     * Runs for every emission before the filter and has no effect.
     */
    private static void onRemoveSupportNext(CommentEntity commentEntity) {
        //do nothing
    }

    /**
     * Same emptiness rule as isValidAddSupport: only results EmptyUtils treats as non-empty go on.
     */
    private static Boolean isValidRemoveSupport(CommentEntity commentEntity) {
        return !EmptyUtils.isEmptyObject(commentEntity);
    }

    /**
     * As in the true variant, the EVENT_COMMENT broadcast happens whether or not the view can be
     * updated.
     */
    private void onRemoveSupportSuccess(int proposalId, int position, int status, CommentEntity t) {
        if (getAliveActivity() != null) {
            view.showHomeComment(proposalId, position, status, false, t);
        }
        RxBus.getDefault().send(t, EventConstants.EVENT_COMMENT);
    }

    private static void onRemoveSupportsCompleted() {
        //do nothing.
    }

    /**
     * Reports through showHomeRecommendError under the same alive-activity checks as
     * onAddSupportError.
     */
    private void onRemoveSupportError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showHomeRecommendError(throwable);
            }
        }
    }

    @Override
    public void requestHomePop() {
        // The subscription is kept in cityJsonSubscription so onDetach can unsubscribe it before
        // the settings response arrives.
        cityJsonSubscription = SettingRequests.getRawSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            // Errors are swallowed: a failed fetch leaves whatever CITY_JSON value was saved
            // earlier.
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(ResponseBody body) {
                // Starts as an empty string, so an IOException from reading the body leads to the
                // early return below and nothing is saved.
                String json = "";
                try {
                    // ResponseBody.string reads and consumes the whole body; it can be read only
                    // once.
                    json = body.string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getJSONArray throws when data is missing or is not an array; that
                    // JSONException is printed and nothing is saved. An empty array serializes as
                    // [] and is therefore still saved.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    String jsonStr = jsonArray.toString();
                    if (TextUtils.isEmpty(jsonStr)) {
                        return;
                    }
                    // The write is posted to the presenter's handler and runs on the main looper;
                    // it is skipped once onDetach has nulled the handler or when getAliveActivity
                    // returns null.
                    if (getAliveActivity() != null && handler != null) {
                        handler.post(() -> saveCityJson(jsonStr));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Stores the data array's JSON text under CITY_JSON in AppPrefs, replacing any earlier
            // value.
            private void saveCityJson(String jsonStr) {
                AppPrefs.getInstance().saveString("CITY_JSON", jsonStr);
            }
        });

    }

    @Override
    public void requestHomeTopic(int position, int status, String extraId) {
        // A null or empty id shows the failure toast and makes no request.
        if (TextUtils.isEmpty(extraId)) {
            ToastUtil.showToastReusing("请求失败");
            return;
        }
        // notifyReportResult runs in doOnNext ahead of filterNotNull, so the view is notified for
        // every emission, even a null one; the filter only affects what reaches the empty
        // subscriber. Errors are printed under the class-name tag and never shown to the view.
        ContentApi.deleteRecord(extraId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> notifyReportResult(position, status, extraId, o)).compose(RxFilter.filterNotNull()).doOnCompleted(LifecycleActions.completeAction()).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-post_report_cards-"));
    }

    /**
     * Finds the host activity from the weakly held view: the view itself when it is a
     * BaseActivity, the fragment's activity when it is a Fragment, and none otherwise, in which
     * case nothing is shown. The emitted object is not used; only position, status and extraId
     * reach the view.
     */
    private void notifyReportResult(int position, int status, String extraId, Object o) {
        Activity activity;
        // viewRef is null after onDetach, so emissions that arrive later stop here.
        if (viewRef != null && viewRef.get() != null) {
            HomeContract.HomeView view = viewRef.get();
            if (view instanceof BaseActivity) {
                activity = (Activity) view;
            } else if (view instanceof Fragment) {
                activity = ((Fragment) view).getActivity();
            } else {
                activity = null;
            }
            if (activity != null && !activity.isDestroyed()) {
                // Reads the weak reference again for the call; the earlier checks ran on the value
                // read at the top of the block.
                viewRef.get().showHomeAction(position, status, extraId);
            }
        }
    }

    @Override
    public void requestHomeAction(int position, int status, String extraId) {
        // A null or empty id is rejected with the same toast as requestHomeTopic and no request is
        // made.
        if (TextUtils.isEmpty(extraId)) {
            ToastUtil.showToastReusing("请求失败");
            return;
        }
        // Same flow as requestHomeTopic but calls ContentApi.getMessageDetail and tags errors
        // post_new_unlike; both end in showHomeAction with the same three arguments.
        ContentApi.getMessageDetail(extraId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(o -> notifyUnlikeResult(position, status, extraId, o)).compose(RxFilter.filterNotNull()).doOnCompleted(LifecycleActions.completeAction()).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-post_new_unlike-"));
    }

    /**
     * Same activity lookup as notifyReportResult; the MessageData payload is ignored, and the view
     * gets only the position, status and id this request was made with.
     */
    private void notifyUnlikeResult(int position, int status, String extraId, MessageData o) {
        Activity activity;
        if (viewRef != null && viewRef.get() != null) {
            HomeContract.HomeView view = viewRef.get();
            // The view is read once into a local, so the instance checked and the instance called
            // are the same object.
            if (view == null) {
                return;
            }
            if (view instanceof BaseActivity) {
                activity = (Activity) view;
            } else if (view instanceof Fragment) {
                activity = ((Fragment) view).getActivity();
            } else {
                activity = null;
            }
            if (activity != null && !activity.isDestroyed()) {
                view.showHomeAction(position, status, extraId);
            }
        }
    }


    @Override
    public void requestHomeData() {
        // Loads the home popup on io and shows it on the main thread; showHomePop runs before
        // filterNotNull and handles null itself. Errors are printed under the getHomePop tag and
        // not shown.
        MemberRepository.getHomePop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::showHomePop).compose(RxFilter.filterNotNull()).subscribe(Actions.empty(), RxActions.printVariable("getHomePop"));
    }

    /**
     * Shows the popup only while the weakly held view's activity exists and is not destroyed; a
     * view that is neither a BaseActivity nor a Fragment never receives it.
     */
    private void showHomePop(HomePopBean t) {
        if (t == null || viewRef == null || viewRef.get() == null) {
            return;
        }

        HomeContract.HomeView homeView = viewRef.get();
        Activity activity = null;
        if (homeView instanceof BaseActivity) {
            activity = (Activity) homeView;
        } else if (homeView instanceof Fragment) {
            activity = ((Fragment) homeView).getActivity();
        }

        if (activity != null && !activity.isDestroyed()) {
            viewRef.get().showHomePop(t);
        }
    }


    @Override
    public void setHomeFlags(boolean isRefresh, boolean updatePage) {
        // Built like the banner key, with the config endpoint name inside, so the handler can
        // remove this call when message 5 arrives.
        String feature = "get-prsenter-" + System.currentTimeMillis() + "forother/configin@" + hashCode();
        // Both flags travel with the callback and come back through the handler: isRefresh as
        // message arg1 and updatePage inside the bean, ending in view.showHomeUrl.
        ConfigCallback callback = new ConfigCallback(this, feature, isRefresh, updatePage);
        Activity activity = getActivity2();
        // AppContext supplies the date-time text that is appended to the URL as the sss query
        // parameter.
        String dateTime = AppContext.getDateTime();
        String url = "other/config" + "?sss=" + dateTime;
        Call call = NetUtils.getInstance().getRequest(url, callback);
        // This guard skips the isFinishing check used by the banner and feed requests; it needs
        // only an activity that is not destroyed and a map EmptyUtils does not report as empty.
        if (activity != null && !activity.isDestroyed() && !EmptyUtils.isEmptyMap(pendingCalls)) {
            pendingCalls.put(feature, call);
        }
    }

    //点击上报
    @Override
    public void loadHomeExtra(List<ModelExtradEntity> homeImpressions, List<ModelExtradEntity> homeClicks) {
        CardShowClickParams showClick = new CardShowClickParams();
        // When both lists are null or empty nothing is sent and the caller's lists are left as
        // they are.
        if ((homeImpressions == null || homeImpressions.isEmpty()) && (homeClicks == null || homeClicks.isEmpty())) {
            return;
        }
        // New lists are built so the caller's lists can be cleared right after copying without
        // changing what is sent.
        List<ModelExtradEntity> impressions = new ArrayList<>();
        List<ModelExtradEntity> clicks = new ArrayList<>();
        if (homeImpressions != null) {
            // Collections.copy needs a destination at least as long as the source, so the copy is
            // first filled with as many nulls as the source has elements and then overwritten in
            // place. Three impressions give a three-slot list of nulls that ends up holding the
            // same three entity references.
            Collections.addAll(impressions, new ModelExtradEntity[homeImpressions.size()]);
            Collections.copy(impressions, homeImpressions);
        }
        if (homeClicks != null) {
            Collections.addAll(clicks, new ModelExtradEntity[homeClicks.size()]);
            Collections.copy(clicks, homeClicks);
        }
        // The caller's lists are emptied right after copying, so events collected after this call
        // start a new batch. The copies sent below are then the only record of this batch, and a
        // failed request does not put them back.
        if (homeImpressions != null) {
            homeImpressions.clear();
        }
        if (homeClicks != null) {
            homeClicks.clear();
        }
        // A null input list is sent as an empty list, never as null.
        showClick.setModelShow(impressions);
        showClick.setModelClick(clicks);
        // A report still in flight is unsubscribed before a new one starts, so reportSubscription
        // tracks at most one report.
        if (reportSubscription != null && !reportSubscription.isUnsubscribed()) {
            reportSubscription.unsubscribe();
        }
        // Results pass filterNotNull into a no-op hook; errors are printed under the
        // post_report_cards tag, the same tag requestHomeTopic uses.
        reportSubscription = ContentApi.reportCardClick(showClick).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxFilter.filterNotNull()).doOnNext(HomePresenter::onReportCardsNext).doOnCompleted(LifecycleActions.completeAction()).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "-post_report_cards-"));
    }

    private static void onReportCardsNext(Object o) {
    }

    /**
     * Looks up orderEntity's content id across the single- and multi-content cards of data
     * followed by list, and labels every matching item purchased wherever it sits. Returns true
     * only when at least one match lies in a card whose index in the combined list is within
     * startPosition..endPosition inclusive.
     */
    @Override
    public boolean checkHomeOrder(int startPosition, int endPosition, List<HomePageBean> data, List<HomePageBean> list, OrderEntity orderEntity) {
        // Returns false without labelling anything when either position is -1, orderEntity is
        // null, or its subscribe-action flag equals 1.
        if (startPosition != -1 && endPosition != -1 && orderEntity != null && !TextUtils.equals("1", orderEntity.getIsSubscribeAction())) {
            // data comes before list, so indices count data's rows first; with 2 rows in data and
            // 3 in list, combined index 3 is list's second row.
            List<HomePageBean> tmpData = new ArrayList<>();
            tmpData.addAll(data);
            tmpData.addAll(list);
            int size = tmpData.size();
            //越界处理
            if (endPosition > size - 1) {
                return false;
            }

            String contentId = orderEntity.getContentId();
            int total = 0;
            for (int i = 0; i < size; i++) {
                HomePageBean bean = tmpData.get(i);
                HomePageBean.Type type = bean.getType();
                // Only TypeSingleContent and TypeMultiContents cards hold content lists that are
                // compared; titles, ranks and other rows are skipped.
                if (type != HomePageBean.Type.TypeSingleContent && type != HomePageBean.Type.TypeMultiContents) {
                    continue;
                }
                List<SingleContentBean> allList = bean.getmContentList();
                if (allList == null || allList.size() == 0) {
                    continue;
                }
                int lenth = allList.size();
                for (int j = 0; j < lenth; j++) {
                    SingleContentBean itemBean = allList.get(j);
                    if (itemBean == null) {
                        continue;
                    }
                    // The range check uses the card index i, not the item index j. A match in card
                    // 3 with range 1..2 is still labelled but not counted, so the method can
                    // return false after changing labels.
                    if (TextUtils.equals(contentId, itemBean.getContentId())) {
                        itemBean.setLabel("purchased");
                        if (i >= startPosition && i <= endPosition) {
                            total++;
                        }
                    }
                }
            }
            return total > 0;
        }
        return false;
    }

    //获取列表
    @Override
    public void requestHomeUrl(int page, String key) {
        // The sort key goes only into the feature string; the URL carries just the page, so page 2
        // requests home/itemlist?page=2 whatever the key is.
        String feature = "get-prsenter-" + System.currentTimeMillis() + "forhome/itemlist?sort=" + key + "&page=in@" + hashCode();
        // The callback posts message 3 with rows and page numbers, or 4 on any failure.
        ItemListCallback callback = new ItemListCallback(this, feature);
        Call call = NetUtils.getInstance().getRequest("home/itemlist?page=" + page, callback);
        Activity activity = getActivity2();
        // Same recording guard as requestHomeBanner; a call left unrecorded is neither removed by
        // cancelCall nor cancelled by onDetach.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !EmptyUtils.isEmptyMap(pendingCalls)) {
            try {
                pendingCalls.put(feature, call);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public HomeTodayUpdateBean getHomeTodayUpdate() {
        // Hands out the today-update bean saved by the last header parse and clears it, so a
        // second call returns null until another header response sets it again.
        HomeTodayUpdateBean temp = todayUpdate;
        todayUpdate = null;
        return temp;
    }


    @Override
    public void attachView(HomeContract.HomeView view) {
        // The base class stores the view first; the weak reference and handler below are this
        // class's own copies.
        super.attachView(view);
        this.viewRef = new WeakReference<>(view);
        // The new handler is bound to the main looper and holds this presenter and the view
        // weakly. Callbacks look it up only when their response arrives, so responses that land
        // while no handler exists are dropped.
        this.handler = new PresenterHandler(this, viewRef.get());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Queued messages are removed first, so results already posted by callbacks never reach
        // the view. release then empties the handler's weak references, so messages sent
        // afterwards are ignored in handleMessage.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // 清空所有消息
            handler.release();
        }
        // With the field null, getHandler returns null, and a callback that finishes later builds
        // its Message but returns without sending it.
        handler = null;
        // Each subscription is copied into a local before the check, and the field is nulled
        // afterwards; once unsubscribed, neither the card report nor the settings fetch delivers
        // any more items.
        Subscription s = reportSubscription;
        if (s != null && !s.isUnsubscribed()) {
            s.unsubscribe();
        }
        reportSubscription = null;
        Subscription subscription = cityJsonSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        cityJsonSubscription = null;
        // Every recorded call not already cancelled is cancelled, then the map is emptied. An
        // exception from the map or a cancel is printed and does not stop the detach. Calls never
        // recorded keep running, and their callbacks find no handler.
        if (!EmptyUtils.isEmptyMap(pendingCalls)) {
            try {
                Set<Map.Entry<String, Call>> entrys = pendingCalls.entrySet();
                if (!EmptyUtils.isEmptyCollection(entrys) && !entrys.isEmpty()) {
                    Iterator<Map.Entry<String, Call>> entryIterator = entrys.iterator();
                    Map.Entry<String, Call> temp;
                    String key;
                    Call call;
                    while (entryIterator.hasNext()) {
                        temp = entryIterator.next();
                        key = temp.getKey();
                        // The call is fetched again by key rather than read from the entry; both
                        // give the same call unless another thread changes the map in between.
                        call = pendingCalls.get(key);
                        if (call != null && !call.isCanceled()) {
                            try {
                                call.cancel();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }
                pendingCalls.clear();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Clearing and nulling the reference makes notifyReportResult, notifyUnlikeResult and
        // showHomePop return early for any late Rx emission.
        if (viewRef != null) {
            viewRef.clear();
        }
        viewRef = null;
    }

    /**
     * Weak so a late emission cannot keep the view in memory; null after onDetach.
     */
    public WeakReference<HomeContract.HomeView> viewRef;
    /**
     * Created in attachView and nulled in onDetach; every OkHttp callback reads it through
     * getHandler when its response arrives.
     */
    public PresenterHandler handler;
    /**
     * Set by the header parser from a new_trial counter multiplied by 1000, so a counter of 90
     * gives 90000; set to 0 when the trial is off.
     */
    public long trailTime;
    /**
     * True only after a new_trial module whose first counter was non-empty, not 0 and free of a
     * minus sign.
     */
    public boolean trailEnabled;
    /**
     * Link of the last enabled new_trial module; an empty string when the trial is off, null
     * before any header response sets it.
     */
    public String trailLinkUrl;
    /**
     * Settings fetch from requestHomePop, unsubscribed and nulled in onDetach.
     */
    public Subscription cityJsonSubscription;
    /**
     * Current card-report subscription; each loadHomeExtra call replaces it, and onDetach
     * unsubscribes it.
     */
    public Subscription reportSubscription;
    /**
     * Maps feature keys to in-flight OkHttp calls. Hashtable synchronizes each method, which
     * matters because request methods add entries on the calling thread and the handler removes
     * them on the main thread; onDetach cancels whatever is left.
     */
    public final Hashtable<String, Call> pendingCalls = new Hashtable<>();
    /**
     * Written by HeaderCallback on OkHttp's thread once per home_today entry, so the last entry
     * wins; read and cleared by getHomeTodayUpdate.
     */
    public HomeTodayUpdateBean todayUpdate;
    /**
     * Reset to false at the start of each header parse, so in that response only the first
     * recent_update_content or recent_update_article module gets a title row.
     */
    public boolean recentUpdateShown = false;
    /**
     * Title row of the last editor-recommend module whose provider is not 1; replaced each time
     * such a module is parsed.
     */
    public HomePageBean homePage;

    @Override
    public void setHomeTimestamp(long timestamp) {
        // The timestamp in the interface is the trail time, the same field setTrailTime writes.
        trailTime = timestamp;
    }

    @Override
    public long getHomeTimestamp() {
        return trailTime;
    }

    @Override
    public void setHomeLoading(boolean loading) {
        // The loading flag in the interface is trailEnabled, the same flag the header parser sets
        // for new_trial.
        trailEnabled = loading;
    }

    @Override
    public boolean isHomeLoading() {
        return trailEnabled;
    }

    @Override
    public String getLinkUrl() {
        // Same value as getTrailLinkUrl.
        return trailLinkUrl;
    }

    public void setTrailTime(long trailTime) {
        this.trailTime = trailTime;
    }

    public void setTrailEnabled(boolean trailEnabled) {
        this.trailEnabled = trailEnabled;
    }

    public void setTrailLinkUrl(String trailLinkUrl) {
        this.trailLinkUrl = trailLinkUrl;
    }

    public String getTrailLinkUrl() {
        return trailLinkUrl;
    }

    public final void setHomePage(HomePageBean homePage) {
        this.homePage = homePage;
    }

    public final HomePageBean getHomePage() {
        return homePage;
    }

    public final void setRecentUpdateShown(boolean recentUpdateShown) {
        this.recentUpdateShown = recentUpdateShown;
    }

    /**
     * Returns the live map, not a copy; PresenterHandler.cancelCall removes entries through it.
     */
    public final Hashtable<String, Call> getPendingCalls() {
        return pendingCalls;
    }

    @Override
    public void requestHomeRefresh() {
        // Fetches the register-sale image data with no handler and no pendingCalls entry: the
        // callback runs on OkHttp's thread, writes straight to AppPrefs and is not cancelled by
        // onDetach.
        NetUtils.getInstance().getRequest("home/register-sale-image", new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A response EmptyUtils reports as empty, or a missing body, ends the callback
                // with nothing saved.
                if (EmptyUtils.isEmptyObject(response)) {
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    return;
                }
                // body.string can throw IOException, which leaves onResponse; only JSONException
                // is caught below.
                String json = body.string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optString gives an empty string for a missing status, so anything but
                    // exactly success saves nothing and keeps the earlier value.
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {
                        JSONObject objData = jsonObject.optJSONObject("data");
                        if (objData == null) {
                            return;
                        }
                        // Saves the data object's JSON text under home_register_sale; a missing or
                        // non-object data leaves the old value in place.
                        AppPrefs.getInstance().saveString("home_register_sale", objData.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Parses one page of the home feed into HomePageBean rows and posts message 3 on success or 4
     * on any failure, each carrying the request's feature key.
     */
    public static class ItemListCallback extends UnauthorizedCallback implements Releasable {
        /**
         * Weak so a pending request does not keep the presenter alive; destroy clears it.
         */
        public WeakReference<HomePresenter> presenterRef;
        /**
         * Key under which the request may sit in pendingCalls; copied into every message so
         * cancelCall can find it.
         */
        public String feature;

        public ItemListCallback(HomePresenter presenter, String feature) {
            this.presenterRef = new WeakReference<>(presenter);
            this.feature = feature;
        }

        @Override
        public void destroy() {
            // After this, any later response finds no presenter, so no handler is looked up and
            // nothing is posted.
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            super.onFailure(call, e);
            e.printStackTrace();
            // Network failure becomes message 4 carrying the IOException, but only if the
            // presenter still exists and has a handler; the view then gets showHomeSearchError.
            if (presenterRef != null && presenterRef.get() != null) {
                Handler temHandler = presenterRef.get().getHandler();
                Message message = Message.obtain();
                message.what = 4;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(feature);
                presneterBean.setException(e);
                message.obj = presneterBean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            super.onResponse(call, response);
            boolean isResponseNull = EmptyUtils.isEmptyObject(response);
            // The handler is read once here and reused for every message below, including after
            // the long parse.
            Handler temHandler = presenterRef != null && presenterRef.get() != null ? presenterRef.get().getHandler() : null;
            ResponseBody body = response.body();
            // A response EmptyUtils reports as empty, or one with no body, becomes message 4 with
            // a NullPointerException as its error value; nothing is thrown.
            if (isResponseNull || body == null) {
                Message message = Message.obtain();
                message.what = 4;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(feature);
                presneterBean.setException(new NullPointerException());
                message.obj = presneterBean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
                return;
            }
            String json = body.string();
            // An empty body, or a presenter collected while waiting, is reported the same way as a
            // missing body.
            boolean isNull = TextUtils.isEmpty(json) || presenterRef == null || presenterRef.get() == null;
            if (isNull) {
                Message message = Message.obtain();
                message.what = 4;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(feature);
                presneterBean.setException(new NullPointerException());
                message.obj = presneterBean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.optString("status");
                // Only an exact success status builds rows; any other value, including a missing
                // status, posts message 4 with a bare Exception.
                if (status.equals("success")) {
                    // Rows are kept in display order: a title row, when one is made, goes in right
                    // before the card row it heads.
                    List<HomePageBean> items = new ArrayList<>();
                    JSONObject objData1 = jsonObject.optJSONObject("data");
                    // The module list sits at data.data; the page numbers are read from the outer
                    // data object further down.
                    JSONArray jsonArray1 = objData1.optJSONArray("data");
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject itemJsonObject = jsonArray1.getJSONObject(i);
                        // Each entry first gets the common fields: card_id fills both modelCardId
                        // and cardId, and most branches later reset modelCardId to the module id
                        // and set extraId to the card id.
                        HomePageBean items1 = new HomePageBean();
                        items1.setModelId(itemJsonObject.optString("home_model_id"));
                        items1.setModelType(itemJsonObject.optString("type"));
                        items1.setModelName(itemJsonObject.optString("name"));
                        items1.setFontSize(itemJsonObject.optString("font_size"));
                        items1.setModelCardId(itemJsonObject.optString("card_id"));
                        items1.setCardId(itemJsonObject.optString("card_id"));
                        // Marks the row as a feed row; header rows are marked with setHomeHead
                        // instead.
                        items1.setOwnFeedModel(true);
                        boolean isHotModel = TextUtils.equals("home_hots", itemJsonObject.optString("type"));
                        if (isHotModel) {
                            // Ranking module: with font_size big, a separate TypeNewTitle row with
                            // an empty modelCardId goes in before the card.
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray datas = itemJsonObject.optJSONArray("data");
                            List<RankItemBean> list = new ArrayList<>();
                            String cardId = itemJsonObject.optString("card_id");
                            for (int j = 0; j < datas.length(); j++) {
                                JSONObject json3 = datas.getJSONObject(j);
                                RankItemBean item = new Gson().fromJson(json3.toString(), RankItemBean.class);
                                String type = json3.optString("model_type");
                                item.setItemType(type);
                                // Rank items take the card's modelCardId before it is reset below,
                                // so they carry card_id while the card ends up with home_model_id.
                                // Module m1 with card c9 gives items with modelCardId c9 and a
                                // card row with modelCardId m1 and extraId c9.
                                item.setModelCardId(items1.getModelCardId());
                                item.setCardId(cardId);
                                list.add(item);
                            }
                            items1.setmRankList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeRank);
                        } else if ("card_content_collection".equals(itemJsonObject.optString("type")) || "card_single_content".equals(itemJsonObject.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = itemJsonObject.optJSONArray("data");
                            List<SingleContentBean> list = new ArrayList<>();
                            for (int k = 0; k < contentIndexArray.length(); k++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k);
                                SingleContentBean singleContentBean = new Gson().fromJson(contentIndex.toString(), SingleContentBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmContentList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            if ("card_content_collection".equals(itemJsonObject.optString("type"))) {//多条内容
                                items1.setType(HomePageBean.Type.TypeMultiContents);
                            } else {
                                items1.setType(HomePageBean.Type.TypeSingleContent);
                            }

                        } else if ("card_broadcast".equals(itemJsonObject.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray broadcastArray = itemJsonObject.optJSONArray("data");
                            // A broadcast module without a data array produces no card row; a
                            // title row already added above stays in the list.
                            if (broadcastArray == null) {
                                continue;
                            }
                            List<BroadcastDataBean> list = new ArrayList<>();
                            for (int k = 0; k < broadcastArray.length(); k++) {
                                JSONObject broadcast = broadcastArray.getJSONObject(k);
                                BroadcastDataBean broadcastDataBean = new Gson().fromJson(broadcast.toString(), BroadcastDataBean.class);
                                list.add(broadcastDataBean);
                            }
                            items1.setBroadcastBeans(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            // Card broadcasts and topic broadcasts share BroadcastDataBean parsing
                            // and differ only in the row type.
                            items1.setType(HomePageBean.Type.TypeCardBroadcast);
                        } else if ("topic_broadcast".equals(itemJsonObject.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray broadcastArray = itemJsonObject.optJSONArray("data");
                            if (broadcastArray == null) {
                                continue;
                            }
                            List<BroadcastDataBean> list = new ArrayList<>();
                            for (int k = 0; k < broadcastArray.length(); k++) {
                                JSONObject broadcast = broadcastArray.getJSONObject(k);
                                BroadcastDataBean broadcastDataBean = new Gson().fromJson(broadcast.toString(), BroadcastDataBean.class);
                                list.add(broadcastDataBean);
                            }
                            items1.setBroadcastBeans(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeCardTopicBroadcast);
                        } else if ("lead_read".equals(itemJsonObject.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray leadReadArray = itemJsonObject.optJSONArray("data");
                            if (leadReadArray == null) {
                                continue;
                            }
                            // Lead-read modules follow the broadcast pattern with LeadReadBean
                            // entries and type TypeCardLeadRead.
                            List<LeadReadBean> list = new ArrayList<>();
                            for (int k = 0; k < leadReadArray.length(); k++) {
                                JSONObject leadRead = leadReadArray.getJSONObject(k);
                                LeadReadBean leadReadBean = new Gson().fromJson(leadRead.toString(), LeadReadBean.class);
                                list.add(leadReadBean);
                            }
                            items1.setLeadReadBeans(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeCardLeadRead);
                        } else if ("card_article_collection".equals(itemJsonObject.optString("type")) || "card_single_article".equals(itemJsonObject.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = itemJsonObject.optJSONArray("data");
                            List<SingleArticleBean> list = new ArrayList<>();
                            for (int k = 0; k < contentIndexArray.length(); k++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k);
                                SingleArticleBean singleContentBean = new Gson().fromJson(contentIndex.toString(), SingleArticleBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmArticleList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            if ("card_article_collection".equals(itemJsonObject.optString("type"))) {//多条内容
                                items1.setType(HomePageBean.Type.TypeMultiArts);
                            } else {
                                items1.setType(HomePageBean.Type.TypeSingleArticle);
                            }

                        } else if ("card_album".equals(itemJsonObject.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = itemJsonObject.optJSONArray("data");
                            List<HomeAlbumBean> list = new ArrayList<>();
                            for (int k = 0; k < contentIndexArray.length(); k++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k);
                                HomeAlbumBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeAlbumBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmAlbumBeanList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            // In the feed, card_album rows hold HomeAlbumBean entries; the header
                            // parser builds FixedAlbumBean rows for the same type.
                            items1.setType(HomePageBean.Type.TypeSingleAlbum);
                        } else if ("card_topic".equals(itemJsonObject.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", itemJsonObject.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(itemJsonObject.optString("home_model_id"));
                                titleBean.setModelType(itemJsonObject.optString("type"));
                                titleBean.setModelName(itemJsonObject.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(itemJsonObject.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = itemJsonObject.optJSONArray("data");
                            List<HomeTopicPhotoBean> list = new ArrayList<>();
                            for (int k = 0; k < contentIndexArray.length(); k++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k);
                                HomeTopicPhotoBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeTopicPhotoBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmTopicPhotoList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeSingleTopic);
                        } else if ("card_image".equals(itemJsonObject.optString("type"))) {
                            JSONArray contentIndexArray = itemJsonObject.optJSONArray("data");
                            List<HomeTopicPhotoBean> list = new ArrayList<>();
                            for (int k = 0; k < contentIndexArray.length(); k++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k);
                                HomeTopicPhotoBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeTopicPhotoBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmTopicPhotoList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeSinglePic);
                        } else if ("home_digital_library".equals(itemJsonObject.optString("type"))) {
                            // Digital-library modules are filled by parseDigitalLibrary, which the
                            // header parser also uses.
                            parseDigitalLibrary(items1, itemJsonObject);
                        } else if (TextUtils.equals("split_line", itemJsonObject.optString("type"))) {//分割线
                            // A divider row is kept only when the entry has a data array;
                            // otherwise the entry is skipped.
                            JSONArray datas = itemJsonObject.optJSONArray("data");
                            if (datas == null) {
                                continue;
                            }
                            items1.setType(HomePageBean.Type.TypeDivider);
                        }
                        // Reached for every entry that did not continue, including types no branch
                        // matches, which are added with only the common fields set.
                        items.add(items1);

                    }
                    Message message = Message.obtain();
                    // Success is message 3; the handler passes the rows and the three page numbers
                    // to showHomeList.
                    message.what = 3;
                    PresneterBean bean = new PresneterBean();
                    bean.setFeature(feature);
                    // The page fields are strings. Each is parsed separately and falls back to 0
                    // when missing or not numeric: total 57, current_page 2 and last_page x give
                    // 57, 2 and 0.
                    String total = objData1.optString("total");
                    String currentPage = objData1.optString("current_page");
                    String lastPage = objData1.optString("last_page");
                    int totalPage;
                    try {
                        totalPage = Integer.parseInt(total);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                        totalPage = 0;
                    }
                    int currentPageNum;
                    try {
                        currentPageNum = Integer.parseInt(currentPage);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                        currentPageNum = 0;
                    }
                    int lastPageNum;
                    try {
                        lastPageNum = Integer.parseInt(lastPage);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                        lastPageNum = 0;
                    }
                    bean.setFeature(feature);
                    // The rows travel as an array in object1, and the handler wraps it with
                    // Arrays.asList.
                    bean.setObject1(items.toArray(new HomePageBean[0]));
                    bean.setTotalPage(totalPage);
                    bean.setCurrentPage(currentPageNum);
                    bean.setLastPage(lastPageNum);
                    message.obj = bean;
                    // With no handler, the parsed page is discarded.
                    if (temHandler == null) {
                        return;
                    }
                    temHandler.sendMessage(message);
                } else {
                    Message message = Message.obtain();
                    Exception exception = new Exception();
                    PresneterBean bean = new PresneterBean();
                    bean.setFeature(feature);
                    bean.setException(exception);
                    message.what = 4;
                    message.obj = bean;
                    if (temHandler == null) {
                        return;
                    }
                    temHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                // A malformed entry aborts the whole page: rows built so far are dropped and
                // message 4 carries the JSONException.
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 4;
                PresneterBean bean = new PresneterBean();
                bean.setFeature(feature);
                bean.setException(e);
                message.obj = bean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
            }
        }
    }

    /**
     * Parses the header modules into HomePageBean rows, changing presenter state along the way:
     * today update, trial timer, recent-update title flag and editor title. Posts message 1 on
     * success or 2 on failure.
     */
    public static class HeaderCallback extends UnauthorizedCallback implements Releasable {
        /**
         * Weak so the pending header request does not keep the presenter alive; destroy clears it.
         */
        public WeakReference<HomePresenter> presenterRef;
        public String feature;

        public HeaderCallback(HomePresenter presenter, String feature) {
            this.presenterRef = new WeakReference<>(presenter);
            this.feature = feature;
        }

        @Override
        public void destroy() {
            // After this, a late response finds no presenter and posts nothing.
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            super.onFailure(call, e);
            e.printStackTrace();
            // Network failure becomes message 2, which makes the handler drop the pending call and
            // call showHomeTopicError.
            if (presenterRef != null && presenterRef.get() != null) {
                Handler temHandler = presenterRef.get().getHandler();
                Message message = Message.obtain();
                message.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(feature);
                presneterBean.setException(e);
                message.obj = presneterBean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            super.onResponse(call, response);
            boolean isResponseNull = EmptyUtils.isEmptyObject(response);
            // The handler is read once and reused for every message, including after parsing.
            Handler temHandler = presenterRef != null && presenterRef.get() != null ? presenterRef.get().getHandler() : null;
            ResponseBody body = response.body();
            // A response EmptyUtils reports as empty, or one with no body, becomes message 2
            // carrying a NullPointerException value.
            if (isResponseNull || body == null) {
                Message message = Message.obtain();
                message.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(feature);
                presneterBean.setException(new NullPointerException());
                message.obj = presneterBean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
                return;
            }
            String json = body.string();
            // An empty body, or a presenter collected while waiting, is reported the same way.
            boolean isNull = TextUtils.isEmpty(json) || presenterRef == null || presenterRef.get() == null;
            if (isNull) {
                Message message = Message.obtain();
                message.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setFeature(feature);
                presneterBean.setException(new NullPointerException());
                message.obj = presneterBean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
                return;
            }
            // Created outside the try so the prize branch can set its flags on it and the error
            // paths below can reuse it.
            PresneterBean bean = new PresneterBean();
            try {
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.optString("status");
                if (status.equals("success")) {
                    List<HomePageBean> items = new ArrayList<>();
                    // Reset before parsing, so this response's first recent-update module gets its
                    // title again.
                    presenterRef.get().setRecentUpdateShown(false);
                    // Prize switch from AppPrefs, true when never saved; it decides below whether
                    // the prize row is kept.
                    boolean isPrizeShow = AppPrefs.getInstance().getBoolean("home_member_prize_show", true);
                    // Here data is the module array itself, one level shallower than in the feed.
                    // A missing array throws JSONException and leads to message 2.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject json2 = jsonArray.getJSONObject(k);
                        HomePageBean items1 = new HomePageBean();
                        items1.setModelId(json2.optString("home_model_id"));
                        items1.setModelType(json2.optString("type"));
                        items1.setModelName(json2.optString("name"));
                        items1.setFontSize(json2.optString("font_size"));
                        items1.setModelCardId(json2.optString("card_id"));
                        items1.setCardId(json2.optString("card_id"));
                        items1.setMore(json2.optString("more"));
                        // Marks the row as a header row; the feed parser marks its rows with
                        // setOwnFeedModel instead.
                        items1.setHomeHead(true);
                        // Each banner takes its own bannerId as extraId and the module id as both
                        // modelId and modelCardId; the module row has an empty extraId.
                        if ("home_sliders".equals(json2.optString("type"))) {//轮播
                            JSONArray bannerArray = json2.optJSONArray("data");
                            if (bannerArray == null) {
                                continue;
                            }
                            List<BannerBean> list = new ArrayList<>();
                            for (int j = 0; j < bannerArray.length(); j++) {
                                JSONObject banner = bannerArray.getJSONObject(j);
                                BannerBean bannerBean = new Gson().fromJson(banner.toString(), BannerBean.class);
                                bannerBean.setModelId(items1.getModelId());
                                bannerBean.setExtraId(bannerBean.getBannerId());
                                bannerBean.setModelCardId(items1.getModelId());
                                list.add(bannerBean);
                            }
                            items1.setModelCardId(items1.getModelId());
                            items1.setmBannerList(list);
                            items1.setExtraId("");
                            items1.setType(HomePageBean.Type.TypeBanner);
                        } else if (TextUtils.equals("home_nav", json2.optString("type"))) {
                            // Navigation entries follow the banner pattern, using each
                            // ClassifyBean's id as extraId.
                            JSONArray bannerArray = json2.optJSONArray("data");
                            if (bannerArray == null) {
                                continue;
                            }
                            List<ClassifyBean> list = new ArrayList<>();
                            for (int j = 0; j < bannerArray.length(); j++) {
                                JSONObject banner = bannerArray.getJSONObject(j);
                                ClassifyBean bannerBean = new Gson().fromJson(banner.toString(), ClassifyBean.class);
                                bannerBean.setModelId(items1.getModelId());
                                bannerBean.setExtraId(bannerBean.getId());
                                bannerBean.setModelCardId(items1.getModelId());
                                list.add(bannerBean);
                            }
                            items1.setModelCardId(items1.getModelId());
                            items1.setmClassifyBeanList(list);
                            items1.setExtraId("");
                            items1.setType(HomePageBean.Type.TypeClassify);
                        } else if ("home_today".equals(json2.optString("type"))) {//今日更新
                            // Each today-update entry is stored on the presenter as it is read, so
                            // after the loop todayUpdate holds the last one.
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<HomeTodayUpdateBean> list = new ArrayList<>();
                            String date = "";
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                HomeTodayUpdateBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeTodayUpdateBean.class);
                                presenterRef.get().todayUpdate = singleContentBean;
                                date = singleContentBean.getDateTxt();
                                list.add(singleContentBean);
                                if (k1 == 0) {
                                    items1.setExtraId(singleContentBean.getDate());
                                }
                            }
                            items1.setmTodayUpdateList(list);
                            items1.setModelCardId(items1.getModelId());
                            // After the loop, extraId becomes the last entry's date text; with an
                            // empty array it is an empty string.
                            items1.setExtraId(date);
                            // IS_WOMEN_ACT equal to 1 in AppPrefs selects TypeHomeWomenToday; any
                            // other value, including a missing one, selects TypeHomeToday.
                            items1.setType(TextUtils.equals("1", AppPrefs.getInstance().getString(
                                    "IS_WOMEN_ACT")) ? HomePageBean.Type.TypeHomeWomenToday : HomePageBean.Type.TypeHomeToday);
                        } else if (TextUtils.equals("home_hots", json2.optString("type"))) {//经典榜单
                            // Unlike the feed version, header rank items take the module id as
                            // both modelId and modelCardId, and the row's extraId is empty.
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<RankItemBean> list = new ArrayList<>();
                            for (int j = 0; j < contentIndexArray.length(); j++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(j);
                                RankItemBean singleContentBean = new Gson().fromJson(contentIndex.toString(), RankItemBean.class);
                                String type = contentIndex.optString("model_type");
                                singleContentBean.setModelId(items1.getModelId());
                                singleContentBean.setModelCardId(items1.getModelId());
                                singleContentBean.setItemType(type);
                                list.add(singleContentBean);
                            }
                            items1.setmRankList(list);
                            items1.setExtraId("");
                            items1.setModelCardId(items1.getModelId());
                            items1.setType(HomePageBean.Type.TypeRank);
                        } else if (TextUtils.equals("split_line", json2.optString("type"))) {//分割线
                            // A divider row is kept only when the module has a data array.
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            items1.setExtraId("");
                            items1.setType(HomePageBean.Type.TypeDivider);
                        } else if ("card_content_collection".equals(json2.optString("type")) || "card_single_content".equals(json2.optString("type"))) {//首页item加标题
                            // Header content cards are flagged with setFixModel(true); the
                            // matching feed cards are not.
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<SingleContentBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                SingleContentBean singleContentBean = new Gson().fromJson(contentIndex.toString(), SingleContentBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmContentList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            if ("card_content_collection".equals(json2.optString("type"))) {//多条内容
                                items1.setType(HomePageBean.Type.TypeMultiContents);
                            } else {
                                items1.setType(HomePageBean.Type.TypeSingleContent);
                            }
                            items1.setFixModel(true);
                        } else if ("home_content_update".equals(json2.optString("type"))) {//首页item加标题
                            // The row's extraId is the content id of the last update entry, or
                            // empty when the array is empty.
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<LastUpdateBean> list = new ArrayList<>();
                            String contentId = "";
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                LastUpdateBean lastUpdateBean = new Gson().fromJson(contentIndex.toString(), LastUpdateBean.class);
                                contentId = lastUpdateBean.getContentId();
                                list.add(lastUpdateBean);
                            }
                            items1.setLastUpdates(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(contentId);
                            items1.setType(HomePageBean.Type.TypeLastUpdate);
                        } else if ("card_article_collection".equals(json2.optString("type")) || "card_single_article".equals(json2.optString("type"))) {//首页item加标题
                            // Header article cards mirror the content cards above, including the
                            // fixed-model flag.
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<SingleArticleBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                SingleArticleBean singleContentBean = new Gson().fromJson(contentIndex.toString(), SingleArticleBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmArticleList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            if ("card_article_collection".equals(json2.optString("type"))) {//多条内容
                                items1.setType(HomePageBean.Type.TypeMultiArts);

                            } else {
                                items1.setType(HomePageBean.Type.TypeSingleArticle);
                            }
                            items1.setFixModel(true);
                        } else if ("card_albuma".equals(json2.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<HomeAlbumBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                HomeAlbumBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeAlbumBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmAlbumBeanList(list);
                            items1.setFontSize(json2.optString("font_size"));
                            items1.setExtraId(items1.getCardId());
                            items1.setModelCardId(items1.getModelId());
                            items1.setType(HomePageBean.Type.TypeSingleAlbum);
                            items1.setFixModel(true);
                        } else if ("home_gold".equals(json2.optString("type"))) {//首页item加标题
                            // Golden-word rows use the last entry's id as extraId.
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<GoldenWordBean> list = new ArrayList<>();
                            String id = "";
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                GoldenWordBean singleContentBean = new Gson().fromJson(contentIndex.toString(), GoldenWordBean.class);
                                list.add(singleContentBean);
                                id = singleContentBean.getId();
                            }
                            items1.setGoldenList(list);
                            items1.setExtraId(id);
                            items1.setModelCardId(items1.getModelId());
                            items1.setType(HomePageBean.Type.TypeCardGold);
                            items1.setFixModel(true);
                        } else if ("card_album".equals(json2.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            // Unlike the other branches, a missing data array still yields a
                            // TypeFixedAlbum row, with an empty list.
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            List<FixedAlbumBean> list = new ArrayList<>();
                            if (contentIndexArray != null) {
                                int length = contentIndexArray.length();
                                for (int k1 = 0; k1 < length; k1++) {
                                    JSONObject contentIndex = contentIndexArray.optJSONObject(k1);
                                    FixedAlbumBean fixedAlbumBean = new Gson().fromJson(contentIndex.toString(), FixedAlbumBean.class);
                                    list.add(fixedAlbumBean);
                                }
                            }
                            items1.setFixedAlbum(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeFixedAlbum);
                            items1.setFixModel(true);
                        } else if ("home_page_recommend".equals(json2.optString("type"))) {//首页item加标题
                            // Recommend modules are parsed into HomeTopicPhotoBean entries and
                            // typed TypeTopicRecommend; they are not fixed models.
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<HomeTopicPhotoBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                HomeTopicPhotoBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeTopicPhotoBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmTopicPhotoList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeTopicRecommend);
                        } else if ("card_image".equals(json2.optString("type"))) {
                            // Header image cards are fixed models, unlike feed image cards.
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<HomeTopicPhotoBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                HomeTopicPhotoBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeTopicPhotoBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmTopicPhotoList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeSinglePic);
                            items1.setFixModel(true);
                        } else if ("card_topic".equals(json2.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray == null) {
                                continue;
                            }
                            List<HomeTopicPhotoBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                HomeTopicPhotoBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeTopicPhotoBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmTopicPhotoList(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeSingleTopic);
                        } else if ("new_trial".equals(json2.optString("type"))) {
                            // Trial module: sets the presenter's trail fields from the first
                            // entry's counter and adds a TypeTrailNew row; a missing data array
                            // skips the module.
                            JSONArray contentIndexArray = json2.optJSONArray("data");
                            if (contentIndexArray != null) {
                                List<HomeTrailNewBean> list = new ArrayList<>();
                                for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                    JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                    HomeTrailNewBean singleContentBean = new Gson().fromJson(contentIndex.toString(), HomeTrailNewBean.class);
                                    list.add(singleContentBean);
                                }
                                HomeTrailNewBean trailNewBean = list.get(0);
                                String counter = trailNewBean.getCounter();
                                // Counter cases: 0, empty, or anything containing a minus sign
                                // turn the trial off and clear time and link. Otherwise the
                                // counter is parsed as a long and multiplied by 1000, so 90 gives
                                // 90000, and the link is broadcast on RxBus and stored.
                                if (!TextUtils.equals("0", counter)) {
                                    if (TextUtils.isEmpty(counter) || counter.contains("-")) {
                                        presenterRef.get().setTrailTime(0);
                                        presenterRef.get().setTrailEnabled(false);
                                        presenterRef.get().setTrailLinkUrl("");
                                    } else {
                                        long endTime = Long.parseLong(counter) * 1000;
                                        presenterRef.get().setTrailTime(endTime);
                                        presenterRef.get().setTrailEnabled(true);
                                        // The link goes out on EVENT_HOME_TAB_LINK_URL before it
                                        // is stored on the presenter.
                                        RxBus.getDefault().send(trailNewBean.getLinkUrl(), EventConstants.EVENT_HOME_TAB_LINK_URL);
                                        presenterRef.get().setTrailLinkUrl(trailNewBean.getLinkUrl());
                                    }
                                } else {
                                    presenterRef.get().setTrailTime(0);
                                    presenterRef.get().setTrailEnabled(false);
                                    presenterRef.get().setTrailLinkUrl("");
                                }
                                items1.setmTrailNewList(list);
                                items1.setModelCardId(items1.getModelId());
                                items1.setExtraId("");
                                items1.setType(HomePageBean.Type.TypeTrailNew);
                            } else {
                                continue;
                            }
                        } else if ("card_broadcast".equals(json2.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray broadcastArray = json2.optJSONArray("data");
                            if (broadcastArray == null) {
                                continue;
                            }
                            List<BroadcastDataBean> list = new ArrayList<>();
                            String broadcastId = "";
                            for (int k1 = 0; k1 < broadcastArray.length(); k1++) {
                                JSONObject broadcast = broadcastArray.getJSONObject(k1);
                                BroadcastDataBean broadcastDataBean = new Gson().fromJson(broadcast.toString(), BroadcastDataBean.class);
                                // The row's extraId is the last broadcast's id, or empty for an
                                // empty array.
                                broadcastId = broadcastDataBean.getBroadcastId();
                                list.add(broadcastDataBean);
                            }
                            items1.setBroadcastBeans(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(broadcastId);
                            items1.setType(HomePageBean.Type.TypeCardBroadcast);
                            items1.setFixModel(true);
                        } else if ("topic_broadcast".equals(json2.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            // Topic broadcasts use the card id as extraId and are not fixed
                            // models.
                            JSONArray broadcastArray = json2.optJSONArray("data");
                            if (broadcastArray == null) {
                                continue;
                            }
                            List<BroadcastDataBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < broadcastArray.length(); k1++) {
                                JSONObject broadcast = broadcastArray.getJSONObject(k1);
                                BroadcastDataBean broadcastDataBean = new Gson().fromJson(broadcast.toString(), BroadcastDataBean.class);
                                list.add(broadcastDataBean);
                            }
                            items1.setBroadcastBeans(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeCardTopicBroadcast);
                        } else if ("lead_read".equals(json2.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            JSONArray leadReadArray = json2.optJSONArray("data");
                            if (leadReadArray == null) {
                                continue;
                            }
                            List<LeadReadBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < leadReadArray.length(); k1++) {
                                JSONObject leadRead = leadReadArray.getJSONObject(k1);
                                LeadReadBean leadReadBean = new Gson().fromJson(leadRead.toString(), LeadReadBean.class);
                                list.add(leadReadBean);
                            }
                            items1.setLeadReadBeans(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeCardLeadRead);
                        } else if ("listener_discuss".equals(json2.optString("type"))) {//首页item加标题
                            if (TextUtils.equals("big", json2.optString("font_size"))) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setModelId(json2.optString("home_model_id"));
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelCardId("");
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeNewTitle);
                                items.add(titleBean);
                            }
                            // Listener discussions follow the same title, array and Gson pattern
                            // with type TypeCardListenerDiscuss.
                            JSONArray discussArray = json2.optJSONArray("data");
                            if (discussArray == null) {
                                continue;
                            }
                            List<ListenerDiscussBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < discussArray.length(); k1++) {
                                JSONObject discuss = discussArray.getJSONObject(k1);
                                ListenerDiscussBean discussBean = new Gson().fromJson(discuss.toString(), ListenerDiscussBean.class);
                                list.add(discussBean);
                            }
                            items1.setListenerDiscussBeans(list);
                            items1.setModelCardId(items1.getModelId());
                            items1.setExtraId(items1.getCardId());
                            items1.setType(HomePageBean.Type.TypeCardListenerDiscuss);
                        } else if ("home_prize".equals(json2.optString("type"))) {
                            // Prize module: sets prize flags on the outgoing bean from the first
                            // non-null entry and fills the row only when the AppPrefs switch is
                            // on.
                            JSONArray dataArray = json2.optJSONArray("data");
                            if (dataArray == null) {
                                continue;
                            }
                            List<MemberTimePrize> list = new ArrayList<>();
                            for (int k1 = 0; k1 < dataArray.length(); k1++) {
                                JSONObject data = dataArray.getJSONObject(k1);
                                MemberTimePrize memberTimePrize = new Gson().fromJson(data.toString(), MemberTimePrize.class);
                                if (memberTimePrize != null) {
                                    list.add(memberTimePrize);
                                }
                            }
                            if (!list.isEmpty()) {
                                MemberTimePrize memberTimePrize = list.get(0);
                                int r = memberTimePrize.getCounterInt();
                                bean.setShowPrizeModel(true);
                                // A counter above 0 or exactly -1 counts as active: 5 and -1 give
                                // true, 0 and -3 give false. The raw value is passed along either
                                // way.
                                if (r > 0 || r == -1) {
                                    bean.setIsPrizeCounter(true);
                                } else {
                                    bean.setIsPrizeCounter(false);
                                }
                                bean.setPrizeCounter(r);
                                // With the switch off, the row is left untyped here and dropped by
                                // the check after the branch chain.
                                if (isPrizeShow) {
                                    items1.setHomePrizeList(list);
                                    items1.setModelCardId(items1.getModelId());
                                    items1.setExtraId("");
                                    items1.setType(HomePageBean.Type.TypeCardMemberPrize);
                                }
                            } else {
                                // With no usable entries the bean reports no prize model and a
                                // counter of 0; with the switch on, the row is still added with
                                // only its common fields.
                                bean.setIsPrizeCounter(false);
                                bean.setShowPrizeModel(false);
                                bean.setPrizeCounter(0);
                            }
                        } else if ("home_digital_library".equals(json2.optString("type"))) {
                            parseDigitalLibrary(items1, json2);
                        } else if ("recommend_content_article".equals(json2.optString("type"))) {
                            // Always adds a TypeTitle row first. data is then read as text;
                            // org.json's optString on an object returns its serialized form, which
                            // Gson maps to HomeFineChoiceBean.
                            HomePageBean homePageBean = new HomePageBean();
                            homePageBean.setShowMore(false);
                            homePageBean.setModelId(json2.optString("home_model_id"));
                            homePageBean.setModelType(json2.optString("type"));
                            homePageBean.setModelName(json2.optString("name"));
                            homePageBean.setModelBg(R.color.color_bg_FBFBFB);
                            homePageBean.setmTitleMarginTop(8);
                            homePageBean.setmTitleMarginBottom(4);
                            homePageBean.setMore(json2.optString("more"));
                            homePageBean.setType(HomePageBean.Type.TypeTitle);
                            items.add(homePageBean);

                            String articleStr = json2.optString("data");
                            HomeFineChoiceBean homeFineChoiceBean = new Gson().fromJson(articleStr, HomeFineChoiceBean.class);
                            items1.setHomeFineChoiceBean(homeFineChoiceBean);
                            items1.setType(HomePageBean.Type.TypeFineContentArticle);

                        } else if ("image_promotion".equals(json2.optString("type"))) {
                            JSONObject imagePromotionObj = json2.optJSONObject("image_promotion_data");
                            if (imagePromotionObj == null) {
                                continue;
                            }
                            String url = imagePromotionObj.optString("link_url");
                            // A promotion that links to the login deep link is dropped for a user
                            // who is already logged in.
                            if (TextUtils.equals(url, "exampleapp://login") && UserSession.isLoggedIn()) {
                                continue;
                            }
                            String showName = json2.optString("is_show_name");
                            // A TypeTitle row goes before the promotion only when is_show_name is
                            // exactly 1.
                            if ("1".equals(showName)) {
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setShowMore(false);
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelBg(R.color.color_bg_FBFBFB);
                                titleBean.setmTitleMarginTop(0);
                                titleBean.setmTitleMarginBottom(0);
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeTitle);
                                items.add(titleBean);
                            }
                            items1.setPromotionImg(imagePromotionObj.optString("link_img"));
                            // optDouble yields NaN when link_img_scale is missing or not a number.
                            items1.setPromotionImgScale(imagePromotionObj.optDouble("link_img_scale"));
                            items1.setPromotionLink(imagePromotionObj.optString("link_url"));
                            items1.setPromotionBg(imagePromotionObj.optString("bg_color"));
                            items1.setType(HomePageBean.Type.TypePromotion);
                        } else if ("recent_update_content".equals(json2.optString("type"))) {
                            // recentUpdateShown is shared with recent_update_article: if a content
                            // module comes first, a later article module gets no title, and the
                            // other way round.
                            if (!presenterRef.get().recentUpdateShown) {
                                presenterRef.get().setRecentUpdateShown(true);
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setShowMore(false);
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelBg(R.color.color_bg_FBFBFB);
                                titleBean.setmTitleMarginTop(8);
                                titleBean.setmTitleMarginBottom(0);
                                titleBean.setWrapContent(false);
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeTitle);
                                items.add(titleBean);
                            }
                            JSONObject recentObj = json2.optJSONObject("recent_update_data");
                            // The recent content is an object under recent_update_data, mapped
                            // whole by Gson into one HomeTodayContentBean.
                            HomeTodayContentBean bean2 = new Gson().fromJson(recentObj.toString(), HomeTodayContentBean.class);
                            items1.setmTodayContentBean(bean2);
                            items1.setType(HomePageBean.Type.TypeTodySingle);
                        } else if ("recent_update_article".equals(json2.optString("type"))) {
                            if (!presenterRef.get().recentUpdateShown) {
                                presenterRef.get().setRecentUpdateShown(true);
                                HomePageBean titleBean = new HomePageBean();
                                titleBean.setShowMore(false);
                                titleBean.setModelType(json2.optString("type"));
                                titleBean.setModelName(json2.optString("name"));
                                titleBean.setModelBg(R.color.color_bg_FBFBFB);
                                titleBean.setmTitleMarginTop(8);
                                titleBean.setmTitleMarginBottom(4);
                                titleBean.setMore(json2.optString("more"));
                                titleBean.setType(HomePageBean.Type.TypeTitle);
                                items.add(titleBean);
                            }
                            // Each entry joins a content_info object with its article_list into
                            // one HomeTodayArticleBean; the row type is TypeTodyAlbum.
                            JSONArray recentArray = json2.optJSONArray("recent_update_data");
                            List<HomeTodayArticleBean> homeTodayArticleBeans = new ArrayList<>();
                            for (int i = 0; i < recentArray.length(); i++) {
                                JSONObject recentObj = recentArray.optJSONObject(i);
                                HomeTodayArticleBean homeTodayArticleBean = new HomeTodayArticleBean();
                                JSONObject contentInfo = recentObj.optJSONObject("content_info");
                                HomeTodayContentBean contentBean = new Gson().fromJson(contentInfo.toString(), HomeTodayContentBean.class);
                                homeTodayArticleBean.setmTodayContentBean(contentBean);
                                JSONArray articleList = recentObj.optJSONArray("article_list");
                                List<HomeTodayArticleListBean> homeTodayArticleListBeans = new ArrayList<>();
                                for (int j = 0; j < articleList.length(); j++) {
                                    JSONObject articleJson = articleList.getJSONObject(j);
                                    HomeTodayArticleListBean articleListBean = new Gson().fromJson(articleJson.toString(), HomeTodayArticleListBean.class);
                                    homeTodayArticleListBeans.add(articleListBean);
                                }
                                homeTodayArticleBean.setmTodayAirticleList(homeTodayArticleListBeans);
                                homeTodayArticleBeans.add(homeTodayArticleBean);
                            }
                            items1.setmTodayAirticleList(homeTodayArticleBeans);
                            items1.setType(HomePageBean.Type.TypeTodyAlbum);
                        } else if ("home_albuma".equals(json2.optString("type"))) {//首页item加标题
                            // Album modules always get a header row with showMore true, whatever
                            // the font size.
                            HomePageBean titleBean = new HomePageBean();
                            titleBean.setShowMore(true);
                            titleBean.setModelId(json2.optString("home_model_id"));
                            titleBean.setModelType(json2.optString("type"));
                            titleBean.setModelName(json2.optString("name"));
                            titleBean.setModelBg(R.color.color_bg_FBFBFB);
                            titleBean.setmTitleMarginTop(8);
                            titleBean.setmTitleMarginBottom(0);
                            titleBean.setMore(json2.optString("more"));
                            titleBean.setType(HomePageBean.Type.TypeTitle);
                            items.add(titleBean);
                            JSONArray albumArray = json2.optJSONArray("album_data");

                            List<AlbumBean> albumBeans = new ArrayList<>();
                            for (int i = 0; i < albumArray.length(); i++) {
                                JSONObject albumJson = albumArray.optJSONObject(i);
                                AlbumBean albumBean = new AlbumBean();
                                albumBean.setId(albumJson.optString("id"));
                                albumBean.setName(albumJson.optString("name"));
                                albumBean.setRecomReason(albumJson.optString("recommend_reason"));
                                albumBean.setTag(albumJson.optString("recommend_tag"));
                                albumBean.setIsPurchased(albumJson.optString("is_purchased"));
                                albumBean.setShareUrl(albumJson.optString("share_url"));
                                albumBean.setContentUrl(albumJson.optString("content_url"));
                                albumBean.setLinkUrl(albumJson.optString("link_url"));
                                // Only the first three cover images are kept, in order: with five
                                // images the last two are ignored, with one only coverImg1 is set.
                                // getJSONArray throws when content_imgs is missing, which sends
                                // the whole response to message 2.
                                JSONArray coverImgArray = albumJson.getJSONArray("content_imgs");
                                for (int j = 0; j < coverImgArray.length(); j++) {
                                    if (j == 0) {
                                        albumBean.setCoverImg1(coverImgArray.getString(j));
                                    } else if (j == 1) {
                                        albumBean.setCoverImg2(coverImgArray.getString(j));
                                    } else if (j == 2) {
                                        albumBean.setCoverImg3(coverImgArray.getString(j));
                                    }
                                }
                                albumBeans.add(albumBean);
                            }
                            items1.setmAlbumList(albumBeans);
                            items1.setType(HomePageBean.Type.TypeAlbum);
                        } else if ("home_topic".equals(json2.optString("type"))) {//首页item加标题
                            // Topic modules always get a title row and map topic_data entries to
                            // ThematicBean with Gson.
                            HomePageBean titleBean = new HomePageBean();
                            titleBean.setShowMore(true);
                            titleBean.setModelId(json2.optString("home_model_id"));
                            titleBean.setModelType(json2.optString("type"));
                            titleBean.setModelName(json2.optString("name"));
                            titleBean.setModelBg(R.color.color_bg_FBFBFB);
                            titleBean.setmTitleMarginTop(8);
                            titleBean.setmTitleMarginBottom(2);
                            titleBean.setMore(json2.optString("more"));
                            titleBean.setType(HomePageBean.Type.TypeTitle);
                            items.add(titleBean);
                            JSONArray topicArray = json2.optJSONArray("topic_data");
                            List<ThematicBean> groupBeans = new ArrayList<>();
                            for (int i = 0; i < topicArray.length(); i++) {
                                JSONObject topicJson = topicArray.optJSONObject(i);
                                ThematicBean groupBean = new Gson().fromJson(topicJson.toString(), ThematicBean.class);
                                groupBeans.add(groupBean);
                            }
                            items1.setmGroupList(groupBeans);
                            items1.setType(HomePageBean.Type.TypeGroup);
                        } else if ("home_authors".equals(json2.optString("type"))) {//首页item加标题
                            // Author title rows hide the separator line and carry no module id.
                            HomePageBean titleBean = new HomePageBean();
                            titleBean.setShowMore(true);
                            titleBean.setShowLine(false);
                            titleBean.setModelType(json2.optString("type"));
                            titleBean.setModelName(json2.optString("name"));
                            titleBean.setModelBg(R.color.color_bg_FBFBFB);
                            titleBean.setmTitleMarginTop(8);
                            titleBean.setmTitleMarginBottom(0);
                            titleBean.setMore(json2.optString("more"));
                            titleBean.setType(HomePageBean.Type.TypeTitle);
                            items.add(titleBean);

                            JSONArray authorArray = json2.optJSONArray("author_data");
                            List<AuthorBean> authorBeans = new ArrayList<>();
                            for (int i = 0; i < authorArray.length(); i++) {
                                JSONObject authorJson = authorArray.optJSONObject(i);
                                AuthorBean authorBean = new Gson().fromJson(authorJson.toString(), AuthorBean.class);
                                authorBeans.add(authorBean);
                            }
                            items1.setmAuthorList(authorBeans);
                            items1.setType(HomePageBean.Type.TypeSpeaker);
                        } else if ("venue".equals(json2.optString("type"))) {
                            // Venue rows have no title row and read their entries from venue_data.
                            JSONArray contentIndexArray = json2.optJSONArray("venue_data");
                            List<VenueBean> list = new ArrayList<>();
                            for (int k1 = 0; k1 < contentIndexArray.length(); k1++) {
                                JSONObject contentIndex = contentIndexArray.getJSONObject(k1);
                                VenueBean singleContentBean = new Gson().fromJson(contentIndex.toString(), VenueBean.class);
                                list.add(singleContentBean);
                            }
                            items1.setmVenueList(list);
                            items1.setType(HomePageBean.Type.TypeVenue);
                        } else if ("home_editor_recommend".equals(json2.optString("type"))) {//首页编辑推荐模块

                            // Editor recommendations expand into one title row plus one row per
                            // editor_data entry; the module row itself is never added.
                            String providerStr = json2.optString("provider");
                            // Provider 1 builds a standalone title. Any other value builds it in
                            // the presenter's homePage field, which keeps a handle on the last
                            // such title row, and marks it provider 2.
                            if ("1".equals(providerStr)) {
                                HomePageBean gridBean = new HomePageBean();
                                gridBean.setModelId(json2.optString("home_model_id"));
                                gridBean.setModelName(json2.optString("name"));
                                gridBean.setModelType("home_editor_recommend");
                                gridBean.setModelProvider("1");
                                gridBean.setModelBg(R.color.color_bg_FBFBFB);
                                gridBean.setShowLine(false);
                                gridBean.setShowMore(false);
                                gridBean.setmTitleMarginTop(8);
                                gridBean.setmTitleMarginBottom(0);
                                gridBean.setMore(json2.optString("more"));
                                gridBean.setType(HomePageBean.Type.TypeTitle);
                                items.add(gridBean);
                            } else {
                                HomePageBean homePageBean = new HomePageBean();
                                presenterRef.get().setHomePage(homePageBean);
                                presenterRef.get().getHomePage().setModelId(json2.optString("home_model_id"));
                                presenterRef.get().getHomePage().setModelName(json2.optString("name"));
                                presenterRef.get().getHomePage().setModelType("home_editor_recommend");
                                presenterRef.get().getHomePage().setModelBg(R.color.color_bg_FBFBFB);
                                presenterRef.get().getHomePage().setModelProvider("2");
                                presenterRef.get().getHomePage().setShowLine(false);
                                presenterRef.get().getHomePage().setShowMore(false);
                                presenterRef.get().getHomePage().setmTitleMarginTop(8);
                                presenterRef.get().getHomePage().setmTitleMarginBottom(0);
                                presenterRef.get().getHomePage().setType(HomePageBean.Type.TypeTitle);
                                items.add(presenterRef.get().getHomePage());
                            }

                            JSONArray dataArr = json2.optJSONArray("editor_data");
                            for (int j = 0; j < dataArr.length(); j++) {
                                JSONObject itemJson = dataArr.optJSONObject(j);
                                // Each entry's row carries the raw provider string and the entry's
                                // own type; content fields come from the content object.
                                HomePageBean homePageItem = new HomePageBean();
                                homePageItem.setModelType("home_editor_recommend");
                                homePageItem.setModelProvider(providerStr);
                                homePageItem.setItemType(itemJson.optString("type"));
                                homePageItem.setLinkUrl(itemJson.optString("link_url"));
                                homePageItem.setQuoteContent(itemJson.optString("quote_content"));
                                homePageItem.setCornerIcon(itemJson.optString("corner_icon"));
                                homePageItem.setTextColor(itemJson.optString("color"));
                                homePageItem.setTag(itemJson.optString("tag"));
                                JSONObject subJson = itemJson.optJSONObject("content");
                                homePageItem.setId(subJson.optString("id"));
                                homePageItem.setTitle(subJson.optString("title"));
                                homePageItem.setSubtitle(subJson.optString("subtitle"));
                                homePageItem.setSmallBgImg(subJson.optString("small_background_img"));
                                homePageItem.setMediaType(subJson.optString("media_type"));
                                homePageItem.setAuthor(subJson.optString("author"));
                                homePageItem.setIsPurchased(subJson.optString("is_purchased"));
                                homePageItem.setShareUrl(subJson.optString("share_url"));
                                homePageItem.setContentUrl(subJson.optString("content_url"));
                                homePageItem.setFriendVipPrice(subJson.optString("friend_vip_price"));
                                homePageItem.setIsFriendVip(subJson.optString("is_friend_vip"));
                                String itemType = itemJson.optString("type");
                                // Type 2 entries also hold a part, whose share_url and content_url
                                // replace those from content. The content's media_type 1 picks an
                                // audio row; any other value picks a video row.
                                if (itemType.equals("2")) {//只有类型为2的时候才有part
                                    JSONObject partJson = itemJson.optJSONObject("part");
                                    homePageItem.setArticleId(partJson.optString("article_id"));
                                    homePageItem.setContentId(partJson.optString("content_id"));
                                    homePageItem.setCatalogId(partJson.optString("catalog_id"));
                                    homePageItem.setPartTitle(partJson.optString("title"));
                                    homePageItem.setSortNumber(partJson.optString("sort_number"));
                                    homePageItem.setMediaKey(partJson.optString("media_key"));
                                    homePageItem.setIsTrial(partJson.optString("is_trial"));
                                    homePageItem.setDuration(partJson.optInt("duration"));
                                    homePageItem.setDurationStr(partJson.optString("duration_str"));
                                    homePageItem.setPartMediaType(partJson.optString("media_type"));
                                    homePageItem.setPartMediaSize(partJson.optString("media_size"));
                                    homePageItem.setStatus(partJson.optString("status"));
                                    homePageItem.setVideoPoster(partJson.optString("video_poster"));
                                    homePageItem.setMediaKeyFullUrl(partJson.optString("media_key_full_url"));
                                    homePageItem.setShareUrl(partJson.optString("share_url"));
                                    homePageItem.setPartType(partJson.optString("type"));
                                    homePageItem.setContentUrl(partJson.optString("content_url"));
                                    homePageItem.setCommentCount(partJson.optString("comment_count"));
                                    homePageItem.setIsLimitFree(partJson.optString("is_limited_free"));
                                    if (subJson.optString("media_type").equals("1")) {
                                        homePageItem.setType(HomePageBean.Type.TypeSingleAudio);
                                    } else {
                                        homePageItem.setType(HomePageBean.Type.TypeSingleVideo);
                                    }
                                    items.add(homePageItem);
                                } else {
                                    // Every entry whose type is not 2 becomes a book row.
                                    homePageItem.setType(HomePageBean.Type.TypeSingleBook);
                                    items.add(homePageItem);
                                }
                            }
                            // the module item itself is not added, only its title and entries
                            continue;
                        } else {
                            // unknown module types are skipped
                            continue;
                        }

                        // Prize modules are dropped here when the AppPrefs switch is off, although
                        // their flags were already set on the bean.
                        if(TextUtils.equals("home_prize",json2.optString("type")) && !isPrizeShow){//如果这个模块是抽奖，且抽奖开关为false，跳过添加
                            continue;
                        }
                        items.add(items1);
                    }
                    // A footer row always closes the list, so a successful header message is never
                    // empty.
                    HomePageBean footerBean = new HomePageBean();
                    footerBean.setType(HomePageBean.Type.TypeFooter);
                    footerBean.setModelId("-43");
                    footerBean.setExtraId("");
                    items.add(footerBean);
                    Message message = Message.obtain();
                    message.what = 1;
                    // Rows travel as an array in object1, together with any prize flags set on the
                    // same bean.
                    bean.setObject1(items.toArray(new HomePageBean[0]));
                    bean.setFeature(feature);
                    message.obj = bean;
                    if (temHandler == null) {
                        return;
                    }
                    temHandler.sendMessage(message);
                } else {
                    // A non-success status posts message 2 with a bare Exception; no rows are
                    // sent.
                    Message message = Message.obtain();
                    Exception exception = new Exception();
                    bean.setFeature(feature);
                    bean.setException(exception);
                    message.what = 2;
                    message.obj = bean;
                    if (temHandler == null) {
                        return;
                    }
                    temHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                // Any JSONException throws away every row parsed so far, but presenter fields
                // already changed during parsing, such as todayUpdate and the trial values, keep
                // their new values.
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 2;
                bean.setFeature(feature);
                bean.setException(e);
                message.obj = bean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
            }
        }
    }

    /**
     * Handles the app config response: passes the raw JSON to HomeConfigLoader, pulls out the
     * search keyword, and posts message 5, or 6 on failure.
     */
    public static class ConfigCallback extends UnauthorizedCallback implements Releasable {
        public WeakReference<HomePresenter> presenterRef;
        public String feature;
        /**
         * Copied from setHomeFlags; refresh goes into arg1 and updatePage into the bean.
         */
        public boolean refresh, updatePage;

        public ConfigCallback(HomePresenter presenter, String feature, boolean refresh, boolean updatePage) {
            this.presenterRef = new WeakReference<>(presenter);
            this.feature = feature;
            this.refresh = refresh;
            this.updatePage = updatePage;
        }

        @Override
        public void destroy() {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // A network failure posts nothing, so the view gets neither showHomeUrl nor
            // showHomeExtraError.
            super.onFailure(call, e);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            super.onResponse(call, response);
            // When the presenter is already gone, the response is ignored without reading the
            // body.
            if (presenterRef == null || presenterRef.get() == null) {
                return;
            }
            Handler temHandler = presenterRef.get().getHandler();
            // Error messages 6 carry no feature key, and the handler makes no cancelCall for them,
            // so the call stays recorded until onDetach.
            if (EmptyUtils.isEmptyObject(response)) {
                Message message = Message.obtain();
                message.what = 6;
                PresneterBean bean = new PresneterBean();
                bean.setException(new Exception("response is null"));
                message.obj = bean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                Message message = Message.obtain();
                message.what = 6;
                PresneterBean bean = new PresneterBean();
                bean.setException(new Exception("body is null"));
                message.obj = bean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
                return;
            }
            String json = body.string();
            if (TextUtils.isEmpty(json)) {
                Message message = Message.obtain();
                message.what = 6;
                PresneterBean bean = new PresneterBean();
                bean.setException(new Exception("json is null"));
                message.obj = bean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getJSONObject throws when data is missing, which posts message 6; a missing
                // app_config only leaves the keyword empty.
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject appConfig = data.optJSONObject("app_config");
                String keyWord = "";
                if (appConfig != null) {
                    try {
                        keyWord = appConfig.optString("search_keyword");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The full JSON goes to HomeConfigLoader on this callback thread before the
                // message is posted, so its parsed state exists when the handler runs.
                HomeConfigLoader.getInstance().parseConfigJson(json, refresh);
                Message message = Message.obtain();
                message.what = 5;
                PresneterBean bean = new PresneterBean();
                bean.setFeature(feature);
                bean.setUpdatePage(updatePage);
                bean.setKeyWord(keyWord);
                message.obj = bean;
                // The refresh flag travels as 1 or 0, and the handler turns it back into a
                // boolean.
                message.arg1 = refresh ? 1 : 0;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 6;
                PresneterBean bean = new PresneterBean();
                bean.setException(new Exception("JSONException"));
                message.obj = bean;
                if (temHandler == null) {
                    return;
                }
                temHandler.sendMessage(message);
            }
        }
    }

    /**
     * Null before attachView and after onDetach; callbacks read it when their response arrives.
     */
    public PresenterHandler getHandler() {
        return handler;
    }

    /**
     * Runs on the main looper and routes callback messages to the view. Codes: 1 header rows, 2
     * header failure, 3 feed page, 4 feed failure, 5 config loaded, 6 config failure.
     */
    public static class PresenterHandler extends Handler {
        public WeakReference<HomePresenter> presenterRef;
        public WeakReference<HomeContract.HomeView> viewRef;

        public PresenterHandler(HomePresenter presenter, HomeContract.HomeView view) {
            // Bound to the main looper whatever thread creates it, so handleMessage always runs on
            // the UI thread.
            super(Looper.getMainLooper());
            presenterRef = new WeakReference<>(presenter);
            viewRef = new WeakReference<>(view);
        }

        /**
         * Called from onDetach after queued messages are removed; once both references are null,
         * handleMessage returns at its first check.
         */
        public void release() {
            if (presenterRef != null) {
                presenterRef.clear();
            }
            if (viewRef != null) {
                viewRef.clear();
            }
            presenterRef = null;
            viewRef = null;
        }

        /**
         * Removes the feature's call from the presenter's map and cancels it unless it is already
         * cancelled. It runs after the callback has handled the response, so the removal keeps
         * handled calls out of the map. A missing presenter or a null key throws inside the try
         * and is only printed.
         */
        public void cancelCall(String feature) {
            HomePresenter presenter = presenterRef.get();
            try {
                Hashtable<String, Call> pendingCalls = presenter.getPendingCalls();
                if (pendingCalls != null) {
                    Call call = pendingCalls.remove(feature);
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
            // Messages are dropped when the presenter or view is gone or the view's activity is
            // missing or destroyed; a view that is neither a BaseActivity nor a Fragment gets
            // nothing.
            if (presenterRef == null || presenterRef.get() == null) {
                return;
            }
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            HomeContract.HomeView view = viewRef.get();
            Activity activity;
            if (view instanceof BaseActivity) {
                activity = (Activity) view;
            } else if (view instanceof Fragment) {
                activity = ((Fragment) view).getActivity();
            } else {
                activity = null;
            }
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            int what = msg.what;
            Object object = msg.obj;
            // Each callback sends a PresneterBean; any other payload is ignored.
            if (!(object instanceof PresneterBean)) {
                return;
            }
            PresneterBean bean = (PresneterBean) object;
            switch (what) {
                // Header success; the header parser always adds a footer, so the error branch runs
                // only if some sender posts an empty array.
                case 1:
                    List<HomePageBean> listPageBeans = Arrays.asList((HomePageBean[]) bean.getObject1());
                    cancelCall(bean.getFeature());
                    if (!EmptyUtils.isEmptyCollection(listPageBeans)) {
                        view.showHomePresenter(listPageBeans,bean);
                    } else {
                        view.showHomeTopicError(bean.getException());
                    }
                    break;
                case 2:
                    // Header failure also removes the recorded call before showing the error.
                    cancelCall(bean.getFeature());
                    view.showHomeTopicError(bean.getException());
                    break;
                case 3:
                    // Feed success; an empty page goes to showHomeSearchError with the bean's
                    // exception, which the success path never sets.
                    List<HomePageBean> listSearchItemBeans = Arrays.asList((HomePageBean[]) bean.getObject1());
                    cancelCall(bean.getFeature());
                    if (!EmptyUtils.isEmptyCollection(listSearchItemBeans)) {
                        view.showHomeList(listSearchItemBeans, bean.getCurrentPage(), bean.getLastPage(), bean.getTotalPage());
                    } else {
                        view.showHomeSearchError(bean.getException());
                    }
                    break;
                case 4:
                    // Feed failure makes no cancelCall, so the call stays in pendingCalls until
                    // onDetach.
                    view.showHomeSearchError(bean.getException());
                    break;
                case 5:
                    // Config success: after dropping the call, reloads podcast content ids and
                    // preloads the home dialog, then calls showHomeUrl with the keyword, the
                    // refresh flag from arg1 and the updatePage flag.
                    cancelCall(bean.getFeature());
                    AppContext.getInstance().loadPodcastContentIds();
                    HomeConfigLoader.preloadHomeDialog();
                    view.showHomeUrl(bean.getKeyWord(), msg.arg1 == 1, bean.isUpdatePage());
                    break;
                case 6:
                    // Config failure passes only the exception; no call is removed.
                    view.showHomeExtraError(bean.getException());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fills a row from a digital-library module using only the first element of its data array.
     * With no data or an empty array the row gets empty lists and empty strings but is still typed
     * TypeDigitalLibrary. Entries that are not JSON objects are skipped.
     */
    public static void parseDigitalLibrary(HomePageBean bean, JSONObject json) {
        JSONArray dataArray = json.optJSONArray("data");
        JSONObject dataObject = dataArray != null && dataArray.length() > 0 ? dataArray.optJSONObject(0) : null;
        JSONArray scholarArray = dataObject == null ? null : dataObject.optJSONArray("scholars");
        JSONArray articleArray = dataObject == null ? null : dataObject.optJSONArray("articles");
        String scholarTitle = dataObject == null ? "" : dataObject.optString("scholar_title");
        String entryText = dataObject == null ? "" : dataObject.optString("entry_text");
        String entryLinkUrl = dataObject == null ? "" : dataObject.optString("entry_link_url");
        List<HomeDigitalLibraryScholarBean> scholarBeanList = new ArrayList<>();
        if (scholarArray != null) {
            for (int j = 0; j < scholarArray.length(); j++) {
                JSONObject scholarObj = scholarArray.optJSONObject(j);
                if (scholarObj != null) {
                    scholarBeanList.add(new Gson().fromJson(scholarObj.toString(), HomeDigitalLibraryScholarBean.class));
                }
            }
        }
        List<HomeDigitalLibraryArticleBean> articleBeanList = new ArrayList<>();
        if (articleArray != null) {
            for (int k = 0; k < articleArray.length(); k++) {
                JSONObject articleObj = articleArray.optJSONObject(k);
                if (articleObj != null) {
                    articleBeanList.add(new Gson().fromJson(articleObj.toString(), HomeDigitalLibraryArticleBean.class));
                }
            }
        }
        bean.setDigitalLibraryScholars(scholarBeanList);
        // Articles are cut down to the three with the latest online date.
        bean.setDigitalLibraryArticles(sortLatestArticles(articleBeanList));
        bean.setDigitalLibraryScholarTitle(scholarTitle);
        bean.setDigitalLibraryEntryText(entryText);
        bean.setDigitalLibraryEntryLinkUrl(entryLinkUrl);
        // modelCardId becomes the module id and extraId the card id, as for the other card rows.
        bean.setModelCardId(bean.getModelId());
        bean.setExtraId(bean.getCardId());
        bean.setType(HomePageBean.Type.TypeDigitalLibrary);
    }

    /**
     * Returns null or an empty list unchanged, as the same instance. Otherwise it sorts a copy
     * newest first by parseOnlineDate and returns at most three. Collections.sort is stable, so
     * equal dates keep their input order, and unparseable dates, which map to -1, go last. Five
     * articles yield a new list of the top three; the input list is not changed.
     */
    public static List<HomeDigitalLibraryArticleBean> sortLatestArticles(List<HomeDigitalLibraryArticleBean> articleBeanList) {
        if (articleBeanList == null || articleBeanList.isEmpty()) {
            return articleBeanList;
        }
        List<HomeDigitalLibraryArticleBean> sortedList = new ArrayList<>(articleBeanList);
        Collections.sort(sortedList, (left, right) -> compareOnlineDate(left, right));
        if (sortedList.size() > 3) {
            return new ArrayList<>(sortedList.subList(0, 3));
        }
        return sortedList;
    }

    /**
     * The arguments are swapped in the compare so larger date values sort first; a null article
     * compares like an unparseable date.
     */
    public static int compareOnlineDate(HomeDigitalLibraryArticleBean left, HomeDigitalLibraryArticleBean right) {
        int leftDate = parseOnlineDate(left == null ? "" : left.getOnlineDate());
        int rightDate = parseOnlineDate(right == null ? "" : right.getOnlineDate());
        return Integer.compare(rightDate, leftDate);
    }

    /**
     * Turns year.month text into year*100+month, ignoring everything after the first space once
     * trimmed: 7.11 extra gives 711. Returns -1 for null, blank, a part count other than two such
     * as 7 or 7.11.2, or parts that are not numbers, since parse failures are caught.
     */
    public static int parseOnlineDate(String onlineDate) {
        if (TextUtils.isEmpty(onlineDate)) {
            return -1;
        }
        String date = onlineDate.trim();
        if (TextUtils.isEmpty(date)) {
            return -1;
        }
        int spaceIndex = date.indexOf(' ');
        if (spaceIndex > 0) {
            date = date.substring(0, spaceIndex);
        }
        String[] dateParts = date.split("\\.");
        if (dateParts.length != 2) {
            return -1;
        }
        try {
            int year = Integer.parseInt(dateParts[0]);
            int month = Integer.parseInt(dateParts[1]);
            return year * 100 + month;
        } catch (Exception e) {
            return -1;
        }
    }

}
