/*
 * Single callback reporting a new int index.
 */
package app.card;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
