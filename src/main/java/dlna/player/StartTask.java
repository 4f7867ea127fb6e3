package dlna.player;

import android.text.TextUtils;

import com.byted.cast.common.Monitor;

import dlna.wrapper.DlnaCastSource;

public class StartTask implements Runnable {

    public final DlnaCastSource.PlayerListenerAdapter owner;

    public StartTask(DlnaCastSource.PlayerListenerAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void run() {

        owner.listener.onStart();
        // Only a start from STOPPED that is not a resume reports the play-success event.
        if (TextUtils.equals(owner.source.state, "STOPPED")) {
            // 只在起播上报打点
            if (!owner.source.resumed) {
                Monitor.sendSourceEvent("BDDLNA_Play_Success", owner.source.playRequest != null
                        ? "dlnaPlayInfo:" + owner.source.playRequest
                        : owner.source.lastPlayInfo);
            }
        }

        // This is set after the check above, so the check sees the state from before this start.
        owner.source.state = "PLAYING";
    }
}
