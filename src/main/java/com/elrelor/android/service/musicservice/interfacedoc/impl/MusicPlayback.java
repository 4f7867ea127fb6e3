/*
 * Adapts a SimpleExoPlayer to the Playback interface for audio. play(...) posts a load message to
 * a main-looper handler, which builds or resets the player, loads the source, prepares it, starts
 * it and seeks to the start time. Player events update mPlaybackState and pass it to the
 * PlaybackCallback, and while playing, handler message 1 ticks about once a second to report the
 * position through onSeeking. Audio focus changes, the becoming-noisy broadcast and incoming calls
 * (below Android S) duck, pause or resume playback, with mPlayOnFocusGain carrying the resume
 * request; stop() releases the player and the next load builds a new one.
 */
package com.elrelor.android.service.musicservice.interfacedoc.impl;

import app.util.AppPrefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.elrelor.android.AppContext;
import com.elrelor.android.service.musicservice.interfacedoc.ExoplayerOnSeekListener;
import com.elrelor.android.service.musicservice.interfacedoc.Playback;
import com.elrelor.android.service.musicservice.utils.SettingConfig;

import java.lang.ref.WeakReference;
import java.util.List;

import app.playback.PlaybackControls;

/**
 * Registers itself with the system for audio focus and with the player for playback and offload
 * events, so all state changes arrive through the callbacks below.
 */
public class MusicPlayback implements Playback, AudioManager.OnAudioFocusChangeListener, ExoplayerOnSeekListener, Player.EventListener, ExoPlayer.AudioOffloadListener {

    /**
     * True after a source was loaded as a plain media item from a URI, false after an
     * absolute-path source was loaded through a progressive media source; isUseCache() returns it.
     */
    private boolean isUseCache = false;
    private SimpleExoPlayer mMediaPlayer;
    private Playback.PlaybackCallback mPlaybackCallback;

    /**
     * The application context taken in the constructor; the noisy receiver is registered and
     * unregistered on it.
     */
    private final Context mContext;
    /**
     * Read from the stored preference in onInit, applied when the player is built, and replaced by
     * setPlayerSpeed only while a player exists.
     */
    private float mCurrentSpeed = 1.0f;

    /**
     * Keeps registerReceiver and unregisterReceiver paired: the receiver is registered once
     * however often register is called, and unregister is skipped when nothing is registered,
     * since Android throws on unregistering an unknown receiver.
     */
    private volatile boolean mAudioNoisyReceiverRegistered;
    /**
     * Last known position in milliseconds; it is the fallback of getCurrentStreamPosition when
     * there is no player, and onPlayWhenReadyChanged seeks back to it on resume.
     */
    private long mCurrentPosition;
    /**
     * Raw ExoPlayer state constant (STATE_IDLE, BUFFERING, READY or ENDED), not the transformed
     * value held in mPlaybackState.
     */
    private int mPlayerState;
    /**
     * Starts as a loss, so configMediaPlayerState pauses until a grant or gain is recorded, either
     * by tryToGetAudioFocus or by onAudioFocusChange.
     */
    private int mAudioFocus = AudioManager.AUDIOFOCUS_LOSS;

    private AudioManager mAudioManager;

    /**
     * Always holds a value produced by SettingConfig.stateTransform from a PlaybackStateCompat
     * constant, or whatever setState was given; this is what callbacks receive.
     */
    private int mPlaybackState;
    /**
     * Set when playback should resume on the next focus gain, on start(), or when a
     * paused-for-ringing call goes idle; playGain is followed by clearing it, and play() clears it
     * up front.
     */
    private boolean mPlayOnFocusGain;

    private PhoneCallListener phoneCallListener;

    private static final String TAG = "MusicPlayback";

    /**
     * Created lazily by getMediaHandler only while not destroyed, and set to null by destroy().
     */
    private MediaHandler mediaHandler;

    /**
     * Set by the constructor and onInit, cleared by destroy(); isDestroed() returns its inverse,
     * and start, configMediaPlayerState and playGain return early once it is false.
     */
    private boolean isNotDestroed;

