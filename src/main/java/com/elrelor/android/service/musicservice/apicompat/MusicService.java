/*
 * Runs the audio playback service: it hosts a media session, takes start intents and string
 * commands, and hands them to a MusicPlaybackManager that does the actual playing. Start actions
 * and user commands first call callServiceKeyStep. That activates the session, cancels any pending
 * stop, posts the ongoing notification and acquires a partial wake lock and a wifi lock. Stopping
 * goes through DelayedStopHandler, a main-looper handler that releases the locks and leaves the
 * foreground state when playback is neither playing nor paused, or always when forced.
 * Media-session callbacks from notifications and headsets are passed to the manager's custom
 * callback, with a 400 ms debounce on play and pause.
 */
package com.elrelor.android.service.musicservice.apicompat;

import app.util.AppPrefs;
import app.util.DeviceUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.apicompat.notification.MediaNotificationManager;
import com.elrelor.android.service.musicservice.interfacedoc.IMediaSessionCallback;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.service.musicservice.interfacedoc.impl.MusicPlaybackManager;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.ReaderVideoViewModel;

import org.jetbrains.annotations.NotNull;

import app.common.EmptyUtils;

/**
 * Media browser service that owns the {@link MediaSessionCompat} used for audio playback,
 * forwards session callbacks to the {@link MusicPlaybackManager}, keeps the device awake while
 * playing and manages the foreground notification.
 */
public class MusicService extends MediaBrowserServiceCompat implements MusicPlaybackManager.PlaybackServiceCallback, MediabBrowserListener {
    /**
     * Process-wide flag. onPause sets it when no activity is open; most playback commands clear
     * it. Outside callers read it through isNoExistAct(), which also requires isSpecSamsung().
     */
    public static boolean isNoExistAct = false;
    /**
     * Used as message.what for the delayed stop message; handleMessage does not look at what, so
     * any message sent to this handler is treated as a stop request.
     */
    public static final int STOP_DELAY = 0;
    public static final int STOP_DELAY_CLOSE = 10000;
    private static final String TAG = "MusicService";
    /**
     * Created with the service object and bound to the main looper. Its queue is cleared on every
     * onStartCommand, onPlaybackStart, cancelReleaseSourceForLong and onDestroy, and before each
     * new stop is scheduled, so at most one stop is ever pending.
     */
    private final DelayedStopHandler mDelayedStopHandler = new DelayedStopHandler(this);
    /**
     * Returned as-is by isDisableService; no method in this class assigns it, so it keeps its
     * initial true.
     */
    private boolean isCloseService = true; // 默认是允许停止的
    /**
     * Created in onCreate and set to null in onDestroy, which is why every use checks for null.
     * setManager can install another one only while this is null and the service is not destroyed.
     */
    private MusicPlaybackManager mPlaybackManager;
    private MediaNotificationManager mMediaNotificationManager;
    /**
     * Controller built on this service's own session token; it exists only to obtain mTransport.
     */
    private MediaControllerCompat mMediaController;
    private MediaSessionCompat mMediaSession;
    /**
     * Used by executeStartAction for play, skip and seek. It stays null if building the controller
     * threw, and those actions then skip the transport call.
     */
    private MediaControllerCompat.TransportControls mTransport;

    /**
     * Both locks are created lazily by setStayAwake on the first request to stay awake and are
     * reused afterwards.
     */
    private WifiManager.WifiLock mWifiLock;
    private android.os.PowerManager.WakeLock mWakeLock;
    /**
     * These flags record whether each lock is currently acquired. They make repeated
     * setStayAwake(true) calls acquire only once and make release happen only when something is
     * held.
     */
    private boolean isWakeHeld = false;
    private boolean isWifiHeld = false;

    private BroadcastReceiver screenOffReceiver;
    /**
     * Written only by screenOffReceiver, so it stays false until the first screen broadcast
     * arrives; isScreenCurrentlyOn also asks DeviceUtils directly.
     */
    private boolean isScreenOn;
    /**
     * Set to true on every user-initiated pause path (commands, pausePlaying, session onPause);
     * cleared only by restMusic or setUserPause(false).
     */
    private boolean isUserPause;
    /**
     * When true, onSeekTo does not resume playback after the seek; onSeekTo resets it to false
     * except when it returns early for active video playback.
     */
    private boolean isNotDragNotification;
    /**
     * Set by startForegroundCompat and cleared by stopForegroundCompat. It chooses between
     * startForeground and a plain notify below Android Q, and isServiceAlive() requires it.
     */
    private boolean isForegroundStarted = false;
    private boolean isMediaSessionActive;
    /**
     * Set to true by start actions and onCreate, and to false by restMusic, the stop handler,
     * stopForegroundCompat and onDestroy; the public isServiceAlive() also requires the foreground
     * state.
     */
    private boolean isServiceAlive;
    /**
     * Becomes true only if onCreate gets past session creation, and becomes false in onDestroy.
     * While false, onNotificationRequired, onPlaybackStart and setManager do nothing.
     */
    private boolean isNotDestroyed;
    /**
     * Shared by onPlay and onPause, so a play followed by a pause within 400 ms is dropped just
     * like a repeated press of the same button.
     */
    private long lastClickTime;

