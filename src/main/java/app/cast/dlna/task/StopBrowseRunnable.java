/*
 * Stops discovery on the control point, printing and swallowing any exception, and then clears the
 * device manager's browse results. The clearing runs even when the control point is null or
 * stopping failed.
 */
package app.cast.dlna.task;

import app.dlna.source.DeviceManager;

import app.cast.link.upnp.base.control.ControlPoint;

public class StopBrowseRunnable implements Runnable {

    public ControlPoint controlPoint;
    public DeviceManager listener;

    public StopBrowseRunnable(ControlPoint controlPoint, DeviceManager listener) {
        this.controlPoint = controlPoint;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (controlPoint != null) {
            try {
                controlPoint.stopDiscovery();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null) {
            listener.clearBrowseResults();
        }
    }
}
