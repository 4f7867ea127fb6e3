/*
 * Calls onPause on the adapter's listener, then stores PAUSED_PLAYBACK as the owner's state, the
 * value StartTask compares against STOPPED.
 */
package dlna.player;

import dlna.wrapper.PlayerListenerAdapter;

public class PauseTask implements Runnable {

    public final PlayerListenerAdapter owner;

    public PauseTask(PlayerListenerAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        owner.listener.onPause();
        owner.owner.state = "PAUSED_PLAYBACK";
    }
}
