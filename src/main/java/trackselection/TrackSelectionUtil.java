/*
 * Static helpers over an ExoTrackSelection. The activation, enable and release helpers have empty
 * bodies, and canCancelLoad returns false for any chunk and queue.
 */
package trackselection;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionUtil {

    public static void setSelectionActive(ExoTrackSelection selection, boolean active) {}

    public static void onSelectionEnabled(ExoTrackSelection selection) {}

    public static void onSelectionReleased(ExoTrackSelection selection) {}

    /**
     * The queue is a raw List, so its element type is unchecked, and the body reads none of the
     * arguments.
     */
    public static boolean canCancelLoad(ExoTrackSelection selection, long nowMs,
                                         Chunk chunk, List queue) {
        return false;
    }
}
