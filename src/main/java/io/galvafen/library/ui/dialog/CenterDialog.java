/*
 * Shows the list view model of RecyclerDialog as the dialog's whole content. BaseDialog.onCreate
 * runs beforeInitView, which moves the list's root into the dialog, and then sizes the window to
 * full width and wrapped height. RecyclerDialog.onCreate then calls beforeInitShow, which clears
 * the window background.
 */
package io.galvafen.library.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A list dialog in the middle of the screen.
 */
public class CenterDialog extends RecyclerDialog {

    public CenterDialog(@NonNull Context context) {
        super(context);
    }

    public CenterDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CenterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // The root already exists because the list is bound in the constructor; it is freed from
        // any earlier parent, since a view can have only one parent.
        View root = getViewModel().getRootView();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        setContentView(root);
    }

    /**
     * The window shows no background of its own around the list.
     */
    @Override
    public void beforeInitShow() {
        super.beforeInitShow();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
