/*
 * Base for cast connection listeners that adds a connected flag callers set and read themselves.
 */
package app.ui;

import com.ss.cast.common.api.IConnectListener;

public abstract class BaseConnectListener implements IConnectListener {

    public boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
