/*
 * Two helpers: a null check that throws NullPointerException with the given message and otherwise
 * returns its argument for inline use, and a close that ignores null and swallows IOException.
 */
package util;

import java.io.Closeable;
import java.io.IOException;

public final class Utils {

    private Utils() {
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
