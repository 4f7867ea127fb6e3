/*
 * First password reset page, with no launch extras. createViewModel builds a
 * ResetPasswordViewModel2, and onViewAttached styles the status bar.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.viewmodel3.ResetPasswordViewModel2;

import ui.binding2.RecyclerPageBinding;

/**
 * 重置密码页面
 */
public class ResetPswActivity extends BaseCommonVMActivity<RecyclerPageBinding, ResetPasswordViewModel2> {

    /**
     * Adds no extras. ResetPswSecondActivity is the step that takes the phone, the code and the
     * country code.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ResetPswActivity.class));
    }

    @Override
    public ResetPasswordViewModel2 createViewModel() {
        return new ResetPasswordViewModel2();
    }

    @Override
    public void onViewAttached(ResetPasswordViewModel2 viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
