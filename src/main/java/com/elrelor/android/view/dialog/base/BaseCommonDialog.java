/*
 * Bottom recycler dialog that pads its sheet evenly by the dp_8 dimension and, like
 * BaseCenterDialog, applies getRecyclerBackgroundRes() to its recycler unless that returns -1. It
 * also carries an enabled flag given at construction, false by default.
 */
package com.elrelor.android.view.dialog.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elrelor.android.R;

import io.galvafen.library.ui.dialog.BottomRecyclerDialog;

public class BaseCommonDialog extends BottomRecyclerDialog {

    /**
     * Set by the constructor; the one-argument constructor passes false.
     */
    public boolean enabled;

    public BaseCommonDialog(@NonNull Context context) {
        this(context, false);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        // Both stores the padding on all four sides and applies it to the sheet.
        setBottomSheetPadding(getViewModel().getDimensionPixelOffsets(R.dimen.dp_8));
    }

    public BaseCommonDialog(@NonNull Context context, boolean enabled) {
        super(context);
        this.enabled = enabled;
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
        return -1;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
