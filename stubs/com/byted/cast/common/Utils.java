/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common;

import java.util.Locale;

/** UPnP time strings ("H:MM:SS[.fff]") to and from milliseconds. */
public class Utils {
    public static long changeToTimestamp(String time) {
        if (time == null) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        double seconds = 0;
        try {
            for (String part : parts) {
                seconds = seconds * 60 + Double.parseDouble(part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return (long) (seconds * 1000);
    }

    public static int changeToSeconds(String time) {
        return (int) (changeToTimestamp(time) / 1000);
    }

    public static String changeToTime(long millis) {
        long total = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }
}
