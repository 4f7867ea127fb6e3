/*
 * Sends a StopAction to the device on the calling thread and logs the boolean result. A failed
 * stop is reported to the callback as 210030/210012 when a callback is set.
 */
package app.cast.dlna.task;

import app.dlna.action.StopAction;
import dlna.player.PlayerCallback;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;
import com.ss.cast.common.api.Logger;

import dlna.wrapper.PlayerListenerAdapter;

import upnp.util.DeviceUtils;

public class StopRunnable implements Runnable {
    public Device device;
    public int mode;
    public PlayerCallback callback;

    public StopRunnable(Device device, int mode, PlayerCallback callback) {
        this.device = device;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void run() {
        StopAction stopAction = new StopAction(device);
        boolean result = (Boolean) stopAction.execute(stopAction.service);
        Logger.i("StopRunnable","stop result " + result);
        // The success branch only logs, and it is skipped for a special device when mode is 1. For
        // example, if a special device in mode 1 stops successfully, neither branch runs. Any
        // other successful stop with a callback logs onStop.
        if (result && null != callback && (DeviceUtils.isSpecialDevice(device) && mode != 1 || !DeviceUtils.isSpecialDevice(device))) {
            Logger.d("StopRunnable", "onStop");
        } else if (!result && null != callback) {
            ((PlayerListenerAdapter) callback).onError(210030, 210012);
        }
    }
}
