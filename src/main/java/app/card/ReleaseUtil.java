/*
 * One static helper taking a ScrollCallback; its body is empty and calls nothing on the callback.
 */
package app.card;

public final class ReleaseUtil {

    public static void onRelease(ScrollCallback callback) {}
}
