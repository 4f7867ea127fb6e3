/*
 * Lenient string-to-number parsing that returns a default instead of throwing. Null or empty input
 * returns the default directly. Text that cannot be parsed is caught, its stack trace is printed,
 * and the default is returned. The one-argument forms use 0 as the default.
 */
package app.common;

import android.text.TextUtils;

public class NumberParser {
    /**
     * 如果字符串为空或无法转换为指定类型，返回默认值
     */

    public static float parseFloat(String value, float defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // For example, "abc" throws here, is caught, and ends at the defaultValue return.
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static float parseFloat(String value) {
        return parseFloat(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            // Out-of-range text such as "3000000000" also throws NumberFormatException, so it
            // yields the default instead of a wrapped value.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static long parseLong(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseLong(String value) {
        return parseLong(value, 0);
    }
}
