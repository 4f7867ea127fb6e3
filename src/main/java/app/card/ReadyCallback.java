/*
 * Single no-argument callback signalling readiness.
 */
package app.card;

public interface ReadyCallback {
    void onReady();
}
