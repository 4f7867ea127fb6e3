/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.source;

public class TrackSelector {
    public static final int TYPE_PLAY = 0;
}
