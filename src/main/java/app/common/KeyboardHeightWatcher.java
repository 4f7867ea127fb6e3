/*
 * Keeps an activity's content view sized to the area above the soft keyboard. The constructor
 * registers a global layout listener. Its first callback records the content view's starting
 * height as the height to restore, and every callback calls updateLayoutHeight, which compares the
 * window's visible frame with the root view height. The listener keeps the instance alive, so
 * assistActivity discards its reference.
 */
package app.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardHeightWatcher {
    public Activity activity;
    public View contentView;
    public int statusBarHeight;
    public FrameLayout.LayoutParams contentParams;
    public int lastVisibleHeight;
    public boolean pendingLayout = true;
    public int rootHeight;

    public static void assistActivity(Activity activity) {
        new KeyboardHeightWatcher(activity);
    }

    public KeyboardHeightWatcher(Activity activity) {
        // Reads the system status_bar_height dimension. It is added back when the keyboard is
        // shown.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        // Takes the first child of the content frame, so this must run after the activity has set
        // its content view. Otherwise the child is null.
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (pendingLayout) {
                    rootHeight = contentView.getHeight();
                    pendingLayout = false;
                }
                updateLayoutHeight();
            }
        });
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

	public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Height of the window area not covered by system UI or the keyboard.
        return (r.bottom - r.top);
    }

    public final void updateLayoutHeight() {
        int currentVisibleHeight = getVisibleHeight();
        // requestLayout triggers another global layout pass. This check ends that cycle once the
        // visible height stops changing.
        if (currentVisibleHeight != lastVisibleHeight) {
            int rootViewVisibleHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewVisibleHeight - currentVisibleHeight;
            // A difference above a quarter of the root height is treated as the soft keyboard being shown.
            if (heightDifference > (rootViewVisibleHeight / 4)) {
                // With root 2000 and visible 1200, the difference of 800 exceeds 500, so the
                // height becomes 1200 plus the status bar height, e.g. 1260 with a 60px bar.
                // Smaller differences restore the recorded rootHeight.
                contentParams.height = rootViewVisibleHeight - heightDifference + statusBarHeight;
            } else {
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = currentVisibleHeight;
        }
    }
}
