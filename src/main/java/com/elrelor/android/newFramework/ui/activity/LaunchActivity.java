/*
 * Runs the launch screen: it asks for clause acceptance, then fetches recommended ads and either
 * plays a guide flow on first run, shows an image or cached video ad, or goes straight to
 * MainActivity. After acceptance, loadAds maps the ad list through pickFirstAd into onAdLoaded and
 * showAdContent, which pick a branch and schedule LaunchHandler messages. Message 1 goes to the
 * main page, 2 to login and 3 sets up the guide video. State shared between the timers, the click
 * handlers and the MediaPlayer callbacks sits in fields such as handler, mainPageOpened and
 * adClicked. A deep link caught in initData is kept in AppContext.cachedText and handed to
 * MainActivity by whichever exit path runs first.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.LaunchAdLoader;
import app.util.TimedValueCache;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api2.ContentApi;
import app.common.EmptyUtils;
import app.common.LoginHelper;
import app.common.ScreenUtils2;
import app.contract.ConfigContract;
import app.presenter.ConfigPresenter;
import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.gyf.immersionbar.BarHide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.LaunchScreenMedia;
import com.elrelor.android.entity.LocalDownMediaBean;
import com.elrelor.android.entity.RecommendedEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.util.LookClauseDialog;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.umeng.commonsdk.UMConfigure;

import com.bumptech.glide.request.target.Target;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import sdk.PushSdkManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import callback.ResultCallback;

/**
 * Description: 启动页面
 */
