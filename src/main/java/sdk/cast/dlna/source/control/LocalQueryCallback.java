/*
 * Writes each reported value into the receivedValue field of the given DlnaSourceImpl, overwriting
 * any earlier value. It keeps no value of its own.
 */
package sdk.cast.dlna.source.control;

import app.dlna.source.DlnaSourceImpl;
import app.dlna.source.ValueListener;

public class LocalQueryCallback implements ValueListener {
    public final DlnaSourceImpl source;

    public LocalQueryCallback(DlnaSourceImpl source) {
        this.source = source;
    }

    @Override
    public void onValueChanged(int value) {
        source.receivedValue = value;
    }
}
