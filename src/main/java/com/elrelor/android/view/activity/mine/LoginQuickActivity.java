/*
 * Quick login page, offered only as an Intent from createIntent, which leaves starting it and
 * adding any flags to the caller. createViewModel builds a QuickLoginViewModel.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.login2.QuickLoginViewModel;

import app.common.EventTracker2;

import ui.binding2.RecyclerPageBinding;

public class LoginQuickActivity extends BaseCommonVMActivity<RecyclerPageBinding, QuickLoginViewModel> {

    public static Intent createIntent(Context context) {
        return new Intent(context, LoginQuickActivity.class);
    }

    @Override
    public QuickLoginViewModel createViewModel() {
        return new QuickLoginViewModel();
    }

    @Override
    public void onViewAttached(QuickLoginViewModel viewModel) {
        // Only reports the quick login event. Unlike the sibling pages, this method applies no
        // status bar styling.
        EventTracker2.getInstance().onQuickLogin();
    }
}
