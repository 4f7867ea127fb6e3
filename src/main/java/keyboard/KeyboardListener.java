/*
 * Callback that gets true when the soft keyboard shows and false when it hides.
 */
package keyboard;

/**
 * 软键盘弹出或收起
 */
public interface KeyboardListener {
    void onKeyboardChanged(boolean isShow);
}
