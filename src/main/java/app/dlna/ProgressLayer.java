/*
 * Draws a horizontal ProgressBar on a 0 to 1000 scale and fills it from playback events: code 3011
 * carries position and duration, and code 2008 sets it full. When seekEnabled is set, a tap
 * becomes a seek by its fraction of the bar's width. seekTo and setProgress share the same scale,
 * so a tap moves the bar at once instead of waiting for the next update. hide() is overridden so
 * that alwaysShow can keep the bar up.
 */
package app.dlna;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * A thin bar along the bottom of the video that follows the playback position. With seeking on, a
 * tap on the bar moves playback to that point.
 */
public class ProgressLayer extends VideoLayer {

    public ProgressBar progressBar;
    public boolean seekEnabled;
    public boolean alwaysShow;

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "progress";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        // A 0 to 1000 scale gives per-mille resolution whatever the media length; setProgress maps
        // positions onto it.
        progressBar.setMax(1000);
        // Two density-independent pixels converted to pixels and truncated, e.g. density 2.75
        // gives 5.5, stored as 5.
        int height = (int) (2 * parent.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        progressBar.setOnTouchListener((v, e) -> {
            // Returning false while seeking is off lets the touch pass on to other views.
            if (!seekEnabled) return false;
            // Only the finger lift seeks, while DOWN and MOVE are still consumed by the true
            // below. The width check avoids dividing by zero before layout.
            if (e.getAction() == MotionEvent.ACTION_UP && v.getWidth() > 0) {
                seekTo(e.getX() / v.getWidth());
            }
            return true;
        });
        return progressBar;
    }

    public ProgressLayer setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
        return this;
    }

    /**
     * An always-shown bar stays up when other layers ask it to hide.
     */
    public ProgressLayer setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    @Override
    public void hide() {
        if (!alwaysShow) {
            super.hide();
        }
    }

    /**
     * Clamps the fraction to 0..1, so a lift beyond either edge seeks to the start or the end.
     * Example: fraction 0.25 with duration 200000 gives position 50000, and the bar then shows
     * 250. Does nothing without a player or with a duration of zero or less.
     */
    public void seekTo(float fraction) {
        Player player = player();
        if (player == null || player.getDuration() <= 0) return;
        long position = (long) (player.getDuration() * Math.max(0f, Math.min(1f, fraction)));
        player.seekTo(position);
        setProgress(position, player.getDuration());
    }

    public void setProgress(long position, long duration) {
        if (progressBar != null && duration > 0) {
            // The position is capped at the duration and multiplied as a long before dividing,
            // e.g. 50000 of 200000 gives 50000*1000/200000 = 250. A duration of zero or less is
            // skipped to avoid dividing by zero.
            progressBar.setProgress((int) (Math.min(position, duration) * 1000 / duration));
        }
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 3011:
                // Only code 3011 is cast to InfoProgressUpdate; its position and duration feed
                // setProgress.
                InfoProgressUpdate update = event.cast(InfoProgressUpdate.class);
                setProgress(update.currentPosition, update.duration);
                break;
            case 2008:
                // Sets the bar full whatever position was last reported; it is skipped if
                // createView has not run yet.
                if (progressBar != null) {
                    progressBar.setProgress(progressBar.getMax());
                }
                break;
        }
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        controller.addPlaybackListener(eventListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(eventListener);
    }
}
