/*
 * Hosts the second phone-binding step, carrying a phone number, a value stored under "intent_code"
 * and an optional UserAuthEntity. start and startWithUserAuth write the same keys except "data",
 * which only the latter sets, and createViewModel reads them all back.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import account.security.BindNewPhoneViewModel;

import ui.binding2.RecyclerPageBinding;

public class VerifyNewPhoneSecondActivity extends BaseCommonVMActivity<RecyclerPageBinding, BindNewPhoneViewModel> {
    public static void start(Context context, String phone, String logout) {
        Intent intent = new Intent(context, VerifyNewPhoneSecondActivity.class);
        intent.putExtra("intent_phone", phone);
        // The logout argument travels under the key "intent_code", and createViewModel reads it
        // back from that key.
        intent.putExtra("intent_code", logout);
        context.startActivity(intent);
    }

    public static void startWithUserAuth(Context context, String phone, String logout, UserAuthEntity wechat) {
        Intent intent = new Intent(context, VerifyNewPhoneSecondActivity.class);
        intent.putExtra("intent_phone", phone);
        intent.putExtra("intent_code", logout);
        intent.putExtra("data", wechat);
        context.startActivity(intent);
    }

    @Override
    public BindNewPhoneViewModel createViewModel() {
        String phone = getIntent().getStringExtra("intent_phone");
        String logout = getIntent().getStringExtra("intent_code");
        // Null when the activity came through start; phone and logout are also null if missing.
        UserAuthEntity wechat = getIntent().getParcelableExtra("data");
        return new BindNewPhoneViewModel(phone, logout).setUserAuth(wechat);
    }

    @Override
    public void onViewAttached(BindNewPhoneViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }

}
