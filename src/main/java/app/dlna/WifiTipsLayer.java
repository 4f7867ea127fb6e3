/*
 * Shows a tip panel over a video with two choices: continue with one track or switch to a saving
 * track. Each button, once past a debounce check, selects its stored track on the player, or
 * starts playback when that track is null, and then dismisses the panel. Callers set both tracks
 * before show(), which labels each button with its track's size in megabytes. The playback
 * listener is added when a controller binds and removed when it unbinds.
 */
package app.dlna;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.R;

public class WifiTipsLayer extends VideoLayer {
    /**
     * A null track makes its button start playback rather than switch tracks.
     */
    public Track saveTrack = null;
    public Track goonTrack = null;

    public TextView goonSizeText;
    public TextView saveSizeText;

    public boolean autoContinue;


    @Override
    public View createView(@NonNull ViewGroup parent) {
        // Passing false leaves attaching the view to the layer host.
        View layerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_tips_layer, parent, false);

        View layoutNoWifi = layerView.findViewById(R.id.layout_no_wifi);
        View goonBtn = layerView.findViewById(R.id.play_goon);
        goonSizeText = layerView.findViewById(R.id.play_goon_str);
        View saveBtn = layerView.findViewById(R.id.play_save);
        saveSizeText = layerView.findViewById(R.id.play_save_str);

        goonBtn.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            VideoView videoView = videoView();
            Player player = player();
            // The player is touched only when the view is attached and a player exists; otherwise
            // the click just closes the panel.
            if (videoView != null && videoView.getParent() != null && player != null) {
                if (goonTrack != null) {
                    player.selectTrack(goonTrack.getTrackType(), goonTrack);
                } else {
                    videoView.startPlayback();
                }
            }
            // Runs on every non-debounced click, including when the guard above skipped all work.
            dismiss();
        });
        saveBtn.setOnClickListener(this::onPlaySaveClick);
        layoutNoWifi.setOnClickListener(WifiTipsLayer::onNoWifiClick);

        return layerView;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void show() {
        // Returning before super.show() keeps the layer hidden while tips are disabled.
        if (!tipsEnabled) return;
        super.show();
        // The labels change only when both tracks are set; otherwise they keep their previous
        // text.
        if (goonTrack != null && saveTrack != null) {
            // Integer division rounds down, so 5,767,168 bytes becomes 5 and shows "5MB", and any
            // file under 1 MiB shows "0MB".
            long goonSize = goonTrack.getFileSize() / 1024 / 1024;
            long saveSize = saveTrack.getFileSize() / 1024 / 1024;
            goonSizeText.setText(goonSize + "MB");
            saveSizeText.setText(saveSize + "MB");
        }
    }

    /**
     * Held in a final field so the same listener instance passed to addPlaybackListener is passed
     * to removePlaybackListener.
     */
    public final Dispatcher.EventListener eventListener = WifiTipsLayer::handleEvent;

    public static void handleEvent(Event event) {
        event.code();
    }

    /**
     * Mirrors the continue button, but uses saveTrack.
     */
    private void onPlaySaveClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        VideoView videoView = videoView();
        Player player = player();
        if (videoView != null && videoView.getParent() != null && player != null) {
            if (saveTrack != null) {
                player.selectTrack(saveTrack.getTrackType(), saveTrack);
            } else {
                videoView.startPlayback();
            }
        }
        dismiss();
    }

    public static void onNoWifiClick(View v) {
    }

    @Override
    public String tag() {
        return "Wifi_Tips_Panel";
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer otherLayer) {
        // Reports a match only for CompletionLayer instances.
        return otherLayer instanceof CompletionLayer;
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        // Paired with the removal in onUnbindPlaybackController, so a controller never holds this
        // layer's listener after unbinding.
        controller.addPlaybackListener(eventListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(eventListener);
    }

    @Override
    public void onVideoViewPlaySceneChanged(int playScene, int preScene) {

    }

    public void setSaveTrack(Track saveTrack) {
        this.saveTrack = saveTrack;
    }

    public void setGoonTrack(Track goonTrack) {
        this.goonTrack = goonTrack;
    }

    public boolean tipsEnabled = true;

    /**
     * With tips disabled the layer never shows. Returns this so the flag can be set while adding
     * the layer.
     */
    public WifiTipsLayer setTipsEnabled(boolean tipsEnabled) {
        this.tipsEnabled = tipsEnabled;
        return this;
    }

    public boolean isAutoContinue() {
        return autoContinue;
    }

    /**
     * Returns this, so the flag can be set in a chain while the layer is added.
     */
    public WifiTipsLayer setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
        return this;
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost host) {
        super.onUnbindLayerHost(host);
    }
}
