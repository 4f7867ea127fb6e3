/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.utils.event;

/** An event with an int code; subclasses carry the event's data. */
public class Event {
    private final int code;

    public Event(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> T cast(Class<T> clazz) {
        return (T) this;
    }
}
