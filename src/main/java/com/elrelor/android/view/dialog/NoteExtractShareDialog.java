/*
 * Shows a content extract for sharing in a full-screen dialog. createViewModel builds
 * NoteExtractShareViewModel from the stored parameters, keeps it in shareViewModel and gives it
 * the share-finished listener if one is set. updateParams swaps the parameters later and pushes
 * them into the live view model when one exists.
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

import app.share2.NoteExtractShareViewModel;

/**
 * 内容摘要分享弹框
 */
public class NoteExtractShareDialog extends ViewModelDialog<NotesShareDialogBinding, NoteExtractShareViewModel> {

    public NoteShareParams shareParams;
    /**
     * Null until createViewModel runs; updateParams uses it to tell whether a view model exists
     * yet.
     */
    public NoteExtractShareViewModel shareViewModel;
    /**
     * 用来监听分享结果
     */
    public NoteExtractShareViewModel.ShareFinishedListener listener;

    public NoteExtractShareDialog(@NonNull Context context, NoteShareParams shareParams) {
        super(context);
        this.shareParams = shareParams;
    }

    @Override
    public NoteExtractShareViewModel createViewModel() {
        shareViewModel = new NoteExtractShareViewModel(shareParams);
        // Only a listener set through setListener before this point is attached; setting one later
        // stores it but does not reach this view model.
        if (listener != null) {
            shareViewModel.setShareFinishedListener(listener);
        }
        return shareViewModel;
    }

    @Override
    public void onViewAttached(NoteExtractShareViewModel viewModel) {

    }

    @Override
    public boolean isChangeDialogAnimation() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public NoteExtractShareDialog setListener(NoteExtractShareViewModel.ShareFinishedListener listener) {
        this.listener = listener;
        return this;
    }

    public void updateParams(NoteShareParams shareParams) {
        this.shareParams = shareParams;
        // Before the view model exists, only the field changes, and createViewModel picks up the
        // new value. Afterwards the view model receives the parameters and is told to switch its
        // content.
        if (shareViewModel != null) {
            shareViewModel.setShareParams(shareParams).switchShareContent();
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public NoteExtractShareDialog applyTransparentStatusBar() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the status bar with
        // stable insets; the transparent color below then lets that content show through.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);
        return this;
    }
}
