/*
 * Second registration step. launch passes the phone, the country code and a UserAuthEntity as
 * extras, and createViewModel builds a CompleteProfileViewModel. Leaving this page with back still
 * goes through login success.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.viewmodel3.CompleteProfileViewModel;

import app.common.LoginHelper;

import ui.binding2.RecyclerPageBinding;

/**
 * 注册第二步页面
 */
public class RegisterSecondActivity extends BaseCommonVMActivity<RecyclerPageBinding, CompleteProfileViewModel> {

    public static void launch(Context context, String phone, String countryCode, UserAuthEntity entity) {
        Intent intent = new Intent(context, RegisterSecondActivity.class);
        // The keys intent_phone and intent_country_code are the same ones ResetPswSecondActivity
        // uses.
        intent.putExtra("intent_phone", phone);
        intent.putExtra("intent_country_code", countryCode);
        intent.putExtra("data", entity);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super runs first, and login success is reported after it with the view model's userAuth.
        // So backing out of this step still calls LoginHelper.onLoginSuccess.
        super.onBackPressed();
        LoginHelper.onLoginSuccess(getContext(), getViewModel().userAuth);
    }

    @Override
    public CompleteProfileViewModel createViewModel() {
        return new CompleteProfileViewModel();
    }

    @Override
    public void onViewAttached(CompleteProfileViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
