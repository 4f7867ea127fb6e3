package app.dlna;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;

import app.card.VideoViewListener;

/**
 * No view of its own: tells its listener when a playback controller joins the video view (attached) or
 * leaves it (detached). toggle flips that state by hand, e.g. from the title bar's back button.
 */
public class FloatLayer extends VideoLayer {

    private final VideoViewListener listener;
    private boolean attached;

    public FloatLayer(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public String tag() {
        return "float";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        return null;
    }

    public static void toggle(VideoView videoView, boolean notify) {
        if (videoView == null) return;
        VideoLayerHost host = videoView.layerHost();
        if (host == null) return;
        FloatLayer layer = host.findLayer(FloatLayer.class);
        if (layer != null) {
            layer.setAttached(!layer.attached, notify);
        }
    }

    public void setAttached(boolean attached, boolean notify) {
        this.attached = attached;
        VideoView videoView = videoView();
        if (!notify || listener == null || videoView == null) return;
        if (attached) {
            listener.onVideoAttached(videoView);
        } else {
            listener.onVideoDetached(videoView);
        }
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        setAttached(true, true);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        setAttached(false, true);
    }
}
