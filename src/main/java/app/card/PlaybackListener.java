/*
 * Reports source title changes and playback state, including positions, duration, progress, buffer
 * and cache status.
 */
package app.card;

public interface PlaybackListener {
    void onSourceChanged(String title, String summary);
    void onPlaybackChanged(boolean isPlaying, int currentPosition, int totalDuration, int progress, int bufferProgress, String cacheStatus);
}
