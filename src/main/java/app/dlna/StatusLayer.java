/*
 * Shows a text view at the bottom centre with a status string on code 2005 or 2006. It dismisses
 * the view on code 2002, 2004, 2007 or 2009. Tapping the text calls resume(), which restarts
 * playback through the video view only while the player reports state 2005.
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
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * A status line at the bottom of the video: "已暂停" while paused, "已停止" once stopped; a tap on it
 * while paused resumes playback. Playing or preparing takes it away.
 */
public class StatusLayer extends VideoLayer {

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "status";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        text.setTextColor(Color.WHITE);
        text.setPadding(24, 12, 24, 24);
        // The click listener is always attached; resume() decides by player state whether a tap
        // does anything, so taps in any state other than 2005 are ignored.
        text.setOnClickListener(v -> resume());
        return text;
    }

    public void resume() {
        VideoView videoView = videoView();
        // player() is called twice, and both calls must return a player for the check to pass.
        if (videoView != null && player() != null && player().getState() == 2005) {
            videoView.startPlayback();
        }
    }

    public void setStatus(String status) {
        // show() runs before getView(), so the text is set on the view being shown; if getView()
        // returns null, the text is skipped.
        show();
        TextView text = getView();
        if (text != null) {
            text.setText(status);
        }
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 2005:
                setStatus("已暂停");
                break;
            case 2006:
                setStatus("已停止");
                break;
            case 2002:
            case 2004:
            case 2007:
            case 2009:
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
