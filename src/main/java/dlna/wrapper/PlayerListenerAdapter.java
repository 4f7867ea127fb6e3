/*
 * Adapts the DLNA player's error callback to an IPlayerListener, logging each error and forwarding
 * it through the owner's main-thread executor.
 */
package dlna.wrapper;

import dlna.player.PlayerCallback;

import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.api.Logger;

public class PlayerListenerAdapter implements PlayerCallback {

    public final DlnaCastSource owner;
    public final IPlayerListener listener;

    public PlayerListenerAdapter(DlnaCastSource owner, IPlayerListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onError(int what, int extra) {
        Logger.d("BDDLNASourceWrapper", "onError what:" + what + ", extra:" + extra);
        // A null listener still gets the log line, but no task is posted.
        if (listener != null) {
            // report the error on the main thread
            owner.executor.execute(new ErrorDispatchTask(this, what, extra));
        }
    }

}
