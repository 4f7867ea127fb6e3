/* Stand-in for the cast SDK's connect callback type (not served by any registry): only what the app calls. */
package connect;

/** What a cast source reports connection changes to; see talmevo.ConnectListener.ConnectListenerWrapper. */
public interface ConnectCallback {
}
