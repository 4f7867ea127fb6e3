/*
 * Reports a VideoView being attached and detached.
 */
package app.card;

import com.bytedance.playerkit.player.playback.VideoView;

public interface VideoViewListener {
    void onVideoAttached(VideoView videoView);

    void onVideoDetached(VideoView videoView);
}
