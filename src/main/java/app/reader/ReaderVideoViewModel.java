/*
 * Drives one video item in the reader. It binds an inner player view model to the item's video
 * view, restores a resume position, gates locked parts behind login and VIP dialogs, and turns
 * playback callbacks into listen-progress reports. onViewAttached reads part directly and hands
 * part, readerDetail, course and the audition flag to the player, so the builder setters must run
 * before the item attaches. Playback events arrive through the PlaybackListener methods and, while
 * a cast device is connected, through the player subclass built on attach. Both paths feed
 * onPlayClick, onPlayProgress and the record methods. Listen time accumulates between progress
 * ticks until postArticleRecord sends it to the server and the local play-record store.
 */
package app.reader;

import app.api2.ContentApi;
import app.card.FloatWindow;
import app.common.ArticleChargeUtils;
import app.common.NumberParser;
import app.database.PlayerQueueHelper;
import app.db.ArticleRepository;
import app.databinding.ItemReaderVideoBinding;
import app.dlna.FullscreenLayer;
import app.list.ThemeViewModel;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.rx.LifecycleActions;
import app.ui.ClickListener;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.DialogManager;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.DlnaParams;
import com.elrelor.android.entity.DlnaReceiveEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.entity.params.ValidRecordParams;
import com.elrelor.android.model.boxstore.VideoPlayRecordEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.RecordListenTimeBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;
import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.source.Statistics;
import com.ss.cast.source.api.ByteCastSource;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 视频播放 ViewModel，管理播放器生命周期与 UI
 */
