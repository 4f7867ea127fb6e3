/*
 * Shows a full-screen hint message that closes itself. show() displays the dialog only while the
 * stored context is usable, then schedules dismissAfterDelay. That method checks the context
 * again, clears the weak reference and dismisses. The fluent setters must run before
 * createViewModel, because the message resource and button flags are copied into
 * ShareDialogViewModel only there. Once the reference is cleared, releaseContext returns false, so
 * later show() calls on the same instance return without showing.
 */
package com.elrelor.android.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.StringRes;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.ViewModelDialog;
import io.galvafen.utils.util.Tasks;

import java.lang.ref.WeakReference;



import app.databinding.CommonHintBinding;

import app.share2.ShareDialogViewModel;

public class CommonHintDialog extends ViewModelDialog<CommonHintBinding, ShareDialogViewModel> {

    public boolean showClose;
    public boolean showCancel;
    public boolean dimBackground;
    /**
     * Held weakly so a pending delayed dismiss does not keep an Activity alive; releaseContext
     * reads it and may clear it.
     */
    public WeakReference<Context> contextRef;

    public @StringRes
    int hintRes = R.string.hint_commit_completed;

    public CommonHintDialog(Context context) {
        super(context, R.style.customDialog2);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public ShareDialogViewModel createViewModel() {
        // showCancel feeds setConfirmEnabled and showClose feeds setCancelEnabled, as written; the
        // message text is resolved from hintRes at this moment.
        return new ShareDialogViewModel()
                .setConfirmEnabled(showCancel)
                .setCancelEnabled(showClose)
                .setMessage(app.common.ResourceUtils.getString(hintRes));
    }

    @Override
    public void onViewAttached(ShareDialogViewModel viewModel) {

    }

    @Override
    public boolean isChangeDialogAnimation() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public CommonHintDialog setHintRes(int hintRes) {
        this.hintRes = hintRes;
        return this;
    }

    public CommonHintDialog setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    public CommonHintDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public CommonHintDialog setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    public boolean isDimBackground() {
        return dimBackground;
    }

    /**
     * Runs from the handler after show() has returned, so any exception from the checks or from
     * dismiss is printed rather than thrown.
     */
    private void dismissAfterDelay() {
        try {
            // Passing true clears contextRef on success, so a second timed call finds no context
            // and returns without dismissing.
            if (!releaseContext(true)) {
                return;
            }
            dismiss();
        }catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Returns false when the reference is null or cleared, or when it points at a destroyed
     * Activity; a non-Activity context passes. The reference is cleared only on success with clear
     * set. For example, show passes false and keeps the reference for the timed call.
     */
    public final boolean releaseContext(boolean clear) {
        if (contextRef == null || contextRef.get() == null) {
            return false;
        }
        Context context = contextRef.get();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }else {
            if (clear) {
                contextRef.clear();
            }
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag is set, the dim amount is forced to 0 so the area behind the dialog is not
        // darkened; a null window is skipped.
        if (isDimBackground()) {
            Window window = getWindow();
            if (window != null) {
                window.setDimAmount(0f);
            }
        }
    }

    @Override
    public void show() {
        if (!releaseContext(false)) {
            return;
        }

        // A failure in show is printed, and the delayed dismiss below is still scheduled.
        try {
            super.show();
        }catch (Exception e) {
            e.printStackTrace();
        }

        CommonHintDialog dialog = CommonHintDialog.this;
        // The runnable goes through dismissAfterDelay, which checks the context again before
        // dismissing, 2000 ms after this post.
        Tasks.handler().postDelayed(() -> dialog.dismissAfterDelay(), 2000);
    }
}
