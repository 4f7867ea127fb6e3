/*
 * Puts a speed label at the lower right that appears with its text refreshed on codes 2004 and
 * 2005, and hides on codes 2002 and 2006 to 2009. A tap reads the player's current speed, sets the
 * next value from SPEEDS, and redraws the label. next() is a pure static step, so the cycling
 * order is defined only by the array.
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

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;

/**
 * A speed button at the lower right while paused or playing: each tap moves the player to the next speed
 * of SPEEDS (after the last, back to the first) and shows it.
 */
public class SpeedLayer extends VideoLayer {

    /**
     * The order is the tap order: 1 → 1.25 → 1.5 → 2 → 0.75 → 1.
     */
    public static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};

    public final Dispatcher.EventListener eventListener = event -> onPlaybackEvent(event);

    @Override
    public String tag() {
        return "speed";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        // These margins and the padding below are raw pixels, not dp.
        params.rightMargin = 24;
        params.bottomMargin = 64;
        text.setLayoutParams(params);
        text.setTextColor(Color.WHITE);
        text.setPadding(16, 8, 16, 8);
        text.setOnClickListener(v -> nextSpeed());
        return text;
    }

    /**
     * Compares with exact float equality. 1.5 gives 2. 0.75 is at index 4, and (4+1)%5 is 0, so it
     * gives 1. A speed that is not in the table, such as 1.1, also gives SPEEDS[0].
     */
    public static float next(float speed) {
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == speed) {
                return SPEEDS[(i + 1) % SPEEDS.length];
            }
        }
        return SPEEDS[0];
    }

    public void nextSpeed() {
        Player player = player();
        if (player == null) return;
        // Reads the player's real speed rather than a cached index, so a speed set elsewhere still
        // steps correctly.
        player.setSpeed(next(player.getSpeed()));
        updateText();
    }

    public void updateText() {
        Player player = player();
        TextView text = getView();
        // Does nothing before the view is created or while no player is bound.
        if (player == null || text == null) return;
        // Normal speed shows the word label. Other speeds use Java's float text, so 1.25 shows
        // "1.25X" and 2 shows "2.0X".
        text.setText(player.getSpeed() == 1f ? "倍速" : player.getSpeed() + "X");
    }

    public void onPlaybackEvent(Event event) {
        switch (event.code()) {
            case 2004:
            case 2005:
                show();
                updateText();
                break;
            case 2002:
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
