package app.util;

/**
 * Builds JavaScript snippets that call helper.zoom with a fixed factor: 0.8, 1 or 1.2. For
 * example, SCRIPT_ZOOM_LARGE is "helper.zoom(1.2);". The getters return these prebuilt strings.
 * All three zoom-percent getters return the same value, 100.
 */
public class ZoomScripts extends DeviceUtils {
    public static final String ZOOM_SMALL = "0.8", ZOOM_NORMAL = "1", ZOOM_LARGE = "1.2";
    public static final String ZOOM_CALL_PREFIX = "helper.zoom(",
            ZOOM_CALL_PREFIX_ALT = "helper.zoom(",
            ZOOM_CALL_PREFIX_SECOND = "helper.zoom(", ZOOM_CALL_SUFFIX = ");";
    /**
     * Only ZOOM_CALL_PREFIX is used to build the scripts; the other two prefix constants hold the
     * same text.
     */
    public static final String SCRIPT_ZOOM_SMALL = ZOOM_CALL_PREFIX + ZOOM_SMALL + ZOOM_CALL_SUFFIX;
    public static final String SCRIPT_ZOOM_NORMAL = ZOOM_CALL_PREFIX + ZOOM_NORMAL + ZOOM_CALL_SUFFIX;
    public static final String SCRIPT_ZOOM_LARGE = ZOOM_CALL_PREFIX + ZOOM_LARGE + ZOOM_CALL_SUFFIX;

    public static String getLargeZoomScript() {
        return SCRIPT_ZOOM_LARGE;
    }

    public static String getSmallZoomScript() {
        return SCRIPT_ZOOM_SMALL;
    }

    public static String getNormalZoomScript() {
        return SCRIPT_ZOOM_NORMAL;
    }

    /**
     * The maximum, minimum and default all return 100, so the range has no width.
     */
    public static int getMaxZoomPercent() {
        return 100;
    }

    public static int getMinZoomPercent() {
        return 100;
    }

    public static int getDefaultZoomPercent() {
        return 100;
    }

}
