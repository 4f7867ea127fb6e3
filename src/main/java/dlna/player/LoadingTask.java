package dlna.player;

import dlna.wrapper.DlnaCastSource;

/**
 * Forwards a single onLoading call to the owner's listener when run.
 */
public class LoadingTask implements Runnable {

    public final DlnaCastSource.PlayerListenerAdapter owner;

    public LoadingTask(DlnaCastSource.PlayerListenerAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        owner.listener.onLoading();
    }

}
