/*
 * Stores each int delivered through ValueListener into the owning DlnaSourceImpl's receivedValue,
 * replacing any earlier value.
 */
package app.dlna.source;

public class BindingStateListener implements ValueListener {
    public final DlnaSourceImpl owner;

    public BindingStateListener(DlnaSourceImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(int value) {
        owner.receivedValue = value;
    }
}
