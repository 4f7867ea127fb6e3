/*
 * Hosts the main screen: a ViewPager of four fragments switched by radio-button tabs, a mini
 * player bar, and a floating member popup. The mini player is fed by player-state messages and the
 * latest play-history record. The popup comes from the network or from JSON cached in preferences.
 * Static starters put a tab index and optional extras (push JSON, provider link, deal URL,
 * direct/date jump) into an intent. onStart, onResume and onNewIntent act on those extras once and
 * blank them, so a later lifecycle pass does not repeat the action. RxBus subscriptions switch
 * tabs and react to login, token errors and native pay requests, while onResume refreshes unread
 * badges, configurable tab icons and the member popup.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.ConfigTabIconCache;
import app.util.EventTracker;
import app.util.SystemUiUtils;
import app.util.WidgetUpdater;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CheckUnreadEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.H5PayCallBack;
import com.elrelor.android.entity.HomeAdEntity;
import com.elrelor.android.entity.MemberCelebrationEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.PushEntity;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.model.bean.OtherConfigBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.bean.CustomMediaDescription;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;
import com.elrelor.android.service.musicservice.interfacedoc.OnAudioStatusChangeListener;
import com.elrelor.android.service.musicservice.model.IMusicInfo;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.KeyWordClassBookListActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;
import com.elrelor.android.view.activity.mine.NewsActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.api2.ContentApi;
import app.api2.MemberRepository;
import app.api2.SettingRequests;

import app.user.UserSession;

import app.ui.list.FragmentListPagerAdapter;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.db.ArticleRepository;

import org.jetbrains.annotations.NotNull;

import app.ui.MemberCelebrationDialog;
import app.ui.PayResultHandler;

import app.ui.holder.DailyRecordViewHolder;

import app.common.EmptyUtils;
import app.common.PushRegister;

import app.router2.PayController;

import app.span.CloseEventSheetFragment;

import app.bramevio.VipMemberFragment;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import app.fragment.MineFragment;
import app.fragment.HomeFragment2;
import app.fragment.SubscribeFragment;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {
    /**
     * Index of the selected pager page (0 home, 1 member, 2 subscribe, 3 mine). It is static, so
     * every instance and caller shares one value, written by tab clicks, tap gestures, bus jumps
     * and new intents.
     */
    public static int currentTab;
    /**
     * Returned by the getLinkUrl override and replaced through setLinkUrl.
     */
    public String linkUrl = "bramevio://home";
    public static String pendingNotice = "";
    public static String pendingTrace = "";
    public static String pendingSource = "";
    public FrameLayout tipsLayout;
    public ViewPager mainPager;
    public RadioButton homeTab;
    public RadioButton todayTab;
    public RadioButton subTab;
    public View subTabDot;
    public RadioButton mineTab;
    public View memberDot;
    public View mineDot;
    public RelativeLayout playerBg;
    public ImageView roundImage;
    public CircularProgressView progressView;
    public ProgressBar loadingBar;
    public View tabBar;
    public View tabMasker;
    public View floatLayout;
    public ImageView floatImage;
    public ImageView floatCloseImage;
    /**
     * Latest play-history record, reloaded on every updateMiniPlayer call. Null means no history,
     * which hides the mini player art and makes a mini player click open default content or login
     * instead of the audio player.
     */
    public PlayerHistoryRecordBean playerRecord;
    public ViewGroup mainRoot;
    public ArticleRepository dbHelper;
    public FragmentListPagerAdapter pagerAdapter;
    /**
     * Time of the last back press that showed the exit toast; compared in onBackPressed against a
     * two-second window.
     */
    public long lastBackPressTime;
    /**
     * Tab index read from the launching intent's main_index extra in initData, defaulting to 0;
     * initWidget checks the matching radio button from it.
     */
    public int mainIndex = 0;
    /**
     * Set when the rotation animation is started for a playing state, so repeated playing messages
     * do not restart it, and cleared when a non-playing update stops it.
     */
    public boolean rotateStarted = false;
    public Animation rotateAnimation;
    /**
     * Last player state from the player bus, kept static alongside the four player identifiers
     * below.
     */
    public static UpdataPlayerStateMsg.Type playerState;
    /**
     * Pager pages in tab order: home, member, subscribe, mine. applyTabLink and setDayNightMode
     * look up fragments by these positions, so adding or reordering pages changes which fragment
     * they reach.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public HomeAdEntity homeAd;

    /**
     * The popup shown through showPopUp. showHomePopView clears it and showPopUp clears
     * homePopEntity, so at most one of the pair is non-null after either call.
     */
    public MemberCelebrationEntity popUpEntity;
    /**
     * The home-page popup. When it is non-null, float image and close clicks use the home-pop
     * paths, and page changes show it only on page 0.
     */
    public MemberCelebrationEntity homePopEntity;
    public static String playerArticleId = "";
    public static String playerContentId = "";
    public static String playerBroadcastId = "";
    public static String playerContentType = "";
    /**
     * Current member-celebration request; loadMemberCelebration unsubscribes it before starting
     * another, and onDestroy releases it.
     */
    public Subscription memberSub;
    /**
     * True while a member-celebration request is in flight. It blocks a second load and makes
     * float-image clicks do nothing. It is cleared on the first result, on completion and on
     * error.
     */
    public boolean memberLoading;

    /**
     * Guards loadTabIcons so only one icon download runs at a time; both the success and failure
     * callbacks reset it.
     */
    public boolean tabIconLoading;
    /**
     * Tab config and its downloaded icon files are set together in onTabIconsReady and cleared
     * together in restoreDefaultTab. A non-null config also makes setMemberDotVisibility keep the
     * member dot hidden.
     */
    public OtherConfigBean.AppConfigBean.ConfigTabBean tabConfig;
    public ConfigTabIconCache.IconFileSet tabIconFiles;
    public Subscription payEventSub;
    /**
     * Lets onResume skip the daily widget refresh on the first resume after creation.
     */
    public boolean firstResume = true;
    /**
     * Written by the rotation animation's listener; the audio listener restarts the rotation on a
     * playing state only while this is true.
     */
    public boolean animationRunning;
    /**
     * Set in onPause and cleared in onResume; the pay handler reads it through isPaused to pick
     * which activity hosts the payment flow.
     */
    public boolean paused;
    /**
     * Added to MusicManager in onResume and removed in onPause, so playback callbacks only reach
     * this screen while it is resumed.
     */
    public OnAudioStatusChangeListener audioStatusListener = new OnAudioStatusChangeListener() {
        @Override
        public void onPlaybackStateChanged(@NotNull PlaybackStateBean playbackStateBean) {
            // A null message makes updateMiniPlayer hide the loading bar and, if a rotation was
            // started, reset rotateStarted and clear the animation; the check below then restarts
            // the spin for a playing state.
            refreshMiniPlayer(MainActivity.this, null);
            if (roundImage != null && rotateAnimation != null) {
                // state 3: playing
                if (playbackStateBean.getState() == 3 && animationRunning) {
                    roundImage.startAnimation(rotateAnimation);
                } else {
                    roundImage.clearAnimation();
                }
            }
        }

        @Override
        public void onMetadataChanged(IMusicInfo metadata) {

        }

        @Override
        public void onQueueChanged(List<CustomMediaDescription> queue) {

        }
    };

    public static void resetAnalysisError() {
        AppPrefs.getInstance().getString("SERVICES_ANALYSIS_ERROR_TRANSFORM");
        UserSession.isLoggedIn();
    }

    public static Intent newMainIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    /**
     * Opens the home tab with direct and date extras. Those extras reach dispatchJumpTarget
     * through handleIntentExtras 800 ms after onStart or onNewIntent. NEW_TASK is required because
     * the context passed in may not be an activity.
     */
    public static void startWithDirectDate(Context context, String direct, String date) {
        AppContext.getInstance().setCurrentUserId("-99");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-99", "");
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("direct", direct);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    /**
     * Each index 0 to 3 first writes its own pair of negative ids into AppContext, the same
     * mapping initWidget applies. Any other index skips that step but is still put in the intent.
     */
    public static void startAtTab(Context context, int index) {
        switch (index) {
            case 0:
                AppContext.getInstance().setCurrentUserId("-99");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-99", "");
                break;
            case 1:
                AppContext.getInstance().setCurrentUserId("-200");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-200", "");
                break;
            case 2:
                AppContext.getInstance().setCurrentUserId("-300");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-300", "");
                break;
            case 3:
                AppContext.getInstance().setCurrentUserId("-400");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-400", "");
                break;
        }
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The provider link is opened by onStart, or by onNewIntent when the index is 0, and then
     * blanked so it opens once.
     */
    public static void startWithProvider(Context context, int index, String provider) {
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", index);
        intent.putExtra("provider", provider);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The deal flag alone does nothing here; onResume and onNewIntent open a URL only when
     * MAIN_INTENT_DEAL_INFO also holds one.
     */
    public static void startWithIntentDeal(Context context, int index, boolean deal) {
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", index);
        intent.putExtra("MAIN_INTENT_DEAL", deal);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets both the flag and the URL that onResume, or onNewIntent on tab 0, open once before
     * blanking them.
     */
    public static void startWithIntentDealInfo(Context context, int index, boolean deal, String info) {
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", index);
        intent.putExtra("MAIN_INTENT_DEAL", deal);
        intent.putExtra("MAIN_INTENT_DEAL_INFO", info);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * On tab 0, onNewIntent shows the account-deleted toast when IS_DEL is true.
     */
    public static void startAfterAccountDelete(Context context, int index, boolean success) {
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", index);
        intent.putExtra("IS_DEL", success);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same tab-to-id mapping as startAtTab, but the component is also set by package and class
     * name; the second setFlags call writes the same flag again.
     */
    public static void startAtTabExplicit(Context context, int index) {
        switch (index) {
            case 0:
                AppContext.getInstance().setCurrentUserId("-99");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-99", "");
                break;
            case 1:
                AppContext.getInstance().setCurrentUserId("-200");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-200", "");
                break;
            case 2:
                AppContext.getInstance().setCurrentUserId("-300");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-300", "");
                break;
            case 3:
                AppContext.getInstance().setCurrentUserId("-400");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-400", "");
                break;
        }
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.elrelor.android", MainActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A non-empty push JSON makes onNewIntent take its push branch, which skips tab switching;
     * onStart also dispatches it and blanks the extra.
     */
    public static void startWithPushExtra(Context context, int index, String push) {
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", index);
        intent.putExtra("MAIN_PUSH_EXTRA", push);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName("com.elrelor.android", MainActivity.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startFromPush(Context context, boolean fromPush) {
        Intent intent = newMainIntent(context);
        intent.putExtra("main_index", 0);
        intent.putExtra("IS_PUSH_MAIN", fromPush);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The mine dot shows for any unread comment, or for unread feedback when logged in. For the
     * member dot, && binds tighter than ||, so the test reads (unreadVip non-empty and not "0") or
     * a cached MEMBER_GROUP_POP that parses. For example, unreadVip "0" with a parsable cache
     * still shows the dot. A JSON parse failure is printed and treated as no cache.
     */
    private void updateUnreadBadges(CheckUnreadEntity m) {
        if (m.getUnreadComment() > 0 || (UserSession.isLoggedIn() && m.getUnreadFeedbackCount() > 0)) {
            mineDot.setVisibility(View.VISIBLE);
        } else {
            mineDot.setVisibility(View.GONE);
        }
        String popJson = AppPrefs.getInstance().getString("MEMBER_GROUP_POP");
        VipPopEntity vipPopEntity = null;
        if (!TextUtils.isEmpty(popJson)) {
            Log.v("memberAp", "a12");
            try {
                vipPopEntity = Gsons.fromJson(popJson, VipPopEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(m.getUnreadVip()) && !TextUtils.equals("0", m.getUnreadVip()) || vipPopEntity != null) {
            Log.v("memberAp", "a13");
            memberDot.setVisibility(View.VISIBLE);
        } else {
            Log.v("memberAp", "a14- vipPopEntity==null" + (vipPopEntity == null));
            memberDot.setVisibility(View.GONE);
        }
        RxBus.getDefault().send(m.getUnreadMsgCount(), "event_home_show_msg_dot");
    }

    /**
     * Runs 800 ms after handleIntentExtras and returns at once for an empty action or a closing
     * activity. It maps music to 0, daily to 1, login to 2 and main to 3; any other action becomes
     * -1.
     */
    private void dispatchJumpTarget(String action, String dateValue) {
        if (TextUtils.isEmpty(action) || isFinishing() || isDestroyed()) {
            return;
        }
        Activity base = AppManager.currentActivity();
        int type = -1;
        switch (action) {
            case "music":
                type = 0;
                break;
            case "daily":
                type = 1;
                break;
            case "login":
                type = 2;
                break;
            case "main":
                type = 3;
                break;
        }
        // Every type except music returns inside this block. Main and unknown actions do nothing
        // more, since the activity is already showing.
        if (type != 0) {
            if (type == 1) {
                if (TextUtils.isEmpty(dateValue)) {
                    dateValue = "";
                }
                // A TodaySignActivity already in front is reused and only shown the date once its
                // page is ready; otherwise a new one is started. An empty or null date becomes ""
                // first.
                if (base instanceof TodaySignActivity) {
                    TodaySignActivity signActivity = (TodaySignActivity) base;
                    if (signActivity.isPageReady()) {
                        signActivity.showDate(dateValue);
                    }
                } else {
                    TodaySignActivity.start(this, dateValue);
                }
                return;
            }
            if (type == 2) {
                UserSession.getInstance().showLoginIfNeeded();
            }
            return;
        }
        // The music jump opens the audio player only when there is play history and the player is
        // not already the current activity.
        ArticleRepository helper = dbHelper;
        PlayerHistoryRecordBean b = helper != null ? helper.findLatestPlayerHistory() : null;
        if (b == null || base instanceof AudioPlayerActivity) {
            return;
        }
        AudioPlayerActivity.startAudioPlayer(this);
    }

    /**
     * Copies the small and large background images, the watch image and the comment count from a
     * fetched course detail into the stored download record, then saves it. This fills the records
     * that needsCoverDownload selected. It expects findDownloadRecord to return a record for this
     * content and the current user.
     */
    public static void saveCourseDownloadRecord(CourseDetailEntity entity) {
        String recordId = UserSession.getInstance().getUserRecordId().get();
        ArticleRepository repo = ArticleRepository.getInstance();
        DownloadRecordBean b = repo.findDownloadRecord(entity.getContentId(), recordId);
        b.setSmallBgImg(entity.getSmallBackgroundImg());
        b.setContentImageSmall(entity.getSmallBackgroundImg());
        b.setCommentCount(entity.getCommentCount() + "");
        b.setContentCover(entity.getBackgroundImg());
        b.setWatchImage(entity.getWatchImage());
        repo.saveDownloadRecord(b);
    }

    /**
     * Stores the remote version name and the whole update entity as JSON in Config for later
     * readers.
     */
    public static void saveUpdateInfo(UpdateEntity entity) {
        Config.putString("service_version_name", entity.getVersion());
        Config.putString("version_update_info", Gsons.toJson(entity));
    }

    /**
     * login_forward defaults to 1, which forwards nowhere. For example, onTouch stores 2 when a
     * logged-out user taps the coupon ad, so after login this opens the coupon page; 3 also
     * records a guide event. The value is reset to 1 so the forward happens once.
     */
    private void onLoginSuccess(Object o) {
        if (AppContext.getInstance().isClauseAccepted()) {
            PushRegister.registerPush(AppContext.getInstance());
        }
        tipsLayout.setVisibility(View.GONE);
        switch (Config.getInt("login_forward", 1)) {
            case 2:
                MyCouponActivity.launch(this.getBaseContext());
                break;
            case 3:
                EventTracker.getInstance().trackRegistrationGuideAdd();
                MyCouponActivity.launch(this.getBaseContext());
                break;
        }
        Config.putInt("login_forward", 1);
        loadMemberCelebration();
    }

    /**
     * Reads the stored unread count as an int, lowers it by one, saves the user back and
     * broadcasts the new count. For example "3" becomes "2" and 2 is sent. A count of 0 is left
     * alone, and a non-numeric string throws inside the stream's doOnNext, so it reaches the
     * stream's error printer.
     */
    public static void decrementUnreadMessages(Object o) {
        UserEntity entity = (UserEntity) UserSession.getInstance().getUserEntity().get();
        int unreadMiCount = Integer.parseInt(entity.getUnreadMessages());
        if (unreadMiCount > 0) {
            entity.setUnreadMessages((--unreadMiCount) + "");
            UserSession.getInstance().setUserEntity(entity);
            RxBus.getDefault().send(unreadMiCount, EventConstants.EVENT_READ_MESSAGE_SUCCESS);
        }
    }

    /**
     * Debounced, so a quick second tap is ignored; it hides the masker and tells listeners on the
     * bus it was closed.
     */
    private void onMaskerClose(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        tabMasker.setVisibility(View.GONE);
        RxBus.getDefault().send(new Object(), "event_control_masker_close");
    }

    /**
     * Returning false leaves the long press unconsumed, so the mine tab's normal handling
     * continues.
     */
    private boolean onTabLongClick(View view) {
        return false;
    }

    /**
     * Runs through a post from initWidget, after layout, so the tab bar already has its measured
     * width and height; before layout both would be 0. The masker is sized to cover the tab bar
     * exactly, and a destroyed host activity is skipped.
     */
    private void resizeMaskerToTab() {
        if (tabMasker == null || tabBar == null) {
            return;
        }
        Context ctx = tabMasker.getContext();
        if (!(ctx instanceof Activity)) {
            return;
        }
        try {
            Activity activity = (Activity) ctx;
            if (!EmptyUtils.isEmptyObject(activity) && !activity.isDestroyed()) {
                ViewGroup.LayoutParams params = tabMasker.getLayoutParams();
                params.width = tabBar.getWidth();
                params.height = tabBar.getHeight();
                tabMasker.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onFloatAreaClick(View v) {
    }

    /**
     * Debounced and ignored while a member load is running. A home popup opens its link; otherwise
     * the celebration dialog opens for popUpEntity, which does nothing when that is null.
     */
    private void onFloatImageClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (memberLoading) {
            return;
        }
        if (homePopEntity != null) {
            onMemberPopClick(homePopEntity);
        } else {
            showMemberDialog(popUpEntity);
        }
    }

    /**
     * The home popup goes through its close path, which reports the close. Otherwise the cached
     * float JSON is cleared so page changes do not bring it back, and the layout is hidden.
     */
    private void onFloatCloseClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (homePopEntity != null) {
            onMemberPopClose(homePopEntity);
        } else {
            AppContext.setFeatureEnabled(true);
            AppPrefs.getInstance().saveString("MEMBER_FLOAT_DATA", "");
            floatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A home_pop entity goes to the home-popup path. Any other entity with a real id (not empty,
     * not "0") is cached as JSON and shown, with the member-tab rule applied when page 1 is
     * current. If the server entity is unusable, the last cached JSON is shown instead, so an id
     * of "0" with a cache still shows the cached popup.
     */
    private void onMemberPopLoaded(MemberCelebrationEntity entity) {
        if (isHomePopEntity(entity)) {
            showHomePopView(entity);
            memberLoading = false;
            return;
        }
        String fallback = AppPrefs.getInstance().getString("MEMBER_FLOAT_DATA");
        if (entity != null && !TextUtils.isEmpty(entity.getId()) && !TextUtils.equals("0", entity.getId())) {
            AppPrefs.getInstance().saveString("MEMBER_FLOAT_DATA", Gsons.toJson(entity));
            showMemberPop(entity, mainPager.getCurrentItem() == 1);
        } else if (!TextUtils.isEmpty(fallback)) {
            showFloatFromJson(fallback, mainPager.getCurrentItem());
        }
        memberLoading = false;
    }

    /**
     * Subscribes to each course-detail observable produced in updateDownloads. That subscription
     * is what runs the request and its saveCourseDownloadRecord step. Items are ignored and errors
     * are only printed.
     */
    public static void subscribeWithErrorLog(Observable observable) {
        observable.compose(RxFilter.filterNotNull())
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--getCoursesDetailObservable--"));
    }

    /**
     * Copies the message's state and ids into the static fields, then redraws the mini player.
     * While playing with a known total, progress is current*100/total: 30000 of 120000 gives 25.
     * Any non-playing state clears the playing ids held by DailyRecordViewHolder, and playing with
     * a zero total sets progress to 0.
     */
    private void onPlayerStateUpdate(UpdataPlayerStateMsg msg) throws Exception {
        playerState = msg.getState();
        playerArticleId = msg.getArticleId();
        playerContentId = msg.getContentId();
        playerBroadcastId = msg.getBroadcastId();
        playerContentType = msg.getContentType();
        updateMiniPlayer(msg);
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && msg.getTotalTime() != 0) {
            int p = (int) (msg.getCurrentTime() * 100 / msg.getTotalTime());
            progressView.setProgress(p);
        } else if (msg.getState() != UpdataPlayerStateMsg.Type.Player_Playing) {
            DailyRecordViewHolder.currentPlayingArticleId = "";
            DailyRecordViewHolder.currentPlayingContentId = "";
        } else {
            progressView.setProgress(0);
        }
    }

    /**
     * The loading flag is cleared before the checks, so a result that arrives after finishing, or
     * an empty set, still lets a later loadTabIcons retry. Config and files are stored before the
     * icons and link are applied, because both apply methods read the fields.
     */
    private void onTabIconsReady(OtherConfigBean.AppConfigBean.ConfigTabBean config, ConfigTabIconCache.IconFileSet iconSet) {
        tabIconLoading = false;
        if (isFinishing() || isDestroyed() || iconSet == null) {
            Log.d("ConfigTab", "ignore icon result: finishing=" + isFinishing()
                    + ", destroyed=" + isDestroyed()
                    + ", icons=" + (iconSet != null));
            return;
        }
        Log.d("ConfigTab", "icon files ready: " + describeIconSet(iconSet));
        tabConfig = config;
        tabIconFiles = iconSet;
        applyTabIcons();
        applyTabLink();
    }

    /**
     * A failed download falls back to the built-in label and icon and also clears the fragment's
     * equity link.
     */
    private void onTabIconsFailed(Throwable throwable) {
        tabIconLoading = false;
        Log.e("ConfigTab", "icon download failed", throwable);
        restoreDefaultTab();
        RxActions.printThrowable(getClass().getSimpleName() + "--configTab").call(throwable);
    }

    /**
     * Moves to the subscribe page, checks its radio button and asks the subscribe page to refresh.
     */
    private void jumpToSubscribe(Object o) {
        currentTab = 2;
        mainPager.setCurrentItem(2, false);
        subTab.setChecked(true);
        RxBus.getDefault().send(new Object(), "event_refresh_subscribe");
    }

    private void jumpToVenueMap(Object o) {
        currentTab = 1;
        mainPager.setCurrentItem(1, false);
    }

    /**
     * Only the exact string "1" shows the masker; any other value, null included, hides it.
     */
    private void setMaskerVisible(String flag) {
        if (TextUtils.equals("1", flag)) {
            tabMasker.setVisibility(View.VISIBLE);
        } else {
            tabMasker.setVisibility(View.GONE);
        }
    }

    /**
     * Re-initialises push when terms are accepted, asks home to refresh, and hides every badge and
     * the floating popup tied to the old session.
     */
    private void onTokenError(Object o) {
        if (AppContext.getInstance().isClauseAccepted()) {
            PushRegister.init();
        }
        RxBus.getDefault().send(new Object(), "event_refresh_home");
        subTabDot.setVisibility(View.GONE);
        mineDot.setVisibility(View.GONE);
        memberDot.setVisibility(View.GONE);
        floatLayout.setVisibility(View.GONE);
    }

    /**
     * A request is sent only when no timestamp is stored (-1) or at least 24 hours (86,400,000 ms)
     * have passed. Math.abs also lets a clock set backwards count as elapsed. Empty update
     * entities are filtered out before saveUpdateInfo stores them.
     */
    public final void checkAppUpdate() {
        long ts = AppPrefs.getInstance().getLong("UPDATE_DISALLOW_24_HOURS", -1);
        long now = System.currentTimeMillis();
        if ((ts == -1 || Math.abs(now - ts) >= 24 * 60 * 60 * 1000)) {
            SettingRequests.checkUpdate()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(MainActivity::hasValidUpdate)
                    .doOnNext(MainActivity::saveUpdateInfo)
                    .subscribe(Actions.empty(), RxActions.printThrowable());
            AppPrefs.getInstance().saveLong("UPDATE_DISALLOW_24_HOURS", -1);
        }
    }

    /**
     * Reports the read action first. A showType of "2" records the dataId so the popup stays
     * hidden from now on, and a non-empty jump URL is opened in the in-app web view.
     */
    public final void onMemberPopClick(MemberCelebrationEntity entity) {
        reportPopAction(entity, "read");
        if (TextUtils.equals("2", entity.getShowType())) {
            hideHomePopForever(entity);
        }
        String link = entity.getHomePopJumpUrl();
        if (!TextUtils.isEmpty(link)) {
            WebViewHelper.openNativeUrl(this, link);
        }
    }

    /**
     * Sends the read or close action for the popup's dataId; without a dataId nothing is sent.
     * Failures are only printed.
     */
    public final void reportPopAction(MemberCelebrationEntity entity, String action) {
        if (entity == null || TextUtils.isEmpty(entity.getDataId())) {
            return;
        }
        MemberRepository.queryMessageByType(entity.getDataId(), action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName()));
    }

    /**
     * For showType "2", hideHomePopForever also hides the layout, hence the early return; other
     * types are only hidden until the next show.
     */
    public final void onMemberPopClose(MemberCelebrationEntity entity) {
        reportPopAction(entity, "close");
        if (TextUtils.equals("2", entity.getShowType())) {
            hideHomePopForever(entity);
            return;
        }
        floatLayout.setVisibility(View.GONE);
    }

    /**
     * Drops any configured tab data, puts back the built-in member label and icon, and then calls
     * applyTabLink, which passes an empty link to the member fragment because tabConfig is now
     * null.
     */
    public final void restoreDefaultTab() {
        Log.d("ConfigTab", "restore default member tab");
        tabConfig = null;
        tabIconFiles = null;
        if (todayTab != null) {
            todayTab.setText("会员");
            todayTab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tab_today, 0, 0);
        }
        applyTabLink();
    }

    /**
     * While a configured tab is applied the dot stays GONE whatever visibility is asked for,
     * matching applyTabIcons, which hides it too.
     */
    public void setMemberDotVisibility(int visibility) {
        if (memberDot != null) {
            memberDot.setVisibility(tabConfig != null ? View.GONE : visibility);
        }
    }

    /**
     * Login-success bus events are handled on the main thread by onLoginSuccess; errors are only
     * printed.
     */
    public final void subscribeLoginEvent() {
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--login-forward--"));
    }

    /**
     * The entity is stored even when nothing is shown, so onPageSelected can show it again on
     * returning to page 0. It shows only with an image, a jump URL and a dataId. A showType "2"
     * popup whose dataId matches the saved hidden id stays hidden: with hidden id "42", dataId
     * "42" hides it, while the same id with showType "1" still shows.
     */
    public final void showHomePopView(MemberCelebrationEntity entity) {
        homePopEntity = entity;
        popUpEntity = null;
        if (mainPager == null || mainPager.getCurrentItem() != 0) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        String dataId = entity.getDataId();
        boolean hasImage = !TextUtils.isEmpty(entity.getHomePopImage());
        boolean hasJump = !TextUtils.isEmpty(entity.getHomePopJumpUrl());
        boolean hidden = TextUtils.equals("2", entity.getShowType())
                && TextUtils.equals(dataId, AppPrefs.getInstance().getString("HOME_POP_HIDDEN_DATA_ID"));
        if (!hasImage || !hasJump || TextUtils.isEmpty(dataId) || hidden) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        Glide.with(this).load(entity.getHomePopImage()).apply(new RequestOptions().centerCrop()).into(floatImage);
        floatLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the push read on the server when it has an id, which lowers the local unread count,
     * then routes by action. jump-message subtracts one from the push tab, so tab 1 opens
     * NewsActivity at index 0. A link push with no URL and any unknown action fall back to the
     * home tab.
     */
    public final void dispatchPush(Context context, PushEntity push) {
        if (push == null) {
            return;
        }
        if (Strings.isNotEmpty(push.getId())) {
            MemberRepository.getReadCount(push.getId(), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(MainActivity::decrementUnreadMessages)
                    .subscribe(Actions.empty(), RxActions.printThrowable("postReadMessage"));
        }
        switch (push.getAction()) {
            case "order":
                PhysicalOrderDetailActivity.launch(AppManager.currentActivity(), push.getOrderSn());
                break;
            case "reply":
                CommentDetailActivity.startDefault(context, "", push.getComment_id(), "");
                break;
            case "support":
                CommentDetailActivity.startDefault(context, "", push.getComment_id(), "");
                break;
            case "jump-article":
                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), push.getContent_id(), push.getArticle_id(), null, true);
                break;
            case "jump-content":
                ClassBookActivity.startWithSource(AppManager.currentActivity(), push.getContent_id(), "小米推送");
                break;
            case "update-course":
                ClassBookActivity.startWithSortFlag(AppManager.currentActivity(), push.getContent_id(), "小米推送点击", true);
                break;
            case "update-tag":
                KeyWordClassBookListActivity.launchWithData(AppManager.currentActivity(), push.getTag_id());
                break;
            case "jump-message":
                NewsActivity.launchWithIndex(AppManager.currentActivity(), push.getTab() - 1);
                break;
            case "subscription":
                startAtTab(AppManager.currentActivity(), 2);
                break;
            case "lixiangjia":
                startAtTab(AppManager.currentActivity(), 1);
                break;
            case "feedback":
                FeedBackChatListActivity.startDefault(AppManager.currentActivity());
                break;
            case "comment_recommend":
                CommentDetailActivity.startDefault(context, "", push.getComment_id(), "");
                break;
            case "question_support": {
                String questionId = push.getQuestionId();
                String contentId = push.getContent_id();
                ClassBookActivity.startWithQuestion(AppManager.currentActivity(), contentId, questionId, "4", "3", "华为推送");
                break;
            }
            case "buy":
                if (!TextUtils.isEmpty(push.getUrl())) {
                    try {
                        WebViewHelper.openNativeUrl(this, push.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "gift-give":
                MyGiftActivity.launch(AppManager.currentActivity());
                break;
            case "my-coupon":
                MyCouponActivity.launch(AppManager.currentActivity());
                break;
            case "goods":
                CommodityDetailActivity.start(AppManager.currentActivity(), push.getGoodsId());
                break;
            case "album":
                AlbumDetailActivity.launch(AppManager.currentActivity(), push.getAlbumId());
                break;
            case "jump-url":
                WebViewHelper.openNativeUrl(AppManager.currentActivity(), push.getUrl());
                break;
            case "link":
                if (!TextUtils.isEmpty(push.getUrl())) {
                    try {
                        WebViewHelper.openNativeUrl(this, push.getUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startAtTab(AppManager.currentActivity(), 0);
                }
                break;
            default:
                startAtTab(AppManager.currentActivity(), 0);
                break;
        }
    }

    /**
     * Shows the popup image only for a logged-in user, otherwise hides the layout, and marks this
     * popup, not the home popup, as current.
     */
    public final void showPopUp(MemberCelebrationEntity entity) {
        homePopEntity = null;
        popUpEntity = entity;
        if (entity != null && isLoginState()) {
            String imgUrl = entity.getPopUpImage();
            Glide.with(this).load(imgUrl).apply(new RequestOptions().centerCrop()).into(floatImage);
            floatLayout.setVisibility(View.VISIBLE);
        } else {
            floatLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With an empty dataId nothing is saved, so the popup is only hidden now and can return on the
     * next showHomePopView.
     */
    public final void hideHomePopForever(MemberCelebrationEntity entity) {
        String dataId = entity.getDataId();
        if (!TextUtils.isEmpty(dataId)) {
            AppPrefs.getInstance().saveString("HOME_POP_HIDDEN_DATA_ID", dataId);
        }
        floatLayout.setVisibility(View.GONE);
    }

    /**
     * A JSON parse failure is printed and leaves null, which showMemberPop turns into a hidden
     * layout. targetTab 1 is the member page and triggers the VIP-type check.
     */
    public final void showFloatFromJson(String json, int targetTab) {
        MemberCelebrationEntity cached = null;
        try {
            cached = Gsons.fromJson(json, MemberCelebrationEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showMemberPop(cached, targetTab == 1);
    }

    /**
     * The home tab has no click listener in initClick, so this detector is its only tap handling.
     * A single tap is confirmed only after the double-tap timeout and then switches to home. A
     * double tap while already on home instead sends the scroll-to-top event.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupHomeTabGesture() {
        GestureDetector.SimpleOnGestureListener simpleListener = new GestureDetector.SimpleOnGestureListener();
        GestureDetector detector = new GestureDetector(this, simpleListener);
        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (mainPager.getCurrentItem() != 0) {
                    EventTracker.getInstance().trackSimpleEvent("HomeTAB");
                    currentTab = 0;
                    mainPager.setCurrentItem(0, false);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (mainPager.getCurrentItem() == 0) {
                    RxBus.getDefault().send("", "event_top_home");
                } else {
                    EventTracker.getInstance().trackSimpleEvent("HomeTAB");
                    currentTab = 0;
                    mainPager.setCurrentItem(0, false);
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });
        homeTab.setOnTouchListener((v, event) -> handleHomeTabTouch(detector, v, event));
    }

    /**
     * Does nothing when the power service is missing or the app is already exempt. Otherwise it
     * explains the need, and the positive button opens the system request screen for this package.
     */
    public final void showBatteryOptimizationDialog() {
        PowerManager pPWI = (PowerManager) getSystemService(POWER_SERVICE);
        if (pPWI == null) {
            return;
        }
        boolean hasIgnored = pPWI.isIgnoringBatteryOptimizations(getPackageName());
        //判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
        if (!hasIgnored) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("播放服务的持续运行需要将本应用加入到电池优化的忽略名单中，点击[确定]在弹出的对话框中选择[允许]");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Not exempt opens the direct request for this package. Already exempt opens the general
     * battery optimisation list, but only if some activity resolves that intent, since starting an
     * unresolved intent would throw.
     */
    public final void requestBatteryExemption(Activity mContext) {
        PowerManager pPWI = (PowerManager) getSystemService(POWER_SERVICE);
        if (pPWI == null) {
            return;
        }
        boolean hasIgnored = pPWI.isIgnoringBatteryOptimizations(mContext.getPackageName());
        //判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
        if (!hasIgnored) {
            Intent intent = new
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            startActivity(intent);
        } else {
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            if (packageManager.resolveActivity(intent, 0) != null) {
                // 说明系统中存在这个activity
                startActivity(intent);
            }
        }
    }

    /**
     * Both modes use the same colour resource; night mode uses light status-bar icons and day mode
     * dark ones. Exceptions from the bar setup are printed and ignored.
     */
    public final void updateStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                com.gyf.immersionbar.ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .init();
            } else {
                com.gyf.immersionbar.ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1.0f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup is hidden for a missing or "0" id and for logged-out users. On the member page it
     * also needs a non-empty vip type, so a user without one sees it on other pages but not there.
     */
    public final void showMemberPop(MemberCelebrationEntity entity, boolean inVipTab) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (entity == null || TextUtils.isEmpty(entity.getId()) || TextUtils.equals("0", entity.getId())) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        if (!UserSession.isLoggedIn()) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        UserAuthEntity authEntity = (UserAuthEntity) UserSession.getInstance().getUserAuth().get();
        String vipType = authEntity != null && !TextUtils.isEmpty(authEntity.getVipType()) ? authEntity.getVipType() : "";
        if (inVipTab && TextUtils.isEmpty(vipType)) {
            floatLayout.setVisibility(View.GONE);
            return;
        }
        showPopUp(entity);
    }

    /**
     * A null entity shows nothing. The delegate's hideLoading override also dismisses the sheet.
     * Before showing, the cached float JSON is cleared and the float hidden, so page changes and
     * later loads fall back to nothing until a new entity arrives.
     */
    public final void showMemberDialog(MemberCelebrationEntity entity) {
        if (entity == null) {
            return;
        }
        CloseEventSheetFragment fragment = new CloseEventSheetFragment();
        try {
            fragment.attachActivity(this);
            fragment.setLayoutId(R.layout.layout_member_celebration);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        fragment.setDelegate(new MemberCelebrationDialog(this, fragment, entity, mainRoot) {
            @Override
            public void hideLoading() {
                super.hideLoading();
                super.dismiss();
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        if (EmptyUtils.isEmptyObject(fm)) {
            return;
        }
        if (!fragment.isDialogShowing()) {
            AppPrefs.getInstance().saveString("MEMBER_FLOAT_DATA", "");
            floatLayout.setVisibility(View.GONE);
            fragment.show(fm.beginTransaction(), "cf_member");
        }
    }

    /**
     * The subscribe-jump and venue-jump events switch pages on the main thread. The masker event
     * gets no subscribeOn and is only moved to the main thread before setMaskerVisible runs.
     */
    public final void subscribeJumpEvents() {
        RxBus.getDefault().receiveEvent(Object.class, "event_jump_subscribe")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::jumpToSubscribe)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subJumpSub--"));
        RxBus.getDefault().receiveEvent(Object.class, "event_jump_venue_map")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::jumpToVenueMap)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subJumpSub--"));
        RxBus.getDefault().receiveEvent(String.class, "event_control_masker")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setMaskerVisible)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("EVENT_CONTROL_MASKER"));
    }

    /**
     * Any earlier pay subscription is dropped first, because initClick and every onNewIntent call
     * this; otherwise one pay event would be handled several times. Each event waits 200 ms before
     * handling.
     */
    public final void subscribePayEvent() {
        if (payEventSub != null && !payEventSub.isUnsubscribed()) {
            payEventSub.unsubscribe();
        }
        payEventSub = RxBus.getDefault().receiveEvent(H5PayCallBack.class, "event_native_pay")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(200, TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<H5PayCallBack>() {
                    @Override
                    public void call(H5PayCallBack event) {
                        if (isDestroyed()) {
                            return;
                        }
                        // A user whose auth says a phone must be bound, and who has no stored
                        // phone, is sent to bind one and no payment starts.
                        if (UserSession.getInstance().getUserAuth().get() != null
                                && TextUtils.equals("1", ((UserAuthEntity) UserSession.getInstance().getUserAuth().get()).getNeedBindPhone())
                                && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                            LoginOrRegisterActivity.launchWithUserAuth(MainActivity.this, 2, (UserAuthEntity) UserSession.getInstance().getUserAuth().get());
                            return;
                        }
                        // Only goods type "9" starts a payment here. While this screen is paused,
                        // the current foreground activity hosts the payment if it is a different,
                        // live activity.
                        if (TextUtils.equals("9", event.getGoodsType())) {
                            Activity act = MainActivity.this;
                            if (isPaused(MainActivity.this)) {
                                Activity cur = AppManager.currentActivity();
                                act = cur != act && !cur.isDestroyed() ? cur : act;
                            }
                            PayController.getInstance(act).getPayfee(
                                    new PayfeeParams().setGoodsType(event.getGoodsType()).setContentId(event.getContentId()),
                                    new PayResultHandler(act) {
                                        @Override
                                        public void onPayFail() {
                                            super.onPayFail();
                                        }

                                        @Override
                                        public void onPaySuccess() {
                                            super.onPaySuccess();
                                        }

                                        @Override
                                        public void onPayFail(String orderSn) {
                                            super.onPayFail(orderSn);
                                        }

                                        @Override
                                        public void onPaySuccess(String orderSn, PayEntity entity) {
                                            super.onPaySuccess(orderSn, entity);
                                        }
                                    },
                                    null
                            );
                        }
                    }
                }).subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subPayEvent--"));
    }

    /**
     * Token-error bus events run onTokenError on the main thread.
     */
    public final void subscribeTokenError() {
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    /**
     * Mirrors the home tab gesture for the subscribe page: a single tap switches to page 2, and a
     * double tap on page 2 sends the subscribe scroll-to-top event.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupSubTabGesture() {
        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        detector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (mainPager.getCurrentItem() == 2) {
                    RxBus.getDefault().send("", "event_top_sub");
                } else {
                    currentTab = 2;
                    mainPager.setCurrentItem(2, false);
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (mainPager.getCurrentItem() != 2) {
                    currentTab = 2;
                    mainPager.setCurrentItem(2, false);
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });
        subTab.setOnTouchListener((v, event) -> handleSubTabTouch(detector, v, event));
    }

    /**
     * The home tab is left out here because setupHomeTabGesture handles it. Both gesture setups
     * and the pay subscription are done here too.
     */
    @Override
    public void initClick() {
        super.initClick();
        todayTab.setOnClickListener(this::onClick);
        subTab.setOnClickListener(this::onClick);
        mineTab.setOnClickListener(this::onClick);
        playerBg.setOnClickListener(this::onClick);
        roundImage.setOnClickListener(this::onClick);
        mineTab.setOnLongClickListener(this::onTabLongClick);
        tabMasker.setOnClickListener(this::onMaskerClose);
        mainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // With a home popup it shows only on page 0. Otherwise any cached float JSON is
                // shown again for the new page, with the member-page check applied on page 1.
                if (getHomePopEntity(MainActivity.this) != null) {
                    if (position == 0) {
                        showHomePop(MainActivity.this, getHomePopEntity(MainActivity.this));
                    } else {
                        floatLayout.setVisibility(View.GONE);
                    }
                } else {
                    String fallback = AppPrefs.getInstance().getString("MEMBER_FLOAT_DATA");
                    if (!TextUtils.isEmpty(fallback)) {
                        showFloatFromCache(MainActivity.this, fallback, position);
                    }
                }
            }
        });
        setupHomeTabGesture();
        setupSubTabGesture();
        subscribePayEvent();
    }

    /**
     * Push is registered only when terms are accepted and the user is logged in. The fragment list
     * is filled here in tab order before initWidget hands it to the adapter.
     * updateMiniPlayer(null) at the end reads views, so initViews must have run first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (AppContext.getInstance().isClauseAccepted() && UserSession.isLoggedIn()) {
            PushRegister.registerPush(AppContext.getInstance());
        }
        updateStatusBarStyle();
        Config.putBoolean("download_no_wifi_only_one", false);
        Config.remove("IS_FROM_LAUNCH");
        SystemUiUtils.makeStatusBarTransparent(this);
        dbHelper = ArticleRepository.getInstance();
        // The intent's main_index sets both the shared current tab and this activity's start
        // index; 0 is used when absent.
        currentTab = mainIndex = getIntent().getIntExtra("main_index", 0);
        EventTracker.getInstance().trackColdStart();
        fragments.add(HomeFragment2.newInstance());
        fragments.add(VipMemberFragment.newInstance());
        fragments.add(SubscribeFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        checkAppUpdate();
        subscribeLoginEvent();
        subscribeTokenError();
        subscribeJumpEvents();
        updateDownloads();
        AppContext.getInstance().initByteCast();
        dbHelper.runBroadcastKeywordMigration();
        updateMiniPlayer(null);
    }

    @Override
    public void initViews() {
        super.initViews();
        mainRoot = findViewById(R.id.main_root);
        tipsLayout = findViewById(R.id.tips);
        mainPager = findViewById(R.id.main_vp);
        homeTab = findViewById(R.id.main_tab_home);
        todayTab = findViewById(R.id.main_tab_today);
        subTab = findViewById(R.id.main_tab_sub);
        subTabDot = findViewById(R.id.main_tab_sub_dot);
        mineTab = findViewById(R.id.main_tab_mine);
        memberDot = findViewById(R.id.main_tab_member_dot);
        mineDot = findViewById(R.id.main_tab_mine_dot);
        playerBg = findViewById(R.id.main_player_bg);
        roundImage = findViewById(R.id.iv_round);
        progressView = findViewById(R.id.iv_progress);
        loadingBar = findViewById(R.id.pb_loading);
        tabBar = findViewById(R.id.rl_tab);
        tabMasker = findViewById(R.id.tabMaskerView);
        floatLayout = findViewById(R.id.fl_float);
        floatImage = findViewById(R.id.iv_float);
        floatCloseImage = findViewById(R.id.iv_float_close);
    }

    /**
     * An offscreen page limit of 4 keeps all four fragments alive while switching. The start tab's
     * radio button and AppContext ids follow the same mapping as startAtTab. Icon loading and
     * masker sizing are posted so they run after layout.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        applyTabTextColors();
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setList(fragments);
        mainPager.setAdapter(pagerAdapter);
        mainPager.setOffscreenPageLimit(4);
        switch (mainIndex) {
            case 0:
                homeTab.setChecked(true);
                AppContext.getInstance().setCurrentUserId("-99");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-99", "");
                break;
            case 1:
                todayTab.setChecked(true);
                AppContext.getInstance().setCurrentUserId("-200");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-200", "");
                break;
            case 2:
                subTab.setChecked(true);
                AppContext.getInstance().setCurrentUserId("-300");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-300", "");
                break;
            case 3:
                mineTab.setChecked(true);
                AppContext.getInstance().setCurrentUserId("-400");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-400", "");
                break;
        }
        currentTab = mainIndex;
        mainPager.setCurrentItem(currentTab, false);
        todayTab.post(this::loadTabIcons);
        tabMasker.post(this::resizeMaskerToTab);
        // Setting even an empty click listener makes the float layout clickable, so taps on it do
        // not reach the views underneath.
        floatLayout.setOnClickListener(MainActivity::onFloatAreaClick);
        floatImage.setOnClickListener(this::onFloatImageClick);
        floatCloseImage.setOnClickListener(this::onFloatCloseClick);
    }

    /**
     * The first press, or one more than 2000 ms after the last toast, shows the toast and restarts
     * the window. A second press within it moves the task to the back instead of finishing. For
     * example, presses at 0 ms and 1500 ms send the app to the background.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退到后台", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * needsRefresh ends true only for the subscribe tab and unknown views, so only those
     * re-request unread badges. Every tab branch returns early when its page is already showing.
     */
    public void onClick(View v) {
        boolean needsRefresh = true;
        if (v.getId() == R.id.main_tab_today) {
            applyTabLink();
            if (mainPager.getCurrentItem() == 1) {
                return;
            }
            EventTracker.getInstance().trackVipTab();
            currentTab = 1;
            mainPager.setCurrentItem(1, false);
            memberDot.setVisibility(View.GONE);
            needsRefresh = false;
        } else if (v.getId() == R.id.iv_round || v.getId() == R.id.main_player_bg) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Played items whose type is not "free" require login, and a true result from
            // showLoginIfNeeded stops here. Without any history, a logged-in user opens the stored
            // default class content only when a level-1 id is saved, and a logged-out user goes to
            // login.
            if (playerRecord != null) {
                if (!TextUtils.equals("free", playerRecord.getType())) {
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                }
                try {
                    AudioPlayerActivity.startAudioPlayer(this.getBaseContext());
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_current);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (UserSession.isLoggedIn()) {
                    String classId = AppPrefs.getInstance().getString("default_class_id");
                    String level1 = AppPrefs.getInstance().getString("default_level1_id");
                    String level2 = AppPrefs.getInstance().getString("default_level2_id");
                    if (!TextUtils.isEmpty(level1)) {
                        AllContentDetailActivity.startWithLevels(this, classId, level1, level2);
                    }
                } else {
                    LoginOrRegisterActivity.launch(this);
                }
            }
            needsRefresh = false;
        } else if (v.getId() == R.id.main_tab_sub) {
            if (mainPager.getCurrentItem() == 2) {
                return;
            }
            EventTracker.getInstance().trackSimpleEvent("SubTAB");
            currentTab = 1;
            mainPager.setCurrentItem(2, false);
        } else if (v.getId() == R.id.main_tab_mine) {
            if (mainPager.getCurrentItem() == 3) {
                return;
            }
            EventTracker.getInstance().trackSimpleEvent("MyTAB");
            currentTab = 3;
            mainPager.setCurrentItem(3, false);
            RxBus.getDefault().send(new Object(), EventConstants.EVENT_REFRESH_MINE);
            needsRefresh = false;
        }
        if (needsRefresh) {
            refreshUnreadState();
        }
    }

    /**
     * Feeds every touch to the tab's gesture detector; the boolean it returns tells the view
     * whether the touch was consumed.
     */
    public static boolean handleHomeTabTouch(GestureDetector detector, View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public static boolean handleSubTabTouch(GestureDetector detector, View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /**
     * Hides the tips banner and records that it was closed.
     */
    public void onCloseClick(View view) {
        tipsLayout.setVisibility(View.GONE);
        EventTracker.getInstance().trackActiveFloatingClosed();
    }

    /**
     * Stops the mini player spin and releases the pay and member subscriptions. The fields are
     * nulled so later checks see them as gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (roundImage != null) {
            roundImage.clearAnimation();
        }
        if (rotateAnimation != null) {
            try {
                rotateAnimation.cancel();
                rotateAnimation.setAnimationListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (payEventSub != null && !payEventSub.isUnsubscribed()) {
            payEventSub.unsubscribe();
        }
        if (memberSub != null && !memberSub.isUnsubscribed()) {
            memberSub.unsubscribe();
        }
        payEventSub = null;
        rotateAnimation = null;
        memberSub = null;
    }

    /**
     * The pay subscription is refreshed first. Without a push extra, the intent's tab is selected
     * and refreshed, and only tab 0 also handles provider, deal URL, account-deleted toast and
     * direct/date jump. With a push extra, the direct jump is handled, AppContext gets the push
     * ids and the push is dispatched.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        subscribePayEvent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String push = bundle.getString("MAIN_PUSH_EXTRA");
            if (TextUtils.isEmpty(push)) {
                currentTab = bundle.getInt("main_index", 0);
                if (currentTab == 3) {
                    mineTab.setChecked(true);
                    mainPager.setCurrentItem(currentTab, false);
                    RxBus.getDefault().send(new Object(), EventConstants.EVENT_REFRESH_MINE);
                } else if (currentTab == 2) {
                    subTab.setChecked(true);
                    mainPager.setCurrentItem(currentTab, false);
                    RxBus.getDefault().send(new Object(), "event_refresh_subscribe");
                } else if (currentTab == 1) {
                    todayTab.setChecked(true);
                    mainPager.setCurrentItem(currentTab, false);
                } else if (currentTab == 0) {
                    homeTab.setChecked(true);
                    mainPager.setCurrentItem(currentTab, false);
                    RxBus.getDefault().send(new Object(), "event_refresh_home");
                    String jump = bundle.getString("provider");
                    if (!TextUtils.isEmpty(jump)) {
                        WebViewHelper.openNativeUrl(this, jump);
                        bundle.putString("provider", "");
                    }
                    String url = intent.getStringExtra("MAIN_INTENT_DEAL_INFO");
                    if (!TextUtils.isEmpty(url)) {
                        intent.putExtra("MAIN_INTENT_DEAL_INFO", "");
                        if (intent.getBooleanExtra("MAIN_INTENT_DEAL", false)) {
                            intent.putExtra("MAIN_INTENT_DEAL", false);
                            if (!TextUtils.isEmpty(url)) {
                                WebViewHelper.openNativeUrl(this, url);
                            }
                        }
                    }
                    boolean isDel = intent.getBooleanExtra("IS_DEL", false);
                    if (isDel) {
                        showToast(this, "账号注销成功", 0L);
                    }
                    try {
                        handleIntentExtras(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    handleIntentExtras(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(push)) {
                    bundle.putString("MAIN_PUSH_EXTRA", "");
                    PushEntity entity = Gsons.fromJson(push, PushEntity.class);
                    AppContext.getInstance().setNetworkConnected(true);
                    AppContext.getInstance().setCurrentUserId("-107");
                    AppContext.getInstance().setPlayerId("");
                    AppContext.getInstance().addModelExtra("-107", "");
                    dispatchPush(this, entity);
                }
            }
        } else {
            try {
                handleIntentExtras(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops audio callbacks while in the background; onResume adds the listener back.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        MusicManager.getInstance().removeAudioStateListener(audioStatusListener);
    }

    /**
     * Icons, audio listener and unread badges are refreshed on every resume. A deal URL is opened
     * once and only when the deal flag is also set, and both extras are blanked so the next resume
     * skips it. The member popup loads only for logged-in users.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTabIcons();
        MusicManager.getInstance().addOnAudioStatusListener(audioStatusListener);
        paused = false;
        refreshUnreadState();
        Intent intent = getIntent();
        String url = intent.getStringExtra("MAIN_INTENT_DEAL_INFO");
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("MAIN_INTENT_DEAL_INFO", "");
            if (intent.getBooleanExtra("MAIN_INTENT_DEAL", false)) {
                intent.putExtra("MAIN_INTENT_DEAL", false);
                if (!TextUtils.isEmpty(url)) {
                    WebViewHelper.openNativeUrl(this, url);
                }
            }
        }
        if (UserSession.isLoggedIn()) {
            loadMemberCelebration();
        } else {
            floatLayout.setVisibility(View.GONE);
        }
        if (!firstResume && WidgetUpdater.needsDailyWidgetUpdate("DailyCard")) {
            WidgetUpdater.refreshDailyData("DailyCard");
        }
        firstResume = false;
    }

    /**
     * Provider links and push JSON from the launching intent are acted on once, then blanked so a
     * later onStart does not repeat them. The direct/date jump is scheduled every time, but
     * handleIntentExtras blanks those extras as well.
     */
    @Override
    public void onStart() {
        super.onStart();
        String provider = getIntent().getStringExtra("provider");
        if (!TextUtils.isEmpty(provider)) {
            WebViewHelper.openNativeUrl(this, provider);
            getIntent().putExtra("provider", "");
        }
        String push = getIntent().getStringExtra("MAIN_PUSH_EXTRA");
        if (!TextUtils.isEmpty(push)) {
            getIntent().putExtra("MAIN_PUSH_EXTRA", "");
            PushEntity entity = Gsons.fromJson(push, PushEntity.class);
            AppContext.getInstance().setNetworkConnected(true);
            AppContext.getInstance().setCurrentUserId("-107");
            AppContext.getInstance().setPlayerId("");
            AppContext.getInstance().addModelExtra("-107", "");
            dispatchPush(this, entity);
        }
        try {
            handleIntentExtras(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without an ad. Jump type "1" opens coupons, or for a logged-out user stores
     * login_forward 2 so onLoginSuccess opens coupons after login. Type "2" opens the ad URL. The
     * tips banner is hidden in all cases.
     */
    public void onTouch(View v) {
        if (homeAd == null) {
            return;
        }
        EventTracker.getInstance().trackActiveFloatingClick(homeAd.getId());
        switch (homeAd.getCornerImgJumpType()) {
            case "1":
                if (UserSession.isLoggedIn()) {
                    MyCouponActivity.launch(this.getBaseContext());
                } else {
                    Config.putInt("login_forward", 2);
                    LoginOrRegisterActivity.launch(AppManager.currentActivity());
                }
                break;
            case "2":
                WebViewHelper.openNativeUrl(this, homeAd.getPopImgUrl());
                break;
        }
        tipsLayout.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * The player-state subscription is registered through addDisposable.
     */
    @Override
    public void processLogic() {
        super.processLogic();
        // This listens on the newFramework RxBus with code 1, not the io.galvafen RxBus used
        // elsewhere in this class.
        addDisposable(com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(msg -> onPlayerStateUpdate(msg)));
    }

    /**
     * Night mode picks the dark icon pair, day mode the light pair. The checked state is added
     * before the empty state because a StateListDrawable uses the first matching entry, and the
     * empty set matches everything. Icons are 26 dp, so 78 px at density 3.0. If either file fails
     * to decode, the default tab is restored.
     */
    public final void applyTabIcons() {
        if (todayTab == null || tabConfig == null || tabIconFiles == null) {
            Log.d("ConfigTab", "skip apply icon: radio=" + (todayTab != null)
                    + ", config=" + (tabConfig != null)
                    + ", iconFiles=" + (tabIconFiles != null));
            return;
        }
        File checkedIcon = SkinActivity.isLocalNight ? tabIconFiles.darkSelected : tabIconFiles.lightSelected;
        File uncheckedIcon = SkinActivity.isLocalNight ? tabIconFiles.darkUnselected : tabIconFiles.lightUnselected;
        Log.d("ConfigTab", "apply icon: night=" + SkinActivity.isLocalNight
                + ", selected=" + describeFile(checkedIcon)
                + ", unselected=" + describeFile(uncheckedIcon));
        Drawable checked = Drawable.createFromPath(checkedIcon.getAbsolutePath());
        Drawable unchecked = Drawable.createFromPath(uncheckedIcon.getAbsolutePath());
        if (checked != null && unchecked != null) {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_checked}, checked);
            drawable.addState(new int[]{}, unchecked);
            int size = Math.round(26.0f * getResources().getDisplayMetrics().density);
            drawable.setBounds(0, 0, size, size);
            todayTab.setText(tabConfig.getText());
            todayTab.setCompoundDrawables(null, drawable, null, null);
            memberDot.setVisibility(View.GONE);
            Log.d("ConfigTab", "dynamic tab applied: text=" + tabConfig.getText());
            return;
        }
        Log.d("ConfigTab", "drawable decode failed, restore default tab");
        restoreDefaultTab();
    }

    /**
     * Passes the configured link, or "" when no config is applied, to the member fragment at page
     * index 1 if that slot holds one.
     */
    public final void applyTabLink() {
        if (fragments.size() > 1 && fragments.get(1) instanceof VipMemberFragment) {
            String link = tabConfig == null ? "" : tabConfig.getLinkUrl();
            ((VipMemberFragment) fragments.get(1)).setEquityLink(link);
            Log.d("ConfigTab", "apply tab link: " + link);
        }
    }

    /**
     * Checked tabs take the first colour and all others the second; the checked entry must come
     * first for the same first-match reason as the icon state list.
     */
    public final void applyTabTextColors() {
        int[] colors = new int[]{
                ContextCompat.getColor(this, R.color.color_bg_28354A),
                ContextCompat.getColor(this, R.color.color_A1A8AD_8B8F91)};
        ColorStateList stateList = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, colors);
        if (homeTab != null) {
            homeTab.setTextColor(stateList);
        }
        if (todayTab != null) {
            todayTab.setTextColor(stateList);
        }
        if (subTab != null) {
            subTab.setTextColor(stateList);
        }
        if (mineTab != null) {
            mineTab.setTextColor(stateList);
        }
    }

    /**
     * Progress is history progress*100/duration, or 0 when duration is not positive. When isListen
     * is "0", progress is capped at 123000 and scaled against it, so 61500 gives 50 and 200000
     * gives 100. The spin starts once per playing run and stops on the first non-playing update.
     * Without history the art, progress and spin are hidden.
     */
    public final void updateMiniPlayer(UpdataPlayerStateMsg msg) {
        playerRecord = dbHelper.findLatestPlayerHistory();
        if (playerRecord != null) {
            playerBg.setBackgroundResource(R.drawable.shape_music_mini);
            roundImage.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            int p = playerRecord.getArticleDuration() <= 0 ? 0 : (int) (playerRecord.getArticleProgress() * 100 / playerRecord.getArticleDuration());
            if (TextUtils.equals("0", playerRecord.getIsListen())) {
                long totalTimes = playerRecord.getArticleProgress();
                if (totalTimes > 123000) {
                    totalTimes = 123000;
                }
                p = totalTimes <= 0 ? 0 : (int) (totalTimes * 100 / 123000);
            }
            progressView.setProgress(p);
            Glide.with(this).load(playerRecord.getNormalBgImg()).apply(new RequestOptions().centerCrop().circleCrop()).into(roundImage);
            if (msg != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                loadingBar.setVisibility(View.GONE);
            }
            if (msg != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                if (rotateStarted) {
                    return;
                }
                rotateStarted = true;
                rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_round_image);
                LinearInterpolator lir = new LinearInterpolator();
                rotateAnimation.setInterpolator(lir);
                roundImage.startAnimation(rotateAnimation);
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animationRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationRunning = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        animationRunning = true;
                    }
                });
            } else {
                if (!rotateStarted) {
                    return;
                }
                rotateStarted = false;
                roundImage.clearAnimation();
            }
        } else {
            progressView.setVisibility(View.GONE);
            roundImage.clearAnimation();
            roundImage.setVisibility(View.INVISIBLE);
            playerBg.setBackgroundResource(R.drawable.player_init_bg);
        }
    }

    /**
     * After a theme switch the status bar, tab text colours and tab icons are reapplied, so the
     * icons change to the pair for the new mode.
     */
    @Override
    public void setDayNightMode(int currentDayNightMode) {
        super.setDayNightMode(currentDayNightMode);
        if (fragments.size() != 4) {
            Fragment vipFrag = fragments.get(1);
            Fragment mineFrag = fragments.get(3);
            if (vipFrag instanceof VipMemberFragment) {
                ((VipMemberFragment) vipFrag).dispatchConfigChanged();
            }
            if (mineFrag instanceof MineFragment) {
                ((MineFragment) mineFrag).clearState();
            }
        }
        updateStatusBarStyle();
        realChangeStatusBarTextColor(!SkinActivity.isLocalNight);
        applyTabTextColors();
        applyTabIcons();
    }

    /**
     * Progress pushed through the base class is shown on the mini player ring once views exist.
     */
    @Override
    public void setOtherProgress(int progress) {
        super.setOtherProgress(progress);
        if (progressView == null) {
            return;
        }
        progressView.setProgress(progress);
    }

    /**
     * Fetches unread status off the main thread and applies the badges on it; errors are only
     * printed.
     */
    public void refreshUnreadState() {
        ContentApi.getUnreadStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateUnreadBadges)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Builds a log line of every configured field, or "null".
     */
    public final String describeTabConfig(OtherConfigBean.AppConfigBean.ConfigTabBean config) {
        if (config == null) {
            return "null";
        }
        return "text=" + config.getText()
                + ", link=" + config.getLinkUrl()
                + ", lightSelected=" + config.getLightSelectedIcon()
                + ", lightUnselected=" + config.getLightUnselectedIcon()
                + ", darkSelected=" + config.getDarkSelectedIcon()
                + ", darkUnselected=" + config.getDarkUnselectedIcon();
    }

    /**
     * Logging helper showing a file's path, whether it exists and its length, or "null".
     */
    public final String describeFile(File file) {
        if (file == null) {
            return "null";
        }
        return file.getAbsolutePath() + "(exists=" + file.exists() + ", length=" + file.length() + ")";
    }

    public final String describeIconSet(ConfigTabIconCache.IconFileSet iconSet) {
        return "lightSelected=" + describeFile(iconSet.lightSelected)
                + ", lightUnselected=" + describeFile(iconSet.lightUnselected)
                + ", darkSelected=" + describeFile(iconSet.darkSelected)
                + ", darkUnselected=" + describeFile(iconSet.darkUnselected);
    }

    /**
     * The values are read before the extras are blanked, so this call still gets them but later
     * calls on the same intent see "". The jump runs 800 ms later through the pager's handler, and
     * a null direct makes dispatchJumpTarget return.
     */
    public final void handleIntentExtras(Intent intent) {
        String direct = intent.getStringExtra("direct");
        String date = intent.getStringExtra("date");
        intent.putExtra("direct", "");
        intent.putExtra("date", "");
        mainPager.postDelayed(() -> dispatchJumpTarget(direct, date), 800);
    }

    /**
     * Skips while a load is running, otherwise replaces the previous subscription. Null results
     * are filtered out. memberLoading is cleared by whichever of result, completion or error comes
     * first.
     */
    public final void loadMemberCelebration() {
        if (memberLoading) {
            return;
        }
        if (memberSub != null && !memberSub.isUnsubscribed()) {
            memberSub.unsubscribe();
        }
        memberLoading = true;
        memberSub = MemberRepository.getMemberCelebration()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onMemberPopLoaded)
                .doOnCompleted(this::onMemberLoadComplete)
                .doOnError(this::onMemberLoadError)
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    /**
     * Returns null for an empty cache or JSON that fails to parse; loadTabIcons then treats the
     * config as incomplete.
     */
    public final OtherConfigBean.AppConfigBean.ConfigTabBean readCachedTabConfig() {
        String cache = Config.getString("config_tab");
        if (TextUtils.isEmpty(cache)) {
            Log.d("ConfigTab", "config_tab cache is empty");
            return null;
        }
        try {
            return Gsons.fromJson(cache, OtherConfigBean.AppConfigBean.ConfigTabBean.class);
        } catch (Exception e) {
            Log.e("ConfigTab", "parse config_tab failed: " + cache, e);
            return null;
        }
    }

    /**
     * Needs a user record id and at least one stored download. Records with a content id but no
     * small image each get a course-detail request. subscribeWithErrorLog starts each request, and
     * its result is saved back into the record.
     */
    public final void updateDownloads() {
        String recordId = UserSession.getInstance().getUserRecordId().get();
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        List<DownloadRecordBean> list = ArticleRepository.getInstance().copyDownloadRecords(recordId);
        if (list == null || list.isEmpty()) {
            return;
        }
        Observable.from(list)
                .filter(MainActivity::needsCoverDownload)
                .map(this::fetchCourseForDownload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(MainActivity::subscribeWithErrorLog)
                .subscribe(Actions.empty(), RxActions.printThrowable("updateDownload"));
    }

    /**
     * True only for records that have a content id but lack the small background image.
     */
    public static Boolean needsCoverDownload(DownloadRecordBean bean) {
        return !TextUtils.isEmpty(bean.getContentId()) && TextUtils.isEmpty(bean.getSmallBgImg());
    }

    public static void showHomePop(MainActivity act, MemberCelebrationEntity entity) {
        act.showHomePopView(entity);
    }

    public static void showFloatFromCache(MainActivity act, String json, int targetIdx) {
        act.showFloatFromJson(json, targetIdx);
    }

    public static Animation getRotateAnimation(MainActivity act) {
        return act.rotateAnimation;
    }

    public static boolean isAnimationRunning(MainActivity act) {
        return act.animationRunning;
    }

    public static boolean setAnimationRunning(MainActivity act, boolean val) {
        act.animationRunning = val;
        return val;
    }

    /**
     * Adapter so the download stream can map a record to its course-detail request.
     */
    private Observable fetchCourseForDownload(DownloadRecordBean bean) {
        return fetchCourseDetail(bean.getContentId());
    }

    /**
     * Detail requests run on an io thread. Null details are dropped, and each result is written
     * into the matching download record on the main thread.
     */
    public final Observable<CourseDetailEntity> fetchCourseDetail(String contentId) {
        return ContentApi.getCourseDetail(contentId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(MainActivity::saveCourseDownloadRecord);
    }

    /**
     * Runs on every resume and once after layout; the loading flag stops overlapping downloads. An
     * incomplete cached config restores the default tab without any download. Download errors are
     * rethrown as IllegalStateException, so they reach onTabIconsFailed.
     */
    public final void loadTabIcons() {
        if (todayTab == null || tabIconLoading) {
            Log.d("ConfigTab", "skip refresh: radio=" + (todayTab != null)
                    + ", loading=" + tabIconLoading);
            return;
        }
        OtherConfigBean.AppConfigBean.ConfigTabBean config = readCachedTabConfig();
        Log.d("ConfigTab", "read config: " + describeTabConfig(config));
        if (!ConfigTabIconCache.isBeanComplete(config)) {
            Log.d("ConfigTab", "config incomplete, restore default tab");
            restoreDefaultTab();
            return;
        }
        Log.d("ConfigTab", "config complete, start loading four icon states");
        tabIconLoading = true;
        Observable.fromCallable(new Func0<ConfigTabIconCache.IconFileSet>() {
            @Override
            public ConfigTabIconCache.IconFileSet call() {
                try {
                    return ConfigTabIconCache.obtainIconSet(MainActivity.this, config);
                } catch (Exception e) {
                    throw new IllegalStateException("Config tab icon download failed", e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(iconSet -> onTabIconsReady(config, iconSet),
                        throwable -> onTabIconsFailed(throwable));
    }

    /**
     * Read by the pay handler to decide whether another activity should host the payment.
     */
    public static boolean isPaused(MainActivity act) {
        return act.paused;
    }

    /**
     * Used as the update-stream filter; empty update entities are dropped.
     */
    public static Boolean hasValidUpdate(UpdateEntity entity) {
        return !EmptyUtils.isEmptyObject(entity);
    }

    public void setLinkUrl(String url) {
        this.linkUrl = url;
    }

    /**
     * Only entities whose popup type is exactly home_pop take the home-popup path.
     */
    public final boolean isHomePopEntity(MemberCelebrationEntity entity) {
        return entity != null && TextUtils.equals("home_pop", entity.getPopupType());
    }

    public final boolean isLoginState() {
        return UserSession.isLoggedIn();
    }

    /**
     * Completion also clears the flag, covering a request that finishes with no items.
     */
    private void onMemberLoadComplete() {
        memberLoading = false;
    }

    /**
     * Errors clear the flag too, so the next resume can try again.
     */
    private void onMemberLoadError(Throwable throwable) {
        memberLoading = false;
    }

    public static MemberCelebrationEntity getHomePopEntity(MainActivity act) {
        return act.homePopEntity;
    }

    public static void refreshMiniPlayer(MainActivity act, UpdataPlayerStateMsg msg) {
        act.updateMiniPlayer(msg);
    }
}
