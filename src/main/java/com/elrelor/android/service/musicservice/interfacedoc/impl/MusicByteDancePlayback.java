/*
 * Plays audio tracks through a TTVideoEngine in radio mode and reports progress and state to a
 * PlaybackCallback, implementing the app's Playback interface. The public play overloads release
 * any previous engine and hand off to playSource, which picks a local file, a vid-plus-token
 * source or a direct URL source, and then either starts playback or only prepares it. Engine
 * callbacks (state changes, buffering, prepared, completion, error) update the shared fields
 * mPlaybackState and mPlayerState and forward them to the callback. Audio focus changes, the
 * becoming-noisy broadcast and, below API 31, phone call state lead into configMediaPlayerState,
 * playGain and pause, which coordinate through the flags mPlayOnFocusGain, mediaPlayingFlag,
 * isMediaPlaying and noFocusPause. destroy releases the engine, focus and listeners, after which
 * start, playGain and configMediaPlayerState return early.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.util.AppPrefs;
import app.util.DeviceUtils;
import app.util.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;

import com.elrelor.android.AppContext;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.service.musicservice.interfacedoc.ExoplayerOnSeekListener;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.service.musicservice.interfacedoc.Playback;
import com.elrelor.android.service.musicservice.utils.SettingConfig;
import com.ss.texturerender.VideoSurface;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.PreloaderURLItem;
import com.ss.ttvideoengine.PreloaderVidItem;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.VideoInfoListener;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource;

import java.io.File;
import java.util.Map;

/**
 * One instance acts as the focus listener, the seek listener, the seek-completion listener, and
 * the engine's callback and info listener. Every event therefore reads and writes the same fields
 * below, so a change to one handler's use of a flag affects all the others.
 */
