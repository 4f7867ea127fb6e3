/*
 * Delivers a short array together with a separate int length.
 */
package app.card;

public interface ShortArrayCallback {
    void onShortsReady(short[] data, int length);
}
