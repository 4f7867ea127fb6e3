/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.adapter;

/** The engine behind a Player. */
public interface PlayerAdapter {
}
