/*
 * Hosts the first phone-binding step, built from a change-phone flag, a password and an optional
 * UserAuthEntity carried as extras. The two start methods differ only in whether the "data" extra
 * is set, and createViewModel reads all three keys back.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.common.EventTracker2;

import account.security.BindPhoneViewModel;

import ui.binding2.RecyclerPageBinding;

public class VerifyNewPhoneActivity extends BaseCommonVMActivity<RecyclerPageBinding, BindPhoneViewModel> {
    /**
     * @param changePhone 换绑手机号
     */
    public static void start(Context context, String password, boolean changePhone) {
        // The password travels as a plain string extra under "data_password".
        Intent intent = new Intent(context, VerifyNewPhoneActivity.class);
        intent.putExtra("data_password", password);
        intent.putExtra("data_change_phone", changePhone);
        context.startActivity(intent);
    }

    public static void startWithUserAuth(Context context, String password, boolean changePhone, UserAuthEntity wechat) {
        Intent intent = new Intent(context, VerifyNewPhoneActivity.class);
        intent.putExtra("data_password", password);
        intent.putExtra("data_change_phone", changePhone);
        // UserAuthEntity must be Parcelable, since createViewModel reads it back with
        // getParcelableExtra.
        intent.putExtra("data", wechat);
        context.startActivity(intent);
    }

    @Override
    public BindPhoneViewModel createViewModel() {
        // Shows the labelled toast through EventTracker2 each time the view model is built,
        // including on recreation.
        EventTracker2.showToast(getContext(), "微信绑定访问");
        // Defaults to false when the flag is absent; the password is null when absent.
        boolean changePhone = getIntent().getBooleanExtra("data_change_phone", false);
        String password = getIntent().getStringExtra("data_password");
        // Null when the activity came through start, and is then passed to setUserAuth as null.
        UserAuthEntity wechat = getIntent().getParcelableExtra("data");
        return new BindPhoneViewModel(changePhone, password).setUserAuth(wechat);
    }

    @Override
    public void onViewAttached(BindPhoneViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }

}
