/*
 * Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls.
 * It plays a direct URL or a local file through android.media.MediaPlayer and reports to its
 * VideoEngineCallback; a VOD id source (resolved only by the vendor's service) ends in onError.
 */
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource;
import com.ss.ttvideoengine.utils.Error;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    private static final int TIME_UPDATE_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private VideoEngineCallback callback;
    private String url;
    private String sourceError;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private boolean prepared;
    private boolean preparing;
    private boolean playWhenPrepared;
    private boolean looping;
    private boolean mute;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;
    private int startTime;

    private final Runnable timeUpdate = new Runnable() {
        @Override
        public void run() {
            if (playbackState == PLAYBACK_STATE_PLAYING && callback != null) {
                callback.onCurrentPlaybackTimeUpdate(TTVideoEngine.this, getCurrentPlaybackTime());
            }
            if (playbackState == PLAYBACK_STATE_PLAYING) {
                handler.postDelayed(this, TIME_UPDATE_INTERVAL_MS);
            }
        }
    };

    public TTVideoEngine(Context context, int type) {
    }

    public static String computeMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** The device id that the vendor's service assigns; none is assigned here. */
    public static String getDeviceID() {
        return "";
    }

    /**
     * Every key and value is ignored in this stub, whereas the real engine applies the option to
     * its playback; no option set here changes what MediaPlayer does.
     */
    public void setIntOption(int key, int value) {
    }

    public void setRadioMode(boolean radioMode) {
    }

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener is dropped, so it never hears from this stub, whereas the real engine reports
     * the video info it fetches through it.
     */
    public void setVideoInfoListener(VideoInfoListener listener) {
    }

    public void setLocalURL(String path) {
        setUrl(path);
    }

    public void setStrategySource(DirectUrlSource source) {
        setUrl(source.items().isEmpty() ? null : source.items().get(0).getUrl());
    }

    public void setStrategySource(VidPlayAuthTokenSource source) {
        setUrl(null);
        sourceError = "vid source cannot be resolved: " + source.vid();
    }

    private void setUrl(String url) {
        releaseMediaPlayer();
        this.url = url;
        sourceError = url == null || url.isEmpty() ? "empty url" : null;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        applyVolume();
    }

    public boolean isMute() {
        return mute;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(mute ? 0f : leftVolume, mute ? 0f : rightVolume);
        }
    }

    public void setPlaybackParams(PlaybackParams params) {
        speed = params.getSpeed();
        applySpeed();
    }

    private void applySpeed() {
        if (mediaPlayer != null && prepared && playbackState == PLAYBACK_STATE_PLAYING) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void prepare() {
        if (prepared || preparing) {
            return;
        }
        if (sourceError != null) {
            fail(-1, sourceError);
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setLooping(looping);
        mp.setOnPreparedListener(p -> {
            preparing = false;
            prepared = true;
            applyVolume();
            if (startTime > 0) {
                p.seekTo(startTime);
            }
            if (callback != null) {
                callback.onPrepared(this);
            }
            if (playWhenPrepared) {
                play();
            }
        });
        mp.setOnCompletionListener(p -> {
            if (looping) {
                return;
            }
            setPlaybackState(PLAYBACK_STATE_STOPPED);
            if (callback != null) {
                callback.onCompletion(this);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            fail(what, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            if (callback != null) {
                callback.onBufferingUpdate(this, percent);
            }
        });
        try {
            mp.setDataSource(url);
            preparing = true;
            if (callback != null) {
                callback.onPrepare(this);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-1, "cannot open " + url + ": " + e);
        }
    }

    public void play() {
        if (!prepared) {
            playWhenPrepared = true;
            prepare();
            return;
        }
        playWhenPrepared = false;
        mediaPlayer.start();
        setPlaybackState(PLAYBACK_STATE_PLAYING);
        applySpeed();
        handler.removeCallbacks(timeUpdate);
        handler.post(timeUpdate);
    }

    public void start() {
        play();
    }

    public void pause() {
        playWhenPrepared = false;
        if (prepared && playbackState == PLAYBACK_STATE_PLAYING) {
            mediaPlayer.pause();
            setPlaybackState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void stop() {
        playWhenPrepared = false;
        if (prepared && playbackState != PLAYBACK_STATE_STOPPED) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
            setPlaybackState(PLAYBACK_STATE_STOPPED);
        }
    }

    public void release() {
        releaseMediaPlayer();
        callback = null;
    }

    /**
     * Releases on the caller's thread before returning, just as release does, whereas the real
     * engine's releaseAsync hands the release to a background thread.
     */
    public void releaseAsync() {
        release();
    }

    private void releaseMediaPlayer() {
        handler.removeCallbacks(timeUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        preparing = false;
        playbackState = PLAYBACK_STATE_STOPPED;
    }

    public void seekTo(int position, SeekCompletionListener listener) {
        if (prepared) {
            mediaPlayer.setOnSeekCompleteListener(p -> {
                if (listener != null) {
                    listener.onCompletion(true);
                }
            });
            mediaPlayer.seekTo(position);
        } else {
            startTime = position;
            if (listener != null) {
                listener.onCompletion(false);
            }
        }
    }

    public int getCurrentPlaybackTime() {
        return prepared ? mediaPlayer.getCurrentPosition() : startTime;
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    private void setPlaybackState(int state) {
        if (state == playbackState) {
            return;
        }
        playbackState = state;
        if (state != PLAYBACK_STATE_PLAYING) {
            handler.removeCallbacks(timeUpdate);
        }
        if (callback != null) {
            callback.onPlaybackStateChanged(this, state);
        }
    }

    private void fail(int code, String description) {
        VideoEngineCallback cb = callback;
        releaseMediaPlayer();
        playbackState = PLAYBACK_STATE_ERROR;
        if (cb != null) {
            cb.onPlaybackStateChanged(this, PLAYBACK_STATE_ERROR);
            cb.onError(new Error(code, description));
        }
    }
}
