/*
 * Shows a note's content in a full-screen dialog through NoteDetailDialogViewModel. The fluent
 * setters choose whether the author is shown, whether the remark can be edited and whether the
 * dialog can be dismissed. They take effect only if called before createViewModel reads the
 * fields.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import io.galvafen.library.viewmodel.ViewModelDialog;
import io.galvafen.utils.util.Systems;

import app.databinding.DialogNotesDetailBinding;

import app.share2.NoteDetailDialogViewModel;

public class NoteDetailDialog extends ViewModelDialog<DialogNotesDetailBinding, NoteDetailDialogViewModel> {
    public String content;
    public boolean showAuthor = false;
    /**
     * Defaults to true, so notes are editable unless setEditable(false) is called first.
     */
    public boolean editable = true;
    public boolean showBottomBar = false;

    public NoteDetailDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    public NoteDetailDialogViewModel createViewModel() {
        return (NoteDetailDialogViewModel) new NoteDetailDialogViewModel(content)
                .setCanDismiss(showBottomBar)
                .setRemarkEditable(editable)
                .setShowAuthor(showAuthor);
    }

    @Override
    public void onViewAttached(NoteDetailDialogViewModel viewModel) {
        // Hides the soft keyboard on every dismissal, covering the case where the remark was being
        // edited. A Dialog keeps one dismiss listener, so any listener a caller set earlier is
        // replaced here.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Systems.hideKeyboard(getContext());
            }
        });
    }

    public NoteDetailDialog setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
        return NoteDetailDialog.this;
    }

    public NoteDetailDialog setEditable(boolean editable) {
        this.editable = editable;
        return NoteDetailDialog.this;
    }

    public NoteDetailDialog setShowAuthor(boolean showAuthor) {
        this.showAuthor = showAuthor;
        return NoteDetailDialog.this;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
