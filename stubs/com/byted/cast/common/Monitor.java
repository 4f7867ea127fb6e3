/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common;

import com.ss.cast.common.api.Logger;

import java.util.Map;
import java.util.UUID;

/** The SDK's event reporting: here events only go to the SDK log, nothing leaves the device. */
public class Monitor {
    public static String sourceConnectID = UUID.randomUUID().toString();

    public static void sendSourceEvent(String name, String value) {
        Logger.d("Monitor", name + ":" + value);
    }

    public static void sendSourceToMetricEvent(String name, Map<String, String> params) {
        Logger.d("Monitor", name + ":" + params);
    }

    public static void sentByteCastSetDeviceNameEvent(String name) {
        Logger.d("Monitor", "setDeviceName:" + name);
    }

    public static void receiveEvent(String uuid, long seq, String name, String value) {
        Logger.d("Monitor", "event " + uuid + "#" + seq + " " + name + "=" + value);
    }
}
