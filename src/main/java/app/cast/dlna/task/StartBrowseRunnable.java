/*
 * Starts UPnP device discovery on a control point: startDiscovery runs before searchDevices, and
 * if it throws, searchDevices is skipped. Any exception is printed and swallowed, so it does not
 * escape run. A missing control point is reported to the monitor as browse error 900010 instead.
 */
package app.cast.dlna.task;

import com.byted.cast.common.SourceMonitorUtils;
import com.ss.cast.common.api.Logger;

import app.cast.link.upnp.base.control.ControlPoint;

public class StartBrowseRunnable implements Runnable {

    public static final String TAG = StartBrowseRunnable.class.getSimpleName();
    public ControlPoint controlPoint;

    public StartBrowseRunnable(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public void run() {
        Logger.i(TAG, "_DLNA_SEARCH run");
        if (controlPoint != null) {
            try {
                controlPoint.startDiscovery();
                controlPoint.searchDevices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SourceMonitorUtils.sendDlnaBrowseError(900010, " StartBrowserRunnable control point is null");
        }

    }
}
