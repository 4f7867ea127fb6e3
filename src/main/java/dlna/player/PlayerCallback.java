package dlna.player;

/**
 * A marker type with no methods. EventHandler casts it to PlayerListenerAdapter before use.
 */
public interface PlayerCallback {

}
