package io.galvafen.utils.util;

import java.util.UUID;

/**
 * String checks that treat null as empty.
 */
public class Strings {

    /**
     * True when any of the given strings is null or empty, or none is given.
     */
    public static boolean isEmpty(CharSequence... strs) {
        if (strs == null || strs.length == 0) {
            return true;
        }
        for (CharSequence str : strs) {
            if (str == null || str.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every given string has at least one character.
     */
    public static boolean isNotEmpty(CharSequence... strs) {
        return !isEmpty(strs);
    }

    /**
     * Null equals null; otherwise the contents are compared.
     */
    public static boolean isEquals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.toString().equals(b.toString());
    }

    /**
     * True when the text is a number equal to zero, such as "0", "0.0" or "00".
     */
    public static boolean isEqualsZero(CharSequence str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            return Double.parseDouble(str.toString().trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * A random UUID prefixed with the current time in milliseconds, unique per call.
     */
    public static String getUUIDByTime() {
        return System.currentTimeMillis() + UUID.randomUUID().toString().replace("-", "");
    }
}
