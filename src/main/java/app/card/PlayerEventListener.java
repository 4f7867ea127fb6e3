/*
 * Player event callbacks for prepare, buffering, start, progress, pause, stop, completion and
 * errors. The error callback carries a PlayerException.
 */
package app.card;

import com.bytedance.playerkit.player.PlayerException;

public interface PlayerEventListener {

    void onPlayStart();

    void onProgress(long progress);

    void onPlayError(PlayerException exception);

    void onPlayPause();

    void onPlayComplete();

    void onPlayStop();

    void onPrepared();

    void onBuffering();
}
