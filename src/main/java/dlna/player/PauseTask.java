package dlna.player;

import dlna.wrapper.DlnaCastSource;

public class PauseTask implements Runnable {

    public final DlnaCastSource.PlayerListenerAdapter owner;

    public PauseTask(DlnaCastSource.PlayerListenerAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        owner.listener.onPause();
        // A later StartTask sees PAUSED_PLAYBACK rather than STOPPED and skips the play-success
        // report.
        owner.source.state = "PAUSED_PLAYBACK";
    }
}
