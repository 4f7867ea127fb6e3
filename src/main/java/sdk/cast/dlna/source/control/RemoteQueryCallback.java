/*
 * Copies each value it is told of straight into receivedValue of the given DlnaSourceImpl, so the
 * latest report wins.
 */
package sdk.cast.dlna.source.control;

import app.dlna.source.DlnaSourceImpl;
import app.dlna.source.ValueListener;

public class RemoteQueryCallback implements ValueListener {
    public final DlnaSourceImpl source;

    public RemoteQueryCallback(DlnaSourceImpl source) {
        this.source = source;
    }

    @Override
    public void onValueChanged(int value) {
        source.receivedValue = value;
    }
}
