/*
 * Static helper for FentaLioContract.View2; hideEmpty accepts the view and returns without calling
 * any of its methods.
 */
package app.contract;

public final class FentaLioViewUtil {
    public static void hideEmpty(FentaLioContract.View2 view) {
    }

}
