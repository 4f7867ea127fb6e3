/*
 * Coordinates one audio playback engine with a music queue and a foreground music service.
 * Media-session callbacks, headset buttons and queue results come in; play, pause, seek, stop and
 * service-start intents go out. The queue handle picks the article and requests play tokens, then
 * calls back into loadMusicInfo, loadFinalMusicInfo and respPlay, while the playback reports
 * state, completion and errors through the Playback.PlaybackCallback methods, which are turned
 * into a PlaybackStateCompat for the service. Two main-looper handlers, holding this manager
 * weakly, count headset clicks and run a network retry loop whose pings run on a single-thread
 * executor. The isNotDestroyed flag, set in onInit and cleared first in destroy, gates that
 * deferred work; after destroy the queue, playback and service callback references are null.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.util.AesUtil;
import app.util.AppPrefs;
import app.util.DeviceUtils;
import app.util.EventTracker;
import app.util.FileCacheUtils2;
import app.util.NetworkUtils;
import app.util.ToastUtil;
import app.util.WidgetUpdater;

import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerSettingMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.service.musicservice.bean.PlayInfoBean;
import com.elrelor.android.service.musicservice.interfacedoc.IMediaSessionCallback;
import com.elrelor.android.service.musicservice.interfacedoc.MusicQueueHandleInterface;
import com.elrelor.android.service.musicservice.interfacedoc.ObjectLifecycleListener;
import com.elrelor.android.service.musicservice.interfacedoc.Playback;
import com.elrelor.android.service.musicservice.model.IMusicInfo;
import com.elrelor.android.service.musicservice.utils.MusicConvertUtil;
import com.elrelor.android.service.musicservice.utils.SettingConfig;

import app.user.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.viewmodel2.ReaderVideoViewModel;

/**
 * Connects the music queue handle with the playback and forwards state to the music service.
 */

public class MusicPlaybackManager implements Playback.PlaybackCallback, MusicQueueHandleInterface.ResultCallback, ObjectLifecycleListener {
    private static final String TAG = "MusicPlaybackManager";
    /**
     * Holds the RxBus subscription made in onInit; addDisposable creates it lazily and destroy
     * disposes it.
     */
    private CompositeDisposable mDisposable;
    private Context mContext;
    /**
     * The playback engine created in init; it is null after destroy, which is why most methods
     * check it before use.
     */
    private Playback mMusicPlayback;
    /**
     * The queue created in init; it is null after destroy, and every queue call in this class is
     * guarded by a null check, except the lookups in respPlay after its early returns.
     */
    private MusicQueueHandleImpl mMusicQueueHandle;
    /**
     * Service-side receiver of metadata, queue and state updates and of start-play intents; it is
     * null after destroy.
     */
    private PlaybackServiceCallback mServiceCallback;

    /**
     * Runs NetCheckRunnable pings off the main thread, one at a time, so two retry attempts never
     * ping at once.
     */
    private ExecutorService singleThreadExecutor;

    // KEY定义相关
    public static final String KEY_MUSIC_QUEUE = "KEY_MUSIC_QUEUE";
    public static final String KEY_MUSIC_QUEUE_PLAY_INDEX = "KEY_MUSIC_QUEUE_PLAY_INDEX";
    // 定制action定义相关
    public static final String CUSTOM_ACTION_MUSIC_PLAY_QUNEN = "CUSTOM_MUSIC_QUEUE_PLAY";
    public static final String CUSTOM_ACTION_MUSIC_UPDATE_QUNEN = "CUSTOM_MUSIC_QUEUE_UPDATE";

    /**
     * True between onPrepared and the next completion or engine error; a status change clears the
     * retry counter only while this is set.
     */
    private boolean isPrepared = false;
    /**
     * Retry counter shared by the spare-URL branch and the -9969 branch of onError. Failures seen
     * with count 0, 1 and 2 retry, and the next one stops. It is reset only by a stateTransform(3)
     * status change that arrives while isPrepared is true.
     */
    private int count;
    private MainThreadHandler mainThreadHandler;
    private static final int FLAG_MAIN_THREAD_PLAY = 2;
    private static final int FLAG_MAIN_THREAD_RESPONSE_DELAY = 3;
    private static final int FLAG_MAIN_THREAD_RESPONSE_BUFFER = 4;
    private static final int FLAG_SEND_MEDIA_BUTTON = 5;
    private static final int FLAG_DESTROY_MEDIA_BUTTON = 6;
    /**
     * Timed-close count. It is seeded from MusicManager in init and changed by setNum, setTimeNum,
     * decreaseNum and the Player_Timing bus message.
     */
    private int mSetNum;
    private boolean timingEnabled;
    /**
     * Media id of the article last passed to loadMusicInfo. It is empty until then, and respPlay
     * with a token returns early while it is empty.
     */
    private String mPlayingMediaId = "";

    // 数据初始化
    public MusicPlaybackManager(Context context, PlaybackServiceCallback serviceCallback) {
        // All setup lives in init, so the manager is fully wired, including its bus subscription,
        // once the constructor returns.
        this.init(context, serviceCallback);
    }

    private void init(Context context, PlaybackServiceCallback serviceCallback) {
        this.mContext = context;
        this.mServiceCallback = serviceCallback;
        this.mMediaSessionCallback = new MediaSessionCallback();  // 初始化支持远距离播放控制
        this.mMusicQueueHandle = new MusicQueueHandleImpl();  // 初始化音乐队列
        // The queue reports metadata and queue changes through this listener; each is converted
        // and passed to the service callback only when one is set.
        this.mMusicQueueHandle.setListener(new MusicQueueHandleInterface.MetadataUpdateListener() {
            @Override
            public void onMetadataChanged(final IMusicInfo metadata) {
                if (null != mServiceCallback) {
                    mServiceCallback.setMetadata(MusicConvertUtil.convertToMediaMetadataCompat(metadata));
                }
            }

            @Override
            public void onMetadataRetrieveError() {
                if (null != mServiceCallback) {
                    AppContext.logTrace("metaEr");
                    // Re-registers this manager with the service before reporting the failure. The
                    // message text is the same one callbackServicePlaybackState26 turns into
                    // STATE_ERROR.
                    setManagerSelf();
                    mServiceCallback.callbackServicePlaybackState("Unable to retrieve metadata.");
                }
            }

            @Override
            public void onBeforeMetadataChanged(IMusicInfo metadata) {

            }

            @Override
            public void onQueueUpdated(String title, List<MediaSession.QueueItem> newQueue) {
            }

            @Override
            public void onQueueUpdatedCompat(String title, List<MediaSessionCompat.QueueItem> newQueue) {
                if (null != mServiceCallback) {
                    mServiceCallback.setQueue(title, newQueue);
                }
            }
        });
        // The playback reports state changes, preparation, completion and errors back to this
        // manager through the Playback.PlaybackCallback methods further down.
        this.mMusicPlayback = new MusicByteDancePlayback(context);
        this.mMusicPlayback.setCallback(this);
        if (null != mMusicQueueHandle) {
            // Queue results such as loadMusicInfo, loadFinalMusicInfo and respPlay come back to
            // this manager through this callback.
            this.mMusicQueueHandle.setResultCallback(this);
        }
        // Both handlers run on the main looper and hold this manager only weakly, so messages
        // still queued do not keep it alive.
        this.mainThreadHandler = new MainThreadHandler(this);
        this.mediaButtonHandler = new MediaButtonHandler(this);
        this.singleThreadExecutor = Executors.newSingleThreadExecutor();
        // Marks the manager live and subscribes to player-setting bus messages. It must run before
        // any handler or ping work, because that work checks isNotDestroyed and otherwise returns.
        onInit();
        // Starts from MusicManager's stored count, so the timed-close setting survives a new
        // manager instance.
        mSetNum = MusicManager.getInstance().getSetNum();
    }

    private MediaSessionCallback mMediaSessionCallback;

    public IMediaSessionCallback getMediaSessionCustomCallback() {
        return this.mMediaSessionCallback;
    }


    /**
     * Receives media-session transport controls. Skips coming through the session are blocked
     * while MusicManager disallows playback, and hardware buttons are debounced; the headset hook
     * key is also counted.
     */
    public class MediaSessionCallback extends BaseMediaSessionCallback {
        /**
         * Elapsed-realtime timestamp of the last handled button. Play/pause-type key-ups within 90
         * ms of it are swallowed.
         */
        private long mbCount;

        private MediaSessionCallback() {

        }

