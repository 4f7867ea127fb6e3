/*
 * Answers fixed values for any media source: no timeline and no manifest, both null so callers
 * must handle null, and always a single window.
 */
package mediasource;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class MediaSourceUtils {

    @Nullable
    public static Timeline getTimeline(MediaSource mediaSource) {
        return null;
    }

    @Deprecated
    @Nullable
    public static Object getManifest(MediaSource mediaSource) {
        return null;
    }

    public static boolean isSingleWindow(MediaSource mediaSource) {
        return true;
    }

}
