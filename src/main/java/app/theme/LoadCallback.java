package app.theme;

/**
 * Told when the day/night theme changes.
 */
public interface LoadCallback {

    void onNightModeChanged(int position, boolean night);
}
