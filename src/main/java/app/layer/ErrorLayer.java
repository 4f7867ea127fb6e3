/*
 * Shows a full-size black text over the video when playback code 2009 arrives, and hides it on
 * codes 2002 to 2004; all other codes leave it as it is. Tapping the text calls retry(), which
 * hides the layer and restarts playback on the layer's VideoView. The layer listens to the
 * PlaybackController only between bind and unbind.
 */
package app.layer;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * Covers the video when playback fails; a tap starts playback again. Leaves once the player
 * prepares or starts.
 */
public class ErrorLayer extends VideoLayer {

    /**
     * One instance is kept so that the remove in unbind matches the add in bind.
     */
    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "error";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.BLACK);
        text.setText("播放失败，点击重试");
        // The click is on the whole covering view, so a tap anywhere on it retries.
        text.setOnClickListener(v -> retry());
        return text;
    }

    public void retry() {
        VideoView videoView = videoView();
        // The layer is not attached to a VideoView, so there is nothing to restart and the layer
        // stays visible.
        if (videoView == null) return;
        // Hidden before the restart, so the error text does not cover the new attempt.
        dismiss();
        // Stopping first makes startPlayback begin again from a stopped player instead of acting
        // on the failed one.
        videoView.stopPlayback();
        videoView.startPlayback();
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 2009:
                show();
                break;
            case 2002:
            case 2003:
            case 2004:
                dismiss();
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
