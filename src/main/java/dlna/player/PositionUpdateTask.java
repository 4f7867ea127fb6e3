/*
 * Carries one position and duration pair fixed at construction and hands it to the adapter
 * listener's onPositionUpdate when run. The constructor takes position before duration, in the
 * same order as the callback.
 */
package dlna.player;

import dlna.wrapper.PlayerListenerAdapter;

public class PositionUpdateTask implements Runnable {

    public final long duration;
    public final long position;
    public final PlayerListenerAdapter owner;

    public PositionUpdateTask(PlayerListenerAdapter owner, long position, long duration) {
        this.owner = owner;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public void run() {
        owner.listener.onPositionUpdate(position, duration);
    }

}
