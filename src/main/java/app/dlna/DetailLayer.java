package app.dlna;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * While paused, the video's title (the data source's EXTRA_TITLE) and its length stand at the lower left;
 * playing again takes them away.
 */
public class DetailLayer extends VideoLayer {

    public static final String EXTRA_TITLE = "extra_title";

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "detail";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        params.leftMargin = 24;
        params.bottomMargin = 64;
        text.setLayoutParams(params);
        text.setTextColor(Color.WHITE);
        return text;
    }

    public String detailText() {
        MediaSource source = dataSource();
        if (source == null) return null;
        String title = source.getExtra(EXTRA_TITLE, String.class);
        if (TextUtils.isEmpty(title)) return null;
        long duration = player() == null ? source.getDuration() : player().getDuration();
        if (duration <= 0) return title;
        long seconds = duration / 1000;
        return title + "  " + String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 2005:
                String detail = detailText();
                if (detail == null) return;
                show();
                TextView text = getView();
                if (text != null) text.setText(detail);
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
