package io.galvafen.utils.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date read from the server's text, formatted back for display.
 */
public class Date extends java.util.Date {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd"};

    private String text;

    /**
     * Now.
     */
    public Date() {
        super();
    }

    public Date(long time) {
        super(time);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", ISO 8601, "yyyy/MM/dd", "yyyyMMdd" and the like, or a Unix time
     * in seconds or milliseconds. Text it cannot read is kept, and {@link #toDate()} gives it back.
     */
    public static Date parseFor(String text) {
        Date date = new Date(0);
        date.text = text;
        if (text == null || text.trim().isEmpty()) {
            return date;
        }
        String s = text.trim();
        if (s.matches("\\d{11,13}")) {
            date.setTime(Long.parseLong(s));
            date.text = null;
            return date;
        }
        if (s.matches("\\d{9,10}")) {
            date.setTime(Long.parseLong(s) * 1000L);
            date.text = null;
            return date;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (pattern.endsWith("'Z'")) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                java.util.Date parsed = format.parse(s);
                if (parsed != null) {
                    date.setTime(parsed.getTime());
                    date.text = null;
                    return date;
                }
            } catch (ParseException ignored) {
            }
        }
        return date;
    }

    /**
     * The day as "yyyy-MM-dd".
     */
    public String toDate() {
        return format("yyyy-MM-dd");
    }

    /**
     * The day and time as "yyyy-MM-dd HH:mm:ss".
     */
    public String toDateTime() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public String format(String pattern) {
        if (text != null) {
            return text;
        }
        return DateUtils.format(pattern, this);
    }
}
