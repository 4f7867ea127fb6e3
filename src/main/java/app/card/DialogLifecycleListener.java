package app.card;

/**
 * One callback per dialog visibility transition, none with arguments.
 */
public interface DialogLifecycleListener {
    void onGone();

    void onShown();

    void onOpened();

    void onHidden();

    void onClosed();

    void onRestored();
}
