/*
 * Adapts ExoPlayer analytics events to an AnalyticsListener through stateless static methods, each
 * taking the target listener first and the event's data after it. Three methods call the listener.
 * The audio and video input-format adapters pass the format on and drop the
 * DecoderReuseEvaluation, and the loading adapter passes its flag through. Every other method has
 * an empty body, so calling it has no effect and reads none of its arguments, nulls included. The
 * class holds no fields, so the methods need no call order among themselves.
 */
package app.player.analytics;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.List;

/**
 * AnalyticsListener 回调的默认实现
 * <p>
 * 大多数回调为空，仅输入格式变化和加载状态变化会转发给旧版回调
 * </p>
 */
public final class AnalyticsForwarder {
    /**
     * Empty: the flag is discarded and the listener receives nothing.
     */
    public static void notifyBooleanChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isActive) {
    }

    /**
     * The load start, completion, error and cancel adapters below all have empty bodies; neither
     * LoadEventInfo nor MediaLoadData is read, so nothing about loads reaches the listener.
     */
    public static void notifyLoadStarted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadData, MediaLoadData mediaInfo) {
    }

    public static void notifyLoadCompleted(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadData, MediaLoadData mediaInfo) {
    }

    /**
     * The IOException and the isSuppressed flag are dropped as well; no error surfaces from here
     * and nothing is rethrown.
     */
    public static void notifyLoadError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadData, MediaLoadData mediaInfo, IOException error, boolean isSuppressed) {
    }

    public static void notifyLoadCanceled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadData, MediaLoadData mediaInfo) {
    }

    /**
     * Deprecated and empty; the annotation only makes call sites produce a compiler warning.
     */
    @Deprecated // 已过时
    public static void notifyBooleanLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isActive) {
    }

    /**
     * Ignores the item, which may be null, and the reason code.
     */
    public static void notifyMediaItemTransition(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, @Nullable MediaItem item, int reason) {
    }

    public static void notifyMetadata(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {
    }

    /**
     * Empty; neither playWhenReady nor reason is forwarded.
     */
    public static void notifyPlayStateChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {
    }

    public static void notifyPlaybackParameters(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackParameters parameters) {
    }

    public static void notifyRepeatMode(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int mode) {
    }

    public static void notifyShuffleMode(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int shuffleMode) {
    }

    /**
     * The ExoPlaybackException goes nowhere: the listener is not told, and the exception is
     * neither logged nor rethrown.
     */
    public static void notifyPlaybackError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
    }

    /**
     * Takes only the event time and does nothing with it; notifyEventSimple below has the same
     * signature and the same empty body.
     */
    public static void notifyEventOnly(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Deprecated like the other legacy variants; the playback state int is ignored.
     */
    @Deprecated
    public static void notifyPlayStateLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
    }

    public static void notifyPlaybackState(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state) {
    }

    /**
     * The surface argument may be null and is never touched.
     */
    public static void notifyVideoSurface(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, @Nullable Surface surface) {
    }

    public static void notifyIntEvent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int data) {
    }

    @Deprecated
    public static void notifyEventLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyEventSimple(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyBooleanUpdate(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isVisible) {
    }

    public static void notifyBooleanFlag(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {
    }

    /**
     * Takes a raw List, so a list of any element type compiles here; the list is not iterated.
     */
    public static void notifyTrackList(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, List cues) {
    }

    /**
     * Width and height are discarded; no size reaches the listener from this adapter.
     */
    public static void notifySizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height) {
    }

    public static void notifyIndexChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int index) {
    }

    /**
     * Track groups and track selections are both ignored.
     */
    public static void notifyTracksChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelectionArray) {
    }

    public static void notifyAudioAttributes(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, AudioAttributes attributes) {
    }

    public static void notifyUpstreamLoad(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData data) {
    }

    /**
     * Decoder names and durations for audio and video, in this and the next three adapters, are
     * all dropped.
     */
    public static void notifyAudioDecoderInit(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long duration) {
    }

    public static void notifyVideoDecoderInit(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName, long duration) {
    }

    public static void notifyAudioDecoderName(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName) {
    }

    public static void notifyVideoDecoderName(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String decoderName) {
    }

    /**
     * The enable and disable adapters for both decoders ignore their DecoderCounters.
     */
    public static void notifyAudioDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void notifyVideoDisabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    public static void notifyVideoEnabled(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
    }

    @Deprecated
    public static void notifyAudioFormatLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {
    }

    /**
     * Neither the position nor the int flag is used.
     */
    public static void notifyAudioPositionUpdate(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long position, int flag) {
    }

    /**
     * Calls the listener's two-argument onAudioInputFormatChanged, so the nullable
     * DecoderReuseEvaluation is never read; a null listener throws NullPointerException at this
     * call.
     */
    public static void forwardAudioInputFormat(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation evaluation) {
        listener.onAudioInputFormatChanged(eventTime, format);
    }

    @Deprecated
    public static void notifyAudioInputFormatLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {
    }

    /**
     * underrunCount is ignored.
     */
    public static void notifyAudioSinkUnderrun(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long underrunCount) {
    }

    /**
     * Mirrors the audio adapter for video: the format passes through unchanged and the evaluation
     * is dropped before the call.
     */
    public static void forwardVideoInputFormat(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation evaluation) {
        listener.onVideoInputFormatChanged(eventTime, format);
    }

    public static void notifyDroppedFrames(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int frameCount) {
    }

    /**
     * All four size values, including the float ratio, are discarded.
     */
    public static void notifyVideoSizeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height, int flag, float ratio) {
    }

    /**
     * The exception is dropped without logging or rethrowing.
     */
    public static void notifyAudioException(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {
    }

    /**
     * The float volume is not forwarded.
     */
    public static void notifyVolumeChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float volume) {
    }

    /**
     * Count, position and time values are ignored here and in the dropped-frames report below.
     */
    public static void notifyAudioUnderrunDetails(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int count, long position, long time) {
    }

    public static void notifyDroppedFramesReport(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int droppedCount, long position, long time) {
    }

    /**
     * The four deprecated decoder adapters that follow each take an extra int and, like the rest,
     * do nothing.
     */
    @Deprecated
    public static void notifyAudioDecoderLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int status, DecoderCounters counters) {
    }

    @Deprecated
    public static void notifyVideoDecoderLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int status, DecoderCounters counters) {
    }

    @Deprecated
    public static void notifyDecoderInitLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int type, String name, long duration) {
    }

    @Deprecated
    public static void notifyDecoderFormatLegacy(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int type, Format format) {
    }

    /**
     * The MediaLoadData is not read.
     */
    public static void notifyMediaLoadDataSent(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData data) {
    }

    /**
     * The six DRM adapters starting here carry at most an Exception, which notifyDrmError drops
     * without rethrowing.
     */
    public static void notifyDrmKeysLoaded(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyDrmSessionAcquired(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyDrmKeysRestored(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyDrmSessionReleased(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void notifyDrmError(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {
    }

    public static void notifyDrmKeysRemoved(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    /**
     * Both the int and the long value are ignored.
     */
    public static void notifyPlayerPosition(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int group, long index) {
    }

    /**
     * Unlike the others it receives the Player and an Events batch instead of an EventTime; both
     * go unused.
     */
    public static void notifyEventsBatch(AnalyticsListener listener, Player player, AnalyticsListener.Events events) {
    }

    /**
     * Passes isLoading straight to onLoadingChanged with the same event time; a null listener
     * throws NullPointerException here.
     */
    public static void forwardLoadingChanged(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading) {
        listener.onLoadingChanged(eventTime, isLoading);
    }
}
