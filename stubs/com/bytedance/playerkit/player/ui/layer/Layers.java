/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.ui.layer;

public class Layers {
    /** Higher values get the back press first. */
    public static class BackPriority {
        public static final int MORE_DIALOG_LAYER_BACK_PRIORITY = 10000;
        public static final int TIME_PROGRESS_DIALOG_LAYER_PRIORITY = 9000;
    }
}
