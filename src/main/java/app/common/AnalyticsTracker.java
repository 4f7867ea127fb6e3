/*
 * Collects key-value pairs into an ordered map and sends them as one event through the
 * EventTracker instance.
 */
package app.common;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.EventTracker;

/**
 * 带键值参数的埋点事件，经 EventTracker 发送
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /**
     * A key given twice keeps its first position but takes the last value; with no pairs the event
     * is still sent, with an empty map.
     */
    public static void sendEventWithContext(Context context, String eventId, KeyValue... values) {
        Map<String, String> map = new LinkedHashMap<>();
        for (KeyValue value : values) {
            map.put(value.pair.getFirst(), value.pair.getSecond());
        }
        EventTracker.getInstance().sendEvent(context, eventId, map);
    }
}
