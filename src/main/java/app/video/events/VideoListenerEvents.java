/*
 * Static helpers that take a VideoListener along with size, rotation, pixel aspect or first-frame
 * details. Every method body is empty, so each call returns without invoking the listener.
 */
package app.video.events;

import com.google.android.exoplayer2.video.VideoListener;

public final class VideoListenerEvents {

    public static void notifyVideoSizeChanged(VideoListener listener, int width, int height) {
    }

    public static void notifyVideoSizeChangedWithRotation(
            VideoListener listener,
            int width,
            int height,
            int unappliedRotationDegrees,
            float pixelWidthHeightRatio
    ) {
    }

    public static void notifyRenderedFirstFrame(VideoListener listener) {
    }
}
