/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.utils.event.Event;

public class StateError extends Event {
    public final PlayerException e;

    public StateError(PlayerException e) {
        super(PlayerEvent.STATE_ERROR);
        this.e = e;
    }
}
