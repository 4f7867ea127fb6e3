/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.event;

/** The event codes the app's listeners switch on. */
public final class PlayerEvent {
    public static final int STATE_IDLE = 2001;
    public static final int STATE_PREPARING = 2002;
    public static final int STATE_PREPARED = 2003;
    public static final int STATE_STARTED = 2004;
    public static final int STATE_PAUSED = 2005;
    public static final int STATE_STOPPED = 2006;
    public static final int STATE_RELEASED = 2007;
    public static final int STATE_COMPLETED = 2008;
    public static final int STATE_ERROR = 2009;
    public static final int INFO_PROGRESS_UPDATE = 3011;
    public static final int INFO_TRACK_INFO_READY = 3012;

    private PlayerEvent() {
    }
}
