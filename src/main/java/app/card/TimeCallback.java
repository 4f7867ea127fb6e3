/*
 * Three time callbacks. Updated and changed each pass a long server time with its formatted
 * string; reset passes nothing.
 */
package app.card;

public interface TimeCallback {
    void onTimeUpdated(long serverTime, String formattedTime);

    void onTimeChanged(long serverTime, String formattedTime);

    void onTimeReset();
}
