/*
 * Shows a note for sharing in a full-screen dialog whose view model, NoteShareDialog2, is built
 * from the stored parameters. A dismiss listener set through setListener before creation is
 * attached to it. applyTransparentStatusBar lets the content draw beneath a transparent status
 * bar.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.params.NoteShareParams;

import io.galvafen.library.viewmodel.ViewModelDialog;

import app.databinding.NotesShareDialogBinding;

import app.share2.NoteShareDialog2;

/**
 * 笔记分享弹框
 */

public class NoteShareDialog extends ViewModelDialog<NotesShareDialogBinding, NoteShareDialog2> {

    public NoteShareParams shareParams;
    //用来监听分享结果
    public NoteShareDialog2.ShareDismissListener listener;

    public NoteShareDialog(@NonNull Context context, NoteShareParams shareParams) {
        super(context);
        this.shareParams = shareParams;
    }

    @Override
    public NoteShareDialog2 createViewModel() {
        NoteShareDialog2 shareDialog2 = new NoteShareDialog2(shareParams);
        // A listener set after createViewModel has run is stored but not attached to this view
        // model.
        if (listener != null) {
            shareDialog2.setDismissListener(listener);
        }
        return shareDialog2;
    }

    @Override
    public void onViewAttached(NoteShareDialog2 viewModel) {

    }

    @Override
    public boolean isChangeDialogAnimation() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Must be called before the view model is created to take effect; returns this for chaining.
     */
    public NoteShareDialog setListener(NoteShareDialog2.ShareDismissListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public NoteShareDialog applyTransparentStatusBar() {
        // Needs an existing window, because the value from getWindow is used directly.
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Layout stable plus layout fullscreen extend the content under the status bar, which is
        // then made transparent.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        return this;
    }
}
