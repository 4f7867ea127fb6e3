/*
 * Shows a fixed text view while a quality switch is flagged. Callers set the flag with
 * setSwitching(true), which shows the layer. The playback listener clears it on code 2004, 2007 or
 * 2009, which dismisses the layer. Events are ignored while the flag is off, so those codes do
 * nothing outside a switch.
 */
package app.dlna;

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
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * "正在切换清晰度…" at the lower left while a quality switch runs: set by setSwitching(true) before the
 * track is selected, ended when the new track starts playing or fails.
 */
public class QualityLayer extends VideoLayer {

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);
    private boolean switching;

    @Override
    public String tag() {
        return "quality_select";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        // Margins are raw pixels, not scaled by density, so the offset from the corner looks
        // smaller on denser screens.
        params.leftMargin = 24;
        params.bottomMargin = 120;
        text.setLayoutParams(params);
        text.setTextColor(Color.WHITE);
        text.setText("正在切换清晰度…");
        return text;
    }

    public boolean isSwitching() {
        return switching;
    }

    /**
     * The flag and the layer's visibility move together: true shows the layer and false dismisses
     * it.
     */
    public void setSwitching(boolean switching) {
        this.switching = switching;
        if (switching) {
            show();
        } else {
            dismiss();
        }
    }

    public void onPlaybackEvent(Event event) {
        // The early return keeps the end-of-switch codes from calling dismiss() when no switch is
        // pending.
        if (!switching) return;
        switch (event.code()) {
            case 2004:
            case 2007:
            case 2009:
                setSwitching(false);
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
