/*
 * Reader theme picker: a common dialog, night-mode aware through the constructor flag, whose
 * single ReaderThemeDialogViewModel row gets an action that dismisses the dialog.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.view.dialog.base.BaseCommonDialog;

import rx.functions.Action0;

import app.viewmodel4.ReaderThemeDialogViewModel;

public class ChangeReaderThemeDialog extends BaseCommonDialog {

    public ChangeReaderThemeDialog(@NonNull Context context, boolean isNightMode) {
        super(context, isNightMode);
        setupItems();
    }

    /**
     * Called once by the constructor; each further call would add another row.
     */
    public void setupItems() {
        getAdapter().add(new ReaderThemeDialogViewModel(new Action0() {
            @Override
            public void call() {
                dismiss();
            }
        }));
        getAdapter().notifyDataSetChanged();
    }
}
