/*
 * Attaches to a playback controller and sets keep-screen-on on the bound video view from its
 * events. Code 2004 turns it on, codes 2005 through 2009 turn it off, and unbinding turns it off
 * as well. It builds no view, so the listener and the video view are all it works with.
 */
package app.dlna;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * No view of its own: keeps the screen on while the video plays and lets it sleep again once playback
 * pauses, stops, ends or fails.
 */
public class MiscLayer extends VideoLayer {

    /**
     * Kept in a final field so that unbinding removes exactly the listener instance that binding
     * added.
     */
    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "misc";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        return null;
    }

    public void onPlaybackEvent(Event event) {
        VideoView videoView = videoView();
        // Events that arrive while videoView() returns null are ignored.
        if (videoView == null) return;
        switch (event.code()) {
            case 2004:
                videoView.setKeepScreenOn(true);
                break;
            case 2005:
            case 2006:
            case 2007:
            case 2008:
            case 2009:
                videoView.setKeepScreenOn(false);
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
        VideoView videoView = videoView();
        // Clears the flag on unbind so a controller removed mid-playback does not leave the screen
        // held on.
        if (videoView != null) videoView.setKeepScreenOn(false);
    }
}
