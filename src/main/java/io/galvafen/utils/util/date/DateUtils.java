/*
 * Formats a Date or an epoch-millisecond time with a pattern in the default locale. The long form
 * wraps its time in a Date.
 */
package io.galvafen.utils.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formatting in the device's time zone.
 */
public class DateUtils {

    public static String format(String pattern, java.util.Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(String pattern, long time) {
        return format(pattern, new java.util.Date(time));
    }
}
