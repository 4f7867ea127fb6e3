/*
 * Adapts KeyboardHelper's shown and hidden callbacks to a single KeyboardListener. It drops the
 * keyboard height and passes on only whether the keyboard is showing.
 */
package keyboard;

import android.app.Activity;

import app.common.KeyboardHelper;

/**
 * 监听软键盘状态，弹出时回调 true，收起时回调 false
 */
public final class KeyboardUtils {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private KeyboardUtils() {
    }

    public static void addListener(Activity activity, final KeyboardListener listener) {
        KeyboardHelper.addKeyboardListener(activity, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                listener.onKeyboardChanged(true);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                listener.onKeyboardChanged(false);
            }
        });
    }
}