public class ReaderVideoViewModel extends ThemeViewModel<ViewInterface<ItemReaderVideoBinding>>
        implements app.viewmodel2.ReaderVideoViewModel.PlaybackListener {

    // ==================== 常量 ====================

    private static final String VIDEO_LAST_SHOW_LOGIN_DATA = "VIDEO_LAST_SHOW_LOGIN_DATA";
    /**
     * Config keys for the daily login-prompt counter: the yyyy-MM-dd date last counted and how
     * many prompts were counted on that date.
     */
    private static final String VIDEO_SHOW_LOGIN_COUNT = "VIDEO_SHOW_LOGIN_COUNT";

    /**
     * Static, so it is shared by every item: progress of a free part, stored from the player time
     * by onPlayProgress and divided by 1000 on attach when the same free part comes back.
     */
    public static long freeListenProgress = 0;
    /**
     * Marks which part freeListenProgress belongs to; the empty string means no part is recorded.
     */
    public static String freePartId = "";
    /**
     * Three minutes in milliseconds (180000). onPlayProgress posts a record whenever the
     * whole-second player position is a multiple of this.
     */
    private static final long ARTICLE_INCREASE_DURATION = 1000 * 60 * 3;

    // ==================== 成员变量 ====================

    public DialogManager progressTimer;
    /**
     * Repository of per-article listen-time beans. It is fetched in the constructor and passed
     * into saveListenRecord by reportListenTime.
     */
    public ArticleRepository listenRecordDao;
    /**
     * Holds the last valid-time upload so that onDestroy can cancel it if it is still running.
     */
    public Subscription uploadSubscription;
    /**
     * Cached dialog handed out by getPlayerDialog. onDestroy dismisses it only while the hosting
     * activity is still alive.
     */
    public ReusableDialog playerDialog;
    /**
     * Wall-clock millis of the last reportListenTime call. onPlayClick also sets it while playback
     * is active, so the next interval is measured from the play click.
     */
    public long lastReportTime;
    /**
     * Wall-clock millis of the previous progress tick. A value of 0 means no tick has happened
     * since the last post, so the next tick adds nothing.
     */
    public long lastTickTime;
    /**
     * elapsedRealtime of the last record pass, used for the 3-second duplicate window in
     * postArticleRecord. Seeded on attach.
     */
    public long lastRecordRealtime;
    /**
     * Article id of the last record pass. Paired with lastRecordRealtime to detect repeats.
     */
    public String lastRecordArticleId;
    /**
     * Article already tracked as finished, so trackFinishVideo fires at most once per article
     * until attach clears it.
     */
    public String lastRecordedId;
    /**
     * Player position at the previous tick. A jump of more than 5 s from it triggers an extra
     * record post.
     */
    public long lastPlayPosition;
    /**
     * False only when the part's switch string is exactly "0". onPlayClick seeks to the saved
     * position only when this is true.
     */
    public boolean useProgressSwitch;
    /**
     * Copied from the part on attach. reportListenTime stores nothing while it equals "1".
     */
    public String vipOnlyFlag;

    /** 是否处于已开始播放的状态 */
    public boolean playRequested;

    /**
     * When true at attach time, the player receives the audition hint string as its pending
     * content id.
     */
    public ObservableBoolean auditionMode = new ObservableBoolean(false);
    /**
     * True when the part is free or not locked ("0"). Recomputed on every attach.
     */
    public ObservableBoolean canPlayFree = new ObservableBoolean(false);
    /**
     * Gates the whole cast-sync, resume and login-counter block in onViewAttached.
     */
    public boolean dialogShown;
    /**
     * Milliseconds of wall-clock time between ticks since the last postArticleRecord. That method
     * sends it as whole seconds and resets it to 0.
     */
    public long listenTimeAccumulated;
    /**
     * Must be set before onViewAttached. Most methods read it without a null check.
     */
    public PartEntity part;
    public ReaderDetailEntity readerDetail;
    public CourseDetailEntity course;
    /**
     * Latest cast receive event for this item's article, or null when the last event did not
     * match.
     */
    public DlnaReceiveEntity dlnaReceiveEntity;
    /**
     * Created anew on each attach and null before that, which is why the public control methods
     * check it.
     */
    public app.viewmodel2.ReaderVideoViewModel playerViewModel;
    /**
     * Casting label for the item. It holds "投屏中" (casting) while the connected device plays this
     * part and is empty otherwise.
     */
    public ObservableField<String> projectionStatus = new ObservableField<>();
    /**
     * Pending resume position in milliseconds; -1 means nothing is pending. onPlayClick consumes
     * it once, and onPlaybackNearEnd clears it.
     */
    public long seekOffsetMs = -1L;

    // ==================== 播放器监听器 ====================

    public IPlayerListener playerListener = new IPlayerListener() {
        // Cast-device listener. It is registered only while the device plays this part. Position,
        // statistics, volume, loading, mirror, info and seek callbacks are ignored, and the state
        // callbacks only show a short toast.
        @Override
        public void onPositionUpdate(long position, long duration) {}

        @Override
        public void onStatistics(Statistics statistics) {}

        @Override
        public void onVolumeChanged(float volumePercent) {}

        @Override
        public void onLoading() {}

        @Override
        public void onStart() {
            String msg = "开始播放";
            Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStartMirror() {}

        @Override
        public void onStopMirror() {}

        @Override
        public void onPause() {
            Toast.makeText(AppContext.getInstance(), "暂停播放", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStop() {
            String msg = "播放停止";
            Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompletion() {
            String msg = "播放完成";
            Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onInfo(int type, int arg) {}

        @Override
        public void onError(int type, int arg) {
            String msg = null;
            // Only error type 210010 produces a toast ("playback not responding"). Every other
            // error type is ignored.
            if (type == 210010) {
                msg = "播放无响应";
            }
            if (msg != null) {
                Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onSeekComplete(long position) {}
    };

    // ==================== 初始化方法 ====================

    public ReaderVideoViewModel() {
        // One repository per instance, reused for every listen-time save.
        listenRecordDao = ArticleRepository.getInstance();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_video;
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh stays off for this item, and onViewAttached also disables it explicitly.
        return false;
    }

    @Override
    public void onViewAttached(View view) {
        // Seeds the record timer with a nonzero value. This keeps postArticleRecord's
        // lastRecordRealtime == 0 skip from applying after attach.
        lastRecordRealtime = SystemClock.elapsedRealtime();
        // Subscribing before the player is bound gives the cast event the player may post while
        // attaching a listener to reach.
        subscribeDlnaVideoEvent();
        subscribeDlnaReceive();
        setRefreshEnabled(false);
        setNight(false);

        String listenPercent = part.getListenPercent();
        // 试听播放恢复播放进度
        boolean isFreeType = TextUtils.equals("free", part.getType());
        // The resume position in seconds comes from three cases. A free part whose saved free
        // progress belongs to this article resumes from it (45000 gives 45). A logged-out user
        // starts at 0 and clears the shared free progress. A logged-in user resumes from
        // lastListenedTime unless listenPercent is 98 or more, so "99" gives 0.
        long resumeSeconds;
        if (isFreeType && freeListenProgress > 0 && TextUtils.equals(freePartId, part.getArticleId())) {
            resumeSeconds = freeListenProgress / 1000;
        } else if (!UserSession.isLoggedIn()) {
            freeListenProgress = 0;
            freePartId = "";
            resumeSeconds = 0;
        } else {
            int listenPercentInt = NumberParser.parseInt(listenPercent);
            if (listenPercentInt >= 98) {
                freeListenProgress = 0;
                resumeSeconds = 0;
            } else {
                freeListenProgress = NumberParser.parseInt(part.getLastListenedTime());
                resumeSeconds = freeListenProgress;
            }
        }

        // 是否使用记录的播放进度
        String useProgressSwitchStr = part.getIsUseProgressSwitch();
        // Any value other than "0", including null, keeps seeking to the saved position enabled.
        if (TextUtils.equals("0", useProgressSwitchStr)) {
            useProgressSwitch = false;
        } else {
            useProgressSwitch = true;
        }
        // Seconds to milliseconds, so 120 becomes 120000. The value is 0 or more here; -1 only
        // appears after a seek or the near-end handling.
        seekOffsetMs = resumeSeconds * 1000L;

        // The player is subclassed so that, while a cast device is connected, its own progress,
        // completion, pause, stop and resume callbacks run the same report logic as the
        // PlaybackListener methods.
        playerViewModel = new app.viewmodel2.ReaderVideoViewModel() {
            @Override
            public void onProgressUpdate(long time) {
                super.onProgressUpdate(time);
                if (AppContext.connected) {
                    onPlayProgress(time);
                }
            }

            @Override
            public void onPlaybackComplete() {
                super.onPlaybackComplete();
                if (AppContext.connected) {
                    // Completion on the cast side re-runs the play-click flow: the lock check, the
                    // pending seek and the record post.
                    onPlayClick();
                }
            }

            @Override
            public void onPlaybackPause() {
                super.onPlaybackPause();
                if (AppContext.connected) {
                    reportPausedProgress();
                }
            }

            @Override
            public void onPlaybackStop() {
                super.onPlaybackStop();
                if (AppContext.connected) {
                    // A stop on the cast side runs the near-end handling, which posts a record and
                    // tracks a finish at 95% or more.
                    onPlaybackNearEnd();
                }
            }

            @Override
            public void onPlaybackResume() {
                super.onPlaybackResume();
                if (AppContext.connected) {
                    recordListenProgress();
                }
            }

            @Override
            public void onViewAttached(View view) {
                super.onViewAttached(view);
                // On attach while casting, when the stored service name is "0": a locked, non-free
                // part resumes this player. A free or unlocked part whose stored ids match its
                // content and article ids re-sends those ids as EVENT_DLNA_VIDEO, and
                // handleDlnaParams forwards that event back into this player.
                if (AppContext.connected && AppContext.connectedDevice != null) {
                    if (TextUtils.equals("0", AppContext.prevServiceName)) {
                        PartEntity part = ReaderVideoViewModel.this.part;
                        if (!TextUtils.equals("0", part.getIsLock())
                                && !TextUtils.equals("free", part.getType())) {
                            resumePlayback();
                        } else {
                            if (AppContext.connectedDevice != null) {
                                String contentId = part.getContentId();
                                String articleId = part.getArticleId();
                                if (TextUtils.equals(AppContext.prevServiceId, contentId)
                                        && TextUtils.equals(AppContext.prevServiceType, articleId)) {
                                    DlnaParams p = new DlnaParams(AppContext.connected, contentId, articleId)
                                            .setContentType("0");
                                    RxBus.getDefault().send(p, "EVENT_DLNA_VIDEO");
                                }
                            }
                        }
                    }
                }
            }
        };

        // Cleared so the finish event can fire again for the article in this binding.
        lastRecordedId = "";
        // Binds the player to the item's video view with this item's data and with this object as
        // PlaybackListener. A negative resume position is passed as 0.
        ViewModelHelper.bind(getView().getBinding().videoView, this, playerViewModel
                .withPendingContentId(auditionMode.get() ? getStrings(R.string.hint_audition_for_30_min) : "")
                .withResumePosition(seekOffsetMs >= 0L ? seekOffsetMs : 0L)
                .withDetail(readerDetail)
                .withPart(part)
                .withCourse(course)
                .withListener(this));

        // Read after binding. reportListenTime checks it on every call.
        vipOnlyFlag = part.getIsVipOnly();

        // Only when dialogShown: sync the cast listener and cast icon, resume or gate playback,
        // then count a login prompt.
        if (dialogShown) {
            if (AppContext.connected
                    && TextUtils.equals(part.getContentId(), AppContext.prevServiceId)
                    && TextUtils.equals(part.getArticleId(), AppContext.prevServiceType)) {
                // Empty stored ids detach the cast listener and hide the cast icon. Otherwise,
                // with the device on this part, the listener is registered and the icon is hidden.
                if (TextUtils.isEmpty(AppContext.prevServiceId)
                        || TextUtils.isEmpty(AppContext.prevServiceType)) {
                    ByteCastSource.getInstance().setPlayerListener(null);
                    getView().getBinding().iconThree.setVisibility(View.GONE);
                } else {
                    if (AppContext.connected
                            && TextUtils.equals(part.getContentId(), AppContext.prevServiceId)
                            && TextUtils.equals(part.getArticleId(), AppContext.prevServiceType)) {
                        getView().getBinding().iconThree.setVisibility(View.GONE);
                        ByteCastSource.getInstance().setPlayerListener(playerListener);
                    } else {
                        ByteCastSource.getInstance().setPlayerListener(null);
                        getView().getBinding().iconThree.setVisibility(View.VISIBLE);
                    }
                }
                // A locked, non-free part that is being cast shows the VIP-only dialog.
                if (!TextUtils.equals("0", part.getIsLock())
                        && !TextUtils.equals("free", part.getType())) {
                    showVipOnlyDialog(readerDetail);
                }
            } else if (TextUtils.equals("0", part.getIsLock())
                    || TextUtils.equals("free", part.getType())) {
                // When this part is not being cast, a free or unlocked part starts playing right
                // away; a locked part waits for the play click.
                playerViewModel.resumePlayback();
            }

            // Daily login-prompt counter for logged-out users on non-free parts. It is capped by
            // show_login_perday from the cached app config.
            if (!UserSession.isLoggedIn() && !TextUtils.equals("free", part.getType())) {
                String appConfigData = Config.getString("app_config");
                if (appConfigData != null) {
                    Type type = new TypeToken<Map<String, Object>>() {}.getType();
                    Map<String, Object> configMap = Gsons.fromJson(appConfigData, type);
                    // show_login_perday must be present as a numeric string; it is parsed with no
                    // fallback.
                    int showLoginPerDay = Integer.parseInt((String) configMap.get("show_login_perday"));
                    String today = Config.getString(VIDEO_LAST_SHOW_LOGIN_DATA);
                    int count = Config.getInt(VIDEO_SHOW_LOGIN_COUNT, 0);
                    // Days are compared as local yyyy-MM-dd strings, so the count starts over on
                    // the first attach of each new local day.
                    String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    // On the same day the count increments while it is under the cap: with cap 3,
                    // count 2 stores 3 and count 3 stores nothing. On a new day the count restarts
                    // at 1 and the date is recorded, unless the cap is 0 or less.
                    if (Strings.isEquals(today, now)) {
                        if (count < showLoginPerDay) {
                            Config.putInt(VIDEO_SHOW_LOGIN_COUNT, count + 1);
                            Config.putString("login_from", "视频播放弹窗");
                        }
                    } else {
                        if (showLoginPerDay > 0) {
                            Config.putInt(VIDEO_SHOW_LOGIN_COUNT, 1);
                            Config.putString(VIDEO_LAST_SHOW_LOGIN_DATA, now);
                            Config.putString("login_from", "视频播放弹窗");
                        }
                    }
                }
            }
        }

        canPlayFree.set(Strings.isEquals("free", part.getType())
                || TextUtils.equals("0", part.getIsLock()));

        // The casting label appears only while a device is connected and its stored ids match this
        // part.
        if (!AppContext.connected) {
            projectionStatus.set("");
        } else if (TextUtils.equals(part.getContentId(), AppContext.prevServiceId)
                && TextUtils.equals(part.getArticleId(), AppContext.prevServiceType)) {
            projectionStatus.set("投屏中");
        } else {
            projectionStatus.set("");
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: dismiss timers and detach the cast listener, run the base destroy,
        // destroy the player only if still attached, dismiss the cached dialog, unbind the
        // lifecycle link, then cancel any upload.
        if (progressTimer != null) {
            progressTimer.dismissAll();
        }
        ByteCastSource.getInstance().setPlayerListener(null);
        progressTimer = null;
        super.onDestroy();
        if (playerViewModel != null && playerViewModel.isAttach()) {
            playerViewModel.onDestroy();
        }
        Context context = getContext();
        if (context instanceof Activity) {
            // The dialog is dismissed only while the activity is not destroyed, and any exception
            // from dismissing is logged.
            if (!((Activity) context).isDestroyed()) {
                if (playerDialog != null) {
                    try {
                        playerDialog.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // Unbinding failures are logged so that the upload cancel below still runs.
            ViewModelHelper.unBindLifecycle(this, playerViewModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
            uploadSubscription.unsubscribe();
        }
        uploadSubscription = null;
    }

    // ==================== DLNA 相关方法 ====================

    public final void subscribeDlnaReceive() {
        // Events are received off the main thread and applied on it. The subscription ends with
        // this view model's lifecycle, and errors are only logged.
        RxBus.getDefault().receiveEvent(DlnaReceiveEntity.class, EventConstants.EVENT_DLNA_RECEIVE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateDlnaReceive)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    private void updateDlnaReceive(DlnaReceiveEntity it) {
        // Keeps the entity only when its article id equals this part's non-empty article id. Every
        // other case, including null input or a missing part, clears it.
        if (it == null) {
            dlnaReceiveEntity = null;
            return;
        }
        if (part == null) {
            dlnaReceiveEntity = null;
            return;
        }
        if (TextUtils.isEmpty(part.getArticleId())) {
            dlnaReceiveEntity = null;
            return;
        }
        if (TextUtils.equals(part.getArticleId(), it.getArticleId())) {
            dlnaReceiveEntity = it;
        } else {
            dlnaReceiveEntity = null;
        }
    }

    public final void subscribeDlnaVideoEvent() {
        // Same threading and lifecycle binding as the receive subscription. Each event is
        // forwarded to the player.
        RxBus.getDefault().receiveEvent(DlnaParams.class, "EVENT_DLNA_VIDEO")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleDlnaParams)
                .doOnError(ReaderVideoViewModel::printError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-subEventDlnaVideo-"));
    }

    private static void printError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    private void handleDlnaParams(DlnaParams params) {
        // Events are dropped until both part and the player exist, that is, before onViewAttached
        // has run.
        if (part == null) {
            return;
        }
        if (params == null) {
            return;
        }
        if (playerViewModel == null) {
            return;
        }
        playerViewModel.pushDlnaParams(params);
    }

    // ==================== 播放控制方法 ====================

    public void stopPlayback() {
        // Delegates to the player's pausePlayback, only while that player is attached.
        if (playerViewModel != null && playerViewModel.isAttach()) {
            playerViewModel.pausePlayback();
        }
    }

    public void pausePlayback() {
        // Delegates to the player's stopPlaybackSafe, only while that player is attached.
        if (playerViewModel != null && playerViewModel.isAttach()) {
            playerViewModel.stopPlaybackSafe();
        }
    }

    public void resumePlayback() {
        // Resumes without checking whether the player is attached.
        if (playerViewModel != null) {
            playerViewModel.resumePlayback();
        }
    }

    public boolean tryExitFullScreen() {
        // Returns true only when the play scene is 5 and a fullscreen layer was found and told to
        // exit, so the caller can tell whether anything was exited.
        if (playerViewModel != null) {
            VideoView videoView = playerViewModel.getAttachedVideoView();
            if (videoView != null && videoView.getPlayScene() == 5) {
                VideoLayerHost layerHost = videoView.layerHost();
                if (layerHost != null) {
                    FullscreenLayer fullscreenLayer = layerHost.findLayer(FullscreenLayer.class);
                    if (fullscreenLayer != null) {
                        fullscreenLayer.exitFullScreen(true);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void exitFullScreenSilently() {
        // Requires the player to exist. The video view must still have a parent, and exceptions
        // from exiting are logged rather than thrown.
        VideoView videoView = playerViewModel.getAttachedVideoView();
        if (videoView != null && videoView.getParent() != null
                && videoView.getPlayScene() == 5) {
            VideoLayerHost layerHost = videoView.layerHost();
            if (layerHost != null) {
                FullscreenLayer fullscreenLayer = layerHost.findLayer(FullscreenLayer.class);
                if (fullscreenLayer != null) {
                    try {
                        fullscreenLayer.exitFullScreen(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void seekTo(long time) {
        if (playerViewModel != null) {
            playerViewModel.seekTo(time);
        }
    }

    // ==================== app.viewmodel2.ReaderVideoViewModel.PlaybackListener ====================

    @Override
    public void onStarted() {
        // Marks play as requested. A logged-out user gets playback stopped and the login screen
        // opened, unless that screen is already on top; a logged-in user goes through the
        // play-click flow.
        playRequested = true;
        boolean loggedIn = UserSession.getInstance().getLoggedIn().get();
        if (!loggedIn && !(AppManager.currentActivity() instanceof LoginOrRegisterActivity)) {
            playerViewModel.stopPlaybackSafe();
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }
        onPlayClick();
    }

    @Override
    public void onPrepared() {}

    @Override
    public void onPaused() {
        reportPausedProgress();
    }

    @Override
    public void onProgress(long position) {
        onPlayProgress(position);
    }

    @Override
    public void onCompleted() {
        playRequested = false;
        // Completion posts the record and tracks a finish once per article.
        recordListenProgress();
    }

    @Override
    public void onStopped() {
        playRequested = false;
        // A stop runs the near-end handling, which posts first and tracks a finish at 95% or more.
        onPlaybackNearEnd();
    }

    @Override
    public void onError(PlayerException e) {
        playRequested = false;
    }

    @Override
    public void onReset() {
        // A player reset flushes the accumulated listen time through postArticleRecord.
        postArticleRecord();
    }

    // ==================== 私有业务方法 ====================

    private void onBackClick(View v) {
        // Playback is paused before the back press reaches the current activity.
        stopPlayback();
        AppManager.currentActivity().onBackPressed();
    }

    private void onShareClick(View v) {
        if (readerDetail == null) {
            return;
        }
        // Rapid repeat taps are ignored, and so are taps before readerDetail is set.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        ShareParams shareParams = buildShareParams(readerDetail);
        showShareDialog(shareParams);
    }

    public View.OnClickListener getBackClickListener() {
        return this::onBackClick;
    }

    public View.OnClickListener getShareClickListener() {
        return this::onShareClick;
    }

    public final ShareParams buildShareParams(ReaderDetailEntity it) {
        // Built from the first part only, so an empty part list throws. The part's mediaDuration
        // is parsed, multiplied by 1000 and formatted as the duration; "90" gives 90000.
        String timeLimit = DateTimeUtils.formatDuration(
                NumberParser.parseInt(it.getPartEntities().get(0).getMediaDuration()) * 1000);
        return new ShareParams()
                .setShareImg(it.getBackgroundImg())
                .setSource("PlayerShare")
                .setComefrom("分享文稿")
                .setMediaType(it.getMediaTypeEn())
                .setContentId(it.getContentId())
                .setPartId(it.getPartEntities().get(0).getPartId())
                .setPartId(it.getPartEntities().get(0).getArticleId())
                .setPartTitle(it.getPartEntities().get(0).getTitle())
                .setShareUrl(it.getPartEntities().get(0).getShareUrl())
                .setMiniProgramPath(it.getPartEntities().get(0).getMiniProgramPath())
                .setTitle(it.getPartEntities().get(0).getTitle())
                .setSubject(it.getPartEntities().get(0).getShareDesc())
                .setDuration(timeLimit)
                .setAuthor(it.getAuthor())
                .setCommentCount("" + it.getPartEntities().get(0).getCommentCount())
                .setBackgroundImg(it.getSmallBackgroundImg())
                .setBookName(it.getTitle())
                .setAuthor(it.getAuthor())
                .setCardProfile(it.getPartEntities().get(0).getCardDesc())
                .setAuthorProfile(it.getTextDesc())
                .setAvatar(it.getAvatar())
                .setShowGive(ArticleChargeUtils.isShareFreePart(
                        it.getPartEntities().get(0), it.getIsPurchased(), it.getVipType()))
                .setShareFreeCount(it.getPartEntities().get(0).getShareFreeCount())
                .setContentId(it.getContentId());
    }

    public final void showShareDialog(ShareParams shareParams) {
        if (shareParams == null) {
            return;
        }
        new ArticleShareDialog(getContext(), shareParams, true, false, true).show(true);
    }

    public ReusableDialog getPlayerDialog() {
        // Returns null when there is no live current activity. An existing dialog is dismissed and
        // then reused, so it is created once and stays tied to the activity that was current then.
        Activity activity = AppManager.currentActivity();
        if (activity == null || activity.isDestroyed()) {
            return null;
        }
        if (playerDialog != null) {
            playerDialog.dismissDialog();
        }
        if (playerDialog == null) {
            playerDialog = new ReusableDialog(activity, 0, false);
        }
        return playerDialog;
    }

    public final View createListenTipView(Activity activity, ReusableDialog dialog, int type,
                                          ReaderDetailEntity detail) {
        // Type 1 styles the tip as a membership offer and type 2 as a content purchase. Any other
        // type keeps the layout defaults but still wires both clicks.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);
        View popMain = view.findViewById(R.id.ll_pop_main);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView renewView = (TextView) view.findViewById(R.id.tv_renew);
        View closeView = view.findViewById(R.id.iv_close);
        if (type == 1) {
            popMain.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
            titleView.setText(getStrings(R.string.text_one_btn_vip_free_comment));
            renewView.setText(R.string.member_join_tip);
        } else if (type == 2) {
            popMain.setBackgroundResource(R.drawable.cab_dialog_buy_tip);
            titleView.setText(R.string.text_one_btn_comment);
            renewView.setText(R.string.text_buy_content_tip);
        }
        renewView.setOnClickListener(v -> onListenTipRenewClick(type, activity, detail, dialog, v));
        closeView.setOnClickListener(v -> dismissTipDialog(dialog, v));
        return view;
    }

    public final View createVipOnlyTipView(Activity activity, ReusableDialog dialog) {
        // The close icon, the root background and the button each dismiss the dialog. The button
        // first opens the VIP link, and close and root taps are debounced.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_single_btn_tip, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        TextView buttonView = (TextView) view.findViewById(R.id.tv_btn);
        View closeView = view.findViewById(R.id.iv_close);
        View rootView = view.findViewById(R.id.view_root);
        titleView.setText("抱歉，该节目为会员专享节目，开通会员可享");
        buttonView.setText(R.string.text_member_go_to_open);
        closeView.setOnClickListener(v -> onTipCloseClick(dialog, v));
        rootView.setOnClickListener(v -> onTipRootClick(dialog, v));
        buttonView.setOnClickListener(v -> onVipLinkClick(dialog, v));
        return view;
    }

    // type 1：开通会员；type 2：购买内容
    public static void onListenTipRenewClick(int type, Activity activity, ReaderDetailEntity detail,
                                             ReusableDialog dialog, View v) {
        // Type 1 opens the stored vip_link when it is non-empty. Type 2 needs a content id: if
        // showLoginIfNeeded returns true it only dismisses, otherwise it starts a purchase of the
        // content without closing the activity. Every path ends by dismissing the dialog.
        if (type == 1) {
            String link = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(link)) {
                WebViewHelper.openNativeUrl(activity, link);
            }
        } else if (type == 2 && detail != null && !TextUtils.isEmpty(detail.getContentId())) {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                dialog.dismissDialog();
                return;
            }
            PayController.getInstance(activity).buyCourseWithoutCloseContext(activity, detail.getContentId());
        }
        dialog.dismissDialog();
    }

    public static void dismissTipDialog(ReusableDialog dialog, View v) {
        dialog.dismissDialog();
    }

    public static void onTipCloseClick(ReusableDialog dialog, View v) {
        // Debounced, so a double tap does not dismiss twice.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void onTipRootClick(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public final void showUnlimitedDialog() {
        // Casts the context to Activity, so it must only be called from an activity context.
        new OneButtonComCenterDialog(getContext(), getStrings(R.string.text_one_btn_unlimited_dialog),
                getStrings(R.string.text_join_vip_unlimited), getStrings(R.string.text_buy_content_tip),
                new ClickListener((Activity) getContext(), part.getContentId())).show();
    }

    public final void showVipOnlyDialog(ReaderDetailEntity detail) {
        // A true result from showLoginIfNeeded returns here, with no VIP dialog shown.
        boolean notLogIn = UserSession.getInstance().showLoginIfNeeded();
        if (notLogIn) {
            return;
        }
        if (detail != null) {
            String rights = detail.getIsVipOnly();
            String isVipFree = detail.getIsVipFree();
            String contentId = detail.getContentId();

            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                DialogCallbackImpl dialogCallback = null;
                // The dialog callback is taken from whichever of the three base activity types
                // hosts the item. Any other activity gets no dialog.
                if (context instanceof BaseActivity) {
                    dialogCallback = ((BaseActivity) context).getDialogCallback();
                } else if (activity instanceof BaseCommonVMActivity) {
                    dialogCallback = ((BaseCommonVMActivity) context).getDialogCallback();
                } else if (activity instanceof BasePlayerVMActivity) {
                    dialogCallback = ((BasePlayerVMActivity) context).getDialogCallback();
                }
                if (dialogCallback != null) {
                    dialogCallback.executeCommonDialog(context, 4, contentId, rights, isVipFree, "0", false, true);
                }
            }
        }
    }

    private void onVipLinkClick(ReusableDialog dialog, View v) {
        // Debounced. A failure to open the link is logged, and the dialog is dismissed either way.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String link = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(link)) {
            try {
                WebViewHelper.openNativeUrl((Activity) getContext(), link);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismissDialog();
    }

    public final FloatWindow getMusicFloatingView(Context context, FloatWindow floatingView) {
        // Returns the host's floating window for the two player-capable base activities. For any
        // other context the passed-in value comes back unchanged.
        if (context instanceof BasePlayerVMActivity) {
            floatingView = ((BasePlayerVMActivity) context).getMusicFloatingView();
        } else if (context instanceof BaseCommonVMActivity) {
            floatingView = ((BaseCommonVMActivity) context).getMusicFloatingView();
        }
        return floatingView;
    }

    public final void onPlayClick() {
        // Nothing happens before attach, because the player is created there.
        if (playerViewModel == null) {
            return;
        }
        ReaderDetailEntity detail = playerViewModel.getDetail();
        PartEntity entity = playerViewModel.getPart();
        // A locked, non-free part never plays: the VIP dialog shows and playback stops.
        if (!TextUtils.equals("0", part.getIsLock())
                && !TextUtils.equals("free", part.getType())) {
            showVipOnlyDialog(readerDetail);
            playerViewModel.stopPlaybackSafe();
            return;
        }
        if (UserSession.isLoggedIn()) {
            // For a logged-in user, if the saved position is ahead of the player, the flow seeks
            // one second past it and consumes the offset. An offset of 120000 at position 0 seeks
            // to 121000 and returns, so no record is posted on this call.
            if (seekOffsetMs > 0 && useProgressSwitch) {
                if (seekOffsetMs > playerViewModel.getCurrentPosition()) {
                    playerViewModel.seekTo(seekOffsetMs + 1000);
                    seekOffsetMs = -1;
                    return;
                }
            }
        }
        // Stores which content was last played.
        AppPrefs.getInstance().saveString("listen_content_id", part.getContentId());
        if (detail != null && entity != null) {
            // The play event is tracked only when the player holds both its detail and its part.
            EventTracker.getInstance().trackPlayVideo(
                    readerDetail.getContentId(), part.getArticleId(), readerDetail.getIsPurchased());
        }
        // Starts the listen-time interval now while playing, so the next reportListenTime measures
        // from this click.
        if (playerViewModel.isPlaybackActive()) {
            lastReportTime = System.currentTimeMillis();
        }
        boolean isLogin = UserSession.getInstance().getLoggedIn().get();
        if (isLogin) {
            postArticleRecord();
        }
    }

    /**
     * Posts before any check, so accumulated time is flushed even when the rest of the method
     * returns early.
     */
    public final void onPlaybackNearEnd() {
        if (UserSession.isLoggedIn()) {
            postArticleRecord();
        }
        // Drops any pending resume seek.
        this.seekOffsetMs = -1;
        PartEntity part = playerViewModel.getPart();
        String articleId = playerViewModel.getCurrentArticleId();
        String contentId = playerViewModel.getCurrentContentId();
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        if (part == null) {
            return;
        }
        if (playerViewModel == null) {
            return;
        }
        long duration = playerViewModel.getDurationMs();
        // A zero duration returns early, which keeps the percentage below from dividing by zero.
        if (duration == 0) {
            return;
        }
        long position = playerViewModel.getCurrentPosition();
        // Integer percent: 57000 of 60000 ms gives 95, which reaches the threshold. lastRecordedId
        // limits the finish event to once per article.
        long percent = (position * 100) / duration;
        try {
            if (percent >= 95) {
                if (readerDetail != null) {
                    if (!Strings.isEquals(articleId, lastRecordedId)) {
                        lastRecordedId = articleId;
                        String progress = "" + ((int) (position * 1f * 100 / duration));
                        EventTracker.getInstance().trackFinishVideo(contentId, articleId, progress);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPlayProgress(long time) {
        // When logged out, only free parts keep their position in the shared static fields, and
        // nothing is reported.
        if (!UserSession.isLoggedIn()) {
            if (TextUtils.equals("free", part.getType())) {
                freeListenProgress = time;
                freePartId = part.getPartId();
            }
            return;
        }
        // Adds the wall-clock time since the previous tick. The first tick after a reset adds 0;
        // ticks at 1000 and 1500 add 500.
        long now = System.currentTimeMillis();
        long elapsed = lastTickTime > 0 ? now - lastTickTime : 0;
        lastTickTime = now;
        listenTimeAccumulated += elapsed;

        // For the same free part, the saved free progress only moves forward.
        if (TextUtils.equals("free", part.getType())
                && TextUtils.equals(freePartId, part.getArticleId())) {
            if (time >= freeListenProgress) {
                freeListenProgress = time;
            }
            freePartId = part.getPartId();
        }
        if (playerViewModel != null) {
            long postPosition = playerViewModel.getCurrentPosition();
            // 整秒位置每满 3 分钟上报一次
            long postTime = (postPosition - (postPosition % 1000)) % ARTICLE_INCREASE_DURATION;
            if (time >= 0) {
                if (postTime == 0) {
                    postArticleRecord();
                } else if (lastPlayPosition > 0) {
                    long absTime = Math.abs(postPosition - lastPlayPosition);
                    if (absTime > 5000) {
                        postArticleRecord();
                    }
                }
            }
            lastPlayPosition = postPosition;
        } else {
            // Without a player, the callback's own time is kept as the last position.
            lastPlayPosition = time;
        }
        // Every logged-in tick also feeds the listen-time store.
        reportListenTime();
    }

    public final void reportPausedProgress() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        PartEntity part = playerViewModel.getPart();
        String articleId = playerViewModel.getCurrentArticleId();
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        if (part == null) {
            return;
        }
        if (playerViewModel == null) {
            return;
        }
        // A pause posts the accumulated time. Listen time is stored only if this article has not
        // yet been tracked as finished.
        postArticleRecord();
        if (!Strings.isEquals(articleId, lastRecordedId)) {
            reportListenTime();
        }
    }

    public final void recordListenProgress() {
        // Runs on completion and, while casting, on resume. The record post happens every time,
        // while the finish event and listen-time report fire once per article through
        // lastRecordedId.
        if (progressTimer != null) {
            progressTimer.dismissAll();
        }
        if (!UserSession.isLoggedIn()) {
            return;
        }
        PartEntity part = playerViewModel.getPart();
        String articleId = playerViewModel.getCurrentArticleId();
        String contentId = playerViewModel.getCurrentContentId();
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        if (part == null) {
            return;
        }
        if (playerViewModel == null) {
            return;
        }
        long duration = playerViewModel.getDurationMs();
        if (duration == 0) {
            return;
        }
        long position = playerViewModel.getCurrentPosition();
        try {
            postArticleRecord();
            if (!Strings.isEquals(articleId, lastRecordedId)) {
                lastRecordedId = articleId;
                String progress = "" + ((int) (position * 1f * 100 / duration));
                EventTracker.getInstance().trackFinishVideo(contentId, articleId, progress);
                reportListenTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reportListenTime() {
        long now = System.currentTimeMillis();
        long duration = now - lastReportTime;
        lastReportTime = now;
        // Intervals of 10 ms or less are dropped, and nothing is stored while vipOnlyFlag is "1".
        if (duration > 10 && !TextUtils.equals("1", vipOnlyFlag)) {
            saveListenRecord(listenRecordDao, part.getArticleId(), part.getType(), duration);
        }
    }

    public final void saveListenRecord(ArticleRepository listenRecordDao,
                                       String articleId, String upLoadType, long duration) {
        // Only "charge" parts are tracked. The bean is looked up by article id and user record id,
        // or created fresh with upload marked false.
        if (TextUtils.equals("charge", upLoadType)) {
            RecordListenTimeBean bean = listenRecordDao.findListenTime(
                    articleId, UserSession.getInstance().getUserRecordId().get());
            if (bean == null) {
                bean = new RecordListenTimeBean();
                bean.setArticleId(articleId);
                bean.setUserId(UserSession.getInstance().getUserRecordId().get());
                bean.setCreatTime(System.currentTimeMillis());
                bean.setUpLoaded(false);
            }
            // A bean already marked uploaded is left untouched.
            if (bean.isUpLoaded()) {
                return;
            }
            long currentTime = bean.getListenTime();
            long time = System.currentTimeMillis();
            // Below one minute (60000 ms) the interval is added and saved, so 45000 plus 20000
            // stores 65000.
            if (currentTime < 60 * 1000) {
                bean.setLastRecordTime(time);
                bean.setListenTime(currentTime + duration);
                listenRecordDao.saveListenTime(bean);
                return;
            }
            // From one minute on, the record time is set, and the date is updated only when it
            // differs from today's.
            String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
            String lastDate = bean.getLastDate();
            bean.setLastRecordTime(time);
            bean.setListenTime(currentTime);
            if (!TextUtils.equals(dateString, lastDate)) {
                bean.setLastDate(dateString);
            }
        }
    }

    public final void postArticleRecord() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // Uses the monotonic clock for the duplicate window, so wall-clock changes do not affect
        // it.
        long now = SystemClock.elapsedRealtime();
        PartEntity part = playerViewModel.getPart();
        if (part == null) {
            return;
        }
        if (playerViewModel == null) {
            return;
        }
        long duration = playerViewModel.getDurationMs();
        if (duration == 0) {
            return;
        }
        long position = playerViewModel.getCurrentPosition();
        // Accumulated milliseconds become whole seconds, and the accumulator and tick are reset
        // before any later return. 2999 ms gives 2 s, and 0 s sends nothing.
        int listenTime = (int) (listenTimeAccumulated / 1000);
        listenTimeAccumulated = 0;
        lastTickTime = 0;
        if (listenTime == 0) {
            return;
        }
        String articleId = part.getArticleId();
        // 同一文章 3 秒内的重复记录以及首次记录不上报
        if (now - lastRecordRealtime <= 3000 && TextUtils.equals(lastRecordArticleId, articleId)
                || lastRecordRealtime == 0) {
            lastRecordRealtime = now;
            lastRecordArticleId = articleId;
            return;
        }
        // Listeners see the new position before the local and server records are written.
        sendArticleRefreshEvent(part, position, duration);
        try {
            int red = (int) position;
            // The local record stores seconds, or 0 once 98% or more has played. 59000 of 60000 ms
            // (98.3%) stores 0, and 30000 stores 30.
            int readSeconds = red * 1.0 * 100.0 / duration >= 98.0 ? 0 : red / 1000;
            PlayerQueueHelper.getInstance().saveVideoPlayRecord(
                    new VideoPlayRecordEntity(
                            NumberParser.parseLong(part.getContentId()),
                            NumberParser.parseLong(part.getArticleId()),
                            readSeconds));
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastRecordRealtime = now;
        lastRecordArticleId = articleId;
        // The server record carries an integer percent, the position in whole seconds, and the
        // listen seconds since the last post.
        ContentApi.submitArticleRecord(new ArticalRecordParams()
                        .setContentId(String.valueOf(part.getContentId()))
                        .setArticleId(String.valueOf(articleId))
                        .setCatalogId(part.getCatalogId())
                        .setListenPercent(String.valueOf((int) (position * 1f * 100 / duration)))
                        .setListenTime(String.valueOf(position / 1000))
                        .setContentListenTime(listenTime + ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(ReaderVideoViewModel::onArticleRecordPosted)
                .doOnCompleted(ReaderVideoViewModel::onArticleRecordCompleted)
                .doOnError(ReaderVideoViewModel::onArticleRecordError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "__PostArticalRecord_"));
    }

    /**
     * The response and completion hooks do nothing; errors are printed by the subscriber's
     * handler.
     */
    private static void onArticleRecordPosted(Object it) {}

    private static void onArticleRecordCompleted() {}

    private static void onArticleRecordError(Throwable throwable) {}

    public final void uploadValidListenTime(ArticleRepository listenRecordDao,
                                            String articleTag, long listenTime, RecordListenTimeBean bean) {
        // Uploads only for a non-empty tag and at least one minute. The bean is marked uploaded
        // and saved before the request, so saveListenRecord leaves it alone afterwards whatever
        // the request's result.
        if (TextUtils.isEmpty(articleTag) || listenTime < 60 * 1000) {
            return;
        }
        bean.setUpLoaded(true);
        listenRecordDao.saveListenTime(bean);
        // The subscription is kept so that onDestroy can cancel it.
        uploadSubscription = ContentApi.submitValidRecord(
                        new ValidRecordParams()
                                .setArticleId(articleTag)
                                .setListenTime((int) (listenTime / 1000)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(ReaderVideoViewModel::onValidTimeUploaded)
                .doOnCompleted(LifecycleActions.completeAction())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "_UpLoadValidTime"));
    }

    private static void onValidTimeUploaded(Object response) {}

    public final void sendArticleRefreshEvent(PartEntity part, long position, long duration) {
        // Broadcasts a snapshot of the part with the position in seconds and an integer percent;
        // 30000 of 120000 ms sends 30 and 25. Its only caller has already checked that duration is
        // nonzero.
        if (part != null) {
            ArticleBean articleBean = new ArticleBean();
            articleBean.setArticleId(part.getArticleId());
            articleBean.setContentId(part.getContentId());
            articleBean.setCatalogId(part.getCatalogId());
            articleBean.setTitle(part.getTitle());
            articleBean.setShareUrl(part.getShareUrl());
            articleBean.setMediaTypeEn(part.getMediaTypeEn());
            articleBean.setType(part.getType());
            articleBean.setContentUrl(part.getContentUrl());
            articleBean.setListenTime(position / 1000);
            articleBean.setListenTime(position / 1000);
            articleBean.setContentType("0");
            articleBean.setListenPercent((int) (position * 1f * 100 / duration));
            // Trial is "1" only when the part's flag is exactly "1". Listened is "1" unless the
            // lock flag is exactly "1".
            articleBean.setIsTrial(TextUtils.equals("1", part.getIsTrial()) ? "1" : "0");
            articleBean.setSortNumber(part.getSortNumber());
            articleBean.setIsListen(!TextUtils.equals("1", part.getIsLock()) ? "1" : "0");
            RxBus.getDefault().send(articleBean, "event_refresh_subscribe_for_service");
        }
    }

    // ==================== 公开 Getter ====================

    public long getCurrentPosition() {
        // Each getter falls back to 0, the empty string or null before the player exists.
        if (playerViewModel != null) {
            return playerViewModel.getCurrentPosition();
        }
        return 0;
    }

    public long getPlayDuration() {
        if (playerViewModel != null) {
            return playerViewModel.getDurationMs();
        }
        return 0;
    }

    public String getPlayingContentId() {
        if (playerViewModel != null) {
            // Returns the player's current article id.
            return playerViewModel.getCurrentArticleId();
        }
        return "";
    }

    public String getPlayingArticleId() {
        if (playerViewModel != null) {
            // Returns the player's current content id.
            return playerViewModel.getCurrentContentId();
        }
        return "";
    }

    public PartEntity getPlayingPart() {
        if (playerViewModel != null) {
            return playerViewModel.getPart();
        }
        return null;
    }

    public ReaderDetailEntity getPlayingReaderDetail() {
        if (playerViewModel != null) {
            return playerViewModel.getDetail();
        }
        return null;
    }

    /**
     * Builder-style setters return this. They must be called before attach, because onViewAttached
     * reads these fields.
     */
    public ReaderVideoViewModel setReaderDetail(ReaderDetailEntity readerDetail) {
        this.readerDetail = readerDetail;
        return this;
    }

    public ReaderVideoViewModel setPart(PartEntity part) {
        this.part = part;
        return this;
    }

    public ReaderVideoViewModel setCourse(CourseDetailEntity course) {
        this.course = course;
        return this;
    }

    public ReaderVideoViewModel setAuditionMode(boolean audition) {
        this.auditionMode.set(audition);
        return this;
    }

    public ReaderVideoViewModel setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
        return this;
    }

    public boolean isPlayRequested() {
        return playRequested;
    }

    /**
     * True only when a video view with a player is attached and that player reports that it is
     * playing.
     */
    public boolean isPlayerPlaying() {
        if (playerViewModel != null) {
            VideoView videoView = playerViewModel.getAttachedVideoView();
            if (videoView != null) {
                Player player = videoView.player();
                if (player != null) {
                    return player.isPlaying();
                }
            }
        }
        return false;
    }

    public boolean isDlnaPlayingThisPart() {
        if (part == null) {
            return false;
        }
        // Uses the same match as the casting label: connected, with stored ids equal to this
        // part's content and article ids.
        if (AppContext.connected
                && TextUtils.equals(part.getContentId(), AppContext.prevServiceId)
                && TextUtils.equals(part.getArticleId(), AppContext.prevServiceType)) {
            return true;
        }
        return false;
    }

    public long getListenTime() {
        // Milliseconds accumulated since the last record post.
        return listenTimeAccumulated;
    }

    public void setLastTickTime(long lastTickTime) {
        // Setting 0 makes the next progress tick add no time.
        this.lastTickTime = lastTickTime;
    }

    public void setListenTimeAccumulated(long listenTimeAccumulated) {
        this.listenTimeAccumulated = listenTimeAccumulated;
    }
}
