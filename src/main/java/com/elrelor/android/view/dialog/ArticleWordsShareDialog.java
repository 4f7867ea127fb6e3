/*
 * Full-screen share dialog for note text, backed by an ArticleWordsShareDialog2 built from the
 * note share parameters. An optional callback set through setShareCallback goes to the view model
 * only if it is already set when the view model is created.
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

import app.share2.ArticleWordsShareDialog2;

public class ArticleWordsShareDialog extends ViewModelDialog<NotesShareDialogBinding, ArticleWordsShareDialog2> {
    public NoteShareParams noteShareParams;
    public ArticleWordsShareDialog2.ShareCallback shareCallback;

    public ArticleWordsShareDialog(@NonNull Context context, NoteShareParams noteShareParams) {
        super(context);
        this.noteShareParams = noteShareParams;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isChangeDialogAnimation() {
        return true;
    }

    @Override
    public void onViewAttached(ArticleWordsShareDialog2 articleShareViewModel) {

    }

    /**
     * A null shareCallback leaves the view model's own callback as it was.
     */
    @Override
    public ArticleWordsShareDialog2 createViewModel() {
        ArticleWordsShareDialog2 articleShareViewModel = new ArticleWordsShareDialog2(noteShareParams);
        if (shareCallback != null) {
            articleShareViewModel.setShareCallback(shareCallback);
        }
        return articleShareViewModel;
    }

    /**
     * Returns this for chaining; it has to run before the view model is created to have any
     * effect.
     */
    public ArticleWordsShareDialog setShareCallback(ArticleWordsShareDialog2.ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
        return this;
    }

    /**
     * Lets content lay out under the status bar and makes the bar transparent; returns this for
     * chaining.
     */
    public ArticleWordsShareDialog makeStatusBarTransparent(){
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        return this;
    }
}