public class MusicByteDancePlayback implements Playback, AudioManager.OnAudioFocusChangeListener, ExoplayerOnSeekListener,
        SeekCompletionListener, VideoEngineCallback, VideoInfoListener {
    private static final String TAG = "MusicPlayback";
    /**
     * 512 * 1000 = 512000. This is the size handed to each preload item built by preloadUrl and
     * preloadVid.
     */
    private static final long DEFAULT_PRELOAD_SIZE = 512 * 1000L;

    private final Context mContext;
    /**
     * Set to false when a local file is played, and true when a vid or direct URL strategy source
     * is used. It is reported by isUseCache().
     */
    private boolean isUseCache;
    /**
     * Records whether the track was playing when focus was lost. On the next focus gain it is read
     * together with mediaPlayingFlag.
     */
    private boolean isMediaPlaying;
    /**
     * Set by pause(boolean) and onCompletion. While it is true, an AUDIOFOCUS_GAIN does not resume
     * playback. It is cleared by playSource, by start and by the engine's playing state.
     */
    private boolean noFocusPause;
    /**
     * True from the moment play() begins until the engine reports the playing state. It is exposed
     * through getIsNewPlayer.
     */
    private boolean isNewPlayerComing;
    /**
     * Set to 1 on a permanent loss, or on a transient loss while not playing. The next gain sees 1
     * with isMediaPlaying false, resets it to 0 and returns without resuming. That single
     * swallowed gain keeps a track that was paused from starting by itself.
     */
    private int mediaPlayingFlag;
    /**
     * Marks that playback should resume when focus or the call ends. It is set on focus gain, on a
     * transient loss while playing, on ringing and by start. It is cleared by play, by permanent
     * loss and after a call resumes.
     */
    private boolean mPlayOnFocusGain;
    /**
     * Set on completion and cleared by isOnCompletedState, so each completion is reported to that
     * reader once.
     */
    private boolean isOnCompleted;
    /**
     * Holds the preference-and-flag result computed in the encryptedFlag play overload.
     */
    private boolean isEnableHumanStrong;

    private Playback.PlaybackCallback mPlaybackCallback;

    /**
     * Created and registered only below API 31. It is null on newer versions and after destroy.
     */
    private PhoneCallListener phoneCallListener;
    /**
     * -1 until the first request or change. Afterwards it holds the last AudioManager focus
     * constant, which configMediaPlayerState switches on.
     */
    private int mAudioFocus = -1;

    /**
     * Holds a value produced by SettingConfig.playStateTransform. Callers can also overwrite it
     * through setState.
     */
    private int mPlaybackState;
    /**
     * A small integer code set by the engine callbacks and returned by getPlayerState.
     */
    private int mPlayerState;
    /**
     * The last known playback position. It is used when no engine exists and to clamp position
     * once playback starts.
     */
    private long mCurrentPosition;
    private boolean isStopByHand;
    /**
     * Defaults to 1.0 and is reloaded from the "player_speed_setting" preference in onInit. It is
     * applied to every new source in playSource.
     */
    private float mCurrentSpeed = 1.0f;
    /**
     * Snapshots of both states taken in onBufferStart and restored in onBufferEnd.
     */
    private int bufferBeforeState;
    private int bufferPlayerBeforeState;
    /**
     * Guards against registering the noisy receiver twice or unregistering it when it was never
     * registered.
     */
    private volatile boolean mAudioNoisyReceiverRegistered;
    /**
     * A one-shot flag that defaults to true. setNotStopFeature, a transient focus loss or
     * stop(false) clear it. isStopFeature hands the value to the next paused or stopped event and
     * resets it to true.
     */
    private boolean isStopForeGroundFeature = true;
    private boolean isNotDestroyed;
    private AudioManager mAudioManager;
    private TTVideoEngine mMediaPlayer;
    /**
     * Kept so that giveUpAudioFocus can abandon the exact request on API 26+.
     */
    private AudioFocusRequest focusRequest;

    public MusicByteDancePlayback(Context context) {
        // onInit runs before mContext is assigned. That is fine only because onInit reads
        // preferences and fields, never the context.
        onInit();

        mContext = context.getApplicationContext();
        isNotDestroyed = true;
        try {
            // If this fails, mAudioManager stays null and tryToGetAudioFocus then acts as if focus
            // had been granted.
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
        // Phone state is watched only below API 31. destroy applies the same version check when it
        // unregisters the listener.
        if (android.os.Build.VERSION.SDK_INT < 31) {
            phoneCallListener = new PhoneCallListener();
            AppContext.getInstance().registerPhoneStateListener(phoneCallListener);
        }
    }

    /**
     * Returns 0 when no AudioManager is available. 0 is AudioManager.MODE_NORMAL, so a missing
     * manager looks like normal mode.
     */
    private int getAudioMode() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getMode();
        } else {
            return 0;
        }
    }

    /**
     * Whether a call is routed to a Bluetooth SCO or telephony output, so playback should pause.
     */
    private boolean isSingleCall(boolean isRinging) {
        // Example traces when a Bluetooth SCO or telephony output exists. MODE_NORMAL with
        // isRinging true gives false; MODE_NORMAL without ringing gives true; MODE_IN_CALL or
        // MODE_IN_COMMUNICATION gives true; MODE_RINGTONE gives false. When no such output exists,
        // the result is false in every mode.
        int callActiveType = getAudioMode();
        int deviceType = getVoipDeviceType();
        AppContext.log("callActiveType=" + callActiveType + ", voipDeviceType=" + deviceType);
        if (deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || deviceType == AudioDeviceInfo.TYPE_TELEPHONY) {
            if (callActiveType == AudioManager.MODE_NORMAL && isRinging) {
                return false;
            }
            if (callActiveType == AudioManager.MODE_IN_COMMUNICATION || callActiveType
                    == AudioManager.MODE_IN_CALL || callActiveType == AudioManager.MODE_NORMAL) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the one-shot flag and resets it to true, so only the first paused or stopped event
     * after a clear sees false.
     */
    private boolean isStopFeature() {
        boolean tmp = isStopForeGroundFeature;
        isStopForeGroundFeature = true;
        return tmp;
    }

    /**
     * Returns the type of the first SCO or telephony output found. It returns 0
     * (AudioDeviceInfo.TYPE_UNKNOWN) when there is none.
     */
    private int getVoipDeviceType() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] infos = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo info : infos) {
            if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    || info.getType() == AudioDeviceInfo.TYPE_TELEPHONY) {
                return info.getType();
            }
        }
        return 0;
    }

    /**
     * Applies the current mAudioFocus to the engine. onAudioFocusChange and start call it after
     * updating focus or flags, so those writes must come before the call.
     */
    private void configMediaPlayerState() {
        if (isDestroed()) {
            return;
        }
        AppContext.log("init217-mAudioFocus=" + mAudioFocus);
        // With no engine, the state falls back to STATE_NONE and the callback is told with the
        // error flag true.
        if (mMediaPlayer == null) {
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
            mPlayerState = 0;
            if (mPlaybackCallback != null) {
                AppContext.log("perr-11");
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, true);
            }
            return;
        }
        switch (mAudioFocus) {
            case AudioManager.AUDIOFOCUS_GAIN:
                AppContext.log("init218");
                // A user pause or a finished track must not be undone by regaining focus.
                if (noFocusPause) {
                    return;
                }
                AppContext.log("init219");
                registerAudioNoisyReceiver();
                if (mMediaPlayer != null) {
                    // Restores full volume in case a duck lowered it to 0.2.
                    mMediaPlayer.setVolume(1.0f, 1.0f);
                }
                if (!mPlayOnFocusGain) {
                    mPlayOnFocusGain = true;
                }
                // Example: a transient loss while paused sets mediaPlayingFlag to 1 and
                // isMediaPlaying to false. The following gain resets the flag and returns here, so
                // the track stays paused. start() zeroes the flag first, so a user-requested start
                // is never swallowed.
                if (mediaPlayingFlag == 1 && !isMediaPlaying) {
                    mediaPlayingFlag = 0;
                    return;
                }
                mediaPlayingFlag = 0;
                // Resumes only when a callback is set. If the service is not alive, it is
                // restarted only while the app is in the foreground, but playGain runs in both
                // cases.
                if (mPlaybackCallback != null) {
                    if (mPlaybackCallback.isServiceAlive()) {
                        AppContext.log("init219-1");
                        playGain();
                    } else {
                        AppContext.log("init219-2");
                        if (!DeviceUtils.isAppInBackground(AppContext.getContext())) {
                            AppContext.log("init219-fore");
                            mPlaybackCallback.reSingleStartService();
                        }
                        playGain();
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // When the "PLAY_AUDIO_WITH_SAME_ChANNEL" preference is on, focus loss is ignored
                // unless isSingleCall reports a call. Passing true here means that ringing in
                // MODE_NORMAL does not stop playback.
                boolean isOn = AppPrefs.getInstance().getBoolean("PLAY_AUDIO_WITH_SAME_ChANNEL", false);
                AppContext.log("init220-a");
                if (isOn && !isSingleCall(true)) {
                    return;
                }
                // A permanent loss cancels any pending resume and arms the flag, so the next gain
                // does not restart playback.
                mPlayOnFocusGain = false;
                mediaPlayingFlag = 1;
                isMediaPlaying = false;
                AppContext.log("init220");
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                isOn = AppPrefs.getInstance().getBoolean("PLAY_AUDIO_WITH_SAME_ChANNEL", false);
                AppContext.log("init221-a");
                if (isOn && !isSingleCall(false)) {
                    return;
                }
                // If playing, the track is marked to resume on gain. Otherwise the flag is armed,
                // so the gain leaves it paused.
                if (mPlaybackState == SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING)) {
                    mPlayOnFocusGain = true;
                    isMediaPlaying = true;
                } else {
                    mediaPlayingFlag = 1;
                    isMediaPlaying = false;
                }
                AppContext.log("init221");
                // Clears the one-shot flag, so the resulting paused event reports isStop as false.
                isStopForeGroundFeature = false;
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Only a playing track is ducked, to volume 0.2. The GAIN branch sets the volume
                // back to 1.0.
                if (mPlaybackState == SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING)) {
                    mMediaPlayer.setVolume(0.2f, 0.2f);
                }
                break;
            default:
                break;
        }
    }

    /**
     * On API 26+, builds a media/music AudioFocusRequest and keeps it for abandonment; older
     * versions use the listener form. Only a GRANTED result updates mAudioFocus. Any other result
     * leaves the previous value, which start's configMediaPlayerState then acts on.
     */
    @Override
    public void tryToGetAudioFocus() {
        if (mAudioManager == null) {
            // Without an AudioManager, a gain is simulated, which runs configMediaPlayerState
            // straight away.
            onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            return;
        }
        int result;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(this)
                    .build();
            result = mAudioManager.requestAudioFocus(focusRequest);
        } else {
            result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AudioManager.AUDIOFOCUS_GAIN;
        }
    }

    /**
     * Marks focus as lost locally, so a later configMediaPlayerState takes the loss branch until
     * focus is requested again.
     */
    private void giveUpAudioFocus() {
        if (mAudioManager == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (focusRequest != null) {
                mAudioManager.abandonAudioFocusRequest(focusRequest);
            }
            focusRequest = null;
        } else {
            mAudioManager.abandonAudioFocus(this);
        }
        mAudioFocus = AudioManager.AUDIOFOCUS_LOSS;
    }

    private void registerAudioNoisyReceiver() {
        if (!mAudioNoisyReceiverRegistered) {
            // Registration is idempotent through the volatile flag, so callers may invoke this on
            // every play, seek and gain.
            mContext.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            try {
                // Failures are ignored, and the flag is cleared either way, so a later register
                // call can succeed.
                mContext.unregisterReceiver(mAudioNoisyReceiver);
            } catch (Exception e) {
            }
            mAudioNoisyReceiverRegistered = false;
        }
    }

    /**
     * Resumes the current engine without rebuilding the source. It is used for focus gain, call
     * end and playAudioForAlreadyPresent.
     */
    private void playGain() {
        if (isDestroed()) {
            return;
        }
        AppContext.log("init222");
        if (mMediaPlayer != null && !isPlaying()) {
            // The MusicService flag is consumed. When it was true, it is cleared and this one
            // resume is skipped.
            if (MusicService.isNoExistAct()) { //noexist=true
                MusicService.setIsNoExistAct(false);
                return;
            }
            MusicService.setIsNoExistAct(false);
            // When both the stored and the engine positions are negative, a seek to the stored
            // position is issued instead of play(). In every other case play() is called.
            if (mCurrentPosition < 0 && mMediaPlayer.getCurrentPlaybackTime() < 0) {
                AppContext.log("init224");
                mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PLAYING);
                mMediaPlayer.seekTo((int) mCurrentPosition, this);
            } else {
                mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PLAYING);
                AppContext.log("init223");
                mMediaPlayer.play();
            }
        } else {
            // Already playing or no engine: only the stored state is set to playing, with no
            // callback.
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    /**
     * The order is focus, then the noisy receiver, then a fresh engine. The source is chosen only
     * after a new engine exists, because createMediaPlayerIfNeeded always replaces the old one.
     */
    private void playSource(String id, String source, String token, long startTime,
                            boolean isEnableHumanStrong, boolean isAutoPlay) {
        try {
            tryToGetAudioFocus();
            registerAudioNoisyReceiver();
            createMediaPlayerIfNeeded();
            if (mMediaPlayer == null) {
                mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
                if (mPlaybackCallback != null) {
                    AppContext.log("perr-1");
                    mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, true);
                }
                return;
            }
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onSwitchMusic();
            }
            TextUtils.isEmpty(source);

            if (!TextUtils.isEmpty(source)
                    && source.startsWith("/")
                    && !isEnableHumanStrong) {
                AppContext.log("init208");
                File file = new File(source);
                mMediaPlayer.setLocalURL(file.getAbsolutePath());
                isUseCache = false;
            } else if (!id.startsWith("http")
                    && (!id.startsWith("https")
                    || TextUtils.isEmpty(source))) {
                AppContext.log("init210");
                VidPlayAuthTokenSource urlSource = new VidPlayAuthTokenSource.Builder()
                        .setVid(id)
                        .setPlayAuthToken(token)
                        .build();
                mMediaPlayer.setStrategySource(urlSource);
                isUseCache = true;
            } else {
                AppContext.log("init209");
                String cacheKey = TTVideoEngine.computeMD5(id);
                DirectUrlSource source1 = new DirectUrlSource.Builder()
                        .addItem(new DirectUrlSource.UrlItem.Builder().setUrl(id).setCacheKey(cacheKey).build())
                        .build();
                mMediaPlayer.setStrategySource(source1);
                isUseCache = true;
            }

            // The stored speed is carried over to each new track as it stands.
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(mCurrentSpeed);
            mMediaPlayer.setPlaybackParams(params);

            // startTime is cast to int, so values beyond the int range wrap.
            mMediaPlayer.setStartTime((int) startTime);
            // The state is set to playing even when isAutoPlay is false and the engine is only
            // prepared.
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PLAYING);
            mediaPlayingFlag = 0;
            noFocusPause = false;

            // play() starts playback from the start time. prepare() only loads the source, and
            // onPrepared reports position and duration later.
            if (isAutoPlay) {
                AppContext.log("init211-startTime=" + startTime);
                mMediaPlayer.play();
            } else {
                AppContext.log("init212");
                mMediaPlayer.prepare();
            }

            if (mPlaybackCallback != null) {
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppContext.log("init213");
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onError(e.getMessage(), e);
            }
            if (mPlaybackCallback != null) {
                AppContext.log("perr-2");
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, true);
            }
        }
    }

    /**
     * Queues a preload of DEFAULT_PRELOAD_SIZE for the URL source on the shared data loader. The
     * listener only reads the task key.
     */
    private void preloadUrl(DirectUrlSource source) {
        PreloaderURLItem item = new PreloaderURLItem(source, DEFAULT_PRELOAD_SIZE);
        item.setCallBackListener(info -> {
            if (info == null) return;
            info.getKey();
        });
        DataLoaderHelper.getDataLoader().addTask(item);
    }

    /**
     * The same as preloadUrl, but for a vid plus token source.
     */
    private void preloadVid(VidPlayAuthTokenSource source) {
        PreloaderVidItem item = new PreloaderVidItem(source, DEFAULT_PRELOAD_SIZE);
        item.setCallBackListener(info -> {
            if (info == null) return;
            info.getKey();
        });
        DataLoaderHelper.getDataLoader().addTask(item);
    }

    /**
     * Builds a vid source with Resolution.Undefine.
     */
    private static VidPlayAuthTokenSource createVidSource(String vid, final String token) {
        return new VidPlayAuthTokenSource.Builder()
                .setVid(vid)
                .setPlayAuthToken(token)
                .setResolution(Resolution.Undefine)
                .build();
    }

    /**
     * The cache key is the MD5 of the media URL, which matches the key playSource computes for the
     * same URL in its direct branch.
     */
    public static DirectUrlSource createDirectUrlSource(final String vid, final String mediaUrl) {
        String cacheKey = TTVideoEngine.computeMD5(mediaUrl);
        return new DirectUrlSource.Builder()
                .setVid(vid)
                .addItem(new DirectUrlSource.UrlItem.Builder().setUrl(mediaUrl).setCacheKey(cacheKey).build())
                .build();
    }

    /**
     * Always ends with a new engine. The old one is released asynchronously, and the finally block
     * still creates a replacement if the release throws.
     */
    private void createMediaPlayerIfNeeded() {
        if (mMediaPlayer == null) {
            initPlayer();
        } else {
            try {
                mMediaPlayer.releaseAsync();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mMediaPlayer = null;
                initPlayer();
            }
        }
    }

    /**
     * Stops, then releases. On any exception the reference is still dropped, so later calls see no
     * engine.
     */
    private void relaxResources() {
        try {
            // stop and release the Media Player, if it's available
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.releaseAsync();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mMediaPlayer = null;
        }
    }

    /**
     * Prefers the running service's application instance as the engine context and falls back to
     * AppContext. It registers this object for engine events and video info before any source is
     * set.
     */
    private void initPlayer() {
        MediabBrowserListener runningService = MusicManager.getInstance().getService();
        Context context = AppContext.getContext();
        if (runningService != null) {
            Context tmp = runningService.getApplicationInstance();
            if (tmp != null) {
                context = tmp;
            }
        }
        mMediaPlayer = new TTVideoEngine(context, 0);
        mMediaPlayer.setIntOption(602, 1000);
        mMediaPlayer.setIntOption(415, 1);
        mMediaPlayer.setRadioMode(true);
        mMediaPlayer.setVideoEngineCallback(this);
        mMediaPlayer.setVideoInfoListener(this);
    }

    private final IntentFilter mAudioNoisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * A headphone unplug while playing clears the one-shot stop flag and asks the callback to
     * toggle play and pause. The toggle is routed through the callback instead of calling pause()
     * directly.
     */
    private final BroadcastReceiver mAudioNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        if (isPlaying()) {
                            AppContext.log("BECOMING");
                            try {
                                if (mPlaybackCallback != null) {
                                    setNotStopFeature();
                                    mPlaybackCallback.onPlayOrPause();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };

    // 手机通话状态改变时监听
    public class PhoneCallListener extends PhoneStateListener {
        /**
         * True only when ringing paused this player. An idle state then resumes only in that case.
         */
        private boolean isPlay;

        private PhoneCallListener() {
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            try {
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // The call ended after this listener paused playback, so it resumes and
                        // clears the pending-resume flag.
                        if (mPlayOnFocusGain && isPlay) {
                            AppContext.log("call2");
                            playGain();
                            mPlayOnFocusGain = false;
                        }
                        isPlay = false;
                        break;
                    // Off-hook does nothing, so a pause caused by ringing lasts through the call
                    // until the idle state.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        // Pauses only if this player is actually playing. Otherwise isPlay stays
                        // false and the idle state will not resume.
                        if (mMediaPlayer != null && isPlaying()) {
                            isPlay = true;
                            AppContext.log("call1");
                            pause();
                            mPlayOnFocusGain = true;
                        }
                        break;
                    default:
                        break;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        // The engine is released first, then the receiver and focus. Marking the instance
        // destroyed afterwards makes start, playGain and configMediaPlayerState return early.
        relaxResources();
        unregisterAudioNoisyReceiver();
        giveUpAudioFocus();
        isNotDestroyed = false;
        isStopForeGroundFeature = true;
        try {
            if (android.os.Build.VERSION.SDK_INT < 31) {
                AppContext.getInstance().unregisterPhoneStateListener(phoneCallListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneCallListener = null;
    }

    @Override
    public long getCurrentDuration() {
        // Returns -1 when no engine exists.
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public long getCurrentStreamPosition() {
        // Without an engine, returns the last stored position, such as one set by seekTo before
        // playback.
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPlaybackTime()
                : mCurrentPosition;
    }

    @Override
    public boolean isOnCompletedState() {
        // Read and clear: the first call after a completion returns true, and the next call
        // returns false.
        boolean tmp = isOnCompleted;
        isOnCompleted = false;
        return tmp;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Stored before dispatch, because configMediaPlayerState switches on mAudioFocus.
        mAudioFocus = focusChange;
        // It is possible that requests for audio focus happen after the player is released
        // to avoid crashes (IllegalStateException) we check if the player is not null.
        configMediaPlayerState();
    }

    @Override
    public void onBufferEnd(int code) {
        AppContext.log("BufferEnd");
        // The state is restored only if it is still buffering. Example: a pause during buffering
        // sets the paused state, and this leaves it in place.
        if (mPlaybackState == SettingConfig.playStateTransform(PlaybackStateCompat.STATE_BUFFERING)) {
            mPlaybackState = bufferBeforeState;
        }
        if (mPlayerState == 2) {
            mPlayerState = bufferPlayerBeforeState;
        }
        if (mPlaybackCallback != null) {
            AppContext.log("perr-9");
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, false);
        }
    }

    @Override
    public void onBufferStart(int reason, int afterFirstFrame, int action) {
        AppContext.log("Buffer");
        // The current states are saved so that onBufferEnd can put them back.
        bufferBeforeState = mPlaybackState;
        bufferPlayerBeforeState = mPlayerState;
        mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_BUFFERING);
        mPlayerState = 2;
        if (mPlaybackCallback != null) {
            AppContext.log("perr-8");
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, false);
        }
    }

    @Override
    public void onCompletion(TTVideoEngine ttVideoEngine) {
        // Blocks focus-gain resume after the track ends. The callback sees the header hook, then
        // the stopped state with completion, then the status change.
        noFocusPause = true;
        if (mPlaybackCallback != null) {
            mPlaybackCallback.onDoSthInCompletionHeader();
        }
        mPlayerState = 7;
        mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_STOPPED);
        isOnCompleted = true;
        if (mPlaybackCallback != null) {
            mPlaybackCallback.onCompletion();
        }
        if (mPlaybackCallback != null) {
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, false);
        }
    }

    @Override
    public void onCurrentPlaybackTimeUpdate(TTVideoEngine ttVideoEngine, int currentPlaybackTime) {
        VideoEngineCallback.super.onCurrentPlaybackTimeUpdate(ttVideoEngine, currentPlaybackTime);
        if (currentPlaybackTime < 0) {
            return;
        }
        // Rounds down to whole thousands. Example: 12345 gives rough 345, so onSeeking receives
        // 12000. Updates are forwarded only while isPlaying holds.
        long rough = currentPlaybackTime % 1000;
        if (isPlaying()) {
            onSeeking(currentPlaybackTime - rough);
        }
    }

    @Override
    public void onError(com.ss.ttvideoengine.utils.Error error) {
        mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_ERROR);
        mPlayerState = 1;
        // Captures the position so that a later resume can seek back to it.
        mCurrentPosition = getCurrentStreamPosition();
        if (mPlaybackCallback != null) {
            AppContext.log("perr-7");
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, false);
        }
        if (mPlaybackCallback != null) {
            mPlaybackCallback.onError("MediaPlayer error " + error.code
                    + " (" + error.toString() + ")", error);
        }
    }

    @Override
    public void onInit() {
        isNotDestroyed = true;
        // Reloads speed from preferences with a default of 1.0. The constructor runs this before
        // the context is set.
        mCurrentSpeed = AppPrefs.getInstance().getFloat("player_speed_setting", 1.0f);
    }

    @Override
    public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int state) {
        AppContext.log("change-st=" + state);
        switch (state) {
            case 3: // error
                AppContext.log("ERROR");
                break;
            case 2: // paused
                // Consumes the one-shot flag and passes it to onPlaybackStatusOnPause, so the
                // callback can tell a plain pause from one that should stop the foreground
                // feature.
                boolean isStop = isStopFeature();
                AppContext.log("PAUSED-stopFeature=" + isStop);
                try {
                    mCurrentPosition = mMediaPlayer.getCurrentPlaybackTime();
                    mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PAUSED);
                    mPlayerState = 3;
                    if (mPlaybackCallback != null) {
                        mPlaybackCallback.onPlaybackStatusOnPause(isStop);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1: // playing
                AppContext.log("PLAYING");
                // The engine may already be released when this event arrives.
                if (mMediaPlayer == null) return;
                isNewPlayerComing = false;
                mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PLAYING);
                mPlayerState = 3;
                AppContext.log("Changed-PLAYING-mCurrentPosition=" + mCurrentPosition);
                // Clamps the stored position into range. Example: mCurrentPosition 200000 with
                // duration 180000 seeks to 180000, and -5 seeks to 0.
                if (mCurrentPosition < 0) {
                    mCurrentPosition = 0;
                    mMediaPlayer.seekTo((int) 0, this);
                } else if (mMediaPlayer.getDuration() < mCurrentPosition) {
                    mCurrentPosition = mMediaPlayer.getDuration();
                    mMediaPlayer.seekTo((int) mCurrentPosition, this);
                }
                mediaPlayingFlag = 0;
                noFocusPause = false;
                if (mPlaybackCallback != null) {
                    mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, false);
                }
                break;
            case 0: // stopped
                // The stopped event also consumes the one-shot flag and reports through
                // onPlaybackStatusOnPause, like the paused event.
                boolean isStop1 = isStopFeature();
                mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_STOPPED);
                mCurrentPosition = getCurrentStreamPosition();
                AppContext.log("Changed-STOPPED-mCurrentPosition=" + mCurrentPosition);
                mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_STOPPED);
                mPlayerState = 8;
                if (mPlaybackCallback != null) {
                    mPlaybackCallback.onPlaybackStatusOnPause(isStop1);
                }
                break;
            default:
                // Any other engine state sets player state 1 without notifying the callback.
                mPlayerState = 1;
                AppContext.log("IDLE-state=" + state);
                break;
        }
    }

    @Override
    public void onPrepared(TTVideoEngine ttVideoEngine) {
        mPlayerState = 3;
        int duration = ttVideoEngine.getDuration();
        int currentPlaybackTime = ttVideoEngine.getCurrentPlaybackTime();
        mCurrentPosition = currentPlaybackTime;
        AppContext.log("onPrepared-currentPlaybackTime=" + currentPlaybackTime);
        // onPrepared is forwarded only when the duration is positive and the position is not
        // negative.
        if (duration > 0 && currentPlaybackTime >= 0) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onPrepared(mCurrentPosition, duration);
            }
        }
    }

    @Override
    public void onSeeking(long time) {
        // Called by seeks, by rounded time updates and by the seek listener interface. The
        // callback's seek position always follows the stored one.
        this.mCurrentPosition = time;
        if (mPlaybackCallback != null) {
            mPlaybackCallback.onSeekMoving(time);
        }
    }

    @Override
    public void pause() {
        // With no engine, the state becomes STATE_NONE and the callback gets the error flag true.
        if (mMediaPlayer == null) {
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
            mPlayerState = 0;
            if (mPlaybackCallback != null) {
                AppContext.log("perr-5");
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, true);
            }
            return;
        }
        // The engine is paused only when it reports state 1, playing. The paused state itself
        // arrives later through onPlaybackStateChanged.
        if (mMediaPlayer.getPlaybackState() == 1) {
            AppContext.log("init215");
            mMediaPlayer.pause();
        }
        // The noisy receiver is removed even if the engine was not playing.
        unregisterAudioNoisyReceiver();
    }

    @Override
    public void play(String vid, final String source, String token, final long startTime, final String encryptedFlag) {
        // Delegates with isAutoPlay false to the encryptedFlag overload.
        play(vid, source, token, startTime, encryptedFlag, false);
    }

    @Override
    public void seekTo(long time) {
        // Without an engine, the position is only stored, and no callback fires.
        if (mMediaPlayer == null) {
            // If we do not have a current media player, simply update the current position
            mCurrentPosition = time;
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
            return;
        }
        mCurrentPosition = time;
        AppContext.log("mbdpb-seekTo-position=" + time);
        registerAudioNoisyReceiver();
        // The time is cast to int. onSeeking runs right away, so the callback moves before the
        // seek completes.
        mMediaPlayer.seekTo((int) time, this);
        onSeeking((int) time);
        if (mPlaybackCallback != null) {
            AppContext.log("perr-10");
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, false);
        }
    }

    @Override
    public void setNotStopFeature() {
        AppContext.log("setNotStopFeature");
        // Clears the one-shot flag for the next paused or stopped event.
        isStopForeGroundFeature = false;
    }

    @Override
    public void setPlayerSpeed(float speed) {
        // Without an engine, the speed is neither applied nor stored.
        if (mMediaPlayer == null) {
            return;
        }
        this.mCurrentSpeed = speed;
        PlaybackParams params = new PlaybackParams();
        // The stored speed is kept as given, but the applied speed is clamped to 0.5–3. Example:
        // 4.0 plays at 3.0 while getSpeed returns 4.0, and 0.25 plays at 0.5.
        params.setSpeed(Math.min(Math.max(speed, 0.5f), 3f));
        mMediaPlayer.setPlaybackParams(params);
    }

    @Override
    public void setCallback(PlaybackCallback callback) {
        this.mPlaybackCallback = callback;
    }

    @Override
    public void start() {
        if (isDestroed()) {
            return;
        }
        // The MusicService flag is consumed here exactly as in playGain.
        if (MusicService.isNoExistAct()) { //noexist=true
            MusicService.setIsNoExistAct(false);
            return;
        }
        MusicService.setIsNoExistAct(false);
        if (mMediaPlayer == null) {
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
            mPlayerState = 1;
            if (mPlaybackCallback != null) {
                AppContext.log("perr-3");
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, true);
            }
            return;
        }
        // Resetting these flags makes configMediaPlayerState's gain branch resume. The switch acts
        // on whatever mAudioFocus holds after the focus request.
        mPlayOnFocusGain = true;
        mediaPlayingFlag = 0;
        noFocusPause = false;
        tryToGetAudioFocus();
        registerAudioNoisyReceiver();
        try {
            if (mMediaPlayer == null) return;
            AppContext.log("init214");
            configMediaPlayerState();
        } catch (Exception e) {
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_NONE);
            mPlayerState = 1;
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onError(e.getMessage(), e);
            }
            if (mPlaybackCallback != null) {
                AppContext.log("perr-4");
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, true);
            }
        }
    }

    @Override
    public void stop(boolean notifyService) {
        // Without an engine, the state is reported as stopped with the error flag true.
        if (mMediaPlayer == null) {
            mPlaybackState = SettingConfig.playStateTransform(PlaybackStateCompat.STATE_STOPPED);
            if (mPlaybackCallback != null) {
                AppContext.log("perr-6");
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState, true);
            }
            return;
        }
        AppContext.log("init216");
        // notifyService becomes the one-shot flag read by the next paused or stopped event.
        isStopForeGroundFeature = notifyService;
        mMediaPlayer.stop();
        giveUpAudioFocus();
        unregisterAudioNoisyReceiver();
        // relaxResources stops the engine again, releases it and sets the reference to null.
        relaxResources();
    }

    @Override
    public String getEncryptedLocalTime() {
        return VideoEngineCallback.super.getEncryptedLocalTime();
    }

    @Override
    public void play(String vid, final String source,String token, final long startTime, final String encryptedFlag, final boolean isAutoPlay) {
        // Strong mode requires both the preference and encryptedFlag "1". It is then passed as
        // strong && !isAutoPlay, with isAutoPlay forced to true. Example: preference on, flag "1"
        // and isAutoPlay false gives strong true with autoplay; isAutoPlay true gives strong
        // false.
        isEnableHumanStrong = AppPrefs.getInstance().getBoolean("ENABLE_HUMAN_STRONG", false);
        isEnableHumanStrong = isEnableHumanStrong && TextUtils.equals("1", encryptedFlag);
        AppContext.log("init206-isStrong=" + isEnableHumanStrong);
        play(vid, source, token, startTime, isEnableHumanStrong && !isAutoPlay, true);
    }

    @Override
    public void play(String vid, final String source, String token, final long startTime, final boolean isEnableHumanStrong, final boolean isAutoPlay) {
        AppContext.log("init206-isEnableStrong=" + isEnableHumanStrong);
        // The pending resume is cancelled and the stored position is clamped to 0 or more.
        // playSource still receives the raw startTime.
        mPlayOnFocusGain = false;
        mCurrentPosition = startTime >= 0 ? startTime : 0;
        isNewPlayerComing = true;
        // The stop flag is cleared before relaxResources, so the stopped event from the old engine
        // reports isStop false.
        setNotStopFeature();
        relaxResources();
        // && binds tighter than ||, so playback proceeds when vid is non-empty, or when source is
        // a non-empty path starting with "/". Otherwise nothing plays.
        if (!TextUtils.isEmpty(vid) || !TextUtils.isEmpty(source) && source.startsWith("/")) {
            // Strong mode also needs an available network.
            boolean isStrong = isEnableHumanStrong && NetworkUtils.isNetworkAvailable();
            AppContext.log("init207");
            playSource(vid, source,token, startTime, isStrong, isAutoPlay);
        }
    }

    @Override
    public void pause(boolean notifyListeners) {
        // notifyListeners is not read. The flag only stops the next focus gain from resuming this
        // pause.
        noFocusPause = true;
        pause();
    }

    @Override
    public void setState(int state) {
        // Overwrites the reported state directly, without touching the engine.
        this.mPlaybackState = state;
    }

    @Override
    public int getState() {
        return mPlaybackState;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public boolean isDestroed() {
        return !isNotDestroyed;
    }

    @Override
    public boolean isPlayControllerPlaying() {
        // Engine state 1 is the playing state, as handled in onPlaybackStateChanged.
        return mMediaPlayer != null && mMediaPlayer.getPlaybackState() == 1;
    }

    @Override
    public boolean isPlaying() {
        // Both the engine and the stored state must say playing. A track that is buffering or only
        // prepared counts as not playing.
        return isPlayControllerPlaying()
                && mPlaybackState == SettingConfig.playStateTransform(PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    public boolean isUseCache() {
        return isUseCache;
    }

    @Override
    public void playAudioForAlreadyPresent() {
        // Resumes the existing engine through playGain, with its destroyed and MusicService
        // checks.
        playGain();
    }

    @Override
    public boolean getIsNewPlayer() {
        return isNewPlayerComing;
    }

    @Override
    public int getPlayerState() {
        return mPlayerState;
    }

    @Override
    public float getSpeed() {
        return mCurrentSpeed;
    }

    @Override
    public void onAVBadInterlaced(Map map) {
        // Forwards to the interface default and touches no playback state. The pass-through
        // overrides below do the same.
        VideoEngineCallback.super.onAVBadInterlaced(map);
    }

    @Override
    public void onABRPredictBitrate(int mediaType, int bitrate) {
        VideoEngineCallback.super.onABRPredictBitrate(mediaType, bitrate);
    }

    @Override
    public void onBufferPercentUpdate(int percent) {
        VideoEngineCallback.super.onBufferPercentUpdate(percent);
    }

    @Override
    public void onReadyForDisplay(TTVideoEngine ttVideoEngine) {
        VideoEngineCallback.super.onReadyForDisplay(ttVideoEngine);
    }

    /**
     * Render and buffering-percent events are ignored. Buffering is tracked through onBufferStart
     * and onBufferEnd.
     */
    @Override
    public void onRenderStart(TTVideoEngine ttVideoEngine) {

    }

    @Override
    public void onBufferingUpdate(TTVideoEngine ttVideoEngine, int percent) {

    }

    @Override
    public void onRefreshSurface(TTVideoEngine ttVideoEngine) {
        VideoEngineCallback.super.onRefreshSurface(ttVideoEngine);
    }

    @Override
    public void onVideoStatusException(int status) {
        VideoEngineCallback.super.onVideoStatusException(status);
    }

    @Override
    public void onPrepare(TTVideoEngine ttVideoEngine) {

    }

    @Override
    public void onSARChanged(int num, int den) {
        VideoEngineCallback.super.onSARChanged(num, den);
    }

    @Override
    public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int loadState) {

    }

    @Override
    public int onSetSurface(TTVideoEngine ttVideoEngine, VideoSurface videoSurface, Surface surface) {
        return VideoEngineCallback.super.onSetSurface(ttVideoEngine, videoSurface, surface);
    }

    @Override
    public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int width, int height) {
        VideoEngineCallback.super.onVideoSizeChanged(ttVideoEngine, width, height);
    }

    @Override
    public void onStreamChanged(TTVideoEngine ttVideoEngine, int type) {

    }

    @Override
    public void onFirstAVSyncFrame(TTVideoEngine ttVideoEngine) {
        VideoEngineCallback.super.onFirstAVSyncFrame(ttVideoEngine);
    }

    @Override
    public void onFrameDraw(int frameCount, Map map) {
        VideoEngineCallback.super.onFrameDraw(frameCount, map);
    }

    @Override
    public void onFrameAboutToBeRendered(TTVideoEngine ttVideoEngine, int type, long pts, long wallClockTime, Map frameData) {
        VideoEngineCallback.super.onFrameAboutToBeRendered(ttVideoEngine, type, pts, wallClockTime, frameData);
    }

    @Override
    public boolean onFetchedVideoInfo(VideoModel videoModel) {
        // Returning false leaves the fetched video info to the engine.
        return false;
    }

    /**
     * The seek-completion callback for the seekTo calls that pass this object as listener. It does
     * nothing, since the position was recorded before the seek.
     */
    @Override
    public void onCompletion(boolean success) {

    }

    @Override
    public void onPlayUrlChanged(int type, String oldUrl, String newUrl) {
        VideoEngineCallback.super.onPlayUrlChanged(type, oldUrl, newUrl);
    }

    @Override
    public void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
        VideoEngineCallback.super.onVideoStreamBitrateChanged(resolution, bitrate);
    }

    @Override
    public void onVideoSecondFrame(TTVideoEngine ttVideoEngine) {
        VideoEngineCallback.super.onVideoSecondFrame(ttVideoEngine);
    }

    @Override
    public void onVideoURLRouteFailed(com.ss.ttvideoengine.utils.Error error, String url) {
        VideoEngineCallback.super.onVideoURLRouteFailed(error, url);
    }

    @Override
    public void onInfoIdChanged(int infoId) {
        VideoEngineCallback.super.onInfoIdChanged(infoId);
    }
}
