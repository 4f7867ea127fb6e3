/*
 * Hosts the password verification screen, built from an argument-free view model, and sets the
 * status bar on attach.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import account.security.VerifyPasswordViewModel;

import ui.binding2.RecyclerPageBinding;

public class VerifyPasswordActivity extends BaseCommonVMActivity<RecyclerPageBinding, VerifyPasswordViewModel> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, VerifyPasswordActivity.class));
    }

    @Override
    public VerifyPasswordViewModel createViewModel() {
        return new VerifyPasswordViewModel();
    }

    @Override
    public void onViewAttached(VerifyPasswordViewModel viewModel) {
        // Runs the inherited setStatuBarByMultiMethods with true each time the view attaches.
        setStatuBarByMultiMethods(true);
    }

}
