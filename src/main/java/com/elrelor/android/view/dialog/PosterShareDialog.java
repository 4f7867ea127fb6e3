/*
 * Shows a poster for sharing in a full-screen dialog. PosterShareViewModel is built from the note
 * share parameters and tagged with posterTitle through setUniqId.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.params.NoteShareParams;

import io.galvafen.library.viewmodel.ViewModelDialog;

import app.databinding.DialogNotesShareBinding;

import app.share2.PosterShareViewModel;

/**
 * 海报分享
 */
public class PosterShareDialog extends ViewModelDialog<DialogNotesShareBinding, PosterShareViewModel> {

    public NoteShareParams shareParams;
    public String posterTitle;

    public PosterShareDialog(@NonNull Context context, NoteShareParams shareParams) {
        super(context);
        this.shareParams = shareParams;
    }

    @Override
    public PosterShareViewModel createViewModel() {
        // posterTitle is null here unless setPosterTitle ran before this call.
        return new PosterShareViewModel(shareParams).setUniqId(posterTitle);
    }

    @Override
    public void onViewAttached(PosterShareViewModel viewModel) {

    }

    /**
     * Returns this so it can be chained between construction and show.
     */
    public PosterShareDialog setPosterTitle(String posterTitle) {
        this.posterTitle = posterTitle;
        return this;
    }

    @Override
    public boolean isChangeDialogAnimation() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
