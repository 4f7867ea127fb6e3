package dlna.player;

/**
 * Errors from the DLNA controller's commands. PlayerListenerAdapter passes them on to the app's
 * IPlayerListener.
 */
public interface PlayerCallback {

    void onError(int what, int extra);
}
