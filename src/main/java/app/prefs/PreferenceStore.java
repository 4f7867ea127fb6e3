/*
 * Creates typed Preference objects that all read and write the single SharedPreferences given to
 * create().
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Hands out typed preferences kept in one {@link SharedPreferences}.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceStore create(@NonNull SharedPreferences preferences) {
        return new PreferenceStore(preferences);
    }

    public <T> Preference<T> getObject(@NonNull String key, @NonNull Preference.Serializer<T> serializer) {
        // Makes a new Preference on every call. Two objects for the same key share the stored
        // value but no serializer or state.
        return new Preference<>(preferences, key, serializer);
    }
}
