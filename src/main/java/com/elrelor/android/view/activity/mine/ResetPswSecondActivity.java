/*
 * Second password reset page. launch carries the phone, the verification code and the country code
 * as string extras, and createViewModel builds a ResetPasswordViewModel with no arguments.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.viewmodel3.ResetPasswordViewModel;

import ui.binding2.RecyclerPageBinding;

public class ResetPswSecondActivity extends BaseCommonVMActivity<RecyclerPageBinding, ResetPasswordViewModel> {

    /**
     * The parameters map to intent_phone, intent_code and intent_country_code. The first and last
     * share their keys with RegisterSecondActivity.
     */
    public static void launch(Context context, String phone, String verificationCode, String countryCode) {
        Intent intent = new Intent(context, ResetPswSecondActivity.class);
        intent.putExtra("intent_phone", phone);
        intent.putExtra("intent_code", verificationCode);
        intent.putExtra("intent_country_code", countryCode);
        context.startActivity(intent);
    }

    @Override
    public ResetPasswordViewModel createViewModel() {
        return new ResetPasswordViewModel();
    }

    @Override
    public void onViewAttached(ResetPasswordViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
