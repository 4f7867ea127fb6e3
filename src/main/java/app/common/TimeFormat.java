/*
 * Formats a non-negative millisecond duration as zero-padded hours, minutes and seconds.
 */
package app.common;

/**
 * 时间格式化
 *
 */
public class TimeFormat {

    /**
     * 转换时间
     * 格式 HH:mm:ss
     *
     * @param duration 毫秒数
     * @return 转换后的时间
     */
    public static String formatDuration(long duration) {
        // Leftover milliseconds are dropped first. For example, 3,725,999 ms becomes 3725 s, which
        // is 1 h 2 min 5 s, giving "01:02:05". Hours above 99 print all their digits.
        duration /= 1000;
        long hour = duration / 3600;
        long minute = duration % 3600 / 60;
        long second = duration % 60;
        return (hour < 10 ? "0" + hour : hour) + ":" +
                (minute < 10 ? "0" + minute : minute) + ":" +
                (second < 10 ? "0" + second : second);
    }
}
