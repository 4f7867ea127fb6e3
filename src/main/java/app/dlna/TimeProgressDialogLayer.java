/*
 * Shows a dialog with a progress bar and "position / duration" text, both fed by
 * setCurrentPosition. show() refuses when the dialog is disabled via setDialogEnabled. Unless
 * alwaysShow is set, it also refuses when the host's FullscreenLayer is not in fullscreen. Tapping
 * the dialog dismisses it with animation.
 */
package app.dlna;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogLayer;
import com.bytedance.playerkit.player.ui.utils.TimeUtils;
import com.elrelor.android.R;

public class TimeProgressDialogLayer extends DialogLayer {

    public ProgressBar progressBar;
    public TextView timeText;
    /**
     * Stored on every setCurrentPosition call, even while the dialog is hidden, so
     * getCurrentPosition stays up to date.
     */
    public long currentPosition;
    public boolean alwaysShow;

    @Override
    public View createDialogView(@NonNull ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_progress_dialog_layer_new, parent, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        timeText = rootView.findViewById(R.id.time);
        rootView.setOnClickListener(v -> onRootClick(v));
        return rootView;
    }

    @Override
    public int backPressedPriority() {
        return Layers.BackPriority.TIME_PROGRESS_DIALOG_LAYER_PRIORITY;
    }

    /**
     * Returns false when the layer has no host or the host has no FullscreenLayer.
     */
    public final boolean isFullScreen() {
        VideoLayerHost layerHost = layerHost();
        if (layerHost == null) return false;
        FullscreenLayer fullScreenLayer = layerHost.findLayer(FullscreenLayer.class);
        if (fullScreenLayer == null) return false;
        return fullScreenLayer.isFullScreen();
    }

    public void setCurrentPosition(long currentPosition, long totalDuration) {
        this.currentPosition = currentPosition;
        // The views are only updated while showing; a dialog that was hidden gets new text on the
        // first call after it appears.
        if (isShowing()) {
            // Example: a position of 30000 and a total of 120000 give 30000 / 120000 * 100 = 25. A
            // zero total makes the float division NaN or infinite, which the int cast turns into 0
            // or Integer.MAX_VALUE.
            progressBar.setProgress((int) ((float) currentPosition / (float) totalDuration * 100));
            timeText.setText(String.format("%s / %s", TimeUtils.time2String(currentPosition), TimeUtils.time2String(totalDuration)));
        }
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer that) {
        return that instanceof CompletionLayer;
    }

    @Override
    public void show() {
        if (!dialogEnabled) return;
        // alwaysShow bypasses only the fullscreen check; dialogEnabled is tested first and still
        // blocks showing.
        if (!alwaysShow) {
            if (!isFullScreen()) return;
        }
        super.show();
    }

    @Override
    public String tag() {
        return "time_progress_dialog";
    }

    private void onRootClick(View v) {
        animateDismiss();
    }

    public boolean dialogEnabled = true;

    /**
     * With the dialog disabled the layer never shows. Returns this so the flag can be set while
     * adding the layer.
     */
    public TimeProgressDialogLayer setDialogEnabled(boolean dialogEnabled) {
        this.dialogEnabled = dialogEnabled;
        return this;
    }

    public boolean isAlwaysShow() {
        return alwaysShow;
    }

    public TimeProgressDialogLayer setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}
