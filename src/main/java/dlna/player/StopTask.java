package dlna.player;

import dlna.wrapper.DlnaCastSource;

public class StopTask implements Runnable {

    public final DlnaCastSource.PlayerListenerAdapter owner;

    public StopTask(DlnaCastSource.PlayerListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This only notifies the listener and leaves owner.source.state unchanged.
        owner.listener.onStop();
    }
}
