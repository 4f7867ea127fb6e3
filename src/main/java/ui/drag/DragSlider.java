/*
 * Moves views under a ViewDragHelper, either at once or animated. Animated slides start the
 * helper's settle and post a runnable that advances it once per animation frame, then calls an
 * optional listener when settling ends.
 */
package ui.drag;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragSlider {
    public ViewDragHelper dragHelper;

    public DragSlider(ViewDragHelper helper) {
        dragHelper = helper;
    }

    public void moveView(View view, int left, int top) {
        // Offsets by the gap to the target. For example, left 100 and target 40 shifts the view by
        // -60, and top is handled the same way.
        view.offsetLeftAndRight(left - view.getLeft());
        view.offsetTopAndBottom(top - view.getTop());
        ViewCompat.postInvalidateOnAnimation(view);
    }

    public interface SettleListener {
        void onSettled(View view);
    }

    public void slideTo(View view, int left, int top) {
        slideToWithListener(view, left, top, null);
    }

    public void slideToWithListener(View view, int left, int top, SettleListener listener) {
        // If the helper does not start settling, the first run sees continueSettling return false
        // and notifies the listener on the next frame.
        dragHelper.smoothSlideViewTo(view, left, top);
        ViewCompat.postOnAnimation(view, new SettleRunnable(view, left, listener));
    }

    public class SettleRunnable implements Runnable {
        public final float startLeft;
        public final float targetLeft;
        public final View view;
        public final SettleListener listener;

        public SettleRunnable(View view, int left, ui.drag.DragSlider.SettleListener listener) {
            this.view = view;
            this.listener = listener;
            startLeft = view.getLeft();
            targetLeft = left;
        }

        @Override
        public void run() {
            // With a null helper the runnable does nothing, and the listener is never called.
            if (dragHelper != null) {
                // Keep posting until the helper has finished settling, then notify the listener.
                if (dragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation(view, this);
                } else if (listener != null) {
                    listener.onSettled(view);
                }
            }
        }
    }
}