@SuppressLint({
        "NonConstantResourceId",
        "CustomSplashScreen"
})
public class LaunchActivity extends BaseMVPActivity<ConfigContract.Presenter>
        implements ConfigContract.View2 {
    public ImageView logoImage;
    public View adCoverLayout;
    public ImageView adCoverImage;
    public ImageView adCoverImageFitCenter;
    public SurfaceView coverVideo;
    public View coverVideoLayout;
    public View optionLayout;
    public ImageView skipImage;
    public TextView enterHomeText;
    public CheckBox muteCheckBox;
    public Button loginButton;
    public View splashLayout;
    // Created by setScreenVideo for ads or by handler message 3 for the guide video; onDestroy
    // stops it, releases it and sets it back to null.
    public MediaPlayer mediaPlayer;
    // Created in initData and set to null in onDestroy, so code that runs after destruction sees
    // null and skips its scheduling; message codes are 1 (main page), 2 (login) and 3 (guide
    // video).
    public LaunchHandler handler;
    // Set by the ad and video click handlers before they navigate themselves, so a later
    // toMainPage call returns without starting MainActivity a second time.
    public boolean adClicked = false;
    // True only while an image or video ad is on screen; the click handlers follow the ad's
    // provider link only when this is set.
    public boolean adShown = false;
    // Set first thing in toMainPage; onAdLoaded and handler messages 2 and 3 check it and do
    // nothing once the main page has been opened.
    public boolean mainPageOpened;
    // Snapshot of the is_first_into_app flag taken in initData; showAdContent and message 3 later
    // overwrite the stored flag, but this copy keeps the value read at start-up.
    public boolean firstIntoApp;
    public RecommendedEntity recommendedEntity;
    // Ad request subscription; toMainPage and onDestroy unsubscribe it so a late response cannot
    // drive this activity.
    public Subscription adSubscription;
    public RxProperty<Boolean> splashVisible = new RxProperty<>();
    // RxBus subscription for launch screen video events, opened by subLaunchSubscription and
    // closed in onDestroy.
    public Subscription launchMediaSubscription;

    public static boolean isValidUri(String str) {
        if (str == null) {
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(str);
            if (!(uri == null || TextUtils.isEmpty(uri.getScheme()) ||
                    TextUtils.isEmpty(uri.getScheme()))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    // Skip has two meanings. During the first-run flow it leaves the guide for login. Otherwise it
    // skips the ad and opens MainActivity, passing along any pending deep link.
    private void onSkipClick(View v) {
        if (firstIntoApp) {
            Config.putBoolean("IS_FROM_LAUNCH", true);
            EventTracker.getInstance().trackSkipBootVideo();
            firstIntoApp = false;
            if (handler != null) {
                // Drops the pending message 2 from showAdContent, so the two-second timer does not
                // launch login a second time after this click.
                handler.removeMessages(2);
            }
            Config.putBoolean("IS_FROM_LAUNCH", true);
            LoginOrRegisterActivity.launch(this);
        } else {
            if (null != recommendedEntity) {
                EventTracker.getInstance().trackSkipOpenAd(recommendedEntity.getAdvertisementId());
            }
            // The cached deep link is read and then cleared before use, so it is delivered to
            // MainActivity exactly once even if another exit path runs later.
            if (!TextUtils.isEmpty(AppContext.cachedText)) {
                String cachedText = AppContext.cachedText;
                AppContext.cachedText = "";
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                Log.v("launchlook","aaa5");
                MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText);
            } else {
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                Log.v("launchlook","aaa6");
                MainActivity.startAtTab(LaunchActivity.this, 0);
            }
        }
        // Both branches end here, so the launch screen always closes after a skip, with a fade
        // instead of the default transition.
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // Button on the options layout that goes straight to the first tab of MainActivity, then
    // records the event after finishing.
    private void onEnterHomeClick(View v) {
        Log.v("launchlook","aaa7");
        MainActivity.startAtTab(this, 0);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        EventTracker.getInstance().trackSimpleEvent("SkipVideoReg");
    }

    // Records the login source in Config before opening login, so the login screen can read where
    // it was started from.
    private void onLoginClick(View v) {
        Config.putString("login_from", "引导视频落地页");
        LoginOrRegisterActivity.launch(this);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        EventTracker.getInstance().trackSimpleEvent("ClickVideoReg");
    }

    // Handles a tap on the image ad. Taps do nothing until recommendedEntity is set. It always
    // opens MainActivity first, then, if an ad was actually shown and has a provider, opens that
    // target on top and records the click.
    private void onAdCoverClick(View v) {
        if (recommendedEntity != null) {
            String v_id = recommendedEntity.getAdvertisementId();
            // Set before the handler is cleared, so a toMainPage call already in flight returns
            // instead of starting MainActivity again.
            adClicked = true;
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            // Tracks whether the provider branch below has already finished the activity, so the
            // closing block at the end does not finish it a second time.
            boolean finished = false;
            if (!TextUtils.isEmpty(AppContext.cachedText)) {
                String cachedText = AppContext.cachedText;
                AppContext.cachedText = "";
                Log.v("launchlook","aaa8");
                MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText);
            } else {
                Log.v("launchlook","aaa9");
                MainActivity.startAtTab(LaunchActivity.this, 0);
            }
            // Without an ad type, or when no ad was displayed, it returns here: MainActivity has
            // been started, but the provider is not followed and nothing is recorded.
            if (recommendedEntity.getType() == null || !adShown) {
                return;
            }
            String advertisement_provider = recommendedEntity.getProvider();
            if (!Strings.isEmpty(advertisement_provider)) {
                // The user and player ids in AppContext are reset before the player id is set to
                // the ad's id, so values from an earlier session are not kept when the ad has no
                // id.
                AppContext.getInstance().setCurrentUserId("-105");
                AppContext.getInstance().setPlayerId("");
                AppContext.getInstance().addModelExtra("-105", "");
                if (recommendedEntity != null && !TextUtils.isEmpty(v_id)) {
                    AppContext.getInstance().setPlayerId(v_id);
                }
                // Uri.parse does not validate its input, so an odd provider string still reaches
                // the scheme check below instead of throwing.
                Uri uri = Uri.parse(advertisement_provider);
                // A provider with no scheme, or any scheme other than "bramevio", is passed to
                // MainActivity. A "bramevio" link is opened in place by WebViewHelper.
                if (uri == null || uri.getScheme() == null || !uri.getScheme().equals("bramevio")) {
                    if (!TextUtils.isEmpty(AppContext.cachedText)) {
                        String cachedText2 = AppContext.cachedText;
                        AppContext.cachedText = "";
                        Log.v("launchlook","aaa10");
                        MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText2);
                    } else {
                        Log.v("launchlook","aaa11");
                        MainActivity.startWithProvider(LaunchActivity.this, 0, advertisement_provider);
                    }
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                    finished = true;
                } else {
                    // A "bramevio" link is handed to WebViewHelper using the activity currently on
                    // top, which may be the MainActivity started above rather than this one.
                    if (!TextUtils.isEmpty(uri.toString())) {
                    WebViewHelper.openNativeUrl(AppManager.currentActivity(), uri.toString());
                }
                }
            }
            // The click is recorded only when both the ad id and the provider are non-empty, so
            // ads without a provider are never counted as clicks.
            if (!TextUtils.isEmpty(v_id) && !TextUtils.isEmpty(advertisement_provider)) {
                EventTracker.getInstance().trackClickOpenAd(v_id, advertisement_provider);
            }
            // finished marks that the provider branch already finished the activity, so it is not
            // finished twice.
            if (!finished) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    // Tap on the video surface: the same flow as onAdCoverClick, without the id setup or click
    // tracking. It is ignored during the first-run guide and for ads that have no video URL.
    private void onVideoClick(View v) {
        if (firstIntoApp) {
            return;
        }
        if (recommendedEntity != null) {
            if (TextUtils.isEmpty(recommendedEntity.getVideo())) {
                return;
            }
            boolean finished = false;
            adClicked = true;
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            // Hands off the pending deep link, or opens the first tab, before the provider is
            // checked, so the user reaches MainActivity even when the provider branch is skipped.
            if (!TextUtils.isEmpty(AppContext.cachedText)) {
                String cachedText = AppContext.cachedText;
                AppContext.cachedText = "";
                MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText);
            } else {
                MainActivity.startAtTab(LaunchActivity.this, 0);
            }
            if (recommendedEntity.getType() == null || !adShown) {
                return;
            }
            String advertisement_provider = recommendedEntity.getProvider();
            if (!Strings.isEmpty(advertisement_provider)) {
                Uri uri = Uri.parse(advertisement_provider);
                if (uri == null || uri.getScheme() == null || !uri.getScheme().equals("bramevio")) {
                    if (!TextUtils.isEmpty(AppContext.cachedText)) {
                        String cachedText2 = AppContext.cachedText;
                        AppContext.cachedText = "";
                        MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText2);
                    } else {
                        MainActivity.startWithProvider(LaunchActivity.this, 0, advertisement_provider);
                    }
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                    finished = true;
                } else {
                    if (!TextUtils.isEmpty(uri.toString())) {
                    WebViewHelper.openNativeUrl(AppManager.currentActivity(), uri.toString());
                }
                }
            }
            if (!finished) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    // Checking the box mutes the music stream. Unchecking it unmutes the stream and records a
    // volume event. Both calls have no effect unless the player is currently playing.
    private void onMuteChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            muteAudio();
        } else {
            unmuteAudio();
            EventTracker.getInstance().trackBootVideoVolume();
        }
    }

    // Runs after prepare() completes in setScreenVideo. It makes the video fill its parent, starts
    // playback silently and then hides the splash layout so the video shows through.
    private void onVideoPrepared(MediaPlayer mp) {
        // prepare() is synchronous, but a surface callback can still fire as the activity closes;
        // this guard keeps a closing activity from starting playback.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.v("launchlook","b12");
        try {
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int sideMargin = (metrics.widthPixels - ((metrics.heightPixels * videoWidth) / videoHeight)) / 2;
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            coverVideo.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("launchlook","e1="+e.getMessage());
        }
        try {
            // Window flag 128 is added while the video plays; onDestroy clears it again.
            LaunchActivity.this.getWindow().addFlags(128);
            // The player volume is set to zero, so ad videos start silent whatever the state of
            // the mute box.
            mediaPlayer.setVolume(0.0f, 0.0f);
            mediaPlayer.start();
            if (LaunchActivity.this.handler != null) {
                // With a live handler the splash is hidden 200 ms after start; without one
                // (activity already destroyed) it is hidden at once.
                LaunchActivity.this.handler.postDelayed(() -> LaunchActivity.this.hideSplash(), 200L);
            } else {
                LaunchActivity.this.splashLayout.setVisibility(View.GONE);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Log.v("launchlook","e2="+e.getMessage());
        }
    }

    // Message 1 is sent with no delay, so the end of an ad video leads straight to toMainPage
    // through the handler.
    private void onVideoCompletion(MediaPlayer mp) {
        Log.v("launchlook","b13");
        handler.sendEmptyMessageDelayed(1, 0L);
    }

    public static void onSeekComplete(MediaPlayer mp) {
    }

    // Returning false tells MediaPlayer the error was not handled, so the platform then calls the
    // completion listener, and a playback error also ends in onVideoCompletion and the main page.
    public static boolean onVideoError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    // Returning false leaves every info event unhandled; playback is not affected.
    public static boolean onVideoInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    // Reduces the ad list to one entry for onAdLoaded. A non-empty list gives its first element.
    // An empty list on first run gives null, so the guide flow can still run. An empty list after
    // first run opens MainActivity and finishes here, and also returns null.
    private RecommendedEntity pickFirstAd(List<RecommendedEntity> data) {
        if (data.isEmpty() && !Config.getBoolean("is_first_into_app", true)) {
            if (!TextUtils.isEmpty(AppContext.cachedText)) {
                String cachedText = AppContext.cachedText;
                AppContext.cachedText = "";
                if (null != handler) {
                    // Pending timers are cleared before navigating, so a delayed message 1 cannot
                    // call toMainPage on the finishing activity.
                    handler.removeCallbacksAndMessages(null);
                }
                Log.v("launchlook","aaa1");
                MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText);
            } else {
                if (null != handler) {
                    handler.removeCallbacksAndMessages(null);
                }
                Log.v("launchlook","aaa2");
                MainActivity.startAtTab(LaunchActivity.this, 0);
            }
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return null;
        } else if (!data.isEmpty()) {
            return data.get(0);
        } else {
            return null;
        }
    }

    // Entry point for the chosen ad on the main thread. It stores the ad, then passes it to
    // showAdContent when there is an ad or this is the first run. If neither holds, it opens
    // MainActivity directly.
    private void onAdLoaded(RecommendedEntity recommendEntity) {
        recommendedEntity = recommendEntity;
        // Read again from Config rather than from the field, so it reflects the stored flag at the
        // moment the response arrives.
        boolean firstIntoApp = Config.getBoolean("is_first_into_app", true);
        // Returns when toMainPage has already run, for example when a timer fired before the
        // response arrived.
        if (mainPageOpened) {
            return;
        }
        if (recommendEntity != null || firstIntoApp) {
            showAdContent(recommendEntity, firstIntoApp);
            return;
        }
        if (!TextUtils.isEmpty(AppContext.cachedText)) {
            String cachedText = AppContext.cachedText;
            AppContext.cachedText = "";
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            Log.v("launchlook","aaa3");
            MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText);
        } else {
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            Log.v("launchlook","aaa4");
            MainActivity.startAtTab(LaunchActivity.this, 0);
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // A failed ad request falls back to the main page after the same 1.5 s delay used elsewhere;
    // if the activity is already destroyed the handler is null and nothing is scheduled.
    private void onAdError(Throwable throwable) {
        if (handler != null) {
            Log.v("launchlook","errorAdv");
            handler.sendEmptyMessageDelayed(1, 1500L);
        }
    }

    // Events tagged with another container's hash are ignored. The hash compared here is this
    // activity's hashCode(), the same value showAdContent passes to applyDisplayMode.
    private void onLaunchMediaReceived(LaunchScreenMedia media) {
        if (media.getContainerHash() != hashCode()) {
            return;
        }
        setScreenVideo(media.getVideoMedia());
    }

    // Common exit to MainActivity for timers, ad errors and video completion. The flag is set
    // first so pending handler messages return early. It does nothing more when a click handler
    // already navigated, or when the activity is closing.
    public final void toMainPage() {
        mainPageOpened = true;
        // Unsubscribing here stops a late ad response from reaching onAdLoaded after navigation.
        if (null != adSubscription) {
            adSubscription.unsubscribe();
        }
        if (adClicked) {
            return;
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        // Checked after the handler is cleared, so even a closing activity has its pending
        // messages removed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (!TextUtils.isEmpty(AppContext.cachedText)) {
            String cachedText = AppContext.cachedText;
            AppContext.cachedText = "";
            Log.v("launchlook","aaa12");
            MainActivity.startWithIntentDealInfo(LaunchActivity.this, 0, true, cachedText);
        } else {
            Log.v("launchlook","aaa13");
            MainActivity.startAtTab(LaunchActivity.this, 0);
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void loadConfig() {
        mPresenter.loadConfig();
    }

    // Analytics logging is always turned off; the app-level initialisation only runs when SDK_INT
    // is above 25, that is on API 26 and newer.
    public final void configureAnalytics() {
        UMConfigure.setLogEnabled(false);
        if (android.os.Build.VERSION.SDK_INT > 25) {
            AppContext.getApp().initUmeng();
        }
    }

    // Picks one of four launch paths. With no handler (activity destroyed) it calls toMainPage at
    // once. With no ad after first run it goes to main in 1.5 s. On first run it shows login in 2
    // s. Otherwise it shows a video or an image ad. Example: on a phone, an ad with an empty video
    // and a non-empty androidNewImage takes the image branch.
    public void showAdContent(RecommendedEntity recommendedEntity, boolean isFirstIntoApp) {
        if (handler == null) {
            LaunchActivity.this.toMainPage();
            return;
        } else if (recommendedEntity == null && !isFirstIntoApp) {
            handler.sendEmptyMessageDelayed(1, 1500L);
            return;
        } else if (isFirstIntoApp) {
            adCoverLayout.setVisibility(View.GONE);
            // The stored first-run flag is cleared here, so the next launch takes the ad path; the
            // firstIntoApp field keeps its old value for the skip button.
            Config.putBoolean("is_first_into_app", false);
            handler.sendEmptyMessageDelayed(2, 2000L);
        } else {
            // Tablets use the ad's image field and phones use androidNewImage; the image branch
            // below still requires androidNewImage to be non-empty, even on tablets.
            String image = ScreenUtils2.isTablet(AppContext.getInstance())
                    ? recommendedEntity.getImage() : recommendedEntity.getAndroidNewImage();
            String video = recommendedEntity.getVideo();
            // The mute box is hidden and the skip button shown for both ad kinds; the mute box is
            // shown again only in the guide video path.
            muteCheckBox.setVisibility(View.GONE);
            skipImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(video)) {
                Log.v("launchlook","b4");
                optionLayout.setVisibility(View.VISIBLE);
                adShown = true;
                File file = null;
                boolean hitMediaCache = false;
                LocalDownMediaBean localDownMediaBean = LaunchAdLoader.getCachedAdMedia();
                // The cache counts as a hit only when its recorded media URL equals this ad's
                // video URL exactly; a different or empty URL is a miss.
                if (localDownMediaBean != null && !TextUtils.isEmpty(localDownMediaBean.getMediaUrl()) && TextUtils.equals(recommendedEntity.getVideo(), localDownMediaBean.getMediaUrl())) {
                    hitMediaCache = true;
                }
                if (hitMediaCache) {
                    String loadLocalFilePath = localDownMediaBean.getLocalFilePath();
                    long fileSize = localDownMediaBean.getFileSize();
                    if (!TextUtils.isEmpty(loadLocalFilePath)) {
                        File file2 = new File(localDownMediaBean.getLocalFilePath());
                        // The file is used only if it is marked downloaded, exists, is a regular
                        // file and matches the positive size that was recorded. Example: recorded
                        // 5,000,000 bytes but 4,200,000 on disk means a partial download, so file
                        // stays null.
                        if (localDownMediaBean.isDownLoad() && file2.exists() && file2.isFile() && fileSize > 0L && file2.length() == fileSize) {
                            file = file2;
                        }
                    }
                }
                // The bus subscription is opened before the cache outcome is known, so a launch
                // media event can still start setScreenVideo on the miss path.
                subLaunchSubscription();
                Log.v("launchlook","b5");
                if (file == null) {
                    Log.v("launchlook","b6");
                    // On a miss, the ad URL is stored as not downloaded with size 0 and an empty
                    // path, and the main page is scheduled in 1.5 s. The current ad is then not
                    // played from the file this time.
                    LocalDownMediaBean mediaBean = new LocalDownMediaBean();
                    mediaBean.setMediaUrl(recommendedEntity.getVideo()).setFileSize(0L).setDownLoad(false).setLocalFilePath("");
                    AppPrefs.getInstance().saveString("home_advertisement_media", Gsons.toJson(mediaBean));
                    // The hash passed here is the same value onLaunchMediaReceived compares events
                    // against.
                    AppContext.getInstance().applyDisplayMode(hashCode());
                    handler.sendEmptyMessageDelayed(1, 1500L);
                    return;
                }
                Log.v("launchlook","b7");
                setScreenVideo(file.getAbsolutePath());
            } else if (!TextUtils.isEmpty(image)) {
                Log.v("launchlook","b4video");
                coverVideoLayout.setVisibility(View.GONE);
                coverVideo.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(recommendedEntity.getAndroidNewImage())) {
                    optionLayout.setVisibility(View.VISIBLE);
                    adShown = true;
                    // Phones whose width/height ratio falls in [0.41, 0.6) get a center-cropped
                    // image; tablets and other ratios get fit-center. Only the ImageView in use is
                    // made visible.
                    if (shouldCenterCrop(AppContext.getAppContext())) {
                        Glide.with(this)
                                .load(image)
                                .apply(new RequestOptions().centerCrop())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource,
                                                                   Object model,
                                                                   Target<Drawable> target,
                                                                   DataSource dataSource,
                                                                   boolean isFirstResource) {
                                        // Returning false lets Glide go on and set the drawable on
                                        // the target as usual.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e,
                                                                Object model,
                                                                Target<Drawable> target,
                                                                boolean isFirstResource) {
                                        return false;
                                    }
                                })
                .into(adCoverImage);
                        adCoverImage.setVisibility(View.VISIBLE);
                        adCoverImageFitCenter.setVisibility(View.INVISIBLE);
                    } else {
                        Glide.with(this)
                                .load(image)
                                .apply(new RequestOptions().fitCenter())
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource,
                                                                   Object model,
                                                                   Target<Drawable> target,
                                                                   DataSource dataSource,
                                                                   boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e,
                                                                Object model,
                                                                Target<Drawable> target,
                                                                boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into(adCoverImageFitCenter);
                        adCoverImage.setVisibility(View.INVISIBLE);
                        adCoverImageFitCenter.setVisibility(View.VISIBLE);
                    }
                    adCoverLayout.setVisibility(View.VISIBLE);
                    // The ad is recorded as displayed only once its view is visible; the timer
                    // below then leaves for the main page after 1.5 s unless a tap comes first.
                    EventTracker.getInstance().trackDisplayOpenAd(recommendedEntity
                            .getAdvertisementId());
                    Log.v("launchlook","b2");
                    handler.sendEmptyMessageDelayed(1, 1500L);
                } else {
                    // There is an image URL but no androidNewImage, so no ad is shown and message
                    // 1 goes to the main page right away.
                    LaunchActivity.this.adShown = false;
                    if (LaunchActivity.this.handler != null) {
                        Log.v("launchlook","b3");
                        LaunchActivity.this.handler.sendEmptyMessage(1);
                    }
                }
            } else {
                // The ad has neither a video nor an image for this device type, so it is treated
                // as no ad and the main page opens at once.
                LaunchActivity.this.adShown = false;
                if (LaunchActivity.this.handler != null) {
                    Log.v("launchlook","b3-1");
                    LaunchActivity.this.handler.sendEmptyMessage(1);
                }
            }
        }
    }

    // Unmutes the global music stream, not just this player; it only acts while the player is
    // playing, so a stopped or null player changes nothing.
    public final void unmuteAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
    }

    // Mutes the whole music stream, not just this player. onDestroy unmutes it again so the mute
    // does not outlast this screen.
    public final void muteAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    // Gives true when the display's width/height ratio lies in [0.41, 0.6). Example: 1080x2400
    // gives 0.45 and so true; 1200x1920 gives 0.625 and so false. The result depends only on the
    // display metrics of the given context.
    public boolean shouldCenterCrop(Context context, int width, int height) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        double w2ratio = metric.widthPixels / (metric.heightPixels * 1f);
        return w2ratio >= 0.41 && w2ratio < 0.6;
    }

    // Same ratio window as the other overload, but tablets always give false. Example: a 1080x1920
    // phone gives 0.5625 and so true; the same ratio on a tablet gives false.
    public boolean shouldCenterCrop(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        float w2ratio = metric.widthPixels / (metric.heightPixels * 1f);
        return !ScreenUtils2.isTablet(AppContext.getInstance()) && w2ratio >= 0.41 &&
                w2ratio < 0.6;
    }

    // Compares height/width with 2.1653333 and allows a gap of up to 0.18 either way. Example:
    // 1080x2400 gives 2.222, a gap of 0.057, so true; 1080x1920 gives 1.778, a gap of 0.387, so
    // false.
    public boolean isTallScreen(Context context) {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        float screenW2Hratio = (metric.heightPixels * 1f) / metric.widthPixels;
        return Math.abs(screenW2Hratio - 2.1653333f) <= 0.18f;
    }

    @Override
    public boolean initBelowCreate() {
        super.initBelowCreate();
        // When the app's task already exists and this copy was started by a launcher MAIN intent,
        // it finishes right away; true is returned only in that case.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    // Uses the views bound in initViews, so those fields must be set before this runs. Checking
    // the mute box also fires onMuteChanged, so code that checks it, such as the guide video,
    // mutes audio.
    @Override
    public void initClick() {
        super.initClick();
        skipImage.setOnClickListener(v -> onSkipClick(v));
        enterHomeText.setOnClickListener(v -> onEnterHomeClick(v));
        loginButton.setOnClickListener(v -> onLoginClick(v));
        adCoverLayout.setOnClickListener(v -> onAdCoverClick(v));
        coverVideo.setOnClickListener(v -> onVideoClick(v));
        muteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onMuteChanged(buttonView, isChecked));
    }

    // Creates the handler and hides the system bars. It records whether this is the first run and
    // puts the video surface above the window contents. It also keeps any incoming deep link for
    // later delivery.
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        handler = new LaunchHandler(this);
        com.gyf.immersionbar.ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        firstIntoApp = Config.getBoolean("is_first_into_app", true);
        logoImage.setVisibility(View.GONE);
        splashVisible.set(false);
        // Ordinary SurfaceView content is drawn behind the window; these calls place the video
        // above it, so it stays visible over the splash and ad layouts.
        coverVideo.setZOrderOnTop(true);
        coverVideo.setZOrderMediaOverlay(true);
        Uri u = getIntent().getData();
        if (u != null) {
            String scheme = u.getScheme();
            String path = u.getHost();
            String query = u.getQuery();
            if (!TextUtils.isEmpty(u.toString())) {
                if (!TextUtils.isEmpty(u.getHost())) {
                    AppContext.cachedText = u.toString();
                    if (!TextUtils.isEmpty(AppContext.cachedText)) {
                        try {
                            String source = u.getQueryParameter("source");
                            if (!TextUtils.isEmpty(source)) {
                                TimedValueCache.save(source);
                            }
                        } catch (Exception s) {
                            s.printStackTrace();
                            TimedValueCache.clear();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        logoImage = findViewById(R.id.iv_shichang_logo);
        adCoverLayout = findViewById(R.id.fl_ad_cover_iv);
        adCoverImage = findViewById(R.id.ad_cover_iv);
        adCoverImageFitCenter = findViewById(R.id.ad_cover_iv_fitCenter);
        coverVideo = findViewById(R.id.cover_video);
        coverVideoLayout = findViewById(R.id.fl_cover_video);
        optionLayout = findViewById(R.id.ll_option);
        skipImage = findViewById(R.id.ad_skip);
        enterHomeText = findViewById(R.id.ad_into_home);
        muteCheckBox = findViewById(R.id.cb_mute);
        loginButton = findViewById(R.id.ad_login_btn);
        splashLayout = findViewById(R.id.fl_splash);
    }

    // Shows the clause dialog until it is accepted. Accepting starts the deferred SDKs and push,
    // then startAfterClause. Each refusal shows a toast, and the third refusal kills the process.
    @Override
    public void initWidget() {
        super.initWidget();
        boolean lookClause = Config.getBoolean("look_clause", false);
        AppContext.getInstance().setClauseAccepted(lookClause);
        if (!lookClause) {
            new LookClauseDialog(AppManager.currentActivity(), new ResultCallback<Boolean>() {
                // Counts refusals for this dialog instance only; it starts at zero on every
                // launch, so three refusals within one launch end the app.
                public int refusalCount;

                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        AppContext.getInstance().setClauseAccepted(true);
                        AppContext.getApp().initDeferredSdks();
                        PushSdkManager.init(AppContext.getInstance());
                        LaunchActivity.callStartAfterClause(LaunchActivity.this);
                    } else {
                        refusalCount++;
                        AppContext.getInstance().setClauseAccepted(false);
                        ToastUtil.showToastReusing("请同意后继续使用，暂不使用可以退出App");
                        if (refusalCount >= 3) {
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                        }
                    }
                }
            }).show();
        } else {
            // The clause was accepted on an earlier launch, so the SDKs start at once without the
            // dialog.
            AppContext.setDisplayMode(LoginHelper.getScreenRatioType(this));
            AppContext.getApp().initDeferredSdks();
            PushSdkManager.init(AppContext.getInstance());
            startAfterClause();
        }
    }

    // Shared continuation of both clause paths. It sets the display mode, records acceptance in
    // Config and in AppContext, then requests ads.
    public final void startAfterClause() {
        AppContext.setDisplayMode(LoginHelper.getScreenRatioType(this));
        Config.putBoolean("look_clause", true);//欢迎页点击同意后， 下次开机不再提醒
        AppContext.getInstance().setClauseAccepted(true);
        loadAds();
    }

    // Config, analytics and app-ready setup run only once the clause has been accepted. The ad
    // request runs on the IO scheduler, and its result is handled on the main thread by
    // pickFirstAd and then onAdLoaded.
    public final void loadAds() {
        if (AppContext.getInstance().isClauseAccepted()) {
            loadConfig();
            configureAnalytics();
            AppContext.getInstance().onAppReady();
        }
        adSubscription =
                ContentApi.getRecommended(LoginHelper.getRealScreenRatioType(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map((List<RecommendedEntity> it) -> pickFirstAd(it))
                        .doOnNext(recommendedEntity1 -> onAdLoaded(recommendedEntity1))
                        .doOnError(throwable -> onAdError(throwable))
                        .subscribe(Actions.empty(), RxActions.printThrowable("----StartViewModel---"));
    }

    // Releases the player and its window flag, lifts the global mute, then drops pending messages
    // and both subscriptions. The fields are set to null so callbacks arriving later see null and
    // skip their work.
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException if the player was never prepared, for
                // example when the surface was never created; that is caught so release still
                // runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                LaunchActivity.this.getWindow().clearFlags(128);
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AudioManager audioManager = (AudioManager) LaunchActivity.this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // The music stream is unmuted no matter how this screen ends, since muteAudio changes
            // the whole stream and not just this player.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (adSubscription != null) {
            adSubscription.unsubscribe();
        }
        if (launchMediaSubscription != null && !launchMediaSubscription.isUnsubscribed()) {
            launchMediaSubscription.unsubscribe();
        }
        mediaPlayer = null;
        handler = null;
        adSubscription = null;
        launchMediaSubscription = null;
        super.onDestroy();
    }

    // Either volume key unchecks the mute box, which through onMuteChanged unmutes the stream; the
    // key event is then passed on so the normal volume change still happens.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            muteCheckBox.setChecked(false);
            EventTracker.getInstance().trackBootVideoVolume();
        }
        return super.onKeyDown(keyCode, event);
    }

    // Plays the ad video at the given local path. An empty path or a missing or empty file goes
    // straight to the main page. Otherwise it builds the player and waits for the video surface.
    // It shows the video views and hides the image cover.
    public final void setScreenVideo(final String path) {
        Log.v("launchlook","b8");
        if (TextUtils.isEmpty(path)) {
            Log.v("launchlook","b9");
            handler.sendEmptyMessage(1);
            return;
        }
        File videoFile = new File(path);
        boolean videoAvailable = videoFile.exists() && videoFile.isFile() && videoFile.length() > 0L;
        if (!videoAvailable) {
            Log.v("launchlook","b10");
            handler.sendEmptyMessage(1);
            return;
        }
        Log.v("launchlook","b11");
        // Any earlier player in the field is replaced rather than released.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(it -> onVideoPrepared(it));
        mediaPlayer.setOnSeekCompleteListener(it -> onSeekComplete(it));
        mediaPlayer.setOnCompletionListener(it -> onVideoCompletion(it));
        mediaPlayer.setOnErrorListener((it, what, extra) -> onVideoError(it, what, extra));
        mediaPlayer.setOnInfoListener((it, what, extra) -> onVideoInfo(it, what, extra));
        coverVideo.getHolder().addCallback(new SurfaceHolder.Callback() {
            // A SurfaceView can create its surface more than once; this flag makes sure the data
            // source is set and prepare() runs only on the first creation.
            private boolean dataSourceSet;

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (!LaunchActivity.this.isFinishing() && !LaunchActivity.this.isDestroyed()) {
                    try {
                        // The display is set on every surface creation, so a recreated surface is
                        // attached to the player again.
                        mediaPlayer.setDisplay(holder);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    try {
                        if (dataSourceSet) {
                            return;
                        }
                        dataSourceSet = true;
                        mediaPlayer.setDataSource(path);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                        mediaPlayer.setLooping(false);
                        // prepare() is synchronous, so onVideoPrepared runs right after it and
                        // starts playback; an IOException from a bad file goes to the main page
                        // through message 1.
                        mediaPlayer.prepare();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        if (handler != null) {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width,
                                       int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            }
        });
        adCoverLayout.setVisibility(View.GONE);
        coverVideo.setVisibility(View.VISIBLE);
        coverVideoLayout.setVisibility(View.VISIBLE);

    }

    // Replaces any earlier subscription in the field. Events are checked off the main thread and
    // delivered on it, where onLaunchMediaReceived also checks the container hash.
    public final void subLaunchSubscription() {
        launchMediaSubscription =
                RxBus.getDefault()
                        .receiveEvent(LaunchScreenMedia.class, EventConstants.EVENT_LAUNCH_SCREEN_VIDEO)
                        .subscribeOn(Schedulers.io())
                        .filter(it -> isValidLaunchMedia(it))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(it -> onLaunchMediaReceived(it))
                        .subscribe(Actions.empty(), RxActions.printThrowable("observeMessageRead"));
    }

    private void hideSplash() {
        splashLayout.setVisibility(View.GONE);
    }

    @Override
    public ConfigContract.Presenter bindPresenter() {
        return new ConfigPresenter();
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    // Accepts only events that are non-null, carry a non-zero container hash and name a non-empty
    // video path; anything else is dropped before it reaches the main thread.
    public static Boolean isValidLaunchMedia(LaunchScreenMedia it) {
        return it != null && it.getContainerHash() != 0 && !TextUtils.isEmpty(it.getVideoMedia());
    }

    // These static helpers let the nested LaunchHandler reach the activity's fields and methods
    // through the instance it holds.
    public static void callToMainPage(LaunchActivity launchActivity) {
        launchActivity.toMainPage();
    }

    public static boolean isMainPageOpened(LaunchActivity launchActivity) {
        return launchActivity.mainPageOpened;
    }

    public static MediaPlayer getMediaPlayer(LaunchActivity activity) {
        return activity.mediaPlayer;
    }

    public static MediaPlayer setMediaPlayer(LaunchActivity activity, MediaPlayer mediaPlayer) {
        activity.mediaPlayer = mediaPlayer;
        return mediaPlayer;
    }

    public static LaunchHandler getHandler(LaunchActivity activity) {
        return activity.handler;
    }

    public static boolean setAdShown(LaunchActivity activity, boolean adShown) {
        activity.adShown = adShown;
        return adShown;
    }

    public static void callStartAfterClause(LaunchActivity activity) {
        activity.startAfterClause();
    }

    // Runs on the main looper and holds the activity only weakly, so a pending delayed message
    // does not keep a destroyed activity in memory.
    public static class LaunchHandler extends Handler {
        public WeakReference<LaunchActivity> activityRef;

        public LaunchHandler(LaunchActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Prepared callback for the first-run guide video. It widens or narrows the video to the
         * screen height and starts it muted through the mute box. It then schedules login after 15
         * s.
         */
        public static void onGuideVideoPrepared(LaunchActivity activity, MediaPlayer mP) {
            if (!EmptyUtils.isEmptyObject(activity) && !activity.isDestroyed()) {
                try {
                    int videoWidth = getMediaPlayer(activity).getVideoWidth();
                    int videoHeight = getMediaPlayer(activity).getVideoHeight();
                    DisplayMetrics metrics =
                            new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // The margin is the gap between the screen width and the video width scaled to
                    // the screen height. Example: screen 1080x2400 with video 1080x1920 gives
                    // 2400*1080/1920 = 1350, so (1080-1350)/2 = -135. The negative margins let the
                    // view extend 135 px past each side.
                    int sideMargin =
                            (metrics.widthPixels - ((metrics.heightPixels * videoWidth) / videoHeight)) / 2;
                    FrameLayout.LayoutParams layoutParams =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(sideMargin, 0, sideMargin, 0);
                    activity.coverVideo.setLayoutParams(layoutParams);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                try {
                    getMediaPlayer(activity).start();
                    // Checking the box fires onMuteChanged, which mutes the music stream because
                    // the player has just started.
                    activity.muteCheckBox.setChecked(true);
                    EventTracker.getInstance().trackShowBootVideo();
                    LaunchHandler handler = getHandler(activity);
                    if (handler != null) {
                        // The looping guide never completes, so this 15 s message 2 is its timed
                        // exit to login unless skip, enter home or login is tapped first.
                        handler.sendEmptyMessageDelayed(2, 15000L);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        @SuppressLint("SuspiciousIndentation")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Returns when the activity has been collected or destroyed, so delayed messages
            // arriving late do nothing.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            final LaunchActivity activity = activityRef.get();
            if (activity.isDestroyed()) {
                return;
            }
                try {
                    if (msg.what == 1) {
                        LaunchActivity.callToMainPage(activity);
                    }
                    if (msg.what == 2) {
                        // Returns if the main page was already opened, so login is not started on
                        // top of it.
                        if (LaunchActivity.isMainPageOpened(activity)) {
                            return;
                        }
                        // The options and mute controls are hidden and the video is paused before
                        // login opens, so neither stays visible or audible during the transition.
                        activity.optionLayout.setVisibility(View.GONE);
                        activity.muteCheckBox.setVisibility(View.GONE);
                        if (LaunchActivity.getMediaPlayer(activity) != null) {
                            LaunchActivity.getMediaPlayer(activity).pause();
                        }
                        Config.putBoolean("IS_FROM_LAUNCH", true);
                        LoginOrRegisterActivity.launch(activity);
                        activity.finish();
                        activity.overridePendingTransition(android.R.anim.fade_in,
                                android.R.anim.fade_out);
                    }
                    if (msg.what == 3) {
                        if (LaunchActivity.isMainPageOpened(activity)) {
                            return;
                        }
                        // Without a video surface the guide cannot play, so the main page is
                        // scheduled in 1.5 s instead.
                        if (activity.coverVideo == null) {
                            if (LaunchActivity.getHandler(activity) != null) {
                                Log.v("launchlook","b1");
                                LaunchActivity.getHandler(activity).sendEmptyMessageDelayed(1, 1500L);
                            }
                            return;
                        }
                        // The guide is set up only while the stored first-run flag is still unset
                        // or true; it is cleared at the end of this block, so message 3 does
                        // nothing on later runs.
                        if (Config.getBoolean("is_first_into_app", true)) {
                            LaunchActivity.setAdShown(activity, false);
                            LaunchActivity.setMediaPlayer(activity, new MediaPlayer());
                            activity.muteCheckBox.setVisibility(View.VISIBLE);
                            LaunchActivity.getMediaPlayer(activity)
                                    .setOnPreparedListener(mP -> LaunchHandler.onGuideVideoPrepared(activity, mP));
                            activity.coverVideo.getHolder().addCallback(new SurfaceHolder.Callback() {
                                private boolean dataSourceSet;

                                @Override
                                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                                    if (!EmptyUtils.isEmptyObject(activity) && !activity.isDestroyed()) {
                                        try {
                                            LaunchActivity.getMediaPlayer(activity).setDisplay(holder);
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                        try {
                                            if (dataSourceSet) {
                                                return;
                                            }
                                            dataSourceSet = true;
                                            LaunchActivity.getMediaPlayer(activity).setDataSource(
                                                    activity, 
                                                    Uri.parse("android.resource://" +
                                                            activity.getPackageName() + "/raw/appguide")
                                            );
                                            LaunchActivity.getMediaPlayer(activity).setAudioStreamType(AudioManager.STREAM_MUSIC);
                                            LaunchActivity.getMediaPlayer(activity).setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                                            // The guide loops, so its completion never fires;
                                            // leaving depends on message 2 or one of the buttons.
                                            LaunchActivity.getMediaPlayer(activity).setLooping(true);
                                            LaunchActivity.getMediaPlayer(activity).prepare();
                                        } catch (
                                                IOException e3) {
                                            // A failed guide setup is only logged, so the screen
                                            // stays until message 2, if one has been scheduled, or
                                            // a user tap.
                                            e3.printStackTrace();
                                        }
                                    }

                                }

                                @Override
                                public void surfaceChanged(@NonNull SurfaceHolder holder, int format,
                                                           int width, int height) {
                                }

                                @Override
                                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                                }
                            });
                            activity.optionLayout.setVisibility(View.VISIBLE);
                            activity.coverVideo.setVisibility(View.VISIBLE);
                            activity.coverVideoLayout.setVisibility(View.VISIBLE);
                            activity.adCoverLayout.setVisibility(View.GONE);
                            Config.putBoolean("is_first_into_app", false);
                        }
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();

                }
        }
    }
}
