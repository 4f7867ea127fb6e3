/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bytedance.playerkit.player.adapter.PlayerAdapter;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.event.PlayerEvent;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

import java.util.List;

/**
 * Plays a MediaSource's URL through android.media.MediaPlayer and reports its states and progress as
 * events. An id source (a VOD id that only the vendor's service resolves) ends in an error event.
 */
public class Player {
    private static final int PROGRESS_INTERVAL_MS = 500;

    private final Dispatcher dispatcher;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MediaSource source;
    private MediaPlayer mediaPlayer;
    private Track currentTrack;
    private int state = PlayerEvent.STATE_IDLE;
    private long startTime;
    private boolean startWhenPrepared = true;
    private boolean looping;
    private float speed = 1f;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                dispatch(new InfoProgressUpdate(getCurrentPosition(), getDuration()));
            }
            if (state == PlayerEvent.STATE_STARTED) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public Player(MediaSource source, Dispatcher dispatcher) {
        this.source = source;
        this.dispatcher = dispatcher;
    }

    public MediaSource getDataSource() {
        return source;
    }

    public PlayerAdapter getPlayerAdapter() {
        // This stub drives android.media.MediaPlayer directly and has no engine adapter, so this
        // is always null.
        return null;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartWhenPrepared(boolean startWhenPrepared) {
        this.startWhenPrepared = startWhenPrepared;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
    }

    public void setSurface(Surface surface) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public List<Track> getTracks(int trackType) {
        return source.getTracks(trackType);
    }

    public void selectTrack(int trackType, Track track) {
        if (track == null || track == currentTrack) {
            return;
        }
        long position = getCurrentPosition();
        boolean playing = isPlaying();
        releaseMediaPlayer();
        startTime = position;
        startWhenPrepared = playing;
        open(track);
    }

    public void prepare() {
        List<Track> tracks = source.getTracks();
        if (tracks.isEmpty() || tracks.get(0).getUrl() == null || tracks.get(0).getUrl().isEmpty()) {
            setError(new PlayerException(-1, "no playable url in " + MediaSource.dump(source)));
            return;
        }
        open(tracks.get(0));
    }

    private void open(Track track) {
        currentTrack = track;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setLooping(looping);
        mp.setOnPreparedListener(p -> {
            setState(PlayerEvent.STATE_PREPARED);
            if (startTime > 0) {
                p.seekTo((int) startTime);
            }
            if (startWhenPrepared) {
                start();
            }
        });
        mp.setOnCompletionListener(p -> {
            if (!looping) {
                setState(PlayerEvent.STATE_COMPLETED);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> {
            setError(new PlayerException(what, "MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            mp.setDataSource(track.getUrl());
            setState(PlayerEvent.STATE_PREPARING);
            mp.prepareAsync();
        } catch (Exception e) {
            setError(new PlayerException(-1, "cannot open " + track.getUrl(), e));
        }
    }

    public boolean isPrepared() {
        return state == PlayerEvent.STATE_PREPARED || state == PlayerEvent.STATE_STARTED
                || state == PlayerEvent.STATE_PAUSED || state == PlayerEvent.STATE_COMPLETED;
    }

    public boolean isPlaying() {
        return state == PlayerEvent.STATE_STARTED && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isReleased() {
        return state == PlayerEvent.STATE_RELEASED;
    }

    public void start() {
        if (mediaPlayer == null || !isPrepared()) {
            startWhenPrepared = true;
            return;
        }
        mediaPlayer.start();
        if (speed != 1f) {
            applySpeed();
        }
        setState(PlayerEvent.STATE_STARTED);
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void pause() {
        if (mediaPlayer != null && state == PlayerEvent.STATE_STARTED) {
            mediaPlayer.pause();
            setState(PlayerEvent.STATE_PAUSED);
        } else {
            startWhenPrepared = false;
        }
    }

    public void stop() {
        if (mediaPlayer != null && state != PlayerEvent.STATE_STOPPED && state != PlayerEvent.STATE_RELEASED) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            setState(PlayerEvent.STATE_STOPPED);
        }
    }

    public void release() {
        if (state == PlayerEvent.STATE_RELEASED) {
            return;
        }
        releaseMediaPlayer();
        setState(PlayerEvent.STATE_RELEASED);
    }

    private void releaseMediaPlayer() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null && isPrepared()) {
            mediaPlayer.seekTo((int) position);
        } else {
            startTime = position;
        }
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && isPrepared() ? mediaPlayer.getCurrentPosition() : startTime;
    }

    public long getDuration() {
        return mediaPlayer != null && isPrepared() ? mediaPlayer.getDuration() : source.getDuration();
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        if (newState != PlayerEvent.STATE_STARTED) {
            handler.removeCallbacks(progressTask);
        }
        dispatch(new Event(newState));
    }

    private void setError(PlayerException e) {
        releaseMediaPlayer();
        state = PlayerEvent.STATE_ERROR;
        dispatch(new StateError(e));
    }

    private void dispatch(Event event) {
        dispatcher.dispatchEvent(event);
    }
}
