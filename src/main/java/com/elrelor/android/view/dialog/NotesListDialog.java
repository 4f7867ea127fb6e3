/*
 * Lists the notes of one category in a full-screen dialog, passing the category string to
 * ClassCatalogNotesViewModel when the view model is created.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import io.galvafen.library.viewmodel.ViewModelDialog;

import app.share2.ClassCatalogNotesViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 笔记列表弹框
 */

public class NotesListDialog extends ViewModelDialog<RecyclerPageBinding, ClassCatalogNotesViewModel> {

    public String category;

    public NotesListDialog(Context context, String category) {
        super(context);
        // Stored for createViewModel; changing it afterwards does not reach a view model that
        // already exists.
        this.category = category;
    }

    @Override
    public ClassCatalogNotesViewModel createViewModel() {
        return new ClassCatalogNotesViewModel(category);
    }

    @Override
    public void onViewAttached(ClassCatalogNotesViewModel viewModel) {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
