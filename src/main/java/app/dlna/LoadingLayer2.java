/*
 * Shows a white label below the centre of the video while playback events say so. The layer
 * registers its listener when a controller is bound and removes it on unbind. Event code 2003
 * shows the label, seven other codes hide it, and any other code leaves it unchanged.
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
 * "即将播放" under the middle of the video between prepared and started: the file is open but the first
 * frame has not played yet. Any later state takes it away.
 */
public class LoadingLayer2 extends VideoLayer {

    /**
     * Kept in a final field so that unbind removes the same listener object that bind added; a
     * fresh lambda would not match.
     */
    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "loading2";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // With centre gravity, FrameLayout moves the label down by the full top margin. The margin
        // is in raw pixels, not dp, so the gap varies with screen density.
        params.topMargin = 120;
        text.setLayoutParams(params);
        text.setTextColor(Color.WHITE);
        text.setText("即将播放");
        return text;
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 2003:
                show();
                break;
            case 2002:
            case 2004:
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
