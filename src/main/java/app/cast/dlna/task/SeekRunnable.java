/*
 * Issues one SeekAction to seekTime, converted first by Utils.changeToTime. A failure is reported
 * to the callback as 210070/210012, while a successful seek produces no callback and no log.
 */
package app.cast.dlna.task;

import app.dlna.action.SeekAction;
import dlna.player.PlayerCallback;

import com.byted.cast.common.Utils;
import com.byted.cast.linkcommon.cybergarage.upnp.Device;

import dlna.wrapper.PlayerListenerAdapter;

public class SeekRunnable implements Runnable {

    public Device device;
    public long seekTime;
    public PlayerCallback callback;

    public SeekRunnable(Device device, long seekTime, PlayerCallback callback) {
        this.device = device;
        this.seekTime = seekTime;
        this.callback = callback;
    }

    @Override
    public void run() {
        SeekAction seekAction = new SeekAction(device, Utils.changeToTime(seekTime));
        boolean result = (Boolean) seekAction.execute(seekAction.service);
        // A non-null callback must be a PlayerListenerAdapter for this cast to succeed.
        if (!result && null != callback) {
            ((PlayerListenerAdapter) callback).onError(210070, 210012);
        }
    }
}
