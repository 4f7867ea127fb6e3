/*
 * Lazily creates one shared preference store from the library's SharedPreferences.
 */
package viewmodel;

import app.prefs.PreferenceStore;

import io.galvafen.library.Config;

public class PreferencesHolder {
    public static volatile PreferenceStore preferences;

    public static PreferenceStore getPreferences() {
        // Double-checked locking; the volatile field makes a fully built store visible to other
        // threads.
        if (null == preferences) {
            synchronized (PreferencesHolder.class) {
                if (null == preferences) {
                    preferences = PreferenceStore.create(Config.getSharedPreferences());
                }
            }
        }
        return preferences;
    }
}
