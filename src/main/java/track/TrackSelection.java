/*
 * Chooses a track to play. The type is ignored and every mode returns the element at index zero,
 * so an empty list throws IndexOutOfBoundsException.
 */
package track;

import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.source.TrackSelector;

import java.util.List;

public final class TrackSelection {
    public static Track selectTrack(int type, int mode, List<Track> tracks) {
        switch (mode) {
            case TrackSelector.TYPE_PLAY:
            default:
                // Every mode plays the first track.
                return tracks.get(0);
        }
    }
}
