/*
 * Builds a 120 px bar for the top of the video with a gradient background and a back arrow. It
 * shows the bar on code 2005 or 2008 and dismisses it on code 2004 or 2007. The arrow forwards to
 * onBackPressed of the layer's activity, so its effect is whatever that activity does on back.
 */
package app.dlna;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
 * A dark gradient along the top of the video with a back arrow that goes back in the activity. Shown
 * while paused or finished, away while playing.
 */
public class TopBarLayer extends VideoLayer {

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "top_bar";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        FrameLayout bar = new FrameLayout(parent.getContext());
        bar.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 120, Gravity.TOP));
        bar.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, Color.TRANSPARENT}));
        TextView back = new TextView(parent.getContext());
        back.setTextColor(Color.WHITE);
        back.setTextSize(20);
        back.setPadding(24, 12, 24, 12);
        back.setText("‹");
        back.setOnClickListener(v -> back());
        // Places the arrow at the start edge, centred vertically in the bar.
        bar.addView(back, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        return bar;
    }

    public void back() {
        Activity activity = activity();
        // With no activity attached, the tap does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 2005:
            case 2008:
                show();
                break;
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
