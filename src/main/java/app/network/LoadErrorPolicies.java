/*
 * Adapts ExoPlayer's LoadErrorHandlingPolicy to calls that take one LoadErrorInfo, unpacking its
 * data type, load duration, exception and error count into the policy's per-argument methods.
 */
package app.network;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public final class LoadErrorPolicies {
    public static long getRetryDelayMs(LoadErrorHandlingPolicy policy, LoadErrorHandlingPolicy.LoadErrorInfo info) {
        // Reads through info.mediaLoadData and info.loadEventInfo, so both must be non-null; the
        // delay is whatever the policy reports.
        return policy.getRetryDelayMsFor(info.mediaLoadData.dataType, info.loadEventInfo.loadDurationMs, info.exception, info.errorCount);
    }

    public static long getBlacklistDurationMs(LoadErrorHandlingPolicy policy, LoadErrorHandlingPolicy.LoadErrorInfo IoException) {
        return policy.getBlacklistDurationMsFor(IoException.mediaLoadData.dataType, IoException.loadEventInfo.loadDurationMs, IoException.exception, IoException.errorCount);
    }

    @Deprecated
    public static long getRetryDelayMsLegacy(LoadErrorHandlingPolicy policy, int dataType, long loadDurationMs,
                                             IOException exception, int errorCount) {
        // Always throws UnsupportedOperationException; getRetryDelayMs with a LoadErrorInfo is the
        // working form.
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public static long getBlacklistDurationMsLegacy(LoadErrorHandlingPolicy policy, int dataType, long loadDurationMs,
                                                    IOException exception, int errorCount) {
        // Likewise always throws; getBlacklistDurationMs is the working form.
        throw new UnsupportedOperationException();
    }

    public static void disableBlacklisting(LoadErrorHandlingPolicy policy, long durationMs) {

    }

}
