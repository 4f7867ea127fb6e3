/*
 * Hooks into the playback controller through one stored listener, added on bind and removed on
 * unbind. Keeping the lambda in a final field lets removal pass the same instance that was added.
 * Events update the shared completed flag and show or dismiss the overlay, and showController
 * reads that flag.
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
 * Covers the video with a replay button once playback completes, and goes away when playback
 * starts again. A dialog closed over it shows the button again through showController.
 */
public class CompletionLayer extends AnimateLayer {

    public boolean completed;

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "completion";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setBackgroundColor(0x80000000);
        // The button is 48 dp in pixels: at density 2.0 it is 96 by 96 px, centred in a frame that
        // fills the parent.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        ImageView replay = new ImageView(parent.getContext());
        replay.setImageResource(android.R.drawable.ic_media_play);
        replay.setOnClickListener(v -> replay());
        root.addView(replay, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return root;
    }

    public void replay() {
        VideoView videoView = videoView();
        // Without a video view nothing happens. Without a player the seek is skipped, but the
        // overlay still dismisses and playback starts.
        if (videoView == null) return;
        Player player = player();
        if (player != null) {
            // The seek comes before startPlayback so the restart begins from position 0.
            player.seekTo(0);
        }
        dismiss();
        videoView.startPlayback();
    }

    /** Shows the replay button again, only while playback stays completed. */
    public void showController() {
        if (completed) {
            show();
        }
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            // Code 2008 marks the layer completed and shows it. Codes 2002, 2004 and 2007 clear
            // the flag and dismiss it. Any other code changes nothing.
            case 2008:
                completed = true;
                show();
                break;
            case 2002:
            case 2004:
            case 2007:
                completed = false;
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
