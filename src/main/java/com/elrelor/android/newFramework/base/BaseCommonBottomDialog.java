/*
 * Bottom dialog base that adds an immutable fullScreen flag, false when the two-argument
 * constructor is used. The flag is only stored and exposed here for subclasses to read.
 */
package com.elrelor.android.newFramework.base;

import android.content.Context;

/**
 * 扩展底部弹窗基类
 */

public abstract class BaseCommonBottomDialog extends BaseBottomDialog {
    public final boolean fullScreen;

    public BaseCommonBottomDialog(Context context, int themeResId) {
        this(context, themeResId, false);
    }

    public BaseCommonBottomDialog(Context context, int themeResId,
                                  boolean fullScreen) {
        super(context, themeResId);
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }
}
