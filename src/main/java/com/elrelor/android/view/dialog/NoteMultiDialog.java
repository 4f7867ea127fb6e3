/*
 * Lets the user pick several notes to share, in a translucent-style dialog whose window is as wide
 * as the screen and as tall as its content. ClassCatalogNoteViewModel receives the context, the
 * notes and an action that dismisses the dialog.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;
import android.view.WindowManager;

import com.elrelor.android.R;
import com.elrelor.android.entity.ClassCatalogNoteEntity;

import io.galvafen.library.databinding.IncludeRecyclerBinding;
import io.galvafen.library.viewmodel.ViewModelDialog;
import io.galvafen.utils.util.Systems;

import java.util.List;

import rx.functions.Action0;

import app.share2.ClassCatalogNoteViewModel;

/**
 * @类描述 选择多个笔记分享
 */

public class NoteMultiDialog extends ViewModelDialog<IncludeRecyclerBinding, ClassCatalogNoteViewModel> {

    public List<ClassCatalogNoteEntity> catalogNotes;

    public NoteMultiDialog(Context context, List<ClassCatalogNoteEntity> catalogNotes) {
        super(context, R.style.custom_Translucent_Dialog);
        // Stored by reference and read only when createViewModel runs.
        this.catalogNotes = catalogNotes;
    }

    @Override
    public ClassCatalogNoteViewModel createViewModel() {
        return new ClassCatalogNoteViewModel(getContext(), catalogNotes, new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        });
    }

    @Override
    public void onViewAttached(ClassCatalogNoteViewModel viewModel) {

    }

    @Override
    public void setDialogWindowSize() {
        // Width comes from the screen width reported by Systems; height wraps the content, so the
        // dialog spans edge to edge.
        setSize(Systems.getScreenWidth(getContext()), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
