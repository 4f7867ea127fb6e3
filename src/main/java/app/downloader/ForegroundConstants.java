/*
 * Declares one public string key constant, "is_foreground".
 */
package app.downloader;

public class ForegroundConstants {

    public static final String foregroundKey = "is_foreground";
}
