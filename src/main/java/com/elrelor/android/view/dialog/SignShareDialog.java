/*
 * Full-screen share dialog whose view model is built from the context and the SignShareParams
 * given to the constructor. It opts into the changed dialog animation and does nothing extra when
 * the view is attached.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.params.SignShareParams;

import io.galvafen.library.viewmodel.ViewModelDialog;

import app.databinding.SignShareDialogBinding;

import app.share2.ShareDialogViewModel2;

public class SignShareDialog extends ViewModelDialog<SignShareDialogBinding, ShareDialogViewModel2> {
    /**
     * Parameters read by createViewModel.
     */
    public SignShareParams params;

    public SignShareDialog(@NonNull Context context, SignShareParams params) {
        super(context);
        this.params = params;
    }

    @Override
    public ShareDialogViewModel2 createViewModel() {
        return new ShareDialogViewModel2(getContext(), params);
    }

    @Override
    public void onViewAttached(ShareDialogViewModel2 abstractDialogViewModel) {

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
