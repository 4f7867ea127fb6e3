/*
 * Adds an optional recycler background to CenterDialog: after the parent's onDialogCreated, the
 * resource from getRecyclerBackgroundRes() is applied unless it is the sentinel -1.
 */
package com.elrelor.android.view.dialog.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import io.galvafen.library.ui.dialog.CenterDialog;

public class BaseCenterDialog extends CenterDialog {

    public BaseCenterDialog(@NonNull Context context) {
        super(context);
    }


    public BaseCenterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseCenterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onDialogCreated() {
        super.onDialogCreated();
        if (getRecyclerBackgroundRes() != -1)
            getViewModel().getRecyclerView().setBackgroundResource(getRecyclerBackgroundRes());
    }

    /**
     * 列表背景资源, -1表示不设置.
     */
    public int getRecyclerBackgroundRes() {
        // The default -1 leaves the recycler's background as it is; subclasses return a resource
        // id to set one.
        return -1;
    }
}
