/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.volcengine;

import com.bytedance.playerkit.player.adapter.PlayerAdapter;
import com.ss.ttvideoengine.TTVideoEngine;

/** The TTVideoEngine-backed engine; the stand-in Player never uses it, so no instance holds an engine. */
public class VolcPlayer implements PlayerAdapter {
    private final TTVideoEngine engine;

    public VolcPlayer(TTVideoEngine engine) {
        this.engine = engine;
    }

    public TTVideoEngine getInstancePlayer() {
        return engine;
    }
}
