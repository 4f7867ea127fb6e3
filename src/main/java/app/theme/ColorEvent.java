package app.theme;

/**
 * Told when the reading progress-bar setting (font size level) changes.
 */
public interface ColorEvent {

    void onProgressChanged(int progress);
}
