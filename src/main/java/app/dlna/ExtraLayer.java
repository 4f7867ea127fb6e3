package app.dlna;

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
 * The seconds left, at the upper right, during the last ten seconds of a video; away at the end or when
 * playback leaves that stretch.
 */
public class ExtraLayer extends VideoLayer {

    public static final long REMAINING_MS = 10_000;

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "extra";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        params.topMargin = 24;
        params.rightMargin = 24;
        text.setLayoutParams(params);
        text.setTextColor(Color.WHITE);
        return text;
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 3011:
                InfoProgressUpdate update = event.cast(InfoProgressUpdate.class);
                long remaining = update.duration - update.currentPosition;
                if (update.duration > 0 && remaining > 0 && remaining <= REMAINING_MS) {
                    show();
                    TextView text = getView();
                    if (text != null) text.setText((remaining + 999) / 1000 + "s");
                } else {
                    dismiss();
                }
                break;
            case 2002:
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
