/*
 * Centered dialog holding a single two-button item built from a title, two button texts and two
 * actions; the constructor adds it at once.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.view.dialog.base.BaseCenterDialog;

import rx.functions.Action0;

import app.share2.TwoButtonDialogViewModel;

public class TwoButtonCenterDialog extends BaseCenterDialog {
    public String title;
    public String confirmText, cancelText;
    public Action0 confirmAction, cancelAction;

    public TwoButtonCenterDialog(@NonNull Context context, String title,
                                 String confirmText, String cancelText,
                                 Action0 confirmAction, Action0 cancelAction) {
        super(context);
        this.title = title;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmAction = confirmAction;
        this.cancelAction = cancelAction;
        populateButtons();
    }

    /**
     * Does nothing when the root view is absent. The confirm action becomes the item's first
     * action and the cancel action its second. setConfirmAction receives a separate action that
     * only dismisses this dialog.
     */
    public final void populateButtons() {
        if (getViewModel().getRootView() == null) {
            return;
        }
        getAdapter().add(new TwoButtonDialogViewModel()
                .setTitleText(title)
                .setSecondAction(cancelAction)
                .setFirstAction(confirmAction)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setConfirmAction(new Action0() {
                    @Override
                    public void call() {
                        dismiss();
                    }
                }));
        getAdapter().notifyDataSetChanged();
    }
}
