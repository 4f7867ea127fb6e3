/*
 * Runs an IsPlayingAction against the device on the calling thread and logs its boolean result. If
 * the result is false and a callback is set, it reports the error pair 210020/210012. If the
 * result is true, it only writes a log line, and only when a callback exists and the device is not
 * special.
 */
package app.cast.dlna.task;

import app.dlna.action.IsPlayingAction;
import dlna.player.PlayerCallback;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;
import com.ss.cast.common.api.Logger;

import dlna.wrapper.PlayerListenerAdapter;

import upnp.util.DeviceUtils;

public class PauseRunnable implements Runnable {
    public Device device;
    public PlayerCallback listener;

    public PauseRunnable(Device device, PlayerCallback listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    public void run() {
        IsPlayingAction pauseAction = new IsPlayingAction(device);
        boolean result = (Boolean) pauseAction.execute(pauseAction.service);
        Logger.i( "PauseRunnable", "pause result " + result);

        if (result && (null != listener && !DeviceUtils.isSpecialDevice(device))) {
            Logger.d("PauseRunnable", "onPause");
        } else if (!result && null != listener) {
            ((PlayerListenerAdapter) listener).onError(210020, 210012);
        }
    }
}