        @Override
        public void onCustomAction(@NonNull String action, Bundle extras) {

        }

        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            // While the reader's video playback is active, returning false leaves the event to the
            // system. Every other path in this method returns true and consumes it.
            if (ReaderVideoViewModel.isPlaybackActive()) return false;
            String action = mediaButtonEvent.getAction();
            if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
                // Elapsed realtime is used so wall-clock changes cannot break the 90 ms
                // comparison.
                long mbClickTimeNow = SystemClock.elapsedRealtime();
                KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event != null) {
                    AppContext.logTrace("keyEvent_code=" + event.getKeyCode() + ", act=" + event.getAction());
                    // 播放/暂停
                    if (((event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK) && event.getAction() == KeyEvent.ACTION_UP) ||
                            ((event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY)
                                    && (event.getAction() == KeyEvent.ACTION_UP)) ||
                            ((event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE)
                                    && (event.getAction() == KeyEvent.ACTION_UP)) ||
                            ((event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                                    && (event.getAction() == KeyEvent.ACTION_UP))) {
                        AppContext.logTrace("init170");
                        // 过滤间隔过短的重复按键
                        if (Math.abs(mbClickTimeNow - mbCount) <= 90) {
                            mbCount = mbClickTimeNow;
                            return true;
                        }
                        // The hook key is not acted on here. MediaButtonHandler counts presses in
                        // a 500 ms window and then chooses play/pause, next or previous.
                        if (event.getKeyCode() == KeyEvent.KEYCODE_HEADSETHOOK && event.getAction() == KeyEvent.ACTION_UP) {
                            // 耳机按键：统计连续点击次数后处理
                            if (mediaButtonHandler != null) {
                                Message message = mediaButtonHandler.obtainMessage();
                                message.what = FLAG_SEND_MEDIA_BUTTON;
                                mediaButtonHandler.sendMessage(message);
                                AppContext.logTrace("init171");
                            }
                            mbCount = mbClickTimeNow;
                            return true;
                        } else if ((event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY
                                && event.getAction() == KeyEvent.ACTION_UP) ||
                                (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE
                                        && event.getAction() == KeyEvent.ACTION_UP) ||
                                ((event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                                        && (event.getAction() == KeyEvent.ACTION_UP))
                        ) {
                            // Play, pause and play-pause keys all toggle on the current playing
                            // state rather than on which key was sent, so a PAUSE key while paused
                            // starts playback.
                            if (isPlaying()) {
                                AppContext.logTrace("init172");
                                handlePauseRequest();
                            } else {
                                AppContext.logTrace("init173");
                                handlePlayRequest();
                            }
                            mbCount = mbClickTimeNow;
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS && event.getAction() == KeyEvent.ACTION_UP) {  // 上一首
                        if (mMusicQueueHandle != null) {
                            AppContext.logTrace("init174");
                            // Previous and next keys skip the 90 ms check and act on every key-up.
                            mMusicQueueHandle.reqSkipToPrevious();
                        }
                        mbCount = mbClickTimeNow;
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT && event.getAction() == KeyEvent.ACTION_UP) {  // 下一首
                        if (mMusicQueueHandle != null) {
                            AppContext.logTrace("init175");
                            mMusicQueueHandle.reqSkipToNext();
                        }
                        mbCount = mbClickTimeNow;
                        return true;
                    }
                }
            }
            // Key-downs, unknown keys and intents without a key event are still consumed.
            return true;
        }

        // 上一首
        @Override
        public void onSkipToPrevious() {
            AppContext.logTrace("init176");
            if (null == mMusicQueueHandle) {
                return;
            }
            // When playback is not allowed the skip never happens. If the queue's
            // isContinueExecute(0) check passes, a playing track is paused instead.
            if (!MusicManager.getInstance().isAllowPlay()) {
                if (!mMusicQueueHandle.isContinueExecute(0)) {
                    return;
                }
                if (isPlaying()) {
                    handlePauseRequest();
                }
                return;
            }
            AppContext.logTrace("init177");
            // Skips that pass the check save a record before the queue moves on.
            callbackClient2SavePlayRecord();
            mMusicQueueHandle.reqSkipToPrevious();
        }

        // 下一首；用于远程控制
        @Override
        public void onSkipToNext() {
            AppContext.logTrace("init178");
            if (null == mMusicQueueHandle) {
                return;
            }
            if (!MusicManager.getInstance().isAllowPlay()) {
                if (!mMusicQueueHandle.isContinueExecute(0)) {
                    return;
                }
                if (isPlaying()) {
                    handlePauseRequest();
                }
                return;
            }
            AppContext.logTrace("init179");
            callbackClient2SavePlayRecord();
            mMusicQueueHandle.reqSkipToNext();
        }

        @Override
        public void onSeekTo(long pos) {
            // The seek is applied first, even when the video check or the allow check below then
            // returns or pauses.
            if (null != mMusicPlayback) {
                mMusicPlayback.seekTo((int) pos);
            }

            if (ReaderVideoViewModel.isPlaybackActive()) return;
            // A seek while playback is disallowed leaves the player paused at the new position.
            if (!MusicManager.getInstance().isAllowPlay()) {
                if (isPlaying()) {
                    AppContext.logTrace("init180");
                    handlePauseRequest();
                }
            }
        }

        // 播放
        @Override
        public void onPlay() {
            if (ReaderVideoViewModel.isPlaybackActive()) return;
            if (!isPlaying()) {
                // If the queue still points at the media id loaded by loadMusicInfo, it resumes
                // through the state-based handlePlayRequest. Otherwise the request is handed to
                // the queue's reqPlay.
                if (!TextUtils.isEmpty(mPlayingMediaId) && mMusicQueueHandle != null && mMusicQueueHandle.isSameMusic(mPlayingMediaId)) {
                    AppContext.logTrace("init181");
                    handlePlayRequest();
                } else if (null != mMusicQueueHandle) {
                    AppContext.logTrace("init182");
                    mMusicQueueHandle.reqPlay();
                }
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // Media-id and queue-item requests only save a record here; they do not start
            // playback.
            callbackClient2SavePlayRecord();
        }

        @Override
        public void onSkipToQueueItem(long index) {
            callbackClient2SavePlayRecord();
        }

        // 暂停
        @Override
        public void onPause() {
            handlePauseRequest();
        }


        // 停止
        @Override
        public void onStop() {
            // Passes "MediaStop". Because this is not "playContinue", handleStopRequest actually
            // stops the playback.
            handleStopRequest("MediaStop");
        }
    }


    /*************************************************** 音乐队列播放相关 接口 ***************************************************/

    /**
     * 加载音乐信息
     */
    @Override
    public void loadMusicInfo(final ArticleBean articleBean, final PlayerHistoryRecordBean lastRecord, final long startTime, final List<ArticleBean> list, final boolean onlyUpdatePlayerList, final boolean isPlayInfoForStart, final boolean isForceLocal) {
        if (articleBean == null) {
            return;
        }
        AppContext.logTrace("init159");
        final String vid = articleBean.getVid();
        final String playToken = articleBean.getPlayToken();
        final String path = articleBean.getPath();
        // A request is usable only with both a vid and a play token, or with an absolute local
        // path starting with "/". Anything else is dropped silently.
        if ((TextUtils.isEmpty(vid) || TextUtils.isEmpty(playToken))
                && (TextUtils.isEmpty(path) || !path.startsWith("/"))) {
            return;
        }
        AppContext.logTrace("init160");
        if (null == mMusicPlayback) {
            return;
        }

        if (null == mContext) {
            return;
        }

        AppContext.logTrace("init160-1Continue");
        // With "playContinue", handleStopRequest logs and returns before stop, so the current
        // playback is not stopped while the queue is swapped.
        handleStopRequest("playContinue");

        if (null != mMusicQueueHandle) {
            List<ArticleBean> handleDataList = list;
            // A null or empty list becomes a one-item queue holding this article, so swapData
            // always receives at least the article being played.
            if (handleDataList == null) {
                handleDataList = new ArrayList<>();
                handleDataList.add(articleBean);
            }
            if (handleDataList.isEmpty()) {
                handleDataList.add(articleBean);
            }
            AppContext.logTrace("init160-1-2-isLocal=" + articleBean.isLocal());
            mMusicQueueHandle.swapData(articleBean, lastRecord, startTime, handleDataList, onlyUpdatePlayerList, isPlayInfoForStart);
        }

        // Recorded for MediaSessionCallback.onPlay and respPlay, which use it to tell whether an
        // item has been loaded.
        mPlayingMediaId = articleBean.getMediaId();

        // 启动播放服务
        Intent intent = new Intent(mContext, MusicService.class);
        intent.setAction("ACTION_START_PLAY");
        intent.putExtra("source", articleBean.getVid());
        intent.putExtra("path", articleBean.getPath());
        intent.putExtra("spareUrl", articleBean.getPlayToken());
        intent.putExtra("startTime", startTime);
        intent.putExtra("voiceEnhanceUrl", articleBean.getVoiceEnhanceUrl());
        intent.putExtra("voiceEnhancePlayToken", articleBean.getVoiceEnhancePlayToken());
        intent.putExtra("isListen", articleBean.getIsListenAll());
        intent.putExtra("isForceLocal", isForceLocal);
        // In the background the service callback performs the start. In the foreground,
        // startMusicAction either hands the intent to a live service or starts the service.
        if (DeviceUtils.isAppInBackground(mContext)) {
            // App in background
            AppContext.logTrace("bg1");
            if (mServiceCallback != null) {
                AppContext.logTrace("bg2");
                mServiceCallback.executeStartAction(intent, "ACTION_START_PLAY");
            }
        } else {
            AppContext.logTrace("bg3");
            startMusicAction(intent);
        }
    }

    /**
     * The what value for ping results on MainThreadHandler. It shares that handler's message space
     * with FLAG_MAIN_THREAD_RESPONSE_DELAY and FLAG_MAIN_THREAD_RESPONSE_BUFFER.
     */
    private static final int FLAG_RETRY_TIME = 1;

    private MediaButtonHandler mediaButtonHandler;


    /**
     * Groups headset-hook presses. Each FLAG_SEND_MEDIA_BUTTON increments count, and the first one
     * schedules a FLAG_DESTROY_MEDIA_BUTTON 500 ms later that acts on the total and resets it.
     */
    public static class MediaButtonHandler extends Handler {
        private WeakReference<MusicPlaybackManager> wrf;

        /**
         * Presses seen in the current window. It is read and written only in handleMessage on the
         * main looper.
         */
        private int count;

        public MediaButtonHandler(MusicPlaybackManager manager) {
            super(Looper.getMainLooper());
            this.wrf = new WeakReference<>(manager);
        }

        /**
         * Drops pending click messages and the manager reference; later messages then return at
         * the null reference check.
         */
        public void destroy() {
            this.removeCallbacksAndMessages(null);
            if (wrf != null) {
                wrf.clear();
            }
            wrf = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (wrf == null) {
                return;
            }
            final MusicPlaybackManager manager = wrf.get();
            if (manager == null) {
                return;
            }
            // Messages left over from a destroyed manager are ignored even while the weak
            // reference still resolves.
            if (!manager.isNotDestroyed) {
                return;
            }
            switch (msg.what) {
                case FLAG_SEND_MEDIA_BUTTON:
                    // The window is timed from the first press, not the last. Presses at 0, 300
                    // and 450 ms give count 3 when the message fires at 500 ms, while a press at
                    // 550 ms starts a new window.
                    if (count == 0) {
                        AppContext.logTrace("h6");
                        sendEmptyMessageDelayed(FLAG_DESTROY_MEDIA_BUTTON, 500);
                    }
                    count++;
                    break;
                case FLAG_DESTROY_MEDIA_BUTTON: {
                    // 单击播放/暂停，双击下一首，三击上一首
                    if (count == 1) {
                        if (manager.isPlaying()) {
                            AppContext.logTrace("h7");
                            manager.handlePauseRequest();
                        } else {
                            AppContext.logTrace("h8");
                            manager.handlePlayRequest();
                        }
                    } else if (count == 2) {
                        if (null != manager.mMusicQueueHandle) {
                            AppContext.logTrace("h9");
                            manager.mMusicQueueHandle.reqSkipToNext();
                        }
                    } else if (count == 3) {
                        if (null != manager.mMusicQueueHandle) {
                            AppContext.logTrace("h10");
                            manager.mMusicQueueHandle.reqSkipToPrevious();
                        }
                    }
                    count = 0;
                    break;
                }
            }
        }
    }

    /**
     * NetCheckRunnable使用的线程池
     */
    private ExecutorService getSingleThreadExecutor() {
        // Null after destroy; it is shut down there too, which is why callers check isShutdown
        // before submitting.
        return this.singleThreadExecutor;
    }

    private MainThreadHandler getMainThreadHandler() {
        // Null after destroy, which NetCheckRunnable and setStyleForBuffer check before posting.
        return this.mainThreadHandler;
    }


    /**
     * Pings the CDN on the executor thread and posts the result to MainThreadHandler as
     * FLAG_RETRY_TIME. arg1 is the attempt number and arg2 is 1 when reachable, 0 otherwise.
     */
    public static class NetCheckRunnable implements Runnable {

        final private WeakReference<MusicPlaybackManager> wrf;
        /**
         * Attempt number: 0 for the first ping from netErrorRetry, then one more for each failed
         * retry.
         */
        final private int time;

        public NetCheckRunnable(MusicPlaybackManager manager, int time) {
            this.wrf = new WeakReference<>(manager);
            this.time = time;
        }

        @Override
        public void run() {
            if (wrf.get() == null) {
                return;
            }
            // Blocking network call. The manager may be collected or destroyed while it runs, so
            // the checks are repeated after it.
            boolean isAlived = NetworkUtils.pingCdn();
            if (wrf.get() == null) {
                return;
            }
            if (!wrf.get().isNotDestroyed) {
                return;
            }
            final MainThreadHandler handler = wrf.get().getMainThreadHandler();
            if (handler == null) {
                return;
            }
            Message msg = handler.obtainMessage();
            // Removing the pending one first keeps at most one ping result queued.
            handler.removeMessages(FLAG_RETRY_TIME);
            msg.what = FLAG_RETRY_TIME;
            msg.arg1 = time;
            msg.arg2 = isAlived ? 1 : 0;
            handler.sendMessage(msg);
        }
    }


    /**
     * Drives the network retry loop and the buffering timeout on the main looper. Messages for a
     * collected or destroyed manager are ignored.
     */
    public static class MainThreadHandler extends Handler {

        private WeakReference<MusicPlaybackManager> wrf;

        public MainThreadHandler(MusicPlaybackManager manager) {
            super(Looper.getMainLooper());
            this.wrf = new WeakReference<>(manager);
        }

        public void destroy() {
            this.removeCallbacksAndMessages(null);
            if (wrf != null) {
                wrf.clear();
            }
            wrf = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (wrf == null) {
                return;
            }
            final MusicPlaybackManager manager = wrf.get();
            if (manager == null) {
                return;
            }
            if (!manager.isNotDestroyed) {
                return;
            }
            switch (msg.what) {
                case FLAG_RETRY_TIME:
                    // Worked run with no network: results for attempts 0 through 4 each fail and
                    // schedule the next check 3 s later. The result for attempt 5 lands here, ends
                    // the loop and pauses, whatever that ping returned.
                    if (msg.arg1 > 4) {
                        manager.isRequestPing = false;
                        try {
                            AppContext.logTrace("h1");
                            manager.handlePauseRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (wrf == null || wrf.get() == null) {
                            return;
                        }
                        if (msg.arg2 == 1) {
                            // The network is back: the loop stops, pending buffer timeouts are
                            // dropped, and a fresh play token is requested to resume.
                            manager.isRequestPing = false;
                            removeMessages(FLAG_MAIN_THREAD_RESPONSE_BUFFER);
                            AppContext.logTrace("net-resp-serviceislive=" + manager.isServiceAlive());
                            manager.respPlay(true);
                        } else {
                            // The toast shows only for the first failed attempt, not for each
                            // retry.
                            if (msg.arg1 == 0) {
                                AppContext.logTrace("h2");
                                ToastUtil.showToast("网络错误，请检查网络");
                            }

                            // Each failed ping posts another buffer-timeout message. Earlier ones
                            // stay queued until a ping succeeds, so any of them can pause playback
                            // 10 s after it was posted.
                            wrf.get().setStyleForBuffer();
                            Message copy = wrf.get().getMainThreadHandler().obtainMessage();
                            removeMessages(FLAG_RETRY_TIME);
                            removeMessages(FLAG_MAIN_THREAD_RESPONSE_DELAY);
                            copy.what = FLAG_MAIN_THREAD_RESPONSE_DELAY;
                            copy.arg1 = msg.arg1 + 1;
                            // The next check is scheduled only while isRequestPing holds.
                            // handlePlayRequest clears it, which ends the loop at this point.
                            if (manager.isRequestPing) {
                                AppContext.logTrace("h3");
                                sendMessageDelayed(copy, 3000);
                            }
                        }
                    }
                    break;
                case FLAG_MAIN_THREAD_RESPONSE_DELAY: // 再次检测网络
                    // Starts the next ping with the incremented attempt number carried in arg1,
                    // unless a play request has cleared isRequestPing in the meantime.
                    final ExecutorService executor = wrf.get().getSingleThreadExecutor();
                    if (executor != null && !executor.isShutdown()) {
                        if (wrf == null || wrf.get() == null) {
                            return;
                        }
                        if (manager.isRequestPing) {
                            manager.isRequestPing = true;
                            AppContext.logTrace("h4");
                            executor.execute(new NetCheckRunnable(wrf.get(), msg.arg1));
                        }
                    }
                    break;
                case FLAG_MAIN_THREAD_RESPONSE_BUFFER:
                    // Buffer timeout posted by setStyleForBuffer: it pauses only if the player is
                    // still playing when the timeout fires.
                    if (manager.isPlaying()) {
                        try {
                            AppContext.logTrace("h5");
                            manager.handlePauseRequest();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    // 网络异常，检测网络后重试
    private void netErrorRetry() {
        // When the device reports no connection, this also arms the 10 s buffering timeout and
        // shows a toast, even if the manager is already destroyed.
        if (!NetworkUtils.isNetworkConnected()) {
            setStyleForBuffer();
            ToastUtil.showToastReusing("请检查您的网络连接");
        }
        if (!isNotDestroyed) {
            return;
        }
        // Marks the loop as running before the first ping, so its failure result can schedule the
        // next attempt.
        isRequestPing = true;
        AppContext.logTrace("netE");
        final ExecutorService executor = getSingleThreadExecutor();
        // The first ping is attempt 0, the only one whose failure shows the network-error toast.
        executor.execute(new NetCheckRunnable(this, 0));
    }

    @Override
    public boolean isServiceAlive() {
        // False when the service callback is gone, as after destroy.
        return mServiceCallback != null ? mServiceCallback.isServiceAlive() : false;
    }


    /**
     * 加载播放最终需要的地址
     */
    @Override
    public void loadFinalMusicInfo(final String mediaId, String path, final String playToken,
                                   final long startTime, final String vid, String spareUrl1, final boolean isForceLocal) {
        // 网址解密，并且设置路径
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("/")) { // 如果不以/开头，说明文件不在本地
                path = AesUtil.decryptDefault(path);
            }
        }

        // Same acceptance rule as loadMusicInfo, with mediaId in place of vid: a media id with a
        // token, or a local path after decryption.
        if ((TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(playToken)) && (TextUtils.isEmpty(path) || !path.startsWith("/"))) {
            return;
        }
        if (null != mMusicPlayback) {
            AppContext.logTrace("init202-startTime=" + startTime);
            // startTime is passed through unchanged, so the queue decides the resume position.
            mMusicPlayback.play(mediaId, path, playToken, startTime, spareUrl1, isForceLocal);
        }
    }

    /**
     * The single-argument status callback is a no-op; state is handled by the two-argument
     * overload.
     */
    @Override
    public void onPlaybackStatusChanged(int state) {
    }

    @Override
    public void onPlaybackStatusChanged(int state, boolean isStopForegroundService) {
        // Every status change is first published to the service, whatever the state.
        callbackServicePlaybackState(null, isStopForegroundService); // 播放回调 状态变换
        // Only these three SettingConfig state values save a record, reach the queue and are
        // checked against MusicManager's play permission.
        if (state == SettingConfig.stateTransform(3) || state == SettingConfig.stateTransform(6) ||
                state == SettingConfig.playStateTransform(1)) {
            callbackClient2SavePlayRecord();
            if (state == SettingConfig.stateTransform(3)) {
                // A stateTransform(3) change after onPrepared clears the onError retry counter, so
                // each prepared source gets three fresh retries.
                if (isPrepared && count > 0) {
                    count = 0;
                }
            }

            if (null != mMusicQueueHandle) {
                mMusicQueueHandle.onPlaybackStatusChanged(state);
                // If playback has become disallowed, the status change is followed by a pause.
                if (!MusicManager.getInstance().isAllowPlay()) {
                    AppContext.logTrace("init169-1");
                    handlePauseRequest();
                }
            }
        }
    }

    private void callbackClient2SavePlayRecord() {
        // Does nothing unless the playback is connected and MusicManager has a record listener;
        // even then it only writes a verbose log line.
        if (mMusicPlayback == null || !mMusicPlayback.isConnected()) {
            return;
        }
        if (null != MusicManager.getInstance().getRecordListener()) {
            Log.v(TAG, "callbackClient2SavePlayRecord");
        }
    }


    // 服务回调 状态变化
    public void callbackServicePlaybackState(String publicErrorMessage, boolean isStopForegroundService) {
        callbackServicePlaybackState26(publicErrorMessage, isStopForegroundService);
    }

    /**
     * Builds the PlaybackStateCompat sent to the service. It holds position, state, speed,
     * available actions and an extras bundle with duration, completion and the stop-foreground
     * flag.
     */
    private void callbackServicePlaybackState26(String publicErrorMessage, boolean isStopForegroundService) {
        // Position stays PLAYBACK_POSITION_UNKNOWN unless the playback reports itself connected.
        long position = PlaybackState.PLAYBACK_POSITION_UNKNOWN;
        if (mMusicPlayback != null && mMusicPlayback.isConnected()) {
            position = mMusicPlayback.getCurrentStreamPosition();
        }
        int state = PlaybackState.STATE_NONE;
        if (mMusicPlayback != null) {
            state = mMusicPlayback.getState();
        }
        final Bundle bundle = new Bundle();
        if (null != mMusicPlayback) {
            bundle.putLong("duration", mMusicPlayback.getCurrentDuration());
        } else {
            // Without a playback the duration extra is 1, not 0.
            bundle.putLong("duration", 1);
        }
        if (mMusicPlayback != null && mMusicPlayback.isOnCompletedState()) {
            bundle.putBoolean("isCompleted", true);
        }
        bundle.putBoolean("isStopForeground", isStopForegroundService);
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setExtras(bundle)
                .setActions(getAvailableActions());
        // Either of the two error texts, or a playback already in STATE_ERROR, forces STATE_ERROR
        // with ERROR_CODE_UNKNOWN_ERROR. A null message with a non-error state leaves the state as
        // read.
        if (TextUtils.equals(publicErrorMessage, "Unable to retrieve metadata.") || TextUtils.equals(publicErrorMessage, "error") || state == PlaybackState.STATE_ERROR) {
            // 创建播放错误状态
            stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, publicErrorMessage);
            state = PlaybackState.STATE_ERROR; // 进行错误处理
        }


        float speed = 1.0f;
        if (null != mMusicPlayback) {
            speed = mMusicPlayback.getSpeed();
        }
        // The update time is elapsedRealtime, so media controllers can extrapolate the position
        // from the speed. At speed 1.5, a controller reading 2 s after this update shows position
        // plus 3000 ms.
        stateBuilder.setState(state, position, speed, SystemClock.elapsedRealtime());

        // Without a queue handle nothing is published at all.
        if (null == mMusicQueueHandle) {
            return;
        }
        MediaSessionCompat.QueueItem currentMusic = mMusicQueueHandle.getCurrentQueueItemCompat();
        if (currentMusic != null) {
            stateBuilder.setActiveQueueItemId(currentMusic.getQueueId());
        }

        // Set the state of Playback
        if (null != mServiceCallback) {
            mServiceCallback.onPlaybackStateUpdated(stateBuilder.build());
        }
    }

    private void setStyleForBuffer() {
        // Posts a FLAG_MAIN_THREAD_RESPONSE_BUFFER 10 s (10 * 1000 ms) ahead. It pauses only if
        // playback is still playing when it fires, and a successful ping cancels it.
        Handler handler = getMainThreadHandler();
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = FLAG_MAIN_THREAD_RESPONSE_BUFFER;
        handler.sendMessageDelayed(message, 10 * 1000);
    }

    // 获取当前支持的播放按钮操作
    private long getAvailableActions() {
        // Transport, search, media-id and seek actions are always advertised. The PAUSE or PLAY
        // bit is added from the playing state, so a playing player advertises PAUSE but not PLAY.
        boolean isPlaying = mMusicPlayback.isPlaying();
        long actions =
                PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SEEK_TO;
        if (isPlaying) {
            actions |= PlaybackStateCompat.ACTION_PAUSE;
        } else {
            actions |= PlaybackStateCompat.ACTION_PLAY;
        }
        return actions;
    }


    // PlaybackServiceCallback
    public interface PlaybackServiceCallback {

        void onPlaybackStart();

        void onNotificationRequired();

        void onPlaybackStop();

        void setCompleteContinue(boolean completeAndContinue);

        /**
         * Receives the queue's metadata after conversion in init's listener.
         */
        void setMetadata(MediaMetadataCompat metadataCompat);

        /**
         * Receives every state built by callbackServicePlaybackState26.
         */
        void onPlaybackStateUpdated(PlaybackStateCompat newState);

        void onPlaybackStateUpdated(PlaybackState newState);

        void onPlaybackPause();

        /**
         * Receives the metadata-retrieval error text from init's listener.
         */
        void callbackServicePlaybackState(String publicErrorMessage);

        /**
         * Receives queue updates from init's listener, unchanged.
         */
        void setQueue(String title, List<MediaSessionCompat.QueueItem> newQueue);

        /**
         * Called from startMusicAction with ACTION_START_PLAY intents when the service is alive.
         */
        void startMusic(Intent bundle);

        /**
         * Called from startMusicAction for any other action when the service is alive; no intent
         * is passed.
         */
        void startOnlyMusic();

        boolean checkServiceAliveInFore();

        boolean isScreenStateOn();

        void callServiceKeyStep();

        void startOnlyMusicServiceNoReload(Intent intent);

        /**
         * Backs setUserPause and isUserPause, so the user-pause flag lives in the service, not
         * here.
         */
        void setUserPause(boolean isPause);

        boolean isUserPause();

        /**
         * Used instead of startMusicAction for starts requested while the app is in the
         * background.
         */
        void executeStartAction(final Intent intent, final String action);

        boolean getIsNewPlayer();

        void loadHumanStrong();

        /**
         * Backs isServiceAlive and lets startMusicAction choose between calling the service
         * directly and starting it.
         */
        boolean isServiceAlive();

        /**
         * Receives this manager from setManagerSelf before the service is asked to start or to
         * report an error.
         */
        void setManager(MusicPlaybackManager manager);
    }

    /*************************************************** 播放器回调管理 ***************************************************/

    @Override
    public void onCompletion() {
        // Cleared so a later stateTransform(3) change cannot reset the retry counter before the
        // next onPrepared.
        isPrepared = false;
        callbackClient2SavePlayRecord();
        if (null != mMusicQueueHandle) {
            // The queue decides what follows the finished item.
            mMusicQueueHandle.reqOnCompletion();
        }
    }

    @Override
    public void onDoSthInCompletionHeader() {

    }

    @Override
    public void onPlaybackJustLoaded() {
        if (null != mMusicQueueHandle) {
            // Forwarded unchanged to the queue.
            mMusicQueueHandle.onPlaybackJustLoaded();
        }
    }

    @Override
    public void onPrepared(long duration, long now) {
        // Set before the queue is told, so any status change the queue triggers already sees the
        // source as prepared.
        isPrepared = true;
        if (null != mMusicQueueHandle) {
            mMusicQueueHandle.onPrepared(duration, now);
        }
    }


    // 播放错误
    @Override
    public void onError(String error, Exception e) {
        callbackClient2SavePlayRecord();
        if (e instanceof ExoPlaybackException) {
            ExoPlaybackException ee = (ExoPlaybackException) e;
            // An error event is tracked only when a network check fails. st is 1 with no
            // connection, 2 when connected but not available, and 3 when both pass but Wi-Fi is
            // not connected. The time is in epoch seconds and the last field is the Exo error
            // type.
            if (!NetworkUtils.isNetworkConnected() || !NetworkUtils.isNetworkAvailable() || !NetworkUtils.isWifiConnected(AppContext.getInstance())) {
                String st = "1";
                if (!NetworkUtils.isNetworkConnected()) {
                    st = "1";
                } else if (!NetworkUtils.isNetworkAvailable()) {
                    st = "2";
                } else {
                    st = "3";
                }
                long se = System.currentTimeMillis() / 1000;
                EventTracker.getInstance().trackPlayError(st, se + "", ee.type + "");
            }
            if (null == mMusicQueueHandle) {
                return;
            }
            mMusicQueueHandle.getCurrentPlayInfo();
        }
    }

    // 播放错误
    @Override
    public void onError(String errorMsg, com.ss.ttvideoengine.utils.Error error) {
        callbackClient2SavePlayRecord();
        // Same tracking rule as the Exo overload, with the engine's error code as the last field.
        if (!NetworkUtils.isNetworkConnected() || !NetworkUtils.isNetworkAvailable() || !NetworkUtils.isWifiConnected(AppContext.getInstance())) {
            String st = "1";
            if (!NetworkUtils.isNetworkConnected()) {
                st = "1";
            } else if (!NetworkUtils.isNetworkAvailable()) {
                st = "2";
            } else {
                st = "3";
            }
            long se = System.currentTimeMillis() / 1000;
            EventTracker.getInstance().trackPlayError(st, se + "", error.code + "");
        }

        // Cleared so the retry counter is not reset until the next source is prepared.
        isPrepared = false;
        if (null == mMusicQueueHandle) {
            return;
        }
        AppContext.logTrace("e.code = " + error.code + "errorMsg=" + errorMsg);
        // Sends the last record to the widget with -100000 as the second argument before the error
        // is classified.
        WidgetUpdater.sendMusicCardBroadcast(mMusicQueueHandle.getLastRecord(), -100000);//  更新widget ui
        // 网络异常
        if (error.code == -9960 || !NetworkUtils.isNetworkConnected() || !NetworkUtils.isNetworkAvailable()) {
            netErrorRetry();
            return;
        }

        // For codes listed in needChangeURL and for -9990, failures with count 0, 1 and 2 replay
        // from the spare URL, and the fourth failure in a row stops with "error". A replay needs
        // current play info with a spare URL, but count grows either way.
        if (needChangeURL(error.code) || error.code == -9990) {
            //重试3次
            if (count <= 2) {
                count++;
                final PlayInfoBean track = mMusicQueueHandle.getCurrentPlayInfo();
                if ((null != track) && !TextUtils.isEmpty(track.getSpareUrl1())) {
                    handlePlayRequestBackUp(track.getSpareUrl1(), track.getVid(), track.getCurrentPosition(), track.getIsListenAll());
                }
            } else {
                handleStopRequest("error");
            }
            return;
        }
        switch (error.code) {
            case -9969:
                //重试3次
                if (count <= 2) {
                    count++;
                    // Pauses, then requests a new play token through respPlay(true). This uses the
                    // same three-retry count as the spare-URL branch.
                    handlePauseRequest();
                    respPlay(true);
                    return;
                }
                handleStopRequest("error");
                break;
        }
    }

    /**
     * 需要切换到备用地址的错误码
     */
    private boolean needChangeURL(int code) {
        // Plain membership test. Codes not listed here go on to the switch in onError, and codes
        // not handled there leave playback as it is.
        return code == -499988 || code == -499987 || code == -499986 || code == -499985 || code == -499899 || code == -499898 || code == -499896
                || code == -499894 || code == -499893 || code == -499891 || code == 251658241 || code == -499799 || code == -499795
                || code == -499794 || code == -499793 || code == -499792 || code == -9994 || code == -9995 || code == -10000
                || code == -9959 || code == -9996 || code == -9997 || code == -9998 || code == -9999;
    }

    /*************************************************** 工具方法 ***************************************************/


    public void onNextPart(int what) {
        if (null != mMusicQueueHandle) {
            AppContext.logTrace("init52");
            // Forwarded unchanged to the queue.
            mMusicQueueHandle.onNextPart(what);
        }
    }

    @Override
    public boolean isUserPause() {
        // False when there is no service callback.
        if (null != mServiceCallback) {
            AppContext.logTrace("init168");
            return mServiceCallback.isUserPause();
        }
        return false;
    }

    public void startOnlyPlayer() {
        if (mMusicPlayback != null) {
            AppContext.logTrace("init193");
            // Starts the current player directly, without handlePlayRequest's state checks or the
            // queue.
            mMusicPlayback.start();
        }
    }

    public void playTransmittal(PlayAudioMsg msg) {
        if (msg == null) return;
        // Accepts content type "0" with a content id and article id, or "1" with a library id and
        // library article id. Anything else, including a null type, is ignored.
        if (!(
                (TextUtils.equals("0", msg.getContentType()) && !TextUtils.isEmpty(msg.getContentId()) && !TextUtils.isEmpty(msg.getArticleId())) ||
                        (TextUtils.equals("1", msg.getContentType()) && !TextUtils.isEmpty(msg.getLibraryId()) && !TextUtils.isEmpty(msg.getLibraryArticleId()))
        )) return;
        AppContext.logTrace("init49");
        if (null != mMusicQueueHandle) {
            AppContext.logTrace("init50");
            mMusicQueueHandle.reqPlay(msg);
        }
    }

    /**
     * True while the network retry loop runs. netErrorRetry sets it; a successful ping, the result
     * of attempt 5 and handlePlayRequest clear it.
     */
    private boolean isRequestPing;

    /*************************************************** 播放器的播放操作 ***************************************************/

    @Override
    public boolean isPlaying() {
        return mMusicPlayback != null && mMusicPlayback.isPlaying();
    }

    @Override
    public void playCurrent(int index) {
        if (null != mMusicQueueHandle) {
            AppContext.logTrace("init53");
            // The queue resolves the index and calls back with the item to load.
            mMusicQueueHandle.reqPlay(index);
        }
    }

    // 播放一个音频播放请求
    @Override
    public void respPlay(boolean mayRetry) {
        AppContext.logTrace("init203");
        // Re-requests a play token for the current article; mayRetry is passed on as
        // userRequestToken.
        handlePlayRequestWithToken(mayRetry);
    }

    @Override
    public void respPlay(ArticleBean articleBean, String playToken, String playUrl, String optionalPlayUrl, String enhanceUrl, String enhancePlayToken, String isListen, boolean isResetPlay) {
        // Applies a fresh token and URLs to the current article and its history record, then
        // either reloads the source in place or restarts playback through the service. An empty
        // token stops it here.
        if (TextUtils.isEmpty(playToken)) {
            return;
        }
        // Nothing is applied before loadMusicInfo has set a media id.
        if (TextUtils.isEmpty(mPlayingMediaId)) return;
        final ArticleBean currentData = mMusicQueueHandle.getCurrentArticleBean();
        final PlayerHistoryRecordBean currentHistory = mMusicQueueHandle.getLastRecord();
        if (currentData == null) return;
        AppContext.logTrace("init204");

        // The history record is optional; the article bean below is updated whether or not the
        // record exists.
        if (currentHistory != null) {
            currentHistory.setPosterShareColorBlack(articleBean.getPosterShareColorBlack());
            currentHistory.setPosterShareColor(articleBean.getPosterShareColor());
            currentHistory.setPosterShareDesc(articleBean.getPosterShareDesc());
            currentHistory.setVoiceEnhanceUrl(enhanceUrl);
            currentHistory.setVoiceEnhancePlayToken(enhancePlayToken);
        }

        currentData.setPosterShareColorBlack(articleBean.getPosterShareColorBlack());
        currentData.setPosterShareColor(articleBean.getPosterShareColor());
        currentData.setPosterShareDesc(articleBean.getPosterShareDesc());
        currentData.setPlayToken(playToken);
        currentData.setVoiceEnhanceUrl(enhanceUrl);
        currentData.setVoiceEnhancePlayToken(enhancePlayToken);
        String newPath = "";
        // A missing user id is filled from the session, or with "" when the session has none,
        // before the cache path below is built from it.
        if (TextUtils.isEmpty(currentData.getUserId())) {
            String userRecordId = UserSession.getInstance().getUserRecordId().get();
            if (TextUtils.isEmpty(userRecordId)) {
                userRecordId = "";
            }
            currentData.setUserId(userRecordId);
        }
        // For content type "0", newPath is the cached book file when it exists and isListen is not
        // "0"; otherwise it is the article's play URL, read before setPlayUrl below. With isListen
        // "0" it stays empty, as it does for other content types.
        if (TextUtils.equals("0", currentData.getContentType())) {
            String cacheBook = FileCacheUtils2.getBookFilePath(currentData.getUserId(), currentData.getContentId(), currentData.getArticleId());
            File cachedFile = new File(cacheBook);
            String newPlayUrl;
            if (!cachedFile.exists() || TextUtils.equals("0", currentData.getIsListen())) {
                newPlayUrl = currentData.getPlayUrl();
            } else {
                newPlayUrl = cacheBook;
            }
            if (!TextUtils.equals("0", currentData.getIsListen())) {
                newPath = newPlayUrl;
            }
        }
        currentData.setPlayUrl(playUrl);
        currentData.setPath(newPath);

        // Without a reset, reloadPlaySourceForHumanStrong reloads the source in place. With a
        // reset, a fresh ACTION_START_PLAY intent goes to the service.
        if (!isResetPlay) {
            reloadPlaySourceForHumanStrong();
        } else {
            long optimizeStartTime = getCurrentPosition();
            // A negative position falls back to the history record's saved progress, or stays
            // negative when there is no record.
            if (optimizeStartTime < 0) {
                if (currentHistory != null) {
                    optimizeStartTime = currentHistory.getArticleProgress();
                }
            }
            long startTime = optimizeStartTime;
            Intent intent = new Intent(mContext, MusicService.class);
            intent.setAction("ACTION_START_PLAY");
            intent.putExtra("source", currentData.getVid());
            intent.putExtra("path", currentData.getPath());
            // The fresh token, not the article's stored one, travels as "spareUrl", the same extra
            // loadMusicInfo uses.
            intent.putExtra("spareUrl", playToken);
            intent.putExtra("startTime", startTime);
            intent.putExtra("voiceEnhanceUrl", enhanceUrl);
            intent.putExtra("voiceEnhancePlayToken", enhancePlayToken);
            intent.putExtra("isListen", currentData.getIsListenAll());
            AppContext.logTrace("init205");
            // The same background and foreground split as loadMusicInfo.
            if (DeviceUtils.isAppInBackground(mContext)) {
                AppContext.logTrace("bg7");
                if (mServiceCallback != null) {
                    AppContext.logTrace("bg8");
                    mServiceCallback.executeStartAction(intent, "ACTION_START_PLAY");
                }
            } else {
                AppContext.logTrace("bg9");
                startMusicAction(intent);
            }
        }
    }

    /*************************************************** 音乐统一播放控制核心关联 ***************************************************/

    // 播放管理器的暂停操作
    @Override
    public void respPause() {
        handlePauseRequest();
    }

    /**
     * 处理暂停
     */
    public void handlePauseRequest() {
        // Every pause in this class goes through here, whether it comes from buttons, errors,
        // timeouts or the allow check.
        if (mMusicPlayback != null) {
            AppContext.logTrace("init47");
            mMusicPlayback.pause(true);
        }
    }

    public void handleStopRequest(String publicErrorMessage) {
        AppContext.logTrace("init160-2");

        if (null == mMusicPlayback) {
            return;
        }
        // The "playContinue" marker from loadMusicInfo skips the stop. Any other text, such as
        // "error", "MediaStop" or "service_destroy", stops with stop(true).
        if (TextUtils.equals(publicErrorMessage, "playContinue")) {
            return;
        }
        AppContext.logTrace("init160-3");
        mMusicPlayback.stop(true);
    }

    /**
     * 处理播放请求
     */
    public void handlePlayRequest() {
        AppContext.logTrace("init95");
        // -1 means no seek position is given.
        handlePlayRequest(-1);
    }

    private void handlePlayRequest(long position) {
        AppContext.logTrace("init96");
        // Any play request ends the network retry loop, because both retry steps check this flag
        // before pinging again.
        isRequestPing = false;
        if (null != mMusicPlayback) {
            AppContext.logTrace("init97");

            // The action depends on the playback state. In playStateTransform(3) only a seek is
            // applied; in playStateTransform(2) the service is asked to start the loaded source;
            // in playStateTransform(1) the queue starts playback; other states do nothing.
            if (mMusicPlayback.getState() == SettingConfig.playStateTransform(3)) {
                AppContext.logTrace("init98");
                long duration = getCurrentDuration();
                // The seek is skipped when no position is given, the duration is unknown, or the
                // target is within the last second. With duration 60000, 58000 seeks but 59500
                // does not.
                if (position > -1 && duration > 0 && position < (duration - 1000)) {
                    mMusicPlayback.seekTo(position);
                }
            } else if (mMusicPlayback.getState() == SettingConfig.playStateTransform(2)) {
                AppContext.logTrace("init99");
                final Intent intent = new Intent(mContext, MusicService.class);
                intent.setAction("ACTION_ONLY_START_PLAY");
                PlayInfoBean currentTrack = null;
                if (mMusicQueueHandle != null) {
                    currentTrack = mMusicQueueHandle.getCurrentPlayInfo();
                }
                // isListen is always present on the intent, empty when the track has none.
                if (currentTrack != null && !TextUtils.isEmpty(currentTrack.getIsListenAll())) {
                    intent.putExtra("isListen", currentTrack.getIsListenAll());
                } else {
                    intent.putExtra("isListen", "");
                }
                // Unlike loadMusicInfo, the background path also needs a live service; otherwise
                // startMusicAction decides.
                if (DeviceUtils.isAppInBackground(mContext) && isServiceAlive()) {
                    AppContext.logTrace("bg4");
                    if (mServiceCallback != null) {
                        AppContext.logTrace("bg5");
                        mServiceCallback.executeStartAction(intent, "ACTION_ONLY_START_PLAY");
                    }
                } else {
                    AppContext.logTrace("bg6");
                    startMusicAction(intent);
                }
            } else if (mMusicPlayback.getState() == SettingConfig.playStateTransform(1)) {
                AppContext.logTrace("init100");  // 停止状态
                if (null != mMusicQueueHandle) {
                    mMusicQueueHandle.reqPlay();
                }
            }
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        // Cleared first, so handler messages, pings finishing on the executor and setManagerSelf
        // calls that run after this point all return early.
        this.isNotDestroyed = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }

        // 关闭额外单线程池和主线程handler
        if (null != singleThreadExecutor) {
            try {
                // shutdown lets a ping already running finish; its result is then dropped by the
                // isNotDestroyed check.
                singleThreadExecutor.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null != mainThreadHandler) {
            mainThreadHandler.destroy();
        }
        if (mediaButtonHandler != null) {
            mediaButtonHandler.destroy();
        }

        if (null != mMusicQueueHandle) {
            // The result callback and the playback callback are detached before each component is
            // destroyed.
            mMusicQueueHandle.setResultCallback(null);
            mMusicQueueHandle.destroy();
        }
        mMusicQueueHandle = null;

        if (null != mMusicPlayback) {
            mMusicPlayback.setCallback(null);
            mMusicPlayback.destroy();
        }

        // References are nulled last, after every component has been shut down through them.
        mDisposable = null;
        singleThreadExecutor = null;
        mainThreadHandler = null;
        mediaButtonHandler = null;
        mServiceCallback = null;
        mMusicPlayback = null;
    }


    @Override
    public void onInit() {
        // Set before subscribing, because addDisposable creates its container only while this flag
        // is true.
        isNotDestroyed = true;
        addPlayerSettingSub();
    }

    @Override
    public boolean isDestroed() {
        return false;
    }

    /**
     * Set in onInit and cleared in destroy. The handlers, NetCheckRunnable, netErrorRetry,
     * setManagerSelf and addDisposable check it.
     */
    private boolean isNotDestroyed;

    /**
     * 使用备用地址重新播放
     */
    private void handlePlayRequestBackUp(String request, String vid, long startTime, String isListen) {
        if (null == mMusicQueueHandle) {
            return;
        }

        if (null != mMusicPlayback) {
            // The spare URL is decrypted just before use and passed as the first argument, with
            // vid and an empty string.
            request = AesUtil.decryptDefault(request);
            mMusicPlayback.play(request, vid, "", startTime, isListen);
        }
    }


    /*************************************************** 数据获取 ***************************************************/

    @Override
    public long getCurrentDuration() {
        if (null != mMusicPlayback) {
            // Returns -1 without a playback, which handlePlayRequest's duration > 0 check treats
            // as unknown.
            return mMusicPlayback.getCurrentDuration();
        }
        return -1;
    }

    @Override
    public long getCurrentStreamPosition() {
        if (null != mMusicPlayback) {
            return mMusicPlayback.getCurrentStreamPosition();
        }
        return 0;
    }

    // 定时关闭时间个数
    @Override
    public void setNum(int num) {
        // Stores the count locally only; unlike setTimeNum and decreaseNum it does not update
        // MusicManager.
        mSetNum = num;
    }

    @Override
    public void setTimeNum(int num) {
        // Negative input clamps to 0: -1 becomes 0 and 5 stays 5.
        if (num > -1) {
            mSetNum = num;
        } else {
            mSetNum = 0;
        }
        MusicManager.getInstance().setNum(mSetNum);
    }

    @Override
    public void setOnlyNum(int num) {
        setNum(num);
    }

    @Override
    public void decreaseNum() {
        // Counts down by one and stops at 0: 1 becomes 0, and 0 stays 0.
        mSetNum--;
        mSetNum = Math.max(mSetNum, 0);
        MusicManager.getInstance().setNum(mSetNum);
    }

    @Override
    public int getTimeNum() {
        return mSetNum;
    }

    @Override
    public boolean isTimingEnabled() {
        return this.timingEnabled;
    }

    @Override
    public void setTimingEnabled(boolean timingEnabled) {
        this.timingEnabled = timingEnabled;
    }

    public Playback getPlayback() {
        return this.mMusicPlayback;
    }

    @Override
    public boolean isStop() {
        // Compares the raw state with playStateTransform(1), the same value that makes
        // handlePlayRequest hand off to the queue.
        return mMusicPlayback != null && mMusicPlayback.getState() == SettingConfig.playStateTransform(1);
    }

    @Override
    public void reSingleStartService() {
        // Starts the service with the current article and position, without changing playback.
        // Unlike startMusicAction it always goes through startService, and the isOnlyStart extra
        // marks the start as service-only.
        if (null == mMusicQueueHandle) {
            return;
        }
        ArticleBean currentData = mMusicQueueHandle.getCurrentArticleBean();
        if (currentData == null) return;
        long startTime = 0;
        // A negative stream position starts from 0.
        if (mMusicPlayback != null && mMusicPlayback.getCurrentStreamPosition() >= 0) {
            startTime = mMusicPlayback.getCurrentStreamPosition();
        }

        Intent intent = new Intent(mContext, MusicService.class);
        intent.setAction("ACTION_ONLY_START_MUSIC_SERVICE_FOR_ALIVE_PLAYER");
        intent.putExtra("source", currentData.getVid());
        intent.putExtra("path", currentData.getPath());
        intent.putExtra("spareUrl", currentData.getPlayToken());
        intent.putExtra("startTime", startTime);
        intent.putExtra("voiceEnhanceUrl", currentData.getVoiceEnhanceUrl());
        intent.putExtra("voiceEnhancePlayToken", currentData.getVoiceEnhancePlayToken());
        intent.putExtra("isListen", currentData.getIsListenAll());
        intent.putExtra("isOnlyStart", true); // 只启动服务
        startService(intent);
    }

    // 内部调用启动音乐服务
    private void startMusicAction(Intent intent) {
        if (intent == null) return;
        AppContext.logTrace("init161");
        // Only ACTION_START_PLAY intents reach a live service with their extras.
        boolean isPlayerStart = TextUtils.equals("ACTION_START_PLAY", intent.getAction());
        boolean isAlive = mServiceCallback != null && mServiceCallback.isServiceAlive();
        // A live service is driven directly: ACTION_START_PLAY intents go to startMusic, and any
        // other action calls startOnlyMusic, which receives no intent. A service that is not alive
        // is started with the intent.
        if (isAlive) {
            if (isPlayerStart) {
                try {
                    setManagerSelf();
                    AppContext.logTrace("init162");
                    mServiceCallback.startMusic(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setManagerSelf();
                AppContext.logTrace("init163");
                mServiceCallback.startOnlyMusic();
            }
        } else {
            startService(intent);
        }
    }

    private void setManagerSelf() {
        // Skipped after destroy, when the service callback is null.
        if (!isNotDestroyed) {
            return;
        }
        AppContext.logTrace("mSelf");
        mServiceCallback.setManager(this);
    }

    // 内部调用启动音乐服务
    private void startService(Intent intent) {
        // On Android 12 (S) and later, audio focus is requested and the start is delegated to
        // MusicManager's foreground-start helper. Versions 8.0 (O) to 11 use
        // startForegroundService, and older ones use startService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            AppContext.logTrace("init164");
            mMusicPlayback.tryToGetAudioFocus();
            MusicManager.getInstance().startForegroundServiceForWork(mContext, intent);
            return;
        }
        Context context = mContext;
        // Falls back to the application context when none was given.
        if (context == null) {
            context = AppContext.getInstance();
        }
        if (context == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AppContext.logTrace("init165");
            context.startForegroundService(intent);
        } else {
            AppContext.logTrace("init166");
            context.startService(intent);
        }
    }

    @Override
    public void onResetData() {
        if (null != mMusicQueueHandle) {
            AppContext.logTrace("init60");
            // Forwarded unchanged to the queue.
            mMusicQueueHandle.onResetData();
        }
    }

    @Override
    public void setCompleteContinue(boolean completeAndContinue) {
        if (null != mServiceCallback) {
            mServiceCallback.setCompleteContinue(completeAndContinue);
        }
    }


    /**
     * 重置数据
     */
    @Override
    public void onRestMusic() {
        // Without a current article there is nothing to reset, and playback is left alone.
        if ((mMusicQueueHandle == null || mMusicQueueHandle.getCurrentArticleBean() == null)) {
            return;
        }
        // Stops playback before the queue resets its data.
        handleStopRequest("service_destroy");
        if (null != mMusicQueueHandle) {
            mMusicQueueHandle.onRestMusic();
        }
    }

    @Override
    public void onSwitchMusic() {
        if (null != mMusicQueueHandle) {
            AppContext.logTrace("init169");
            mMusicQueueHandle.switchMusic();
        }
    }

    @Override
    public void onPlayOrPause() {
        AppContext.logTrace("init54-0");
        if (mMusicPlayback != null) {
            AppContext.logTrace("init54");
            // When paused with a non-empty queue and getPlayerState() equal to 3, the player
            // resumes through handlePlayRequest. In any other case the queue starts playback.
            if (isPlaying()) {
                AppContext.logTrace("init55");
                handlePauseRequest();
            } else {
                if (getPlayerList() != null && !getPlayerList().isEmpty()
                        && mMusicPlayback.getPlayerState() == 3) {
                    AppContext.logTrace("init56");
                    handlePlayRequest();
                } else if (null != mMusicQueueHandle) {
                    AppContext.logTrace("init57");
                    mMusicQueueHandle.reqPlay();
                }
            }
        }
    }

    /**
     * 上一曲 如果存在的话
     */
    @Override
    public void onSkipToPrevious() {
        // Unlike the media-session skip, this path neither checks MusicManager's play permission
        // nor saves a record.
        if (null != mMusicQueueHandle) {
            AppContext.logTrace("init58");
            mMusicQueueHandle.reqSkipToPrevious();
        }
    }

    /**
     * 下一首 如果存在的话
     */
    @Override
    public void onSkipToNext() {
        if (null != mMusicQueueHandle) {
            AppContext.logTrace("init59");
            mMusicQueueHandle.reqSkipToNext();
        }
    }

    @Override
    public void respSeek(long progress) {
        if (null != mMusicPlayback) {
            AppContext.logTrace("init51");
            // Seeks without changing the play or pause state.
            mMusicPlayback.seekTo(progress);
        }
    }

    @Override
    public void respSeek(long progress, boolean isPlay) {
        // Seeks, then starts playback only when isPlay is set and the player is not already
        // playing.
        if (null != mMusicPlayback) {
            mMusicPlayback.seekTo(progress);
        }
        if (isPlay && !isPlaying()) {
            handlePlayRequest();
        }
    }

    @Override
    public void onSeekMoving(long progress) {
        if (null != mMusicQueueHandle) {
            // Only the queue is told of the drag position; the player is not moved until respSeek.
            mMusicQueueHandle.onSeekMoving(progress);
        }
    }

    // 功能相关
    public void handlePlayRequestWithToken(boolean userRequestToken) {
        // Chooses the ids for the queue's play-token request from the current article, and returns
        // early without a queue or an article.
        if (null == mMusicQueueHandle) {
            return;
        }
        AppContext.logTrace("init146");
        final ArticleBean currentData = mMusicQueueHandle.getCurrentArticleBean();
        if (currentData == null) return;
        AppContext.logTrace("init147");
        String contentType = currentData.getContentType();
        int playType = currentData.getPlayType();
        // Content type "0" requires an article id. The request id is readId when set, else artId
        // for playType 2, broadcastId for playType 1, or contentId. The second id is readId or the
        // article id, and the flag tells whether readId was used.
        if (TextUtils.equals("0", contentType)) {
            if (TextUtils.isEmpty(currentData.getArticleId())) return;
            String readId = currentData.getReadId();
            String id2 = TextUtils.isEmpty(readId) ? currentData.getArticleId() : currentData.getReadId();
            AppContext.logTrace("init148");
            String id;
            if (!TextUtils.isEmpty(readId)) {
                id = readId;
            } else if (playType == 2) {
                id = currentData.getArtId();
            } else if (playType == 1) {
                id = currentData.getBroadcastId();
            } else {
                id = currentData.getContentId();
            }
            mMusicQueueHandle.reqPlayToken(id, id2, contentType, playType, !TextUtils.isEmpty(readId), userRequestToken);
        } else {
            // Other content types require a library article id. They always request by library id
            // and library article id, with the flag false.
            if (TextUtils.isEmpty(currentData.getLibraryArticleId())) return;
            String readId = currentData.getReadId();
            String id2 = TextUtils.isEmpty(readId) ? currentData.getArticleId() : currentData.getReadId();
            AppContext.logTrace("init148");
            mMusicQueueHandle.reqPlayToken(currentData.getLibraryId(), currentData.getLibraryArticleId(), contentType, playType, false, userRequestToken);
        }
    }


    public void reloadPlaySourceForHumanStrongByNet() {
        if (mMusicPlayback != null) {
            // Sets the playback's no-stop feature before requesting a new token with
            // userRequestToken false.
            mMusicPlayback.setNotStopFeature();
        }
        respPlay(false);
    }


    public void reloadPlaySourceForHumanStrong() {
        if (null == mMusicQueueHandle) {
            return;
        }
        ArticleBean currentData = mMusicQueueHandle.getCurrentArticleBean();
        if (currentData == null) return;
        // Reads the voice-enhance preference, which defaults to off.
        final boolean selected = AppPrefs.getInstance().getBoolean("ENABLE_HUMAN_STRONG", false);
        final boolean isPreparing = isPlaying();
        String vid = currentData.getVid();
        String path = currentData.getPath();
        String playToken;
        // With the preference on, the enhanced token is used; if the article has none, the plain
        // token below is used instead.
        if (!selected) {
            playToken = currentData.getPlayToken();
        } else {
            playToken = currentData.getVoiceEnhancePlayToken();
        }
        if (TextUtils.isEmpty(playToken)) {
            playToken = currentData.getPlayToken();
        }
        long startTime = getCurrentPosition();
        // A position outside 0 to duration restarts at 0. Position 70000 with duration 60000 gives
        // 0; with no playback, position 0 exceeds duration -1 and also gives 0.
        if (startTime < 0 || startTime > getCurrentDuration()) {
            startTime = 0;
        }
        if (mMusicPlayback != null) {
            // The playing state read before the reload is passed along with the preference.
            mMusicPlayback.play(vid, path, playToken, startTime, selected, isPreparing);
        }
    }

    @Override
    public void onPlaybackStatusOnPause(boolean isStopForegroundService) {
        // Publishes the state with the caller's stop-foreground flag before the queue hears of the
        // pause.
        callbackServicePlaybackState(null, isStopForegroundService);
        if (null != mMusicQueueHandle) {
            mMusicQueueHandle.onPlaybackStatusOnPause();
        }
    }

    @Override
    public void setUserPause(boolean isPause) {
        if (null != mServiceCallback) {
            AppContext.logTrace("init167");
            mServiceCallback.setUserPause(isPause);
        }
    }

    private void addDisposable(@NonNull Disposable disposable) {
        // A container is created only while the manager is live, so a subscription added after
        // destroy is not tracked.
        if (mDisposable == null && isNotDestroyed) {
            mDisposable = new CompositeDisposable();
        }
        if (null != mDisposable) {
            mDisposable.add(disposable);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (null != mMusicPlayback) {
            // Same value as getCurrentStreamPosition: 0 without a playback.
            return mMusicPlayback.getCurrentStreamPosition();
        }
        return 0;
    }

    // 获取播放歌单
    @Override
    public List<ArticleBean> getPlayerList() {
        if (null != mMusicQueueHandle) {
            // Null without a queue, which onPlayOrPause checks before isEmpty.
            return mMusicQueueHandle.getPlayerList();
        }
        return null;
    }

    private void addPlayerSettingSub() {
        addDisposable(RxBus.getInstance().toObservable(UpdataPlayerSettingMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Handled on the main thread. Speed changes go straight to the playback, and
                    // Player_Timing replaces the timed-close count without updating MusicManager.
                    if (msg.getState() == UpdataPlayerSettingMsg.Type.Player_Speed) {
                        if (mMusicPlayback == null) {
                            return;
                        }
                        mMusicPlayback.setPlayerSpeed(msg.getSpeed());
                    } else if (msg.getState() == UpdataPlayerSettingMsg.Type.Player_Timing) {
                        mSetNum = msg.getSetNum();
                    }
                }));
    }

    @Override
    public ArticleBean getCurrentArticleBean() {
        if (mMusicQueueHandle != null) {
            return mMusicQueueHandle.getCurrentArticleBean();
        }
        return null;
    }

    // 获取最后一条播放记录
    @Override
    public PlayerHistoryRecordBean getLastRecord() {
        if (mMusicQueueHandle != null) {
            return mMusicQueueHandle.getLastRecord();
        }
        return null;
    }

    // 获取卡片的最后播放记录
    @Override
    public PlayerHistoryRecordBean getCardLastRecord() {
        if (mMusicQueueHandle != null) {
            return mMusicQueueHandle.getCardLastRecord();
        }
        return null;
    }

    @Override
    public int getPlayerState() {
        // Returns 0 without a playback.
        return mMusicPlayback != null ? mMusicPlayback.getPlayerState() : 0;
    }

    @Override
    public long getDuration() {
        // Unlike getCurrentDuration, this returns 0, not -1, without a playback.
        return mMusicPlayback != null ? mMusicPlayback.getCurrentDuration() : 0;
    }

    @Override
    public boolean getIsNewPlayer() {
        // False without a playback.
        return mMusicPlayback != null && mMusicPlayback.getIsNewPlayer();
    }
}
