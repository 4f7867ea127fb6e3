/*
 * Opens a list of book notes for one album. startNotesList passes the album id under "data", and
 * createViewModel reads it back to build the notes view model.
 */
package com.elrelor.android.view.activity.reader;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.reader.NotesActivityViewModel;

import ui.binding2.RecyclerRefreshBinding;

public class ReaderBookNotesListActivity extends PlayerVMActivity<RecyclerRefreshBinding, NotesActivityViewModel> {

    public static void startNotesList(Context context, String albumId) {
        Intent intent = new Intent(context, ReaderBookNotesListActivity.class);
        intent.putExtra("data", albumId);
        context.startActivity(intent);
    }

    @Override
    public void onViewAttached(NotesActivityViewModel mealAddOnsViewModel) {
    }

    @Override
    public NotesActivityViewModel createViewModel() {
        String data = getIntent().getStringExtra("data");
        return new NotesActivityViewModel(data);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 as the layout id; the binding type comes from the generic parameter.
        return 0;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
