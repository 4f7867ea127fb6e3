/*
 * Runnable posted by EventHandler; it calls onCompletion on the adapter's listener, which is read
 * only when the task runs.
 */
package dlna.player;

import dlna.wrapper.PlayerListenerAdapter;

public class CompletionTask implements Runnable {

    public final PlayerListenerAdapter owner;

    public CompletionTask(PlayerListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onCompletion();
    }
}
