/*
 * A one-method callback interface; onBackCompleted takes no arguments and returns nothing.
 */
package app.card;

public interface BackCallback {
    void onBackCompleted();
}
