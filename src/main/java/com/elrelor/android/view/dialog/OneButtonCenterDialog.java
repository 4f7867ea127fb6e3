/*
 * Shows a message with a single button in a centered dialog, built from one
 * OneButtonDialogViewModel row that the constructor adds.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.view.dialog.base.BaseCenterDialog;

import rx.functions.Action0;

import app.share2.OneButtonDialogViewModel;

/**
 * @类描述 one button center dialog
 */

public class OneButtonCenterDialog extends BaseCenterDialog {

    public String title;
    public String buttonText;
    public Action0 onConfirm;
    public String hint;

    public OneButtonCenterDialog(@NonNull Context context, String title, String buttonText, Action0 onConfirm) {
        super(context);
        this.title = title;
        this.buttonText = buttonText;
        this.onConfirm = onConfirm;
        addContent();
    }

    public final void addContent() {
        if (getViewModel().getRootView() == null) {  //根布局为空时不添加数据
            return;
        }
        // title goes in as the message, onConfirm as the negative action and a dismissing action
        // as the positive one, as written. The row decides which action its button fires.
        getAdapter().add(new OneButtonDialogViewModel()
                .setMessage(title)
                .setButtonText(buttonText)
                .setNegativeAction(onConfirm)
                .setPositiveAction(new Action0() {
                    @Override
                    public void call() {
                        dismiss();
                    }
                }));
        getAdapter().notifyDataSetChanged();
    }
}
