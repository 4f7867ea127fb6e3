/*
 * Exposes ExoPlayer's DrmSessionManager.DRM_UNSUPPORTED constant; attachManager and detachManager
 * have empty bodies.
 */
package drm;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public final class DrmManagerUtil {

    static {
        DrmSessionManager manager = DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Deprecated
    public static DrmSessionManager getUnsupportedManager() {
        // Returns the library's static constant, so every call yields the same instance.
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    public static void attachManager(DrmSessionManager manager) {}

    public static void detachManager(DrmSessionManager manager) {}
}
