/*
 * Dialog for a home ad entry, built with the custom_Translucent_Dialog style and not full screen.
 * Its view model receives both the dialog itself and the ad entity.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.entity.HomeAdEntity;

import io.galvafen.library.viewmodel.ViewModelDialog;

import app.databinding.DialogChoosePayBinding;

import app.share2.HomeAdTipsViewModel;

public class TipsDialog extends ViewModelDialog<DialogChoosePayBinding, HomeAdTipsViewModel> {
    /**
     * Ad entity passed to the view model by createViewModel.
     */
    public HomeAdEntity adEntity;

    public TipsDialog(@NonNull Context context, HomeAdEntity adEntity) {
        super(context, R.style.custom_Translucent_Dialog);
        this.adEntity = adEntity;
    }

    @Override
    public HomeAdTipsViewModel createViewModel() {
        return new HomeAdTipsViewModel(this, adEntity);
    }

    @Override
    public void onViewAttached(HomeAdTipsViewModel abstractDialogViewModel) {

    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
