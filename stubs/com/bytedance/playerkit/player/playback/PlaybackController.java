/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.playback;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.utils.event.Dispatcher;

/** Binds a VideoView to a Player for its data source and forwards the player's events to its listeners. */
public class PlaybackController {
    private final Dispatcher dispatcher = new Dispatcher();
    private VideoView videoView;
    private Player player;
    private long startPosition;
    private boolean needReuseSurface = true;

    public PlaybackController setNeedReuseSurface(boolean needReuseSurface) {
        this.needReuseSurface = needReuseSurface;
        return this;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setDefaultPosition(long position) {
        this.startPosition = position;
    }

    public void addPlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.addEventListener(listener);
    }

    public void removePlaybackListener(Dispatcher.EventListener listener) {
        dispatcher.removeEventListener(listener);
    }

    public void bind(VideoView videoView) {
        if (this.videoView == videoView) {
            return;
        }
        if (this.videoView != null) {
            unbind();
        }
        this.videoView = videoView;
        videoView.bindController(this);
    }

    public void unbind() {
        if (videoView == null) {
            return;
        }
        stopPlayback();
        VideoView view = videoView;
        videoView = null;
        view.unbindController(this);
    }

    public Player player() {
        return player;
    }

    public void startPlayback() {
        if (videoView == null) {
            return;
        }
        MediaSource source = videoView.getDataSource();
        if (source == null) {
            return;
        }
        if (player != null && player.getDataSource() == source && !player.isReleased()) {
            player.start();
            return;
        }
        stopPlayback();
        player = new Player(source, dispatcher);
        player.setStartTime(startPosition);
        player.prepare();
    }

    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            Player p = player;
            player = null;
            p.release();
        }
    }
}
