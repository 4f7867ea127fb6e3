/*
 * Static helpers that each take a VideoRendererEventListener and the details of one renderer
 * event: dropped frames, size, first frame, decoder setup and release, enable and disable
 * counters, frame-processing offset, and input format. Only notifyVideoInputFormatChanged reaches
 * the listener; every other method has an empty body and returns without calling it.
 */
package app.video.events;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoRendererEvents {

    public static void notifyDroppedFrames(VideoRendererEventListener listener, int droppedFrameCount, long elapsedMs) {
    }

    public static void notifyVideoSizeChangedWithRotation(
            VideoRendererEventListener listener,
            int width,
            int height,
            int unappliedRotationDegrees,
            float pixelWidthHeightRatio
    ) {
    }

    public static void notifyRenderedFirstFrame(VideoRendererEventListener listener, @Nullable Surface surface) {
    }

    public static void notifyDecoderInitialized(
            VideoRendererEventListener listener,
            String decoderName,
            long initializedTimestampMs,
            long initializationDurationMs
    ) {
    }

    public static void notifyDecoderReleased(VideoRendererEventListener listener, String decoderName) {
    }

    public static void notifyVideoEnabled(VideoRendererEventListener listener, final DecoderCounters decoderCounters) {
    }

    public static void notifyVideoDisabled(VideoRendererEventListener listener, final DecoderCounters decoderCounters) {
    }

    public static void notifyFrameProcessingOffset(VideoRendererEventListener listener, long totalProcessingOffsetUs, int frameCount) {
    }

    /**
     * Takes a format without a reuse evaluation, but unlike notifyVideoInputFormatChanged it does
     * not forward it.
     */
    @Deprecated
    public static void notifyLegacyInputFormatChanged(VideoRendererEventListener listener, Format format) {
    }

    /**
     * Forwards only the format, through the single-argument onVideoInputFormatChanged. The
     * DecoderReuseEvaluation, which may be null, is not passed on, so the listener receives the
     * same call whether or not one was supplied.
     */
    public static void notifyVideoInputFormatChanged(VideoRendererEventListener listener, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        listener.onVideoInputFormatChanged(format);
    }
}
