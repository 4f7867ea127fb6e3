/*
 * Hosts the about screen, built from an argument-free view model, with the status bar set on
 * attach.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.coupon.AboutViewModel;
import ui.binding2.RecyclerRefreshBinding;

public class AboutActivity extends BaseCommonVMActivity<RecyclerRefreshBinding, AboutViewModel> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public AboutViewModel createViewModel() {
        return new AboutViewModel();
    }

    @Override
    public void onViewAttached(AboutViewModel viewModel) {
        // Runs the inherited setStatuBarByMultiMethods with true each time the view attaches.
        setStatuBarByMultiMethods(true);
    }
}
