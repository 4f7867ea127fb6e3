/*
 * Shows and hides the soft keyboard for a view, and reports when an activity's keyboard opens or
 * closes by measuring the window's visible area on every layout pass.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示、隐藏与状态监听
 */
public class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    /**
     * 监听 activity 中软键盘的弹出与收起；根视图可见区域缩小超过其高度的 1/4 视为键盘弹出
     */
    public static void addKeyboardListener(Activity activity, final KeyboardListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so callbacks fire only when the state changes; a first layout with the
            // keyboard closed reports nothing.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // Height of the root that lies below the visible frame. Example: root 2000 px and
                // visible bottom 1200 give 800, which is above 2000 / 4 = 500, so the keyboard
                // counts as shown; a bottom of 1950 gives 50, so it counts as hidden.
                int height = root.getHeight() - rect.bottom;
                boolean visible = height > root.getHeight() / 4;
                if (visible == shown) {
                    return;
                }
                shown = visible;
                if (visible) {
                    listener.onKeyboardShown(height);
                } else {
                    // The hidden callback receives the covered height as measured, which need not
                    // be zero.
                    listener.onKeyboardHidden(height);
                }
            }
        });
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is used only for its window token, so any attached view of that window
            // works.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT marks
        // the request as not explicitly made by the user.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
