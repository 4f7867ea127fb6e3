/*
 * Full-screen image share dialog backed by ArticleShareImageDialog2. Share parameters come in
 * through the constructor and a title through setShareTitle, and both are read when the view model
 * is created. The dialog reports its host FragmentActivity as its lifecycle source, passes resume
 * and pause on to the view model and dismisses itself on destroy.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.entity.params.ShareParams;

import io.galvafen.library.viewmodel.ViewModelDialog;

import app.databinding.DialogArticleShareImageBinding;

import app.share2.ArticleShareImageDialog2;

public class ArticleShareImageDialog extends ViewModelDialog<DialogArticleShareImageBinding, ArticleShareImageDialog2> {

    public ShareParams shareParams;
    /**
     * Read only in createViewModel, so a value set after the view model exists does not reach it.
     */
    public String shareTitle;

    public ArticleShareImageDialog(@NonNull Context context, ShareParams shareParams) {
        super(context);
        this.shareParams = shareParams;
    }

    @Override
    public void onViewAttached(ArticleShareImageDialog2 viewModel) {

    }

    @Override
    public ArticleShareImageDialog2 createViewModel() {
        return new ArticleShareImageDialog2(getContext(), shareParams)
                .setWebHashCode(shareTitle);
    }

    @Override
    public boolean isChangeDialogAnimation() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public ArticleShareImageDialog makeStatusBarTransparent() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * Returns the activity whose lifecycle this dialog follows, or null. The activity is found by
     * unwrapping a single ContextThemeWrapper level; deeper wrappers are not searched.
     */
    @Override
    public Context isUseToLifeCycle() {
        Context context = getContext();
        if (!(context instanceof ContextThemeWrapper)) {
            return null;
        }
        Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
        if (baseContext instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) baseContext;
            if (!activity.isFinishing() && !activity.isFinishing()) {
                return baseContext;
            }
        }
        // Null when the context is not a wrapper, the base is not a FragmentActivity, or the
        // activity is finishing.
        return null;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        switch (event) {
            // On destroy the dialog dismisses itself, and any failure is rethrown unchecked.
            case ON_DESTROY:
                try {
                    dismiss();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            // Resume and pause are passed on only when checkViewModel passes and a view model
            // exists; a null view model ends the callback early.
            case ON_RESUME:
                if (checkViewModel()) {
                    ArticleShareImageDialog2 viewModel = getViewModel();
                    if (viewModel == null) {
                        return;
                    } else {
                        viewModel.onResume();
                    }
                }
                break;
            case ON_PAUSE:
                if (checkViewModel()) {
                    ArticleShareImageDialog2 viewModel = getViewModel();
                    if (viewModel == null) {
                        return;
                    } else {
                        viewModel.onPause();
                    }
                }
                break;
        }
    }

    /**
     * Returns this for chaining.
     */
    public ArticleShareImageDialog setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public final void onViewClicked(View view) {

    }
}
