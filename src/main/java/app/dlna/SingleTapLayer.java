/*
 * Covers the player with a full-size, invisible view that passes taps to the listener set through
 * setClickListener, but not while a FullscreenLayer reports full screen. Binding to a playback
 * controller subscribes the layer to its playback events and unbinding removes that subscription.
 * Any playback event or new data source makes the layer visible again.
 */
package app.dlna;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

public class SingleTapLayer extends VideoLayer {

    /**
     * Held in a field so the same instance is passed to both addPlaybackListener and
     * removePlaybackListener; a fresh lambda at unbind would not match the one added.
     */
    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);
    public View.OnClickListener clickListener;

    @Override
    public String tag() {
        return "single_tap";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        // A bare View draws nothing, so it only intercepts clicks over the whole parent.
        View tapView = new View(parent.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tapView.setLayoutParams(lp);
        // Taps are forwarded only while the player is not in full screen
        tapView.setOnClickListener(v -> {
            VideoLayerHost host = layerHost();
            if (host == null) return;
            FullscreenLayer fullScreenLayer = host.findLayer(FullscreenLayer.class);
            // With no FullscreenLayer in the host, taps are dropped rather than forwarded.
            if (fullScreenLayer == null) return;
            if (fullScreenLayer.isFullScreen()) return;
            // Copied to a local so the null check and the call use the same value.
            View.OnClickListener listener = clickListener;
            if (listener == null) return;
            listener.onClick(v);
        });
        return tapView;
    }

    /**
     * Every event type triggers show; the event itself is not inspected.
     */
    private void onPlaybackEvent(Event event) {
        show();
    }

    public SingleTapLayer setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer another) {
        // Matches any ControlLayer instance, so this layer is classed with control layers.
        return another instanceof ControlLayer;
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        controller.addPlaybackListener(eventListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(eventListener);
    }

    @Override
    public void onVideoViewBindDataSource(MediaSource dataSource) {
        show();
    }

    @Override
    public void show() {
        super.show();
    }
}