    /**
     * Schedules one stop message, using startId as the delay in milliseconds. For example,
     * restMusic passes 0, so the message runs on the next main-looper pass. isExecute travels as a
     * boxed Boolean in msg.obj and isForce as the "isForce" bundle entry, and handleMessage reads
     * them back from there.
     */
    private void executeScheduledShutdownService(boolean isExecute, long startId, boolean isForce) {
        if (!EmptyUtils.isEmptyObject(mDelayedStopHandler)) {
            // Reset the delay handler to enqueue a message to stop the service if
            // nothing is played.
            mDelayedStopHandler.removeCallbacksAndMessages(null);
            // The message is filled field by field instead of being sent empty, because
            // DelayedStopHandler reads obj and the data bundle to decide whether to cancel the
            // notification and whether to stop while paused.
            Message message = mDelayedStopHandler.obtainMessage();
            message.what = STOP_DELAY;
            message.obj = isExecute;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isForce", isForce);
            message.setData(bundle);
            mDelayedStopHandler.sendMessageDelayed(message, startId);
        }
    }

    /**
     * Tries the session tag "MusicService" first and then the package name as a fallback. If both
     * constructors throw, mMediaSession stays null and onCreate returns early, leaving the service
     * without receiver, transport or notification manager.
     */
    private void initSession() {
        try {
            mMediaSession = new MediaSessionCompat(this, "MusicService");
        } catch (Exception e) {
            mMediaSession = null;
        }
        try {
            // The second attempt runs only when the first constructor threw and left the field
            // null.
            if (mMediaSession == null) {
                mMediaSession = new MediaSessionCompat(this, getPackageName());
            }
        } catch (Exception e) {
            mMediaSession = null;
        }
    }

    /**
     * Reports the screen as on if either the live DeviceUtils check or the last screen broadcast
     * says so.
     */
    private boolean isScreenCurrentlyOn() {
        return DeviceUtils.isScreenOn(AppContext.getAppContext()) || isScreenOn;
    }

