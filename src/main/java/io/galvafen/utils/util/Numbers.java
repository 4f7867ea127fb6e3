/*
 * Lenient parsing of any value's string form into int, long or double, with 0 for null, empty or
 * unparsable text, plus a bounded random int.
 */
package io.galvafen.utils.util;

import java.util.Random;

/**
 * Number parsing of a value's text that gives 0 for null or malformed text.
 */
public class Numbers {
    /**
     * One shared generator for every random call.
     */
    private static final Random RANDOM = new Random();

    public static int toInt(Object value) {
        // String.valueOf lets boxed numbers and any other object be parsed through their text.
        String str = value == null ? null : String.valueOf(value);
        if (Strings.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            // Decimal text falls back to the double parse and truncates: "12.7" gives 12, "abc"
            // gives 0.
            return (int) toDouble(value);
        }
    }

    public static long toLong(Object value) {
        String str = value == null ? null : String.valueOf(value);
        if (Strings.isEmpty(str)) {
            return 0L;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            // As in toInt: "9.99" gives 9.
            return (long) toDouble(value);
        }
    }

    public static double toDouble(Object value) {
        String str = value == null ? null : String.valueOf(value);
        if (Strings.isEmpty(str)) {
            return 0d;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            // Malformed text such as "1,5" yields 0 rather than an exception.
            return 0d;
        }
    }

    /**
     * A random number from min to max, both included.
     */
    public static int random(int min, int max) {
        // nextInt(n) gives 0 to n-1, so adding 1 makes max reachable: random(3, 5) gives 3, 4 or
        // 5. max must be at least min, or nextInt throws.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
