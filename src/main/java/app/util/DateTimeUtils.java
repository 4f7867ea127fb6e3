/*
 * Static helpers that format millisecond durations and timestamps, label recent days relative to
 * today, and list the days between two yyyy-MM-dd strings. The Calendar and SimpleDateFormat calls
 * use the default time zone and locale, so day boundaries follow the device settings.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期与时长格式化
 */
public class DateTimeUtils {

    /**
     * 毫秒时长转成 mm:ss，超过一小时为 HH:mm:ss
     */
    public static String formatDuration(long millis) {
        // A negative duration is treated as zero, which gives "00:00".
        if (millis < 0) {
            millis = 0;
        }
        long total = millis / 1000;
        long hour = total / 3600;
        long minute = total % 3600 / 60;
        long second = total % 60;
        // Example: 3725000 ms is 3725 s, so hour 1, minute 2, second 5, giving "01:02:05". 125000
        // ms gives "02:05".
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * 毫秒时间按 pattern 格式化
     */
    public static String formatTime(long millis, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 今天的日期，按 pattern 格式化
     */
    public static String formatToday(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    /**
     * 近 days 天内显示 今天 / 昨天 / N天前，更早的按 pattern 格式化
     */
    public static String formatRelativeDate(int days, long millis, String pattern) {
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(millis);
        // Both ends are midnights, and rounding absorbs 23- or 25-hour days around daylight-saving
        // changes. Example: yesterday gives 1, and three calendar days back gives 3.
        long gap = Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (double) (24L * 60 * 60 * 1000));
        // Future dates, gaps of at least days, and any days value of 0 or less all fall back to
        // the pattern. With days 7, a gap of 7 is formatted while a gap of 6 gives "6天前".
        if (gap < 0 || gap >= days) {
            return formatTime(millis, pattern);
        }
        if (gap == 0) {
            return "今天";
        }
        if (gap == 1) {
            return "昨天";
        }
        return gap + "天前";
    }

    /**
     * start 到 end（yyyy-MM-dd）之间逐日的日期，按 pattern 格式化；includeEnd 时包含 end 当天
     */
    public static List<String> getDateRange(String pattern, String start, String end, boolean includeEnd) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.getDefault());
        List<String> dates = new ArrayList<>();
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        // An unparseable start or end returns an empty list.
        try {
            from.setTime(in.parse(start));
            to.setTime(in.parse(end));
        } catch (ParseException e) {
            return dates;
        }
        // A start after the end gives an empty list. When start equals end, the result has one
        // entry with includeEnd and none without it.
        while (from.before(to) || (includeEnd && from.equals(to))) {
            dates.add(out.format(from.getTime()));
            from.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Moves the instant to 00:00:00.000 of its local day so that day differences ignore the time
     * of day.
     */
    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
