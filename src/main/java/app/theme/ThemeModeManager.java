/*
 * Keeps the stored theme mode and the night switch as observable fields. Only setNightMode
 * notifies listeners, passing the subclass's current theme mode with the new night state.
 */
package app.theme;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the theme mode, stored by the subclass, and the night switch; listeners are told when
 * night mode is switched.
 */
public abstract class ThemeModeManager {

    public final ObservableInt themeMode = new ObservableInt();
    public final ObservableBoolean nightMode = new ObservableBoolean();
    public final List<LoadCallback> listeners = new ArrayList<>();

    public abstract int readThemeMode();

    public abstract void saveThemeMode(int index);

    public abstract int getThemeMode();

    public void refreshThemeMode() {
        // Only reloads the mode; nightMode and listeners stay untouched.
        themeMode.set(readThemeMode());
    }

    public boolean isNightMode() {
        return nightMode.get();
    }

    public void setNightMode(boolean night) {
        nightMode.set(night);
        // Iterating a copy lets a listener unregister during its callback; each listener receives
        // getThemeMode(), not the themeMode field.
        for (LoadCallback listener : new ArrayList<>(listeners)) {
            listener.onNightModeChanged(getThemeMode(), night);
        }
    }

    public void addListener(LoadCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoadCallback listener) {
        listeners.remove(listener);
    }
}
