/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.event;

import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.utils.event.Event;

import java.util.List;

public class InfoTrackInfoReady extends Event {
    public final int trackType;
    public final List<Track> tracks;

    public InfoTrackInfoReady(int trackType, List<Track> tracks) {
        super(PlayerEvent.INFO_TRACK_INFO_READY);
        this.trackType = trackType;
        this.tracks = tracks;
    }
}
