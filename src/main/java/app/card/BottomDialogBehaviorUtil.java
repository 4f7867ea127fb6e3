/*
 * Static helpers that take a BottomDialogView. Every lifecycle and tag method has an empty body,
 * so calling it leaves the view untouched. canDismiss answers true.
 */
package app.card;

public final class BottomDialogBehaviorUtil {

    public static void onAttachDialog(BottomDialogView view) {}

    public static void onStart(BottomDialogView view) {}

    public static void onStop(BottomDialogView view) {}

    public static void onResumeDialog(BottomDialogView view) {}

    public static void onDestroyDialog(BottomDialogView view) {}

    public static void onDetachDialog(BottomDialogView view) {}

    /**
     * Returns true whatever view is passed, so a dismissal gated on this check is never blocked.
     */
    public static boolean canDismiss(BottomDialogView view) {
        return true;
    }

    public static void onPauseDialog(BottomDialogView view) {}

    public static void setDialogTag(BottomDialogView view, String tag) {}
}