    /**
     * Registered once in onCreate and unregistered in onDestroy. It only mirrors SCREEN_ON and
     * SCREEN_OFF into isScreenOn.
     */
    private void registerScreenOn() {
        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenOnFilter.addAction(Intent.ACTION_SCREEN_ON);

        screenOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    isScreenOn = false;
                } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    isScreenOn = true;
                }
            }
        };
        registerReceiver(screenOffReceiver, screenOnFilter);
    }

    /**
     * Acquires or releases the partial wake lock and the wifi lock used during playback.
     */
    @SuppressLint("WakelockTimeout")
    private void setStayAwake(boolean isAwake) {
        // Both locks are set to be non-reference-counted, so one release drops them no matter how
        // often they were acquired. Together with the held flags this makes the calls idempotent:
        // true, true, false gives one acquire and one release per lock. Every exception is caught
        // and printed, so a failure here never reaches the caller.
        try {
            if (isAwake) {
                AppContext.logPlayback("wake_on");
                if (!isWakeHeld) {
                    // Create the partial wake lock (CPU will stay awake, screen may go off)
                    if (mWakeLock == null) {
                        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        if (powerManager != null) {
                            mWakeLock = powerManager.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "demoapp:audio_play");
                            mWakeLock.setReferenceCounted(false);
                        }
                    }
                    if (mWakeLock != null) {
                        // The lock is acquired without a timeout (hence the lint suppression). It
                        // is held until setStayAwake(false) runs from onDestroy or from the
                        // delayed stop handler.
                        mWakeLock.acquire();
                        isWakeHeld = true;
                    }
                }

                if (!isWifiHeld) {
                    if (mWifiLock == null) {
                        WifiManager wifiManager = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE));
                        if (wifiManager != null) {
                            // The high-performance wifi mode is tried first. If creating it throws
                            // anything, a lock in WIFI_MODE_FULL is created with the same tag
                            // instead.
                            try {
                                mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "demoapp:audio_play");
                            } catch (Throwable th) {
                                mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "demoapp:audio_play"); // 上面若没有则单独设置 WIFI_MODE_FULL
                            }
                            mWifiLock.setReferenceCounted(false);
                        }
                    }
                    // If no wifi manager was available, mWifiLock stays null and isWifiHeld stays
                    // false, so the next call to stay awake tries again.
                    if (mWifiLock != null) {
                        mWifiLock.acquire();
                        isWifiHeld = true;
                    }
                }
            } else {
                AppContext.logPlayback("wake_off");
                // Release errors are swallowed and the held flag is still cleared, so the next
                // request to stay awake acquires again rather than assuming the lock is held.
                if (isWifiHeld) {
                    if (mWifiLock != null) {
                        try {
                            mWifiLock.release();
                        } catch (Throwable th) {
                        }
                        isWifiHeld = false;
                    }
                }
                if (isWakeHeld) {
                    if (mWakeLock != null) {
                        try {
                            mWakeLock.release();
                        } catch (Throwable th) {
                        }
                        isWakeHeld = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the notification manager that the coming pause was pressed by the user. It does this
     * only when a manager, its playback object and the notification manager all exist.
     */
    private void setUserToPress() {
        if (mPlaybackManager != null) {
            AppContext.logPlayback("ToPress1");
            if (mPlaybackManager.getPlayback() != null){
                AppContext.logPlayback("ToPress2");
                if (mMediaNotificationManager != null){
                    AppContext.logPlayback("ToPress3");
                    mMediaNotificationManager.setUserPress();
                }
            }
        }
    }

    @Override
    public void callServiceKeyStep() {
        // The order matters: the session is activated and the pending stop is cancelled before the
        // notification is posted, and the locks are acquired last. Every start action and
        // transport action except pause goes through here before reaching the player.
        onPlaybackStart();
        onNotificationRequired();

        setStayAwake(true);
    }

    @Override
    public void callbackServicePlaybackState(String str) {
        if (mPlaybackManager != null)
            mPlaybackManager.callbackServicePlaybackState(str, false);
    }

    public void cancelNotification() {
        if (mMediaNotificationManager != null)
            mMediaNotificationManager.cancelNotification();
    }

    @Override
    public void cancelReleaseSourceForLong() {
        // Cancels a scheduled stop without scheduling another, so the service keeps its foreground
        // state and locks.
        if (!EmptyUtils.isEmptyObject(mDelayedStopHandler)) {
            mDelayedStopHandler.removeCallbacksAndMessages(null);
            AppContext.logPlayback("s-SourceForLong");
        }
    }

    @Override
    public void executeMsgCommand(String action, String command, PlayAudioMsg msg) {
        AppContext.logPlayback("init13");
        if ("ACTION_CMD".equals(action)) {
            boolean needStart = false;

            MediabBrowserListener mediaBrowser = MusicManager.getInstance().getService();

            // logout commands do not re-register the service
            if ("login_out_stop_music_no_destroy_all".equals(command)) {
            } else if ("login_out_stop_music".equals(command)) {
            } else if ("login_out_stop_service".equals(command)) {
            } else {
                AppContext.logPlayback("init14");
                needStart = true;
            }

            if (mediaBrowser == null && needStart) {
                AppContext.logPlayback("init15");
                MusicManager.getInstance().setService(this);
            }

            // 不允许播放时, 暂停正在播放的音频
            if (!MusicManager.getInstance().isAllowPlay() && mPlaybackManager != null) {
                AppContext.logPlayback("init16");
                if (isPlaying()) {
                    AppContext.logPlayback("init17");
                    mPlaybackManager.handlePauseRequest();
                }
            }

            // Marks the pause as user-initiated both in the notification and in isUserPause before
            // pausing.
            if ("reader_pause_music".equals(command)) {
                AppContext.logPlayback("init18");
                isNoExistAct = false;
                if (mPlaybackManager != null) {
                    AppContext.logPlayback("init19");
                    setUserToPress();
                    isUserPause = true;
                    mPlaybackManager.handlePauseRequest();
                }
            } else if ("send_play_audio".equals(command)) {
                AppContext.logPlayback("init20");
                isNoExistAct = false;
                if (msg != null && mPlaybackManager != null) {
                    AppContext.logPlayback("init21");
                    mPlaybackManager.playTransmittal(msg);
                }
            } else if ("send_play_audio_for_seek".equals(command)) {
                AppContext.logPlayback("init22");
                isNoExistAct = false;
                if (msg != null && mPlaybackManager != null) {
                    AppContext.logPlayback("init23");
                    if (getPlayerState() != PlaybackStateCompat.STATE_PLAYING && getPlayerState() != PlaybackStateCompat.STATE_PAUSED) {
                        AppContext.logPlayback("init25");
                        msg.setListenTime(Long.valueOf(msg.getListenTimeMs() / 1000L).intValue());
                        mPlaybackManager.playTransmittal(msg);
                    } else {
                        long listenTimeMs = msg.getListenTimeMs();
                        AppContext.logPlayback("init24-listenTimeMs=" + listenTimeMs);
                        mPlaybackManager.respSeek(listenTimeMs);
                    }
                }
            } else if ("push_btn_from_audio_player".equals(command)) {
                AppContext.logPlayback("init26");
                isNoExistAct = false;
                if (mPlaybackManager != null) {
                    AppContext.logPlayback("init27");
                    String readId = "";
                    int progress = 0;
                    int percent = 0;
                    // Play mode comes from preferences, defaulting to 0; mode 1 changes how the
                    // error state is recovered below.
                    int playMode = AppPrefs.getInstance().getInt("music_play_mode", 0);
                    if (msg != null)
                        percent = msg.getCustomPercent();
                    // In error state with a play mode other than 1, playback restarts. With no
                    // read id it moves on through onNextPart(1); otherwise it replays the current
                    // item from the stored listen time. A percent of 99 or more restarts at 0, for
                    // example percent 99 with listen time 300 gives playCurrent(0).
                    if (!isPlaying() && getPlayerState() == PlaybackStateCompat.STATE_ERROR && playMode != 1) {
                        AppContext.logPlayback("init28");
                        if (msg != null) {
                            readId = msg.getReadId();
                            percent = msg.getCustomPercent();
                            progress = msg.getListenTime();
                            if (percent >= 99)
                                progress = 0;
                        }

                        if (TextUtils.isEmpty(readId)) {
                            AppContext.logPlayback("init29");
                            mPlaybackManager.onNextPart(1);
                        } else {
                            AppContext.logPlayback("init30-progress=" + progress);
                            mPlaybackManager.playCurrent(progress);
                        }
                    } else if (!isPlaying() && getPlayerState() == PlaybackStateCompat.STATE_ERROR
                            && playMode == 1 && percent > 95) {
                        AppContext.logPlayback("init31");
                        mPlaybackManager.playCurrent(0);
                    } else {
                        // Toggle path. A running playback is first marked as a user pause. With a
                        // read id, percent 98 sets progress to 0 but still toggles, because the
                        // restart needs percent above 98. Percent 99 restarts through
                        // playCurrent(0).
                        AppContext.logPlayback("init32");
                        if (isPlaying()) {
                            AppContext.logPlayback("init33");
                            // 正在播放则置为 pause
                            setUserToPress();
                            isUserPause = true;
                        }
                        if (msg != null) {
                            AppContext.logPlayback("init34");
                            readId = msg.getReadId();
                            percent = msg.getCustomPercent();
                            progress = msg.getListenTime();

                            if (percent >= 98)
                                progress = 0;
                        }

                        if (TextUtils.isEmpty(readId)) {
                            AppContext.logPlayback("init35");
                            mPlaybackManager.onPlayOrPause();
                        } else {
                            AppContext.logPlayback("init36");
                            if (percent > 98) {
                                AppContext.logPlayback("init37-progress=" + progress);
                                mPlaybackManager.playCurrent(progress);
                            } else {
                                AppContext.logPlayback("init38");
                                mPlaybackManager.onPlayOrPause();
                            }
                        }
                    }
                }
            } else if ("notice_last_btn".equals(command)) {
                AppContext.logPlayback("init39");
                isNoExistAct = false;
                if (mPlaybackManager != null) {
                    AppContext.logPlayback("init40");
                    mPlaybackManager.onSkipToPrevious();
                }
            } else if ("notice_next_btn".equals(command)) {
                AppContext.logPlayback("init41");
                isNoExistAct = false;
                if (mPlaybackManager != null)
                    mPlaybackManager.onSkipToNext();
            } else if ("login_out_stop_music_no_destroy_all".equals(command)) {
                AppContext.logPlayback("init42");
                if (mPlaybackManager != null)
                    mPlaybackManager.onResetData();
            } else if ("login_out_stop_music".equals(command)) {
                AppContext.logPlayback("init43");
                if (mMediaNotificationManager != null && !UserSession.isLoggedIn()) {
                    AppContext.logPlayback("LoginInOut1");
                    mMediaNotificationManager.setNotReset(false);
                    mMediaNotificationManager.setIsLoginInOutDestroy();
                }

                restMusic();
            } else if ("login_out_stop_service".equals(command)) {
                AppContext.logPlayback("init44");
                if (mMediaNotificationManager != null && !UserSession.isLoggedIn()) {
                    AppContext.logPlayback("LoginInOut2");
                    mMediaNotificationManager.setNotReset(false);
                    mMediaNotificationManager.setIsLoginInOutDestroy();
                }

                restMusic();
            } else if ("com.elrelor.delete".equals(command)) {
                AppContext.logPlayback("init45");
                if (mPlaybackManager != null) {
                    AppContext.logPlayback("init46");
                    setUserToPress();
                    isUserPause = true;
                    mPlaybackManager.handlePauseRequest();
                }

            }
        }
    }

    @Override
    public void executeStartAction(Intent startIntent, String action) {
        if ("ACTION_START_PLAY".equals(action)) {
            AppContext.logPlayback("init198");
            startMusic(startIntent);
        } else if ("ACTION_ONLY_START_PLAY".equals(action)) {
            AppContext.logPlayback("init199");
            startOnlyMusic();
        } else if ("ACTION_HUMAN_STRONG_SWITCH".equals(action)) {
            AppContext.logPlayback("init200");
            isNoExistAct = false;
            loadHumanStrong();
        } else if ("com.elrelor.play".equals(action)) {
            isServiceAlive = true;
            AppContext.logPlayback("ACTION_PLAY-resp");
            callServiceKeyStep();
            if (mTransport != null)
                mTransport.play();
        } else if ("com.elrelor.next".equals(action)) {
            isServiceAlive = true;
            callServiceKeyStep();
            if (mTransport != null)
                mTransport.skipToNext();
        } else if ("com.elrelor.prev".equals(action)) {
            isServiceAlive = true;
            callServiceKeyStep();
            if (mTransport != null)
                mTransport.skipToPrevious();
        } else if ("com.elrelor.forward".equals(action)) {
            isServiceAlive = true;
            callServiceKeyStep();
            if (mTransport != null) {
                // Forward moves 15000 ms ahead only while that stays below the duration: position
                // 50000 with duration 60000 gives 65000, so nothing happens. With no manager the
                // duration is -1, so forward never seeks.
                long position = getCurrentPosition();
                long duration = getCurrentDuration();
                long targetPosition = position + 15000L;
                if (targetPosition < duration) // 快进只能不超播放总时长
                    if (mTransport != null)
                        mTransport.seekTo(targetPosition);
            }
        } else if ("com.elrelor.fall_back".equals(action)) {
            isServiceAlive = true;
            callServiceKeyStep();
            // Rewind moves back 15000 ms only if the result stays above 0: position 15000 gives 0,
            // which is not above 0, so nothing happens. Unlike forward, it reads the position even
            // when mTransport is null.
            long position = getCurrentPosition();
            long targetPosition = position - 15000L;
            if (targetPosition > 0) // 快退只能大于0
                if (mTransport != null)
                    mTransport.seekTo(targetPosition);
        } else if ("ACTION_ONLY_START_MUSIC_SERVICE_FOR_ALIVE_PLAYER".equals(action)) {
            // Keeps the service alive and in the foreground without reloading the player source.
            startOnlyMusicServiceNoReload(startIntent);
        } else if ("com.elrelor.pause".equals(action)) {
            // Pause skips callServiceKeyStep, so it neither re-posts the notification nor acquires
            // the locks.
            pausePlaying();
        }
    }

    @Override
    public void loadHumanStrong() {
        callServiceKeyStep();
        if (mPlaybackManager != null) {
            AppContext.logPlayback("init195");
            mPlaybackManager.reloadPlaySourceForHumanStrongByNet();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.logPlayback("serOnCreate");
        // Registers with MusicManager first. The manager is created before the session, so a later
        // setManager call finds it already set and does nothing.
        MusicManager.getInstance().setService(this);

        mPlaybackManager = new MusicPlaybackManager(getApplicationContext(), this);

        initSession();
        // Without a session the method returns here. isNotDestroyed stays false, and no receiver,
        // session callback or notification manager is set up.
        if (mMediaSession == null) {
            return;
        }

        try {
            mMediaController = new MediaControllerCompat(this, mMediaSession.getSessionToken());
            mTransport = mMediaController.getTransportControls();
        } catch (Exception e) {
        }

        registerScreenOn();

        isNotDestroyed = true;
        isServiceAlive = true;

        // Publishes the token so MediaBrowserCompat clients can connect to this session.
        this.setSessionToken(mMediaSession.getSessionToken());
        // 绑定MediaSession和MediaBrowserCompat, 可供UI端操作
        MediaSessionCallback mediaSessionCallback = new MediaSessionCallback();
        try {
            mMediaSession.setCallback(mediaSessionCallback);
            mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pushes an initial playback state through the manager, which reaches the session through
        // onPlaybackStateUpdated.
        mPlaybackManager.callbackServicePlaybackState(null, false);

        try {
            mMediaNotificationManager = new MediaNotificationManager(this);
            mMediaNotificationManager.bindSession(mMediaSession.getSessionToken());
        } catch (Exception e) {
            e.printStackTrace();
            // A notification manager is required. If creating or binding it fails, service
            // creation fails with IllegalStateException.
            throw new IllegalStateException("Could not create a MediaNotificationManager", e);
        }
    }

    @Override
    public void onDestroy() {
        AppContext.logPlayback("s-onDestroy");
        // The flags are cleared first so that callbacks arriving during teardown, such as
        // onNotificationRequired or onPlaybackStart, return early. Then the pending stop is
        // cancelled, the receiver removed, MusicManager detached, the locks released, and the
        // manager, notification and session shut down in that order.
        isServiceAlive = false;
        isNotDestroyed = false;
        isMediaSessionActive = false;
        mDelayedStopHandler.removeCallbacksAndMessages(null);

        // The receiver is null when onCreate returned before registering it.
        if (screenOffReceiver != null)
            unregisterReceiver(screenOffReceiver);
        MusicManager.getInstance().setService(null);
        setStayAwake(false);
        if (mPlaybackManager != null)
            try {
                mPlaybackManager.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (mMediaNotificationManager != null) {
            AppContext.logPlayback("StopN1");
            mMediaNotificationManager.destroy();
        }
        if (mMediaSession != null) {
            try {
                mMediaSession.setActive(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The session is released even if deactivating it threw.
            mMediaSession.release();
        }

        mPlaybackManager = null;
        mMediaNotificationManager = null;
        mMediaController = null;
        mMediaSession = null;
        super.onDestroy();
    }

    /**
     * Only this app's own package gets the browsable root; other callers get an empty root.
     *
     * @see MediaBrowserServiceCompat#onGetRoot(String, int, Bundle)
     */
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, Bundle rootHints) {
        // The BrowserRoot is chosen by exact package name: any other caller gets the empty root,
        // and this app's own package gets the normal root.
        if (!clientPackageName.equals(this.getPackageName())) {
            return new BrowserRoot("__EMPTY_ROOT__", null);
        }
        // root id
        return new BrowserRoot("__ROOT__", null);
    }

    /**
     * @see MediaBrowserServiceCompat#onLoadChildren(String, Result)
     */
    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Both roots return an empty list, so browsing never lists any media items.
        if ("__EMPTY_ROOT__".equals(parentId)) {
            result.sendResult(new ArrayList<>());
        } else {
            result.sendResult(new ArrayList<>());
        }
    }

    @Override
    public void onNotificationRequired() {
        // Does nothing after destroy or when the notification manager was never created; otherwise
        // it marks the notification as not to be reset and as ongoing, then starts it.
        if (!isNotDestroyed)
            return;

        if (mMediaNotificationManager == null)
            return;

        mMediaNotificationManager.setNotReset(true);
        mMediaNotificationManager.setOngoing();
        mMediaNotificationManager.startNotification();
    }

    @Override
    public void onPlaybackPause() {

    }

    @Override
    public void onPlaybackStart() {
        // Does nothing after destroy. Otherwise it activates the session and clears any scheduled
        // stop, so a started playback cannot be cut off by a stop that was queued earlier.
        if (!isNotDestroyed)
            return;
        if (mMediaSession != null) {
            try {
                mMediaSession.setActive(true); // Must always be true if transport controls are to be used.
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 取消停止服务的定时任务
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        AppContext.logPlayback("s-onPlaybackStart");
    }

    @Override
    public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
        // Null states are ignored. The state is posted to the main looper, so setPlaybackState
        // always runs on the main thread whatever thread the manager calls from. The posted task
        // checks the session again because onDestroy may null it before the task runs. If a
        // NoSuchMethodError is caught, the session is dropped and later session calls are skipped.
        if (mMediaSession == null)
            return;

        if (newState == null)
            return;

        try
        {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                AppContext.logPlayback("SessionSetPS");
                if (mMediaSession != null) {
                    try {
                        mMediaSession.setPlaybackState(newState);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (NoSuchMethodError er){
            mMediaSession = null;
        }

    }

    @Override
    public void onPlaybackStateUpdated(PlaybackState newState) {

    }

    @Override
    public void onPlaybackStop() {


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if ("ACTION_CMD".equals(action)) {
                AppContext.logPlayback("onStartC1");
                Log.v(TAG, "ACTION_CMD");
            } else if (!"ACTION_START_PLAY".equals(action) && !"ACTION_ONLY_START_PLAY".equals(action)
                    && !"ACTION_HUMAN_STRONG_SWITCH".equals(action) && !"com.elrelor.next".equals(action)
                    && !"com.elrelor.pause".equals(action) && !"com.elrelor.play".equals(action)
                    && !"com.elrelor.prev".equals(action) && !"com.elrelor.forward".equals(action)
                    && !"com.elrelor.fall_back".equals(action)
                    && !"ACTION_ONLY_START_MUSIC_SERVICE_FOR_ALIVE_PLAYER".equals(action)) {
                // 其余 intent 交给 MediaSession 处理媒体按键
                AppContext.logPlayback("onStartC3");
                if (mMediaSession != null) {
                    AppContext.logPlayback("init201");
                    MediaButtonReceiver.handleIntent(mMediaSession, intent);
                }
            } else {
                isServiceAlive = true;
                AppContext.logPlayback("onStartC2");
                executeStartAction(intent, action);
            }
        }
        // Runs for every start, including a null intent, so any start request cancels a scheduled
        // stop. START_STICKY lets the system restart the service, which can deliver a null intent.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        return START_STICKY;
    }

    /**
     * A simple handler that stops the foreground state if playback is not active (playing),
     * or unconditionally when forced.
     */
    public static class DelayedStopHandler extends Handler {
        private final WeakReference<MusicService> mWeakReference;

        @Override
        public void handleMessage(@NotNull Message msg) {
            // isExecute defaults to false unless obj is a Boolean, and the force flag defaults to
            // false. The handler acts only while the service is reachable and its manager has a
            // playback object.
            MusicService service = mWeakReference.get();
            Object obj = msg.obj;
            boolean isExecute = false;
            if (obj instanceof Boolean) {
                isExecute = (boolean) obj;
            }

            boolean dif = false;
            Bundle data = msg.getData();
            if (data != null) {
                dif = data.getBoolean("isForce", false);
            }

            if (service != null && service.mPlaybackManager.getPlayback() != null) {
                boolean isPlaying = service.mPlaybackManager.getPlayback().isPlaying();
                boolean isPaused = (service.getPlayerState() == PlaybackStateCompat.STATE_PAUSED);
                // The stop runs when playback is neither playing nor paused, or when forced. For
                // example, restMusic sends execute and force both true, which always releases the
                // locks, cancels the notification and leaves the foreground state with the
                // notification removed.
                if ((!isPlaying && !isPaused) || dif) { // dif=强制执行
                    try {
                        service.setStayAwake(false);
                        AppContext.logPlayback("stopSered=" + service.getPlayerState() + ", isExecute=" + isExecute);
                        service.isServiceAlive = false;
                        // The notification is cancelled only when isExecute is true; otherwise
                        // stopForegroundCompat(false) keeps it visible after leaving the
                        // foreground state.
                        if (isExecute)
                            service.cancelNotification();

                        service.stopForegroundCompat(isExecute);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Private, so the field initializer of MusicService is the only place one is created.
         */
        private DelayedStopHandler(MusicService service) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(service);
        }

    }

    @Override
    public void pausePlaying() {
        // Acts only while something is playing, marking the pause as user-initiated before
        // pausing.
        if (mPlaybackManager != null && isPlaying()) {
            setUserToPress();
            isUserPause = true;
            mPlaybackManager.handlePauseRequest();
        }
    }

    /**
     * Resets the music data, clears the session metadata and queue, schedules a forced stop
     * and cancels the notification.
     */
    @Override
    public void restMusic() {
        // Runs in this order: the user-pause flag is cleared, the notification is marked as
        // resettable, the manager clears its data, and the session's metadata and queue are
        // emptied. Then a forced stop with zero delay is scheduled and the notification is
        // cancelled. The stop itself runs on a later main-looper pass, after this method returns.
        isUserPause = false;
        if (mMediaNotificationManager != null) {
            AppContext.logPlayback("init61");
            mMediaNotificationManager.setNotReset(false);
        }

        // clear data
        if (mPlaybackManager != null) {
            mPlaybackManager.onRestMusic();
        }

        isServiceAlive = false;
        if (mMediaSession != null) {
            mMediaSession.setMetadata(null);
        }
        if (mMediaSession != null) {
            mMediaSession.setQueue(null);
            mMediaSession.setQueueTitle("");
        }
        // 161 is the only reason releaseSourceForLong acts on; 0L is the delay in milliseconds.
        releaseSourceForLong(161, true, 0L, true);
        cancelNotification();
    }

    @Override
    public void setCompleteContinue(boolean isCompleteContinue) {
        if (mMediaNotificationManager != null)
            mMediaNotificationManager.setCompleteContinue(isCompleteContinue);
    }

    @Override
    public void setManager(MusicPlaybackManager mManager) {
        // Takes the given manager only when none is set, the argument is non-null and the service
        // is not destroyed; otherwise the call is ignored.
        if (mPlaybackManager == null && mManager != null && isNotDestroyed) {
            AppContext.logPlayback("setMa");
            mPlaybackManager = mManager;
        }
    }

    @Override
    public void setMetadata(MediaMetadataCompat metadata) {
        if (mMediaSession != null)
            mMediaSession.setMetadata(metadata);
    }

    @Override
    public void setNum(int num) {
        if (mPlaybackManager != null)
            mPlaybackManager.setNum(num);
    }

    @Override
    public void setOnlyNum(int num) {
        if (mPlaybackManager != null)
            mPlaybackManager.setOnlyNum(num);
    }

    @Override
    public void setQueue(String title, List<MediaSessionCompat.QueueItem> queue) {
        if (mMediaSession != null) {
            mMediaSession.setQueue(queue);
            mMediaSession.setQueueTitle(title);
        }
    }

    public void startForegroundCompat(int id, @NonNull Notification notification) {
        // On Android Q and later every call uses startForeground with the media-playback type.
        // Below Q only the first call enters the foreground, and later calls update the
        // notification with the same id through notify. Afterwards the flag is always true.
        if (!isForegroundStarted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppContext.logPlayback("init196-1");
                this.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                AppContext.logPlayback("init196-2");
                this.startForeground(id, notification);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppContext.logPlayback("init197-1");
                this.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                AppContext.logPlayback("init197-2");
                NotificationManagerCompat.from(this).notify(id, notification);
            }

        }
        isForegroundStarted = true;
    }

    @Override
    public void startForegroundForService(int noticeId, Notification notice) {

    }

    @Override
    public void startMusic(Intent intent) {
        AppContext.logPlayback("init162-1");
        String source = intent.getStringExtra("source");
        String path = intent.getStringExtra("path");
        String spareUrl = intent.getStringExtra("spareUrl"); // 备用
        long startTime = intent.getLongExtra("startTime", 0);
        String voiceEnhanceUrl = intent.getStringExtra("voiceEnhanceUrl"); // 人声增强
        String voiceEnhancePlayToken = intent.getStringExtra("voiceEnhancePlayToken"); // 人声增强
        String isListen = intent.getStringExtra("isListen");
        boolean isEnableHumanStrong = AppPrefs.getInstance().getBoolean("ENABLE_HUMAN_STRONG", false);
        boolean isForceLocalSource = intent.getBooleanExtra("isForceLocal", false);
        String tempSpareUrl;
        if (!isEnableHumanStrong) {
            // 没有播放人声增强的音频
            tempSpareUrl = spareUrl;
        } else {
            if (!TextUtils.isEmpty(voiceEnhancePlayToken)) {
                tempSpareUrl = voiceEnhancePlayToken;
            } else {
                tempSpareUrl = spareUrl;
            }
        }

        // The session, notification and locks are set up before the manager starts loading the
        // source.
        callServiceKeyStep();
        if (mPlaybackManager != null) {
            AppContext.logPlayback("init194");
            mPlaybackManager.loadFinalMusicInfo(source, path, tempSpareUrl, startTime, voiceEnhanceUrl, isListen, isForceLocalSource);
        }
    }

    @Override
    public void startOnlyMusic() {
        AppContext.logPlayback("init191");
        // Starts the existing player through the manager after the same key step, without loading
        // a new source.
        callServiceKeyStep();
        if (mPlaybackManager != null) {
            AppContext.logPlayback("init192");
            mPlaybackManager.startOnlyPlayer();
        }
    }

    @Override
    public void startOnlyMusicServiceNoReload(Intent intent) {
        // The intent is not read; only the key step runs.
        callServiceKeyStep();
    }

    /**
     * With true, the notification is removed, but only if the service had entered the foreground.
     * With false, the foreground state ends and the notification stays. Both cases clear the
     * foreground and alive flags.
     */
    public void stopForegroundCompat(boolean isStopService) {
        if (isStopService) {
            if (isForegroundStarted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppContext.logPlayback("stopForeCompat1");
                    this.stopForeground(STOP_FOREGROUND_REMOVE);
                } else {
                    AppContext.logPlayback("stopForeCompat2");
                    stopForeground(true /*removeNotification*/);
                }

            }
        } else {
            AppContext.logPlayback("stopForeCompat3");
            stopForeground(false /*removeNotification*/);
        }
        isForegroundStarted = false;
        isServiceAlive = false;
    }

    @Override
    public void releaseSourceForLong(int reason, boolean isExecute, long startId, boolean isForce) {
        // Only reason 161 schedules a stop; any other reason is ignored. startId is passed through
        // as the delay in milliseconds.
        if (reason == 161) {
            executeScheduledShutdownService(isExecute, startId, isForce);
        }
    }

    @Override
    public void resetData() {
    }

    public static boolean isNoExistAct() {
        // True only on devices that match isSpecSamsung and only while the flag is set.
        return isSpecSamsung() && isNoExistAct;
    }

    private static boolean isSpecSamsung() {
        // Requires API 26 or higher and an exact match of the lowercased manufacturer string.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.equals("samsung", Build.MANUFACTURER.toLowerCase());
    }

    public static void setIsNoExistAct(boolean isNoExistAct) {
        MusicService.isNoExistAct = isNoExistAct;
    }

    @Override
    public boolean checkServiceAliveInFore() {
        return this.isForegroundStarted;
    }

    @Override
    public Context getApplicationInstance() {
        return this.getApplicationContext();
    }

    @Override
    public PlayerHistoryRecordBean getCardLastRecord() {
        return mPlaybackManager != null ? mPlaybackManager.getCardLastRecord() : null;
    }

    @Override
    public ArticleBean getCurrentArticleBean() {
        return mPlaybackManager != null ? mPlaybackManager.getCurrentArticleBean() : null;
    }

    @Override
    public long getCurrentDuration() {
        // Returns -1 when there is no manager, which makes the forward action skip its seek.
        return mPlaybackManager != null ? mPlaybackManager.getCurrentDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        // Reports the manager's stream position; getCurrentProgress below reports the manager's
        // getCurrentPosition instead.
        return mPlaybackManager != null ? mPlaybackManager.getCurrentStreamPosition() : 0;
    }

    @Override
    public long getCurrentProgress() {
        return mPlaybackManager != null ? mPlaybackManager.getCurrentPosition() : 0;
    }

    @Override
    public boolean getIsNewPlayer() {
        return mPlaybackManager != null && mPlaybackManager.getIsNewPlayer();
    }

    @Override
    public PlayerHistoryRecordBean getLastRecord() {
        return mPlaybackManager != null ? mPlaybackManager.getLastRecord() : null;
    }

    @Override
    public MusicService getMediaBrowser() {
        return this;
    }

    @Override
    public List<ArticleBean> getPlayerList() {
        return mPlaybackManager != null ? mPlaybackManager.getPlayerList() : null;
    }

    @Override
    public int getPlayerState() {
        // Returns 0 without a manager, which equals PlaybackStateCompat.STATE_NONE, so the state
        // checks above treat it as neither playing nor paused.
        return mPlaybackManager != null ? mPlaybackManager.getPlayerState() : 0;
    }

    @Override
    public int getSetNum() {
        return mPlaybackManager != null ? mPlaybackManager.getTimeNum() : 0;
    }

    @Override
    public boolean isDestroed() {
        return false;
    }

    @Override
    public boolean isDisableService() {
        return isCloseService;
    }

    @Override
    public boolean isNotDragNotification() {
        return this.isNotDragNotification;
    }

    @Override
    public boolean isPlaying() {
        return mPlaybackManager != null && mPlaybackManager.isPlaying();
    }

    @Override
    public boolean isScreenStateOn() {
        return isScreenCurrentlyOn();
    }

    @Override
    public boolean isServiceAlive() {
        // Both the alive flag and the foreground flag must be true.
        return isServiceAlive && checkServiceAliveInFore();
    }

    @Override
    public boolean isUserPause() {
        return isUserPause;
    }

    @Override
    public void setNotDragNotification(boolean notDragNotification) {
        this.isNotDragNotification = notDragNotification;
    }

    @Override
    public void setUserPause(boolean pause) {
        isUserPause = pause;
    }

    /**
     * Every callback hands off to the manager's custom session callback and skips the call when
     * the manager or that callback is null. Play, skip and seek-resume are blocked while
     * ReaderVideoViewModel reports active video playback.
     */
    public class MediaSessionCallback extends android.support.v4.media.session.MediaSessionCompat.Callback {

        private MediaSessionCallback() {
        }

        @Override
        public void onCustomAction(@NonNull String action, Bundle extras) {
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null)
                    playbackCallback.onCustomAction(action, extras);
            }
        }

        @Override
        public boolean onMediaButtonEvent(@NotNull Intent mediaButtonEvent) { // 蓝牙按钮点击
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null) {
                    return playbackCallback.onMediaButtonEvent(mediaButtonEvent);
                }
            }
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onPause() {
            // Uses elapsedRealtime, so changes to the wall clock do not matter. A dropped press
            // still updates lastClickTime, so taps at 0, 300 and 600 ms run only the first.
            long currentTime = SystemClock.elapsedRealtime();
            // ignore repeated clicks within 400 ms
            if (Math.abs(currentTime - lastClickTime) < 400) {
                lastClickTime = currentTime;
                return;
            }
            lastClickTime = currentTime;
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null) {
                    setUserToPress();
                    isUserPause = true;
                    AppContext.logPlayback("init186");
                    playbackCallback.onPause();
                }
            }
            // The check runs even when no manager exists. On isSpecSamsung devices with both
            // activity counters at zero, the process-wide flag is set.
            if (isSpecSamsung()) {
                int size = AppContext.getInstance().getActivityCount();
                int size1 = AppManager.activitySize();
                if (size == 0 && size1 == 0) {
                    AppContext.logPlayback("init187");
                    isNoExistAct = true;
                }
            }
        }

        @Override
        public void onPlay() {
            long currentTime = SystemClock.elapsedRealtime();
            // ignore repeated clicks within 400 ms
            if (Math.abs(currentTime - lastClickTime) < 400) {
                lastClickTime = currentTime;
                return;
            }
            AppContext.logPlayback("appInBackground1=" + DeviceUtils.isAppBackground());
            lastClickTime = currentTime;
            // The click time has already been recorded, so a blocked play still starts the 400 ms
            // window.
            if (ReaderVideoViewModel.isPlaybackActive())
                return;

            if (mPlaybackManager != null) {
                AppContext.logPlayback("init183-0");
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null) {
                    AppContext.logPlayback("init183");
                    playbackCallback.onPlay();
                }
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null)
                    playbackCallback.onPlayFromMediaId(mediaId, extras);
            }
        }

        @Override
        public void onSeekTo(long pos) {
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null) {
                    AppContext.logPlayback("init184");
                    playbackCallback.onSeekTo(pos);
                }
                if (ReaderVideoViewModel.isPlaybackActive())
                    return;
                if (!isNotDragNotification) {
                    if (mPlaybackManager != null && (getPlayerState() == PlaybackStateCompat.STATE_PLAYING ||
                            getPlayerState() == PlaybackStateCompat.STATE_PAUSED) && !isPlaying()) {
                        isNoExistAct = false;
                        AppContext.logPlayback("init185");
                        mPlaybackManager.handlePlayRequest();
                    }
                }
            }
            isNotDragNotification = false;
        }

        @Override
        public void onSkipToNext() {
            // The flag is cleared even when active video playback then blocks the skip.
            isNoExistAct = false;
            if (ReaderVideoViewModel.isPlaybackActive())
                return;
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null) {
                    AppContext.logPlayback("init189");
                    playbackCallback.onSkipToNext();
                }
            }
        }

        @Override
        public void onSkipToPrevious() {
            // Same order as onSkipToNext: the flag is cleared first, then the skip is blocked
            // while video is active.
            isNoExistAct = false;
            if (ReaderVideoViewModel.isPlaybackActive())
                return;
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null) {
                    AppContext.logPlayback("init190");
                    playbackCallback.onSkipToPrevious();
                }
            }
        }

        @Override
        public void onSkipToQueueItem(long id) {
            // Queue selection bypasses the video check and is passed straight to the custom
            // callback.
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null)
                    playbackCallback.onSkipToQueueItem(id);
            }
        }

        @Override
        public void onStop() {
            // Stop is passed on without touching the locks, the notification or the stop handler
            // here.
            if (mPlaybackManager != null) {
                IMediaSessionCallback playbackCallback = mPlaybackManager.getMediaSessionCustomCallback();
                if (playbackCallback != null) {
                    AppContext.logPlayback("init188");
                    playbackCallback.onStop();
                }
            }
        }
    }

}
