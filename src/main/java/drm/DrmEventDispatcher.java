/*
 * Static entry points that mirror ExoPlayer's DrmSessionEventListener events. Each takes the
 * listener, a window index and a nullable MediaPeriodId. Every body is empty, so no event reaches
 * the listener passed in.
 */
package drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmEventDispatcher {

    /**
     * mediaPeriodId is nullable, as in the library's own listener methods, so callers may pass
     * null.
     */
    public static void onSessionAcquired(DrmSessionEventListener listener, int windowIndex,
                                          @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

    public static void onKeysLoaded(DrmSessionEventListener listener, int windowIndex,
                                     @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

    public static void onKeysRestored(DrmSessionEventListener listener, int windowIndex,
                                       @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

    public static void onKeysRemoved(DrmSessionEventListener listener, int windowIndex,
                                      @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

    /**
     * Also receives the Exception, which is neither rethrown nor handed to the listener.
     */
    public static void onManagerError(DrmSessionEventListener listener, int windowIndex,
                                       @Nullable MediaSource.MediaPeriodId mediaPeriodId, Exception ex) {}

    public static void onSessionReleased(DrmSessionEventListener listener, int windowIndex,
                                          @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}
}
