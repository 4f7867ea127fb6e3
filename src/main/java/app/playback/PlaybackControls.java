/*
 * Static helpers for a Playback; `isPlaybackLocked` always returns false, and `resetPlayback` does
 * nothing.
 */
package app.playback;

import com.elrelor.android.service.musicservice.interfacedoc.Playback;

public final class PlaybackControls {

    public static boolean isPlaybackLocked(Playback playback) {
        return false;
    }

    public static void resetPlayback(Playback playback) {
    }
}
