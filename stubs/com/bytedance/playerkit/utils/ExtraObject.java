/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.utils;

import java.util.HashMap;
import java.util.Map;

public class ExtraObject {
    private final Map<String, Object> extras = new HashMap<>();

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public <T> T getExtra(String key, Class<T> clazz) {
        Object value = extras.get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
