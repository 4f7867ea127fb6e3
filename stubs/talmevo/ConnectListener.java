/* Stand-in for the cast SDK's connect listener holder (not served by any registry): only what the app calls. */
package talmevo;

import com.ss.cast.common.api.IConnectListener;

import connect.ConnectCallback;

public class ConnectListener {

    /** Carries the app's IConnectListener as a source's ConnectCallback. */
    public static class ConnectListenerWrapper implements ConnectCallback {
        public final IConnectListener listener;

        public ConnectListenerWrapper(IConnectListener listener) {
            this.listener = listener;
        }
    }
}
