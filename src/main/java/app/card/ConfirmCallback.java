/*
 * Two no-argument callbacks, one for confirming and one for cancelling.
 */
package app.card;

public interface ConfirmCallback {
    void onConfirm();
    void onCancel();
}
