/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine;

import android.view.Surface;

import com.ss.texturerender.VideoSurface;
import com.ss.ttvideoengine.utils.Error;

import java.util.Map;

public interface VideoEngineCallback {
    default void onPrepare(TTVideoEngine engine) {
    }

    default void onPrepared(TTVideoEngine engine) {
    }

    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    }

    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {
    }

    default void onBufferStart(int reason, int afterFirstFrame, int action) {
    }

    default void onBufferEnd(int code) {
    }

    default void onBufferingUpdate(TTVideoEngine engine, int percent) {
    }

    default void onBufferPercentUpdate(int percent) {
    }

    default void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int currentPlaybackTime) {
    }

    default void onCompletion(TTVideoEngine engine) {
    }

    default void onError(Error error) {
    }

    default void onRenderStart(TTVideoEngine engine) {
    }

    default void onReadyForDisplay(TTVideoEngine engine) {
    }

    default void onRefreshSurface(TTVideoEngine engine) {
    }

    default int onSetSurface(TTVideoEngine engine, VideoSurface videoSurface, Surface surface) {
        return 0;
    }

    default void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
    }

    default void onStreamChanged(TTVideoEngine engine, int type) {
    }

    default void onVideoStatusException(int status) {
    }

    default void onSARChanged(int num, int den) {
    }

    default void onFirstAVSyncFrame(TTVideoEngine engine) {
    }

    default void onFrameDraw(int frameCount, Map map) {
    }

    default void onFrameAboutToBeRendered(TTVideoEngine engine, int type, long pts, long wallClockTime, Map frameData) {
    }

    default void onPlayUrlChanged(int type, String oldUrl, String newUrl) {
    }

    default void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
    }

    default void onVideoSecondFrame(TTVideoEngine engine) {
    }

    default void onVideoURLRouteFailed(Error error, String url) {
    }

    default void onInfoIdChanged(int infoId) {
    }

    default void onAVBadInterlaced(Map map) {
    }

    default void onABRPredictBitrate(int mediaType, int bitrate) {
    }

    default String getEncryptedLocalTime() {
        return null;
    }
}
