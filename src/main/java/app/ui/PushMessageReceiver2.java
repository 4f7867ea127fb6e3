/*
 * Handles push callbacks: a delivered notification is re-broadcast on RxBus, and a clicked one is
 * turned into a screen launch. A click with a type and extras takes one of two paths. If
 * MainActivity is not in the activity stack, fetchConfigAndOpen loads the home config over the
 * network and then opens MainActivity with the type. Otherwise handlePushMap converts the extras
 * map into a PushEntity for handlePushEntity. handlePushEntity reports the message as read,
 * switches on its action to pick the target screen, and sets shared AppContext user and player
 * fields before and after routing. Registration stores the id and sends it to the account API,
 * while the user, token and UID getters all return the session user id.
 */
package app.ui;

import app.api2.AccountApi;
import app.api2.MemberRepository;
import app.router.WebViewHelper;
import app.util.HomeConfigLoader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.LoginHelper;
import app.user.UserSession;

import cache.GsonParser;

import com.android.push.common.OnPushReceiverCallback;
import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PushEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.ui.activity.CommodityDetailActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.newFramework.util.NetUtils;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.KeyWordClassBookListActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;
import com.elrelor.android.view.activity.mine.NewsActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.log.Logger;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 小米推送
 */

public class PushMessageReceiver2 implements OnPushReceiverCallback {

    /**
     * Registration id received in onRegisterSuccess; it stays null until that callback runs.
     */
    public String mRegId;
    /**
     * Public and non-final, so it can be replaced or nulled from outside; getJsonMapper recreates
     * it when null.
     */
    public GsonParser jsonMapper = new GsonParser();
    /**
     * Main-thread handler used to move work from the OkHttp callback thread back onto the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily returns the shared GsonParser, creating a new one if the field was set to null.
     */
    public final GsonParser getJsonMapper() {
        if (this.jsonMapper == null) {
            this.jsonMapper = new GsonParser();
        }
        return this.jsonMapper;
    }

    @Override
    public void onReceiveRegisterResult(Context context, String result) {

    }

