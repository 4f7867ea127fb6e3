/*
 * Helpers for DrmSession references. isSessionReusable answers false. replaceSession moves a hold
 * from an old session to a new one using the library's acquire and release reference counting.
 */
package drm;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSession;

public final class DrmSessionUtil {

    public static boolean isSessionReusable(DrmSession session) {
        return false;
    }

    public static void replaceSession(@Nullable DrmSession oldSession, @Nullable DrmSession newSession) {
        // Same reference, or both null, returns before any acquire or release, so the reference
        // counts stay unchanged.
        if (oldSession == newSession) return;
        // Acquire runs before release, so the new session holds its reference before the old one
        // gives its own up. Null is passed as the event dispatcher, so no DRM events are reported
        // for this step.
        if (newSession != null) newSession.acquire(null);
        if (oldSession != null) oldSession.release(null);
    }
}
