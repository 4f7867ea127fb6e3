/*
 * A WebView built on the imported SDK WebView class that replaces every action mode with a lazily
 * created EmptyActionMode, so no selection toolbar appears. Its interception hook records the down
 * position. On up or cancel, a move smaller than the touch slop on both axes counts as a tap, and
 * the raw screen Y is passed to Config under the key "web_touch" and logged. Interception itself
 * is always left to the superclass.
 */
package com.elrelor.android.view.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tencent.smtt.sdk.WebView;

import io.galvafen.library.Config;

import actionmode.EmptyActionMode;

public class HideActionModelX5WebView extends WebView {
    public float downX;
    public float downY;
    /**
     * As a field initializer this runs after the super constructor returns, so getContext()
     * already has the context passed in.
     */
    public float touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public HideActionModelX5WebView(Context context) {
        super(context);
    }

    public HideActionModelX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideActionModelX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HideActionModelX5WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    /**
     * Single stub handed out by both startActionMode overloads; created on first use and kept for
     * the view's lifetime.
     */
    public EmptyActionMode actionMode;

    public EmptyActionMode getActionMode() {
        if (actionMode == null) {
            actionMode = new EmptyActionMode();
        }
        return actionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Returning the stub instead of delegating suppresses the selection toolbar; the callback
        // is ignored.
        return getActionMode();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return getActionMode();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float upX = ev.getX();
                float upY = ev.getY();
                // Both deltas must be strictly below touchSlop: a down at (50,50) and an up at
                // (50,58) with slop 8 is not a tap, because 8 is not below 8.
                if (Math.abs(downX - upX) < touchSlop && Math.abs(downY - upY) < touchSlop) {
                    Config.putFloat("web_touch", ev.getRawY());
                    Log.e("web_touch", ev.getRawY() + "");
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
