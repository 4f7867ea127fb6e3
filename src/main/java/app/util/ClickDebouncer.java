/*
 * Tells whether a click came within an interval of the previous one. Both overloads read and
 * overwrite the one shared static lastClickTime, so every caller shares a single timeline.
 */
package app.util;

/**
 * 描述：快速点击处理
 */
public class ClickDebouncer {

    public static long lastClickTime = 0;
    public static int clickIntervalMs = 600; // 默认 600ms

    /**
     * 是否快速点击（使用默认间隔）
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // The comparison is inclusive, so a gap of exactly 600 ms still counts as fast.
        boolean isFast = (currentTime - lastClickTime) <= clickIntervalMs;
        // This is updated even on a fast click. With the 600 ms default, taps every 500 ms keep
        // being rejected, because each tap restarts the interval.
        lastClickTime = currentTime;
        return isFast;
    }

    /**
     * 是否快速点击（使用自定义间隔）
     */
    public static boolean isFastClick(int customIntervalMs) {
        long currentTime = System.currentTimeMillis();
        boolean isFast = (currentTime - lastClickTime) <= customIntervalMs;
        lastClickTime = currentTime;
        return isFast;
    }

}
