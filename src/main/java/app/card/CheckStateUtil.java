/*
 * Static helpers over CheckableState. Both getters answer false whatever the state holds, and both
 * setters have empty bodies, so the state is neither read nor changed.
 */
package app.card;

public final class CheckStateUtil {

    public static boolean isCheckedState(CheckableState state) {
        return false;
    }

    public static void setCheckedState(CheckableState state, boolean checked) {}

    public static boolean isEnabledState(CheckableState state) {
        return false;
    }

    public static void setEnabledState(CheckableState state, boolean enabled) {}
}
