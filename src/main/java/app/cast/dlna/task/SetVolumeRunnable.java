/*
 * Sends the given volume to the device through a SetVolumeAction on the calling thread. It reports
 * 210050/210012 only when the action returns false and a callback is present. No range check is
 * done here, so the value reaches the action unchanged.
 */
package app.cast.dlna.task;

import app.dlna.action.SetVolumeAction;
import dlna.player.PlayerCallback;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

import dlna.wrapper.PlayerListenerAdapter;

public class SetVolumeRunnable implements Runnable {

    public Device device;
    public int volume;
    public PlayerCallback callback;

    public SetVolumeRunnable(Device device, int volume, PlayerCallback callback) {
        this.device = device;
        this.volume = volume;
        this.callback = callback;
    }

    @Override
    public void run() {
        SetVolumeAction volumeAction = new SetVolumeAction(device, volume);
        boolean result = (Boolean) volumeAction.execute(volumeAction.service);
        if (!result && null != callback) {
            ((PlayerListenerAdapter) callback).onError(210050, 210012);
        }
    }
}
