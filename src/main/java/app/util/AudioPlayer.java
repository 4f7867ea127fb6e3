/*
 * Plays one audio source at a time through a MediaPlayer that is created on the first prepare call
 * and registers this object for its prepared, completion, error and info callbacks. Callers set a
 * source with setDataSource or prepare. prepare starts asynchronous preparation, and onPrepared
 * sets the flags and starts playback when autoPlay is set. While playing, progressTask reposts
 * itself on the main looper every second, and pause, release, stopAndReset, completion and error
 * all cancel it. The prepared and preparing flags gate every call that touches the player, and an
 * error can retry the same source once.
 */
package app.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 单曲音频播放：setDataSource 设置地址，prepare 异步准备，准备好后按 autoPlay 决定是否播放；
 * 播放进度、暂停、停止、缓冲和播放完成都通过 AudioPlayerListener 回调。
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /**
     * Callbacks raised by the player. onPlayerEvent receives the MediaPlayer error code passed to
     * onError, and onPlayCompleted receives the player's duration in milliseconds.
     */
    public interface AudioPlayerListener {
        void onPlayCompleted(int totles);

        void onPrepared(MediaPlayer mediaPlayer);

        void onProgressUpdate(long sec);

        void onPlayerEvent(Object state);

        void onPlayProgress(int position, String currentTime, String totalTime);

        void onPlayPaused();

        void onPlayStopped();

        void onBuffering(boolean isBuffering);
    }

    public static final long PROGRESS_INTERVAL = 1000;

    public MediaPlayer mediaPlayer;
    public AudioPlayerListener listener;
    public String source;
    /**
     * A negative value leaves the stream type untouched, because prepare applies it only when it
     * is 0 or greater.
     */
    public int streamType = -1;
    public boolean progressUpdateEnabled;
    public boolean retryOnError;
    /**
     * Set by the first retried error and cleared only in stopAndReset, so a source is retried at
     * most once until the source changes.
     */
    public boolean retried;
    public boolean autoPlay;
    public boolean preparing;
    public boolean prepared;
    /**
     * Bound to the main looper, so progress callbacks always arrive on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself only while the player is prepared and playing, so the loop ends on its
     * own after a stop. Example: a position of 65432 ms reports onProgressUpdate(65) and the text
     * "01:05".
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                if (listener != null) {
                    listener.onProgressUpdate(position / 1000);
                    listener.onPlayProgress(position, formatTime(position), formatTime(mediaPlayer.getDuration()));
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public void setPlayerListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setProgressUpdateEnabled(boolean enabled) {
        this.progressUpdateEnabled = enabled;
    }

    public void setRetryOnError(boolean retryOnError) {
        this.retryOnError = retryOnError;
    }

    public boolean isSameSource(String url) {
        return TextUtils.equals(source, url);
    }

    /**
     * 换一个地址：停掉当前播放，下次 prepare 时按新地址准备
     */
    public void setDataSource(String url) {
        // A reset happens only when a player exists and the URL differs, so passing the current
        // URL keeps playback running.
        if (!isSameSource(url) && mediaPlayer != null) {
            stopAndReset();
        }
        source = url;
    }

    /**
     * 未准备过或地址变了就异步准备；已准备好时什么也不做
     */
    public void prepare(String url) {
        if (!isSameSource(url)) {
            setDataSource(url);
        }
        // Repeated calls while prepared or preparing return here, and so does an empty or null
        // source.
        if (prepared || preparing || TextUtils.isEmpty(source)) {
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnInfoListener(this);
            }
            if (streamType >= 0) {
                mediaPlayer.setAudioStreamType(streamType);
            }
            mediaPlayer.setDataSource(source);
            // Set before prepareAsync so that a second prepare call made before onPrepared returns
            // early instead of configuring the player again.
            preparing = true;
            if (listener != null) {
                listener.onBuffering(true);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            preparing = false;
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * 已准备好且未在播放时，设为 true 会立即开始播放
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // If the player is not prepared yet, the flag is only stored and onPrepared applies it
        // later.
        if (autoPlay && prepared && !mediaPlayer.isPlaying()) {
            start();
        }
    }

    public void start() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.start();
        // The pending task is removed before it is posted, so repeated start calls keep exactly
        // one progress loop.
        if (progressUpdateEnabled) {
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onPlayPaused();
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            // onPlayStopped fires only if something was preparing or prepared, so releasing an
            // idle player stays silent.
            boolean wasActive = prepared || preparing;
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            preparing = false;
            if (wasActive && listener != null) {
                listener.onPlayStopped();
            }
        }
    }

    public void stopAndReset() {
        handler.removeCallbacks(progressTask);
        boolean wasActive = prepared || preparing;
        // reset returns the player to the idle state so that prepare can call setDataSource on it
        // again. This needs a non-null player, which setDataSource checks before calling.
        mediaPlayer.reset();
        prepared = false;
        preparing = false;
        // Clearing the flag gives the next source its own single retry.
        retried = false;
        if (wasActive && listener != null) {
            listener.onPlayStopped();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The flags change before start runs, because start returns early unless prepared is true.
        preparing = false;
        prepared = true;
        if (listener != null) {
            listener.onBuffering(false);
            listener.onPrepared(mp);
        }
        if (autoPlay) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The prepared flag stays set, so start can replay the finished track without preparing
        // again.
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            listener.onPlayCompleted(mp.getDuration());
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(progressTask);
        prepared = false;
        preparing = false;
        if (mp != null) {
            mp.reset();
        }
        if (listener != null) {
            listener.onPlayerEvent(what);
        }
        // The first error retries by preparing the same source again. A later error, or any error
        // when retry is off, ends with onPlayStopped.
        if (retryOnError && !retried) {
            retried = true;
            prepare(source);
        } else if (listener != null) {
            listener.onPlayStopped();
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                listener.onBuffering(true);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                listener.onBuffering(false);
            }
        }
        // Returning false leaves the info event unconsumed; only the buffering start and end codes
        // are forwarded.
        return false;
    }

    /**
     * Negative input becomes 0, and minutes are not capped. Example: 3725000 ms is 3725 s, which
     * gives "62:05".
     */
    public static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
