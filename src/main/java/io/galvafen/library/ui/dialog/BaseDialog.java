package io.galvafen.library.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog that runs beforeInitView, initView, initListener and initData in onCreate, in this
 * order. A full-screen dialog's window fills the screen.
 */
public abstract class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(getContext());
        beforeInitView();
        initView();
        initListener();
        initData();
        if (initWindowSetting()) {
            setDialogWindowSize();
        }
    }

    /**
     * Hook for the dialog's status bar and window setup, run first in onCreate.
     */
    public void initStatusBar(Context context) {
    }

    public void beforeInitView() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Returns whether {@link #setDialogWindowSize()} should run afterwards.
     */
    public boolean initWindowSetting() {
        return true;
    }

    public void setSize(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width, height);
        }
    }

    public void setDialogWindowSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (isFullScreen()) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
