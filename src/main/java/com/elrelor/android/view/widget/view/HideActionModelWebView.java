/*
 * A WebView that never shows a text-selection action bar and that hands touch control back and
 * forth with a parent view obtained through a ViewProvider. On a down event it asks that view,
 * when it is a ViewGroup, to stop intercepting touches so the page gets the gesture. When an
 * overscroll is clamped horizontally, it lets the parent intercept again. Both startActionMode
 * overloads return one lazily created EmptyActionMode, which is dropped on detach. Interception
 * also tracks the down position and, for a tap that stays within the touch slop on both axes,
 * passes the raw screen Y to Config under the key "web_touch".
 */
package com.elrelor.android.view.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import actionmode.EmptyActionMode;

import io.galvafen.library.Config;

import app.card.ViewProvider;

public class HideActionModelWebView extends WebView {
    /**
     * Position of the last ACTION_DOWN seen by onInterceptTouchEvent, in view coordinates;
     * compared with the up or cancel position to detect a tap.
     */
    public float downX;
    public float downY;
    /**
     * Scaled touch slop from ViewConfiguration, set by every constructor; a tap means movement
     * strictly below this on both axes.
     */
    public float touchSlop;
    /**
     * Supplies the view whose interception is toggled; while it is null, getCallbackView returns
     * null and the toggling steps do nothing.
     */
    public ViewProvider viewCallback;
    public EmptyActionMode mEmptyActionMode;

    public HideActionModelWebView(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public HideActionModelWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public HideActionModelWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public void setViewCallback(ViewProvider viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled here; every event is then passed to WebView and its result
        // is returned.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View view = getCallbackView();
                // Claims the gesture for this WebView until onOverScrolled hands it back on a
                // horizontal clamp.
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public final View getCallbackView() {
        return viewCallback == null ? null : viewCallback.getView();
    }

    /**
     * Lazily creates the stub so repeated action-mode starts reuse one instance until detach
     * clears it.
     */
    public EmptyActionMode getEmptyActionMode() {
        if (mEmptyActionMode == null) {
            mEmptyActionMode = new EmptyActionMode();
        }
        return mEmptyActionMode;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX means the page has hit a horizontal scroll edge; only then may the parent
        // intercept again, for example to take a sideways drag.
        if (clampedX) {
            View view = getCallbackView();
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).requestDisallowInterceptTouchEvent(false);
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returning the stub instead of calling super keeps the system selection toolbar from
        // appearing; the callback is ignored.
        return getEmptyActionMode();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return getEmptyActionMode();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the stub after super lets the next attach build a fresh EmptyActionMode.
        mEmptyActionMode = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float upX = ev.getX();
                float upY = ev.getY();
                // Tap check: with touchSlop 8, a down at (100,200) and an up at (105,203) differ
                // by 5 and 3, both below 8, so the raw Y is stored and logged; a 10-pixel drift on
                // either axis skips it.
                if (Math.abs(downX - upX) < touchSlop && Math.abs(downY - upY) < touchSlop) {
                    Config.putFloat("web_touch", ev.getRawY());
                    Log.e("web_touch", ev.getRawY() + "");
                }
                break;
        }
        // This override only observes; WebView still makes the interception decision.
        return super.onInterceptTouchEvent(ev);
    }
}
