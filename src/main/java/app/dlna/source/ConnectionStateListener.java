/*
 * Copies every value passed to onValueChanged into the owner's receivedValue, so each new callback
 * overwrites the previous one.
 */
package app.dlna.source;

public class ConnectionStateListener implements ValueListener {
    public final DlnaSourceImpl owner;

    public ConnectionStateListener(DlnaSourceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int value) {
        owner.receivedValue = value;
    }
}
