/*
 * Shows a centred text button on playback code 2008 and dismisses it on code 2002, 2004 or 2007. A
 * tap reads the title stored under EXTRA_TITLE on the current media source. It sends that title as
 * plain text through the system chooser.
 */
package app.dlna;

import android.content.Context;
import android.content.Intent;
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
 * When a video plays to its end, offers "分享" in the middle of the view; a tap hands the video's title
 * to the system share sheet. Leaves when playback starts again.
 */
public class ShareLayer extends VideoLayer {

    /**
     * Extras key under which the title must be stored on the MediaSource; share() reads it back as
     * a String.
     */
    public static final String EXTRA_TITLE = "extra_title";

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "share";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text.setTextColor(Color.WHITE);
        text.setPadding(32, 16, 32, 16);
        text.setText("分享");
        text.setOnClickListener(v -> share());
        return text;
    }

    public void share() {
        Context context = context();
        // With no context, no media source or an empty title, the tap does nothing, so no empty
        // share is started.
        if (context == null) return;
        MediaSource source = dataSource();
        String title = source == null ? null : source.getExtra(EXTRA_TITLE, String.class);
        if (TextUtils.isEmpty(title)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, title);
        // createChooser makes the system show the app picker each time rather than going straight
        // to a remembered default.
        Intent chooser = Intent.createChooser(intent, "分享");
        // The flag lets startActivity work even when context() returns a context that is not an
        // Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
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
