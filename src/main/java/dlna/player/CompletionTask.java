package dlna.player;

import dlna.wrapper.DlnaCastSource;

/**
 * Forwards one onCompletion call to the owner's listener and keeps no state.
 */
public class CompletionTask implements Runnable {

    public final DlnaCastSource.PlayerListenerAdapter owner;

    public CompletionTask(DlnaCastSource.PlayerListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onCompletion();
    }
}
