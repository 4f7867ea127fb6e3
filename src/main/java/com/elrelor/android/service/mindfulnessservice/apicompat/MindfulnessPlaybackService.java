/*
 * Runs a media-browser service that plays a main audio track through TTVideoEngine and short bells
 * through MediaPlayer. It also times free practice sessions that ring a start bell, interval bells
 * and an end bell. Other code calls the static helpers, which pack an action and extras into an
 * Intent for onStartCommand. That dispatch, the media session callback and the player callbacks
 * all meet in synchronized methods that share the practice fields and player references. A tick on
 * its own HandlerThread and the main player's progress callback both feed elapsed seconds into one
 * check that rings due bells and ends the session, while bells are built and played on a second
 * HandlerThread.
 */
package com.elrelor.android.service.mindfulnessservice.apicompat;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.elrelor.android.service.mindfulnessservice.apicompat.notification.MindfulnessNotificationManager;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.source.DirectUrlSource;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Holds one media session and at most one main player and one bell player at a time. Most methods
 * that touch them are synchronized on the service, so the binder, timer and bell threads see the
 * same state.
 */
public class MindfulnessPlaybackService extends MediaBrowserServiceCompat {

    /**
     * Action strings that onStartCommand switches on; the static helpers below set them, and any
     * other action is handed to the media session as a media button intent.
     */
    public static final String ACTION_START_MAIN = "com.elrelor.android.mindfulness.START_MAIN";
    public static final String ACTION_PAUSE_MAIN = "com.elrelor.android.mindfulness.PAUSE_MAIN";
    public static final String ACTION_RESUME_MAIN = "com.elrelor.android.mindfulness.RESUME_MAIN";
    public static final String ACTION_STOP_MAIN = "com.elrelor.android.mindfulness.STOP_MAIN";
    public static final String ACTION_STOP_ALL = "com.elrelor.android.mindfulness.STOP_ALL";

    public static final String ACTION_PLAY_BELL = "com.elrelor.android.mindfulness.PLAY_BELL";
    public static final String ACTION_START_FREE_PRACTICE = "com.elrelor.android.mindfulness.START_FREE_PRACTICE";
    public static final String ACTION_COMPLETE_FREE_PRACTICE = "com.elrelor.android.mindfulness.COMPLETE_FREE_PRACTICE";
    private static final String MEDIA_SESSION_TAG = "MindfulnessPlayback";
    private static final String MEDIA_ROOT_ID = "mindfulness_root";
    /**
     * Public so code outside this class can post the foreground notification under the same id.
     */
    public static final int NOTIFICATION_ID = 41300;
    /**
     * Being true, it makes stopServiceAndRemoveNotification keep the foreground state, wake locks
     * and the running service for any reason not listed in isExplicitStopReason.
     */
    public static final boolean EXPERIMENT_KEEP_FOREGROUND_NOTIFICATION = true;

    /**
     * Extra keys written by the static starters and read back in onStartCommand; both sides must
     * use the same names.
     */
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_LOOP = "loop";
    private static final String EXTRA_VOLUME = "volume";
    private static final String EXTRA_DURATION_SECONDS = "duration_seconds";
    private static final String EXTRA_BELL_INTERVAL_SECONDS = "bell_interval_seconds";
    private static final String EXTRA_START_BELL_SOURCE = "start_bell_source";
    private static final String EXTRA_INTERVAL_BELL_SOURCE = "interval_bell_source";
    private static final String EXTRA_END_BELL_SOURCE = "end_bell_source";
    private static final String EXTRA_NOTIFICATION_TITLE = "notification_title";
    private static final String EXTRA_NOTIFICATION_SUBTITLE = "notification_subtitle";
    private static final String EXTRA_NOTIFICATION_IMAGE_URL = "notification_image_url";
    private static final String BELL_DEBUG_TAG = "MindfulnessBellDebug";
    private static final boolean EXPERIMENT_DISABLE_BELL_PLAYER = false;
    /**
     * Used whenever an intent carries no title or subtitle, and again by the getters so they never
     * return empty text.
     */
    private static final String DEFAULT_NOTIFICATION_TITLE = "正念冥想";
    private static final String DEFAULT_NOTIFICATION_SUBTITLE = "练习进行中";

    /**
     * Main track engine; null when nothing is loaded, which stopServiceIfNoActivePlayback treats
     * as no main playback.
     */
    private TTVideoEngine mainPlayer;
    /**
     * Bell player, created and prepared on the bell thread; each new bell releases the previous
     * one first.
     */
    private MediaPlayer bellPlayer;
    private HandlerThread bellThread;
    private Handler bellHandler;
    private HandlerThread practiceTimerThread;
    private Handler practiceTimerHandler;
    /**
     * The practice fields below are set by startFreePracticeInternal and reset together by
     * clearFreePracticeTimer.
     */
    private String freePracticeIntervalBellSource;
    private String freePracticeEndBellSource;
    private int freePracticeDurationSeconds;
    private int freePracticeBellIntervalSeconds;
    /**
     * Elapsed second at which the next interval bell rings; it grows by the interval after each
     * bell and stays 0 when interval bells are off.
     */
    private int freePracticeNextBellSeconds;
    /**
     * Start time and paused totals on the elapsedRealtime clock, from which
     * getFreePracticeElapsedSeconds derives active time.
     */
    private long freePracticeStartRealtime;
    private long freePracticePausedDurationMs;
    private long freePracticePauseStartRealtime;
    private boolean freePracticeActive;
    private boolean freePracticePaused;
    /**
     * Set when an end bell is requested, so the bell's completion, error or build failure stops
     * the service instead of finishFreePractice stopping it at once.
     */
    private boolean stopAfterEndBell;
    private MediaSessionCompat mediaSession;
    private MindfulnessNotificationManager notificationManager;
    /**
     * Records that startForeground was called, so removing the notification only calls
     * stopForeground after that.
     */
    private boolean isForegroundStarted;
    /**
     * Record whether the locks were acquired here, so repeated wake-on calls don't acquire again
     * and wake-off only releases what is held.
     */
    private boolean isWakeHeld;
    private boolean isWifiHeld;
    private String notificationTitle = DEFAULT_NOTIFICATION_TITLE;
    private String notificationSubtitle = DEFAULT_NOTIFICATION_SUBTITLE;
    private String notificationImageUrl = "";

    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;

