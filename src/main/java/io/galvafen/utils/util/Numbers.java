package io.galvafen.utils.util;

import java.util.Random;

/**
 * Number parsing that gives 0 for null or malformed text.
 */
public class Numbers {
    private static final Random RANDOM = new Random();

    public static int toInt(String str) {
        if (Strings.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return (int) toDouble(str);
        }
    }

    public static long toLong(String str) {
        if (Strings.isEmpty(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(str);
        }
    }

    public static double toDouble(String str) {
        if (Strings.isEmpty(str)) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * A random number from min to max, both included.
     */
    public static int random(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
