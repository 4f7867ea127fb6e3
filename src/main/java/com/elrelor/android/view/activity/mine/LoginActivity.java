/*
 * Password login page. createViewModel builds a PasswordLoginViewModel. Once the view is attached,
 * the status bar is styled and the page display is reported together with the stored login_from
 * source.
 */
package com.elrelor.android.view.activity.mine;



import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import io.galvafen.library.Config;

import app.login2.PasswordLoginViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 登录页面
 */
public class LoginActivity extends BaseCommonVMActivity<RecyclerPageBinding, PasswordLoginViewModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onViewAttached(PasswordLoginViewModel viewModel) {
        setStatuBarByMultiMethods(true);
        // login_from is read from Config at this moment. If none was stored, the label 其他来源 (other
        // source) is sent instead.
        app.util.EventTracker.getInstance().trackPasswordLoginDisplay(Config.getString("login_from", "其他来源"));
    }

    @Override
    public PasswordLoginViewModel createViewModel() {
        return new PasswordLoginViewModel();
    }
}
