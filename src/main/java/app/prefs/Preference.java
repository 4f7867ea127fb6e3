/*
 * Wraps one key of a SharedPreferences. A Serializer supplied by the caller does the typed reading
 * and writing, while this class handles missing keys and deletion.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * One value of type T stored under a key, read and written through a {@link Serializer}.
 */
public class Preference<T> {

    public interface Serializer<T> {
        T get(@NonNull String key, @NonNull SharedPreferences preferences);

        void set(@NonNull String key, @NonNull T value, @NonNull SharedPreferences.Editor editor);
    }

    private final SharedPreferences preferences;
    private final String key;
    private final Serializer<T> serializer;

    /**
     * Package-private, so instances come from PreferenceStore.getObject.
     */
    Preference(SharedPreferences preferences, String key, Serializer<T> serializer) {
        this.preferences = preferences;
        this.key = key;
        this.serializer = serializer;
    }

    public T get() {
        // A missing key returns null without calling the serializer, so Serializer.get only ever
        // sees keys that are present.
        if (!preferences.contains(key)) {
            return null;
        }
        return serializer.get(key, preferences);
    }

    public void set(T value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, so a later get() returns null.
        if (value == null) {
            editor.remove(key);
        } else {
            serializer.set(key, value, editor);
        }
        // apply() updates memory at once and writes to disk asynchronously, without reporting
        // failure.
        editor.apply();
    }

    public void delete() {
        set(null);
    }
}
