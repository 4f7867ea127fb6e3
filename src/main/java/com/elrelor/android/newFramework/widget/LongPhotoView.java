/*
 * Adds long-press detection to a zoomable photo view while leaving the view's own gestures
 * working. A down starts a 500 ms timeout. If the touch stays within 20 pixels and is not lifted,
 * the timeout hands message 1 to a main-looper handler, which asks the listener whether to treat
 * the touch as a long press and records the answer. Lifting or cancelling reports
 * onLongPressRelease for a recorded long press and clears the per-press flags. The touch path and
 * the handler share state through public fields read across a weak reference, and release()
 * detaches the handler from the view.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.luck.picture.lib.photoview.PhotoView;

import java.lang.ref.WeakReference;

public class LongPhotoView extends PhotoView {
    /**
     * Slop in pixels on each axis, measured from the down point, beyond which the press no longer
     * counts as still.
     */
    public static final int TOUCH_SLOP = 20;
    public int downX;
    public int downY;
    /**
     * Each down adds one and each run of the timeout subtracts one, so a nonzero value after the
     * decrement means a newer press is still waiting.
     */
    public int pendingPresses;
    public Runnable longPressRunnable;
    public boolean released;
    /**
     * Also set on up and cancel, so a late timeout for a finished press is ignored.
     */
    public boolean moved;
    /**
     * Reflects the listener's answer for the current press and is cleared when the touch ends.
     */
    public boolean longPressed;
    public boolean attached;
    public LongPressListener longPressListener;
    public LongPressHandler longPressHandler = new LongPressHandler(this);

    public LongPhotoView(Context context) {
        this(context, null);
    }

    public LongPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Only the timeout of the most recent press may report a long press.
    private void onPressTimeout() {
        // Example: down, up, then down again within 500 ms gives 2; the older timeout drops it to
        // 1 and stops, and only the newer one can go on.
        --pendingPresses;
        if (pendingPresses > 0) return;
        if (released) return;
        if (moved) return;
        // The report is routed through the handler, whose checks include window attachment and
        // whether the press is already marked.
        if (longPressHandler != null) {
            Message message = longPressHandler.obtainMessage();
            message.what = 1;
            longPressHandler.sendMessage(message);
        }
    }

    public static void applyLongPress(LongPhotoView layout, boolean isLongPressAllowed) {
        layout.setIsLongPress(isLongPressAllowed);
    }

    private Runnable getLongPressRunnable() {
        if (longPressRunnable == null) {
            // Reused for every down until an up or cancel sets the field back to null.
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

    public void release() {
        // The handler object is kept but loses its view reference, listener and queued messages.
        longPressHandler.release();
        longPressRunnable = null;
        longPressListener = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The coordinates, relative to this view, are truncated to whole pixels for the slop test.
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Multi-touch pointer actions fall to the default branch and change no state here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                ++pendingPresses;
                released = false;
                moved = false;
                // Queued through the view itself, not through longPressHandler.
                postDelayed(getLongPressRunnable(), 500);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Marking the press as moved and released stops any pending timeout for it from
                // reporting.
                moved = true;
                released = true;
                // The release callback fires only when the listener earlier allowed the long
                // press.
                if (longPressed && longPressListener != null) {
                    longPressListener.onLongPressRelease();
                }
                longPressed = false;
                if (getRemoveLongPressRunnable() != null && longPressHandler != null) {
                    longPressHandler.removeCallbacks(longPressRunnable);
                }
                // The next down will build a fresh runnable.
                longPressRunnable = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the drift passes 20 pixels on either axis, moved stays true until the next
                // down, even if the finger returns.
                if (!moved && (Math.abs(downX - x) > TOUCH_SLOP || Math.abs(downY - y) > TOUCH_SLOP)) {
                    moved = true;
                }
                break;
            default:
                break;
        }

        // Every event is passed on so the photo view can zoom, pan and handle taps, and still
        // claimed so the release always arrives here.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked by the handler before it asks the listener.
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setLongTouchListener(LongPressListener listener) {
        this.longPressListener = listener;
        // Replaces only a null handler; an existing one is reused with the new listener.
        if (longPressHandler == null) {
            longPressHandler = new LongPressHandler(this);
        }
        longPressHandler.setListener(longPressListener);
    }

    public static class LongPressHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep the photo view reachable.
         */
        public WeakReference<LongPhotoView> layoutRef;
        public LongPressListener listener;

        public LongPressHandler(LongPhotoView layout) {
            // Runs handleMessage on the main thread, the same thread as dispatchTouchEvent.
            super(Looper.getMainLooper());
            layoutRef = new WeakReference<>(layout);
        }

        public LongPressHandler(LongPhotoView layout, LongPressListener listener) {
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
            // Passing null removes every callback and message queued on this handler.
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
                LongPhotoView layout = layoutRef.get();
                // A press already marked or released, or a detached view, is left alone, so the
                // listener is asked at most once per press.
                if (layout.isWindowAttached() && !layout.isLongPressed() && !layout.released) {
                    // With no listener set, the press is never marked, so no release callback
                    // follows.
                    if (listener != null) {
                        applyLongPress(layout, listener.isLongPressAllowed());
                    }
                }
            }
        }
    }

    public interface LongPressListener {
        /**
         * Its answer is stored as the long-press flag for the current press.
         */
        boolean isLongPressAllowed();

        void onLongPressRelease();
    }
}
