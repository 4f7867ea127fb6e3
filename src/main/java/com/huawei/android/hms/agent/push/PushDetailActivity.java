/*
 * Runs a full-screen splash that opens from a push notification or from inside the app, shows a
 * recommended open-screen ad, and then sends the user on. setAD loads the home config and then the
 * recommended ad list; openScreenCommon shows the first entry as an image or as a cached local
 * video. Skip, a tap on the ad, the end of the video or a LeadToHandler timeout each call
 * enterToActivity exactly once. Then the intent's push payload is rebuilt into a PushEntity and
 * dispatched by its action, or MainActivity opens with the direct/date extras. The isADClick and
 * isAdvClick flags are shared between the click listeners, the handler and the ad setup. onDestroy
 * releases the player, the handler and the subscriptions.
 */
package com.huawei.android.hms.agent.push;

import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.HomeConfigLoader;
import app.util.LaunchAdLoader;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.Base64;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.LaunchScreenMedia;
import com.elrelor.android.entity.LocalDownMediaBean;
import com.elrelor.android.entity.PushEntity;
import com.elrelor.android.entity.RecommendedEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.ui.activity.CommodityDetailActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.KeyWordClassBookListActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;
import com.elrelor.android.view.activity.mine.NewsActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import com.bumptech.glide.request.target.Target;

import app.api2.ContentApi;
import app.api2.MemberRepository;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.gson.Gsons;
import io.galvafen.utils.util.log.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.presenter.SimplePresenterImpl;

import app.contract.SimpleContract;

import org.json.JSONException;

import app.common.EmptyUtils;
import app.common.LoginHelper;
import app.common.ScreenUtils2;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.gyf.immersionbar.ImmersionBar;

import cache.GsonParser;

/**
 * Acts as the view for a SimplePresenter. showError and complete are the presenter callbacks, and
 * each of them also routes the user onward and finishes the activity.
 */
@SuppressLint("NonConstantResourceId")
public class PushDetailActivity extends BaseMVPActivity<SimpleContract.SimplePresenter> implements SimpleContract.SimpleView {

    /**
     * Holds the chain that fetches the config and then the recommended ad. toMainPage and
     * onDestroy unsubscribe it.
     */
    private Subscription subscribe;
    public View flAdCoverIv;
    public View flSplash;

    public ImageView mAdIv;
    public ImageView mAdIvFitCenter;
    public View llOption;
    public ImageView mSkipBtn;
    public SurfaceView mCoverVideo;
    private MediaPlayer mPlayer;
    /**
     * Holds the request that reports a pushed message as read. onDestroy cancels it only when the
     * activity is not finishing.
     */
    private Subscription postReadMessage;

    /**
     * Holds the bus subscription that plays a launch video once it is delivered for this activity.
     * It is created only when the ad has a video.
     */
    private Subscription launchSubscription;

    private static final String TAG = "PushLog";

    /**
     * Holds the first recommended ad and is set in setAD's doOnNext. It stays null until then,
     * which is why the click listeners check it first.
     */
    private RecommendedEntity entity;
    /**
     * Created in initData and set to null in onDestroy. Every timeout and "leave now" message of
     * this screen is posted to it.
     */
    private LeadToHandler mHandler;

    /**
     * Set when the user taps the ad. After that, handler message 1 and toMainPage do nothing, so a
     * pending timeout cannot navigate a second time after the click path has already called
     * enterToActivity.
     */
    private boolean isADClick = false;
    /**
     * True only while an ad image or video has really been set up for display. The click listeners
     * open the ad's provider URL only when it is true.
     */
    private boolean isAdvClick = false;

