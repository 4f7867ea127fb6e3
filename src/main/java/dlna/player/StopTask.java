package dlna.player;

import dlna.wrapper.PlayerListenerAdapter;

public class StopTask implements Runnable {

    public final PlayerListenerAdapter owner;

    public StopTask(PlayerListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This only notifies the listener and leaves owner.owner.state unchanged.
        owner.listener.onStop();
    }
}
