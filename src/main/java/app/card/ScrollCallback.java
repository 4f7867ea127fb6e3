package app.card;

/**
 * Scroll deltas arrive as floats.
 */
public interface ScrollCallback {
    void onScrollEnd();

    void onScrolled(float dx, float dy);
}
