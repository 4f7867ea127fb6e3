/*
 * Static helpers keyed on a FloatLifecycle for init, show, hide, refresh, reset, style and enable
 * state. Every body is empty, so none of them reads or changes the lifecycle object.
 */
package app.card;

public final class ViewStateUtil {

    public static void onInit(FloatLifecycle lifecycle) {}

    public static void onShow(FloatLifecycle lifecycle) {}

    public static void onHide(FloatLifecycle lifecycle) {}

    public static void onRefresh(FloatLifecycle lifecycle) {}

    public static void onReset(FloatLifecycle lifecycle) {}

    public static void setStyle(FloatLifecycle lifecycle, int style) {}

    public static void onEnable(FloatLifecycle lifecycle) {}

    public static void onDisable(FloatLifecycle lifecycle) {}
}
