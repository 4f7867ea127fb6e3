/*
 * Detects a long press on this layout: a touch that stays within 20 pixels of its down point and
 * is not lifted for 500 ms. A down event posts a delayed timeout through the view. If that timeout
 * finds the press still live and the latest one, it sends message 1 to a main-looper handler. The
 * handler asks the listener whether a long press is allowed and stores the answer in longPressed.
 * On up or cancel the listener hears onLongPressRelease when that flag is set, and the per-press
 * flags are reset; release() cuts the handler's link to the view and drops its queued messages.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

public class LongConstraintLayout extends ConstraintLayout {
    /**
     * Pixels the touch may drift on either axis from its down point and still count as a press;
     * the coordinates are truncated to int before the test.
     */
    public static final int TOUCH_SLOP = 20;
    public int downX;
    public int downY;
    /**
     * Counts timeouts posted but not yet run: each down adds one and each timeout subtracts one.
     */
    public int pendingPresses;
    public Runnable longPressRunnable;
    /**
     * released and moved are both cleared on every down, and a timeout that finds either one set
     * reports nothing.
     */
    public boolean released;
    public boolean moved;
    /**
     * Holds the listener's answer for the current press, and is reset to false on up or cancel.
     */
    public boolean longPressed;
    public boolean attached;
    public LongPressListener longPressListener;
    public LongPressHandler longPressHandler = new LongPressHandler(this);

    public LongConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public LongConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Only the timeout of the most recent press may report a long press.
    private void onPressTimeout() {
        // Example: two downs 300 ms apart leave the count at 2, so the first timeout drops it to 1
        // and returns, and the second drops it to 0 and may report if its press is still held and
        // still.
        --pendingPresses;
        if (pendingPresses > 0) return;
        if (released) return;
        if (moved) return;
        // The report goes through longPressHandler instead of being made here, so the handler's
        // attachment and state checks run before the listener is asked.
        if (longPressHandler != null) {
            Message message = longPressHandler.obtainMessage();
            message.what = 1;
            longPressHandler.sendMessage(message);
        }
    }

    public static void applyLongPress(LongConstraintLayout layout, boolean isLongPressAllowed) {
        layout.setIsLongPress(isLongPressAllowed);
    }

    private Runnable getLongPressRunnable() {
        if (longPressRunnable == null) {
            // Built lazily and kept until up or cancel nulls it, so a press that follows a release
            // gets a new runnable.
            longPressRunnable = () -> onPressTimeout();
        }
        return longPressRunnable;
    }

    private Runnable getRemoveLongPressRunnable() {
        return longPressRunnable;
    }

    private void setIsLongPress(boolean isLongPressAllowed) {
        this.longPressed = isLongPressAllowed;
    }

    public boolean isWindowAttached() {
        return attached;
    }

    public boolean isLongPressed() {
        return this.longPressed;
    }

    /**
     * Detaches the handler from this view and listener but keeps the same handler object, so a
     * later setLongTouchListener does not build a new one.
     */
    public void release() {
        longPressHandler.release();
        longPressRunnable = null;
        longPressListener = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                ++pendingPresses;
                released = false;
                moved = false;
                // Posted on the view's own queue rather than on longPressHandler, with 500 ms as
                // the long-press delay.
                postDelayed(getLongPressRunnable(), 500);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Setting moved as well as released makes any timeout still pending for this press
                // return early.
                moved = true;
                released = true;
                // The listener hears a release only when it allowed the long press for this press.
                if (longPressed && longPressListener != null) {
                    longPressListener.onLongPressRelease();
                }
                longPressed = false;
                if (getRemoveLongPressRunnable() != null && longPressHandler != null) {
                    longPressHandler.removeCallbacks(longPressRunnable);
                }
                // Dropping the reference makes the next down build a new runnable.
                longPressRunnable = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at (100, 100) followed by a move to (110, 125) differs by 25 on
                // y, which is over 20, so moved is set and stays set until the next down.
                if (!moved && (Math.abs(downX - x) > TOUCH_SLOP || Math.abs(downY - y) > TOUCH_SLOP)) {
                    moved = true;
                }
                break;
            default:
                break;
        }

        // Every event is claimed and none is handed to super, so the whole gesture, including the
        // release, arrives here.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read by the handler, which ignores timeouts while the view is detached.
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setLongTouchListener(LongPressListener listener) {
        this.longPressListener = listener;
        // A new handler is built only when the field is null; otherwise the existing handler just
        // takes the new listener.
        if (longPressHandler == null) {
            longPressHandler = new LongPressHandler(this);
        }
        longPressHandler.setListener(longPressListener);
    }

    public static class LongPressHandler extends Handler {
        /**
         * Held weakly, so a queued message does not keep the view reachable; a cleared reference
         * makes handleMessage do nothing.
         */
        public WeakReference<LongConstraintLayout> layoutRef;
        public LongPressListener listener;

        public LongPressHandler(LongConstraintLayout layout) {
            // Bound to the main looper, so handleMessage runs on the UI thread alongside the touch
            // code.
            super(Looper.getMainLooper());
            layoutRef = new WeakReference<>(layout);
        }

        public LongPressHandler(LongConstraintLayout layout, LongPressListener listener) {
            super(Looper.getMainLooper());
            this.layoutRef = new WeakReference<>(layout);
            this.listener = listener;
        }

        public void setListener(LongPressListener listener) {
            this.listener = listener;
        }

        public void release() {
            if (layoutRef != null) {
                layoutRef.clear();
            }
            layoutRef = null;
            listener = null;
            // After this, handleMessage returns at its first check because layoutRef is null.
            removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (layoutRef == null) {
                    return;
                }
                if (layoutRef.get() == null) {
                    return;
                }
                LongConstraintLayout layout = layoutRef.get();
                // Acts only on a live press of an attached view not yet marked; isLongPressAllowed
                // is asked, and its answer, true or false, becomes longPressed.
                if (layout.isWindowAttached() && !layout.isLongPressed() && !layout.released) {
                    if (listener != null) {
                        applyLongPress(layout, listener.isLongPressAllowed());
                    }
                }
            }
        }
    }

    public interface LongPressListener {
        /**
         * Called on the main thread when a held, still press passes the handler's checks;
         * returning false means no release callback for that press.
         */
        boolean isLongPressAllowed();

        void onLongPressRelease();
    }
}
