/*
 * Detects whether the soft keyboard is shown, and how tall it is, by comparing the root view's
 * height with the window's visible frame on each layout pass, then reports changes to a listener.
 * Either registration method records the target and listener, reads the navigation bar height once
 * and installs a callback that runs the same detection. The public fields carry state from one
 * pass to the next. The static get and set helpers are how the callbacks read and update that
 * state on this instance.
 */
package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class SoftInputHelper {
    public KeyboardChangeListener listener;
    public View targetView;
    /**
     * Last height seen while the keyboard was showing. It is not reset when the keyboard hides, so
     * reopening at the same height reports no height change, although the visibility flip still
     * notifies.
     */
    public int keyboardHeight = 0;         // 键盘高度
    /**
     * Updated only on passes where the keyboard is showing; on hidden passes it keeps its previous
     * value.
     */
    public boolean heightChanged = false;  // 键盘高度是否改变
    public boolean keyboardVisible = false;        // 键盘是否显示
    /**
     * Read once at registration from the platform dimension.
     */
    public int navigationBarHeight = 0;    // 底部navigationBar的高度
    public boolean navigationBarVisible = false;   // navigationBar是否可见


    // 读取底部navigationBar的高度
    public static int readNavigationBarHeight(Context context) {
        // A null context gives a height of 0.
        if (context == null) return 0;
        Resources rs = context.getResources();
        // Looked up by name in the android package, since the dimension is not exposed as a public
        // constant.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return rs.getDimensionPixelSize(id);
    }

    // 隐藏键盘
    public static void hideKeyboard(View view) {
        if (view == null) return;
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input method service is unavailable, nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 显示键盘
    public static void showKeyboard(View view) {
        if (view == null) return;
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    // 注册键盘状态变化监听
    public void registerLayoutListener(View target, KeyboardChangeListener listener) {
        // If either argument is null, nothing is registered and no fields change.
        if (target == null || listener == null) return;

        // 获取根视图
        final View rootView = target.getRootView();
        if (rootView == null) return;

        // 读取底部导航栏高度
        navigationBarHeight = readNavigationBarHeight(target.getContext());

        // 记录回调接口
        this.targetView = target;
        this.listener = listener;

        // 监听视图变化
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // 视图高度
                int rootViewHeight = rootView.getHeight();
                // 显示高度
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                // A gap between the root height and the visible bottom equal to the bar height
                // means the bar is showing, and a gap of zero means it is hidden. Any other gap,
                // such as one caused by the keyboard, leaves the previous bar state unchanged.
                if ((rootViewHeight - rect.bottom) == getNavigationBarHeight(SoftInputHelper.this)) {
                    // 表示底部navigationBar显示
                    setNavigationBarVisible(SoftInputHelper.this, true);
                } else if (rootViewHeight - rect.bottom == 0) {
                    // 表示底部navigationBar隐藏
                    setNavigationBarVisible(SoftInputHelper.this, false);
                }

                // 视图高度（不含navigationBar）
                int realRootViewHeight = rootViewHeight - (isNavigationBarVisible(SoftInputHelper.this) ? getNavigationBarHeight(SoftInputHelper.this) : 0);

                // 更新可视区域
                boolean showKeyboard = false;
                int tempKeyboardHeight = 0;
                // Any gap left after excluding the bar is treated as keyboard.
                if (realRootViewHeight > rect.bottom) {
                    // 表示键盘显示
                    showKeyboard = true;

                    // 键盘高度
                    tempKeyboardHeight = realRootViewHeight - rect.bottom;
                    if (getKeyboardHeight(SoftInputHelper.this) != tempKeyboardHeight) {
                        // 键盘高度发生变化
                        setHeightChanged(SoftInputHelper.this, true);
                        setKeyboardHeight(SoftInputHelper.this, tempKeyboardHeight);
                    } else {
                        // 键盘高度未发生变化
                        setHeightChanged(SoftInputHelper.this, false);
                    }
                }

                // 目标视图位置
                int[] location = new int[2];
                // The target's screen position is used below to compute how far the target is
                // covered.
                target.getLocationOnScreen(location);

                // Notifies when visibility flips, or while visible when the height changed. A pass
                // with the same visibility and height sends nothing. The offset is the target's
                // bottom minus the visible bottom: with the target's top at 1300, height 300 and
                // visible bottom 1480, the offset is 120 pixels covered.
                if (isKeyboardVisible(SoftInputHelper.this) != showKeyboard ||
                        (showKeyboard && isHeightChanged(SoftInputHelper.this))) {
                    //  键盘状态发生变化 或 键盘高度发生变化，通知更新
                    if (listener != null) {
                        // Calls the listener captured from the method parameter, not the field.
                        listener.onKeyboardChanged(showKeyboard, tempKeyboardHeight, location[1] + target.getHeight() - rect.bottom);
                    }
                    // Stored after notifying, so the next pass compares against this pass's state.
                    setKeyboardVisible(SoftInputHelper.this, showKeyboard);
                }
            }
        });
    }

    // 注册键盘状态变化监听
    public void registerGlobalLayoutListener(View target, KeyboardChangeListener listener) {
        // Runs the same detection as registerLayoutListener, but is driven by the view tree
        // observer's global layout callback instead of the root view's layout-change listener.
        if (target == null || listener == null) return;

        // 获取根视图
        final View rootView = target.getRootView();
        if (rootView == null) return;

        // 读取底部导航栏高度
        navigationBarHeight = readNavigationBarHeight(target.getContext());

        // 记录回调接口
        this.targetView = target;
        this.listener = listener;

        // 监听视图变化
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 视图高度
                int rootViewHeight = rootView.getHeight();
                // 显示高度
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);

                // Uses the same navigation bar inference and keyboard height arithmetic as the
                // layout-change variant.
                if ((rootViewHeight - rect.bottom) == getNavigationBarHeight(SoftInputHelper.this)) {
                    // 表示底部navigationBar显示
                    setNavigationBarVisible(SoftInputHelper.this, true);
                } else if (rootViewHeight - rect.bottom == 0) {
                    // 表示底部navigationBar隐藏
                    setNavigationBarVisible(SoftInputHelper.this, false);
                }

                // 视图高度（不含navigationBar）
                int realRootViewHeight = rootViewHeight - (isNavigationBarVisible(SoftInputHelper.this) ? getNavigationBarHeight(SoftInputHelper.this) : 0);

                // 更新可视区域
                boolean showKeyboard = false;
                int tempKeyboardHeight = 0;
                if (realRootViewHeight > rect.bottom) {
                    // 表示键盘显示
                    showKeyboard = true;

                    // 键盘高度
                    tempKeyboardHeight = realRootViewHeight - rect.bottom;
                    if (getKeyboardHeight(SoftInputHelper.this) != tempKeyboardHeight) {
                        // 键盘高度发生变化
                        setHeightChanged(SoftInputHelper.this, true);
                        setKeyboardHeight(SoftInputHelper.this, tempKeyboardHeight);
                    } else {
                        // 键盘高度未发生变化
                        setHeightChanged(SoftInputHelper.this, false);
                    }
                }

                // 目标视图位置
                int[] location = new int[2];
                target.getLocationOnScreen(location);

                if (isKeyboardVisible(SoftInputHelper.this) != showKeyboard ||
                        (showKeyboard && isHeightChanged(SoftInputHelper.this))) {
                    //  键盘状态发生变化 或 键盘高度发生变化，通知更新
                    if (listener != null) {
                        // The height is 0 when the keyboard is hidden; the offset is negative when
                        // the target's bottom sits above the visible frame.
                        listener.onKeyboardChanged(showKeyboard, tempKeyboardHeight, location[1] + target.getHeight() - rect.bottom);
                    }
                    setKeyboardVisible(SoftInputHelper.this, showKeyboard);
                }
            }

        });
    }

    /**
     * These static accessors take the instance explicitly; the callbacks pass
     * SoftInputHelper.this.
     */
    public static int getNavigationBarHeight(SoftInputHelper helper) {
        return helper.navigationBarHeight;
    }

    public static boolean isNavigationBarVisible(SoftInputHelper helper) {
        return helper.navigationBarVisible;
    }

    /**
     * The setters return the value they just stored.
     */
    public static boolean setNavigationBarVisible(SoftInputHelper helper, boolean navigationBarVisible) {
        helper.navigationBarVisible = navigationBarVisible;
        return navigationBarVisible;
    }

    public static int getKeyboardHeight(SoftInputHelper helper) {
        return helper.keyboardHeight;
    }

    public static int setKeyboardHeight(SoftInputHelper helper, int keyboardHeight) {
        helper.keyboardHeight = keyboardHeight;
        return keyboardHeight;
    }

    public static boolean isHeightChanged(SoftInputHelper helper) {
        return helper.heightChanged;
    }

    public static boolean setHeightChanged(SoftInputHelper helper, boolean heightChanged) {
        helper.heightChanged = heightChanged;
        return heightChanged;
    }

    public static boolean isKeyboardVisible(SoftInputHelper helper) {
        return helper.keyboardVisible;
    }

    public static boolean setKeyboardVisible(SoftInputHelper helper, boolean keyboardVisible) {
        helper.keyboardVisible = keyboardVisible;
        return keyboardVisible;
    }

    /**
     * visible and height describe the keyboard. offset is how many pixels the target's bottom
     * extends below the visible area.
     */
    public interface KeyboardChangeListener {
        void onKeyboardChanged(boolean visible, int height, int offset);
    }
}
