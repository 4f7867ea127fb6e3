/*
 * Hosts the account security screen and, each time its view attaches, sets the status bar and
 * records a tracking event.
 */
package com.elrelor.android.view.activity.setting;



import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import account.security.AccountSecurityViewModel;

import ui.binding2.RecyclerPageBinding;

public class AccountBindActivity extends BaseCommonVMActivity<RecyclerPageBinding, AccountSecurityViewModel> {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountBindActivity.class));
    }

    @Override
    public void onViewAttached(AccountSecurityViewModel viewModel) {
        setStatuBarByMultiMethods(true);
        // Sends the event name "BindmobileDisplay" through the EventTracker singleton on every
        // attach.
        app.util.EventTracker.getInstance().trackSimpleEvent("BindmobileDisplay");
    }

    @Override
    public AccountSecurityViewModel createViewModel() {
        return new AccountSecurityViewModel();
    }
}
