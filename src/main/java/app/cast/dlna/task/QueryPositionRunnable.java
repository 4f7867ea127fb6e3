/*
 * Runs a GetPositionAction on the calling thread and passes its integer result to the listener, if
 * one is set. execute must return a non-null Integer, or the unboxing throws NullPointerException.
 */
package app.cast.dlna.task;

import app.dlna.action.GetPositionAction;
import app.dlna.source.ValueListener;

import com.byted.cast.linkcommon.cybergarage.upnp.Device;

public class QueryPositionRunnable implements Runnable {
    public Device device;
    public ValueListener listener;

    public QueryPositionRunnable(Device device, ValueListener listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    public void run() {
        GetPositionAction positionAction = new GetPositionAction(device);
        int duration = (Integer) positionAction.execute(positionAction.service);
        if (null != listener) {
            listener.onValueChanged(duration);
        }
    }
}
