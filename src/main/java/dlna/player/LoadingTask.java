/*
 * Runnable posted by EventHandler for a PLAYING event; it calls onLoading on the adapter's
 * listener, which is read at run time.
 */
package dlna.player;

import dlna.wrapper.PlayerListenerAdapter;

public class LoadingTask implements Runnable {

    public final PlayerListenerAdapter owner;

    public LoadingTask(PlayerListenerAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        owner.listener.onLoading();
    }

}
