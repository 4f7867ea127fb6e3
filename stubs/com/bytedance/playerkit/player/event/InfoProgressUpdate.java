/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.utils.event.Event;

public class InfoProgressUpdate extends Event {
    public final long currentPosition;
    public final long duration;

    public InfoProgressUpdate(long currentPosition, long duration) {
        super(PlayerEvent.INFO_PROGRESS_UPDATE);
        this.currentPosition = currentPosition;
        this.duration = duration;
    }
}
