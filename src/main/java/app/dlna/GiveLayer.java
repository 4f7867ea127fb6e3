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
 * The tip ("打赏") hint shown over the lower part of the video once it has played to its end; a tap or a
 * new start takes it away. It only invites: no payment goes through it.
 */
public class GiveLayer extends VideoLayer {

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "give";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = 96;
        text.setLayoutParams(params);
        text.setTextColor(Color.WHITE);
        text.setText("喜欢就打赏一下吧");
        text.setOnClickListener(v -> dismiss());
        return text;
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 2008:
                show();
                break;
            case 2002:
            case 2004:
            case 2007:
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
