/*
 * Builds a play/pause overlay whose icon and visibility follow playback events from the
 * controller. The listener sits in a final field, so the same instance is added on bind and
 * removed on unbind. The chained setters only store flags: fullScreen matters only if set before
 * createView, while showOnStart is read on each event.
 */
package app.dlna;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * The play/pause button in the middle of the video, with a full-screen button in the corner when
 * enabled. Pausing shows it; starting shows it briefly only with showOnStart.
 */
public class ControlLayer extends AnimateLayer {

    public boolean fullScreen = true;
    public boolean showOnStart;
    /**
     * Null until createView runs; updatePlayButton skips the icon change while it is null.
     */
    public ImageView playButton;

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    public ControlLayer setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public ControlLayer setShowOnStart(boolean showOnStart) {
        this.showOnStart = showOnStart;
        return this;
    }

    @Override
    public String tag() {
        return "control";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = parent.getResources().getDisplayMetrics().density;
        // Each button is 48 dp in pixels: at density 3.0 it is 144 px square.
        int size = (int) (48 * density);
        playButton = new ImageView(parent.getContext());
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> togglePlay());
        root.addView(playButton, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // This is the only place fullScreen is read, so calling setFullScreen after the view is
        // built neither adds nor removes the corner button.
        if (fullScreen) {
            ImageView fullScreenButton = new ImageView(parent.getContext());
            fullScreenButton.setImageResource(android.R.drawable.ic_menu_crop);
            // The corner button hands the current video view to FullscreenLayer.toggle.
            fullScreenButton.setOnClickListener(v -> FullscreenLayer.toggle(videoView(), true));
            root.addView(fullScreenButton, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
        }
        return root;
    }

    public void togglePlay() {
        VideoView videoView = videoView();
        if (videoView == null) return;
        Player player = player();
        // A missing player counts as not playing, so the tap starts playback.
        if (player != null && player.isPlaying()) {
            videoView.pausePlayback();
        } else {
            videoView.startPlayback();
        }
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            // Code 2004 switches to the pause icon, then calls animateShow(true) only with
            // showOnStart and otherwise dismisses. Code 2005 switches to the play icon and calls
            // animateShow(false). Codes 2006, 2008 and 2009 only reset the icon, and other codes
            // are ignored.
            case 2004:
                updatePlayButton(true);
                if (showOnStart) {
                    animateShow(true);
                } else {
                    dismiss();
                }
                break;
            case 2005:
                updatePlayButton(false);
                animateShow(false);
                break;
            case 2006:
            case 2008:
            case 2009:
                updatePlayButton(false);
                break;
        }
    }

    public void updatePlayButton(boolean playing) {
        if (playButton != null) {
            playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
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
