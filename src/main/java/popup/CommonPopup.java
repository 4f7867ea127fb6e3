/*
 * Collects the content view, size and touch options in fields, and each run of apply() copies them
 * into a new PopupWindow. showAtLocation calls apply() itself only when no window exists yet.
 * Setters called after the first apply() therefore take effect only after another apply(). Dimming
 * works by lowering the alpha of the activity's window, and the popup's dismiss listener restores
 * it.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through chained setters; apply() builds the window from them. With
 * background dim on, the activity's window is dimmed while the popup shows.
 */
public class CommonPopup {
    /**
     * The window's alpha becomes 1 - 0.4 = 0.6 while the popup shows.
     */
    public static final float DIM_AMOUNT = 0.4f;

    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean outsideTouchable;
    private boolean backgroundDim;
    private PopupWindow popupWindow;

    public CommonPopup(Context context) {
        this.context = context;
    }

    public CommonPopup setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public CommonPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public CommonPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public CommonPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public CommonPopup setBackgroundDim(boolean backgroundDim) {
        this.backgroundDim = backgroundDim;
        return this;
    }

    public CommonPopup apply() {
        // Detaches the content view from any earlier parent, since a view already in one hierarchy
        // cannot be added to another. This lets apply() run again with the same view.
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // Transparent background, so only the content view's own drawing is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // Focus follows outsideTouchable: a focusable popup takes key events such as back, and a
        // touch outside it dismisses it.
        popupWindow.setFocusable(outsideTouchable);
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        popupWindow.showAtLocation(parent, gravity, x, y);
        // Dimming needs an Activity context to reach its window. With any other context the popup
        // shows without dimming.
        if (backgroundDim && parent.getContext() instanceof Activity) {
            Activity activity = (Activity) parent.getContext();
            setWindowAlpha(activity, 1f - DIM_AMOUNT);
            // Sets full alpha back on dismiss. The listener is set only when dimming, so it
            // replaces any dismiss listener set earlier.
            popupWindow.setOnDismissListener(() -> setWindowAlpha(activity, 1f));
        }
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
