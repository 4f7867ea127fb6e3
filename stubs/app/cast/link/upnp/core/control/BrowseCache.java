/* Stand-in for the cast SDK's browse cache (not served by any registry): only what the app calls. */
package app.cast.link.upnp.core.control;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.cast.link.upnp.core.control.event.DeviceEvent;

/** Renderer announcements seen so far, kept across runs in shared preferences (usn -> location). */
public class BrowseCache {
    public static final String PREFS = "dlna_browse_cache";
    public static final Map<String, DeviceEvent> entries = new ConcurrentHashMap<>();

    public static void save(Context context) {
        if (context == null) return;
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        for (DeviceEvent event : entries.values()) {
            editor.putString(event.usn, event.location);
        }
        editor.apply();
    }

    public static void load(Context context) {
        if (context == null) return;
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                entries.put(entry.getKey(), new DeviceEvent(entry.getKey(), (String) entry.getValue()));
            }
        }
    }
}
