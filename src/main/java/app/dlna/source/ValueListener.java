/*
 * Single-method callback that carries one int; the shown implementations store it in
 * receivedValue.
 */
package app.dlna.source;

public interface ValueListener {
    void onValueChanged(int value);
}
