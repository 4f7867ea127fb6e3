/*
 * Single callback reporting a selected position.
 */
package app.card;

public interface PositionCallback {
    void onPositionSelected(int position);
}
