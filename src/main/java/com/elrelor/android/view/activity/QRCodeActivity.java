/*
 * Hosts a QR scanning screen whose QrScanViewModel needs no arguments. The static start method
 * opens it by explicit class, with no extras or flags.
 */
package com.elrelor.android.view.activity;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.browser.QrScanViewModel;

import ui.binding2.RecyclerRefreshBinding;

public class QRCodeActivity extends BaseCommonVMActivity<RecyclerRefreshBinding, QrScanViewModel> {


    @Override
    public void onViewAttached(QrScanViewModel qrScanViewModel) {


    }

    /**
     * 创建 ViewModel
     */
    @Override
    public QrScanViewModel createViewModel() {
        return new QrScanViewModel();
    }


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, QRCodeActivity.class);
        context.startActivity(starter);
    }
}
