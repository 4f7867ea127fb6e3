/*
 * Single callback reporting a changed int count.
 */
package app.card;

public interface IntCallback {
    void onCountChanged(int count);
}
