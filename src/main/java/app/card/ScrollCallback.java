/*
 * Reports the end of a scroll and scroll deltas as floats.
 */
package app.card;

public interface ScrollCallback {
    void onScrollEnd();

    void onScrolled2(float dx, float dy);
}
