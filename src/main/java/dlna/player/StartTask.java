/*
 * Calls onStart on the adapter's listener and then sets the owner's state to PLAYING. The
 * play-success event goes to Monitor only when the state was still STOPPED and the owner is not
 * resumed. It carries the play request, or lastPlayInfo when there is none.
 */
package dlna.player;

import android.text.TextUtils;

import com.byted.cast.common.Monitor;

import dlna.wrapper.PlayerListenerAdapter;

public class StartTask implements Runnable {

    public final PlayerListenerAdapter owner;

    public StartTask(PlayerListenerAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void run() {

        owner.listener.onStart();
        if (TextUtils.equals(owner.owner.state, "STOPPED")) {
            // 只在起播上报打点
            if (!owner.owner.resumed) {
                Monitor.sendSourceEvent("BDDLNA_Play_Success", owner.owner.playRequest != null
                        ? "dlnaPlayInfo:" + owner.owner.playRequest
                        : owner.owner.lastPlayInfo);
            }
        }

        owner.owner.state = "PLAYING";
    }
}
