/*
 * Home announcement pop-up: a full-screen view-model dialog that keeps the ad entity passed in and
 * hands it, with a reference to the dialog itself, to the AdDialogViewModel it creates.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.entity.HomeAdEntity;

import io.galvafen.library.viewmodel.ViewModelDialog;

import app.databinding.DialogChoosePayBinding;

import app.share2.AdDialogViewModel;

/**
 * 首页公告弹窗
 */
public class AdDialog extends ViewModelDialog<DialogChoosePayBinding, AdDialogViewModel> {

    /**
     * Read by createViewModel, so replacing it afterwards does not change a view model that
     * already exists.
     */
    public HomeAdEntity adEntity;

    public AdDialog(@NonNull Context context, HomeAdEntity adEntity) {
        super(context);
        this.adEntity = adEntity;
    }

    @Override
    public AdDialogViewModel createViewModel() {
        return new AdDialogViewModel(this, adEntity);
    }

    @Override
    public void onViewAttached(AdDialogViewModel payWayViewModel) {
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
