/*
 * Shows a title, a message and a single button in a centered dialog, built from one
 * OneButtonDialogViewModel2 row that the constructor adds. The dialog is drawn on a transparent
 * window background.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.view.dialog.base.BaseCenterDialog;

import rx.functions.Action0;

import app.share2.OneButtonDialogViewModel2;

/**
 * @类描述 one button center dialog
 */

public class OneButtonComCenterDialog extends BaseCenterDialog {

    public String title; //标题
    public String message; //内容
    public String buttonText; //按钮文字
    public Action0 onConfirm;
    public String hint;

    public OneButtonComCenterDialog(@NonNull Context context, String title, String message, String buttonText, Action0 onConfirm) {
        super(context);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.onConfirm = onConfirm;
        addContent();
    }

    public final void addContent() {
        if (getViewModel().getRootView() == null) {  //根布局为空时不添加数据
            return;
        }
        // Mapping as written: message goes to setPositiveText, buttonText to setNegativeText,
        // onConfirm to setSelectAction and a dismissing action to setConfirmAction.
        getAdapter().add(new OneButtonDialogViewModel2()
                .setTitle(title)
                .setPositiveText(message)
                .setNegativeText(buttonText)
                .setSelectAction(onConfirm)
                .setConfirmAction(new Action0() {
                    @Override
                    public void call() {
                        dismiss();
                    }
                }));
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void beforeInitShow() {
        super.beforeInitShow();
        // Runs after the base preparation, so the transparent window background overrides whatever
        // the base set and only the row's own background is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
