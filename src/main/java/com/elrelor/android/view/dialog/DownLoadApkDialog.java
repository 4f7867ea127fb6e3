/*
 * Shows an app update item in a centered dialog. The constructor stores the update data and adds
 * one UpdateDialogViewModel2 row whose completion callback closes the dialog. The dialog also
 * closes itself when the observed lifecycle reports ON_DESTROY.
 */
package com.elrelor.android.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.view.dialog.base.BaseCenterDialog;

import rx.functions.Action0;

import app.share2.UpdateDialogViewModel2;

/**
 * APP版本升级
 */

public class DownLoadApkDialog extends BaseCenterDialog {
    public UpdateEntity updateInfo;

    public DownLoadApkDialog(@NonNull Context context, UpdateEntity updateInfo) {
        super(context);
        this.updateInfo = updateInfo;
        addUpdateItem();
    }

    /**
     * 添加下载item {@link UpdateDialogViewModel2}
     */
    public final void addUpdateItem() {
        if (getViewModel().getRootView() == null) {  //根布局为空时不添加数据
            return;
        }
        getAdapter().add(new UpdateDialogViewModel2(updateInfo)
                .setCompleteCallback(new Action0() {
                    @Override
                    public void call() {
                        dismiss();
                    }
                }));
        getAdapter().notifyDataSetChanged();
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Base handling runs first; only ON_DESTROY is acted on, and other events fall through the
        // switch unchanged.
        super.onStateChanged(source, event);
        switch (event) {
            case ON_DESTROY:
                // Any exception from dismissing at teardown is printed rather than propagated into
                // the lifecycle callback.
                try {
                    dismiss();
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getRecyclerBackgroundRes() {
        return R.drawable.shape_corner_ffffff_dp4;
    }
}
