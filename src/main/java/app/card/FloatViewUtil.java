/*
 * Static helpers keyed on a FloatViewController. They cover a floating view's lifecycle (attach,
 * create, start, resume, pause, stop, restart, destroy, detach), show and hide, mode and flag
 * setters, configuration changes, touch events and player state messages. Every void helper has an
 * empty body. getFloatWindow and getHostActivity return null, and isFloatShowing returns false, so
 * callers get the same results whichever controller they pass.
 */
package app.card;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;

public final class FloatViewUtil {

    public static void setFloatView(FloatViewController controller, View view) {}

    public static FloatWindow getFloatWindow(FloatViewController controller) {
        // Returns null for every controller, so a caller must null-check before using the window.
        return null;
    }

    public static boolean isFloatShowing(FloatViewController controller) {
        // Answers false for every controller, so logic that branches on it always sees the float
        // as not showing.
        return false;
    }

    public static FragmentActivity getHostActivity(FloatViewController controller) {
        // Returns null for every controller; dereferencing the result without a check throws
        // NullPointerException.
        return null;
    }

    public static void setFullScreen(FloatViewController controller, boolean value) {}

    public static void setDraggable(FloatViewController controller, boolean value) {}

    public static void onAttachFloat(FloatViewController controller) {}

    public static void setAnchorView(FloatViewController controller, View view) {}

    public static void onCreateFloat(FloatViewController controller) {}

    public static void onStartFloat(FloatViewController controller) {}

    public static void onResumeFloat(FloatViewController controller) {}

    public static void onPauseFloat(FloatViewController controller) {}

    public static void onStopFloat(FloatViewController controller) {}

    public static void onDestroyFloat(FloatViewController controller) {}

    public static void onDetachFloat(FloatViewController controller) {}

    public static void onRestartFloat(FloatViewController controller) {}

    public static void onShowFloat(FloatViewController controller) {}

    public static void onHideFloat(FloatViewController controller) {}

    public static void onConfigChanged(FloatViewController controller, @NonNull Configuration configuration) {}

    public static void onPlayerStateUpdated(FloatViewController controller, UpdataPlayerStateMsg msg) {}

    public static void setFloatMode(FloatViewController controller, int value) {}

    /**
     * Receives the MotionEvent, but the empty body neither reads nor consumes it.
     */
    public static void onFloatTouch(FloatViewController controller, MotionEvent me) {}

    public static void onResetFloat(FloatViewController controller) {}
}
