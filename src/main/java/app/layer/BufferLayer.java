/*
 * Shows a centred text while the reported playback position stays the same from one progress event
 * to the next, and hides it when the position moves or when one of several other playback codes
 * arrives. The layer subscribes to its PlaybackController on bind and unsubscribes on unbind, both
 * through one listener instance. lastPosition carries the state between events.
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

import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * "缓冲中…" in the middle of the video while it is started but its position stands still between two
 * progress reports; gone as soon as the position moves or playback leaves the started state.
 */
public class BufferLayer extends VideoLayer {

    /**
     * Kept in a field so that unbind removes the same instance that bind added; a new lambda would
     * not match.
     */
    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);
    /**
     * -1 means no progress has been seen yet.
     */
    private long lastPosition = -1;

    @Override
    public String tag() {
        return "buffer";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text.setTextColor(Color.WHITE);
        text.setText("缓冲中…");
        return text;
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 3011:
                long position = event.cast(InfoProgressUpdate.class).currentPosition;
                // Reports of 1200 and then 1200 show the text; 1200 and then 1500 hide it.
                if (position == lastPosition) {
                    show();
                } else {
                    dismiss();
                }
                // Stored after the comparison, so each report is compared with the one just before
                // it.
                lastPosition = position;
                break;
            case 2004:
                // Reset so that the first progress report after this code is not compared with an
                // earlier position and does not show the text, unless that report is -1.
                lastPosition = -1;
                dismiss();
                break;
            case 2002:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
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
