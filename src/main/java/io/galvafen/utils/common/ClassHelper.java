package io.galvafen.utils.common;

/**
 * Class comparisons.
 */
public class ClassHelper {

    /**
     * True when both are the same class, by name; two nulls are equal.
     */
    public static boolean isEquals(Class<?> a, Class<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.getName().equals(b.getName());
    }
}