    /**
     * Runs on the main looper and holds the playback weakly, so queued messages do not keep it
     * reachable. Message 1 is the position tick and message 2 carries a load request.
     */
    public static class MediaHandler extends Handler {
        private WeakReference<MusicPlayback> wrf;

        public MediaHandler(MusicPlayback playback) {
            super(Looper.getMainLooper());
            wrf = new WeakReference<>(playback);
        }

        /**
         * Clearing the reference makes handleMessage ignore any message that is still delivered
         * afterwards.
         */
        public void doRecycle() {
            if (wrf != null) {
                wrf.clear();
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
            // If the playback was collected or recycled, the message is dropped and no further
            // tick is scheduled.
            if (null != wrf && null != wrf.get()) {
                MusicPlayback playback = wrf.get();
                if (code == 1) {
                    // Stays -1 when there is no player, which ends the tick chain here without
                    // rescheduling.
                    long currentPosition = -1L;
                    MusicPlayback musicPlayback = playback;
                    if (musicPlayback.mMediaPlayer != null) {
                        currentPosition = musicPlayback.mMediaPlayer.getCurrentPosition();
                    }
                    if (currentPosition < 0) {
                        return;
                    }
                    // Aligns ticks to whole seconds. For position 3400: k = 400, delayMo = 600,
                    // the reported position is 3400, and the next tick comes 600 ms
                    // later. When k is 0 the delay is 0.
                    long k = currentPosition % 1000;
                    long delayMo = 0L;
                    if (k > 0) {
                        delayMo = 1000 - k;
                    }
                    MusicPlayback currentPlayback = playback;
                    SimpleExoPlayer simpleExoPlayer = currentPlayback.mMediaPlayer;
                    // The position is reported only while actually playing, but the tick is
                    // rescheduled either way; it stops only when message 1 is removed or the
                    // player is gone.
                    if (simpleExoPlayer != null && simpleExoPlayer.isPlaying()) {
                        currentPlayback.onSeeking(currentPosition);
                    }
                    Message message = obtainMessage();
                    message.what = 1;
                    sendMessageDelayed(message, delayMo);
                } else if (code == 2) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String source = bundle.getString("source");
                        String path = bundle.getString("path");
                        String url = bundle.getString("spareUrl");
                        long position = bundle.getLong("startTime", 0);
                        if (!TextUtils.isEmpty(source)) {
                            playback.playSoure(source, path, url, position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the system broadcast sent when audio output is about to become noisy, such as
     * headphones being unplugged.
     */
    private final IntentFilter mAudioNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Acts only while playWhenReady is set and a callback exists, and leaves the pause to the
     * callback's onPlayOrPause rather than pausing the player directly.
     */
    private final BroadcastReceiver mAudioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (isPlaying()) {
                    if (null != mPlaybackCallback) {
                        Log.v("testmusic", "onMediaButtonEvent0");
                        mPlaybackCallback.onPlayOrPause();
                    }
                }
            }
        }
    };

    /**
     * Stores the application context so the context passed in is not retained. If the AudioManager
     * lookup fails, mAudioManager stays null and tryToGetAudioFocus then behaves as though focus
     * were gained.
     */
    public MusicPlayback(Context context) {
        onInit();
        final Context applicationContext = context.getApplicationContext();
        isNotDestroed = true;
        mContext = applicationContext;
        try {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_NONE);
        phoneCallListener = new PhoneCallListener();
        // The same version check guards removal in destroy(), so the listener is added and removed
        // under the same condition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppContext.getInstance().addPhoneStateListener(phoneCallListener);
        }
    }

    /**
     * Calling it after destroy() re-enables getMediaHandler and the isDestroed guards, but does
     * not re-register the phone listener that destroy() set to null.
     */
    @Override
    public void onInit() {
        isNotDestroed = true;
        mCurrentSpeed = AppPrefs.getInstance().getFloat("player_speed_setting", 1.f);
    }

    /**
     * Removes every pending tick and load message before dropping the handler, so no queued load
     * runs after this call; the player itself is left as it is.
     */
    @Override
    public void destroy() {
        isNotDestroed = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                AppContext.getInstance().removePhoneStateListener(phoneCallListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneCallListener = null;
        if (mediaHandler != null) {
            mediaHandler.removeCallbacksAndMessages(null);
            mediaHandler.doRecycle();
        }
        mediaHandler = null;
    }

    /**
     * Sets mPlayOnFocusGain before requesting focus, so the AUDIOFOCUS_GAIN branch of
     * configMediaPlayerState calls playGain; if focus was not granted and mAudioFocus still holds
     * a loss, that same call pauses instead.
     */
    @Override
    public void start() {

        if (isDestroed()) {
            return;
        }
        if (mMediaPlayer == null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR));
            }
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR);
            return;
        }
        mPlayOnFocusGain = true;
        // A granted request only updates mAudioFocus here; configMediaPlayerState below is what
        // acts on it.
        tryToGetAudioFocus();
        registerAudioNoisyReceiver();
        try {
            if (mMediaPlayer == null) {
                return;
            }
            Log.i(TAG, "start : configMediaPlayerState");
            configMediaPlayerState();
        } catch (Exception e) {
            // Any exception from the focus handling becomes an error state and an onError call
            // rather than propagating.
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR);
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onError(e.getMessage(), e);
            }
        }
    }

    /**
     * Without a player it only reports STATE_NONE. Otherwise the position is saved after pausing
     * so getCurrentStreamPosition can still report it, and the noisy receiver is dropped because
     * an unplug no longer needs handling while paused.
     */
    @Override
    public void pause() {
        if (mMediaPlayer == null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_NONE));
            }
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_NONE);
            return;
        }

        mMediaPlayer.pause();
        mCurrentPosition = mMediaPlayer.getCurrentPosition();
        // With false, relaxResources releases nothing; the player stays ready to resume.
        relaxResources(false);
        mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_PAUSED);
        if (mPlaybackCallback != null) {
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState);
        }
        unregisterAudioNoisyReceiver();
    }

    /**
     * The state is set before the optional notification, and the position is captured before stop
     * and release, because afterwards mMediaPlayer is null and getCurrentStreamPosition falls back
     * to mCurrentPosition.
     */
    @Override
    public void stop(boolean notifyListeners) {
        if (mMediaPlayer == null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_STOPPED));
            }
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_STOPPED);
            return;
        }

        mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_STOPPED);
        if (notifyListeners && mPlaybackCallback != null) {
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState);
        }

        mCurrentPosition = getCurrentStreamPosition();
        mMediaPlayer.stop();
        giveUpAudioFocus();
        unregisterAudioNoisyReceiver();
        // Relax all resources
        relaxResources(true);
    }

    /**
     * Pitch stays 1 whatever the speed, and the new speed is kept only in memory, not written back
     * to the preference read in onInit.
     */
    @Override
    public void setPlayerSpeed(float speed) {
        if (mMediaPlayer == null) {
            return;
        }
        mCurrentSpeed = speed;
        PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1);
        mMediaPlayer.setPlaybackParameters(playbackParameters);
    }

    /**
     * Without a player the position is only recorded and the state becomes an error. With one, the
     * callback hears the new position at once through onSeeking, then the unchanged
     * mPlaybackState.
     */
    @Override
    public void seekTo(long position) {
        if (mMediaPlayer == null) {
            mCurrentPosition = position;
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR);
        } else {
            mCurrentPosition = position;
            registerAudioNoisyReceiver();
            mMediaPlayer.seekTo((int) position);
            onSeeking((int) position);
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState);
            }
        }
    }

    @Override
    public void setCallback(PlaybackCallback callback) {
        this.mPlaybackCallback = callback;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    /**
     * Reflects playWhenReady, so it is true while buffering with autoplay requested, not only
     * while sound is actually produced.
     */
    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.getPlayWhenReady();
    }

    @Override
    public boolean isPlayControllerPlaying() {
        return false;
    }

    @Override
    public int getState() {
        return mPlaybackState;
    }

    @Override
    public void setState(int playbackState) {
        mPlaybackState = playbackState;
    }

    @Override
    public void play(String source, String path, String url, long startTime, String tempSource, boolean isPhoneLine) {

    }

    @Override
    public void play(String source, String path, String url, long startTime, boolean firstFlag, boolean secondFlag) {

    }

    /**
     * mPlayOnFocusGain is cleared first, so a focus gain reported during tryToGetAudioFocus does
     * not resume the previous item. Pending ticks are removed, and the load runs later on the
     * handler with startTime clamped to at least 0; after destroy() the handler is null and
     * nothing loads.
     */
    @Override
    public void play(String source, String path, String url, long startTime, String extra) {
        mPlayOnFocusGain = false;
        mCurrentPosition = 0;

        tryToGetAudioFocus();
        registerAudioNoisyReceiver();

        relaxResources(false);
        Handler handler = getMediaHandler();
        if (handler != null) {
            handler.removeMessages(1);
            Message message = handler.obtainMessage();
            message.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putString("path", path);
            bundle.putString("spareUrl", url);
            bundle.putLong("startTime", startTime < 0 ? 0 : startTime);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    @Override
    public void pause(boolean transientSource) {

    }

    /**
     * With no AudioManager, a gain is simulated through onAudioFocusChange, which runs
     * configMediaPlayerState immediately; with one, a granted request only records the gain.
     */
    @Override
    public void tryToGetAudioFocus() {
        if (null == mAudioManager) {
            onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            return;
        }

        int result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AudioManager.AUDIOFOCUS_GAIN;
        }

    }

    /**
     * The first call builds the player; later calls stop the existing one with reset so it can
     * take a new source.
     */
    private void createMediaPlayerIfNeeded(boolean transientSource) {
        if (mMediaPlayer == null) {
            initPlayer();
        } else {
            // stop and reset the existing player before reusing it
            mMediaPlayer.stop(true);
            if (transientSource) {
                mMediaPlayer.release();
            }
        }
    }

    private void createMediaPlayerIfNeeded() {
        createMediaPlayerIfNeeded(false);
    }

    /**
     * Maps the last focus change to an action: a duck lowers volume to 0.2 only while playing; a
     * transient loss pauses and asks for resume if playing; a permanent loss pauses without
     * asking; a gain restores full volume and resumes if asked. Other focus values change nothing,
     * and the current state is reported at the end.
     */
    private void configMediaPlayerState() {
        if (isDestroed()) {
            return;
        }
        if (mMediaPlayer == null) {
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_NONE));
            }
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_NONE);
            return;
        }
        Log.v(TAG, "mAudioFocus111 = " + mAudioFocus);
        switch (mAudioFocus) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // We have temporarily lost audio focus, but we can keep playing
                // at an attenuated level.
                if (mPlaybackState == SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING)) {
                    mMediaPlayer.setVolume(0.2f);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // We have temporarily lost focus, stop playback.
                if (mPlaybackState == SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING)) {
                    mPlayOnFocusGain = true;
                }
                // pause() reports its own PAUSED state, so the callback hears it twice in the loss
                // cases.
                pause();
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                registerAudioNoisyReceiver();
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVolume(1f);
                }
                if (mPlayOnFocusGain) {
                    Log.v(TAG, "mAudioFocus222 = " + mAudioFocus);
                    playGain();
                    mPlayOnFocusGain = false;
                }
                break;
        }
        if (null != mPlaybackCallback) {
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState);
        }
    }

    @Override
    public void setNotStopFeature() {
        PlaybackControls.resetPlayback(this);
    }

    /**
     * A non-empty path replaces source. An absolute path such as "/music/a.mp3" is loaded through
     * a progressive source with isUseCache false; with an empty path and source "song", "song" is
     * loaded as a media item URI with isUseCache true. The player then prepares, autoplays and
     * seeks to startTime.
     */
    private void playSoure(String source, String path, String url, long startTime) {

        try {
            createMediaPlayerIfNeeded();
            if (mMediaPlayer == null) {
                if (mPlaybackCallback != null) {
                    mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR));
                }
                mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR);
                return;
            }

            // Reported as BUFFERING at the end of this method; the player's STATE_READY event
            // later moves it to PLAYING or PAUSED.
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_BUFFERING);
            String tempSource = source;
            if (!TextUtils.isEmpty(path)) {
                tempSource = path;
            }
            if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                Log.v(TAG, "playSoure_method_tempSource = " + tempSource);
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(AppContext.getInstance(), Util.getUserAgent(AppContext.getInstance(), "SampleApp"));
                mMediaPlayer.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(new MediaItem.Builder().setUri(Uri.parse(tempSource)).build()));
                isUseCache = false;
            } else {
                Log.v(TAG, "playSoure_method_source = " + source);
                mMediaPlayer.setMediaItem(MediaItem.fromUri(tempSource));
                isUseCache = true;
            }

            mMediaPlayer.prepare();
            mMediaPlayer.setPlayWhenReady(true);
            mMediaPlayer.seekTo(startTime);
        } catch (Exception e) {
            // On failure the callback gets onError and then the ERROR status from the report
            // below.
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR);
            if (mPlaybackCallback != null) {
                mPlaybackCallback.onError(e.getMessage(), e);
            }
        }
        if (null != mPlaybackCallback) {
            mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState);
        }
    }

    @Override
    public void playAudioForAlreadyPresent() {

    }

    /**
     * Builds the player with an adaptive track selector, default load control and a bandwidth
     * meter, registers this object for player and offload events, and applies the stored speed
     * with pitch 1.
     */
    private void initPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext.getApplicationContext()).build();
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(mContext, factory);
        mMediaPlayer = new SimpleExoPlayer
                .Builder(mContext.getApplicationContext())
                .setTrackSelector(trackSelector)
                .setLoadControl(new DefaultLoadControl())
                .setBandwidthMeter(bandwidthMeter).build();
        mMediaPlayer.addListener(this);
        mMediaPlayer.addAudioOffloadListener(this);
        PlaybackParameters playbackParameters = new PlaybackParameters(mCurrentSpeed, 1);
        mMediaPlayer.setPlaybackParameters(playbackParameters);
    }

    /**
     * After stop() this returns the position captured just before release.
     */
    @Override
    public long getCurrentStreamPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return mCurrentPosition;
        }
    }

    /**
     * Returns -1 without a player; with one, ExoPlayer reports C.TIME_UNSET while the duration is
     * unknown.
     */
    @Override
    public long getCurrentDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        } else {
            return -1L;
        }
    }

    @Override
    public float getSpeed() {
        return mCurrentSpeed;
    }

    @Override
    public int getPlayerState() {
        return mPlayerState;
    }

    @Override
    public boolean isUseCache() {
        return isUseCache;
    }

    @Override
    public boolean getIsNewPlayer() {
        return PlaybackControls.isPlaybackLocked(this);
    }

    /**
     * Forwards to the interface default; state handling is done in onPlaybackStateChanged instead.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    /**
     * STATE_READY becomes PLAYING when playWhenReady is set and PAUSED otherwise, the paused case
     * going to onPlaybackStatusOnPause rather than onPlaybackStatusChanged. STATE_ENDED becomes
     * STOPPED, and STATE_IDLE only records the raw state.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        if (mMediaPlayer == null) {
            return;
        }

        if (state == SimpleExoPlayer.STATE_BUFFERING) {
            mPlayerState = SimpleExoPlayer.STATE_BUFFERING;
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_BUFFERING);
            if (null != mPlaybackCallback) {
                mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_BUFFERING));
            }
        } else if (state == SimpleExoPlayer.STATE_READY) {
            mPlayerState = SimpleExoPlayer.STATE_READY;
            if (isPlaying()) {
                mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING);
                if (null != mPlaybackCallback) {
                    mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING));
                }
                Handler handler = getMediaHandler();
                if (handler != null && mMediaPlayer != null) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    long currentPosition = mMediaPlayer.getCurrentPosition();
                    // Delays the first tick to the next whole second; at position 2750, k is 250
                    // and the tick is sent 250 ms later.
                    long k = currentPosition % 1000;
                    long delayMo = 0L;
                    if (k != 0) {
                        delayMo = 1000 - k;
                    }
                    handler.sendMessageDelayed(message, delayMo);
                }
            } else {
                mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_PAUSED);
                if (null != mPlaybackCallback) {
                    mPlaybackCallback.onPlaybackStatusOnPause(true);
                }
            }
        } else if (state == SimpleExoPlayer.STATE_ENDED) {
            mPlayerState = SimpleExoPlayer.STATE_ENDED;
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_STOPPED);
            if (null != mPlaybackCallback) {
                mPlaybackCallback.onPlaybackStatusChanged(SettingConfig.stateTransform(PlaybackStateCompat.STATE_STOPPED));
            }
            if (null != mPlaybackCallback) {
                // Clearing playWhenReady makes the player report onPlayWhenReadyChanged with
                // false, which removes pending ticks before completion is signalled.
                mMediaPlayer.setPlayWhenReady(false);
                mPlaybackCallback.onCompletion();
            }
        } else {
            if (state == SimpleExoPlayer.STATE_IDLE) {
                mPlayerState = SimpleExoPlayer.STATE_IDLE;
            }
            Log.v(TAG, "playbackState = " + state);
        }
    }

    @Override
    public boolean isOnCompletedState() {
        return false;
    }

    /**
     * Keeps the position where the error happened so it can still be reported after the player
     * goes away.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        error.printStackTrace();
        mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_ERROR);
        mCurrentPosition = getCurrentStreamPosition();
        if (mPlaybackCallback != null) {
            mPlaybackCallback.onError("MediaPlayer error " + error.type + " (" + error.toString() + ")", error);
        }
    }

    /**
     * Every focus change is stored and reapplied at once, so ducking, pausing and resuming follow
     * the system directly.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        mAudioFocus = focusChange;
        configMediaPlayerState();
    }

    /**
     * Called by each playing tick and by seekTo; it updates the cached position and forwards it to
     * the callback.
     */
    @Override
    public void onSeeking(long position) {
        mCurrentPosition = position;
        if (null != mPlaybackCallback) {
            mPlaybackCallback.onSeekMoving(position);
        }
    }

    /**
     * On true, the cached position is capped at the duration and sought to, so resuming continues
     * from the last recorded point; with a cached 5000 and a duration of 180000, playback seeks to
     * 5000. A tick is then scheduled on the next whole second.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Log.v(TAG, "reason = " + reason + ", playWhenReady = " + playWhenReady);
        if (playWhenReady) {
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING);
            mCurrentPosition = Math.min(mMediaPlayer.getDuration(), mCurrentPosition);
            mMediaPlayer.seekTo((int) mCurrentPosition);
            if (null != mPlaybackCallback) {
                mPlaybackCallback.onPlaybackStatusChanged(mPlaybackState);
            }
            Handler handler = getMediaHandler();
            if (handler != null && mMediaPlayer != null) {
                Message message = handler.obtainMessage();
                message.what = 1;
                long currentPosition = mMediaPlayer.getCurrentPosition();
                long k = currentPosition % 1000;
                long delayMo = 0L;
                if (k != 0) {
                    delayMo = 1000 - k;
                }
                handler.sendMessageDelayed(message, delayMo);
            }
        } else {
            // On false, the callback hears the pause and the tick chain is stopped by removing
            // message 1.
            try {
                if (null != mPlaybackCallback)
                    mPlaybackCallback.onPlaybackStatusOnPause(true);
                Handler handler = getMediaHandler();
                if (handler != null) {
                    handler.removeMessages(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The field returns to a loss only when abandoning is granted; otherwise it keeps its last
     * value.
     */
    private void giveUpAudioFocus() {
        if (null == mAudioManager) {
            return;
        }
        if (mAudioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocus = AudioManager.AUDIOFOCUS_LOSS;
        }
    }

    /**
     * Resumes by setting playWhenReady when either the cached or the player position is
     * non-negative; only when both are negative does it seek to the cached position and mark
     * BUFFERING. Without a player, or if already playing, it only marks PLAYING, and it never
     * notifies the callback itself.
     */
    private void playGain() {
        if (isDestroed()) {
            return;
        }
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            if (mCurrentPosition >= 0 || mMediaPlayer.getCurrentPosition() >= 0) {
                mMediaPlayer.setPlayWhenReady(true);
                mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING);
            } else {
                mMediaPlayer.seekTo((int) mCurrentPosition);
                mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_BUFFERING);
            }
        } else {
            mPlaybackState = SettingConfig.stateTransform(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    /**
     * Returns null once destroyed, so play() and the tick scheduling skip messaging; after onInit
     * a new handler is created on demand.
     */
    private MediaHandler getMediaHandler() {
        if (isNotDestroed && mediaHandler == null) {
            mediaHandler = new MediaHandler(this);
        }
        return mediaHandler;
    }

    /**
     * Releases the Media Player if requested.
     *
     * @param releaseMediaPlayer Indicates whether the Media Player should also
     *                           be released or not
     */
    private void relaxResources(boolean releaseMediaPlayer) {
        // If release throws, the reference is dropped only when destroyed, so a live instance
        // keeps the player it failed to release.
        if (releaseMediaPlayer) {
            // release the Media Player, if it's available
            try {
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (isDestroed()) {
                    mMediaPlayer = null;
                }
            }
        }
    }

    /**
     * Safe to call repeatedly: start, seekTo, play and the focus-gain branch all call it without
     * checking first.
     */
    private void registerAudioNoisyReceiver() {
        if (!mAudioNoisyReceiverRegistered) {
            mContext.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
            mAudioNoisyReceiverRegistered = true;
        }
    }


    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            mContext.unregisterReceiver(mAudioNoisyReceiver);
            mAudioNoisyReceiverRegistered = false;
        }
    }

    /**
     * Ringing pauses playback if playWhenReady is set and requests a resume; answering the call
     * changes nothing, so playback stays paused until the line goes idle, when a requested resume
     * runs through playGain.
     */
    public class PhoneCallListener extends PhoneStateListener {
        private PhoneCallListener() {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // Idle state, no call
                case TelephonyManager.CALL_STATE_IDLE:
                    try {
                        if (mPlayOnFocusGain) {
                            playGain();
                            mPlayOnFocusGain = false;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Off-hook state, nothing to do
                    break;
                // Ringing state, incoming call
                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        if (mMediaPlayer != null && mMediaPlayer.getPlayWhenReady()) {
                            pause();
                            mPlayOnFocusGain = true;
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * True only after destroy() and until the next onInit().
     */
    @Override
    public boolean isDestroed() {
        return !isNotDestroed;
    }

    /**
     * This and the remaining player and offload listener overrides only forward to the interface
     * defaults.
     */
    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onStaticMetadataChanged(List<Metadata> metadataList) {
        Player.EventListener.super.onStaticMetadataChanged(metadataList);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onExperimentalOffloadSchedulingEnabledChanged(boolean offloadSchedulingEnabled) {
        ExoPlayer.AudioOffloadListener.super.onExperimentalOffloadSchedulingEnabledChanged(offloadSchedulingEnabled);
    }

    @Override
    public void onExperimentalSleepingForOffloadChanged(boolean sleepingForOffload) {
        ExoPlayer.AudioOffloadListener.super.onExperimentalSleepingForOffloadChanged(sleepingForOffload);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.EventListener.super.onEvents(player, events);
    }
}