    @Override
    public void initClick() {
        super.initClick();
        // Clears every pending handler message before leaving. A queued message 1 would otherwise
        // run enterToActivity a second time.
        mSkipBtn.setOnClickListener(v -> {
            if (entity != null) {
                EventTracker.getInstance().trackSkipOpenAd(entity.getAdvertisementId());
            }
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            enterToActivityByCommon();
        });

        // Marks the click and cancels the timeouts first, then runs the normal push or in-app
        // routing. Only after that does it open the ad's provider link on top, and only when the
        // ad was shown and has a non-null type.
        mAdIv.setOnClickListener(v -> {
            if (entity != null) {
                Integer id = entity.getType();
                String advId = entity.getAdvertisementId();
                isADClick = true;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                enterToActivity();

                Log.v("aptx", "p1");

                if (id != null) {
                    if (isAdvClick) {
                        String url = entity.getProvider();
                        Log.v("aptx", "p2");
                        if (!Strings.isEmpty(url)) {
                            // Before opening the link, the global current-user id, player id and
                            // model extra are reset to a fixed marker value. The player id is then
                            // set to the ad id when there is one.
                            AppContext.getInstance().setCurrentUserId("-105");
                            AppContext.getInstance().setPlayerId("");
                            AppContext.getInstance().addModelExtra("-105", "");
                            if (entity != null && !TextUtils.isEmpty(advId)) {
                                AppContext.getInstance().setPlayerId(advId);
                            }
                            Uri uri = Uri.parse(url);
                            // Opens natively only URIs whose scheme is exactly "bramevio". Any
                            // other URL is ignored here but is still tracked below.
                            if (uri != null && uri.getScheme() != null && uri.getScheme().equals("bramevio")) {
                                if (!TextUtils.isEmpty(uri.toString())) {
                                    WebViewHelper.openNativeUrl(AppManager.currentActivity(), uri.toString());
                                }
                            }
                        }
                        // Tracks the click whenever both the ad id and the URL are non-empty,
                        // whatever the scheme and whether the link was opened.
                        if (!TextUtils.isEmpty(advId) && !TextUtils.isEmpty(url)) {
                            EventTracker.getInstance().trackClickOpenAd(advId, url);
                        }
                    }
                }
                // The activity finishes whenever entity is non-null, even when no link was opened.
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        // Works like the image click, with three differences. It does nothing when the entity has
        // no video, it does not reset the global ids, and it does not track the click.
        mCoverVideo.setOnClickListener(v -> {
            if (entity != null) {
                if (TextUtils.isEmpty(entity.getVideo())) {
                    return;
                }
                Integer id = entity.getType();
                isADClick = true;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                enterToActivity();
                Log.v("aptx", "p1");

                if (id != null) {
                    if (isAdvClick) {
                        String url = entity.getProvider();
                        Log.v("aptx", "p2");
                        if (!Strings.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            if (uri != null && uri.getScheme() != null && uri.getScheme().equals("bramevio")) {
                                if (!TextUtils.isEmpty(uri.toString())) {
                                    WebViewHelper.openNativeUrl(AppManager.currentActivity(), uri.toString());
                                }
                            }
                        }
                    }
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The handler must exist before setAD and the ad flow run, because they post to it without
        // a null check.
        mHandler = new LeadToHandler(this);
        // Hides the system bars so the splash fills the screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public void initViews() {
        super.initViews();
        flAdCoverIv = findViewById(R.id.fl_ad_cover_iv);
        mAdIv = findViewById(R.id.ad_cover_iv);
        mAdIvFitCenter = findViewById(R.id.ad_cover_iv_fitCenter);
        llOption = findViewById(R.id.ll_option);
        mSkipBtn = findViewById(R.id.ad_skip);
        mCoverVideo = findViewById(R.id.cover_video);
        flSplash = findViewById(R.id.fl_splash);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // Stores the display mode from the screen ratio before the ad request, which uses the real
        // ratio type as its parameter.
        AppContext.setDisplayMode(LoginHelper.getScreenRatioType(this));
        setAD();
    }


    /**
     * The download errors are turned into an empty stream before the flatMap. So a failed config
     * download still completes and switches to the recommended-ad request. The flatMap's
     * completion function is what chains that second request.
     */
    private void setAD() {
        subscribe = MemberRepository.downloadResponse(LoginHelper.getRealScreenRatioType(this))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(throwable -> Observable.empty())
                .flatMap(responseBody -> {
                    if (responseBody != null) {
                        try {
                            // The body is read and parsed on the io thread. Work that must run on
                            // the main thread is posted through mHandler.
                            String configJson = responseBody.string();
                            HomeConfigLoader.getInstance().parseConfigJson(configJson, false);
                            mHandler.post(() -> {
                                AppContext.getInstance().loadPodcastContentIds();
                                HomeConfigLoader.preloadHomeDialog();
                            });
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            // If parsing fails, the home dialog is still preloaded, so the later
                            // screens do not depend on the config succeeding.
                            mHandler.post(HomeConfigLoader::preloadHomeDialog);
                        }
                    }
                    return Observable.empty();
                }, throwable -> {
                    HomeConfigLoader.preloadHomeDialog();
                    return Observable.error(throwable);
                }, () -> ContentApi.getRecommended(LoginHelper.getRealScreenRatioType(this)).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(recommendedEntityList -> {
                    // An empty ad list leaves the splash right away. The null returned here is
                    // then dropped by the filter below, so doOnNext does not run.
                    if (recommendedEntityList.isEmpty()) {
                        enterToActivityByCommon();
                        return null;
                    }
                    // Only the first recommended entry is used.
                    return !recommendedEntityList.isEmpty() ? recommendedEntityList.get(0) : null;
                })
                .filter(recommendedEntity -> !EmptyUtils.isEmptyObject(recommendedEntity))
                .doOnNext(recommendedEntity -> {
                    entity = recommendedEntity;
                    if (entity != null) {
                        openScreenCommon(entity);
                    } else {
                        enterToActivityByCommon();
                    }
                }).doOnError(throwable -> mHandler.sendEmptyMessageDelayed(1, 1500L))
                .subscribe(Actions.empty(), RxActions.printThrowable("----StartViewModel---"));
    }


    /**
     * Chooses between two image views. With center-crop the image loads into mAdIv, otherwise
     * fit-center loads it into mAdIvFitCenter. The other view is made invisible so that only one
     * shows. Both listeners return false, so Glide still sets the image on the target as usual.
     */
    private void setImageCover(PushDetailActivity mainActivity, String img) {
        if (mainActivity.shouldCenterCrop(AppContext.getAppContext())) {
            Glide.with(mainActivity).load(img).apply(new RequestOptions().centerCrop()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(mAdIv);
            mAdIv.setVisibility(View.VISIBLE);
            mAdIvFitCenter.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mainActivity).load(img).apply(new RequestOptions().fitCenter()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(mAdIvFitCenter);
            mAdIv.setVisibility(View.INVISIBLE);
            mAdIvFitCenter.setVisibility(View.VISIBLE);
        }
        // The container is shown as soon as the load has started, without waiting for the image to
        // arrive.
        flAdCoverIv.setVisibility(View.VISIBLE);
    }


    /**
     * Listens on the bus for launch-screen video events. The filter drops null events, a zero
     * container hash and an empty path. An event is played only when its hash equals this
     * activity's hashCode, the same value openScreenCommon passes to applyDisplayMode when the
     * video is not cached yet.
     */
    private void subLaunchSubscription() {
        launchSubscription = RxBus.getDefault().receiveEvent(LaunchScreenMedia.class, EventConstants.EVENT_LAUNCH_SCREEN_VIDEO)
                .subscribeOn(Schedulers.io())
                .filter(media -> media != null && media.getContainerHash() != 0 && !TextUtils.isEmpty(media.getVideoMedia()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(launchScreenMedia -> {
                    if (launchScreenMedia.getContainerHash() != hashCode()) {
                        return;
                    }

                    setScreenVideo(launchScreenMedia.getVideoMedia());
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("observeMessageRead"));
    }


    /**
     * Checks the local file, then creates a MediaPlayer. The data source is set only once the
     * SurfaceView's surface exists. Any failed check sends message 1, which leaves the screen at
     * once.
     */
    private void setScreenVideo(String localScreenUrl) {
        Log.v("launchlook", "b8");
        if (TextUtils.isEmpty(localScreenUrl)) {
            Log.v("launchlook", "b9");
            mHandler.sendEmptyMessage(1);
            return;
        }

        File mediaFile = new File(localScreenUrl);
        // The file must exist, be a regular file and be non-empty. A zero-length file counts as
        // missing.
        if (!(mediaFile.exists() && mediaFile.isFile() && mediaFile.length() > 0L)) {
            Log.v("launchlook", "b10");
            mHandler.sendEmptyMessage(1);
            return;
        }

        Log.v("launchlook", "b11");
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(mp -> {
            // Ignores a prepare callback that arrives after the activity started finishing, so it
            // does not start playback or touch the window.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            Log.v("launchlook", "b12");
            try {
                int vWidth = mPlayer.getVideoWidth();
                int vHeight = mPlayer.getVideoHeight();

                DisplayMetrics dm = new DisplayMetrics();
                PushDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);

                int disWidth = (dm.widthPixels - dm.heightPixels * vWidth / vHeight) / 2;
                // The surface fills its parent, and the player's scale-to-fit-with-cropping mode
                // does the fitting. This step has its own catch, so a failure here still lets
                // playback start below.
                RelativeLayout.LayoutParams video = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mCoverVideo.setLayoutParams(video);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // Playback is muted. Keep-screen-on is set here and cleared in onDestroy.
                mPlayer.setVolume(0f, 0f);
                mPlayer.start();
                if (mHandler != null) {
                    // The splash overlay is hidden 100 ms after start. If the handler is gone, it
                    // is hidden at once.
                    mHandler.postDelayed(() -> flSplash.setVisibility(View.GONE), 100);
                } else {
                    flSplash.setVisibility(View.GONE);
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        });

        mPlayer.setOnSeekCompleteListener(mp -> {

        });

        // When playback ends, message 1 goes out at once and the screen leaves, unless the ad was
        // clicked.
        mPlayer.setOnCompletionListener(mp -> {
            Log.v("launchlook", "b13");
            //播放完毕跳过广告
            mHandler.sendEmptyMessageDelayed(1, 0);

        });

        // Returning false from the error listener makes MediaPlayer call the completion listener,
        // so a playback error also leads to leaving.
        mPlayer.setOnErrorListener((mp, what, extra) -> false);
        mPlayer.setOnInfoListener((mp, what, extra) -> false);

        // surfaceCreated can fire again when the surface is recreated. The display is reattached
        // every time, but sourceSet lets the data source be set and prepared only once, because
        // setDataSource on a player that is already initialised throws IllegalStateException.
        mCoverVideo.getHolder().addCallback(new SurfaceHolder.Callback() {

            private boolean sourceSet;

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                try {
                    mPlayer.setDisplay(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (sourceSet) {
                    return;
                }
                sourceSet = true;

                try {
                    mPlayer.setDataSource(localScreenUrl);
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    mPlayer.setLooping(false);
                    mPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

            }
        });

        // Hides the image container and shows the surface. Making the surface visible is what
        // creates it and triggers the callback above.
        flAdCoverIv.setVisibility(View.GONE);
        mCoverVideo.setVisibility(View.VISIBLE);
    }

    /**
     * When the "fromApp" extra is missing or false, the launch is treated as a push and its
     * payload is parsed. When it is true, MainActivity opens with the direct/date extras.
     */
    private void enterToActivity() {
        if (!getIntent().getBooleanExtra("fromApp", false)) {
            Log.v("aptx", "p7");
            executePushResult();
        } else {
            Log.v("aptx", "p8");
            executeDirectApp();
        }
    }

    /**
     * Routes, finishes and fades out. This is the common exit for skip and for an empty ad list.
     */
    private void enterToActivityByCommon() {
        Log.v("aptx", "p6-1");
        enterToActivity();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Called only when openScreenCommon finds no handler. It does nothing if the ad was clicked.
     * AppContext.cachedText is used once: it is cleared before MainActivity starts so a later
     * launch does not deliver it again.
     */
    private void toMainPage() {
        if (subscribe != null) subscribe.unsubscribe();
        if (isADClick) return;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (!isFinishing() && !isDestroyed()) {
            if (!TextUtils.isEmpty(AppContext.cachedText)) {
                String deal = AppContext.cachedText;
                AppContext.cachedText = "";
                Log.v("launchlook", "aaa12");
                MainActivity.startWithIntentDealInfo(this, 0, true, deal);
            } else {
                Log.v("launchlook", "aaa13");
                MainActivity.startAtTab(this, 0);
            }

            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * If MainActivity is alive, a push launch re-runs the push routing and an in-app launch opens
     * MainActivity from push. If MainActivity is not alive, it is always opened from push. The
     * activity finishes in every case.
     */
    @Override
    public void showError() {
        if (isHasMainActivity()) {
            boolean isFromApp = getIntent().getBooleanExtra("fromApp", false);
            if (!isFromApp) {
                executePushResult();
            } else {
                MainActivity.startFromPush(this, true);
            }
        } else {
            MainActivity.startFromPush(this, true);
        }
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Follows the same exit as enterToActivityByCommon, without its log line.
     */
    @Override
    public void complete() {
        enterToActivity();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Reads the "direct" and "date" extras and passes them to MainActivity. Nothing starts if the
     * activity is already finishing or destroyed.
     */
    public void executeDirectApp() {
        Intent mIntent = getIntent();
        String direct = mIntent.getStringExtra("direct");
        String date = mIntent.getStringExtra("date");

        Log.v("aptx", "p11");

        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.v("aptx", "p12");
        MainActivity.startWithDirectDate(this, direct, date);
    }

    /**
     * Chooses how to read the push payload from the build's "ZHUGE_CHANNEL" meta-data value,
     * compared in lowercase. For two vendor channels it reads the intent extras directly. For the
     * two store channels, Build.MANUFACTURER decides instead.
     */
    public void executePushResult() {
        String channel = Systems.getAppMetaDataBoolean(getApplicationContext(), "ZHUGE_CHANNEL", "xiaomi");
        Map<String, String> data = null;
        if (TextUtils.equals("oppo", channel.toLowerCase())) {
            data = parseIntent(getIntent());
        } else if (TextUtils.equals("vivo", channel.toLowerCase())) {
            data = getDAta(getIntent());
        } else if (TextUtils.equals("elrelor", channel.toLowerCase()) || TextUtils.equals("yingyongbao", channel.toLowerCase())) {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.equals("oppo", manufacturer.toLowerCase())) {
                data = parseIntent(getIntent());
            } else if (TextUtils.equals("vivo", manufacturer.toLowerCase())) {
                data = getDAta(getIntent());
            } else if (TextUtils.equals("huawei", manufacturer.toLowerCase())) {
                data = jumpAction();
            }
        } else {
            // Every channel not listed above reads the payload from the intent's URI form.
            data = jumpAction();
        }

        // data is null only on a store channel whose manufacturer is not one of the three listed.
        // That case, like an empty map in parsePushData, opens main tab 0.
        if (data != null) {
            Log.v("aptx", "p9");
            parsePushData(data);
        } else {
            Log.v("aptx", "p10");
            MainActivity.startAtTab(this, 0);
        }
    }

    /**
     * Keeps every extra key. getStringExtra returns null for an extra that is not a String, so
     * such a key maps to null.
     */
    private HashMap<String, String> parseIntent(Intent intent) {
        Log.v("parseIntent", "intent = " + intent.toString());
        HashMap<String, String> map = new HashMap<>();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                map.put(key, intent.getStringExtra(key));
            }
        }
        return map;
    }

    /**
     * Round-trips the map through JSON so that the field mapping follows PushEntity's serialised
     * names. Any parse or dispatch failure falls back to main tab 0.
     */
    private void parsePushData(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            MainActivity.startAtTab(this, 0);
        } else {
            GsonParser gsonParser = new GsonParser();
            try {
                String json = gsonParser.toJson(data);
                PushEntity pushEntity = gsonParser.fromJson(json, PushEntity.class);
                handlePushMessage(pushEntity);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "currentActivity: " + AppManager.currentActivity());
                MainActivity.startAtTab(this, 0);
            }
        }
    }


    /**
     * Runs on the main looper and holds the activity through a WeakReference, so a pending delayed
     * message does not keep a destroyed activity alive. Message 1 means "leave now" and message 3
     * means "show the image ad". A typical timeout is message 1 sent with a 1500 ms delay.
     */
    public static class LeadToHandler extends Handler {
        private final WeakReference<PushDetailActivity> wrf;

        public LeadToHandler(PushDetailActivity activity) {
            super(Looper.getMainLooper());
            wrf = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A message is dropped once the activity has been collected or destroyed, so
            // navigation never runs on a dead activity.
            if (wrf == null || wrf.get() == null) return;
            PushDetailActivity activity = wrf.get();
            if (activity.isDestroyed()) {
                return;
            }
            try {
                // The screen leaves only if the ad was not clicked. The click path has already
                // called enterToActivity itself.
                if (msg.what == 1 && !activity.isADClick) {
                    Log.v("aptx", "p4");
                    activity.enterToActivity();
                    activity.finish();
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }

                // Picks the tablet or phone image the same way openScreenCommon does. If there is
                // an image, it shows it, marks the ad as shown, tracks the display and schedules
                // leaving after 1500 ms. Otherwise it leaves at once.
                if (msg.what == 3) {
                    String img;
                    if (ScreenUtils2.isTablet(AppContext.getInstance())) {
                        img = activity.entity.getImage();
                    } else {
                        img = activity.entity.getAndroidNewImage();
                    }
                    if (activity.entity != null && !TextUtils.isEmpty(img)) {
                        activity.llOption.setVisibility(View.VISIBLE);
                        Log.v("aptx", "p3");
                        activity.isAdvClick = true;
                        activity.setImageCover(activity, img);
                        if (activity.entity != null) {
                            EventTracker.getInstance().trackDisplayOpenAd(activity.entity.getAdvertisementId());
                        }
                        activity.mHandler.sendEmptyMessageDelayed(1, 1500L);
                    } else {
                        activity.isAdvClick = false;
                        activity.mHandler.sendEmptyMessage(1);
                    }
                }
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Serialises this intent to an intent: URI and takes the text between the first '?' and the
     * first '#'. It splits that on '&' and then on '='. Pairs without a value are dropped, and
     * only the text between the first and second '=' is kept as the value. Example:
     * "a=1&data=XYZ&b" gives {a=1, data=XYZ}. The NEW_TASK flag is added to the activity's own
     * intent before it is serialised.
     */
    private Map<String, String> jumpAction() {
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String intentUri = intent.toUri(Intent.URI_INTENT_SCHEME);
        String data = intentUri.substring(intentUri.indexOf("?") + 1, intentUri.indexOf("#"));
        Logger.e(TAG, "params: " + data);
        String[] split = data.split("&");
        Map<String, String> params = new HashMap<>();
        for (String str : split) {
            String[] arr = str.split("=");
            try {
                if (arr.length >= 2) {
                    params.put(arr[0], arr[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String dataStr = params.get("data");
        if (TextUtils.isEmpty(dataStr)) {
            dataStr = "";
        }
        // A missing "data" parameter becomes an empty string before decoding. The loop below
        // guards against the parsed array being null.
        String base64 = new String(Base64.decodeFast(dataStr));
        Logger.e(TAG, "message: " + base64);
        Map<String, String> result = new HashMap<>();
        JSONArray jsonArray = JSON.parseArray(base64);
        // Flattens the keys of every object in the array into one map. When a key repeats, the
        // later object's value overwrites the earlier one.
        for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
            JSONObject jb = jsonArray.getJSONObject(i);
            Set<String> set = jb.keySet();
            for (String key : set) {
                String value = jb.getString(key);
                result.put(key, value);
            }
        }

        Logger.d(TAG, String.valueOf(result));
        return result;
    }


    // Collects the push extras of the intent into a map.
    private HashMap<String, String> getDAta(Intent intent) {
        // The message id and key1/key2 are only logged. They do not go into the returned map.
        long meassageId = intent.getLongExtra("vivo_push_messageId", 0L);
        if (!EmptyUtils.isEmptyObject(intent)) {
            String key1 = intent.getStringExtra("key1");
            int key2 = intent.getIntExtra("key2", -1);
            Log.d(TAG, " messageId= " + meassageId + " key1= " + key1 + " kye2= " + key2);
        }
        Bundle bundle = intent.getExtras();
        HashMap<String, String> map = new HashMap<>();
        if (bundle != null) {
            Iterator<String> it = bundle.keySet().iterator();
            while (it.hasNext()) {
                String s = it.next();
                // Empty keys are skipped. Bundle.getString returns null for values that are not
                // Strings, so such keys map to null.
                if (!TextUtils.isEmpty(s)) {
                    String value = bundle.getString(s);
                    map.put(s, value);
                }
            }

        }
        return map;
    }

    /**
     * Resets the global user id, player id and model extra to a fixed marker value. When
     * MainActivity is not in the stack, main tab 0 is started first. The message is then marked
     * read, and the user is routed either by handing the whole entity to MainActivity or by a
     * dispatch on the action.
     */
    private void handlePushMessage(PushEntity pushEntity) {
        AppContext.getInstance().setNetworkConnected(true);
        AppContext.getInstance().setCurrentUserId("-107");
        AppContext.getInstance().setPlayerId("");
        AppContext.getInstance().addModelExtra("-107", "");
        if (pushEntity == null) {
            MainActivity.startAtTab(this, 0);
            return;
        } else {
            if (!AppManager.isContainsActivity(MainActivity.class)) {
                MainActivity.startAtTab(this, 0);
            }
        }
        String type = pushEntity.getAction();
        // The read report is sent only for a non-empty message id, and never for the "feedback"
        // action.
        if (Strings.isNotEmpty(pushEntity.getId()) && !TextUtils.equals("feedback", type)) {
            postReadMessage = MemberRepository.getReadCount(pushEntity.getId(), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aVoid -> {
                        UserEntity appEntity = UserSession.getInstance().getUserEntity().get();
                        // The unread count is stored as a string. It is decremented only when it
                        // is positive, so it never drops below zero, and every decrement is
                        // broadcast on the bus.
                        int messageCount = Integer.parseInt(appEntity.getUnreadMessages());
                        if (messageCount > 0) {
                            messageCount--;
                            appEntity.setUnreadMessages(messageCount + "");
                            UserSession.getInstance().setUserEntity(appEntity);
                            RxBus.getDefault().send(messageCount, EventConstants.EVENT_READ_MESSAGE_SUCCESS);
                        }
                    }).subscribe(Actions.empty(), RxActions.printThrowable("postReadMessage"));
        }

        // When this splash is the only tracked activity and is the current one, the entity goes to
        // MainActivity as JSON. The action switch is skipped in that case.
        if (AppManager.activitySize() <= 1 && AppManager.currentActivity() == this) {
            String json = new Gson().toJson(pushEntity, PushEntity.class);
            MainActivity.startWithPushExtra(this, 0, json);
        } else {
            // Most actions open a detail screen when their id field is present, and fall back to
            // main tab 0 when it is empty.
            switch (pushEntity.getAction()) {
                case "buy":
                    Gson gson = new Gson();
                    String json = gson.toJson(pushEntity, PushEntity.class);
                    if (AppManager.activitySize() <= 1 && AppManager.currentActivity() == this) {
                        if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                            MainActivity.startWithPushExtra(this, 0, json);
                        }
                    } else {
                        if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                            try {
                                WebViewHelper.openNativeUrl(this, pushEntity.getUrl());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            MainActivity.startAtTab(this, 0);
                        }
                    }
                    break;
                case "link":
                    if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                        try {
                            WebViewHelper.openNativeUrl(this, pushEntity.getUrl());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                case "album":
                    if (!TextUtils.isEmpty(pushEntity.getAlbumId())) {
                        AlbumDetailActivity.launch(this, pushEntity.getAlbumId());
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                case "goods":
                    if (!TextUtils.isEmpty(pushEntity.getGoodsId())) {
                        CommodityDetailActivity.start(this, pushEntity.getGoodsId());
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                case "order":
                    if (!TextUtils.isEmpty(pushEntity.getOrderSn())) {
                        PhysicalOrderDetailActivity.launch(this, pushEntity.getOrderSn());
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;

                case "reply":
                case "comment_recommend":
                case "support":
                    if (!TextUtils.isEmpty(pushEntity.getComment_id())) {
                        CommentDetailActivity.startDefault(this, "", pushEntity.getComment_id(), "");
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                // Some actions open a fixed main tab: "subscription" opens tab 2 and "lixiangjia"
                // opens tab 1.
                case "subscription":
                    MainActivity.startAtTab(this, 2);
                    break;
                case "gift-give":
                    MyGiftActivity.launch(this);
                    break;
                case "jump-article":
                    if (!TextUtils.isEmpty(pushEntity.getArticle_id())) {
                        ReaderActivity.startReaderPlayNow(this, pushEntity.getContent_id(), pushEntity.getArticle_id(), null, true);
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                case "question_support":
                    String questionId = pushEntity.getQuestionId();
                    // Passes the content id and question id with fixed arguments. Unlike most
                    // cases, it has no fallback for a missing id.
                    ClassBookActivity.startWithQuestion(this, pushEntity.getContent_id(), pushEntity.getQuestionId(), "4", "3", "华为推送");
                    break;
                case "update-course":
                    if (!TextUtils.isEmpty(pushEntity.getContent_id())) {
                        ClassBookActivity.startWithSortFlag(this, pushEntity.getContent_id(), "华为推送点击", true);
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                case "jump-content":
                    if (!TextUtils.isEmpty(pushEntity.getContent_id())) {
                        ClassBookActivity.startWithSource(this, pushEntity.getContent_id(), "华为推送");
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                case "jump-message":
                    // Turns the 1-based tab into a 0-based index clamped at zero. Tab 3 gives
                    // index 2, and both tab 1 and tab 0 give index 0.
                    NewsActivity.launchWithIndex(this, Math.max(pushEntity.getTab() - 1, 0));
                    break;
                case "jump-url":
                    if (!TextUtils.isEmpty(pushEntity.getUrl())) {
                        WebViewHelper.openNativeUrl(this, pushEntity.getUrl());
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;
                case "feedback":
                    FeedBackChatListActivity.startDefault(this);
                    break;
                case "lixiangjia":
                    MainActivity.startAtTab(this, 1);
                    break;
                case "my-coupon":
                    MyCouponActivity.launch(this);
                    break;
                case "update-tag":
                    if (!TextUtils.isEmpty(pushEntity.getTag_id())) {
                        KeyWordClassBookListActivity.launchWithData(this, pushEntity.getTag_id());
                    } else {
                        MainActivity.startAtTab(this, 0);
                    }
                    break;

                default:
                    MainActivity.startAtTab(this, 0);
            }
        }
    }

    @Override
    public SimpleContract.SimplePresenter bindPresenter() {
        return new SimplePresenterImpl();
    }

    /**
     * Returns true when width divided by height of the display falls in [0.41, 0.6). A 1080x2340
     * display gives 0.4615, which is true. A 1080x1920 display gives 0.5625, also true. A
     * 1200x1920 display gives 0.625, which is false.
     */
    public boolean shouldCenterCrop(Context mContext, int width, int height) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        double ratio = (float) dm.widthPixels / dm.heightPixels;
        if (ratio >= 0.41 && ratio < 0.6) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same ratio test, but a tablet never gets center-crop. setImageCover uses this
     * result to choose the crop or fit view.
     */
    public boolean shouldCenterCrop(Context mContext) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float ratio = (float) dm.widthPixels / dm.heightPixels;
        return !ScreenUtils2.isTablet(AppContext.getInstance()) && ratio >= 0.41 && ratio < 0.6;
    }

    /**
     * Sets up the ad for display. A missing handler falls back to toMainPage. A null entity leaves
     * after 1500 ms. A video takes precedence over an image, and with neither the screen leaves at
     * once. The skip button is shown whenever an entity exists.
     */
    public void openScreenCommon(RecommendedEntity mEntity) {
        if (mHandler == null) {
            toMainPage();
            return;
        }
        if (mEntity == null) {
            mHandler.sendEmptyMessageDelayed(1, 1500L);
            return;
        }

        String img;
        if (ScreenUtils2.isTablet(AppContext.getInstance())) {
            img = mEntity.getImage();
        } else {
            img = mEntity.getAndroidNewImage();
        }
        String video = mEntity.getVideo();
        mSkipBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(video)) {
            Log.v("launchlook", "b4");
            llOption.setVisibility(View.VISIBLE);

            isAdvClick = true;

            LocalDownMediaBean media = LaunchAdLoader.getCachedAdMedia();
            boolean isContained = (media != null && !TextUtils.isEmpty(media.getMediaUrl()) &&
                    TextUtils.equals(mEntity.getVideo(), media.getMediaUrl()));

            File mediaFile = null;
            if (isContained) {
                String localFilePath = media.getLocalFilePath();
                long mediaSize = media.getFileSize();
                if (!TextUtils.isEmpty(localFilePath)) {
                    File localFile = new File(media.getLocalFilePath());
                    // A cached file is used only when its download is marked complete and its
                    // length equals the recorded size. For example, a recorded 5,000,000 bytes
                    // against a 4,999,000-byte file means the file is not used.
                    if (media.isDownLoad() && localFile.exists() && localFile.isFile() && mediaSize > 0 && localFile.length() == mediaSize) {
                        mediaFile = localFile;
                    }
                }
            }
            // Subscribes before the cache check, so a video that the bus delivers later can still
            // play while the timeout below is pending.
            subLaunchSubscription();

            Log.v("launchlook", "b5");

            if (mediaFile == null) {
                Log.v("launchlook", "b6");
                LocalDownMediaBean mediaBean = new LocalDownMediaBean();
                mediaBean.setMediaUrl(mEntity.getVideo()).setFileSize(0L).setDownLoad(false).setLocalFilePath("");
                // When the video is not cached, its URL is saved under "home_advertisement_media"
                // as not downloaded, with size 0. The screen then leaves after 1500 ms unless a
                // matching bus event starts playback first.
                AppPrefs.getInstance().saveString("home_advertisement_media", Gsons.toJson(mediaBean));

                AppContext.getInstance().applyDisplayMode(PushDetailActivity.this.hashCode());

                mHandler.sendEmptyMessageDelayed(1, 1500L);
                return;
            }

            Log.v("launchlook", "b7");
            setScreenVideo(mediaFile.getAbsolutePath());
        } else if (!TextUtils.isEmpty(img)) {
            mCoverVideo.setVisibility(View.GONE);
            // The image is shown only when the phone image field is set, even on a tablet where
            // img came from the tablet field.
            if (!TextUtils.isEmpty(mEntity.getAndroidNewImage())) {
                llOption.setVisibility(View.VISIBLE);
                isAdvClick = true;
                setImageCover(PushDetailActivity.this, img);
                EventTracker.getInstance().trackDisplayOpenAd(mEntity.getAdvertisementId());
                Log.v("launchlook", "b2");

                mHandler.sendEmptyMessageDelayed(1, 1500L);
            } else {
                isAdvClick = false;
                if (mHandler != null) {
                    Log.v("launchlook", "b3");
                    mHandler.sendEmptyMessage(1);
                }
            }

        } else {
            // With no video and no image, the ad is marked as not shown and the screen leaves at
            // once.
            isAdvClick = false;

            if (mHandler != null) {
                Log.v("launchlook", "b3-1");
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Counts MainActivity as present only if it is tracked and neither finishing nor destroyed.
     */
    private boolean isHasMainActivity() {
        Activity activity = AppManager.getActivity(MainActivity.class);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {

        // When the activity is finishing, which is its usual exit, the read-report request is left
        // running. It is cancelled only otherwise.
        if (postReadMessage != null && !postReadMessage.isUnsubscribed() && !isFinishing()) {
            postReadMessage.unsubscribe();
        }
        postReadMessage = null;

        if (mPlayer != null) {
            try {
                // stop throws IllegalStateException if the player never reached a started or
                // prepared state. It is caught on its own so that release still runs.
                mPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            try {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                mPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (subscribe != null) {
            subscribe.unsubscribe();
        }

        if (launchSubscription != null && !launchSubscription.isUnsubscribed()) {
            launchSubscription.unsubscribe();
        }

        // The fields are cleared after cleanup, so later callbacks find a null handler or player
        // instead of stale ones.
        mPlayer = null;
        mHandler = null;
        subscribe = null;
        launchSubscription = null;
        super.onDestroy();
    }
}