    @Override
    public void onCommandResult(Context context, String result) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, String result) {
        // Sends a bare Object with the new-notification event; listeners react to the event
        // itself, since the payload carries no message data.
        RxBus.getDefault().send(new Object(), EventConstants.EVENT_NEW_NOTIFICATION);
    }

    /**
     * Runs for each read-count emission in handlePushEntity. It lowers the session's unread count
     * by one (for example "3" becomes "2"), stores the user back and broadcasts the new number. A
     * count already at zero or below is left alone. A non-numeric count makes parseInt throw, and
     * the subscriber's printThrowable handler receives that error.
     */
    public static void markMessageRead(Object responseResult) {
        UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
        int count = Integer.parseInt(userEntity.getUnreadMessages());
        if (count <= 0) {
            return;
        }
        --count;
        // Stored back as a string because the entity's setter takes a String.
        userEntity.setUnreadMessages("" + count);
        UserSession.getInstance().setUserEntity(userEntity);
        RxBus.getDefault().send(count, EventConstants.EVENT_READ_MESSAGE_SUCCESS);
    }

    @Override
    public void onNotificationMessageClicked(Context context, String type, Map<String, String> extra, String value) {
        // With no extras or no type, fall back to the home tab by passing a null entity to
        // handlePushEntity.
        if (extra == null || TextUtils.isEmpty(type)) {
            handlePushEntity(context, null);
            return;
        }

        // Whether MainActivity is still in the activity stack decides if the home config must be
        // loaded first or the extras can be routed straight away.
        boolean alive = AppManager.isContainsActivity(MainActivity.class);
        if (!alive) {
            // 主页面不在时先请求配置接口
            fetchConfigAndOpen(context, type);
        } else {
            handlePushMap(extra, context);
        }
    }

    /**
     * Calls LoginHelper.getScreenRatioType first, then requests the config endpoint with the
     * display mode as a query value. OkHttp calls back off the main thread, so every screen launch
     * below is posted to the main Looper. Network failure or a JSONException opens tab 0, and a
     * missing body returns without opening anything. On success it parses the config, preloads the
     * home dialog, sets the AppContext user and player fields and opens MainActivity with the push
     * type as its extra.
     */
    public final void fetchConfigAndOpen(final Context context, final String type) {
        LoginHelper.getScreenRatioType(context);
        NetUtils.getInstance().getRequest("other/config?sss=" + AppContext.getDisplayMode(), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    MainActivity.startAtTab(context, 0);
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    return;
                }
                // string() reads the whole body, which can be consumed only once.
                String responseString = responseBody.string();
                try {
                    HomeConfigLoader.getInstance().parseConfigJson(responseString, false);
                    HomeConfigLoader.preloadHomeDialog();
                    mainHandler.post(() -> {
                        try {
                            AppContext.getInstance().loadPodcastContentIds();
                            AppContext.getInstance().setNetworkConnected(true);
                            // These are the same AppContext values that handlePushEntity sets
                            // before and after routing.
                            AppContext.getInstance().setCurrentUserId("-107");
                            AppContext.getInstance().setPlayerId("");
                            AppContext.getInstance().addModelExtra("-107", "");
                            // An empty type ends here with no screen opened.
                            if (TextUtils.isEmpty(type)) {
                                return;
                            }
                            // The second post queues the launch after the current main-thread
                            // message, so the AppContext values above are already in place when
                            // MainActivity starts.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                HomeConfigLoader.preloadHomeDialog();
                                MainActivity.startWithPushExtra(context, 0, type);
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                HomeConfigLoader.preloadHomeDialog();
                                MainActivity.startAtTab(context, 0);
                            });
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        MainActivity.startAtTab(context, 0);
                    });
                }
            }
        });
    }


    /**
     * Turns the extras map into a PushEntity by writing it as JSON and reading it back, so map
     * keys must match the entity's JSON field names. The try also wraps handlePushEntity, so any
     * conversion or routing exception ends in a tab 0 launch instead.
     */
    public final void handlePushMap(Map<String, String> extra, Context context) {
        GsonParser jsonMapper = getJsonMapper();
        if (extra != null) {
            try {
                String s = jsonMapper.toJson(extra);
                PushEntity pushEntity = jsonMapper.fromJson(s, PushEntity.class);
                handlePushEntity(context, pushEntity);

            } catch (Exception ex) {
                ex.printStackTrace();
                MainActivity.startAtTab(context, 0);
            }
        } else {
            handlePushEntity(context, null);
        }

    }

    /**
     * Routes a parsed push to its screen, and every launch here starts from
     * AppManager.currentActivity(). A null entity opens MainActivity at tab 0.
     */
    public final void handlePushEntity(Context context, PushEntity pushEntity) {
        // Sets the shared AppContext fields before routing; the same user, player and model-extra
        // values are set again after the switch.
        AppContext.getInstance().setNetworkConnected(true);
        AppContext.getInstance().setCurrentUserId("-107");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-107", "");
        if (pushEntity == null) {
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
            return;
        }

        String pushMessageId = pushEntity.getId();
        String action = pushEntity.getAction();
        // Reports the message as read only when it has an id and is not a feedback push. The
        // request runs on the io scheduler and the decrement on the main thread, and errors are
        // only printed under the postReadMessage tag.
        if (Strings.isNotEmpty(pushMessageId) && !TextUtils.equals("feedback", action)) {
            MemberRepository.getReadCount(pushMessageId, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(PushMessageReceiver2::markMessageRead)
                    .subscribe(Actions.empty(), RxActions.printThrowable("postReadMessage"));

        }
        // Switching on a null action throws NullPointerException, which the catch in handlePushMap
        // turns into a home-tab launch.
        switch (pushEntity.getAction()) {
            case "feedback":
                FeedBackChatListActivity.startDefault(AppManager.currentActivity());
                break;
            case "support":
                CommentDetailActivity.startDefault(AppManager.currentActivity(), "", pushEntity.getComment_id(), "");
                break;
            case "jump-article":
                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), pushEntity.getContent_id(), pushEntity.getArticle_id(), null, true);
                break;
            case "buy":
                Gson gson = new Gson();
                // With at most one activity open, a non-empty URL causes the whole entity to be
                // serialized to JSON and passed to MainActivity as its push extra, while an empty
                // URL opens nothing. With more activities open, a non-empty URL opens directly and
                // an empty one falls back to tab 0.
                if (AppManager.activitySize() <= 1) {
                    if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                        String oStr = gson.toJson(pushEntity, PushEntity.class);
                        MainActivity.startWithPushExtra(AppManager.currentActivity(), 0, oStr);
                    }
                } else {
                    if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                        try {
                            // Failures opening the URL are printed, and the current screen stays
                            // in place.
                            WebViewHelper.openNativeUrl(AppManager.currentActivity(), pushEntity.getUrl());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        MainActivity.startAtTab(AppManager.currentActivity(), 0);
                    }
                }
                break;
            case "goods":
                CommodityDetailActivity.start(AppManager.currentActivity(), pushEntity.getGoodsId());
                break;
            case "album":
                AlbumDetailActivity.launch(AppManager.currentActivity(), pushEntity.getAlbumId());
                break;
            case "jump-content":
                ClassBookActivity.startWithSource(AppManager.currentActivity(), pushEntity.getContent_id(), "小米推送");
                break;
            case "comment_recommend":
                CommentDetailActivity.startDefault(AppManager.currentActivity(), "", pushEntity.getComment_id(), "");
                break;
            case "reply":
                CommentDetailActivity.startDefault(AppManager.currentActivity(), "", pushEntity.getComment_id(), "");
                break;
            case "order":
                PhysicalOrderDetailActivity.launch(AppManager.currentActivity(), pushEntity.getOrderSn());
                break;
            case "lixiangjia":
                // Fixed MainActivity tabs: 1 here, 2 for subscription, and 0 for the default case.
                MainActivity.startAtTab(AppManager.currentActivity(), 1);
                break;
            case "subscription":
                MainActivity.startAtTab(AppManager.currentActivity(), 2);
                break;
            case "jump-message":
                // Subtracts one from the pushed tab value, so tab 2 is passed as index 1.
                NewsActivity.launchWithIndex(AppManager.currentActivity(), pushEntity.getTab() - 1);
                break;
            // 优惠券送达通知
            case "my-coupon":
                MyCouponActivity.launch(AppManager.currentActivity());
                break;
            case "update-course":
                ClassBookActivity.startWithSortFlag(AppManager.currentActivity(), pushEntity.getContent_id(), "小米推送点击", true);
                break;
            case "update-tag":
                KeyWordClassBookListActivity.launchWithData(AppManager.currentActivity(), pushEntity.getTag_id());
                break;
            case "gift-give":
                MyGiftActivity.launch(AppManager.currentActivity());
                break;
            case "jump-url":
                // The URL is passed as is, without the empty check or catch used in the link case.
                WebViewHelper.openNativeUrl(AppManager.currentActivity(), pushEntity.getUrl());
                break;

            case "link": {
                if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                    try {
                        WebViewHelper.openNativeUrl(AppManager.currentActivity(), pushEntity.getUrl());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    MainActivity.startAtTab(AppManager.currentActivity(), 0);
                }
            }
            break;
            case "question_support": {
                String questionId = pushEntity.getQuestionId();
                // Passes content and question ids along with the fixed "4" and "3" arguments and a
                // fixed source label.
                ClassBookActivity.startWithQuestion(AppManager.currentActivity()
                        , pushEntity.getContent_id()
                        , pushEntity.getQuestionId()
                        , "4"
                        , "3"
                        , "华为推送");
            }
            break;
            default:
                MainActivity.startAtTab(AppManager.currentActivity(), 0);
                break;
        }
        // Re-applies the same AppContext values after the target screen has been started.
        AppContext.getInstance().setCurrentUserId("-107");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-107", "");
    }

    @Override
    public void onReceivePassThroughMessage(Context context, String result) {

    }

    @Override
    public void onRegisterSuccess(Context context, String regId) {
        // Keeps the id, logs it, and sends it to AccountApi.checkAccount on the io scheduler;
        // errors pass through logError and are then printed with a tag built from the class name.
        mRegId = regId;
        Logger.d("2y xiaomicommand mRegId：" + mRegId);
        try {
            AccountApi.checkAccount(mRegId)
                    .doOnError(PushMessageReceiver2::logError)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "_registerIDx_"));
        } catch (ExceptionInInitializerError e) {
            // ExceptionInInitializerError arises if a class's static initialization fails while
            // the request is being built; it is printed and the callback returns normally.
            e.printStackTrace();
        }
    }

    public static void logError(Throwable throwable) {
    }

    @Override
    public void onRegisterFail(Context context, String _registerIDx) {

    }

    @Override
    public void onRegisterNot(Context context, String _registerIDx) {

    }

    @Override
    public String onGetUserId() {
        return UserSession.getInstance().getUserId().get(); // 用户uid
    }

    @Override
    public String onGetToken() {
        // Returns the session user id, the same value as onGetUserId and onGetUID.
        return UserSession.getInstance().getUserId().get();
    }

    @Override
    public String onGetUID() {
        return UserSession.getInstance().getUserId().get();
    }

    @Override
    public void onRegister(String token) {
    }
}