    /**
     * Creates a TTVideoEngine in radio mode with the given looping and volume, wires its callbacks
     * to this service and sets the data source. Any exception releases the partly built engine and
     * returns null, which startMainPlayer checks.
     */
    private TTVideoEngine buildMainPlayer(String source, final boolean loop, float volume) {
        TTVideoEngine player = null;
        try {
            player = new TTVideoEngine(getApplicationContext(), 0);
            player.setIntOption(602, 1000);
            player.setIntOption(415, 1);
            player.setRadioMode(true);
            player.setLooping(loop);
            player.setVolume(volume, volume);
            player.setVideoEngineCallback(new VideoEngineCallback() {
                @Override
                public void onCurrentPlaybackTimeUpdate(TTVideoEngine ttVideoEngine, int time) {
                    VideoEngineCallback.super.onCurrentPlaybackTimeUpdate(ttVideoEngine, time);
                    // Negative times are ignored so they never reach the practice check.
                    if (time < 0) {
                        return;
                    }
                    // Playback time arrives in milliseconds; 65400 becomes 65 seconds by integer
                    // division. The bell check only acts when elapsed is at or past a target, so a
                    // lower value from this source than from the clock tick changes nothing.
                    int elapsedSeconds = time / 1000;
                    Log.e(BELL_DEBUG_TAG, "main TTVideoEngine progress, elapsed="
                            + elapsedSeconds
                            + ", duration=" + freePracticeDurationSeconds
                            + ", nextBell=" + freePracticeNextBellSeconds
                            + ", active=" + freePracticeActive
                            + ", paused=" + freePracticePaused
                            + ", now=" + SystemClock.elapsedRealtime());
                    // This is the second feed into the practice check besides the clock tick; it
                    // does nothing when no practice is active or the practice is paused.
                    handleFreePracticeElapsedSeconds(elapsedSeconds, "player_progress");
                }

                @Override
                public void onCompletion(TTVideoEngine ttVideoEngine) {
                    Log.e(BELL_DEBUG_TAG, "main TTVideoEngine complete, loop=" + loop);
                    // A looping track is never released here, so free practice's looping silent
                    // track keeps running until the practice is finished or stopped.
                    if (!loop) {
                        releaseMainPlayer();
                        updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);
                        // main_complete is not an explicit reason, so with the keep-foreground
                        // flag the service and notification remain after a one-shot track ends.
                        stopServiceIfNoActivePlayback("main_complete");
                    }
                }

                @Override
                public void onError(com.ss.ttvideoengine.utils.Error error) {
                    Log.e(BELL_DEBUG_TAG, "main TTVideoEngine error, code="
                            + (error == null ? "null" : error.code)
                            + ", error=" + error);
                    // On error the engine is dropped and the session shows an error state;
                    // main_error is likewise not explicit, so the service stays in the foreground.
                    releaseMainPlayer();
                    updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_ERROR);
                    stopServiceIfNoActivePlayback("main_error");
                }

                @Override
                public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int state) {
                    Log.e(BELL_DEBUG_TAG, "main TTVideoEngine state=" + state);
                }

                @Override
                public void onPrepared(TTVideoEngine ttVideoEngine) {
                    Log.e(BELL_DEBUG_TAG, "main TTVideoEngine prepared, duration="
                            + ttVideoEngine.getDuration()
                            + ", current=" + ttVideoEngine.getCurrentPlaybackTime());
                }
            });
            setMainPlayerDataSource(player, source);
            return player;
        } catch (Exception e) {
            Log.e(BELL_DEBUG_TAG, "buildMainPlayer failed, source=" + source, e);
            if (player != null) {
                try {
                    player.releaseAsync();
                } catch (Exception ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Runs on the practice timer thread once per posted tick. When skipped because the practice is
     * inactive or paused it posts nothing, so resumeFreePracticeTimer or a new start must post the
     * next tick.
     */
    private synchronized void handleFreePracticeTick() {
        if (!freePracticeActive || freePracticePaused) {
            Log.e(BELL_DEBUG_TAG, "service free tick skipped, active=" + freePracticeActive
                    + ", paused=" + freePracticePaused
                    + ", now=" + SystemClock.elapsedRealtime());
            return;
        }
        // Elapsed time here comes from the clock, not the player, so bells still ring if the main
        // track failed to load.
        int elapsed = getFreePracticeElapsedSeconds();
        Log.e(BELL_DEBUG_TAG, "service free tick, elapsed=" + elapsed
                + ", duration=" + freePracticeDurationSeconds
                + ", nextBell=" + freePracticeNextBellSeconds
                + ", interval=" + freePracticeBellIntervalSeconds
                + ", now=" + SystemClock.elapsedRealtime());
        // A true result means the practice has ended or is not running, so no further tick is
        // posted; otherwise the next one is due a second later.
        if (handleFreePracticeElapsedSeconds(elapsed, "handler_tick")) {
            return;
        }
        scheduleFreePracticeTick(1000L);
    }

    /**
     * Rings each interval bell whose target has been reached and finishes the practice at its
     * duration; returns true when the caller should stop ticking. Example: duration 600 and
     * interval 120 ring at 120, 240, 360 and 480; the next target 600 fails the below-duration
     * test, so no interval bell overlaps the end, and elapsed 600 finishes the session.
     */
    private synchronized boolean handleFreePracticeElapsedSeconds(int elapsed, String source) {
        if (!freePracticeActive || freePracticePaused) {
            return true;
        }
        // The loop catches up when several targets passed at once: elapsed jumping from 100 to 370
        // rings the 120, 240 and 360 bells in one call, and each posted bell releases the one
        // before it on the bell thread.
        while (freePracticeBellIntervalSeconds > 0
                && freePracticeNextBellSeconds > 0
                && elapsed >= freePracticeNextBellSeconds
                && freePracticeNextBellSeconds < freePracticeDurationSeconds) {
            Log.e(BELL_DEBUG_TAG, "service request interval bell, source="
                    + source
                    + ", elapsed=" + elapsed
                    + ", target=" + freePracticeNextBellSeconds
                    + ", interval=" + freePracticeBellIntervalSeconds
                    + ", now=" + SystemClock.elapsedRealtime());
            playBellOnce(freePracticeIntervalBellSource);
            freePracticeNextBellSeconds += freePracticeBellIntervalSeconds;
            Log.e(BELL_DEBUG_TAG, "service next interval bell updated, nextBell=" + freePracticeNextBellSeconds
                    + ", elapsed=" + elapsed
                    + ", now=" + SystemClock.elapsedRealtime());
        }
        // Reached only after all due interval bells were requested; bell targets at or past the
        // duration never ring, so the end bell is the only sound at the end.
        if (elapsed >= freePracticeDurationSeconds) {
            finishFreePractice(source);
            return true;
        }
        return false;
    }

    /**
     * Stops the tick, rings the end bell if one was given, drops the main track and fully stops
     * the service (after the end bell, if any), since finish_free_practice is an explicit reason. With no active practice it
     * only calls stopServiceIfNoActivePlayback, using a reason that is not explicit.
     */
    private synchronized void finishFreePractice(String source) {
        if (!freePracticeActive) {
            Log.e(BELL_DEBUG_TAG, "finishFreePractice skipped, inactive, source="
                    + source + ", main=" + (mainPlayer != null)
                    + ", bell=" + (bellPlayer != null)
                    + ", now=" + SystemClock.elapsedRealtime());
            stopServiceIfNoActivePlayback("finish_free_practice_inactive");
            return;
        }
        // Elapsed time and the end bell source are read before clearFreePracticeTimer wipes them.
        int elapsed = getFreePracticeElapsedSeconds();
        String endBellSource = freePracticeEndBellSource;
        Log.e(BELL_DEBUG_TAG, "finishFreePractice, source=" + source
                + ", elapsed=" + elapsed
                + ", duration=" + freePracticeDurationSeconds
                + ", now=" + SystemClock.elapsedRealtime());
        // Clearing the timer also resets stopAfterEndBell to false, so it has to happen before the
        // flag is set below.
        clearFreePracticeTimer();
        if (!TextUtils.isEmpty(endBellSource)) {
            Log.e(BELL_DEBUG_TAG, "service request end bell, source="
                    + source + ", now=" + SystemClock.elapsedRealtime());
            stopAfterEndBell = true;
            playBellOnce(endBellSource);
        }
        // The main track is released right away even while the end bell plays, so only the bell is
        // heard.
        releaseMainPlayer();
        // With no end bell the flag is still false from the clear above and the stop happens here;
        // otherwise stopIfEndBellDone stops the service when the bell finishes or fails.
        if (!stopAfterEndBell) {
            stopServiceAndRemoveNotification("finish_free_practice");
        }
    }

    /**
     * Lazily starts the timer thread, and starts a new one if the old thread has quit, so
     * scheduling always has a live looper.
     */
    private synchronized Handler getPracticeTimerHandler() {
        if (practiceTimerThread == null || !practiceTimerThread.isAlive() || practiceTimerHandler == null) {
            practiceTimerThread = new HandlerThread("MindfulnessPracticeTimer");
            practiceTimerThread.start();
            practiceTimerHandler = new Handler(practiceTimerThread.getLooper());
            Log.e(BELL_DEBUG_TAG, "practice timer thread started");
        }
        return practiceTimerHandler;
    }

    /**
     * Removes the pending tick before quitting; quitSafely lets messages already due finish and
     * drops later ones.
     */
    private synchronized void releasePracticeTimerThread() {
        removeFreePracticeTick();
        if (practiceTimerThread != null) {
            Log.e(BELL_DEBUG_TAG, "practice timer thread quit");
            practiceTimerThread.quitSafely();
            practiceTimerThread = null;
            practiceTimerHandler = null;
        }
    }

    /**
     * Stop and release are tried separately so a failure in stop still lets releaseAsync run; the
     * field is cleared so later calls do nothing.
     */
    private synchronized void releaseMainPlayer() {
        if (mainPlayer != null) {
            Log.e(BELL_DEBUG_TAG, "release main player");
            try {
                mainPlayer.stop();
            } catch (Exception ignored) {
            }
            try {
                mainPlayer.releaseAsync();
            } catch (Exception ignored) {
            }
            mainPlayer = null;
        }
    }

    /**
     * Creates and activates the session, publishes its token to browser clients and builds the
     * notification manager bound to it. On failure both stay null, and every later user checks for
     * null, so the service then runs without a session or notification.
     */
    private void initMediaSession() {
        try {
            mediaSession = new MediaSessionCompat(this, MEDIA_SESSION_TAG);
            mediaSession.setCallback(new MindfulnessMediaSessionCallback());
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                    | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mediaSession.setActive(true);
            setSessionToken(mediaSession.getSessionToken());
            updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_NONE);
            ensureNotificationManager();
        } catch (Exception e) {
            Log.e(BELL_DEBUG_TAG, "init mindfulness media session failed", e);
            mediaSession = null;
            notificationManager = null;
        }
    }

    /**
     * The manager needs the session token, so it is only built when a session exists; start
     * actions call this again to recreate it after a stop destroyed it.
     */
    private void ensureNotificationManager() {
        if (notificationManager == null && mediaSession != null) {
            notificationManager = new MindfulnessNotificationManager(this);
            notificationManager.bindSession(mediaSession.getSessionToken());
        }
    }

    private void destroyNotificationManager() {
        if (notificationManager != null) {
            notificationManager.destroy();
            notificationManager = null;
        }
    }

    /**
     * Publishes a state that always offers play, pause and stop, with unknown position and speed
     * 1. The notification is refreshed for every state except STOPPED, so stop paths don't post it
     * again just before cancelling it.
     */
    private void updateMediaSessionPlaybackState(int state) {
        if (mediaSession == null) {
            return;
        }
        PlaybackStateCompat playbackState = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP)
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build();
        mediaSession.setPlaybackState(playbackState);
        if (notificationManager != null && state != PlaybackStateCompat.STATE_STOPPED) {
            notificationManager.startNotification(false);
        }
    }

    /**
     * Each start intent replaces all three values: a missing or empty title or subtitle falls back
     * to its default and a missing image becomes empty, so text from an earlier session does not
     * carry over. Metadata is then republished without artwork.
     */
    private void updateNotificationInfo(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        notificationTitle = normalizeNotificationText(
                intent.getStringExtra(EXTRA_NOTIFICATION_TITLE), DEFAULT_NOTIFICATION_TITLE);
        notificationSubtitle = normalizeNotificationText(
                intent.getStringExtra(EXTRA_NOTIFICATION_SUBTITLE), DEFAULT_NOTIFICATION_SUBTITLE);
        String imageUrl = intent.getStringExtra(EXTRA_NOTIFICATION_IMAGE_URL);
        notificationImageUrl = TextUtils.isEmpty(imageUrl) ? "" : imageUrl;
        updateMediaSessionMetadata(null);
    }

    private String normalizeNotificationText(@Nullable String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    /**
     * Handles transport controls and media buttons: play and pause mirror the resume and pause
     * actions, and stop mirrors stop-all. Only initMediaSession creates it, through the private
     * constructor.
     */
    public class MindfulnessMediaSessionCallback extends MediaSessionCompat.Callback {
        private MindfulnessMediaSessionCallback() {
        }

        @Override
        public void onPlay() {
            Log.e(BELL_DEBUG_TAG, "media session onPlay");
            // Both the practice clock and the players are resumed, so elapsed time leaves out the
            // pause.
            resumeFreePracticeTimer();
            resumeActivePlayers();
            updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING);
        }

        @Override
        public void onPause() {
            Log.e(BELL_DEBUG_TAG, "media session onPause");
            // Pausing the timer records the pause start and removes the pending tick, so no bell
            // fires while paused.
            pauseFreePracticeTimer();
            pauseActivePlayers();
            updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }

        @Override
        public void onStop() {
            // Stops playback and practice, then the service, foreground notification and locks.
            Log.e(BELL_DEBUG_TAG, "media session onStop");
            Log.e(BELL_DEBUG_TAG, "release players/timer and close service on media session onStop");
            clearFreePracticeTimer();
            releaseAllPlayers();
            updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);
            stopServiceAndRemoveNotification("media_session_stop");
        }
    }

    /**
     * The getters normalize again, so callers always get a non-empty title and subtitle and never
     * a null image URL.
     */
    public String getMindfulnessNotificationTitle() {
        return normalizeNotificationText(notificationTitle, DEFAULT_NOTIFICATION_TITLE);
    }

    public String getMindfulnessNotificationSubtitle() {
        return normalizeNotificationText(notificationSubtitle, DEFAULT_NOTIFICATION_SUBTITLE);
    }

    public String getMindfulnessNotificationImageUrl() {
        return TextUtils.isEmpty(notificationImageUrl) ? "" : notificationImageUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(BELL_DEBUG_TAG, "service onCreate, init mindfulness media session");
        initMediaSession();
    }

    /**
     * Public so other code can put the service in the foreground. The first call and later
     * refreshes make the same startForeground call, with the media-playback type on Android 10 and
     * up; only the log differs.
     */
    public void startForegroundCompat(int id, @NonNull Notification notification) {
        if (!isForegroundStarted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.e(BELL_DEBUG_TAG, "startForegroundCompat Q+, type=mediaPlayback");
                startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                Log.e(BELL_DEBUG_TAG, "startForegroundCompat legacy");
                startForeground(id, notification);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.e(BELL_DEBUG_TAG, "startForegroundCompat refresh Q+, type=mediaPlayback");
                startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                Log.e(BELL_DEBUG_TAG, "startForegroundCompat refresh legacy");
                startForeground(id, notification);
            }
        }
        isForegroundStarted = true;
    }

    /**
     * With removal, stopForeground is only called if the service entered the foreground through
     * startForegroundCompat; detaching always calls stopForeground(false) and leaves the
     * notification shown. Both paths clear the started flag.
     */
    public void stopForegroundCompat(boolean removeNotification) {
        if (removeNotification) {
            if (isForegroundStarted) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Log.e(BELL_DEBUG_TAG, "stopForegroundCompat Q+ remove");
                    stopForeground(STOP_FOREGROUND_REMOVE);
                } else {
                    Log.e(BELL_DEBUG_TAG, "stopForegroundCompat legacy remove");
                    stopForeground(true);
                }
            }
        } else {
            Log.e(BELL_DEBUG_TAG, "stopForegroundCompat detach");
            stopForeground(false);
        }
        isForegroundStarted = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            Log.e(BELL_DEBUG_TAG, "onStartCommand empty intent, flags=" + flags
                    + ", startId=" + startId);
            return START_NOT_STICKY;
        }
        Log.e(BELL_DEBUG_TAG, "onStartCommand, action=" + intent.getAction()
                + ", flags=" + flags + ", startId=" + startId);
        switch (intent.getAction()) {
            case ACTION_START_MAIN:
                // Notification text is stored before the notification is requested so it shows the
                // new title; wake and Wi-Fi locks are then taken for playback with the screen off.
                updateNotificationInfo(intent);
                onNotificationRequired();
                setStayAwake(true);
                // Any running practice is cleared so its ticks and bells don't go on against the
                // new main track.
                clearFreePracticeTimer();
                // Missing extras default to no looping and full volume; an empty source leaves the
                // current main player as it is.
                startMainPlayer(
                        intent.getStringExtra(EXTRA_SOURCE),
                        intent.getBooleanExtra(EXTRA_LOOP, false),
                        intent.getFloatExtra(EXTRA_VOLUME, 1f));
                updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                break;
            case ACTION_START_FREE_PRACTICE:
                updateNotificationInfo(intent);
                onNotificationRequired();
                setStayAwake(true);
                startFreePracticeInternal(
                        intent.getStringExtra(EXTRA_SOURCE),
                        intent.getIntExtra(EXTRA_DURATION_SECONDS, 0),
                        intent.getIntExtra(EXTRA_BELL_INTERVAL_SECONDS, 0),
                        intent.getStringExtra(EXTRA_START_BELL_SOURCE),
                        intent.getStringExtra(EXTRA_INTERVAL_BELL_SOURCE),
                        intent.getStringExtra(EXTRA_END_BELL_SOURCE),
                        intent.getFloatExtra(EXTRA_VOLUME, 1f));
                // A duration of 0 or less stops the service inside startFreePracticeInternal and
                // leaves the practice inactive, so the playing state is only set when a session
                // really started.
                if (freePracticeActive) {
                    updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                }
                break;
            case ACTION_PLAY_BELL:
                Log.e(BELL_DEBUG_TAG, "service receive play bell, source=" + intent.getStringExtra(EXTRA_SOURCE));
                // A bell alone takes no locks and does not request the notification.
                playBellOnce(intent.getStringExtra(EXTRA_SOURCE));
                break;
            case ACTION_PAUSE_MAIN:
                // The timer pauses together with the players so the pause is left out of elapsed
                // seconds.
                pauseFreePracticeTimer();
                pauseActivePlayers();
                updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_PAUSED);
                break;
            case ACTION_RESUME_MAIN:
                resumeFreePracticeTimer();
                resumeActivePlayers();
                updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                break;
            case ACTION_COMPLETE_FREE_PRACTICE:
                // With no active practice this reaches a non-explicit reason, so the service stays
                // in the foreground.
                finishFreePractice("complete_action");
                break;
            case ACTION_STOP_MAIN:
                // After clearing and releasing, nothing is active, so the stop check below
                // normally goes through; action_stop_main is an explicit reason, so the service
                // leaves the foreground and stops.
                clearFreePracticeTimer();
                releaseAllPlayers();
                updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);
                stopServiceIfNoActivePlayback("action_stop_main");
                break;
            case ACTION_STOP_ALL:
                Log.e(BELL_DEBUG_TAG, "ACTION_STOP_ALL begin");
                clearFreePracticeTimer();
                releaseAllPlayers();
                updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);
                // Unlike stop-main this stops without checking for active playback.
                stopServiceAndRemoveNotification("action_stop_all");
                break;
            default:
                // Other actions, such as media button intents, are handed to the session, which
                // dispatches them to the session callback.
                if (mediaSession != null) {
                    MediaButtonReceiver.handleIntent(mediaSession, intent);
                }
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e(BELL_DEBUG_TAG, "service onTaskRemoved");
        Log.e(BELL_DEBUG_TAG, "experiment keep foreground, skip onTaskRemoved close main/timer/service/wake, release bell only");
        releaseBellPlayer();
        super.onTaskRemoved(rootIntent);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
                                 @Nullable Bundle rootHints) {
        return new BrowserRoot(MEDIA_ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId,
                               @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(Collections.emptyList());
    }

    @Override
    public void onDestroy() {
        // Players, timer and bell threads, locks, the notification manager and the session are
        // torn down here.
        Log.e(BELL_DEBUG_TAG, "service onDestroy");
        Log.e(BELL_DEBUG_TAG, "onDestroy close main/timer/session/wake and bell");
        // The timer is cleared before its thread quits, so no further tick runs during the
        // teardown.
        clearFreePracticeTimer();
        releasePracticeTimerThread();
        releaseAllPlayers();
        releaseBellThread();
        setStayAwake(false);
        destroyNotificationManager();
        // The session is deactivated and released last, after the notification manager bound to
        // its token is gone.
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        super.onDestroy();
    }

    /**
     * Reasons not listed here, such as main_complete, main_error and
     * finish_free_practice_inactive, only mark the session stopped while the keep-foreground flag
     * is set. Example: a one-shot track ends and the service stays in the foreground with its
     * locks held.
     */
    private boolean isExplicitStopReason(String stopReason) {
        return "finish_free_practice".equals(stopReason)
                || "action_stop_all".equals(stopReason)
                || "action_stop_main".equals(stopReason)
                || "media_session_stop".equals(stopReason)
                || "on_task_removed".equals(stopReason);
    }

    private void cancelNotificationIfNeeded() {
        if (notificationManager != null) {
            notificationManager.cancelNotification();
        }
    }

    /**
     * Public so other code can pass a loaded artwork bitmap. Title and subtitle fill both the
     * plain and display keys, the image URL is added only when set, and bitmaps only when artwork
     * is non-null.
     */
    public void updateMediaSessionMetadata(@Nullable Bitmap artwork) {
        if (mediaSession == null) {
            return;
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, getMindfulnessNotificationTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, getMindfulnessNotificationTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, getMindfulnessNotificationSubtitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, getMindfulnessNotificationSubtitle());
        if (!TextUtils.isEmpty(notificationImageUrl)) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, notificationImageUrl)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, notificationImageUrl)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, notificationImageUrl);
        }
        if (artwork != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artwork)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, artwork);
        }
        mediaSession.setMetadata(builder.build());
    }

    /**
     * Recreates the notification manager if a stop had destroyed it, then asks it to show the
     * notification; without a session nothing is shown.
     */
    private void onNotificationRequired() {
        ensureNotificationManager();
        if (notificationManager != null) {
            Log.e(BELL_DEBUG_TAG, "mindfulness notification start required");
            notificationManager.startNotification();
        }
    }

    /**
     * Short form with no notification text, so the service uses the default title and subtitle.
     */
    public static void startMain(Context context, String source, boolean loop, float volume) {
        startMain(context, source, loop, volume, null, null, null);
    }

    /**
     * Packs the track and notification details into a START_MAIN intent; null extras are read back
     * as missing, so the defaults apply.
     */
    public static void startMain(Context context, String source, boolean loop, float volume,
                                 @Nullable String notificationTitle,
                                 @Nullable String notificationSubtitle,
                                 @Nullable String notificationImageUrl) {
        Log.e(BELL_DEBUG_TAG, "request startMain service, source=" + source
                + ", loop=" + loop
                + ", volume=" + volume
                + ", notificationTitle=" + notificationTitle
                + ", notificationImage=" + notificationImageUrl
                + ", sdk=" + Build.VERSION.SDK_INT);
        Intent intent = new Intent(context, MindfulnessPlaybackService.class);
        intent.setAction(ACTION_START_MAIN);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_LOOP, loop);
        intent.putExtra(EXTRA_VOLUME, volume);
        putNotificationExtras(intent, notificationTitle, notificationSubtitle, notificationImageUrl);
        startServiceCompat(context, intent);
    }

    public static void startFreePractice(Context context, String silentSource, int durationSeconds,
                                         int bellIntervalSeconds,
                                         @Nullable String startBellSource,
                                         @Nullable String intervalBellSource,
                                         @Nullable String endBellSource,
                                         float volume) {
        // Short form with no notification text.
        startFreePractice(context, silentSource, durationSeconds, bellIntervalSeconds,
                startBellSource, intervalBellSource, endBellSource, volume, null, null, null);
    }

    /**
     * A duration of 0 or less makes the service stop instead of starting a session; an interval
     * that is 0, negative or not below the duration turns interval bells off.
     */
    public static void startFreePractice(Context context, String silentSource, int durationSeconds,
                                         int bellIntervalSeconds,
                                         @Nullable String startBellSource,
                                         @Nullable String intervalBellSource,
                                         @Nullable String endBellSource,
                                         float volume,
                                         @Nullable String notificationTitle,
                                         @Nullable String notificationSubtitle,
                                         @Nullable String notificationImageUrl) {
        Log.e(BELL_DEBUG_TAG, "request startFreePractice service, silentSource=" + silentSource
                + ", duration=" + durationSeconds
                + ", bellInterval=" + bellIntervalSeconds
                + ", startBell=" + startBellSource
                + ", intervalBell=" + intervalBellSource
                + ", endBell=" + endBellSource
                + ", volume=" + volume
                + ", notificationTitle=" + notificationTitle
                + ", notificationImage=" + notificationImageUrl
                + ", sdk=" + Build.VERSION.SDK_INT);
        Intent intent = new Intent(context, MindfulnessPlaybackService.class);
        intent.setAction(ACTION_START_FREE_PRACTICE);
        intent.putExtra(EXTRA_SOURCE, silentSource);
        intent.putExtra(EXTRA_DURATION_SECONDS, durationSeconds);
        intent.putExtra(EXTRA_BELL_INTERVAL_SECONDS, bellIntervalSeconds);
        intent.putExtra(EXTRA_START_BELL_SOURCE, startBellSource);
        intent.putExtra(EXTRA_INTERVAL_BELL_SOURCE, intervalBellSource);
        intent.putExtra(EXTRA_END_BELL_SOURCE, endBellSource);
        intent.putExtra(EXTRA_VOLUME, volume);
        putNotificationExtras(intent, notificationTitle, notificationSubtitle, notificationImageUrl);
        startServiceCompat(context, intent);
    }

    /**
     * Sends PLAY_BELL with the source; the service plays it once on the bell thread without taking
     * locks or requesting the notification.
     */
    public static void playBell(Context context, String source) {
        Log.e(BELL_DEBUG_TAG, "static playBell called, source=" + source);
        Intent intent = new Intent(context, MindfulnessPlaybackService.class);
        intent.setAction(ACTION_PLAY_BELL);
        intent.putExtra(EXTRA_SOURCE, source);
        Log.e(BELL_DEBUG_TAG, "request startService for bell");
        context.startService(intent);
    }

    /**
     * Action-only requests; each reaches onStartCommand with no extras.
     */
    public static void pauseMain(Context context) {
        startServiceAction(context, ACTION_PAUSE_MAIN);
    }

    public static void resumeMain(Context context) {
        startServiceAction(context, ACTION_RESUME_MAIN);
    }

    public static void completeFreePractice(Context context) {
        startServiceAction(context, ACTION_COMPLETE_FREE_PRACTICE);
    }

    public static void stopMain(Context context) {
        startServiceAction(context, ACTION_STOP_MAIN);
    }

    public static void stopAll(Context context) {
        Log.e(BELL_DEBUG_TAG, "request stopAll service");
        startServiceAction(context, ACTION_STOP_ALL);
    }

    /**
     * Public check that the main engine exists and reports playback state 1; any exception from
     * the engine counts as false.
     */
    public boolean isMindfulnessPlaying() {
        try {
            return mainPlayer != null
                    && mainPlayer.getPlaybackState() == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses startService, so these actions carry no foreground start request.
     */
    private static void startServiceAction(Context context, String action) {
        Log.e(BELL_DEBUG_TAG, "request service action, action=" + action);
        Intent intent = new Intent(context, MindfulnessPlaybackService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    /**
     * On Android 8 and up starts with startForegroundService, which requires the service to call
     * startForeground soon after; older versions use startService.
     */
    private static void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e(BELL_DEBUG_TAG, "call startForegroundService, action=" + intent.getAction());
            context.startForegroundService(intent);
        } else {
            Log.e(BELL_DEBUG_TAG, "call startService, action=" + intent.getAction());
            context.startService(intent);
        }
    }

    private static void putNotificationExtras(Intent intent,
                                              @Nullable String notificationTitle,
                                              @Nullable String notificationSubtitle,
                                              @Nullable String notificationImageUrl) {
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, notificationTitle);
        intent.putExtra(EXTRA_NOTIFICATION_SUBTITLE, notificationSubtitle);
        intent.putExtra(EXTRA_NOTIFICATION_IMAGE_URL, notificationImageUrl);
    }

    /**
     * The empty-source check comes before the release, so an empty source keeps any current main
     * player. A non-empty source replaces the old engine, and if the new one can't be built
     * mainPlayer stays null.
     */
    private synchronized void startMainPlayer(String source, boolean loop, float volume) {
        if (TextUtils.isEmpty(source)) {
            Log.e(BELL_DEBUG_TAG, "startMainPlayer skipped, empty source");
            return;
        }
        Log.e(BELL_DEBUG_TAG, "startMainPlayer, source=" + source
                + ", loop=" + loop
                + ", volume=" + volume);
        releaseMainPlayer();
        mainPlayer = buildMainPlayer(source, loop, volume);
        if (mainPlayer == null) {
            Log.e(BELL_DEBUG_TAG, "startMainPlayer build player failed");
            return;
        }
        mainPlayer.play();
        Log.e(BELL_DEBUG_TAG, "main TTVideoEngine play called");
    }

    /**
     * Clears any earlier practice first, then starts the source looping. Example: duration 600
     * with interval 600 gives interval 0, since the interval must be below the duration; duration
     * 600 with interval 120 gives a first bell at 120.
     */
    private synchronized void startFreePracticeInternal(String silentSource, int durationSeconds, int bellIntervalSeconds,
                                           @Nullable String startBellSource,
                                           @Nullable String intervalBellSource,
                                           @Nullable String endBellSource,
                                           float volume) {
        clearFreePracticeTimer();
        // A duration of 0 or less can't be timed, so the main track is dropped and the explicit
        // action_stop_main reason fully stops the service.
        if (durationSeconds <= 0) {
            Log.e(BELL_DEBUG_TAG, "startFreePractice skipped timer, duration=" + durationSeconds);
            releaseMainPlayer();
            stopServiceAndRemoveNotification("action_stop_main");
            return;
        }
        // The practice state is set even if the source is empty or the engine fails to build,
        // since bells are timed by the clock tick.
        startMainPlayer(silentSource, true, volume);
        freePracticeActive = true;
        freePracticePaused = false;
        freePracticeDurationSeconds = durationSeconds;
        freePracticeBellIntervalSeconds = bellIntervalSeconds > 0 && bellIntervalSeconds < durationSeconds
                ? bellIntervalSeconds
                : 0;
        freePracticeNextBellSeconds = freePracticeBellIntervalSeconds;
        // The clock starts after the player call, so time spent building the engine is not
        // counted.
        freePracticeStartRealtime = SystemClock.elapsedRealtime();
        freePracticePausedDurationMs = 0L;
        freePracticePauseStartRealtime = 0L;
        freePracticeIntervalBellSource = intervalBellSource;
        freePracticeEndBellSource = endBellSource;
        Log.e(BELL_DEBUG_TAG, "free practice timer start, duration=" + freePracticeDurationSeconds
                + ", interval=" + freePracticeBellIntervalSeconds
                + ", nextBell=" + freePracticeNextBellSeconds
                + ", startRealtime=" + freePracticeStartRealtime);
        // The start bell is optional and is requested after the fields are set; the first tick
        // follows one second later.
        if (!TextUtils.isEmpty(startBellSource)) {
            Log.e(BELL_DEBUG_TAG, "service request start bell, now=" + SystemClock.elapsedRealtime());
            playBellOnce(startBellSource);
        }
        scheduleFreePracticeTick(1000L);
    }

    private synchronized void pauseActivePlayers() {
        pauseMainPlayer();
        pausePlayer(bellPlayer);
    }

    /**
     * Only an active, running practice can pause; repeated pauses are ignored, so the first pause
     * start is kept.
     */
    private synchronized void pauseFreePracticeTimer() {
        if (!freePracticeActive || freePracticePaused) {
            return;
        }
        freePracticePaused = true;
        freePracticePauseStartRealtime = SystemClock.elapsedRealtime();
        removeFreePracticeTick();
        Log.e(BELL_DEBUG_TAG, "free practice timer paused, elapsed="
                + getFreePracticeElapsedSeconds()
                + ", pauseStart=" + freePracticePauseStartRealtime);
    }

    /**
     * Adds the pause length to the paused total and posts a new tick. Example: paused at 70,000 ms
     * and resumed at 82,000 ms adds 12,000 ms, so elapsed trails wall time by 12 more seconds.
     * Math.max keeps the added time from being negative.
     */
    private synchronized void resumeFreePracticeTimer() {
        if (!freePracticeActive || !freePracticePaused) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        freePracticePausedDurationMs += Math.max(0L, now - freePracticePauseStartRealtime);
        freePracticePaused = false;
        freePracticePauseStartRealtime = 0L;
        Log.e(BELL_DEBUG_TAG, "free practice timer resumed, elapsed="
                + getFreePracticeElapsedSeconds()
                + ", pausedDurationMs=" + freePracticePausedDurationMs
                + ", now=" + now);
        scheduleFreePracticeTick(1000L);
    }

    /**
     * Resets every practice field, including the end-bell stop flag, so a bell that completes
     * after a new start or stop does not stop the service. With nothing running it only removes
     * the tick and rewrites the zeros.
     */
    private synchronized void clearFreePracticeTimer() {
        removeFreePracticeTick();
        if (freePracticeActive || freePracticeDurationSeconds > 0) {
            Log.e(BELL_DEBUG_TAG, "clear free practice timer, active="
                    + freePracticeActive
                    + ", duration=" + freePracticeDurationSeconds
                    + ", nextBell=" + freePracticeNextBellSeconds
                    + ", now=" + SystemClock.elapsedRealtime());
        }
        freePracticeActive = false;
        freePracticePaused = false;
        freePracticeDurationSeconds = 0;
        freePracticeBellIntervalSeconds = 0;
        freePracticeNextBellSeconds = 0;
        freePracticeStartRealtime = 0L;
        freePracticePausedDurationMs = 0L;
        freePracticePauseStartRealtime = 0L;
        freePracticeIntervalBellSource = null;
        freePracticeEndBellSource = null;
        stopAfterEndBell = false;
    }

    /**
     * Reached from the bell thread when a bell completes, errors or fails to build; the flag is
     * cleared first so only one of these stops the service.
     */
    private synchronized void stopIfEndBellDone() {
        if (stopAfterEndBell) {
            stopAfterEndBell = false;
            stopServiceAndRemoveNotification("finish_free_practice");
        }
    }

    /**
     * Active seconds are wall time since start minus paused time. Example: start at 10,000 ms, now
     * 75,000 ms and 5,000 ms paused gives 60,000 ms, or 60 seconds; if also paused since 70,000 ms
     * that running 5,000 ms is added, giving 55 seconds. Results are clamped at 0.
     */
    private synchronized int getFreePracticeElapsedSeconds() {
        long now = SystemClock.elapsedRealtime();
        long pausedDurationMs = freePracticePausedDurationMs;
        // While paused, the running pause also counts as paused time.
        if (freePracticePaused && freePracticePauseStartRealtime > 0L) {
            pausedDurationMs += now - freePracticePauseStartRealtime;
        }
        long activeElapsedMs = Math.max(0L, now - freePracticeStartRealtime - pausedDurationMs);
        return Math.max(0, (int) (activeElapsedMs / 1000L));
    }

    /**
     * Removing before posting keeps at most one tick pending on the timer thread.
     */
    private synchronized void scheduleFreePracticeTick(long delayMs) {
        Handler handler = getPracticeTimerHandler();
        handler.removeCallbacks(freePracticeTicker);
        handler.postDelayed(freePracticeTicker, delayMs);
        Log.e(BELL_DEBUG_TAG, "schedule free practice tick, delayMs=" + delayMs
                + ", now=" + SystemClock.elapsedRealtime());
    }

    /**
     * Reads the handler without creating one, so clearing a timer never starts a thread.
     */
    private synchronized void removeFreePracticeTick() {
        Handler handler = practiceTimerHandler;
        if (handler != null) {
            handler.removeCallbacks(freePracticeTicker);
        }
    }

    /**
     * One shared instance, so removeCallbacks can find and cancel the pending tick.
     */
    private final Runnable freePracticeTicker = new Runnable() {
        @Override
        public void run() {
            handleFreePracticeTick();
        }
    };

    /**
     * Pauses only when the engine reports state 1; exceptions from the engine are swallowed so
     * pausing goes on to the bell player.
     */
    private void pauseMainPlayer() {
        try {
            if (mainPlayer != null && mainPlayer.getPlaybackState() == 1) {
                Log.e(BELL_DEBUG_TAG, "pause main TTVideoEngine");
                mainPlayer.pause();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Plays whenever the engine reports any state other than 1; exceptions are swallowed so
     * resuming goes on to the bell player.
     */
    private void resumeMainPlayer() {
        try {
            if (mainPlayer != null && mainPlayer.getPlaybackState() != 1) {
                Log.e(BELL_DEBUG_TAG, "resume main TTVideoEngine");
                mainPlayer.play();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Null players and player exceptions are ignored here and in resumePlayer.
     */
    private void pausePlayer(@Nullable MediaPlayer player) {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (Exception ignored) {
        }
    }

    private void resumePlayer(@Nullable MediaPlayer player) {
        try {
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } catch (Exception ignored) {
        }
    }

    private synchronized void resumeActivePlayers() {
        resumeMainPlayer();
        resumePlayer(bellPlayer);
    }

    /**
     * Used by the stop paths and onDestroy; the bell thread itself stays alive for later bells.
     */
    private synchronized void releaseAllPlayers() {
        releaseMainPlayer();
        releaseBellPlayer();
    }

    /**
     * Posts the bell so its MediaPlayer is built and prepared on the bell thread rather than the
     * caller's; an empty or null source is ignored. The source is captured in the posted lambda,
     * so later field changes don't affect it.
     */
    private void playBellOnce(@Nullable String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        Handler handler = getBellHandler();
        Log.e(BELL_DEBUG_TAG, "post bell to service handler, source=" + source
                + ", callerThread=" + Thread.currentThread().getName()
                + ", handlerThread=" + (bellThread == null ? "null" : bellThread.getName())
                + ", now=" + SystemClock.elapsedRealtime());
        boolean posted = handler.post(() -> playBellOnceOnHandler(source));
        Log.e(BELL_DEBUG_TAG, "post bell result=" + posted
                + ", source=" + source
                + ", now=" + SystemClock.elapsedRealtime());
    }

    /**
     * Lazily starts the bell thread, and a new one if the old thread has quit.
     */
    private synchronized Handler getBellHandler() {
        if (bellThread == null || !bellThread.isAlive() || bellHandler == null) {
            bellThread = new HandlerThread("MindfulnessBellPlayer");
            bellThread.start();
            bellHandler = new Handler(bellThread.getLooper());
            Log.e(BELL_DEBUG_TAG, "bell thread started");
        }
        return bellHandler;
    }

    /**
     * Quits the bell thread; a later bell request starts a new one through getBellHandler.
     */
    private synchronized void releaseBellThread() {
        if (bellThread != null) {
            bellThread.quitSafely();
            bellThread = null;
            bellHandler = null;
        }
    }

    /**
     * One bell plays at a time: the previous bell player is released first, without its completion
     * listener running. MediaPlayer delivers its callbacks to the looper of the thread that
     * created it, here the bell thread.
     */
    private synchronized void playBellOnceOnHandler(String source) {
        Log.e(BELL_DEBUG_TAG, "playBellOnce on handler, source=" + source
                + ", thread=" + Thread.currentThread().getName()
                + ", now=" + SystemClock.elapsedRealtime());
        releaseBellPlayer();
        bellPlayer = buildPlayer(source, false, 1f);
        if (bellPlayer == null) {
            Log.e(BELL_DEBUG_TAG, "playBellOnce build player failed");
            // A bell that can't be built still counts as done, so a pending end-bell stop is not
            // lost.
            stopIfEndBellDone();
            return;
        }
        bellPlayer.setOnCompletionListener(mp -> {
            Log.e(BELL_DEBUG_TAG, "bell complete, now=" + SystemClock.elapsedRealtime());
            releaseBellPlayer();
            stopIfEndBellDone();
        });
        bellPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(BELL_DEBUG_TAG, "bell error, what=" + what
                    + ", extra=" + extra
                    + ", source=" + source
                    + ", now=" + SystemClock.elapsedRealtime());
            releaseBellPlayer();
            stopIfEndBellDone();
            // Returning true marks the error handled, so the completion listener is not called as
            // well.
            return true;
        });
        bellPlayer.setOnInfoListener((mp, what, extra) -> {
            Log.e(BELL_DEBUG_TAG, "bell info, what=" + what
                    + ", extra=" + extra
                    + ", source=" + source
                    + ", now=" + SystemClock.elapsedRealtime());
            return false;
        });
        bellPlayer.setOnPreparedListener(mp -> {
            Log.e(BELL_DEBUG_TAG, "bell prepared, start now"
                    + ", thread=" + Thread.currentThread().getName()
                    + ", now=" + SystemClock.elapsedRealtime());
            // Playback starts once preparation finishes; prepareAsync keeps the bell thread free
            // while loading.
            mp.start();
        });
        bellPlayer.prepareAsync();
        Log.e(BELL_DEBUG_TAG, "bell prepareAsync called");
    }

    /**
     * Reached from the bell thread, the stop paths and onTaskRemoved; the lock and null check mean
     * a second caller finds nothing to release.
     */
    private synchronized void releaseBellPlayer() {
        if (bellPlayer != null) {
            Log.e(BELL_DEBUG_TAG, "release bell player");
            try {
                bellPlayer.release();
            } catch (Exception ignored) {
            }
            bellPlayer = null;
        }
    }

    /**
     * Builds an unprepared MediaPlayer with media usage; on any setup failure it is released and
     * null returned. Bells pass no looping and volume 1.
     */
    private MediaPlayer buildPlayer(String source, boolean loop, float volume) {
        MediaPlayer player = new MediaPlayer();
        try {

            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            player.setLooping(loop);
            player.setVolume(volume, volume);
            setPlayerDataSource(player, source);

            return player;
        } catch (Exception e) {
            Log.e(BELL_DEBUG_TAG, "buildPlayer failed, source=" + source, e);
            player.release();
            return null;
        }
    }

    /**
     * android.resource and content URIs need the Context-based overload; any other string is
     * passed as a path or URL.
     */
    private void setPlayerDataSource(MediaPlayer player, String source) throws IOException {
        if (source.startsWith("android.resource://") || source.startsWith("content://")) {
            player.setDataSource(this, Uri.parse(source));
            return;
        }
        player.setDataSource(source);
    }

    /**
     * http and https sources use a direct URL source whose cache key is the MD5 of the URL, so the
     * same URL maps to the same cache entry. A file URI becomes its path; other strings are taken
     * as paths and made absolute.
     */
    private void setMainPlayerDataSource(TTVideoEngine player, String source) {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            String key = TTVideoEngine.computeMD5(source);
            player.setStrategySource(new DirectUrlSource.Builder()
                    .addItem(new DirectUrlSource.UrlItem.Builder()
                            .setUrl(source)
                            .setCacheKey(key)
                            .build())
                    .build());
            Log.e(BELL_DEBUG_TAG, "main TTVideoEngine set remote source, cacheKey=" + key);
            return;
        }
        String path = source.startsWith("file://") ? Uri.parse(source).getPath() : source;
        // An empty or null path from the URI is passed on unchanged.
        if (!TextUtils.isEmpty(path)) {
            path = new File(path).getAbsolutePath();
        }
        player.setLocalURL(path);
        Log.e(BELL_DEBUG_TAG, "main TTVideoEngine set local source, path=" + path);
    }

    /**
     * Turning on takes a partial wake lock and a Wi-Fi lock, each created once and not reference
     * counted, so one release frees it however often it was acquired; the held flags prevent
     * repeat acquires. Turning off releases whichever is held. Exceptions are logged and not
     * rethrown.
     */
    private void setStayAwake(boolean awake) {
        try {
            if (awake) {
                Log.e(BELL_DEBUG_TAG, "mindfulness wake_on");
                if (!isWakeHeld) {
                    if (wakeLock == null) {
                        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        if (pm != null) {
                            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                                    "elrelor:mindfulness_play");
                            wakeLock.setReferenceCounted(false);
                        }
                    }
                    if (wakeLock != null) {
                        // Acquired with no timeout, so it stays held until setStayAwake(false).
                        wakeLock.acquire();
                        isWakeHeld = true;
                        Log.e(BELL_DEBUG_TAG, "mindfulness wakeLock acquired, held=" + wakeLock.isHeld());
                    }
                }

                if (!isWifiHeld) {
                    if (wifiLock == null) {
                        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wm != null) {
                            try {
                                // If creating the high-performance lock throws, the full-mode lock
                                // is used instead.
                                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,
                                        "elrelor:mindfulness_play");
                            } catch (Throwable t) {
                                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL,
                                        "elrelor:mindfulness_play");
                            }
                            wifiLock.setReferenceCounted(false);
                        }
                    }
                    if (wifiLock != null) {
                        wifiLock.acquire();
                        isWifiHeld = true;
                        Log.e(BELL_DEBUG_TAG, "mindfulness wifiLock acquired, held=" + wifiLock.isHeld());
                    }
                }
            } else {
                Log.e(BELL_DEBUG_TAG, "mindfulness wake_off");
                if (isWifiHeld && wifiLock != null) {
                    try {
                        wifiLock.release();
                    } catch (Throwable ignored) {
                    }
                    isWifiHeld = false;
                }
                if (isWakeHeld && wakeLock != null) {
                    try {
                        wakeLock.release();
                    } catch (Throwable ignored) {
                    }
                    isWakeHeld = false;
                }
            }
        } catch (Exception e) {
            Log.e(BELL_DEBUG_TAG, "mindfulness setStayAwake failed, awake=" + awake, e);
        }
    }

    /**
     * Stops only when no practice is active and neither player exists; otherwise the service keeps
     * running and the skip is logged.
     */
    private synchronized void stopServiceIfNoActivePlayback(String stopReason) {
        if (!freePracticeActive && mainPlayer == null && bellPlayer == null) {
            stopServiceAndRemoveNotification(stopReason);
            return;
        }
        Log.e(BELL_DEBUG_TAG, "skip stop service, reason=" + stopReason
                + ", freeActive=" + freePracticeActive
                + ", main=" + (mainPlayer != null)
                + ", bell=" + (bellPlayer != null)
                + ", now=" + SystemClock.elapsedRealtime());
    }

    /**
     * For an explicit reason it releases the locks, marks the session stopped, cancels and removes
     * the notification, drops the notification manager and calls stopSelf, after which the system
     * calls onDestroy. The manager is dropped so the next start builds a fresh one through
     * ensureNotificationManager.
     */
    private synchronized void stopServiceAndRemoveNotification(String stopReason) {
        Log.e(BELL_DEBUG_TAG, "stop service and remove notification"
                + ", reason=" + stopReason
                + ", freeActive=" + freePracticeActive
                + ", main=" + (mainPlayer != null)
                + ", bell=" + (bellPlayer != null)
                + ", now=" + SystemClock.elapsedRealtime());
        // Only explicit stop requests tear down the foreground service; other reasons keep it alive.
        if (EXPERIMENT_KEEP_FOREGROUND_NOTIFICATION && !isExplicitStopReason(stopReason)) {
            Log.e(BELL_DEBUG_TAG, "experiment keep foreground, skip wake_off/stopForeground/stopSelf, reason=" + stopReason);
            updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);
            return;
        }
        setStayAwake(false);
        updateMediaSessionPlaybackState(PlaybackStateCompat.STATE_STOPPED);
        // The session is set to STOPPED before the cancel, and that state does not post the
        // notification again.
        cancelNotificationIfNeeded();
        Log.e(BELL_DEBUG_TAG, "stopForegroundCompat(true) begin, reason=" + stopReason);
        stopForegroundCompat(true);
        Log.e(BELL_DEBUG_TAG, "stopForegroundCompat(true) done, reason=" + stopReason);
        destroyNotificationManager();
        Log.e(BELL_DEBUG_TAG, "stopSelf begin, reason=" + stopReason);
        stopSelf();
        Log.e(BELL_DEBUG_TAG, "stopSelf done, reason=" + stopReason);
    }
}
